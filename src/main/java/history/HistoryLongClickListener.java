package history;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * Long press on a history row copies that part of the entry, 0 the calculation and 1 the result,
 * to the clipboard.
 */
public final class HistoryLongClickListener implements View.OnLongClickListener {
    public final HistoryViewHolder holder;
    public final HistoryEntry entry;
    public final int part;

    public HistoryLongClickListener(HistoryViewHolder holder, HistoryEntry entry, int part) {
        this.holder = holder;
        this.entry = entry;
        this.part = part;
    }

    @Override
    public final boolean onLongClick(View view) {
        String text = this.part == 0 ? this.entry.getTitle() : this.entry.getDetail();
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("history", text));
        return true;
    }
}
