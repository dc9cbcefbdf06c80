package history;

/**
 * One line of the calculator history: the calculation (title), its result (detail) and when it was
 * made, as epoch milliseconds in decimal ("" when unknown).
 */
public final class HistoryEntry {
    private final String title;
    private final String detail;
    private final String time;

    public HistoryEntry(String title, String detail, String time) {
        this.title = title;
        this.detail = detail;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getTime() {
        return time;
    }
}
