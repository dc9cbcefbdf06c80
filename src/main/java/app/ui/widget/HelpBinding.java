/*
 * Each constructor sets root and only the fields of its own layout, so a reader must know which
 * constructor made the object; every other field stays null. The constructor is chosen by the
 * argument types alone. Some fields are filled by more than one constructor: cellContainer,
 * scrollView, progressBar, statusView, actionbar and tvContent. getRoot returns root typed only as
 * View.
 */
package app.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.ui.view.floating.FloatingHelpHeader;
import com.bo.ios.launcher.ui.view.widget.CellContainerScroll;
import com.bo.ios.launcher.ui.view.widget.NavigationView;
import com.bo.ios.launcher.ui.view.widget.ScrollViewExt;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockPressureCenter;
import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockWindCenter;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

/**
 * Binds seven layouts, one per constructor: activity_select_app (kind 1), activity_settings_hide_app
 * (2), activity_settings_transformers (3), floating_view_help (4), view_sm (5),
 * weather_block_pressure (6) and weather_block_wind (7). Fields of the other layouts stay null, and
 * some views are kept under each name their callers use. The int argument is not used.
 */
public final class HelpBinding {
    /**
     * Typed as View because the bound layouts start with either a FrameLayout or a RelativeLayout;
     * cast it only once the constructor is known.
     */
    public View root;
    /**
     * Filled by both the select-app and the view_sm constructors. These also copy it into ccScroll
     * or cellScroll respectively, so those two fields tell the cases apart.
     */
    public CellContainerScroll cellContainer;
    /**
     * Holds a plain ScrollView from kind 1 or a ScrollViewExt from kind 5.
     */
    public ScrollView scrollView;
    /**
     * Set by kinds 1, 2 and 5; null after kinds 3, 4, 6 and 7.
     */
    public ProgressBar progressBar;
    public StatusView statusView;
    public SettingsActionbar actionbar;
    // activity_select_app
    public CellContainerScroll ccScroll;
    public LinearLayout llDone;
    public TextViewExt tvDone;
    public TextViewExt bottomText;
    // activity_settings_hide_app
    public RecyclerView recyclerView;
    // activity_settings_transformers
    public RecyclerView rcView;
    public ViewPager viewPagerDemo;
    /**
     * viewPagerDemo, transformerPager, viewPager and pager start out as one pager. The fields are
     * not final, so assigning one of them later leaves the others pointing at the old view.
     */
    public ViewPager transformerPager;
    public ViewPager viewPager;
    public ViewPager pager;
    // floating_view_help
    public FrameLayout rootFrame;
    public FloatingHelpHeader header;
    public LinearLayout llContent;
    public LinearLayout container;
    public TextViewExt tvGotIt;
    public TextViewExt content;
    public TextViewExt title;
    // view_sm
    public CellContainerScroll cellScroll;
    public TextViewExt editButton;
    public TextViewExt labelText;
    // weather_block_pressure and weather_block_wind
    public TextViewExt tvContent;
    public TextViewExt pressureText;
    public WeatherBlockPressureCenter pressureCenter;
    public ImageView tendencyIcon;
    public ImageView ivArrow;

    public HelpBinding(FrameLayout rootView, CellContainerScroll ccScroll, LinearLayout llDone,
                       NavigationView navigationView, ProgressBar pb, ScrollView scrollView, TextViewExt tvDone,
                       int kind) {
        this.root = rootView;
        this.ccScroll = ccScroll;
        this.cellContainer = ccScroll;
        this.llDone = llDone;
        this.progressBar = pb;
        this.scrollView = scrollView;
        this.tvDone = tvDone;
        this.bottomText = tvDone;
    }

    /**
     * Of the shared fields, this layout sets actionbar, progressBar and statusView, leaving
     * cellContainer and scrollView null.
     */
    public HelpBinding(RelativeLayout rootView, SettingsActionbar actionbar, Banner banner, ProgressBar pb,
                       RecyclerView recyclerView, StatusView statusView, TextViewExt tvMsg, int kind) {
        this.root = rootView;
        this.actionbar = actionbar;
        this.progressBar = pb;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
    }

    /**
     * Unlike kinds 1, 2 and 5, this layout stores no progress bar, so progressBar stays null.
     */
    public HelpBinding(RelativeLayout rootView, SettingsActionbar actionbar, Banner banner,
                       BlurViewWallpaper bvViewPager, RecyclerView rcView, StatusView statusView,
                       ViewPager viewPagerDemo, int kind) {
        this.root = rootView;
        this.actionbar = actionbar;
        this.rcView = rcView;
        this.statusView = statusView;
        this.viewPagerDemo = viewPagerDemo;
        this.transformerPager = viewPagerDemo;
        this.viewPager = viewPagerDemo;
        this.pager = viewPagerDemo;
    }

    /**
     * The help content is also read as container, its message as content and its title as title.
     */
    public HelpBinding(FrameLayout rootView, FrameLayout rootFrame, FloatingHelpHeader header,
                       LinearLayout llContent, TextViewExt tvGotIt, TextViewExt tvMsg, TextViewExt tvTitle,
                       int kind) {
        this.root = rootView;
        this.rootFrame = rootFrame;
        this.header = header;
        this.llContent = llContent;
        this.container = llContent;
        this.tvGotIt = tvGotIt;
        this.content = tvMsg;
        this.title = tvTitle;
    }

    /**
     * The edit text at the top of the menu is also read as labelText.
     */
    public HelpBinding(FrameLayout rootView, CellContainerScroll ccS, LinearLayout llAll, ProgressBar progressBar,
                       StatusView statusView, ScrollViewExt sv, TextViewExt tvEdit, int kind) {
        this.root = rootView;
        this.cellContainer = ccS;
        this.cellScroll = ccS;
        this.progressBar = progressBar;
        this.statusView = statusView;
        // Fills the same scrollView field that kind 1 sets, here with a ScrollViewExt.
        this.scrollView = sv;
        this.editButton = tvEdit;
        this.labelText = tvEdit;
    }

    /**
     * The value text is also read as pressureText and the tendency arrow as tendencyIcon.
     */
    public HelpBinding(RelativeLayout rootView, ImageView ivIcon, TextViewExt tvTitle, ImageView ivCode,
                       LinearLayout llHeader, WeatherBlockPressureCenter center, TextViewExt tvContent, int kind) {
        this.root = rootView;
        this.tendencyIcon = ivCode;
        this.pressureCenter = center;
        this.tvContent = tvContent;
        this.pressureText = tvContent;
    }

    /**
     * The pressure and wind constructors take the same argument types except for the centre view,
     * so passing a WeatherBlockWindCenter is what selects this one.
     */
    public HelpBinding(RelativeLayout rootView, ImageView ivIcon, TextViewExt tvTitle, ImageView ivArrow,
                       LinearLayout llHeader, WeatherBlockWindCenter center, TextViewExt tvContent, int kind) {
        this.root = rootView;
        this.ivArrow = ivArrow;
        this.tvContent = tvContent;
    }

    /**
     * Returns the same root whichever constructor ran, since root is the one field that every
     * constructor assigns.
     */
    public View getRoot() {
        return root;
    }
}
