/*
 * Drives the screen for choosing which yard rows of one order detail are delivered or received
 * this time. loadIntent reads the extras, and setupViews then copies the detail's yards and builds
 * the adapter. onAdapterReady fills listItems with a header at index 0 and one row per eligible
 * yard. The two toggle callbacks keep the header's logistics flag in step with the rows.
 * onBeforeSubmit writes the selected quantity back onto the detail, and finishWithResult returns
 * that detail with result code 11.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.DeliverYardsAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.yard.BaseOrderYardsDeliverReceiverViewBinding;

import java.math.BigDecimal;

public class DeliveryReceivingYardsPresenter extends BaseOrderYardsDeliverReceiverViewBinding {

    public DeliveryReceivingYardsPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void onReady() {
        // super.onReady runs first so the base setup is done before the titles are set; any
        // orderType other than "delivery", null included, gets the receiving wording.
        super.onReady();
        if ("delivery".equals(orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_this_number));
            title_txt.setText(activity.getString(R.string.text_yards_deliver_this));
        } else {
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_this_number));
            title_txt.setText(activity.getString(R.string.text_yards_receiver_this));
        }
    }

    @Override
    protected void loadIntent() {
        // These keys must match the ones DeliveryRemindHelper.openYardsEditor writes, where
        // orderType is either "delivery" or "receive".
        orderType = activity.getIntent().getStringExtra("orderType");
        productFlags = (OrderProductFlags) activity.getIntent().getSerializableExtra("orderProductFlag");
        orderDetail = (OrderDetailVO) activity.getIntent().getSerializableExtra("PostOrderDetailVO");
    }

    @Override
    protected void setupViews() {
        if (null != orderDetail) {
            if (orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
                yardsList.addAll(orderDetail.getDetailYards());
            }
        }
        computeYardsTotals();
        createListener();
        adapter = new DeliverYardsAdapter(activity, listItems, orderType, productFlags, listener);
        lv_data.setAdapter(adapter);
        // onAdapterReady calls adapter.notifyDataSetChanged, so it must run after the adapter is
        // created and attached.
        onAdapterReady();
        computeListTotals();
    }

    @Override
    protected void onAdapterReady() {
        if (null != yardsList && yardsList.size() > 0) {
            // The header uses group type 0, so the group-type-1 sum in onBeforeSubmit never counts
            // it; its warehouse and batch texts come from openYardsEditor.
            OrderDetailYardsListVO listHeader = new OrderDetailYardsListVO(orderDetail.getProdWHDescr(),
                    orderDetail.getInvBatchDescr(), 0);
            listItems.add(listHeader);

            // The header starts selected only if no yard is non-logistics; logistics yards not
            // chosen this time go to originalYards instead of the list. Example: yard A (not
            // logistics) and yard B (logistics, now) give header plus two rows, with the header
            // unselected.
            boolean isAllSelected = true;
            for (OrderDetailYardsVO yardsVO : yardsList) {
                if (isAllSelected && !yardsVO.getLogistics()) {
                    isAllSelected = false;
                }
                if (!yardsVO.getLogistics()) {// 非物流类匹数直接加入
                    listItems.add(toListItem(yardsVO));
                } else if (yardsVO.getLogistics() && yardsVO.getLogisticsNow()) {// 本次执行的物流匹数也加入
                    listItems.add(toListItem(yardsVO));
                } else {
                    originalYards.add(yardsVO);
                }
            }
            // A list holding only the header, because every yard was shipped earlier, leaves the
            // header unselected.
            listHeader.setLogistics(listItems.size() == 1 ? false : isAllSelected);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onItemAdded(int position) {
        // Acts as select-all: flips the tapped item, then sets logistics and logisticsNow on every
        // item, header included, to that new state.
        OrderDetailYardsListVO item = listItems.get(position);
        item.setLogistics(!item.getLogistics());

        if (item.getLogistics()) {
            for (OrderDetailYardsListVO vo : listItems) {
                vo.setLogistics(true);
                vo.setLogisticsNow(true);
            }
        } else {
            for (OrderDetailYardsListVO vo : listItems) {
                vo.setLogistics(false);
                vo.setLogisticsNow(false);
            }
        }
    }

    @Override
    protected void onItemRemoved(int position) {
        // Flips one row and keeps its logisticsNow equal to its logistics flag, then re-derives
        // the header at index 0 from rows 1 onward; with only the header present, the header is
        // left as is.
        OrderDetailYardsListVO item = listItems.get(position);
        item.setLogistics(!item.getLogistics());
        if (item.getLogistics()) {
            item.setLogisticsNow(true);
        } else {
            item.setLogisticsNow(false);
        }

        if (listItems.size() > 1) {
            boolean isAllSelected = true;
            for (int i = 1; i < listItems.size(); i++) {// 判断产品批次是否全部选中
                if (!listItems.get(i).getLogistics()) {
                    isAllSelected = false;
                    break;
                }
            }
            // 根据isAllSelected设置产品批次是否选中
            if (isAllSelected) {
                listItems.get(0).setLogistics(true);
            } else {
                listItems.get(0).setLogistics(false);
            }
        }
    }

    @Override
    protected void onBeforeSubmit() {
        // Counts only selected rows of group type 1: selected rows of 10 and 2.5 plus an
        // unselected 4 give 12.5.
        BigDecimal displayDelyQty = BigDecimal.ZERO;
        for (OrderDetailYardsListVO vo : listItems) {
            displayDelyQty = vo.getLogistics() && vo.getGroupType() == 1 ? displayDelyQty.add(vo.getQty()) : displayDelyQty;
        }
        orderDetail.setDisplayDelyQtyNow(displayDelyQty); // 本次执行匹数
        orderDetail.setDetailYards(yardsList);// 设置产品详情的匹数列表
    }

    @Override
    protected void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The key is lowercase "postOrderDetailVO", which DeliveryRemindHelper.applyYardsResult
        // reads; result code 11 matches the request code that opened this screen.
        bundle.putSerializable("postOrderDetailVO", orderDetail);
        intent.putExtras(bundle);

        activity.setResult(11, intent);
        activity.finish();
    }
}
