package com.bo.ios.launcher.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;
import app.ui.binding.ActionbarListHolder;

import folders.FolderListener;

import ui.list.adapters.MultiTypeAdapter;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Settings screen listing the languages the app's resources come in, one row each (MultiTypeAdapter
 * type 4). A tap (ActionClickListener type 14) stores the language and posts
 * "action_change_language", which rebuilds every open settings screen, this one included.
 */
public class SettingsLanguage extends BaseThemedActivity {

    public ActionbarListHolder binding;
    public MultiTypeAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // i holds the id being looked up so a missing view can be named in the error.
        int i = R.id.actionbar;
        View view = getLayoutInflater().inflate(R.layout.activity_settings_language, null, false);
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            i = R.id.rcView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rcView);
            if (recyclerView != null) {
                i = R.id.statusView;
                if ((StatusView) ViewFinder.findChildViewById(view, R.id.statusView) != null) {
                    RelativeLayout layout = (RelativeLayout) view;
                    this.binding = new ActionbarListHolder(layout, actionbar, recyclerView, 2);
                    setContentView(layout);
                    this.adapter = new MultiTypeAdapter(4);
                    this.adapter.owner = new FolderListener(28, this);
                    this.adapter.getItems().addAll(languages());
                    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    this.binding.recyclerView.setHasFixedSize(true);
                    this.binding.recyclerView.setAdapter(this.adapter);
                    this.binding.recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.settings_margin_tb_large));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void setupListeners() {
        this.binding.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 12));
    }

    /**
     * One Locale per language found among the resource locales, by language alone (as
     * BaseSettings.locale() builds them), sorted by their English names.
     */
    public final ArrayList<Locale> languages() {
        ArrayList<Locale> locales = new ArrayList<>();
        locales.add(new Locale("en"));
        for (String tag : getAssets().getLocales()) {
            Locale locale = new Locale(Locale.forLanguageTag(tag).getLanguage());
            if (locale.getLanguage().length() > 0 && !locales.contains(locale)) {
                locales.add(locale);
            }
        }
        Collections.sort(locales, Comparator.comparing(locale -> locale.getDisplayLanguage(Locale.ENGLISH)));
        return locales;
    }
}
