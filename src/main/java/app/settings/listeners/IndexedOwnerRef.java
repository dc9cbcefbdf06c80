/*
 * Holds an activity and an index on top of SettingsChildActionbarListener, which it extends
 * without overriding anything.
 */
package app.settings.listeners;

import app.grid.SettingsChildActionbarListener;

public final class IndexedOwnerRef extends SettingsChildActionbarListener {

    public final BaseThemedActivity owner;
    public final int index;

    public IndexedOwnerRef(BaseThemedActivity instance, int index) {
        super();
        this.index = index;
        this.owner = instance;
    }
}
