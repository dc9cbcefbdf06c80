/*
 * Serves six kinds of rows from one adapter class, picked by the type fixed at construction: 0
 * clock city strings, 1 App Library categories, 2 icon packs, 3 icon pack entries for single apps,
 * 4 languages, and 5, set by the list constructor, history entries. getItemCount,
 * onCreateViewHolder, onBindViewHolder and moveItem each switch on that type, so the holder built,
 * the class cast from items and the reorder rule always match. The owner object is set by callers
 * and read during drags: ActionTouchListener takes the ItemTouchHelper from it, and moveItem saves
 * the clock order through it. DragCallback calls moveItem on each move step for types 0 and 1.
 */
package ui.list.adapters;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.text.n_2;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.LauncherSettings;
import app.settings.adapter.CategoryViewHolder;
import app.settings.adapter.IconPackViewHolder;
import app.settings.adapter.LiteAppItemViewHolder;
import app.settings.adapter.LiteAppViewHolder;
import app.ui.binding.ItemBinding;

import app.ui.category.CategoryItemBinding;

import app.binding.AppItemViewBinding;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.IconPackManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.model.settings.IPItemExtended;
import com.bo.ios.launcher.model.settings.IconPackItem;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockActivity;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;
import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.manager.BaseSettings;
import com.home.base.view.TextViewExt;

import core.AppContext;

import history.HistoryClickListener;
import history.HistoryEntry;
import history.HistoryLongClickListener;
import history.HistoryViewHolder;

import app.ui.items.AppItemBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tasks.TaskRunner;

import app.util.Interpolations;

import views.ViewFinder;


