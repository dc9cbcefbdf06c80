package com.bo.ios.launcher.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickCityItemTest {

    @Test
    public void cityValueSplitsIntoNameCountryZoneAndSearchName() {
        PickCityItem item = new PickCityItem("Sao Paulo__Brazil__America/Sao_Paulo__sao paulo");
        assertEquals("Sao Paulo", item.getName());
        assertEquals("Brazil", item.getCountry());
        assertEquals("America/Sao_Paulo", item.getZoneId());
        assertEquals("sao paulo", item.getNameSearch());
        assertEquals("Sao Paulo, Brazil", item.getFullName());
    }
}
