/*
 * Wraps one city record packed into a single string whose fields are separated by double
 * underscores, in the order name, country, zone id and search name. Each getter splits the string
 * only while its cached field is empty, then keeps its piece. getFullName joins name and country
 * with a comma.
 */
package com.bo.ios.launcher.model;

import android.text.TextUtils;

public class PickCityItem {
    private String value;
    private String name;
    private String country;
    private String nameSearch;
    private String zoneId;

    public PickCityItem(String value) {
        this.value = value;
    }

    public String getCountry() {
        if (TextUtils.isEmpty(country)) {
            // A value with too few pieces throws ArrayIndexOutOfBoundsException. For example,
            // "A__B__C" has no index 3, so getNameSearch fails while the other three getters work.
            String[] words = value.split("__");
            country = words[1];
        }
        return country;
    }

    public String getFullName() {
        return getName() + ", " + getCountry();
    }

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            String[] words = value.split("__");
            name = words[0];
        }
        return name;
    }

    public String getNameSearch() {
        if (TextUtils.isEmpty(nameSearch)) {
            String[] words = value.split("__");
            nameSearch = words[3];
        }
        return nameSearch;
    }

    public String getZoneId() {
        if (TextUtils.isEmpty(zoneId)) {
            String[] words = value.split("__");
            zoneId = words[2];
        }
        return zoneId;
    }

    public String getValue() {
        return value;
    }
}
