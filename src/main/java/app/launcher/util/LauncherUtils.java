/*
 * Static helpers for a home-screen launcher. They save, load and delete per-item icon PNGs under
 * the app's files directory, send the user home or to the default-home settings, turn drawables
 * and wallpapers into bitmaps, drive the keyboard, haptic feedback and view animations, and
 * convert intents to and from URI strings. The icon methods share one path rule,
 * files/icons/<icon>.png, so saveIcon, loadSavedIcon and deleteIconFile must all receive the same
 * name. Several helpers read LauncherSettings and the static AppContext.instance, so both must be
 * ready before those helpers run. The class also caches a class loader taken from a thread that it
 * finds, or starts, in a named thread group, and it keeps a shared counter that skips some raise
 * animations.
 */
package app.launcher.util;

import android.app.ActivityOptions;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.util.HomeReset;
import com.home.base.view.EditTextExt;

import java.io.File;
import java.io.FileOutputStream;

import app.grid.BadgeItemView;
import core.AppContext;
import logging.Logger2;
import app.settings.AnimationConstants;
import app.settings.LauncherSettings;
import app.settings.ScaleUpListener;
import app.ui.widget.AnimatorCallbackAdapter;

public abstract class LauncherUtils {

    /**
     * Writes the bitmap as a quality-100 PNG to files/icons/<icon>.png and replaces any earlier
     * file with that name. A null or recycled bitmap returns before any file is touched, so the
     * old icon stays in place.
     */
    public static void saveIcon(Context context, Bitmap bitmap, String icon) {
        if (bitmap == null || bitmap.isRecycled())
            return;

        // mkdir creates only the last directory level, which is enough here because getFilesDir
        // already exists.
        File iconPackDirectory = new File(context.getFilesDir() + "/icons/");
        if (!iconPackDirectory.exists()) {
            iconPackDirectory.mkdir();
        }

        File saveIcon = new File(context.getFilesDir() + "/icons/" + icon + ".png");

        // The old file is removed first. If the write below then fails, an empty or partial file
        // can remain, and loadSavedIcon decodes that to null.
        deleteIconFile(context, icon);

        // A failure here is ignored because the FileOutputStream below creates the file anyway and
        // reports its own errors.
        try {
            saveIcon.createNewFile();
        } catch (Exception ignore) {
        }

        try {
            FileOutputStream out = new FileOutputStream(saveIcon);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception ex) {
            Logger2.e(ex);
        }
    }


    /**
     * Does nothing when the file is missing; failures are only logged, so the caller gets no
     * result either way.
     */
    public static void deleteIconFile(Context context, String icon) {
        File savedLabel = new File(context.getFilesDir() + "/icons/" + icon + ".png");
        if (savedLabel.exists()) {
            try {
                savedLabel.delete();
            } catch (Exception ex) {
                Logger2.e(ex);
            }
        }
    }

    /**
     * Returns null both when no file exists and when BitmapFactory cannot decode it, so callers
     * cannot tell the two cases apart.
     */
    public static BitmapDrawable loadSavedIcon(AppContext context, String icon) {
        String iconPath = context.getFilesDir() + "/icons/" + icon + ".png";

        File savedIcon = new File(iconPath);
        if (!savedIcon.exists())
            return null;


        Bitmap bitmap = BitmapFactory.decodeFile(iconPath);

        if (bitmap != null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        } else {
            return null;
        }
    }

    /**
     * First tries an implicit HOME intent limited to this package, then an explicit Home intent.
     * It returns false only if both startActivity calls throw. NEW_TASK lets it run from a context
     * that is not an activity.
     */
    public static boolean goToHomeScreen(Context context) {

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return true;
        } catch (Exception ex) {
            Logger2.e(ex);
            try {
                Intent intent = new Intent(context, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                return true;
            } catch (Exception ex2) {
                Logger2.e(ex2);

                return false;
            }
        }
    }

