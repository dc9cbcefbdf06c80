/*
 * Shows the search settings screen: five switches, one for each search source, each set from
 * LauncherSettings when the screen is created and each wired to its own SearchCheckListener in
 * setupListeners. onCreate resolves the required views in order, wraps them in the RequestQueue
 * binding and sets its root as the content view. When the contacts permission request returns,
 * onRequestPermissionsResult checks the contacts switch if the permission is held. If not, it
 * turns the switch off, stores false and offers a retry dialog.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.activity.b_2;

import helpers.RecyclerViewHelper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;
import app.settings.listeners.SearchCheckListener;

import app.compat.DialogUtils;

import views.ViewFinder;

import app.ui.binding.RequestQueue;

import app.settings.LauncherSettings;

public class SettingsSearch extends BaseThemedActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Created in onCreate; its finishedList, responseDelivery, dispatcher, delivery, waitingList,
     * secondaryView and thumbnail fields are cast to the concrete view types when used.
     */
    public RequestQueue binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; it becomes the content only after every required view has
        // been found.
        View view = getLayoutInflater().inflate(R.layout.activity_settings_search, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int id = R.id.actionbar;
        // id always holds the ID of the view about to be looked up, so the exception at the end
        // can name whichever view is absent.
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            id = R.id.banner;
            Banner banner = (Banner) ViewFinder.findChildViewById(view, R.id.banner);
            if (banner != null) {
                id = R.id.llContent;
                LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llContent);
                if (llContent != null) {
                    id = R.id.scrollView;
                    ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(view, R.id.scrollView);
                    if (scrollView != null) {
                        id = R.id.statusView;
                        StatusView statusView = (StatusView) ViewFinder.findChildViewById(view, R.id.statusView);
                        if (statusView != null) {
                            id = R.id.swApp;
                            Switch swApp = (Switch) ViewFinder.findChildViewById(view, R.id.swApp);
                            if (swApp != null) {
                                id = R.id.swContact;
                                Switch swContact = (Switch) ViewFinder.findChildViewById(view, R.id.swContact);
                                if (swContact != null) {
                                    id = R.id.swDictionary;
                                    Switch swDictionary = (Switch) ViewFinder.findChildViewById(view, R.id.swDictionary);
                                    if (swDictionary != null) {
                                        id = R.id.swSearch;
                                        Switch swSearch = (Switch) ViewFinder.findChildViewById(view, R.id.swSearch);
                                        if (swSearch != null) {
                                            id = R.id.swWeb;
                                            Switch swWeb = (Switch) ViewFinder.findChildViewById(view, R.id.swWeb);
                                            if (swWeb != null) {
                                                // The switches start from the stored preferences:
                                                // home, app, web and dictionary search default to
                                                // true when never set, while the contacts switch
                                                // follows isSearchContacts.
                                                setContentView((this.binding = new RequestQueue((RelativeLayout) view, actionbar, banner,
                                                        llContent, scrollView, statusView, swApp, swContact, swDictionary, swSearch, swWeb)).getRootView());
                                                ((Switch) this.binding.finishedList).setChecked(LauncherSettings.getInstance().get(R.string.pref_key__search_home, true).booleanValue());
                                                ((Switch) this.binding.responseDelivery).setChecked(LauncherSettings.getInstance().get(R.string.pref_key__search_app, true).booleanValue());
                                                ((Switch) this.binding.dispatcher).setChecked(LauncherSettings.getInstance().isSearchContacts());
                                                ((Switch) this.binding.delivery).setChecked(LauncherSettings.getInstance().get(R.string.pref_key__search_web, true).booleanValue());
                                                ((Switch) this.binding.waitingList).setChecked(LauncherSettings.getInstance().get(R.string.pref_key__search_dictionary, true).booleanValue());
                                                // The scroll view is set up by RecyclerViewHelper
                                                // after all switches have their starting state.
                                                RecyclerViewHelper.setupScrollView((ScrollView) this.binding.thumbnail);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that view goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Handles only the contacts request; any other request code returns right after the super
     * call.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Contacts permission request
        if (requestCode != 1241) {
            return;
        }
        // The outcome depends on PermissionManager.contactsCheck, not on the grantResults array,
        // so the switch reflects whether the permission is actually held.
        if (PermissionManager.contactsCheck(this)) {
            ((Switch) this.binding.dispatcher).setChecked(true);
            return;
        }
        ((Switch) this.binding.dispatcher).setChecked(false);
        // Stores false so the saved preference matches the switch that was just unchecked, keeping
        // contact search off until the permission is granted.
        LauncherSettings.getInstance().put(R.string.pref_key__search_contact, false);
        // Explains why the contacts permission is needed and offers a retry button; the b_2
        // object, null and false are passed as they stand.
        DialogUtils.showDialog(this, getString(R.string.settings_search_contact_permission_title), getString(R.string.settings_search_contact_permission_msg), getString(R.string.retry), new b_2(17, this), null, false);
    }

    /**
     * The actionbar gets IndexedOwnerRef with 13, and each of the five switches gets a
     * SearchCheckListener with its own int from 0 to 4.
     */
    @Override
    public final void setupListeners() {
        ((SettingsActionbar) this.binding.secondaryView).setSettingsChildActionbarListener(new IndexedOwnerRef(this, 13));
        ((Switch) this.binding.finishedList).setOnCheckedChangeListener(new SearchCheckListener(this, 0));
        ((Switch) this.binding.responseDelivery).setOnCheckedChangeListener(new SearchCheckListener(this, 1));
        ((Switch) this.binding.dispatcher).setOnCheckedChangeListener(new SearchCheckListener(this, 2));
        ((Switch) this.binding.delivery).setOnCheckedChangeListener(new SearchCheckListener(this, 3));
        ((Switch) this.binding.waitingList).setOnCheckedChangeListener(new SearchCheckListener(this, 4));
    }
}
