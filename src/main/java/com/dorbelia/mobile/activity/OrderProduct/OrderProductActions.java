/*
 * Adds submit, back and yards-type selection callbacks to the basic order-product action contract.
 */
package com.dorbelia.mobile.activity.OrderProduct;

public interface OrderProductActions extends BaseOrderProductActions{
    void onSubmitClick();
    void onNormalTypeClick();
    void onMultiplicationTypeClick();
    void onDivisionTypeClick();
    void onBackClick();
}
