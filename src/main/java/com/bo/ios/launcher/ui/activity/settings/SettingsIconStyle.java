/*
 * Shows the icon-style settings screen: the name and icon of the chosen icon pack, plus up to six
 * sample app icons drawn with that pack. onCreate resolves every required view, builds the
 * binding, puts the six preview views into itemViews in slot order and then calls
 * refreshIconPackState. refreshIconPackState runs again whenever a result with request code 2210
 * comes back. It reads the shared IconPackManager, AppManager and LauncherSettings singletons and
 * fills the header and preview slots. For ICONPACK_DEFAULT it shows the progress bar and hands
 * further loading to a background IconStyleLoadTask.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.IconPackManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IconStyleClickListener;
import app.settings.listeners.IconStyleLoadTask;
import app.settings.listeners.IndexedOwnerRef;

import ui.list.adapters.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import tasks.TaskRunner;

import app.settings.LauncherSettings;

import views.ViewFinder;

import binding.SettingsIconStyleBinding;

public class SettingsIconStyle extends BaseThemedActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned once in onCreate and dereferenced by every other method here, so none of them may
     * run before onCreate has finished.
     */
    public SettingsIconStyleBinding binding;

    public MultiTypeAdapter iconPackLoader;
    /**
     * Preview slots in the order aivl0 to aivl5; refreshIconPackState fills them by index, so this
     * order decides which app appears in which slot.
     */
    public final ArrayList<AppItemViewLite> itemViews = new ArrayList<>();

    /**
     * Reacts only to a successful result for request code 2210 and ignores every other result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK, so a cancelled or failed request leaves the
        // screen unchanged.
        if (requestCode == 2210 && resultCode == -1) {
            // The manager is released and Home is flagged before the refresh below, so the refresh
            // reads IconPackManager after the release.
            IconPackManager.release();
            Home home = Home.current;
            // Home.current can be null when no home activity is alive; in that case only this
            // screen is refreshed.
            if (home != null) {
                home.needsRecreate = true;
            }
            refreshIconPackState();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the root is installed later through
        // setContentView once every lookup has succeeded.
        View view = getLayoutInflater().inflate(R.layout.activity_settings_icon_style, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int id = R.id.actionbar;
        // Before each lookup, id is set to that view's ID; a null result drops through the nested
        // ifs to the throw at the end, which names the first view found missing.
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            id = R.id.aivl0;
            AppItemViewLite aivl0 = (AppItemViewLite) ViewFinder.findChildViewById(view, R.id.aivl0);
            if (aivl0 != null) {
                id = R.id.aivl1;
                AppItemViewLite aivl1 = (AppItemViewLite) ViewFinder.findChildViewById(view, R.id.aivl1);
                if (aivl1 != null) {
                    id = R.id.aivl2;
                    AppItemViewLite aivl2 = (AppItemViewLite) ViewFinder.findChildViewById(view, R.id.aivl2);
                    if (aivl2 != null) {
                        id = R.id.aivl3;
                        AppItemViewLite aivl3 = (AppItemViewLite) ViewFinder.findChildViewById(view, R.id.aivl3);
                        if (aivl3 != null) {
                            id = R.id.aivl4;
                            AppItemViewLite aivl4 = (AppItemViewLite) ViewFinder.findChildViewById(view, R.id.aivl4);
                            if (aivl4 != null) {
                                id = R.id.aivl5;
                                AppItemViewLite aivl5 = (AppItemViewLite) ViewFinder.findChildViewById(view, R.id.aivl5);
                                if (aivl5 != null) {
                                    id = R.id.banner;
                                    Banner banner = (Banner) ViewFinder.findChildViewById(view, R.id.banner);
                                    if (banner != null) {
                                        id = R.id.ivIconPack;
                                        ImageView ivIconPack = (ImageView) ViewFinder.findChildViewById(view, R.id.ivIconPack);
                                        if (ivIconPack != null) {
                                            id = R.id.llContent;
                                            LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.llContent);
                                            if (llContent != null) {
                                                id = R.id.pb;
                                                ProgressBar pb = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb);
                                                if (pb != null) {
                                                    id = R.id.rcViewExtend;
                                                    RecyclerView rcViewExtend = (RecyclerView) ViewFinder.findChildViewById(view,
                                                            R.id.rcViewExtend);
                                                    if (rcViewExtend != null) {
                                                        id = R.id.rlExtend;
                                                        RelativeLayout rlExtend = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                R.id.rlExtend);
                                                        if (rlExtend != null) {
                                                            id = R.id.rlIconPack;
                                                            RelativeLayout rlIconPack = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                    R.id.rlIconPack);
                                                            if (rlIconPack != null) {
                                                                id = R.id.scrollView;
                                                                NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(view,
                                                                        R.id.scrollView);
                                                                if (scrollView != null) {
                                                                    id = R.id.statusView;
                                                                    // The status view must exist in the layout, but it
                                                                    // is not passed to the binding.
                                                                    if ((StatusView) ViewFinder.findChildViewById(view,
                                                                            R.id.statusView) != null) {
                                                                        id = R.id.tvApplyAll;
                                                                        TextViewExt tvApplyAll = (TextViewExt) ViewFinder.findChildViewById(view,
                                                                                R.id.tvApplyAll);
                                                                        if (tvApplyAll != null) {
                                                                            id = R.id.tvIconPack;
                                                                            TextViewExt tvIconPack = (TextViewExt) ViewFinder.findChildViewById(view,
                                                                                    R.id.tvIconPack);
                                                                            if (tvIconPack != null) {
                                                                                // The layout root must be a RelativeLayout, or this
                                                                                // cast throws ClassCastException.
                                                                                RelativeLayout root = (RelativeLayout) view;
                                                                                this.binding = new SettingsIconStyleBinding(root, actionbar, aivl0,
                                                                                        aivl1, aivl2, aivl3, aivl4, aivl5, banner,
                                                                                        ivIconPack, llContent, pb, rcViewExtend, rlExtend,
                                                                                        rlIconPack, scrollView, tvApplyAll, tvIconPack);
                                                                                setContentView(root);
                                                                                // itemViews is filled only after the binding exists;
                                                                                // refreshIconPackState below depends on all six
                                                                                // entries being present.
                                                                                this.itemViews.add(this.binding.aivl0);
                                                                                this.itemViews.add(this.binding.aivl1);
                                                                                this.itemViews.add(this.binding.aivl2);
                                                                                this.itemViews.add(this.binding.aivl3);
                                                                                this.itemViews.add(this.binding.aivl4);
                                                                                this.itemViews.add(this.binding.aivl5);
                                                                                // First fill of the header and previews, run once
                                                                                // all views are known to exist.
                                                                                refreshIconPackState();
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, so the message points to the
        // exact layout ID that was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Only dark mode swaps the apply button background; in light mode the background from the
     * layout is kept.
     */
    @Override
    public final void refreshCardColors() {
        super.refreshCardColors();
        if (LauncherSettings.getInstance().isDarkMode()) {
            this.binding.tvApplyAll.setBackgroundResource(R.drawable.apply_bg_dark);
        }
    }

    /**
     * Attaches the actionbar listener and the two click listeners; each IconStyleClickListener
     * gets this activity and its own int argument.
     */
    @Override
    public final void setupListeners() {
        this.binding.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 11));
        this.binding.rlIconPack.setOnClickListener(new IconStyleClickListener(this, 0));
        this.binding.tvApplyAll.setOnClickListener(new IconStyleClickListener(this, 1));
    }

    /**
     * The scroll view, not the root, is handed to the base class as the content view.
     */
    @Override
    public final View getContentView() {
        return this.binding.scrollView;
    }

    /**
     * Synchronized on the activity, so two refreshes cannot interleave their writes to the header
     * and preview views.
     */
    public final synchronized void refreshIconPackState() {
        // Header: the system pack shows the default label and Android icon; any other pack is
        // looked up by the package stored in LauncherSettings.
        if (IconPackManager.get().customIconPack() == IconPackManager.ICONPACK_SYSTEM) {
            this.binding.tvIconPack.setText(R.string.settings_icon_pack_default);
            this.binding.ivIconPack.setImageResource(R.mipmap.ic_android_default);
        } else {
            App ip = AppManager.get().findApp(LauncherSettings.getInstance().getIconPackPackage());
            // A pack that AppManager cannot find, or one that is this launcher's own package,
            // shows the launcher's name and icon instead.
            if (ip == null || ip.getPackageName().equals(getPackageName())) {
                this.binding.tvIconPack.setText(R.string.app_name);
                this.binding.ivIconPack.setImageResource(R.mipmap.ic_launcher);
            } else {
                this.binding.tvIconPack.setText(ip.getLabel());
                this.binding.ivIconPack.setImageDrawable(ip.getIconAppDefault(false));
            }
        }
        // Preview for a non-system pack: only apps for which the pack yields an icon are shown,
        // packed into the slots from the front.
        if (IconPackManager.get().customIconPack() != IconPackManager.ICONPACK_SYSTEM) {
            int count = 0;
            // Iterates over a copy of the app list, so the loop never walks AppManager's own list.
            Iterator it = new ArrayList(AppManager.get().getAllApps()).iterator();
            while (it.hasNext()) {
                App a = (App) it.next();
                // Stops as soon as all six slots are filled, so a long app list is not scanned to
                // the end.
                if (count >= this.itemViews.size()) {
                    break;
                }
                // An app whose icon comes back null is skipped and uses no slot; with apps A, B,
                // C, D where B has no icon, slots 0 to 2 get A, C and D.
                Drawable icon = IconPackManager.get().getIconIP(a, true);
                if (icon != null) {
                    AppItemViewLite pref = this.itemViews.get(count);
                    pref.setIcon(icon);
                    pref.setLabel(a.getLabel());
                    count++;
                }
            }
            // Clears any slots left over; if only four icons were found, slots 4 and 5 get a null
            // icon and an empty label.
            for (int i = count; i < this.itemViews.size(); i++) {
                AppItemViewLite pref2 = this.itemViews.get(i);
                pref2.setIcon(null);
                pref2.setLabel("");
            }
        } else {
            // Default-pack path: the views map one-to-one onto the first entries of getAllApps().
            // Views beyond the end of the app list are cleared.
            ArrayList apps = new ArrayList(AppManager.get().getAllApps());
            // Slot i shows app i with its default icon; with three apps, slots 3 to 5 are blanked.
            for (int i2 = 0; i2 < this.itemViews.size(); i2++) {
                AppItemViewLite pref3 = this.itemViews.get(i2);
                if (i2 >= apps.size()) {
                    pref3.setIcon(null);
                    pref3.setLabel("");
                    continue;
                }
                App a2 = (App) apps.get(i2);
                pref3.setIcon(a2.getIconAppDefault(false));
                pref3.setLabel(a2.getLabel());
            }
        }
        // ICONPACK_DEFAULT shows the progress bar, starts the load task and returns, leaving the
        // extend section's visibility as it was; every other pack hides rlExtend and rcViewExtend.
        if (IconPackManager.get().customIconPack() == IconPackManager.ICONPACK_DEFAULT) {
            this.binding.pb.setVisibility(View.VISIBLE);
            TaskRunner.execute(new IconStyleLoadTask(this, 0));
            return;
        }
        this.binding.rlExtend.setVisibility(View.GONE);
        this.binding.rcViewExtend.setVisibility(View.GONE);
    }
}
