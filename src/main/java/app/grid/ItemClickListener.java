/*
 * Handles a tap on a home grid item. In edit mode either action opens the item's edit dialog.
 * Otherwise action 0 resolves the item to an App through AppManager and starts it via the home
 * screen. Any other action launches either a pinned shortcut through LauncherApps or the item's
 * stored Intent. Both latter paths pass launch animation options built from the icon view, and the
 * home screen's start animation plays only after a launch call returns normally.
 */
package app.grid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.compat.DialogUtils;
import app.launcher.util.LauncherUtils;
import app.settings.HomeSearchMode;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.ShortcutHelper;
import com.bo.ios.launcher.ui.activity.Home;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    public final Item item;
    public final ItemHolder holder;
    /**
     * 0 launches through AppManager and startApp; any other value launches the item's shortcut or
     * intent.
     */
    public final int action;

    public ItemClickListener(ItemHolder holder, Item item, int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        HomeSearchMode homeMode = HomeSearchMode.Home;
        switch (action) {
            case 0:
                Home current = Home.current;
                if (current.editMode) {
                    DialogUtils.showEditDialog(holder.E().getContext(), item, homeMode);
                } else {
                    App app = AppManager.get().findApp(item);
                    // The start animation runs only when startApp reports success.
                    if (current.startApp(app, holder.E())) {
                        Home.current.animationStartApp(holder.E());
                    }
                }
                break;
                default:
                    if (Home.current.editMode) {
                        DialogUtils.showEditDialog(holder.E().getContext(), item, homeMode);
                    } else {
                        Context context = holder.E().getContext();
                        BadgeItemView iconView = holder.E();
                        // A non-empty shortcut value marks a pinned shortcut; an empty or null
                        // value falls back to the stored Intent.
                        if (!TextUtils.isEmpty(item.getShortcutValue())) {
                            // Pinned shortcut: look it up by id and start it through LauncherApps
                            try {
                                // Shortcut queries through LauncherApps need API level 25, so on
                                // older versions the tap does nothing.
                                if (Build.VERSION.SDK_INT < 25) {
                                    return;
                                }

                                // launcherapps is the system service name for LauncherApps.
                                LauncherApps systemService = (LauncherApps) context.getSystemService("launcherapps");
                                ShortcutHelper.noOp();
                                LauncherApps.ShortcutQuery createShortcutQuery = ShortcutHelper.createShortcutQuery();
                                ShortcutHelper.setQueryFlags(createShortcutQuery);
                                ShortcutHelper.setQueryPackage(createShortcutQuery, item.getPackageName());
                                ArrayList list = new ArrayList();
                                list.add(item.getShortcutValue());
                                // The query is narrowed to the item's package and its single
                                // shortcut id, so the first result is the one wanted.
                                ShortcutHelper.setQueryShortcutIds(createShortcutQuery, list);
                                List<ShortcutInfo> shortcuts =
                                        systemService.getShortcuts(createShortcutQuery, android.os.Process.myUserHandle());
                                // No match, for example a shortcut that is no longer returned,
                                // ends the tap with no launch and no animation.
                                if (shortcuts.size() <= 0) {
                                    return;
                                }

                                ShortcutInfo shortcutInfo = shortcuts.get(0);
                                ShortcutHelper.startShortcutWithOptions(systemService, shortcutInfo, LauncherUtils.getLaunchAnimationBundle(iconView));
                            } catch (Exception e) {
                                // Any exception from the query or launch is logged and the tap
                                // ends without the start animation.
                                Logger2.e(e);
                                return;
                            }
                        } else {
                            // Without an intent there is nothing to launch, so neither a launch
                            // nor the animation happens.
                            if (item.getIntent() == null) {
                                return;
                            }

                            try {
                                Intent intent = item.getIntent();
                                // The new-task flag lets the activity start from a context that
                                // may not be an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent, LauncherUtils.getLaunchAnimationBundle(iconView));
                            } catch (Exception e) {
                                Logger2.e(e);
                                return;
                            }
                        }
                        // Reached only after a shortcut or intent launch call returned without an
                        // exception.
                        Home.current.animationStartApp(holder.E());
                    }
                    break;
        }
    }
}
