/*
 * Shows a close icon at the right end of the text while selected and removes it when deselected,
 * by resetting the compound drawables on every setSelected call.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The chip of one token (an e-mail address) in ContactsCompletionView: while selected it shows a
 * delete mark after the text.
 */
public class TokenTextView extends AppCompatTextView {

    public TokenTextView(Context context) {
        super(context);
    }

    public TokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A resource id of 0 clears that side, and the other three sides are always cleared, so a
        // left, top or bottom drawable set elsewhere is dropped.
        setCompoundDrawablesWithIntrinsicBounds(0, 0,
                selected ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
    }
}
