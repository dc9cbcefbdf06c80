/*
 * Three constants (InFolder, Visible and HiddenHome) with no fields or methods.
 */
package app.settings;

public enum ItemVisibility {
    InFolder, Visible, HiddenHome
}
