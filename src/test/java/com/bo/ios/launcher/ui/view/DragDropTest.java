package com.bo.ios.launcher.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.grid.CellLayout;
import app.grid.GridLayoutParams;
import app.settings.ItemContainer;
import app.settings.ItemType;

@RunWith(RobolectricTestRunner.class)
public class DragDropTest {

    /** H5: a long press picks the icon up (edit mode), and the drop on a free cell moves it there and saves it. */
    @Test
    public void dragMovesIconToFreeCellAndSavesIt() throws Exception {
        Home home = HomeFixture.start();
        CellLayout page0 = home.views.desktop.pages.get(0);
        View notes = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        Item item = (Item) notes.getTag();

        HomeFixture.Finger finger = new HomeFixture.Finger(home, HomeFixture.center(notes)).hold(700);
        assertTrue(home.views.itemOptionView.dragging);
        finger.moveTo(HomeFixture.cellCenter(page0, 3, 3));
        assertTrue(home.editMode);
        finger.release();
        HomeFixture.idle();

        View moved = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        assertEquals(3, ((GridLayoutParams) moved.getLayoutParams()).x);
        assertEquals(3, ((GridLayoutParams) moved.getLayoutParams()).y);
        Item saved = HomeFixture.stored(item);
        assertEquals(ItemContainer.Desktop, saved.getLocation());
        assertEquals(0, saved.getPage());
        assertEquals(3, saved.getX());
        assertEquals(3, saved.getY());
    }

    /** H5: a widget held for a moment is picked up like an icon and dropped over free cells keeps its 2 x 2 size. */
    @Test
    public void dragMovesWidget() throws Exception {
        Home home = HomeFixture.start();
        CellLayout page0 = home.views.desktop.pages.get(0);
        View battery = page0.getCellViewAt(new android.graphics.Point(0, 2));
        Item item = (Item) battery.getTag();

        new HomeFixture.Finger(home, HomeFixture.center(battery)).hold(1100)
                .moveTo(HomeFixture.cellCenter(page0, 2, 2)).release();
        HomeFixture.idle();

        Item saved = HomeFixture.stored(item);
        assertEquals(2, saved.getX());
        assertEquals(2, saved.getY());
        assertEquals(2, saved.getSpanX());
        View moved = page0.getCellViewAt(new android.graphics.Point(3, 3));
        assertEquals(item, moved.getTag());
        assertNull(page0.getCellViewAt(new android.graphics.Point(0, 2)));
    }

    /** H5/H11: on the widgets page (a swipe right from page 0) a widget dropped beside it lands where it covers the cell under the finger. */
    @Test
    public void dragWidgetOnWidgetsPage() throws Exception {
        Home home = HomeFixture.start();
        CellLayout page0 = home.views.desktop.pages.get(0);
        HomeFixture.Finger swipe = new HomeFixture.Finger(home, HomeFixture.cellCenter(page0, 2, 4));
        swipe.moveTo(new float[]{swipe.x + 200, swipe.y}).release();
        HomeFixture.idle();
        SlideMenu menu = home.views.slideMenu;
        assertEquals(View.VISIBLE, menu.getVisibility());
        CellLayout cells = menu.homeBinding.cellContainer;
        View calendar = cells.getCellViewAt(new android.graphics.Point(0, 0));
        Item item = (Item) calendar.getTag();

        new HomeFixture.Finger(home, HomeFixture.center(calendar)).hold(1100)
                .moveTo(HomeFixture.cellCenter(cells, 3, 1)).hold(200).release();
        HomeFixture.idle();

        Item saved = HomeFixture.stored(item);
        assertEquals(ItemContainer.SM, saved.getLocation());
        assertEquals(2, saved.getX());
        assertEquals(0, saved.getY());
        assertEquals(item, cells.getCellViewAt(new android.graphics.Point(3, 1)).getTag());
        assertNull(cells.getCellViewAt(new android.graphics.Point(0, 0)));
    }

