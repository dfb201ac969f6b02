/*
 * Callbacks for an order type, list refresh and saving changes.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

public interface DeliveryRemindCallback {
	String getOrderType2();
	void refreshList();
	void saveChanges();
}
