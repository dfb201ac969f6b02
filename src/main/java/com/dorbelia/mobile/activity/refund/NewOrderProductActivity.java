/*
 * Adapts the order-product screen so that a product fetched by id fills in orderDetail before the
 * yards data loads. hasAmountPermission admits that product request, and onHttpResult recognises
 * its reply by matching eventCode against the product path. The handler copies the product's
 * amount formula, carton size and yards into orderDetail, sets a default quantity of one depending
 * on the flags, then calls loadYardsData. Any other reply goes to the base class.
 */
package com.dorbelia.mobile.activity.refund;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.delivery.ProductBean;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;

import java.math.BigDecimal;

public class NewOrderProductActivity extends OrderProductActivity<BaseOrderProductInfoViewBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so any read of it during the base class's creation
        // already sees true.
        yardsReady = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean hasAmountPermission(String requestUrl) {
        // Also returns true when the field eventCode, not the requestUrl argument, contains the
        // product path for the current productId.
        return super.hasAmountPermission(requestUrl) || eventCode.contains("product/productid/" + productId);
    }

    @Override
    protected void onHttpResult(HttpResult result) {
        if (eventCode.contains("product/productid/" + productId)) {
            ProductBean product = (ProductBean) result;

            orderDetail.setLocalOrderProductFlags(orderProductFlags);

            //把金额公式赋值orderDetail里
            orderDetail.setAmountFormula(product.getAmountFormula());

            //把eachCartons赋值orderDetail里
            orderDetail.setEachCarton(BigDecimal.valueOf(product.getEachCartons()));
            orderDetail.setYards(product.getYards());

            // Defaults depend on the flags. A box product starts at one carton. A product that is
            // neither boxed nor measured in yards starts at a use quantity of one. A non-box yards
            // product gets neither default; for example, boxFlag false with yards true sets
            // nothing here.
            if (orderProductFlags.isBoxFlag()) {
                orderDetail.setCartons(BigDecimal.ONE);
            }
            if (!orderProductFlags.isBoxFlag() && !orderProductFlags.isYards()) {
                orderDetail.setLocalUseQty(BigDecimal.ONE);
            }

            if (TextUtils.isEmpty(product.getUnit())) {
            }
            // Runs only after orderDetail holds the flags, formula, carton size and yards copied
            // above.
            loadYardsData();
        } else {
            super.onHttpResult(result);
        }
    }

    @Override
    protected void addStatusBeans() {
        // There is no super call, so this step adds at most one bean: status 14, and only when the
        // print-of-goods flag is set.
        if (orderProductFlags.isPrintOfGoodsFlag()) {
            statusList.add(new OrderProductStatusBean(14, hasCheckedState()));
        }
    }
}
