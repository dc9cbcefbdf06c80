package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the row holders of the BaseAdapter lists.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
