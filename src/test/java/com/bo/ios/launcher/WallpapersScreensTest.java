/*
 * Drives the wallpaper browser and its detail screen in Robolectric against the local web service
 * that WebServices.start() opens and ServiceHosts points every host at. Each test builds
 * WallpapersActivity, finds its built-in or online tab fragment among the activity's fragments,
 * and uses await to run the main looper until background loads post their results. Row taps are
 * checked through the next started Intent, which a later step can feed back into Robolectric to
 * build WallpapersDetailActivity. setUpDevice resets the app's static state before each test, so
 * earlier tests leave behind no preferences, database or app list.
 */
package com.bo.ios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.model.ios.WallpaperExtItem;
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
import wallpaper.picker.OnlineWallpapersFragment;

/** A4, A5: the wallpapers browser with its tabs and online lists, and the detail screen that sets a wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersScreensTest {

    /**
     * Runs once for the class: every host in WebServices.HOSTS is mapped to the same base, so all
     * online lists and image downloads go to the local service.
     */
    @BeforeClass
    public static void pointHostsAtStandIn() throws Exception {
        String base = WebServices.start();
        for (String host : WebServices.HOSTS) {
            ServiceHosts.set(host, base);
        }
    }

    /**
     * Device.setUp runs before TestState.reset, so the app list that reset() starts loading
     * already sees the device's apps.
     */
    @Before
    public void setUpDevice() throws InterruptedException {
        Device.setUp(RuntimeEnvironment.getApplication());
        // Without this, static singletons would still hold the last test's database and
        // preferences, and a remembered tab position would carry over.
        TestState.reset();
        // the app list is loaded before the test goes on, so that no loading of it outlives the test
        for (int i = 0; i < 200 && AppManager.get().findApp("com.android.dialer") == null; i++) {
            // At most 200 tries of 10 ms, so about 2 s; after that the test goes on even if the
            // dialer app was never found.
            Thread.sleep(10);
        }
    }

    /**
     * Polls up to 400 times, each time running all posted main-looper work and then sleeping 25
     * ms, so it gives up after roughly 10 s plus the looper time and fails on the final assert.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each idle, so a condition that already holds returns
        // without running the looper at all.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Finds the built-in tab by its class; get() throws if the pager has not created that
     * fragment.
     */
    private static IosWallpapersFragment builtInTab(WallpapersActivity activity) {
        return (IosWallpapersFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IosWallpapersFragment).findFirst().get();
    }

    /**
     * There is more than one online tab, so the "type" argument tells them apart, e.g. "NEW" or
     * "POPULAR".
     */
    private static OnlineWallpapersFragment onlineTab(WallpapersActivity activity, String type) {
        return (OnlineWallpapersFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OnlineWallpapersFragment && type.equals(f.getArguments().getString("type"))).findFirst().get();
    }

    /** Lays the list out shorter than its rows and scrolls it down as far as it goes. */
    private static void scrollToEnd(OnlineWallpapersFragment tab) {
        // A 100 px tall list is shorter than its rows, so a 10000 px scroll is cut off at the last
        // row, which is what triggers a next-page load.
        RecyclerView list = (RecyclerView) tab.binding.content;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 10000);
    }

    @Test
    public void browserShowsTabsKeepsTheChosenOneAndOpensAWallpaper() throws Exception {
        // The controller is kept so that the activity can be destroyed later, before a second one
        // is built to check that the chosen tab was remembered.
        ActivityController<WallpapersActivity> first = Robolectric.buildActivity(WallpapersActivity.class).setup();
        WallpapersActivity activity = first.get();
        TabLayout tabs = (TabLayout) activity.binding.tabLayout;
        assertEquals(3, tabs.getTabCount());
        // Tab index 2 is the popular tab; both the stored preference and the restored pager page
        // use this same index.
        assertEquals(activity.getString(R.string.wallpapers_tab_popular), tabs.getTabAt(2).getText().toString());

        IosWallpapersFragment builtIn = builtInTab(activity);
        await(() -> builtIn.adapter.getItemCount() > 0);
        RecyclerView list = (RecyclerView) builtIn.binding.list;
        // A RecyclerView creates no view holders until it has been measured and laid out; 2000 px
        // is tall enough for position 0 to get one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpapersDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Type 1 goes with a built-in WallpaperItem and type 2 with an online WallpaperExtItem, as
        // the later online tap shows.
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals("Abstract", ((WallpaperItem) detail.getSerializableExtra("item")).getName());

        tabs.getTabAt(2).select();
        // Selecting the tab alone stores its position under pref_key__wallpapers_tab_position.
        assertEquals(2, (int) LauncherSettings.getInstance().get(R.string.pref_key__wallpapers_tab_position, 0));
        // The online "popular" tab lists the service's wallpapers; a tap opens one.
        OnlineWallpapersFragment popular = onlineTab(activity, "POPULAR");
        // Both checks are needed: an item count above zero by itself could hold while a load is
        // still running.
        await(() -> !popular.loading && popular.adapter.getItemCount() > 0);
        RecyclerView online = (RecyclerView) popular.binding.content;
        online.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        online.layout(0, 0, 1080, 2000);
        online.findViewHolderForAdapterPosition(0).itemView.performClick();
        detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra("type", 0));
        // The detail Intent carries the same item, matched by id, as the first row of the popular
        // adapter.
        assertEquals(((WallpaperExtItem) popular.adapter.wallpapers.get(0)).getId(), ((WallpaperExtItem) detail.getSerializableExtra("item")).getId());
        WallpapersDetailActivity shown = Robolectric.buildActivity(WallpapersDetailActivity.class, detail).setup().get();
        // The size text comes from the item that the Intent carries, shown as "width x height".
        assertEquals("54 x 117", ((TextView) shown.binding.tvSizeContent).getText().toString());
        await(() -> shown.bitmap != null);
        first.pause().stop().destroy();
        WallpapersActivity again = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        // The new activity reopens on page 2 because the stored tab position, not a saved instance
        // state, decides the first page.
        assertEquals(2, ((ViewPager) again.binding.viewPager).getCurrentItem());
    }

    /** Scrolled to its end, an online list loads its next page: the newest after the last id it got, the popular at the next offset. */
    @Test
    public void onlineListsLoadTheirNextPageAtTheirEnd() throws Exception {
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        OnlineWallpapersFragment newest = onlineTab(activity, "NEW");
        await(() -> !newest.loading && newest.adapter.getItemCount() > 0);
        // Worked example from the service's data: the first "NEW" page has 6 wallpapers and its
        // last published id is 103; the next page adds 2 more (8 in all) and moves the last id to
        // 101.
        assertEquals(6, newest.adapter.getItemCount());
        assertEquals(103, newest.lastPublishedId);
        scrollToEnd(newest);
        await(() -> !newest.loading);
        assertEquals(8, newest.adapter.getItemCount());
        assertEquals(101, newest.lastPublishedId);

        OnlineWallpapersFragment popular = onlineTab(activity, "POPULAR");
        await(() -> !popular.loading && popular.adapter.getItemCount() > 0);
        // The popular list pages by offset instead of by id: 0 for the first page, 60 after the
        // next page has been asked for.
        assertEquals(0, popular.offset);
        scrollToEnd(popular);
        await(() -> !popular.loading);
        assertEquals(60, popular.offset);
        assertEquals(8, popular.adapter.getItemCount());
        // The page after the last is empty: no "No data" shows under the list.
        scrollToEnd(popular);
        await(() -> !popular.loading);
        // A third scroll asks for a page that comes back empty: the count stays at 8 and the "No
        // data" label stays hidden, because rows are already shown.
        assertEquals(8, popular.adapter.getItemCount());
        assertEquals(View.GONE, ((View) popular.binding.label).getVisibility());
    }

    @Test
    public void detailDownloadsAndSetsTheWallpaperOnTheHomeScreen() throws Exception {
        IosWallpapersFragment builtIn = builtInTab(Robolectric.buildActivity(WallpapersActivity.class).setup().get());
        await(() -> builtIn.adapter.getItemCount() > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpapersDetailActivity.class)
                .putExtra("type", 1).putExtra("item", builtIn.adapter.wallpapers.get(0));
        WallpapersDetailActivity detail = Robolectric.buildActivity(WallpapersDetailActivity.class, intent).setup().get();
        await(() -> detail.bitmap != null);
        // The set button is visible only after the bitmap has loaded, so the await comes first.
        assertEquals(View.VISIBLE, ((View) detail.binding.rlSet).getVisibility());

        ((View) detail.binding.tvDownload).performClick();
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // The tvDownload tap queues exactly one DownloadManager request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        String file = Uri.parse(builtIn.adapter.wallpapers.get(0).getWallpaper()).getLastPathSegment();
        String destination = new java.io.File(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getPath()).getPath();
        // Worked example: a wallpaper URL ending in "x.jpg" (a made-up name) is saved to
        // …/Download/<app_name>/Abstract/x.jpg, where the category folder comes from the
        // wallpaper's name.
        assertTrue(destination, destination.endsWith("/Download/" + detail.getString(R.string.app_name) + "/Abstract/" + file));
        ((View) detail.binding.ivDownload).performClick();
        // A tap on the second download control after the first download adds no second request.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        ((View) detail.binding.rlSet).performClick();
        assertEquals(View.VISIBLE, ((View) detail.binding.setLlContent).getVisibility());
        WallpaperManager manager = WallpaperManager.getInstance(detail);
        // The current system wallpaper is kept so the test can tell when the home-screen choice
        // has replaced it.
        android.graphics.Bitmap device = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        ((View) detail.binding.chooseLlHome).performClick();
        // Setting the wallpaper runs in the background; comparing the object reference detects the
        // change.
        await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != device);
        assertEquals(detail.bitmap.getWidth(), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        await(() -> ((View) detail.binding.pbSet).getVisibility() == View.GONE);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The home-screen choice leaves the lock-screen wallpaper unset.
        assertEquals(null, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void emptyListOffersARetryAndEachSetChoiceHasItsScreens() throws Exception {
        String base = WebServices.start();
        // The wallpaper host is pointed where nothing answers, so the built-in list's first load
        // fails; the finally block restores the host even if the asserts fail.
        ServiceHosts.set("api.wallpapers.example", "http://127.0.0.1:1");
        IosWallpapersFragment builtIn;
        try {
            builtIn = builtInTab(Robolectric.buildActivity(WallpapersActivity.class).setup().get());
            await(() -> ((View) builtIn.binding.emptyText).getVisibility() == View.VISIBLE);
            assertEquals(0, builtIn.adapter.getItemCount());
        } finally {
            ServiceHosts.set("api.wallpapers.example", base);
        }
        ((View) builtIn.binding.emptyText).performClick();
        await(() -> builtIn.adapter.getItemCount() > 0);
        assertEquals(View.GONE, ((View) builtIn.binding.emptyText).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpapersDetailActivity.class)
                .putExtra("type", 1).putExtra("item", builtIn.adapter.wallpapers.get(1));
        WallpapersDetailActivity detail = Robolectric.buildActivity(WallpapersDetailActivity.class, intent).setup().get();
        await(() -> detail.bitmap != null);
        WallpaperManager manager = WallpaperManager.getInstance(detail);
        android.graphics.Bitmap device = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        ((View) detail.binding.chooseLlLock).performClick();
        await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertEquals(device, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        await(() -> ((View) detail.binding.pbSet).getVisibility() == View.GONE);
        ((View) detail.binding.chooseLlBoth).performClick();
        await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != device);
    }

    @Test
    public void detailOfAPictureOnTheDeviceAndOfNothing() throws Exception {
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(30, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // A real 30 x 40 PNG is written to the cache so that the detail screen decodes a file
            // from its data URI.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpapersDetailActivity.class)
                .setData(Uri.fromFile(picture));
        WallpapersDetailActivity detail = Robolectric.buildActivity(WallpapersDetailActivity.class, intent).setup().get();
        await(() -> detail.bitmap != null);
        // An item without a name shows "N/A"; the size comes from the decoded bitmap.
        assertEquals("N/A", ((android.widget.TextView) detail.binding.tvNameContent).getText().toString());
        assertEquals("30 x 40", ((android.widget.TextView) detail.binding.tvSizeContent).getText().toString());
        assertNotEquals("?", ((android.widget.TextView) detail.binding.tvFileContent).getText().toString());
        // A picture that is already on the device offers no download controls.
        assertEquals(View.GONE, ((View) detail.binding.tvDownload).getVisibility());
        assertEquals(View.GONE, ((View) detail.binding.ivDownload).getVisibility());

        // Type 2 with neither an item nor a data URI leaves the screen nothing to show, so it
        // finishes during create().
        Intent nothing = new Intent(RuntimeEnvironment.getApplication(), WallpapersDetailActivity.class).putExtra("type", 2);
        // (finishing in onCreate, it goes no further on a device: onStart and onResume are skipped)
        assertTrue(Robolectric.buildActivity(WallpapersDetailActivity.class, nothing).create().get().isFinishing());
    }
}
