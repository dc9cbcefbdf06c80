package qa;

import com.bo.ios.launcher.R;

/**
 * Attribute set read by TextViewExt and EditTextExt: the single textFontStyle attribute, at index
 * 0, that picks one of the bundled typefaces.
 */
public final class ViewAttrs {
    public static final int[] attrsSingle = R.styleable.TextViewExt;
}
