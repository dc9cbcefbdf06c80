/*
 * Popup menu entries, each holding a label string resource and an icon drawable resource read
 * through public final fields. Shortcut carries -1 for both, so callers can't use its fields as
 * real resource ids. Edit and Rename share an icon, as do EditWgc and AppInfo.
 */
package app.settings;

import com.bo.ios.launcher.R;

public enum PopupMenuItem {
    Shortcut(-1, -1),
    Edit(R.string.popup_item_title_edit, R.drawable.ic_baseline_edit_24_black),
    EditWgc(R.string.popup_item_title_edit_widget, R.drawable.ic_outline_info_black_24_black),
    Rename(R.string.popup_item_title_rename, R.drawable.ic_baseline_edit_24_black),
    Locate(R.string.popup_item_title_locate, R.drawable.ic_baseline_location_searching_24_black),
    EditHome(R.string.popup_item_title_edit_home, R.drawable.ic_outline_phone_iphone_24_black),
    AppInfo(R.string.popup_item_title_app_info, R.drawable.ic_outline_info_black_24_black),
    Share(R.string.popup_item_title_share, R.drawable.ic_baseline_share_24_black),
    ReplaceWidget(R.string.popup_item_title_replace_widget, R.drawable.ic_baseline_find_replace_24_black),
    Resize(R.string.popup_item_title_resize, R.drawable.ic_outline_aspect_ratio_24_black),
    AddToHome(R.string.popup_item_title_add_to_home, R.drawable.ic_baseline_add_circle_outline_24_black),
    HideApp(R.string.popup_item_title_hide_app, R.drawable.popup_item_ic_hide_app),
    Remove(R.string.popup_item_title_remove, R.drawable.popup_item_ic_remove);

    public final int labelRes;
    public final int iconRes;

    PopupMenuItem(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }
}
