/*
 * Lists PickCityItem full names, one row per item, and shows the check icon only on the row whose
 * position equals selectedIndex. Rows come from the pick-city layout, and each holder keeps a
 * reference to this adapter.
 */
package ui.list.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemViewHolder;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.PickCityItem;
import com.home.base.view.TextViewExt;

import app.task.x0;

import java.util.ArrayList;

import app.util.Interpolations;

import views.ViewFinder;

/**
 * City list with at most one check mark. items has no default value, so it must be assigned
 * before the list is laid out, because getItemCount() calls size() on it.
 */
public final class PickCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList items;

    /**
     * Starts at 0, so the first row is checked until a caller changes it. Only binding reads it,
     * so a change shows after the adapter is notified, and a value outside the list checks no row.
     */
    public int selectedIndex;

    public x0 listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        PickCityViewHolder pickCityViewHolder = (PickCityViewHolder) baseViewHolder;
        pickCityViewHolder.binding.labelView.setText(((PickCityItem) this.items.get(i)).getFullName());
        // 0 is VISIBLE and 8 is GONE, and both cases are set because holders are reused.
        pickCityViewHolder.binding.iconView.setVisibility(i == this.selectedIndex ? 0 : 8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View viewInflate = Interpolations.inflate(recyclerView, R.layout.item_activity_edit_wgc_clock_pick_city, recyclerView, false);
        // i2 tracks the id being looked up, so the exception names the missing view.
        int i2 = R.id.ivCheck;
        ImageView imageView = (ImageView) ViewFinder.find(viewInflate, R.id.ivCheck);
        if (imageView != null) {
            i2 = R.id.tvFullName;
            TextViewExt textViewExt = (TextViewExt) ViewFinder.find(viewInflate, R.id.tvFullName);
            if (textViewExt != null) {
                return new PickCityViewHolder(this, new ItemViewHolder((RelativeLayout) viewInflate, imageView, textViewExt, 0));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }
}
