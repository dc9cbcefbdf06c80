package layoutbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.home.base.view.TextViewExt;

/**
 * Views of activity_edit_wgc_clock. The root frame comes twice, as the binding root and as its own
 * view; preview is the card that the city picker opens from. The icon and full-name views are
 * checked by the caller but not kept.
 */
public final class EditWgcClockBinding {
    public final FrameLayout root;
    public final CardView preview;
    public final RecyclerView rcView;
    public final TextViewExt tvDes;
    public final TextViewExt tvLabel;
    public final TextViewExt tvTitle;

    public EditWgcClockBinding(FrameLayout rootView, CardView cardView, FrameLayout root, ImageView ivIcon,
                               RecyclerView rcView, TextViewExt tvDes, TextViewExt tvFullName,
                               TextViewExt tvLabel, TextViewExt tvTitle) {
        this.root = root;
        this.preview = cardView;
        this.rcView = rcView;
        this.tvDes = tvDes;
        this.tvLabel = tvLabel;
        this.tvTitle = tvTitle;
    }
}
