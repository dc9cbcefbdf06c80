/*
 * Serves four kinds of search and settings lists from one untyped items list, with the kind fixed
 * by viewType at construction. Mode 0 shows autocomplete text rows and mode 1 shows contacts with
 * call and sms buttons. Mode 2 shows app tiles, and any other mode shows hidden-app tiles. Modes 2
 * and up add one extra add tile after the items. The mode sets the row count, the layout inflated
 * and how each row is bound, so items must hold the type that mode casts to: CharSequence,
 * ContactItem or App.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.LauncherSettings;
import app.settings.adapter.AppItemViewHolder;
import app.settings.adapter.HideAppViewHolder;
import app.ui.binding.ItemBinding;
import app.ui.binding.AppItemHolder;
import app.ui.callbacks.CallableTask;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.ContactItem;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;
import com.bo.ios.launcher.ui.view.widget.ContactThumbnail;
import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.view.TextViewExt;

import contacts.CategoryItemBinding;

import app.util.Interpolations;

import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;

import views.ViewFinder;

import java.util.ArrayList;

public final class SearchResultAdapter extends BaseAdapter {

    /**
     * Starts empty in every constructor, and rows read it by position.
     */
    public final ArrayList items;

    public final Context context;
    /**
     * SearchItemClickListener reads this as an AdapterListener. Only the CallableTask constructor
     * sets it, so after the int constructor it is null unless assigned later, and contact taps
     * then do nothing.
     */
    public Object host;
    /**
     * Mode selector: 0 is autocomplete, 1 is contacts, 2 is apps, and any other value is hidden
     * apps.
     */
    public final int viewType;

    /**
     * Builds a mode 0 autocomplete adapter with the given host.
     */
    public SearchResultAdapter(Context context, CallableTask callableTask) {
        super();
        this.viewType = 0;
        this.items = new ArrayList();
        this.context = context;
        this.host = callableTask;
    }

    /**
     * Modes 2 and above return one more than the list size for the trailing add tile: 3 apps give
     * 4 rows, and an empty list still gives 1.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size() + 1;
            default:
                return this.items.size() + 1;
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Each branch casts the holder to the type that onCreateViewHolder made for the same mode,
        // which works because viewType is final.
        switch (this.viewType) {
            case 0:
                SearchAutocompleteHolder searchAutocompleteHolder = (SearchAutocompleteHolder) baseViewHolder;
                // Mode 0 items must be CharSequence, or this cast fails.
                searchAutocompleteHolder.binding.text.setText((CharSequence) this.items.get(position));
                // The last row hides its divider.
                if (position == this.items.size() - 1) {
                    searchAutocompleteHolder.binding.line.setVisibility(View.GONE);
                } else {
                    searchAutocompleteHolder.binding.line.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                ContactItemHolder contactItemHolder = (ContactItemHolder) baseViewHolder;
                ContactItem contactItem = (ContactItem) this.items.get(position);
                ((TextViewExt) contactItemHolder.binding.displayName).setText(contactItem.getDisplayName());
                CategoryItemBinding categoryItemBinding = contactItemHolder.binding;
                ((ContactThumbnail) categoryItemBinding.thumbnail).setData(contactItem);
                if (position == this.items.size() - 1) {
                    ((ViewLine) categoryItemBinding.line).setVisibility(View.GONE);
                } else {
                    ((ViewLine) categoryItemBinding.line).setVisibility(View.VISIBLE);
                }
                // The call and sms buttons are shown or hidden together, based on whether the
                // contact has a phone number; the explicit GONE resets reused rows.
                if (contactItem.hasPhoneNumber()) {
                    ((ImageView) categoryItemBinding.phoneCall).setVisibility(View.VISIBLE);
                    ((ImageView) categoryItemBinding.sms).setVisibility(View.VISIBLE);
                    return;
                }
                ((ImageView) categoryItemBinding.phoneCall).setVisibility(View.GONE);
                ((ImageView) categoryItemBinding.sms).setVisibility(View.GONE);
                return;
            case 2:
                AppItemViewHolder appItemViewHolder = (AppItemViewHolder) baseViewHolder;
                // position == items.size() is the extra row from getItemCount. It hides the badge,
                // shows an add icon (white in dark mode, black in light) and clears the label so
                // no earlier app name remains.
                if (position == this.items.size()) {
                    appItemViewHolder.binding.badgeView.setVisibility(View.GONE);
                    if (LauncherSettings.getInstance().isDarkMode()) {
                        appItemViewHolder.binding.appItem.setIcon(this.context.getDrawable(R.drawable.ic_baseline_add_circle_outline_24_white));
                    } else {
                        appItemViewHolder.binding.appItem.setIcon(this.context.getDrawable(R.drawable.ic_baseline_add_circle_outline_24_black));
                    }
                    appItemViewHolder.binding.appItem.setLabel("");
                    return;
                }
                // Real app rows restore the badge, which the add tile may have hidden on this
                // reused holder.
                appItemViewHolder.binding.badgeView.setVisibility(View.VISIBLE);
                App app = (App) this.items.get(position);
                appItemViewHolder.binding.appItem.setIcon(app.getIconApp(true));
                appItemViewHolder.binding.appItem.setLabel(app.getLabel());
                return;
            default:
                // Any viewType other than 0, 1 and 2 lands here and expects a HideAppViewHolder,
                // matching the default branch of onCreateViewHolder.
                HideAppViewHolder hideAppViewHolder = (HideAppViewHolder) baseViewHolder;
                if (position == this.items.size()) {
                    hideAppViewHolder.binding.badgeView.setVisibility(View.GONE);
                    if (LauncherSettings.getInstance().isDarkMode()) {
                        hideAppViewHolder.binding.appItem.setIcon(this.context.getDrawable(R.drawable.ic_baseline_add_circle_outline_24_white));
                    } else {
                        hideAppViewHolder.binding.appItem.setIcon(this.context.getDrawable(R.drawable.ic_baseline_add_circle_outline_24_black));
                    }
                    hideAppViewHolder.binding.appItem.setLabel("");
                    return;
                }
                hideAppViewHolder.binding.badgeView.setVisibility(View.VISIBLE);
                App hiddenApp = (App) this.items.get(position);
                hideAppViewHolder.binding.appItem.setIcon(hiddenApp.getIconApp(true));
                hideAppViewHolder.binding.appItem.setLabel(hiddenApp.getLabel());
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int type) {
        // The layout follows this.viewType and ignores the type argument, so every row of one
        // adapter uses the same layout.
        switch (this.viewType) {
            case 0:
                View autocompleteView = Interpolations.inflate(recyclerView, R.layout.view_sh_item_autocomplete, recyclerView, false);
                // Each missingId variable is set to the next ID before that lookup, so the
                // exception names the first child view that was not found.
                int autocompleteMissingId = R.id.ivIcon;
                ImageView iconView = (ImageView) ViewFinder.findViewById(autocompleteView, R.id.ivIcon);
                if (iconView != null) {
                    autocompleteMissingId = R.id.line;
                    ViewLine autocompleteLine = (ViewLine) ViewFinder.findViewById(autocompleteView, R.id.line);
                    if (autocompleteLine != null) {
                        autocompleteMissingId = R.id.tvQ;
                        TextViewExt queryView = (TextViewExt) ViewFinder.findViewById(autocompleteView, R.id.tvQ);
                        if (queryView != null) {
                            ItemBinding itemBinding = new ItemBinding((RelativeLayout) autocompleteView, iconView, autocompleteLine, queryView, 3);
                            return new SearchAutocompleteHolder(this, itemBinding);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(autocompleteView.getResources().getResourceName(autocompleteMissingId)));
            // Contact rows need five child views, checked in this order: call icon, sms icon,
            // line, thumbnail and name.
            case 1:
                View contactView = Interpolations.inflate(recyclerView, R.layout.view_sh_item_contact, recyclerView, false);
                int contactMissingId = R.id.ivPhoneCall;
                ImageView phoneCallView = (ImageView) ViewFinder.findViewById(contactView, R.id.ivPhoneCall);
                if (phoneCallView != null) {
                    contactMissingId = R.id.ivSms;
                    ImageView smsView = (ImageView) ViewFinder.findViewById(contactView, R.id.ivSms);
                    if (smsView != null) {
                        contactMissingId = R.id.line;
                        ViewLine contactLine = (ViewLine) ViewFinder.findViewById(contactView, R.id.line);
                        if (contactLine != null) {
                            contactMissingId = R.id.thumbnail;
                            ContactThumbnail contactThumbnail = (ContactThumbnail) ViewFinder.findViewById(contactView, R.id.thumbnail);
                            if (contactThumbnail != null) {
                                contactMissingId = R.id.tvDisplayName;
                                TextViewExt displayNameView = (TextViewExt) ViewFinder.findViewById(contactView, R.id.tvDisplayName);
                                if (displayNameView != null) {
                                    CategoryItemBinding categoryItemBinding = new CategoryItemBinding((RelativeLayout) contactView, phoneCallView, smsView, contactLine, contactThumbnail, displayNameView, 5);
                                    return new ContactItemHolder(this, categoryItemBinding);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(contactView.getResources().getResourceName(contactMissingId)));
            case 2:
                // App tiles need the tile view and a remove icon.
                View appView = Interpolations.inflate(recyclerView, R.layout.item_activity_settings_al_child, recyclerView, false);
                int appMissingId = R.id.appItemViewLite;
                AppItemViewLite appItemViewLite = (AppItemViewLite) ViewFinder.findViewById(appView, R.id.appItemViewLite);
                if (appItemViewLite != null) {
                    appMissingId = R.id.ivRemove;
                    ImageView removeView = (ImageView) ViewFinder.findViewById(appView, R.id.ivRemove);
                    if (removeView != null) {
                        // This AppItemHolder is the app.ui.binding class, not the app.home holder.
                        // Mode 2 passes 0 as its last argument, and the hidden-app branch passes
                        // 1.
                        AppItemHolder appBinding = new AppItemHolder((RelativeLayout) appView, appItemViewLite, removeView, 0);
                        return new AppItemViewHolder(this, appBinding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(appView.getResources().getResourceName(appMissingId)));
            default:
                View hiddenAppView = Interpolations.inflate(recyclerView, R.layout.item_activity_settings_hide_app, recyclerView, false);
                int hiddenAppMissingId = R.id.appItemViewLite;
                AppItemViewLite hiddenAppItemView = (AppItemViewLite) ViewFinder.findViewById(hiddenAppView, R.id.appItemViewLite);
                if (hiddenAppItemView != null) {
                    hiddenAppMissingId = R.id.ivRemove;
                    ImageView hiddenRemoveView = (ImageView) ViewFinder.findViewById(hiddenAppView, R.id.ivRemove);
                    if (hiddenRemoveView != null) {
                        AppItemHolder hiddenAppBinding = new AppItemHolder((RelativeLayout) hiddenAppView, hiddenAppItemView, hiddenRemoveView, 1);
                        return new HideAppViewHolder(this, hiddenAppBinding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(hiddenAppView.getResources().getResourceName(hiddenAppMissingId)));
        }
    }

    /**
     * Builds an adapter for the given mode with an empty list and the context, leaving host null.
     * Values other than 0, 1 and 2 give the hidden-app behaviour.
     */
    public SearchResultAdapter(Context context, int viewType) {
        super();
        this.viewType = viewType;
        switch (viewType) {
            case 2:
                this.items = new ArrayList();
                this.context = context;
                return;
            case 3:
                this.items = new ArrayList();
                this.context = context;
                return;
            default:
                this.items = new ArrayList();
                this.context = context;
                return;
        }
    }
}
