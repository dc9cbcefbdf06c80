/*
 * Builds one of two demo pages from the flag t. A value of 0 inflates view_demo_transformer0,
 * which must contain children view0 to view9; any other value inflates view_demo_transformer1,
 * which must contain view0 to view8. The checks run in order and stop at the first absent child,
 * throwing a NullPointerException that names its resource. When all children are found, the
 * inflated ConstraintLayout is added filling both dimensions.
 */
package app.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bo.ios.launcher.R;

import views.ViewFinder;

public final class TransformerPageView extends FrameLayout {

    public TransformerPageView(Context p, int t) {
        super(p);

        View w;
        // Only 0 selects the first layout. Every other value, negative ones included, falls
        // through to the second.
        if (t == 0) {
            w = ((LayoutInflater)
                            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.view_demo_transformer0, null, false);

            // i holds the id of the first child that is missing
            int i = R.id.view0;
            // Example: if view0 through view3 exist but view4 does not, i ends as R.id.view4 and
            // the message names view4.
            if (ViewFinder.findChild(w, R.id.view0) != null) {
                i = R.id.view1;
                if (ViewFinder.findChild(w, R.id.view1) != null) {
                    i = R.id.view2;
                    if (ViewFinder.findChild(w, R.id.view2) != null) {
                        i = R.id.view3;
                        if (ViewFinder.findChild(w, R.id.view3) != null) {
                            i = R.id.view4;
                            if (ViewFinder.findChild(w, R.id.view4) != null) {
                                i = R.id.view5;
                                if (ViewFinder.findChild(w, R.id.view5) != null) {
                                    i = R.id.view6;
                                    if (ViewFinder.findChild(w, R.id.view6) != null) {
                                        i = R.id.view7;
                                        if (ViewFinder.findChild(w, R.id.view7) != null) {
                                            i = R.id.view8;
                                            if (ViewFinder.findChild(w, R.id.view8) != null) {
                                                i = R.id.view9;
                                                if (ViewFinder.findChild(w, R.id.view9) != null) {
                                                    // Inflating with a null parent drops the root's XML
                                                    // layout params, so explicit MATCH_PARENT params are
                                                    // supplied here. The children are only checked for
                                                    // presence; no reference to them is kept.
                                                    addView((ConstraintLayout) w, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Throwing here leaves the constructor before the second layout is inflated.
            throw new NullPointerException("Missing required view with ID: ".concat(w.getResources().getResourceName(i)));
        }

        w = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_demo_transformer1, null, false);

        // Same scan as for the first layout, but one child shorter, ending at view8.
        int i = R.id.view0;
        if (ViewFinder.findChild(w, R.id.view0) != null) {
            i = R.id.view1;
            if (ViewFinder.findChild(w, R.id.view1) != null) {
                i = R.id.view2;
                if (ViewFinder.findChild(w, R.id.view2) != null) {
                    i = R.id.view3;
                    if (ViewFinder.findChild(w, R.id.view3) != null) {
                        i = R.id.view4;
                        if (ViewFinder.findChild(w, R.id.view4) != null) {
                            i = R.id.view5;
                            if (ViewFinder.findChild(w, R.id.view5) != null) {
                                i = R.id.view6;
                                if (ViewFinder.findChild(w, R.id.view6) != null) {
                                    i = R.id.view7;
                                    if (ViewFinder.findChild(w, R.id.view7) != null) {
                                        i = R.id.view8;
                                        if (ViewFinder.findChild(w, R.id.view8) != null) {
                                            // The cast expects the inflated root to be a
                                            // ConstraintLayout; any other root type throws
                                            // ClassCastException.
                                            addView((ConstraintLayout) w, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(w.getResources().getResourceName(i)));
    }
}
