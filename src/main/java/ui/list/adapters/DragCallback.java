package ui.list.adapters;

import y1.l0_2;
import y1.w_2;

public final class DragCallback extends w_2 {
    public final int dragIndex;
    public final l0_2 adapter;

    /**
     * The adapter and index are fixed at construction. The inherited field a is set to -1.
     */
    public DragCallback(l0_2 adapter, int i) {
        this.dragIndex = i;
        this.a = -1;
        this.adapter = adapter;
    }
}
