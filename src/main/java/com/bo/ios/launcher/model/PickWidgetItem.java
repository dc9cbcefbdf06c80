/*
 * Groups the widget choices of one package for a picker. An item is built either from a system
 * AppWidgetProviderInfo or from a built-in WidgetSize. For a provider, the label and icon come
 * from the installed App when AppManager finds one, else from the provider info. For a WidgetSize,
 * the package is this app's and the label and icon are picked by ordinal. Both lists are exposed
 * through getters, so callers can append further providers or sizes, and the labels fill in lazily
 * when first read.
 */
package com.bo.ios.launcher.model;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;

import java.io.Serializable;
import java.util.ArrayList;

import core.AppContext;

import app.drawable.RoundedIconDrawable;

import logging.Logger2;

import app.settings.WidgetSize;

import views.ViewFinder;

public class PickWidgetItem implements Serializable {
    private String packageName;
    private String label = "";
    private String labelSearch = "";
    private Drawable icon;
    /**
     * These lists are final but mutable; callers add to them through getList and getListWgcs.
     */
    private final ArrayList<AppWidgetProviderInfo> list;
    private final ArrayList<WidgetSize> listWgcs;

    /**
     * The provider is stored as the first entry of list, which getLabel later relies on.
     */
    public PickWidgetItem(AppWidgetProviderInfo appWidgetProviderInfo) {
        list = new ArrayList<>();
        listWgcs = new ArrayList<>();
        packageName = appWidgetProviderInfo.provider.getPackageName();
        list.add(appWidgetProviderInfo);
        App app = AppManager.get().findApp(packageName);
        // When the app is unknown, the icon is loaded from the provider at extra-high density and
        // rounded, and labelSearch stays empty until getLabelSearch derives it.
        if (app != null) {
            icon = app.getIconApp(false);
            label = app.getLabel();
            labelSearch = app.getLabelSearch();
        } else {
            icon = new RoundedIconDrawable(list.get(0).loadIcon(AppContext.context, DisplayMetrics.DENSITY_XHIGH));
            label = appWidgetProviderInfo.loadLabel(AppContext.context.getPackageManager());
        }
    }

    /**
     * Both lists stay empty here; the given size is not added to listWgcs. Ordinals 0 to 2, 3 to
     * 5, 6, 9 and 10 get a label and icon. Any other ordinal leaves the label empty and the icon
     * null.
     */
    public PickWidgetItem(WidgetSize widgetSize) {
        list = new ArrayList<>();
        listWgcs = new ArrayList<>();
        packageName = AppContext.context.getPackageName();
        // widget kinds are grouped by the ordinal of the size
        switch (widgetSize.ordinal()) {
            case 0:
            case 1:
            case 2: {
                label = AppContext.context.getString(R.string.wgc_weather_label);
                icon = ViewFinder.getDrawable(AppContext.context, R.drawable.weather);
                break;
            }
            case 10: {
                label = AppContext.context.getString(R.string.wgc_clock_label);
                icon = ViewFinder.getDrawable(AppContext.context, R.drawable.clock);
                break;
            }
            case 3:
            case 4:
            case 5: {
                label = AppContext.context.getString(R.string.wgc_calendar_label);
                icon = ViewFinder.getDrawable(AppContext.context, R.drawable.calendar);
                break;
            }
            case 6: {
                label = AppContext.context.getString(R.string.wgc_photos_label);
                icon = ViewFinder.getDrawable(AppContext.context, R.drawable.gallery);
                break;
            }
            case 9: {
                label = AppContext.context.getString(R.string.wgc_battery_label);
                icon = ViewFinder.getDrawable(AppContext.context, R.drawable.battery);
                break;
            }
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * An empty label is loaded from the first provider. For a WidgetSize item whose ordinal set no
     * label, list is empty, so get(0) throws, the exception is swallowed, and an empty string is
     * returned.
     */
    public String getLabel() {
        if (TextUtils.isEmpty(label)) {
            try {
                label = list.get(0).loadLabel(AppContext.context.getPackageManager());
            } catch (Exception e) {
            }
        }
        return label;
    }

    /**
     * The search label is built once from getLabel and cached; an empty result is rebuilt on each
     * call.
     */
    public String getLabelSearch() {
        if (TextUtils.isEmpty(labelSearch)) {
            labelSearch = Logger2.normalize(getLabel(), true, true);
        }
        return labelSearch;
    }

    public ArrayList<AppWidgetProviderInfo> getList() {
        return list;
    }

    public ArrayList<WidgetSize> getListWgcs() {
        return listWgcs;
    }

    public String getPackageName() {
        return packageName;
    }
}
