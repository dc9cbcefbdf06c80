/*
 * Models one launcher entry: an app, shortcut, folder, widget or built-in widget kind. It carries
 * a grid position, spans, a launch Intent and, for folders, a list of child items. Static
 * factories build new entries with ids drawn from DatabaseManager. addChildItem places children
 * into a folder's pages of 3 x 3 cells. autoArrange and findFreePage reuse that placement, the
 * first to compact a folder and the second to probe for space. Equality and hashing use the id
 * alone, and clone copies through a Gson round trip.
 */
package com.bo.ios.launcher.model;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.Settings;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import core.AppContext;

import app.drawable.CornerBadgeDrawable;
import app.drawable.FolderIconDrawable;

import logging.Logger2;

import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;
import app.settings.WidgetSize;

import app.launcher.util.LauncherUtils;

public class Item {
    /**
     * Sole identity for equals and hashCode. It stays 0 unless the item is built with Item(true)
     * or setId is called.
     */
    private int _id;
    private String _label = "";
    private ItemType _type;
    private ItemContainer _location;
    /**
     * A value of -1 in x, y or page means the item has no cell yet; addChildItem treats such
     * children as holding no cell.
     */
    private int _x = -1;
    private int _y = -1;
    private int _page = -1;
    private ItemVisibility _state = ItemVisibility.Visible;
    private int _spanX = 1;
    private int _spanY = 1;

    /**
     * For built-in widget kinds this holds the WidgetSize ordinal, and for system widgets the
     * value passed to newWidgetItem.
     */
    private int _widgetValue;
    /**
     * Holds the ShortcutInfo id for shortcuts made from a ShortcutInfo; it stays null for
     * shortcuts made from a plain Intent.
     */
    private String _shortcutValue;

    private Intent _intent;
    /**
     * Children of a folder; getChildItems recreates this list whenever it has become null.
     */
    private ArrayList<Item> _items = new ArrayList<>();

    /**
     * Leaves _id at 0 and draws no new id.
     */
    public Item() {

    }

    /**
     * Passing false keeps the id at 0, which is what findFreePage wants for a throwaway probe that
     * must not consume a database id.
     */
    public Item(boolean newItem) {
        if (newItem)
            _id = DatabaseManager.get().newItemId();
    }

    public boolean addChildItem(final Item child) {
        return addChildItem(child, true);
    }

