/*
 * A bottom popup for editing either the receiver's or the sender's name and phone on a logistics
 * order. showOrderDetail sets the mode and copies the matching fields into the two text boxes. In
 * sender mode, two extra buttons toggle whether the name and the phone are flagged as defaults on
 * the order. Save writes the trimmed text back into that same order object, hands it and the mode
 * to the ReceiverInfoListener, and closes. The views are bound through ButterKnife in the
 * constructor, and release unbinds them and drops the Activity.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.LogisticOrderDetailVO;
import com.zalvania.base.util.ContextUtil;

public class SelectReceiverPopWin extends PopupWindow {

    @BindView(R.id.tv_title_pop_printer_address)
    protected TextView tv_title_pop_printer_address;

    @BindView(R.id.tv_receiver_name_label)
    protected TextView tv_receiver_name_label;

    @BindView(R.id.ll_set_receiver_name_default)
    protected LinearLayout ll_set_receiver_name_default;

    @BindView(R.id.tv_set_receiver_name_default)
    protected TextView tv_set_receiver_name_default;

    @BindView(R.id.et_name)
    protected EditText et_name;

    @BindView(R.id.tv_receiver_phone_label)
    protected TextView tv_receiver_phone_label;

    @BindView(R.id.ll_set_receiver_phone_default)
    protected LinearLayout ll_set_receiver_phone_default;

    @BindView(R.id.tv_set_receiver_phone_default)
    protected TextView tv_set_receiver_phone_default;

    @BindView(R.id.et_phone)
    protected EditText et_phone;

    protected Unbinder unbinder = null;

    /**
     * Read once when the popup is built. When no Activity is held it is null, and the constructor
     * stops before inflating anything.
     */
    private Context context = ContextUtil.ActivityHolder.getInstance().getActivity();

    private ReceiverInfoListener listener;
    private LogisticOrderDetailVO orderDetail;

    /**
     * Set only by showOrderDetail. True selects the receiver fields; false selects the sender
     * fields and the default toggles.
     */
    private boolean isReceiver;

    public SelectReceiverPopWin() {
        // Returning here leaves the window with no content, every bound field null and unbinder
        // null.
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.pop_select_receiver_info, null);
        // 绑定
        unbinder = ButterKnife.bind(this, contentView);

        setOutsideTouchable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.take_photo_anim);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    }

    public void setListener(ReceiverInfoListener listener) {
        this.listener = listener;
    }

    private void saveReceiverInfo() {
        // Text is trimmed before it is stored, so "  555 0100 " is saved as "555 0100".
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        // The order from showOrderDetail is changed in place. It must have been non-null, and
        // setListener must have been called before save is tapped.
        if (isReceiver) {
            orderDetail.setConsignee(name);
            orderDetail.setConsigneeContactNo(phone);
        } else {
            orderDetail.setConsignor(name);
            orderDetail.setConsignorContactNo(phone);
        }
        // The same order object is passed back, so the caller's copy already holds the edits.
        listener.onReceiverInfoSaved(orderDetail, isReceiver);
        dismiss();
    }

    public void showOrderDetail(LogisticOrderDetailVO orderDetailVO, boolean isReceiver) {
        // updateLabels runs first and writes a prompt into the name box. That prompt stays only
        // when orderDetailVO is null; otherwise the order's name replaces it. A null order also
        // leaves any earlier order in place for save and the toggles.
        this.isReceiver = isReceiver;
        updateLabels();
        if (orderDetailVO != null) {
            this.orderDetail = orderDetailVO;
            if (isReceiver) {
                et_name.setText(orderDetailVO.getConsignee());
                et_phone.setText(orderDetailVO.getConsigneeContactNo());
            } else {
                et_name.setText(orderDetailVO.getConsignor());
                et_phone.setText(orderDetailVO.getConsignorContactNo());
                // Only sender mode repaints the default buttons; in receiver mode updateLabels
                // hides their rows.
                updateDefaultStyle(tv_set_receiver_name_default, orderDetailVO.isConsignorDefault());
                updateDefaultStyle(tv_set_receiver_phone_default, orderDetailVO.isConsignorContactNoDefault());
            }
        }
    }

    public void release() {
        unbinder.unbind();
        context = null;
    }

    @OnClick({R.id.rl_close, R.id.tv_save, R.id.tv_set_receiver_name_default, R.id.tv_set_receiver_phone_default})
    protected void onLogisticsGoodsInfoClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.tv_save:
                saveReceiverInfo();
                break;
            case R.id.tv_set_receiver_name_default:
                // Each default button acts only in sender mode: it flips the order's flag and
                // repaints the tapped view from the new value. Example: a consignor default of
                // false becomes true, and the button turns white on the defaulted background.
                if (!isReceiver) {
                    orderDetail.setConsignorDefault(!orderDetail.isConsignorDefault());
                    updateDefaultStyle((TextView) view, orderDetail.isConsignorDefault());
                }
                break;
            case R.id.tv_set_receiver_phone_default:
                if (!isReceiver) {
                    orderDetail.setConsignorContactNoDefault(!orderDetail.isConsignorContactNoDefault());
                    updateDefaultStyle((TextView) view, orderDetail.isConsignorContactNoDefault());
                }
                break;
        }
    }

    private void updateDefaultStyle(TextView label, boolean isDefaulted) {
        // Does nothing in receiver mode. Otherwise a defaulted flag gets white text on the
        // defaulted drawable, and an unset flag gets color_333333 on the plain one.
        if (!isReceiver) {
            if (isDefaulted) {
                label.setTextColor(Color.WHITE);
                label.setBackgroundResource(R.drawable.logistics_sender_defaulted);
            } else {
                label.setTextColor(context.getResources().getColor(R.color.color_333333));
                label.setBackgroundResource(R.drawable.logistics_sender_default);
            }
        }
    }

    private void updateLabels() {
        // Switches the default-button rows, the title, the name label and the name prompt by mode;
        // the phone label is not changed here.
        if (isReceiver) {
            ll_set_receiver_name_default.setVisibility(View.GONE);
            ll_set_receiver_phone_default.setVisibility(View.GONE);
            tv_title_pop_printer_address.setText(context.getString(R.string.recevice_man_info));
            tv_receiver_name_label.setText(context.getString(R.string.receive_man));
            et_name.setText(context.getString(R.string.str_please_input_receiver));
        } else {
            ll_set_receiver_name_default.setVisibility(View.VISIBLE);
            ll_set_receiver_phone_default.setVisibility(View.VISIBLE);
            tv_title_pop_printer_address.setText(context.getString(R.string.delivery_man_info));
            tv_receiver_name_label.setText(context.getString(R.string.str_sender));
            et_name.setText(context.getString(R.string.str_please_input_sender));
        }
    }

    public interface ReceiverInfoListener {
        void onReceiverInfoSaved(LogisticOrderDetailVO orderDetailVO, boolean isReceiver);
    }

    /** The logistics screen's form of ReceiverInfoListener. */
    public interface OnReceiverSelectListener extends ReceiverInfoListener {
        void onReceiverSelected(LogisticOrderDetailVO orderDetailVO, boolean isReceiver);

        @Override
        default void onReceiverInfoSaved(LogisticOrderDetailVO orderDetailVO, boolean isReceiver) {
            onReceiverSelected(orderDetailVO, isReceiver);
        }
    }

}
