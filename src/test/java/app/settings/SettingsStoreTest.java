package app.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bo.ios.launcher.DeviceStartApplication;
import com.bo.ios.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings store (LauncherSettings over BaseSettings): what it reads for a value it cannot use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartApplication.class)
public class SettingsStoreTest {

    /**
     * A value of another type than the reader asks for reads as the reader's default; an icon pack that is not
     * installed falls back to the launcher's own icons.
     */
    @Test
    public void wrongTypesAndMissingIconPacksFallBack() {
        Application app = RuntimeEnvironment.getApplication();
        LauncherSettings settings = LauncherSettings.getInstance();

        // A text stored over a number: the number reader gets its default.
        settings.put(R.string.pref_key__dock_column, 5);
        settings.put(R.string.pref_key__dock_column, "five");
        assertEquals(4, settings.getDockColumn());

        settings.put(R.string.pref_key__icon_pack, "com.example.iconpack");
        assertEquals(app.getPackageName(), settings.getIconPackPackage());
        settings.put(R.string.pref_key__icon_pack, "com.android.settings");
        assertEquals("com.android.settings", settings.getIconPackPackage());
    }
}
