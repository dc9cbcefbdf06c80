package spans;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

import androidx.annotation.RequiresApi;

/**
 * Spans that draw a stretch of text in a given typeface.
 */
public final class TypefaceSpans {

    private TypefaceSpans() {
    }

    /**
     * A span drawing its text in typeface; the typeface constructor of TypefaceSpan exists from
     * API 28, so callers check the version first.
     */
    @RequiresApi(28)
    public static TypefaceSpan create(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
