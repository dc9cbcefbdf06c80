/*
 * Routes clicks from home-screen popups, widgets, list rows and settings screens through one
 * View.OnClickListener. The int type fixed at construction picks a branch of onClick, and that
 * branch casts target to the holder, view or activity it expects, so a mismatched pair fails with
 * a ClassCastException only when the view is clicked. Most list-row branches read the holder's
 * adapter position, bounds-check it against the adapter's backing list, then call the adapter's
 * listener or owner. Type 7 hands popup-menu clicks to onPopupItemClick, which switches on the
 * popup item's type ordinal. Many branches read the static Home.current and its views registry,
 * and several dereference them without a null check, so they rely on the home activity being live.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.ContactItem;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.PickCityItem;
import com.bo.ios.launcher.model.PickWidgetItem;
import com.bo.ios.launcher.model.PopupItem;
import com.bo.ios.launcher.model.ShortcutHelper;
import com.bo.ios.launcher.model.ios.WallpaperExtItem;
import com.bo.ios.launcher.model.ios.WallpaperItem;
import com.bo.ios.launcher.model.settings.IconPackItem;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.SelectAppActivity;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockActivity;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockPickCityActivity;
import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsAL;
import com.bo.ios.launcher.ui.activity.settings.SettingsALChild;
import com.bo.ios.launcher.ui.activity.settings.SettingsAssTouch;
import com.bo.ios.launcher.ui.activity.settings.SettingsAssTouchActions;
import com.bo.ios.launcher.ui.activity.settings.SettingsBackup;
import com.bo.ios.launcher.ui.activity.settings.SettingsDisplay;
import com.bo.ios.launcher.ui.activity.settings.SettingsDisplayBlur;
import com.bo.ios.launcher.ui.activity.settings.SettingsGeneral;
import com.bo.ios.launcher.ui.activity.settings.SettingsHideApp;
import com.bo.ios.launcher.ui.activity.settings.SettingsHomeScreen;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconPacks;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconStyle;
import com.bo.ios.launcher.ui.activity.settings.SettingsLanguage;
import com.bo.ios.launcher.ui.activity.settings.SettingsSearch;
import com.bo.ios.launcher.ui.activity.settings.SettingsTransformers;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeather;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.Dock;
import com.bo.ios.launcher.ui.view.FolderView;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.bo.ios.launcher.ui.view.widget.RequestDefault;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.google.gson.Gson;
import com.home.base.manager.BaseSettings;
import com.home.base.view.EditTextExt;

import app.eltafen.AppItemHolder;
import app.touch.TapAction;
import app.ui.widget.BlurDialogAction;
import app.binding.AppItemViewBinding;
import org.greenrobot.eventbus.EventBus;
import callbacks.ContactActionTask;
import callbacks.TaskTarget;
import callbacks.NumberPickerListener;
import actions.OptionClickListener;
import app.task.x0;
import popup.PopupListener;
import core.AppContext;
import app.compat.DialogUtils;
import drag.DragHelper;
import edit.EditTitleTask;
import editing.OverlayConfirmListener;
import s.h_2;
import app.event.ActionEvent;
import folders.FolderListener;
import app.grid.BadgeItemView;
import app.grid.CellLayout;
import app.grid.ItemCellView;
import app.grid.LongPressTask;
import app.grid.SettingsChildActionbarListener;
import app.home.ContactViewHolder;
import app.home.PickWidgetAdapter;
import app.home.PopupItemAdapter;
import app.home.PickWidgetItemHolder;
import app.home.WidgetPreviewHolder;
import app.ui.binding.ListenerRegistry;
import callbacks.AdapterListener;
import logging.Logger2;
import app.ui.callbacks.OverlayHomeAnimListener;
import app.ui.callbacks.OverlayHomeClickListener;
import app.ui.callbacks.OverlayHomeRunnable;
import app.settings.HomeSearchMode;
import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.LauncherSettings;
import app.settings.PageTransformerType;
import app.settings.WidgetSize;
import app.settings.adapter.LiteAppItemViewHolder;
import app.settings.adapter.ListCallback;
import adapters.WeatherSearchAdapter;
import settingslist.SearchResultViewHolder;
import app.settings.adapter.LiteAppViewHolder;
import app.settings.adapter.SettingsOptionAdapter;
import app.settings.adapter.TouchActionViewHolder;
import app.settings.adapter.TransformerViewHolder;
import app.settings.adapter.WeatherLocationAdapter;
import app.settings.adapter.WeatherLocationViewHolder;
import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;
import app.settings.listeners.SettingsAlTask;
import app.settings.listeners.WeatherListCallback;
import app.settings.listeners.WeatherRequestTask;
import tasks.PendingRequest;
import tasks.TaskRunner;
import app.concurrent.EnumUtils;
import app.launcher.util.LauncherUtils;
import wallpaper.picker.IosWallpapersFragment;
import wallpaper.picker.OnlineWallpapersFragment;
import app.wallpaper.list.WallpaperAdapter;
import app.wallpaper.list.WallpaperExtAdapter;
import app.wallpaper.list.WallpaperExtHolder;
import app.wallpaper.list.WallpaperHolder;
import ui.list.adapters.MultiTypeAdapter;
import ui.list.adapters.PickCityAdapter;
import ui.list.adapters.PickCityViewHolder;
import ui.list.adapters.WgcClockViewHolder;
import app.weather.BatteryWidget;
import app.weather.ClockWidget;
import app.weather.LargeWeatherCard;
import app.weather.PhotoWidget;
import app.weather.SmallWeatherCard;
import app.weather.WeatherCardView;
import app.weather.WorldClockWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared click listener; {@code type} selects which handler runs for {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick. Values 0 to 28 each have their own case; any other value falls
     * to the default branch, which treats target as a SettingsActionbar.
     */
    public final int type;
    /**
     * The object the chosen branch casts and acts on. Its runtime class must match the cast in
     * that branch, e.g. type 20 needs a FolderView and type 7 a WidgetPreviewHolder.
     */
    public final Object target;

    /**
     * Stores the pair unchanged. Nothing here ties type to target, so a wrong pairing only shows
     * up when the view is clicked.
     */
    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Handles a click on an entry of the long-press popup menu of a home screen item.
     */
    private void onPopupItemClick() {
        // The popup row's holder carries both its adapter position and the adapter, whose items
        // list and listener drive the dispatch below.
        WidgetPreviewHolder popupItemViewHolder = (WidgetPreviewHolder) this.target;
        // Adapter position is -1 once the holder is detached or its row is gone. This lower bound
        // and the size check below gate the list read, so a click in either state does nothing.
        if (popupItemViewHolder.getAdapterPosition() >= 0) {
            PopupItemAdapter popupItemAdapter = popupItemViewHolder.adapter;
            if (popupItemAdapter.items.size() > popupItemViewHolder.getAdapterPosition()) {
                PopupItem popupItem = (PopupItem) popupItemAdapter.items.get(popupItemViewHolder.getAdapterPosition());
                // Dispatch uses the ordinal of the popup item's type, so the case numbers follow
                // the declaration order of that enum. Reordering its constants changes which
                // action each menu entry performs.
                int ordinal = popupItem.getType().ordinal();
                // FOLDER is held here as the comparison value for folder items in the rename
                // branch and the locate branch.
                ItemType itemType = ItemType.FOLDER;
                // Each numbered case checks this listener first and does nothing when it is null.
                // It supplies the home activity, the long-pressed item, that item's view and a
                // search mode.
                PopupListener appItemBinding = popupItemAdapter.listener;
                switch (ordinal) {
                    case 0:
                        if (appItemBinding != null) {
                            ShortcutInfo shortcutInfo = popupItem.getShortcutInfo();
                            // Most actions disable DragHelper. The folder/rename case and the
                            // clock-editor widget sizes enable it, and widget sizes with no action
                            // leave it as it was.
                            DragHelper.setEnabled(false);
                            try {
                                // A shortcut is only started through LauncherApps on API level 25
                                // and above; on older releases the click has no effect. A null
                                // service skips the launch, and any exception from the lookup or
                                // the start is logged, not rethrown.
                                if (Build.VERSION.SDK_INT >= 25) {
                                    LauncherApps launcherApps = (LauncherApps) ((Home) appItemBinding.home).getSystemService("launcherapps");
                                    if (launcherApps != null) {
                                        ShortcutHelper.startShortcut(launcherApps, shortcutInfo);
                                    }
                                }
                            } catch (Exception e) {
                                Logger2.logError(e);
                            }
                        }
                        return;
                    case 1:
                    case 3:
                        if (appItemBinding != null) {
                            DragHelper.setEnabled(true);
                            // A folder item shown as a BadgeItemView opens in place. The overlay
                            // is hidden and the folder view opens anchored on that icon, inside
                            // the desktop when the item's location is Desktop and inside the dock
                            // for any other location.
                            if (((Item) appItemBinding.item).getType() == itemType && ((View) appItemBinding.view) instanceof BadgeItemView) {
                                ((OverlayHome) Home.current.views.listenerSetTwo).hide();
                                FolderView folderView = (FolderView) Home.current.views.toolbarContainer;
                                Item item2 = (Item) appItemBinding.item;
                                folderView.open(item2, (BadgeItemView) ((View) appItemBinding.view), item2.getLocation() == ItemContainer.Desktop ? (Desktop) Home.current.views.middleContainer : (Dock) Home.current.views.bottomContainer, true);
                                return;
                            }
                            ((FolderView) Home.current.views.toolbarContainer).close();
                            Home home = Home.current;
                            OverlayHome overlayHome = (OverlayHome) home.views.listenerSetTwo;
                            Item item = (Item) appItemBinding.item;
                            // The edit task is built for this item and handed to the confirm
                            // button's listener below, together with the item.
                            EditTitleTask editTitleTask = new EditTitleTask((Home) appItemBinding.home, 2, item);
                            overlayHome.item = item;
                            // Setting home.initialized to true makes the widget branches of
                            // onClick (types 21 to 27) ignore clicks, because each of them
                            // requires the flag to be false.
                            home.initialized = true;
                            // The backdrop is made visible at alpha 0 here. The runnable posted to
                            // it at the end of this branch runs after the views below are
                            // configured.
                            overlayHome.binding.blurBackground.setAlpha(0.0f);
                            overlayHome.binding.blurBackground.setVisibility(View.VISIBLE);
                            // Any xxxxxx in the edit_title string is replaced by the item's label.
                            // For example, label Mail turns a heading "Rename xxxxxx" into "Rename
                            // Mail". The input field starts with the current label.
                            overlayHome.binding.title.setText(overlayHome.getContext().getString(R.string.edit_title).replace("xxxxxx", item.getLabel()));
                            overlayHome.binding.input.setText(item.getLabel());
                            // The icon's click listener is the app.home.ActionClickListener of the
                            // same simple name, built with the overlay, index 4 and the item; it
                            // is not this class.
                            overlayHome.binding.icon.setOnClickListener(new app.home.ActionClickListener(overlayHome, 4, item));
                            overlayHome.active = false;
                            // WGC and WIDGET items have no icon here, so the icon view is hidden.
                            // Other items show their current icon, and the same drawable is stored
                            // in both iconDrawable and backupDrawable.
                            if (item.getType() != ItemType.WGC && item.getType() != ItemType.WIDGET) {
                                Drawable iconIT = item.getIconIT(false);
                                overlayHome.iconDrawable = iconIT;
                                overlayHome.backupDrawable = iconIT;
                                overlayHome.binding.icon.setImageDrawable(iconIT);
                            } else {
                                overlayHome.binding.icon.setVisibility(View.GONE);
                            }
                            overlayHome.binding.cancel.setOnClickListener(new OverlayHomeClickListener(overlayHome, 1));
                            // Cancel and confirm get their listeners on every opening, so
                            // listeners from an earlier rename are replaced rather than stacked.
                            overlayHome.binding.confirm.setOnClickListener(new OverlayConfirmListener(overlayHome, item, editTitleTask, 1));
                            overlayHome.binding.blurBackground.post(new OverlayHomeRunnable(overlayHome, 1));
                        }
                        return;
                    case 2:
                        if (appItemBinding != null) {
                            // Indexing WidgetSize.values() and taking the ordinal yields the
                            // stored widget value itself, so that value must be a valid WidgetSize
                            // index. Sizes 6 to 8 ask for an image, sizes 11 to 13 open the clock
                            // editor, and every other size only runs the fade below.
                            switch (WidgetSize.values()[((Item) appItemBinding.item).getWidgetValue()].ordinal()) {
                                case 6:
                                case 7:
                                case 8: {
                                    Item item3 = (Item) appItemBinding.item;
                                    // The image picker is only launched when PendingRequest holds
                                    // a launcher. The item is parked in PendingRequest.pendingItem
                                    // before launch, so it is in place before any result can
                                    // arrive. Drag is disabled whether or not the picker opens.
                                    ActivityResultLauncher launcher = PendingRequest.secondaryResultLauncher;
                                    if (launcher != null) {
                                        PendingRequest.pendingItem = item3;
                                        launcher.launch("image/*");
                                    }
                                    DragHelper.setEnabled(false);
                                    break;
                                }
                                case 11:
                                case 12:
                                case 13: {
                                    // Opens the clock editor for this item's id with request code
                                    // 1241 and a launch animation taken from the overlay's icon
                                    // view. Drag stays enabled on this path.
                                    Intent intent = new Intent((Home) appItemBinding.home, EditWgcClockActivity.class);
                                    intent.putExtra("itemId", ((Item) appItemBinding.item).getId());
                                    ((Home) appItemBinding.home).startActivityForResult(intent, 1241, LauncherUtils.getLaunchAnimationBundle(((OverlayHome) Home.current.views.listenerSetTwo).binding.iconView));
                                    DragHelper.setEnabled(true);
                                    break;
                                }
                                default:
                                    break;
                            }
                            // For every widget size, including sizes with no action, the overlay's
                            // icon view fades to alpha 0. OverlayHomeAnimListener is attached to
                            // handle the end of that animation.
                            OverlayHome overlayHome2 = (OverlayHome) Home.current.views.listenerSetTwo;
                            overlayHome2.binding.iconView.animate().alpha(0.0f).setListener(new OverlayHomeAnimListener(overlayHome2, 1)).start();
                        }
                        return;
                    case 4:
                        if (appItemBinding != null) {
                            DragHelper.setEnabled(false);
                            // Search, slide menu and app library are hidden before the scan. This
                            // happens even when the scan finds nothing.
                            app.transformer.BasePageTransformer.hideSearchHome();
                            app.transformer.BasePageTransformer.hideSlideMenu();
                            app.transformer.BasePageTransformer.hideAppLibrary();
                            ItemType itemType2 = ItemType.APP;
                            // Desktop pages are scanned in page order, then in cell order, and the
                            // first match wins. A match is an app icon with the same package and
                            // class name, or a folder holding such an app. A direct hit scrolls to
                            // that page and raises the icon; a folder hit also shows a toast and
                            // raises the folder's own view.
                            for (int page = 0; page < ((Desktop) Home.current.views.middleContainer).pages.size(); page++) {
                                for (View view : ((CellLayout) ((Desktop) Home.current.views.middleContainer).pages.get(page)).getAllCells()) {
                                    if ((view instanceof BadgeItemView) && (view.getTag() instanceof Item)) {
                                        Item item4 = (Item) view.getTag();
                                        if (item4.getType() == itemType2) {
                                            if (item4.getPackageName().equals(((Item) appItemBinding.item).getPackageName()) && item4.getClassName().equals(((Item) appItemBinding.item).getClassName())) {
                                                ((Desktop) Home.current.views.middleContainer).setCurrentItem(page);
                                                LauncherUtils.animateRaise(view);
                                                return;
                                            }
                                        } else if (item4.getType() == itemType) {
                                            for (Item child : item4.getChildItems()) {
                                                if (child.getType() == itemType2 && child.getPackageName().equals(((Item) appItemBinding.item).getPackageName()) && child.getClassName().equals(((Item) appItemBinding.item).getClassName())) {
                                                    // The toast joins the app label, the in-folder
                                                    // string and the folder label with spaces, e.g.
                                                    // "Maps <in-folder text> Travel" for Maps inside a
                                                    // folder named Travel.
                                                    Toast.makeText((Home) appItemBinding.home, ((Item) appItemBinding.item).getLabel() + " " + ((Home) appItemBinding.home).getString(R.string.popup_item_edit_search_toast_in_folder) + " " + item4.getLabel(), Toast.LENGTH_SHORT).show();
                                                    ((Desktop) Home.current.views.middleContainer).setCurrentItem(page);
                                                    LauncherUtils.animateRaise(view);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Dock cells are only scanned when no desktop page matched. The dock
                            // has no pages, so a hit only raises the view or shows the folder
                            // toast. When neither container holds the app, the click ends with
                            // nothing highlighted.
                            for (View view : ((Dock) Home.current.views.bottomContainer).getAllCells()) {
                                if ((view instanceof BadgeItemView) && (view.getTag() instanceof Item)) {
                                    Item item5 = (Item) view.getTag();
                                    if (item5.getType() == itemType2) {
                                        if (item5.getPackageName().equals(((Item) appItemBinding.item).getPackageName()) && item5.getClassName().equals(((Item) appItemBinding.item).getClassName())) {
                                            LauncherUtils.animateRaise(view);
                                            return;
                                        }
                                    } else if (item5.getType() == itemType) {
                                        for (Item child : item5.getChildItems()) {
                                            if (child.getType() == itemType2 && child.getPackageName().equals(((Item) appItemBinding.item).getPackageName()) && child.getClassName().equals(((Item) appItemBinding.item).getClassName())) {
                                                Toast.makeText((Home) appItemBinding.home, ((Item) appItemBinding.item).getLabel() + " " + ((Home) appItemBinding.home).getString(R.string.popup_item_edit_search_toast_in_folder) + " " + item5.getLabel(), Toast.LENGTH_SHORT).show();
                                                LauncherUtils.animateRaise(view);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    case 5:
                        if (appItemBinding != null) {
                            DragHelper.setEnabled(false);
                            // Enters the home edit mode, which type 1 of onClick leaves.
                            Home.current.enterEditMode();
                        }
                        return;
                    case 6:
                        if (appItemBinding != null) {
                            DragHelper.setEnabled(false);
                            try {
                                // The app is looked up by the item's package and class. If it is
                                // not found, the lookup returns null and nothing opens. The system
                                // details screen is opened through LauncherApps with the app's
                                // user handle, so apps in another profile get their own details
                                // page. Errors are logged.
                                App findApp = AppManager.get().findApp(((Item) appItemBinding.item).getPackageName(), ((Item) appItemBinding.item).getClassName());
                                if (findApp != null) {
                                    ((LauncherApps) Home.current.getSystemService("launcherapps")).startAppDetailsActivity(findApp.getComponentName(), findApp.getUserHandle(), null, null);
                                }
                            } catch (Exception e2) {
                                Logger2.logError(e2);
                            }
                        }
                        return;
                    case 7:
                        if (appItemBinding != null) {
                            DragHelper.setEnabled(false);
                            Context context = (Home) appItemBinding.home;
                            // The shared text is a store details URL built from the package name.
                            // For package com.example.notes, the URL ends with
                            // id=com.example.notes.
                            String str = "https://play.google.com/store/apps/details?id=" + ((Item) appItemBinding.item).getPackageName();
                            String string = ((Home) appItemBinding.home).getString(R.string.choose_app);
                            Intent intent2 = new Intent("android.intent.action.SEND");
                            intent2.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT opens the target as its own document. The
                            // subject is sent empty, the URL goes in as the text, and the chooser
                            // title comes from choose_app.
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent2.putExtra("android.intent.extra.SUBJECT", "");
                            intent2.putExtra("android.intent.extra.TEXT", str);
                            context.startActivity(Intent.createChooser(intent2, string));
                        }
                        return;
                    case 8:
                        if (appItemBinding != null) {
                            DragHelper.setEnabled(false);
                            // The item and its view are parked on the WidgetManager singleton
                            // before pickWidget is called, so they are already set when the picker
                            // starts.
                            WidgetManager.get().replaceItem = (Item) appItemBinding.item;
                            WidgetManager.get().replaceView = (View) appItemBinding.view;
                            WidgetManager.get().pickWidget();
                        }
                        return;
                    case 9:
                        if (appItemBinding != null) {
                            DragHelper.setEnabled(false);
                            View view2 = (View) appItemBinding.view;
                            // Only an ItemCellView enters this in-place editing state; other view
                            // types get nothing beyond drag being disabled. The reset callback is
                            // removed before it is posted again, so repeated clicks restart one
                            // 4000 ms timer instead of queuing several.
                            if (view2 instanceof ItemCellView) {
                                ItemCellView itemCellView = (ItemCellView) view2;
                                itemCellView.editing = true;
                                itemCellView.clearBounds(true);
                                LongPressTask longPressTask = itemCellView.delayedResetAction;
                                itemCellView.removeCallbacks(longPressTask);
                                itemCellView.postDelayed(longPressTask, 4000L);
                            }
                        }
                        return;
                    case 10:
                        if (appItemBinding != null) {
                            DragHelper.setEnabled(false);
                            Home home4 = Home.current;
                            if (home4 != null) {
                                // Overlays are dismissed, the item is added to the desktop, and
                                // the pager scrolls with animation to the item's page. The raised
                                // cell is found at the item's (x, y) on that page; for page 2, x
                                // 1, y 3 it is cell (1, 3) of the third page. Lookup failures are
                                // logged, and the add stays in place.
                                home4.dismissOverlays(false, false);
                                ((Desktop) Home.current.views.middleContainer).addItem((Item) appItemBinding.item);
                                ((Desktop) Home.current.views.middleContainer).setCurrentItem(((Item) appItemBinding.item).getPage(), true);
                                try {
                                    LauncherUtils.animateRaise(((CellLayout) ((Desktop) Home.current.views.middleContainer).pages.get(((Item) appItemBinding.item).getPage())).getCellViewAt(new Point(((Item) appItemBinding.item).getX(), ((Item) appItemBinding.item).getY())));
                                } catch (Exception e3) {
                                    Logger2.logError(e3);
                                }
                            }
                        }
                        return;
                    case 11:
                        if (appItemBinding != null) {
                            DragHelper.setEnabled(false);
                            // An open folder view is closed before the item disappears, since the
                            // item may be one of its children.
                            if (((FolderView) Home.current.views.toolbarContainer).getVisibility() == View.VISIBLE) {
                                ((FolderView) Home.current.views.toolbarContainer).close();
                            }
                            // Hiding records the package/class pair in the hidden-app list, then
                            // deletes this item's row. Both database steps run even when
                            // Home.current is null; only the view removal needs it.
                            DatabaseManager.get().addHideApp(((Item) appItemBinding.item).getPackageName(), ((Item) appItemBinding.item).getClassName());
                            DatabaseManager.get().deleteItem((Item) appItemBinding.item, false);
                            Home home5 = Home.current;
                            if (home5 != null) {
                                home5.removeItem((Item) appItemBinding.item);
                            }
                            Toast.makeText((Home) appItemBinding.home, R.string.settings_hide_app_msg, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    case 12:
                        if (appItemBinding != null) {
                            DragHelper.setEnabled(false);
                            // The listener's mode must be a HomeSearchMode. It is passed with the
                            // home activity and the item to the search dialog.
                            DialogUtils.showHomeSearch((Home) appItemBinding.home, (Item) appItemBinding.item, (HomeSearchMode) appItemBinding.mode);
                        }
                        return;
                    // Ordinals with no case are ignored.
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // The fields are copied into locals before the switch. Every case returns right after its
        // action.
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                ImageView imageView = (TestButton) target;
                Logger2.logInfo("onClick TestButton");
                // Flips dark mode. setDarkModeValue gets 0 when dark mode is on and 1 when it is
                // off. An ActionEvent then tells subscribers, and the button is tinted from the
                // new state: opaque black (-16777216, i.e. 0xFF000000) when dark and white (-1)
                // when light.
                LauncherSettings.getInstance().setDarkModeValue(!LauncherSettings.getInstance().isDarkMode() ? 1 : 0);
                EventBus.getDefault().post(new ActionEvent("action_change_dark_mode"));
                if (LauncherSettings.getInstance().isDarkMode()) {
                    imageView.setColorFilter(-16777216);
                } else {
                    imageView.setColorFilter(-1);
                }
                return;
            }
            case 1: {
                Home home = (Home) target;
                Home current = Home.current;
                // Leaves the edit mode entered by popup type 5.
                home.exitEditMode();
                return;
            }
            case 2: {
                SelectAppActivity selectAppActivity = (SelectAppActivity) target;
                // In multi-select mode each selected holder becomes one JSON object. Two picks
                // yield [{"packageName":"a.b","className":"a.b.Main"},{...}], returned as the
                // "data" extra with RESULT_OK (-1). Unselected holders are skipped. Outside
                // multi-select the result is RESULT_CANCELED (0).
                if (selectAppActivity.multiSelect) {
                    try {
                        JSONArray array = new JSONArray();
                        Iterator iterator = selectAppActivity.selectedApps.iterator();
                        while (iterator.hasNext()) {
                            AppItemHolder appItemHolder = (AppItemHolder) iterator.next();
                            boolean selected = appItemHolder.selected;
                            App app = appItemHolder.app;
                            if (selected) {
                                JSONObject object = new JSONObject();
                                object.put("packageName", app.getPackageName());
                                object.put("className", app.getClassName());
                                array.put(object);
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("data", array.toString());
                        selectAppActivity.setResult(-1, intent);
                        selectAppActivity.finish();
                    } catch (Exception e) {
                        // A JSON error is only logged. The finish call below still closes the
                        // activity, with whatever result was set before the error.
                        Logger2.logError(e);
                    }
                } else {
                    selectAppActivity.setResult(0);
                }
                selectAppActivity.finish();
                return;
            }
            case 3:
                ((EditTextExt) ((EditWgcClockPickCityActivity) target).binding.searchInput).setText("");
                return;
            case 4: {
                SettingsAL settingsAL = (SettingsAL) target;
                int defaultFlag = SettingsAL.defaultFlag;
                // This only asks for confirmation. The reset belongs to SettingsAlTask(settingsAL,
                // 1), which is passed as the dialog's callback.
                DialogUtils.showConfirm(settingsAL, settingsAL.getString(R.string.settings_reset_default_title), settingsAL.getString(R.string.settings_al_reset_msg), new SettingsAlTask(settingsAL, 1), false);
                return;
            }
            case 5: {
                PickWidgetItemHolder widgetPreviewHolder = (PickWidgetItemHolder) target;
                if (widgetPreviewHolder.getAdapterPosition() >= 0) {
                    PickWidgetAdapter pickWidgetAdapter = widgetPreviewHolder.adapter;
                    // When the header row is shown it takes adapter position 0, so the item index
                    // is the position minus 1: position 3 reads items[2]. With the header hidden,
                    // position 3 reads items[3].
                    if (pickWidgetAdapter.items.size() > widgetPreviewHolder.getAdapterPosition() - (!pickWidgetAdapter.headerHidden ? 1 : 0)) {
                        AdapterListener pickWidgetListener = (AdapterListener) pickWidgetAdapter.listener;
                        if (pickWidgetListener != null) {
                            PickWidgetItem pickWidgetItem = (PickWidgetItem) pickWidgetAdapter.items.get(widgetPreviewHolder.getAdapterPosition() - (!pickWidgetAdapter.headerHidden ? 1 : 0));
                            ((AdapterListener) pickWidgetListener).onItemPicked(pickWidgetItem);
                        }
                    }
                }
                return;
            }
            case 6: {
                ContactViewHolder contactViewHolder = (ContactViewHolder) target;
                if (contactViewHolder.getAdapterPosition() >= 0) {
                    PickWidgetAdapter adapter = contactViewHolder.adapter;
                    if (adapter.items.size() > contactViewHolder.getAdapterPosition()) {
                        ContactActionTask contactActionTask = (ContactActionTask) adapter.listener;
                        if (contactActionTask != null) {
                            String number = (String) adapter.items.get(contactViewHolder.getAdapterPosition());
                            // The shared popup is dismissed before either intent. isCall picks a
                            // dialer intent with a tel: URI, e.g. tel:123; otherwise an sms: URI
                            // built with Uri.fromParts opens messaging. Each intent starts only if
                            // some activity resolves it, so a device without a matching app does
                            // nothing.
                            DragHelper.popupWindow.dismiss();
                            if (contactActionTask.isCall) {
                                Intent intent = new Intent("android.intent.action.DIAL");
                                intent.setData(Uri.parse("tel:" + number));
                                if (intent.resolveActivity(Home.current.getPackageManager()) != null) {
                                    Home.current.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.fromParts("sms", number, null));
                                if (intent.resolveActivity(Home.current.getPackageManager()) != null) {
                                    Home.current.startActivity(intent);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 7:
                onPopupItemClick();
                return;
            case 8: {
                WgcClockViewHolder wgcClockViewHolder = (WgcClockViewHolder) target;
                int defaultIndex = WgcClockViewHolder.DEFAULT_INDEX;
                if (wgcClockViewHolder.getAdapterPosition() >= 0) {
                    MultiTypeAdapter multiTypeAdapter = wgcClockViewHolder.adapter;
                    if (((ArrayList) multiTypeAdapter.items).size() > wgcClockViewHolder.getAdapterPosition()) {
                        AppItemViewBinding appItemViewBinding = (AppItemViewBinding) multiTypeAdapter.owner;
                        if (appItemViewBinding != null) {
                            int position = wgcClockViewHolder.getAdapterPosition();
                            // Opens the city picker for the tapped clock row. It passes the
                            // widget's item id and the row position, uses request code 1242 and
                            // takes the launch animation from the editor's preview.
                            Intent intent = new Intent((EditWgcClockActivity) appItemViewBinding.activity, EditWgcClockPickCityActivity.class);
                            intent.putExtra("itemId", ((EditWgcClockActivity) appItemViewBinding.activity).item.getId());
                            intent.putExtra("position", position);
                            EditWgcClockActivity activity = (EditWgcClockActivity) appItemViewBinding.activity;
                            activity.startActivityForResult(intent, 1242, LauncherUtils.getLaunchAnimationBundle(activity.binding.preview));
                        }
                    }
                }
                return;
            }
            case 9: {
                PickCityViewHolder pickCityViewHolder = (PickCityViewHolder) target;
                int defaultIndex = PickCityViewHolder.DEFAULT_INDEX;
                if (pickCityViewHolder.getAdapterPosition() >= 0) {
                    PickCityAdapter pickCityAdapter = pickCityViewHolder.adapter;
                    if (pickCityAdapter.items.size() > pickCityViewHolder.getAdapterPosition()) {
                        x0 taskTarget = pickCityAdapter.listener;
                        if (taskTarget != null) {
                            PickCityItem pickCityItem = (PickCityItem) pickCityAdapter.items.get(pickCityViewHolder.getAdapterPosition());
                            // A picker position of -1 stores a single city under the key prefix
                            // plus the widget's item id, e.g. prefix followed by 42. Any other
                            // position replaces the city at that index of the widget's list via
                            // setClockCityAt. Both paths then return RESULT_OK and go back.
                            if (((EditWgcClockPickCityActivity) taskTarget.target).position == -1) {
                                BaseSettings settings = LauncherSettings.getInstance();
                                int position = ((EditWgcClockPickCityActivity) taskTarget.target).itemId;
                                String value = pickCityItem.getValue();
                                settings.put(AppContext.instance.getString(R.string.pref_key__wgc_clock_city_) + position, value);
                            } else {
                                LauncherSettings launcherSettings = LauncherSettings.getInstance();
                                EditWgcClockPickCityActivity activity = (EditWgcClockPickCityActivity) taskTarget.target;
                                int position = activity.itemId;
                                int cityIndex = activity.position;
                                launcherSettings.setClockCityAt(pickCityItem.getValue(), position, cityIndex);
                            }
                            ((EditWgcClockPickCityActivity) taskTarget.target).setResult(-1);
                            ((EditWgcClockPickCityActivity) taskTarget.target).onBackPressed();
                        }
                    }
                }
                return;
            }
            case 10: {
                WallpaperExtHolder wallpaperExtHolder = (WallpaperExtHolder) target;
                int defaultIndex = WallpaperExtHolder.NO_TYPE;
                if (wallpaperExtHolder.getAdapterPosition() >= 0) {
                    WallpaperExtAdapter wallpaperExtAdapter = wallpaperExtHolder.adapter;
                    if (wallpaperExtAdapter.wallpapers.size() > wallpaperExtHolder.getAdapterPosition()) {
                        Context context = wallpaperExtAdapter.context;
                        Intent intent = new Intent(context, WallpapersDetailActivity.class);
                        WallpaperExtItem item = (WallpaperExtItem) wallpaperExtAdapter.wallpapers.get(wallpaperExtHolder.getAdapterPosition());
                        // Type 2 marks an extended wallpaper for the detail screen; the standard
                        // list below sends type 1. The item goes in as an extra, so its class must
                        // be one putExtra accepts, such as Parcelable or Serializable.
                        intent.putExtra("type", 2);
                        intent.putExtra("item", item);
                        context.startActivity(intent);
                    }
                }
                return;
            }
            case 11: {
                WallpaperHolder wallpaperHolder = (WallpaperHolder) target;
                int defaultIndex = WallpaperHolder.NO_TYPE;
                if (wallpaperHolder.getAdapterPosition() >= 0) {
                    WallpaperAdapter wallpaperAdapter = wallpaperHolder.adapter;
                    if (wallpaperAdapter.wallpapers.size() > wallpaperHolder.getAdapterPosition()) {
                        Context context = wallpaperAdapter.context;
                        Intent intent = new Intent(context, WallpapersDetailActivity.class);
                        WallpaperItem item = (WallpaperItem) wallpaperAdapter.wallpapers.get(wallpaperHolder.getAdapterPosition());
                        intent.putExtra("type", 1);
                        intent.putExtra("item", item);
                        context.startActivity(intent);
                    }
                }
                return;
            }
            case 12: {
                TouchActionViewHolder touchActionViewHolder = (TouchActionViewHolder) target;
                int defaultIndex = TouchActionViewHolder.VIEW_TYPE;
                // The row position indexes the array returned by h_2.c(17). The setting stores the
                // action's name from EnumUtils, keyed by the prefix plus the button's code.
                // notifyDataSetChanged then redraws the list so the new choice shows.
                if (touchActionViewHolder.getAdapterPosition() >= 0 && h_2.c(17).length > touchActionViewHolder.getAdapterPosition()) {
                    BaseSettings settings = LauncherSettings.getInstance();
                    SettingsOptionAdapter touchActionAdapter = touchActionViewHolder.adapter;
                    TapAction touchButtonItem = (TapAction) touchActionAdapter.data;
                    int action = h_2.c(17)[touchActionViewHolder.getAdapterPosition()];
                    settings.put(AppContext.instance.getString(R.string.pref_key__ass_touch_button_action_) + touchButtonItem.code, EnumUtils.getAssistiveActionName(action));
                    touchActionAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 13: {
                LiteAppViewHolder settingsIconPacksViewHolder = (LiteAppViewHolder) target;
                MultiTypeAdapter multiTypeAdapter = settingsIconPacksViewHolder.adapter;
                NumberPickerListener taskTarget = (NumberPickerListener) multiTypeAdapter.owner;
                if (taskTarget != null) {
                    // The current pack is compared with the tapped one. Choosing the current pack
                    // only closes the screen. A different pack is saved, each app is reset over a
                    // copied list, the result is RESULT_OK, and Home is flagged to recreate.
                    IconPackItem iconPackItem = (IconPackItem) ((ArrayList) multiTypeAdapter.items).get(settingsIconPacksViewHolder.getAdapterPosition());
                    Logger2.logInfo(iconPackItem.getPackageName() + " " + LauncherSettings.getInstance().getIconPackPackage());
                    if (!LauncherSettings.getInstance().getIconPackPackage().equals(iconPackItem.getPackageName())) {
                        LauncherSettings.getInstance().put(R.string.pref_key__icon_pack, iconPackItem.getPackageName());
                        for (Iterator iterator = new ArrayList<>(AppManager.get().getAllApps()).iterator(); iterator.hasNext();) {
                            App app = (App) iterator.next();
                            app.resetApp();
                        }
                        ((SettingsIconPacks) taskTarget.target).setResult(-1);
                        Home home = Home.current;
                        if (home != null) {
                            home.needsRecreate = true;
                        }
                    }
                    ((SettingsIconPacks) taskTarget.target).finish();
                }
                return;
            }
            case 14: {
                LiteAppItemViewHolder languageViewHolder = (LiteAppItemViewHolder) target;
                int viewType = LiteAppItemViewHolder.VIEW_TYPE;
                if (languageViewHolder.getAdapterPosition() >= 0) {
                    MultiTypeAdapter multiTypeAdapter = languageViewHolder.adapter;
                    if (((ArrayList) multiTypeAdapter.items).size() > languageViewHolder.getAdapterPosition() && ((FolderListener) multiTypeAdapter.owner) != null) {
                        Locale locale = (Locale) ((ArrayList) multiTypeAdapter.items).get(languageViewHolder.getAdapterPosition());
                        // Selecting the current locale does nothing. A new locale is saved through
                        // BaseSettings, Home is flagged to recreate, and action_change_language is
                        // posted.
                        if (!locale.equals(BaseSettings.get().locale())) {
                            BaseSettings.get().locale(locale);
                            Home home = Home.current;
                            if (home != null) {
                                home.needsRecreate = true;
                            }
                            EventBus.getDefault().post(new ActionEvent("action_change_language"));
                        }
                    }
                }
                return;
            }
            case 15: {
                TransformerViewHolder transformerViewHolder = (TransformerViewHolder) target;
                int viewType = TransformerViewHolder.VIEW_TYPE;
                // The row position indexes PageTransformerType.values(), but the preference stores
                // the type's own index field. The home desktop applies the new transformer at once
                // when Home and its views exist.
                if (transformerViewHolder.getAdapterPosition() >= 0 && PageTransformerType.values().length > transformerViewHolder.getAdapterPosition()) {
                    OptionClickListener taskTarget = (OptionClickListener) transformerViewHolder.adapter.data;
                    if (taskTarget != null) {
                        PageTransformerType pageTransformerType = PageTransformerType.values()[transformerViewHolder.getAdapterPosition()];
                        SettingsTransformers settingsTransformers = (SettingsTransformers) taskTarget.target;
                        int defaultIndex = SettingsTransformers.DEFAULT_INDEX;
                        LauncherSettings.getInstance().put(R.string.pref_key__desktop_transformer, Integer.valueOf(pageTransformerType.index));
                        Home home = Home.current;
                        if (home != null) {
                            ListenerRegistry listenerRegistry = home.views;
                            if (listenerRegistry != null) {
                                ((Desktop) listenerRegistry.middleContainer).applyTransformer(false);
                            }
                        }
                        // Both demo pages are reset before the new transformer is installed. The
                        // demo is then animated with true only when the pager is on page 0.
                        settingsTransformers.resetPageView(settingsTransformers.pagerAdapter.viewCreator);
                        settingsTransformers.resetPageView(settingsTransformers.pagerAdapter.viewBinder);
                        settingsTransformers.binding.pager.setPageTransformer(false, pageTransformerType.createTransformer());
                        if (settingsTransformers.binding.pager.getCurrentItem() == 0) {
                            settingsTransformers.animateDemo(true);
                        } else {
                            settingsTransformers.animateDemo(false);
                        }
                        settingsTransformers.transformerAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 16: {
                WeatherLocationViewHolder weatherLocationViewHolder = (WeatherLocationViewHolder) target;
                int viewType = WeatherLocationViewHolder.VIEW_TYPE;
                if (weatherLocationViewHolder.getAdapterPosition() >= 0) {
                    WeatherLocationAdapter weatherLocationAdapter = weatherLocationViewHolder.adapter;
                    if (weatherLocationAdapter.locations.size() > weatherLocationViewHolder.getAdapterPosition()) {
                        AdapterListener adapterListener = weatherLocationAdapter.listener;
                        if (adapterListener != null) {
                            int position = weatherLocationViewHolder.getAdapterPosition();
                            Intent intent = new Intent();
                            // Returns the tapped row's position to the caller as the "position"
                            // extra with RESULT_OK.
                            intent.putExtra("position", position);
                            ((SettingsWeatherList) adapterListener.target).setResult(-1, intent);
                            ((SettingsWeatherList) adapterListener.target).finish();
                        }
                    }
                }
                return;
            }
            case 17: {
                SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) target;
                int viewType = SearchResultViewHolder.viewType;
                if (searchResultViewHolder.getAdapterPosition() >= 0) {
                    WeatherSearchAdapter searchResultAdapter = searchResultViewHolder.adapter;
                    if (searchResultAdapter.items.size() > searchResultViewHolder.getAdapterPosition()) {
                        ListCallback listCallback = searchResultAdapter.listener;
                        if (listCallback != null) {
                            WeatherManager.WeatherLocation weatherLocation = (WeatherManager.WeatherLocation) searchResultAdapter.items.get(searchResultViewHolder.getAdapterPosition());
                            SettingsWeatherList settingsWeatherList = ((WeatherListCallback) listCallback).settingsWeatherList;
                            // Focus leaves the search field before the location is stored.
                            settingsWeatherList.binding.searchInput.clearFocus();
                            // weatherAddLocation returns -1 when the location is not added, and
                            // that branch only logs. Otherwise the location's JSON is cached under
                            // its Key, the list refreshes, and a background WeatherRequestTask
                            // runs for the new row id.
                            long weatherAddLocation = DatabaseManager.get().weatherAddLocation(weatherLocation);
                            if (weatherAddLocation != -1L) {
                                CacheManager.weatherLocation(weatherLocation.Key, new Gson().toJson(weatherLocation));
                                settingsWeatherList.refreshList();
                                TaskRunner.execute(new WeatherRequestTask(weatherAddLocation));
                            } else {
                                Logger2.logInfo("location đã add rồi, bỏ qua");
                            }
                        }
                    }
                }
                return;
            }
            case 18: {
                OnlineWallpapersFragment onlineWallpapersFragment = (OnlineWallpapersFragment) target;
                int defaultId = OnlineWallpapersFragment.DEFAULT_ID;
                // Reloads the online wallpaper list, passing false to loadWallpapers.
                onlineWallpapersFragment.loadWallpapers(false);
                return;
            }
            case 19: {
                IosWallpapersFragment iosWallpapersFragment = (IosWallpapersFragment) target;
                int defaultId = IosWallpapersFragment.DEFAULT_ID;
                // Reloads the iOS wallpaper list; this loader takes no argument.
                iosWallpapersFragment.loadWallpapers();
                return;
            }
            case 20: {
                FolderView folderView = (FolderView) target;
                int defaultIndex = FolderView.DEFAULT_STATE;
                // Closes the folder view given as target.
                folderView.close();
                return;
            }
            case 21: {
                BatteryWidget batteryWidget = (BatteryWidget) target;
                Home home = Home.current;
                // Widget clicks act only when Home exists and its initialized flag is false; the
                // rename overlay sets that flag to true. The battery saver settings screen opens
                // in a new task with a launch animation from the widget, then launchHomeApp runs.
                // Failures are passed with a "wgc battery " prefix to the error helper.
                if (home != null && !home.initialized) {
                    try {
                        Intent intent = new Intent("android.settings.BATTERY_SAVER_SETTINGS");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        batteryWidget.getContext().startActivity(intent, LauncherUtils.getLaunchAnimationBundle(batteryWidget));
                        batteryWidget.launchHomeApp();
                    } catch (Exception e) {
                        androidx.activity.f_2.x(e, new StringBuilder("wgc battery "));
                    }
                }
                return;
            }
            case 22: {
                ClockWidget clockWidget = (ClockWidget) target;
                Home home = Home.current;
                if (home != null && !home.initialized) {
                    try {
                        // The app stored under pref_key__clock_package_name is started through
                        // Home when found. An empty or unknown package falls back to the system
                        // alarms intent. launchHomeApp runs after either path, and failures are
                        // reported with the "wgc clock " prefix.
                        App findApp = AppManager.get().findApp(LauncherSettings.getInstance().get(R.string.pref_key__clock_package_name, ""));
                        if (findApp != null) {
                            Home.current.startApp(findApp, clockWidget);
                        } else {
                            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            clockWidget.getContext().startActivity(intent, LauncherUtils.getLaunchAnimationBundle(clockWidget));
                        }
                        clockWidget.launchHomeApp();
                    } catch (Exception e) {
                        androidx.activity.f_2.x(e, new StringBuilder("wgc clock "));
                    }
                }
                return;
            }
            case 23: {
                WorldClockWidget worldClockWidget = (WorldClockWidget) target;
                Home home = Home.current;
                if (home != null && !home.initialized) {
                    try {
                        // The same flow as the clock widget, with the same preference, the same
                        // alarms fallback and the same error prefix.
                        App findApp = AppManager.get().findApp(LauncherSettings.getInstance().get(R.string.pref_key__clock_package_name, ""));
                        if (findApp != null) {
                            Home.current.startApp(findApp, worldClockWidget);
                        } else {
                            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            worldClockWidget.getContext().startActivity(intent, LauncherUtils.getLaunchAnimationBundle(worldClockWidget));
                        }
                        worldClockWidget.launchHomeApp();
                    } catch (Exception e) {
                        androidx.activity.f_2.x(e, new StringBuilder("wgc clock "));
                    }
                }
                return;
            }
            case 24: {
                PhotoWidget photoWidget = (PhotoWidget) target;
                Home home = Home.current;
                if (home != null && !home.initialized) {
                    Item item = photoWidget.item;
                    if (item != null) {
                        BaseSettings settings = LauncherSettings.getInstance();
                        int intValue = item.getId();
                        // Writes 0 as this photo widget's last-update time, keyed by the prefix
                        // plus its item id, before the photo is opened.
                        settings.put(AppContext.instance.getString(R.string.pref_key__wgc_time_update_photo_) + intValue, Long.valueOf(0L));
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = photoWidget.photoUri;
                    if (uri != null) {
                        intent.setDataAndType(uri, "image/*");
                    } else {
                        intent.setType("image/*");
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent createChooser = Intent.createChooser(intent, "");
                    createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    photoWidget.getContext().startActivity(createChooser);
                }
                return;
            }
            case 25: {
                SmallWeatherCard smallWeatherCard = (SmallWeatherCard) target;
                int initialState = SmallWeatherCard.INITIAL_STATE;
                Home home = Home.current;
                if (home != null && !home.initialized) {
                    // The weather screen is looked up in AppManager by this package and
                    // WeatherActivity's class name. When it is found, Home.startApp launches it;
                    // otherwise an explicit new-task intent starts WeatherActivity with a launch
                    // animation from the card. Then launchHomeApp runs.
                    App findApp = AppManager.get().findApp(smallWeatherCard.getContext().getPackageName(), WeatherActivity.class.getName());
                    if (findApp != null) {
                        Home.current.startApp(findApp, smallWeatherCard);
                    } else {
                        Intent intent = new Intent(smallWeatherCard.getContext(), WeatherActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        smallWeatherCard.getContext().startActivity(intent, LauncherUtils.getLaunchAnimationBundle(smallWeatherCard));
                    }
                    smallWeatherCard.launchHomeApp();
                }
                return;
            }
            case 26: {
                LargeWeatherCard largeWeatherCard = (LargeWeatherCard) target;
                int widgetType = LargeWeatherCard.INITIAL_STATE;
                Home home = Home.current;
                if (home != null && !home.initialized) {
                    // The same lookup and fallback as the small card above.
                    App findApp = AppManager.get().findApp(largeWeatherCard.getContext().getPackageName(), WeatherActivity.class.getName());
                    if (findApp != null) {
                        Home.current.startApp(findApp, largeWeatherCard);
                    } else {
                        Intent intent = new Intent(largeWeatherCard.getContext(), WeatherActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        largeWeatherCard.getContext().startActivity(intent, LauncherUtils.getLaunchAnimationBundle(largeWeatherCard));
                    }
                    largeWeatherCard.launchHomeApp();
                }
                return;
            }
            case 27: {
                WeatherCardView weatherCardView = (WeatherCardView) target;
                int widgetType = WeatherCardView.DEFAULT_STYLE;
                Home home = Home.current;
                if (home != null && !home.initialized) {
                    // The same lookup and fallback, this time for the card view style.
                    App findApp = AppManager.get().findApp(weatherCardView.getContext().getPackageName(), WeatherActivity.class.getName());
                    if (findApp != null) {
                        Home.current.startApp(findApp, weatherCardView);
                    } else {
                        Intent intent = new Intent(weatherCardView.getContext(), WeatherActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        weatherCardView.getContext().startActivity(intent, LauncherUtils.getLaunchAnimationBundle(weatherCardView));
                    }
                    weatherCardView.launchHomeApp();
                }
                return;
            }
            case 28: {
                View requestDefault = (RequestDefault) target;
                Context context = requestDefault.getContext();
                // The RequestDefault view is wrapped in a TaskTarget and handed, with its context,
                // to a BlurDialogAction run on TaskRunner.
                TaskTarget taskTarget = new TaskTarget(24, requestDefault);
                TaskRunner.execute(new BlurDialogAction(context, taskTarget, 18));
                return;
            }
            default: {
                // Any type outside 0 to 28 lands here and treats target as a SettingsActionbar.
                // Its listener, when set, must be an IndexedOwnerRef whose index names the owning
                // settings screen. Each index casts the owner to that screen and calls
                // onBackPressed.
                SettingsChildActionbarListener childActionbarListener = ((SettingsActionbar) target).childActionbarListener;
                if (childActionbarListener != null) {
                    IndexedOwnerRef indexedOwnerRef = (IndexedOwnerRef) childActionbarListener;
                    int index = indexedOwnerRef.index;
                    BaseThemedActivity baseThemedActivity = indexedOwnerRef.owner;
                    switch (index) {
                        case 0:
                            ((SettingsAL) baseThemedActivity).onBackPressed();
                            break;
                        case 1:
                            ((SettingsALChild) baseThemedActivity).onBackPressed();
                            break;
                        case 2:
                            ((SettingsAssTouch) baseThemedActivity).onBackPressed();
                            break;
                        case 3:
                            ((SettingsAssTouchActions) baseThemedActivity).onBackPressed();
                            break;
                        case 4:
                            ((SettingsBackup) baseThemedActivity).onBackPressed();
                            break;
                        case 5:
                            ((SettingsDisplay) baseThemedActivity).onBackPressed();
                            break;
                        case 6:
                            ((SettingsDisplayBlur) baseThemedActivity).onBackPressed();
                            break;
                        case 7:
                            ((SettingsGeneral) baseThemedActivity).onBackPressed();
                            break;
                        case 8:
                            ((SettingsHideApp) baseThemedActivity).onBackPressed();
                            break;
                        case 9:
                            ((SettingsHomeScreen) baseThemedActivity).onBackPressed();
                            break;
                        case 10: {
                            // The icon-pack screen alone sets RESULT_CANCELED (0) before going
                            // back, so leaving it from the action bar reports no change to its
                            // caller.
                            SettingsIconPacks settingsIconPacks = (SettingsIconPacks) baseThemedActivity;
                            settingsIconPacks.setResult(0);
                            settingsIconPacks.onBackPressed();
                            break;
                        }
                        case 11:
                            ((SettingsIconStyle) baseThemedActivity).onBackPressed();
                            break;
                        case 12:
                            ((SettingsLanguage) baseThemedActivity).onBackPressed();
                            break;
                        case 13:
                            ((SettingsSearch) baseThemedActivity).onBackPressed();
                            break;
                        case 14:
                            ((SettingsTransformers) baseThemedActivity).onBackPressed();
                            break;
                        // Indexes of 15 and above, and any negative index, all go back as
                        // SettingsWeather.
                        default:
                            ((SettingsWeather) baseThemedActivity).onBackPressed();
                            break;
                    }
                }
                return;
            }
        }
    }
}
