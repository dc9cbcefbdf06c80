package app.compass.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.bo.ios.launcher.R;

/**
 * Binding of activity_compass: the toolbar that the activity installs as its action bar, above the
 * navigation host. The layout has no binding expressions, so a pass only clears the dirty flag.
 */
public final class MainBinding extends ViewDataBinding {

    // views
    public final Toolbar toolbar;
    // Bits of the bindings that still have to be evaluated
    public long mDirtyFlags;

    public MainBinding(View root) {
        super(null, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // The layout observes no LiveData, so no local field can change.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
