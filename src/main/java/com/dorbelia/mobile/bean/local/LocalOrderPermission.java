/*
 * Holds boolean order permissions for editing orders, viewing and editing amounts, OCR, and
 * viewing or editing purchase prices and purchase discounts. Every flag except ocrPermission
 * starts true, so a new instance grants everything except OCR until a setter narrows it. The class
 * is Serializable, so it can be saved and read back, which the class note ties to restoring
 * permissions after a restart.
 */
package com.dorbelia.mobile.bean.local;

import java.io.Serializable;

/**
 * 单据编辑,查看,金额查看,编辑,权限状态程序重启后需要恢复
 */
public class LocalOrderPermission implements Serializable {

    /**
     * These defaults apply only to newly constructed objects; a deserialized object carries
     * whatever values were saved.
     */
    private boolean editOrderPermission = true;
    private boolean viewOrderAmtPermission = true;
    private boolean editOrderAmtPermission = true;
    /**
     * ocrPermission is the only flag that starts false, so OCR stays off unless it is enabled
     * explicitly.
     */
    private boolean ocrPermission = false;

    private boolean editOrderPurchasePricePermission = true;//采购价权限
    private boolean viewOrderPurchasePricePermission = true;//查看采购价
    private boolean viewOrderPurchaseDiscountPermission = true;//查看采购折扣
    private boolean editOrderPurchaseDiscountPermission = true;//编辑采购折扣

    public boolean isEditOrderPurchasePricePermission() {
        return editOrderPurchasePricePermission;
    }

    public void setEditOrderPurchasePricePermission(boolean editOrderPurchasePricePermission) {
        this.editOrderPurchasePricePermission = editOrderPurchasePricePermission;
    }

    public boolean isViewOrderPurchasePricePermission() {
        return viewOrderPurchasePricePermission;
    }

    /**
     * The parameter is named with Flag, but the setter writes viewOrderPurchasePricePermission.
     */
    public void setViewOrderPurchasePricePermission(boolean viewOrderPurchasePriceFlag) {
        this.viewOrderPurchasePricePermission = viewOrderPurchasePriceFlag;
    }

    public boolean isViewOrderPurchaseDiscountPermission() {
        return viewOrderPurchaseDiscountPermission;
    }

    /**
     * As in the setter above, the parameter name differs from the field that is written.
     */
    public void setViewOrderPurchaseDiscountPermission(boolean viewOrderPurchaseDiscountFlag) {
        this.viewOrderPurchaseDiscountPermission = viewOrderPurchaseDiscountFlag;
    }

    public boolean isEditOrderPurchaseDiscountPermission() {
        return editOrderPurchaseDiscountPermission;
    }

    public void setEditOrderPurchaseDiscountPermission(boolean editOrderPurchaseDiscountPermission) {
        this.editOrderPurchaseDiscountPermission = editOrderPurchaseDiscountPermission;
    }

    public boolean isEditOrderPermission() {
        return editOrderPermission;
    }

    public void setEditOrderPermission(boolean editOrderPermission) {
        this.editOrderPermission = editOrderPermission;
    }

    public boolean isViewOrderAmtPermission() {
        return viewOrderAmtPermission;
    }

    public void setViewOrderAmtPermission(boolean viewOrderAmtPermission) {
        this.viewOrderAmtPermission = viewOrderAmtPermission;
    }

    public boolean isEditOrderAmtPermission() {
        return editOrderAmtPermission;
    }

    public void setEditOrderAmtPermission(boolean editOrderAmtPermission) {
        this.editOrderAmtPermission = editOrderAmtPermission;
    }

    public boolean isOcrPermission() {
        return ocrPermission;
    }

    /**
     * After construction, this setter is the only member here that can turn OCR on.
     */
    public void setOcrPermission(boolean ocrPermission) {
        this.ocrPermission = ocrPermission;
    }
}
