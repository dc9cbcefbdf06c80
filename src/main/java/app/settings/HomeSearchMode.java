/*
 * Four constants (Home, SearchHome, None and SM) with no fields or methods.
 */
package app.settings;

public enum HomeSearchMode {
    Home, SearchHome, None, SM
}
