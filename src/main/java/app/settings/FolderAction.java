/*
 * A two-value enum, OPEN or ADD, with no fields or methods.
 */
package app.settings;

public enum FolderAction {
    OPEN, ADD
}
