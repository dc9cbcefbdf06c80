/*
 * Checks that choosing German on the language settings screen stores it and that a settings root
 * built afterwards already uses it. Each test starts from a fresh app state. The JVM default
 * locale is captured before the test and restored after it, because the screens change it.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import app.settings.LauncherSettings;

/** S15 language of the launcher's screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLanguageTest {
    /**
     * Read when JUnit creates the test instance, before setUp runs, so it holds the locale from
     * before any screen of this test changed it.
     */
    private final Locale jvmLocale = Locale.getDefault();

    @Before
    public void setUp() {
        SettingsScreens.freshApp();
    }

    @After
    public void restoreLocale() {
        // each screen sets the JVM's default locale to the chosen language
        Locale.setDefault(jvmLocale);
    }

    @Test
    public void pickingALanguageStoresItAndScreensFollowIt() {
        SettingsLanguage screen = SettingsScreens.open(R.id.rlLanguage, SettingsLanguage.class);
        // Relies on Locale.equals, so it matches only an item with language "de" and no country or
        // variant. The assertion below keeps the scroll and click aimed at a real row.
        int german = screen.adapter.getItems().indexOf(new Locale("de"));
        assertTrue(german >= 0);
        assertTrue(screen.adapter.getItems().contains(new Locale("en")));
        RecyclerView list = screen.findViewById(R.id.rcView);
        list.scrollToPosition(german);
        // RecyclerView binds holders only for rows it has laid out. Without the scroll and the
        // wait, findViewHolderForAdapterPosition returns null for a row off screen.
        SettingsScreens.await(() -> list.findViewHolderForAdapterPosition(german) != null);
        list.findViewHolderForAdapterPosition(german).itemView.performClick();
        assertEquals("de", LauncherSettings.getInstance().language());
        // root() builds a new SettingsActivity, so this reads the configuration a screen created
        // after the pick receives.
        assertEquals("de", SettingsScreens.root().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
