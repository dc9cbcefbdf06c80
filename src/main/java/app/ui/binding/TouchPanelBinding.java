/*
 * Holds the views of the touch panel in final fields that the constructor sets once, so the object
 * is filled in a single call and afterwards only read. Four pairs of fields are aliases of one
 * view each: tabDefault and childDevice, tabFavorite and childFavorite, pageDefault and clDevice,
 * and pageFavorite and clFavorite. Anything done to a view through one name therefore shows
 * through the other. The favorite slots are counted from 1, while the constructor's parameters
 * count from 0.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bo.ios.launcher.ui.view.floating.TouchPanelChild;

/**
 * Views of floating_view_touch_panel. The root frame comes first and last and is also read as
 * container. The device and favorite entries are the two tabs (tabDefault, tabFavorite) whose
 * pages are clDevice and clFavorite, and the eight favorite slots are child1 to child8. The delete
 * marks of the slots are checked by the caller but not kept.
 */
public final class TouchPanelBinding {
    public final FrameLayout rootView;
    public final FrameLayout container;
    public final TouchPanelChild childDevice;
    public final TouchPanelChild childFavorite;
    /**
     * tabDefault and tabFavorite hold the same objects as childDevice and childFavorite, not
     * copies of them.
     */
    public final TouchPanelChild tabDefault;
    public final TouchPanelChild tabFavorite;
    public final ConstraintLayout clDevice;
    public final ConstraintLayout clFavorite;
    /**
     * pageDefault and pageFavorite likewise point at clDevice and clFavorite.
     */
    public final ConstraintLayout pageDefault;
    public final ConstraintLayout pageFavorite;
    public final ImageView deviceIvBack;
    public final ImageView favoriteIvBack;
    /**
     * Slot n takes parameter childFavorite(n-1): child1 is childFavorite0 and child8 is
     * childFavorite7.
     */
    public final TouchPanelChild child1;
    public final TouchPanelChild child2;
    public final TouchPanelChild child3;
    public final TouchPanelChild child4;
    public final TouchPanelChild child5;
    public final TouchPanelChild child6;
    public final TouchPanelChild child7;
    public final TouchPanelChild child8;

    /**
     * Arguments of different view types cannot be mixed up without a compile error. Swapping two
     * of one type, such as two slots or the two back images, still compiles and only shows up as
     * the wrong view reacting.
     */
    public TouchPanelBinding(FrameLayout rootView, TouchPanelChild childDevice, TouchPanelChild childFavorite,
                             TouchPanelChild childFavorite0, TouchPanelChild childFavorite1,
                             TouchPanelChild childFavorite2, TouchPanelChild childFavorite3,
                             TouchPanelChild childFavorite4, TouchPanelChild childFavorite5,
                             TouchPanelChild childFavorite6, TouchPanelChild childFavorite7,
                             ConstraintLayout clDevice, ConstraintLayout clFavorite, ImageView deleteFavorite0,
                             ImageView deleteFavorite1, ImageView deleteFavorite2, ImageView deleteFavorite3,
                             ImageView deleteFavorite4, ImageView deleteFavorite5, ImageView deleteFavorite6,
                             ImageView deleteFavorite7, ImageView deviceIvBack, ImageView favoriteIvBack,
                             FrameLayout root) {
        this.rootView = rootView;
        // container comes from the last parameter, root, while rootView comes from the first.
        this.container = root;
        this.childDevice = childDevice;
        this.childFavorite = childFavorite;
        this.tabDefault = childDevice;
        this.tabFavorite = childFavorite;
        this.clDevice = clDevice;
        this.clFavorite = clFavorite;
        this.pageDefault = clDevice;
        this.pageFavorite = clFavorite;
        this.deviceIvBack = deviceIvBack;
        this.favoriteIvBack = favoriteIvBack;
        this.child1 = childFavorite0;
        this.child2 = childFavorite1;
        this.child3 = childFavorite2;
        this.child4 = childFavorite3;
        this.child5 = childFavorite4;
        this.child6 = childFavorite5;
        this.child7 = childFavorite6;
        this.child8 = childFavorite7;
    }
}
