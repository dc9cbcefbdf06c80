package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.WeatherManager;
import com.home.base.view.TextViewExt;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import app.settings.adapter.ListCallback;
import app.ui.binding.ItemViewHolder;
import app.util.Interpolations;
import settingslist.SearchResultViewHolder;

/**
 * The cities found by the weather location search, one row each. items (WeatherLocation) and
 * listener must be set before the list is laid out; a tapped row is added through the listener's
 * screen.
 */
public final class WeatherSearchAdapter extends RecyclerView.Adapter<SearchResultViewHolder> {
    public ArrayList items;
    public ListCallback listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The rows look like those of the clock's city picker, without the check mark.
        View view = Interpolations.inflate(parent, R.layout.item_activity_edit_wgc_clock_pick_city, parent, false);
        int id = R.id.ivCheck;
        ImageView ivCheck = ViewBindings.findChildViewById(view, id);
        if (ivCheck != null) {
            id = R.id.tvFullName;
            TextViewExt tvFullName = ViewBindings.findChildViewById(view, id);
            if (tvFullName != null) {
                return new SearchResultViewHolder(this, new ItemViewHolder((RelativeLayout) view, ivCheck, tvFullName, 0));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        WeatherManager.WeatherLocation location = (WeatherManager.WeatherLocation) items.get(position);
        holder.binding.labelView.setText(location.LocalizedName + ", " + location.Country.LocalizedName);
        holder.binding.iconView.setVisibility(View.GONE);
    }
}
