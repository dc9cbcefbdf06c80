package app.grid;

/**
 * What a settings screen hands to its SettingsActionbar for the back link. The action bar keeps it
 * in childActionbarListener, and its back tap (ActionClickListener type 29) reads the concrete
 * subclass, IndexedOwnerRef, to find the screen to close.
 */
public abstract class SettingsChildActionbarListener {
}
