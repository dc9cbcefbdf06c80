/*
 * Starts the panel's grow-from-button entry. The container jumps to the target point, scaled so
 * its width matches the button size, then animates back to its laid-out position at full scale and
 * full alpha. TouchPanelAnimListener takes over at the start and end.
 */
package app.touch;

import com.bo.ios.launcher.R;

public final class TouchPanelEnterRunnable implements Runnable {

    public final boolean showFavoriteHelp;
    public final boolean showDefaultHelp;
    public final float targetX;
    public final float targetY;
    public final TouchPanel panel;

    public TouchPanelEnterRunnable(float targetX, float targetY, TouchPanel panel, boolean showFavoriteHelp, boolean showDefaultHelp) {
        this.panel = panel;
        this.targetX = targetX;
        this.targetY = targetY;
        this.showFavoriteHelp = showFavoriteHelp;
        this.showDefaultHelp = showDefaultHelp;
    }

    @Override
    public final void run() {
        // With the pivot at the top-left, scaling keeps that corner at the x and y set below.
        panel.binding.container.setPivotX(0.0f);
        panel.binding.container.setPivotY(0.0f);
        // The current position is read before the jump; it is the final position the animation
        // returns to.
        float posX = panel.binding.container.getX();
        float posY = panel.binding.container.getY();
        panel.binding.container.setX(targetX);
        panel.binding.container.setY(targetY);
        // Example: a container 600 px wide with a 60 px button gives a scale of 0.1. The container
        // must already be measured, because a width of 0 would give an infinite scale.
        float scale = panel.getResources().getDimension(R.dimen.touch_button_size) / panel.binding.container.getWidth();

        panel.binding.container.setScaleX(scale);
        panel.binding.container.setScaleY(scale);


        panel.binding.container.animate().alpha(1.0f).x(posX).y(posY).scaleX(1.0f).scaleY(1.0f).setListener(new TouchPanelAnimListener(posX, posY, panel, showFavoriteHelp, showDefaultHelp)).start();
    }
}
