package app.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.b_2;

import com.bo.ios.launcher.R;

import app.task.CategoryItemBinding;

/**
 * Hosts a slot's content and slides it out of view once; `holder` must be set before `slideOut` is
 * called.
 */
public final class SlideOutLayout extends FrameLayout {

    public static final int DEFAULT_STATE;

    public int slot;

    /**
     * Set once the slide-out has started, so it only runs once
     */
    public boolean hidden;

    public CategoryItemBinding holder;

    public SlideOutLayout(Context context) {
        super(context);
        // The panel with the set and dismiss buttons sits at the bottom. The layout starts
        // transparent; b_2 case 25 fades it in and slides the panel up.
        LinearLayout content = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_slide_out, this, false);
        holder = new CategoryItemBinding(content, 19);
        addView(content);
        content.findViewById(R.id.slideOut_tvSet).setOnClickListener(new ClickHandler(this, 1));
        content.findViewById(R.id.slideOut_tvCancel).setOnClickListener(new ClickHandler(this, 0));
        setAlpha(0f);
        post(new b_2(25, this));
    }

    /**
     * Slides the content down by its own height
     */
    public final void slideOut() {
        if (hidden) {
            return;
        }

        // Set before the animation starts, so a repeat call while it runs returns early. The
        // distance is the content's current height, so content not yet laid out (height 0) does
        // not move.
        hidden = true;
        ((LinearLayout) holder.content).animate().translationY(((LinearLayout) holder.content).getHeight())
                .setListener(new AnimatorEndListener(this, 1)).start();
    }

    static {
        DEFAULT_STATE = 0;
    }
}
