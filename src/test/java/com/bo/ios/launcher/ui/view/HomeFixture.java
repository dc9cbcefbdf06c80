package com.bo.ios.launcher.ui.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.TestState;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.grid.CellLayout;
import app.settings.ItemContainer;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;
import app.settings.WidgetSize;
import device.Device;
import device.LauncherHost;

/**
 * Starts Home on the device stand-in with a known home screen, written to the database the way the launcher stores
 * it: page 0 holds Notes (0,0), Chrome (1,0), Camera (2,0), the folder "Tools" (Settings, Clock) at (3,0) and the
 * 2 x 2 battery widget at (0,2); the dock holds Phone (0,0) and Messages (1,0); the widgets page left of page 0 holds
 * the 2 x 2 calendar widget at (0,0). The first-launch layout is switched off so the device's apps arrive in
 * one known order; apps left over are added by the desktop's own load after page 0.
 */
final class HomeFixture {
    static final String NOTES = "com.example.notes";
    static final String CHROME = "com.android.chrome";
    static final String CAMERA = "com.android.camera2";
    static final String SETTINGS = "com.android.settings";
    static final String CLOCK = "com.android.deskclock";
    static final String PHONE = "com.android.dialer";
    static final String MESSAGES = "com.android.messaging";

    private HomeFixture() {
    }

    static Home start() throws Exception {
        return start(R.string.pref_key__first_launch, false);
    }

    /** Starts Home with one more setting stored beforehand, as the settings screens store it. */
    static Home start(int setting, Object value) throws Exception {
        TestState.reset();
        LauncherSettings.getInstance().put(R.string.pref_key__first_launch, false);
        LauncherSettings.getInstance().put(setting, value);
        Device.setUp(RuntimeEnvironment.getApplication());
        TestState.loadApps();
        Item notes = place(app(NOTES), ItemContainer.Desktop, 0, 0, 0);
        place(app(CHROME), ItemContainer.Desktop, 0, 1, 0);
        place(app(CAMERA), ItemContainer.Desktop, 0, 2, 0);
        Item folder = Item.newFolderItem();
        folder.setLabel("Tools");
        folder.addChildItem(Item.newAppItem(app(SETTINGS)));
        folder.addChildItem(Item.newAppItem(app(CLOCK)));
        place(folder, ItemContainer.Desktop, 0, 3, 0);
        place(Item.newWGCItem(WidgetSize.Battery22), ItemContainer.Desktop, 0, 0, 2);
        place(Item.newWGCItem(WidgetSize.Calendar22), ItemContainer.SM, 0, 0, 0);
        place(app(PHONE), ItemContainer.Dock, 0, 0, 0);
        place(app(MESSAGES), ItemContainer.Dock, 0, 1, 0);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LauncherHost.settle();
        // Home's start-up chain has placed every page before the test goes on.
        HomeGestures.await(() -> home.loaded);
        return home;
    }

    static App app(String packageName) {
        for (App app : AppManager.get().getAllApps()) {
            if (app.getPackageName().equals(packageName)) return app;
        }
        throw new AssertionError("not installed: " + packageName);
    }

    private static Item place(Object what, ItemContainer where, int page, int x, int y) {
        Item item = what instanceof App ? Item.newAppItem((App) what) : (Item) what;
        item.setPage(page);
        item.setX(x);
        item.setY(y);
        item.setLocation(where);
        item.setState(ItemVisibility.Visible);
        DatabaseManager.get().saveItem(item);
        return item;
    }

    /** The view of the item stored for packageName (or labelled so, for a folder) on desktop page. */
    static View desktopView(Home home, int page, String name) {
        return find(home.views.desktop.pages.get(page), name);
    }

    static View find(CellLayout cells, String name) {
        for (View view : cells.getAllCells()) {
            Item item = (Item) view.getTag();
            if (name.equals(item.getLabel()) || (item.getIntent() != null && item.getIntent().getComponent() != null
                    && name.equals(item.getIntent().getComponent().getPackageName()))) {
                return view;
            }
        }
        return null;
    }

    /** Lets posted work and the app's background tasks finish (short). */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** The last activity started since Home came up; the permission requests of Home's start are skipped. */
    static Intent lastStarted() {
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                last = next;
            }
        }
        return last;
    }

    /** The centre of cell (x, y) of cells, in window coordinates. */
    static float[] cellCenter(CellLayout cells, int x, int y) {
        int[] loc = new int[2];
        cells.getLocationInWindow(loc);
        return new float[]{loc[0] + cells.cellBounds[x][y].exactCenterX(), loc[1] + cells.cellBounds[x][y].exactCenterY()};
    }

    static float[] center(View view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return new float[]{loc[0] + view.getWidth() / 2f, loc[1] + view.getHeight() / 2f};
    }

    /** A finger on Home's window: touch events go in through the activity, as the system delivers them. */
    static final class Finger {
        final Home home;
        final long downTime;
        float x;
        float y;

        Finger(Home home, float[] at) {
            this.home = home;
            this.x = at[0];
            this.y = at[1];
            downTime = SystemClock.uptimeMillis();
            send(MotionEvent.ACTION_DOWN);
        }

        /** Keeps the finger still for ms of device time. */
        Finger hold(long ms) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            return this;
        }

        /** Keeps the finger still for ms of device and wall-clock time, for the rules timed by the wall clock. */
        Finger rest(long ms) throws InterruptedException {
            Thread.sleep(ms);
            return hold(ms);
        }

        /** Slides to the point in small steps. */
        Finger moveTo(float[] to) {
            float fromX = x;
            float fromY = y;
            for (int i = 1; i <= 10; i++) {
                x = fromX + (to[0] - fromX) * i / 10f;
                y = fromY + (to[1] - fromY) * i / 10f;
                send(MotionEvent.ACTION_MOVE);
                hold(16);
            }
            return this;
        }

        void release() {
            send(MotionEvent.ACTION_UP);
            shadowOf(Looper.getMainLooper()).idle();
        }

        private void send(int action) {
            MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
            home.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static Item stored(Item item) {
        return DatabaseManager.get().getItem(item.getId());
    }
}