    /** H5: dropping an app on the middle of another app makes a folder of the two in that cell, on the desktop and in the dock. */
    @Test
    public void dropOnIconCreatesFolder() throws Exception {
        Home home = HomeFixture.start();
        CellLayout page0 = home.views.desktop.pages.get(0);
        View camera = HomeFixture.desktopView(home, 0, HomeFixture.CAMERA);
        Item cameraItem = (Item) camera.getTag();

        new HomeFixture.Finger(home, HomeFixture.center(camera)).hold(700)
                .moveTo(HomeFixture.cellCenter(page0, 1, 0)).release();
        HomeFixture.idle();

        View folderView = page0.getCellViewAt(new android.graphics.Point(1, 0));
        Item folder = (Item) folderView.getTag();
        assertEquals(ItemType.FOLDER, folder.getType());
        assertNull(HomeFixture.desktopView(home, 0, HomeFixture.CAMERA));
        Item saved = HomeFixture.stored(folder);
        assertEquals(ItemContainer.Desktop, saved.getLocation());
        assertEquals(1, saved.getX());
        assertEquals(2, saved.getChildItems().size());
        assertEquals(ItemContainer.Folder, HomeFixture.stored(cameraItem).getLocation());

        // the same in the dock
        Dock dock = home.views.dock;
        View messages = HomeFixture.find(dock, HomeFixture.MESSAGES);
        new HomeFixture.Finger(home, HomeFixture.center(messages)).hold(700)
                .moveTo(HomeFixture.cellCenter(dock, 0, 0)).release();
        HomeFixture.idle();
        Item dockFolder = (Item) dock.getCellViewAt(new android.graphics.Point(0, 0)).getTag();
        assertEquals(ItemType.FOLDER, dockFolder.getType());
        assertEquals(ItemContainer.Dock, HomeFixture.stored(dockFolder).getLocation());
        assertEquals(2, HomeFixture.stored(dockFolder).getChildItems().size());
        assertEquals(1, dock.getAllCells().size());
    }

    /** H5: an icon dragged from the desktop onto a free dock cell lands in the dock and is saved there. */
    @Test
    public void dragToDockSavesDockCell() throws Exception {
        Home home = HomeFixture.start();
        View notes = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        Item item = (Item) notes.getTag();

        new HomeFixture.Finger(home, HomeFixture.center(notes)).hold(700)
                .moveTo(HomeFixture.cellCenter(home.views.dock, 2, 0)).release();
        HomeFixture.idle();

        assertNotNull(HomeFixture.find(home.views.dock, HomeFixture.NOTES));
        assertNull(HomeFixture.desktopView(home, 0, HomeFixture.NOTES));
        Item saved = HomeFixture.stored(item);
        assertEquals(ItemContainer.Dock, saved.getLocation());
        assertEquals(2, saved.getX());
    }

    /** H5: holding a dragged icon on the right edge turns to the next page; the drop there saves that page. */
    @Test
    public void holdingOnRightEdgeTurnsPage() throws Exception {
        Home home = HomeFixture.start();
        Desktop desktop = home.views.desktop;
        View notes = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        Item item = (Item) notes.getTag();
        View edge = home.findViewById(com.bo.ios.launcher.R.id.rightDragHandle);
        float[] onEdge = HomeFixture.center(edge);

        HomeFixture.Finger finger = new HomeFixture.Finger(home, HomeFixture.center(notes)).hold(700).moveTo(onEdge);
        finger.moveTo(new float[]{onEdge[0] + 1, onEdge[1]}).hold(1300);
        assertEquals(1, desktop.getCurrentItem());
        CellLayout page1 = desktop.pages.get(1);
        android.graphics.Point free = page1.findFreeSpot(1, 1);
        // where that cell shows once the pager has scrolled page 1 in
        float[] cell = HomeFixture.cellCenter(page1, free.x, free.y);
        finger.moveTo(new float[]{cell[0] - page1.getLeft() + desktop.getScrollX(), cell[1]}).release();
        HomeFixture.idle();

        Item saved = HomeFixture.stored(item);
        assertEquals(1, saved.getPage());
        assertEquals(free.x, saved.getX());
        assertEquals(free.y, saved.getY());
        assertNull(HomeFixture.desktopView(home, 0, HomeFixture.NOTES));
    }

