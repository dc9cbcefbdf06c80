/*
 * Drives the compass views from a CompassState through dirty bits. Each LiveData observer added in
 * executeBindings() reports through onFieldChange(), which sets one bit per source in mDirtyFlags
 * and requests a rebind. executeBindings() swaps those bits out under the object lock, recomputes
 * only the values whose masks match and applies them to the compass view, heading layout, progress
 * indicator and both texts. Bits 0x20 from setViewModel() and 0x40 from invalidateAll() are in
 * every mask and refresh everything. The location LiveData is consulted only while location is
 * required, and one visibility serves both the progress indicator and the location text.
 */
package app.compass.databinding;

import android.location.Location;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import model.Orientation;
import viewmodel.CompassState;

import com.bo.ios.launcher.R;
import com.bobek.compass.view.CompassView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds a CompassState to the compass view, heading layout, progress indicator and two texts.
 * Dirty bits: 0x1 orientation, 0x2 location required, 0x4 haptic feedback, 0x8 location, 0x10
 * heading visibility, 0x20 view model, 0x40 full refresh from invalidateAll().
 */
public final class CompassViewBinding extends AbstractCompassBinding {

    // Bits of the bindings that still have to be evaluated
    public long mDirtyFlags;

    /**
     * Public entry: gathers the six tagged views from the inflated root and passes them on to the
     * private constructor.
     */
    public CompassViewBinding(View view) {
        this(view, mapBindings(view));
    }

