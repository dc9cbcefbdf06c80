package com.google.android.gms.internal.measurement;

import android.content.Context;

import app.grid.BadgeItemView;

/**
 * A pair of objects held for a view or a screen; kind tells what they are. 10: a widget's photo,
 * t the view added to the widget and u the view the photo is loaded into. 11: the owner of the
 * App Library settings list, u the SettingsAL screen and t the touch helper that drags its rows.
 * 12: base of the grid item holders, t the Context their icon view is made for.
 */
public class l3_2 {
    public final int kind;
    public final Object t;
    public final Object u;
    public BadgeItemView iconView;

    public l3_2(Object t, int kind) {
        this.kind = kind;
        this.t = t;
        this.u = null;
    }

    public l3_2(Object t, int kind, Object u) {
        this.kind = kind;
        this.t = t;
        this.u = u;
    }

    public l3_2(Object u, Object t, int kind) {
        this.kind = kind;
        this.t = t;
        this.u = u;
    }

    /**
     * The icon view of a grid item holder, made on first use.
     */
    public BadgeItemView E() {
        if (iconView == null) {
            iconView = new BadgeItemView((Context) t);
        }
        return iconView;
    }
}
