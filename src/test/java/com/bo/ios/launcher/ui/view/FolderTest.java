package com.bo.ios.launcher.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.home.base.view.EditTextExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.grid.CellLayout;
import app.grid.GridLayoutParams;
import app.settings.ItemContainer;
import app.settings.ItemType;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    /** H4: tapping a folder opens it with its apps; a new name typed in it is saved when it closes. */
    @Test
    public void folderOpensWithItsAppsAndKeepsNewName() throws Exception {
        Home home = HomeFixture.start();
        View tools = HomeFixture.desktopView(home, 0, "Tools");
        Item folder = (Item) tools.getTag();

        tools.performClick();
        HomeFixture.idle();
        FolderView folderView = home.views.folderView;
        assertEquals(View.VISIBLE, folderView.getVisibility());
        CellLayout page = folderView.getCurrentPage();
        assertNotNull(HomeFixture.find(page, HomeFixture.SETTINGS));
        assertNotNull(HomeFixture.find(page, HomeFixture.CLOCK));
        EditTextExt name = (EditTextExt) folderView.binding.nameField;
        assertEquals("Tools", name.getText().toString());

        name.setText("Work");
        folderView.performClick();
        HomeFixture.idle();
        assertEquals(View.GONE, folderView.getVisibility());
        assertEquals("Work", HomeFixture.stored(folder).getLabel());
    }

    /** H4/H5: an app dragged out of an open folder lands on the desktop; the folder left with one app gives way to it. */
    @Test
    public void dragOutOfFolderPlacesAppOnDesktop() throws Exception {
        Home home = HomeFixture.start();
        CellLayout page0 = home.views.desktop.pages.get(0);
        View tools = HomeFixture.desktopView(home, 0, "Tools");
        Item folder = (Item) tools.getTag();
        tools.performClick();
        HomeFixture.idle();
        View settings = HomeFixture.find(home.views.folderView.getCurrentPage(), HomeFixture.SETTINGS);
        Item settingsItem = (Item) settings.getTag();

        View pager = (View) home.views.folderView.binding.viewPager;
        int[] box = new int[2];
        pager.getLocationInWindow(box);

        // out of the folder's box first: the folder closes and the desktop shows again
        HomeFixture.Finger finger = new HomeFixture.Finger(home, HomeFixture.center(settings)).hold(700)
                .moveTo(new float[]{box[0] + pager.getWidth() / 2f, box[1] + pager.getHeight() + 10});
        finger.hold(500).moveTo(HomeFixture.cellCenter(page0, 3, 3)).release();
        HomeFixture.idle();

        assertEquals(View.GONE, home.views.folderView.getVisibility());
        Item saved = HomeFixture.stored(settingsItem);
        assertEquals(ItemContainer.Desktop, saved.getLocation());
        assertEquals(3, saved.getX());
        assertEquals(3, saved.getY());
        // the clock app is all that was left in the folder: it takes the folder's cell
        assertNull(HomeFixture.stored(folder));
        View clock = HomeFixture.desktopView(home, 0, HomeFixture.CLOCK);
        assertEquals(3, ((GridLayoutParams) clock.getLayoutParams()).x);
        assertEquals(ItemType.APP, ((Item) clock.getTag()).getType());
    }
}
