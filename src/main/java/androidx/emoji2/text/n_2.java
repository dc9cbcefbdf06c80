/*
 * Runs one of several jobs chosen by kind, each reading target, first and second as its own types.
 * Kinds 2 and 6 do blocking work: a file read, a network fetch, a database query or a contacts
 * query. They hand their results to the UI thread by posting new runnables to a view. Kind 2 posts
 * a kind 4 instance of this class, and kind 6 posts MultiTaskRunnable and SearchResultsRunnable.
 * Kinds 1, 3 and 4 change views directly, so they must run on the UI thread.
 */
package androidx.emoji2.text;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.ContactItem;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.ItemExt;
import com.bo.ios.launcher.model.settings.IPItemExtended;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;
import com.bo.ios.launcher.ui.view.Dock;
import com.bo.ios.launcher.ui.view.SearchHome;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

import java.io.File;
import java.util.ArrayList;

import app.settings.FolderAction;
import app.settings.LauncherSettings;
import app.settings.adapter.IconPackViewHolder;
import app.ui.callbacks.MultiTaskRunnable;
import app.ui.callbacks.SearchResultsRunnable;
import core.AppContext;
import logging.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runnables picked by kind, each with its own target and two arguments:
 * 1 shows weather location search results (SettingsWeatherList, query, results) on the UI thread;
 * 2 loads the custom icon of an icon-style row (MultiTypeAdapter, IPItemExtended, holder) off the
 * UI thread; 3 places the loaded dock views (Dock, ItemExt list, then-runnable) on the UI thread;
 * 6 searches apps and contacts for Search home (SearchHome, typed key, normalized query) off the
 * UI thread.
 */
public final class n_2 implements Runnable {
    /**
     * The meaning of target, first and second depends on kind; a value of the wrong type for its
     * kind throws ClassCastException when run.
     */
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public n_2(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                SettingsWeatherList activity = (SettingsWeatherList) target;
                String query = (String) first;
                ArrayList results = (ArrayList) second;
                // Results of an older query, or of a query cleared meanwhile, are dropped.
                if (!query.equals(activity.binding.searchField.getText().toString())) {
                    return;
                }
                // The adapter's own list is cleared and refilled instead of being replaced, so the
                // adapter keeps reading the same list object.
                activity.searchAdapter.items.clear();
                activity.searchAdapter.items.addAll(results);
                // The search adapter is attached only when the list shows a different one, so an
                // adapter that is already attached is not set again.
                if (activity.binding.recyclerView.getAdapter() != activity.searchAdapter) {
                    activity.binding.recyclerView.setAdapter(activity.searchAdapter);
                }
                // A full refresh is used because the whole content of the list was replaced.
                activity.searchAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                IPItemExtended item = (IPItemExtended) first;
                IconPackViewHolder holder = (IconPackViewHolder) second;
                Bitmap bitmap = null;
                // A file at files/icons/iconPacks/<fileName>.png takes priority, and the network
                // is tried only when it does not exist.
                File iconFile = new File(AppContext.context.getFilesDir() + "/icons/iconPacks/" + item.getFileName() + ".png");
                try {
                    if (iconFile.exists()) {
                        // decodeFile returns null for a file it cannot decode, and then nothing is
                        // posted.
                        bitmap = BitmapFactory.decodeFile(iconFile.getPath());
                    } else if (!TextUtils.isEmpty(item.getUrl())) {
                        // Not downloaded yet: the preview comes from the pack's server and is not
                        // stored; downloading is the row's own action.
                        Response response = new OkHttpClient().newCall(new Request.Builder().url(item.getUrl()).build()).execute();
                        // A failed HTTP status leaves bitmap null, so the row's view is not
                        // changed.
                        if (response.isSuccessful()) {
                            byte[] bytes = response.body().bytes();
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }
                        response.close();
                    }
                } catch (Exception e) {
                    // Network and decode errors are logged and end in the same path as a missing
                    // bitmap.
                    Logger2.error(e);
                }
                if (bitmap != null) {
                    final AppItemViewLite iconView = (AppItemViewLite) holder.binding.firstView;
                    final BitmapDrawable drawable = new BitmapDrawable(iconView.getResources(), bitmap);
                    // The drawable is built here, but setIcon runs through a kind 4 runnable
                    // posted to the view, so the view is changed only on its UI thread.
                    iconView.post(new n_2(4, iconView, drawable, null));
                }
                return;
            }
            case 3: {
                Dock dock = (Dock) target;
                ArrayList<ItemExt> loaded = (ArrayList<ItemExt>) first;
                Runnable next = (Runnable) second;
                // Entries whose view is null are skipped; each other view is placed at its item's
                // cell x and y with its span.
                for (ItemExt itemExt : loaded) {
                    Item item = itemExt.getItem();
                    View view = itemExt.getView();
                    if (view != null) {
                        dock.placeView(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
                    }
                }
                // next runs only after every view has been placed, so it sees a filled dock; it
                // may be null.
                if (next != null) {
                    next.run();
                }
                return;
            }
            case 4: {
                ((AppItemViewLite) target).setIcon((BitmapDrawable) first);
                return;
            }
            // Kind 6 and any unmatched kind run the search, so target must be a SearchHome for
            // them.
            case 6:
            default: {
                SearchHome searchHome = (SearchHome) target;
                String key = (String) first;
                String query = (String) second;
                ArrayList<App> apps = new ArrayList<>();
                if (TextUtils.isEmpty(key)) {
                    // No text yet: the apps most used around this hour are suggested.
                    apps.addAll(DatabaseManager.get().getSuggestionApps(8, FolderAction.OPEN));
                } else if (LauncherSettings.getInstance().get(R.string.pref_key__search_app, true)) {
                    // The key is used only for the emptiness test, and the query is matched as a
                    // substring of each app's search label; apps for which hideCheck is true are
                    // left out.
                    for (App app : AppManager.get().getAllApps(true)) {
                        if (app.getLabelSearch().contains(query) && !app.hideCheck()) {
                            apps.add(app);
                        }
                    }
                }
                // Apps are posted before the contacts query starts, so they show without waiting
                // for it. The key must not be null, because toLowerCase is called on it even after
                // the empty-key branch.
                searchHome.post(new MultiTaskRunnable(searchHome, key, apps, key.toLowerCase()));

                // The contacts list stays empty when the key is empty, contact search is off, or
                // READ_CONTACTS is not granted, and the empty list is still posted.
                ArrayList<ContactItem> contacts = new ArrayList<>();
                if (!TextUtils.isEmpty(key) && LauncherSettings.getInstance().isSearchContacts()
                        && ContextCompat.checkSelfPermission(searchHome.getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    String[] projection = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI, ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.HAS_PHONE_NUMBER};
                    try {
                        // LIKE with % on both sides matches the key anywhere in the display name,
                        // with results sorted by name; for example, the key "an" matches "Dan" and
                        // "Hannah".
                        Cursor cursor = searchHome.getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection,
                                ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?", new String[]{"%" + key + "%"},
                                ContactsContract.Contacts.DISPLAY_NAME + " ASC");
                        // A null cursor adds no contacts.
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                contacts.add(new ContactItem(cursor));
                            }
                            cursor.close();
                        }
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                }
                searchHome.post(new SearchResultsRunnable(searchHome, key, contacts, 0));
            }
        }
    }
}
