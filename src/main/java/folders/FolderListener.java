package folders;

import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsHomeScreen;
import com.bo.ios.launcher.ui.view.AppLibrary;
import com.bo.ios.launcher.ui.view.widget.ALCategoryFolder;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;
import com.bo.ios.launcher.ui.view.widget.CellContainerScroll;
import com.bo.ios.launcher.ui.view.widget.DemoHomeScreen;
import com.home.base.view.TextViewExt;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

import app.ads.AdDismissListener;
import app.grid.CategoryFolderListener;
import app.settings.LauncherSettings;
import app.ui.callbacks.AppLibraryRunnable;
import logging.Logger2;
import views.ViewFinder;

/**
 * One listener class for several screens, told apart by kind:
 * 20 the touch panel of AccessibilityServiceExt (activity holds the service),
 * 21 and 22 the app-open ad of WeatherActivity and CompassActivityExt,
 * 26 the hidden-apps list of SettingsHideApp,
 * 27 the dock column picker of SettingsHomeScreen,
 * 28 the language list of SettingsLanguage,
 * 29 the category folders of the App Library (open a folder, launch one of its apps).
 * For 20, 26 and 28 it only carries its target to the code that reads activity.
 */
public final class FolderListener implements AdDismissListener, NumberPicker.OnValueChangeListener,
        CategoryFolderListener, View.OnClickListener {
    public final int kind;
    public final Object activity;

    public FolderListener(int kind, Object target) {
        this.kind = kind;
        this.activity = target;
    }

    /**
     * App-open ad closed or not shown: the weather screen drops its splash, the compass simply goes on.
     */
    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 21:
                // The weather screen's splash covers it until the ad is done.
                ((View) ((WeatherActivity) this.activity).binding.extraInfo).setVisibility(View.GONE);
                return;
            default:
                Logger2.debug("appOpen closed, compass continues");
                return;
        }
    }

    /**
     * Dock column picker: stores the count; the home screen is rebuilt on return and the preview
     * is redrawn at once.
     */
    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        SettingsHomeScreen settingsHomeScreen = (SettingsHomeScreen) this.activity;
        LauncherSettings.getInstance().put(R.string.pref_key__dock_column, Integer.valueOf(newVal));
        Home home = Home.current;
        if (home != null) {
            home.needsRecreate = true;
        }
        ((DemoHomeScreen) settingsHomeScreen.binding.checkBoxOne).invalidate();
    }

    /**
     * Opens a category of the App Library: its name and all its apps fill the panel, four to a
     * row, and the panel grows in over the category grid.
     */
    @Override
    public final void openFolder(ALCategoryFolder folder, CategoryItem categoryItem) {
        AppLibrary appLibrary = (AppLibrary) this.activity;
        if (appLibrary.binding == null || appLibrary.animating) {
            return;
        }
        appLibrary.animating = true;
        ((TextViewExt) appLibrary.binding.categoryNameView).setText(categoryItem.getName());
        CellContainerScroll cellContainer = (CellContainerScroll) appLibrary.binding.cellContainer;
        cellContainer.removeAllViews();
        ArrayList apps = categoryItem.getList();
        cellContainer.setGridSize(4, (int) Math.ceil(apps.size() / 4f));
        for (int i = 0; i < apps.size(); i++) {
            App app = (App) apps.get(i);
            AppItemViewLite itemView = ViewFinder.createAppItemView(appLibrary.getContext(), null, app, LauncherSettings.getInstance().getIconSize());
            itemView.setTag(app);
            itemView.setOnClickListener(this);
            cellContainer.placeView(itemView, i % 4, i / 4, 1, 1);
        }
        View overlay = appLibrary.binding.overlay;
        overlay.setAlpha(0.0f);
        overlay.setScaleX(0.0f);
        overlay.setScaleY(0.0f);
        overlay.setVisibility(View.VISIBLE);
        appLibrary.post(new AppLibraryRunnable(appLibrary, 4));
    }

    /**
     * An app of an opened category: launched like any other app.
     */
    @Override
    public final void onClick(View view) {
        Home.current.startApp((App) view.getTag(), view);
    }
}
