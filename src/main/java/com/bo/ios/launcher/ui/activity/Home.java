/*
 * The launcher's home screen activity. onCreate inflates activity_home, checks that every required
 * child view exists and stores them in a ListenerRegistry (views); the other methods reach each
 * view by casting a field of that registry. onCreate also attaches drag listeners, a battery
 * receiver and two activity-result launchers. The lifecycle methods share stopped, stopTime and
 * loaded: onStop records when the screen was left, and onNewIntent uses that gap to choose how
 * many overlay layers dismissOverlays closes. editMode links enterEditMode, exitEditMode,
 * updateSystemUi, dismissOverlays and the shake animations. removeItem and refreshItemView pick
 * the desktop, dock, folder or slide-menu path from an item's stored location.
 */
package com.bo.ios.launcher.ui.activity;

import receiver.BatteryState;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.manager.TrackingManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.service.NotificationListenerExt;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;
import com.bo.ios.launcher.ui.view.AppLibrary;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.Dock;
import com.bo.ios.launcher.ui.view.FolderView;
import com.bo.ios.launcher.ui.view.ItemOptionView;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.bo.ios.launcher.ui.view.SearchHome;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bo.ios.launcher.ui.view.widget.CellContainerScroll;
import com.bo.ios.launcher.ui.view.widget.PagerIndicatorHome;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.home.base.view.TextViewExt;

import app.eltafen.AppRecentTask;
import app.eltafen.CallbackDispatcher;
import app.eltafen.HomeTask;
import app.eltafen.HomeAppListener;
import app.eltafen.PagerListener;

import app.eltafen.HomeClickListener;

import app.task.x0;


import databinding.MultiBinding;

import homeview.EdgeDragListener;
import app.home.drag.HomeDragTarget;
import blur.BlurManager;

import app.ui.callbacks.IconLoadCallback;

import app.launcher.util.LauncherUtils;

import app.ads.AppOpenAdManager;

import logging.Logger2;

import notification.NotificationUtils;

import app.weather.WidgetClickListener;

import app.grid.BadgeItemView;
import app.grid.CellLayout;
import app.grid.PlaceholderFrame;

import tasks.PendingRequest;
import tasks.TaskRunner;

import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;

import app.event.ActionEvent;

import animation.EndActionListener;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.ListenerRegistry;
import app.ui.widget.AnimatorCallbackAdapter;
import app.ui.widget.BlurDialogAction;

import gesture.DelayedLongPress;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A single activity for the whole home screen. Its fields are public and mutable, and several are
 * read back across lifecycle callbacks, so changing when a field is set can change what later
 * callbacks do.
 */
public class Home extends AppCompatActivity {

    /**
     * Set only by initActivityLayerViews and null before it runs. Every cast such as (Desktop)
     * views.middleContainer or (OverlayHome) views.listenerSetTwo depends on which view was passed
     * into that constructor slot.
     */
    public ListenerRegistry views;

    /**
     * Set to null in onDestroy, so each later use checks for null before posting or removing
     * callbacks.
     */
    public Handler handler;

    /**
     * True between enterEditMode and exitEditMode. Both methods return at once when the flag
     * already has the value they would set, so repeated calls do nothing.
     */
    public boolean editMode;
    /**
     * When true, the next onResume clears it, calls recreate() and skips the rest of that resume.
     */
    public boolean needsRecreate = false;

    /**
     * Nothing in this class sets it to true. While it stays false, onNewIntent only logs, and
     * onResume skips the event post, the badge broadcast and refreshOnResume.
     */
    public boolean loaded = false;

    /**
     * dispatchTouchEvent removes this runnable from handler on ACTION_UP or ACTION_CANCEL and then
     * clears the field, so a delayed long-press cannot run after the finger is lifted.
     */
    public DelayedLongPress pendingRunnable;

    /**
     * Static pointer to the most recently created instance, assigned at the start of onCreate.
     * onCreate itself reads views through it, and onDestroy does not reset it.
     */
    public static Home current;

    public BatteryState batteryReceiver;
    public boolean initialized = false;
    /**
     * Wall-clock start of onCreate. The ms elapsed since it are stored as TrackingManager's
     * doneCreate and postCreate.
     */
    public long createStartTime;

    /**
     * The icon last passed to animationStartApp. onResume jumps it to scale 1.4 and animates it
     * back to 1.0.
     */
    public View scaledView = null;

    /**
     * Set by onStop and reset by onResume. onNewIntent compares stopTime with the current time to
     * decide how much to dismiss.
     */
    public boolean stopped = false;
    public long stopTime = 0;

