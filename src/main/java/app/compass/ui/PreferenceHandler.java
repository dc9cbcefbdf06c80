package app.compass.ui;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bo.ios.launcher.R;

import compat.ColorCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies one compass preference to the compass activity, picked by index: 0 dynamic colours (the
 * toolbar takes the system accent colour on Android 12 and later, else the app's primary colour), 1
 * whether the action bar shows the screen's label, 2 the night mode of this activity.
 */
public final class PreferenceHandler implements Function1<Object, Unit> {
    public final AppCompatActivity activity;
    public final int index;

    public PreferenceHandler(AppCompatActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.index) {
            case 0: {
                boolean dynamic = (Boolean) value;
                View toolbar = this.activity.findViewById(R.id.toolbar);
                if (dynamic && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    toolbar.setBackgroundColor(ColorCompat.getColor(this.activity, android.R.color.system_accent1_600));
                } else {
                    toolbar.setBackgroundColor(ColorCompat.getColor(this.activity, R.color.colorPrimary));
                }
                break;
            }
            case 1: {
                ActionBar actionBar = this.activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled((Boolean) value);
                }
                break;
            }
            default:
                // Recreates the activity only when the resulting configuration differs.
                this.activity.getDelegate().setLocalNightMode((Integer) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
