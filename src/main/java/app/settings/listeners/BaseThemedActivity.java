/*
 * Base for the settings screens. It applies the dark or light theme and system bar flags around
 * the superclass onCreate, stays registered with the default EventBus while the activity lives,
 * and recreates the screen when a dark mode or language action arrives. Touch dispatch gives the
 * content view, when a subclass supplies one, a damped vertical drag that springs back on release.
 * Starting another activity always plays a slide from the right. Leaving plays the reverse slide,
 * except in SettingsActivity.
 */
package app.settings.listeners;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import base.BaseActivity;
import app.event.ActionEvent;
import app.settings.LauncherSettings;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseThemedActivity extends BaseActivity{
    /**
     * Raw screen Y of the last ACTION_DOWN; each ACTION_MOVE measures its offset from this point.
     */
    public float startY;

    /**
     * Subclasses return the view to drag; the default null turns off both the drag and the
     * spring-back.
     */
    public View getContentView(){
        return null;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event still reaches super.dispatchTouchEvent, so children keep normal touch
        // handling and the drag only adds a translation.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel is handled like up, so an interrupted gesture also animates the view back
                // to zero. The listener is cleared so no earlier animation listener fires when
                // this one ends.
                if (getContentView() != null && getContentView().getTranslationY() != 0) {
                    getContentView().animate()
                            .translationX(0)
                            .translationY(0)
                            .setListener(null)
                            .start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The content follows a fifth of the finger: a 100 px pull down gives translationY
                // 20, and a 50 px pull up gives -10.
                final float translationY = ev.getRawY() - startY;
                if (getContentView() != null) getContentView().setTranslationY(translationY * 0.2f);
                return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dark theme must be set before super.onCreate so it applies when the window and views
        // are created.
        if (LauncherSettings.getInstance().isDarkMode()) {
            setTheme(R.style.SettingsTheme_Dark);
        }

        super.onCreate(savedInstanceState);

        // Lets content lay out behind the status bar while keeping the insets stable.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // In light mode, dark status bar icons need API 23 and dark navigation bar icons need API
        // 26. The flags are ORed onto the current value so the layout flags set above are kept.
        if (!LauncherSettings.getInstance().isDarkMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int uiFlags = getWindow().getDecorView().getSystemUiVisibility();
                uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        uiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        : uiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            }
        }

        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here drops the bus reference to this activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void refreshCardColors() {
        // Only dark mode recolours the cards; in light mode they keep the colour from the layout.
        if (LauncherSettings.getInstance().isDarkMode()) {
            ArrayList<CardView> cardViews = collectCardViews((ViewGroup) findViewById(android.R.id.content));
            for (CardView cardView : cardViews) {
                cardView.setCardBackgroundColor(cardBackgroundColor());
            }
        }
    }

    public final int cardBackgroundColor() {
        return (LauncherSettings.getInstance().isDarkMode()) ? ContextCompat.getColor(this, R.color.settings_background_block_dark) : ContextCompat.getColor(this, R.color.settings_background_block);
    }

    /**
     * Depth-first walk of the view tree. A CardView is collected but not searched inside, so cards
     * nested in cards are not returned, and views that are not groups are ignored. A null group
     * gives an empty list.
     */
    public static ArrayList<CardView> collectCardViews(ViewGroup viewGroup) {
        ArrayList<CardView> cardViews = new ArrayList<>();
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    if (child instanceof CardView) {
                        cardViews.add((CardView) child);
                    }
                    else {
                        cardViews.addAll(collectCardViews((ViewGroup) child));
                    }
                }
            }
        }
        return cardViews;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        // Both actions rebuild the activity so the new theme or language resources load; any other
        // action is ignored.
        if (event.action.equals("action_change_dark_mode")) {
            recreate();
        } else if(event.action.equals("action_change_language")){
            recreate();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition is called after finish so it applies to the closing
        // transition.
        if (!(this instanceof SettingsActivity))
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!(this instanceof SettingsActivity))
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void startActivity(Intent intent) {
        // The override follows the start call so it applies to that launch. All four start
        // variants are final, so subclasses cannot drop the slide.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