    public Home() {
        // A no-argument Handler binds to the looper of the constructing thread. Activities are
        // built on the main thread, so its posts run on the UI thread.
        handler = new Handler();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is passed through Logger2.wrapContext before the framework stores it.
        // Resources and services for this activity then come from the returned context.
        super.attachBaseContext(Logger2.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        createStartTime = System.currentTimeMillis();
        current = this;
        // The theme must be chosen before super.onCreate and before inflation, otherwise the dark
        // style would not reach the views.
        if (LauncherSettings.getInstance().isDarkMode()) {
            setTheme(R.style.HomeTheme_Dark);
        }
        super.onCreate(savedInstanceState);

        // A failed orientation request is only logged, so the activity still finishes creating.
        try {
            if (Application.instance.portraitOnly) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } catch (Exception e) {
            Logger2.error(e);
        }

        // Must run before any line that reads views. It inflates the layout, calls setContentView,
        // and throws if a required child is missing.
        initActivityLayerViews();

        batteryReceiver = new BatteryState(0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        try {
            // The receiver has just been constructed, so unregistering it throws. The exception is
            // ignored, and the call only matters if it is ever reached with a registered receiver.
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registerReceiver returns the last
        // battery intent right away. Passing that intent to BatteryState.update sets the state
        // without waiting for the next change.
        BatteryState.update(registerReceiver(batteryReceiver, filter));

        // One handler is shared by both edge listeners, which are created with indices 0 and 1.
        Handler wood = new Handler();

        ((ItemOptionView) current.views.listenerSetOne).addDragListener(new EdgeDragListener(0, wood));
        ((ItemOptionView) current.views.listenerSetOne).addDragListener(new EdgeDragListener(1, wood));
        ((ItemOptionView) current.views.listenerSetOne).addDragListener(new HomeDragTarget(0));
        ((ItemOptionView) current.views.listenerSetOne).addDragListener(new HomeDragTarget(1));
        ((ItemOptionView) current.views.listenerSetOne).addDragListener(new HomeDragTarget(2));

        ((ConstraintLayout) views.topContainer).setOnClickListener(new HomeClickListener(1));

        ((Desktop) views.middleContainer).addOnPageChangeListener(new PagerListener(this, 0));

        // Set dock margins
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) ((BlurViewWallpaper) views.blurBackground).getLayoutParams();
        params.setMargins(
                LauncherSettings.getInstance().getDockGap(),
                0,
                LauncherSettings.getInstance().getDockGap(),
                0
        );
        ((BlurViewWallpaper) views.blurBackground).setLayoutParams(params);

        // In dark mode the foreground blur gets the black20 colour as its overlay.
        if (LauncherSettings.getInstance().isDarkMode()) {
            ((BlurViewWallpaper) views.blurForeground).setOverlayColor(ContextCompat.getColor(this, R.color.black20));
        }

        // The Activity Result API requires launchers to be registered before the activity is
        // started, which is why this happens in onCreate. The launchers are kept in static
        // PendingRequest fields, so each new Home replaces the previous pair.
        PendingRequest.resultLauncher = current.registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackDispatcher(1));
        PendingRequest.secondaryResultLauncher = current.registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), new CallbackDispatcher(2));

