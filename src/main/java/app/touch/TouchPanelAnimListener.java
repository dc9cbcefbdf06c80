/*
 * Listens to the panel's entry animation. At the start it hides the floating button through the
 * service. At the end it activates the eight children and makes the panel their click and
 * long-click listener, so items do not react mid-animation. It then selects a tab and may queue
 * the favorite help after 400 ms. startX and startY are the container's final position, passed on
 * to the help runnable.
 */
package app.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.AccessibilityServiceExt;

import app.settings.LauncherSettings;
import folders.FolderListener;

public final class TouchPanelAnimListener extends AnimatorListenerAdapter {


    public final boolean showFavoriteHelp;
    public final boolean showDefaultHelp;
    public final float startX;
    public final float startY;
    public final TouchPanel panel;

    public TouchPanelAnimListener(float startX, float startY, TouchPanel panel, boolean favoriteHelp, boolean defaultHelp) {

        super();

        this.panel = panel;
        this.showFavoriteHelp = favoriteHelp;
        this.startX = startX;
        this.startY = startY;
        this.showDefaultHelp = defaultHelp;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        panel.binding.child1.setActive(true);
        panel.binding.child2.setActive(true);
        panel.binding.child3.setActive(true);
        panel.binding.child4.setActive(true);
        panel.binding.child5.setActive(true);
        panel.binding.child6.setActive(true);
        panel.binding.child7.setActive(true);
        panel.binding.child8.setActive(true);


        panel.binding.child1.setOnClickListener(panel);
        panel.binding.child2.setOnClickListener(panel);
        panel.binding.child3.setOnClickListener(panel);
        panel.binding.child4.setOnClickListener(panel);
        panel.binding.child5.setOnClickListener(panel);
        panel.binding.child6.setOnClickListener(panel);
        panel.binding.child7.setOnClickListener(panel);
        panel.binding.child8.setOnClickListener(panel);

        panel.binding.child1.setOnLongClickListener(panel);
        panel.binding.child2.setOnLongClickListener(panel);
        panel.binding.child3.setOnLongClickListener(panel);
        panel.binding.child4.setOnLongClickListener(panel);
        panel.binding.child5.setOnLongClickListener(panel);
        panel.binding.child6.setOnLongClickListener(panel);
        panel.binding.child7.setOnLongClickListener(panel);
        panel.binding.child8.setOnLongClickListener(panel);

        // Favorite wins when both flags are set. The help is shown only while its preference is
        // true, which is the default when the preference is unset.
        if (showFavoriteHelp) {
            panel.selectTab(panel.binding.tabFavorite, panel.binding.pageFavorite);
            if (LauncherSettings.getInstance().get(R.string.pref_key__help_touch_panel_favorite, true))
                panel.binding.tabFavorite.postDelayed(new TouchPanelHelpRunnable(this, startX, startY), 400);
        } else if (showDefaultHelp) {
            panel.selectTab(panel.binding.tabDefault, panel.binding.pageDefault);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);

        FolderListener folderListener = panel.listener;
        // Expects the listener's activity to be the accessibility service, since it is cast
        // directly to that type.
        if (folderListener != null)
            ((AccessibilityServiceExt) folderListener.activity).hideTouchButton();
    }
}
