package app.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bo.ios.launcher.DeviceStartApplication;
import com.bo.ios.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings store (LauncherSettings over BaseSettings): values under their string-resource keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartApplication.class)
public class SettingsStoreTest {

    /**
     * A value keeps its type under the key's text; a double (the weather location) goes through JSON; a value of
     * another type than the reader asks for reads as the reader's default; an icon pack that is not installed
     * falls back to the launcher's own icons.
     */
    @Test
    public void valuesAreKeptUnderTheirKeysWithTheirTypes() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences file = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        LauncherSettings settings = LauncherSettings.getInstance();

        assertEquals(4, settings.getDockColumn());
        settings.put(R.string.pref_key__dock_column, 5);
        assertEquals(5, file.getInt(app.getString(R.string.pref_key__dock_column), 0));
        assertEquals(5, settings.getDockColumn());

        assertEquals("", settings.getLocationString());
        settings.setLocation(48.8566, 2.3522);
        assertEquals("48.8566,2.3522", settings.getLocationString());

        settings.put(R.string.pref_key__dock_column, "five");
        assertEquals(4, settings.getDockColumn());

        settings.put(R.string.pref_key__icon_pack, "com.example.iconpack");
        assertEquals(app.getPackageName(), settings.getIconPackPackage());
        settings.put(R.string.pref_key__icon_pack, "com.android.settings");
        assertEquals("com.android.settings", settings.getIconPackPackage());
    }
}
