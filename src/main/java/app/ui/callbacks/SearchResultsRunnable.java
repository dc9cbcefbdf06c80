/*
 * Applies a finished search result list to the SearchHome view and is meant to be posted to the UI
 * thread. Mode 0 fills the contacts adapter and any other mode fills the autocomplete adapter. In
 * both, results for a query that no longer matches the search box are dropped, and the section is
 * shown only when the list is non-empty.
 */
package app.ui.callbacks;

import android.view.View;

import com.bo.ios.launcher.ui.view.SearchHome;

import java.util.ArrayList;

public final class SearchResultsRunnable implements Runnable {

    public final int mode;

    public final SearchHome searchHome;

    public final String query;

    /**
     * Its elements are copied into the adapter's items after those are cleared.
     */
    public final ArrayList results;

    @Override
    public final void run() {
        int mode = this.mode;
        String str = this.query;
        ArrayList arrayList = this.results;
        SearchHome searchHome = this.searchHome;
        switch (mode) {
            case 0:
                // The contacts container's visibility follows the item count after the update.
                if (str.equals(searchHome.binding.searchInput.getText().toString())) {
                    searchHome.contactsAdapter.items.clear();
                    searchHome.contactsAdapter.items.addAll(arrayList);
                    searchHome.contactsAdapter.notifyDataSetChanged();
                    if (searchHome.contactsAdapter.items.size() > 0) {
                        searchHome.binding.contactsContainer.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        searchHome.binding.contactsContainer.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (str.equals(searchHome.binding.searchInput.getText().toString())) {
                    // Visibility is set before the adapter update; with zero suggestions the
                    // container is hidden and the adapter is still emptied.
                    if (arrayList.size() > 0) {
                        searchHome.binding.autoCompleteContainer.setVisibility(View.VISIBLE);
                    } else {
                        searchHome.binding.autoCompleteContainer.setVisibility(View.GONE);
                    }
                    searchHome.autoCompleteAdapter.items.clear();
                    searchHome.autoCompleteAdapter.items.addAll(arrayList);
                    searchHome.autoCompleteAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    public SearchResultsRunnable(SearchHome searchHome, String query, ArrayList results, int mode) {
        this.mode = mode;
        this.searchHome = searchHome;
        this.query = query;
        this.results = results;
    }
}
