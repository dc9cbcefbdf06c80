package androidx.activity;

import androidx.fragment.app.v_2;

import functions.ResultProvider;

/**
 * Reports the activity as fully drawn when called; the result is always null.
 */
public final class c_2 implements ResultProvider {
    public final ComponentActivity s;

    public c_2(v_2 activity) {
        this.s = activity;
    }

    @Override
    public final Object call() {
        this.s.reportFullyDrawn();
        return null;
    }
}
