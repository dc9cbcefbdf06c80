/*
 * Shows the list of actions that can be assigned to one touch gesture. onCreate reads the gesture
 * name from the launching Intent's "name" extra and finishes at once if it doesn't match a
 * TapAction constant. Otherwise it builds the screen: it titles the actionbar with the gesture's
 * label and fills a vertical RecyclerView from a SettingsOptionAdapter created for that gesture.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.RecyclerViewHelper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;

import app.settings.adapter.SettingsOptionAdapter;

import logging.Logger2;

import views.ViewFinder;

import app.ui.binding.ActionbarListHolder;

import app.touch.TapAction;

public class SettingsAssTouchActions extends BaseThemedActivity {

    /**
     * Stays null when the extra is absent or unknown; onCreate then finishes before any view work.
     */
    public TapAction gesture = null;
    public ActionbarListHolder bindings;
    public SettingsOptionAdapter adapter;

    @Override
    public final void setListeners() {
        bindings.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // valueOf throws NullPointerException when the extra is missing and
            // IllegalArgumentException for a name with no matching constant. Both are caught and
            // logged, leaving gesture null.
            gesture = TapAction.valueOf(getIntent().getStringExtra("name"));
        } catch (Exception e) {
            Logger2.logException(e);
        }
        if (gesture == null) {
            finish();
            return;
        }

        @SuppressLint("InflateParams")
        View root = getLayoutInflater().inflate(R.layout.activity_settings_ass_touch_actions, null, false);

        // id holds the view being looked up, so a missing one can be reported by name
        int id = R.id.actionbar;
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.findChildView(root, R.id.actionbar);
        if (actionbar != null) {
            id = R.id.rcView;
            RecyclerView rcView = (RecyclerView) ViewFinder.findChildView(root, R.id.rcView);
            if (rcView != null) {
                id = R.id.statusView;
                // statusView is only checked for presence; it is not passed into the holder.
                if ((StatusView) ViewFinder.findChildView(root, R.id.statusView) != null) {
                    // The root is cast to RelativeLayout, so the layout's top element must be one.
                    bindings = new ActionbarListHolder((RelativeLayout) root, actionbar, rcView, 0);

                    setContentView(root);

                    bindings.actionbar.setTitle(gesture.labelResId);
                    adapter = new SettingsOptionAdapter(gesture);
                    // 1 is the vertical orientation constant, and false keeps the normal item
                    // order.
                    bindings.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                    bindings.recyclerView.setHasFixedSize(true);
                    bindings.recyclerView.setAdapter(adapter);
                    // Adds settings_margin_tb_large of bottom padding below the last row.
                    bindings.recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.settings_margin_tb_large));

                    RecyclerViewHelper.setUpRecyclerView(bindings.recyclerView);
                    return;
                }
            }
        }

        // id names the first view that was not found, so the message reports that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
