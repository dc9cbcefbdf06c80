package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.home.base.view.TextViewExt;

/**
 * Views of wgc_weather22, the small weather widget: s the card, t the dark overlay, u the content,
 * v the background frame, w the condition icon, x the centre message, y the location, z the
 * max/min line, A the temperature and B the condition text.
 */
public final class tq {
    public final CardView s;
    public final View t;
    public final ConstraintLayout u;
    public final FrameLayout v;
    public final ImageView w;
    public final TextViewExt x;
    public final TextViewExt y;
    public final TextViewExt z;
    public final TextViewExt A;
    public final TextViewExt B;

    public tq(CardView rootView, View bgDark, ConstraintLayout clContent, FrameLayout flAll, ImageView ivWeatherIcon,
              TextViewExt tvCenter, TextViewExt tvLocation, TextViewExt tvMaxMin, TextViewExt tvTemp,
              TextViewExt tvWeatherText) {
        this.s = rootView;
        this.t = bgDark;
        this.u = clContent;
        this.v = flAll;
        this.w = ivWeatherIcon;
        this.x = tvCenter;
        this.y = tvLocation;
        this.z = tvMaxMin;
        this.A = tvTemp;
        this.B = tvWeatherText;
    }
}
