// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// Renders a native ad into views. The project only receives one, and no ads SDK exists here to
// make one.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public abstract class u70 {
    public Views u;
    public Renderer l;

    public abstract ImageView.ScaleType r();

    public interface Views {
        View h();

        Map m();

        Map p();
    }

    public interface Renderer {
        void h(Object ad, View view, Map assets, Map clickables, boolean enabled, ImageView.ScaleType scaleType, int flags);
    }
}
