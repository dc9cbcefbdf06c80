package app.dialog;

/**
 * What the rename dialog of a category row edits: the row's owner holder (l3_2 of SettingsAL), the
 * CategoryItem and its position in the list.
 */
public final class EditState {
    public Object owner;
    public Object item;
    public int position;
}
