package com.dorbelia.mobile.orders;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.order.OrderSelectUnYardsActivity;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the yards picker opened for a purchase line (as the line editor opens it) returns the line as one roll; rolls typed on a sales line's yards row count up and go back to the line. */
@RunWith(RobolectricTestRunner.class)
public class J16PickYardsTest extends OrdersTestBase {

    @Test
    public void confirmingKeepsTheLineQtyAsOneRoll() {
        loginToMain();
        OrderDetailVO line = new OrderDetailVO();
        line.setLocalUseQty(new BigDecimal("12.5"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSelectUnYardsActivity.class);
        intent.putExtra("orderProductDetail", line);
        intent.putExtra("orderType", "purchase");
        intent.putExtra("orderProductFlag", new OrderProductFlags());
        OrderSelectUnYardsActivity yards = open(OrderSelectUnYardsActivity.class, intent);
        click(yards, R.id.ll_submit);
        assertEquals(Activity.RESULT_OK, shadowOf(yards).getResultCode());
        OrderDetailVO back = (OrderDetailVO) shadowOf(yards).getResultIntent().getSerializableExtra("orderProductDetail");
        assertEquals(1, back.getDetailYards().size());
        assertEquals(0, new BigDecimal("12.5").compareTo(back.getLocalUseQty()));
    }

    @Test
    public void typedRollsAreCountedAndCarriedBackToTheLine() throws Exception {
        // yards switched on in the business settings (J64), held by the server for the next log-in
        post("/direct/sys/user/token/get", "{\"username\":\"demo\",\"password\":\"demo123\"}");
        post("/crm/owner/settings/biz/update", "{\"id\":1,\"yardsFlag\":true}");
        NewSalesPurchaseOrderProductActivity editor = scanCottonIntoTheCart(loginToMain());
        click(editor, R.id.ll_yards);
        OrderSelectUnYardsActivity yards = open(OrderSelectUnYardsActivity.class, waitForStart(editor, OrderSelectUnYardsActivity.class));
        type(yards, R.id.tag_xima, "30.5,28,2*25,");
        assertEquals("4", text(yards, R.id.tv_yards_sales_piece_qty));
        assertEquals("108.5", text(yards, R.id.tv_yards_price_qty));
        click(yards, R.id.ll_submit);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(yards).getResultCode(), shadowOf(yards).getResultIntent());
        assertTrue(showsText(editor.getWindow().getDecorView(), "108.5"));
    }
}
