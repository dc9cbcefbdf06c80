/*
 * Runnable whose option selects one of three stages of the icon pack work. Option 0 reads two
 * bundled appfilter XML maps, matches every installed app against them and hands the matched items
 * to the UI thread. Option 1 is started through TaskRunner by the click listener; it copies or
 * downloads a PNG for each item in the screen's loader into the icon pack folder, then posts
 * option 2. Any other option runs on the UI thread: it hides the progress bar, refreshes the list
 * and resets the apps' icons.
 */
package app.settings.listeners;

import android.text.TextUtils;
import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.IconPackManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.settings.IPItemExtended;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconStyle;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.task.MultiTaskRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;

import okio.BufferedSink;
import okio.Okio;

import binding.SettingsIconStyleBinding;
import app.util.Strings;
import core.AppContext;
import logging.Logger2;

public final class IconStyleLoadTask implements Runnable{
    public final int option;
    public final SettingsIconStyle settingsIconStyle;

    public IconStyleLoadTask(SettingsIconStyle settingsIconStyle, int option) {
        this.option = option;
        this.settingsIconStyle = settingsIconStyle;
    }

    @Override
    public final void run() {
        switch (option) {
            case 0:
                // Maps the first attribute of each item tag to its second. A later item with the
                // same first attribute replaces the earlier one. A parse error is logged, and the
                // map keeps whatever was read before the error.
                final HashMap<String, String> customIconPacks = new HashMap<>();
                try {
                    XmlPullParser xml = settingsIconStyle.getResources().getXml(R.xml.appfilter1);
                    while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
                        if (xml.getEventType() == XmlPullParser.START_TAG) {
                            if (xml.getName().equals("item")) {
                                String path = xml.getAttributeValue(0);
                                String pkg = xml.getAttributeValue(1);
                                customIconPacks.put(path, pkg);
                            }
                        }
                        // next() runs for every event, not only item tags, so the loop reaches
                        // END_DOCUMENT.
                        xml.next();
                    }
                } catch (Exception e) {
                    Logger2.error(e);
                }

                // The second filter file is parsed the same way into its own map, so checkExtended
                // can consult both.
                HashMap<String, String> customIconPacks2 = new HashMap<>();
                try {
                    XmlPullParser xml = settingsIconStyle.getResources().getXml(R.xml.appfilter2);
                    while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
                        if (xml.getEventType() == XmlPullParser.START_TAG) {
                            if (xml.getName().equals("item")) {
                                String path = xml.getAttributeValue(0);
                                String pkg = xml.getAttributeValue(1);
                                customIconPacks2.put(path, pkg);
                            }
                        }
                        xml.next();
                    }
                } catch (Exception e) {
                    Logger2.error(e);
                }

                ArrayList<IPItemExtended> itemExtendeds = new ArrayList<>();
                for (App app : AppManager.get().getAllApps()) {
                    String url = IconPackManager.get().checkExtended(app, customIconPacks, customIconPacks2);
                    // An app is listed only when checkExtended returns a non-empty URL; null or
                    // empty means the app has no extended icon.
                    boolean isExtended = !TextUtils.isEmpty(url);
                    if (isExtended) {
                        IPItemExtended itemExtended = new IPItemExtended(app, url);
                        itemExtendeds.add(itemExtended);
                    }
                }

                // The finished list goes to MultiTaskRunnable with code 16 on the UI thread, so
                // views are touched only there.
                settingsIconStyle.runOnUiThread(new MultiTaskRunnable(settingsIconStyle, 16, itemExtendeds));
                break;
            case 1:
                // mkdirs creates the whole folder path if needed, so the file writes below have a
                // parent directory.
                String path = AppContext.context.getFilesDir() + "/icons/iconPacks/";
                File folder = new File(path);
                folder.mkdirs();

                if (settingsIconStyle.iconPackLoader != null) {
                    for (IPItemExtended itemExtended : (ArrayList<IPItemExtended>) settingsIconStyle.iconPackLoader.getItems()) {
                        final File file = new File(Strings.builder(path).append(itemExtended.getFileName()).append(".png").toString());
                        // Icons already in the pack folder are skipped, so running this again
                        // fetches only what is missing.
                        if (file.exists()) continue;
                        File fileDownload = new File(AppContext.context.getFilesDir() + "/icons/iconDownload/" + itemExtended.getFileName() + ".png");
                        // A copy already in iconDownload is reused before using the network. If
                        // the copy fails, the error is logged and the download below is tried.
                        if (fileDownload.exists()) {
                            Logger2.debug("fileDownload đã tồn tại. copy sang là được");
                            try {
                                Logger2.copyFile(fileDownload, file);

                            }catch (Exception e) {
                                Logger2.error(e);
                            }
                        }
                        // Checked again after the copy attempt, so a successful copy avoids the
                        // download.
                        if (!file.exists()) {
                            Logger2.debug("file vẫn không tồn tại, phải download");
                            try {
                                String url = itemExtended.getUrl();
                                Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url(url);
                                Request request = requestBuilder.build();

                                // The call goes through FirebasePerfOkHttpClient, and
                                // try-with-resources closes the response. Only a 2xx response is
                                // written. Other responses leave no file, so that icon is tried
                                // again on the next run.
                                try (Response response = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(request))) {
                                    Logger2.info(url + " response " + response.isSuccessful() + "  " +response.code() );
                                    if (response.isSuccessful()) {
                                        // The whole body is read into memory and written through
                                        // an Okio sink, which the inner try closes.
                                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                                            sink.write(response.body().bytes());
                                        }
                                        Logger2.debug("tải xong " + file.getPath() + "  " + file.exists());
                                    }
                                }
                            }catch (Exception e) {
                                // Any failure deletes the partial file, so the exists check above
                                // never treats a broken download as finished.
                                file.delete();
                                androidx.activity.f_2.x(e, new StringBuilder("downloadFile "));
                            }
                        }
                    }
                }
                // The final stage is posted to the UI thread because it changes views.
                settingsIconStyle.runOnUiThread(new IconStyleLoadTask(settingsIconStyle, 2));
                break;
            default:
                {
                    SettingsIconStyleBinding binding = settingsIconStyle.binding;
                    if (binding != null) {
                        // The bar is hidden only when the binding is still set.
                        binding.pb.setVisibility(View.GONE);
                    }
                }

                if (settingsIconStyle.iconPackLoader != null) settingsIconStyle.iconPackLoader.notifyDataSetChanged();
                {
                    // Marks Home for a rebuild so the new icons appear; the apps drop the icons they cached.
                    for (App app : new ArrayList<>(AppManager.get().getAllApps())) {
                        // The loop runs over a copy of the app list, so changes to the manager's
                        // list during the resets do not affect it.
                        app.resetApp();
                    }
                    Home home = Home.current;
                    if (home != null) {
                        // When no Home instance is current, no flag is set.
                        home.needsRecreate = true;
                    }
                }
        }
    }
}
