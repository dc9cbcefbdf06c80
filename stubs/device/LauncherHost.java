package device;

// Stand-in for the Android system that starts the launcher: run by `mvn -B test -Dtest=LauncherHost` (README).
// The device (Device) is set up before the launcher's Application runs (DeviceStartApplication), as a phone holds
// its apps before the launcher starts. It starts the web-service stand-in (stubs/server) and points the app's service
// hosts at it, resolves the manifest's LAUNCHER activity and starts it, then starts each activity of this app
// that a running activity asks for (the activity manager's part, no more). Each shown screen is drawn to
// target/screens/<n>-<Activity>.png and its name printed.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bo.ios.launcher.DeviceStartApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.settings.ServiceHosts;
import server.WebServices;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DeviceStartApplication.class)
public class LauncherHost {
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        List<String> shown = run(new File("target/screens"));
        System.out.println("Activities shown: " + shown);
    }

    /** Starts the launcher as Android would and returns the activities it showed, in order. */
    public static List<String> run(File screens) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = WebServices.start();
        for (String host : WebServices.HOSTS) {
            ServiceHosts.set(host, base);
        }
        screens.mkdirs();
        List<String> shown = new ArrayList<>();
        Deque<Intent> pending = new ArrayDeque<>();
        pending.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (!pending.isEmpty() && shown.size() < MAX_SCREENS) {
            Intent intent = pending.poll();
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null || !app.getPackageName().equals(target.activityInfo.packageName)) {
                System.out.println("Not started (another app's): " + intent);
                continue;
            }
            Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
            intent.setComponent(new ComponentName(app, type));
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            shown.add(type.getSimpleName());
            System.out.println("Shown: " + type.getName());
            draw(activity.getWindow(), new File(screens, shown.size() + "-" + type.getSimpleName() + ".png"));
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                pending.add(next);
            }
        }
        return shown;
    }

    /** Lets the main thread and the app's background tasks run for a few seconds of device time. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void draw(Window window, File file) throws Exception {
        View root = window.getDecorView();
        if (root.getWidth() == 0) {
            int width = root.getResources().getDisplayMetrics().widthPixels;
            int height = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The system shows the wallpaper under a window that asks for it.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0) {
            Drawable wallpaper = WallpaperManager.getInstance(root.getContext()).getDrawable();
            wallpaper.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            wallpaper.draw(canvas);
        }
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
