package com.dorbelia.mobile.clients;

import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.PayReceiveListActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J27: the receipts list (the grid's receipts cell starter) lists the receipts the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J27PayReceiveListTest extends ClientsTestBase {

    @Test
    public void receiptsAreListedAndOpen() throws Exception {
        MainActivity2 main = loginToMain();
        post("/crm/client/fund/create", "{\"clientType\":\"customer\",\"clientId\":\"5\",\"name\":\"Acme Textiles\","
                + "\"orderNumber\":\"SK00009\",\"paidAmt\":120.5,\"payDate\":\"2026-12-01\",\"payWay\":\"Cash\",\"createBy\":\"demo\"}");
        PayReceiveListActivity.start(main, "customer", null);
        Intent intent = waitForStart(main, PayReceiveListActivity.class);
        PayReceiveListActivity list = open(PayReceiveListActivity.class, intent);
        assertEquals(str(R.string.receive_order_list), text(list, R.id.title_txt));
        waitFor("a receipt row", () -> showsRows(list.getWindow().getDecorView()));

        ListView rows = list.findViewById(R.id.lv_data);
        rows.performItemClick(new android.view.View(list), 0, 0);
        Intent receipt = waitForStart(list, PayReceiveActivity.class);
        assertEquals("5", receipt.getStringExtra("objectId"));
        assertEquals("customer", receipt.getStringExtra("queryType"));
    }

    @Test
    public void paymentsListUsesSupplierTitle() {
        MainActivity2 main = loginToMain();
        PayReceiveListActivity.start(main, "vendor", null);
        PayReceiveListActivity list = open(PayReceiveListActivity.class, waitForStart(main, PayReceiveListActivity.class));
        assertEquals(str(R.string.pay_order_list), text(list, R.id.title_txt));
    }
}
