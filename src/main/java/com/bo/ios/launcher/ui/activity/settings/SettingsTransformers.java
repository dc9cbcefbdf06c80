/*
 * Shows the page-transition settings screen: a demo ViewPager that uses the stored page
 * transformer, and a vertical list of transformer options below it. onCreate builds the
 * HelpBinding, sets up the pager adapter and the option list, and scrolls the list to the stored
 * choice. animateDemo plays a fake drag across the pager with a ValueAnimator so the effect of the
 * transformer can be seen. resetPageView clears every transform from a page so leftovers from one
 * effect do not carry into the next.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import compat.ColorCompat;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.home.base.ads.Banner;

import actions.OptionClickListener;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;
import app.settings.listeners.TransformerAnimListener;

import app.ui.widget.AnimatorCallbackAdapter;
import app.ui.widget.HelpBinding;

import app.settings.adapter.SettingsOptionAdapter;

import pager.TransformerPagerAdapter;

import app.grid.TransformerPageView;

import app.settings.LauncherSettings;
import app.settings.PageTransformerType;

import app.eltafen.PagerListener;

import views.ViewFinder;

public class SettingsTransformers extends BaseThemedActivity {

    public static final int DEFAULT_INDEX = 0;

    public HelpBinding binding;

    /**
     * At most one animator is kept; animateDemo cancels the previous one before replacing it.
     */
    public ValueAnimator animator = null;
    public int currentPage = 0;
    public TransformerPagerAdapter pagerAdapter;
    public SettingsOptionAdapter transformerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent and installed as content only once every lookup below has
        // succeeded.
        View view = layoutInflater.inflate(R.layout.activity_settings_transformers, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int id = R.id.actionbar;
        // Each lookup first stores its ID in id, so a null result ends at the throw naming that
        // view.
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            id = R.id.banner;
            Banner banner = (Banner) ViewFinder.findChildViewById(view, R.id.banner);
            if (banner != null) {
                id = R.id.bvViewPager;
                BlurViewWallpaper bvViewPager = (BlurViewWallpaper) ViewFinder.findChildViewById(view, R.id.bvViewPager);
                if (bvViewPager != null) {
                    id = R.id.rcView;
                    RecyclerView rcView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rcView);
                    if (rcView != null) {
                        id = R.id.statusView;
                        StatusView statusView = (StatusView) ViewFinder.findChildViewById(view, R.id.statusView);
                        if (statusView != null) {
                            id = R.id.viewPagerDemo;
                            ViewPager viewPagerDemo = (ViewPager) ViewFinder.findChildViewById(view, R.id.viewPagerDemo);
                            if (viewPagerDemo != null) {
                                // The binding receives the root, the six views and the value 3 as
                                // given, and its root becomes the content view.
                                setContentView((this.binding = new HelpBinding((RelativeLayout) view, actionbar, banner, bvViewPager, rcView,
                                        statusView, viewPagerDemo, 3)).getRoot());
                                // The adapter's view creator and view binder are set before it is
                                // attached to the pager, so pages can be built as soon as it is
                                // attached.
                                TransformerPagerAdapter pagerAdapter2 = new TransformerPagerAdapter();
                                pagerAdapter2.viewCreator = new TransformerPageView(this, 0);
                                pagerAdapter2.viewBinder = new TransformerPageView(this, 1);
                                this.pagerAdapter = pagerAdapter2;
                                this.binding.viewPagerDemo.setAdapter(pagerAdapter2);
                                this.binding.viewPagerDemo.addOnPageChangeListener(new PagerListener(this, 2));
                                // The transformer is read from LauncherSettings once, at creation;
                                // false keeps the pages in normal drawing order.
                                this.binding.viewPagerDemo.setPageTransformer(false, LauncherSettings.getInstance().getPageTransformer());
                                this.transformerAdapter = new SettingsOptionAdapter();
                                // The option adapter gets its OptionClickListener before it is
                                // attached to the list.
                                this.transformerAdapter.data = new OptionClickListener(22, this);
                                // Orientation 1 is LinearLayoutManager.VERTICAL and false means
                                // not reversed; setHasFixedSize lets the list skip relayout when
                                // its contents change.
                                this.binding.rcView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                this.binding.rcView.setHasFixedSize(true);
                                this.binding.rcView.setAdapter(this.transformerAdapter);
                                // Scrolls to the enum position whose index equals the stored one;
                                // if the stored index is found at values[2], the list scrolls to
                                // position 2, and if none matches it stays at the top.
                                PageTransformerType[] values = PageTransformerType.values();
                                for (int i = 0; i < values.length; i++) {
                                    if (LauncherSettings.getInstance().getPageTransformerIndex() == values[i].index) {
                                        this.binding.rcView.getLayoutManager().scrollToPosition(i);
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required view that was not found, by its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only dark mode repaints the option list with the dark block color; light mode keeps the
     * layout's background.
     */
    @Override
    public final void refreshCardColors() {
        super.refreshCardColors();
        if (LauncherSettings.getInstance().isDarkMode()) {
            this.binding.rcView.setBackgroundColor(ColorCompat.getColor(this, R.color.settings_background_block_dark));
        }
    }

    /**
     * Only the actionbar needs a listener here; the pager and list listeners are attached in
     * onCreate.
     */
    @Override
    public final void setupListeners() {
        this.binding.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 14));
    }

    /**
     * Drives one fake drag across the pager; reverse is passed to the update listener, which
     * receives each animated value.
     */
    public final void animateDemo(boolean reverse) {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Animates from 0 to one pixel less than the pager width, so for a 1080 px pager the
        // values run from 0 to 1079.
        this.animator = ValueAnimator.ofInt(0, this.binding.viewPagerDemo.getWidth() - 1);
        this.animator.addListener(new AnimatorCallbackAdapter(9, this));
        this.animator.setInterpolator(new AccelerateInterpolator());
        this.animator.addUpdateListener(new TransformerAnimListener(this, reverse));
        this.animator.setDuration(600);
        // A repeat count of 1 plays the animation twice, giving about 1200 ms in total.
        this.animator.setRepeatCount(1);
        // beginFakeDrag returns false while the pager is already being dragged; the new animator
        // is then kept but never started.
        if (this.binding.viewPagerDemo.beginFakeDrag()) {
            this.animator.start();
        }
    }

    /**
     * Restores the identity transform on a page so that values set by one transformer do not leak
     * into the next.
     */
    public final void resetPageView(TransformerPageView pageView) {
        // The page's camera distance follows the root's and is written only when it differs.
        if (pageView.getCameraDistance() != this.binding.getRoot().getCameraDistance()) {
            pageView.setCameraDistance(this.binding.getRoot().getCameraDistance());
        }
        pageView.setAlpha(1.0f);
        pageView.setTranslationX(0.0f);
        pageView.setTranslationY(0.0f);
        // The pivot is the centre found by integer division, so a page 301 px wide gets a pivot X
        // of 150.
        pageView.setPivotX(pageView.getWidth() / 2);
        pageView.setPivotY(pageView.getHeight() / 2);
        pageView.setScaleX(1.0f);
        pageView.setScaleY(1.0f);
        pageView.setRotation(0.0f);
        pageView.setRotationX(0.0f);
        pageView.setRotationY(0.0f);
        // Made visible again because a transformer may have hidden the page.
        pageView.setVisibility(View.VISIBLE);
    }
}
