/*
 * Binds one row of the category settings list and attaches its handlers. The drag handle gets an
 * ActionTouchListener with action 1. The visibility toggle, the edit button and the whole row send
 * actions 0, 1 and 2 to CategoryActionListener. In dark mode the edit and drag icons are tinted
 * white.
 */
package app.settings.adapter;

import android.graphics.Color;

import app.settings.LauncherSettings;
import app.ui.category.CategoryItemBinding;
import ui.list.adapters.ActionTouchListener;
import ui.list.adapters.MultiTypeAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;

    public final CategoryItemBinding binding;

    public CategoryViewHolder(MultiTypeAdapter adapter, CategoryItemBinding binding) {
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;

        this.binding.dragHandle.setOnTouchListener(new ActionTouchListener(1, this));
        this.binding.visibleView.setOnClickListener(new CategoryActionListener(this, 0));
        this.binding.editButton.setOnClickListener(new CategoryActionListener(this, 1));
        this.binding.getRoot().setOnClickListener(new CategoryActionListener(this, 2));

        if (LauncherSettings.getInstance().isDarkMode()) {
            this.binding.editButton.setColorFilter(Color.WHITE);
            this.binding.dragHandle.setColorFilter(Color.WHITE);
        }
    }
}
