/*
 * Shows either a search icon with the word "Search" or a row of page dots for an attached
 * ViewPager, drawn over what BlurViewWallpaper draws. Dots appear when the pager starts a drag or
 * a finger drags sideways here; an idle pager or a lifted finger posts hideDotsRunnable one second
 * later. At most four dots are drawn, and with more pages visibleIndices holds a four-page window
 * that slides with the current page. Dragging across the dots selects pages, dragging beyond them
 * posts the edge tasks, and a short tap opens the search screen. init() must run before measuring,
 * because the width needs its text bounds.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.SearchHome;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.home.base.manager.BaseTypeface;

import compat.ColorCompat;
import app.grid.PagerScrollTask;
import androidx.core.content.res.ResourcesCompat;
import app.settings.AnimationConstants;
import app.transformer.BasePageTransformer;
import logging.Logger2;

public final class PagerIndicatorHome extends BlurViewWallpaper implements ViewPager.OnPageChangeListener {
    public static final int INITIAL_STATE = 0;
    /**
     * When false, onDraw shows the search icon and label instead of the dots.
     */
    public boolean showDots = false;
    /**
     * An 11 dp margin on each side inside the view; dotStep is computed from the width left
     * between the two margins.
     */
    public float padding;
    /**
     * One seventh of the width inside the padding: four dots and three gaps, each one dotStep
     * wide, fill that space exactly.
     */
    public float dotStep;
    // pages shown by the four visible dots
    public final int[] visibleIndices = new int[]{0, 1, 2, 3};
    /**
     * The page shown as selected in sliding-window mode; onDraw updates it when the pager's
     * current item changes and compares visibleIndices against it.
     */
    public int lastPosition = 0;
    public Rect searchTextBounds;
    public Drawable icon;
    /**
     * p2 draws the dots and p3 draws the label; sel and un are the selected and unselected dot
     * colours, white and the black30 resource, both set in init().
     */
    public Paint p2;
    public int sel;
    public Paint p3;
    public int un;
    public ViewPager viewPager;
    /**
     * Alpha for the icon and the label; onDraw raises it by 8 per frame until it reaches 255.
     */
    public int searchAlpha = 255;

    /**
     * Each task is built with this view and a distinct code from 0 to 3, and this class posts and
     * removes them through the view's own message queue.
     */
    public final PagerScrollTask hideDotsRunnable = new PagerScrollTask(this, 0);
    /**
     * Time of the last page change or edge post made by a drag, used to allow at most one every
     * 100 ms.
     */
    public long lastPageTime = 0;
    public final PagerScrollTask longPressRunnable = new PagerScrollTask(this, 1);
    public final PagerScrollTask leftEdgeRunnable = new PagerScrollTask(this, 2);
    public final PagerScrollTask rightEdgeRunnable = new PagerScrollTask(this, 3);

    public PagerIndicatorHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width matches the search layout in onDraw: 8 before the icon, the icon (half the pill
     * height), a gap of 2, the text width, and 8 after. searchTextBounds is set in init(), so this
     * must not run before it.
     */
    private int getSizeW() {
        return Logger2.dpToPx(getContext(), 16) + searchTextBounds.width() + Logger2.dpToPx(getContext(), 2) + getResources().getDimensionPixelSize(R.dimen.pager_indicator_height_home) / 2;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // In ViewPager, state 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING; the settling
        // state 2 changes nothing here.
        if (state == 0) {
            setDotsVisible(false);
        } else if (state == 1) {
            setDotsVisible(true);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Redraws so the selected dot follows the new page.
        invalidate();
    }

    @Override
    public final void init() {
        // Everything set up here is used later by getSizeW, onMeasure and onDraw.
        super.init();

        sel = Color.WHITE;
        un = ColorCompat.getColor(getContext(), R.color.black30);

        Resources resources = getResources();
        icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_search_24_white, null);
        // The icon is a square half the view height; onDraw places it a quarter of the height
        // down, which centres it vertically.
        icon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.pager_indicator_height_home) / 2, getResources().getDimensionPixelSize(R.dimen.pager_indicator_height_home) / 2);

        p3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p3.setColor(Color.WHITE);
        p3.setTypeface(BaseTypeface.getRegular());
        p3.setTextSize(getResources().getDimensionPixelSize(R.dimen.pager_indicator_height_home) * 0.46f);

        searchTextBounds = new Rect();
        // Bounds of the label at p3's text size; their width sets the view width in getSizeW, and
        // their height centres the baseline in onDraw.
        p3.getTextBounds("Search", 0, "Search".length(), searchTextBounds);

        // dots
        p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2.setColor(sel);
        p2.setAntiAlias(true);

        padding = Logger2.dpToPx(getContext(), 11);
        // e.g. an inner width of 140 px (getSizeW minus 2 * padding) gives a dotStep of 20: dots
        // 20 px wide with 20 px gaps.
        dotStep = (getSizeW() - padding * 2) / 7f;
    }

    public final void setDotsVisible(boolean visible) {
        // Showing is immediate and cancels a pending hideDotsRunnable; hiding is deferred by
        // restarting the one-second hideDotsRunnable, so repeated calls keep pushing it back.
        if (visible) {
            showDots = true;
            invalidate();
            removeCallbacks(hideDotsRunnable);
        } else {
            removeCallbacks(hideDotsRunnable);
            postDelayed(hideDotsRunnable, 1000);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showDots) {
            if (viewPager == null || viewPager.getAdapter() == null)
                return;

            final int count = viewPager.getAdapter().getCount();

            if (count == 0)
                return;

            if (count <= 4) {
                // Fewer pages are centred: count dots plus count - 1 gaps, e.g. 3 pages span 5 *
                // dotStep.
                float totalIndicatorsWidth = dotStep * (count + (count - 1));
                float translationX = getWidth() / 2f - totalIndicatorsWidth / 2;
                float translationY = getHeight() / 2f;

                canvas.save();
                canvas.translate(translationX, translationY);

                for (int i = 0; i < count; i++) {
                    if (i == viewPager.getCurrentItem()) {
                        p2.setColor(sel);
                    } else {
                        p2.setColor(un);
                    }

                    // Dot i is centred at dotStep / 2 + 2 * i * dotStep, advancing by one dot plus
                    // one gap per step.
                    float circleX = dotStep / 2 + i * dotStep * 2;
                    float circleY = 0;

                    canvas.drawCircle(circleX, circleY, dotStep / 2, p2);
                }

                canvas.restore();
            } else {

                // With more than four pages, the window slides when the current page reaches or
                // passes its edge and more pages lie beyond, just far enough to keep one page
                // beyond the current one where possible. It never leaves 0..count-1.
                if (viewPager.getCurrentItem() != lastPosition) {
                    // e.g. with 7 pages and window {0..3}: moving to page 3 shifts by min(4, 6) -
                    // 3 = 1 to {1..4}; moving back to 0 shifts by 1 - max(-1, 0) = 1 to {0..3};
                    // jumping from 0 to 6 shifts by min(7, 6) - 3 = 3 to {3..6}.
                    if (viewPager.getCurrentItem() < lastPosition) {
                        if (viewPager.getCurrentItem() <= visibleIndices[0] && visibleIndices[0] > 0) {
                            int shift = visibleIndices[0] - Math.max(viewPager.getCurrentItem() - 1, 0);
                            visibleIndices[0] -= shift;
                            visibleIndices[1] -= shift;
                            visibleIndices[2] -= shift;
                            visibleIndices[3] -= shift;
                        }
                    } else {
                        if (viewPager.getCurrentItem() >= visibleIndices[3] && visibleIndices[3] < count - 1) {
                            int shift = Math.min(viewPager.getCurrentItem() + 1, count - 1) - visibleIndices[3];
                            visibleIndices[0] += shift;
                            visibleIndices[1] += shift;
                            visibleIndices[2] += shift;
                            visibleIndices[3] += shift;
                        }
                    }

                    // Updated even when the window does not move, so the next comparison is
                    // against the page just shown.
                    lastPosition = viewPager.getCurrentItem();
                }

                // With four dots, padding alone places them, since four dots and three gaps fill
                // exactly the width between the paddings.
                float translationX = padding;
                float translationY = getHeight() / 2f;

                canvas.save();
                canvas.translate(translationX, translationY);

                for (int i = 0; i < visibleIndices.length; i++) {


                    // The highlight follows lastPosition, which matches the current item once the
                    // block above has run.
                    if (visibleIndices[i] == lastPosition) {
                        p2.setColor(sel);
                    } else {
                        p2.setColor(un);
                    }

                    float circleX = dotStep / 2 + i * dotStep * 2;
                    float circleY = 0;
                    float selectedRadius = dotStep / 2;
                    float unselectedRadius = dotStep / 3.2f;

                    // An end dot shrinks to dotStep / 3.2 when more pages lie beyond that end of
                    // the window; otherwise every dot uses dotStep / 2.
                    canvas.drawCircle(circleX, circleY, i == 0 && visibleIndices[i] > 0
                            ? unselectedRadius : i == 3 && visibleIndices[i] < count - 1
                            ? unselectedRadius : selectedRadius, p2);
                }

                canvas.restore();
            }
        } else {
            // searchAlpha is applied to both the icon and the label, so they fade in together.
            icon.setAlpha(searchAlpha);
            canvas.save();
            canvas.translate(Logger2.dpToPx(getContext(), 8), getHeight() / 4f);
            icon.draw(canvas);
            canvas.restore();

            p3.setAlpha(searchAlpha);
            canvas.save();
            // The label starts after the 8 dp margin, the icon width (half the view height) and a
            // 2 dp gap, the same terms that getSizeW sums.
            canvas.translate(Logger2.dpToPx(getContext(), 8) + getResources().getDimension(R.dimen.pager_indicator_height_home) / 2 + Logger2.dpToPx(getContext(), 2), 0);
            // The baseline sits at the vertical centre plus half the text height, which centres
            // the text's bounds.
            canvas.drawText("Search", 0, getHeight() / 2f + searchTextBounds.height() / 2f, p3);
            canvas.restore();

            if (searchAlpha < 255) {
                // Each frame adds 8 and redraws, so a fade from 0 completes in 32 frames (8 * 32 =
                // 256, clamped to 255).
                searchAlpha = Math.min(searchAlpha + 8, 255); // adjust speed
                invalidate();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes are fixed, and the measure specs are ignored.
        setMeasuredDimension(getSizeW(), getResources().getDimensionPixelSize(R.dimen.pager_indicator_height_home));
    }

    public float downX, downY;
    public long downTime;
    public boolean moved = false;

    @Override
    public final boolean onTouchEvent(MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = me.getX();
                downY = me.getY();
                downTime = System.currentTimeMillis();

                removeCallbacks(longPressRunnable);
                // The long-press task waits twice the system long-press timeout; a sideways drag
                // or lifting the finger removes it first.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout() * 2L);
                removeCallbacks(leftEdgeRunnable);
                // A new touch cancels any edge tasks still pending from an earlier drag.
                removeCallbacks(rightEdgeRunnable);

                break;

            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel from the down point counts, and it is measured afresh on
                // every move event.
                if (Math.abs(me.getX() - downX) >= AnimationConstants.offsetSmall) {
                    moved = true;
                    removeCallbacks(longPressRunnable);

                    setDotsVisible(true);

                    if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                        int count = viewPager.getAdapter().getCount();
                        int dotsToShow = Math.min(4, count);
                        // The left edge of the dot row as drawn; for four or more pages it equals
                        // padding, e.g. width 200 and dotStep 20 give (200 - 7 * 20) / 2 = 30.
                        float startX = (getWidth() - (dotsToShow + dotsToShow - 1) * dotStep) / 2f;

                        if (me.getX() >= startX && me.getX() <= getWidth() - startX) {

                            long now = System.currentTimeMillis();
                            // Limits page changes to one per 100 ms while dragging.
                            if (now - lastPageTime < 100) return true;

                            removeCallbacks(leftEdgeRunnable);
                            removeCallbacks(rightEdgeRunnable);

                            for (int i = 0; i < dotsToShow; i++) {
                                // stepX ends at the right edge of dot i, so the first dot whose
                                // right edge is at or past the finger wins, and each gap belongs
                                // to the dot on its right; e.g. with startX 30 and dotStep 20, x =
                                // 75 passes dot 0's edge at 50 and stops at dot 1's edge at 90.
                                float stepX = dotStep * (2 * i + 1);
                                if (me.getX() <= startX + stepX) {
                                    // Only an actual change is sent and restarts lastPageTime, so
                                    // holding still over one dot does not hold up the move to the
                                    // next.
                                    if (viewPager.getCurrentItem() != visibleIndices[i]) {
                                        lastPageTime = System.currentTimeMillis();
                                        viewPager.setCurrentItem(visibleIndices[i], true);
                                    }
                                    break;
                                }
                            }
                        } else {
                            // đang kéo ra ngoài vùng dots
                            long now = System.currentTimeMillis();
                            if (now - lastPageTime < 100) return true;
                            // Outside the row the timer restarts on every accepted event, so edge
                            // tasks are posted at most once per 100 ms while the finger stays
                            // beyond the dots.
                            lastPageTime = now;

                            if (me.getX() < startX) {
                                removeCallbacks(leftEdgeRunnable);
                                removeCallbacks(rightEdgeRunnable);
                                // Both edge tasks are removed before either is posted, so at most
                                // one is pending.
                                post(leftEdgeRunnable); // scroll trang trái
                            } else if (me.getX() > getWidth() - startX) {
                                removeCallbacks(leftEdgeRunnable);
                                removeCallbacks(rightEdgeRunnable);
                                post(rightEdgeRunnable);
                            }
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The tap test below applies only to ACTION_UP; a cancelled gesture just clears
                // the pending tasks and schedules hideDotsRunnable.
                moved = false;

                removeCallbacks(longPressRunnable);
                removeCallbacks(leftEdgeRunnable);
                removeCallbacks(rightEdgeRunnable);

                float dx = me.getX() - downX;
                float dy = me.getY() - downY;
                // A tap needs under offsetMedium of travel on both axes and at most 280 ms down;
                // it then shows the blur, prepares the search views and opens the search screen,
                // in that order.
                long duration = System.currentTimeMillis() - downTime;

                // a short tap opens the search
                if (me.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) < AnimationConstants.offsetMedium && Math.abs(dy) < AnimationConstants.offsetMedium && duration <= 280) {
                    ((BlurViewWallpaper) Home.current.views.blurView).showBlur();
                    ((SearchHome) Home.current.views.searchHome).initViews();
                    BasePageTransformer.showSearchHome();
                }

                // Restarted here so hideDotsRunnable runs one second after the finger lifts,
                // whatever the pager state.
                removeCallbacks(hideDotsRunnable);
                postDelayed(hideDotsRunnable, 1000);
                break;
        }

        return true;
    }

    public void setViewPager(ViewPager viewPager) {
        // Passing null only detaches from the current pager; any other call detaches from the old
        // pager before attaching to the new one.
        if (viewPager == null && this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = null;
        } else {
            if (this.viewPager != null) {
                this.viewPager.removeOnPageChangeListener(this);
            }
            this.viewPager = viewPager;
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(this);
            }
        }

        // Posted so that the new pager's page count sets the width and the dots on a later pass.
        post(() -> {
            requestLayout();
            invalidate();
        });
    }
}
