package grid;

/**
 * The listener of the App Library's letter strip (FastScrollView). The strip scrolls the list
 * itself; the listener is a ViewCallback, and the strip reads from it the App Library it serves.
 */
public interface FastScrollListener {
}
