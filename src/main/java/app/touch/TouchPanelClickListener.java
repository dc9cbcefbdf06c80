/*
 * Handles clicks in the touch panel. Mode 0 closes the panel, modes 1 and 3 select the favorite
 * and default tabs, mode 2 handles the favorite tab's click and any other mode the default tab's.
 */
package app.touch;

import android.view.View;

public final class TouchPanelClickListener implements View.OnClickListener {


    public final int mode;
    public final TouchPanel panel;

    public TouchPanelClickListener(TouchPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                panel.close();
                break;
            case 1:
                panel.selectTab(panel.binding.tabFavorite, panel.binding.pageFavorite);
                break;
            case 2:
                // The flag is cleared before refresh, so each needsRefresh request triggers at
                // most one refresh.
                if (panel.needsRefresh) {
                    panel.needsRefresh = false;
                    panel.refresh();
                }
                panel.onTabClick(panel.binding.tabFavorite);
                break;
            case 3:
                panel.selectTab(panel.binding.tabDefault, panel.binding.pageDefault);
                break;
            default:
                panel.onTabClick(panel.binding.tabDefault);
                break;
        }
    }
}
