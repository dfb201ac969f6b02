package com.dorbelia.mobile.testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Predicate;

/** Finding a shown view in a screen's tree, for the parts' tests. */
public final class Views {
    private Views() {}

    /** The first view under root (root itself included) that the test accepts, or null. */
    public static View find(View root, Predicate<View> which) {
        if (which.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), which);
            if (found != null) return found;
        }
        return null;
    }

    /** The first text view under root that shows exactly text, or null. */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())));
    }
}
