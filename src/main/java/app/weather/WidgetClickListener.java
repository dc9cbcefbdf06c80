/*
 * Handles taps on widget views according to a fixed action code. Codes 0, 1 and 2 all ask for
 * location permission for weather with request code 12350 on the current Home. Code 3 leaves edit
 * mode, closes the folder and opens the widget picker, code 4 only leaves edit mode, and any other
 * code does nothing.
 */
package app.weather;

import android.view.View;

import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.FolderView;

public final class WidgetClickListener implements View.OnClickListener {
    public final int action;

    public WidgetClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                PermissionManager.locationWeatherRequest(Home.current, 12350);
                break;

            case 1:
                PermissionManager.locationWeatherRequest(Home.current, 12350);
                break;

            case 2:
                PermissionManager.locationWeatherRequest(Home.current, 12350);
                break;

            case 3:
                if (Home.current != null) {
                    Home.current.exitEditMode();
                    ((FolderView) Home.current.views.folder).close();
                }
                // Both replace fields are cleared before pickWidget, so the picker starts without
                // an item or view left over from an earlier replace.
                WidgetManager.get().replaceItem = null;
                WidgetManager.get().replaceView = null;
                WidgetManager.get().pickWidget();
                break;

            case 4:
                if (Home.current != null) {
                    Home.current.exitEditMode();
                }
                break;

            default:
                break;
        }
    }
}
