package com.bo.ios.launcher.model.settings;

import android.graphics.drawable.Drawable;

/**
 * One entry of the icon pack list: the pack's package ("" for the system icons), its label and
 * icon. Two entries are equal when they name the same package, so a pack found through several
 * theme intents is listed once.
 */
public class IconPackItem {
    private final String packageName;
    private final String label;
    private final Drawable icon;

    public IconPackItem(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IconPackItem && packageName.equals(((IconPackItem) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
