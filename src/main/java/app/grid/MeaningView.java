/*
 * Inflates a dictionary-meaning layout into a CategoryItemBinding and displays one
 * DictionaryMeaning. The title shows the part of speech, and the content shows every definition as
 * a bulleted entry. Any example is quoted after its definition in secondary color and, on API 28
 * and up, in italic type.
 */
package app.grid;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.task.CategoryItemBinding;

import compat.ColorCompat;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.DictionaryMeaning;
import com.home.base.manager.BaseTypeface;
import com.home.base.view.TextViewExt;

import spans.TypefaceSpans;

import views.ViewFinder;

public final class MeaningView extends FrameLayout {

    public final CategoryItemBinding binding;

    public MeaningView(Context r) {
        super(r);

        View w = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_dictionary_meaning, null, false);

        // i tracks the id being checked, so the exception names whichever required child is
        // missing first.
        int i = R.id.tvContent;
        TextViewExt v;
        if ((v = (TextViewExt) ViewFinder.findChild(w, R.id.tvContent)) != null) {
            i = R.id.tvTitle;
            TextViewExt titleView;
            if ((titleView = (TextViewExt) ViewFinder.findChild(w, R.id.tvTitle)) != null) {
                binding = new CategoryItemBinding((LinearLayout) w, v, titleView, 18);
                addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return;
            }
        }

        // Reached when either child is missing. tvContent is checked before tvTitle, so if both
        // are absent the message names tvContent.
        throw new NullPointerException("Missing required view with ID: ".concat(w.getResources().getResourceName(i)));
    }

    public void setData(DictionaryMeaning p) {
        ((TextViewExt) binding.title).setText(p.getPartOfSpeech());

        SpannableStringBuilder body = new SpannableStringBuilder();
        for (DictionaryMeaning.Definitions e : p.getDefinitions()) {
            // a marks where this entry starts and b where its definition text ends. The example
            // spans cover only the quoted part, while the bullet covers the whole entry.
            int a = body.length();
            body.append(e.getDefinition());
            int b = body.length();

            if (!TextUtils.isEmpty(e.getExample())) {
                body.append(" \"")
                        .append(e.getExample())
                        .append("\"\n");

                ForegroundColorSpan fgSpan =
                        new ForegroundColorSpan(ColorCompat.getColor(getContext(), R.color.textColorSecondary));

                body.setSpan(fgSpan, b, body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    body.setSpan(TypefaceSpans.create(BaseTypeface.getItalic()), b, body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Without an example the entry still ends in a newline, so the next bullet starts
                // on its own line.
                body.append("\n");
            }

            // The bullet gap is 12 pixels.
            body.setSpan(new BulletSpan(6 * 2), a, body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ((TextViewExt) binding.content).setText(body);
    }
}
