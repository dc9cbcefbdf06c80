package clockedit;

import android.content.Context;
import android.text.TextUtils;

import com.bo.ios.launcher.model.PickCityItem;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockPickCityActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import logging.Logger2;

/**
 * The city list of the clock city picker. Kind 0 runs off the UI thread: it reads the list once
 * from the app's assets and hands over to kind 1. Kind 1 runs on the UI thread and shows the whole
 * list, marking the city the clock uses now; the search (MultiTaskRunnable 8) narrows it later.
 */
public final class CityPickTask implements Runnable {
    /**
     * One city a line, in the form PickCityItem reads ("Paris__FR__Europe/Paris__paris"), sorted by
     * name.
     */
    public static final String CITIES_ASSET = "cities.txt";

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
                        activity.cities.addAll(loadCities(activity));
                    }
                }
                activity.runOnUiThread(new CityPickTask(activity, 1));
                return;
            }
            default: {
                ArrayList<PickCityItem> cities = new ArrayList<>(activity.cities);
                activity.adapter.selectedIndex = -1;
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getValue().equals(activity.value)) {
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
     * The cities of the asset list; a list that cannot be read gives what was read so far.
     */
    public static ArrayList<PickCityItem> loadCities(Context context) {
        ArrayList<PickCityItem> cities = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CITIES_ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(line.trim())) {
                    cities.add(new PickCityItem(line.trim()));
                }
            }
        } catch (IOException e) {
            Logger2.error(e);
        }
        return cities;
    }
}
