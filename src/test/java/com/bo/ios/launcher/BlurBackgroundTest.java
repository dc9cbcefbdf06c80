/*
 * Tests, with native graphics, where the blurred background comes from and how it is kept current.
 * On the blur settings screen, the device wallpaper is type 1 and a picked image, copied to
 * wallpaper/custom.jpg, is type 2. On Home, BlurManager blurs the system wallpaper into cachedBlur
 * and the dock's BlurViewWallpaper, and redoes this after a pause and resume once the wallpaper
 * has changed. RenewBlurBackgroundActivity starts RecorderService, asks for screen capture with
 * request code 1235, and mirrors the screen into its ImageReader once granted. setUp clears the
 * shared singletons, and await pumps the looper until a condition holds.
 */
package com.bo.ios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.service.RecorderService;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.RenewBlurBackgroundActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsDisplayBlur;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.settings.LauncherSettings;
import blur.BlurManager;
import device.Device;
import device.LauncherHost;

/** S10, H16, A12 (V3): the source of the blurred background, its refresh on Home, and its renewal by screen capture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurBackgroundTest {
    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // The last test's Home hears nothing of the device's apps (reset() first, as HomeFixture does), and the app
        // list is loaded before the test goes on, so that no loading of it outlives the test.
        TestState.reset();
        Device.setUp(app);
        TestState.loadApps();
        // The BlurManager singleton is cleared through reflection, and the accessibility service's
        // static instance is set to null, so no object from an earlier test brings its blur cache
        // or views into this one.
        ReflectionHelpers.setStaticField(BlurManager.class, "instance", null);
        AccessibilityServiceExt.instance = null;
    }

    /**
     * Checks before each round, then runs up to 400 rounds of 50 ms of looper time, each with a 10
     * ms real sleep: about 20 s of scheduled work and at least 4 s for background threads. The
     * final assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A 60 by 120 bitmap with every pixel set to one colour, so any sampled pixel shows which
     * image was used.
     */
    private static Bitmap filled(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Where the settings screen is expected to keep its copy of a picked image.
     */
    private File customImage() {
        return new File(app.getFilesDir(), "wallpaper/custom.jpg");
    }

    @Test
    public void blurSourceIsTheDeviceWallpaperOrAPickedImage() throws Exception {
        SettingsDisplayBlur screen = Robolectric.buildActivity(SettingsDisplayBlur.class).setup().get();
        assertEquals(View.VISIBLE, ((View) screen.binding.deviceIvCheck).getVisibility());

        ((View) screen.binding.cvCustom).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());

        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            filled(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result hands over a file URI of a PNG written to the cache. The screen copies the
        // image and then asks its question in a dialog, so the checks wait for that dialog.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(customImage().exists());
        // Type 2 is the picked image and type 1 the device wallpaper, as the card checks below
        // confirm.
        assertEquals(2, LauncherSettings.getInstance().getBlurBackgroundType());
        assertEquals(View.VISIBLE, ((View) screen.binding.customIvCheck).getVisibility());
        assertEquals(View.GONE, ((View) screen.binding.progressBar).getVisibility());

        // "Set as wallpaper too?" - yes.
        WallpaperManager manager = WallpaperManager.getInstance(app);
        // The current bitmap is kept to compare by reference, so any newly set wallpaper bitmap
        // ends the wait.
        Bitmap device = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != device);

        ((View) screen.binding.cvDevice).performClick();
        assertEquals(1, LauncherSettings.getInstance().getBlurBackgroundType());
        assertEquals(View.VISIBLE, ((View) screen.binding.deviceIvCheck).getVisibility());
        assertEquals(View.GONE, ((View) screen.binding.customIvCheck).getVisibility());
        // With a picked image kept, the custom card selects it at once.
        ((View) screen.binding.cvCustom).performClick();
        assertEquals(2, LauncherSettings.getInstance().getBlurBackgroundType());
    }

    @Test
    public void homeBlursTheWallpaperAndRefreshesItWhenItChanges() throws Exception {
        // Blur is switched on and a red wallpaper set before Home is built, so the first blur Home
        // makes is of that wallpaper.
        LauncherSettings.getInstance().put(R.string.pref_key__use_blur_background, true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        manager.setBitmap(filled(Color.RED), null, true, WallpaperManager.FLAG_SYSTEM);

        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        LauncherHost.settle();
        BlurManager blur = BlurManager.get();
        await(() -> blur.cachedBlur != null);
        // OR-ing with 0xff000000 forces full alpha, so only the colour is compared: a blurred
        // pixel 0x80ff0000 becomes 0xffff0000, which is Color.RED.
        assertEquals(Color.RED, blur.cachedBlur.getPixel(2, 2) | 0xff000000);
        // The dock's background shows its part of the blurred wallpaper.
        BlurViewWallpaper dock = home.get().findViewById(R.id.bvDock);
        // The dock's view is registered with the manager and gets its own part of the blur; its
        // paint carries the view's overlay colour.
        assertTrue(blur.blurViews.contains(dock));
        await(() -> dock.blurredBitmap != null && (dock.blurredBitmap.getPixel(1, 1) | 0xff000000) == Color.RED);
        assertEquals(dock.overlayColor, dock.paint.getColor());

        manager.setBitmap(filled(Color.BLUE), null, true, WallpaperManager.FLAG_SYSTEM);
        // A pause and resume is the refresh point: the new blue wallpaper reaches the cache and
        // then the dock without Home being rebuilt.
        home.pause().resume();
        await(() -> (blur.cachedBlur.getPixel(2, 2) | 0xff000000) == Color.BLUE);
        await(() -> (dock.blurredBitmap.getPixel(1, 1) | 0xff000000) == Color.BLUE);
    }

    @Test
    public void renewBlurWithoutTheTouchServiceStillAsksForTheCapture() {
        // With no accessibility service instance, setup alone starts RecorderService and asks for
        // the capture with request code 1235.
        ActivityController<RenewBlurBackgroundActivity> controller = Robolectric.buildActivity(RenewBlurBackgroundActivity.class).setup();
        RenewBlurBackgroundActivity activity = controller.get();
        assertEquals(RecorderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1235, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Read with a default of true, so this holds if the help preference is still unset or was
        // stored as true.
        assertTrue(LauncherSettings.getInstance().get(R.string.pref_key__help_renew_blur, true));

        // Destroying the screen stops the recorder service it started.
        controller.pause().stop().destroy();
        assertEquals(RecorderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The device's screen-capture grant: the answer the system gives when the user allows the capture. */
    private static Intent captureGrant() {
        Binder binder = new Binder();
        IMediaProjectionCallback[] callback = new IMediaProjectionCallback[1];
        // A proxy answers the projection calls. asBinder gives the binder, and start keeps the
        // callback that stop later calls onStop on, so stop needs start first. isValid and
        // canProjectVideo answer true, applyVirtualDisplayFlags returns the flags it was given,
        // and every other method returns false, 0 or null by its return type.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder": return binder;
                        case "start": callback[0] = (IMediaProjectionCallback) args[0]; return null;
                        case "stop": callback[0].onStop(); return null;
                        case "isValid": case "canProjectVideo": return true;
                        case "applyVirtualDisplayFlags": return args[0];
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? false : type == int.class ? 0 : null;
                    }
                });
        // attachInterface makes the binder's queryLocalInterface return the proxy for this
        // descriptor, so code in this process that reads the extra gets the proxy back without a
        // remote call.
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        Intent grant = new Intent();
        // The projection binder travels under the extra name the platform's capture result uses.
        grant.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return grant;
    }

    @Test
    public void renewBlurStartsTheScreenCaptureWithItsForegroundService() throws Exception {
        // The touch setting is turned on before the service connects. The action then opens the
        // renew screen, and its intent is reused for both screens built below.
        LauncherSettings.getInstance().put(R.string.pref_key__ass_touch_enable, true);
        AccessibilityServiceExt service = Robolectric.setupService(AccessibilityServiceExt.class);
        service.onServiceConnected();
        service.performAction(17);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RenewBlurBackgroundActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<RenewBlurBackgroundActivity> controller = Robolectric.buildActivity(RenewBlurBackgroundActivity.class, intent).setup();
        RenewBlurBackgroundActivity activity = controller.get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RecorderService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent the screen started and given one start
        // command; it must go to the foreground with notification id 1337.
        RecorderService recorder = Robolectric.buildService(RecorderService.class, started).create().startCommand(0, 1).get();
        assertEquals(1337, shadowOf(recorder).getLastForegroundNotificationId());
        assertNotNull("the help header explains the capture", service.helpPopup);

        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1235, ask.requestCode);
        // Allowing the capture creates the projection and the image reader at once; the touch
        // button is hidden before the screen is mirrored.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, captureGrant());
        assertNotNull(activity.mediaProjection);
        assertNotNull(activity.imageReader);
        await(() -> service.touchButton.getVisibility() == View.GONE);
        // Two seconds after the button went, the screen is mirrored into the image reader.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNotNull(activity.virtualDisplay);
        assertEquals(activity.imageReader.getSurface(), activity.virtualDisplay.getSurface());

        // When the capture ends, the screen closes, the service stops and the button comes back.
        activity.mediaProjection.stop();
        await(() -> activity.isFinishing());
        assertNull(activity.mediaProjection);
        controller.pause().stop().destroy();
        assertEquals(RecorderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        await(() -> service.touchButton.getVisibility() == View.VISIBLE);

        // A refused capture closes the screen at once.
        RenewBlurBackgroundActivity refused = Robolectric.buildActivity(RenewBlurBackgroundActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult again = shadowOf(refused).getNextStartedActivityForResult();
        shadowOf(refused).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        assertTrue(refused.isFinishing());
        assertNull(refused.mediaProjection);
    }
}