    /**
     * The request count is kept in settings, so the limit survives restarts. For example, a count
     * of 3 takes the first branch and is stored as 4; the next call fails the test 4 < 4 and opens
     * the settings screen instead. A false closeActivity always goes to settings.
     */
    public static void resetDefaultHome(Context context, boolean closeActivity) {

        if (closeActivity && LauncherSettings.getInstance().get(R.string.pref_key__request_default_reset_count, 0) < 4) {
            LauncherSettings.getInstance().put(R.string.pref_key__request_default_reset_count,
                                           LauncherSettings.getInstance().get(R.string.pref_key__request_default_reset_count, 0) + 1);

            ComponentName cn = new ComponentName(context, HomeReset.class);

            PackageManager pm = context.getPackageManager();
            // HomeReset is enabled only around the HOME startActivity and is disabled right after
            // it. DONT_KILL_APP keeps the running process alive across both changes.
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            Intent selector = new Intent(Intent.ACTION_MAIN);
            selector.addCategory(Intent.CATEGORY_HOME);
            selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(selector);

            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        } else {
            try {
                Intent i = new Intent(Settings.ACTION_HOME_SETTINGS);

                // If nothing handles the home settings screen, API 24 and up fall back to the
                // default-apps screen. Older devices keep the first intent, and the resolve check
                // below then skips the launch without any message.
                if (i.resolveActivity(context.getPackageManager()) == null) {
                    if (Build.VERSION.SDK_INT >= 24)
                        i = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS); //API 24 + N+
                }

                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (i.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(i);
            } catch (Exception ex) {
                Logger2.e(ex);
            }
        }
    }

    /**
     * Replaces jpgPath with a quality-100 JPEG. Errors, including a null bitmap, are logged rather
     * than thrown, because compress runs inside the try block.
     */
    public static void saveBitmapAsJpeg(Bitmap back, String jpgPath) {

        File localBack = new File(jpgPath);

        localBack.delete();

        try {
            localBack.createNewFile();
        } catch (Exception ignore) {
        }

        try {
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream out = new FileOutputStream(localBack)) {
                back.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception ex) {
            Logger2.e(ex);
        }
    }