public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Fixed for the adapter's life. Values 0 to 4 come from the int constructor and 5 from the
     * list constructor, and any value other than 0 to 4 takes the history branches.
     */
    public final int type;

    /**
     * Must hold only the element class the type expects (String, CategoryItem, IconPackItem,
     * IPItemExtended, Locale or HistoryEntry). A wrong element fails with ClassCastException only
     * when its row is bound.
     */
    public final List items;

    /**
     * Stays null until a caller assigns it. While it is null, a drag handle press starts no drag
     * and type 0 moves are not saved. For type 0 it must be an AppItemViewBinding and for type 1
     * an l3_2, and the list constructor stores a Function1 here.
     */
    public Object owner;

    /**
     * Starts with an empty list, which callers fill through getItems() before notifying the
     * adapter.
     */
    public MultiTypeAdapter(int i) {
        this.type = i;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // Each branch returns the same count, and both constructors store an ArrayList, so the
        // casts hold.
        switch (this.type) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            case 4:
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        int i3;
        switch (this.type) {
            case 0:
                WgcClockViewHolder wgcClockViewHolder = (WgcClockViewHolder) baseViewHolder;
                // Each clock entry is two parts joined by "__", so "Paris__France" shows as "Paris
                // - France". An entry with no "__" throws ArrayIndexOutOfBoundsException, and any
                // parts after the second are dropped.
                String[] strArrSplit = ((String) ((ArrayList) this.items).get(i)).split("__");
                wgcClockViewHolder.binding.fullNameView.setText(strArrSplit[0] + " - " + strArrSplit[1]);
                break;
            case 1:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) baseViewHolder;
                CategoryItem categoryItem = (CategoryItem) ((ArrayList) this.items).get(i);
                ((TextViewExt) categoryViewHolder.binding.nameView).setText(categoryItem.getName());
                CategoryItemBinding categoryItemBinding = categoryViewHolder.binding;
                // State 1 counts as visible and clears any tint. Every other state shows the
                // hidden icon, tinted white (-1 is 0xFFFFFFFF) only in dark mode.
                if (categoryItem.getState() == 1) {
                    ((ImageView) categoryItemBinding.visibleView).clearColorFilter();
                    ((ImageView) categoryItemBinding.visibleView).setImageResource(R.drawable.settings_al_ic_visible_24);
                } else {
                    if (LauncherSettings.getInstance().isDarkMode()) {
                        ((ImageView) categoryItemBinding.visibleView).setColorFilter(-1);
                    }
                    ((ImageView) categoryItemBinding.visibleView).setImageResource(R.drawable.settings_al_ic_invisible_24);
                }
                // The separator is hidden under the last row only and shown on every other row.
                // Types 2 and 4 use the same rule.
                if (i == ((ArrayList) this.items).size() - 1) {
                    ((ViewLine) categoryItemBinding.lineView).setVisibility(View.GONE);
                } else {
                    ((ViewLine) categoryItemBinding.lineView).setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                LiteAppViewHolder liteAppViewHolder = (LiteAppViewHolder) baseViewHolder;
                IconPackItem iconPackItem = (IconPackItem) ((ArrayList) this.items).get(i);
                ((TextViewExt) liteAppViewHolder.binding.fourthView).setText(iconPackItem.getLabel());
                AppItemBinding appItemBinding = liteAppViewHolder.binding;
                ((ImageView) appItemBinding.secondView).setImageDrawable(iconPackItem.getIcon());
                // The check mark appears only on the pack whose package name equals the saved icon
                // pack package. Visibility is set in both branches so a reused row never keeps an
                // old mark.
                if (LauncherSettings.getInstance().getIconPackPackage().equals(iconPackItem.getPackageName())) {
                    ((ImageView) appItemBinding.firstView).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) appItemBinding.firstView).setVisibility(View.GONE);
                }
                if (i == ((ArrayList) this.items).size() - 1) {
                    ((ViewLine) appItemBinding.thirdView).setVisibility(View.GONE);
                } else {
                    ((ViewLine) appItemBinding.thirdView).setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                IconPackViewHolder iconPackViewHolder = (IconPackViewHolder) baseViewHolder;
                IPItemExtended iPItemExtended = (IPItemExtended) ((ArrayList) this.items).get(i);
                App app2 = iPItemExtended.getApp();
                ((AppItemViewLite) iconPackViewHolder.binding.secondView).setIcon(IconPackManager.get().getIconIP(app2.getIconAppDefault(false)));
                TaskRunner.execute(new n_2(2, this, iPItemExtended, iconPackViewHolder));
                AppItemBinding appItemBinding2 = iconPackViewHolder.binding;
                ((TextViewExt) appItemBinding2.fourthView).setText(app2.getLabel());
                // Roundness depends on whether a PNG named after the item's file name exists under
                // the app's files/icons/iconPacks folder. If it does, secondView is square and
                // firstView round; otherwise it is the reverse. Both views are set either way
                // because holders are reused.
                if (new File(AppContext.context.getFilesDir() + "/icons/iconPacks/" + iPItemExtended.getFileName() + ".png").exists()) {
                    ((AppItemViewLite) appItemBinding2.secondView).setRound(false);
                    ((AppItemViewLite) appItemBinding2.firstView).setRound(true);
                } else {
                    ((AppItemViewLite) appItemBinding2.secondView).setRound(true);
                    ((AppItemViewLite) appItemBinding2.firstView).setRound(false);
                }
                break;
            case 4:
                LiteAppItemViewHolder liteAppItemViewHolder = (LiteAppItemViewHolder) baseViewHolder;
                Locale locale = (Locale) ((ArrayList) this.items).get(i);
                ((TextViewExt) liteAppItemViewHolder.binding.fourthView).setText(locale.getDisplayLanguage(locale));
                AppItemBinding appItemBinding3 = liteAppItemViewHolder.binding;
                ((TextViewExt) appItemBinding3.thirdView).setText(locale.getDisplayLanguage(new Locale("en")));
                // Locale.equals compares language, country and variant, so a saved en_US locale
                // does not check the plain en row.
                if (locale.equals(BaseSettings.get().locale())) {
                    ((ImageView) appItemBinding3.firstView).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) appItemBinding3.firstView).setVisibility(View.GONE);
                }
                if (i == ((ArrayList) this.items).size() - 1) {
                    ((ViewLine) appItemBinding3.secondView).setVisibility(View.GONE);
                } else {
                    ((ViewLine) appItemBinding3.secondView).setVisibility(View.VISIBLE);
                }
                break;
            default:
                // The holder carries its own adapter, and multiTypeAdapter below is read from it.
                // For holders made in onCreateViewHolder, that is this adapter.
                final HistoryViewHolder historyViewHolder2 = (HistoryViewHolder) baseViewHolder;
                final HistoryEntry historyEntry = (HistoryEntry) this.items.get(i);
                // Throws if the list holds null at this position.
                Intrinsics.checkNotNullParameter(historyEntry, "historyElement");
                historyViewHolder2.titleView.setText(historyEntry.getTitle());
                historyViewHolder2.detailView.setText(historyEntry.getDetail());
                String time = historyEntry.getTime();
                final MultiTypeAdapter multiTypeAdapter = historyViewHolder2.adapter;
                final TextView textView = historyViewHolder2.timeView;
                // A missing time hides the label, and the header and divider steps below are
                // skipped for that row.
                if (time == null || time.length() == 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    // The time must be epoch milliseconds in decimal, or parseLong throws. The
                    // resolution is one day, so all entries on one day produce the same label
                    // text.
                    textView.setText(DateUtils.getRelativeTimeSpanString(Long.parseLong(historyEntry.getTime()), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
                    // Show the date header only on the first entry of each day
                    if (i > 0) {
                        // Visibility 0 is VISIBLE and 8 is GONE. The header shows when the
                        // previous entry has no time or a different day label. Only neighbours are
                        // compared, so [today, today, yesterday] shows headers on rows 0 and 2,
                        // while a day split by another day gets a second header.
                        int i4 = i - 1;
                        String time2 = ((HistoryEntry) multiTypeAdapter.items.get(i4)).getTime();
                        if (time2 == null || time2.length() == 0 || !Intrinsics.areEqual(DateUtils.getRelativeTimeSpanString(Long.parseLong(((HistoryEntry) multiTypeAdapter.items.get(i4)).getTime()), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE), textView.getText())) {
                            i3 = 0;
                        } else {
                            i3 = 8;
                        }
                        textView.setVisibility(i3);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                    }
                    // When the next entry has the same day label, the short divider shows.
                    // Otherwise, and on the last row, the full one shows. For [today, today,
                    // yesterday] the rows get short, full, full, and a next entry with no time
                    // forces full.
                    int i5 = i + 1;
                    int size = multiTypeAdapter.items.size();
                    final View view = historyViewHolder2.shortDivider;
                    final View view2 = historyViewHolder2.fullDivider;
                    if (i5 < size) {
                        String time3 = ((HistoryEntry) multiTypeAdapter.items.get(i5)).getTime();
                        if (time3 != null && time3.length() != 0 && Intrinsics.areEqual(DateUtils.getRelativeTimeSpanString(Long.parseLong(time3), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE), textView.getText())) {
                            view2.setVisibility(View.GONE);
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view2.setVisibility(View.VISIBLE);
                            view.setVisibility(View.GONE);
                        }
                    } else {
                        view2.setVisibility(View.VISIBLE);
                        view.setVisibility(View.GONE);
                    }
                }
                // Listeners are rebuilt on every bind so they refer to the entry now at this
                // position. Mode 0 goes with the title view and mode 1 with the detail view.
                historyViewHolder2.titleView.setOnClickListener(new HistoryClickListener(historyViewHolder2, historyEntry, multiTypeAdapter, 0));
                historyViewHolder2.detailView.setOnClickListener(new HistoryClickListener(historyViewHolder2, historyEntry, multiTypeAdapter, 1));
                historyViewHolder2.titleView.setOnLongClickListener(new HistoryLongClickListener(historyViewHolder2, historyEntry, 0));
                historyViewHolder2.detailView.setOnLongClickListener(new HistoryLongClickListener(historyViewHolder2, historyEntry, 1));
                break;
        }
    }

    /**
     * getItemViewType is not overridden, so the viewType argument is always the default 0 and the
     * layout depends on type alone.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        int i2;
        switch (this.type) {
            case 0:
                View viewInflate = Interpolations.inflate(recyclerView, R.layout.item_activity_edit_wgc_clock, recyclerView, false);
                // The id being looked up is stored in i3 before each find, so the exception below
                // names the first required view the layout lacks. Types 1 to 4 repeat this pattern
                // with their own variables.
                int i3 = R.id.ivDrag;
                ImageView imageView = (ImageView) ViewFinder.find(viewInflate, R.id.ivDrag);
                if (imageView != null) {
                    i3 = R.id.line;
                    ViewLine viewLine = (ViewLine) ViewFinder.find(viewInflate, R.id.line);
                    if (viewLine != null) {
                        i3 = R.id.tvFullName;
                        TextViewExt textViewExt = (TextViewExt) ViewFinder.find(viewInflate, R.id.tvFullName);
                        if (textViewExt != null) {
                            return new WgcClockViewHolder(this, new ItemBinding((RelativeLayout) viewInflate, imageView, viewLine, textViewExt, 0));
                        }
                    }
                }
                i2 = i3;
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
            case 1:
                View viewInflate2 = Interpolations.inflate(recyclerView, R.layout.item_activity_settings_al, recyclerView, false);
                int i4 = R.id.ivDrag;
                ImageView imageView2 = (ImageView) ViewFinder.find(viewInflate2, R.id.ivDrag);
                if (imageView2 != null) {
                    i4 = R.id.ivEdit;
                    ImageView imageView3 = (ImageView) ViewFinder.find(viewInflate2, R.id.ivEdit);
                    if (imageView3 != null) {
                        i4 = R.id.ivVisible;
                        ImageView imageView4 = (ImageView) ViewFinder.find(viewInflate2, R.id.ivVisible);
                        if (imageView4 != null) {
                            i4 = R.id.line;
                            ViewLine viewLine2 = (ViewLine) ViewFinder.find(viewInflate2, R.id.line);
                            if (viewLine2 != null) {
                                i4 = R.id.tvName;
                                TextViewExt textViewExt2 = (TextViewExt) ViewFinder.find(viewInflate2, R.id.tvName);
                                if (textViewExt2 != null) {
                                    return new CategoryViewHolder(this, new CategoryItemBinding((RelativeLayout) viewInflate2, imageView2, imageView3, imageView4, viewLine2, textViewExt2, 4));
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(i4)));
            case 2:
                View viewInflate3 = Interpolations.inflate(recyclerView, R.layout.item_activity_settings_icon_packs, recyclerView, false);
                int i5 = R.id.ivCheck;
                ImageView imageView5 = (ImageView) ViewFinder.find(viewInflate3, R.id.ivCheck);
                if (imageView5 != null) {
                    i5 = R.id.ivIcon;
                    ImageView imageView6 = (ImageView) ViewFinder.find(viewInflate3, R.id.ivIcon);
                    if (imageView6 != null) {
                        i5 = R.id.line;
                        ViewLine viewLine3 = (ViewLine) ViewFinder.find(viewInflate3, R.id.line);
                        if (viewLine3 != null) {
                            i5 = R.id.tvLabel;
                            TextViewExt textViewExt3 = (TextViewExt) ViewFinder.find(viewInflate3, R.id.tvLabel);
                            if (textViewExt3 != null) {
                                return new LiteAppViewHolder(this, new AppItemBinding((RelativeLayout) viewInflate3, imageView5, imageView6, viewLine3, textViewExt3, 7));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate3.getResources().getResourceName(i5)));
            case 3:
                View viewInflate4 = Interpolations.inflate(recyclerView, R.layout.item_activity_settings_icon_style, recyclerView, false);
                int i6 = R.id.aivlCustom;
                AppItemViewLite appItemViewLite = (AppItemViewLite) ViewFinder.find(viewInflate4, R.id.aivlCustom);
                if (appItemViewLite != null) {
                    i6 = R.id.aivlDefault;
                    AppItemViewLite appItemViewLite2 = (AppItemViewLite) ViewFinder.find(viewInflate4, R.id.aivlDefault);
                    if (appItemViewLite2 != null) {
                        i6 = R.id.llIcon;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(viewInflate4, R.id.llIcon);
                        if (linearLayout != null) {
                            i6 = R.id.tvLabel;
                            TextViewExt textViewExt4 = (TextViewExt) ViewFinder.find(viewInflate4, R.id.tvLabel);
                            if (textViewExt4 != null) {
                                return new IconPackViewHolder(this, new AppItemBinding((RelativeLayout) viewInflate4, appItemViewLite, appItemViewLite2, linearLayout, textViewExt4, 8));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate4.getResources().getResourceName(i6)));
            case 4:
                View viewInflate5 = Interpolations.inflate(recyclerView, R.layout.item_activity_settings_language, recyclerView, false);
                int i7 = R.id.ivCheck;
                ImageView imageView7 = (ImageView) ViewFinder.find(viewInflate5, R.id.ivCheck);
                if (imageView7 != null) {
                    i7 = R.id.line;
                    ViewLine viewLine4 = (ViewLine) ViewFinder.find(viewInflate5, R.id.line);
                    if (viewLine4 != null) {
                        i7 = R.id.tvDetail;
                        TextViewExt textViewExt5 = (TextViewExt) ViewFinder.find(viewInflate5, R.id.tvDetail);
                        if (textViewExt5 != null) {
                            i7 = R.id.tvTitle;
                            TextViewExt textViewExt6 = (TextViewExt) ViewFinder.find(viewInflate5, R.id.tvTitle);
                            if (textViewExt6 != null) {
                                return new LiteAppItemViewHolder(this, new AppItemBinding((RelativeLayout) viewInflate5, imageView7, viewLine4, textViewExt5, textViewExt6, 9));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate5.getResources().getResourceName(i7)));
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // History rows are inflated directly with LayoutInflater and left unattached so
                // RecyclerView can add them itself.
                View viewInflate6 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.history_item, recyclerView, false);
                Intrinsics.checkNotNull(viewInflate6);
                return new HistoryViewHolder(this, viewInflate6);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so callers that change it must notify the
     * adapter themselves. All branches are identical.
     */
    public final ArrayList getItems() {
        switch (this.type) {
            case 0:
                return (ArrayList) this.items;
            case 1:
                return (ArrayList) this.items;
            case 2:
                return (ArrayList) this.items;
            case 3:
                return (ArrayList) this.items;
            default:
                return (ArrayList) this.items;
        }
    }

    /**
     * Notifies the move and then swaps the two items. Each move step of a drag is a separate call,
     * so a long drag becomes a chain of swaps.
     */
    public final void moveItem(RecyclerView.ViewHolder baseViewHolder, RecyclerView.ViewHolder baseViewHolder2) {
        int i = this.type;
        MultiTypeAdapter adapterNotifier = this;
        switch (i) {
            case 0:
                adapterNotifier.notifyItemMoved(baseViewHolder.getAdapterPosition(), baseViewHolder2.getAdapterPosition());
                Collections.swap((ArrayList) this.items, baseViewHolder.getAdapterPosition(), baseViewHolder2.getAdapterPosition());
                // Each setClockCityAt call takes the city string, the clock's id and a slot index
                // from 0 to 3, and get(3) throws if fewer than four entries exist. The order is
                // read through the activity's adapter field, so the swap is saved only when that
                // field refers to this adapter. With a null owner the swap still happens but
                // nothing is stored.
                AppItemViewBinding appItemViewBinding = (AppItemViewBinding) this.owner;
                if (appItemViewBinding != null) {
                    // Persist the new order of all four clock slots
                    LauncherSettings launcherSettings = LauncherSettings.getInstance();
                    int items = ((EditWgcClockActivity) appItemViewBinding.activity).item.getId();
                    List items2 = ((EditWgcClockActivity) appItemViewBinding.activity).adapter.getItems();
                    launcherSettings.setClockCityAt((String) ((ArrayList) items2).get(0), items, 0);
                    LauncherSettings launcherSettings2 = LauncherSettings.getInstance();
                    int items3 = ((EditWgcClockActivity) appItemViewBinding.activity).item.getId();
                    List items4 = ((EditWgcClockActivity) appItemViewBinding.activity).adapter.getItems();
                    launcherSettings2.setClockCityAt((String) ((ArrayList) items4).get(1), items3, 1);
                    LauncherSettings launcherSettings3 = LauncherSettings.getInstance();
                    int items5 = ((EditWgcClockActivity) appItemViewBinding.activity).item.getId();
                    List items6 = ((EditWgcClockActivity) appItemViewBinding.activity).adapter.getItems();
                    launcherSettings3.setClockCityAt((String) ((ArrayList) items6).get(2), items5, 2);
                    LauncherSettings launcherSettings4 = LauncherSettings.getInstance();
                    int items7 = ((EditWgcClockActivity) appItemViewBinding.activity).item.getId();
                    List items8 = ((EditWgcClockActivity) appItemViewBinding.activity).adapter.getItems();
                    launcherSettings4.setClockCityAt((String) ((ArrayList) items8).get(3), items7, 3);
                    // The activity's result is set to -1 (RESULT_OK) with the clock's id under
                    // "itemId". This happens on every move, not once when editing ends.
                    Intent intent = new Intent();
                    intent.putExtra("itemId", ((EditWgcClockActivity) appItemViewBinding.activity).item.getId());
                    ((EditWgcClockActivity) appItemViewBinding.activity).setResult(-1, intent);
                    break;
                }
                break;
            default:
                // The other types only reorder in memory, and no order is stored here.
                adapterNotifier.notifyItemMoved(baseViewHolder.getAdapterPosition(), baseViewHolder2.getAdapterPosition());
                Collections.swap((ArrayList) this.items, baseViewHolder.getAdapterPosition(), baseViewHolder2.getAdapterPosition());
                break;
        }
    }

    /**
     * Builds the history adapter. Type 5 matches none of the numbered cases, so every switch takes
     * its default branch. The passed list itself becomes items and the Function1 becomes owner.
     */
    public MultiTypeAdapter(ArrayList items, Function1 owner) {
        this.type = 5;
        this.items = items;
        this.owner = owner;
    }
}
