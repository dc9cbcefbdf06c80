/*
 * Serves three unrelated uses through the same fourteen final Object fields, chosen by the
 * constructor. The no-arg constructor fills each field with an empty HashSet, and the add methods
 * then file listener and executor pairs into four of those sets. The two view constructors instead
 * store the widgets of activity_home or activity_dictionary in these fields and copy them into the
 * named fields their callers read. A field's content depends only on which constructor ran, so the
 * add methods' casts to Set hold only on a no-arg instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bo.ios.launcher.ui.view.AppLibrary;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.Dock;
import com.bo.ios.launcher.ui.view.FolderView;
import com.bo.ios.launcher.ui.view.ItemOptionView;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.bo.ios.launcher.ui.view.SearchHome;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bo.ios.launcher.ui.view.widget.PagerIndicatorHome;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.google.android.gms.internal.ads.a60;
import com.google.android.gms.internal.ads.v50;
import com.google.android.gms.internal.ads.x10;
import com.google.android.gms.internal.ads.xj0;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerRegistry {

    public final Object blurBackground;
    public final Object bannerView;
    public final Object blurForeground;
    public final Object imageView;
    public final Object topContainer;
    public final Object middleContainer;
    public final Object bottomContainer;
    public final Object toolbarContainer;
    public final Object listenerSetOne;

    public final Object scrollContent;
    public final Object listenerSetTwo;
    public final Object listenerSetThree;
    public final Object listenerSetFour;
    public final Object listenerSetFive;
    /**
     * Not final, unlike the other generic fields. The no-arg constructor leaves it null, and both
     * view constructors set it to their last argument.
     */
    public Object menuView;
    // activity_home views under the names their callers read; null in the other modes.
    public ItemOptionView itemOptionView;
    public AppLibrary appLibrary;
    public BlurViewWallpaper blurWallpaper;
    public BlurViewWallpaper wallpaperBlur;
    public BlurViewWallpaper blurView;
    public ConstraintLayout homeLayout;
    public ConstraintLayout homeContainer;
    public ConstraintLayout rootLayout;
    public Desktop desktop;
    public Dock dock;
    public FolderView folderView;
    public FolderView folder;
    public OverlayHome overlayHome;
    public PagerIndicatorHome pagerIndicator;
    public SearchHome searchHome;
    public SlideMenu slideMenu;
    // activity_dictionary: the audio icon and the word title.
    public Object playIcon;
    public Object wordView;

    /**
     * Each of the fourteen final fields gets its own empty set, so the four add methods never
     * share a set or meet a null.
     */
    public ListenerRegistry() {
        this.blurBackground = new HashSet<>();
        this.blurForeground = new HashSet<>();
        this.bannerView = new HashSet<>();
        this.imageView = new HashSet<>();
        this.topContainer = new HashSet<>();
        this.middleContainer = new HashSet<>();
        this.bottomContainer = new HashSet<>();
        this.toolbarContainer = new HashSet<>();
        this.listenerSetOne = new HashSet<>();
        this.scrollContent = new HashSet<>();
        this.listenerSetTwo = new HashSet<>();
        this.listenerSetThree = new HashSet<>();
        this.listenerSetFour = new HashSet<>();
        this.listenerSetFive = new HashSet<>();
    }

    /**
     * Pairs the listener with its executor in one v50 entry and adds it to listenerSetOne. This
     * needs a no-arg instance; otherwise the field holds a view and the cast fails.
     */
    public final void addBackgroundListener(x10 listener, Executor executor) {
        v50 entry = new v50(listener, executor);
        ((Set) this.listenerSetOne).add(entry);
    }

    /**
     * Files the pair into blurForeground, which in this mode is a plain set. addStateListener
     * takes the same listener type but files into listenerSetTwo, so the two sets stay separate.
     */
    public final void addActionListener(xj0 listener, Executor executor) {
        v50 entry = new v50(listener, executor);
        ((Set) this.blurForeground).add(entry);
    }

    public final void addStateListener(xj0 listener, Executor executor) {
        v50 entry = new v50(listener, executor);
        ((Set) this.listenerSetTwo).add(entry);
    }

    /**
     * Files the pair into the set held by the imageView field.
     */
    public final void addErrorListener(a60 listener, Executor executor) {
        v50 entry = new v50(listener, executor);
        ((Set) this.imageView).add(entry);
    }

    /**
     * activity_home mode. The second BlurViewWallpaper backs blurForeground, blurWallpaper,
     * wallpaperBlur and blurView, while the first is reachable only as blurBackground. The
     * ConstraintLayout is homeLayout, homeContainer and rootLayout, and the FolderView is both
     * folderView and folder. The first ItemOptionView is bannerView and itemOptionView, and the
     * second is only listenerSetOne. The two plain Views appear only in scrollContent and
     * listenerSetFour.
     */
    public ListenerRegistry(ItemOptionView itemOptionView, AppLibrary appLibrary, BlurViewWallpaper blurViewWallpaper_, BlurViewWallpaper blurViewWallpaper, ConstraintLayout constraintLayout, Desktop desktop, Dock dock, FolderView folderView, ItemOptionView itemOptionView_, View viewOptionView, OverlayHome overlayHome, PagerIndicatorHome pagerIndicatorHome, View view, SearchHome searchHome, SlideMenu slideMenu) {
        this.bannerView = itemOptionView;
        this.imageView = appLibrary;
        this.blurBackground = blurViewWallpaper_;
        this.blurForeground = blurViewWallpaper;
        this.topContainer = constraintLayout;
        this.middleContainer = desktop;
        this.bottomContainer = dock;
        this.toolbarContainer = folderView;
        this.listenerSetOne = itemOptionView_;
        this.scrollContent = viewOptionView;
        this.listenerSetTwo = overlayHome;
        this.listenerSetThree = pagerIndicatorHome;
        this.listenerSetFour = view;
        this.listenerSetFive = searchHome;
        this.menuView = slideMenu;
        this.itemOptionView = itemOptionView;
        this.appLibrary = appLibrary;
        this.blurWallpaper = blurViewWallpaper;
        this.wallpaperBlur = blurViewWallpaper;
        this.blurView = blurViewWallpaper;
        this.homeLayout = constraintLayout;
        this.homeContainer = constraintLayout;
        this.rootLayout = constraintLayout;
        this.desktop = desktop;
        this.dock = dock;
        this.folderView = folderView;
        this.folder = folderView;
        this.overlayHome = overlayHome;
        this.pagerIndicator = pagerIndicatorHome;
        this.searchHome = searchHome;
        this.slideMenu = slideMenu;
    }

    /**
     * activity_dictionary mode. Each argument fills one generic field in order, and two of them
     * also get the names the dictionary screen reads: the ImageView is playIcon and the last
     * TextViewExt is wordView.
     */
    public ListenerRegistry(BlurViewWallpaper blurViewWallpaper, Banner banner, BlurViewWallpaper blurViewWallpaper_, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout_, LinearLayout linearLayout__, LinearLayout linearLayout___, RelativeLayout relativeLayout, ScrollView scrollView, TextViewExt textViewExt, TextViewExt textViewExt_, TextViewExt textViewExt__, TextViewExt textViewExt___, TextViewExt textViewExt____) {
        this.blurBackground = blurViewWallpaper;
        this.bannerView = banner;
        this.blurForeground = blurViewWallpaper_;
        this.imageView = imageView;
        this.topContainer = linearLayout;
        this.middleContainer = linearLayout_;
        this.bottomContainer = linearLayout__;
        this.toolbarContainer = linearLayout___;
        this.listenerSetOne = relativeLayout;
        this.scrollContent = scrollView;
        this.listenerSetTwo = textViewExt;
        this.listenerSetThree = textViewExt_;
        this.listenerSetFour = textViewExt__;
        this.listenerSetFive = textViewExt___;
        this.menuView = textViewExt____;
        this.playIcon = imageView;
        this.wordView = textViewExt____;
    }
}
