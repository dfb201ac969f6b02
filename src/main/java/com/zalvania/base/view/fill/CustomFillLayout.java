/*
 * fillData does all the work. Every other public method takes the same list and flavour and only
 * forwards to it. Each call clears all earlier rows and builds new TextViews with the shared
 * default style from newTextView. It groups the single-line ones into rows and finally passes the
 * whole layout and the flavour to FlavorHelper.applyFlavor.
 */
package com.zalvania.base.view.fill;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.util.FlavorHelper;

import java.util.List;

/**
 * Vertical layout that fills a list of texts (Strings, CharSequences or ViewItemModels) into rows:
 * each row is a horizontal LinearLayout holding up to COLUMNS equal-width TextViews; an item that
 * is not single-line gets a row of its own and may wrap. Every fill replaces the previous
 * content; an empty list hides the layout.
 */
public class CustomFillLayout extends LinearLayout {

    /**
     * The number of cells in one row, and also the count the last row is padded up to.
     */
    private static final int COLUMNS = 2;

    public CustomFillLayout(Context context) {
        this(context, null);
    }

    public CustomFillLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void fillData(List<?> items, String flavor) {
        // Cleared before the empty check, so a null or empty list also removes rows left from an
        // earlier fill.
        removeAllViews();
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        LinearLayout row = null;
        for (Object item : items) {
            // Null items are skipped without taking a cell, so they do not shift later items.
            if (item == null) {
                continue;
            }
            TextView textView = newTextView();
            boolean singleLine = true;
            if (item instanceof ViewItemModel) {
                ViewItemModel model = (ViewItemModel) item;
                textView.setText(model.getFillText());
                singleLine = model.isSingleLine();
                // A colour id of 0 keeps the grey default set in newTextView.
                if (model.getColorId() != 0) {
                    textView.setTextColor(getResources().getColor(model.getColorId()));
                }
            } else {
                // CharSequences are set as they are, keeping any spans. Anything else shows the
                // result of String.valueOf.
                textView.setText(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
            }
            if (!singleLine) {
                textView.setSingleLine(false);
                // A wrapping item always gets its own new row. row is then set to null, so the
                // next single-line item opens a fresh row. The earlier partial row is never
                // padded: [a, long, b] gives the rows [a], [long] and [b, spacer].
                row = newRow();
                row.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                row = null;
                continue;
            }
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // A new row starts when there is none yet or the current one already holds COLUMNS
            // cells. For example, five single-line items fill rows of 2, 2 and 1.
            if (row == null || row.getChildCount() >= COLUMNS) {
                row = newRow();
            }
            // Width 0 with weight 1 makes the cells share the row width equally.
            row.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // A last row with fewer cells keeps its cells at the same width as the full rows.
        if (row != null) {
            // For example, a last row holding one item gets one empty spacer, so that item takes
            // half the width. When the last item was a wrapping one, row is null and nothing is
            // added.
            while (row.getChildCount() < COLUMNS) {
                row.addView(new View(getContext()), new LayoutParams(0, 0, 1f));
            }
        }
        // Runs on every non-empty fill, once all rows exist. An empty list returns early and never
        // reaches this call.
        FlavorHelper.applyFlavor(getContext(), this, flavor);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Each row is attached to this layout as soon as it is created, so rows appear in the
        // order they are made.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newTextView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#FF666666"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // No left padding, so the text lines up with the layout's left edge; the other three sides
        // get 2dp.
        textView.setPadding(0, pad, pad, pad);
        return textView;
    }

    /**
     * Forwards to fillData, as do all the methods that follow.
     */
    public void setData(List<?> items, String flavor) {
        fillData(items, flavor);
    }

    public void fillItems(List<?> items, String flavor) {
        fillData(items, flavor);
    }

    public void setItems(List<?> items, String flavor) {
        fillData(items, flavor);
    }

    public void setTexts(List<?> items, String flavor) {
        fillData(items, flavor);
    }

    public void a(List<?> items, String flavor) {
        fillData(items, flavor);
    }

    public void b(List<?> items, String flavor) {
        fillData(items, flavor);
    }

    public void bindItems(List<?> items, String flavor) {
        fillData(items, flavor);
    }

    public void setFillData(List<?> items, String flavor) {
        fillData(items, flavor);
    }

    public void setFillItems(List<?> items, String flavor) {
        fillData(items, flavor);
    }

    public void setItemModels(List<?> items, String flavor) {
        fillData(items, flavor);
    }

    public void setTextList(List<?> items, String flavor) {
        fillData(items, flavor);
    }
}
