/*
 * Lets the user edit the city settings of one clock widget item, loaded by the "itemId" extra; the
 * activity finishes at once if no such item exists. updateView chooses one of two modes from the
 * item's WidgetSize. ClockCity22 shows a single city label; every other size shows a
 * drag-reorderable list of four cities read from LauncherSettings slots 0 to 3. When a screen
 * started with code 1242 returns OK, the item's ID is set as this activity's result and the view
 * is redrawn from settings.
 */
package com.bo.ios.launcher.ui.activity.editwgc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.home.base.view.TextViewExt;

import ui.list.adapters.DragCallback;
import ui.list.adapters.MultiTypeAdapter;

import base.BaseActivity2;

import clockedit.ItemClickListener;

import layoutbinding.EditWgcClockBinding;

import app.settings.LauncherSettings;
import app.settings.WidgetSize;

import views.ViewFinder;

import app.binding.AppItemViewBinding;

public class EditWgcClockActivity extends BaseActivity2 {

    public static final int DEFAULT_VALUE;
    public EditWgcClockBinding binding;
    public MultiTypeAdapter adapter;
    public Item item;

    static {
        DEFAULT_VALUE = 0;
    }

    // --------------------------------------- LIFECYCLE -------------------------------------------

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for code 1242 counts; any other result leaves both the activity result
        // and the view unchanged.
        if (requestCode == 1242 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("itemId", item.getId());
            setResult(Activity.RESULT_OK, intent);
            updateView();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looks up each required view; the id of the first missing one is reported.
        View view = getLayoutInflater().inflate(R.layout.activity_edit_wgc_clock, null, false);
        // Only cardView's id is preset here. Each later missing view sets missingId in its else
        // branch, so the exception still names the first view not found.
        int missingId = R.id.cardView;
        CardView cardView = (CardView) ViewFinder.findChildViewById(view, R.id.cardView);
        if (cardView != null) {
            FrameLayout root = (FrameLayout) view;
            ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.ivIcon);
            if (ivIcon != null) {
                RecyclerView rcView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rcView);
                if (rcView != null) {
                    TextViewExt tvDes = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvDes);
                    if (tvDes != null) {
                        TextViewExt tvFullName = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvFullName);
                        if (tvFullName != null) {
                            TextViewExt tvLabel = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvLabel);
                            if (tvLabel != null) {
                                TextViewExt tvTitle = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvTitle);
                                if (tvTitle != null) {
                                    binding = new EditWgcClockBinding(root, cardView, root, ivIcon, rcView, tvDes,
                                            tvFullName, tvLabel, tvTitle);
                                    setContentView(root);

                                    // -1 is used when the extra is absent. Every later method
                                    // needs item, so a failed lookup ends the activity before
                                    // updateView runs.
                                    item = DatabaseManager.get().getItem(getIntent().getIntExtra("itemId", -1));

                                    if (item == null) {
                                        finish();
                                        return;
                                    }

                                    updateView();
                                    return;
                                }
                                missingId = R.id.tvTitle;
                            } else {
                                missingId = R.id.tvLabel;
                            }
                        } else {
                            missingId = R.id.tvFullName;
                        }
                    } else {
                        missingId = R.id.tvDes;
                    }
                } else {
                    missingId = R.id.rcView;
                }
            } else {
                missingId = R.id.ivIcon;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindListeners() {
        // The root and tvLabel get modes 0 and 1 of the same listener class. This needs binding to
        // have been set in onCreate.
        binding.root.setOnClickListener(new ItemClickListener(this, 0));
        binding.tvLabel.setOnClickListener(new ItemClickListener(this, 1));
    }

    public final void updateView() {
        // Returns early if called before onCreate has built the binding.
        if (binding == null) return;
        // The stored widget value is used as an ordinal into WidgetSize, so it must lie between 0
        // and values().length - 1 or this line throws.
        WidgetSize value = WidgetSize.values()[item.getWidgetValue()];

        if (value == WidgetSize.ClockCity22) {
            binding.tvLabel.setVisibility(View.VISIBLE);
            binding.rcView.setVisibility(View.GONE);

            // The stored city is expected as two parts joined by "__"; for example,
            // "Paris__France" is shown as "Paris - France". A value without the separator splits
            // into one element, and city[1] then throws.
            String[] city = LauncherSettings.getInstance().getClockCity(item.getId()).split("__");
            binding.tvLabel.setText(city[0] + " - " + city[1]);
        } else {
            binding.tvLabel.setVisibility(View.GONE);
            binding.rcView.setVisibility(View.VISIBLE);
            binding.tvDes.setText(R.string.wgc_clock42_label_detail);
            binding.tvTitle.setText(R.string.wgc_clock42_title_edit);

            // The adapter, layout manager and drag helper are built only on the first call; later
            // calls just refill the items, so the helper is never attached twice.
            if (adapter == null) {
                adapter = new MultiTypeAdapter(0);
                binding.rcView.setLayoutManager(new LinearLayoutManager(EditWgcClockActivity.this));
                binding.rcView.setHasFixedSize(true);
                binding.rcView.setAdapter(adapter);

                androidx.recyclerview.widget.ItemTouchHelper x = new androidx.recyclerview.widget.ItemTouchHelper(new DragCallback(adapter, 0));
                x.attachToRecyclerView(binding.rcView);
                // The row binding receives the same ItemTouchHelper instance that was attached to
                // the list.
                adapter.owner = new AppItemViewBinding(this, x, 10);
            }

            // The list is rebuilt from the four settings slots on every call, so it shows exactly
            // slots 0 to 3 in that order.
            adapter.getItems().clear();
            adapter.getItems().add(LauncherSettings.getInstance().getClockCityAt(item.getId().intValue(), 0));
            adapter.getItems().add(LauncherSettings.getInstance().getClockCityAt(item.getId().intValue(), 1));
            adapter.getItems().add(LauncherSettings.getInstance().getClockCityAt(item.getId().intValue(), 2));
            adapter.getItems().add(LauncherSettings.getInstance().getClockCityAt(item.getId().intValue(), 3));
            adapter.notifyDataSetChanged();
        }
    }

}
