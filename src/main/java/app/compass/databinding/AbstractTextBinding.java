/*
 * Base binding holding one text view and a CompassState view model; the super call passes no
 * binding component, the root view and a count of one observed local field.
 */
package app.compass.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import viewmodel.CompassState;

public abstract class AbstractTextBinding extends ViewDataBinding {

    public static final int VIEW_INDEX = 0;

    // views
    public final AppCompatTextView textView;
    // variables
    public CompassState viewModel;

    public AbstractTextBinding(View _root, AppCompatTextView textView) {
        super(null, _root, 1);
        this.textView = textView;
    }
}
