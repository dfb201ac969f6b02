/*
 * Extends the shared order-line bean with refund figures: reported loss, a total, the full-return
 * quantity, and what has already been returned by quantity and by amount. All are primitive
 * doubles, so unset values read as 0.0 rather than null.
 */
package com.dorbelia.mobile.bean.refund;

/**
 * Description:所有订单商品信息实体类
 */
public class RefundOrderDetailsBean2 extends BaseOrderDetailsBean {

	//报损
	private double reportQty;
	/**
	 * No method ties total to the other fields; whatever the caller sets is returned unchanged.
	 */
	private double total;
	//产品全退货数量
	private double inventoryReducere;
	//已退货数量
	private double alreadyDeliverQty;
	//已退货金额
	private double alreadyDeliverAmt;

	public double getReportQty() {
		return reportQty;
	}

	public void setReportQty(double reportQty) {
		this.reportQty = reportQty;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public double getInventoryReducere() {
		return inventoryReducere;
	}

	public void setInventoryReducere(double inventoryReducere) {
		this.inventoryReducere = inventoryReducere;
	}

	public double getAlreadyDeliverQty() {
		return alreadyDeliverQty;
	}

	public void setAlreadyDeliverQty(double alreadyDeliverQty) {
		this.alreadyDeliverQty = alreadyDeliverQty;
	}

	public double getAlreadyDeliverAmt() {
		return alreadyDeliverAmt;
	}

	public void setAlreadyDeliverAmt(double alreadyDeliverAmt) {
		this.alreadyDeliverAmt = alreadyDeliverAmt;
	}
}
