/*
 * Checks the pull-down search panel of Home. pullDown drags the desktop downward and returns
 * views.searchHome; each test then types into its etSearch field and reads what the panel's
 * adapters and binding views show. Checks on results wait through HomeGestures.await on a
 * condition, or call LauncherHost.settle, before asserting. Started activities are read back one
 * by one through Robolectric's getNextStartedActivity. Search sources are switched on or off
 * through LauncherSettings, contacts also need READ_CONTACTS granted, and the DeviceLauncherApps
 * shadow is installed for every test.
 */
package com.bo.ios.launcher.ui.view;

import static com.bo.ios.launcher.ui.view.HomeGestures.await;
import static com.bo.ios.launcher.ui.view.HomeGestures.drag;
import static com.bo.ios.launcher.ui.view.HomeGestures.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.ContactItem;
import com.bo.ios.launcher.ui.activity.DictionaryActivity;
import com.bo.ios.launcher.ui.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.grid.SlideOutLayout;
import app.home.ContactItemHolder;
import app.settings.LauncherSettings;
import device.DeviceLauncherApps;
import device.LauncherHost;
import drag.DragHelper;

/** The pull-down search of Home (map/jobs.md H9), opened by dragging the desktop down. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceLauncherApps.class)
public class SearchHomeTest {

    /**
     * Drags the desktop from (150, 100) down to (150, 400) and returns the panel that this gesture
     * is expected to show.
     */
    private static SearchHome pullDown(Home home) {
        drag(home.views.desktop, 150, 100, 150, 400);
        return home.views.searchHome;
    }

    /**
     * Reads each App's label in adapter order, so list equality also checks ranking; any element
     * that is not an App fails the cast.
     */
    private static List<String> labels(List<?> apps) {
        List<String> labels = new ArrayList<>();
        for (Object app : apps) {
            labels.add(((App) app).getLabel());
        }
        return labels;
    }

    @Test
    public void typedTextFindsAppsAndOpenLaunchesTheFirst() throws Exception {
        Home home = startHome();
        SearchHome searchHome = pullDown(home);
        assertEquals(View.VISIBLE, searchHome.getVisibility());
        // Before any text, the panel suggests apps.
        await(() -> !searchHome.appsAdapter.apps.isEmpty());
        assertEquals(home.getString(R.string.search_home_app_suggestion_title), searchHome.binding.appsTitle.getText().toString());

        searchHome.binding.etSearch.setText("cam");
        // Typing cam narrows the apps to Camera alone, and the title switches to the results
        // title. The open hint starts with the rest of the label: cam plus era makes Camera.
        await(() -> labels(searchHome.appsAdapter.apps).equals(Arrays.asList("Camera")));
        assertEquals(home.getString(R.string.search_home_apps_title), searchHome.binding.appsTitle.getText().toString());
        assertTrue(searchHome.binding.tvOpen.getText().toString().startsWith("era - "));

        // Tapping the hint launches the first app listed, checked by the camera package of the
        // started activity.
        searchHome.binding.tvOpen.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.camera2", started.getComponent().getPackageName());
        // So does a tap on the app in the list.
        shadowOf(Looper.getMainLooper()).idle();
        // The list row is tapped after the main looper has run its queued work. A second of looper
        // time later, the same app has been launched again.
        searchHome.binding.appsRcView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.camera2", started.getComponent().getPackageName());
    }

    @Test
    public void contactsMatchingTheTextAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Home home = startHome();
        LauncherSettings.getInstance().put(R.string.pref_key__search_contact, true);
        SearchHome searchHome = pullDown(home);

        searchHome.binding.etSearch.setText("an");
        // The text an matches two contacts. The first one's uri must be the lookup uri built from
        // contact id 1 and its lookup key.
        await(() -> searchHome.contactsAdapter.items.size() == 2);
        assertEquals(View.VISIBLE, searchHome.binding.contactsContainer.getVisibility());
        ContactItem anna = (ContactItem) searchHome.contactsAdapter.items.get(0);
        assertEquals("Anna Berg", anna.getDisplayName());
        assertEquals("Daniel Evans", ((ContactItem) searchHome.contactsAdapter.items.get(1)).getDisplayName());
        assertEquals(ContactsContract.Contacts.getLookupUri(1, "lookup1"), anna.getUri());

        // Each row shows the name and its initial; its call button dials the contact's number.
        shadowOf(Looper.getMainLooper()).idle();
        ContactItemHolder row = (ContactItemHolder) searchHome.binding.contactsRcView.findViewHolderForAdapterPosition(0);
        assertEquals("Anna Berg", row.binding.displayName.getText().toString());
        // The row shows the display name, and the thumbnail title shows its first letter, A for
        // the first contact.
        assertEquals("A", row.binding.thumbnail.binding.title.getText().toString());
        // The call button starts ACTION_DIAL with a tel uri of the contact's number, which opens
        // the dialer rather than placing the call.
        row.binding.phoneCall.performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+1 555 0101"), dial.getData());
    }

    @Test
    public void theMessageButtonOfAContactWithTwoNumbersTextsTheNumberPicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Home home = startHome();
        // Messages opens sms: links too, as a phone's messaging app does.
        IntentFilter sms = new IntentFilter(Intent.ACTION_VIEW);
        sms.addCategory(Intent.CATEGORY_DEFAULT);
        sms.addDataScheme("sms");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.android.messaging", "com.android.messaging.ui.ConversationListActivity"), sms);
        LauncherSettings.getInstance().put(R.string.pref_key__search_contact, true);
        SearchHome searchHome = pullDown(home);
        searchHome.binding.etSearch.setText("anna");
        await(() -> searchHome.contactsAdapter.items.size() == 1);
        ((ContactItem) searchHome.contactsAdapter.items.get(0)).getPhoneNumbers().add("+1 555 0199");

        // A chooser lists both numbers; the second one is picked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ContactItemHolder) searchHome.binding.contactsRcView.findViewHolderForAdapterPosition(0)).binding.sms.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The number chooser appears in DragHelper's popup window; row 1 is the number just added,
        // and picking it starts a view of an sms uri for that number.
        RecyclerView numbers = (RecyclerView) DragHelper.popupWindow.getContentView();
        assertEquals(2, numbers.getAdapter().getItemCount());
        numbers.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Uri.fromParts("sms", "+1 555 0199", null), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void suggestionsAndDictionarySnippetComeFromTheWebServices() throws Exception {
        Home home = startHome();
        SearchHome searchHome = pullDown(home);

        searchHome.binding.etSearch.setText("hello");
        await(() -> searchHome.binding.llDictionary.getVisibility() == View.VISIBLE);
        // Once the snippet is visible, the suggestion list holds three entries in this order and
        // is shown. The snippet title joins three fields with two spaces on each side of a bar.
        assertEquals(Arrays.asList("hello", "hello in spanish", "hello world"), searchHome.autoCompleteAdapter.items);
        assertEquals(View.VISIBLE, searchHome.binding.llAutoComplete.getVisibility());
        assertEquals("hello  |  /həˈləʊ/  |  exclamation", searchHome.binding.dictionaryTitle.getText().toString());
        assertEquals("• Used as a greeting or to begin a phone conversation.", searchHome.binding.dictionaryDefinition.getText().toString());

        // A tapped suggestion is searched on the web.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the second suggestion, so the web search query is that suggestion rather than
        // the typed text.
        searchHome.binding.autoCompleteRcView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        assertEquals("hello in spanish", web.getStringExtra("query"));

        // Tapping the snippet opens the dictionary screen for the word.
        searchHome.binding.llDictionary.performClick();
        // The snippet opens DictionaryActivity with the word in the q extra.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hello", started.getStringExtra("q"));
    }

    @Test
    public void webStoreAndMapsButtonsSearchTheText() throws Exception {
        Home home = startHome();
        SearchHome searchHome = pullDown(home);
        searchHome.binding.etSearch.setText("paris");
        Application app = RuntimeEnvironment.getApplication();

        // Each button builds its own intent from the same typed text: a web search with a query
        // extra, a market search uri, and a geo uri at 0,0 with q, aimed at a maps package.
        searchHome.binding.extLlGG.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        assertEquals("paris", web.getStringExtra("query"));

        searchHome.binding.extLlStore.performClick();
        assertEquals(Uri.parse("market://search?q=paris"), shadowOf(app).getNextStartedActivity().getData());

        searchHome.binding.extLlMaps.performClick();
        Intent maps = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("geo:0,0?q=paris"), maps.getData());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void anOlderQueryDoesNotReplaceTheNewerAndClearingBringsBackSuggestions() throws Exception {
        Home home = startHome();
        SearchHome searchHome = pullDown(home);
        // Typed on without waiting: what arrives for "he" must not replace what "hello" finds.
        searchHome.binding.etSearch.setText("he");
        searchHome.binding.etSearch.setText("hello");
        await(() -> searchHome.binding.llDictionary.getVisibility() == View.VISIBLE);
        LauncherHost.settle();
        // After settle, the suggestions and the snippet title must still belong to hello.
        assertEquals(Arrays.asList("hello", "hello in spanish", "hello world"), searchHome.autoCompleteAdapter.items);
        assertTrue(searchHome.binding.dictionaryTitle.getText().toString().startsWith("hello  |"));
        // A word the dictionary does not know (the service answers 404) takes the snippet away; nothing is kept for it.
        searchHome.binding.etSearch.setText("qwertyzz");
        await(() -> searchHome.binding.llDictionary.getVisibility() == View.GONE);
        // An unknown word leaves the snippet hidden and nothing cached for it; isEmpty lets both
        // null and empty pass.
        assertTrue(TextUtils.isEmpty(CacheManager.dictionary("qwertyzz")));

        // Clearing the text brings back app suggestions, hides suggestions and snippet, empties
        // the suggestion list and blanks the open hint.
        searchHome.binding.etSearch.setText("");
        await(() -> searchHome.binding.appsTitle.getText().toString().equals(home.getString(R.string.search_home_app_suggestion_title)));
        assertEquals(View.GONE, searchHome.binding.llAutoComplete.getVisibility());
        assertEquals(View.GONE, searchHome.binding.llDictionary.getVisibility());
        assertTrue(searchHome.autoCompleteAdapter.items.isEmpty());
        assertEquals("", searchHome.binding.tvOpen.getText().toString());

        // Cancel puts the panel away.
        searchHome.binding.tvCancel.performClick();
        // The panel is checked a second of main-looper time after Cancel is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, searchHome.getVisibility());
    }

    @Test
    public void aSwipeUpPutsThePanelAway() throws Exception {
        Home home = startHome();
        SearchHome searchHome = pullDown(home);
        await(() -> !searchHome.appsAdapter.apps.isEmpty());
        // The reverse of pullDown, a drag from y 400 up to y 100 across the panel, closes it.
        drag(searchHome, 150, 400, 150, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, searchHome.getVisibility());
    }

    @Test
    public void eachSourceFollowsItsSettingAndContactsNeedThePermission() throws Exception {
        Home home = startHome();
        LauncherSettings settings = LauncherSettings.getInstance();
        // Apps, web and dictionary are switched off while contacts are switched on, but unlike the
        // contact tests this one never grants READ_CONTACTS.
        settings.put(R.string.pref_key__search_app, false);
        settings.put(R.string.pref_key__search_web, false);
        settings.put(R.string.pref_key__search_dictionary, false);
        settings.put(R.string.pref_key__search_contact, true);
        SearchHome searchHome = pullDown(home);

        // "weather" names an app, suggestions, a dictionary entry; "an" two contacts.
        searchHome.binding.etSearch.setText("weather");
        LauncherHost.settle();
        // With those sources off, nothing is listed for weather, and the apps, suggestion and
        // snippet sections all stay GONE.
        assertTrue(searchHome.appsAdapter.apps.isEmpty());
        assertEquals(View.GONE, searchHome.binding.appsContainer.getVisibility());
        assertEquals(View.GONE, searchHome.binding.llAutoComplete.getVisibility());
        assertEquals(View.GONE, searchHome.binding.llDictionary.getVisibility());
        searchHome.binding.etSearch.setText("an");
        LauncherHost.settle();
        // Without the permission the contact list stays empty and hidden, even though its setting
        // is on.
        assertTrue(searchHome.contactsAdapter.items.isEmpty());
        assertEquals(View.GONE, searchHome.binding.contactsContainer.getVisibility());
    }

    @Test
    public void theSearchKeyOpensTheFirstAppOrSearchesTheWeb() throws Exception {
        Home home = startHome();
        SearchHome searchHome = pullDown(home);
        Application app = RuntimeEnvironment.getApplication();

        // Text inside a label but not at its start: the hint names the whole label.
        searchHome.binding.etSearch.setText("lock");
        await(() -> labels(searchHome.appsAdapter.apps).equals(Arrays.asList("Clock")));
        // lock sits inside Clock but not at its start, so the hint is no completion: it begins
        // with a space and the full label.
        assertTrue(searchHome.binding.tvOpen.getText().toString().startsWith(" Clock - "));
        // The keyboard's search action launches the first app when one is listed.
        searchHome.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("com.android.deskclock", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        searchHome.binding.etSearch.setText("paris");
        // paris matches no app and the apps section is hidden, so the same action falls back to a
        // web search for the text.
        await(() -> searchHome.appsAdapter.apps.isEmpty() && searchHome.binding.appsContainer.getVisibility() == View.GONE);
        searchHome.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        assertEquals("paris", web.getStringExtra("query"));
    }

    @Test
    public void theAppsSectionShowsFourRowsUntilExpanded() throws Exception {
        Home home = startHome();
        SearchHome searchHome = pullDown(home);
        searchHome.binding.etSearch.setText("c");
        await(() -> searchHome.appsAdapter.apps.size() > 4);
        // c matches more than four apps, yet the collapsed adapter reports only four items.
        int found = searchHome.appsAdapter.apps.size();
        assertEquals(4, searchHome.appsAdapter.getItemCount());

        searchHome.binding.appsRlTitle.performClick();
        // Tapping the title expands the list to at most eight, so 6 found shows 6 and 10 found
        // shows 8, and true is saved in pref_key__extend_sh_apps. A second tap collapses it and
        // saves false. Reading each time with the opposite default proves the value was written
        // and not just defaulted.
        assertEquals(Math.min(found, 8), searchHome.appsAdapter.getItemCount());
        assertTrue(LauncherSettings.getInstance().get(R.string.pref_key__extend_sh_apps, false));
        searchHome.binding.appsRlTitle.performClick();
        assertEquals(4, searchHome.appsAdapter.getItemCount());
        assertFalse(LauncherSettings.getInstance().get(R.string.pref_key__extend_sh_apps, true));
    }

    @Test
    public void hiddenAppsAreNotFound() throws Exception {
        Home home = startHome();
        App notes = AppManager.get().findApp("com.example.notes");
        // Notes is hidden through the database before the panel opens, so it is missing both from
        // the suggestions and from the results for note.
        DatabaseManager.get().addHideApp(notes.getPackageName(), notes.getClassName());
        SearchHome searchHome = pullDown(home);
        await(() -> !searchHome.appsAdapter.apps.isEmpty());
        assertFalse(labels(searchHome.appsAdapter.apps).contains("Notes"));

        searchHome.binding.etSearch.setText("note");
        LauncherHost.settle();
        assertTrue(searchHome.appsAdapter.apps.isEmpty());
    }

    @Test
    public void requestDefaultCardPromptsWhileAnotherHomeAppIsDefaultAndItsButtonAsksTheSystem() throws Exception {
        // A second home activity with priority 1 is registered for the Notes app, so another home
        // app is present when the default-home card is asked for.
        IntentFilter other = new IntentFilter(Intent.ACTION_MAIN);
        other.addCategory(Intent.CATEGORY_HOME);
        other.addCategory(Intent.CATEGORY_DEFAULT);
        other.setPriority(1);
        Home home = startHome();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.notes", "com.example.notes.MainActivity"), other);
        pullDown(home);
        home.findViewById(R.id.requestDefault).performClick();
        ViewGroup screen = (ViewGroup) home.getWindow().getDecorView();
        // The prompt is added as the last child of the window's decor view; the test waits for it,
        // then for its alpha to reach 1.
        await(() -> screen.getChildAt(screen.getChildCount() - 1) instanceof SlideOutLayout);
        SlideOutLayout prompt = (SlideOutLayout) screen.getChildAt(screen.getChildCount() - 1);
        await(() -> prompt.getAlpha() == 1f);

        // Its button asks the system to choose the home app, with HomeReset standing in as one for that moment.
        prompt.findViewById(R.id.slideOut_tvSet).performClick();
        // The Set button starts a home chooser, an ACTION_MAIN intent with the HOME category, and
        // records one reset in pref_key__request_default_reset_count.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, chooser.getAction());
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(1, (int) LauncherSettings.getInstance().get(R.string.pref_key__request_default_reset_count, 0));
        prompt.findViewById(R.id.slideOut_tvCancel).performClick();
        // Cancel takes the prompt out of the view tree, so its parent becomes null.
        await(() -> prompt.getParent() == null);
    }
}
