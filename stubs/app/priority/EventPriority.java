// Stand-in for Firebase data transport's Priority (transport-runtime, not available here), under
// the name the project calls it. The ordinal is the value stored in the event database.
package app.priority;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
