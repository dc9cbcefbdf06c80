package com.bo.ios.launcher.model;

import android.view.View;

/**
 * An item loaded for a home container together with the view made for it.
 */
public class ItemExt {
    private final Item item;
    private final View view;

    public ItemExt(Item item, View view) {
        this.item = item;
        this.view = view;
    }

    public Item getItem() {
        return item;
    }

    public View getView() {
        return view;
    }
}
