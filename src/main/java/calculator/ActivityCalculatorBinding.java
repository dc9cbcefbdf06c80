/*
 * Inflates the calculator layout and looks up its header, history list, two text lines and keypad
 * once, so callers use fields instead of repeated findViewById calls.
 */
package calculator;

import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;

/**
 * Views of R.layout.activity_calculator.
 */
public final class ActivityCalculatorBinding {
    public final LinearLayout root;
    public final TextView calculator_menu_header;
    public final RecyclerView historyRecycleView;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final GridLayout keypad;

    /**
     * Each lookup yields null if the layout lacks that id.
     */
    private ActivityCalculatorBinding(LinearLayout root) {
        this.root = root;
        this.calculator_menu_header = root.findViewById(R.id.calculator_menu_header);
        this.historyRecycleView = root.findViewById(R.id.history_recycle_view);
        this.primaryText = root.findViewById(R.id.primary_text);
        this.secondaryText = root.findViewById(R.id.secondary_text);
        this.keypad = root.findViewById(R.id.keypad);
    }

    public static ActivityCalculatorBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout or the cast throws. It is inflated with no
        // parent and attachToRoot false, so the caller attaches it through setContentView.
        return new ActivityCalculatorBinding((LinearLayout) inflater.inflate(R.layout.activity_calculator, null, false));
    }
}
