package events;

/**
 * An EventBus event about the weather of one saved location: "action_loading_weather" when a
 * refresh starts and "action_update_weather" when new data is in the cache. id is the location's
 * database id, -1 for the device location.
 */
public final class WeatherUpdateEvent {
    public final String action;
    public final long id;

    public WeatherUpdateEvent(String action, long id) {
        this.action = action;
        this.id = id;
    }

    /**
     * Sent when a weather unit changes: the cached data is unchanged but must be drawn again, so
     * the views of the device location redraw as after an update.
     */
    public WeatherUpdateEvent() {
        this("action_update_weather", -1);
    }
}
