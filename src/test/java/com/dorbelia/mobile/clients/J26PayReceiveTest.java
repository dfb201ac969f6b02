package com.dorbelia.mobile.clients;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J26: receiving money from a customer opens a new receipt with a fresh receipt number. */
@RunWith(RobolectricTestRunner.class)
public class J26PayReceiveTest extends ClientsTestBase {

    /** The intent the client list's "receive" row action builds (ClientSupplierPage.onSecondaryAction). */
    private static Intent receiveFrom(long clientId, String name, String queryType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayReceiveActivity.class);
        intent.putExtra("objectId", String.valueOf(clientId));
        intent.putExtra("objectName", name);
        intent.putExtra("queryType", queryType);
        intent.putExtra("createBy", "");
        return intent;
    }

    @Test
    public void newReceiptGetsNumberAndClient() throws Exception {
        loginToMain();
        long id = seedCustomer("Acme Textiles");
        PayReceiveActivity receipt = open(PayReceiveActivity.class, receiveFrom(id, "Acme Textiles", "customer"));
        waitFor("the receipt number", () -> "SK00001".equals(text(receipt, R.id.tv_num)));
        assertEquals("Acme Textiles", text(receipt, R.id.batch_actual_clientName));
        assertEquals(str(R.string.clientname), text(receipt, R.id.batch_clientName));
    }

    @Test
    public void saveWithoutAmountAsksForOne() throws Exception {
        loginToMain();
        long id = seedCustomer("Acme Textiles");
        PayReceiveActivity receipt = open(PayReceiveActivity.class, receiveFrom(id, "Acme Textiles", "customer"));
        waitFor("the receipt number", () -> "SK00001".equals(text(receipt, R.id.tv_num)));
        // the company's first pay way is preset; with no unpaid order and no amount nothing can be saved
        assertEquals("Cash", text(receipt, R.id.batch_actualtype));
        click(receipt, R.id.tv_common_save);
        waitForToast(str(R.string.pre_payreceive_notice));
        assertFalse(receipt.isFinishing());
    }

    @Test
    public void newPaymentUsesSupplierPrefix() throws Exception {
        loginToMain();
        PayReceiveActivity payment = open(PayReceiveActivity.class, receiveFrom(3, "Blue Mill", "vendor"));
        waitFor("the payment number", () -> "FK00001".equals(text(payment, R.id.tv_num)));
        assertEquals(str(R.string.suppliername), text(payment, R.id.batch_clientName));
    }
}
