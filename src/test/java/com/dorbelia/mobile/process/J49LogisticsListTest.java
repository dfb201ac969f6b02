/*
 * Each test logs in first, seeds logistics orders on the server, and then waits on the lv_data
 * list of LogisticsListOrderActivity. The first test walks the full route. It creates a sales
 * order and opens SalesDetailActivity with the returned id. From there it goes through the order's
 * logistics row to LogisticsDetailActivity and uses its ll_print button to open the list. The
 * other two start the list with a null intent. One of them searches for an order number. The other
 * builds a row view and reads back the resource its status icon was loaded from.
 */
package com.dorbelia.mobile.process;

import android.content.Intent;
import android.widget.ImageView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.logistics.LogisticsDetailActivity;
import com.dorbelia.mobile.activity.me.LogisticsListOrderActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J49: the shipment screen's list button opens the logistics order list with the orders the server holds; its search
 * keeps the matching order. */
@RunWith(RobolectricTestRunner.class)
public class J49LogisticsListTest extends ProcessTestBase {

    @Test
    public void listShowsHeldOrders() throws Exception {
        login();
        post("/order/logistic/create", "{\"orderNo\":\"WL00001\",\"orderStatus\":\"wait\",\"paymentStatus\":\"unpaid\",\"createBy\":\"demo\",\"detailVO\":{\"goodsName\":\"Boxes\"}}");
        // The sales order has an empty logisticOrderIds array. createdId pulls the new order's id
        // out of the create response.
        String id = createdId(post("/order/sales/create", "{\"orderNumber\":\"XS00001\",\"orderType\":\"sales\",\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"taxRate\":0,\"taxAmt\":0,\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"delyDate\":\"2026-12-01 10:00:00\",\"details\":[],\"logisticOrderIds\":[],\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"},\"addressVOs\":[]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        // The sales detail loads its order from this orderId extra.
        intent.putExtra("orderId", id);
        SalesDetailActivity sales = open(SalesDetailActivity.class, intent);
        // Clicking rl_logistics before the order is bound could act on an empty screen, so the
        // test waits until et_order_number shows XS00001.
        waitFor("order XS00001", sales, () -> "XS00001".equals(text(sales, R.id.et_order_number)));
        click(sales, R.id.rl_logistics);
        LogisticsDetailActivity shipment = open(LogisticsDetailActivity.class, waitForStart(sales, LogisticsDetailActivity.class));
        // The list button may not exist until the shipment screen has built its layout, so its
        // presence is awaited before the click.
        waitFor("the list button", shipment, () -> shipment.findViewById(R.id.ll_print) != null);
        click(shipment, R.id.ll_print);
        LogisticsListOrderActivity list = open(LogisticsListOrderActivity.class, waitForStart(shipment, LogisticsListOrderActivity.class));
        waitFor("logistics order WL00001", list, () -> showsRows(list.findViewById(R.id.lv_data)));
    }

    @Test
    public void searchKeepsTheMatchingOrder() throws Exception {
        login();
        post("/order/logistic/create", "{\"orderNo\":\"WL00001\",\"orderStatus\":\"wait\",\"paymentStatus\":\"unpaid\",\"createBy\":\"demo\",\"detailVO\":{\"goodsName\":\"Boxes\"}}");
        post("/order/logistic/create", "{\"orderNo\":\"WL00002\",\"orderStatus\":\"wait\",\"paymentStatus\":\"unpaid\",\"createBy\":\"demo\",\"detailVO\":{\"goodsName\":\"Bales\"}}");
        // the shipment screen's list button starts the list with a plain intent
        LogisticsListOrderActivity list = open(LogisticsListOrderActivity.class, null);
        android.widget.ListView rows = list.findViewById(R.id.lv_data);
        // Both seeded orders, WL00001 and WL00002, must be listed before the search, so that the
        // later count of one shows filtering rather than a partial load.
        waitFor("two logistics orders", list, () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        search(list, "WL00002");
        // Besides the count, the remaining row must show WL00002, so a search that kept the wrong
        // order would still fail.
        waitFor("only WL00002", list, () -> rows.getAdapter().getCount() == 1 && showsText(rows, "WL00002"));
    }

    /** An unpaid shipment waiting to be sent shows the unpaid "not sent" icon, as a paid one shows the paid "not sent" icon. */
    @Test
    public void unpaidShipmentWaitingToBeSentShowsTheNotSentIcon() throws Exception {
        login();
        // The status "undispatch" combined with "unpaid" is the case that should select the unpaid
        // not-sent icon.
        post("/order/logistic/create", "{\"orderNo\":\"WL00001\",\"orderStatus\":\"undispatch\",\"paymentStatus\":\"unpaid\",\"createBy\":\"demo\",\"detailVO\":{\"goodsName\":\"Boxes\"}}");
        LogisticsListOrderActivity list = open(LogisticsListOrderActivity.class, null);
        android.widget.ListView rows = list.findViewById(R.id.lv_data);
        waitFor("the shipment's row", list, () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row from the adapter's first item, so the
        // check does not depend on the list having laid out its children.
        ImageView icon = rows.getAdapter().getView(0, null, rows).findViewById(R.id.logistics_right_icon);
        // Robolectric's drawable shadow reports the resource id the drawable was created from,
        // which is compared with the expected mipmap.
        assertEquals(R.mipmap.v28_icon_status_logistic_unpaid_no_send, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
