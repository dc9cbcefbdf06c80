package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.home.base.ads.Banner;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

/**
 * Views of activity_settings_weather_list: the city search field with its icon, clear button and
 * cancel label, and the list that shows the saved locations or the search results.
 */
public final class WeatherListViews {
    private final RelativeLayout rootView;
    public final EditTextExt searchField;
    /** The search field again, under the name the search and focus listeners read. */
    public final EditTextExt searchInput;
    public final ImageView searchIcon;
    public final ImageView clearButton;
    public final TextViewExt cancelText;
    public final RecyclerView recyclerView;

    /** The banner, the search card, the scroll view, the progress bar and the no-data label are not kept. */
    public WeatherListViews(RelativeLayout rootView, Banner banner, CardView cvSearch, EditTextExt etSearch,
            ImageView ivSearch, NestedScrollView nestedScrollView, ProgressBar pb, RecyclerView rcView,
            ImageView searchIvClear, TextViewExt searchTvCancel, TextViewExt tvNoData) {
        this.rootView = rootView;
        this.searchField = etSearch;
        this.searchInput = etSearch;
        this.searchIcon = ivSearch;
        this.clearButton = searchIvClear;
        this.cancelText = searchTvCancel;
        this.recyclerView = rcView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
