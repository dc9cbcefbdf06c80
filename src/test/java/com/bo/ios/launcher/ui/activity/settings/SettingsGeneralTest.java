/*
 * One Robolectric test that opens SettingsGeneral through SettingsScreens.open with the rlGeneral
 * row and checks that a click on llBack makes the activity finish.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertTrue;

import com.bo.ios.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S2 General: the row opens the screen and its action bar leads back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsGeneralTest {
    @Before
    public void setUp() {
        SettingsScreens.freshApp();
    }

    @Test
    public void opensFromItsRowAndGoesBack() {
        SettingsGeneral general = SettingsScreens.open(R.id.rlGeneral, SettingsGeneral.class);
        // finish() only marks the activity as finishing, which is what the check reads.
        general.findViewById(R.id.llBack).performClick();
        assertTrue(general.isFinishing());
    }
}
