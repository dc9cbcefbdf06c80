/*
 * Runnable that refreshes Home. Step 0 only updates the system UI. Every other step also refreshes
 * cell animations and removes empty desktop pages.
 */
package app.eltafen;

import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;

public final class HomeTask implements Runnable {
    public final int step;
    public final Home home;

    public HomeTask(int step, Home home) {
        this.step = step;
        this.home = home;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                this.home.updateSystemUi();
                return;
            }
            default: {
                this.home.updateSystemUi();
                this.home.refreshCellAnimations();
                ((Desktop) this.home.views.middleContainer).removeEmptyPages();
            }
        }
    }
}
