/*
 * Long-press handler that reports every long press as consumed and does nothing else.
 */
package app.grid;

import android.view.View;

public final class LongClickConsumer implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
