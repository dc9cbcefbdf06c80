package app.compass.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer of one compass preference. Kind 0, the only kind BaseCompassActivity uses, hands every
 * new value to the handler.
 */
public final class PreferenceObserver implements Observer<Object> {
    public final int kind;
    public final Function1 handler;

    public PreferenceObserver(int kind, Function1 handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            default:
                this.handler.invoke(value);
                return;
        }
    }
}
