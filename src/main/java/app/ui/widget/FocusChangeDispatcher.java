/*
 * Handles focus changes in one of two ways, chosen by kind. Kind 0 relays a child's focus change
 * to the SearchView's own focus listener, reporting the SearchView as the view. Any other kind
 * drives the search box of the weather list settings screen.
 */
package app.ui.widget;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.launcher.util.LauncherUtils;

import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * The constructor takes the target first and the kind second.
     */
    public FocusChangeDispatcher(KeyEvent.Callback searchPlateView, int kind) {
        this.kind = kind;
        this.target = searchPlateView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                SearchView searchView = (SearchView) target;
                // When the SearchView has no focus listener set, the change is dropped.
                if (searchView.getOnFocusChangeListener() != null) {
                    searchView.getOnFocusChangeListener().onFocusChange(searchView, hasFocus);
                }
                break;
            default:
                SettingsWeatherList context1 = (SettingsWeatherList) target;
                // Gaining focus only shows the cancel text. Losing focus clears the query, hides
                // the cancel text and closes the keyboard.
                if (hasFocus) {
                    ((TextViewExt) context1.binding.cancelText).setVisibility(View.VISIBLE);
                    return;
                }
                ((EditTextExt) context1.binding.searchInput).setText("");
                ((TextViewExt) context1.binding.cancelText).setVisibility(View.GONE);
                LauncherUtils.hideKeyboard(context1, (EditTextExt) context1.binding.searchInput);
                break;
        }
    }
}
