/*
 * Robolectric tests for the dictionary screen. They reach it either through Home's pull-down
 * search or by building it directly from an Intent whose "q" extra names the word. All but the
 * first test seed CacheManager with a dictionary JSON entry. Each test then reads the word, the
 * phonetic, the meaning blocks, the origin and the play icon off the screen's views.
 * openFromSearch follows the user's path in order: start Home, drag the desktop down, type the
 * word, wait for the dictionary snippet, tap it, and build the screen from the Intent the tap
 * recorded.
 */
package com.bo.ios.launcher.ui.activity;

import static com.bo.ios.launcher.ui.view.HomeGestures.await;
import static com.bo.ios.launcher.ui.view.HomeGestures.drag;
import static com.bo.ios.launcher.ui.view.HomeGestures.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.ui.view.SearchHome;
import com.home.base.view.TextViewExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.grid.MeaningView;

/** The dictionary screen (map/jobs.md A6), opened from the dictionary snippet of the pull-down search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DictionaryActivityTest {

    /** Types the word into the pull-down search and taps its dictionary snippet, as the user opens the screen. */
    private static DictionaryActivity openFromSearch(String word) throws Exception {
        // startHome returns the running Home, whose desktop and search views the next steps use.
        Home home = startHome();
        // A downward drag on the desktop from y 100 to y 400, at x 150, brings the search into
        // view before anything is typed.
        drag(home.views.desktop, 150, 100, 150, 400);
        SearchHome searchHome = home.views.searchHome;
        searchHome.binding.etSearch.setText(word);
        // The snippet row only becomes visible some time after the text changes, so the test
        // blocks until it does; clicking it earlier would start nothing.
        await(() -> searchHome.binding.llDictionary.getVisibility() == View.VISIBLE);
        searchHome.binding.llDictionary.performClick();
        // Robolectric does not really launch the screen; getNextStartedActivity pops the Intent
        // the tap recorded, so the screen gets exactly what the snippet sent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() drives the activity through create, start and resume, so its views are already
        // filled when it is returned.
        return Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
    }

    @Test
    public void showsWordPhoneticsMeaningsAndOrigin() throws Exception {
        DictionaryActivity screen = openFromSearch("hello");

        // The screen's views are reached through screen.views and cast to their widget types;
        // wordView shows the word as looked up.
        assertEquals("hello", ((TextViewExt) screen.views.wordView).getText().toString());
        // For this entry the phonetic text appears in listenerSetFive.
        assertEquals("/həˈləʊ/", ((TextViewExt) screen.views.listenerSetFive).getText().toString());
        LinearLayout meanings = (LinearLayout) screen.views.middleContainer;
        // The word "hello" yields three children in the middle container; the child at index 1 is
        // the noun block checked next.
        assertEquals(3, meanings.getChildCount());
        MeaningView noun = (MeaningView) meanings.getChildAt(1);
        assertEquals("noun", ((TextViewExt) noun.binding.title).getText().toString());
        // A definition is followed by its quoted example after a space, and the line ends with a
        // newline.
        assertEquals("An utterance of \"hello\"; a greeting. \"She was getting polite nods and hellos from people.\"\n",
                ((TextViewExt) noun.binding.content).getText().toString());
        // Only the start of the origin text is checked, through listenerSetThree.
        assertTrue(((TextViewExt) screen.views.listenerSetThree).getText().toString().startsWith("Early 19th century"));
        // The stand-in's entries carry no recording, so there is nothing to play.
        assertEquals(View.GONE, ((ImageView) screen.views.playIcon).getVisibility());
    }

    @Test
    public void phoneticWithRecordingPlaysIt() throws Exception {
        // An entry the dictionary service gave earlier, with a recording, is read from the cache.
        String audio = "http://127.0.0.1/media/pronunciations/en/run-uk.mp3";
        // Caching this JSON under "run" gives the screen an entry whose single phonetic has both
        // text and an audio URL.
        CacheManager.dictionary("run", "{\"word\":\"run\",\"phonetic\":\"/rʌn/\",\"phonetics\":[{\"text\":\"/rʌn/\",\"audio\":\""
                + audio + "\"}],\"meanings\":[{\"partOfSpeech\":\"verb\",\"definitions\":[{\"definition\":\"To move swiftly on foot.\"}]}]}");
        // ShadowMediaPlayer is told that the URL is an 800 ms clip with no preparation delay, so a
        // player set to that source can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(800, 0));
        DictionaryActivity screen = openFromSearch("run");
        // Idling 100 ms of main-looper time lets queued main-thread work run before the icon and
        // player are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // With a recording present, the phonetic is shown in listenerSetFour.
        assertEquals("/rʌn/", ((TextViewExt) screen.views.listenerSetFour).getText().toString());
        assertEquals(View.VISIBLE, ((ImageView) screen.views.playIcon).getVisibility());
        ((LinearLayout) screen.views.toolbarContainer).performClick();
        // Tapping the toolbar row starts the recording; isPlaying is read straight off the
        // screen's mediaPlayer field.
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void rowsWithoutDataAreHiddenAndAnUnknownWordClosesTheScreen() throws Exception {
        // Home is started so the app is set up, but the screen itself is built directly from an
        // Intent carrying the word in extra "q".
        startHome();
        CacheManager.dictionary("sun", "{\"word\":\"sun\",\"meanings\":[{\"partOfSpeech\":\"noun\",\"definitions\":[{\"definition\":\"The star.\"}]}]}");
        DictionaryActivity screen = Robolectric.buildActivity(DictionaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DictionaryActivity.class).putExtra("q", "sun")).setup().get();
        // The "sun" entry has no phonetic and no origin, so the top and bottom rows are hidden and
        // the middle holds only its one noun block.
        assertEquals(View.GONE, ((LinearLayout) screen.views.toolbarContainer).getVisibility());
        assertEquals(View.GONE, ((LinearLayout) screen.views.bottomContainer).getVisibility());
        assertEquals(1, ((LinearLayout) screen.views.middleContainer).getChildCount());
        // Done goes back.
        ((TextViewExt) screen.views.listenerSetTwo).performClick();
        assertTrue(screen.isFinishing());

        // A word that is not cached and is not known closes the screen during setup, so
        // isFinishing is already true when get() returns.
        DictionaryActivity unknown = Robolectric.buildActivity(DictionaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DictionaryActivity.class).putExtra("q", "qwertyzz")).setup().get();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void aDefinitionWithoutAnExampleEndsItsLine() throws Exception {
        startHome();
        CacheManager.dictionary("sun", "{\"word\":\"sun\",\"meanings\":[{\"partOfSpeech\":\"noun\",\"definitions\":["
                + "{\"definition\":\"The star.\"},{\"definition\":\"Sunshine.\",\"example\":\"Sit in the sun.\"}]}]}");
        DictionaryActivity screen = Robolectric.buildActivity(DictionaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DictionaryActivity.class).putExtra("q", "sun")).setup().get();
        MeaningView noun = (MeaningView) ((LinearLayout) screen.views.middleContainer).getChildAt(0);
        // In a block with two definitions, the first one has no example but still ends in a
        // newline; the second puts its quoted example after a space before its own newline.
        assertEquals("The star.\nSunshine. \"Sit in the sun.\"\n", ((TextViewExt) noun.binding.content).getText().toString());
    }
}
