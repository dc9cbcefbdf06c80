package app.ui.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.bo.ios.launcher.ui.activity.PickWidgetActivity;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockPickCityActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;
import com.bo.ios.launcher.ui.view.AppLibrary;
import com.bo.ios.launcher.ui.view.SearchHome;

import app.task.MultiTaskRunnable;
import tasks.TaskRunner;

/**
 * Runs the search of a screen each time its search text changes; kind selects the screen: 1 the
 * widget picker, 2 the clock city picker, 3 the weather locations list, 4 the App Library, 5 the
 * search home.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        switch (kind) {
            case 1:
                TaskRunner.execute(new MultiTaskRunnable((PickWidgetActivity) target, 6, text));
                return;
            case 2:
                TaskRunner.execute(new MultiTaskRunnable((EditWgcClockPickCityActivity) target, 8, text));
                return;
            case 3:
                SettingsWeatherList settingsWeatherList = (SettingsWeatherList) target;
                // an emptied field shows the saved locations again
                if (TextUtils.isEmpty(text.trim())) {
                    settingsWeatherList.refreshList();
                } else {
                    TaskRunner.execute(new MultiTaskRunnable(settingsWeatherList, 17, text));
                }
                return;
            case 4:
                TaskRunner.execute(new MultiTaskRunnable((AppLibrary) target, 19, text));
                return;
            case 5:
                ((SearchHome) target).search(text);
                return;
        }
    }
}
