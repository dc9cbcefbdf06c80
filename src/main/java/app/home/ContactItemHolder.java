/*
 * Holds one contact row for SearchResultAdapter and routes its three tap targets to
 * SearchItemClickListener, sharing the holder and binding.
 */
package app.home;

import android.widget.ImageView;

import contacts.CategoryItemBinding;

import app.recycler.BaseViewHolder;

public final class ContactItemHolder extends BaseViewHolder {

    public final SearchResultAdapter adapter;

    public final CategoryItemBinding binding;

    public ContactItemHolder(SearchResultAdapter searchResultAdapter, CategoryItemBinding categoryItemBinding) {
        super(categoryItemBinding.getRoot());
        this.adapter = searchResultAdapter;
        this.binding = categoryItemBinding;
        // Action codes pick the behaviour: 0 on the whole row opens the contact, 1 on the sms icon
        // starts a message, and 2 on the call icon opens the dialer.
        categoryItemBinding.getRoot().setOnClickListener(new SearchItemClickListener(this, categoryItemBinding, 0));
        ((ImageView) categoryItemBinding.sms).setOnClickListener(new SearchItemClickListener(this, categoryItemBinding, 1));
        ((ImageView) categoryItemBinding.phoneCall).setOnClickListener(new SearchItemClickListener(this, categoryItemBinding, 2));
    }
}
