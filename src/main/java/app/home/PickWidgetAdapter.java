/*
 * Backs two different lists, chosen by the constructor and fixed in mode. Built with an
 * AdapterListener, mode 0 shows an optional header row of four widget shortcuts above
 * PickWidgetItem rows, and context holds the four widget groups that the header's
 * PickWidgetClickListener hands to listener. Built with a Home, mode 1 shows CharSequence entries
 * as contact rows, and context is the Home used for colours. Callers fill the shared items list,
 * and headerHidden removes the header in mode 0 and switches the row icon between phone and
 * message in mode 1.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.LauncherSettings;
import app.settings.WidgetSize;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.PickWidgetItem;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ui.binding.ItemViewHolder;
import compat.ColorCompat;
import app.util.Interpolations;
import callbacks.AdapterListener;
import java.util.ArrayList;

import app.layout.LayoutBinding;
import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;

import views.ViewFinder;

public final class PickWidgetAdapter extends BaseAdapter {
    /**
     * 0 for the widget picker, 1 for the contact list; every adapter method branches on it.
     */
    public final int mode;
    /**
     * Typed Object; it holds the AdapterListener in mode 0 and stays null in mode 1.
     */
    public Object listener;
    public boolean headerHidden = false;
    /**
     * Holds PickWidgetItem entries in mode 0 and CharSequence entries in mode 1; the casts in
     * onBindViewHolder require that.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * An ArrayList of PickWidgetItem in mode 0, a Home in mode 1; PickWidgetClickListener and the
     * dark-mode colour lookup cast it accordingly.
     */
    public final Object context;


    public PickWidgetAdapter(AdapterListener listener) {
        this.mode = 0;
        this.context = new ArrayList<PickWidgetItem>();
        this.listener = listener;

        ((ArrayList) this.context).clear();

        // Group order fixes the indexes PickWidgetClickListener uses: 0 weather, 1 photo, 2 clock,
        // 3 battery. Each group is built from one WidgetSize and then given its list of sizes,
        // three for weather and four for clock.
        PickWidgetItem it1 = new PickWidgetItem(WidgetSize.Weather22);
        it1.getListWgcs().add(WidgetSize.Weather22);
        it1.getListWgcs().add(WidgetSize.Weather42);
        it1.getListWgcs().add(WidgetSize.Weather44);
        ((ArrayList) this.context).add(it1);

        PickWidgetItem it2 = new PickWidgetItem(WidgetSize.Photo);
        it2.getListWgcs().add(WidgetSize.Photo);
        ((ArrayList) this.context).add(it2);

        PickWidgetItem it3 = new PickWidgetItem(WidgetSize.ClockCurrent);
        it3.getListWgcs().add(WidgetSize.ClockCity22);
        it3.getListWgcs().add(WidgetSize.ClockWorld22);
        it3.getListWgcs().add(WidgetSize.ClockWorld42);
        it3.getListWgcs().add(WidgetSize.ClockCurrent);
        ((ArrayList) this.context).add(it3);

        PickWidgetItem it4 = new PickWidgetItem(WidgetSize.Battery22);
        it4.getListWgcs().add(WidgetSize.Battery22);
        ((ArrayList) this.context).add(it4);
    }

    /**
     * Leaves items empty and listener null; callers fill items with the text to show.
     */
    public PickWidgetAdapter(Home home) {
        this.mode = 1;
        this.context = home;
    }

    @Override
    public int getItemCount() {
        // In mode 0 the header adds one row unless hidden, e.g. 5 items give 6 rows; mode 1 counts
        // items only.
        return mode == 0 ? items.size() + (headerHidden ? 0 : 1) : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Mode 0 returns type 0 only for position 0 while the header is shown and type 1
        // otherwise; mode 1 always returns 0, which onCreateViewHolder does not consult there.
        return mode == 0? headerHidden || position != 0 ? 1 : 0 : 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (mode){
            case 0:
                // The header has nothing to bind; its clicks are wired in PickWidgetHeaderHolder.
                if (getItemViewType(position) != 0) {
                    PickWidgetItemHolder pickWidgetItemHolder = (PickWidgetItemHolder) holder;
                    // Shifts past the header: with it shown, position 3 reads items[2]; with it
                    // hidden, position 3 reads items[3].
                    int newPosition = position - (headerHidden ? 0 : 1);
                    PickWidgetItem item = (PickWidgetItem) items.get(newPosition);

                    ((ImageView) pickWidgetItemHolder.binding.image).setImageDrawable(item.getIcon());
                    ((TextViewExt) pickWidgetItemHolder.binding.trailing).setText(item.getLabel());

                    // The separator line is hidden on the last item only and set visible
                    // otherwise, since recycled rows may arrive with it hidden.
                    if (newPosition == items.size() - 1) ((ViewLine) pickWidgetItemHolder.binding.extra).setVisibility(android.view.View.GONE);
                    else ((ViewLine) pickWidgetItemHolder.binding.extra).setVisibility(android.view.View.VISIBLE);
                }
                break;
            default:
                ContactViewHolder contactViewHolder = (ContactViewHolder) holder;

                contactViewHolder.binding.labelView.setText((CharSequence) items.get(position));

                // Here headerHidden picks the phone icon when true and the message icon when
                // false.
                if (headerHidden) {
                    contactViewHolder.binding.iconView
                            .setImageResource(R.drawable.search_home_contact_ic_phone_24_black);
                } else {
                    contactViewHolder.binding.iconView
                            .setImageResource(R.drawable.search_home_contact_ic_sms_24_black);
                }

                // Dark mode tints the icon with the dark text colour, read through the Home held
                // in context.
                if (LauncherSettings.getInstance().isDarkMode()) {
                    int color = ColorCompat.getColor((Context)   this.context, R.color.Dark_TextColor);
                    contactViewHolder.binding.iconView.setColorFilter(color);
                }
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // missingId tracks the next id looked up in the item and contact layouts, so the exception
        // names the first absent view; the header uses its own headerMissingId.
        int missingId = R.id.ivIcon;
        switch (mode){
            case 0:
                // Both arms of this branch return or throw, so control never falls into the
                // default case.
                if (viewType == 0) {
                    View headerView = Interpolations.inflate(parent, R.layout.item_header_activity_pick_widget, parent, false);
                    int headerMissingId = R.id.ivPhotos;
                    RoundedImageView ivPhotos = (RoundedImageView) ViewFinder.findView(headerView, R.id.ivPhotos);
                    if (ivPhotos != null) {
                        headerMissingId = R.id.ivWeather;
                        ImageView ivWeather = (ImageView) ViewFinder.findView(headerView, R.id.ivWeather);
                        if (ivWeather != null) {
                            headerMissingId = R.id.llBattery;
                            LinearLayout llBattery = (LinearLayout) ViewFinder.findView(headerView, R.id.llBattery);
                            if (llBattery != null) {
                                headerMissingId = R.id.llClock;
                                LinearLayout llClock = (LinearLayout) ViewFinder.findView(headerView, R.id.llClock);
                                if (llClock != null) {
                                    LinearLayout headerRoot = (LinearLayout) headerView;
                                    // the last argument selects the layout kind of the shared binding class
                                    LayoutBinding binding = new LayoutBinding(headerRoot, ivPhotos, ivWeather, llBattery, llClock, 10);
                                    return new PickWidgetHeaderHolder(this, binding);
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerMissingId));
                    throw new NullPointerException(message);
                } else {
                    View itemView = Interpolations.inflate(parent, R.layout.item_activity_pick_widget, parent, false);
                    ImageView ivIcon = (ImageView) ViewFinder.findView(itemView, R.id.ivIcon);
                    if (ivIcon != null) {
                        missingId = R.id.line0;
                        ViewLine line = (ViewLine) ViewFinder.findView(itemView, R.id.line0);
                        if (line != null) {
                            RelativeLayout itemRoot = (RelativeLayout) itemView;
                            missingId = R.id.tvLabel;
                            TextViewExt tvLabel = (TextViewExt) ViewFinder.findView(itemView, R.id.tvLabel);
                            if (tvLabel != null) {
                                LayoutBinding binding = new LayoutBinding(itemRoot, ivIcon, line, itemRoot, tvLabel, 6);
                                return new PickWidgetItemHolder(this, binding);
                            }
                        }
                    }
                    String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
            default:
                View contactView = Interpolations.inflate(parent, R.layout.popup_contact_item, parent, false);
                ImageView ivIcon = (ImageView) ViewFinder.findView(contactView, R.id.ivIcon);
                if (ivIcon != null) {
                    missingId = R.id.tvPhoneNumber;
                    TextViewExt tvPhoneNumber = (TextViewExt) ViewFinder.findView(contactView, R.id.tvPhoneNumber);
                    if (tvPhoneNumber != null) {
                        RelativeLayout contactRoot = (RelativeLayout) contactView;
                        // The contact binding takes the root as container, plus the icon and the
                        // phone-number text.
                        ItemViewHolder binding = new ItemViewHolder(contactRoot, ivIcon, tvPhoneNumber, 1);
                        return new ContactViewHolder(this, binding);
                    }
                }
                String message = "Missing required view with ID: ".concat(contactView.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
        }
    }


}
