/*
 * Compound view that inflates the weather_block_normal layout and looks up five child views in it.
 * It wraps them in a CategoryItemBinding and adds the layout's root so that it fills this frame.
 * Styled attributes read before inflation supply an icon, a title and an optional content text
 * size, which are applied to the bound views once binding succeeds. After construction, callers
 * change the body text through setContent and setStatus. If a required child is absent,
 * construction throws a NullPointerException that names the first missing id.
 */
package com.bo.ios.launcher.ui.view.widget.weather;

import app.ui.category.CategoryItemBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;

import styleable.Styleable;

import views.ViewFinder;

public class WeatherBlockNormal extends FrameLayout {

    public final CategoryItemBinding binding;

    public WeatherBlockNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The three attributes are copied into fields here, before inflation, because the
            // bound views they target do not exist yet.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.WEATHER_BLOCK_NORMAL);
            setAttributes(typedArray);
            // Recycling must come after setAttributes, since the array may not be read once it is
            // recycled.
            typedArray.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its root gets no parent layout params;
        // addView below supplies them.
        View root = inflater.inflate(R.layout.weather_block_normal, null, false);
        // Binds the children of the inflated layout; the id of the first missing one is reported
        int missingId = R.id.header_ivIcon;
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
                            // The cast assumes the layout's root element is a RelativeLayout; any
                            // other root type would fail here with a ClassCastException.
                            binding = new CategoryItemBinding((RelativeLayout) root, ivIcon, tvTitle, llHeader, tvContent, tvStatus, 6);
                            // The inflated root fills this frame in both directions.
                            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            addView(binding.getRoot(), layoutParams);

                            // When no icon attribute was given, icon is still null, so this clears
                            // the image.
                            binding.ivIcon.setImageDrawable(icon);
                            binding.tvTitle.setText(text);
                            // textSize is already in pixels because getDimension converts it,
                            // hence COMPLEX_UNIT_PX; for example, 14dp at density 2 arrives as 28.
                            // A value of 0 keeps the size set in the layout.
                            if(textSize > 0){
                                binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            }
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name of the id, which makes the
        // message readable.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public Drawable icon = null;

    public String text = "";

    /**
     * 0 means "not set" and leaves the layout's text size on tvContent untouched.
     */
    public float textSize = 0;

    /**
     * Indices are positions in Styleable.WEATHER_BLOCK_NORMAL: 0 is the content text size, 1 the
     * icon and 2 the title. Each one is read only when present, so the field defaults survive
     * absent attributes.
     */
    private void setAttributes(TypedArray typedArray) {
        if (typedArray.hasValue(1)) {
            icon = typedArray.getDrawable(1);
        }
        if (typedArray.hasValue(2)) {
            text = typedArray.getString(2);
        }
        if (typedArray.hasValue(0)){
            textSize = typedArray.getDimension(0,0f);
        }
    }

    /**
     * binding is non-null here, because the constructor either assigns it or throws.
     */
    public void setContent(String content){
        binding.tvContent.setText(content);
    }

    public void setStatus(String status) {
        binding.tvStatus.setText(status);
    }
}
