package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

/**
 * Views of activity_settings_icon_style: the current icon pack row, six app previews, the progress
 * bar and the section listing the downloadable icon sets.
 */
public final class SettingsIconStyleBinding {
    private final RelativeLayout rootView;
    public final SettingsActionbar actionbar;
    public final AppItemViewLite aivl0;
    public final AppItemViewLite aivl1;
    public final AppItemViewLite aivl2;
    public final AppItemViewLite aivl3;
    public final AppItemViewLite aivl4;
    public final AppItemViewLite aivl5;
    public final ImageView ivIconPack;
    public final ProgressBar pb;
    /** pb again, under the name the icon-set loader reads. */
    public final ProgressBar progressBar;
    public final RecyclerView rcViewExtend;
    /** rcViewExtend again, under the name the icon-set loader reads. */
    public final RecyclerView recyclerView;
    public final RelativeLayout rlExtend;
    /** rlExtend again: the section that heads the icon-set list, under the name the loader reads. */
    public final RelativeLayout titleView;
    public final RelativeLayout rlIconPack;
    public final NestedScrollView scrollView;
    public final TextViewExt tvApplyAll;
    public final TextViewExt tvIconPack;

    /** The banner and the content column are looked up by the caller but not kept. */
    public SettingsIconStyleBinding(RelativeLayout rootView, SettingsActionbar actionbar, AppItemViewLite aivl0,
            AppItemViewLite aivl1, AppItemViewLite aivl2, AppItemViewLite aivl3, AppItemViewLite aivl4,
            AppItemViewLite aivl5, Banner banner, ImageView ivIconPack, LinearLayout llContent, ProgressBar pb,
            RecyclerView rcViewExtend, RelativeLayout rlExtend, RelativeLayout rlIconPack, NestedScrollView scrollView,
            TextViewExt tvApplyAll, TextViewExt tvIconPack) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.aivl0 = aivl0;
        this.aivl1 = aivl1;
        this.aivl2 = aivl2;
        this.aivl3 = aivl3;
        this.aivl4 = aivl4;
        this.aivl5 = aivl5;
        this.ivIconPack = ivIconPack;
        this.pb = pb;
        this.progressBar = pb;
        this.rcViewExtend = rcViewExtend;
        this.recyclerView = rcViewExtend;
        this.rlExtend = rlExtend;
        this.titleView = rlExtend;
        this.rlIconPack = rlIconPack;
        this.scrollView = scrollView;
        this.tvApplyAll = tvApplyAll;
        this.tvIconPack = tvIconPack;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
