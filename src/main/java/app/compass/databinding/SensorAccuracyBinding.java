/*
 * Shows the sensor accuracy state in one text view: the text comes from the state's description
 * resource and the start compound drawable from its drawable resource. executeBindings() observes
 * the view model's sensorAccuracyStateLiveData under local id 0; a change there sets dirty bit 0x1
 * through onFieldChange(), and the next pass re-reads the state and redraws both. invalidateAll()
 * seeds bit 0x4, and any bit within 0x7 leads to the same single refresh.
 */
package app.compass.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import model.AccuracyState;
import viewmodel.CompassState;

import com.bo.ios.launcher.R;

public final class SensorAccuracyBinding extends AbstractTextBinding {

    /**
     * Views found by id rather than binding tag, placed at indices 2 and 3 of the mapBindings()
     * array; this class keeps no field for either.
     */
    public static final SparseIntArray VIEWS;
    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.sensor_accuracy_section, 2);
        VIEWS.put(R.id.sensor_calibration_text, 3);
    }
    // Bits of the bindings that still have to be evaluated
    public long mDirtyFlags;

    public SensorAccuracyBinding(View view) {
        this(view, mapBindings(view));
    }

    /**
     * Slot 0 is the root ScrollView and slot 1 the text view handed to the super constructor.
     */
    private SensorAccuracyBinding(View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[1]);
        mDirtyFlags = -1L;
        (( ScrollView ) bindings[0]).setTag(null);
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Collects the views of the layout by their binding index
    private static Object[] mapBindings(View root) {
        // Four slots: two tagged views plus the two id-located views listed in VIEWS.
        return ViewDataBinding.mapBindings(null, root, 4, null, VIEWS);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x7 mask of executeBindings(), so the first pass fills the text view.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only registration 0 exists here; any other local id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        // Only fieldId 0 sets bit 0x1; other ids return false and leave the flags as they were.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits under the lock keeps changes that arrive mid-pass for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompassState viewModel = this.viewModel;
        int viewModelSensorAccuracyStateLiveDataDescriptionId = 0;
        Drawable viewModelSensorAccuracyStateLiveDataDrawable = null;

        AccuracyState viewModelSensorAccuracyStateLiveDataGet = null;
        LiveData viewModelSensorAccuracyStateLiveData = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.sensorAccuracyStateLiveData
                    viewModelSensorAccuracyStateLiveData = viewModel.sensorAccuracyStateLiveData;
                }
                // Moves observer id 0 onto the current LiveData, or removes it when the view model
                // or its LiveData is null.
                updateLiveDataRegistration(0, viewModelSensorAccuracyStateLiveData);



                if (viewModelSensorAccuracyStateLiveData != null) {
                    viewModelSensorAccuracyStateLiveDataGet = (AccuracyState) viewModelSensorAccuracyStateLiveData.getValue();
                }

                int viewModelSensorAccuracyStateLiveDataDrawableId;
                // With no state, both resource ids stay 0.
                if (viewModelSensorAccuracyStateLiveDataGet != null) {
                    viewModelSensorAccuracyStateLiveDataDrawableId = viewModelSensorAccuracyStateLiveDataGet.drawableId;
                    viewModelSensorAccuracyStateLiveDataDescriptionId = viewModelSensorAccuracyStateLiveDataGet.descriptionId;
                } else {
                    viewModelSensorAccuracyStateLiveDataDrawableId = 0;
                    viewModelSensorAccuracyStateLiveDataDescriptionId = 0;
                }

                // The root view's context supplies the resources for the drawable lookup.
                Context context = getRoot().getContext();
                viewModelSensorAccuracyStateLiveDataDrawable = ContextCompat.getDrawable(context, viewModelSensorAccuracyStateLiveDataDrawableId);
        }
        // Same mask as the computing block, so the drawable and text are applied right after they
        // are computed.
        if ((dirtyFlags & 0x7L) != 0) {
            AppCompatTextView textView = this.textView;
            if (viewModelSensorAccuracyStateLiveDataDrawable != null) {
                // setCompoundDrawablesRelative draws each drawable at its current bounds, so they
                // are set to the intrinsic size first.
                viewModelSensorAccuracyStateLiveDataDrawable.setBounds(0, 0, viewModelSensorAccuracyStateLiveDataDrawable.getIntrinsicWidth(), viewModelSensorAccuracyStateLiveDataDrawable.getIntrinsicHeight());
            }
            // replace only the start drawable, keep the other three
            Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
            // Indices 1 to 3 of the getter's array are top, end and bottom in relative order.
            textView.setCompoundDrawablesRelative(viewModelSensorAccuracyStateLiveDataDrawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3]);
            // setText(int) loads the string resource with this id.
            this.textView.setText(viewModelSensorAccuracyStateLiveDataDescriptionId);
        }
    }
}
