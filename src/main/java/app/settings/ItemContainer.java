/*
 * Four constants (Dock, Desktop, Folder and SM) with no fields or methods.
 */
package app.settings;

public enum ItemContainer {
    Dock, Desktop, Folder, SM
}
