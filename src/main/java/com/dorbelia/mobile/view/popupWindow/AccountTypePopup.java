/*
 * A bottom popup with two choice rows and a cancel row, whose labels depend on the account type
 * passed to the constructor. The constructor inflates the layout and adopts the hosting Context as
 * the result callback when it implements ResultCallback. It then wires the rows in bindViews and
 * sets the window up as a full-width, focusable sheet with a transparent background. A tap on
 * either choice reports a fixed key through onFavoriteToggle and closes the popup; cancel only
 * closes it.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.client_supplier.base.ResultCallback;

public class AccountTypePopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private RelativeLayout planDeliveryDateLayout;
    private RelativeLayout deliveryDateLayout;
    private RelativeLayout cancelLayout;
    private TextView deliveryAmtView;
    private TextView salesAmtView;

    private ResultCallback listener;

    private Context context;
    private String accountType;

    public AccountTypePopup(Context context, String accountType) {
        this.context = context;
        this.accountType = accountType;

        // 载入popupWindow的布局文件
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_win_deliverydateselect, null);

        // Only a Context that implements ResultCallback receives choices. Otherwise listener stays
        // null, and both choice rows just dismiss.
        if (context instanceof ResultCallback) {
            listener = (ResultCallback) context;
        }

        bindViews();

        setOutsideTouchable(true);
        // A release above the top edge of pop_layout counts as a tap outside the visible sheet and
        // dismisses. Example: with pop_layout at top 400, releasing at y 120 closes the popup and
        // releasing at 500 does not. The listener returns true for every event, so touches on the
        // content view never pass through.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = contentView.findViewById(R.id.pop_layout).getTop();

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
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // The fully transparent color gives PopupWindow a background drawable without hiding
        // anything the layout draws.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }

    public void bindViews() {
        planDeliveryDateLayout = (RelativeLayout) contentView.findViewById(R.id.planDeliveryDate);
        planDeliveryDateLayout.setOnClickListener(this);

        deliveryDateLayout = (RelativeLayout) contentView.findViewById(R.id.deliveryDate);
        deliveryDateLayout.setOnClickListener(this);

        cancelLayout = (RelativeLayout) contentView.findViewById(R.id.cancel);
        cancelLayout.setOnClickListener(this);

        deliveryAmtView = (TextView) contentView.findViewById(R.id.deliveryAmt);
        salesAmtView = (TextView) contentView.findViewById(R.id.salesAmt);

        // Any accountType other than exactly "clientAccount" gets the purchase and receive labels.
        // A null accountType throws at this equals call.
        if (accountType.equals("clientAccount")) {
            deliveryAmtView.setText(context.getString(R.string.account_by_sales));
            salesAmtView.setText(context.getString(R.string.account_by_delivery));
        } else {
            deliveryAmtView.setText(context.getString(R.string.account_by_purchase));
            salesAmtView.setText(context.getString(R.string.account_by_receive));
        }
    }

    @Override
    public void onClick(View v) {
        // The key sent depends only on which row was tapped, not on accountType: planDeliveryDate
        // sends "sales" and deliveryDate sends "delivery".
        switch (v.getId()) {
            case R.id.planDeliveryDate:
                if (null != listener) {
                    listener.onFavoriteToggle("sales");
                }
                dismiss();
                break;
            case R.id.deliveryDate:
                if (null != listener) {
                    listener.onFavoriteToggle("delivery");
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

}
