/*
 * Passes app list changes from AppManager on to the Home activity. Add and remove events are
 * posted to the UI thread as tasks that run later. A replacement refreshes icons directly on the
 * calling thread. initDone records how long Home took to start, then posts its init task.
 */
package app.eltafen;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.TrackingManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.Dock;

import app.grid.CellLayout;
import logging.Logger2;
import app.task.MultiTaskRunnable;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomeAppListener implements AppManager.AppManagerListener {
    public final Home home;

    public HomeAppListener(Home home) {
        this.home = home;
    }

    @Override
    public final synchronized void appAdded(App app) {
        // Only the posting is synchronized; the task itself runs later on the UI thread.
        this.home.runOnUiThread(new RemoveAppTask(this, app, 0));
    }

    @Override
    public final void appRemoved(App app) {
        this.home.runOnUiThread(new RemoveAppTask(this, app, 1));
    }

    @Override
    public final void appRemoved(String str) {
        this.home.runOnUiThread(new MultiTaskRunnable(this, 5, str));
    }

    @Override
    public final void appReplace(App app) {
        Home home = this.home;
        ((Dock) home.views.bottomContainer).refreshAppIcon(app);
        Desktop desktop = (Desktop) home.views.middleContainer;
        // Iterates over a copy, so pages added or removed during a refresh cannot break the loop.
        for (Iterator iterator = new ArrayList<>(desktop.pages).iterator(); iterator.hasNext();) {
            CellLayout cellLayout = (CellLayout) iterator.next();
            cellLayout.refreshAppIcon(app);
        }
    }

    @Override
    public final void initDone() {
        TrackingManager.get().initDone = System.currentTimeMillis() - this.home.createStartTime;
        Logger2.debug("initDone " + TrackingManager.get().initDone);
        this.home.runOnUiThread(new HomeInitTask(this, 0));
    }
}
