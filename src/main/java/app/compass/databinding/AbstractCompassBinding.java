package app.compass.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import viewmodel.CompassState;

import com.bobek.compass.view.CompassView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Base for bindings of the compass layout: the compass view, the heading layout with its progress
 * indicator and location text, and the status text, all driven by a CompassState view model
 * through five observed LiveData fields.
 */
public abstract class AbstractCompassBinding extends ViewDataBinding {

    // views
    public final CompassView compassView;
    public final ConstraintLayout headingLayout;
    public final CircularProgressIndicator progressIndicator;
    public final AppCompatTextView locationText;
    public final AppCompatTextView statusText;
    // variables
    public CompassState viewModel;

    protected AbstractCompassBinding(View _root, CompassView compassView, ConstraintLayout headingLayout,
            CircularProgressIndicator progressIndicator, AppCompatTextView locationText, AppCompatTextView statusText) {
        super(null, _root, 5);
        this.compassView = compassView;
        this.headingLayout = headingLayout;
        this.progressIndicator = progressIndicator;
        this.locationText = locationText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(CompassState viewModel);
}
