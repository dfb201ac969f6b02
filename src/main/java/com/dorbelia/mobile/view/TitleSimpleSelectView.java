/*
 * Builds a search bar entirely in code as one horizontal row: the product type title inside
 * selectLayout, an input taking all spare width, a clear button, a barcode button and the search
 * text button. The title's selected state is the product-type switch; each click on selectLayout
 * toggles it, colours the title blue when on, and isProdTypeSelected reads it. The clear button is
 * visible only while the input has text. Clicking it empties the input, which hides the button
 * again, then calls the clear listener.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;

/**
 * Search bar of the list screens: a title that can be switched to search by product type, the
 * search input with a clear button, an optional barcode button and the search button (id
 * tv_search, so a shared click handler can tell it apart). Setters return the view for chaining.
 */
public class TitleSimpleSelectView extends LinearLayout {

    public LinearLayout selectLayout;
    public TextView selectTitleView;
    public EditText searchEditText;
    protected ImageView clearView;
    protected ImageView barcodeView;
    protected TextView searchView;
    private OnClearListener clearListener;

    public TitleSimpleSelectView(Context context) {
        this(context, null);
    }

    public TitleSimpleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Padding of 8dp on every side, converted to pixels by dp.
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);

        selectLayout = new LinearLayout(context);
        selectLayout.setGravity(Gravity.CENTER_VERTICAL);
        selectTitleView = new TextView(context);
        selectTitleView.setText(R.string.ui_search_prod_type);
        selectTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        selectTitleView.setPadding(0, 0, dp(8), 0);
        selectLayout.addView(selectTitleView);
        selectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between searching by product type and searching by the default fields.
                selectTitleView.setSelected(!selectTitleView.isSelected());
                selectTitleView.setTextColor(selectTitleView.isSelected() ? Color.rgb(0x00, 0xa6, 0xf5) : Color.DKGRAY);
            }
        });
        addView(selectLayout);

        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchEditText.setHint(R.string.ui_search_hint);
        // A width of 0 with weight 1 makes the input fill whatever width the title and the
        // fixed-size buttons leave.
        addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearView = new ImageView(context);
        clearView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Hidden at start because the input starts empty; the watcher below toggles it.
        clearView.setVisibility(GONE);
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
                if (clearListener != null) {
                    clearListener.onClear();
                }
            }
        });
        addView(clearView, new LayoutParams(dp(32), dp(32)));
        // Runs on every change, including setText from setSearchText and from the clear button, so
        // the clear button always matches the input.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });

        barcodeView = new ImageView(context);
        barcodeView.setImageResource(android.R.drawable.ic_menu_camera);
        // Off by default; setBarcodeEnabled(true) shows it.
        barcodeView.setVisibility(GONE);
        addView(barcodeView, new LayoutParams(dp(32), dp(32)));

        searchView = new TextView(context);
        searchView.setId(R.id.tv_search);
        searchView.setText(R.string.ui_search);
        searchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchView.setPadding(dp(8), 0, 0, 0);
        addView(searchView);
    }

    /**
     * Converts dp to pixels, rounding to nearest, e.g. at density 2.75, dp(8) is 8 * 2.75 + 0.5 =
     * 22.5, truncated to 22.
     */
    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TitleSimpleSelectView setSearchHint(String hint) {
        searchEditText.setHint(hint);
        return this;
    }

    public TitleSimpleSelectView setBarcodeEnabled(boolean enabled) {
        barcodeView.setVisibility(enabled ? VISIBLE : GONE);
        return this;
    }

    public TitleSimpleSelectView setBarcodeClickListener(OnClickListener listener) {
        barcodeView.setOnClickListener(listener);
        return this;
    }

    public TitleSimpleSelectView setSearchClickListener(OnClickListener listener) {
        searchView.setOnClickListener(listener);
        return this;
    }

    public TitleSimpleSelectView setClearListener(OnClearListener listener) {
        this.clearListener = listener;
        return this;
    }

    public void setSearchText(String text) {
        searchEditText.setText(text);
        // A null text still reaches setText, which shows empty text. The cursor moves only for
        // non-null text, to the end so typing continues there.
        if (text != null) {
            searchEditText.setSelection(searchEditText.length());
        }
    }

    /**
     * Same as setSearchText, under the name some screens call.
     */
    public void setEditTextContent(String text) {
        setSearchText(text);
    }

    /**
     * Same as setClearListener; both set the one listener field, so the later call wins.
     */
    public TitleSimpleSelectView setOnClearListener(OnClearListener listener) {
        return setClearListener(listener);
    }

    /**
     * getText of an EditText returns an Editable, so this gives an empty string rather than null
     * when the input is empty.
     */
    public String getEditTextContent() {
        return searchEditText.getText().toString();
    }

    /** True while the title is switched to searching by product type. */
    public boolean isProdTypeSelected() {
        return selectTitleView.isSelected();
    }

    /** Shows the product type title again, switched off. */
    public void showProdType() {
        // Also makes selectLayout visible again, which TitleNormalSelectView's hideInputView may
        // have set to GONE, and restores the default title text.
        selectLayout.setVisibility(VISIBLE);
        selectTitleView.setText(R.string.ui_search_prod_type);
        selectTitleView.setSelected(false);
        selectTitleView.setTextColor(Color.DKGRAY);
    }

    public interface OnClearListener {
        void onClear();
    }
}
