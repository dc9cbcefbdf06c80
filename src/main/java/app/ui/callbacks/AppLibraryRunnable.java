package app.ui.callbacks;

import android.widget.FrameLayout;

import com.bo.ios.launcher.ui.view.AppLibrary;

/**
 * Type 0 builds the categories and 1 the all-apps list. Types 2 and 3 return the list, pulled down
 * to open search, to full opacity at its rest position. Any other value fades the content out and
 * the search container in.
 */
public final class AppLibraryRunnable implements Runnable {
    public final int type;
    public final AppLibrary appLibrary;

    public AppLibraryRunnable(AppLibrary appLibrary, int type) {
        this.type = type;
        this.appLibrary = appLibrary;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    int state = AppLibrary.DEFAULT_INDEX;
                    this.appLibrary.buildCategories();
                    return;
                }
            case 1:
                {
                    int state = AppLibrary.DEFAULT_INDEX;
                    this.appLibrary.buildAllApps();
                    return;
                }
            case 2:
                // Clearing the listener keeps a listener left over from an earlier animation of
                // this view from firing.
                this.appLibrary.binding.recyclerView.animate().alpha(1.0f).translationY(0.0f).setListener(null).start();
                return;
            case 3:
                this.appLibrary.binding.recyclerView.animate().alpha(1.0f).translationY(0.0f).setListener(null).start();
                return;
            default:
                this.appLibrary.binding.contentView.animate().alpha(0.0f).scaleX(0.92f).scaleY(0.92f).setListener(null).start();
                ((FrameLayout) this.appLibrary.binding.searchContainer).animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setListener(new AppLibraryAnimatorListener(this.appLibrary, 0)).start();
                return;
        }
    }
}
