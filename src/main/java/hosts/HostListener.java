package hosts;

/**
 * What a settings screen leaves on the app list adapter it owns (SearchResultAdapter.host), so
 * that the row listeners can reach the screen. Kind 19: the app list of one App Library category
 * (SettingsALChild), read by AppListActionListener.
 */
public final class HostListener {
    public final int kind;
    public final Object activity;

    public HostListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
