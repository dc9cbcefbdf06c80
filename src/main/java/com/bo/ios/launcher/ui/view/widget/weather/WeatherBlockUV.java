/*
 * Compound view that inflates weather_block_uv and checks, in order, for seven children: a UV line
 * frame, a header icon, title and row, content and status texts, and a dot view. Unlike the other
 * blocks, it builds its WeatherBlockUVBinding by assigning public fields one at a time after an
 * empty construction. The layout root is then added to fill this frame. A missing child makes the
 * constructor throw a NullPointerException naming the first absent id. Callers work with the
 * children through binding.
 */
package com.bo.ios.launcher.ui.view.widget.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;

import views.ViewFinder;

import app.ui.binding.WeatherBlockUVBinding;

public class WeatherBlockUV extends FrameLayout {
    public final WeatherBlockUVBinding binding;
    public WeatherBlockUV(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent; addView below attaches it with MATCH_PARENT
        // params.
        View root = inflater.inflate(R.layout.weather_block_uv, null, false);
        // Binds the children of the inflated layout; the id of the first missing one is reported
        int missingId = R.id.flUvLine;
        FrameLayout flUvLine = (FrameLayout) ViewFinder.findChildViewById(root, R.id.flUvLine);
        if (flUvLine != null) {
            missingId = R.id.header_ivIcon;
            ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(root, R.id.header_ivIcon);
            if (ivIcon != null) {
                missingId = R.id.header_tvTitle;
                TextViewExt tvTitle = (TextViewExt) ViewFinder.findChildViewById(root, R.id.header_tvTitle);
                if (tvTitle != null) {
                    missingId = R.id.llHeader;
                    LinearLayout llHeader = (LinearLayout) ViewFinder.findChildViewById(root, R.id.llHeader);
                    if (llHeader != null) {
                        missingId = R.id.tvContent;
                        TextViewExt tvContent = (TextViewExt) ViewFinder.findChildViewById(root, R.id.tvContent);
                        if (tvContent != null) {
                            missingId = R.id.tvStatus;
                            TextViewExt tvStatus = (TextViewExt) ViewFinder.findChildViewById(root, R.id.tvStatus);
                            if (tvStatus != null) {
                                missingId = R.id.uvDot;
                                // uvDot is kept as a plain View, so any view type in the layout is
                                // accepted for it.
                                View uvDot = ViewFinder.findChildViewById(root, R.id.uvDot);
                                if (uvDot != null) {
                                    // The cast requires the layout's root element to be a
                                    // RelativeLayout.
                                    RelativeLayout rootLayout = (RelativeLayout) root;
                                    WeatherBlockUVBinding uvBinding = new WeatherBlockUVBinding();
                                    uvBinding.root = rootLayout;
                                    uvBinding.uvLine = flUvLine;
                                    uvBinding.icon = ivIcon;
                                    uvBinding.title = tvTitle;
                                    uvBinding.header = llHeader;
                                    uvBinding.content = tvContent;
                                    uvBinding.status = tvStatus;
                                    uvBinding.uvDot = uvDot;
                                    // binding is assigned only after all its fields are filled, so
                                    // the final field never refers to a partly filled object.
                                    binding = uvBinding;
                                    // The inflated root fills this frame.
                                    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                    // The root is cast again, so the binding's root field must
                                    // hold a RelativeLayout.
                                    addView((RelativeLayout) binding.root, layoutParams);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only if a lookup returned null; missingId names that lookup.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
