package com.dorbelia.mobile.activity.refund;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.delivery.ProductBean;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;

import java.math.BigDecimal;

/**
 * Product activity that also fetches the product by id and seeds the order detail from it.
 */
public class NewOrderProductActivity extends OrderProductActivity<BaseOrderProductInfoViewBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate so the base setup sees product mode.
        isProductMode = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isProductUrl(String requestUrl) {
        // Also treats the per-product lookup as a product request, so its response reaches
        // handleProductResult.
        return super.isProductUrl(requestUrl) || requestUrl.contains("product/productid/" + productId);
    }

    @Override
    protected void handleProductResult(HttpResult result) {
        // A by-id product response fills orderDetail. Any other response falls through to the base
        // handling.
        if (requestUrl.contains("product/productid/" + productId)) {
            ProductBean product = (ProductBean) result;

            orderDetail.setLocalOrderProductFlags(productFlags);

            //把金额公式赋值orderDetail里
            orderDetail.setAmountFormula(product.getAmountFormula());

            //把eachCartons赋值orderDetail里
            orderDetail.setEachCarton(BigDecimal.valueOf(product.getEachCartons()));
            orderDetail.setYards(product.getYards());

            // Box mode starts at one carton. Plain quantity mode, with neither box nor yards,
            // starts at a use quantity of one.
            if (productFlags.isBoxFlag()) {
                orderDetail.setCartons(BigDecimal.ONE);
            }
            if (!productFlags.isBoxFlag() && !productFlags.isYards()) {
                orderDetail.setLocalUseQty(BigDecimal.ONE);
            }

            if (TextUtils.isEmpty(product.getUnit())) {
            }
            refreshProductView();
        } else {
            super.handleProductResult(result);
        }
    }

    @Override
    protected void addPrintOfGoodsStatus() {
        if (productFlags.isPrintOfGoodsFlag()) {
            // Status code 14 is added only when the print-of-goods flag is set.
            statusList.add(new OrderProductStatusBean(14, getStatusText()));
        }
    }
}
