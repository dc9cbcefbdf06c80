package panels;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * A search field and its clear button, which shows only while there is text.
 */
public final class SearchPanel {
    public final EditText editText;
    public final View clearButton;

    public SearchPanel(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
    }

    public void updateState() {
        clearButton.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
    }
}
