/*
 * Backs two settings pick lists with one adapter, chosen by the mode set at construction. Mode 0,
 * built with a TapAction, lists assistive touch actions and checks the one stored for that tap.
 * Mode 1, from the no-argument constructor, lists page transformers and checks the stored one.
 * Each row shows a label, a check mark and a divider, and the last row hides its divider. Rows
 * come from the h_2.c(17) array or from the PageTransformerType values, indexed by position.
 */
package app.settings.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.view.TextViewExt;

import app.concurrent.EnumUtils;
import app.settings.LauncherSettings;
import app.settings.PageTransformerType;
import app.touch.TapAction;
import app.ui.binding.ItemBinding;
import app.util.Interpolations;
import s.h_2;

public final class SettingsOptionAdapter extends RecyclerView.Adapter {
    public final int mode;

    /**
     * Holds the TapAction in mode 0; it stays null in mode 1, where it is never read.
     */
    public Object data;

    public SettingsOptionAdapter() {
        mode = 1;
    }

    public SettingsOptionAdapter(TapAction data) {
        mode = 0;
        this.data = data;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                View itemView = Interpolations.inflate(parent, R.layout.item_activity_settings_ass_touch_actions, parent, false);

                // id always holds the view currently being looked up, so when a child is missing
                // the exception below names the first one that is absent.
                int id = R.id.ivCheck;
                ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(itemView, id);

                if (ivCheck != null) {
                    id = R.id.line;
                    ViewLine line = (ViewLine) ViewBindings.findChildViewById(itemView, id);

                    if (line != null) {
                        id = R.id.tvName;
                        TextViewExt tvName = (TextViewExt) ViewBindings.findChildViewById(itemView, id);

                        if (tvName != null) {
                            return new TouchActionViewHolder(this, new ItemBinding((RelativeLayout) itemView, ivCheck, line, tvName, 1));
                        }
                    }
                }

                // Reached only when a required child is missing from the inflated layout.
                String missingId = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            default: {
                View itemView = Interpolations.inflate(parent, R.layout.item_activity_settings_transformers, parent, false);

                int id = R.id.ivCheck;
                ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(itemView, id);

                if (ivCheck != null) {
                    id = R.id.line;
                    ViewLine line = (ViewLine) ViewBindings.findChildViewById(itemView, id);

                    if (line != null) {
                        id = R.id.tvName;
                        TextViewExt tvName = (TextViewExt) ViewBindings.findChildViewById(itemView, id);

                        if (tvName != null) {
                            return new TransformerViewHolder(this, new ItemBinding((RelativeLayout) itemView, ivCheck, line, tvName, 2));
                        }
                    }
                }

                String missingId = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                TouchActionViewHolder actionViewHolder = (TouchActionViewHolder) holder;

                // Position indexes the array from h_2.c(17); getItemCount() trims the last entry
                // below API 33, so that index is never reached there.
                int type = h_2.c(17)[position];
                actionViewHolder.binding.label.setText(EnumUtils.getAssistiveActionTitle(type));

                // The stored action for this TapAction is read on every bind, so rebinding after a
                // change moves the check mark.
                int action = LauncherSettings.getInstance().getTouchAction((TapAction) data);

                if (type == action) {
                    actionViewHolder.binding.checkMark.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the row's layout the same whether or not it
                    // is checked.
                    actionViewHolder.binding.checkMark.setVisibility(View.INVISIBLE);
                }

                // The last row hides its divider; with getItemCount() of 5, only position 4 does.
                if (position == this.getItemCount() - 1) {
                    actionViewHolder.binding.divider.setVisibility(View.INVISIBLE);
                } else {
                    actionViewHolder.binding.divider.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                TransformerViewHolder transformerViewHolder = (TransformerViewHolder) holder;

                // Rows follow the declaration order of PageTransformerType, but the selection is
                // matched on each value's index field, not on its ordinal.
                PageTransformerType type = PageTransformerType.values()[position];
                transformerViewHolder.binding.label.setText(type.labelRes);

                int index = LauncherSettings.getInstance().getPageTransformerIndex();

                if (type.index == index) {
                    transformerViewHolder.binding.checkMark.setVisibility(View.VISIBLE);
                } else {
                    transformerViewHolder.binding.checkMark.setVisibility(View.INVISIBLE);
                }

                // Same rule as mode 0: with N transformer types, only position N - 1 hides its
                // divider.
                if (position == this.getItemCount() - 1) {
                    transformerViewHolder.binding.divider.setVisibility(View.INVISIBLE);
                } else {
                    transformerViewHolder.binding.divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0: {
                // the last action is only offered from API 33
                if (Build.VERSION.SDK_INT >= 33) {
                    return h_2.c(17).length;
                } else {
                    // Example: if the array held 6 entries, devices below API 33 would show 5
                    // rows, positions 0 to 4.
                    return h_2.c(17).length - 1;
                }
            }
            default: {
                // One row per PageTransformerType value, with no filtering by API level.
                return PageTransformerType.values().length;
            }
        }
    }
}
