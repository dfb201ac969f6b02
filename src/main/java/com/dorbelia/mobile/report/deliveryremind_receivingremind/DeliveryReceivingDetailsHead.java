/*
 * Holds the views of the remind detail header and sends taps on its two clickable views to one
 * outside listener. The constructor binds every field from the given root view through
 * ButterKnife, so the fields are usable only after construction. A caller then sets the listener
 * with setClickListener and tells the two views apart by their id.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomListView;

/**
 * 提醒单据详情Head视图
 */
public class DeliveryReceivingDetailsHead {

    /**
     * Fields are protected rather than private so the binding class in this package can assign
     * them directly.
     */
    @BindView(R.id.txt_associate_logistics_number)
    protected TextView txt_associateLogistics;
    @BindView(R.id.rl_associate_business)
    protected RelativeLayout rl_associate_business;
    @BindView(R.id.tv_delivery_receiving_ordernumber)
    protected TextView tv_delivery_receiving_ordernumber;
    @BindView(R.id.txt_planDate)
    protected TextView txt_planDate;
    @BindView(R.id.tv_planDates)
    protected TextView tv_planDates;
    @BindView(R.id.txt_actualDate)
    protected TextView txt_actualDate;
    @BindView(R.id.tv_actualDates)
    protected TextView tv_actualDates;
    @BindView(R.id.tv_clientname)
    protected TextView tv_clientname;
    @BindView(R.id.view)
    protected View view;
    @BindView(R.id.tv_tel)
    protected TextView tv_tel;
    @BindView(R.id.tv_backTel)
    protected TextView tv_backTel;
    @BindView(R.id.addressList)
    protected CustomListView addressListView;
    @BindView(R.id.txt_oneKey_delivery_receive)
    protected TextView txt_oneKey_delivery_receive;
    @BindView(R.id.txt_delivery_receive_list)
    protected TextView txt_delivery_receive_list;

    private View.OnClickListener clickListener;

    /**
     * The root view must contain every bound id, or the binding throws during construction.
     */
    public DeliveryReceivingDetailsHead(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.rl_associate_business, R.id.txt_oneKey_delivery_receive})
    public void onClick(View view) {
        // Taps that arrive before a listener is set are dropped, not queued.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one for both clickable views.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


}
