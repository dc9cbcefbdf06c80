package app.click;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A button that switches between the dark and the light theme on each tap.
 */
public final class TestButton extends ImageView {

    public TestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ActionClickListener(0, this));
    }
}
