/*
 * Groups a sales order and its linked purchase order into one object. It inherits the detail
 * handling of BaseAdvancedOrderDetailVo, typed to SalesOrderDetailBean, and adds a deal summary
 * and a detail list for each side, plus addresses and extra amounts. Both deals use SalesOrderDeal
 * and both detail lists use SalesOrderDetail, so either side can be read with the same types.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.comm.Address;
import com.dorbelia.mobile.bean.comm.OtherAmtModel;

import java.util.List;

public class SalesPurchaseOrder2 extends BaseAdvancedOrderDetailVo<SalesOrderDetailBean> {

    private SalesOrderDeal salesOrderDeal;

    private SalesOrderDeal purchaseOrderDeal;

    private List<Address> address;

    private List<OtherAmtModel> otherAmts;

    /**
     * The setters store the given list itself rather than a copy. A list left null stays null on
     * read, and edits to the caller's list show through the getter.
     */
    private List<SalesOrderDetail> salesOrderDetails;

    private List<SalesOrderDetail> purchaseOrderDetails;

    public SalesOrderDeal getSalesOrderDeal() {
        return salesOrderDeal;
    }

    public void setSalesOrderDeal(SalesOrderDeal salesOrderDeal) {
        this.salesOrderDeal = salesOrderDeal;
    }

    public SalesOrderDeal getPurchaseOrderDeal() {
        return purchaseOrderDeal;
    }

    public void setPurchaseOrderDeal(SalesOrderDeal purchaseOrderDeal) {
        this.purchaseOrderDeal = purchaseOrderDeal;
    }

    public List<Address> getAddress() {
        return address;
    }

    public void setAddress(List<Address> address) {
        this.address = address;
    }

    public List<OtherAmtModel> getOtherAmts() {
        return otherAmts;
    }

    public void setOtherAmts(List<OtherAmtModel> otherAmts) {
        this.otherAmts = otherAmts;
    }

    public List<SalesOrderDetail> getSalesOrderDetails() {
        return salesOrderDetails;
    }

    public void setSalesOrderDetails(List<SalesOrderDetail> salesOrderDetails) {
        this.salesOrderDetails = salesOrderDetails;
    }

    public List<SalesOrderDetail> getPurchaseOrderDetails() {
        return purchaseOrderDetails;
    }

    public void setPurchaseOrderDetails(List<SalesOrderDetail> purchaseOrderDetails) {
        this.purchaseOrderDetails = purchaseOrderDetails;
    }
}
