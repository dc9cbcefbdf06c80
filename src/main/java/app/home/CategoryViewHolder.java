/*
 * Wraps one category row; its binding is null until CategoryAdapter assigns it right after
 * construction.
 */
package app.home;

import android.view.View;

import app.task.CategoryItemBinding;
import app.recycler.BaseViewHolder;

public final class CategoryViewHolder extends BaseViewHolder {
    public CategoryItemBinding binding;

    public CategoryViewHolder(View itemView) {
        super(itemView);
    }
}
