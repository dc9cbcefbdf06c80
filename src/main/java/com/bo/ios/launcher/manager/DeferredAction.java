/*
 * Runnable that carries one small launcher action chosen by an integer kind. Callers can post it
 * to a thread or handler and run it later against the current Home activity and its views.
 */
package com.bo.ios.launcher.manager;

import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.settings.SettingsAL;
import com.bo.ios.launcher.ui.activity.settings.SettingsALChild;
import com.bo.ios.launcher.ui.view.AppLibrary;
import com.bo.ios.launcher.ui.view.Desktop;

import tasks.PendingRequest;

public final class DeferredAction implements Runnable {
    public final int kind;

    public DeferredAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CacheManager.runAutoCompleteCleanup();
                break;
            case 1:
                // Shows the item parked in PendingRequest.pendingItem, then clears that field so
                // the same item is not refreshed again.
                Home.current.refreshItemView(PendingRequest.pendingItem);
                PendingRequest.pendingItem = null;
                break;
            case 2:
                int aLCategoryType = SettingsAL.defaultFlag;
                // Rebuilds the App Library categories only while Home, its view set and the
                // library binding all exist. Otherwise the rebuild is skipped.
                if (Home.current != null && Home.current.views != null && ((AppLibrary) Home.current.views.imageView).binding != null) {
                    ((AppLibrary) Home.current.views.imageView).buildCategories();
                }
                break;
            case 3:
                int aLChildCategoryType = SettingsALChild.defaultFlag;
                if (Home.current != null && Home.current.views != null && ((AppLibrary) Home.current.views.imageView).binding != null) {
                    ((AppLibrary) Home.current.views.imageView).buildCategories();
                }
                break;
            case 4:
                ((Desktop) Home.current.views.middleContainer).setEditMode(true);
                break;
            default:
                break;
        }
    }
}
