package drag;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.ContactItem;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.PopupItem;
import com.bo.ios.launcher.model.ShortcutHelper;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.ItemOptionView;
import com.bo.ios.launcher.ui.view.OverlayHome;

import java.util.ArrayList;
import java.util.List;

import app.home.PickWidgetAdapter;
import app.home.PopupItemAdapter;
import app.home.drag.PopupDismissListener;
import app.settings.HomeSearchMode;
import app.settings.ItemType;
import app.settings.LauncherSettings;
import app.settings.PopupMenuItem;
import app.settings.WidgetSize;
import callbacks.ContactActionTask;
import popup.PopupListener;

/**
 * Starts drags of home items and owns the popup shown over the home screen: the options of an
 * item, the numbers of a contact, or the icon choices of the overlay editor.
 */
public final class DragHelper {

    public static PopupWindow popupWindow;
    // where the options popup opens, relative to the top left of the home root
    public static int popupX;
    public static int popupY;
    // true while the overlay under the options popup must stay when the popup closes, as for the
    // rename editor
    public static boolean keepOverlay = false;

    private DragHelper() {
    }

    /**
     * Starts a drag of item from view. With showOptions the options popup of the item opens at
     * once and stays until the finger moves away.
     */
    public static void startDrag(Home home, View view, Item item, HomeSearchMode mode, boolean showOptions) {
        if (home == null || view == null || item == null) {
            return;
        }
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof ItemOptionView)) {
            parent = parent.getParent();
        }
        if (parent == null) {
            return;
        }
        ((ItemOptionView) parent).startDrag(view, item, mode);
        if (showOptions) {
            showOptions(home, view, item, mode);
        }
    }

    /**
     * Opens the options of item over the blurred overlay, under view when there is room and above
     * it otherwise.
     */
    public static void showOptions(Home home, View view, Item item, HomeSearchMode mode) {
        if (home == null) {
            return;
        }
        hide(false);
        PopupItemAdapter adapter = new PopupItemAdapter();
        adapter.context = home;
        adapter.items = buildEntries(home, item, mode);
        adapter.listener = new PopupListener(home, item, view, mode);

        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        GradientDrawable background = new GradientDrawable();
        background.setColor(home.getResources().getColor(LauncherSettings.getInstance().isDarkMode()
                ? R.color.overlay_color_dialog_dark : R.color.white90));
        background.setCornerRadius(home.getResources().getDisplayMetrics().density * 14);
        list.setBackground(background);
        list.setClipToOutline(true);

        int width = (int) (home.getResources().getDisplayMetrics().widthPixels * 0.6f);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = list.getMeasuredHeight();

        popupWindow = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOnDismissListener(new PopupDismissListener(0));
        keepOverlay = false;

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] root = new int[2];
        home.getWindow().getDecorView().getLocationOnScreen(root);
        int screenHeight = home.getResources().getDisplayMetrics().heightPixels;
        int margin = (int) (home.getResources().getDisplayMetrics().density * 8);
        popupX = Math.max(margin, Math.min(location[0] - root[0] + (view.getWidth() - width) / 2,
                home.getResources().getDisplayMetrics().widthPixels - width - margin));
        if (location[1] + view.getHeight() + height + margin <= screenHeight) {
            popupY = location[1] - root[1] + view.getHeight() + margin;
        } else {
            popupY = Math.max(margin, location[1] - root[1] - height - margin);
        }
        // at once, while view is still in its cell: a long press in edit mode takes it out right after
        new androidx.activity.b_2(21, view).run();
    }

    /**
     * The entries offered for item: app shortcuts first, then what fits the item's kind and where
     * the press came from.
     */
    public static ArrayList buildEntries(Context context, Item item, HomeSearchMode mode) {
        ArrayList entries = new ArrayList();
        ItemType type = item.getType();
        if (type == ItemType.APP && Build.VERSION.SDK_INT >= 25) {
            try {
                LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                LauncherApps.ShortcutQuery query = ShortcutHelper.createShortcutQuery();
                ShortcutHelper.setQueryFlags(query);
                ShortcutHelper.setQueryPackage(query, item.getPackageName());
                List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(query, Process.myUserHandle());
                if (shortcuts != null) {
                    for (int i = 0; i < shortcuts.size() && i < 4; i++) {
                        entries.add(new PopupItem(shortcuts.get(i), PopupMenuItem.Shortcut));
                    }
                }
            } catch (Exception e) {
                // no shortcut access for this launcher: the entries go without them
            }
        }
        if (mode == HomeSearchMode.SearchHome || mode == HomeSearchMode.None) {
            entries.add(new PopupItem(PopupMenuItem.Locate));
            entries.add(new PopupItem(PopupMenuItem.AddToHome));
            entries.add(new PopupItem(PopupMenuItem.AppInfo));
            entries.add(new PopupItem(PopupMenuItem.Share));
            entries.add(new PopupItem(PopupMenuItem.HideApp));
            return entries;
        }
        switch (type) {
            case APP:
                entries.add(new PopupItem(PopupMenuItem.Edit));
                entries.add(new PopupItem(PopupMenuItem.EditHome));
                entries.add(new PopupItem(PopupMenuItem.AppInfo));
                entries.add(new PopupItem(PopupMenuItem.Share));
                entries.add(new PopupItem(PopupMenuItem.HideApp));
                break;
            case SHORTCUT:
                entries.add(new PopupItem(PopupMenuItem.Edit));
                entries.add(new PopupItem(PopupMenuItem.EditHome));
                break;
            case FOLDER:
                entries.add(new PopupItem(PopupMenuItem.Rename));
                entries.add(new PopupItem(PopupMenuItem.EditHome));
                break;
            case WGC:
                int size = item.getWidgetValue();
                if ((size >= WidgetSize.Photo.ordinal() && size <= WidgetSize.Photo44.ordinal())
                        || (size >= WidgetSize.ClockCity22.ordinal() && size <= WidgetSize.ClockWorld22.ordinal())) {
                    entries.add(new PopupItem(PopupMenuItem.EditWgc));
                }
                entries.add(new PopupItem(PopupMenuItem.Resize));
                entries.add(new PopupItem(PopupMenuItem.EditHome));
                break;
            default:
                entries.add(new PopupItem(PopupMenuItem.ReplaceWidget));
                entries.add(new PopupItem(PopupMenuItem.Resize));
                entries.add(new PopupItem(PopupMenuItem.EditHome));
                break;
        }
        entries.add(new PopupItem(PopupMenuItem.Remove));
        return entries;
    }

    /**
     * Closes the options popup after an entry was picked. keep says whether the overlay under it
     * stays, for the editors that open on it.
     */
    public static void setEnabled(boolean keep) {
        keepOverlay = keep;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (!keep) {
            hideOverlay();
        }
    }

    /**
     * Closes the open popup; with hideOverlay the overlay under it goes as well.
     */
    public static void hide(boolean hideOverlay) {
        keepOverlay = !hideOverlay;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (hideOverlay) {
            hideOverlay();
        }
    }

    public static void hideOverlay() {
        Home home = Home.current;
        if (home == null) {
            return;
        }
        OverlayHome overlayHome = home.findViewById(R.id.overlayHome);
        if (overlayHome != null && overlayHome.getVisibility() == View.VISIBLE && overlayHome.binding != null) {
            overlayHome.hide();
        }
    }

    /**
     * Lists the phone numbers of contact under anchor; a pick calls or messages that number.
     */
    public static void showPhoneChooser(ImageView anchor, ContactItem contact, boolean isCall) {
        Home home = Home.current;
        if (home == null) {
            return;
        }
        hide(false);
        PickWidgetAdapter adapter = new PickWidgetAdapter(home);
        adapter.items.addAll(contact.getPhoneNumbers());
        adapter.listener = new ContactActionTask(contact, isCall);

        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        GradientDrawable background = new GradientDrawable();
        background.setColor(home.getResources().getColor(LauncherSettings.getInstance().isDarkMode()
                ? R.color.overlay_color_dialog_dark : R.color.white90));
        background.setCornerRadius(home.getResources().getDisplayMetrics().density * 14);
        list.setBackground(background);
        list.setClipToOutline(true);

        popupWindow = new PopupWindow(list, (int) (home.getResources().getDisplayMetrics().widthPixels * 0.6f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(1));
        popupWindow.showAsDropDown(anchor);
    }
}
