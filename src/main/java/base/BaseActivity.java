package base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import logging.Logger2;

/**
 * Base of the launcher's screens other than Home. Resources follow the language chosen in the
 * settings. Once onCreate has bound the views, onPostCreate runs the screen's listener hook (the
 * screens name it setClickListeners, setListeners, initListeners, setupListeners or
 * bindListeners) and then applyTheme.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Logger2.wrapContext(newBase));
    }

    /**
     * A screen that finished in onCreate has no views to wire, so its hooks are skipped.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setClickListeners();
        setListeners();
        initListeners();
        setupListeners();
        bindListeners();
        applyTheme();
    }

    // The listener hooks. Each screen overrides the one it uses; the others stay without listeners.

    public void setClickListeners() {
    }

    public void setListeners() {
    }

    public void initListeners() {
    }

    public void setupListeners() {
    }

    public void bindListeners() {
    }

    /**
     * Colours the views for the current light or dark mode. The base recolours the cards.
     */
    public void applyTheme() {
        refreshCardColors();
    }

    /**
     * Screens with cards give them the card colour of the current mode; others keep the layout's.
     */
    public void refreshCardColors() {
    }
}
