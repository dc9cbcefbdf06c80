/*
 * Runnable that launches the item behind an ItemClickListener2, using the launch animation options
 * from LauncherUtils. A non-empty shortcut value is looked up through LauncherApps for the item's
 * package and the current user, and the first matching shortcut is started; otherwise the item's
 * intent, if any, starts an activity.
 */
package app.grid;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import app.launcher.util.LauncherUtils;

import com.bo.ios.launcher.model.ShortcutHelper;

import java.util.ArrayList;
import java.util.List;

    public final class ShortcutLauncher implements Runnable {
        public final ItemClickListener2 click;

        public ShortcutLauncher(ItemClickListener2 click) {
            this.click = click;
        }

        @Override
        public void run() {
            if(!TextUtils.isEmpty(this.click.item.getShortcutValue())) {
                // LauncherApps shortcut queries need API 25, so on older versions a shortcut item
                // does nothing.
                if(Build.VERSION.SDK_INT >= 25) {
                    LauncherApps launcherApps = (LauncherApps)this.click.host.E().getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    LauncherApps.ShortcutQuery query = ShortcutHelper.createShortcutQuery();
                    ShortcutHelper.setQueryFlags(query);
                    ShortcutHelper.setQueryPackage(query, this.click.item.getPackageName());
                    ArrayList ids = new ArrayList();
                    ids.add(this.click.item.getShortcutValue());
                    ShortcutHelper.setQueryShortcutIds(query, ((List)ids));
                    List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(query, Process.myUserHandle());
                    // An empty result starts nothing, and only the first match is ever used.
                    if(shortcuts.size() > 0) {
                        ShortcutHelper.startShortcutWithOptions(launcherApps, shortcuts.get(0), LauncherUtils.getLaunchAnimationBundle(this.click.host.E()));
                    }
                }
            }
            else if(this.click.item.getIntent() != null) {
                this.click.host.E().getContext().startActivity(this.click.item.getIntent(), LauncherUtils.getLaunchAnimationBundle(this.click.host.E()));
            }
        }
    }
