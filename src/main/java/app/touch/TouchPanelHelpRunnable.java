/*
 * Computes the screen point for the favorite help header and asks the service to show it. The
 * point starts at the container's final position and shifts left by half the header width. It then
 * moves to the centre of the first favorite item. Example: offsetX=100, header width 200, padding
 * 16 and child width 80 give 100-100+16+40=56.
 */
package app.touch;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.AccessibilityServiceExt;

public final class TouchPanelHelpRunnable implements Runnable {

    public final TouchPanelAnimListener listener;
    public final float offsetX;
    public final float offsetY;

    public TouchPanelHelpRunnable(TouchPanelAnimListener listener, float offsetX, float offsetY) {
        this.listener = listener;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void run() {

        float[] pos = new float[2];

        TouchPanel panel = listener.panel;

        pos[0] = offsetX - (panel.getContext().getResources().getDimension(R.dimen.help_floating_header_width) / 2.0f);
        pos[1] = offsetY;

        pos[0] = pos[0] + panel.getContext().getResources().getDimension(R.dimen.touch_panel_favorite_padding_lr) + (panel.binding.child1.getWidth() / 2.0f);
        // Vertically, the point moves down by the top padding plus half the icon size, which lands
        // on the icon's centre.
        pos[1] = pos[1] + panel.getContext().getResources().getDimension(R.dimen.touch_panel_favorite_padding_top) + (panel.getContext().getResources().getDimension(R.dimen.touch_panel_child_ic_size) / 2.0f);

        AccessibilityServiceExt.instance.showHelpHeader(panel.getContext().getString(R.string.help_edit_touch_panel_favorite_title), panel.getContext().getString(R.string.help_edit_touch_panel_favorite_msg), pos, true, R.string.pref_key__help_touch_panel_favorite);
    }

}