    /**
     * Clears focus first, then asks the input method to hide, using the field's window token.
     */
    public static void hideKeyboard(Context context, EditTextExt editText) {

        if (editText.hasFocus())
            editText.clearFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, EditTextExt editText) {

        // The input method shows only for the focused view, so focus is requested first.
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        if (!editText.hasFocus())
            editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static String intentToUri(Intent intent) {
        // A null intent becomes an empty string, so stored values are never null. Flags 0 give the
        // plain intent: URI form that parseIntentUri reads back with the same flags.
        return intent == null ? "" : intent.toUri(0);
    }

    /**
     * Returns null on any parse exception instead of throwing, so callers must check the result
     * for null.
     */
    public static Intent parseIntentUri(String intent) {
        try {
            return Intent.parseUri(intent, 0);
        } catch (Exception ex) {
            Logger2.e(ex);
            return null;
        }
    }

    public static Animation getShakeAnimation(Object data) {
        if (data instanceof Item) {
            Item item = ((Item) data);

            // The larger span picks the shake. For example, a 2x3 item gives 3 and shake_3; a 4x1
            // or 5x5 item falls to shake_4, and so does a span of 0.
            int size = Math.max(item.getSpanX(), item.getSpanY());
            switch (size) {
                case 1: {
                    return AnimationUtils.loadAnimation(AppContext.instance, R.anim.app_item_shake_1);
                }

                case 2: {
                    return AnimationUtils.loadAnimation(AppContext.instance, R.anim.app_item_shake_2);
                }

                case 3: {
                    return AnimationUtils.loadAnimation(AppContext.instance, R.anim.app_item_shake_3);
                }

                default: {
                    return AnimationUtils.loadAnimation(AppContext.instance, R.anim.app_item_shake_4);
                }
            }
        } else {
            // Anything that is not an Item, including null, gets the 1x1 shake.
            return AnimationUtils.loadAnimation(AppContext.instance, R.anim.app_item_shake_1);
        }
    }

    public static void performHapticFeedback() {

        // The haptic preference defaults to on. Where VibrationEffect exists (API 26+) the
        // vibration is a 100 ms one-shot; older devices use the long-based call.
        if (!LauncherSettings.getInstance().get(R.string.pref_key__haptic_feedback, true))
            return;

        Vibrator v = (Vibrator) AppContext.instance.getSystemService(AppContext.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(100L);
        }
    }

    public static Bundle getLaunchAnimationBundle(View view) {
        if (view == null)
            return null;

        int top = 0;
        int left = 0;

        // Measured sizes are 0 before the view's first layout pass, so an unmeasured plain view
        // gives an empty start rectangle.
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        // For a badge item the animation starts from the icon square inside the padding, not from
        // the whole cell. For example, icon size 48 with paddings 12 and 8 gives a 48x48 rectangle
        // at (12, 8).
        if (view instanceof BadgeItemView) {
            BadgeItemView badgeItemView = ((BadgeItemView) view);

            width = badgeItemView.getIconSize();
            height = badgeItemView.getIconSize();

            left = (int) badgeItemView.getPaddingLR();
            top = (int) badgeItemView.getPaddingTB();
        }

        ActivityOptions options = null;

        // Uses clip reveal from API 23 and scale-up below that; both start from the same
        // rectangle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            options = ActivityOptions.makeClipRevealAnimation(view, left, top, width, height);
        } else {
            options = ActivityOptions.makeScaleUpAnimation(view, left, top, width, height);
        }

        return options == null ? null : options.toBundle();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;

        if (drawable instanceof BitmapDrawable) {
            // A live BitmapDrawable's own Bitmap is returned, not a copy, so recycling the result
            // also affects the drawable.
            if (((BitmapDrawable) drawable).getBitmap() != null && !((BitmapDrawable) drawable).getBitmap().isRecycled())
                return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = null;

        try {
            // Drawables with no intrinsic size, such as a ColorDrawable that reports -1, give
            // null.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
                return null;

            int w = 0;
            int h = 0;

            // If allocating at the intrinsic size throws, for example with an OutOfMemoryError,
            // the bitmap is allocated again at the launcher icon size and the drawable is drawn
            // scaled into that square.
            try {
                w = drawable.getIntrinsicWidth();
                h = drawable.getIntrinsicHeight();
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            } catch (Throwable ex) {
                Logger2.e(ex);

                w = LauncherSettings.getInstance().getIconSize();
                h = LauncherSettings.getInstance().getIconSize();
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            // setBounds changes the drawable's own bounds, and the new bounds stay after this
            // method returns.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        } catch (Throwable ex) {
            // A failure after allocation is logged, and the possibly blank bitmap is still
            // returned.
            Logger2.e(ex);
        }

        return bitmap;
    }

    public static Bitmap getWallpaperBitmap(Context context) {
        // Blur type 1 takes the system wallpaper. Type 2 decodes files/wallpaper/custom.jpg, which
        // gives null if the file is missing or unreadable. Any other type returns null.
        if (LauncherSettings.getInstance().getBlurBackgroundType() == 1) {
            Drawable wallpaperDrawable = WallpaperManager.getInstance(AppContext.instance).getDrawable();

            return drawableToBitmap(wallpaperDrawable);
        } else if (LauncherSettings.getInstance().getBlurBackgroundType() == 2) {
            String back = context.getFilesDir() + "/wallpaper/" + "custom.jpg";

            return BitmapFactory.decodeFile(back);
        } else {
            return null;
        }
    }




    /**
     * The comparison is case-sensitive: only exactly "GET" or "HEAD" gives false, and anything
     * else gives true, for example "POST" or "get". A null argument throws at the check below.
     */
    public static final boolean isUnsafeHttpMethod(String method) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(method, "method");
        // true ^ b equals !b, so the result is true only when both areEqual calls return false.
        return (true ^ kotlin.jvm.internal.Intrinsics.areEqual(method, "GET")) && (true ^ kotlin.jvm.internal.Intrinsics.areEqual(method, "HEAD"));
    }

    /**
     * Both fields are filled by getDynamiteClassLoader. They are public and static, so any other
     * writer changes what it caches.
     */
    public static ClassLoader classLoader = null;
    public static Thread dynamiteThread = null;




    public abstract com.google.android.gms.common.api.Api.Client createClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings,
            com.google.android.gms.common.api.Api.ApiOptions options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener);


