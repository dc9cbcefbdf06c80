/*
 * Builds a clickable row by inflating a layout with an icon and a title, wrapping both in an
 * ItemViewHolder and adding its container as this frame's child. If either child view is absent
 * from the layout, construction throws instead of producing a half-built row.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.click.ActionClickListener;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;

import views.ViewFinder;

import app.ui.binding.ItemViewHolder;

public class RequestDefault extends FrameLayout {

    public final ItemViewHolder binding;

    public RequestDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View views = inflater.inflate(R.layout.view_request_default, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.requestDefault_ivIcon;
        // Lookups run in order and missingId is advanced just before each one, so the exception
        // names the first view that was not found.
        ImageView icon = (ImageView) ViewFinder.findChildViewById(views, R.id.requestDefault_ivIcon);
        if (icon != null) {
            missingId = R.id.tvTitle;
            TextViewExt titleView = (TextViewExt) ViewFinder.findChildViewById(views, R.id.tvTitle);
            if (titleView != null) {
                binding = new ItemViewHolder((RelativeLayout) views, icon, titleView, 2);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                addView(binding.container, params);
                setOnClickListener(new ActionClickListener(28, this));
                return;
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // id.
        String resourceName = views.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
