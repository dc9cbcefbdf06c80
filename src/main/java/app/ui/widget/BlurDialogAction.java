package app.ui.widget;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;

import app.task.MultiTaskRunnable;
import logging.Logger2;
import tasks.TaskRunner;
import wallpaper.ItemListener;

/**
 * Work started from a screen and finished away from the UI thread, picked by kind:
 * 13 sets the wallpaper shown in WallpapersDetailActivity on the screens the user chose and then
 * runs the choice's completion on the UI thread; 14 is the confirm action of the "set as
 * wallpaper" dialog of the blur settings and hands the picked bitmap to MultiTaskRunnable 13;
 * 18 finds out whether this launcher is the default home app and reports it to queue (a
 * TaskQueue) on the UI thread.
 */
public final class BlurDialogAction implements Runnable {
    public final int kind;
    public final Context owner;
    /**
     * Receiver of the result, for kind 18.
     */
    public final Object queue;
    /**
     * The wallpaper choice (kind 13) or the bitmap (kind 14).
     */
    public final Object argument;
    /**
     * Result of kind 18.
     */
    public boolean isDefaultHome;

    public BlurDialogAction(Context owner, Object queue, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.queue = queue;
        this.argument = null;
    }

    public BlurDialogAction(Context owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.queue = null;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                WallpapersDetailActivity activity = (WallpapersDetailActivity) owner;
                ItemListener choice = (ItemListener) argument;
                try {
                    WallpaperManager.getInstance(activity).setBitmap(activity.bitmap, null, true, choice.flags);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                activity.runOnUiThread(choice);
                return;
            }
            case 14:
                TaskRunner.execute(new MultiTaskRunnable(this, 13, (Bitmap) argument));
                return;
            case 18:
            default: {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                ResolveInfo info = owner.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                isDefaultHome = info != null && info.activityInfo != null
                        && owner.getPackageName().equals(info.activityInfo.packageName);
                new Handler(Looper.getMainLooper()).post(new androidx.activity.b_2(3, this));
            }
        }
    }
}
