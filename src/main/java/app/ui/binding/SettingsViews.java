/*
 * Stores the child views of one of two layouts as final fields, filled by whichever constructor a
 * caller uses. A field whose type differs between the layouts is declared as Object, View or
 * ViewGroup, so a reader must know which constructor built the instance before casting. For
 * example, rowOne is a TextViewExt in the RelativeLayout-rooted layout and an AppItemBinding in
 * the CardView-rooted one. Nothing is checked or derived; the class only keeps references.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import items.AppItemBinding;

import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

/**
 * Holds the views of one of two layouts; which view a field holds depends on
 * the constructor that was used.
 */
public final class SettingsViews {

    /**
     * Used for the layout rooted in a RelativeLayout: bannerAd holds a Banner, scrollView a
     * ScrollView and statusView a StatusView; hintText, summaryText, dividerView and rowOne to
     * rowThree hold TextViewExt views, and itemIconOne to itemIconThree hold ImageViews.
     */
    public SettingsViews(
            RelativeLayout rootView,
            SettingsActionbar actionBar,
            Banner bannerAd,
            ScrollView scrollView,
            StatusView statusView,
            TextViewExt titleText,
            TextViewExt subtitleText,
            TextViewExt detailText,
            TextViewExt valueText,
            TextViewExt footerText,
            TextViewExt hintText,
            TextViewExt summaryText,
            TextViewExt dividerView,
            ImageView iconView,
            ImageView itemIconOne,
            ImageView itemIconTwo,
            ImageView itemIconThree,
            RelativeLayout headerView,
            RelativeLayout contentLayout,
            RelativeLayout cardContainer,
            RelativeLayout separatorView,
            TextViewExt rowOne,
            TextViewExt rowTwo,
            TextViewExt rowThree
    ) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.bannerAd = bannerAd;
        this.scrollView = scrollView;
        this.statusView = statusView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.summaryText = summaryText;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.itemIconOne = itemIconOne;
        this.itemIconTwo = itemIconTwo;
        this.itemIconThree = itemIconThree;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.cardContainer = cardContainer;
        this.separatorView = separatorView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
    }

    /**
     * Used for the layout rooted in a CardView: bannerAd, scrollView, statusView, hintText and
     * summaryText each hold a DailyItemBinding, and rowOne to rowThree and itemIconOne to
     * itemIconThree hold AppItemBinding objects. actionBar and separatorView are ViewLine views
     * and dividerView is a LinearLayout. The parameter order differs from the other constructor,
     * so arguments must be matched by name.
     */
    public SettingsViews(
            CardView rootView,
            View headerView,
            ConstraintLayout contentLayout,
            FrameLayout cardContainer,
            ImageView iconView,
            ViewLine separatorView,
            ViewLine actionBar,
            DailyItemBinding bannerAd,
            DailyItemBinding scrollView,
            DailyItemBinding statusView,
            DailyItemBinding hintText,
            DailyItemBinding summaryText,
            LinearLayout dividerView,
            AppItemBinding rowOne,
            AppItemBinding rowTwo,
            AppItemBinding rowThree,
            AppItemBinding itemIconOne,
            AppItemBinding itemIconTwo,
            AppItemBinding itemIconThree,
            TextViewExt titleText,
            TextViewExt subtitleText,
            TextViewExt detailText,
            TextViewExt valueText,
            TextViewExt footerText
    ) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.cardContainer = cardContainer;
        this.iconView = iconView;
        this.separatorView = separatorView;
        this.actionBar = actionBar;
        this.bannerAd = bannerAd;
        this.scrollView = scrollView;
        this.statusView = statusView;
        this.hintText = hintText;
        this.summaryText = summaryText;
        this.dividerView = dividerView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.itemIconOne = itemIconOne;
        this.itemIconTwo = itemIconTwo;
        this.itemIconThree = itemIconThree;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    // Binding fields
    public final ViewGroup rootView;
    /**
     * Holds a SettingsActionbar or a ViewLine depending on the constructor, so only View methods
     * can be used without a cast.
     */
    public final View actionBar;
    /**
     * Declared as Object because it is a Banner in one layout and a DailyItemBinding in the other;
     * scrollView and statusView vary the same way.
     */
    public final Object bannerAd;
    public final Object scrollView;
    public final Object statusView;
    /**
     * titleText through footerText are TextViewExt in both constructors and need no cast.
     */
    public final TextViewExt titleText;
    public final TextViewExt subtitleText;
    public final TextViewExt detailText;
    public final TextViewExt valueText;
    public final TextViewExt footerText;
    /**
     * hintText and summaryText are TextViewExt views or DailyItemBinding objects depending on the
     * constructor.
     */
    public final Object hintText;
    public final Object summaryText;
    /**
     * A TextViewExt in the first layout and a LinearLayout in the second.
     */
    public final View dividerView;
    public final ImageView iconView;
    /**
     * The three item icons are ImageViews in the first layout and AppItemBinding objects in the
     * second.
     */
    public final Object itemIconOne;
    public final Object itemIconTwo;
    public final Object itemIconThree;
    public final View headerView;
    /**
     * contentLayout is a RelativeLayout or a ConstraintLayout, and cardContainer a RelativeLayout
     * or a FrameLayout.
     */
    public final ViewGroup contentLayout;
    public final ViewGroup cardContainer;
    /**
     * A RelativeLayout in the first layout and a ViewLine in the second.
     */
    public final View separatorView;
    /**
     * The three rows are TextViewExt views in the first layout and AppItemBinding objects in the
     * second.
     */
    public final Object rowOne;
    public final Object rowTwo;
    public final Object rowThree;
}
