/*
 * Fills the product held by an order detail with its id and with the name from the detail's
 * dimension attributes, changing that object in place and returning it. It then builds a display
 * name by appending "-spec" and "-color" when the order's flags enable them and those parts are
 * non-empty.
 */
package com.dorbelia.mobile.utility;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

/**
 * 根据规格、颜色设置拼接商品显示名称
 */
public class ProductNameBuilder {
    public static ProdVO buildProductName(OrderDetailVO _orderDetailVO, OrderProductFlags _orderProductFlags) {
        ProdVO prodVO = _orderDetailVO.getProduct();
        prodVO.setId(_orderDetailVO.getProdId());
        ProdDimAttrVO prodDimVO = _orderDetailVO.getProdDimUnitVO().getProdDimAttrVO();
        String prodColorName = prodDimVO.getColorName();
        String prodSize = prodDimVO.getSpecName();
        String prodName = prodDimVO.getProdName();

        prodVO.setName(prodName);
        // Name Shirt, spec L and color Red with both flags give Shirt-L-Red; with only the color
        // flag, Shirt-Red. An empty name skips setting the display name.
        if (_orderDetailVO != null && !TextUtils.isEmpty(prodName)) {
            StringBuffer backupProdName = new StringBuffer(prodVO.getName());
            if (_orderProductFlags.isSpecFlag()) {
                if (!TextUtils.isEmpty(prodSize)) {
                    backupProdName.append("-").append(prodSize);
                }
            }
            if (_orderProductFlags.isColorFlag()) {
                if (!TextUtils.isEmpty(prodColorName)) {
                    backupProdName.append("-").append(prodColorName);
                }
            }
            prodVO.setChenName(backupProdName.toString());
        }
        return prodVO;
    }
}
