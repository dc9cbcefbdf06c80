/*
 * Drives the home screen's icon editor from end to end under Robolectric. Each test long-presses
 * the Notes icon and taps the Edit row through PopupMenuTest's helpers, then works the editor
 * overlay that Home keeps in views.overlayHome. openEditor returns that overlay once it is
 * visible. choose opens the icon chooser by tapping the overlay's icon, then picks an option from
 * DragHelper's popup by view id. Picker answers are fed back with Robolectric's receiveResult on
 * the intent that was started, and each case taps confirm before checking what was saved.
 */
package com.bo.ios.launcher.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.SelectAppActivity;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.grid.BadgeItemView;
import app.launcher.util.LauncherUtils;
import drag.DragHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayEditorTest {

    /** H8: "Edit" opens the editor over the overlay; a new name saved there shows on the icon and is stored. */
    @Test
    public void editorRenamesIcon() throws Exception {
        Home home = HomeFixture.start();
        View notes = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        Item item = (Item) notes.getTag();
        OverlayHome overlay = openEditor(home, notes);
        // The editor opens already filled in: the input holds the item's current label and the
        // title mentions it, so a rename starts from the old name.
        assertEquals(item.getLabel(), ((EditTextExt) overlay.binding.input).getText().toString());
        assertTrue(((TextViewExt) overlay.binding.title).getText().toString().contains(item.getLabel()));

        ((EditTextExt) overlay.binding.input).setText("Diary");
        ((TextViewExt) overlay.binding.confirm).performClick();
        HomeFixture.idle();

        // Both the stored item and a view looked up again on page 0 must carry the new label, and
        // the overlay turning GONE shows that confirm also closed the editor.
        assertEquals("Diary", HomeFixture.stored(item).getLabel());
        assertEquals("Diary", ((BadgeItemView) HomeFixture.desktopView(home, 0, HomeFixture.NOTES)).getLabel());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /** H8: an icon taken from another app, the camera or the gallery, or reset to the app's own, is saved as the app's icon. */
    @Test
    public void chosenIconIsSavedForTheApp() throws Exception {
        Home home = HomeFixture.start();
        // The saved icon is expected under files/icons, named from the Notes package, an
        // underscore and its launcher activity class, with a .png ending; every case below checks
        // this one file.
        File icon = new File(home.getFilesDir(), "icons/" + HomeFixture.NOTES + "_com.example.notes.MainActivity.png");

        // another app's icon: the app picker answers with the app
        OverlayHome overlay = openEditor(home, HomeFixture.desktopView(home, 0, HomeFixture.NOTES));
        choose(home, overlay, R.id.rlApp);
        Intent pick = HomeFixture.lastStarted();
        assertEquals(SelectAppActivity.class.getName(), pick.getComponent().getClassName());
        // The app picker's answer names the other app through the packageName and className
        // extras; the editor stays open afterwards, so active is still true until confirm is
        // tapped.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("packageName", HomeFixture.CHROME).putExtra("className", "com.google.android.apps.chrome.Main"));
        assertTrue(overlay.active);
        ((TextViewExt) overlay.binding.confirm).performClick();
        HomeFixture.idle();
        assertTrue(icon.exists());

        // a photo from the camera
        icon.delete();
        overlay = openEditor(home, HomeFixture.desktopView(home, 0, HomeFixture.NOTES));
        choose(home, overlay, R.id.rlTake);
        Intent capture = HomeFixture.lastStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The camera result carries its picture as a Bitmap in the data extra, the way
        // ACTION_IMAGE_CAPTURE hands back a thumbnail.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        HomeFixture.idle();
        assertTrue(overlay.active);
        ((TextViewExt) overlay.binding.confirm).performClick();
        HomeFixture.idle();
        assertTrue(icon.exists());

        // a picture from the gallery
        icon.delete();
        // The gallery answer needs a real image behind its uri, so the blue photo is written as a
        // PNG into the files directory and passed back as a file uri.
        File picture = new File(home.getFilesDir(), "picture.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        overlay = openEditor(home, HomeFixture.desktopView(home, 0, HomeFixture.NOTES));
        choose(home, overlay, R.id.rlFile);
        Intent gallery = HomeFixture.lastStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        HomeFixture.idle();
        assertTrue(overlay.active);
        ((TextViewExt) overlay.binding.confirm).performClick();
        HomeFixture.idle();
        assertTrue(icon.exists());

        // back to the app's own icon
        icon.delete();
        overlay = openEditor(home, HomeFixture.desktopView(home, 0, HomeFixture.NOTES));
        // Going back to the app's own icon starts no picker, yet confirm still writes the icon
        // file.
        choose(home, overlay, R.id.rlDefault);
        assertTrue(overlay.active);
        ((TextViewExt) overlay.binding.confirm).performClick();
        HomeFixture.idle();
        assertTrue(icon.exists());
    }

    /** H8: an icon chosen in the editor shows on the desktop, and the editor opens again over it. */
    @Test
    public void chosenIconShowsOnTheDesktop() throws Exception {
        Home home = HomeFixture.start();
        OverlayHome overlay = openEditor(home, HomeFixture.desktopView(home, 0, HomeFixture.NOTES));
        choose(home, overlay, R.id.rlTake);
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Intent capture = HomeFixture.lastStarted();
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        HomeFixture.idle();
        ((TextViewExt) overlay.binding.confirm).performClick();
        HomeFixture.idle();

        BadgeItemView notes = (BadgeItemView) HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        Bitmap shown = LauncherUtils.drawableToBitmap(notes.getIcon());
        // The middle pixel of the drawn icon must be the photo's blue, which shows that the
        // desktop view now draws the chosen picture rather than the app's own icon.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // Opening the editor again over the changed icon must still bring up the overlay, which
        // openEditor asserts.
        openEditor(home, notes);
    }

    /**
     * Long-presses the view, taps the Edit row of its menu and returns Home's overlay, failing
     * unless the overlay is visible.
     */
    static OverlayHome openEditor(Home home, View view) throws Exception {
        PopupMenuTest.longPress(home, view);
        PopupMenuTest.row(home, R.string.popup_item_title_edit).performClick();
        HomeFixture.idle();
        OverlayHome overlay = home.views.overlayHome;
        assertEquals(View.VISIBLE, overlay.getVisibility());
        return overlay;
    }

    /**
     * Tapping the overlay's icon opens DragHelper's popup window; choice is the id of one of its
     * rows, such as rlApp, rlTake, rlFile or rlDefault.
     */
    static void choose(Home home, OverlayHome overlay, int choice) throws Exception {
        ((ImageView) overlay.binding.icon).performClick();
        HomeFixture.idle();
        DragHelper.popupWindow.getContentView().findViewById(choice).performClick();
        HomeFixture.idle();
    }
}
