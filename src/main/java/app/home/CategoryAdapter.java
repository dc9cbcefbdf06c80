/*
 * Shows CategoryItem entries as a folder view plus a name per row, creating CategoryViewHolder
 * rows and handing each folder view the adapter's categoryListener. Callers set items and
 * categoryListener directly; items must be non-null before counting.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.grid.CategoryFolderListener;
import app.task.CategoryItemBinding;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.ui.view.widget.ALCategoryFolder;
import com.home.base.view.TextViewExt;

import app.util.Interpolations;
import java.util.ArrayList;

import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;

import views.ViewFinder;

public final class CategoryAdapter extends BaseAdapter {
    public ArrayList<CategoryItem> items;
    public CategoryFolderListener categoryListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) baseViewHolder;
        // setCategoryItem gets the entry on every bind, replacing whatever the recycled folder
        // view showed.
        CategoryItem categoryItem = items.get(position);

        ((TextViewExt) holder.binding.tvName).setText(categoryItem.getName());
        ((ALCategoryFolder) holder.binding.categoryFolder).setCategoryItem(categoryItem);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = Interpolations.inflate(parent, R.layout.view_al_item_category, parent, false);
        // missingId follows the lookup order, folder then name, so the exception names the first
        // missing view.
        int missingId = R.id.categoryFolder;
        ALCategoryFolder categoryFolder = (ALCategoryFolder) ViewFinder.findView(view, R.id.categoryFolder);
        if (categoryFolder != null) {
            missingId = R.id.tvName;
            TextViewExt tvName = (TextViewExt) ViewFinder.findView(view, R.id.tvName);
            if (tvName != null) {
                LinearLayout root = (LinearLayout) view;
                // the last argument selects the layout kind of the shared binding class
                CategoryItemBinding binding = new CategoryItemBinding(root, categoryFolder, tvName, 17);
                CategoryViewHolder holder = new CategoryViewHolder(binding.getRoot());
                // The binding is assigned after construction because CategoryViewHolder takes only
                // the root view.
                holder.binding = binding;

                ((ALCategoryFolder) binding.categoryFolder).setCategoryFolderListener(categoryListener);
                return holder;
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
