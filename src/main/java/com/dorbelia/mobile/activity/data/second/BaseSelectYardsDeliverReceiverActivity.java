/*
 * Lets the user mark which yards records of one order detail line are delivered now. The detail
 * arrives as an intent extra and its yards are copied into detailYards. buildYardsList turns them
 * into displayYards: a header row at index 0, followed by the yards not yet delivered or delivered
 * now, while already delivered ones go to deliveredYards. The toggle methods keep the header's
 * check state in step with the rows, saveYardsToOrder writes the checked quantity back onto the
 * detail, and returnResult hands the detail back with result code 11.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.activity.OrderYards.DeliverYardsBinding;
import com.dorbelia.mobile.activity.order.BaseOrderYardsDeliverReceiverActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.math.BigDecimal;

public class BaseSelectYardsDeliverReceiverActivity extends BaseOrderYardsDeliverReceiverActivity<DeliverYardsBinding> {

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        // Applies the order type read from the intent on top of the base setup.
        adapter.setOrderType(orderType);
    }

    @Override
    protected void readIntentExtras() {
        orderType = getIntent().getStringExtra("orderType");
        // Callers must use these exact keys, "orderProductFlag" in the singular and
        // "PostOrderDetailVO" capitalised.
        orderProductFlags = (OrderProductFlags) getIntent().getSerializableExtra("orderProductFlag");
        orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("PostOrderDetailVO");
    }

    @Override
    protected void loadYardsData() {
        // Yards are copied only when the detail has a non-empty list; otherwise detailYards stays
        // as it was.
        if (orderDetail != null && orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            detailYards.addAll(orderDetail.getDetailYards());
        }
        initSwitches();
        applyDisplayLevel();
        ((DeliverYardsBinding) adapter).setYardsList(displayYards, orderType, orderProductFlags, yardsConfig);
        //处理数据

        buildYardsList();
        updateSummary();
    }

    @Override
    protected void buildYardsList() {
        if (detailYards != null && detailYards.size() > 0) {
            // The header row carries the line's warehouse and batch descriptions and 0 as its
            // third argument; it always sits at index 0, which toggleLogistics relies on.
            OrderDetailYardsListVO top = new OrderDetailYardsListVO(orderDetail.getProdWHDescr(), orderDetail.getInvBatchDescr(), 0);
            displayYards.add(top);
            boolean allChecked = true;
            // Example: yards A (not logistics), B (logistics, now) and C (logistics, not now) give
            // the rows header, A, B, with C in deliveredYards and the header unchecked because A
            // is not logistics.
            for (OrderDetailYardsVO yard : detailYards) {
                if (allChecked && !yard.getLogistics()) {
                    allChecked = false;
                }
                if (!yard.getLogistics()) {
                    //本次不交付
                    displayYards.add(toListItem(yard));
                } else {
                    if (yard.getLogistics() && yard.getLogisticsNow()) {
                        displayYards.add(toListItem(yard));
                    } else {
                        deliveredYards.add(yard);
                    }
                }
            }
            // A header with no rows under it is unchecked even though allChecked stays true.
            top.setLogistics(displayYards.size() == 1 ? false : allChecked);
            adapter.refreshList();
        }
    }

    @Override
    protected void toggleAllLogistics(int position) {
        OrderDetailYardsListVO top = displayYards.get(position);
        top.setLogistics(!top.getLogistics());
        // Every row, the header included, takes the header's new state for both flags.
        if (top.getLogistics()) {//true
            for (OrderDetailYardsListVO item : displayYards) {
                item.setLogistics(true);
                item.setLogisticsNow(true);
            }
        } else {//false
            for (OrderDetailYardsListVO item : displayYards) {
                item.setLogistics(false);
                item.setLogisticsNow(false);
            }
        }
    }

    @Override
    protected void toggleLogistics(int position) {
        OrderDetailYardsListVO bottom = displayYards.get(position);
        bottom.setLogistics(!bottom.getLogistics());
        // For a single row, logisticsNow always follows logistics.
        if (bottom.getLogistics()) {
            bottom.setLogisticsNow(true);
        } else {
            bottom.setLogisticsNow(false);
        }
        // The header is checked only when every row from index 1 on is checked; e.g. rows checked
        // then unchecked leave it unchecked.
        if (displayYards.size() > 1) {
            boolean allChecked = true;
            for (int i1 = 1; i1 < displayYards.size(); i1++) {
                if (!displayYards.get(i1).getLogistics()) {
                    allChecked = false;
                    break;
                }
            }
            if (allChecked) {
                displayYards.get(0).setLogistics(true);
            } else {
                displayYards.get(0).setLogistics(false);
            }
        }
    }

    @Override
    protected void saveYardsToOrder() {
        // Sums qty over checked rows whose group type is 1, e.g. checked rows of 5 and 2.5 give
        // 7.5; unchecked rows add nothing.
        BigDecimal displayDelyQtyNow = BigDecimal.ZERO;
        for (OrderDetailYardsListVO item : displayYards) {
            if (item.getLogistics() && item.getGroupType() == 1) {
                displayDelyQtyNow = displayDelyQtyNow.add(item.getQty());
            }
        }
        orderDetail.setDisplayDelyQtyNow(displayDelyQtyNow);
        // The detail gets back detailYards, the list copied in loadYardsData, not displayYards.
        orderDetail.setDetailYards(detailYards);
    }

    @Override
    protected void returnResult() {
        Intent returnIntent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("postOrderDetailVO", orderDetail);
        returnIntent.putExtras(b);
        // The caller reads result code 11 and the key "postOrderDetailVO", and finishing this
        // screen returns to it.
        setResult(11, returnIntent);
        finish();
    }
}
