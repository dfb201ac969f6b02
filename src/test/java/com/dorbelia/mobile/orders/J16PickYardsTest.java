/*
 * Robolectric tests that drive the two yards pickers: the one where rolls are typed in, and the
 * one where rolls are picked from stock. They open each picker either directly with a hand-built
 * intent or from the sales line editor, and use the OrdersTestBase helpers for logging in,
 * clicking, typing and waiting. A picker's result is handed back to the screen that started it
 * with receiveResult, because the tests pass results between activities by hand. Stored orders are
 * then checked as JSON held by StubServer.
 */
package com.dorbelia.mobile.orders;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.order.OrderSelectUnYardsActivity;
import com.dorbelia.mobile.activity.order.OrderSelectYardsActivity;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.testsupport.Views;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the yards picker opened for a purchase line (as the line editor opens it) returns the line as one roll; rolls typed on a sales line's yards row count up and go back to the line; in detailed mode rolls picked from stock are saved on the line. */
@RunWith(RobolectricTestRunner.class)
public class J16PickYardsTest extends OrdersTestBase {

    @Test
    public void confirmingKeepsTheLineQtyAsOneRoll() {
        // The picker is opened straight away, so only a logged-in session is needed, not a cart.
        loginToMain();
        OrderDetailVO line = new OrderDetailVO();
        // The line carries just a quantity and no rolls, so any roll in the result must come from
        // the picker.
        line.setLocalUseQty(new BigDecimal("12.5"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSelectUnYardsActivity.class);
        intent.putExtra("orderProductDetail", line);
        intent.putExtra("orderType", "purchase");
        intent.putExtra("orderProductFlag", new OrderProductFlags());
        OrderSelectUnYardsActivity yards = open(OrderSelectUnYardsActivity.class, intent);
        click(yards, R.id.ll_submit);
        // Confirming without typing anything must still finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(yards).getResultCode());
        OrderDetailVO back = (OrderDetailVO) shadowOf(yards).getResultIntent().getSerializableExtra("orderProductDetail");
        assertEquals(1, back.getDetailYards().size());
        // compareTo ignores BigDecimal scale, so 12.5 and 12.50 both pass, where equals would not.
        assertEquals(0, new BigDecimal("12.5").compareTo(back.getLocalUseQty()));
    }

    @Test
    public void typedRollsAreCountedAndCarriedBackToTheLine() throws Exception {
        // yards switched on in the business settings (J64), held by the server for the next log-in
        businessSettings("\"yardsFlag\":true");
        // Scanning Cotton into the cart leaves the line editor open for that line.
        NewSalesPurchaseOrderProductActivity editor = scanCottonIntoTheCart(loginToMain());
        click(editor, R.id.ll_yards);
        // The yards row starts the picker for a result; waitForStart returns the intent it used.
        OrderSelectUnYardsActivity yards = open(OrderSelectUnYardsActivity.class, waitForStart(editor, OrderSelectUnYardsActivity.class));
        // The typed text is counted as 30.5, 28 and two rolls of 25, which gives 4 rolls and 30.5
        // + 28 + 50 = 108.5.
        type(yards, R.id.tag_xima, "30.5,28,2*25,");
        assertEquals("4", text(yards, R.id.tv_yards_sales_piece_qty));
        assertEquals("108.5", text(yards, R.id.tv_yards_price_qty));
        click(yards, R.id.ll_submit);
        // The editor's own started intent is the request key, so the editor treats this as the
        // picker's answer.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(yards).getResultCode(), shadowOf(yards).getResultIntent());
        // The total from the picker must now appear somewhere in the editor's view tree.
        assertTrue(showsText(editor.getWindow().getDecorView(), "108.5"));
    }

    @Test
    public void rollsPickedFromStockGoOntoTheStoredLine() throws Exception {
        // detailed yards (J64): the sales line's yards row picks the product's held rolls (seed.json: Cotton, two batches)
        businessSettings("\"yardsFlag\":true,\"yardsMode\":\"detailed\"");
        MainActivity2 main = loginToMain();
        // Opening sales from its main-screen cell gives a cart, and the line editor later returns
        // its result to that cart.
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        J13SalesOrderTest.pickClient(this, cart, "customer");
        NewSalesPurchaseOrderProductActivity editor = scanCottonIntoTheCart(cart);
        click(editor, R.id.ll_yards);
        OrderSelectYardsActivity yards = open(OrderSelectYardsActivity.class, waitForStart(editor, OrderSelectYardsActivity.class));
        ListView rolls = yards.findViewById(R.id.lv_data);
        waitFor("the rolls in stock", () -> rolls.getAdapter().getCount() == 6);   // two batches of two rolls
        // Rows 1 and 2 are selected through their selection icon; the asserts below expect rolls
        // 301 and 302, in that order.
        for (int row : new int[]{1, 2}) rolls.getAdapter().getView(row, null, rolls).findViewById(R.id.iv_yards_child_selected).performClick();
        click(yards, R.id.ll_submit);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(yards).getResultCode(), shadowOf(yards).getResultIntent());
        click(editor, R.id.tv_commit);
        // The editor was started by the cart, so its start intent is passed back as the request.
        shadowOf(cart).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        click(cart, R.id.tv_commit);
        SalesDetailActivity detail = open(SalesDetailActivity.class, waitForStart(cart, SalesDetailActivity.class));
        // a new order is saved only once the server has given its number
        waitFor("the order number", () -> !text(detail, R.id.et_order_number).isEmpty());
        click(detail, R.id.tv_save);
        waitFor("the stored order", () -> !StubServer.stored("order/sales").isEmpty());
        // The first stored sales order's first detail line should carry the picked rolls.
        JsonObject line = new Gson().fromJson(StubServer.stored("order/sales").get(0), JsonObject.class).getAsJsonArray("details").get(0).getAsJsonObject();
        JsonArray picked = line.getAsJsonArray("detailYards");
        assertEquals(2, picked.size());
        assertEquals(301, picked.get(0).getAsJsonObject().get("invDetailId").getAsLong());
        assertEquals(302, picked.get(1).getAsJsonObject().get("invDetailId").getAsLong());
        // 58.5 is the two picked rolls' quantities added up; compareTo is used so that scale does
        // not matter.
        assertEquals(0, new BigDecimal("58.5").compareTo(line.get("displayQty").getAsBigDecimal()));
    }

