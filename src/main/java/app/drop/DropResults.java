package app.drop;

/**
 * Result codes of CellLayout.resolveDrop (1 cell taken, 2 item fits, 3 no cell or not allowed)
 * and the resize handles of ItemCellView (1 left, 2 top, 3 right, 4 bottom) are numbered from 1;
 * ordinal gives the 0-based position that the switches on them use.
 */
public final class DropResults {

    private DropResults() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}
