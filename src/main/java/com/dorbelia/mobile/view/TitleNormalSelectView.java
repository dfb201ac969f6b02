/*
 * Extends TitleSimpleSelectView with a second public name for the search input and turns its
 * barcode button off. It also lets the caller show, hide or enable the title selector and reset
 * its switched-on state.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search bar of the report and bill lists: as TitleSimpleSelectView, whose title part is the
 * filter selector (selectLayout, hidden until showInputView) and which has no barcode button.
 */
public class TitleNormalSelectView extends TitleSimpleSelectView {

    /**
     * The same EditText as searchEditText, assigned in the constructor.
     */
    public EditText searchEdit;

    public TitleNormalSelectView(Context context) {
        this(context, null);
    }

    public TitleNormalSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEdit = searchEditText;
        setBarcodeEnabled(false);
    }

    public void setSelectEnabled(boolean enabled) {
        selectLayout.setEnabled(enabled);
    }

    public boolean isTitleSelected() {
        return isProdTypeSelected();
    }

    /**
     * Sets the same off state as the parent's click handler and showProdType, without changing the
     * text or visibility.
     */
    public void resetTitleView() {
        selectTitleView.setSelected(false);
        selectTitleView.setTextColor(android.graphics.Color.DKGRAY);
    }

    public void showInputView() {
        selectLayout.setVisibility(VISIBLE);
        setSelectEnabled(true);
    }

    public void hideInputView() {
        selectLayout.setVisibility(GONE);
        setSelectEnabled(false);
    }
}
