/*
 * Keeps the launcher's persistent state in one SQLite file, launcher.db, which is copied from the
 * bundled asset of the same name whenever the file is missing. The file holds home screen items, a
 * launch history, category assignments, hidden apps, weather locations and per-widget settings. A
 * shared instance comes from get(), and every query goes through getDB(), which reopens the file
 * lazily when no handle is held. When the stored schema version preference is below VERSION_DB,
 * the constructor copies every table into a DBBackup, deletes the file so a fresh asset copy is
 * made, and writes the snapshot back with restore; resetData takes the same path but brings back
 * only category data. Home rows pack type-specific data into one text column with "__" separators
 * and store location and visibility as enum ordinals, so createItem, updateItem and getSelection
 * must agree on that format, and the literal ordinals in the desktop, dock and getSM queries
 * depend on enum order.
 */
package com.bo.ios.launcher.manager;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.model.DBBackup;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.WeatherLocationDB;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;

import app.launcher.util.LauncherUtils;

import app.settings.FolderAction;
import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;

import core.AppContext;
import logging.Logger2;
import tasks.TaskRunner;

/**
 * Suppresses the lint check on passing getColumnIndex results, which can be -1, to the typed
 * cursor getters; every column lookup here assumes the column exists in the table being read.
 */
@SuppressLint("Range")
public class DatabaseManager {

    /**
     * Creates the shared instance on first use from the context held in AppContext; because the
     * method is synchronized, concurrent first calls build only one instance, and the whole
     * constructor, including any file copy or rebuild, runs inside that lock.
     */
    public static synchronized DatabaseManager get(){
        if(instance == null){
            instance = new DatabaseManager(AppContext.context);
        }
        return instance;
    }

    /**
     * Resolves the path of launcher.db in the app's database folder and opens it, copying the
     * asset first when the file is absent. Example: on a fresh install copyDB stores VERSION_DB,
     * so the check below sees 17 < 17 as false; on a device whose preference holds 16, the file is
     * backed up, deleted, recopied and refilled.
     */
    public DatabaseManager(Context context){
        DB_PATH_FULL = context.getDatabasePath(DB_NAME).getAbsolutePath();
        Logger2.log("DatabaseHelper ---------- " + DB_PATH_FULL + " exit " + new File(DB_PATH_FULL).exists());
        openCurrentDB();

        //----- check update DB
        if(sqLiteDatabase != null){
            // Defaults to 0 when the preference was never written, which counts as older than any
            // VERSION_DB and forces a rebuild of an existing file.
            int version_db = LauncherSettings.getInstance().get(R.string.pref_key__version_db, 0);
            Logger2.log("check update DB " + version_db + "  " + VERSION_DB);
            if(version_db < VERSION_DB){
                Logger2.log("---------------------- update DB");
                // The snapshot must be taken while the old file is still open; after the close and
                // delete below, its rows are gone.
                DBBackup dbBackup = getBackup();
                sqLiteDatabase.close();
                // Removing the file makes openCurrentDB copy the current asset, so the new schema
                // replaces the old one as a whole instead of being altered in place.
                deleteDBFile();
                openCurrentDB();
                // Writes the snapshot into the freshly copied schema; copyDB has already recorded
                // VERSION_DB during the reopen, so the rebuild does not repeat on the next start.
                restore(dbBackup);
            }
        }
    }

