package panels;

import android.animation.Animator;
import android.view.View;
import android.widget.EditText;

/**
 * A text field with a clear button. A tap on the button empties the field; the button fades in by
 * animator, which starts again from a hidden button each time it ends.
 */
public final class ClearablePanel {
    public final EditText editText;
    public final View clearButton;
    public final Animator animator;

    public ClearablePanel(EditText editText, View clearButton, Animator animator) {
        this.editText = editText;
        this.clearButton = clearButton;
        this.animator = animator;
    }

    public void handleClick() {
        editText.setText("");
    }

    public void resetState() {
        clearButton.setAlpha(0.0f);
    }
}
