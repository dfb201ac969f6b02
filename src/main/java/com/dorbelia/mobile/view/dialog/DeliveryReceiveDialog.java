/*
 * Shows a dialog for confirming a delivery or a receipt. The user edits an order number, picks a
 * date through a DatePickerHelper and can tick a checkbox, and the result goes back through
 * DeliveryReceiveListener. setup must be the first call: it shows the dialog, which runs onCreate
 * and binds the views, then fills those views from the DeliveryReceivingBean and creates the
 * picker. The bean is shared state, since the picker callback and the confirm button write into it
 * before it reaches the listener. Sales beans keep the delivery wording, and other beans switch
 * the labels and toasts to receiving wording.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sales.DeliveryReceivingBean;
import com.dorbelia.mobile.picker.DatePickerHelper;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.zalvania.base.util.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeliveryReceiveDialog extends Dialog implements View.OnClickListener, DatePickerHelper.OnDateSelectedListener {
    private TextView orderNumberLabel;
    private CursorLocationEdit orderNumberEdit;
    private TextView dateLabel;
    private TextView deliveryDateText;
    private LinearLayout deliveryDateLayout;
    private View divider;
    private CheckBox checkBox;
    private TextView receiveDeliveryText;
    private LinearLayout receiveDeliveryLayout;
    private Button negativeButton;
    private Button positiveButton;

    private DeliveryReceiveListener listener;
    private DatePickerHelper picker;
    private Activity activity;
    /**
     * Set by setup and written by the picker callback and the confirm button; the listener
     * receives this same instance.
     */
    DeliveryReceivingBean bean;

    /**
     * Mirrors the checkbox state and is flipped by hand in the change listener, so it must start
     * equal to the box, which setup ensures.
     */
    private boolean checked;

    /**
     * Keeps only the date and the hour; onDateSelected appends ":00", so the minutes always read
     * as zero.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");

    private Context context;
    private boolean editable;

    public DeliveryReceiveDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(DeliveryReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shou_song);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        initViews();
    }


    private void initViews() {
        orderNumberLabel = (TextView) findViewById(R.id.tv_order_number);
        orderNumberEdit = (CursorLocationEdit) findViewById(R.id.cle_orderNumber);
        dateLabel = (TextView) findViewById(R.id.tv_date);
        deliveryDateText = (TextView) findViewById(R.id.tv_deliveryDate);
        // Starts with the current time formatted by DateFormatter and keeps it until the user
        // picks a date.
        deliveryDateText.setText(DateFormatter.format(new Date()));
        deliveryDateLayout = (LinearLayout) findViewById(R.id.ll_deliveryDate);
        divider = findViewById(R.id.receive_delivery_line);
        checkBox = (CheckBox) findViewById(R.id.iv_selected);
        receiveDeliveryText = (TextView) findViewById(R.id.tv_receive_delivery);
        receiveDeliveryLayout = (LinearLayout) findViewById(R.id.receive_delivery);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton = (Button) findViewById(R.id.positiveButton);

        // This first listener also writes the bean; setup replaces it with one that leaves the
        // bean alone until confirm.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The box has already toggled, so flipping the field brings it to the same value,
                // and the setChecked call below changes nothing and fires no further callback.
                checked = !checked;
                checkBox.setChecked(checked);
                bean.setCheck(checked);
            }
        });

        deliveryDateLayout.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    public void setup(Activity activity, DeliveryReceivingBean bean, boolean editable) {
        this.activity = activity;
        this.bean = bean;
        this.editable = editable;
        // Shown first so that onCreate has bound the views that the lines below fill in.
        show();

        if (!bean.isSales()) {
            orderNumberLabel.setText(getContext().getString(R.string.str_receive_order_number));
            dateLabel.setText(getContext().getString(R.string.receiving_date));
        }
        if (!editable) {
            orderNumberEdit.setEnabled(false);
        }
        // The divider and tip row are made visible and filled only when the tip message is not the
        // literal string "false".
        boolean noTip = "false".equals(bean.getPurchaseOrderReceiveTipMessage());
        if (!noTip) {
            divider.setVisibility(View.VISIBLE);
            receiveDeliveryLayout.setVisibility(View.VISIBLE);
            receiveDeliveryText.setText(bean.getPurchaseOrderReceiveTipMessage());
        }
        checked = bean.isCheck();
        // Detached first so that setting the initial state from the bean does not run the toggle
        // logic.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                checked = !checked;
                checkBox.setChecked(checked);
            }
        });
        orderNumberEdit.setText(bean.getDeliveryReceivingNumber());
        // A new picker is made on each setup, and dismiss releases it.
        picker = DatePickerHelper.create();
        picker.setCallback(this);
        picker.setup(activity, true, true);
    }

    @Override
    public void onDateSelected(String s, Date date) {
        if (date != null) {
            // For a picked time at hour 14 with any minute, the text ends in "14:00"; the same
            // string goes to the label and to the bean.
            String value = dateFormat.format(date) + ":00";
            deliveryDateText.setText(value);
            bean.setDate(dateFormat.format(date) +":00");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.negativeButton:
                listener.onResult(DeliveryReceiveDialog.this, false, bean);
                dismiss();
                break;
            case R.id.positiveButton:
                // The checkbox choice reaches the bean only here, on confirm.
                bean.setCheck(checked);
                // An empty order number shows a toast and breaks out of the switch without
                // notifying the listener, so the dialog stays open.
                if (!TextUtils.isEmpty(String.valueOf(orderNumberEdit.getText()))) {
                    bean.setNewOrderNumber(String.valueOf(orderNumberEdit.getText()));
                    // The date is read back from the label, so it is either the initial current
                    // time or the last picked value.
                    bean.setDate(String.valueOf(deliveryDateText.getText()));
                } else {
                    if(bean.isSales()){
                        ToastUtil.showToast(context, context.getString(R.string.str_delivery_order_number_not_null));
                    }else{
                        ToastUtil.showToast(context, context.getString(R.string.str_receive_order_number_not_null));
                    }
                    break;
                }
                // Confirm does not dismiss; the listener decides whether to close the dialog.
                listener.onResult(DeliveryReceiveDialog.this, true, bean);
                break;
            case R.id.ll_deliveryDate:
                String title = bean.isSales() ? getContext().getString(R.string.delivery_date) : getContext().getString(R.string.receiving_date);
                // The picker title follows the sales flag: delivery date for sales, receiving date
                // otherwise.
                picker.show("", null, title);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the picker that setup created.
        picker.release();
    }

    /**
     * result is false for cancel and true for confirm; on confirm the bean carries the edited
     * number, the date and the check flag.
     */
    public interface DeliveryReceiveListener {
        void onResult(Dialog dialog, boolean result, DeliveryReceivingBean bean);
    }

}
