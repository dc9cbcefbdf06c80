/*
 * Runs the staged start-up of the home screen, one stage per step value, each stage building the
 * HomeInitTask for the next. Step 0 sets up the dock and hands step 1 to MultiTaskRunnable. Step 1
 * builds the desktop pager and hands step 2 to DesktopLoadRunnable. Step 2 records timing,
 * requests file permission, marks Home as loaded and posts the final step after one second. The
 * final step requests a consent-info update and records total start-up time.
 */
package app.eltafen;

import android.app.WallpaperManager;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.manager.TrackingManager;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.Dock;
import com.bo.ios.launcher.ui.view.widget.PagerIndicatorHome;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import actions.ViewClickListener;
import app.task.MultiTaskRunnable;
import app.ui.callbacks.DesktopLoadRunnable;
import app.ui.callbacks.DesktopPagerAdapter;
import app.ui.callbacks.HomeLongClickListener;
import logging.Logger2;
import results.DefaultListener;
import app.settings.LauncherSettings;
import tasks.TaskRunner;

public final class HomeInitTask implements Runnable {
    public final int step;
    public final HomeAppListener controller;

    public HomeInitTask(HomeAppListener controller, int step) {
        this.step = step;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                HomeAppListener controller = this.controller;
                Dock dock = (Dock) controller.home.views.bottomContainer;
                // Step 1 is not run here; it is passed on to MultiTaskRunnable with the dock, so
                // the desktop stage starts only from that runner.
                HomeInitTask next = new HomeInitTask(controller, 1);
                Logger2.trace("initDock. size allApps " + AppManager.get().getAllApps().size());
                dock.setGridSize(LauncherSettings.getInstance().getDockColumn(), 1);
                dock.setOnClickListener(new ViewClickListener(4, dock));
                dock.setOnLongClickListener(new HomeLongClickListener(1, dock));
                // The dock is cleared before being refilled, so running this step again does not
                // duplicate its views.
                dock.removeAllViews();
                TaskRunner.execute(new MultiTaskRunnable(dock, 20, next));
                return;
            }
            case 1: {
                HomeAppListener controller = this.controller;
                // Durations count milliseconds since home.createStartTime; for example, a start at
                // 1000 and now 1350 gives doneDock 350.
                TrackingManager.get().doneDock = System.currentTimeMillis() - controller.home.createStartTime;
                Logger2.timing("doneDock " + TrackingManager.get().doneDock);
                Home home = controller.home;
                Desktop desktop = (Desktop) home.views.middleContainer;
                HomeInitTask next = new HomeInitTask(controller, 2);
                Logger2.trace("initDesktop. size allApps " + AppManager.get().getAllApps().size());
                // Assigns the adapter to the desktop's own field and installs it in the pager in
                // one expression, so both refer to the same adapter.
                desktop.setAdapter(desktop.adapter = new DesktopPagerAdapter(desktop, desktop));
                desktop.applyTransformer(false);
                Home current = Home.current;
                if (current != null) {
                    ((PagerIndicatorHome) current.views.listenerSetThree).setViewPager(desktop);
                }
                // An initial page is added before DesktopLoadRunnable starts filling the desktop
                // from index 0.
                desktop.addPage(false);
                TaskRunner.execute(new DesktopLoadRunnable(desktop, next, 0));
                try {
                    // setWallpaperOffsets needs the window token of an attached window, so the
                    // call is skipped while the token is null. Any exception it throws is only
                    // logged.
                    if (home.getWindow().getDecorView().getWindowToken() != null) {
                        WallpaperManager.getInstance(Home.current)
                                .setWallpaperOffsets(home.getWindow().getDecorView().getWindowToken(), 0.0F, 0.0F);
                    }
                } catch (Exception e) {
                    Logger2.error(e);
                }
                return;
            }
            case 2: {
                HomeAppListener controller = this.controller;
                TrackingManager.get().doneDesktop = System.currentTimeMillis() - controller.home.createStartTime;
                Logger2.timing("doneDesktop " + TrackingManager.get().doneDesktop);
                // Asks for file and media permission with request code 12340; the answer arrives
                // in Home's permission result.
                PermissionManager.filesAndMediaRequest(controller.home, 12340);
                controller.home.refreshOnResume();
                // RemoveAppTask mode 0 adds items only after this flag is set.
                controller.home.loaded = true;
                ((Desktop) controller.home.views.middleContainer).postDelayed(new HomeInitTask(controller, 3), 1000L);
                return;
            }
            default: {
                HomeAppListener controller = this.controller;
                // Consent request parameters that do not tag the user as under the age of consent.
                ConsentRequestParameters config = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
                ConsentInformation imageLoader = UserMessagingPlatform.getConsentInformation(controller.home);
                Home home = controller.home;
                DefaultListener listener = new DefaultListener(controller, 1, imageLoader);
                CallbackDispatcher dispatcher = new CallbackDispatcher(0);
                // DefaultListener receives the success callback and CallbackDispatcher(0) receives
                // the failure callback of this User Messaging Platform request.
                imageLoader.requestConsentInfoUpdate(home, config, listener, dispatcher);
                // Services start here only if ads may already be requested right after the update
                // was asked for (consent obtained on an earlier start).
                if (imageLoader.canRequestAds()) {
                    Application.instance.startServices();
                }
                // doneHome covers the whole chain up to this step, including the one-second delay
                // posted in step 2.
                TrackingManager.get().doneHome = System.currentTimeMillis() - this.controller.home.createStartTime;
                Logger2.timing("doneHome " + TrackingManager.get().doneHome);
                TrackingManager.get().trackingStart();
            }
        }
    }
}
