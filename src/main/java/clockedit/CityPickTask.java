package clockedit;

import android.icu.util.TimeZone;
import android.text.TextUtils;

import com.bo.ios.launcher.model.PickCityItem;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockPickCityActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import logging.Logger2;

/**
 * The city list of the clock city picker. Kind 0 runs off the UI thread: it builds the list once
 * from the time zones the device knows ("Region/City" zones, named after their city) and hands
 * over to kind 1. Kind 1 runs on the UI thread and shows the whole list, marking the city the
 * clock uses now; the search task narrows it later.
 */
public final class CityPickTask implements Runnable {
    public final EditWgcClockPickCityActivity activity;
    public final int kind;

    public CityPickTask(EditWgcClockPickCityActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                synchronized (activity.cities) {
                    if (activity.cities.isEmpty()) {
                        activity.cities.addAll(loadCities());
                    }
                }
                activity.runOnUiThread(new CityPickTask(activity, 1));
                return;
            }
            default: {
                ArrayList<PickCityItem> cities = new ArrayList<>(activity.cities);
                activity.adapter.selectedIndex = -1;
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getValue().equals(activity.value)
                            || (activity.value != null && activity.value.startsWith(cities.get(i).getName() + "__")
                            && activity.value.contains("__" + cities.get(i).getZoneId() + "__"))) {
                        activity.adapter.selectedIndex = i;
                        break;
                    }
                }
                activity.adapter.items.clear();
                activity.adapter.items.addAll(cities);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One entry per "Region/City" time zone: "City__CC__Region/City__city", where CC is the zone's
     * country code and the last part is the lower-case name used by the search.
     */
    public static ArrayList<PickCityItem> loadCities() {
        ArrayList<PickCityItem> cities = new ArrayList<>();
        for (String zoneId : TimeZone.getAvailableIDs(TimeZone.SystemTimeZoneType.CANONICAL_LOCATION, null, null)) {
            int slash = zoneId.lastIndexOf('/');
            if (slash < 0 || zoneId.startsWith("Etc/")) {
                continue;
            }
            String region;
            try {
                region = TimeZone.getRegion(zoneId);
            } catch (Exception e) {
                continue;
            }
            String name = zoneId.substring(slash + 1).replace('_', ' ');
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(region)) {
                continue;
            }
            cities.add(new PickCityItem(name + "__" + region + "__" + zoneId + "__" + Logger2.normalize(name, true, true)));
        }
        Collections.sort(cities, new Comparator<PickCityItem>() {
            @Override
            public int compare(PickCityItem first, PickCityItem second) {
                return first.getName().compareToIgnoreCase(second.getName());
            }
        });
        return cities;
    }
}
