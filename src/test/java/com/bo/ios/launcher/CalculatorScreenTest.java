/*
 * Starts the calculator screen once the launcher's app list is loaded, then types on it by
 * clicking its own keypad buttons, matched by their text. While an expression is typed, the live
 * result shows in secondaryText and moves to primaryText on =. Errors colour both texts until the
 * next key, and finished calculations go to a history list that is kept across a restart of the
 * screen.
 */
package com.bo.ios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.ui.activity.ios.CalculatorActivityExt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import calculator.ActivityCalculatorBinding;
import device.Device;

/** A2: the calculator screen, typed on its own keys. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreenTest {
    private ActivityController<CalculatorActivityExt> controller;
    private ActivityCalculatorBinding binding;

    @Before
    public void start() throws InterruptedException {
        Device.setUp(RuntimeEnvironment.getApplication());
        TestState.reset();
        // the app list is loaded before the test goes on, so that no loading of it outlives the test
        for (int i = 0; i < 200 && AppManager.get().findApp("com.android.dialer") == null; i++) {
            Thread.sleep(10);
        }
        controller = Robolectric.buildActivity(CalculatorActivityExt.class).setup();
        binding = controller.get().binding;
    }

    /**
     * Each character is one key, and the last keypad child whose text equals it is clicked, so
     * every character must match some key's label or found stays null. The looper is idled once,
     * after all the keys.
     */
    private void type(String keys) {
        for (int k = 0; k < keys.length(); k++) {
            String key = keys.substring(k, k + 1);
            View found = null;
            for (int i = 0; i < binding.keypad.getChildCount(); i++) {
                View child = binding.keypad.getChildAt(i);
                if (((TextView) child).getText().toString().equals(key)) found = child;
            }
            found.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * The history RecyclerView makes no row views until it is measured and laid out, here at a
     * fixed 1080 by 1200, so getChildAt(0) can return the first row.
     */
    private void layOutHistory() {
        RecyclerView list = binding.historyRecycleView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
    }

    @Test
    public void typedExpressionIsComputedAndKeptInTheHistory() {
        assertEquals(View.GONE, binding.calculator_menu_header.getVisibility());
        type("12×3+4");
        assertEquals("12×3+4", text(binding.primaryText));
        // The live result keeps operator precedence: 12×3 is 36, and adding 4 gives 40.
        assertEquals("40", text(binding.secondaryText));
        type("=");
        assertEquals("40", text(binding.primaryText));
        assertEquals("", text(binding.secondaryText));

        layOutHistory();
        assertEquals(1, binding.historyRecycleView.getAdapter().getItemCount());
        View row = binding.historyRecycleView.getChildAt(0);
        assertEquals("12×3+4", text(row.findViewById(R.id.tvTitle)));
        assertEquals("40", text(row.findViewById(R.id.tvDetail)));
        // Tapping the calculation of an entry adds it to the expression being typed.
        type("C");
        row.findViewById(R.id.tvTitle).performClick();
        assertEquals("12×3+4", text(binding.primaryText));

        // The history is there again on the next start.
        controller.pause().stop().destroy();
        binding = Robolectric.buildActivity(CalculatorActivityExt.class).setup().get().binding;
        assertEquals(1, binding.historyRecycleView.getAdapter().getItemCount());
    }

    @Test
    public void errorsShowInTheErrorColourUntilTheNextKey() {
        int normal = binding.primaryText.getCurrentTextColor();
        int error = ContextCompat.getColor(controller.get(), R.color.calculation_error_color);
        type("5÷0=");
        assertEquals(controller.get().getString(R.string.calculator_division_by_zero), text(binding.secondaryText));
        assertEquals(error, binding.primaryText.getCurrentTextColor());
        assertEquals(error, binding.secondaryText.getCurrentTextColor());
        // Backspace after the error drops the 0 and clears the error colours.
        type("⌫");
        assertEquals("5÷", text(binding.primaryText));
        assertEquals(normal, binding.primaryText.getCurrentTextColor());
        assertNotEquals(error, binding.secondaryText.getCurrentTextColor());

        type("C(2+=");
        assertEquals(controller.get().getString(R.string.calculator_syntax_error), text(binding.secondaryText));
        assertEquals(error, binding.primaryText.getCurrentTextColor());
        // These keys continue the unfinished expression: (2+3)×.5 is 5 times 0.5, which is 2.5.
        // Only this calculation enters the history, not the failed ones.
        type("3)×.5=");
        assertEquals("2.5", text(binding.primaryText));
        assertEquals(1, binding.historyRecycleView.getAdapter().getItemCount());
    }

    @Test
    public void aResultShownWithAnExponentIsCalculatedOn() {
        // 10^8 times 10^7 is 10^15, shown as 1E+15. Adding 1 still gives the exact
        // 1000000000000001, so the kept value is not the rounded display text; both results end up
        // in the history.
        type("100000000×10000000=");
        assertEquals("1E+15", text(binding.primaryText));
        type("+1");
        assertEquals("1000000000000001", text(binding.secondaryText));
        type("=");
        assertEquals("1000000000000001", text(binding.primaryText));
        assertEquals(2, binding.historyRecycleView.getAdapter().getItemCount());
    }
}
