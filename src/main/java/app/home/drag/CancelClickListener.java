package app.home.drag;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Cancel button of a dialog: closes the dialog and keeps nothing of what was typed.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public CancelClickListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
