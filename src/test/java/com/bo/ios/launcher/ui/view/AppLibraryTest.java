/*
 * Drives the home screen under Robolectric, using native graphics and the device LauncherApps
 * shadow, to test the app library reached by dragging left past the last desktop page. The helpers
 * open the library, look up categories and folder rows, and read which package was launched. The
 * tests cover launching and dragging from category folders, suggestions built from opened apps and
 * their hourly refresh, the A-to-Z search with filtering, fast scroll and cancel, closing by a
 * swipe, and switching the panels off. The lists are filled by background tasks, so the tests wait
 * with await and idle the main looper before reading adapters.
 */
package com.bo.ios.launcher.ui.view;

import static com.bo.ios.launcher.ui.view.HomeGestures.await;
import static com.bo.ios.launcher.ui.view.HomeGestures.drag;
import static com.bo.ios.launcher.ui.view.HomeGestures.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.ALCategoryFolder;
import com.bo.ios.launcher.ui.view.widget.FastScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.ActionEvent;
import app.grid.CellLayout;
import app.settings.LauncherSettings;
import logging.Logger2;
import device.Device;
import device.DeviceLauncherApps;
import device.LauncherHost;

/** The app library right of the last desktop page (map/jobs.md H10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceLauncherApps.class)
public class AppLibraryTest {

    /** Goes to the last page and drags the desktop left past it, as the user reveals the library. */
    private static AppLibrary openLibrary(Home home) throws Exception {
        Desktop desktop = home.views.desktop;
        // Passes false, so the jump is not animated and the single idle below settles it.
        desktop.setCurrentItem(desktop.pages.size() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Drags 260 px leftward, from x 280 to x 20 at y 300.
        drag(desktop, 280, 300, 20, 300);
        AppLibrary library = home.views.appLibrary;
        // The categories are filled asynchronously. The wait covers both the adapter not existing
        // yet and it still being empty.
        await(() -> library.categoryAdapter != null && !library.categoryAdapter.items.isEmpty());
        return library;
    }

    /**
     * Searches linearly by name. A missing category throws an AssertionError naming it, so the
     * failure is not a NullPointerException later.
     */
    private static CategoryItem category(AppLibrary library, String name) {
        for (CategoryItem item : library.categoryAdapter.items) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /**
     * Takes List<?> so it works for both category lists and search items. Every element is cast to
     * App, and any other type throws ClassCastException.
     */
    private static List<String> labels(List<?> apps) {
        List<String> labels = new ArrayList<>();
        for (Object app : apps) {
            labels.add(((App) app).getLabel());
        }
        return labels;
    }

    private static ALCategoryFolder folderView(AppLibrary library, String name) {
        int position = library.categoryAdapter.items.indexOf(category(library, name));
        // Scrolls first, because the holder lookup below returns null for a row that is not laid
        // out. The idle lets that layout run.
        library.binding.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = library.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return (ALCategoryFolder) row.findViewById(com.bo.ios.launcher.R.id.categoryFolder);
    }

    private static String startedPackage() {
        // Gives posted launch work a second of main-looper time. getNextStartedActivity consumes
        // the intent it returns, so successive calls see successive launches. A null result makes
        // an assertEquals fail cleanly instead of throwing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started == null ? null : started.getComponent().getPackageName();
    }

    @Test
    public void dragPastTheLastPageShowsCategoryFoldersThatLaunchAndDragApps() throws Exception {
        Home home = startHome();
        AppLibrary library = openLibrary(home);
        assertEquals(View.VISIBLE, library.getVisibility());
        assertEquals(0f, library.getTranslationX(), 0f);
        List<String> names = new ArrayList<>();
        for (CategoryItem item : library.categoryAdapter.items) {
            names.add(item.getName());
        }
        // Exact order of the categories built from the device's apps. "Recently Added" is absent
        // here because nothing was installed during this test.
        assertEquals(Arrays.asList("Suggestions", "Utilities", "Productivity"), names);
        assertEquals(Arrays.asList("Notes"), labels(category(library, "Productivity").getList()));

        // A tap on an app of a folder launches it.
        folderView(library, "Productivity").icon1.performClick();
        assertEquals("com.example.notes", startedPackage());

        // The last slot of a folder with more than four apps opens the whole category.
        CategoryItem utilities = category(library, "Utilities");
        assertTrue(utilities.getList().size() > 4);
        // icon4 is the last slot. The assertion above guarantees more than four apps, so this tap
        // opens the whole category instead of launching an app.
        folderView(library, "Utilities").icon4.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, library.binding.overlay.getVisibility());
        assertEquals("Utilities", library.binding.categoryNameView.getText().toString());
        CellLayout cells = library.binding.cellContainer;
        // The overlay shows one cell per app of the category.
        assertEquals(utilities.getList().size(), cells.getAllCells().size());
        cells.getAllCells().get(0).performClick();
        assertEquals(((App) utilities.getList().get(0)).getPackageName(), startedPackage());

        // A long press on an app of a folder picks it up to drag it to the desktop.
        library.binding.overlay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        folderView(library, "Productivity").icon1.performLongClick();
        assertTrue(home.views.itemOptionView.dragging);
        assertEquals("com.example.notes", home.views.itemOptionView.dragItem.getPackageName());
    }

    @Test
    public void suggestionsFollowTheOpenedAppsAndRecentlyAddedTheNewOnes() throws Exception {
        Home home = startHome();
        // Notes opened twice and Clock once in this hour.
        home.startApp(AppManager.get().findApp("com.example.notes"), null);
        home.startApp(AppManager.get().findApp("com.example.notes"), null);
        home.startApp(AppManager.get().findApp("com.android.deskclock"), null);
        // An app installed now.
        Device.install(RuntimeEnvironment.getApplication(), new String[]{"org.example.podcasts", "org.example.podcasts.Main", "Podcasts", ""});
        // The install takes effect only once LauncherApps reports it, and AppManager picks it up
        // in the background, hence the wait.
        shadowOf((LauncherApps) RuntimeEnvironment.getApplication().getSystemService(Context.LAUNCHER_APPS_SERVICE))
                .notifyPackageAdded("org.example.podcasts");
        await(() -> AppManager.get().findApp("org.example.podcasts") != null);
        LauncherHost.settle();

        AppLibrary library = openLibrary(home);
        List<String> suggestions = labels(category(library, "Suggestions").getList());
        // Four suggestions are shown. Only the first two are set by the launch counts, so the
        // other two are not checked.
        assertEquals(4, suggestions.size());
        assertEquals(Arrays.asList("Notes", "Clock"), suggestions.subList(0, 2));
        assertEquals(Arrays.asList("Podcasts"), labels(category(library, "Recently Added").getList()));
    }

    @Test
    public void suggestionsAreRefreshedWhenHomeComesBackOnceAnHour() throws Exception {
        Home home = startHome();
        AppLibrary library = openLibrary(home);
        App notes = AppManager.get().findApp("com.example.notes");
        App clock = AppManager.get().findApp("com.android.deskclock");
        // Precondition that Notes does not already lead, so the wait below proves the resume
        // reordered the list.
        assertTrue(category(library, "Suggestions").getList().indexOf(notes) != 0);

        home.startApp(notes, null);
        home.startApp(notes, null);
        LauncherHost.settle();
        // Pausing and resuming Home simulates leaving it and coming back, which triggers the
        // refresh check.
        HomeGestures.controller.pause().resume();
        await(() -> category(library, "Suggestions").getList().indexOf(notes) == 0);

        // Opened more often now, but within the same hour the suggestions stay as they are.
        String hour = Logger2.formatTime("kk", System.currentTimeMillis());
        // Clock's three opens now outnumber Notes' two, so a refresh would put Clock first.
        for (int i = 0; i < 3; i++) {
            home.startApp(clock, null);
        }
        LauncherHost.settle();
        HomeGestures.controller.pause().resume();
        LauncherHost.settle();
        if (hour.equals(Logger2.formatTime("kk", System.currentTimeMillis()))) {
            assertEquals(0, category(library, "Suggestions").getList().indexOf(notes));
        }

        // In a new hour the row's list is refilled on the main thread, where the row reads it.
        LauncherSettings.getInstance().put(R.string.pref_key__last_time_notify_suggestions, "");
        // A copy, so the comparison after the event is against the list as it was, even if the
        // category's list is changed in place.
        List<App> shown = new ArrayList<>(category(library, "Suggestions").getList());
        library.onMessageEvent(new ActionEvent("action_home_resume"));
        // Still equal right after the event, which shows the refill is posted to the main thread
        // rather than done inside onMessageEvent. The idle then runs it, and Clock leads.
        assertEquals(shown, category(library, "Suggestions").getList());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, category(library, "Suggestions").getList().indexOf(clock));
    }

    @Test
    public void searchListsTheAppsFromAToZAndFiltersThem() throws Exception {
        Home home = startHome();
        AppLibrary library = openLibrary(home);
        library.binding.headerLayout.performClick();
        assertEquals(View.VISIBLE, library.binding.searchBar.getVisibility());
        // The search list is filled in the background, so the test waits until it holds every app.
        await(() -> library.searchAdapter.items.size() == AppManager.get().getAllApps().size());
        List<String> all = labels(library.searchAdapter.items);
        List<String> sorted = new ArrayList<>(all);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, all);

        // "ca" matches Calculator and Camera. The exact-list assertion checks both the filter and
        // the A-to-Z order.
        library.binding.searchEdit.setText("ca");
        await(() -> library.searchAdapter.items.size() < all.size());
        assertEquals(Arrays.asList("Calculator", "Camera"), labels(library.searchAdapter.items));
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 of the filtered list is Camera, which launches com.android.camera2.
        library.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("com.android.camera2", startedPackage());
    }

    @Test
    public void fastScrollJumpsToTheFirstAppOfTheLetter() throws Exception {
        Home home = startHome();
        AppLibrary library = openLibrary(home);
        library.binding.headerLayout.performClick();
        FastScrollView index = library.binding.fastScroll;
        await(() -> !index.sectionLetters.isEmpty() && !library.searchAdapter.items.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayoutManager list = (LinearLayoutManager) library.binding.recyclerView.getLayoutManager();
        int firstW = 0;
        // Finds the first item whose first character is "W". If there is none, the loop runs off
        // the end and throws IndexOutOfBoundsException.
        while (!library.searchAdapter.items.get(firstW).getFirstChar().equals("W")) {
            firstW++;
        }
        // Precondition that the first W row starts off screen, so the jump is observable.
        assertTrue(list.findLastVisibleItemPosition() < firstW);

        int letter = index.sectionLetters.indexOf("W");
        // Touches the middle of the letter's band, with the index height split evenly among the
        // letters. For example, letter 3 of 26 in 520 px gives 3.5 × 20 = 70.
        float y = (letter + 0.5f) * index.getHeight() / index.sectionLetters.size();
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN near the left edge is enough to make the jump.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findFirstVisibleItemPosition() <= firstW && firstW <= list.findLastVisibleItemPosition());
    }

    @Test
    public void searchNarrowsAsTypedCancelGoesBackToTheFoldersAndASwipeRightCloses() throws Exception {
        Home home = startHome();
        AppLibrary library = openLibrary(home);
        library.binding.headerLayout.performClick();
        int all = AppManager.get().getAllApps().size();
        await(() -> library.searchAdapter.items.size() == all);

        library.binding.searchEdit.setText("c");
        await(() -> library.searchAdapter.items.size() < all);
        library.binding.searchEdit.setText("cl");
        // "cl" extends "c", so the list narrows further, to Clock alone.
        await(() -> labels(library.searchAdapter.items).equals(Arrays.asList("Clock")));
        // A text that does not extend the last one is looked up among all apps again.
        library.binding.searchEdit.setText("note");
        // Were "note" filtered from the Clock-only result, nothing would match. Notes is found
        // only because the lookup starts over from all apps.
        await(() -> labels(library.searchAdapter.items).equals(Arrays.asList("Notes")));
        library.binding.searchEdit.setText("");
        // Empty text brings back the full list.
        await(() -> library.searchAdapter.items.size() == all);

        library.binding.cancelButton.performClick();
        assertEquals(View.GONE, library.binding.searchBar.getVisibility());
        assertEquals(View.VISIBLE, library.binding.titleBar.getVisibility());
        // Cancel puts the category adapter back on the recycler and hides the fast-scroll index.
        assertTrue(library.binding.recyclerView.getAdapter() instanceof app.home.CategoryAdapter);
        assertEquals(View.GONE, library.binding.fastScroll.getVisibility());

        // Swiped right, the library goes back to the last page.
        drag(library, 20, 300, 280, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, library.getVisibility());
    }

    @Test
    public void panelsStayClosedWhenSwitchedOff() throws Exception {
        Home home = startHome();
        LauncherSettings.getInstance().put(com.bo.ios.launcher.R.string.pref_key__app_library, false);
        // Both switches are turned off after Home has started, so the gestures below show the
        // settings take effect without restarting it.
        LauncherSettings.getInstance().put(com.bo.ios.launcher.R.string.pref_key__search_home, false);
        Desktop desktop = home.views.desktop;
        desktop.setCurrentItem(desktop.pages.size() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        drag(desktop, 280, 300, 20, 300);
        assertEquals(View.GONE, home.views.appLibrary.getVisibility());
        // A null binding shows the library's content was never built.
        assertEquals(null, home.views.appLibrary.binding);
        // A downward drag from y 100 to y 400 leaves the search panel hidden.
        drag(desktop, 150, 100, 150, 400);
        assertEquals(View.GONE, home.views.searchHome.getVisibility());
    }
}
