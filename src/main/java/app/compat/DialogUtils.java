package app.compat;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

import app.settings.HomeSearchMode;

/**
 * The launcher's alert dialogs: a question with a confirm and a cancel button, and the dialog
 * that removes an item from the home screen.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /**
     * Shows title and message. The positive button, labelled positiveText, runs onPositive; the
     * cancel button runs onNegative. Either runnable may be null. With cancelable false the dialog
     * closes only through its buttons.
     */
    public static void showDialog(Context context, String title, String message, String positiveText,
                                  Runnable onPositive, Runnable onNegative, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (onPositive != null) {
                        onPositive.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (onNegative != null) {
                        onNegative.run();
                    }
                })
                .show();
    }

    /**
     * The same dialog with an OK button and nothing run on cancel.
     */
    public static void showDialog(Context context, String title, String message, Runnable onConfirm, boolean cancelable) {
        showDialog(context, title, message, context.getString(android.R.string.ok), onConfirm, null, cancelable);
    }

    public static void showConfirmDialog(Context context, String title, String message, Runnable onConfirm, boolean cancelable) {
        showDialog(context, title, message, onConfirm, cancelable);
    }

    public static void showConfirm(Context context, String title, String message, Runnable onConfirm, boolean cancelable) {
        showDialog(context, title, message, onConfirm, cancelable);
    }

    /**
     * Asked when an item is tapped in edit mode: confirming removes it from the home screen.
     */
    public static void showEditDialog(Context context, Item item, HomeSearchMode mode) {
        String title = context.getString(R.string.dialog_remove_item_title).replace("xxxxxx", item.getLabel());
        showDialog(context, title, context.getString(R.string.dialog_remove_item_msg),
                context.getString(R.string.popup_item_title_remove), () -> {
                    // A folder goes with its children.
                    DatabaseManager.get().deleteItem(item, true);
                    if (Home.current != null) {
                        Home.current.removeItem(item);
                    }
                }, null, true);
    }

    /**
     * The Remove entry of an item's long-press menu: the same question as in edit mode.
     */
    public static void showHomeSearch(Home home, Item item, HomeSearchMode mode) {
        showEditDialog(home, item, mode);
    }
}