    @Test
    public void fullPagesOfRollsKeepLoadingMore() throws Exception {
        MainActivity2 main = loginToMain();
        // 30 more rolls of Cotton: with the seed's four, every page the server answers is full
        for (int i = 0; i < 30; i++) post("/prod/inventory/detail/create", "{\"prodId\":7,\"prodWHId\":1,\"invBatchId\":53,\"number\":\"B2403\",\"qty\":10,\"yardsQty\":10}");
        OrderDetailVO line = new OrderDetailVO();
        // prodId 7 matches the rolls posted above, so the picker lists Cotton's stock.
        line.setProdId(7L);
        Intent intent = new Intent(main, OrderSelectYardsActivity.class).putExtra("orderProductDetail", line)
                .putExtra("orderType", "sales").putExtra("orderProductFlag", new OrderProductFlags());
        OrderSelectYardsActivity yards = open(OrderSelectYardsActivity.class, intent);
        ListView rolls = yards.findViewById(R.id.lv_data);
        // A full page is 34 rolls plus 3 batch rows, which makes 37 rows.
        waitFor("the first page", () -> rolls.getAdapter().getCount() == 3 + 34);   // three batch rows and 34 rolls
        for (int page = 2; page <= 3; page++) {
            Views.dragUpPastEnd(rolls, yards.findViewById(R.id.srv_list_container));
            // The rows expected grow by 34 per page: page 2 needs at least 71 and page 3 at least
            // 105. The test waits with >= so extra rows still pass.
            int rows = 3 + 34 * page;
            waitFor("page " + page, () -> rolls.getAdapter().getCount() >= rows);
        }
    }
}
