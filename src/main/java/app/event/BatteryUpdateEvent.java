package app.event;

/**
 * EventBus event posted when the battery level or charging state in BatteryState has changed, so
 * the battery widgets redraw.
 */
public final class BatteryUpdateEvent {
}