    /**
     * The array comes from mapBindings(): slot 0 holds the root ConstraintLayout, slots 1 to 5 the
     * views cast for the super call, and a view of another type in any of them throws
     * ClassCastException.
     */
    private CompassViewBinding(View root, Object[] bindings) {
        super(root, (CompassView) bindings[1], (ConstraintLayout) bindings[2], (CircularProgressIndicator) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        mDirtyFlags = -1L;
        // Clears the tags that mapBindings() used to find each view.
        compassView.setTag(null);
        headingLayout.setTag(null);
        progressIndicator.setTag(null);
        locationText.setTag(null);
        statusText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from that
        // view later.
        root.setTag(R.id.dataBinding, this);
        // invalidateAll() overwrites the -1 set above with 0x40. Every mask in executeBindings() contains 0x40, so the first
        // pass evaluates every binding.
        invalidateAll();
    }

    // Collects the views of the layout by their binding index
    private static Object[] mapBindings(View root) {
        // Six slots, indices 0 to 5; the nulls mean no binding component, no included layouts and
        // no views located by plain id.
        return ViewDataBinding.mapBindings(null, root, 6, null, null);
    }

    @Override
    public final void invalidateAll() {
        // Plain assignment: 0x40 already selects every binding, so whatever was pending before is
        // covered.
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        // Queues executeBindings() rather than calling it directly.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, the full-refresh 0x40 included, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id given to updateLiveDataRegistration(), mapped to bit 1 <<
        // id: 0 orientation, 1 location required, 2 haptic feedback, 3 location, 4 heading
        // visibility. Unknown ids return false; true lets the caller request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrientationDataOrientationState(fieldId);
            case 1 :
                return onChangeViewModelLocationRequiredData(fieldId);
            case 2 :
                return onChangeViewModelHapticFeedbackEnabledDataBoolean(fieldId);
            case 3 :
                return onChangeViewModelLocationDataLocation(fieldId);
            case 4 :
                // Only fieldId 0 sets the heading bit 0x10; other ids change nothing and return
                // false.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Every handler follows the same fieldId rule; bit 0x1 falls only in mask 0x61, the azimuth.
     */
    public final boolean onChangeViewModelOrientationDataOrientationState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls in masks 0x6a and 0x62, refreshing the progress indicator, location text and
     * status text.
     */
    public final boolean onChangeViewModelLocationRequiredData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 falls only in mask 0x64, the haptic setting.
     */
    public final boolean onChangeViewModelHapticFeedbackEnabledDataBoolean(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 falls in mask 0x6a, so a location update refreshes the progress indicator and
     * location text.
     */
    public final boolean onChangeViewModelLocationDataLocation(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A null view model is allowed: each read checks for it, the views get azimuth 0 and the
     * visibilities that false values give, and each registration is set to null, removing
     * observers from the previous model's LiveData.
     */
    @Override
    public void setViewModel(CompassState Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            // Bit 0x20 is in every mask in executeBindings(), so a new view model refreshes all five views.
            mDirtyFlags |= 0x20L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and zero the bits under the lock; a listener firing mid-pass then sets bits for the
        // next rebind instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompassState viewModel = this.viewModel;
        // Every view value is applied only under a mask that also computed it; 0x62 is a subset of
        // 0x6a, so statusTextVisibility is never applied at its default.
        float viewModelOrientationDataOrientationStateAzimuth = 0.0f;
        int statusTextVisibility = 0;
        boolean viewModelLocationRequiredData = false;
        boolean notViewModelLocationRequiredData = false;
        boolean viewModelHapticFeedbackEnabledData = false;
        boolean viewModelHeadingVisibilityDataBoolean = false;
        int headingLayoutVisibility = 0;
        boolean viewModelLocationDataLocationNull = false;
        LiveData viewModelOrientationData = null;
        LiveData viewModelLocationRequiredData1 = null;
        int progressIndicatorVisibility = 0;
        Orientation viewModelOrientationDataOrientationState = null;
        LiveData viewModelHapticFeedbackEnabledData1 = null;
        Location viewModelLocationDataLocation1 = null;
        LiveData viewModelLocationData = null;
        LiveData viewModelHeadingVisibilityData = null;
        Boolean viewModelLocationRequiredDataBoolean = null;
        Boolean viewModelHapticFeedbackEnabledDataBoolean = null;
        Boolean viewModelHeadingVisibilityDataBoolean1 = null;

        // 0x7f is the union of the seven source bits; with none set, no value is computed.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Orientation: bits 0x1, 0x20 or 0x40.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.orientationData
                            viewModelOrientationData = viewModel.orientationData;
                        }
                        // Re-points observer id 0 at this LiveData so its next change reaches
                        // onFieldChange() case 0; null removes the observer.
                        updateLiveDataRegistration(0, viewModelOrientationData);

                        if (viewModelOrientationData != null) {
                            viewModelOrientationDataOrientationState = (Orientation) viewModelOrientationData.getValue();
                        }

                        // Without an orientation the azimuth stays 0.0f, and setAzimuth() still
                        // receives that value.
                        if (viewModelOrientationDataOrientationState != null) {
                            viewModelOrientationDataOrientationStateAzimuth = viewModelOrientationDataOrientationState.azimuth;
                        }
                }


            // Location required: bits 0x2, 0x8, 0x20 or 0x40. The location bit 0x8 is included
            // because the location read further down can only be reached through this block.
            if ((dirtyFlags & 0x6aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.locationRequiredData
                            viewModelLocationRequiredData1 = viewModel.locationRequiredData;
                        }
                        updateLiveDataRegistration(1, viewModelLocationRequiredData1);



                        if (viewModelLocationRequiredData1 != null) {
                            viewModelLocationRequiredDataBoolean = (Boolean) viewModelLocationRequiredData1.getValue();
                        }

                        // safeUnbox yields false for a null Boolean, treating an unset value as
                        // not required.
                        viewModelLocationRequiredData = ViewDataBinding.safeUnbox(viewModelLocationRequiredDataBoolean);
                // 0x4000 records that location is required and is the only gate for the location
                // read below; 0x2000 records the opposite. Branch bits like these exist only in
                // the local copy, not in mDirtyFlags.
                if((dirtyFlags & 0x6aL) != 0) {
                    if(viewModelLocationRequiredData) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                notViewModelLocationRequiredData = !viewModelLocationRequiredData;
                if ((dirtyFlags & 0x62L) != 0) {
                    if(notViewModelLocationRequiredData) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // the status text shows only while no location is required
                statusTextVisibility = notViewModelLocationRequiredData ? View.VISIBLE : View.INVISIBLE;
            }

            // Haptic feedback: bits 0x4, 0x20 or 0x40; null unboxes to false.
            if ((dirtyFlags & 0x64L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.hapticFeedbackEnabledData
                            viewModelHapticFeedbackEnabledData1 = viewModel.hapticFeedbackEnabledData;
                        }
                        updateLiveDataRegistration(2, viewModelHapticFeedbackEnabledData1);



                        if (viewModelHapticFeedbackEnabledData1 != null) {
                            viewModelHapticFeedbackEnabledDataBoolean = (Boolean) viewModelHapticFeedbackEnabledData1.getValue();
                        }

                        viewModelHapticFeedbackEnabledData = ViewDataBinding.safeUnbox(viewModelHapticFeedbackEnabledDataBoolean);
            }

            // Heading visibility: bits 0x10, 0x20 or 0x40.
            if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.headingVisibilityData
                            viewModelHeadingVisibilityData = viewModel.headingVisibilityData;
                        }
                        updateLiveDataRegistration(4, viewModelHeadingVisibilityData);



                        if (viewModelHeadingVisibilityData != null) {
                            viewModelHeadingVisibilityDataBoolean1 = (Boolean) viewModelHeadingVisibilityData.getValue();
                        }

                        viewModelHeadingVisibilityDataBoolean = ViewDataBinding.safeUnbox(viewModelHeadingVisibilityDataBoolean1);
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelHeadingVisibilityDataBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // true gives VISIBLE; false or null gives INVISIBLE, so the layout still takes up
                // its space.
                headingLayoutVisibility = viewModelHeadingVisibilityDataBoolean ? View.VISIBLE : View.INVISIBLE;
            }
            // Entered only when location is required in this pass; otherwise the location is not
            // read, its registration is not updated and the null flag stays false.
            if ((dirtyFlags & 0x4000L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.locationData
                            viewModelLocationData = viewModel.locationData;
                        }
                        updateLiveDataRegistration(3, viewModelLocationData);



                        if (viewModelLocationData != null) {
                            viewModelLocationDataLocation1 = (Location) viewModelLocationData.getValue();
                        }

                        // Only the presence of a location matters; its values are never read here.
                        viewModelLocationDataLocationNull = (viewModelLocationDataLocation1) == (null);
            }
            if ((dirtyFlags & 0x6aL) != 0) {


                        // waiting for a location only counts while one is required
                        viewModelLocationDataLocationNull = viewModelLocationRequiredData ? viewModelLocationDataLocationNull : false;
                if((dirtyFlags & 0x6aL) != 0) {
                    if(viewModelLocationDataLocationNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Example: required true with no location gives VISIBLE; required true with a
                // location, or required false whatever the location, gives INVISIBLE.
                progressIndicatorVisibility = viewModelLocationDataLocationNull ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // Apply phase: a view is updated only when its own mask matched, so changes to other
        // sources leave it untouched.
        if ((dirtyFlags & 0x64L) != 0) {

            // On build SDK below 3 the haptic call is skipped and the view keeps its present
            // setting.
            if (getBuildSdkInt() >= 3) {

                this.compassView.setHapticFeedbackEnabled(viewModelHapticFeedbackEnabledData);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.compassView.setAzimuth(viewModelOrientationDataOrientationStateAzimuth);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.headingLayout.setVisibility(headingLayoutVisibility);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            this.progressIndicator.setVisibility(progressIndicatorVisibility);
            // The location text takes the same visibility as the progress indicator, so both
            // appear only while a required location is still missing.
            this.locationText.setVisibility(progressIndicatorVisibility);
        }
        // 0x62 omits the location bit 0x8, so a location update alone never changes the status
        // text.
        if ((dirtyFlags & 0x62L) != 0) {

            this.statusText.setVisibility(statusTextVisibility);
        }
    }

}
