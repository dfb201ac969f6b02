/*
 * Callback contract for basic order-product actions, each taking no arguments.
 */
package com.dorbelia.mobile.activity.OrderProduct;

public interface BaseOrderProductActions {
    void onAddClick();

    void onSaveClick();
    void onRefreshClick();
    void onRemoveClick();
    void onCopyClick();
}
