/*
 * Shared click handler for many home-screen controls, with the id given at construction selecting
 * the action. The camera, image-picker and app-picker actions first call DragHelper.hide(false)
 * and then launch another screen. Action 8 restores an overlay item's default icon, 13 hides the
 * search view, and 14 enters edit mode. Ids 19 to 28, and any id above them, pass a fixed action
 * number to the accessibility service instance.
 */
package app.eltafen;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.ui.activity.ConfirmPinActivity;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.SelectAppActivity;
import com.bo.ios.launcher.ui.activity.ios.WallpapersActivity;
import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsBackup;
import com.bo.ios.launcher.ui.view.AppLibrary;
import com.bo.ios.launcher.ui.view.FolderView;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.bo.ios.launcher.ui.view.SearchHome;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bo.ios.launcher.ui.view.floating.TouchPanelChild;

import drag.DragHelper;
import tasks.PendingRequest;
import app.touch.HelpOverlayView;
import app.touch.TouchPanel;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Fixed per listener instance; one listener class serves all the controls, told apart only by
     * this value.
     */
    public final int id;

    public HomeClickListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0: {
                int x = ConfirmPinActivity.NO_FLAGS;
                return;
            }
            case 1: {
                int x = WallpapersActivity.initialTab;
                return;
            }
            case 2: {
                int x = WallpapersDetailActivity.defaultType;
                return;
            }
            case 3: {
                int x = WallpapersDetailActivity.defaultType;
                return;
            }
            case 4: {
                int x = SettingsBackup.defaultValue;
                return;
            }
            case 5: {
                DragHelper.hide(false);
                // resolveActivity returns null when no installed app can take a photo, and the
                // launch is skipped then, because startActivityForResult would otherwise throw
                // ActivityNotFoundException.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(Home.current.getPackageManager()) != null) {
                    // The captured photo is delivered back to Home's activity result with request
                    // code 1238.
                    Home.current.startActivityForResult(takePictureIntent, 1238);
                }
                return;
            }
            case 6: {
                DragHelper.hide(false);
                PendingRequest.resultLauncher.launch("image/*");
                return;
            }
            case 7: {
                DragHelper.hide(false);
                Intent i = new Intent(Home.current, SelectAppActivity.class);
                // The "home" extra set to true is read by SelectAppActivity; the chosen app
                // returns to Home under request code 1240.
                i.putExtra("home", true);
                Home.current.startActivityForResult(i, 1240);
                return;
            }
            case 8: {
                DragHelper.hide(false);
                OverlayHome overlayHome = (OverlayHome) Home.current.views.listenerSetTwo;
                // The overlay is marked active even when findApp finds no app; in that case only
                // the icon reset is skipped.
                overlayHome.active = true;
                App app = AppManager.get().findApp(overlayHome.item);
                if (app != null) {
                    // The default icon is kept in backupDrawable and also shown in the overlay's
                    // icon view, each taken from its own getIconAppDefault(true) call.
                    overlayHome.backupDrawable = app.getIconAppDefault(true);
                    ((ImageView) overlayHome.binding.icon).setImageDrawable(app.getIconAppDefault(true));
                }
                return;
            }
            case 9: {
                int x = AppLibrary.DEFAULT_INDEX;
                return;
            }
            case 10: {
                int x = FolderView.DEFAULT_STATE;
                return;
            }
            case 11: {
                int x = OverlayHome.DEFAULT_VALUE;
                return;
            }
            case 12: {
                int x = SearchHome.NONE;
                return;
            }
            case 13: {
                int x = SearchHome.NONE;
                app.transformer.BasePageTransformer.hideSearchHome();
                return;
            }
            case 14: {
                int x = SlideMenu.DEFAULT_STATE;
                // Edit mode is entered only when a Home activity currently exists; otherwise the
                // click is ignored.
                if (Home.current != null) {
                    Home.current.enterEditMode();
                    return;
                }
                return;
            }
            case 15: {
                int x = HelpOverlayView.INITIAL_STATE;
                return;
            }
            case 16: {
                int x = TouchPanel.DEFAULT_STATE;
                return;
            }
            case 17: {
                int x = TouchPanel.DEFAULT_STATE;
                return;
            }
            case 18: {
                int x = TouchPanel.DEFAULT_STATE;
                return;
            }
            case 19: {
                int x = TouchPanelChild.DEFAULT_STATE;
                // This and each following case read AccessibilityServiceExt.instance without a
                // null check, so they need the service to be connected before the control is
                // clicked.
                AccessibilityServiceExt.instance.performAction(6);
                return;
            }
            case 20: {
                int x = TouchPanelChild.DEFAULT_STATE;
                AccessibilityServiceExt.instance.performAction(14);
                return;
            }
            case 21: {
                int x = TouchPanelChild.DEFAULT_STATE;
                AccessibilityServiceExt.instance.performAction(8);
                return;
            }
            case 22: {
                int x = TouchPanelChild.DEFAULT_STATE;
                AccessibilityServiceExt.instance.performAction(9);
                return;
            }
            case 23: {
                int x = TouchPanelChild.DEFAULT_STATE;
                AccessibilityServiceExt.instance.performAction(7);
                return;
            }
            case 24: {
                int x = TouchPanelChild.DEFAULT_STATE;
                AccessibilityServiceExt.instance.performAction(10);
                return;
            }
            case 25: {
                int x = TouchPanelChild.DEFAULT_STATE;
                AccessibilityServiceExt.instance.performAction(11);
                return;
            }
            case 26: {
                int x = TouchPanelChild.DEFAULT_STATE;
                AccessibilityServiceExt.instance.performAction(16);
                return;
            }
            case 27: {
                int x = TouchPanelChild.DEFAULT_STATE;
                AccessibilityServiceExt.instance.performAction(15);
                return;
            }
            case 28: {
                int x = TouchPanelChild.DEFAULT_STATE;
                AccessibilityServiceExt.instance.performAction(12);
                return;
            }
            default: {
                int x = TouchPanelChild.DEFAULT_STATE;
                AccessibilityServiceExt.instance.performAction(13);
            }
        }
    }
}
