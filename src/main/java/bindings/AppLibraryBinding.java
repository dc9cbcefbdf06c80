/*
 * Holds the views of the app library page as the caller found them, with one final field per name.
 * The constructor only assigns, so every alias refers to the same view object as its first name:
 * hiding overlay also hides panelLayout and searchContainer. Nothing here is looked up or checked,
 * so a null argument leaves each of its names null.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.ui.view.widget.CellContainerScroll;
import com.bo.ios.launcher.ui.view.widget.FastScrollView;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

/**
 * Views of view_al, the app library page. Its callers read several views under a second name: the
 * search field is also searchInput and searchEdit, the header flHeader is also headerView, the
 * category panel flPanel is also overlay and searchContainer, the content column is also
 * contentView and blurView, the search and title rows are searchBar/searchLayout and titleBar, and
 * the cancel text is also searchCancel.
 */
public final class AppLibraryBinding {
    /**
     * The layout's outermost frame. There is no getRoot accessor, so callers read this field
     * directly.
     */
    public final FrameLayout root;
    public final CellContainerScroll cellContainer;
    public final EditTextExt searchEditText;
    public final EditTextExt searchInput;
    public final EditTextExt searchEdit;
    /**
     * fastScroll below is a second name for this same view.
     */
    public final FastScrollView fastScrollView;
    public final FastScrollView fastScroll;
    public final FrameLayout headerLayout;
    public final FrameLayout headerView;
    public final FrameLayout panelLayout;
    public final FrameLayout overlay;
    public final FrameLayout searchContainer;
    public final LinearLayout contentLayout;
    public final LinearLayout contentView;
    public final LinearLayout blurView;
    /**
     * llMask under a descriptive name; it has no alias.
     */
    public final LinearLayout maskLayout;
    /**
     * The progressBar argument, kept only under this name.
     */
    public final ProgressBar loadingView;
    public final RecyclerView recyclerView;
    public final RelativeLayout titleBar;
    public final RelativeLayout searchBar;
    public final RelativeLayout searchLayout;
    public final ScrollView scrollView;
    /**
     * searchIvDelete, typed as a plain ImageView despite the button name.
     */
    public final ImageView deleteButton;
    public final TextViewExt cancelButton;
    public final TextViewExt searchCancel;
    public final TextViewExt categoryNameView;

    /**
     * ivSearch and llPanel are accepted but stored in no field, so they cannot be reached through
     * this binding. Every other argument lands in one to three fields.
     */
    public AppLibraryBinding(FrameLayout root, CellContainerScroll ccScroll, EditTextExt etSearch,
                             FastScrollView fastScrollView, FrameLayout flHeader, FrameLayout flPanel,
                             ImageView ivSearch, LinearLayout llContent, LinearLayout llMask, LinearLayout llPanel,
                             ProgressBar progressBar, RecyclerView rcView, RelativeLayout rlHeader,
                             RelativeLayout rlSearch, ScrollView scrollView, ImageView searchIvDelete,
                             TextViewExt tvCancel, TextViewExt tvCategoryName) {
        this.root = root;
        this.cellContainer = ccScroll;
        this.searchEditText = etSearch;
        this.searchInput = etSearch;
        this.searchEdit = etSearch;
        this.fastScrollView = fastScrollView;
        this.fastScroll = fastScrollView;
        this.headerLayout = flHeader;
        this.headerView = flHeader;
        this.panelLayout = flPanel;
        this.overlay = flPanel;
        this.searchContainer = flPanel;
        this.contentLayout = llContent;
        this.contentView = llContent;
        this.blurView = llContent;
        this.maskLayout = llMask;
        this.loadingView = progressBar;
        this.recyclerView = rcView;
        // rlHeader is kept only as titleBar, not under a header name, so headerView means flHeader
        // and not this row.
        this.titleBar = rlHeader;
        this.searchBar = rlSearch;
        this.searchLayout = rlSearch;
        this.scrollView = scrollView;
        this.deleteButton = searchIvDelete;
        this.cancelButton = tvCancel;
        this.searchCancel = tvCancel;
        this.categoryNameView = tvCategoryName;
    }
}
