/*
 * Empty FrameLayout carrying a public MultiBinding slot and a STATE_NONE constant of 0.
 */
package app.grid;

import android.content.Context;
import android.widget.FrameLayout;

import databinding.MultiBinding;

public final class PlaceholderFrame extends FrameLayout {

    public static final int STATE_NONE = 0;
    public MultiBinding content;

    public PlaceholderFrame(Context r) {
        super(r);
    }
}
