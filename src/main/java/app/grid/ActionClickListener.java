/*
 * Click handler whose integer action code, fixed at construction, picks what a click does and
 * which type the stored target is cast to. Code 0 opens the item edit dialog on the current home
 * screen, but only in edit mode and before initialization. Code 1 finishes an activity and code 2
 * clears a search field. Code 3 forwards to a clearable panel, and any other code toggles a
 * password field between hidden and visible.
 */
package app.grid;

import android.app.Activity;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.settings.HomeSearchMode;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import panels.ClearablePanel;
import panels.PasswordPanel;
import panels.SearchPanel;
import app.compat.DialogUtils;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; the target must be of the type that branch casts to, or the
     * click throws a ClassCastException.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Item item = (Item) target;
                Home current = Home.current;
                if (current != null) {
                    // Nothing happens when no home screen is current, when it is outside edit
                    // mode, or once initialized is set.
                    if (current.editMode && !current.initialized) {
                        DialogUtils.showEditDialog(current, item, HomeSearchMode.Home);
                    }
                    break;
                }
                break;
            case 1:
                Activity activity = (Activity) target;
                activity.finish();
                break;
            case 2:
                SearchPanel searchPanel = (SearchPanel) target;
                EditText editText = searchPanel.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // updateState runs whenever the field exists, even if its text was null and
                    // nothing was cleared.
                    searchPanel.updateState();
                }
                break;
            case 3:
                ((ClearablePanel) target).handleClick();
                break;
            default:
                // Toggles between hidden and visible password, keeping the cursor position
                PasswordPanel passwordPanel = (PasswordPanel) target;
                TextView textView = passwordPanel.passwordField;
                if (textView != null) {
                    // Read before the transformation changes so the caret can be put back; a value
                    // below zero means no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordPanel.passwordField;
                    // A field that currently shows dots becomes plain text; any other field,
                    // including one with no transformation, gets the password transformation.
                    if (!(textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        passwordPanel.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordPanel.passwordField.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordPanel.passwordField.setSelection(selectionEnd);
                    }
                    passwordPanel.updateState();
                    break;
                }
                break;
        }
    }
}
