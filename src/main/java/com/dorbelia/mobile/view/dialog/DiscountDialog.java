/*
 * Dialog with two independent on/off choices, product discount and order discount, each shown as a
 * select or unselected icon on its own row, plus confirm and cancel buttons. Tapping a row flips
 * its flag and redraws its icon. Either button hands both flags and the tag to DiscountListener.
 * It also sets the hosting activity's adapter editable state: false on confirm and true on cancel.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;

public class DiscountDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private DiscountListener listener;

    private Button positiveButton;
    private Button negativeButton;

    private LinearLayout orderDiscountLayout;
    private LinearLayout productDiscountLayout;

    private ImageView productSelect;
    private ImageView orderSelect;
    private String tag;
    /**
     * Defaults are product on and order off. The icons only match these once setChecked has run.
     */
    private boolean productChecked = true;
    private boolean orderChecked = false;

    public DiscountDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public DiscountDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public DiscountDialog setListener(DiscountListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Uses the icon views, which stay null until onCreate, so call this only after the first show.
     * For example, (true, false) shows the select icon on the product row and the unselected icon
     * on the order row.
     */
    public void setChecked(boolean product, boolean order) {
        updateProductIcon(product);
        updateOrderIcon(order);
    }

    private void updateProductIcon(boolean product) {
        this.productChecked = product;
        if (productChecked) {
            this.productSelect.setImageResource(R.mipmap.staff_select);
        } else {
            this.productSelect.setImageResource(R.mipmap.radio_unselected);
        }
    }

    private void updateOrderIcon(boolean order) {
        this.orderChecked = order;
        if (orderChecked) {
            this.orderSelect.setImageResource(R.mipmap.staff_select);
        } else {
            this.orderSelect.setImageResource(R.mipmap.radio_unselected);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discount_layout);
        // A tap outside does not cancel the dialog.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    private void bindViews() {
        orderDiscountLayout = (LinearLayout) findViewById(R.id.ll_order_discount);
        productDiscountLayout = (LinearLayout) findViewById(R.id.ll_product_discount);

        productSelect = (ImageView) findViewById(R.id.iv_product_select);
        orderSelect = (ImageView) findViewById(R.id.iv_order_select);

        orderDiscountLayout.setOnClickListener(this);
        productDiscountLayout.setOnClickListener(this);

        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        String checkedValue = productChecked + ":" + orderChecked;
        switch (v.getId()) {
            case R.id.positiveButton:
                // Confirm leaves the dialog open, and the listener receives it and can dismiss it.
                // The cast requires the context to be a BaseCompanyIndustrySettingActivity, and it
                // is skipped when no listener is set.
                if (listener != null) {
                    listener.onResult(this, true, productChecked, orderChecked, tag);
                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(false);
                }
                break;
            // Cancel reports the current flags with confirm false, makes the adapter editable
            // again, then dismisses whether or not a listener is set.
            case R.id.negativeButton:
                if (listener != null) {
                    listener.onResult(this, false, productChecked, orderChecked, tag);
                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(true);
                }
                dismiss();
                break;
            case R.id.ll_product_discount:
                // The rows toggle independently, so both flags can be on, or both off, at the same
                // time.
                productChecked = !productChecked;
                updateProductIcon(productChecked);
                break;
            case R.id.ll_order_discount:
                orderChecked = !orderChecked;
                updateOrderIcon(orderChecked);
                break;
        }
    }

    public interface DiscountListener {
        void onResult(Dialog dialog, boolean confirm, boolean product, boolean order, String tag);
    }
}
