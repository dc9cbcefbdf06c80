/*
 * Lists App search results in a RecyclerView, one row per entry in items, creating AppViewHolder
 * rows whose click and long-click handling is wired in that holder. items must be assigned before
 * the RecyclerView asks for a count, since getItemCount reads its size directly.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.App;
import com.home.base.view.TextViewExt;

import app.util.Interpolations;
import java.util.ArrayList;

import app.binding.AppItemBinding;
import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;

import views.ViewFinder;

public final class AppSearchAdapter extends BaseAdapter {
    public ArrayList<App> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) baseViewHolder;
        // Icon and label are set on every bind, so a recycled row never keeps the previous app's
        // icon or label.
        App app = items.get(position);

        ((ImageView) holder.binding.icon).setImageDrawable(app.getIconApp(true));
        ((TextViewExt) holder.binding.label).setText(app.getLabel());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = Interpolations.inflate(parent, R.layout.view_al_item_search, parent, false);
        // missingId always names the view being looked up next, so the exception below reports the
        // first one absent from the layout.
        int missingId = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewFinder.findView(view, R.id.ivIcon);
        if (ivIcon != null) {
            // The root LinearLayout serves as both the binding root and the click container.
            LinearLayout root = (LinearLayout) view;
            missingId = R.id.tvLabel;
            TextViewExt tvLabel = (TextViewExt) ViewFinder.findView(view, R.id.tvLabel);
            if (tvLabel != null) {
                // the last argument selects the layout kind of the shared binding class
                AppItemBinding binding = new AppItemBinding(root, ivIcon, root, tvLabel, 16);
                return new AppViewHolder(this, binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
