/*
 * Turns a long press into edit mode on the current Home. Every type does the same, and
 * DesktopPagerAdapter attaches type 0 to each desktop page.
 */
package app.ui.callbacks;

import android.view.View;

import com.bo.ios.launcher.ui.activity.Home;

public final class HomeLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object tag;

    public HomeLongClickListener(int i, Object obj) {
        this.type = i;
        this.tag = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                {
                    Home home = Home.current;
                    // With no current Home nothing happens, yet the long click is still reported
                    // as handled.
                    if (home != null) {
                        home.enterEditMode();
                    }
                    // Returning true consumes the event, so no click follows the long press.
                    return true;
                }
            case 1:
                {
                    Home home = Home.current;
                    if (home != null) {
                        home.enterEditMode();
                    }
                    return true;
                }
            default:
                {
                    Home home = Home.current;
                    if (home != null) {
                        home.enterEditMode();
                    }
                    return true;
                }
        }
    }
}
