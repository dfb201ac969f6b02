/*
 * Plus/minus quantity field. A layout with add and subtract buttons and an EditText is inflated
 * into this LinearLayout. Each button press parses the current text, changes it by one and writes
 * the result back with two decimals. The text is the only state, and there is only a code
 * constructor, with no AttributeSet.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorbelia.mobile.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 自定义加减数量文本框
 */
public class CustomQuantityView extends LinearLayout implements View.OnClickListener {
    private Button addButton;
    private Button subtractButton;
    private EditText quantityInput;
    private Context context;
    private View rootView;
    /**
     * Locale.US keeps '.' as the separator so the written text parses again with BigDecimal; e.g.
     * 2 is shown as 2.00.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public CustomQuantityView(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated into this LinearLayout, so the buttons show in this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_quantity_custom, this);
        initViews();
    }

    public void initViews() {
        addButton = (Button) rootView.findViewById(R.id.add);
        subtractButton = (Button) rootView.findViewById(R.id.subtraction);
        quantityInput = (EditText) rootView.findViewById(R.id.edit);
        addButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        // The field starts at 0.00.
        quantityInput.setText(decimalFormat.format(BigDecimal.ZERO));
    }


    /**
     * Reads the value exactly; text such as "1,5" cannot be parsed and yields zero.
     */
    private BigDecimal parseQuantity() {
        try {
            return new BigDecimal(quantityInput.getText().toString());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids other than the two buttons do nothing.
        switch (v.getId()) {
            case R.id.add:
                // Text that is not a plain number, such as empty, counts as zero.
                // Subtracting has no floor, so the value can go negative, e.g. 0.00 becomes -1.00.
                BigDecimal cur = parseQuantity();
                // Decimals are kept, e.g. 1.25 becomes 2.25; more than two decimals are rounded
                // for display, e.g. 1.255 shows as 2.26.
                cur = cur.add(BigDecimal.ONE);
                quantityInput.setText(decimalFormat.format(cur));
                break;
            case R.id.subtraction:
                BigDecimal sub = parseQuantity();
                sub = sub.subtract(BigDecimal.ONE);
                quantityInput.setText(decimalFormat.format(sub));
                break;
        }
    }
}
