package base;

import android.app.Activity;
import android.os.Bundle;

/**
 * An activity with no screen of its own: it closes as soon as it is created. HomeReset declares it
 * as a home activity, so that enabling it for a moment makes the system ask again which home app
 * to use (LauncherUtils.resetDefaultHome).
 */
public abstract class BaseTask extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
