package base;

/**
 * Base of the screens shown over Home (the widget picker, the pin confirmation and the clock
 * editor). Besides the BaseActivity hooks, applyTheme runs their applyDarkMode hook.
 */
public abstract class BaseActivity2 extends BaseActivity {
    public static final int initMarker = 0;

    @Override
    public void applyTheme() {
        super.applyTheme();
        applyDarkMode();
    }

    /**
     * Screens override this to recolour their views in dark mode; in light mode the layout's
     * colours stay.
     */
    public void applyDarkMode() {
    }
}
