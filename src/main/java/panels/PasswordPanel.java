package panels;

import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;
import android.widget.EditText;

/**
 * A password field with a toggle that shows or hides the text; the toggle is checked while the
 * text shows.
 */
public final class PasswordPanel {
    public final EditText passwordField;
    public final ImageView toggle;

    public PasswordPanel(EditText passwordField, ImageView toggle) {
        this.passwordField = passwordField;
        this.toggle = toggle;
    }

    public void updateState() {
        toggle.setActivated(!(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
