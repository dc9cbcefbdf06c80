/*
 * Bundles one contact row's views into final fields set once by the constructor: the call and
 * message buttons, the divider line, the thumbnail and the name.
 */
package contacts;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.ui.view.widget.ContactThumbnail;
import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.view.TextViewExt;

/**
 * Views of view_sh_item_contact, one contact row of the search page. The int argument is not used.
 */
public final class CategoryItemBinding {
    public final RelativeLayout rootView;
    public final ImageView phoneCall;
    public final ImageView sms;
    public final ViewLine line;
    public final ContactThumbnail thumbnail;
    public final TextViewExt displayName;

    /**
     * Stores each argument as passed, with no null check; the iv and tv prefixes are dropped from
     * the field names.
     */
    public CategoryItemBinding(RelativeLayout rootView, ImageView ivPhoneCall, ImageView ivSms, ViewLine line,
                               ContactThumbnail thumbnail, TextViewExt tvDisplayName, int kind) {
        this.rootView = rootView;
        this.phoneCall = ivPhoneCall;
        this.sms = ivSms;
        this.line = line;
        this.thumbnail = thumbnail;
        this.displayName = tvDisplayName;
    }

    /**
     * Returns rootView, the row's top-level layout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
