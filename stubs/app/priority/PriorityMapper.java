// Stand-in for Firebase data transport's PriorityMapping (transport-runtime, not available here),
// under the name the project calls it: the priority stored under a value in the event database.
package app.priority;

public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static EventPriority fromValue(int value) {
        EventPriority[] priorities = EventPriority.values();
        if (value < 0 || value >= priorities.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priorities[value];
    }
}
