/*
 * Holds the delayed actions posted on the floating button and cancelled with removeCallbacks. Mode
 * 0 dims the button, mode 1 runs the single-tap action, and any other mode runs the long-press
 * action.
 */
package app.touch;

import com.bo.ios.launcher.service.AccessibilityServiceExt;

import app.settings.LauncherSettings;
import logging.Logger2;

public final class TouchButtonTask implements Runnable {

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                Logger2.debug("runnableDim");
                // The idle opacity is a percentage, so 40 gives alpha 0.4. setListener(null) drops
                // the end listener that show may have left on the view's animator.
                button.animate().alpha((float) LauncherSettings.getInstance().getIdleOpacity() / 100f).setListener(null).start();
                break;
            case 1:
                Logger2.debug("single-tap touch button");
                AccessibilityServiceExt.instance.performAction(LauncherSettings.getInstance().getTouchAction(TapAction.SINGLE_TAP));
                break;
            default:
                Logger2.debug("long press touch button");
                // Marks the gesture as used, so the later release skips tap handling.
                this.button.dragging = true;
                AccessibilityServiceExt.instance.performAction(LauncherSettings.getInstance().getTouchAction(TapAction.LONG_PRESS));
                break;
        }
    }

    public final FloatingTouchButton button;
    public final int mode;

    public TouchButtonTask(FloatingTouchButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

}
