/*
 * Keeps the widget picker's views as public final fields, each assigned once in the constructor
 * and never reassigned. An alias holds the same view object as its first name, so a change made
 * through either name shows on the one view. The second block repeats first-block views under
 * other names. It is also the only place the search row rlSearch, the progress bar pb and the
 * detail pager vpDetail are kept.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.ui.view.widget.PagerIndicator;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

/**
 * Views of activity_pick_widget. The picker's listeners read some views under a second name: the
 * list panel llList is also panel and listContainer, the detail panel rlDetail is also header and
 * sheet, the root frame is overlay, and the search row, title row and cancel text are also
 * searchLayout/titleView, titleLayout/hintView and cancelButton/progressBar.
 */
public final class PickWidgetBinding {
    public final FrameLayout rootFrame;
    public final ImageView detailIvClose;
    public final ImageView detailIvIcon;
    public final TextViewExt detailTvLabel;
    public final RelativeLayout detailRlHeader;
    public final EditTextExt etSearch;
    public final FrameLayout flHeader;
    public final ImageView ivSearch;
    public final LinearLayout llAdd;
    public final LinearLayout llList;
    public final ImageView maskIv;
    public final TextViewExt maskTv;
    public final PagerIndicator pagerIndicator;
    public final RecyclerView rcView;
    public final RelativeLayout rlDetail;
    public final RelativeLayout rlHeader;
    public final ImageView searchIvDelete;
    public final View tag;
    public final View tag1;
    public final TextViewExt tvCancel;

    public final LinearLayout panel;
    public final LinearLayout listContainer;
    public final RelativeLayout header;
    public final RelativeLayout sheet;
    public final FrameLayout overlay;
    public final EditTextExt searchField;
    public final RelativeLayout searchLayout;
    public final RelativeLayout titleLayout;
    public final TextViewExt cancelButton;
    /**
     * Typed as plain View, so code reading hintView or titleView must cast to RelativeLayout
     * before calling layout-specific methods.
     */
    public final View hintView;
    public final View titleView;
    /**
     * This View is the cancel TextViewExt, so a cast to ProgressBar throws ClassCastException;
     * ProgressBar calls go through the progress field below.
     */
    public final View progressBar;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;
    public final ViewPager viewPager;

    /**
     * Arguments bind by position and several share a type (five ImageViews, four RelativeLayouts,
     * three FrameLayouts, three LinearLayouts), so swapping two of the same type still compiles
     * and wires the wrong view.
     */
    public PickWidgetBinding(FrameLayout rootView, ImageView detailIvClose, ImageView detailIvIcon,
                             RelativeLayout detailRlHeader, TextViewExt detailTvLabel, EditTextExt etSearch,
                             FrameLayout rootFrame, FrameLayout flHeader, ImageView ivSearch, LinearLayout llAdd,
                             LinearLayout llList, LinearLayout llMask, ImageView maskIv, TextViewExt maskTv,
                             PagerIndicator pagerIndicator, ProgressBar pb, RecyclerView rcView,
                             RelativeLayout rlDetail, RelativeLayout rlHeader, RelativeLayout rlSearch,
                             ImageView searchIvDelete, View tag, View tag1, TextViewExt tvCancel,
                             ViewPager vpDetail) {
        this.rootFrame = rootFrame;
        this.detailIvClose = detailIvClose;
        this.detailIvIcon = detailIvIcon;
        this.detailTvLabel = detailTvLabel;
        this.detailRlHeader = detailRlHeader;
        this.etSearch = etSearch;
        this.flHeader = flHeader;
        this.ivSearch = ivSearch;
        this.llAdd = llAdd;
        this.llList = llList;
        this.maskIv = maskIv;
        this.maskTv = maskTv;
        this.pagerIndicator = pagerIndicator;
        this.rcView = rcView;
        this.rlDetail = rlDetail;
        this.rlHeader = rlHeader;
        this.searchIvDelete = searchIvDelete;
        this.tag = tag;
        this.tag1 = tag1;
        this.tvCancel = tvCancel;

        // Plain reference copies: panel and listContainer are llList itself, and header and sheet
        // are rlDetail, so hiding or resizing through one name affects the same view.
        this.panel = llList;
        this.listContainer = llList;
        this.header = rlDetail;
        this.sheet = rlDetail;
        this.overlay = rootFrame;
        this.searchField = etSearch;
        // rlSearch has no first-block field; searchLayout and titleView are the only names that
        // reach it.
        this.searchLayout = rlSearch;
        this.titleLayout = rlHeader;
        this.cancelButton = tvCancel;
        this.hintView = rlHeader;
        this.titleView = rlSearch;
        this.progressBar = tvCancel;
        // pb and vpDetail are kept only under these names; no first-block field holds them.
        this.progress = pb;
        this.recyclerView = rcView;
        this.viewPager = vpDetail;
    }
}
