package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the launcher's list adapters. Rows are created for the RecyclerView that shows them,
 * and every row holder is a BaseViewHolder.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType);

    /**
     * The parent is always the RecyclerView the adapter is attached to.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
