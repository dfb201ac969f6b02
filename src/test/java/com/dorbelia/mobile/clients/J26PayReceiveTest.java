package com.dorbelia.mobile.clients;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J26: receiving money from a customer (client list, unpaid tab, the row's "receive") spreads it over the ticked unpaid orders. */
@RunWith(RobolectricTestRunner.class)
public class J26PayReceiveTest extends ClientsTestBase {

    @Test
    public void receiptIsSpreadOverTickedOrders() throws Exception {
        MainActivity2 main = loginToMain();
        long id = seedCustomer("Acme Textiles");
        long first = seedUnpaidOrder(id, "XS00001", "100");
        long second = seedUnpaidOrder(id, "XS00002", "50");
        PayReceiveActivity receipt = receiveOverBothOrders(openUnpaidTab(main));
        assertEquals("Acme Textiles", text(receipt, R.id.batch_actual_clientName));
        String held = StubServer.stored("payment/orderPaymentAmt").get(0);
        assertTrue(held, held.contains("\"orderId\":\"" + first + "\"") && held.contains("\"orderId\":\"" + second + "\""));
        assertTrue(held, held.contains("\"amt\":100") && held.contains("\"amt\":50") && held.contains("\"orderNumber\":\"SK00001\""));
    }

    @Test
    public void saveWithoutAmountAsksForOne() throws Exception {
        MainActivity2 main = loginToMain();
        seedCustomer("Acme Textiles");
        PayReceiveActivity receipt = receiveFromUnpaidTab(openUnpaidTab(main));
        waitFor("the receipt number", () -> "SK00001".equals(text(receipt, R.id.tv_num)));
        assertEquals(str(R.string.clientname), text(receipt, R.id.batch_clientName));
        // the company's first pay way is preset; with no unpaid order and no amount nothing can be saved
        assertEquals("Cash", text(receipt, R.id.batch_actualtype));
        click(receipt, R.id.tv_common_save);
        waitForToast(str(R.string.pre_payreceive_notice));
        assertFalse(receipt.isFinishing());
    }

    @Test
    public void newPaymentUsesSupplierPrefix() throws Exception {
        PayReceiveActivity payment = newSupplierPayment(loginToMain());
        assertEquals(str(R.string.suppliername), text(payment, R.id.batch_clientName));
    }
}
