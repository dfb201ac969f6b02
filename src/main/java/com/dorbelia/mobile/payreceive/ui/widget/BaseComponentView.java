/*
 * Base for the form blocks that inflate and bind themselves. The constructor inflates the
 * subclass's layout into this LinearLayout, sets match-parent width and wrap-content height, then
 * binds ButterKnife fields and clicks. Subclasses only supply getLayoutId.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 公共组件基类
 *
 */

public abstract class BaseComponentView<T> extends LinearLayout {

    /**
     * Locale.US fixes the dot as decimal separator. The pattern prints at least one integer digit
     * and exactly two decimals with half-even rounding, so 5 gives "5.00" and 0.125 gives "0.12".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("################0.00", DecimalFormatSymbols.getInstance(Locale.US));

    protected BaseComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId runs from this superclass constructor before subclass field initializers, so
        // it must not depend on subclass fields.
        inflate(context, getLayoutId(), this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        // Binding has to follow inflation, because the required lookups need the child views to
        // exist already.
        ButterKnife.bind(this);
    }

    protected BaseComponentView(Context context) {
        this(context, null);
    }

    public abstract int getLayoutId();
}
