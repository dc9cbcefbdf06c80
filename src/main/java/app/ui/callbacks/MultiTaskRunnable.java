/*
 * Carries out one of three deferred tasks chosen by mode, using four untyped slots whose meaning
 * depends on the mode. Mode 0 fills the search screen's app list and builds the inline completion
 * hint, and mode 1 shows a dictionary entry only if the query still matches the search box;
 * SearchQueryRunnable posts mode 1 to the view. Any other mode looks up a backend for an event
 * through the object in target and reports the outcome to the callback held in value.
 */
package app.ui.callbacks;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.Strings;
import app.text.Texts;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.view.SearchHome;

import java.util.ArrayList;
import java.util.logging.Logger;

public final class MultiTaskRunnable implements Runnable {

    public final int mode;

    /**
     * Each slot is cast per mode in run, so an object of the wrong type throws ClassCastException
     * when the task runs.
     */
    public final Object target;

    public final Object subject;

    public final Object extra;

    public final Object value;

    @Override
    public final void run() {
        int mode = this.mode;
        Object extra = this.extra;
        Object value = this.value;
        Object subject = this.subject;
        Object target = this.target;
        switch (mode) {
            case 0:
                SearchHome searchHome = (SearchHome) target;
                String str = (String) subject;
                ArrayList arrayList = (ArrayList) extra;
                String str2 = (String) value;
                // roundFirst is true only for an empty query, when the list shows suggestions.
                searchHome.appsAdapter.roundFirst = TextUtils.isEmpty(str);
                searchHome.appsAdapter.apps.clear();
                searchHome.appsAdapter.apps.addAll(arrayList);
                searchHome.appsAdapter.notifyDataSetChanged();
                // With no apps the section and the completion hint are hidden, and the search box
                // hint is left as it was.
                if (searchHome.appsAdapter.apps.size() > 0) {
                    searchHome.binding.appsContainer.setVisibility(View.VISIBLE);
                    // Empty query: the list is titled as suggestions, any completion is cleared,
                    // and the box gets its default hint and focus.
                    if (TextUtils.isEmpty(str)) {
                        searchHome.binding.appsTitle.setText(R.string.search_home_app_suggestion_title);
                        searchHome.binding.completionHint.setText("");
                        searchHome.binding.searchInput.setHint(R.string.search_hint);
                        searchHome.binding.searchInput.requestFocus();
                        return;
                    }
                    searchHome.binding.appsTitle.setText(R.string.search_home_apps_title);
                    // Completion is offered only for typed text of 1 to 19 characters.
                    if (TextUtils.isEmpty(str2) || str2.length() >= 20) {
                        searchHome.binding.completionHint.setText("");
                        searchHome.binding.searchInput.setHint(R.string.search_hint);
                        searchHome.binding.searchInput.requestFocus();
                        return;
                    }
                    searchHome.binding.searchInput.setHint("");
                    String label = ((App) searchHome.appsAdapter.apps.get(0)).getLabel();
                    String str3 = " - " + searchHome.getContext().getString(R.string.open) + " ";
                    try {
                        // Completion is the rest of the first app's label after the typed text,
                        // found in the lower-cased label: label Camera and typed ca give mera. Any
                        // other index, including -1 for no match, is thrown so the catch below
                        // handles it.
                        int indexOf = label.toLowerCase().indexOf(str2);
                        if (indexOf == 0) {
                            str = label.substring(str2.length() + indexOf);
                        } else {
                            throw new RuntimeException("index " + indexOf + " khác 0");
                        }
                    } catch (Exception unused) {
                        // When the typed text does not start the label, the completion is the
                        // whole label joined after a space.
                        str = Strings.concat(" ", label);
                    }
                    // For completion mera the hint reads mera, then " - ", the localized open
                    // string and a space.
                    SpannableString spannableString = new SpannableString(Texts.join(str, str3));
                    if (str.length() >= 1) {
                        // -1 is the color int 0xFFFFFFFF, opaque white, used for the completion
                        // part.
                        spannableString.setSpan(new ForegroundColorSpan(-1), 0, str.length(), 0);
                    }
                    // The rest is drawn in white60 and stops one character before the end, leaving
                    // the trailing space without this span.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(searchHome.getContext(), R.color.white60)), str.length(), spannableString.length() - 1, 0);
                    searchHome.binding.completionHint.setText(spannableString);
                    return;
                }
                searchHome.binding.appsContainer.setVisibility(View.GONE);
                searchHome.binding.completionHint.setText("");
                return;
            case 1:
                SearchHome searchHome2 = (SearchHome) target;
                String str4 = (String) subject;
                StringBuilder header = (StringBuilder) value;
                StringBuilder definition = (StringBuilder) extra;
                // Dictionary results arrive later from a background lookup; they are shown only if
                // the search box still holds the query they were fetched for.
                if (str4.equals(searchHome2.binding.searchInput.getText().toString())) {
                    searchHome2.binding.dictionaryTitle.setText(header.toString());
                    searchHome2.binding.dictionaryDefinition.setText(definition.toString());
                    searchHome2.binding.dictionaryContainer.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                h5.b_2 scheduler = (h5.b_2) target;
                d5.i_2 transportContext = (d5.i_2) subject;
                a5.f_2 callback = (a5.f_2) value;
                d5.h_2 event = (d5.h_2) extra;
                Logger logger = h5.b_2.f;
                try {
                    // On a null lookup a warning naming the key is logged and the callback gets an
                    // IllegalArgumentException; no task is created.
                    e5.g_2 backend = scheduler.c.a(transportContext.a);
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", new Object[]{transportContext.a});
                        logger.warning(format);
                        callback.b(new IllegalArgumentException(format));
                        return;
                    }
                    // The event is passed through the backend, a task built from the result is
                    // handed to guard, and the callback then gets null. Any exception on this path
                    // is logged and passed to the callback instead.
                    d5.h_2 decoratedEvent = ((b5.d_2) backend).a(event);
                    k5.b_2 guard = scheduler.e;
                    h5.a_2 task = new h5.a_2(0, scheduler, transportContext, decoratedEvent);
                    ((j5.l_2) guard).x(task);
                    callback.b((Exception) null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.b(e);
                    return;
                }
        }
    }

    public MultiTaskRunnable(Object target, Object subject, Object value, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.subject = subject;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Mode 0 constructor: the query goes to subject, the app list to extra and the typed text to
     * value, matching the casts in run.
     */
    public MultiTaskRunnable(SearchHome searchHome, String query, ArrayList apps, String typed) {
        this.mode = 0;
        this.target = searchHome;
        this.subject = query;
        this.extra = apps;
        this.value = typed;
    }
}
