package app.ui.callbacks;

/**
 * Hands one object on to the code that is given this task, chosen by kind. Kind 0 carries the
 * SearchHome whose autocomplete list it serves (the list adapter keeps it as its host, and a click
 * on a suggestion reads the SearchHome back from target). Kind 24 is the completer of a
 * ScheduledFutureImpl: target and future are that future, which the scheduled work completes.
 */
public final class CallableTask {
    public final int kind;
    public final Object target;

    /**
     * The future that kind 24 completes; null for other kinds.
     */
    public final Object future;

    public CallableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.future = kind == 24 ? target : null;
    }
}