    /**
     * Only a folder accepts children, and a folder cannot be a child, so both checks return false
     * without touching the child.
     */
    public boolean addChildItem(final Item child, boolean isMove) {
        if (getType() != ItemType.FOLDER)
            return false;

        if (child.getType() == ItemType.FOLDER)
            return false;

        ArrayList<Item> list = new ArrayList<>(getChildItems());

        // maxPage ends one past the highest page in use, and never below 1. For example, children
        // on pages 0 and 1 give maxPage 2. The grid then gets pages 0 to 2, so at least one fully
        // empty page always exists to place into.
        int maxPage = 1;
        for (Item c : list) {
            if (c.getPage() >= maxPage)
                maxPage = c.getPage() + 1;
        }

        // folder grid is 3 x 3 cells per page
        boolean[][][] children = new boolean[3][3][maxPage + 1];
        // Children with an unset coordinate, or with x or y of 3 or more, mark nothing, so their
        // cells count as free.
        for (Item c : list) {
            if (c.getX() != -1 &&
                    c.getY() != -1 &&
                    c.getPage() != -1 &&
                    c.getX() < 3 &&
                    c.getY() < 3) {
                children[c.getX()][c.getY()][c.getPage()] = true;
            }
        }

        // The scan runs page first, then row y, then column x, so a cell's fill order equals page
        // * 9 + y * 3 + x. With page 0 holding only (0,0), the next child goes to x=1, y=0, page
        // 0.
        for (int page = 0; page < children[0][0].length; page++) {
            for (int y = 0; y < children[0].length; y++) {
                for (int x = 0; x < children.length; x++) {
                    if (!children[x][y][page]) {
                        child.setX(x);
                        child.setY(y);
                        child.setPage(page);
                        // With isMove false the child still receives the free cell's coordinates,
                        // but the folder's list is left unchanged.
                        if (isMove)
                            getChildItems().add(child);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The copy keeps the same _id, so equals treats the clone and the original as the same item.
     */
    @Override
    public Item clone() {
        Item item;
        Gson gson = new Gson();
        String json = gson.toJson(this);
        item = (Item) gson.fromJson(json, Item.class);
        // The intent is set from this item after the round trip, so the clone and the original
        // share one Intent object.
        item.setIntent(getIntent());
        return item;
    }

    /**
     * Returns false and changes nothing when the auto-arrange setting is off. Otherwise it
     * re-packs the children into the first free cells, keeping their previous order.
     */
    public boolean autoArrange() {
        if (!LauncherSettings.getInstance().isAutoArrangeRemove())
            return false;

        ArrayList<Item> arrangeList = new ArrayList<>(getChildItems());
        Collections.sort(arrangeList, new Comparator<Item>() {
            @Override
            public int compare(Item lhs, Item rhs) {
                // A linear index in the same order that addChildItem fills. A child at x=1, y=2,
                // page=1 scores 9 + 6 + 1 = 16. A child with all coordinates at -1 scores -13 and
                // so sorts first.
                int indexLhs = lhs.getPage() * 9 + lhs.getY() * 3 + lhs.getX();
                int indexRhs = rhs.getPage() * 9 + rhs.getY() * 3 + rhs.getX();
                return Integer.compare(indexLhs, indexRhs);
            }
        });

        // The list must be emptied first, because addChildItem marks cells from the current
        // children; without clearing, the old positions would still hold every cell. For example,
        // children at indices 0 and 16 end up at (0,0,0) and (1,0,0).
        getChildItems().clear();

        for (Item itemChild : arrangeList)
            addChildItem(itemChild);

        return true;
    }

    /**
     * Only the id is compared, so two items both left at id 0 are equal and share a hash code.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Item) {
            Item item = (Item) o;
            return _id == item._id;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return _id;
    }

    /**
     * Returns -1 for anything but a folder. Otherwise it asks addChildItem where a probe child
     * would go and returns that page, without adding the probe.
     */
    public int findFreePage() {
        if (getType() != ItemType.FOLDER)
            return -1;
        // The probe's type is null rather than FOLDER, so it passes addChildItem's check on the
        // child.
        Item item = new Item(false);
        addChildItem(item, false);
        return item.getPage();
    }

    public ArrayList<Item> getChildItems() {
        if (_items == null)
            _items = new ArrayList<>();
        return _items;
    }

    /**
     * Returns an empty string rather than null when there is no intent or the intent has no
     * component; getPackageName below follows the same rule.
     */
    public String getClassName() {
        if (getIntent() == null || getIntent().getComponent() == null)
            return "";
        return getIntent().getComponent().getClassName();
    }

    /**
     * Apps use the icon of the matching App. Shortcuts prefer a saved bitmap, badged with the app
     * icon when the app is found. Without a saved bitmap they use the app icon badged with itself,
     * and fall through to null if the app is unknown. Folders draw a FolderIconDrawable, and every
     * other type returns null.
     */
    public Drawable getIconIT(boolean isDrawer) {
        if (getType() == ItemType.APP) {
            App app = AppManager.get().findApp(this);
            if (app != null) {
                return app.getIconApp(isDrawer);
            }
        } else if (getType() == ItemType.SHORTCUT) {
            App app = AppManager.get().findApp(getPackageName());
            // Key for the saved icon. For example, id 42 with package pkg and class Cls gives
            // "42_pkg_Cls", so the same shortcut placed twice with different ids looks up
            // different icons.
            String uriSS = this._id + "_" + getPackageName() + "_" + getClassName();
            BitmapDrawable bitmapDrawable = LauncherUtils.loadSavedIcon(AppContext.context, uriSS);
            if (bitmapDrawable != null) {
                return new CornerBadgeDrawable(bitmapDrawable, app != null ? app.getIconApp(false) : null);
            } else {
                if (app != null) {
                    return new CornerBadgeDrawable(app.getIconApp(isDrawer), app.getIconApp(false));
                }
            }
        } else if (getType() == ItemType.FOLDER) {
            return new FolderIconDrawable(this);
        }

        return null;
    }

    /**
     * The int id is boxed into an Integer here.
     */
    public Integer getId() {
        return _id;
    }

    public ItemContainer getLocation() {
        return _location;
    }

    public String getPackageName() {
        if (getIntent() == null || getIntent().getComponent() == null)
            return "";
        return getIntent().getComponent().getPackageName();
    }

    public ItemVisibility getState() {
        return _state;
    }

    public ItemType getType() {
        return _type;
    }

    public void setLocation(ItemContainer location) {
        _location = location;
    }

    public void setState(ItemVisibility state) {
        _state = state;
    }

    public void setType(ItemType type) {
        _type = type;
    }

    @Override
    public String toString() {
        return "Item{" +
                "_label='" + _label + '\'' +
                ", _type=" + _type +
                ", _location=" + _location +
                ", _x=" + _x +
                ", _y=" + _y +
                ", _page=" + _page +
                ", _state=" + _state +
                ", _spanX=" + _spanX +
                ", _spanY=" + _spanY +
                '}';
    }

    public static Item newAppItem(App app) {
        return newAppItem(app, true);
    }

    /**
     * With isCheck, an item already stored for the app's intent is returned as is. A new item with
     * a fresh id is built only when none is found, or always when isCheck is false.
     */
    public static Item newAppItem(App app, boolean isCheck) {
        Item item = null;
        if (isCheck)
            item = DatabaseManager.get().getItem(app.getIntent());

        if (item == null) {
            item = new Item(true);
            item._type = ItemType.APP;
            item._label = app.getLabel();
            item.setIntent(app.getIntent());
        }

        return item;
    }

    /**
     * A folder starts with a fresh id, an empty label, a 1 x 1 span and no intent, so
     * getPackageName and getClassName return empty strings for it.
     */
    public static Item newFolderItem() {
        Item item = new Item(true);
        item._type = ItemType.FOLDER;
        item._label = "";
        item._spanX = 1;
        item._spanY = 1;
        return item;
    }

    /**
     * The intent targets the shortcut's activity and package, and the shortcut id is kept in
     * _shortcutValue so the shortcut itself can be identified later.
     */
    public static Item newShortcutItem(ShortcutInfo shortcutInfo, String label) {
        Item item = new Item(true);
        item._type = ItemType.SHORTCUT;
        item._label = label;
        item._spanX = 1;
        item._spanY = 1;
        Intent intent = new Intent();
        intent.setComponent(shortcutInfo.getActivity());
        intent.setPackage(shortcutInfo.getPackage());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        item.setIntent(intent);
        item._shortcutValue = shortcutInfo.getId();
        return item;
    }

    /**
     * The given intent is stored as is, and _shortcutValue stays null.
     */
    public static Item newShortcutItem(Intent intent, String label) {
        Item item = new Item(true);
        item._type = ItemType.SHORTCUT;
        item._label = label;
        item._spanX = 1;
        item._spanY = 1;
        item.setIntent(intent);
        return item;
    }

    public static Item newWGCItem(WidgetSize widgetSize) {
        Item item = new Item(true);
        item._type = ItemType.WGC;
        // Kept only if the ordinal matches none of the cases below.
        int resId = R.string.widget;
        // widget kinds are grouped by the ordinal of the size
        switch (widgetSize.ordinal()) {
            case 0:
            case 1:
            case 2: {
                resId = R.string.wgc_weather_label;
                break;
            }
            case 3:
            case 4:
            case 5:
                resId = R.string.wgc_calendar_label;
                break;
            case 6:
            case 7:
            case 8:
                resId = R.string.wgc_photos_label;
                break;
            case 9:
                resId = R.string.wgc_battery_label;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                resId = R.string.wgc_clock_label;
                break;

        }
        item._label = AppContext.context.getString(resId);
        // In compact mode each span is the widget size halved by integer division. For example, a
        // size of 4 x 2 becomes 2 x 1.
        item._spanX = Application.instance.compactMode ? widgetSize.w / 2 : widgetSize.w;
        item._spanY = Application.instance.compactMode ? widgetSize.h / 2 : widgetSize.h;
        Intent intent;
        // The second switch picks the launch target. Weather ordinals open WeatherActivity,
        // battery opens battery saver settings, and clock ordinals open the alarm list. Every
        // other ordinal, including calendar and photos, opens SettingsActivity.
        switch (widgetSize.ordinal()) {
            case 0:
            case 1:
            case 2: {
                intent = new Intent(AppContext.context, WeatherActivity.class);
                break;
            }
            case 9:
                if (Build.VERSION.SDK_INT >= 22) {
                    intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    break;
                }
                // older versions open the alarms screen instead
            case 10:
            case 11:
            case 12:
            case 13:
                intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                break;
            default:
                intent = new Intent(AppContext.context, SettingsActivity.class);
                break;
        }
        item.setIntent(intent);
        // The ordinal is stored so the widget kind can be recovered from the item later.
        item._widgetValue = widgetSize.ordinal();
        return item;
    }

    /**
     * The component is set on an otherwise empty intent, so getPackageName and getClassName report
     * the widget provider; value is kept in _widgetValue.
     */
    public static Item newWidgetItem(String label, int value, ComponentName componentName) {
        Item item = new Item(true);
        item._type = ItemType.WIDGET;
        item._label = label;
        Intent intent = new Intent();
        Logger2.log("---------- " + componentName);
        intent.setComponent(componentName);
        item.setIntent(intent);
        item._widgetValue = value;
        return item;
    }

    public Intent getIntent() {
        return _intent;
    }

    public String getLabel() {
        return _label;
    }

    /**
     * Returns the same label as getLabel.
     */
    public String getLabelWgc() {
        return _label;
    }

    public int getPage() {
        return _page;
    }

    public String getShortcutValue() {
        return _shortcutValue;
    }

    public int getSpanX() {
        return _spanX;
    }

    public int getSpanY() {
        return _spanY;
    }

    public int getWidgetValue() {
        return _widgetValue;
    }

    public int getX() {
        return _x;
    }

    public int getY() {
        return _y;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public void setIntent(Intent intent) {
        this._intent = intent;
    }

    public void setLabel(String label) {
        this._label = label;
    }

    public void setPage(int _page) {
        this._page = _page;
    }

    public void setShortcutValue(String shortcutValue) {
        this._shortcutValue = shortcutValue;
    }

    public void setSpanX(int _spanX) {
        this._spanX = _spanX;
    }

    public void setSpanY(int _spanY) {
        this._spanY = _spanY;
    }

    public void setWidgetValue(int _widgetValue) {
        this._widgetValue = _widgetValue;
    }

    public void setX(int _x) {
        this._x = _x;
    }

    public void setY(int _y) {
        this._y = _y;
    }

}