        // Milliseconds from the start of onCreate to this point, recorded for tracking and logged.
        TrackingManager.get().doneCreate = System.currentTimeMillis() - createStartTime;
        Logger2.verbose("doneCreate all " + TrackingManager.get().doneCreate);

    }

    /**
     * Uses a labelled block in place of a generated binding. id is updated before each lookup, so
     * when a lookup returns null the break leaves id naming that view for the exception. On
     * success the method returns before the throw is reached.
     */
    private void initActivityLayerViews() {
        final Home home = this;
        final LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and attachToRoot false, so the root becomes the content view
        // only through setContentView below.
        View root = layoutInflater.inflate(R.layout.activity_home, null, false);
        int id;
        missingId:
        {
            // The root layout is an ItemOptionView and is passed to the registry twice, in the
            // first and ninth argument slots.
            ItemOptionView layoutInflater2 = (ItemOptionView) root;

            id = R.id.appLibrary;
            AppLibrary appLibrary = (AppLibrary) ViewBindings.findChildViewById(root, id);
            if (appLibrary == null) break missingId;
            id = R.id.bvDock;
            BlurViewWallpaper blurViewWallpaper = (BlurViewWallpaper) ViewBindings.findChildViewById(root, id);
            if (blurViewWallpaper == null) {
                break missingId;
            }
            id = R.id.bvHome;
            BlurViewWallpaper blurViewWallpaper2 = (BlurViewWallpaper) ViewBindings.findChildViewById(root, id);
            if (blurViewWallpaper2 == null) {
                break missingId;
            }
            id = R.id.clContent;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.desktop;
            Desktop desktop = (Desktop) ViewBindings.findChildViewById(root, id);
            if (desktop == null) {
                break missingId;
            }
            id = R.id.dock;
            Dock dock = (Dock) ViewBindings.findChildViewById(root, id);
            if (dock == null) {
                break missingId;
            }
            id = R.id.folderView;
            FolderView folderView = (FolderView) ViewBindings.findChildViewById(root, id);
            if (folderView == null) {
                break missingId;
            }
            id = R.id.leftDragHandle;
            View leftDragHandle = ViewBindings.findChildViewById(root, id);
            if (leftDragHandle == null) {
                break missingId;
            }
            id = R.id.overlayHome;
            OverlayHome overlayHome = (OverlayHome) ViewBindings.findChildViewById(root, id);
            if (overlayHome == null) {
                break missingId;
            }
            id = R.id.pagerIndicatorHome;
            PagerIndicatorHome pagerIndicatorHome = (PagerIndicatorHome) ViewBindings.findChildViewById(root, id);
            if (pagerIndicatorHome == null) {
                break missingId;
            }
            id = R.id.rightDragHandle;
            View rightDragHandle = ViewBindings.findChildViewById(root, id);
            if (rightDragHandle == null) {
                break missingId;
            }
            id = R.id.searchHome;
            SearchHome searchHome = (SearchHome) ViewBindings.findChildViewById(root, id);
            if (searchHome == null) {
                break missingId;
            }
            id = R.id.slideMenu;
            SlideMenu slideMenu = (SlideMenu) ViewBindings.findChildViewById(root, id);
            if (slideMenu == null) {
                break missingId;
            }

            // Argument order decides which registry field holds which view. The casts elsewhere,
            // such as middleContainer to Desktop and listenerSetThree to PagerIndicatorHome,
            // depend on it.
            home.views = new ListenerRegistry(layoutInflater2, appLibrary, blurViewWallpaper, blurViewWallpaper2, clContent, desktop,
                    dock, folderView, layoutInflater2, leftDragHandle, overlayHome, pagerIndicatorHome, rightDragHandle,
                    searchHome, slideMenu);
            setContentView(root);
            return;
        }
        // Turns the numeric id of the missing view into its resource name for the exception
        // message.
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Runs when a new intent reaches the existing instance. It does nothing beyond logging until
     * loaded is true.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug("onNewIntent " + this + "  " + stopped);
        if (loaded) {
            AppOpenAdManager adManager = AppOpenAdManager.getInstance();
            Logger2.debug("checkExpired ads appOpen");
            // Drops the cached app-open ad once it has been held 14,400,000 ms (four hours) or
            // longer.
            if (adManager.appOpenAd != null && System.currentTimeMillis() - adManager.loadTime >= 14400000L) {
                Logger2.info("app open ads \u0111\u00e3 h\u1ebft h\u1ea1n. \u0111\u1eb7t v\u1ec1 = null");
                adManager.appOpenAd = null;
            }
            CacheManager.clearAutoComplete();

            // Uses request code 12340, which onRequestPermissionsResult handles with no action.
            PermissionManager.filesAndMediaRequest(this, 12340);

            // If the screen was stopped for 30,000 ms or more, every overlay is closed but the
            // current page is kept. A shorter stop leaves everything as it was. For example, an
            // intent 45 s after onStop gives diff = 45000 ≥ 30000, so all layers close.
            if (stopped) {
                long diff = System.currentTimeMillis() - stopTime;
                if (diff >= 30 * 1000) {
                    dismissOverlays(false, false);
                }
            } else {
                // While visible, only the topmost open layer closes. If nothing was open, the
                // desktop returns to page 0.
                dismissOverlays(true, true);
            }
        } else {
            Logger2.debug("doneloading false -------");
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        TrackingManager.get().postCreate = System.currentTimeMillis() - createStartTime;
        Logger2.verbose("postCreate " + TrackingManager.get().postCreate);
        // The app-list listener is attached only after onCreate has finished and views exists.
        AppManager.get().setAppManagerListener(new HomeAppListener(Home.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the stop state here makes the next onNewIntent treat the screen as visible
        // until onStop runs again.
        stopped = false;
        stopTime = 0;
        Logger2.debug("onResume " + current + "  " + stopped);
        WidgetManager.get();

        // Runs before the recreate check, so the system bars match editMode even on a resume that
        // recreates.
        updateSystemUi();

        if (needsRecreate) {
            needsRecreate = false;
            // The return keeps the remaining resume work from running on an activity that is being
            // recreated.
            recreate();
            return;
        }

        // Reverses the 0.96 shrink that animationStartApp applies to the top container.
        if (((ConstraintLayout) views.topContainer).getScaleX() != 1f || ((ConstraintLayout) views.topContainer).getScaleY() != 1f) {
            ((ConstraintLayout) views.topContainer).animate().scaleX(1.0f).scaleY(1.0f).setListener(null).start();
        }

        if (scaledView != null) {
            scaledView.setScaleX(1.4f);
            scaledView.setScaleY(1.4f);

            // Restores the tapped icon's size. The listener receives this activity.
            scaledView.animate().scaleX(1.0f).scaleY(1.0f).setListener(new AnimatorCallbackAdapter(4, Home.this)).start();
        }

        if (loaded) {
            EventBus.getDefault().post(new ActionEvent("action_home_resume"));

            // The badge refresh broadcast is sent only when badges are enabled, notification
            // access is granted and the listener service reports it is connected. setPackage
            // limits delivery to this app's own receivers.
            if (LauncherSettings.getInstance().isNotificationsBadgeEnabled() && NotificationUtils.hasNotificationAccess(this)) {
                if (NotificationListenerExt.connected) {
                    Intent i = new Intent("update-notifications");
                    i.setPackage(getPackageName());
                    sendBroadcast(i);
                }
            }
            refreshOnResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Read by onNewIntent and reset by onResume.
        stopped = true;
        stopTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        Logger2.info("onDestroy --- " + current);

        try {
            // If the receiver is not registered, the exception is ignored so destruction can go
            // on.
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
        }

        if (handler != null) {
            // Passing null removes every pending callback and message. Setting the handler to null
            // then makes updateSystemUi and dispatchTouchEvent skip any further posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (views != null) {
            AppLibrary appLibrary = (AppLibrary) views.imageView;
            // Unregisters only when the library view is registered, so a missing registration
            // causes no call.
            if (EventBus.getDefault().isRegistered(appLibrary)) {
                EventBus.getDefault().unregister(appLibrary);
            }
        }

        // These badge maps are static and would otherwise keep entries after this activity is
        // gone.
        NotificationListenerExt.packageBadges.clear();
        NotificationListenerExt.folderBadges.clear();

        // Empties the blur singleton's list of views so it no longer holds views from this layout.
        BlurManager.get().blurViews.clear();

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger2.info("onActivityResult requestCode: " + requestCode + "  resultCode: " + resultCode + " data: " + data);
        // The returned bitmap is centre-cropped to a square whose side is the shorter edge, then
        // loaded into the overlay with no disk cache. For example, 640×480 becomes 480×480.
        if (requestCode == 1238) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    Bitmap imageBitmap = (Bitmap) extras.get("data");

                    OverlayHome overlayHome = (OverlayHome) views.listenerSetTwo;
                    int size = Math.min(imageBitmap.getWidth(), imageBitmap.getHeight());
                    RequestBuilder request = Glide.with(overlayHome.getContext()).as(Drawable.class).load(imageBitmap);
                    DiskCacheStrategy cacheStrategy = DiskCacheStrategy.NONE;
                    RequestBuilder requestBuilder = request.apply(new RequestOptions().diskCacheStrategy(cacheStrategy))
                            .apply(new RequestOptions().centerCrop().override(size, size));
                    requestBuilder.into(new IconLoadCallback(overlayHome, 0));
                }
            }
        } else if (requestCode == 1240) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Logger2.info("onActivityResult " + data.getStringExtra("packageName") + " / " + data.getStringExtra("className"));
                    App app = AppManager.get().findApp(data.getStringExtra("packageName"), data.getStringExtra("className"));
                    // If no installed app matches the returned package and class names, the
                    // overlay is left unchanged.
                    if (app != null) {
                        OverlayHome overlayHome = (OverlayHome) views.listenerSetTwo;
                        overlayHome.active = true;
                        // A picked app icon replaces any custom image and becomes the icon that
                        // Save stores.
                        overlayHome.backupDrawable = app.getIconAppDefault(true);
                        overlayHome.binding.fourthView.setImageDrawable(app.getIconAppDefault(true));
                    }
                }
            }
        } else if (requestCode == 1241) {
            ((OverlayHome) views.listenerSetTwo).hide();
            if (resultCode == RESULT_OK) {
                int itemId = data.getIntExtra("itemId", -1);
                if (itemId != -1) {
                    Item item = DatabaseManager.get().getItem(itemId);
                    refreshItemView(item);
                }
            }
        } else if (requestCode == 1237 || requestCode == 1235) {
            if (data == null) {
                return;
            }

            int widgetId = data.getIntExtra("appWidgetId", -1);
            if (widgetId != -1) {
                if (resultCode == RESULT_OK) {
                    if (requestCode == 1237) {
                        WidgetManager.get().configureWidget(widgetId);
                    } else if (requestCode == 1235) {
                        WidgetManager.get().createWidget(widgetId);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    WidgetManager.get().removeWidget(widgetId);
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Both calls only ask the runtime to run finalizers and collect garbage. Neither
        // guarantees that memory is freed.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger2.debug("onRequestPermissionsResult " + requestCode);
        // Codes 12340 and 12350 need no handling beyond the log line above.
        if (requestCode == 12340) {
        } else if (requestCode == 12350) {
        } else if (requestCode == 12351) {
            // The contact-search preference is switched on only if the contacts permission is
            // actually held once the dialog has closed.
            if (PermissionManager.contactsCheck(this)) {
                LauncherSettings.getInstance().put(R.string.pref_key__search_contact, true);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // On a lift or cancel, any pending long-press is dropped before normal dispatch. The event
        // is still passed to super either way.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (handler != null) {
                handler.removeCallbacks(pendingRunnable);
            }
            pendingRunnable = null;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        dismissOverlays(true, true);
    }

    /**
     * Returns false with a toast for a null app. Otherwise it records the app as recent on
     * TaskRunner and tries launch methods in order. Each failure is logged before the next method
     * is tried, and the cannot-start toast appears only when the last one fails too.
     */
    public boolean startApp(App app, View view) {
        if (app == null) {
            Toast.makeText(this, getResources().getString(R.string.toast_app_uninstalled), Toast.LENGTH_SHORT).show();
            return false;
        }
        Logger2.debug("startApp " + app);

        TaskRunner.execute(new AppRecentTask(app, 0));

        try {
            // This launcher's own entry activity is swapped for SettingsActivity, so tapping it
            // opens settings instead of relaunching the launcher.
            if (getPackageName().equals(app.getPackageName()) && app.getClassName().equals(SplashActivity.class.getName())) {
                Intent intent = new Intent(this, SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent, LauncherUtils.getLaunchAnimationBundle(view));
                return true;
            }
        } catch (Exception e) {
            Logger2.error(e);
        }

        try {
            final LauncherApps launcher = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
            // LauncherApps starts the main activity for the app's user handle, which also covers
            // apps in other user profiles.
            launcher.startMainActivity(
                    app.getComponentName(),
                    app.getUserHandle(),
                    null,
                    LauncherUtils.getLaunchAnimationBundle(view));
            return true;
        } catch (Exception e) {
            Logger2.error(e);
        }

        try {
            // Fallback: the app's own intent, started with FLAG_ACTIVITY_NEW_TASK because it opens
            // a task outside the launcher.
            Intent intent = app.getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent, LauncherUtils.getLaunchAnimationBundle(view));
            return true;
        } catch (Exception e) {
            Logger2.error(e);
            Toast.makeText(this, getResources().getString(R.string.toast_app_cannot_start), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void enterEditMode() {
        if (editMode) return;

        // Set before updateSystemUi, which reads the flag to pick immersive flags, and before
        // refreshCellAnimations, which reads it to start the shake.
        editMode = true;

        ((Desktop) views.middleContainer).applyTransformer(true);
        updateSystemUi();
        ((PagerIndicatorHome) views.listenerSetThree).setDotsVisible(true);

        // The edit bar is built only on the first entry. Later entries find it by
        // layout_home_edit_bar and reuse it.
        if (((ItemOptionView) views.listenerSetOne).findViewById(R.id.layout_home_edit_bar) == null) {
            PlaceholderFrame holder = new PlaceholderFrame(this);
            // Starts fully transparent. The runnable posted to the holder further down runs once
            // the holder is attached.
            holder.setAlpha(0);
            LayoutInflater layoutInflater = (LayoutInflater) holder.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);

            holder.content = bindEditBar(layoutInflater.inflate(R.layout.view_home_edit_bar, null, false));

            holder.addView(holder.content.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // Side margins move the buttons clear of saved screen insets plus 12 dp. For example,
            // a left inset of 40 px at density 2 gives 40 + 24 = 64 px.
            if (LauncherSettings.getInstance().get(R.string.pref_key__insets_left, 0) > 0) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.content.secondView.getLayoutParams();
                p.leftMargin = LauncherSettings.getInstance().get(R.string.pref_key__insets_left, 0) + Logger2.dpToPx(holder.getContext(), 12);
                holder.content.secondView.setLayoutParams(p);
            }

            if (LauncherSettings.getInstance().get(R.string.pref_key__insets_right, 0) > 0) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.content.thirdView.getLayoutParams();
                p.rightMargin = LauncherSettings.getInstance().get(R.string.pref_key__insets_right, 0) + Logger2.dpToPx(holder.getContext(), 12);
                holder.content.thirdView.setLayoutParams(p);
            }

            holder.content.fourthView.setOnClickListener(new WidgetClickListener(3));
            holder.content.fifthView.setOnClickListener(new WidgetClickListener(4));

            holder.post(new androidx.activity.b_2(24, holder));

            holder.setId(R.id.layout_home_edit_bar);
            ItemOptionView itemOptionView = (ItemOptionView) views.listenerSetOne;
            // Inserted as the child right after slideMenu, so it draws above the slide menu and
            // below any later siblings. Its height is the top inset plus home_desktop_margin.
            int insertIndex = itemOptionView.indexOfChild(itemOptionView.findViewById(R.id.slideMenu)) + 1;
            itemOptionView.addView(holder, insertIndex, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    LauncherSettings.getInstance().getInsetsTop() + getResources().getDimensionPixelSize(R.dimen.home_desktop_margin)));

        }

        if (((SlideMenu) views.menuView).homeBinding != null) {
            ((TextViewExt) ((SlideMenu) views.menuView).homeBinding.labelText).animate().alpha(0f).setListener(null).start();
        }

        // Runs last so every cell sees editMode as true and starts shaking.
        refreshCellAnimations();
    }

    // Binds the inflated edit bar layout, failing on the first missing child view.
    private static MultiBinding bindEditBar(View root) {
        int id;
        missingId:
        {
            // id is updated before each lookup so the exception names the view that was not found.
            id = R.id.bvEditAdd;
            BlurViewWallpaper bvEditAdd = (BlurViewWallpaper) ViewBindings.findChildViewById(root, id);
            if (bvEditAdd == null) break missingId;
            id = R.id.bvEditDone;
            BlurViewWallpaper bvEditDone = (BlurViewWallpaper) ViewBindings.findChildViewById(root, id);
            if (bvEditDone == null) break missingId;
            id = R.id.editTvAdd;
            TextViewExt editTvAdd = (TextViewExt) ViewBindings.findChildViewById(root, id);
            if (editTvAdd == null) break missingId;
            id = R.id.editTvDone;
            TextViewExt editTvDone = (TextViewExt) ViewBindings.findChildViewById(root, id);
            if (editTvDone == null) break missingId;
            return new MultiBinding((RelativeLayout) root, bvEditAdd, bvEditDone, editTvAdd, editTvDone, 13);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Mirrors enterEditMode. It does not call updateSystemUi or refreshCellAnimations itself.
     */
    public void exitEditMode() {
        if (!editMode) return;

        editMode = false;

        ((Desktop) views.middleContainer).applyTransformer(false);
        ((PagerIndicatorHome) views.listenerSetThree).setDotsVisible(false);

        // Runs in both branches below: after the fade-out ends when the edit bar exists, or at
        // once when it does not.
        HomeTask endAction = new HomeTask(1, this);

        PlaceholderFrame holder = ((ItemOptionView) views.listenerSetOne).findViewById(R.id.layout_home_edit_bar);

        if (holder != null) {
            holder.animate().alpha(0f).setListener(new EndActionListener(holder, 2, endAction)).start();
        } else {
            endAction.run();
        }

        if (((SlideMenu) views.menuView).homeBinding != null) {
            ((TextViewExt) ((SlideMenu) views.menuView).homeBinding.labelText).animate().alpha(1f).setListener(null).start();
        }
    }

    public void updateSystemUi() {
        // In edit mode the status bar is hidden with sticky immersive flags. HomeTask(0) is posted
        // 1000 ms later only if the handler still exists.
        if (editMode) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            if (handler != null) {
                handler.postDelayed(new HomeTask(0, this), 1000);
            }
        } else {
            // Outside edit mode the layout still extends behind the system bars, but the bars stay
            // visible.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Walks the layers in a fixed order: edit mode, overlay, search, slide menu, library search,
     * library overlay, app library, folder. With level1 true it stops after the first step that
     * reports it closed something. With level1 false every step runs. Each hide call is the left
     * operand of &&, so it runs even when level1 is false. Reversing the operands would skip the
     * hiding.
     */
    public void dismissOverlays(boolean level1, boolean resetHome) {
        if (editMode) {
            exitEditMode();
            if (level1) return;
        }

        if (((OverlayHome) views.listenerSetTwo).getVisibility() == View.VISIBLE) {
            ((OverlayHome) views.listenerSetTwo).hide();
            if (level1) return;
        }

        if (app.transformer.BasePageTransformer.hideSearchHome() && level1) return;
        if (app.transformer.BasePageTransformer.hideSlideMenu() && level1) return;
        if (((AppLibrary) views.imageView).closeSearch() && level1) return;
        if (((AppLibrary) views.imageView).hideOverlay() && level1) return;
        if (app.transformer.BasePageTransformer.hideAppLibrary() && level1) return;
        if (((FolderView) views.toolbarContainer).close() && level1) return;

        // Reached only when no earlier step returned. With level1 true, that means nothing above
        // reported closing anything. The desktop then scrolls back to page 0 with animation.
        if (resetHome && ((Desktop) views.middleContainer).getCurrentItem() != 0) {
            ((Desktop) views.middleContainer).setCurrentItem(0, true);
        }
    }

    public void animationStartApp(View tappedApp) {
        // Keep the tapped icon so its scale can be restored when Home resumes.
        if (tappedApp != null) {
            if (scaledView != null) {
                scaledView.setScaleX(1f);
                scaledView.setScaleY(1f);
            }
            scaledView = tappedApp;
        }

        ((ConstraintLayout) views.topContainer).animate().scaleX(0.96f).scaleY(0.96f).setListener(null).start();
    }

    public void removeItem(Item item) {
        // A widget's id is released from WidgetManager before its view is removed.
        if (item.getType() == ItemType.WIDGET) {
            WidgetManager.get().removeWidget(item.getWidgetValue());
        }

        if (item.getLocation() == ItemContainer.Desktop) {
            ((Desktop) views.middleContainer).removeItem(item, true, true);
        } else if (item.getLocation() == ItemContainer.Dock) {
            ((Dock) views.bottomContainer).removeItem(item, true, true);
        } else if (item.getLocation() == ItemContainer.Folder) {
            // Holds the Desktop's monitor while walking its pages, so code that also synchronizes
            // on it cannot run at the same time. Every matching child is removed through the
            // iterator, which allows removal during iteration.
            Desktop desktop = (Desktop) views.middleContainer;
            synchronized (desktop) {
                for (CellLayout page : (ArrayList<CellLayout>) desktop.pages) {
                    for (View view : page.getAllCells()) {
                        if (!(view.getTag() instanceof Item)) continue;
                        Item folderContainer = (Item) view.getTag();
                        if (folderContainer.getType() != ItemType.FOLDER) continue;

                        if (folderContainer.getChildItems() != null) {
                            boolean refreshItem = false;
                            Iterator<Item> iterator = folderContainer.getChildItems().iterator();
                            while (iterator.hasNext()) {
                                Item childItem = iterator.next();
                                if (childItem.equals(item)) {
                                    iterator.remove();
                                    refreshItem = true;
                                }
                            }

                            if (refreshItem) {
                                // With more than one child left, the folder is rearranged and its
                                // icon redrawn. With none left, its record and view are deleted.
                                // With exactly one, the code below runs.
                                if (folderContainer.getChildItems().size() > 1) {
                                    folderContainer.autoArrange();
                                    BadgeItemView cellView = (BadgeItemView) view;
                                    cellView.setIcon(folderContainer.getIconIT(true));
                                    cellView.invalidate();
                                    continue;
                                } else if (folderContainer.getChildItems().size() == 0) {
                                    DatabaseManager.get().deleteItem(folderContainer, false);
                                    page.removeView(view);
                                    continue;
                                }

                                // A one-child folder is dissolved, and its last child takes the
                                // folder's cell. For example, a folder at page 1, (3,2) keeps only
                                // B, so B is saved at page 1, (3,2) as a visible desktop item.
                                Item borrowedItem = (Item) folderContainer.getChildItems().get(0);
                                DatabaseManager.get().deleteItem(folderContainer, false);
                                page.removeView(view);
                                borrowedItem.setX(folderContainer.getX());
                                borrowedItem.setY(folderContainer.getY());
                                borrowedItem.setLocation(ItemContainer.Desktop);
                                borrowedItem.setPage(desktop.pages.indexOf(page));
                                borrowedItem.setState(ItemVisibility.Visible);
                                desktop.addItemView(borrowedItem);
                                DatabaseManager.get().saveItemAsync(borrowedItem);
                            }
                        }
                    }
                }
            }
            ((Dock) views.bottomContainer).removeItemFromFolders(item);
        } else if (item.getLocation() == ItemContainer.SM) {
            ((SlideMenu) views.menuView).removeItem(item, true, true);
        }
    }

    public void refreshOnResume() {
        BlurManager mediaCache = BlurManager.get();
        // The wallpaper blur refresh runs at most once per 1000 ms, however often resume happens.
        // It also needs the blur setting on and file access granted.
        if (System.currentTimeMillis() - mediaCache.lastRefresh >= 1000L) {
            mediaCache.lastRefresh = System.currentTimeMillis();
            // The downscale factor is refreshed from settings whenever the window allows, even if
            // background blur is off.
            mediaCache.downscale = LauncherSettings.getInstance().getBlurDownSample();
            if (LauncherSettings.getInstance().isBlurBackgroundEnabled() && PermissionManager.filesAndMediaCheck(current)) {
                TaskRunner.execute(new androidx.activity.b_2(20, mediaCache));
            }
        }

        // Runs on TaskRunner on every resume, with no time limit.
        x0 callback = new x0(14, this);
        TaskRunner.execute(new BlurDialogAction(this, callback, 18));

        // A weather update is requested only when the location permission is granted.
        if (PermissionManager.locationWeatherCheck(this)) {
            WeatherManager.requestNewCurrent(this, false);
        }

        try {
            // Starts the notification listener when access is granted but the service is not
            // connected. Any exception from starting it is ignored.
            if (NotificationUtils.hasNotificationAccess(this)
                && !NotificationListenerExt.connected) {
                startService(new Intent(this, NotificationListenerExt.class));
            }
        } catch (Exception e3) {
        }
    }

    /**
     * Rebuilds an item's view by removing it and adding it again. The false flags pass through to
     * the container's removeItem in place of removeItem's true, true. A null item, for example
     * when a database lookup finds nothing, is ignored.
     */
    public void refreshItemView(Item item) {
        if (item == null) return;

        if (item.getLocation() == ItemContainer.Desktop) {
            ((Desktop) views.middleContainer).removeItem(item, false, false);
            ((Desktop) views.middleContainer).addItemView(item);
        } else if (item.getLocation() == ItemContainer.Dock) {
            ((Dock) views.bottomContainer).removeItem(item, false, false);
            ((Dock) views.bottomContainer).addItemView(item);
        } else if (item.getLocation() == ItemContainer.Folder) {
            Desktop desktop = (Desktop) views.middleContainer;
            synchronized (desktop) {
                for (CellLayout cellLayout : (ArrayList<CellLayout>) desktop.pages) {
                    for (View view : cellLayout.getAllCells()) {
                        if (!(view.getTag() instanceof Item)) continue;
                        Item folderContainer = (Item) view.getTag();
                        if (folderContainer.getType() != ItemType.FOLDER) continue;

                        // Finding the item rebuilds the whole folder cell. The break stops this
                        // folder's scan, but the other folders and pages are still checked.
                        for (Item childItem : folderContainer.getChildItems()) {
                            if (childItem.equals(item)) {
                                desktop.removeItem(folderContainer, false, false);
                                desktop.addItemView(folderContainer);
                                break;
                            }
                        }
                    }
                }
            }
            ((Dock) views.bottomContainer).refreshFolderContaining(item);
        } else if (item.getLocation() == ItemContainer.SM) {
            ((SlideMenu) views.menuView).removeItem(item, false, false);
            ((SlideMenu) views.menuView).addItemView(item);
        }
    }

    public void refreshPageAnimations(int page) {
        // Skips page numbers out of range. For example, with 3 pages, page 3 returns at once.
        if (((Desktop) views.middleContainer).pages.size() <= page) return;

        for (View view : ((CellLayout) ((Desktop) views.middleContainer).pages.get(page)).getAllCells()) {
            if (editMode) {
                // In edit mode each cell gets a shake animation built from its tag. Otherwise any
                // running animation is cancelled and cleared. invalidate redraws the cell in both
                // cases.
                view.startAnimation(LauncherUtils.getShakeAnimation(view.getTag()));
            } else {
                if (view.getAnimation() != null) {
                    view.getAnimation().cancel();
                }
                view.clearAnimation();
            }
            view.invalidate();
        }
    }

    public void refreshCellAnimations() {
        for (CellLayout cellLayout : (ArrayList<CellLayout>) ((Desktop) views.middleContainer).pages) {
            for (View view : cellLayout.getAllCells()) {
                if (editMode) {
                    view.startAnimation(LauncherUtils.getShakeAnimation(view.getTag()));
                } else {
                    if (view.getAnimation() != null) {
                        view.getAnimation().cancel();
                    }
                    view.clearAnimation();
                }
                view.invalidate();
            }
        }
        // Dock cells follow the same rule as desktop cells.
        for (View view : ((Dock) views.bottomContainer).getAllCells()) {
            if (editMode) {
                view.startAnimation(LauncherUtils.getShakeAnimation(view.getTag()));
            } else {
                if (view.getAnimation() != null) {
                    view.getAnimation().cancel();
                }
                view.clearAnimation();
            }
            view.invalidate();
        }


        // The slide-menu cells exist only once homeBinding is set. This loop reads Home.current's
        // editMode, which matches this instance's flag while current is this activity.
        if (((SlideMenu) views.menuView).homeBinding != null) {
            for (View view : ((CellContainerScroll) ((SlideMenu) views.menuView).homeBinding.cellContainer).getAllCells()) {
                if (Home.current != null && Home.current.editMode) {
                    view.startAnimation(LauncherUtils.getShakeAnimation(view.getTag()));
                } else {
                    if (view.getAnimation() != null) {
                        view.getAnimation().cancel();
                    }
                    view.clearAnimation();
                }
                view.invalidate();
            }
        }

        // An open folder refreshes its own cells, and a hidden folder is skipped.
        if (((FolderView) views.toolbarContainer).getVisibility() == View.VISIBLE) {
            ((FolderView) views.toolbarContainer).refreshCellAnimations();
        }
    }
}