    /**
     * Reads every table into memory with select *, one table per block. Each block has its own
     * try, so an exception in one table, such as a table absent from an older file, is logged and
     * leaves only that list partial or empty while later tables are still read. Rows added before
     * the exception stay in their list.
     */
    private DBBackup getBackup(){
        DBBackup dbBackup = new DBBackup();

        // home
        Cursor cursor = null;
        try {
            cursor = getDB().rawQuery("select * from " + HOME_TABLE_NAME, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    do{
                        int id = cursor.getInt(cursor.getColumnIndex(HOME_ID));
                        String type = cursor.getString(cursor.getColumnIndex(HOME_TYPE));
                        String label = cursor.getString(cursor.getColumnIndex(HOME_LABEL));
                        String data = cursor.getString(cursor.getColumnIndex(HOME_DATA));
                        int x = cursor.getInt(cursor.getColumnIndex(HOME_X_POS));
                        int y = cursor.getInt(cursor.getColumnIndex(HOME_Y_POS));
                        int page = cursor.getInt(cursor.getColumnIndex(HOME_PAGE));
                        int location = cursor.getInt(cursor.getColumnIndex(HOME_LOCATION));
                        int state = cursor.getInt(cursor.getColumnIndex(HOME_STATE));

                        // DBHome takes its arguments as id, type, label, x, y, data, page,
                        // location, state, which differs from the column read order above.
                        dbBackup.getHomes().add(new DBBackup.DBHome(id, type, label, x, y, data, page, location, state));
                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch(Exception ex){
            Logger2.error(ex);
            if(cursor != null) cursor.close();
        }

        // recent
        cursor = null;
        try {
            cursor = getDB().rawQuery("select * from " + RECENT_TABLE_NAME, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    do{
                        // The history table's id column is not read, so restored rows do not carry
                        // their old ids.
                        String className = cursor.getString(cursor.getColumnIndex(RECENT_CLASS_NAME));
                        int hh = cursor.getInt(cursor.getColumnIndex(RECENT_HH));
                        long time = cursor.getLong(cursor.getColumnIndex(RECENT_TIME));
                        int state = cursor.getInt(cursor.getColumnIndex(RECENT_STATE));

                        // DBRecent takes className, time, hh, state in that order, not the read
                        // order.
                        dbBackup.getRecents().add(new DBBackup.DBRecent(className, time, hh, state));
                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch(Exception ex){
            Logger2.error(ex);
            if(cursor != null) cursor.close();
        }

        // category
        cursor = null;
        try {
            cursor = getDB().rawQuery("select * from " + CATEGORY_TABLE_NAME, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    do{
                        String nameDefault = cursor.getString(cursor.getColumnIndex(CATEGORY_NAME_DEFAULT));
                        String name = cursor.getString(cursor.getColumnIndex(CATEGORY_NAME));
                        int positionDefault = cursor.getInt(cursor.getColumnIndex(CATEGORY_POSITION_DEFAULT));
                        int position = cursor.getInt(cursor.getColumnIndex(CATEGORY_POSITION));
                        int id = cursor.getInt(cursor.getColumnIndex(CATEGORY_ID));
                        int state = cursor.getInt(cursor.getColumnIndex(CATEGORY_STATE));

                        // The CategoryItem constructor takes position before positionDefault, the
                        // reverse of the read order above; swapping them would exchange the user
                        // ordering and the default ordering.
                        CategoryItem item = new CategoryItem(nameDefault, name, position, positionDefault, id, state);

                        dbBackup.getCategories().add(item);

                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch(Exception ex){
            Logger2.error(ex);
            if(cursor != null) cursor.close();
        }

        // category child
        cursor = null;
        try {
            cursor = getDB().rawQuery("select * from " + CATEGORY_CHILD_TABLE_NAME, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    do {
                        String packageName = cursor.getString(cursor.getColumnIndex(CATEGORY_CHILD_PACKAGENAME));
                        String idDefault = cursor.getString(cursor.getColumnIndex(CATEGORY_CHILD_ID_DEFAULT));
                        String idUsing = cursor.getString(cursor.getColumnIndex(CATEGORY_CHILD_ID_USING));

                        // Category child rows keep both the default and the in-use category id,
                        // which alResetDefault and resetData later use to undo user changes.
                        dbBackup.getCategoryChilds().add(
                                new DBBackup.DBCategoryChild(packageName, idDefault, idUsing)
                        );

                    }while(cursor.moveToNext());

                }
                cursor.close();
            }
        }catch(Exception ex){
            Logger2.error(ex);
            if(cursor != null) cursor.close();
        }

        // hide app
        cursor = null;
        try {
            cursor = getDB().rawQuery("select * from " + HIDE_APP_TABLE_NAME, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    do{
                        // Hidden apps are copied by package and class, with status carried over as
                        // stored.
                        String packageName = cursor.getString(cursor.getColumnIndex(HIDE_APP_PACKAGE_NAME));
                        String className = cursor.getString(cursor.getColumnIndex(HIDE_APP_CLASS_NAME));
                        int status = cursor.getInt(cursor.getColumnIndex(HIDE_APP_STATUS));

                        dbBackup.getHideApps().add(
                                new DBBackup.DBHideApp(packageName, className, status)
                        );

                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch(Exception ex){
            Logger2.error(ex);
            if(cursor != null) cursor.close();
        }

        // weather locations
        cursor = null;
        try {
            cursor = getDB().rawQuery("select * from " + WEATHER_LOCATIONS_TABLE_NAME, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    do{
                        // The id is kept so restore can match rows the fresh asset may already
                        // hold, such as the row with id -1 that weatherUpdateCurrent updates.
                        int id = cursor.getInt(cursor.getColumnIndex(WEATHER_LOCATIONS_ID));
                        String key = cursor.getString(cursor.getColumnIndex(WEATHER_LOCATIONS_KEY));
                        int position = cursor.getInt(cursor.getColumnIndex(WEATHER_LOCATIONS_POSITION));
                        long timeUpdate = cursor.getLong(cursor.getColumnIndex(WEATHER_LOCATIONS_TIME_UPDATE));

                        dbBackup.getWeatherLocations().add(
                                new WeatherLocationDB(id, key, position, timeUpdate)
                        );

                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (Exception ex){
            Logger2.error(ex);
            if(cursor != null) cursor.close();
        }

        // settings widgets
        cursor = null;
        try {
            cursor = getDB().rawQuery("select * from " + SETTINGS_WIDGET_TABLE_NAME, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    do{
                        // Widget settings are keyed by home item id; they stay linked to their
                        // items because restore reinserts home rows with their original ids.
                        int itemId = cursor.getInt(cursor.getColumnIndex(SETTINGS_WIDGET_ITEM_ID));
                        String content = cursor.getString(cursor.getColumnIndex(SETTINGS_WIDGET_CONTENT));

                        dbBackup.getSettingsWidgets().add(
                                new DBBackup.DBSettingsWidget(itemId, content)
                        );

                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (Exception ex){
            Logger2.error(ex);
            if(cursor != null) cursor.close();
        }

        return dbBackup;
    }

    /**
     * Writes a DBBackup into the currently open, freshly copied database. Home, history, category
     * child, hidden app and widget settings rows are inserted as they are. Category and weather
     * rows are first matched against rows the asset already ships, updating those and inserting
     * the rest, so asset defaults are not duplicated.
     */
    private void restore(DBBackup dbBackup){
        Logger2.log("------- restore DB");

        // home
        for(DBBackup.DBHome item : dbBackup.getHomes()){
            ContentValues values = new ContentValues();
            // Home ids are written back unchanged because folder rows reference their children by
            // id in the data column and widget settings reference items by id.
            values.put(HOME_ID, item.getId());
            values.put(HOME_TYPE, item.getType());
            values.put(HOME_LABEL, item.getLabel());
            values.put(HOME_X_POS, item.getX());
            values.put(HOME_Y_POS, item.getY());
            values.put(HOME_DATA, item.getData());
            values.put(HOME_PAGE, item.getPage());
            values.put(HOME_LOCATION, item.getLocation());
            values.put(HOME_STATE, item.getState());

            getDB().insert(HOME_TABLE_NAME, null, values);
        }

        // recent
        for(DBBackup.DBRecent item : dbBackup.getRecents()){
            ContentValues values = new ContentValues();
            values.put(RECENT_CLASS_NAME, item.getClassName());
            values.put(RECENT_TIME, item.getTime());
            values.put(RECENT_HH, item.getHh());
            values.put(RECENT_STATE, item.getState());

            getDB().insert(RECENT_TABLE_NAME, null, values);
        }

        // category
        for(CategoryItem item : dbBackup.getCategories()){
            // Categories are matched by nameDefault, the key that every category update in this
            // class uses.
            String sql = "select * from " + CATEGORY_TABLE_NAME + " WHERE " + CATEGORY_NAME_DEFAULT + " = ?";
            Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(item.getNameDefault())});

            if(cursor != null && cursor.moveToFirst()){
                ContentValues values = new ContentValues();
                // For a category the asset already ships, the user's name, position, id and state
                // overwrite the asset's values while the asset's positionDefault is kept.
                values.put(CATEGORY_NAME, item.getName());
                values.put(CATEGORY_POSITION, item.getPosition());
                values.put(CATEGORY_ID, item.getId());
                values.put(CATEGORY_STATE, item.getState());

                getDB().update(CATEGORY_TABLE_NAME, values, CATEGORY_NAME_DEFAULT + " = ?", new String[]{String.valueOf(item.getNameDefault())});
            }
            else{
                ContentValues values = new ContentValues();
                // A category missing from the asset, such as one added through alAddCategory, is
                // inserted with every stored field.
                values.put(CATEGORY_NAME_DEFAULT, item.getNameDefault());
                values.put(CATEGORY_NAME, item.getName());
                values.put(CATEGORY_POSITION_DEFAULT, item.getPositionDefault());
                values.put(CATEGORY_POSITION, item.getPosition());
                values.put(CATEGORY_ID, item.getId());
                values.put(CATEGORY_STATE, item.getState());

                getDB().insert(CATEGORY_TABLE_NAME, null, values);
            }

            if(cursor != null) {
                cursor.close();
            }
        }

        // category child
        for(DBBackup.DBCategoryChild item : dbBackup.getCategoryChilds()){
            ContentValues values = new ContentValues();
            values.put(CATEGORY_CHILD_PACKAGENAME, item.getPackageName());
            values.put(CATEGORY_CHILD_ID_DEFAULT, item.getIdDefault());
            values.put(CATEGORY_CHILD_ID_USING, item.getIdUsing());

            getDB().insert(CATEGORY_CHILD_TABLE_NAME, null, values);
        }

        // hide apps
        for(DBBackup.DBHideApp item : dbBackup.getHideApps()){
            ContentValues values = new ContentValues();
            values.put(HIDE_APP_PACKAGE_NAME, item.getPackageName());
            values.put(HIDE_APP_CLASS_NAME, item.getClassName());
            values.put(HIDE_APP_STATUS, item.getStatus());

            getDB().insert(HIDE_APP_TABLE_NAME, null, values);
        }

        // weather locations
        for(WeatherLocationDB item : dbBackup.getWeatherLocations()){
            // Weather rows are matched by id; an existing row gets the saved key, position and
            // update time, and any other id is inserted with the id it had before.
            String sql = "select * from " + WEATHER_LOCATIONS_TABLE_NAME + " WHERE " + WEATHER_LOCATIONS_ID + " = \"" + item.getId() + "\"";
            Cursor cursor = getDB().rawQuery(sql, null);

            if(cursor != null && cursor.moveToFirst()){
                ContentValues values = new ContentValues();
                values.put(WEATHER_LOCATIONS_KEY, item.getKey());
                values.put(WEATHER_LOCATIONS_POSITION, item.getPosition());
                values.put(WEATHER_LOCATIONS_TIME_UPDATE, item.getTimeUpdate());

                getDB().update(WEATHER_LOCATIONS_TABLE_NAME, values, WEATHER_LOCATIONS_ID + " = \"" + item.getId() + "\"", null);
            }
            else{
                ContentValues values = new ContentValues();
                values.put(WEATHER_LOCATIONS_ID, item.getId());
                values.put(WEATHER_LOCATIONS_KEY, item.getKey());
                values.put(WEATHER_LOCATIONS_POSITION, item.getPosition());
                values.put(WEATHER_LOCATIONS_TIME_UPDATE, item.getTimeUpdate());

                getDB().insert(WEATHER_LOCATIONS_TABLE_NAME, null, values);
            }

            if(cursor != null) {
                cursor.close();
            }
        }

        // settings widgets
        for (DBBackup.DBSettingsWidget item : dbBackup.getSettingsWidgets()){
            ContentValues values = new ContentValues();
            values.put(SETTINGS_WIDGET_ITEM_ID, item.getItemId());
            values.put(SETTINGS_WIDGET_CONTENT, item.getContent());

            getDB().insert(SETTINGS_WIDGET_TABLE_NAME, null, values);
        }
    }


    //--------------------------------------------- Home Database -------------------------------------------------
    private final String HOME_TABLE_NAME = "home";
    /**
     * Column names of the home table. HOME_LOCATION and HOME_STATE hold ordinals of ItemContainer
     * and ItemVisibility, and HOME_DATA holds the type-specific text built by createItem and
     * updateItem.
     */
    private final String HOME_ID = "id";
    private final String HOME_TYPE = "type";
    private final String HOME_LABEL = "label";
    private final String HOME_X_POS = "x";
    private final String HOME_Y_POS = "y";
    private final String HOME_DATA = "data";
    private final String HOME_PAGE = "page";
    private final String HOME_LOCATION = "location";
    private final String HOME_STATE = "state";

    /**
     * Inserts a new home row. The data column depends on type: APP stores the intent URI. SHORTCUT
     * stores the intent URI, prefixed by the shortcut value and "__" when one is set. FOLDER
     * stores each non-null child id followed by "__", so children 5 and 9 give "5__9__" and an
     * empty folder gives an empty string. WIDGET and WGC store widget value, spanX, spanY and
     * intent URI joined by "__", for example "42__2__1__" followed by the URI. Other types leave
     * data unset.
     */
    private void createItem(Item item) {
        ContentValues values = new ContentValues();
        values.put(HOME_ID, item.getId());
        // The type is stored as its enum name and read back with valueOf, so renaming an ItemType
        // constant makes existing rows of that type throw when loaded.
        values.put(HOME_TYPE, item.getType().toString());
        values.put(HOME_LABEL, item.getLabel());
        values.put(HOME_X_POS, item.getX());
        values.put(HOME_Y_POS, item.getY());

        switch (item.getType()) {
            case APP:
                values.put(HOME_DATA, LauncherUtils.intentToUri(item.getIntent()));
                break;
            case SHORTCUT:
                String str = "";
                if (!TextUtils.isEmpty(item.getShortcutValue()))
                    str = item.getShortcutValue() + "__";
                str += LauncherUtils.intentToUri(item.getIntent());
                values.put(HOME_DATA, str);
                break;
            case FOLDER:
                String strFolder = "";
                ArrayList<Item> childItems = new ArrayList<>(item.getChildItems());
                for (Item item1 : childItems) {
                    if (item1 != null)
                        strFolder += item1.getId() + "__";
                }
                values.put(HOME_DATA, strFolder);
                break;
            case WIDGET:
            case WGC:
                String strWidget = item.getWidgetValue() + "__" + item.getSpanX() + "__" + item.getSpanY() + "__" + LauncherUtils.intentToUri(item.getIntent());
                values.put(HOME_DATA, strWidget);
                break;
        }

        values.put(HOME_PAGE, item.getPage());
        // Ordinals are stored, so the literal 0, 1 and 3 in getDock, getDesktop and getSM refer to
        // positions in ItemContainer's declaration order.
        values.put(HOME_LOCATION, item.getLocation().ordinal());
        values.put(HOME_STATE, item.getState().ordinal());

        getDB().insert(HOME_TABLE_NAME, null, values);
    }

    /**
     * Removes every non-folder home row, in any location or state, whose package equals the given
     * one. Folder rows are skipped, but their children are separate rows and are matched on their
     * own. Only rows are deleted, because the flag passed is false. Loading all items runs
     * getSelection on every row, which may rewrite folder children.
     */
    public void deleteItem(String packageName) {
        for (Item item : getAllItems(true)) {
            if (item.getType() != ItemType.FOLDER) {
                if (item.getPackageName().equals(packageName))
                    deleteItem(item, false);
            }
        }
    }

    /**
     * Same scan as the package variant, but a row is removed only when both package and class name
     * match the app, so other activities of the same package remain.
     */
    public void deleteItem(App app) {
        for (Item item : getAllItems(true)) {
            if (item.getType() != ItemType.FOLDER) {
                if (item.getPackageName().equals(app.getPackageName())) {
                    if (item.getClassName().equals(app.getClassName()))
                        deleteItem(item, false);
                }
            }
        }
    }

    /**
     * Deletes one home row by id. With the flag set, a folder's children are deleted first,
     * recursively, from a copy of its child list; without it only the folder row goes and its
     * children's rows stay. Only WIDGET items, not WGC, also release their widget value through
     * WidgetManager.
     */
    public void deleteItem(Item item, boolean bool) {
        if (bool) {
            if (item.getType() == ItemType.FOLDER) {
                ArrayList<Item> children = new ArrayList<>(item.getChildItems());
                for (Item childItem : children) {
                    deleteItem(childItem, bool);
                }
            }
        }

        getDB().delete(HOME_TABLE_NAME, HOME_ID + " = ?", new String[]{String.valueOf(item.getId())});

        if (item.getType() == ItemType.WIDGET) {
            WidgetManager.get().removeWidget(item.getWidgetValue());
        }
    }

    /**
     * Finds the first home row whose whole data text equals the intent's URI. This matches APP
     * rows and shortcuts stored without a shortcut value; widget rows and shortcuts with a value
     * embed the URI among other parts and are not found by this comparison. Exceptions are logged
     * and give null.
     */
    public Item getItem(Intent intent) {
        Item item = null;
        try{
            String sql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_DATA + " = ?";
            Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(LauncherUtils.intentToUri(intent))});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    item = getSelection(cursor);
                }
                cursor.close();
            }
        }catch (Exception e){
            Logger2.error(e);
        }
        return item;
    }

    /**
     * Returns the first folder row with the given label, or null. Labels are not unique, so when
     * several rows match, the row the query yields first wins.
     */
    public Item getFolderItem(String label) {
        Item item = null;
        String sql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_LABEL + " = ? AND " + HOME_TYPE + " = ?";
        Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(label), ItemType.FOLDER.name()});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                item = getSelection(cursor);
            }
            cursor.close();
        }
        return item;
    }

    /**
     * Loads one home row by id, or null if none exists; -1 returns null at once without a query.
     * getSelection calls this for each folder child id.
     */
    public Item getItem(int id) {
        if(id == -1) return null;

        Item selectionItem = null;
        String sql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_ID + " = " + id;
        Cursor cursor = getDB().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                selectionItem = getSelection(cursor);
            }
            cursor.close();
        }
        return selectionItem;
    }

    /**
     * Builds an Item from the cursor's current row, reversing the data encoding of createItem and
     * updateItem. An unknown type string throws from valueOf, and a location or state ordinal
     * outside its enum throws from the array lookup. Loading a folder loads each child by id
     * recursively and may write children back to the database.
     */
    private Item getSelection(Cursor cursor){
        Item selectionItem = new Item(false);
        selectionItem.setId(cursor.getInt(cursor.getColumnIndex(HOME_ID)));
        selectionItem.setType(ItemType.valueOf(cursor.getString(cursor.getColumnIndex(HOME_TYPE))));
        selectionItem.setLabel(cursor.getString(cursor.getColumnIndex(HOME_LABEL)));
        selectionItem.setX(cursor.getInt(cursor.getColumnIndex(HOME_X_POS)));
        selectionItem.setY(cursor.getInt(cursor.getColumnIndex(HOME_Y_POS)));

        String data = cursor.getString(cursor.getColumnIndex(HOME_DATA));
        switch (selectionItem.getType()) {
            case APP:
                selectionItem.setIntent(LauncherUtils.parseIntentUri(data));
                break;
            case SHORTCUT:
                // A shortcut without a shortcut value was stored as the bare URI; otherwise the
                // text before the first "__" is the shortcut value and the segment after it is the
                // intent URI.
                if (!data.contains("__")) {
                    selectionItem.setIntent(LauncherUtils.parseIntentUri(data));
                } else {
                    String[] values = data.split("__");
                    selectionItem.setShortcutValue(values[0]);
                    if(values.length > 1)
                        selectionItem.setIntent(LauncherUtils.parseIntentUri(values[1]));
                }
                break;
            case FOLDER:
                // An empty folder stores "", which splits into one empty piece that the isEmpty
                // test skips. Children that are missing from the table or hidden with HiddenHome
                // are left out of the loaded folder, while their rows stay untouched.
                String[] ids = data.split("__");
                for (String id : ids) {
                    if(!id.isEmpty()) {
                        Item item = getItem(Integer.parseInt(id));

                        if(item != null && item.getState() != ItemVisibility.HiddenHome) {
                            // A child keeps its stored placement only when it is already in the
                            // Folder container, its x, y and page are not -1, and x and y are
                            // below 3. Any other child, including one already stored at -1, is
                            // moved to Folder with state InFolder and -1 coordinates and then
                            // saved, so such children are rewritten on every load.
                            if (item.getLocation() != ItemContainer.Folder || item.getX() == -1 || item.getY() == -1 || item.getPage() == -1 || item.getX() >= 3 || item.getY() >= 3) {
                                // fix folder layout error
                                item.setLocation(ItemContainer.Folder);
                                item.setState(ItemVisibility.InFolder);
                                item.setX(-1);
                                item.setY(-1);
                                item.setPage(-1);
                                selectionItem.addChildItem(item);
                                saveItem(item);
                            } else {
                                selectionItem.getChildItems().add(item);
                            }
                        }
                    }
                }
                break;
            case WIDGET:
            case WGC:
                String[] widgetValues = data.split("__");
                // Widget data needs at least three whole-number parts, the widget value and two
                // spans, or parsing throws; the intent part is optional, so rows written without
                // it still load.
                selectionItem.setWidgetValue(Integer.parseInt(widgetValues[0]));
                selectionItem.setSpanX(Integer.parseInt(widgetValues[1]));
                selectionItem.setSpanY(Integer.parseInt(widgetValues[2]));
                if(widgetValues.length > 3){
                    selectionItem.setIntent(LauncherUtils.parseIntentUri(widgetValues[3]));
                }
                break;
        }
        selectionItem.setPage(cursor.getInt(cursor.getColumnIndex(HOME_PAGE)));
        // Location and state are read as ordinals, matching createItem; values()[n] throws for an
        // ordinal the enum no longer has.
        selectionItem.setLocation(ItemContainer.values()[cursor.getInt(cursor.getColumnIndex(HOME_LOCATION))]);
        selectionItem.setState(ItemVisibility.values()[cursor.getInt(cursor.getColumnIndex(HOME_STATE))]);
        return selectionItem;
    }

    /**
     * Loads home rows as Items: every row when allTab is true, otherwise only rows whose state
     * ordinal is 1. With allTab true, folder children appear both inside their folder and as their
     * own entries in the list.
     */
    public ArrayList<Item> getAllItems(boolean allTab) {
        String sql;
        if(allTab) sql = "select * from " + HOME_TABLE_NAME;
        else sql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_STATE + " = 1";

        Cursor cursor = getDB().rawQuery(sql, null);
        ArrayList<Item> itemSelectionList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Item item = getSelection(cursor);
                    itemSelectionList.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return itemSelectionList;
    }

    /**
     * Loads desktop rows, location ordinal 1 and state ordinal 1, across all pages. The row count
     * is recorded in TrackingManager only when at least one row exists, so an empty desktop leaves
     * the previous count in place.
     */
    public ArrayList<Item> getDesktop() {
        String desktopSql = "select * from " + HOME_TABLE_NAME + " WHERE " +
                HOME_LOCATION + " = 1 AND " +
                HOME_STATE + " = 1";
        Cursor cursor = getDB().rawQuery(desktopSql, null);

        ArrayList<Item> selectionList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                TrackingManager.get().desktopSize = cursor.getCount();
                do {
                    selectionList.add(getSelection(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return selectionList;
    }

    /**
     * Same filter as getDesktop, limited to one page; the count is not recorded here.
     */
    public ArrayList<Item> getDesktop(int page) {
        String desktopSql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_LOCATION + " = 1 AND " + HOME_STATE + " = 1 AND " + HOME_PAGE + " = " + page;
        Cursor cursor = getDB().rawQuery(desktopSql, null);

        ArrayList<Item> selectionList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    selectionList.add(getSelection(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return selectionList;
    }

    /**
     * Desktop items on every page except the given one, with the same location and state filter as
     * getDesktop.
     */
    public ArrayList<Item> getDesktopException(int page) {
        String desktopSql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_LOCATION + " = 1 AND " + HOME_STATE + " = 1 AND " + HOME_PAGE + " != " + page;
        Cursor cursor = getDB().rawQuery(desktopSql, null);

        ArrayList<Item> selectionList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    selectionList.add(getSelection(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return selectionList;
    }

    /**
     * Items with location ordinal 0 and state ordinal 1.
     */
    public ArrayList<Item> getDock() {
        String desktopSql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_LOCATION + " = 0 AND " + HOME_STATE + " = 1";
        Cursor cursor = getDB().rawQuery(desktopSql, null);

        ArrayList<Item> selectionList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    selectionList.add(getSelection(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return selectionList;
    }

    /**
     * Items with location ordinal 3 and state ordinal 1.
     */
    public ArrayList<Item> getSM() {
        String desktopSql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_LOCATION + " = 3 AND " + HOME_STATE + " = 1";
        Cursor cursor = getDB().rawQuery(desktopSql, null);

        ArrayList<Item> selectionList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    selectionList.add(getSelection(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return selectionList;
    }

    /**
     * Places the item after the last desktop item and saves it.
     */
    public boolean addItemAutoDB(Item item) {
        return addItemAutoDB(item, true);
    }

    /**
     * Places the item in the cell after the last occupied one on the highest desktop page,
     * optionally saving it. The query's first row is the occupied cell furthest along in reading
     * order, because rows are sorted by y and then x, both descending. State is not filtered, so
     * hidden desktop rows also hold their cells, and gaps before that cell are not filled. Returns
     * false only when the query gives no cursor.
     */
    public boolean addItemAutoDB(Item item, boolean saveDB) {
        String queryDesktop = "SELECT page, x, y FROM home where location = 1 and page = (select max(page) from home where location = 1) ORDER by y desc, x desc";

        Cursor cursor = getDB().rawQuery(queryDesktop, null);
        if (cursor != null) {
            int lastPage = 0;
            int lastX = -1;
            int lastY = 0;

            // Without a row x stays -1, so the first item on an empty desktop lands at (0, 0) on
            // page 0.
            if (cursor.moveToFirst()) {
                lastPage = cursor.getInt(0);
                lastX = cursor.getInt(1);
                lastY = cursor.getInt(2);
            }
            cursor.close();

            int columns = LauncherSettings.getInstance().getHomeColumn();
            int rows = LauncherSettings.getInstance().getDesktopRow();

            // Example with 4 columns and 6 rows: a last item at (1, 0) gives (2, 0). A last item
            // at (3, 2) on page 1 gives x 4, which wraps to (0, 3) on page 1. A last item at (3,
            // 5) has no next row, so it gives (0, 0) on page 2.
            int newX = lastX + 1;
            int newY = lastY;
            int newPage = lastPage;

            if (newX >= columns) {
                if (newY + 1 < rows) {
                    newX = 0;
                    newY += 1;
                } else {
                    newX = 0;
                    newY = 0;
                    newPage += 1;
                }
            }

            item.setX(newX);
            item.setY(newY);
            item.setPage(newPage);

            // With saveDB false, the caller gets the position set on the item but nothing is
            // written.
            if (saveDB) {
                saveItem(item);
            }
            return true;
        }
        return false;
    }

    /**
     * Places the item after the last occupied cell of the given desktop page and always saves it.
     * When that page is full, the search moves on to the next page by recursion and ends at the
     * first page with a free cell after its last item, or at an empty page, which starts at (0,
     * 0). As in the other variant, state is not filtered and earlier gaps stay empty.
     */
    public boolean addItemAutoDB(Item item, int page) {
        String queryPage = "SELECT page, x, y FROM home where location = 1 and page = " + page + " ORDER by y desc, x desc";

        Cursor cursor = getDB().rawQuery(queryPage, null);
        if (cursor != null) {
            int lastX;
            int lastY;

            if (cursor.moveToFirst()) {
                page = cursor.getInt(0);
                lastX = cursor.getInt(1);
                lastY = cursor.getInt(2);
            } else {
                lastX = -1;
                lastY = 0;
            }
            cursor.close();

            int columns = LauncherSettings.getInstance().getHomeColumn();
            int rows = LauncherSettings.getInstance().getDesktopRow();

            // Example with 4 columns and 5 rows: a last item at (2, 1) gives (3, 1); one at (3, 1)
            // gives (0, 2); one at (3, 4) has no next row, so the item goes to the following page.
            int newX = lastX + 1;
            if (newX < columns) {
                item.setX(newX);
                item.setY(lastY);
                item.setPage(page);
            } else {
                int newY = lastY + 1;
                // page is full, continue on the next one
                if (newY >= rows) {
                    return addItemAutoDB(item, page + 1);
                }
                item.setX(0);
                item.setY(newY);
                item.setPage(page);
            }

            saveItem(item);
            return true;
        }
        return false;
    }

    /**
     * True when any home row's data equals the intent's URI, the same exact match that getItem
     * uses. Items stored with extra data around the URI are not detected. Exceptions are logged
     * and give false.
     */
    public boolean checkItem(Intent intent) {
        try{
            String sql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_DATA + " = ?";
            Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(LauncherUtils.intentToUri(intent))});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.close();
                    return true;
                }

                cursor.close();
            }
        }catch (Exception e){
            Logger2.error(e);
        }
        return false;
    }

    /**
     * Label of the first home row whose data equals the intent's URI, or null when none matches or
     * the query throws.
     */
    public String getLabelItem(Intent intent) {
        String result = null;

        try{
            String sql = "select " + HOME_LABEL + " from " + HOME_TABLE_NAME + " WHERE " + HOME_DATA + " = ?";
            Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(LauncherUtils.intentToUri(intent))});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(HOME_LABEL));
                }
                cursor.close();
            }
        } catch (Exception e){
            Logger2.error(e);
        }

        return result;
    }

    /**
     * Draws random ints over the whole int range, negatives included, until one is not used as a
     * home id. The check and any later insert are separate steps, so the id is only known to be
     * unused as of the last query.
     */
    public int newItemId() {
        int id = new Random().nextInt();
        String sql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_ID + " = " + id;

        Cursor cursor = getDB().rawQuery(sql, null);
        while (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            id = new Random().nextInt();
            sql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_ID + " = " + id;

            cursor = getDB().rawQuery(sql, null);
        }

        if (cursor != null) {
            cursor.close();
        }

        return id;
    }

    /**
     * Highest page among desktop rows (location ordinal 1), or 0 when no row is read.
     */
    public int getMaxPageDesktop() {
        Cursor cursor = getDB().rawQuery("select max(" + HOME_PAGE + ") from " + HOME_TABLE_NAME + " where " + HOME_LOCATION + " = 1", null);
        int result = 0;
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Inserts or updates the item by id. For a folder, each child is also written, moved into the
     * Folder container, with Visible turned into InFolder and any other state kept. These changes
     * are made on the child objects themselves as well as in the stored rows.
     */
    public void saveItem(Item item) {
        saveItemDB(item);
        if (item.getType() == ItemType.FOLDER) {
            if(item.getChildItems().size() > 0) {
                ArrayList<Item> childItems = new ArrayList<>(item.getChildItems());
                for (Item childItem : childItems) {
                    childItem.setLocation(ItemContainer.Folder);
                    if (childItem.getState() == ItemVisibility.Visible)
                        childItem.setState(ItemVisibility.InFolder);
                    saveItemDB(childItem);
                }
            }
        }
    }

    /**
     * Queues a label-only write on TaskRunner through DatabaseTask with task code 1; saveItemAsync
     * uses code 0 for a full save.
     */
    public void updateItemLabel(Item item) {
        TaskRunner.execute(new DatabaseTask(this, item, 1));
    }

    /**
     * Writes only the label column for the item's id; other columns keep their stored values.
     */
    private void updateItemLabelAsyncTask(Item item) {
        ContentValues values = new ContentValues();
        values.put(HOME_LABEL, item.getLabel());
        getDB().update(HOME_TABLE_NAME, values, HOME_ID + " = " + item.getId(), null);
    }

    /**
     * Queues a full save of the item, folder children included, on TaskRunner through DatabaseTask
     * with task code 0.
     */
    public void saveItemAsync(Item item) {
        TaskRunner.execute(new DatabaseTask(this, item, 0));
    }

    private void saveItemAsyncTask(Item item) {
        saveItem(item);
    }

    /**
     * Chooses between insert and update by whether a row with the item's id exists; a null cursor
     * counts as no row, so the item is then inserted.
     */
    private void saveItemDB(Item item) {
        String sql = "select * from " + HOME_TABLE_NAME + " WHERE " + HOME_ID + " = " + item.getId();
        Cursor cursor = getDB().rawQuery(sql, null);
        if (cursor == null || cursor.getCount() == 0)
            createItem(item);
        else
            updateItem(item);

        if (cursor != null)
            cursor.close();
    }

    /**
     * Rewrites every column except id and type. The data column is encoded from the item's current
     * type, so that type must match the one stored at creation for getSelection to decode the row.
     */
    private void updateItem(Item item) {
        ContentValues values = new ContentValues();
        values.put(HOME_LABEL, item.getLabel());
        values.put(HOME_X_POS, item.getX());
        values.put(HOME_Y_POS, item.getY());

        switch (item.getType()) {
            case APP:
                values.put(HOME_DATA, LauncherUtils.intentToUri(item.getIntent()));
                break;
            case SHORTCUT:
                String str = "";
                if (!TextUtils.isEmpty(item.getShortcutValue()))
                    str = item.getShortcutValue() + "__";
                str += LauncherUtils.intentToUri(item.getIntent());
                values.put(HOME_DATA, str);
                break;
            case FOLDER:
                String strFolder = "";
                ArrayList<Item> childItems = new ArrayList<>(item.getChildItems());
                for (Item item1 : childItems) {
                    if (item1 != null)
                        strFolder += item1.getId() + "__";
                }
                values.put(HOME_DATA, strFolder);
                break;
            case WIDGET:
            case WGC:
                String strWidget = item.getWidgetValue() + "__" + item.getSpanX() + "__" + item.getSpanY() + "__" + LauncherUtils.intentToUri(item.getIntent());
                values.put(HOME_DATA, strWidget);
                break;
        }

        values.put(HOME_PAGE, item.getPage());
        values.put(HOME_LOCATION, item.getLocation().ordinal());
        values.put(HOME_STATE, item.getState().ordinal());

        getDB().update(HOME_TABLE_NAME, values, HOME_ID + " = " + item.getId(), null);
    }





    //--------------------------------------------- Recent Table Database -------------------------------------------------
    private final String RECENT_TABLE_NAME = "recent";
    /**
     * Columns of the launch history: className holds "package/class", time the
     * System.currentTimeMillis value of the launch, hh the hour formatted with "HH", and state a
     * FolderAction ordinal.
     */
    private final String RECENT_ID = "id";
    private final String RECENT_CLASS_NAME = "className";
    private final String RECENT_TIME = "time";
    private final String RECENT_HH = "hh";
    private final String RECENT_STATE = "state";

    /**
     * Returns up to amount apps from history rows with state ordinal 1, newest first. Each row's
     * className is split at "/" into package and class and resolved through AppManager. Apps that
     * are not found, already listed or hidden are skipped, so repeated launches count once. An
     * amount of 0 or less gives an empty list.
     */
    public ArrayList<App> getRecentAddedApps(int amount) {
        ArrayList<App> list = new ArrayList<>();
        Cursor cursor = getDB().rawQuery("select * from " + RECENT_TABLE_NAME + " where " + RECENT_STATE + " = 1 order by " + RECENT_TIME + " desc", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    if (list.size() >= amount)
                        break;

                    // Stored names need a "/" so that both parts exist; addRecentApp(App, …)
                    // always writes one.
                    String[] values = cursor.getString(cursor.getColumnIndex(RECENT_CLASS_NAME)).split("/");
                    App app = AppManager.get().findApp(values[0], values[1]);
                    if (app != null) {
                        if (!list.contains(app) && !app.hideCheck())
                            list.add(app);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Records a launch under the key "package/class", which the readers split back apart.
     */
    public void addRecentApp(App app, FolderAction state) {
        addRecentApp(app.getPackageName() + "/" + app.getClassName(), state);
    }
    /**
     * Appends one history row per call, never updating an existing one, so the number of rows per
     * app is what getSuggestionApps counts. The hour is parsed from the "HH" text as an int for
     * hour-window comparisons.
     */
    public void addRecentApp(String fullName, FolderAction state) {
        ContentValues values = new ContentValues();
        values.put(RECENT_CLASS_NAME, fullName);
        values.put(RECENT_TIME, System.currentTimeMillis());
        values.put(RECENT_HH, Integer.parseInt(Logger2.formatDate("HH", System.currentTimeMillis())));
        values.put(RECENT_STATE, state.ordinal());
        getDB().insert(RECENT_TABLE_NAME, null, values);
    }

    /**
     * Ranks apps launched within one hour of the current hour by how many history rows each has,
     * optionally limited to one FolderAction state. It then tops the list up from AppManager's
     * full app list until amount apps are collected. Hidden and duplicate apps are skipped in both
     * phases, and apps not found are dropped.
     */
    public ArrayList<App> getSuggestionApps(int amount, FolderAction folder) {
        ArrayList<App> apps = new ArrayList<>();

        int timeCurrent = Integer.parseInt(Logger2.formatDate("HH", System.currentTimeMillis()));
        // Neighbouring hours wrap around midnight: at hour 0 the window is 23, 0 and 1; at 23 it
        // is 22, 23 and 0.
        int timeBefore = timeCurrent > 0 ? timeCurrent - 1 : 23;
        int timeNext = timeCurrent < 23 ? timeCurrent + 1 : 0;

        String sql;
        // The hour tests are parenthesised in the filtered query because AND binds tighter than
        // OR; without the parentheses the state filter would apply only to the last hour. Grouping
        // by className and ordering by count(*) descending puts the most launched app first, and
        // className is the grouping column, so reading it from a grouped row is well defined.
        if (folder != null)
            sql = "select *, count(*) from " + RECENT_TABLE_NAME +" where (" + RECENT_HH + " = " + timeCurrent + " or " + RECENT_HH + " = " + timeBefore + " or " + RECENT_HH + " = " + timeNext +") and " + RECENT_STATE + " = " + folder.ordinal() + " group by " + RECENT_CLASS_NAME + " order by count(*) desc";
        else
            sql = "select *, count(*) from " + RECENT_TABLE_NAME +" where " + RECENT_HH + " = " + timeCurrent + " or " + RECENT_HH + " = " + timeBefore + " or " + RECENT_HH + " = " + timeNext + " group by " + RECENT_CLASS_NAME + " order by count(*) desc";

        // get mostly use apps
        Cursor cursor = getDB().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    if (apps.size() >= amount)
                        break;
                    String classList = cursor.getString(cursor.getColumnIndex(RECENT_CLASS_NAME));
                    String[] str = classList.split("/");
                    App app = AppManager.get().findApp(str[0], str[1]);
                    if (app != null) {
                        if (!apps.contains(app) && !app.hideCheck())
                            apps.add(app);
                    }
                } while (cursor.moveToNext());
            }
        }

        // get all the rest apps
        if(apps.size() < amount) {
            // The top-up walks a copy of AppManager's list in its own order, so the remaining
            // places go to the first eligible apps in that list, not to the most used ones.
            for(App app : new ArrayList<>(AppManager.get().getAllApps())){
                if (!apps.contains(app) && !app.hideCheck())
                    apps.add(app);

                if(apps.size() >= amount) break;
            }
        }

        if (cursor != null)
            cursor.close();

        return apps;
    }

    /**
     * Stores the category id in use for a package. An existing row gets only idUsing changed,
     * while a new row takes the given id as both default and in-use value, so the first id saved
     * for a package becomes the one alResetDefault restores.
     */
    public void alSaveApp(String packageName, String idUsing){
        String sql = "select * from " + CATEGORY_CHILD_TABLE_NAME + " where " + CATEGORY_CHILD_PACKAGENAME + " = ?";
        Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(packageName)});
        if(cursor != null && cursor.moveToFirst()){
            // ----- update
            ContentValues values = new ContentValues();
            values.put(CATEGORY_CHILD_ID_USING, idUsing);
            getDB().update(CATEGORY_CHILD_TABLE_NAME, values, CATEGORY_CHILD_PACKAGENAME + " = ?", new String[]{String.valueOf(packageName)});
        }
        else {
            // ----- add new
            ContentValues values = new ContentValues();
            values.put(CATEGORY_CHILD_PACKAGENAME, packageName);
            values.put(CATEGORY_CHILD_ID_DEFAULT, idUsing);
            values.put(CATEGORY_CHILD_ID_USING, idUsing);
            getDB().insert(CATEGORY_CHILD_TABLE_NAME, null, values);
        }

        if(cursor != null)
            cursor.close();
    }

    /**
     * In-use category id for the package, or an empty string when the package has no row.
     */
    public String alGetIdUsing(String packageName){
        String sql = "select " + CATEGORY_CHILD_ID_USING + " from " + CATEGORY_CHILD_TABLE_NAME + " where " + CATEGORY_CHILD_PACKAGENAME + " = ?";
        Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(packageName)});
        String result = "";
        if(cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            cursor.close();
        }
        return result;
    }

    //--------------------------------------------- Category Table Database -------------------------------------------------
    private final String CATEGORY_TABLE_NAME = "category";
    /**
     * Columns of the category table: nameDefault is the key all updates match on, name and
     * position are the user's values, and positionDefault is the ordering that alResetDefault and
     * resetData return to.
     */
    private final String CATEGORY_NAME_DEFAULT = "nameDefault";
    private final String CATEGORY_NAME = "name";
    private final String CATEGORY_POSITION_DEFAULT = "positionDefault";
    private final String CATEGORY_POSITION = "position";
    private final String CATEGORY_ID = "id";
    private final String CATEGORY_STATE = "state";

    /**
     * Saves the list order as positions 0, 1, 2 and so on, plus each item's name and state,
     * matching rows by nameDefault. Items whose nameDefault has no row are not added, and nothing
     * is written when the database cannot be opened.
     */
    public void alSaveCategories(ArrayList<CategoryItem> categoryItems){
        for(int position = 0; position < categoryItems.size(); position++){
            CategoryItem item = categoryItems.get(position);

            ContentValues values = new ContentValues();
            values.put(CATEGORY_POSITION, position);
            values.put(CATEGORY_NAME, item.getName());
            values.put(CATEGORY_STATE, item.getState());

            if(getDB() != null)
                getDB().update(CATEGORY_TABLE_NAME, values, CATEGORY_NAME_DEFAULT + " = ?", new String[]{String.valueOf(item.getNameDefault())});
        }
    }

    /**
     * All categories in ascending user position; rows with equal positions come in whatever order
     * the query yields.
     */
    public ArrayList<CategoryItem> alGetCategories(){
        ArrayList<CategoryItem> result = new ArrayList<>();
        Cursor cursor = getDB().rawQuery("select * from " + CATEGORY_TABLE_NAME + " order by " + CATEGORY_POSITION + " asc", null);
        if(cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String nameDefault = cursor.getString(cursor.getColumnIndex(CATEGORY_NAME_DEFAULT));
                    String name = cursor.getString(cursor.getColumnIndex(CATEGORY_NAME));
                    int positionDefault = cursor.getInt(cursor.getColumnIndex(CATEGORY_POSITION_DEFAULT));
                    int position = cursor.getInt(cursor.getColumnIndex(CATEGORY_POSITION));
                    int id = cursor.getInt(cursor.getColumnIndex(CATEGORY_ID));
                    int state = cursor.getInt(cursor.getColumnIndex(CATEGORY_STATE));

                    result.add(
                            new CategoryItem(nameDefault, name, position, positionDefault, id, state)
                    );

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Returns {position, positionDefault} for the category, or {1000, 1000} when it has no row.
     */
    public int[] alGetPosition(String nameDefault) {
        int[] result = new int[]{1000, 1000};

        String sql = "select * from " + CATEGORY_TABLE_NAME + " where " + CATEGORY_NAME_DEFAULT + " = ?";
        Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(nameDefault)});
        if(cursor != null) {
            if (cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor.getColumnIndex(CATEGORY_POSITION));
                result[1] = cursor.getInt(cursor.getColumnIndex(CATEGORY_POSITION_DEFAULT));
            }
            cursor.close();
        }
        return result;
    }

    /**
     * User-facing name of the category, or an empty string when it has no row.
     */
    public String alGetCategoryName(String nameDefault){
        String sql = "select " + CATEGORY_NAME + " from " + CATEGORY_TABLE_NAME + " where " + CATEGORY_NAME_DEFAULT + " = ?";
        Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(nameDefault)});
        String result = "";
        if(cursor != null){
            if(cursor.moveToFirst()){
                result = cursor.getString(0);
            }
            cursor.close();
        }
        return result;
    }
    /**
     * Default name of the category with the given id, or an empty string. When several rows share
     * an id, as all rows from alAddCategory do with -10, the first row the query yields is used.
     */
    public String alGetCategoryNameDefault(int id){
        String sql = "select " + CATEGORY_NAME_DEFAULT + " from " + CATEGORY_TABLE_NAME + " where " + CATEGORY_ID + " = " + id;
        Cursor cursor = getDB().rawQuery(sql, null);
        String result = "";
        if(cursor != null){
            if(cursor.moveToFirst()){
                result = cursor.getString(0);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * State of the category, or 1 when it has no row.
     */
    public int alGetState(String nameDefault){
        String sql = "select " + CATEGORY_STATE + " from " + CATEGORY_TABLE_NAME + " where " + CATEGORY_NAME_DEFAULT + " = ?";
        Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(nameDefault)});
        int result = 1;
        if(cursor != null){
            if(cursor.moveToFirst()){
                result = cursor.getInt(0);
            }
            cursor.close();
        }
        return result;
    }
    /**
     * Same as the name variant but keyed by id; 1 when no row matches.
     */
    public int alGetState(int id){
        String sql = "select " + CATEGORY_STATE + " from " + CATEGORY_TABLE_NAME + " where " + CATEGORY_ID + " = " + id;
        Cursor cursor = getDB().rawQuery(sql, null);
        int result = 1;
        if(cursor != null){
            if(cursor.moveToFirst()){
                result = cursor.getInt(0);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Adds a category named nameDefault unless one already exists. Its position is one past the
     * highest position among rows whose id is not 1000, so rows with id 1000 do not push new ones
     * further down. For example, a highest position of 7 gives 8 as both position and
     * positionDefault. New rows get id -10 and state 1 and use nameDefault as their display name.
     */
    public void alAddCategory(String nameDefault){
        String sql = "select * from " + CATEGORY_TABLE_NAME + " WHERE " + CATEGORY_NAME_DEFAULT + " = ?";
        Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(nameDefault)});

        if(cursor == null || !cursor.moveToFirst()){
            if(cursor != null) {
                cursor.close();
            }

            cursor = getDB().rawQuery("select max(" + CATEGORY_POSITION + ") from " + CATEGORY_TABLE_NAME + " where " + CATEGORY_ID + " != 1000", null);
            int position = 1000;
            if(cursor != null){
                if(cursor.moveToFirst()){
                    position = cursor.getInt(0) + 1;
                }
                cursor.close();
            }

            ContentValues values = new ContentValues();
            values.put(CATEGORY_NAME_DEFAULT, nameDefault);
            values.put(CATEGORY_NAME, nameDefault);
            values.put(CATEGORY_POSITION_DEFAULT, position);
            values.put(CATEGORY_POSITION, position);
            values.put(CATEGORY_ID, -10);
            values.put(CATEGORY_STATE, 1);
            getDB().insert(CATEGORY_TABLE_NAME, null, values);
        }

        if(cursor != null) {
            cursor.close();
        }
    }

    /**
     * Returns every category to its default name and position with state 1, then sets every
     * category child's in-use id back to its default id; rows are matched by nameDefault and by
     * package name.
     */
    public void alResetDefault(){
        ArrayList<CategoryItem> categoryItems = alGetCategories();
        for(CategoryItem item : categoryItems){
            ContentValues values = new ContentValues();
            values.put(CATEGORY_POSITION, item.getPositionDefault());
            values.put(CATEGORY_NAME, item.getNameDefault());
            values.put(CATEGORY_STATE, 1);

            getDB().update(CATEGORY_TABLE_NAME, values, CATEGORY_NAME_DEFAULT + " = ?", new String[]{String.valueOf(item.getNameDefault())});
        }

        String sql = "select * from " + CATEGORY_CHILD_TABLE_NAME;
        Cursor cursor = getDB().rawQuery(sql, null);
        if(cursor != null){
            if(cursor.moveToFirst()){
                do{
                    ContentValues values = new ContentValues();
                    values.put(CATEGORY_CHILD_ID_USING, cursor.getString(cursor.getColumnIndex(CATEGORY_CHILD_ID_DEFAULT)));
                    getDB().update(CATEGORY_CHILD_TABLE_NAME, values, CATEGORY_CHILD_PACKAGENAME + " = ?", new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex(CATEGORY_CHILD_PACKAGENAME)))});
                } while(cursor.moveToNext());
            }
            cursor.close();
        }
    }



