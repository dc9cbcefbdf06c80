/*
 * Fills AppLibrary's adapters with an already built list. Type 0 replaces the category entries and
 * hides the loading view. Type 1 replaces the search entries and then starts a fast-scroll task,
 * and any other type replaces the search entries only.
 */
package app.ui.callbacks;

import android.view.View;

import com.bo.ios.launcher.ui.view.AppLibrary;
import com.bo.ios.launcher.ui.view.widget.FastScrollView;
import tasks.TaskRunner;
import logging.Logger2;

import java.util.ArrayList;

public final class AppLibraryInitRunnable implements Runnable {
    public final int type;
    public final AppLibrary appLibrary;
    public final ArrayList items;

    public AppLibraryInitRunnable(AppLibrary appLibrary, ArrayList arrayList, int i) {
        this.type = i;
        this.appLibrary = appLibrary;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.appLibrary.binding.loadingView.setVisibility(View.GONE);
                // Clearing before addAll makes each run replace the contents, so running it again
                // with the same list does not duplicate entries.
                this.appLibrary.categoryAdapter.items.clear();
                this.appLibrary.categoryAdapter.items.addAll(this.items);
                this.appLibrary.categoryAdapter.notifyDataChanged();
                Logger2.debug("app library initCategory done -------------");
                return;
            case 1:
                this.appLibrary.searchAdapter.items.clear();
                this.appLibrary.searchAdapter.items.addAll(this.items);
                this.appLibrary.searchAdapter.notifyDataChanged();
                FastScrollView fastScrollView = (FastScrollView) this.appLibrary.binding.fastScrollView;
                fastScrollView.getClass();
                // The fast-scroll task is queued only after notifyDataChanged, so it runs against
                // an adapter that already holds the new entries.
                TaskRunner.execute(new androidx.activity.b_2(23, fastScrollView));
                Logger2.debug("app library initSearch done -------------");
                return;
            default:
                this.appLibrary.searchAdapter.items.clear();
                this.appLibrary.searchAdapter.items.addAll(this.items);
                this.appLibrary.searchAdapter.notifyDataChanged();
                return;
        }
    }
}