    /** H5: held on the left edge of an icon, the dragged one makes room there: the icons before it close the gap. */
    @Test
    public void holdOnIconEdgeShiftsIconsIntoGap() throws Exception {
        Home home = HomeFixture.start();
        CellLayout page0 = home.views.desktop.pages.get(0);
        View notes = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        Item notesItem = (Item) notes.getTag();
        Item chromeItem = (Item) HomeFixture.desktopView(home, 0, HomeFixture.CHROME).getTag();
        Item cameraItem = (Item) HomeFixture.desktopView(home, 0, HomeFixture.CAMERA).getTag();
        android.graphics.Rect camera = page0.cellBounds[2][0];
        float[] cameraLeftEdge = HomeFixture.cellCenter(page0, 2, 0);
        cameraLeftEdge[0] -= camera.width() * 3 / 8f;

        HomeFixture.Finger finger = new HomeFixture.Finger(home, HomeFixture.center(notes)).hold(700).moveTo(cameraLeftEdge);
        // the grid shifts at most once in 600 ms of wall-clock time: the shift on the way (Chrome) came first
        finger.rest(650).moveTo(new float[]{cameraLeftEdge[0] + 1, cameraLeftEdge[1]}).hold(500).release();
        HomeFixture.idle();

        assertEquals(0, HomeFixture.stored(chromeItem).getX());
        assertEquals(1, HomeFixture.stored(cameraItem).getX());
        assertEquals(2, HomeFixture.stored(notesItem).getX());
        assertEquals(0, ((GridLayoutParams) HomeFixture.desktopView(home, 0, HomeFixture.CHROME).getLayoutParams()).x);
        assertEquals(2, ((GridLayoutParams) HomeFixture.desktopView(home, 0, HomeFixture.NOTES).getLayoutParams()).x);

        // Toward the folder at (3,0) nothing moves once the first free cell (0,1) lies past it.
        Item mapsItem = Item.newAppItem(HomeFixture.app("com.google.android.apps.maps"), false);
        mapsItem.setPage(0);
        mapsItem.setX(1);
        mapsItem.setY(1);
        assertTrue(home.views.desktop.addItemView(mapsItem));
        page0.compactCells(false, new android.graphics.Point(3, 0));
        assertEquals(1, mapsItem.getX());
    }

    /** H5/H6: the page added when a drag reaches the right edge of the last page goes again on Done if it stayed empty. */
    @Test
    public void emptyPageAddedByDragGoesOnDone() throws Exception {
        Home home = HomeFixture.start();
        Desktop desktop = home.views.desktop;
        int pages = desktop.pages.size();
        View notes = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        Item item = (Item) notes.getTag();
        float[] onEdge = HomeFixture.center(home.findViewById(com.bo.ios.launcher.R.id.rightDragHandle));

        HomeFixture.Finger finger = new HomeFixture.Finger(home, HomeFixture.center(notes)).hold(700).moveTo(onEdge);
        finger.moveTo(new float[]{onEdge[0] + 1, onEdge[1]}).hold(2300);
        assertEquals(pages, desktop.getCurrentItem());
        assertEquals(pages + 1, desktop.pages.size());
        finger.moveTo(HomeFixture.cellCenter(home.views.dock, 3, 0)).release();
        HomeFixture.idle();
        assertEquals(ItemContainer.Dock, HomeFixture.stored(item).getLocation());

        home.findViewById(com.bo.ios.launcher.R.id.editTvDone).performClick();
        HomeFixture.idle();
        assertEquals(pages, desktop.pages.size());
    }
}
