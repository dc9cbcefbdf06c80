/*
 * Handles four click actions on the search screen, chosen by mode. Mode 0 opens the keyboard for
 * the search box, mode 1 toggles the app list between expanded and collapsed and saves the choice,
 * mode 2 either starts a web search or clears the box, and any other mode opens the dictionary
 * screen for the typed word. The dictionary mode only consults CacheManager, so it does nothing
 * until a lookup such as SearchQueryRunnable's has stored an entry for that exact text.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.home.AppListAdapter;
import app.launcher.util.LauncherUtils;
import app.settings.LauncherSettings;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.ui.activity.DictionaryActivity;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.SearchHome;

public final class SearchHomeClickListener2 implements View.OnClickListener {

    public final int mode;

    public final SearchHome searchHome;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SearchHome searchHome = this.searchHome;
        switch (mode) {
            case 0:
                LauncherUtils.showKeyboard(searchHome.getContext(), searchHome.binding.searchInput);
                return;
            case 1:
                AppListAdapter appsAdapter = searchHome.appsAdapter;
                // XOR with true flips the flag; the adapter redraws before the preference and icon
                // are updated.
                appsAdapter.expanded ^= true;
                appsAdapter.notifyDataSetChanged();
                if (appsAdapter.expanded) {
                    // Saving the new state under pref_key__extend_sh_apps lets it be read back
                    // later.
                    LauncherSettings.getInstance().put(R.string.pref_key__extend_sh_apps, Boolean.TRUE);
                    searchHome.binding.extendButton.setImageResource(R.drawable.search_home_ic_extend);
                    return;
                }
                LauncherSettings.getInstance().put(R.string.pref_key__extend_sh_apps, Boolean.FALSE);
                searchHome.binding.extendButton.setImageResource(R.drawable.search_home_ic_collapse);
                return;
            case 2:
                // One control serves two roles: web search launcher when the box is empty, clear
                // button when it holds text.
                if (TextUtils.isEmpty(searchHome.binding.searchInput.getText())) {
                    Intent intent = new Intent("android.intent.action.WEB_SEARCH");
                    // Checking resolveActivity first avoids ActivityNotFoundException when no app
                    // handles WEB_SEARCH; in that case the click does nothing.
                    if (intent.resolveActivity(searchHome.getContext().getPackageManager()) != null) {
                        // The launch animation starts from the web search icon's bounds.
                        searchHome.getContext().startActivity(intent, LauncherUtils.getLaunchAnimationBundle(searchHome.binding.webSearchIcon));
                        return;
                    }
                    return;
                }
                searchHome.binding.searchInput.setText("");
                return;
            default:
                if (!TextUtils.isEmpty(searchHome.binding.searchInput.getText()) && !TextUtils.isEmpty(CacheManager.dictionary(searchHome.binding.searchInput.getText().toString()))) {
                    Intent intent2 = new Intent(searchHome.getContext(), DictionaryActivity.class);
                    intent2.putExtra("q", searchHome.binding.searchInput.getText().toString());
                    // No launch animation; the slide is supplied by overridePendingTransition
                    // instead.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // Home.current is the only context used to start the activity; when it is null
                    // the click is ignored.
                    Context context = Home.current;
                    if (context != null) {
                        context.startActivity(intent2);
                        Home.current.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public SearchHomeClickListener2(SearchHome searchHome, int mode) {
        this.mode = mode;
        this.searchHome = searchHome;
    }
}
