package app.badge;

/**
 * A home view that shows the unread notification count of its item.
 */
public interface Badgeable {

    void setBadgeCount(Integer count);
}
