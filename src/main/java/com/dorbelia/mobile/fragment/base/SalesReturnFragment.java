/*
 * Sales return screen built on PurchaseReturnBillFragment. It runs with orderType "salesRefund",
 * gives the order model type "sales", and takes clientLabel from the client string resource. Its
 * product, picker and new-order intents point at the returns activities and the sales return
 * detail screen. newInstance packs the return id, the from-order flag, and the optional order and
 * client info into arguments.
 */
package com.dorbelia.mobile.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.SelectReturnsProductActivity;
import com.dorbelia.mobile.activity.refund.NewReturnsOrderProductActivity;
import com.dorbelia.mobile.activity.refund.ReturnsOrderProductActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;

public class SalesReturnFragment extends PurchaseReturnBillFragment {
    /**
     * Detail prices and discounts are left as given, and a null order is simply not stored. A
     * positive salesReturnId still makes loadArguments set the loaded order's type to "purchase"
     * and drop its client.
     */
    public static SalesReturnFragment newInstance(long salesReturnId, OrderVO orderPlus, UpdateClientInfo2 clientPlus, boolean fromOrder) {
        SalesReturnFragment fragment = new SalesReturnFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("salesReturnId", salesReturnId);
        bundle.putBoolean("isSalesOrderCreatePurchase", fromOrder);

        if (orderPlus != null) {
            bundle.putSerializable("purchaseReturnModel", orderPlus);
        }
        if (clientPlus != null) {
            bundle.putSerializable("UpdateClientInfo2", clientPlus);
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Appending the current time gives each instance its own event tag.
        eventTag = SalesReturnFragment.class.getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void resetBarcodeState() {
        // Set before super, so the flag setup in loadOrder(null) sees a type ending in "Refund"
        // and skips the owner logistics and warehouse flags; initWarehouse still runs.
        orderType = "salesRefund";
        super.resetBarcodeState();

        order.setOrderType("sales");
        // SalesReturnFragment优先设置orderType为sales，再赋值给model
        savedOrderJson = gson2.toJson(order);
    }

    @Override
    public void setupViews(View view) {
        // Set before super.setupViews, so the base setup finds the client label already in place.
        clientLabel = getString(R.string.client);
        super.setupViews(view);
    }

    @Override
    protected Intent buildOrderProductIntent(int detailIndex) {
        Intent intent = super.buildOrderProductIntent(detailIndex);
        intent.setClass(getActivity(), ReturnsOrderProductActivity.class);

        return intent;
    }

    @Override
    protected Intent buildProductIdIntent(String productId) {
        Intent intent = super.buildProductIdIntent(productId);
        intent.setClass(getActivity(), NewReturnsOrderProductActivity.class);

        return intent;
    }

    @Override
    protected Intent buildProductIntent() {
        Intent intent = super.buildProductIntent();
        intent.setClass(getActivity(), SelectReturnsProductActivity.class);

        return intent;
    }

    @Override
    protected Intent buildNewOrderIntent() {
        Intent intent = super.buildNewOrderIntent();
        intent.setClass(getActivity(), SalesReturnBillDetailActivity.class);

        return intent;
    }

    @Override
    protected void onBeforeNewOrder() {
        super.onBeforeNewOrder();
    }

    @Override
    public void updatePayReceiveAmt(ClientAmt clientAmt, Boolean b) {
        super.updatePayReceiveAmt(clientAmt, b);
    }
}
