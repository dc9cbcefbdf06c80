/*
 * Kind 0 lays out a SearchView's suggestion drop-down on every layout change. It offsets and
 * widens the drop-down to match a child's width and padding, including the drop-down background's
 * padding and an optional icon column.
 */
package app.ui.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.bo.ios.launcher.R;
import com.google.android.material.bottomappbar.BottomAppBar$Behavior;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeDispatcher(int kind, Object host) {
        this.kind = kind;
        this.target = host;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                SearchView searchView = (SearchView) target;
                int plateWidth = searchView.P.getWidth();
                // A width of 1 or less means the child has not been laid out yet, so nothing is
                // changed.
                if (plateWidth > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.J.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean isLayoutRtl = LayoutUtils.isLayoutRtl(searchView);
                    int width = 0;
                    // When the h0 flag is set, the extra width is an icon column: the icon width
                    // plus the text padding.
                    if (searchView.h0) {
                        width = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                    }

                    AutoCompleteTextView host = searchView.H;
                    host.getDropDownBackground().getPadding(rect);
                    // In RTL the offset is only minus the background's left padding. In LTR with
                    // paddingLeft 16, a left padding of 8 and no icon column, the offset is 8.
                    // With a right padding of 8 and a child 300 wide, the width is 300+8+8+0-16 =
                    // 300.
                    host.setDropDownHorizontalOffset(isLayoutRtl ? -rect.left : paddingLeft - (rect.left + width));
                    host.setDropDownWidth(plateWidth + rect.left + rect.right + width - paddingLeft);
                }

                break;
            default:
                ((BottomAppBar$Behavior) target).getClass();
                throw null;
        }
    }
}
