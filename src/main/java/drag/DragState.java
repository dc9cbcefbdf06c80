package drag;

/**
 * Scale of the desktop pages while an item is dragged over them, shared by the desktop and the
 * task that applies it.
 */
public final class DragState {
    private static DragState instance;

    public float scale = 1.0f;

    public static synchronized DragState getInstance() {
        if (instance == null) {
            instance = new DragState();
        }
        return instance;
    }
}
