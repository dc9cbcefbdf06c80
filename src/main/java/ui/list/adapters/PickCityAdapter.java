package ui.list.adapters;

import android.view.View;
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

import y1.k1_2;
import y1.l0_2;

/**
 * City list with at most one check mark. cities has no default value, so it must be assigned
 * before the list is laid out, because a() calls size() on it.
 */
public final class PickCityAdapter extends l0_2 {

    public ArrayList cities;

    /**
     * Defaults to 0, so the first city is checked until this changes. A value outside the list,
     * such as -1, checks nothing. After a change, the affected rows need rebinding to move the
     * mark.
     */
    public int selectedIndex;

    public x0 listener;

    @Override
    public final int a() {
        return this.cities.size();
    }

    @Override
    public final void e(k1_2 baseViewHolder, int i) {
        PickCityViewHolder pickCityViewHolder = (PickCityViewHolder) baseViewHolder;
        pickCityViewHolder.binding.labelView.setText(((PickCityItem) this.cities.get(i)).getFullName());
        pickCityViewHolder.binding.iconView.setVisibility(i == this.selectedIndex ? 0 : 8);
    }

    @Override
    public final k1_2 f(RecyclerView recyclerView, int i) {
        View viewInflate = Interpolations.inflate(recyclerView, R.layout.item_activity_edit_wgc_clock_pick_city, recyclerView, false);
        int i2 = R.id.ivCheck;
        ImageView imageView = (ImageView) ViewFinder.find(viewInflate, R.id.ivCheck);
        if (imageView != null) {
            i2 = R.id.tvFullName;
            TextViewExt textViewExt = (TextViewExt) ViewFinder.find(viewInflate, R.id.tvFullName);
            if (textViewExt != null) {
                return new PickCityViewHolder(this, new ItemViewHolder((RelativeLayout) viewInflate, imageView, textViewExt, 0));
            }
        }
        // Names the first view ID missing from the row layout.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }
}
