package app.touch;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.ui.activity.SelectAppActivity;
import com.bo.ios.launcher.ui.view.floating.TouchPanelChild;

import app.launcher.util.LauncherUtils;
import app.settings.LauncherSettings;
import app.ui.binding.TouchPanelBinding;
import folders.FolderListener;
import logging.Logger2;

/**
 * Full-screen window of the touch panel. The service fills in binding, listener and the start
 * point (the button's position) before the window is added. The panel has three pages: home
 * (clHome), favorites (pageFavorite) and device (pageDefault). A tap outside the panel closes it;
 * the panel then shrinks back into the button, the button comes back and a pending action runs.
 */
public final class TouchPanel extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    public static final int DEFAULT_STATE = 0;

    public TouchPanelBinding binding;
    /**
     * FolderListener(20) whose activity is the service.
     */
    public FolderListener listener;
    public boolean isAnimating;
    public boolean isEditing;
    /**
     * Set when favorites were edited; the back button of the favorites page then reloads them.
     */
    public boolean needsRefresh;
    /**
     * 0 home, 1 favorites, 2 device.
     */
    public int currentPage;
    public float touchDownX;
    public float touchDownY;
    public float startX;
    public float startY;

    public TouchPanel(AccessibilityServiceExt service) {
        super(service);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    /**
     * Leaves edit mode and reloads the eight favorite slots from the settings.
     */
    public final void refresh() {
        isEditing = false;
        for (TouchPanelChild child : favoriteChildren()) {
            child.clearAnimation();
            child.update(true);
        }
    }

    /**
     * Opens the page of a tab (favorites or device) in place of the home page.
     */
    public final void selectTab(TouchPanelChild tab, ConstraintLayout page) {
        findViewById(R.id.clHome).setVisibility(View.GONE);
        page.setVisibility(View.VISIBLE);
        currentPage = tab == binding.tabFavorite ? 1 : 2;
    }

    /**
     * Back button of a tab's page: the page closes and the home page shows again.
     */
    public final void onTabClick(TouchPanelChild tab) {
        if (tab == binding.tabFavorite) {
            binding.pageFavorite.setVisibility(View.GONE);
        } else {
            binding.pageDefault.setVisibility(View.GONE);
        }
        findViewById(R.id.clHome).setVisibility(View.VISIBLE);
        currentPage = 0;
    }

    /**
     * Shrinks the panel back into the button; only the first call of a panel counts.
     */
    public final void close() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        float scale = getResources().getDimension(R.dimen.touch_button_size) / binding.container.getWidth();
        binding.container.animate().alpha(0.0f).x(startX).y(startY).scaleX(scale).scaleY(scale).setListener(null)
                .withEndAction(this::onClosed).start();
    }

    /**
     * The window goes (unless a newer panel has already replaced it), the button shows again and
     * the action queued for after the panel runs.
     */
    public final void onClosed() {
        AccessibilityServiceExt service = (AccessibilityServiceExt) listener.activity;
        if (service.touchPanel == this) {
            service.removeTouchPanel();
        }
        if (service.touchButton != null) {
            service.touchButton.show();
        }
        service.performPendingAction();
    }

    /**
     * A favorite slot: in edit mode a filled slot is cleared. Otherwise a filled slot starts its
     * app and an empty one opens the app picker for that slot; the panel closes either way.
     */
    @Override
    public final void onClick(View v) {
        TouchPanelChild child = (TouchPanelChild) v;
        int position = child.getPositionFavoriteChild();
        if (isEditing) {
            if (child.app != null) {
                LauncherSettings.getInstance().setTouchFavorite(position, "");
                child.app = null;
                child.clearAnimation();
                child.update(false);
            }
            return;
        }
        Intent intent;
        if (child.app != null) {
            intent = new Intent(child.app.getIntent());
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            intent = new Intent(getContext(), SelectAppActivity.class);
            intent.putExtra("positionFavorite", position);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            Logger2.error(e);
            Toast.makeText(getContext(), R.string.toast_app_cannot_start, Toast.LENGTH_SHORT).show();
        }
        close();
    }

    /**
     * A long press on a filled slot starts edit mode: the filled slots shake until refresh.
     */
    @Override
    public final boolean onLongClick(View v) {
        if (((TouchPanelChild) v).app == null) {
            return false;
        }
        isEditing = true;
        needsRefresh = true;
        for (TouchPanelChild child : favoriteChildren()) {
            if (child.app != null) {
                child.startAnimation(LauncherUtils.getShakeAnimation(child.app));
            }
        }
        return true;
    }

    public final TouchPanelChild[] favoriteChildren() {
        return new TouchPanelChild[]{binding.child1, binding.child2, binding.child3, binding.child4,
                binding.child5, binding.child6, binding.child7, binding.child8};
    }
}
