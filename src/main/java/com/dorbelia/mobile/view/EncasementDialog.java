/*
 * Shows a modal form for editing the packing details held in an EncasementBean and returns the
 * edited values through OnConfirmListener. The caller builds it with a theme and a listener, then
 * calls showWith. That shows the dialog, creating and binding its views on the first show, and
 * fills the fields from the given bean; four extra sections appear only when isCustomized is true.
 * Confirm copies every field, with whitespace removed, into one bean kept by the dialog and hands
 * it to the listener. Cancel reports no bean and dismisses. Both paths also switch the host
 * activity's adapter editability.
 */
package com.dorbelia.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;
import com.dorbelia.mobile.bean.me.EncasementBean;

public class EncasementDialog extends Dialog implements View.OnClickListener {
    /**
     * Button handling casts this to BaseCompanyIndustrySettingActivity, so when a listener is set,
     * the dialog must be created from that activity.
     */
    private Context context;

    private OnConfirmListener listener;

    private EditText unitsZhEdit;
    private EditText unitsEnEdit;
    private EditText detailsZhEdit;
    private EditText detailsEnEdit;
    private EditText deliveryNameCnEdit;
    private EditText deliveryNameEnEdit;
    private EditText receiveNameCnEdit;
    private EditText receiveNameEnEdit;
    private EditText deliveredNameCnEdit;
    private EditText receivedNameCnEdit;
    private LinearLayout deliveryBox;
    private LinearLayout receiveBox;
    private LinearLayout deliveredBox;
    private LinearLayout receivedBox;
    //标题
    private TextView title;
    private Button positiveButton, negativeButton;
    /**
     * Created once per dialog and overwritten on every confirm, so a listener that keeps the
     * reference sees later edits.
     */
    private EncasementBean encasement = new EncasementBean();

