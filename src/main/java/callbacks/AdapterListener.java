package callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.PickWidgetItem;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.PickWidgetActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsHomeScreen;
import com.bo.ios.launcher.ui.view.widget.DemoHomeScreen;
import com.shawnlin.numberpicker.NumberPicker;

import app.ads.AdDismissListener;
import app.settings.LauncherSettings;
import app.ui.widget.AnimatorCallbackAdapter;
import app.ui.widget.BlurDialogAction;
import logging.Logger2;
import queue.TaskQueue;
import wallpaper.picker.WidgetPreviewFragment;

/**
 * One listener class for several screens, told apart by kind:
 * 16 the root of the calendar widget (CalendarWidget keeps it as its binding),
 * 17 the widget picker: a picked entry opens the detail panel with one preview page per widget,
 * 18 the app-open ad of CalculatorActivityExt,
 * 22 SettingsActivity, told whether this launcher is the default home app,
 * 23 the home column picker of SettingsHomeScreen,
 * 24 the owner of the icon pack list of SettingsIconStyle (IconDownloadTask reports to host),
 * 25 the owner of the saved weather locations of SettingsWeatherList (a tap returns the row),
 * 26 the owner of the contact results of SearchHome (a tap opens or calls the contact).
 * The callers read the target under the name they know it by: target, activity, host, searchHome
 * or root; all of them are the object passed to the constructor.
 */
public final class AdapterListener implements AdDismissListener, NumberPicker.OnValueChangeListener, TaskQueue {
    public final int kind;
    public final Object target;
    public final Object activity;
    public final Object host;
    public final Object searchHome;
    public final Object root;

    public AdapterListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.activity = target;
        this.host = target;
        this.searchHome = target;
        this.root = target;
    }

    /**
     * A quick pick of the picker header (weather, photo, clock, battery).
     */
    public final void onWidgetPicked(PickWidgetItem item) {
        onItemPicked(item);
    }

    /**
     * A row of the picker list: the detail panel slides up over the list with the entry's icon,
     * label and one preview page for each of its widgets; Add then places the page shown.
     */
    public final void onItemPicked(final PickWidgetItem item) {
        PickWidgetActivity activity = (PickWidgetActivity) this.target;
        // the picker is opening, closing or already shows a detail
        if (activity.isHidden) {
            return;
        }
        activity.isHidden = true;
        activity.selectedWidget = item;
        activity.binding.detailIvIcon.setImageDrawable(item.getIcon());
        activity.binding.detailTvLabel.setText(item.getLabel());
        ViewPager viewPager = activity.binding.viewPager;
        // Pages follow the order PickWidgetAnimEndListener reads them in: the system widgets of
        // the package first, then the built-in sizes.
        viewPager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return item.getList().size() + item.getListWgcs().size();
            }

            @Override
            public Fragment getItem(int position) {
                WidgetPreviewFragment fragment = new WidgetPreviewFragment();
                if (position < item.getList().size()) {
                    fragment.providerInfo = item.getList().get(position);
                } else {
                    fragment.previewType = item.getListWgcs().get(position - item.getList().size());
                }
                return fragment;
            }
        });
        viewPager.setCurrentItem(0, false);
        if (activity.binding.pagerIndicator.viewPager != viewPager) {
            activity.binding.pagerIndicator.setViewPager(viewPager);
        } else {
            activity.binding.pagerIndicator.requestLayout();
        }
        // The list steps back into the pose the detail drag returns it to; the listener hides the
        // keyboard on start and lets the picker take input again at the end.
        activity.binding.llList.animate().translationY(-activity.binding.llList.getHeight() * 0.04000002F / 2.0F - activity.translationOffset).scaleX(0.96F).scaleY(0.96F).alpha(0.9F).setListener(null).start();
        activity.binding.rlDetail.animate().translationY(0.0F).setListener(new AnimatorCallbackAdapter(5, this)).start();
    }

    /**
     * App-open ad closed or not shown: the screen under it simply goes on.
     */
    @Override
    public final void onAdClosed() {
        Logger2.debug("appOpen closed, calculator continues");
    }

    /**
     * Home column picker: stores the count; the home screen is rebuilt on return and the preview
     * is redrawn at once.
     */
    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        SettingsHomeScreen settingsHomeScreen = (SettingsHomeScreen) this.target;
        LauncherSettings.getInstance().put(R.string.pref_key__home_column, Integer.valueOf(newVal));
        Home home = Home.current;
        if (home != null) {
            home.needsRecreate = true;
        }
        ((DemoHomeScreen) settingsHomeScreen.binding.checkBoxOne).invalidate();
    }

    /**
     * The answer of BlurDialogAction 18: the card asking to make this launcher the default home
     * app shows only while another app is the default.
     */
    @Override
    public final void enqueue(BlurDialogAction action) {
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        if (settingsActivity.binding == null) {
            return;
        }
        settingsActivity.binding.requestDefault.setVisibility(action.isDefaultHome ? View.GONE : View.VISIBLE);
    }
}
