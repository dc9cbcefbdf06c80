/*
 * Holds one autocomplete suggestion row for SearchResultAdapter; the whole row is clickable
 * through ActionClickListener with code 2.
 */
package app.home;

import app.ui.binding.ItemBinding;

import app.recycler.BaseViewHolder;

public final class SearchAutocompleteHolder extends BaseViewHolder {

    public static final int VIEW_TYPE = 0;

    public final SearchResultAdapter adapter;

    public final ItemBinding binding;

    public SearchAutocompleteHolder(SearchResultAdapter searchResultAdapter, ItemBinding itemBinding) {
        super(itemBinding.root);
        this.adapter = searchResultAdapter;
        this.binding = itemBinding;
        itemBinding.root.setOnClickListener(new ActionClickListener(this, 2, itemBinding));
    }
}