    public EncasementDialog(@NonNull Context context,
                            @StyleRes int themeResId, OnConfirmListener onConfirmListener) {
        super(context, themeResId);
        this.context = context;
        this.listener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box_zidingyi2);
        // 按空白处不能取消对话框
        setCanceledOnTouchOutside(false);
        // Views are looked up here, so they stay null until the dialog has been shown once.
        bindViews();
        Log.e("ch_tag11", "---dialog encasementDetailsZh == ");
    }

    /**
     * 显示对话框并填入装箱信息
     */
    public void showWith(EncasementBean encasementBean, boolean isCustomized) {
        final EncasementDialog self = this;
        // show() runs first because it triggers onCreate, which binds the fields; filling them
        // before the first show would reach null views.
        self.show();

        // Every call overwrites all ten fields, so text left from an earlier showing is replaced.
        unitsZhEdit.setText(encasementBean.getEncasementUnitsZh());
        unitsEnEdit.setText(encasementBean.getEncasementUnitsEn());
        detailsZhEdit.setText(encasementBean.getEncasementDetailsZh());
        detailsEnEdit.setText(encasementBean.getEncasementDetailsEn());
        deliveryNameCnEdit.setText(encasementBean.getDeliveryCratonsNameCn());
        deliveryNameEnEdit.setText(encasementBean.getDeliveryCratonsNameEn());
        receiveNameCnEdit.setText(encasementBean.getReceiveCratonsNameCn());
        receiveNameEnEdit.setText(encasementBean.getReceiveCratonsNameEn());
        deliveredNameCnEdit.setText(encasementBean.getDeliveryedCratonsNameCn());
        receivedNameCnEdit.setText(encasementBean.getReceivedCratonsNameCn());

        // Only the four delivery and receive sections toggle. Their fields are still read on
        // confirm while hidden, giving back whatever showWith put there.
        if (isCustomized) {
            deliveryBox.setVisibility(View.VISIBLE);
            receiveBox.setVisibility(View.VISIBLE);
            deliveredBox.setVisibility(View.VISIBLE);
            receivedBox.setVisibility(View.VISIBLE);
        } else {
            deliveryBox.setVisibility(View.GONE);
            receiveBox.setVisibility(View.GONE);
            deliveredBox.setVisibility(View.GONE);
            receivedBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel reports confirmed false with a null bean and makes the host activity's
            // adapter editable again. The dialog closes even without a listener.
            case R.id.zdybox_negativeButton:
                if (listener != null) {
                    listener.onResult(this, false, null);
                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(true);
                }
                dismiss();
                break;
            case R.id.zdybox_positiveButton:

                // Without a listener, confirm does nothing and the dialog stays open.
                if (listener != null) {
                        // The pattern \s* removes every whitespace character, including those
                        // inside the text. For example, "12 pcs" becomes "12pcs", and a field of
                        // only spaces becomes empty.
                        String unitsZh = unitsZhEdit.getText().toString().replaceAll("\\s*", "");
                        String detailsEn = detailsEnEdit.getText().toString().replaceAll("\\s*", "");
                        String detailsZh = detailsZhEdit.getText().toString().replaceAll("\\s*", "");
                        String unitsEn = unitsEnEdit.getText().toString().replaceAll("\\s*", "");
                        String deliveryNameCn = deliveryNameCnEdit.getText().toString().replaceAll("\\s*", "");
                        String deliveryNameEn = deliveryNameEnEdit.getText().toString().replaceAll("\\s*", "");
                        String receiveNameCn = receiveNameCnEdit.getText().toString().replaceAll("\\s*", "");
                        String receiveNameEn = receiveNameEnEdit.getText().toString().replaceAll("\\s*", "");
                        String deliveredNameCn = deliveredNameCnEdit.getText().toString().replaceAll("\\s*", "");
                        String receivedNameCn = receivedNameCnEdit.getText().toString().replaceAll("\\s*", "");

                        encasement.setEncasementDetailsEn(detailsEn);
                        encasement.setEncasementDetailsZh(detailsZh);
                        encasement.setEncasementUnitsEn(unitsEn);
                        encasement.setEncasementUnitsZh(unitsZh);
                        encasement.setDeliveryCratonsNameCn(deliveryNameCn);
                        encasement.setDeliveryCratonsNameEn(deliveryNameEn);
                        encasement.setReceiveCratonsNameCn(receiveNameCn);
                        encasement.setReceiveCratonsNameEn(receiveNameEn);
                        encasement.setDeliveryedCratonsNameCn(deliveredNameCn);
                        encasement.setReceivedCratonsNameCn(receivedNameCn);
                        // Confirm does not dismiss. The listener receives the dialog and decides
                        // whether to close it; after that, the host activity's adapter is made
                        // non-editable.
                        listener.onResult(this, true, encasement);
                        ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定控件id
     */
    private void bindViews() {
        deliveryBox = (LinearLayout) findViewById(R.id.ll_delivery_box);
        receiveBox = (LinearLayout) findViewById(R.id.ll_receive_box);
        deliveredBox = (LinearLayout) findViewById(R.id.ll_deliveryed_box);
        receivedBox = (LinearLayout) findViewById(R.id.ll_received_box);
        title = (TextView) findViewById(R.id.zdyboxtitle);
        unitsZhEdit = (EditText) findViewById(R.id.edit_zongshu);
        unitsEnEdit = (EditText) findViewById(R.id.edit_enzongshu);
        detailsZhEdit = (EditText) findViewById(R.id.edit_meixiangshu);
        detailsEnEdit = (EditText) findViewById(R.id.edit_enmeixiangshu);
        deliveryNameCnEdit = (EditText) findViewById(R.id.edit_delivery_box_sum);
        deliveryNameEnEdit = (EditText) findViewById(R.id.edit_delivery_box_sum_en);
        receiveNameCnEdit = (EditText) findViewById(R.id.edit_receive_box_sum);
        receiveNameEnEdit = (EditText) findViewById(R.id.edit_receive_box_sum_en);
        deliveredNameCnEdit = (EditText) findViewById(R.id.edit_deliveried_box_sum);
        receivedNameCnEdit = (EditText) findViewById(R.id.edit_received_box_sum);
        // Each of the ten inputs gets the same focus handler, which swaps its background between
        // the focused and normal drawables.
        unitsZhEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                highlightFocus(view, hasFocus);
            }
        });
        unitsEnEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                highlightFocus(view, hasFocus);
            }
        });
        detailsZhEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                highlightFocus(view, hasFocus);
            }
        });
        detailsEnEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                highlightFocus(view, hasFocus);
            }
        });
        deliveryNameCnEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                highlightFocus(view, hasFocus);
            }
        });
        deliveryNameEnEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                highlightFocus(view, hasFocus);
            }
        });
        receiveNameCnEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                highlightFocus(view, hasFocus);
            }
        });
        receiveNameEnEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                highlightFocus(view, hasFocus);
            }
        });
        deliveredNameCnEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                highlightFocus(view, hasFocus);
            }
        });
        receivedNameCnEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                highlightFocus(view, hasFocus);
            }
        });

        // Both buttons go to onClick, which tells them apart by view id.
        positiveButton = (Button) this.findViewById(R.id.zdybox_positiveButton);
        negativeButton = (Button) this.findViewById(R.id.zdybox_negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // The title comes from a string resource and is drawn in opaque black.
        title.setText(getContext().getString(R.string.custom_box_word));
        title.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * b is the gained-focus flag passed by the focus listener.
     */
    private void highlightFocus(View view, boolean b) {
        if(b) {
            view.setBackgroundResource(R.drawable.bg_edittext_focused);
        } else {
            view.setBackgroundResource(R.drawable.bg_edittext_normal);
        }
    }

    /**
     * 确认回调
     */
    public interface OnConfirmListener {
        /**
         * confirmed is true with the filled bean, or false with box set to null.
         */
        void onResult(Dialog dialog, boolean confirmed, EncasementBean box);
    }
}
