/*
 * Runs the widget picker's staged work by kind. Kinds 0 and 1 place the header and panel just out
 * of view below, and kind 1 then slides the panel back up. Kind 2 gathers the installed widget
 * providers into per-package items sorted by label, then posts kind 3 to the UI thread. Kind 3
 * loads those items into the adapter and hides the progress view.
 */
package app.eltafen;

import android.appwidget.AppWidgetProviderInfo;
import android.view.View;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.PickWidgetItem;
import com.bo.ios.launcher.ui.activity.PickWidgetActivity;

import java.util.Collections;
import java.util.Iterator;

import logging.Logger2;

public final class PickWidgetRunnable implements Runnable {
    public final int kind;
    public final PickWidgetActivity activity;

    public PickWidgetRunnable(PickWidgetActivity pickWidgetActivity, int kind) {
        this.kind = kind;
        this.activity = pickWidgetActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Shifting the header down by its own height puts it just out of view as it turns
                // opaque, ready to slide in.
                this.activity.binding.header.setTranslationY((float) this.activity.binding.header.getHeight());
                this.activity.binding.header.setAlpha(1.0f);
                return;
            case 1:
                this.activity.binding.panel.setTranslationY((float) this.activity.binding.panel.getHeight());
                this.activity.binding.panel.setAlpha(1.0f);
                // The panel starts one full height below and animates to 0.
                // PickWidgetAnimEndListener kind 2 runs when it arrives.
                this.activity.binding.panel.animate().translationY(0.0f).setListener(new PickWidgetAnimEndListener(this.activity, 2)).start();
                return;
            case 2:
                PickWidgetActivity pickWidgetActivity = this.activity;
                int initMarker = PickWidgetActivity.initMarker;
                pickWidgetActivity.getClass();
                try {
                    Iterator iterator = WidgetManager.get().getAppWidgetManager().getInstalledProviders().iterator();
                    while (iterator.hasNext()) {
                        AppWidgetProviderInfo providerInfo = (AppWidgetProviderInfo) iterator.next();
                        // Skips providers that have no component, and those whose package
                        // hideCheck reports as hidden.
                        if (!(providerInfo.provider == null || DatabaseManager.get().hideCheck(providerInfo.provider.getPackageName()))) {
                            Iterator<PickWidgetItem> itemIterator = pickWidgetActivity.items.iterator();
                            // Providers are grouped by package through a linear search: the first
                            // provider of a package creates an item, and later ones join that
                            // item's list. Example: providers A1, B1, A2 give item A holding A1
                            // and A2, and item B holding B1.
                            while (true) {
                                if (itemIterator.hasNext()) {
                                    PickWidgetItem item = itemIterator.next();
                                    if (item.getPackageName().equals(providerInfo.provider.getPackageName())) {
                                        item.getList().add(providerInfo);
                                        break;
                                    }
                                } else {
                                    pickWidgetActivity.items.add(new PickWidgetItem(providerInfo));
                                    break;
                                }
                            }
                        }
                    }
                    Collections.sort(pickWidgetActivity.items, new WidgetLabelComparator(0));
                } catch (Exception e) {
                    Logger2.error(e);
                }
                // Posted outside the try, so after a logged failure the adapter still gets
                // whatever was loaded and the progress view is still hidden.
                this.activity.runOnUiThread(new PickWidgetRunnable(this.activity, 3));
                return;
            case 3:
                // Replaces the adapter contents with the loaded items. Kind 3 also hides the
                // progress view; the default kind leaves it as it is.
                this.activity.adapter.items.clear();
                this.activity.adapter.items.addAll(this.activity.items);
                this.activity.adapter.headerHidden = false;
                this.activity.adapter.notifyDataSetChanged();
                this.activity.binding.progress.setVisibility(View.GONE);
                return;
            default:
                this.activity.adapter.items.clear();
                this.activity.adapter.items.addAll(this.activity.items);
                this.activity.adapter.headerHidden = false;
                this.activity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
