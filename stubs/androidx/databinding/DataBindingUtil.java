// Stands in for androidx.databinding.DataBindingUtil of the androidx.databinding:databinding-runtime artifact, which no
// repository this build reaches serves, together with the layout-to-binding mapper that the data-binding compiler
// would generate for this app: its one data-bound activity layout, activity_compass, is bound by MainBinding.
// Only the member BaseCompassActivity calls.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.compass.databinding.MainBinding;

import com.bo.ios.launcher.R;

public class DataBindingUtil {

    private DataBindingUtil() {
    }

    /**
     * Sets the activity's content view to layoutId and returns the binding of the view it added, or
     * null when layoutId is not a data-bound layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View root = contentView.getChildAt(contentView.getChildCount() - 1);
        if (layoutId == R.layout.activity_compass) {
            return (T) new MainBinding(root);
        }
        return null;
    }
}
