/*
 * Routes taps from several launcher views through one View.OnClickListener, choosing the behaviour
 * from kind and casting target and payload to the types that branch expects. Kinds 0 and 1 shrink
 * the tapped icon with LauncherUtils.animateScaleDown and hand it an ActionRunnable (codes 15 and
 * 16) built from the holder and binding. Kind 2 sends the tapped autocomplete text to a web search
 * activity, and kind 3 hides an item from the home screen and closes its popup. Any other kind
 * opens the icon-picker popup for the item shown in an OverlayHome. That popup is kept in the
 * static DragHelper.popupWindow, so each new popup replaces the one that field held.
 */
package app.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.actions.ActionRunnable;
import app.eltafen.HomeClickListener;
import app.launcher.util.LauncherUtils;
import app.settings.ItemType;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;
import app.task.PopupDialog;
import app.ui.binding.ItemBinding;
import app.ui.callbacks.CallableTask;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.bo.ios.launcher.ui.view.SearchHome;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;

import app.home.drag.PopupDismissListener;
import compat.ColorCompat;
import drag.DragHelper;
import core.AppContext;
import app.binding.AppItemBinding;
import app.binding.AppItemViewBinding;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the constructor pairs it with a target and payload whose
     * runtime types must match that branch, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                AppViewHolder appHolder = (AppViewHolder) target;
                AppItemBinding appBinding = (AppItemBinding) payload;
                LauncherUtils.animateScaleDown((ImageView) appBinding.icon, new ActionRunnable(appHolder, 15, appBinding));
                break;
            case 1:
                AppItemHolder holder = (AppItemHolder) target;
                AppItemViewBinding itemBinding = (AppItemViewBinding) payload;
                LauncherUtils.animateScaleDown((AppItemViewLite) itemBinding.appItemView, new ActionRunnable(holder, 16, itemBinding));
                break;
            case 2:
                SearchAutocompleteHolder autocompleteHolder = (SearchAutocompleteHolder) target;
                ItemBinding binding = (ItemBinding) payload;

                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
                // bound to a current position, so a tap during a layout change is ignored.
                if (autocompleteHolder.getAdapterPosition() < 0) {
                    return;
                }

                // Also drops taps whose position no longer indexes the list, e.g. position 4 after
                // the list shrank to 4 entries.
                if (autocompleteHolder.adapter.items.size() <= autocompleteHolder.getAdapterPosition()) {
                    return;
                }

                CallableTask host = (CallableTask) autocompleteHolder.adapter.host;
                // Without a host there is no SearchHome to take a context from, so the tap does
                // nothing.
                if (host == null) {
                    return;
                }

                RelativeLayout root = binding.root;
                String query = (String) autocompleteHolder.adapter.items.get(autocompleteHolder.getAdapterPosition());
                Intent intent = new Intent("android.intent.action.WEB_SEARCH");
                intent.putExtra("query", query);
                // resolveActivity is null when no installed app handles WEB_SEARCH; skipping
                // startActivity then avoids ActivityNotFoundException. The launch animation bundle
                // is built from the tapped row's root view.
                if (intent.resolveActivity(((SearchHome) host.target).getContext().getPackageManager()) != null) {
                    ((SearchHome) host.target).getContext().startActivity(intent, LauncherUtils.getLaunchAnimationBundle(root));
                }
                break;
            case 3:
                Item hiddenItem = (Item) target;
                PopupDialog hiddenPopup = (PopupDialog) payload;
                // The hidden state is set and saved before the item leaves the home screen, so the
                // stored record matches the screen; when Home.current is null only the save
                // happens.
                hiddenItem.setState(ItemVisibility.HiddenHome);
                DatabaseManager.get().saveItemAsync(hiddenItem);
                if (null != Home.current) Home.current.removeItem(hiddenItem);
                hiddenPopup.dismiss();
                break;
            default:
                OverlayHome home = (OverlayHome) target;
                Item currentItem = (Item) payload;

                // Folders, widgets and the clock app are refused with a toast before any popup is
                // built; each check returns, so the popup code below runs only for other items.
                if (currentItem.getType() == ItemType.FOLDER) {
                    Toast.makeText(home.getContext(), R.string.home_dialog_edit_toast_change_folder_icon, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (currentItem.getType() == ItemType.WIDGET || currentItem.getType() == ItemType.WGC) {
                    Toast.makeText(home.getContext(), R.string.home_dialog_edit_toast_change_widget_icon, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The clock package name is read from the pref_key__clock_package_name setting; an
                // item from that package gets its own toast.
                if (currentItem.getPackageName().equals(LauncherSettings.getInstance().get(R.string.pref_key__clock_package_name, ""))) {
                    Toast.makeText(home.getContext(), R.string.home_dialog_edit_toast_change_clock_icon, Toast.LENGTH_SHORT).show();
                    return;
                }

                ImageView anchor = (ImageView) home.binding.ivIcon;
                // Home.current is used without a null check from here on, so this branch expects a
                // live Home activity.
                DragHelper.hide(false);
                DragHelper.popupWindow = new PopupWindow(Home.current);
                View view;
                view = Home.current.getLayoutInflater().inflate(R.layout.popup_choose_icon, null);
                // In dark mode the blurred backdrop gets the dark dialog overlay and all four
                // option icons are tinted with the dark text colour; light mode keeps the layout's
                // own colours.
                if (LauncherSettings.getInstance().isDarkMode()) {
                    ((BlurViewWallpaper) view.findViewById(R.id.bvWallpaper))
                            .setOverlayColor(ColorCompat.getColor(Home.current, R.color.overlay_color_dialog_dark));
                    ((ImageView) view.findViewById(R.id.takeIvIcon))
                            .setColorFilter(ColorCompat.getColor(Home.current, R.color.Dark_TextColor));
                    ((ImageView) view.findViewById(R.id.fileIvIcon))
                            .setColorFilter(ColorCompat.getColor(Home.current, R.color.Dark_TextColor));
                    ((ImageView) view.findViewById(R.id.appIvIcon))
                            .setColorFilter(ColorCompat.getColor(Home.current, R.color.Dark_TextColor));
                    ((ImageView) view.findViewById(R.id.defaultIvIcon))
                            .setColorFilter(ColorCompat.getColor(Home.current, R.color.Dark_TextColor));
                }

                DragHelper.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                DragHelper.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                DragHelper.popupWindow.setContentView(view);
                DragHelper.popupWindow.setOutsideTouchable(true);
                DragHelper.popupWindow.setFocusable(true);
                // A non-null background drawable lets the outside-touchable and focusable settings
                // dismiss the popup on a touch outside it on older Android releases.
                DragHelper.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                LinearLayout llContent = view.findViewById(R.id.llContent);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContent.getLayoutParams();
                // The content box is 60% of the screen width, e.g. a 1080 px wide screen gives 648
                // px; the cast requires llContent to sit in a FrameLayout.
                params.width = (int) (AppContext.instance.getScreenWidth() * 0.6f);
                llContent.setLayoutParams(params);

                // The take, file and app rows pass codes 5, 6 and 7 to HomeClickListener; each
                // listener receives only its code.
                view.findViewById(R.id.rlTake)
                        .setOnClickListener(new HomeClickListener(5));
                view.findViewById(R.id.rlFile)
                        .setOnClickListener(new HomeClickListener(6));
                view.findViewById(R.id.rlApp)
                        .setOnClickListener(new HomeClickListener(7));

                // The default-icon row with code 8 is offered only for APP items; for any other
                // type it and its separator line2 are hidden.
                if (currentItem.getType() == ItemType.APP) {
                    view.findViewById(R.id.rlDefault)
                            .setOnClickListener(new HomeClickListener(8));
                } else {
                    view.findViewById(R.id.rlDefault).setVisibility(View.GONE);
                    view.findViewById(R.id.line2).setVisibility(View.GONE);
                }

                // Dismissal goes to PopupDismissListener with code 3, and the popup opens below
                // the item's icon view.
                DragHelper.popupWindow.setOnDismissListener(new PopupDismissListener(3));
                DragHelper.popupWindow.showAsDropDown(anchor);
                break;
        }
    }
}
