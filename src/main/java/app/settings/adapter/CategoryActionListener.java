/*
 * Handles three kinds of tap on a category row, chosen by the action value given at construction.
 * Action 0 toggles the category's visible state, action 1 opens a rename dialog, and any other
 * value opens the category's own app list. Each path first checks that the holder still has a
 * position inside the adapter's items. Each then reaches the settings screen through the adapter's
 * owner, cast to l3_2, whose u field is the SettingsAL activity.
 */
package app.settings.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.ui.activity.settings.SettingsAL;
import com.bo.ios.launcher.ui.activity.settings.SettingsALChild;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.google.android.gms.internal.measurement.l3_2;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

import app.dialog.EditState;
import app.home.drag.CancelClickListener;
import app.home.drag.SaveClickListener;
import app.settings.LauncherSettings;
import ui.list.adapters.MultiTypeAdapter;

import java.util.ArrayList;

public final class CategoryActionListener implements View.OnClickListener {
    public final int action;

    public final CategoryViewHolder holder;

    public CategoryActionListener(CategoryViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                CategoryViewHolder holder = this.holder;
                // A negative position means the row is detached or being laid out again, so the
                // tap is dropped.
                if (holder.getAdapterPosition() >= 0) {
                    MultiTypeAdapter adapter = holder.adapter;
                    if (((ArrayList) adapter.items).size() > holder.getAdapterPosition()) {
                        ((CategoryItem) ((ArrayList) adapter.items).get(holder.getAdapterPosition())).changeState();
                        int position = holder.getAdapterPosition();
                        // refresh the toggled row
                        adapter.notifyItemRangeChanged(position, 1, null);
                        l3_2 owner = (l3_2) adapter.owner;
                        // Marks the category list as changed for the activity; the item's state
                        // has already been toggled even when the owner is null.
                        if (owner != null) {
                            ((SettingsAL) owner.u).categoriesChanged = true;
                        }
                    }
                }
                return;
            }
            case 1: {
                CategoryViewHolder holder = this.holder;
                if (holder.getAdapterPosition() >= 0) {
                    MultiTypeAdapter adapter = holder.adapter;
                    if (((ArrayList) adapter.items).size() > holder.getAdapterPosition()) {
                        l3_2 owner = (l3_2) adapter.owner;
                        if (owner != null) {
                            int position = holder.getAdapterPosition();
                            CategoryItem item = (CategoryItem) ((SettingsAL) owner.u).adapter.getItems().get(position);
                            Context context = (SettingsAL) owner.u;
                            String nameDefault = item.getNameDefault();
                            String name = item.getName();
                            // EditState carries the owner, the item and its position to
                            // SaveClickListener, so the save handler has the row being edited.
                            EditState editState = new EditState();
                            editState.owner = owner;
                            editState.item = item;
                            editState.position = position;
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.dialog_edit, null);
                            // The title puts the category's default name into the xxxxxx
                            // placeholder of edit_title, and the field starts with the current
                            // name.
                            builder.setView(dialogView);
                            ((TextViewExt) dialogView.findViewById(R.id.tvTitle))
                                    .setText(context.getString(R.string.edit_title).replace("xxxxxx", nameDefault));
                            EditTextExt etName = (EditTextExt) dialogView.findViewById(R.id.et);
                            etName.setText(name);
                            BlurViewWallpaper wallpaper = (BlurViewWallpaper) dialogView.findViewById(R.id.bvWallpaper);
                            // The blurred wallpaper overlay follows dark mode: black when it is
                            // on, white otherwise.
                            if (LauncherSettings.getInstance().isDarkMode()) {
                                wallpaper.setOverlayColor(Color.BLACK);
                            } else {
                                wallpaper.setOverlayColor(Color.WHITE);
                            }
                            AlertDialog dialog = builder.create();
                            // A transparent window background lets the layout's own blurred panel
                            // show in place of the default dialog frame.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                            // The button listeners are attached after show(). This is harmless,
                            // because taps are only handled on the main thread after this method
                            // returns.
                            dialogView.findViewById(R.id.tvCancel).setOnClickListener(new CancelClickListener(dialog, 0));
                            dialogView.findViewById(R.id.tvSave).setOnClickListener(new SaveClickListener(dialog, editState, etName));
                        }
                    }
                }
                return;
            }
            default: {
                CategoryViewHolder holder = this.holder;
                if (holder.getAdapterPosition() >= 0) {
                    MultiTypeAdapter adapter = holder.adapter;
                    if (((ArrayList) adapter.items).size() > holder.getAdapterPosition()) {
                        l3_2 owner = (l3_2) adapter.owner;
                        if (owner != null) {
                            CategoryItem item = (CategoryItem) ((ArrayList) adapter.items).get(holder.getAdapterPosition());
                            // Categories with id -3 or -2 are not opened; they only show a short
                            // toast.
                            if (item.getId() == -3 || item.getId() == -2) {
                                Toast.makeText((SettingsAL) owner.u, R.string.settings_al_cannot_edit_category_default, Toast.LENGTH_SHORT).show();
                            } else {
                                // Other categories open SettingsALChild, which is told which
                                // category to show only through the nameDefault extra.
                                Intent intent = new Intent((SettingsAL) owner.u, SettingsALChild.class);
                                intent.putExtra("nameDefault", item.getNameDefault());
                                ((SettingsAL) owner.u).startActivity(intent);
                            }
                        }
                    }
                }
            }
        }
    }
}
