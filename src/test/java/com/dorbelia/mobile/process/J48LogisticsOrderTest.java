package com.dorbelia.mobile.process;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.logistics.BetterSelectAddressActivity;
import com.dorbelia.mobile.activity.logistics.LogisticsDetailActivity;
import com.dorbelia.mobile.activity.logistics.LogisticsGoodsInfoActivity;
import com.dorbelia.mobile.activity.logistics.SelectLogisticProviderActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.me.LogisticsListOrderActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J48: the sales detail's logistics row opens the shipment screen; booking without a carrier line is refused; a new
 * shipment between two addresses added in the picker is matched to the carrier line the server holds, priced for its goods and
 * booked once its contacts and pickup time are filled;
 * a waiting shipment opened from its sales order is booked with its submit button (payment is a separate step),
 * paid with Alipay (which pays nothing here, so it stays unpaid) or cancelled through the screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class J48LogisticsOrderTest extends ProcessTestBase {

    /** The sales order XS00001 as the server keeps it, with the shipments booked for it ({@code logisticOrderIds}). */
    private static String salesOrder(String logisticOrderIds) {
        return "{\"orderNumber\":\"XS00001\",\"orderType\":\"sales\",\"orderStatus\":\"undelivery\",\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"taxRate\":0,\"taxAmt\":0,\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"delyDate\":\"2026-12-01 10:00:00\",\"details\":[],\"logisticOrderIds\":" + logisticOrderIds + ",\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"},\"addressVOs\":[]}}";
    }

    /** Logs in and opens the held sales order as its row in the sales cart's bill list opens it. */
    private SalesDetailActivity openSalesOrder() {
        MainActivity2 main = loginToMain();
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        click(cart, R.id.ll_bill_list);
        BillListSortActivity list = open(BillListSortActivity.class, waitForStart(cart, BillListSortActivity.class));
        waitFor("the sales order's row", list, () -> rowsOf(list.getWindow().getDecorView()) != null);
        clickRow(rowsOf(list.getWindow().getDecorView()), rowsOf(list.getWindow().getDecorView()).getHeaderViewsCount());
        SalesDetailActivity sales = open(SalesDetailActivity.class, waitForStart(list, SalesDetailActivity.class));
        waitFor("order XS00001", sales, () -> "XS00001".equals(text(sales, R.id.et_order_number)));
        return sales;
    }

    private static ListView rowsOf(View root) {
        if (root instanceof ListView && ((ListView) root).getAdapter() != null
                && ((ListView) root).getAdapter().getCount() > ((ListView) root).getHeaderViewsCount() + ((ListView) root).getFooterViewsCount()) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = rowsOf(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void submitWithoutLineAsksForOne() throws Exception {
        post("/order/sales/create", salesOrder("[]"));
        SalesDetailActivity sales = openSalesOrder();
        click(sales, R.id.rl_logistics);
        LogisticsDetailActivity shipment = open(LogisticsDetailActivity.class, waitForStart(sales, LogisticsDetailActivity.class));
        waitFor("the submit button", shipment, () -> shipment.findViewById(R.id.tv_submit_order) != null);
        settle();
        click(shipment, R.id.tv_submit_order);
        waitForToastStarting(str(R.string.please_select_supplier_address));
    }

    @Test
    public void newShipmentMatchesTheHeldCarrierLine() throws Exception {
        // the company and the client hold no address yet: both are added in the address screen's picker
        enableProcessing();
        post("/crm/client/create", "{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"addressVOs\":[]}");
        post("/order/sales/create", salesOrder("[]"));
        SalesDetailActivity sales = openSalesOrder();
        waitFor("areas cached", () -> SpUtil.getString(sales, "SP_AREA_ADDRESS").contains("Harbor City"));
        click(sales, R.id.rl_logistics);
        LogisticsDetailActivity shipment = open(LogisticsDetailActivity.class, waitForStart(sales, LogisticsDetailActivity.class));
        waitFor("the sender row", shipment, () -> shipment.findViewById(R.id.rl_send_address) != null);
        settle();

        click(shipment, R.id.rl_send_address);
        addAddress(shipment, "8 Mill Road", true);
        // the receiver is kept once the server matches a carrier line between the two addresses
        addAddress(shipment, "2 Lake Road", false);
        Intent toGoods = waitForStart(shipment, LogisticsGoodsInfoActivity.class);
        assertEquals("North Province Harbor City 8 Mill Road", text(shipment, R.id.tv_order_logistics_send_address));
        assertTrue(showsText(shipment.getWindow().getDecorView(), "North Province Harbor City 2 Lake Road"));
        LogisticsGoodsInfoActivity goods = open(LogisticsGoodsInfoActivity.class, toGoods);
        type(goods, R.id.et_goods_name, "Boxes");
        ((TextView) goods.findViewById(R.id.et_goods_total_box)).setText("2");
        ((TextView) goods.findViewById(R.id.et_weight)).setText("2");
        ((TextView) goods.findViewById(R.id.et_volume)).setText("1");
        click(goods, R.id.tv_save);
        returnTo(shipment, toGoods, goods);

        // the carrier line the server holds, priced for the goods: 2 t at 40 outweighs 1 m³ at 60
        Intent toLines = waitForStart(shipment, SelectLogisticProviderActivity.class);
        SelectLogisticProviderActivity lines = open(SelectLogisticProviderActivity.class, toLines);
        waitFor("the carrier line", lines, () -> showsText(lines.getWindow().getDecorView(), "Demo Express-Depot"));
        ((RecyclerView) lines.findViewById(R.id.rv_logistics_container)).getChildAt(0).findViewById(R.id.iv_select_logistics_dealer).performClick();
        click(lines, R.id.tv_save);
        returnTo(shipment, toLines, lines);
        waitFor("the freight", shipment, () -> showsText(shipment.getWindow().getDecorView(), "80.00"));

        // the receiver's contact popup, the pickup date and time it leads to, and the sender's phone (the company holds none)
        fillContact("Li Lei", "13900000000");
        Dialog picker = ShadowDialog.getLatestDialog();
        ((RecyclerView) picker.findViewById(R.id.rv_logistic_date)).getChildAt(0).performClick();
        GridView times = picker.findViewById(R.id.gv_logistic_time);
        times.performItemClick(times.getAdapter().getView(0, null, times), 0, 0);
        picker.findViewById(R.id.button_ok).performClick();
        click(shipment, R.id.rl_sender_info);
        fillContact("Demo Trading Co", "13800000000");
        click(shipment, R.id.tv_submit_order);
        waitForToastStarting(str(R.string.create_order_ok));
        assertTrue(serverHolds("order/logistic", "\"enterpriseSpeciallineId\":2,\"enterpriseSpeciallineUnloadId\":3"));
        assertTrue(serverHolds("order/logistic", "\"totalAmt\":\"80\""));
        // the booked shipment, waiting and unpaid, shows the freight it was booked at
        assertTrue(text(shipment, R.id.tv_forecast_freight).contains("80.00"));
        // its row in the shipments list (the screen's list button) shows its carrier, the day it was booked and its consignee
        click(shipment, R.id.ll_print);
        LogisticsListOrderActivity list = open(LogisticsListOrderActivity.class, waitForStart(shipment, LogisticsListOrderActivity.class));
        waitFor("the booked shipment's row", list, () -> showsRows(list.findViewById(R.id.lv_data)));
        View rows = list.findViewById(R.id.lv_data);
        assertTrue(showsText(rows, "Demo Express"));
        assertTrue(showsText(rows, str(R.string.logistics_order_date_tip) + java.time.LocalDate.now()));
        assertTrue(showsText(rows, str(R.string.receiver_consignee) + ":Li Lei(13900000000)"));

        // the receiver address is now the client's own: the next shipment for the client finds it in the client's picker
        shipment.onBackPressed();
        click(sales, R.id.rl_logistics);
        LogisticsDetailActivity next = open(LogisticsDetailActivity.class, waitForStart(sales, LogisticsDetailActivity.class));
        waitFor("the receiver row", next, () -> next.findViewById(R.id.rl_receive_address) != null);
        settle();
        click(next, R.id.rl_receive_address);
        BetterSelectAddressActivity clientAddresses = open(BetterSelectAddressActivity.class, waitForStart(next, BetterSelectAddressActivity.class));
        waitFor("the client's address", clientAddresses, () -> showsText(clientAddresses.getWindow().getDecorView(), "2 Lake Road"));
        // and the sender address is the company's own: a new login's company holds it
        assertTrue(post("/direct/sys/user/token/get", "{\"a\":\"" + StubServer.SEED_LOGIN + "\",\"b\":\"" + StubServer.SEED_PASSWORD + "\"}").contains("8 Mill Road"));
    }

    /** Fills the shown receiver or sender popup and saves it. */
    private static void fillContact(String name, String phone) {
        View contact = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) contact.findViewById(R.id.et_name)).setText(name);
        ((TextView) contact.findViewById(R.id.et_phone)).setText(phone);
        contact.findViewById(R.id.tv_save).performClick();
        settle();
    }

    /** In the address screen the shipment opened, adds an address in its picker (the first cached area and the street:
     * opened by its add button, or by itself on a client's empty list) and confirms it. */
    private void addAddress(LogisticsDetailActivity shipment, String street, boolean addButton) {
        Intent toAddresses = waitForStart(shipment, BetterSelectAddressActivity.class);
        BetterSelectAddressActivity addresses = open(BetterSelectAddressActivity.class, toAddresses);
        if (addButton) click(addresses, R.id.ll_submit);
        waitFor("the address picker", addresses, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.streetEdit) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.streetEdit)).setText(street);
        picker.findViewById(R.id.tv_finish).performClick();
        settle();
        click(addresses, R.id.tv_address_save);
        returnTo(shipment, toAddresses, addresses);
    }

    @Test
    public void freightPaidWithAlipayStaysUnpaid() throws Exception {
        LogisticsDetailActivity shipment = openHeld("{\"orderNo\":\"WL00001\",\"orderStatus\":\"wait\",\"paymentStatus\":\"unpaid\",\"createBy\":\"demo\","
                + "\"declared\":true,\"enterpriseId\":1,\"enterpriseSpeciallineId\":2,\"enterpriseSpeciallineUnloadId\":3,"
                + "\"estimateAmt\":80,\"balanceAmt\":80,\"proxyAmt\":0,\"payAmt\":0,\"totalAmt\":80,"
                + "\"detailVO\":{\"goodsName\":\"Boxes\",\"goodsQty\":\"2\",\"goodsVolume\":1,\"goodsWeight\":10,\"minPlanDelyDate\":\"2026-12-20\","
                + "\"timeRange\":\"09:00-12:00\",\"consignee\":\"Li Lei\",\"consigneeContactNo\":\"13900000000\",\"consignor\":\"Demo\",\"consignorContactNo\":\"13800000000\"}}");
        click(shipment, R.id.tv_pay_and_submit_order);
        View payWays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        payWays.findViewById(R.id.alipay).performClick();
        // Alipay gets the order string the server signed; nothing is paid through it, so the app reports the payment failed
        waitForToastStarting(str(R.string.pay_fail));
        assertTrue(serverHolds("bss/account/order", "\"totalAmt\":80"));
        assertTrue(serverHolds("bss/account/order/pay", "\"payStatus\":\"notpaid\""));
        assertFalse(shipment.isFinishing());
    }

    @Test
    public void waitingOrderIsBooked() throws Exception {
        LogisticsDetailActivity shipment = openHeld("{\"orderNo\":\"WL00001\",\"orderStatus\":\"wait\",\"paymentStatus\":\"unpaid\",\"createBy\":\"demo\","
                + "\"declared\":true,\"enterpriseId\":1,\"enterpriseSpeciallineId\":2,\"enterpriseSpeciallineUnloadId\":3,"
                + "\"estimateAmt\":80,\"balanceAmt\":80,\"proxyAmt\":0,\"payAmt\":0,\"totalAmt\":80,"
                + "\"detailVO\":{\"goodsName\":\"Boxes\",\"goodsQty\":\"2\",\"goodsVolume\":1,\"goodsWeight\":10,\"minPlanDelyDate\":\"2026-12-20\","
                + "\"timeRange\":\"09:00-12:00\",\"consignee\":\"Li Lei\",\"consigneeContactNo\":\"13900000000\",\"consignor\":\"Demo\",\"consignorContactNo\":\"13800000000\"}}");
        click(shipment, R.id.tv_submit_order);
        waitForToastStarting(str(R.string.save_order_ok));
        assertTrue(serverHolds("order/logistic", "\"isWait\":false"));
    }

    @Test
    public void waitingOrderIsCancelled() throws Exception {
        LogisticsDetailActivity shipment = openHeld("{\"orderNo\":\"WL00001\",\"orderStatus\":\"wait\",\"paymentStatus\":\"unpaid\",\"createBy\":\"demo\",\"detailVO\":{\"goodsName\":\"Boxes\"}}");
        click(shipment, R.id.ll_submit);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.lv_logistics_pop);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (showsText(items.getAdapter().getView(i, null, items), str(R.string.cancel_order))) clickRow(items, i);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitForToastStarting(str(R.string.logist_order_cancel_ok));
        waitFor("the shipment screen to close", shipment::isFinishing);
    }

    /** On a dense (xxhdpi) phone the coupon popup's list is as tall as its rows, up to its 100dp cap: no row is cut off. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void couponListShowsItsRowsOnADensePhone() throws Exception {
        String coupons = "";
        for (String off : new String[]{"5", "8", "10"}) {
            coupons += (coupons.isEmpty() ? "" : ",") + "{\"discountId\":" + createdId(post("/order/logistic/discount/available/create",
                    "{\"discountType\":\"amount\",\"discountTypeName\":\"Coupon\",\"discountDesc\":\"" + off + " off\",\"discountAmt\":" + off + ",\"available\":true}")) + "}";
        }
        // a held shipment with both addresses and the three coupons chosen
        LogisticsDetailActivity shipment = openHeld("{\"orderNo\":\"WL00001\",\"orderStatus\":\"wait\",\"paymentStatus\":\"unpaid\",\"createBy\":\"demo\","
                + "\"discountVOList\":[" + coupons + "],\"detailVO\":{\"goodsName\":\"Boxes\","
                + "\"delyAddressVO\":{\"id\":7,\"province\":\"North Province\",\"city\":\"Harbor City\",\"address\":\"8 Mill Road\"},"
                + "\"recvAddressVO\":{\"id\":8,\"province\":\"North Province\",\"city\":\"Harbor City\",\"address\":\"2 Lake Road\"}}}");
        click(shipment, R.id.rl_logistics_discount);
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_logistics_coupon_list);
        assertEquals(3, list.getAdapter().getCount());
        int rows = list.getDividerHeight() * 2;
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(0, 0);
            rows += row.getMeasuredHeight();
        }
        int cap = shipment.getResources().getDimensionPixelOffset(R.dimen.dip_100);
        assertTrue(list.getLayoutParams().height >= Math.min(rows, cap));
    }

    /** Opens a held shipment from the logistics list, reached through a sales order's shipment screen and its list button. */
    private LogisticsDetailActivity openHeld(String order) throws Exception {
        post("/order/logistic/create", order);
        post("/order/sales/create", salesOrder("[]"));
        SalesDetailActivity sales = openSalesOrder();
        click(sales, R.id.rl_logistics);
        LogisticsDetailActivity booking = open(LogisticsDetailActivity.class, waitForStart(sales, LogisticsDetailActivity.class));
        waitFor("the list button", booking, () -> booking.findViewById(R.id.ll_print) != null);
        click(booking, R.id.ll_print);
        LogisticsListOrderActivity list = open(LogisticsListOrderActivity.class, waitForStart(booking, LogisticsListOrderActivity.class));
        waitFor("logistics order WL00001", list, () -> showsRows(list.findViewById(R.id.lv_data)));
        clickRow(list.findViewById(R.id.lv_data), 0);
        LogisticsDetailActivity shipment = open(LogisticsDetailActivity.class, waitForStart(list, LogisticsDetailActivity.class));
        waitFor("the held order", shipment, () -> showsText(shipment.getWindow().getDecorView(), "WL00001"));
        settle();
        return shipment;
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
