package events;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher's event bus: the default EventBus.
 */
public final class EventHub {

    private EventHub() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
