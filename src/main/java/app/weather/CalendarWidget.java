/*
 * Inflates the calendar layout, wraps its FrameLayout root in an AdapterListener and attaches it
 * to fill this widget; it has no click handling or refresh of its own.
 */
package app.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;

import callbacks.AdapterListener;

public final class CalendarWidget extends WidgetView {

    public CalendarWidget(Context context, Item item) {
        super(context, item);
    }

    @Override
    public final void initView() {
        View view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.wgc_calendar, null, false);
        // The root must be a FrameLayout for the cast below; a null view ends in a
        // NullPointerException naming rootView.
        if (view != null) {
            binding = new AdapterListener(16, (FrameLayout) view);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView((FrameLayout) binding.root, lp);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    public AdapterListener binding;
}
