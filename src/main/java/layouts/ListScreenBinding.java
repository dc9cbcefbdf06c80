package layouts;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.home.base.view.TextViewExt;

/**
 * Views of fragment_wallpaper_ios. The progress bar is also read as progressBar and the no-data
 * text as emptyView. The int argument is not used.
 */
public final class ListScreenBinding {
    public final FrameLayout root;
    public final ProgressBar progress;
    public final ProgressBar progressBar;
    public final RecyclerView list;
    public final TextViewExt emptyText;
    public final TextViewExt emptyView;

    public ListScreenBinding(FrameLayout root, ProgressBar pb, RecyclerView rcView, TextViewExt tvNoData, int kind) {
        this.root = root;
        this.progress = pb;
        this.progressBar = pb;
        this.list = rcView;
        this.emptyText = tvNoData;
        this.emptyView = tvNoData;
    }
}
