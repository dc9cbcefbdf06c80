/*
 * Routes clicks on AppLibrary controls by type: 0 and 1 both hide the overlay, 2 opens search, 3
 * empties the search field, and any other value closes search.
 */
package app.ui.callbacks;

import android.view.View;

import com.bo.ios.launcher.ui.view.AppLibrary;
import com.home.base.view.EditTextExt;

public final class AppLibraryClickListener implements View.OnClickListener {
    public final int type;
    public final AppLibrary appLibrary;

    public AppLibraryClickListener(AppLibrary appLibrary, int type) {
        this.type = type;
        this.appLibrary = appLibrary;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    int state = AppLibrary.DEFAULT_INDEX;
                    this.appLibrary.hideOverlay();
                    return;
                }
            case 1:
                {
                    int state = AppLibrary.DEFAULT_INDEX;
                    this.appLibrary.hideOverlay();
                    return;
                }
            case 2:
                {
                    int state = AppLibrary.DEFAULT_INDEX;
                    // Every branch delegates to AppLibrary, so the open, close and hide logic
                    // lives there and the listener holds no state beyond type.
                    this.appLibrary.openSearch();
                    return;
                }
            // Only the text is reset and search stays open, unlike the default type, which calls
            // closeSearch.
            case 3:
                ((EditTextExt) this.appLibrary.binding.searchEdit).setText("");
                return;
            default:
                {
                    int state = AppLibrary.DEFAULT_INDEX;
                    this.appLibrary.closeSearch();
                    return;
                }
        }
    }
}
