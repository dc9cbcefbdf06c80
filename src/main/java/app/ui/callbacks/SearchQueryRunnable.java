/*
 * Fetches search extras for one query with blocking network calls, so it must run off the UI
 * thread, and posts results back to the SearchHome view. Mode 0 gathers up to four web
 * autocomplete suggestions and posts them through SearchResultsRunnable, then, if the query is
 * still current, fetches a dictionary entry and posts it through MultiTaskRunnable mode 1, or
 * posts this class in mode 1 when there is nothing to show. Mode 1 clears the dictionary section.
 * Both lookups are cached in CacheManager by query and each is gated by its preference.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.View;

import logging.Logger2;
import app.settings.LauncherSettings;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.ui.view.SearchHome;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchQueryRunnable implements Runnable {

    public final int mode;

    public final SearchHome searchHome;

    /**
     * Every posted result carries this query so the receiver can drop it once the search box text
     * has moved on.
     */
    public final String query;

    @Override
    public final void run() {
        JSONObject jSONObject;
        int mode = this.mode;
        String str = this.query;
        SearchHome searchHome = this.searchHome;
        switch (mode) {
            case 0:
                ArrayList arrayList = new ArrayList();
                // Web suggestions are on unless the preference is explicitly false.
                if (LauncherSettings.getInstance().get(R.string.pref_key__search_web, Boolean.TRUE).booleanValue()) {
                    try {
                        // A cached entry skips the network; only an empty result triggers a
                        // request.
                        String autoComplete = CacheManager.autoComplete(str);
                        if (TextUtils.isEmpty(autoComplete)) {
                            // URLEncoder turns spaces into +, which is replaced by %20, so new
                            // york becomes new%20york.
                            String url = app.settings.ServiceHosts.url("https://google.com/complete/search?client=chrome&q=") + URLEncoder.encode(str, "UTF-8").replace("+", "%20");
                            Logger2.l("autoComplete " + url);
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(url);
                            Request request = requestBuilder.build();
                            // execute blocks the calling thread until the response arrives.
                            Response response = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(request));
                            if (response.isSuccessful()) {
                                // Element 1 of the response array holds the suggestion list; its
                                // JSON text is cached and parsed again below, so cached and fresh
                                // results share one parsing path.
                                String string = new JSONArray(response.body().string()).getString(1);
                                CacheManager.autoComplete(str, string);
                                autoComplete = string;
                            }
                            response.close();
                        }
                        if (!TextUtils.isEmpty(autoComplete)) {
                            JSONArray jSONArray = new JSONArray(autoComplete);
                            // At most four suggestions are kept: with ten returned, the loop stops
                            // after adding the fourth.
                            for (int index = 0; index < jSONArray.length(); index++) {
                                arrayList.add(jSONArray.getString(index));
                                if (arrayList.size() >= 4) {
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure keeps whatever was added before it, possibly nothing, and the
                        // list is still posted.
                        androidx.activity.f_2.x(e, new StringBuilder("autoComplete "));
                    }
                }
                // Suggestions are posted even when empty so the view can hide its autocomplete
                // section.
                searchHome.post(new SearchResultsRunnable(searchHome, str, arrayList, 1));
                // If the user has typed on, the dictionary step is skipped entirely, including the
                // clearing post.
                if (!str.equals(searchHome.binding.searchInput.getText().toString())) {
                    return;
                }
                if (LauncherSettings.getInstance().get(R.string.pref_key__search_dictionary, Boolean.TRUE).booleanValue()) {
                    try {
                        // As with autocomplete, a cached entry avoids the request, and only a
                        // successful response is cached.
                        String dictionary = CacheManager.dictionary(str);
                        try {
                            if (TextUtils.isEmpty(dictionary)) {
                                String dictionaryUrl = app.settings.ServiceHosts.url("https://api.dictionaryapi.dev/api/v2/entries/en/") + URLEncoder.encode(str, "UTF-8").replace("+", "%20");
                                Logger2.l("dictionaryApi " + dictionaryUrl);
                                Request.Builder requestBuilder2 = new Request.Builder();
                                requestBuilder2.url(dictionaryUrl);
                                Request request2 = requestBuilder2.build();
                                Response response2 = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(request2));
                                if (response2.isSuccessful()) {
                                    // Only the first entry of the returned array is kept, as JSON
                                    // text.
                                    String string2 = new JSONArray(response2.body().string()).getString(0);
                                    CacheManager.dictionary(str, string2);
                                    dictionary = string2;
                                } else {
                                    Logger2.d("dictionary fail " + response2.code() + " " + str);
                                    response2.close();
                                }
                            }
                        } catch (Exception e) {
                            // A network or parse failure here is logged and the code goes on with
                            // whatever dictionary text it had, possibly empty.
                            Logger2.d("dictionary api 0 " + e.getMessage());
                        }
                        if (!TextUtils.isEmpty(dictionary)) {
                            JSONObject jSONObject2 = new JSONObject(dictionary);
                            StringBuilder header = new StringBuilder();
                            StringBuilder definition = new StringBuilder();
                            // The header joins the word, the phonetic and the first meaning's part
                            // of speech with "  |  " separators; the definition is the first
                            // definition of the first meaning, after a bullet.
                            header.append(jSONObject2.getString("word"));
                            if (jSONObject2.has("phonetic")) {
                                header.append("  |  ");
                                header.append(jSONObject2.getString("phonetic"));
                            }
                            if (jSONObject2.has("meanings")) {
                                JSONArray jSONArray2 = jSONObject2.getJSONArray("meanings");
                                if (jSONArray2.length() > 0) {
                                    JSONObject jSONObject3 = jSONArray2.getJSONObject(0);
                                    header.append("  |  ");
                                    header.append(jSONObject3.getString("partOfSpeech"));
                                    JSONArray jSONArray3 = jSONArray2.getJSONObject(0).getJSONArray("definitions");
                                    if (jSONArray3.length() > 0) {
                                        jSONObject = jSONArray3.getJSONObject(0);
                                        definition.append("• ");
                                        definition.append(jSONObject.getString("definition"));
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(dictionary) || !TextUtils.isEmpty(definition)) {
                                // Header and definition go to MultiTaskRunnable mode 1, which
                                // checks the query again on the UI thread before showing them.
                                searchHome.post(new MultiTaskRunnable(searchHome, str, header, definition, 1));
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // A malformed entry, such as one without word, makes getString throw here
                        // and falls through to the clearing post.
                        Logger2.e(e);
                    }
                }
                // Reached when the preference is off, the entry is empty or parsing failed; it
                // hides any dictionary result left from an earlier query.
                searchHome.post(new SearchQueryRunnable(searchHome, str, 1));
                return;
            default:
                // Clears only if the box still holds this query, so a newer query's result is not
                // wiped.
                if (str.equals(searchHome.binding.searchInput.getText().toString())) {
                    searchHome.binding.dictionaryContainer.setVisibility(View.GONE);
                    searchHome.binding.dictionaryTitle.setText("");
                    searchHome.binding.dictionaryDefinition.setText("");
                    return;
                }
                return;
        }
    }

    public SearchQueryRunnable(SearchHome searchHome, String query, int mode) {
        this.mode = mode;
        this.searchHome = searchHome;
        this.query = query;
    }
}
