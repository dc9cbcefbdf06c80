package scrolling;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.ui.activity.PickWidgetActivity;

import app.launcher.util.LauncherUtils;

/**
 * Scroll listener of a list, told apart by kind: 1 the widget list of PickWidgetActivity, where a
 * drag of the list puts the keyboard of the search field away.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        PickWidgetActivity activity = (PickWidgetActivity) this.target;
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            LauncherUtils.hideKeyboard(activity, activity.binding.searchField);
        }
    }
}
