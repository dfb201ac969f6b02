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

/**
 * 自定义加减数量文本框
 */
public class CustomQuantityView extends LinearLayout implements View.OnClickListener {
    private Button addButton;
    private Button subtractButton;
    private EditText quantityInput;
    private Context context;
    private View rootView;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public CustomQuantityView(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated with no parent and never added to this view, so the buttons exist
        // but do not show in this LinearLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_quantity_custom, null);
        initViews();
    }

    public void initViews() {
        addButton = (Button) rootView.findViewById(R.id.add);
        subtractButton = (Button) rootView.findViewById(R.id.subtraction);
        quantityInput = (EditText) rootView.findViewById(R.id.edit);
        addButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        // The field starts as "0.00"; each click parses the text with BigDecimal and reformats to
        // two places.
        quantityInput.setText(decimalFormat.format(BigDecimal.ZERO));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Text that is not a plain number, such as empty, throws NumberFormatException.
                // Subtracting has no floor, so the value can go negative, e.g. 0.00 becomes -1.00.
                BigDecimal cur = new BigDecimal(quantityInput.getText().toString());
                cur = cur.add(BigDecimal.ONE);
                quantityInput.setText(decimalFormat.format(cur));
                break;
            case R.id.subtraction:
                BigDecimal sub = new BigDecimal(quantityInput.getText().toString());
                sub = sub.subtract(BigDecimal.ONE);
                quantityInput.setText(decimalFormat.format(sub));
                break;
        }
    }
}
