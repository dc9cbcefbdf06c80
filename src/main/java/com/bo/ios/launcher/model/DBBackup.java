/*
 * Gathers the launcher's stored records into one container of seven lists: home items, recents,
 * categories, hidden apps, category children, weather locations and settings widgets. The
 * constructor starts every list empty, and each getter hands back the list itself, so a caller
 * fills or reads a backup by adding to and iterating over those lists. The nested static classes
 * are plain value holders for the row kinds. Of them, only DBSettingsWidget can be changed after
 * construction.
 */
package com.bo.ios.launcher.model;

import java.util.ArrayList;

public class DBBackup {
    private ArrayList<DBHome> homes;
    private ArrayList<DBRecent> recents;
    private ArrayList<CategoryItem> categories;
    private ArrayList<DBHideApp> hideApps;
    private ArrayList<DBCategoryChild> categoryChilds;
    private ArrayList<WeatherLocationDB> weatherLocations;
    private ArrayList<DBSettingsWidget> settingsWidgets;

    /**
     * Every list is created here, so a freshly built backup returns empty lists rather than null
     * from all seven getters.
     */
    public DBBackup() {
        homes = new ArrayList<>();
        recents = new ArrayList<>();
        categories = new ArrayList<>();
        categoryChilds = new ArrayList<>();
        hideApps = new ArrayList<>();
        weatherLocations = new ArrayList<>();
        settingsWidgets = new ArrayList<>();
    }

    /**
     * Like the other getters, this returns the live list and not a copy, so changes made through
     * it change the backup itself.
     */
    public ArrayList<CategoryItem> getCategories() {
        return categories;
    }

    public ArrayList<DBCategoryChild> getCategoryChilds() {
        return categoryChilds;
    }

    public ArrayList<DBHideApp> getHideApps() {
        return hideApps;
    }

    public ArrayList<DBHome> getHomes() {
        return homes;
    }

    public ArrayList<DBRecent> getRecents() {
        return recents;
    }

    public ArrayList<DBSettingsWidget> getSettingsWidgets() {
        return settingsWidgets;
    }

    public ArrayList<WeatherLocationDB> getWeatherLocations() {
        return weatherLocations;
    }

    /**
     * Pairs an item id with a string of content; unlike the other nested holders it has setters,
     * so both values can be replaced after construction.
     */
    public static class DBSettingsWidget {
        private int itemId;
        private String content;

        public DBSettingsWidget(int itemId, String content) {
            this.itemId = itemId;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public int getItemId() {
            return itemId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }
    }

    /**
     * Identifies an app by package and class name together with an int status; all three are fixed
     * once constructed.
     */
    public static class DBHideApp {
        private String packageName;
        private String className;
        private int status;

        public DBHideApp(String packageName, String className, int status) {
            this.packageName = packageName;
            this.className = className;
            this.status = status;
        }

        public String getClassName() {
            return className;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Ties a package name to two id strings, one default and one in use; none of them can change
     * after construction.
     */
    public static class DBCategoryChild {
        private String packageName;
        private String idDefault;
        private String idUsing;

        public DBCategoryChild(String packageName, String idDefault, String idUsing) {
            this.packageName = packageName;
            this.idDefault = idDefault;
            this.idUsing = idUsing;
        }

        public String getIdDefault() {
            return idDefault;
        }

        public String getIdUsing() {
            return idUsing;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * Stores a class name with a long time and two ints; all four are read-only after
     * construction.
     */
    public static class DBRecent {
        private String className;
        private int hh;
        private long time;
        private int state;

        /**
         * The argument order (className, time, hh, state) differs from the field order, so callers
         * must pass the long time before hh.
         */
        public DBRecent(String className, long time, int hh, int state) {
            this.className = className;
            this.hh = hh;
            this.time = time;
            this.state = state;
        }

        public String getClassName() {
            return className;
        }

        public int getHh() {
            return hh;
        }

        public int getState() {
            return state;
        }

        public long getTime() {
            return time;
        }
    }

    /**
     * One home row: id, type and label strings, grid x and y, page, location code, a data string
     * and a state code, all read-only.
     */
    public static class DBHome {
        private int id;
        private String type;
        private String label;
        private int x;
        private int y;
        private int page;
        private int location;
        private String data;
        private int state;

        /**
         * In this signature data comes after x and y but before page and location, so the argument
         * order does not follow the field order.
         */
        public DBHome(int id, String type, String label, int x, int y, String data, int page, int location, int state) {
            this.id = id;
            this.type = type;
            this.label = label;
            this.data = data;
            this.x = x;
            this.y = y;
            this.page = page;
            this.location = location;
            this.state = state;
        }

        public String getData() {
            return data;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public int getLocation() {
            return location;
        }

        public int getPage() {
            return page;
        }

        public int getState() {
            return state;
        }

        public String getType() {
            return type;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
