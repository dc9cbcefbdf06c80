/*
 * Compound view that inflates weather_block_wind, checks its six children and wraps them in a
 * HelpBinding. The root is added to fill this frame. The WeatherBlockWindCenter child draws the
 * compass dial, and setContent writes the wind speed and turns the arrow image to the wind
 * direction. A missing child makes the constructor throw a NullPointerException naming the first
 * absent id.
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
import com.bo.ios.launcher.manager.WeatherManager;
import com.home.base.view.TextViewExt;

import app.ui.widget.HelpBinding;

import views.ViewFinder;

public class WeatherBlockWind extends FrameLayout {

    public final HelpBinding binding;
    public WeatherBlockWind(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated detached, then attached below with explicit MATCH_PARENT params.
        View root = inflater.inflate(R.layout.weather_block_wind, null, false);
        // Binds the children of the inflated layout; the id of the first missing one is reported
        int missingId = R.id.header_ivIcon;
        ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(root, R.id.header_ivIcon);
        if (ivIcon != null) {
            missingId = R.id.header_tvTitle;
            TextViewExt tvTitle = (TextViewExt) ViewFinder.findChildViewById(root, R.id.header_tvTitle);
            if (tvTitle != null) {
                missingId = R.id.ivArrow;
                ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(root, R.id.ivArrow);
                if (ivArrow != null) {
                    missingId = R.id.llHeader;
                    LinearLayout llHeader = (LinearLayout) ViewFinder.findChildViewById(root, R.id.llHeader);
                    if (llHeader != null) {
                        missingId = R.id.pressureCenter;
                        // The compass view is looked up under the pressureCenter id, so the layout
                        // must declare a WeatherBlockWindCenter with that id.
                        WeatherBlockWindCenter center = (WeatherBlockWindCenter) ViewFinder.findChildViewById(root, R.id.pressureCenter);
                        if (center != null) {
                            missingId = R.id.tvContent;
                            TextViewExt tvContent = (TextViewExt) ViewFinder.findChildViewById(root, R.id.tvContent);
                            if (tvContent != null) {
                                // ivArrow goes into the same HelpBinding slot that the pressure
                                // block uses for its ivCode image.
                                binding = new HelpBinding((RelativeLayout) root, ivIcon, tvTitle, ivArrow, llHeader, center, tvContent, 7);
                                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                addView(binding.getRoot(), layoutParams);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The speed text comes from wind.getSpeed(). The arrow rotates clockwise about its pivot,
     * which defaults to the view centre, by Direction.Degrees; for example, 90 turns it a quarter
     * turn. wind must not be null.
     */
    public void setContent(WeatherManager.WeatherCurrent.Wind wind) {
        ((TextViewExt) binding.tvContent).setText(wind.getSpeed());

        ((ImageView) binding.ivArrow).setRotation(wind.Direction.Degrees);
    }
}
