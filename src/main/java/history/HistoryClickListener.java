package history;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ui.list.adapters.MultiTypeAdapter;

/**
 * Tap on a history row hands the entry back to the calculator through the adapter's owner: 0 (the
 * calculation) hands it without its result, 1 (the result) hands the result as the calculation.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final HistoryViewHolder holder;
    public final HistoryEntry entry;
    public final MultiTypeAdapter adapter;
    public final int part;

    public HistoryClickListener(HistoryViewHolder holder, HistoryEntry entry, MultiTypeAdapter adapter, int part) {
        this.holder = holder;
        this.entry = entry;
        this.adapter = adapter;
        this.part = part;
    }

    @Override
    public final void onClick(View view) {
        Function1 onElementClick = (Function1) this.adapter.owner;
        if (onElementClick == null) {
            return;
        }
        switch (this.part) {
            case 0:
                onElementClick.invoke(new HistoryEntry(this.entry.getTitle(), "", this.entry.getTime()));
                return;
            default:
                onElementClick.invoke(new HistoryEntry(this.entry.getDetail(), "", this.entry.getTime()));
                return;
        }
    }
}
