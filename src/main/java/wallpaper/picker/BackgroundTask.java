/*
 * Runs one of five jobs chosen by a mode fixed at construction. Mode 0 fetches a page of online
 * wallpapers over HTTP and posts a WallpaperListUpdater to the UI thread. Mode 1 requests weather
 * data. Mode 2 animates a folder panel from a stored offset to the screen centre. Mode 3 picks a
 * random photo for a photo widget, first from the widget's stored URIs and then from MediaStore.
 * Any other mode recolours the calculator text when its error state changes. All fields are final
 * and set once, by either constructor.
 */
package wallpaper.picker;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.ios.WallpaperExtItem;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.FolderView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.home.base.manager.BaseSettings;
import com.home.base.view.EditTextExt;

import app.weather.PhotoLoadRunnable;
import app.weather.PhotoWidget;

import app.settings.LauncherSettings;

import calculator.AppLocalesTracker;

import compat.ColorCompat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import core.AppContext;

import logging.Logger2;

import listeners.FolderAnimatorListener;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Runnable serves several callers. mode picks the job and fixes the type target must have: 0
 * is OnlineWallpapersFragment, 1 WeatherFragment, 2 FolderView, 3 PhotoWidget, and anything else
 * AppLocalesTracker (the calculator). A target of another type fails with ClassCastException.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Cases 0 to 3 each have their own branch; any other value, including the 4 set by the
     * calculator constructor, runs the default branch.
     */
    public final int mode;
    /**
     * Each branch casts this object to its own type and reads or writes that object's public
     * fields directly.
     */
    public final Object target;
    /**
     * The meaning differs by mode. For 0 it means append the next page; for 1 it is negated before
     * being passed on; for 2 it goes to FolderAnimatorListener; for 3, true forces a fresh pick;
     * for the default branch it is the error state to show.
     */
    public final boolean flag;

    public BackgroundTask(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Each mode runs a different task on its own target
        switch (this.mode) {
            case 0: {
                final OnlineWallpapersFragment fragment = (OnlineWallpapersFragment) this.target;
                final boolean b = this.flag;
                final int defaultId = OnlineWallpapersFragment.DEFAULT_ID;
                // The list is filled only on success. After a failure it keeps the items parsed so
                // far, and the updater still receives it if the activity is present.
                final ArrayList<WallpaperExtItem> list = new ArrayList<WallpaperExtItem>();
                try {
                    String str;
                    if (fragment.listType == 1) {
                        str = app.settings.ServiceHosts.url("https://api.app-backend.example/launcher/wallpapers/new.php?width=") + AppContext.instance.getScreenWidth() + "&height=" + AppContext.instance.getScreenHeight();
                        // An append on the newest list sends the cursor stored from the previous
                        // response, so the server continues after it.
                        if (b) {
                            str = str + "&last_published_id=" + fragment.lastPublishedId;
                        }
                    } else if (fragment.listType != 2) {
                        str = "";
                    } else {
                        // The popular list pages by 60. A first load sends offset 0, and each
                        // append then sends 60, 120, and so on; a non-append load resets it to 0.
                        if (b) {
                            fragment.offset += 60;
                        } else {
                            fragment.offset = 0;
                        }
                        str = app.settings.ServiceHosts.url("https://api.app-backend.example/launcher/wallpapers/popular.php?width=") + AppContext.instance.getScreenWidth() + "&height=" + AppContext.instance.getScreenHeight() + "&offset=" + fragment.offset;
                    }
                    final Request.Builder httpRequestBuilder = new Request.Builder();
                    httpRequestBuilder.url(str);
                    final Request build = httpRequestBuilder.build();
                    Logger2.log(str);
                    // This is a blocking call through the Firebase Performance wrapper. A new
                    // OkHttpClient is built for every fetch.
                    final Response execute = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(build));
                    // On a non-success status nothing is parsed and the list stays empty, but the
                    // response is still closed.
                    if (execute.isSuccessful()) {
                        final JSONObject jsonObject = new JSONObject(execute.body().string());
                        if (fragment.listType == 1) {
                            // The cursor is stored on the fragment so the next append request can
                            // send it back.
                            fragment.lastPublishedId = jsonObject.getLong("last_published_id");
                        }
                        final JSONArray jsonArray = jsonObject.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            // Each array element is turned back into JSON text and mapped onto
                            // WallpaperExtItem by Gson.
                            list.add((WallpaperExtItem) new Gson().fromJson(jsonArray.getString(i), WallpaperExtItem.class));
                        }
                    }
                    execute.close();
                }
                catch (Exception ex) {
                    // Any network, JSON or cast failure ends the fetch at that point.
                    androidx.activity.f_2.x(ex, new StringBuilder("get data wallpapers "));
                }
                // The results are handed to the UI thread only while getActivity() is non-null.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new WallpaperListUpdater(fragment, b, list));
                }
                return;
            }
            case 1: {
                // The flag is inverted before it reaches requestData, together with the fragment's
                // dbId.
                WeatherManager.requestData(((WeatherFragment) this.target).dbId, !this.flag);
                return;
            }
            case 2: {
                final FolderView folderView = (FolderView) this.target;
                final boolean b2 = this.flag;
                ((RelativeLayout) folderView.binding.content).setX(folderView.offset[0]);
                ((RelativeLayout) folderView.binding.content).setY(folderView.offset[1]);
                ViewPropertyAnimator animator = ((RelativeLayout) folderView.binding.content).animate();
                // Center the panel; the screen sides swap in landscape
                AppContext screen = Application.instance;
                Home home = Home.current;
                // Orientation 2 is landscape, where screen height is used as the width. For
                // example, a width of 1080 and a panel 800 wide give x = 140. With no Home, the
                // portrait sizes are used.
                ViewPropertyAnimator movedX = animator.x(((home != null
                        && home.getResources().getConfiguration().orientation == 2 ? screen.getScreenHeight() : screen.getScreenWidth())
                        - ((RelativeLayout) folderView.binding.content).getWidth()) / 2.0F);
                AppContext screen2 = Application.instance;
                Home home2 = Home.current;
                movedX.y(((home2 != null && home2.getResources().getConfiguration().orientation == 2 ? screen2.getScreenWidth()
                        : screen2.getScreenHeight()) - ((RelativeLayout) folderView.binding.content).getHeight()) / 2.0F).scaleX(1.0f).scaleY(1.0f)
                        .alpha(1.0f).setListener(null).start();
                ((EditTextExt) folderView.binding.nameField).animate().alpha(1.0f).setListener(new FolderAnimatorListener(folderView, b2)).start();
                return;
            }
            case 3: {
                final PhotoWidget photoWidget = (PhotoWidget) this.target;
                // If not forced and a photo is already chosen, it is only reloaded with mode 0; no
                // permission check, timestamp or new pick happens.
                if (!this.flag && photoWidget.photoUri != null) {
                    photoWidget.post(new PhotoLoadRunnable(photoWidget, 0));
                    return;
                }
                // Without media permission, nothing is picked and the update time is not written.
                if (!PermissionManager.filesAndMediaCheck(photoWidget.getContext())) {
                    Logger2.log("chưa có quyền, không update wgc photos");
                    return;
                }
                BaseSettings settings = LauncherSettings.getInstance();
                Item item = photoWidget.item;
                int id = item.getId();
                long currentTimeMillis = System.currentTimeMillis();
                // The key is the preference string plus the widget item id, and the value is the
                // pick time in milliseconds.
                settings.put(AppContext.instance.getString(R.string.pref_key__wgc_time_update_photo_) + id,
                        Long.valueOf(currentTimeMillis));
                try {
                    // The first source is the URI list stored for this widget item. One entry is
                    // picked at random and loaded with mode 1.
                    final ArrayList<Uri> settingsWidgetGet = DatabaseManager.get().settingsWidgetGet(item);
                    if (settingsWidgetGet.size() > 0) {
                        photoWidget.photoUri = settingsWidgetGet.get(new Random().nextInt(settingsWidgetGet.size()));
                        photoWidget.post(new PhotoLoadRunnable(photoWidget, 1));
                        return;
                    }
                }
                catch (Exception ex2) {
                    // A failure here falls through to the MediaStore fallback below.
                    Logger2.error(ex2);
                }
                try {
                    // The fallback picks from all external images. Only _id is read, to build the
                    // content URI.
                    final String[] array = { "_id", "_display_name", "_size", "date_added", "_data" };
                    final Uri external_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    final Cursor query = photoWidget.getContext().getContentResolver().query(external_CONTENT_URI, array, "", null, null);
                    if (query != null) {
                        if (query.getCount() > 0) {
                            // For example, a count of 5 gives a random row from 0 to 4. With a
                            // count of 0, photoUri stays unchanged and nothing is posted.
                            query.moveToPosition(new Random().nextInt(query.getCount()));
                            photoWidget.photoUri = ContentUris.withAppendedId(external_CONTENT_URI, query.getLong(query.getColumnIndexOrThrow("_id")));
                            photoWidget.post(new PhotoLoadRunnable(photoWidget, 2));
                        }
                        query.close();
                    }
                }
                catch (Exception ex3) {
                    Logger2.error(ex3);
                }
                return;
            }
            default: {
                // The text views are recoloured only when the requested state differs from
                // errorShown, so repeated calls with the same state do nothing.
                final boolean b3 = this.flag;
                final AppLocalesTracker activity = (AppLocalesTracker) this.target;
                final int defaultId = AppLocalesTracker.DEFAULT_ID;
                if (b3 != activity.errorShown) {
                    if (b3) {
                        activity.getBinding().primaryText.setTextColor(ColorCompat.getColor(activity, R.color.calculation_error_color));
                        activity.getBinding().secondaryText.setTextColor(ColorCompat.getColor(activity, R.color.calculation_error_color));
                    }
                    else {
                        activity.getBinding().primaryText.setTextColor(ColorCompat.getColor(activity, R.color.text_color));
                        activity.getBinding().secondaryText.setTextColor(ColorCompat.getColor(activity, R.color.text_second_color));
                    }
                    // Stored so that the next call can be compared against it.
                    activity.errorShown = b3;
                }
                return;
            }
        }
    }

    /**
     * This constructor is for the calculator. Mode 4 has no case of its own, so it runs the
     * default branch.
     */
    public BackgroundTask(AppLocalesTracker target, boolean flag) {
        mode = 4;
        this.flag = flag;
        this.target = target;
    }
}
