package tasks;

import android.hardware.display.DisplayManager;
import android.view.View;

import com.bo.ios.launcher.ui.activity.RenewBlurBackgroundActivity;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockUV;

/**
 * Work posted to a view or handler once the views it touches are laid out. The kind picks what it
 * does with target and value.
 */
public final class WeatherBlockPostTask implements Runnable {
    /**
     * The UV scale runs from 0 to 11; higher indexes sit at its end.
     */
    private static final int UV_INDEX_MAX = 11;

    public final Object target;
    public final int value;
    public final int kind;

    public WeatherBlockPostTask(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // The capture starts after the touch button has been hidden: the screen is mirrored
                // into the image reader at the screen size and density (value).
                RenewBlurBackgroundActivity activity = (RenewBlurBackgroundActivity) target;
                activity.virtualDisplay = activity.mediaProjection.createVirtualDisplay("renew-blur-capture",
                        activity.imageWidth, activity.imageHeight, value,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, activity.imageReader.getSurface(),
                        null, activity.handler);
                return;
            }
            case 3: {
                // The background just loaded (value) is the placeholder of the next one, so a page
                // change fades from the old picture to the new.
                WeatherActivity activity = (WeatherActivity) target;
                activity.defaultBackground = value;
                return;
            }
            default: {
                // Moves the dot along the UV line to the index (value), once both have a width.
                WeatherBlockUV blockUV = (WeatherBlockUV) target;
                View line = (View) blockUV.binding.uvLine;
                View dot = (View) blockUV.binding.uvDot;
                float ratio = Math.max(0, Math.min(value, UV_INDEX_MAX)) / (float) UV_INDEX_MAX;
                dot.setTranslationX((line.getWidth() - dot.getWidth()) * ratio);
            }
        }
    }
}
