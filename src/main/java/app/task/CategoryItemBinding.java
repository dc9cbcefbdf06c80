package app.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bo.ios.launcher.ui.view.widget.ALCategoryFolder;
import com.home.base.view.TextViewExt;

/**
 * Binds five layouts, one per constructor: floating_view_touch_panel_child (kind 16) and
 * view_sh_contact_thumbnail (kind 20) with an icon and a title, view_al_item_category (kind 17),
 * view_dictionary_meaning (kind 18) and view_slide_out (kind 19). Fields of the other layouts stay
 * null. The int argument is not used.
 */
public final class CategoryItemBinding {
    public final ViewGroup root;
    public ImageView icon;
    public TextViewExt title;
    // view_dictionary_meaning
    public View content;
    // view_al_item_category
    public ALCategoryFolder categoryFolder;
    public TextViewExt tvName;

    public CategoryItemBinding(ViewGroup root, ImageView icon, TextViewExt title, int kind) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    public CategoryItemBinding(LinearLayout root, ALCategoryFolder categoryFolder, TextViewExt tvName, int kind) {
        this.root = root;
        this.categoryFolder = categoryFolder;
        this.tvName = tvName;
    }

    /**
     * content is the definitions text and title the part of speech.
     */
    public CategoryItemBinding(LinearLayout root, TextViewExt tvContent, TextViewExt tvTitle, int kind) {
        this.root = root;
        this.content = tvContent;
        this.title = tvTitle;
    }

    /**
     * view_slide_out (kind 19): content is the panel that slides in and out.
     */
    public CategoryItemBinding(LinearLayout content, int kind) {
        this.root = content;
        this.content = content;
    }

    public View getRoot() {
        return root;
    }
}
