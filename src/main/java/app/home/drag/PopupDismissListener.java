package app.home.drag;

import android.widget.PopupWindow;

import drag.DragHelper;

/**
 * Runs when a popup of DragHelper closes. Kind 0 is the options popup of an item, 1 the phone
 * numbers of a contact, 3 the icon choices of the overlay editor.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;

    public PopupDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 0:
                // the overlay goes with the options unless an entry opened an editor on it
                if (!DragHelper.keepOverlay) {
                    DragHelper.hideOverlay();
                }
                DragHelper.keepOverlay = false;
                forget();
                return;
            case 1:
                forget();
                return;
            default:
                // the overlay editor stays open for the icon that was chosen
                forget();
                return;
        }
    }

    private static void forget() {
        if (DragHelper.popupWindow != null && !DragHelper.popupWindow.isShowing()) {
            DragHelper.popupWindow = null;
        }
    }
}
