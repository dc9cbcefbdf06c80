/*
 * Compound view that inflates weather_block_pressure and checks that six children exist, in a
 * fixed order. It packs them into a HelpBinding and adds the root to fill this frame. The
 * WeatherBlockPressureCenter child draws the gauge and is reached through this binding. If a child
 * is missing, the constructor throws a NullPointerException naming the first absent id. The class
 * has no setters, so callers update the children directly.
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

import app.ui.widget.HelpBinding;

import views.ViewFinder;

public class WeatherBlockPressure extends FrameLayout {
    public final HelpBinding binding;
    public WeatherBlockPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated detached; its root is attached below with explicit MATCH_PARENT
        // params.
        View root = inflater.inflate(R.layout.weather_block_pressure, null, false);
        // Binds the children of the inflated layout; the id of the first missing one is reported
        int missingId = R.id.header_ivIcon;
        ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(root, R.id.header_ivIcon);
        if (ivIcon != null) {
            missingId = R.id.header_tvTitle;
            TextViewExt tvTitle = (TextViewExt) ViewFinder.findChildViewById(root, R.id.header_tvTitle);
            if (tvTitle != null) {
                missingId = R.id.ivCode;
                ImageView ivCode = (ImageView) ViewFinder.findChildViewById(root, R.id.ivCode);
                if (ivCode != null) {
                    missingId = R.id.llHeader;
                    LinearLayout llHeader = (LinearLayout) ViewFinder.findChildViewById(root, R.id.llHeader);
                    if (llHeader != null) {
                        missingId = R.id.pressureCenter;
                        // The custom center view must be declared in the layout under
                        // pressureCenter; a different view type there would fail this cast.
                        WeatherBlockPressureCenter center = (WeatherBlockPressureCenter) ViewFinder.findChildViewById(root,
                                R.id.pressureCenter);
                        if (center != null) {
                            missingId = R.id.tvContent;
                            TextViewExt tvContent = (TextViewExt) ViewFinder.findChildViewById(root, R.id.tvContent);
                            if (tvContent != null) {
                                // The cast requires the layout's root element to be a
                                // RelativeLayout.
                                binding = new HelpBinding((RelativeLayout) root, ivIcon, tvTitle, ivCode, llHeader, center, tvContent, 6);
                                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                addView(binding.getRoot(), layoutParams);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null; missingId then holds that
        // lookup's id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
