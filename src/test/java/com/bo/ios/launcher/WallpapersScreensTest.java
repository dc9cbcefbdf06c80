package com.bo.ios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.model.ios.WallpaperItem;
import com.bo.ios.launcher.ui.activity.ios.WallpapersActivity;
import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.settings.LauncherSettings;
import app.settings.ServiceHosts;
import device.Device;
import server.WebServices;
import wallpaper.picker.IosWallpapersFragment;

/** A4, A5: the wallpapers browser with its tabs, and the detail screen that sets a wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersScreensTest {

    @BeforeClass
    public static void pointHostsAtStandIn() throws Exception {
        String base = WebServices.start();
        for (String host : WebServices.HOSTS) {
            ServiceHosts.set(host, base);
        }
    }

    @Before
    public void setUpDevice() {
        TestState.reset();
        Device.setUp(RuntimeEnvironment.getApplication());
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static IosWallpapersFragment builtInTab(WallpapersActivity activity) {
        return (IosWallpapersFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IosWallpapersFragment).findFirst().get();
    }

    @Test
    public void browserShowsTabsKeepsTheChosenOneAndOpensAWallpaper() throws Exception {
        ActivityController<WallpapersActivity> first = Robolectric.buildActivity(WallpapersActivity.class).setup();
        WallpapersActivity activity = first.get();
        TabLayout tabs = (TabLayout) activity.binding.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.wallpapers_tab_popular), tabs.getTabAt(2).getText().toString());

        IosWallpapersFragment builtIn = builtInTab(activity);
        await(() -> builtIn.adapter.getItemCount() > 0);
        RecyclerView list = (RecyclerView) builtIn.binding.list;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpapersDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals("Abstract", ((WallpaperItem) detail.getSerializableExtra("item")).getName());

        tabs.getTabAt(2).select();
        assertEquals(2, (int) LauncherSettings.getInstance().get(R.string.pref_key__wallpapers_tab_position, 0));
        first.pause().stop().destroy();
        WallpapersActivity again = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        assertEquals(2, ((ViewPager) again.binding.viewPager).getCurrentItem());
    }

    @Test
    public void detailDownloadsAndSetsTheWallpaperOnTheHomeScreen() throws Exception {
        IosWallpapersFragment builtIn = builtInTab(Robolectric.buildActivity(WallpapersActivity.class).setup().get());
        await(() -> builtIn.adapter.getItemCount() > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpapersDetailActivity.class)
                .putExtra("type", 1).putExtra("item", builtIn.adapter.wallpapers.get(0));
        WallpapersDetailActivity detail = Robolectric.buildActivity(WallpapersDetailActivity.class, intent).setup().get();
        await(() -> detail.bitmap != null);
        assertEquals(View.VISIBLE, ((View) detail.binding.rlSet).getVisibility());

        ((View) detail.binding.tvDownload).performClick();
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        String file = Uri.parse(builtIn.adapter.wallpapers.get(0).getWallpaper()).getLastPathSegment();
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getPath()
                .endsWith("/Download/" + detail.getString(R.string.app_name) + "/Abstract/" + file));
        ((View) detail.binding.ivDownload).performClick();
        assertEquals(1, shadowOf(downloads).getRequestCount());

        ((View) detail.binding.rlSet).performClick();
        assertEquals(View.VISIBLE, ((View) detail.binding.setLlContent).getVisibility());
        ((View) detail.binding.chooseLlHome).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(detail);
        await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(detail.bitmap.getWidth(), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        await(() -> ((View) detail.binding.pbSet).getVisibility() == View.GONE);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(null, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
