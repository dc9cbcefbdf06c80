/*
 * Shows the general settings screen. onCreate inflates the layout and confirms that the action
 * bar, content container and scroll view exist. It stores them in an AppItemBinding and installs
 * that binding's root, or throws NullPointerException naming the first missing view.
 * setupListeners then attaches the action bar listener.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;

import layout.AppItemBinding;

import views.ViewFinder;

public class SettingsGeneral extends BaseThemedActivity {

    public AppItemBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_settings_general, null, false);
        // Holds the id of the view currently being looked up, so the exception below can name
        // whichever one is missing.
        int i = R.id.actionbar;
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.find(root, R.id.actionbar);
        if (actionbar != null) {
            i = R.id.llContent;
            LinearLayout ll = (LinearLayout) ViewFinder.find(root, R.id.llContent);
            if (ll != null) {
                i = R.id.scrollView;
                ScrollView scrollView = (ScrollView) ViewFinder.find(root, R.id.scrollView);
                if (scrollView != null) {
                    // The root is cast to LinearLayout, so the layout's root must be of that type.
                    binding = new AppItemBinding((LinearLayout) root, actionbar, ll, scrollView, 12);
                    setContentView(binding.getRoot());
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void setupListeners() {
        ((SettingsActionbar) binding.actionbar).setSettingsChildActionbarListener(new IndexedOwnerRef(this, 7));
    }
}
