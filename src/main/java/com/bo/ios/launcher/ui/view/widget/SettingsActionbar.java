/*
 * Settings header bar with a back control and a title, sized to 62 dp. Its text comes from XML
 * attributes read in the constructor before the layout is inflated, so title and backText are
 * ready when the views are filled. Clicks on the back area go to an ActionClickListener built with
 * this bar, and the bar also holds a SettingsChildActionbarListener field for callers to set.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.click.ActionClickListener;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;

import bindings.AppItemBinding;

import app.grid.SettingsChildActionbarListener;

import styleable.Styleable;

import views.ViewFinder;

import logging.Logger2;

public class SettingsActionbar extends FrameLayout {

    public final AppItemBinding binding;
    /**
     * These hold the XML values only; after construction setTitle changes the view but not these
     * fields.
     */
    public String title = "";
    public String backText = "";
    public SettingsChildActionbarListener childActionbarListener;

    public SettingsActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleable.SettingsActionbar);
            setAttributes(attributes);
            attributes.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View views = inflater.inflate(R.layout.view_settings_actionbar, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.llBack;
        LinearLayout backLayout = (LinearLayout) ViewFinder.findChildViewById(views, R.id.llBack);
        if (backLayout != null) {
            missingId = R.id.tvBack;
            TextViewExt backView = (TextViewExt) ViewFinder.findChildViewById(views, R.id.tvBack);
            if (backView != null) {
                missingId = R.id.tvTitle;
                TextViewExt titleView = (TextViewExt) ViewFinder.findChildViewById(views, R.id.tvTitle);
                if (titleView != null) {
                    binding = new AppItemBinding((RelativeLayout) views, backLayout, backView, titleView, 17);
                    // Height is fixed at 62 dp converted to pixels, while the width fills the
                    // parent.
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Logger2.dpToPx(getContext(), 62));
                    addView(binding.container, params);
                    binding.title.setText(title);
                    binding.tvBack.setText(backText);
                    binding.llBack.setOnClickListener(new ActionClickListener(29, this));
                    return;
                }
            }
        }
        String resourceName = views.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setAttributes(final TypedArray typedArray) {
        // Index 1 is the title and index 0 the back label; without a back label the bar falls back
        // to the settings string, while a missing title leaves it empty.
        if (typedArray.hasValue(1)) {
            title = typedArray.getString(1);
        }
        if (typedArray.hasValue(0)) {
            backText = typedArray.getString(0);
        } else {
            backText = getResources().getString(R.string.settings);
        }
    }

    public void setSettingsChildActionbarListener(final SettingsChildActionbarListener childActionbarListener) {
        this.childActionbarListener = childActionbarListener;
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    /**
     * Uses the int overload of setText; only the view changes, not the title field.
     */
    public void setTitle(int title) {
        binding.title.setText(title);
    }
}