    /* Zigzag decoding: maps 0, 1, 2, 3, ... back to 0, -1, 1, -2, ... */
    public static int decodeZigzagInt(int x) {
        // Example: x = 3 gives 1 ^ -1 = -2, and x = 4 gives 2 ^ 0 = 2. The unsigned shift stops
        // large inputs from sign-extending.
        return (x >>> 1) ^ -(x & 1);
    }

    public static long decodeZigzagLong(long x) {
        // The 1L mask keeps the negation in 64 bits. For example, x = 5 gives 2 ^ -1 = -3.
        return (x >>> 1) ^ -(x & 1L);
    }




    /**
     * Synchronized on the class so that only one caller runs the lookup at a time. A non-null
     * loader is cached for good. A null result leaves the cache empty, so the next call reads the
     * stored thread's context loader again.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (classLoader == null) {
            Thread thread = dynamiteThread;
            ClassLoader loader = null;
            if (thread == null) {

                // Looks in the main thread's group for a child group named "dynamiteLoader" and
                // creates it if absent. It then looks in that group for a thread named
                // "GmsDynamite"; if there is none, a CategoryFolderHost thread with a null context
                // class loader is started there.
                ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (threadGroup != null) {
                    synchronized (Void.class) {
                        try {
                            int groupCount = threadGroup.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[groupCount];
                            threadGroup.enumerate(groups);
                            ThreadGroup loaderGroup = null;
                            for (int i = 0; i < groupCount; i++) {
                                if ("dynamiteLoader".equals(groups[i].getName())) {
                                    loaderGroup = groups[i];
                                    break;
                                }
                            }
                            if (loaderGroup == null) {
                                loaderGroup = new ThreadGroup(threadGroup, "dynamiteLoader");
                            }

                            int threadCount = loaderGroup.activeCount();
                            Thread[] threads = new Thread[threadCount];
                            loaderGroup.enumerate(threads);
                            for (int i = 0; i < threadCount; i++) {
                                if ("GmsDynamite".equals(threads[i].getName())) {
                                    thread = threads[i];
                                    break;
                                }
                            }
                            if (thread == null) {
                                thread = new CategoryFolderHost(loaderGroup);
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            // When enumeration is denied, thread keeps whatever was found so far,
                            // which may be null.
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                        }
                    }
                }

                // Stored so that later calls skip the search. If it is still null, the next call
                // searches again.
                dynamiteThread = thread;
            }

            if (thread != null) {
                // Holds the thread's lock while its context class loader is read.
                synchronized (thread) {
                    try {
                        loader = dynamiteThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
                    }
                }
            }
            classLoader = loader;
        }
        return classLoader;
    }

    /**
     * Shared by all views and advanced only by animateRaise.
     */
    public static int animationCounter = 0;

    public static void animateScaleDown(final View v, final Runnable r) {
        // Uses half the standard animation duration and passes that same duration to
        // ScaleUpListener, along with the view and the runnable.
        final long duration = AnimationConstants.ANIMATION_DURATION / 2L;

        v.animate().scaleX(0.84f).scaleY(0.84f).
                setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new ScaleUpListener(v, r,
                                                                                                        duration)).setDuration(duration).start();
    }

    public static void animateRaise(View view) {
        if (view == null)
            return;

        // A null view returns before the counter changes. Calls 1 to 4 animate, and the 5th, 10th
        // and so on are skipped, though the counter still advances.
        animationCounter++;
        if (animationCounter % 5 == 0)
            return;

        // Moves the view up 24 pixels with an ease-in-out curve.
        view.animate().translationY(-24).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorCallbackAdapter(18, view)).start();
    }
}
