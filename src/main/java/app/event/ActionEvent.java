package app.event;

/**
 * An EventBus event that names an app-wide change, such as "action_change_dark_mode",
 * "action_change_language" or "action_home_resume".
 */
public final class ActionEvent {
    public final String action;

    public ActionEvent(String action) {
        this.action = action;
    }
}
