/*
 * Fills popup menu rows from a list of PopupItem entries, giving each row a name, an icon and a
 * label colour. Shortcut entries get their icon from the system LauncherApps service. Other
 * entries use the icon resource of their menu type and may be tinted for dark mode. Two divider
 * lines per row mark the end of the list and the point where shortcuts give way to other entries.
 * Rows come from the popup_item_row layout, which must contain all four child views.
 */
package app.home;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.LauncherSettings;
import app.settings.PopupMenuItem;

import bindings.AppItemBinding;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.PopupItem;
import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.view.TextViewExt;

import compat.ColorCompat;

import app.util.Interpolations;

import popup.PopupListener;

import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;

import views.ViewFinder;

import java.util.ArrayList;

public final class PopupItemAdapter extends BaseAdapter {

    /**
     * Used for the LauncherApps service, display density and colour lookups, so it must be set
     * before a shortcut row is bound.
     */
    public Context context;

    public ArrayList items;

    public PopupListener listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        WidgetPreviewHolder widgetPreviewHolder = (WidgetPreviewHolder) baseViewHolder;
        ArrayList arrayList = this.items;
        PopupItem popupItem = (PopupItem) arrayList.get(position);
        ((TextViewExt) widgetPreviewHolder.binding.label).setText(popupItem.getName());
        AppItemBinding appItemBinding = widgetPreviewHolder.binding;
        ((ImageView) appItemBinding.icon).clearColorFilter();
        PopupMenuItem type = popupItem.getType();
        PopupMenuItem shortcutType = PopupMenuItem.Shortcut;
        PopupMenuItem removeType = PopupMenuItem.Remove;
        Context context = this.context;
        if (type == shortcutType) {
            // ShortcutInfo and getShortcutIconDrawable need API 25, and the icon is drawn at the
            // screen's density. Below API 25 the icon view is left as it was.
            if (Build.VERSION.SDK_INT >= 25) {
                ShortcutInfo shortcutInfo = ((PopupItem) arrayList.get(position)).getShortcutInfo();
                LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                ImageView imageView = (ImageView) appItemBinding.icon;
                imageView.setImageDrawable(launcherApps.getShortcutIconDrawable(shortcutInfo, context.getResources().getDisplayMetrics().densityDpi));
            }
        } else {
            // Dark mode tints each non-shortcut icon with the dark text colour, except the Remove
            // entry.
            if (popupItem.getType() != removeType && LauncherSettings.getInstance().isDarkMode()) {
                ((ImageView) appItemBinding.icon).setColorFilter(ColorCompat.getColor(context, R.color.Dark_TextColor));
            }
            ((ImageView) appItemBinding.icon).setImageResource(popupItem.getType().iconRes);
        }
        // Remove always gets a fixed red label; other entries follow the dark or light text
        // colour.
        if (popupItem.getType() == removeType) {
            ((TextViewExt) appItemBinding.label).setTextColor(Color.parseColor("#F53634"));
        } else if (LauncherSettings.getInstance().isDarkMode()) {
            ((TextViewExt) appItemBinding.label).setTextColor(ColorCompat.getColor(context, R.color.Dark_TextColor));
        } else {
            ((TextViewExt) appItemBinding.label).setTextColor(ColorCompat.getColor(context, R.color.Light_TextColor));
        }
        // The last row hides its bottom divider.
        if (position == arrayList.size() - 1) {
            ((ViewLine) appItemBinding.line0).setVisibility(View.GONE);
        } else {
            ((ViewLine) appItemBinding.line0).setVisibility(View.VISIBLE);
        }
        // A shortcut followed directly by a non-shortcut shows line1 instead of line0 to mark
        // where the shortcuts end. For [Shortcut, Shortcut, Remove], row 1 shows line1 and hides
        // line0, and row 2, the last row, hides line0. The size check keeps get(position + 1)
        // inside the list.
        if (popupItem.getType() == shortcutType && arrayList.size() > position + 1 && ((PopupItem) arrayList.get(position + 1)).getType() != shortcutType) {
            ((ViewLine) appItemBinding.line1).setVisibility(View.VISIBLE);
            ((ViewLine) appItemBinding.line0).setVisibility(View.GONE);
            return;
        }
        ((ViewLine) appItemBinding.line1).setVisibility(View.GONE);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        View inflate = Interpolations.inflate(recyclerView, R.layout.popup_item_row, recyclerView, false);
        // missingId is moved to each ID before that ID is looked up, so the exception names the
        // first child view that is absent.
        int missingId = R.id.ivIcon;
        ImageView imageView = (ImageView) ViewFinder.findViewById(inflate, R.id.ivIcon);
        if (imageView != null) {
            missingId = R.id.line0;
            ViewLine viewLine = (ViewLine) ViewFinder.findViewById(inflate, R.id.line0);
            if (viewLine != null) {
                missingId = R.id.line1;
                ViewLine secondLine = (ViewLine) ViewFinder.findViewById(inflate, R.id.line1);
                if (secondLine != null) {
                    missingId = R.id.tvLabel;
                    TextViewExt textViewExt = (TextViewExt) ViewFinder.findViewById(inflate, R.id.tvLabel);
                    if (textViewExt != null) {
                        AppItemBinding binding = new AppItemBinding((RelativeLayout) inflate, imageView, viewLine, secondLine, textViewExt, 11);
                        return new WidgetPreviewHolder(this, binding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
