package app.task;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that offers the ways to take an item off the home screen; a pick dismisses it.
 */
public final class PopupDialog extends Dialog {

    public PopupDialog(Context context) {
        super(context);
    }
}
