/*
 * A TextView that draws itself as a red rounded badge. Every setter returns this, so calls can be
 * chained. The short overloads are chosen by argument type: a(View) against a(String), and b(int)
 * against b(boolean). The only state beyond the TextView itself is the background drawable, which
 * the colour setter changes in place.
 */
package com.zalvania.base.view.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small count badge drawn over the top-right corner of a target view (e.g. the cart icon).
 * bindTarget wraps the target in a FrameLayout at the same place in its parent and puts the badge
 * on top of it. The short names a/b/c are the same setters under the names some callers use.
 */
public class QBadgeView extends TextView {

    /**
     * Kept as a field so setBadgeBackgroundColor can recolour this same drawable instead of
     * replacing the view's background.
     */
    private final GradientDrawable background = new GradientDrawable();

    public QBadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        background.setShape(GradientDrawable.RECTANGLE);
        // The radius is half the 16dp minimum height, so a one-digit badge is a circle and longer
        // text gives a pill. For example, at density 3, dp(8) is 24 px against a 48 px height.
        background.setCornerRadius(dp(8));
        background.setColor(Color.RED);
        setBackground(background);
    }

    /**
     * Converts dp to pixels for this screen and casts to int, which drops any fraction. For
     * example, dp(4) is 12 px at density 3.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public QBadgeView bindTarget(View target) {
        // Detaches the badge from any earlier target first, because a View can have only one
        // parent and adding it to the new container would otherwise fail.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // With no target, or a target not inside a ViewGroup, there is nowhere to insert the
        // wrapper, so the badge is returned unattached.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // The index and layout params are read before the target is removed, so the wrapper takes
        // the target's exact slot and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so it draws above it, pinned to the top-end corner.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        parent.addView(container, index, params);
        return this;
    }

    public QBadgeView setBadgeText(String text) {
        setText(text);
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        // Lifts the badge by 2dp so it casts a shadow, or sets the elevation to 0 to remove it.
        setElevation(showShadow ? dp(2) : 0);
        return this;
    }

    public QBadgeView a(View target) {
        return bindTarget(target);
    }

    public QBadgeView a(String text) {
        return setBadgeText(text);
    }

    public QBadgeView b(int color) {
        return setBadgeBackgroundColor(color);
    }

    public QBadgeView b(boolean showShadow) {
        return setShowShadow(showShadow);
    }

    public QBadgeView c(int color) {
        return setBadgeTextColor(color);
    }
}
