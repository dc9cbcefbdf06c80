/*
 * Five constants, APP through WGC, that carry no data or behaviour of their own.
 */
package app.settings;

public enum ItemType {
    APP, SHORTCUT, FOLDER, WIDGET, WGC
}
