package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.view.TextViewExt;

/**
 * Views of the one-line list rows made of an icon, a label and a bottom line:
 * item_activity_edit_wgc_clock (kind 0), item_activity_settings_ass_touch_actions (1),
 * item_activity_settings_transformers (2) and view_sh_item_autocomplete (3). Each view is kept
 * under every name its rows' holders read.
 */
public final class ItemBinding {
    public final RelativeLayout root;
    /** The row icon: the drag handle of a clock row, the check mark of an option row. */
    public final ImageView dragHandle;
    public final ImageView checkMark;
    /** The bottom line of the row. */
    public final ViewLine line;
    public final ViewLine divider;
    /** The row label: a clock's city, an option's name, a suggested query. */
    public final TextViewExt fullNameView;
    public final TextViewExt label;
    public final TextViewExt text;

    public ItemBinding(RelativeLayout root, ImageView icon, ViewLine line, TextViewExt label, int kind) {
        this.root = root;
        this.dragHandle = icon;
        this.checkMark = icon;
        this.line = line;
        this.divider = line;
        this.fullNameView = label;
        this.label = label;
        this.text = label;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
