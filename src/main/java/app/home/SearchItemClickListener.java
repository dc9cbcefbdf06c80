/*
 * Handles taps on a contact search row and picks one of three actions by a code fixed at
 * construction: open the contact, send a message or dial. Each action first reads the holder's
 * current position and the adapter's host. If the position is outside the items list or the host
 * is null, the tap does nothing. An intent starts from the host's SearchHome context, with a
 * launch animation built from the tapped view, and only when some activity resolves it.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.launcher.util.LauncherUtils;

import com.bo.ios.launcher.model.ContactItem;
import com.bo.ios.launcher.ui.view.SearchHome;

import contacts.CategoryItemBinding;

import drag.DragHelper;

import callbacks.AdapterListener;

public final class SearchItemClickListener implements View.OnClickListener {

    /**
     * 0 opens the contact, 1 sends a message, and any other value dials.
     */
    public final int action;
    public final ContactItemHolder holder;

    public final CategoryItemBinding binding;

    public SearchItemClickListener(ContactItemHolder contactItemHolder, CategoryItemBinding categoryItemBinding, int action) {
        this.action = action;
        this.holder = contactItemHolder;
        this.binding = categoryItemBinding;
    }

    @Override
    public final void onClick(View view) {
        AdapterListener adapterListener;
        switch (this.action) {
            case 0:
                ContactItemHolder contactItemHolder = this.holder;
                // A negative position, or one at or past items.size(), ends the tap here, so get()
                // is never called with a bad index.
                if (contactItemHolder.getPosition() >= 0 && contactItemHolder.adapter.items.size() > contactItemHolder.getPosition() && (adapterListener = (AdapterListener) contactItemHolder.adapter.host) != null) {
                    RelativeLayout root = this.binding.getRoot();
                    ContactItem contactItem = (ContactItem) contactItemHolder.adapter.items.get(contactItemHolder.getPosition());
                    // A contact without a URI has nothing to open, so the tap is dropped.
                    if (contactItem.getUri() != null) {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", contactItem.getUri());
                        // resolveActivity guards startActivity, which throws when no app handles
                        // the intent; an unresolved intent is skipped without notice.
                        if (viewIntent.resolveActivity(((SearchHome) adapterListener.searchHome).getContext().getPackageManager()) != null) {
                            ((SearchHome) adapterListener.searchHome).getContext().startActivity(viewIntent, LauncherUtils.getLaunchAnimationBundle(root));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ContactItemHolder smsHolder = this.holder;
                if (smsHolder.getPosition() >= 0 && smsHolder.adapter.items.size() > smsHolder.getPosition() && (adapterListener = (AdapterListener) smsHolder.adapter.host) != null) {
                    ImageView smsButton = (ImageView) this.binding.sms;
                    ContactItem smsContact = (ContactItem) smsHolder.adapter.items.get(smsHolder.getPosition());
                    // With no numbers nothing happens. With one number, an sms: URI goes straight
                    // to messaging. With two or more, DragHelper shows a chooser anchored to the
                    // sms icon and is passed false.
                    if (smsContact.getPhoneNumbers().size() > 0) {
                        if (smsContact.getPhoneNumbers().size() != 1) {
                            DragHelper.showPhoneChooser(smsButton, smsContact, false);
                            return;
                        }
                        Intent smsIntent = new Intent("android.intent.action.VIEW", Uri.fromParts("sms", (String) smsContact.getPhoneNumbers().get(0), null));
                        if (smsIntent.resolveActivity(((SearchHome) adapterListener.searchHome).getContext().getPackageManager()) != null) {
                            ((SearchHome) adapterListener.searchHome).getContext().startActivity(smsIntent, LauncherUtils.getLaunchAnimationBundle(smsButton));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ContactItemHolder callHolder = this.holder;
                if (callHolder.getPosition() >= 0 && callHolder.adapter.items.size() > callHolder.getPosition() && (adapterListener = (AdapterListener) callHolder.adapter.host) != null) {
                    ImageView callButton = (ImageView) this.binding.phoneCall;
                    ContactItem callContact = (ContactItem) callHolder.adapter.items.get(callHolder.getPosition());
                    if (callContact.getPhoneNumbers().size() > 0) {
                        // This follows the message path, except that the chooser is passed true
                        // and a single number opens the dialer with a tel: URI. DIAL only fills in
                        // the number and does not place the call.
                        if (callContact.getPhoneNumbers().size() != 1) {
                            DragHelper.showPhoneChooser(callButton, callContact, true);
                            return;
                        }
                        Intent dialIntent = new Intent("android.intent.action.DIAL");
                        dialIntent.setData(Uri.parse("tel:" + (String) callContact.getPhoneNumbers().get(0)));
                        if (dialIntent.resolveActivity(((SearchHome) adapterListener.searchHome).getContext().getPackageManager()) != null) {
                            ((SearchHome) adapterListener.searchHome).getContext().startActivity(dialIntent, LauncherUtils.getLaunchAnimationBundle(callButton));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
