/*
 * Click handler for the pin-confirmation screen, in which the action code chooses between closing
 * the screen and placing the pinned item. Actions 0 and 1 only call animateDismiss. Every other
 * action reads pinRequest, shortcutInfo, widgetInfo, label and previewIcon from the activity. It
 * then adds a shortcut to the desktop or database, binds a widget, or does both. Finally it
 * accepts the pin request and dismisses the screen.
 */
package app.eltafen;

import android.view.View;
import android.widget.Toast;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.ConfirmPinActivity;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;

import app.ui.binding.ListenerRegistry;
import logging.Logger2;
import app.settings.ItemContainer;
import app.settings.ItemVisibility;
import app.launcher.util.LauncherUtils;

public final class ConfirmPinClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 or 1 closes the screen, and any other value runs the
     * confirm path.
     */
    public final int action;
    public final ConfirmPinActivity activity;

    public ConfirmPinClickListener(ConfirmPinActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = ConfirmPinActivity.NO_FLAGS;
                activity.animateDismiss();
                return;
            }
            case 1: {
                int i = ConfirmPinActivity.NO_FLAGS;
                activity.animateDismiss();
                return;
            }
            default: {
                ConfirmPinActivity activity = this.activity;
                // Nothing can be pinned without a pending request or without either a shortcut or
                // a widget, so the screen closes without accept() being called.
                if (activity.pinRequest == null || (activity.shortcutInfo == null && activity.widgetInfo == null)) {
                    activity.animateDismiss();
                    return;
                }
                if (activity.shortcutInfo != null) {
                    Item item = Item.newShortcutItem(activity.pinRequest.getShortcutInfo(), activity.label);
                    // The preview icon is stored under a key built from id, package and class, for
                    // example id 7, package "pkg" and class "cls" give "7_pkg_cls".
                    LauncherUtils.saveIcon(activity, LauncherUtils.drawableToBitmap(activity.previewIcon), item.getId() + "_" + item.getPackageName() + "_" + item.getClassName());
                    Home home = Home.current;
                    ListenerRegistry binding;
                    // With a live Home and view binding, the desktop view places the item and
                    // returns its page; a negative page means no page switch.
                    if (home != null && (binding = home.views) != null) {
                        int page = ((Desktop) binding.desktop).addItem(item);
                        if (page >= 0) {
                            ((Desktop) Home.current.views.desktop).setCurrentItem(page);
                        }
                    } else {
                        // Without a live Home, the item is written straight to the database as a
                        // visible desktop item. If that write fails, the activity finishes at once
                        // with no toast, no accept() and no dismiss animation.
                        item.setLocation(ItemContainer.Desktop);
                        item.setState(ItemVisibility.Visible);
                        if (!DatabaseManager.get().addItemAutoDB(item)) {
                            activity.finish();
                            return;
                        }
                    }
                    // The literal placeholder "xxxxxx" in the string resource is replaced by the
                    // item label.
                    Toast.makeText(activity, activity.getResources().getString(R.string.confirm_pin_shortcut_success).replace("xxxxxx", activity.label), Toast.LENGTH_LONG).show();
                }
                // This check is independent of the shortcut branch, so one click can handle both a
                // shortcut and a widget.
                if (activity.widgetInfo != null) {
                    WidgetManager.get().bindWidget(activity.widgetInfo);
                    Toast.makeText(activity, activity.getResources().getString(R.string.confirm_pin_widget_success).replace("xxxxxx", activity.label), Toast.LENGTH_LONG).show();
                }
                // accept() runs only after local placement. Any exception from it is logged, so
                // the dismiss animation below still runs.
                try {
                    activity.pinRequest.accept();
                } catch (Exception e) {
                    Logger2.error(e);
                }
                activity.animateDismiss();
                return;
            }
        }
    }
}