    //--------------------------------------------- Category Child Database -------------------------------------------------
    private final String CATEGORY_CHILD_TABLE_NAME = "categoryChild";
    /**
     * Columns of the category child table; every query here keys rows by package name.
     */
    private final String CATEGORY_CHILD_PACKAGENAME = "packageName";
    private final String CATEGORY_CHILD_ID_DEFAULT = "idDefault";
    private final String CATEGORY_CHILD_ID_USING = "idUsing";



    //--------------------------------------------- Hide App Database -------------------------------------------------
    private final String HIDE_APP_TABLE_NAME = "hide_app";
    /**
     * Columns of the hidden app table; rows are looked up by package alone or by package and
     * class.
     */
    private final String HIDE_APP_ID = "id";
    private final String HIDE_APP_PACKAGE_NAME = "packageName";
    private final String HIDE_APP_CLASS_NAME = "className";
    private final String HIDE_APP_STATUS = "status";

    /**
     * True when any class of the package has a hidden row.
     */
    public boolean hideCheck(String packageName) {
        String sql = "select * from " + HIDE_APP_TABLE_NAME + " where " + HIDE_APP_PACKAGE_NAME + " = ?";
        Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(packageName)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cursor.close();
                return true;
            }

            cursor.close();
        }
        return false;
    }

    /**
     * True only when this exact package and class pair has a row.
     */
    public boolean hideCheck(String packageName, String className) {
        String sql = "select * from " + HIDE_APP_TABLE_NAME + " where " + HIDE_APP_PACKAGE_NAME + " = ? and " + HIDE_APP_CLASS_NAME + " = ?";
        Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(packageName), String.valueOf(className)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }

            cursor.close();
        }
        return false;
    }

    /**
     * Inserts a row for the pair without checking for an existing one and without a status value.
     * deleteHideApp removes every row that matches the pair, so repeated adds are undone by one
     * delete.
     */
    public void addHideApp(String packageName, String className) {
        ContentValues values = new ContentValues();
        values.put(HIDE_APP_PACKAGE_NAME, packageName);
        values.put(HIDE_APP_CLASS_NAME, className);
        getDB().insert(HIDE_APP_TABLE_NAME, null, values);
    }

    public void deleteHideApp(String packageName, String className) {
        getDB().delete(HIDE_APP_TABLE_NAME,
                HIDE_APP_PACKAGE_NAME + " = ?" + " and " + HIDE_APP_CLASS_NAME + " = ?",
                new String[]{packageName, className});
    }





    //--------------------------------------------- Weather locations Database -------------------------------------------------
    private final String WEATHER_LOCATIONS_TABLE_NAME = "weather_locations";
    /**
     * Columns of the weather location table; position orders the list, and timeUpdate holds the
     * time written by weatherTimeUpdate, which is compared with System.currentTimeMillis().
     */
    private final String WEATHER_LOCATIONS_ID = "id";
    private final String WEATHER_LOCATIONS_KEY = "key";
    private final String WEATHER_LOCATIONS_POSITION = "position";
    private final String WEATHER_LOCATIONS_TIME_UPDATE = "timeUpdate";

    /**
     * Sets the location key of the row with id -1; nothing changes when no such row exists or the
     * database cannot be opened.
     */
    public void weatherUpdateCurrent(String locationKey){
        ContentValues values = new ContentValues();
        values.put(WEATHER_LOCATIONS_KEY, locationKey);
        if(getDB() != null)
            getDB().update(WEATHER_LOCATIONS_TABLE_NAME, values, WEATHER_LOCATIONS_ID + " = -1", null);
    }

    /**
     * Adds a location at the end of the list, one past the current highest position, with
     * timeUpdate 0 so the elapsed-time test in weatherCheckUpdate sees it as out of date. Returns
     * -1 when the key is already stored; otherwise it returns the result of SQLiteDatabase.insert,
     * which is also -1 when the insert fails.
     */
    public long weatherAddLocation(WeatherManager.WeatherLocation location){
        String sql1 = "select * from " + WEATHER_LOCATIONS_TABLE_NAME + " where " + WEATHER_LOCATIONS_KEY + " = ?";
        Cursor cursor = getDB().rawQuery(sql1, new String[]{String.valueOf(location.Key)});
        if(cursor != null){
            if(cursor.moveToFirst()){
                cursor.close();
                return -1;
            }
            cursor.close();
        }

        ContentValues values = new ContentValues();
        values.put(WEATHER_LOCATIONS_KEY, location.Key);
        values.put(WEATHER_LOCATIONS_POSITION, weatherMaxPosition() + 1);
        values.put(WEATHER_LOCATIONS_TIME_UPDATE, 0);
        return getDB().insert(WEATHER_LOCATIONS_TABLE_NAME, null, values);
    }

    /**
     * Updates the position of every row with the location's key.
     */
    public void weatherUpdatePosition(WeatherLocationDB location, int position){
        ContentValues values = new ContentValues();
        values.put(WEATHER_LOCATIONS_POSITION, position);
        if(getDB() != null) {
            getDB().update(WEATHER_LOCATIONS_TABLE_NAME, values, WEATHER_LOCATIONS_KEY + " = ?", new String[]{String.valueOf(location.getKey())});
        }
    }

    /**
     * Deletes the row by id; the current-location id is never removed by this method.
     */
    public void weatherDeleteLocation(WeatherLocationDB locationDB){
        if(locationDB.getId() == WeatherLocationDB.WEATHER_LOCATION_CURRENT_ID) return;

        getDB().delete(WEATHER_LOCATIONS_TABLE_NAME,
                WEATHER_LOCATIONS_ID + " = ?",
                new String[]{String.valueOf(locationDB.getId())});
    }

    /**
     * Row with the given id as a WeatherLocationDB, or null when none exists.
     */
    public WeatherLocationDB weatherLocationDB(long _id){
        WeatherLocationDB result = null;

        String sql = "select * from " + WEATHER_LOCATIONS_TABLE_NAME + " where " + WEATHER_LOCATIONS_ID + " = " + _id;
        Cursor cursor = getDB().rawQuery(sql, null);
        if(cursor != null){
            if(cursor.moveToFirst()){
                int id = cursor.getInt(cursor.getColumnIndex(WEATHER_LOCATIONS_ID));
                String key = cursor.getString(cursor.getColumnIndex(WEATHER_LOCATIONS_KEY));
                int position = cursor.getInt(cursor.getColumnIndex(WEATHER_LOCATIONS_POSITION));
                long timeUpdate = cursor.getLong(cursor.getColumnIndex(WEATHER_LOCATIONS_TIME_UPDATE));

                result = new WeatherLocationDB(id, key, position, timeUpdate);
            }
            cursor.close();
        }

        return result;
    }

    /**
     * Records when the location's data was last refreshed, for the elapsed-time test in
     * weatherCheckUpdate.
     */
    public void weatherTimeUpdate(long id, long timeUpdate){
        ContentValues values = new ContentValues();
        values.put(WEATHER_LOCATIONS_TIME_UPDATE, timeUpdate);
        if(getDB() != null)
            getDB().update(WEATHER_LOCATIONS_TABLE_NAME, values, WEATHER_LOCATIONS_ID + " = " + id, null);
    }
    /**
     * Decides whether a location needs fresh weather data. It returns true when the row is missing
     * or its key is empty, when any of location.txt, current.txt, hourly24.txt or daily10.txt is
     * missing from the cache folder app/weather/<key>, or when the time since timeUpdate reaches
     * the interval. Example: an interval setting of 2 gives 2 × 30 minutes = 3,600,000 ms, so data
     * updated 59 minutes ago is kept and data updated 60 minutes ago is refreshed.
     */
    public boolean weatherCheckUpdate(long id){
        String sql = "select * from " + WEATHER_LOCATIONS_TABLE_NAME + " where " + WEATHER_LOCATIONS_ID + " = " + id;
        Cursor cursor = getDB().rawQuery(sql, null);

        long timeUpdate = 0;
        String key = "";
        if(cursor != null){
            if(cursor.moveToFirst()){
                timeUpdate = cursor.getLong(cursor.getColumnIndex(WEATHER_LOCATIONS_TIME_UPDATE));
                key = cursor.getString(cursor.getColumnIndex(WEATHER_LOCATIONS_KEY));
            }
            cursor.close();
        }

        if(TextUtils.isEmpty(key)){
            Logger2.log("check update weather: key null");
            return true;
        }
        if(!(new File(AppContext.context.getCacheDir().getPath() + "/app/weather/" + key + "/location.txt")).exists()){
            Logger2.log("check update weather: location.txt empty");
            return true;
        }
        if(!(new File(AppContext.context.getCacheDir().getPath() + "/app/weather/" + key + "/current.txt")).exists()){
            Logger2.log("check update weather: current.txt empty");
            return true;
        }
        if(!(new File(AppContext.context.getCacheDir().getPath() + "/app/weather/" + key + "/hourly24.txt")).exists()){
            Logger2.log("check update weather: hourly24.txt empty");
            return true;
        }
        if(!(new File(AppContext.context.getCacheDir().getPath() + "/app/weather/" + key + "/daily10.txt")).exists()){
            Logger2.log("check update weather: daily10.txt empty");
            return true;
        }
        // the update interval is counted in half hours
        if(((System.currentTimeMillis() - timeUpdate) >= (LauncherSettings.getInstance().getWeatherUpdateInterval() * 1000L * 60 * 30))){
            Logger2.log("check update weather: thời gian");
            return true;
        }
        return false;
    }

    /**
     * All locations in ascending position, leaving out any whose location.txt is absent from the
     * cache. Those rows are also deleted from the table, except a row with the current-location
     * id, which stays stored but is still left out of the result.
     */
    public ArrayList<WeatherLocationDB> weatherLocationsDB(){
        ArrayList<WeatherLocationDB> result = new ArrayList<>();
        String sql = "select * from " + WEATHER_LOCATIONS_TABLE_NAME + " order by position asc";
        Cursor cursor = getDB().rawQuery(sql, null);
        if(cursor != null){
            if(cursor.moveToFirst()){
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(WEATHER_LOCATIONS_ID));
                    String key = cursor.getString(cursor.getColumnIndex(WEATHER_LOCATIONS_KEY));
                    int position = cursor.getInt(cursor.getColumnIndex(WEATHER_LOCATIONS_POSITION));
                    long timeUpdate = cursor.getLong(cursor.getColumnIndex(WEATHER_LOCATIONS_TIME_UPDATE));

                    WeatherLocationDB weatherLocationDB = new WeatherLocationDB(id, key, position, timeUpdate);

                    File file = new File(AppContext.context.getCacheDir().getPath() + "/app/weather/" + key + "/location.txt");
                    if(file.exists())
                        result.add(weatherLocationDB);
                    else{
                        weatherDeleteLocation(weatherLocationDB);
                    }

                }while(cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Highest stored position, or 0 when no row is read; weatherAddLocation adds 1 to it.
     */
    private int weatherMaxPosition(){
        int result = 0;
        Cursor cursor = getDB().rawQuery("select max(" + WEATHER_LOCATIONS_POSITION + ") from " + WEATHER_LOCATIONS_TABLE_NAME, null);
        if(cursor != null){
            if(cursor.moveToFirst()){
                result = cursor.getInt(0);
            }
            cursor.close();
        }
        return result;
    }



    //--------------------------------------------- Settings Widget Database -------------------------------------------------
    private final String SETTINGS_WIDGET_TABLE_NAME = "settings_widget";
    /**
     * Columns of the widget settings table: the home item id and a JSON array of URI strings.
     */
    private final String SETTINGS_WIDGET_ITEM_ID = "itemId";
    private final String SETTINGS_WIDGET_CONTENT = "content";
    /**
     * Inserts or replaces the content stored for the item's id, so this upsert keeps a single row
     * per item.
     */
    public void settingsWidgetSave(Item item, String content){
        String sql = "select * from " + SETTINGS_WIDGET_TABLE_NAME + " WHERE " + SETTINGS_WIDGET_ITEM_ID + " = \"" + item.getId() + "\"";
        Cursor cursor = getDB().rawQuery(sql, null);
        if(cursor != null && cursor.moveToFirst()){
            // ----- update
            ContentValues values = new ContentValues();
            values.put(SETTINGS_WIDGET_CONTENT, content);
            getDB().update(SETTINGS_WIDGET_TABLE_NAME, values, SETTINGS_WIDGET_ITEM_ID + " = \"" + item.getId() + "\"", null);
        }
        else {
            // ----- add new
            ContentValues values = new ContentValues();
            values.put(SETTINGS_WIDGET_ITEM_ID, item.getId());
            values.put(SETTINGS_WIDGET_CONTENT, content);
            getDB().insert(SETTINGS_WIDGET_TABLE_NAME, null, values);
        }

        if(cursor != null)
            cursor.close();
    }
    /**
     * Parses the stored JSON array of strings into Uris, or returns an empty list when the item
     * has no row. A parse error is logged, and whatever was added before it is still returned.
     */
    public ArrayList<Uri> settingsWidgetGet(Item item){
        ArrayList<Uri> result = new ArrayList<>();

        String sql = "select * from " + SETTINGS_WIDGET_TABLE_NAME + " WHERE " + SETTINGS_WIDGET_ITEM_ID + " = \"" + item.getId() + "\"";
        Cursor cursor = getDB().rawQuery(sql, null);
        if (cursor != null) {
            if(cursor.moveToFirst()) {
                try {
                    String content = cursor.getString(cursor.getColumnIndex(SETTINGS_WIDGET_CONTENT));
                    JSONArray jsonArray = new JSONArray(content);
                    for(int i = 0; i < jsonArray.length(); i++){
                        Uri uri = Uri.parse(jsonArray.getString(i));
                        if(uri != null)
                            result.add(uri);
                    }

                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
            cursor.close();
        }
        return result;
    }
    /**
     * Removes the widget settings row of the item by its id.
     */
    public void settingsWidgetDelete(Item item){
        getDB().delete(
                SETTINGS_WIDGET_TABLE_NAME,
                SETTINGS_WIDGET_ITEM_ID + " = ?",
                new String[]{String.valueOf(item.getId())}
        );
    }



    // other
    public SQLiteDatabase getDB() {
        // Opens the file on first use or after a failed open; if opening fails again the result is
        // null, which a few callers here check before use.
        if (sqLiteDatabase == null) {
            openCurrentDB();
        }
        return sqLiteDatabase;
    }

    /**
     * Deletes the database file and its rollback journal so the next open starts from the asset;
     * the journal path puts "-journal" after the file name.
     */
    private void deleteDBFile(){
        new File(DB_PATH_FULL).delete();
        new File(DB_PATH_FULL.replace(DB_NAME, DB_NAME + "-journal")).delete();
    }

    /**
     * Copies the asset into place when the file is missing, then opens it read-write without
     * localized collator support. Failures are logged and leave the field as it was.
     */
    private void openCurrentDB() {
        try {
            if (!(new File(DB_PATH_FULL)).exists()) {
                copyDB();
            }
            sqLiteDatabase = SQLiteDatabase.openDatabase(DB_PATH_FULL, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Rebuilds the database from the asset and keeps only category data. Categories come back with
     * their default names and positions, state 1 and their stored ids, and each category child's
     * in-use id is reset to its default. Home items, history, hidden apps, weather locations and
     * widget settings are not written back, so they end up as the asset ships them.
     */
    public void resetData() {
        //----------- backup data
        DBBackup dbBackup = getBackup();

        // ------------------ clear current DB
        getDB().close();
        deleteDBFile();
        openCurrentDB();

        // ------------------ fill back data
        // category
        for(CategoryItem item : dbBackup.getCategories()){
            String sql = "select * from " + CATEGORY_TABLE_NAME + " WHERE " + CATEGORY_NAME_DEFAULT + " = ?";
            Cursor cursor = getDB().rawQuery(sql, new String[]{String.valueOf(item.getNameDefault())});
            if(cursor != null && cursor.moveToFirst()){
                // ---------- update
                ContentValues values = new ContentValues();
                // Unlike restore, asset categories are reset to their defaults here rather than to
                // the user's saved values.
                values.put(CATEGORY_NAME, item.getNameDefault());
                values.put(CATEGORY_POSITION, item.getPositionDefault());
                values.put(CATEGORY_ID, item.getId());
                values.put(CATEGORY_STATE, 1);

                getDB().update(CATEGORY_TABLE_NAME, values, CATEGORY_NAME_DEFAULT + " = ?", new String[]{String.valueOf(item.getNameDefault())});
            }
            else{
                // ---------- add new
                ContentValues values = new ContentValues();
                values.put(CATEGORY_NAME_DEFAULT, item.getNameDefault());
                values.put(CATEGORY_NAME, item.getNameDefault());
                values.put(CATEGORY_POSITION_DEFAULT, item.getPositionDefault());
                values.put(CATEGORY_POSITION, item.getPositionDefault());
                values.put(CATEGORY_ID, item.getId());
                values.put(CATEGORY_STATE, 1);

                getDB().insert(CATEGORY_TABLE_NAME, null, values);
            }
            if(cursor != null) {
                cursor.close();
            }
        }

        // category child
        for(DBBackup.DBCategoryChild item : dbBackup.getCategoryChilds()){
            ContentValues values = new ContentValues();
            values.put(CATEGORY_CHILD_PACKAGENAME, item.getPackageName());
            values.put(CATEGORY_CHILD_ID_DEFAULT, item.getIdDefault());
            values.put(CATEGORY_CHILD_ID_USING, item.getIdDefault());

            getDB().insert(CATEGORY_CHILD_TABLE_NAME, null, values);
        }
    }

    /**
     * Static entry point that runs the private label update on the given instance.
     */
    public static void updateItemLabelTask(DatabaseManager dbManager, Item item){
        dbManager.updateItemLabelAsyncTask(item);
    }

    /**
     * Static entry point that runs the private full save, folder children included, on the given
     * instance.
     */
    public static void saveItemTask(DatabaseManager dbManager, Item item) {
        dbManager.saveItemAsyncTask(item);
    }

    /**
     * Open handle shared by all methods; null until the first successful open.
     */
    protected SQLiteDatabase sqLiteDatabase;
    /**
     * Absolute path of launcher.db in the app's database folder, set by the constructor before the
     * first open.
     */
    private String DB_PATH_FULL = "";
    /**
     * Name of both the bundled asset and the database file it is copied to.
     */
    private static final String DB_NAME = "launcher.db";

    /**
     * Streams the bundled asset into the database path in 1 KB chunks, overwriting any file
     * already there. It records VERSION_DB in the preferences only when the copy completes without
     * an exception; errors are logged.
     */
    private void copyDB() {
        Logger2.log("copyDB ----------- " + DB_PATH_FULL);
        try {
            InputStream myInput = AppContext.context.getAssets().open(DB_NAME);
            OutputStream myOutput = new FileOutputStream(DB_PATH_FULL);
            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

            // Recording the version here means a freshly copied file is never rebuilt by the
            // constructor's version check.
            LauncherSettings.getInstance().put(R.string.pref_key__version_db, VERSION_DB);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Schema version of the bundled asset; raising it makes the next constructor run back up,
     * recopy and restore an existing database.
     */
    private final int VERSION_DB = 17;
    private static DatabaseManager instance = null;
}
