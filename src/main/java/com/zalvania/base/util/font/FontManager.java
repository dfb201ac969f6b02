/*
 * Lazily creates one shared FontManager that loads the Bebas typeface from the app's assets and
 * hands out TypefaceSpan wrappers around its typefaces, which RichTextUtil applies to numeric
 * text; each getter returns null when its typeface is null.
 */
package com.zalvania.base.util.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Singleton holding the typefaces used for styled text spans.
 */
public class FontManager {
    public static FontManager instance;
    private static Typeface customTypeface;
    private static Typeface bebasTypeface;

    public FontManager(Context context) {
        if (null != context) {
            bebasTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                    "fonts/BEBAS.TTF");
        }
    }

    public static FontManager getInstance(Context context) {
        // The check is unsynchronized and succeeds only once, so the context given by the first
        // caller decides whether the Bebas font is ever loaded.
        if (null == instance) {
            instance = new FontManager(context);
        }
        return instance;
    }

    public TypefaceSpan getCustomFontSpan() {
        return null == customTypeface ? null : new TypefaceSpan(customTypeface);
    }

    public TypefaceSpan getBebasFontSpan() {
        return null == bebasTypeface ? null : new TypefaceSpan(bebasTypeface);
    }
}
