/*
 * Handles the two buttons of an icon-pack row. Both act on a PNG at
 * filesDir/icons/iconPacks/<fileName>.png for the row's item. Action 0 deletes that file when it
 * exists, refreshes the row and flags the home screen to rebuild. Any other action starts a
 * download when the file is absent. The settings screen's progress bar serves as a busy flag, so
 * only one download can be started from this list at a time.
 */
package app.settings.adapter;

import android.view.View;

import com.bo.ios.launcher.model.settings.IPItemExtended;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconStyle;

import java.io.File;
import java.util.ArrayList;

import core.AppContext;
import callbacks.AdapterListener;
import tasks.TaskRunner;
import app.resources.IconDownloadTask;
import logging.Logger2;
import ui.list.adapters.MultiTypeAdapter;

public final class IconPackClickListener implements View.OnClickListener {
    public final int action;

    public final IconPackViewHolder holder;

    public IconPackClickListener(IconPackViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                IconPackViewHolder holder = this.holder;
                if (holder.getAdapterPosition() >= 0) {
                    int position = holder.getAdapterPosition();
                    MultiTypeAdapter adapter = holder.adapter;
                    if (position < ((ArrayList) adapter.items).size()) {
                        // Example: an item whose fileName is pack1 maps to
                        // <filesDir>/icons/iconPacks/pack1.png. The download branch builds the
                        // same path.
                        File file = new File(AppContext.context.getFilesDir() + "/icons/iconPacks/" + ((IPItemExtended) ((ArrayList) adapter.items).get(holder.getAdapterPosition())).getFileName() + ".png");
                        if (file.exists()) {
                            file.delete();
                            int changed = holder.getAdapterPosition();
                            adapter.notifyItemRangeChanged(changed, 1, null);
                            // The home screen is flagged only when the adapter has an owner and a
                            // current Home exists; needsRecreate is set rather than rebuilding the
                            // screen now.
                            if (adapter.owner != null) {
                                Logger2.log("changeToDefault -----");
                                Home home = Home.current;
                                if (home != null) {
                                    home.needsRecreate = true;
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                IconPackViewHolder holder = this.holder;
                if (holder.getAdapterPosition() >= 0) {
                    int position = holder.getAdapterPosition();
                    MultiTypeAdapter adapter = holder.adapter;
                    if (position < ((ArrayList) adapter.items).size()) {
                        File file2 = new File(AppContext.context.getFilesDir() + "/icons/iconPacks/" + ((IPItemExtended) ((ArrayList) adapter.items).get(holder.getAdapterPosition())).getFileName() + ".png");
                        // Tapping a pack whose file already exists does nothing here; removal goes
                        // through action 0.
                        if (!file2.exists()) {
                            AdapterListener owner = (AdapterListener) adapter.owner;
                            if (owner != null) {
                                IPItemExtended item = (IPItemExtended) ((ArrayList) adapter.items).get(holder.getAdapterPosition());
                                int itemPosition = holder.getAdapterPosition();
                                // a download is already running
                                if (((SettingsIconStyle) owner.activity).binding.pb.getVisibility() == View.VISIBLE) {
                                    Logger2.log("đang tải, bỏ qua ------");
                                } else {
                                    ((SettingsIconStyle) owner.activity).binding.pb.setVisibility(View.VISIBLE);
                                    // The bar is made visible before the task starts, so a second
                                    // tap sees it and is ignored. IconDownloadTask receives the
                                    // row position, the value 2, the owner and the item.
                                    TaskRunner.execute(new IconDownloadTask(itemPosition, 2, owner, item));
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
