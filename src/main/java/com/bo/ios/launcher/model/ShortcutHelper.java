/*
 * Static wrappers over LauncherApps shortcut queries and launches, plus one EditorInfo setter.
 * Callers build a query with createShortcutQuery and then narrow it with the setter methods.
 */
package com.bo.ios.launcher.model;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class ShortcutHelper {
    public static LauncherApps.ShortcutQuery createShortcutQuery() {
        return new LauncherApps.ShortcutQuery();
    }

    public static void setQueryFlags(LauncherApps.ShortcutQuery query) {
        // Sets all three match flags together, so dynamic, pinned and manifest shortcuts are all
        // matched unless the package or ID filters narrow the result.
        query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED
                | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST);
    }

    public static void setQueryPackage(LauncherApps.ShortcutQuery query, String packageName) {
        query.setPackage(packageName);
    }

    public static void setQueryShortcutIds(LauncherApps.ShortcutQuery query, List<String> ids) {
        query.setShortcutIds(ids);
    }

    public static void startShortcut(LauncherApps launcherApps, ShortcutInfo info) {
        // Passes null for both the source bounds and the start options; startShortcutWithOptions
        // differs only in forwarding its Bundle.
        launcherApps.startShortcut(info, null, null);
    }

    public static void startShortcutWithOptions(LauncherApps launcherApps, ShortcutInfo info, Bundle options) {
        launcherApps.startShortcut(info, null, options);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }

    public static void noOp() {
        // no op
    }
}
