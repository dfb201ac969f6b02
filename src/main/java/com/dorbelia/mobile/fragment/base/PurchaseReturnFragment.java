/*
 * Purchase return screen: a PurchaseReturnBillFragment that runs with orderType "purchaseRefund"
 * while the order model itself carries type "purchase", takes clientLabel from a string resource,
 * and sends its product, picker and new-order intents to the returns activities and the purchase
 * return detail screen. newInstance packs the return id, the from-order flag, the order and
 * optional client info into arguments, which loadArguments later reads under the
 * "purchaseReturnModel" key.
 */
package com.dorbelia.mobile.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.SelectReturnsProductActivity;
import com.dorbelia.mobile.activity.refund.NewReturnsOrderProductActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.ReturnsOrderProductActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;

import java.math.BigDecimal;

public class PurchaseReturnFragment extends PurchaseReturnBillFragment {
    /**
     * Before packing, each detail of a non-empty order gets its original price set to its unit
     * price and a discount of one, which changes the caller's objects. A null order is still
     * stored, so loadArguments then finds nothing under the key.
     */
    public static PurchaseReturnFragment newInstance(long salesReturnId, OrderVO orderPlus, UpdateClientInfo2 clientPlus, boolean fromOrder) {
        PurchaseReturnFragment fragment = new PurchaseReturnFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("salesReturnId", salesReturnId);
        bundle.putBoolean("isSalesOrderCreatePurchase", fromOrder);

        if (orderPlus != null && orderPlus.getDetails() != null && orderPlus.getDetails().size() > 0) {
            for (OrderDetailVO detail : orderPlus.getDetails()) {
                detail.setOriginalPrice(detail.getUnitPrice());
                detail.setDiscount(BigDecimal.ONE);
            }
        }
        bundle.putSerializable("purchaseReturnModel", orderPlus);
        if (clientPlus != null) {
            bundle.putSerializable("UpdateClientInfo2", clientPlus);
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current time makes the event tag distinct per instance, for example the class name
        // followed by the millisecond count.
        eventTag = PurchaseReturnFragment.class.getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void resetBarcodeState() {
        // Set before super, so the flag setup in loadOrder(null) sees a type ending in "Refund"
        // and skips the owner logistics and warehouse flags; initWarehouse still runs because the
        // type is not "requisition".
        orderType = "purchaseRefund";
        super.resetBarcodeState();

        order.setOrderType("purchase");
        // PurchaseReturnFragment优先设置orderType为purchase，再赋值给model
        savedOrderJson = gson2.toJson(order);
    }

    @Override
    public void setupViews(View view) {
        // Set before super.setupViews, so the label is in place when the base setup runs.
        clientLabel = getString(R.string.menu_gongyshang);
        super.setupViews(view);
    }

    @Override
    protected Intent buildOrderProductIntent(int detailIndex) {
        Intent intent = super.buildOrderProductIntent(detailIndex);
        // Each builder here keeps the extras from PurchaseReturnBillFragment, including any
        // orderType and clientId it added, and only changes the target activity.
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
        intent.setClass(getActivity(), PurchaseReturnBillDetailActivity.class);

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
