package app.ui.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bo.ios.launcher.ui.view.SearchHome;

/**
 * The action key of the keyboard, chosen by kind. Kind 1 is the search field of SearchHome: with
 * a typed query that found apps it opens the first one, as the "Open" hint beside the field
 * offers; otherwise it runs the web search for the text.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public SearchEditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 1:
                SearchHome searchHome = (SearchHome) this.target;
                // a hardware Enter comes as a key down and a key up; only the down acts
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (!TextUtils.isEmpty(textView.getText())
                        && searchHome.appsAdapter.apps.size() > 0) {
                    searchHome.binding.tvOpen.performClick();
                } else {
                    searchHome.binding.extLlGG.performClick();
                }
                return true;
            default:
                return false;
        }
    }
}
