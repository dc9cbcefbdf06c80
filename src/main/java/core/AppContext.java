package core;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The application base. On create it publishes itself as the process-wide context and measures
 * the screen once. The size is kept in portrait (width the shorter side), whatever the rotation
 * at start, so callers swap width and height themselves in landscape.
 */
public class AppContext extends Application {
    public static AppContext instance;
    public static AppContext context;

    /**
     * The one portrait screen size, under the names the callers read it by.
     */
    public static Screen screen;
    public static Screen screenSize;
    public static Screen display;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        screen = new Screen(Math.min(metrics.widthPixels, metrics.heightPixels),
                Math.max(metrics.widthPixels, metrics.heightPixels));
        screenSize = screen;
        display = screen;
    }

    public int getScreenWidth() {
        return screen.width;
    }

    public int getScreenHeight() {
        return screen.height;
    }

    public int getWidth() {
        return screen.width;
    }

    public int getHeight() {
        return screen.height;
    }

    /**
     * A screen size in pixels.
     */
    public static final class Screen {
        private final int width;
        private final int height;

        public Screen(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int width() {
            return width;
        }

        public int height() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
