/*
 * Click handler for the icon style screen. Option 0 opens the icon pack list and waits for a
 * result; any other option starts the pack download task unless one is already running.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.bo.ios.launcher.ui.activity.settings.SettingsIconPacks;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconStyle;

import logging.Logger2;
import tasks.TaskRunner;

public final class IconStyleClickListener implements View.OnClickListener{
    public final int option;
    public final SettingsIconStyle settingsIconStyle;

    public IconStyleClickListener(SettingsIconStyle settingsIconStyle, int option) {
        this.option = option;
        this.settingsIconStyle = settingsIconStyle;
    }

    @Override
    public final void onClick(View view) {
        if (option == 0) {
            Intent intent = new Intent(settingsIconStyle, SettingsIconPacks.class);
            // Request code 2210 identifies this launch when the result comes back to the screen.
            settingsIconStyle.startActivityForResult(intent, 2210);
        } else {
            // bắt đầu tải mới
            if (settingsIconStyle.binding.pb.getVisibility() == View.VISIBLE) {
                Logger2.debug("đang tải, bỏ qua ------");
                return;
            }
            // The visible progress bar serves as the busy flag, so a quick second tap returns
            // above. IconStyleLoadTask option 1 ends by posting option 2 to the UI thread, which
            // hides the bar again.
            settingsIconStyle.binding.pb.setVisibility(View.VISIBLE);
            TaskRunner.execute(new IconStyleLoadTask(settingsIconStyle, 1));
        }
    }
}
