package history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;

import ui.list.adapters.MultiTypeAdapter;

/**
 * Row of the calculator history (R.layout.history_item): the calculation, its result, the day
 * label and the two dividers, of which MultiTypeAdapter shows one.
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final TextView titleView;
    public final TextView detailView;
    public final TextView timeView;
    public final View shortDivider;
    public final View fullDivider;

    public HistoryViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.detailView = itemView.findViewById(R.id.tvDetail);
        this.timeView = itemView.findViewById(R.id.tvTime);
        this.shortDivider = itemView.findViewById(R.id.shortDivider);
        this.fullDivider = itemView.findViewById(R.id.fullDivider);
    }
}
