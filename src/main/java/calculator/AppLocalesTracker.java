package calculator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bo.ios.launcher.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import history.HistoryEntry;

import java.util.ArrayList;

import kotlin.Unit;

import ui.list.adapters.MultiTypeAdapter;

import wallpaper.picker.BackgroundTask;

/**
 * The calculator: keys build an expression in the primary text, the secondary text previews its
 * result, and "=" puts the result in its place and adds the calculation to the history above. A
 * result that cannot be computed is shown in the error colour (BackgroundTask mode 4) until the
 * next key. The history is kept across launches; tapping an entry adds it to the expression.
 */
public class AppLocalesTracker extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_ID = 0;

    private static final String PREFERENCES_NAME = "calculator";
    private static final String KEY_HISTORY = "history";

    public ActivityCalculatorBinding binding;
    // whether the texts are currently in the error colour
    public boolean errorShown;

    private final ArrayList<HistoryEntry> history = new ArrayList<>();
    private MultiTypeAdapter historyAdapter;
    private String expression = "";

    public ActivityCalculatorBinding getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalculatorBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        String saved = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE).getString(KEY_HISTORY, null);
        if (saved != null) {
            history.addAll(new Gson().<ArrayList<HistoryEntry>>fromJson(saved, new TypeToken<ArrayList<HistoryEntry>>() {
            }.getType()));
        }
        historyAdapter = new MultiTypeAdapter(history, entry -> {
            expression += ((HistoryEntry) entry).getTitle();
            showExpression();
            return Unit.INSTANCE;
        });
        binding.historyRecycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.historyRecycleView.setAdapter(historyAdapter);
        if (!history.isEmpty()) {
            binding.historyRecycleView.scrollToPosition(history.size() - 1);
        }

        for (int i = 0; i < binding.keypad.getChildCount(); i++) {
            binding.keypad.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.key_equals) {
            calculate();
            return;
        }
        if (id == R.id.key_clear) {
            expression = "";
        } else if (id == R.id.key_backspace) {
            if (!expression.isEmpty()) {
                expression = expression.substring(0, expression.length() - 1);
            }
        } else {
            expression += ((TextView) view).getText();
        }
        showExpression();
    }

    /**
     * Shows the expression and, once it holds an operation that can be computed, a preview of its
     * result. An incomplete expression shows no preview rather than an error.
     */
    private void showExpression() {
        binding.primaryText.setText(expression);
        String preview = "";
        try {
            String result = Evaluator.format(Evaluator.evaluate(expression));
            if (!result.equals(expression)) {
                preview = result;
            }
        } catch (IllegalArgumentException | ArithmeticException e) {
            // still being typed
        }
        binding.secondaryText.setText(preview);
        runOnUiThread(new BackgroundTask(this, false));
    }

    private void calculate() {
        if (expression.isEmpty()) {
            return;
        }
        String result;
        try {
            result = Evaluator.format(Evaluator.evaluate(expression));
        } catch (ArithmeticException e) {
            binding.secondaryText.setText(R.string.calculator_division_by_zero);
            runOnUiThread(new BackgroundTask(this, true));
            return;
        } catch (IllegalArgumentException e) {
            binding.secondaryText.setText(R.string.calculator_syntax_error);
            runOnUiThread(new BackgroundTask(this, true));
            return;
        }
        history.add(new HistoryEntry(expression, result, String.valueOf(System.currentTimeMillis())));
        historyAdapter.notifyItemInserted(history.size() - 1);
        // The entry before the new one may change its divider.
        if (history.size() > 1) {
            historyAdapter.notifyItemChanged(history.size() - 2);
        }
        binding.historyRecycleView.scrollToPosition(history.size() - 1);
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE).edit();
        editor.putString(KEY_HISTORY, new Gson().toJson(history)).apply();

        expression = result;
        binding.primaryText.setText(expression);
        binding.secondaryText.setText("");
        runOnUiThread(new BackgroundTask(this, false));
    }
}
