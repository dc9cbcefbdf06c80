/*
 * Shows a contact as either its photo, loaded by Glide from the thumbnail URI, or the upper-cased
 * first character of its display name when there is no URI. The constructor inflates the thumbnail
 * layout and wraps its image and text views in a binding; setData then fills one and blanks the
 * other.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.ContactItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.home.base.view.TextViewExt;

import app.task.CategoryItemBinding;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import views.ViewFinder;

/**
 * Contact thumbnail: photo of the contact or first letter of its name
 */
public class ContactThumbnail extends FrameLayout {

    /**
     * Binding view
     */
    public final CategoryItemBinding binding;

    /**
     * Constructor
     *
     * @param context to get resources
     */
    public ContactThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_sh_contact_thumbnail, null, false);
        // Every child view of the layout is required
        int missingId = R.id.ivThumbnail;
        // missingId names ivThumbnail until that view is found, then tvThumbnail, so the exception
        // reports the first absent view.
        ImageView thumbnail = (ImageView) ViewFinder.findChildView(view, R.id.ivThumbnail);
        if (thumbnail != null) {
            missingId = R.id.tvThumbnail;
            TextViewExt initial = (TextViewExt) ViewFinder.findChildView(view, R.id.tvThumbnail);
            if (initial != null) {
                binding = new CategoryItemBinding((FrameLayout) view, thumbnail, initial, 20);
                // The inflated root had no parent, so these params make it fill the thumbnail.
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView((FrameLayout) binding.root, lp);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Set info for contact
     *
     * @param contactItem data set
     */
    public void setData(ContactItem contactItem) {
        // isEmpty treats both null and an empty URI as no photo. In that case the image is cleared
        // and the first character of the display name is shown, so the name must be non-empty,
        // since charAt(0) throws on an empty string.
        if (!TextUtils.isEmpty(contactItem.getThumbnailUri())) {
            RequestManager requestManager = Glide.with(getContext());
            // CENTER_INSIDE downsampling decodes the photo no larger than needed to fit inside the
            // target view.
            RequestOptions options = new RequestOptions().downsample(DownsampleStrategy.CENTER_INSIDE);
            // Options are applied while holding the manager's lock
            synchronized (requestManager) {
                // These become the manager's default options, so they also apply to later requests
                // made through the same manager.
                requestManager.setDefaultRequestOptions(options);
            }
            // The initial text is cleared after the load starts, so a reused thumbnail does not
            // keep an old letter alongside the photo.
            requestManager.as(Drawable.class)
                    .load(contactItem.getThumbnailUri())
                    .into((ImageView) binding.icon);
            ((TextViewExt) binding.title).setText("");
        } else {
            ((ImageView) binding.icon).setImageDrawable(null);
            ((TextViewExt) binding.title).setText(String.valueOf(contactItem.getDisplayName().charAt(0)).toUpperCase());
        }
    }
}
