/*
 * Keeps AppManager's shared app list and the database in step with LauncherApps package events.
 * Change and remove events are passed to TaskRunner, while add events are handled directly on the
 * callback's thread. The three handlers are synchronized on this callback, so they never overlap.
 * Each one ends by marking the app library view for reload, reloading it at once if it is visible.
 * Availability events are ignored.
 */
package com.bo.ios.launcher.manager;

import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.view.View;

import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.AppLibrary;

import java.util.ArrayList;
import java.util.Iterator;

import logging.Logger2;
import app.settings.FolderAction;
import tasks.TaskRunner;

class PackageCallback extends LauncherApps.Callback {

    /**
     * Re-reads the package and compares it with the shared list. Example: the list held activities
     * A and B, and the package now has A and C. B is removed from the list and database
     * (appRemoved), A is replaced (appReplace) and C is appended (appAdded).
     */
    synchronized void runPackageChanged(String packageName) {

        final ArrayList<App> list = new ArrayList<>(AppManager.get().genNewApp(packageName));

        try {
            // Removing through the iterator allows deletion while walking the list.
            Iterator it = this.appManager.getAllApps().iterator();
            while (it.hasNext()) {
                App info = (App) it.next();
                if (info != null && info.getPackageName().equals(packageName) && !list.contains(info)) {
                    Logger2.log("remove app " + info);
                    it.remove();
                    DatabaseManager.get().deleteItem(info);
                    if (this.appManager.appManagerListener != null)
                        this.appManager.appManagerListener.appRemoved(info);
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }

        for (App appInstalled : list) {
            if (this.appManager.getAllApps().contains(appInstalled)) {
                // The fresh instance takes the old entry's index, so list order is kept.
                this.appManager.getAllApps().set(this.appManager.getAllApps().indexOf(appInstalled),appInstalled);
                if (this.appManager.appManagerListener != null)
                    this.appManager.appManagerListener.appReplace(appInstalled);
            } else {
                this.appManager.getAllApps().add(appInstalled);
                if (this.appManager.appManagerListener != null)
                    this.appManager.appManagerListener.appAdded(appInstalled);
            }
        }

        // notify to library
        if (Home.current != null && Home.current.views != null && ((AppLibrary) Home.current.views.imageView).binding != null) {
            ((AppLibrary) Home.current.views.imageView).needsLoad = true;
            // needsLoad makes a hidden library reload later, and a visible one reloads now.
            if (((AppLibrary) Home.current.views.imageView).getVisibility() == View.VISIBLE)
                ((AppLibrary) Home.current.views.imageView).loadCategoriesAsync();
        }


    }

    /**
     * Deletes the package's database items by name before removing its entries from the list; the
     * listener receives only the package name.
     */
    synchronized void runPackageRemoved(String packageName) {
        Logger2.info("onPackageRemoved " + packageName);
        DatabaseManager.get().deleteItem(packageName);
        try {
            Iterator it = this.appManager.getAllApps().iterator();
            while (it.hasNext()) {
                App info = (App) it.next();
                if (info != null && info.getPackageName().equals(packageName)) {
                    Logger2.log("remove app " + info);
                    it.remove();
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }


        if (this.appManager.appManagerListener != null)
            this.appManager.appManagerListener.appRemoved(packageName);

        // notify to library
        if (Home.current != null && Home.current.views != null && ((AppLibrary) Home.current.views.imageView).binding != null) {
            ((AppLibrary) Home.current.views.imageView).needsLoad = true;
            if (((AppLibrary) Home.current.views.imageView).getVisibility() == View.VISIBLE)
                ((AppLibrary) Home.current.views.imageView).loadCategoriesAsync();
        }
    }


    /**
     * The manager whose list and listener the handlers update.
     */
    final AppManager appManager;

    public PackageCallback(AppManager appManager) {
        super();
        this.appManager = appManager;
    }

    @Override
    public synchronized void onPackageAdded(String packageName, UserHandle user) {
        Logger2.info("onPackageAdded " + packageName);
        final ArrayList<App> list = new ArrayList<>(AppManager.get().genNewApp(packageName));
        if (list.size() == 0) {
            return;
        }
        for (App appInstalled : list) {
            Logger2.log("appAdded " + appInstalled.toString());
            DatabaseManager.get().addRecentApp(appInstalled, FolderAction.ADD);
            if (!this.appManager.getAllApps().contains(appInstalled))
                this.appManager.getAllApps().add(appInstalled);
            if (this.appManager.appManagerListener != null)
                this.appManager.appManagerListener.appAdded(appInstalled);

        }

        // notify to library
        if (Home.current != null && Home.current.views != null && ((AppLibrary) Home.current.views.imageView).binding != null) {
            ((AppLibrary) Home.current.views.imageView).needsLoad = true;
            if (((AppLibrary) Home.current.views.imageView).getVisibility() == View.VISIBLE)
                ((AppLibrary) Home.current.views.imageView).loadCategoriesAsync();
        }

    }

    @Override
    public void onPackageChanged(String packageName, UserHandle user) {

        // Handled off the callback thread; the synchronized runner keeps it from overlapping the
        // other handlers.
        TaskRunner.execute(() -> runPackageChanged(packageName));
    }

    @Override
    public void onPackageRemoved(String packageName, UserHandle user) {
        TaskRunner.execute(() -> runPackageRemoved(packageName));
    }

    /**
     * Availability changes, such as during a package replacement, trigger no update.
     */
    @Override
    public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
    }
}
