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
import org.robolectric.shadows.ShadowLog;

import app.grid.CellLayout;
import app.grid.GridLayoutParams;
import app.settings.ItemContainer;
import app.settings.ItemType;

@RunWith(RobolectricTestRunner.class)
public class DragDropTest {

    /** H5: a long press picks the icon up (edit mode), and the drop on a free cell moves it there and saves it. */
    @Test
    public void dragMovesIconToFreeCellAndSavesIt() throws Exception {
        ShadowLog.stream = System.out;
        Home home = HomeFixture.start();
        CellLayout page0 = home.views.desktop.pages.get(0);
        View notes = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        Item item = (Item) notes.getTag();

        HomeFixture.Finger finger = new HomeFixture.Finger(home, HomeFixture.center(notes)).hold(700);
        assertTrue(home.views.itemOptionView.dragging);
        finger.moveTo(HomeFixture.cellCenter(page0, 1, 2));
        assertTrue(home.editMode);
        finger.release();
        HomeFixture.idle();

        View moved = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        assertEquals(1, ((GridLayoutParams) moved.getLayoutParams()).x);
        assertEquals(2, ((GridLayoutParams) moved.getLayoutParams()).y);
        Item saved = HomeFixture.stored(item);
        assertEquals(ItemContainer.Desktop, saved.getLocation());
        assertEquals(0, saved.getPage());
        assertEquals(1, saved.getX());
        assertEquals(2, saved.getY());
    }

    /** H5: dropping an app on the middle of another app makes a folder of the two in that cell. */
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
}
