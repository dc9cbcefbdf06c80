/*
 * Builds one slot of a floating touch panel: it inflates an icon-and-title layout, then picks the
 * title, icon and click action from the id the view was given in its XML. Favorite slots carry an
 * App and are redrawn by update, either directly or through the task runner, and
 * getPositionFavoriteChild maps their ids to indices 0 to 7. setActive decides whether the slot
 * answers taps.
 */
package com.bo.ios.launcher.ui.view.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.App;
import com.home.base.view.TextViewExt;

import app.eltafen.HomeClickListener;

import app.task.CategoryItemBinding;

import app.touch.PanelRunnable;

import tasks.TaskRunner;

import views.ViewFinder;

/**
 * Panel
 */
public class TouchPanelChild extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    /**
     * Binding view
     */
    public final CategoryItemBinding binding;

    /**
     * Info app
     */
    public App app;

    /**
     * Constructor
     *
     * @param context to get resources
     */
    public TouchPanelChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout params are dropped; the explicit
        // params below set its width from touch_panel_child_width and its height to wrap content.
        View view = inflater.inflate(R.layout.floating_view_touch_panel_child, null, false);
        // Every child view of the layout is required
        int missingId = R.id.ivIcon;
        // missingId is advanced before each lookup, so the exception at the end names the first
        // absent view: ivIcon, else tvTitle.
        ImageView icon = (ImageView) ViewFinder.findChildView(view, R.id.ivIcon);
        if (icon != null) {
            missingId = R.id.tvTitle;
            TextViewExt title = (TextViewExt) ViewFinder.findChildView(view, R.id.tvTitle);
            if (title != null) {
                // The binding holds the inflated LinearLayout root with its icon and title views,
                // and that root is what gets attached to this frame.
                binding = new CategoryItemBinding((LinearLayout) view, icon, title, 16);
                LayoutParams lp =
                        new LayoutParams(getResources().getDimensionPixelSize(R.dimen.touch_panel_child_width), LayoutParams.WRAP_CONTENT);
                addView(binding.getRoot(), lp);

                // getId() is already set here because the View constructor reads android:id from
                // the attribute set. An id with no case falls to default and shows nothing.
                // childDevice, childFavorite and the eight numbered favorites get no click
                // listener here.
                switch (getId()) {
                    case R.id.childDevice:
                        binding.title.setText(R.string.ass_touch_action_device);
                        // The device, volume up, recent and numbered favorite icons have their
                        // padding cleared so they fill the icon view, while the others keep the
                        // layout's padding.
                        binding.icon.setPadding(0, 0, 0, 0);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_device);
                        break;
                    case R.id.childDeviceScreenShot:
                        binding.title.setText(R.string.ass_touch_action_screen_shot);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_screenshot);
                        setOnClickListener(new HomeClickListener(20));
                        break;
                    case R.id.childNotification:
                        binding.title.setText(R.string.ass_touch_action_notification);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_notification);
                        setOnClickListener(new HomeClickListener(19));
                        break;
                    case R.id.childDeviceMute:
                        binding.title.setText(R.string.ass_touch_action_mute);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_mute);
                        setOnClickListener(new HomeClickListener(27));
                        break;
                    case R.id.childDeviceUnMute:
                        binding.title.setText(R.string.ass_touch_action_unmute);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_unmute);
                        setOnClickListener(new HomeClickListener(26));
                        break;
                    case R.id.childQuickSettings:
                        binding.title.setText(R.string.ass_touch_action_quick_settings);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_quick_settings);
                        setOnClickListener(new HomeClickListener(23));
                        break;
                    case R.id.childDeviceVolumeUp:
                        binding.title.setText(R.string.ass_touch_action_volume_up);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_volume_up);
                        binding.icon.setPadding(0, 0, 0, 0);
                        setOnClickListener(new HomeClickListener(24));
                        break;
                    case R.id.childDeviceVolumeDown:
                        binding.title.setText(R.string.ass_touch_action_volume_down);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_volume_down);
                        setOnClickListener(new HomeClickListener(25));
                        break;
                    case R.id.childDeviceLock:
                        binding.title.setText(R.string.ass_touch_action_lock);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_lock);
                        setOnClickListener(new HomeClickListener(29));
                        break;
                    case R.id.childDevicePower:
                        binding.title.setText(R.string.ass_touch_action_power);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_power);
                        setOnClickListener(new HomeClickListener(28));
                        break;
                    case R.id.childHome:
                        binding.title.setText(R.string.ass_touch_action_home);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_home);
                        setOnClickListener(new HomeClickListener(21));
                        break;
                    case R.id.childRecent:
                        binding.title.setText(R.string.ass_touch_action_app_switcher);
                        binding.icon.setPadding(0, 0, 0, 0);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_recent);
                        setOnClickListener(new HomeClickListener(22));
                        break;
                    case R.id.childFavorite:
                        binding.title.setText(R.string.ass_touch_action_favorite);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_favorite);
                        break;
                    // The eight numbered favorite slots start empty with an add icon;
                    // update(false) replaces these with the assigned app's label and icon once app
                    // is set.
                    case R.id.childFavorite0:
                    case R.id.childFavorite1:
                    case R.id.childFavorite2:
                    case R.id.childFavorite3:
                    case R.id.childFavorite4:
                    case R.id.childFavorite5:
                    case R.id.childFavorite6:
                    case R.id.childFavorite7:
                        binding.title.setText("");
                        binding.icon.setPadding(0, 0, 0, 0);
                        binding.icon.setImageResource(R.drawable.ass_touch_ic_add);
                        break;
                    default:
                        binding.icon.setImageDrawable(null);
                        binding.title.setText("");
                        break;
                }
                // Returning here skips the throw, which is reached only when a required child view
                // is missing.
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A slot takes taps only once the panel has finished growing.
     */
    public final void setActive(boolean active) {
        // A disabled view does not run its click listener, so the listeners set in the constructor
        // are held off while the slot is inactive.
        setEnabled(active);
    }

    /**
     * Returns the favorite index for childFavorite0 to childFavorite7, for example 3 for
     * childFavorite3, and -1 for every other slot, including plain childFavorite.
     */
    public int getPositionFavoriteChild() {
        switch (getId()) {
            case R.id.childFavorite0:
                return 0;
            case R.id.childFavorite1:
                return 1;
            case R.id.childFavorite2:
                return 2;
            case R.id.childFavorite3:
                return 3;
            case R.id.childFavorite4:
                return 4;
            case R.id.childFavorite5:
                return 5;
            case R.id.childFavorite6:
                return 6;
            case R.id.childFavorite7:
                return 7;
        }
        return -1;
    }

    /**
     * Refreshes the favorite slot; when async, the work is handed to the task runner
     */
    public final void update(boolean async) {
        // With async true nothing is drawn here; a PanelRunnable for this slot is passed to
        // TaskRunner.execute instead.
        if (async) {
            TaskRunner.execute(new PanelRunnable(this, 0));
        } else {
            // A null app resets the slot to its empty look, a blank title and the add icon,
            // matching what the constructor gives the numbered favorites.
            if (app != null) {
                binding.title.setText(app.getLabel());
                binding.icon.setImageDrawable(app.getIconApp(false));
            } else {
                binding.title.setText("");
                binding.icon.setImageResource(R.drawable.ass_touch_ic_add);
            }
        }
    }
}
