/*
 * Robolectric tests of the icon-style screen and the icon-pack list it opens, run with native
 * graphics so bitmaps are decoded and compared pixel by pixel. setUp points every service host at
 * the address WebServices.start() returns, and the expected icon files are read from
 * stubs/server/data. The tests cover downloading missing built-in icons with Apply to all, and
 * Home showing them after it returns from being stopped. They also cover picking an installed pack
 * or the system icons in SettingsIconPacks and passing that result back to SettingsIconStyle. The
 * last test covers previews when fewer apps exist than preview slots.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.IconPackManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.settings.IPItemExtended;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;
import com.home.base.view.TextViewExt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.settings.LauncherSettings;
import app.settings.ServiceHosts;
import device.Device;
import device.LauncherHost;
import server.WebServices;

/** S7 icon style (built-in icons and their download) and S8 the list of icon packs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsIconStyleTest {
    @Before
    public void setUp() throws Exception {
        SettingsScreens.freshApp();
        SettingsScreens.withApps();
        // Redirects each host in WebServices.HOSTS to the single base that start() returns.
        String base = WebServices.start();
        for (String host : WebServices.HOSTS) {
            ServiceHosts.set(host, base);
        }
    }

    @Test
    public void applyAllDownloadsTheBuiltInIconsTheAppLacks() throws Exception {
        SettingsIconStyle screen = SettingsScreens.open(R.id.rlIconStyle, SettingsIconStyle.class);
        // With no pack chosen, the default built-in pack is active.
        assertEquals(IconPackManager.ICONPACK_DEFAULT, IconPackManager.get().customIconPack());
        // Waits until loading has ended and iconPackLoader exists, because its items are the icons
        // still missing.
        SettingsScreens.await(() -> screen.binding.pb.getVisibility() == View.GONE && screen.iconPackLoader != null);
        // Collects the file names of the missing icons; each name is the package, an underscore,
        // and the activity class.
        List<String> missing = new ArrayList<>();
        for (Object item : screen.iconPackLoader.getItems()) {
            missing.add(((IPItemExtended) item).getFileName());
        }
        // Chrome and Settings have an entry in the built-in appfilter but no bundled drawable; Phone has neither
        assertTrue(missing.contains("com.android.chrome_com.google.android.apps.chrome.Main"));
        assertTrue(missing.contains("com.android.settings_com.android.settings.Settings"));
        assertFalse(missing.contains("com.android.dialer_com.android.dialer.DialtactsActivity"));
        // The extend list is shown while icons are missing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rcViewExtend).getVisibility());

        // Apply to all downloads each missing icon into files/icons/iconPacks as name.png, and
        // Chrome's file must match the served chrome.png byte for byte.
        screen.findViewById(R.id.tvApplyAll).performClick();
        SettingsScreens.await(() -> screen.binding.pb.getVisibility() == View.GONE);
        File icons = new File(RuntimeEnvironment.getApplication().getFilesDir(), "icons/iconPacks");
        File served = new File("stubs/server/data/iconPacks/akbon/chrome.png");
        assertArrayEquals(Files.readAllBytes(served.toPath()),
                Files.readAllBytes(new File(icons, "com.android.chrome_com.google.android.apps.chrome.Main.png").toPath()));
        for (String name : missing) {
            assertTrue(name, new File(icons, name + ".png").exists());
        }
    }

    /** S7: Home, left for Settings, comes back with the icons "Apply to all" downloaded. */
    @Test
    public void homeShowsTheAppliedIconsOnReturn() throws Exception {
        // Home is built, allowed to settle, and stopped before Settings opens, as when the user
        // leaves it.
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        LauncherHost.settle();
        home.pause().stop();
        SettingsIconStyle screen = SettingsScreens.open(R.id.rlIconStyle, SettingsIconStyle.class);
        SettingsScreens.await(() -> screen.binding.pb.getVisibility() == View.GONE && screen.iconPackLoader != null);
        screen.findViewById(R.id.tvApplyAll).performClick();
        SettingsScreens.await(() -> screen.binding.pb.getVisibility() == View.GONE);
        // restart and resume bring Home back, and settle runs before its dock is inspected.
        home.restart().resume();
        LauncherHost.settle();

        View chrome = null;
        // Finds the dock cell whose tag Item belongs to the Chrome package; every cell's tag is
        // cast to Item.
        for (View cell : Home.current.views.dock.getAllCells()) {
            if ("com.android.chrome".equals(((Item) cell.getTag()).getPackageName())) chrome = cell;
        }
        // The cell must be an AppItemViewLite whose BitmapDrawable icon has the same pixels as the
        // downloaded file.
        Bitmap shown = ((BitmapDrawable) ((AppItemViewLite) chrome).getIcon()).getBitmap();
        assertTrue(BitmapFactory.decodeFile("stubs/server/data/iconPacks/akbon/chrome.png").sameAs(shown));
    }

    @Test
    public void iconPackListStoresThePickedPack() {
        // The first three fields are the package, the activity class and the label that
        // Device.install uses.
        String[] pack = {"com.example.glassicons", "com.example.glassicons.MainActivity", "Glass Icons", ""};
        Device.install(RuntimeEnvironment.getApplication(), pack);
        // Registers the org.adw.launcher.THEMES filter on the pack's activity so the pack list
        // picks it up.
        IntentFilter theme = new IntentFilter("org.adw.launcher.THEMES");
        theme.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName(pack[0], pack[1]), theme);
        // init() rescans the apps, and the wait lasts until the pack is known to AppManager.
        AppManager.get().init();
        SettingsScreens.await(() -> AppManager.get().findApp(pack[0]) != null);
        SettingsIconStyle style = SettingsScreens.open(R.id.rlIconStyle, SettingsIconStyle.class);
        SettingsIconPacks packs = SettingsScreens.start(style, R.id.rlIconPack, SettingsIconPacks.class);
        RecyclerView list = packs.findViewById(R.id.rcView);
        SettingsScreens.await(() -> list.findViewHolderForAdapterPosition(2) != null);
        // the system icons, this launcher's own, then the installed packs
        assertEquals(3, packs.adapter.getItems().size());

        // Picking the pack stores its package, sets RESULT_OK and finishes the list.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(pack[0], LauncherSettings.getInstance().getIconPackPackage());
        assertEquals(Activity.RESULT_OK, shadowOf(packs).getResultCode());
        assertTrue(packs.isFinishing());

        // The style screen's pending request is answered directly; it then switches to the custom
        // pack and shows the pack app's label.
        shadowOf(style).receiveResult(shadowOf(style).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(IconPackManager.ICONPACK_CUSTOM, IconPackManager.get().customIconPack());
        assertEquals(AppManager.get().findApp(pack[0]).getLabel(), style.<TextViewExt>findViewById(R.id.tvIconPack).getText().toString());
    }

    @Test
    public void systemIconsShowTheAppsOwnIconsAndNoDownloads() {
        SettingsIconStyle style = SettingsScreens.open(R.id.rlIconStyle, SettingsIconStyle.class);
        SettingsIconPacks packs = SettingsScreens.start(style, R.id.rlIconPack, SettingsIconPacks.class);
        RecyclerView list = packs.findViewById(R.id.rcView);
        SettingsScreens.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is the system icons, and picking it clears the stored pack package.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("", LauncherSettings.getInstance().getIconPackPackage());

        // After the result, the system pack is active, and the label reads the default text. The
        // extend row is hidden, and the first preview shows the first app's own label.
        shadowOf(style).receiveResult(shadowOf(style).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(IconPackManager.ICONPACK_SYSTEM, IconPackManager.get().customIconPack());
        assertEquals(style.getString(R.string.settings_icon_pack_default),
                style.<TextViewExt>findViewById(R.id.tvIconPack).getText().toString());
        assertEquals(View.GONE, style.findViewById(R.id.rlExtend).getVisibility());
        assertEquals(AppManager.get().getAllApps().get(0).getLabel(), style.itemViews.get(0).getLabel());
    }

    @Test
    public void systemIconsWithFewerAppsThanPreviewsLeaveTheRestEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        // Removes each app in Device.APPS from the package manager and notifies LauncherApps,
        // waiting after each one until AppManager drops it.
        for (String[] entry : Device.APPS) {
            shadowOf(app.getPackageManager()).removePackage(entry[0]);
            shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageRemoved(entry[0]);
            SettingsScreens.await(() -> AppManager.get().findApp(entry[0]) == null);
        }
        // Clears the pack preference so the system icons are used.
        LauncherSettings.getInstance().put(R.string.pref_key__icon_pack, "");
        int apps = AppManager.get().getAllApps().size();
        // Fewer than six apps must remain, so some preview slots have no app to show.
        assertTrue(apps < 6);

        SettingsIconStyle style = SettingsScreens.open(R.id.rlIconStyle, SettingsIconStyle.class);
        // Slots fill in app order, so the slot at index apps, just past the last app, has an empty
        // label; with 2 apps left, slots 0 and 1 show them and slot 2 is blank.
        assertEquals(AppManager.get().getAllApps().get(0).getLabel(), style.itemViews.get(0).getLabel());
        assertEquals("", style.itemViews.get(apps).getLabel());
    }
}
