/*
 * Shows and changes the source and destination warehouses of a transfer order. setOrderWithFlags
 * fills the two header labels from the order. Tapping either row opens the warehouse picker with a
 * request code that tells the host which side was picked, along with both warehouse ids.
 */
package com.dorbelia.mobile.order.product;

import android.app.Activity;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

/**
 * 调出，调入仓库
 */
public class WarehouseInfoFragment extends ProductListPanel {

    public static WarehouseInfoFragment newInstance() {
        return new WarehouseInfoFragment();
    }

    @Override
    public void setOrderWithFlags(OrderVO order, OrderProductFlags viewFlags, boolean loadedMere) {
        // Each label may be absent from the header and is then skipped, but order must be non-null
        // here.
        if (headerHolder.tvOutWarehouse != null) {
            headerHolder.tvOutWarehouse.setText(order.getSrcWHDescr());
        }

        if (headerHolder.tvEnterWarehouse != null) {
            headerHolder.tvEnterWarehouse.setText(order.getDestWHDescr());
        }

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base panel still handles its own views.
        super.onClick(v);
        // Codes 1010 (out row) and 1011 (in row) must match the host's result handling. The two
        // calls mirror each other: the out row passes the destination id in the fourth slot and
        // the source id as the string, while the in row passes the source id in the third slot and
        // the destination id as the string.
        switch (v.getId()) {
            case R.id.rl_warehouse_out:
                WarehouseListSketchyActivity.start(
                        (Activity) context,
                        1010,
                        0L,
                        order.getDestWHId(),
                        String.valueOf(order.getSrcWHId()));
                break;


            case R.id.rl_warehouse_enter:
                WarehouseListSketchyActivity.start(
                        (Activity) context,
                        1011,
                        order.getSrcWHId(),
                        0L,
                        String.valueOf(order.getDestWHId()));
                break;

            default:
                break;
        }
    }



}
