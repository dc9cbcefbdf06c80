/*
 * A Runnable whose kind picks one job. Kinds 0 and 1 forward arg and payload to a LoadCallback.
 * Kind 2 fetches an icon-pack image to local storage and then posts a kind 3 task to the UI
 * thread, and kind 3 reports the outcome on the icon style settings screen. Any other kind lays
 * out a SlideMenu's widget cells. Kinds 2 and 3 share the adapter position in arg, and the file in
 * payload tells kind 3 whether the fetch worked.
 */
package app.resources;

import android.graphics.Point;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.grid.CellLayout;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.ItemExt;
import com.bo.ios.launcher.model.settings.IPItemExtended;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconStyle;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bo.ios.launcher.ui.view.widget.CellContainerScroll;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import core.AppContext;

import binding.SettingsIconStyleBinding;

import callbacks.AdapterListener;

import app.settings.ItemType;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import logging.Logger2;

import app.util.Interpolations;

import okio.BufferedSink;
import okio.Okio;

import androidx.recyclerview.widget.RecyclerView;

public final class IconDownloadTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    /**
     * This is the result code for kinds 0 and 1, the adapter position for kinds 2 and 3, and the
     * second grid size value for the SlideMenu kind.
     */
    public final int arg;

    /**
     * Argument order here is (arg, kind, listener, payload), unlike the other constructor. Kind 2
     * relies on this order when it posts kind 3.
     */
    public IconDownloadTask(int i, int i2, AdapterListener listener, Object obj) {
        this.kind = i2;
        this.owner = listener;
        this.payload = obj;
        this.arg = i;
    }

    public IconDownloadTask(Object owner, int arg, Serializable serial, int i) {
        this.kind = i;
        this.owner = owner;
        this.arg = arg;
        this.payload = serial;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AssetFileLoader) this.owner).callback.onResult(this.arg, this.payload);
                return;
            case 1:
                ((LoadCallback) this.owner).onResult(this.arg, this.payload);
                return;
            case 2:
                AdapterListener listener = (AdapterListener) this.owner;
                IPItemExtended extended = (IPItemExtended) this.payload;
                listener.getClass();
                // For example, with fileName foo the target is <filesDir>/icons/iconPacks/foo.png,
                // and an earlier download is looked for at <filesDir>/icons/iconDownload/foo.png.
                String dir = AppContext.context.getFilesDir() + "/icons/iconPacks/";
                new File(dir).mkdirs();
                File iconFile = new File(Interpolations.builder(dir).append(extended.getFileName()).append(".png").toString());
                File download = new File(AppContext.context.getFilesDir() + "/icons/iconDownload/" + extended.getFileName() + ".png");
                // A cached copy is reused first. If the copy fails, the error is only logged and
                // the network fetch below still runs.
                if (download.exists()) {
                    Logger2.debug("fileDownload đã tồn tại. copy sang là được");
                    try {
                        Logger2.copyFile(download, iconFile);
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                }
                // An icon already present skips the network entirely, and kind 3 then reports
                // success.
                if (!iconFile.exists()) {
                    Logger2.debug("file vẫn không tồn tại, phải download");
                    try {
                        String url = extended.getUrl();
                        Request.Builder httpRequestBuilder = new Request.Builder();
                        httpRequestBuilder.url(url);
                        Request request = httpRequestBuilder.build();
                        try (Response execute = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(request))) {
                            Logger2.info(url + " response " + execute.isSuccessful() + "  " + execute.code());
                            // A non-success status writes nothing, so the file stays absent and
                            // kind 3 shows the failure toast.
                            if (execute.isSuccessful()) {
                                try (BufferedSink d = Okio.buffer(Okio.sink(iconFile))) {
                                    d.write(execute.body().bytes());
                                }
                                Logger2.debug("tải xong " + iconFile.getPath() + "  " + iconFile.exists());
                            }
                        }
                    } catch (Exception e2) {
                        // Any exception, including one during a partial write, deletes the file so
                        // the exists check in kind 3 cannot take a truncated image for success.
                        iconFile.delete();
                        androidx.activity.f_2.x(e2, new StringBuilder("downloadFile "));
                    }
                }
                ((SettingsIconStyle) listener.host).runOnUiThread(new IconDownloadTask(this.arg, 3, listener, iconFile));
                // Kind 3 is posted to the UI thread because it touches views and shows toasts,
                // while this thread does only file and network work.
                return;
            case 3:
                AdapterListener listener2 = (AdapterListener) this.owner;
                File file = (File) this.payload;
                SettingsIconStyleBinding binding = ((SettingsIconStyle) listener2.host).binding;
                if (binding != null) {
                    // The loading view is hidden whether or not the fetch worked.
                    binding.pb.setVisibility(View.GONE);
                }
                if (file.exists()) {
                    RecyclerView.Adapter adapter = ((SettingsIconStyle) listener2.host).iconPackLoader;
                    if (adapter != null) {
                        // Only the single row at position arg is refreshed.
                        adapter.notifyItemRangeChanged(this.arg, 1, null);
                    }
                    Toast.makeText((SettingsIconStyle) listener2.host, R.string.download_success, 0).show();
                    Home temp = Home.current;
                    if (temp != null) {
                        // Sets needsRecreate on the current Home, if there is one. Nothing is
                        // flagged when Home.current is null.
                        temp.needsRecreate = true;
                    }
                } else {
                    Toast.makeText((SettingsIconStyle) listener2.host, R.string.download_fail, 0).show();
                }
                return;
            default:
                SlideMenu slideMenu = (SlideMenu) this.owner;
                ArrayList list = (ArrayList) this.payload;
                ((CellContainerScroll) slideMenu.homeBinding.cellContainer).setGridSize(slideMenu.columnCount, this.arg);
                ((CellContainerScroll) slideMenu.homeBinding.cellContainer).removeAllViews();
                // The grid is sized with columnCount and arg and emptied before the items are
                // placed again, so no stale views remain.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ItemExt itemExt = (ItemExt) it.next();
                    Item item = itemExt.getItem();
                    // Items at or past columnCount are skipped. For example, with 4 columns an
                    // item at x 4 is not placed.
                    if (item.getX() < slideMenu.columnCount) {
                        View view = itemExt.getView();
                        // Only WGC and WIDGET items are placed in this pass.
                        if (item.getType() == ItemType.WGC || item.getType() == ItemType.WIDGET) {
                            CellLayout grid = (CellContainerScroll) slideMenu.homeBinding.cellContainer;
                            Point point = new Point(item.getX(), item.getY());
                            // Checking the span first keeps a widget from overlapping one already
                            // placed. The clash is only logged.
                            if (grid.isAreaOccupied(item.getSpanX(), item.getSpanY(), point)) {
                                Logger2.warn("SMChild addItemInit đã có item không add được " + item);
                            } else {
                                ((CellContainerScroll) slideMenu.homeBinding.cellContainer).placeView(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
                            }
                        }
                    }
                }
                // compactRows runs once after every item has been considered, and the progress bar
                // is hidden after that.
                slideMenu.compactRows();
                ((ProgressBar) slideMenu.homeBinding.progressBar).setVisibility(View.GONE);
                return;
        }
    }
}
