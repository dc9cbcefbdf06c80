/*
 * One entry of a popup menu, made of a PopupMenuItem kind and, for the Shortcut kind, an app
 * ShortcutInfo. getName resolves the display text, and any exception raised on the way is logged,
 * leaving an empty name.
 */
package com.bo.ios.launcher.model;

import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.text.TextUtils;

import core.AppContext;

import logging.Logger2;

import app.settings.PopupMenuItem;

public class PopupItem {
    private PopupMenuItem type;
    private ShortcutInfo shortcutInfo;

    public PopupItem(ShortcutInfo shortcutInfo, PopupMenuItem type) {
        this.shortcutInfo = shortcutInfo;
        this.type = type;
    }

    public PopupItem(PopupMenuItem type) {
        this.type = type;
    }

    /**
     * A Shortcut entry shows its short label, falling back to the long label when that is empty.
     * This happens only on API 25 and above with a ShortcutInfo set, and otherwise the name stays
     * empty. Other kinds read the string resource type.labelRes.
     */
    public String getName() {
        String name = "";
        try {
            if (getType() == PopupMenuItem.Shortcut) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    if (shortcutInfo != null) {
                        // If the short label is null, toString throws, and the catch returns an
                        // empty name without trying the long label.
                        name = shortcutInfo.getShortLabel().toString();
                        if (TextUtils.isEmpty(name)) {
                            name = shortcutInfo.getLongLabel().toString();
                        }
                    }
                }
            } else {
                name = AppContext.context.getString(type.labelRes);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return name;
    }

    public ShortcutInfo getShortcutInfo() {
        return shortcutInfo;
    }

    public PopupMenuItem getType() {
        return type;
    }

    public void setShortcutInfo(ShortcutInfo shortcutInfo) {
        this.shortcutInfo = shortcutInfo;
    }

    public void setType(PopupMenuItem type) {
        this.type = type;
    }
}
