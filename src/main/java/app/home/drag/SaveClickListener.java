package app.home.drag;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.ui.activity.settings.SettingsAL;
import com.google.android.gms.internal.measurement.l3_2;
import com.home.base.view.EditTextExt;

import app.dialog.EditState;

/**
 * Save button of the category rename dialog. A non-empty name is given to the category, its row
 * is redrawn and the screen is flagged so the categories are saved when it closes. An empty name
 * keeps the old one.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditState state;
    public final EditTextExt input;

    public SaveClickListener(AlertDialog dialog, EditState state, EditTextExt input) {
        this.dialog = dialog;
        this.state = state;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        String name = this.input.getText().toString().trim();
        if (name.length() > 0) {
            CategoryItem item = (CategoryItem) this.state.item;
            item.setName(name);
            SettingsAL settingsAL = (SettingsAL) ((l3_2) this.state.owner).u;
            settingsAL.categoriesChanged = true;
            settingsAL.adapter.notifyItemChanged(this.state.position);
        }
        this.dialog.dismiss();
    }
}
