/*
 * Handles the buttons of SearchHome by type: 0 starts the first app in the results, 1 sends the
 * typed text to a web search, 2 to a market search and any other type to a maps query. Types 1 and
 * up act only when the search field is not empty and an activity can handle the intent. Each
 * launches with an animation bundle built from its own button.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.SearchHome;

import logging.Logger2;
import app.launcher.util.LauncherUtils;

public final class SearchHomeClickListener implements View.OnClickListener {
    public final int type;
    public final SearchHome searchHome;

    public SearchHomeClickListener(SearchHome searchHome, int i) {
        this.type = i;
        this.searchHome = searchHome;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SearchHome searchHome = this.searchHome;
        switch (i) {
            case 0:
                // Any failure, such as an empty result list making get(0) throw, is logged and the
                // click is dropped.
                try {
                    Home home = Home.current;
                    if (home != null) {
                        home.startApp((App) searchHome.appsAdapter.apps.get(0), null);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Logger2.e(e);
                    return;
                }
            case 1:
                if (!TextUtils.isEmpty(searchHome.binding.searchEdit.getText())) {
                    Intent intent = new Intent("android.intent.action.WEB_SEARCH");
                    intent.putExtra("query", searchHome.binding.searchEdit.getText().toString());
                    // Checking resolveActivity first avoids ActivityNotFoundException when no app
                    // handles the intent; the click then does nothing.
                    if (intent.resolveActivity(searchHome.getContext().getPackageManager()) != null) {
                        searchHome.getContext().startActivity(intent, LauncherUtils.getLaunchAnimationBundle(searchHome.binding.webSearchButton));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (!TextUtils.isEmpty(searchHome.binding.searchEdit.getText())) {
                    // The query is passed through Uri.encode, so "coffee shop" becomes
                    // "coffee%20shop" in the URI.
                    Intent marketIntent = new Intent("android.intent.action.VIEW").setData(Uri.parse("market://search?q=" + Uri.encode(searchHome.binding.searchEdit.getText().toString())));
                    if (marketIntent.resolveActivity(searchHome.getContext().getPackageManager()) != null) {
                        searchHome.getContext().startActivity(marketIntent, LauncherUtils.getLaunchAnimationBundle(searchHome.binding.storeButton));
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!TextUtils.isEmpty(searchHome.binding.searchEdit.getText())) {
                    // The 0,0 coordinates with a q parameter make a text query in the geo URI.
                    Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(searchHome.binding.searchEdit.getText().toString()));
                    Intent mapsIntent = new Intent("android.intent.action.VIEW", uri);
                    // Restricted to one package, so if that app is not installed resolveActivity
                    // returns null and nothing opens.
                    mapsIntent.setPackage("com.google.android.apps.maps");
                    if (mapsIntent.resolveActivity(searchHome.getContext().getPackageManager()) != null) {
                        searchHome.getContext().startActivity(mapsIntent, LauncherUtils.getLaunchAnimationBundle(searchHome.binding.mapsButton));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
