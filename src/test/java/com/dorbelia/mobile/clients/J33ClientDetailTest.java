/*
 * Checks a customer's detail screen, opened with the extras a client-list row uses. The first test
 * seeds an enabled customer, reads its name from the server and starts a sales order with it. It
 * then disables the customer and checks the state button and the posted status. The second test
 * creates a client without business data or phone, whose state button offers only delete and whose
 * call button is refused.
 */
package com.dorbelia.mobile.clients;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientDetailsActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J33: a customer's detail shows the customer, starts a sales order for it and disables it. */
@RunWith(RobolectricTestRunner.class)
public class J33ClientDetailTest extends ClientsTestBase {

    /** The intent a client list row builds (ClientSupplierPage row click). */
    private static Intent detailOf(long id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientDetailsActivity.class);
        // "type", "id" and "name" are the extras the detail screen is opened with.
        intent.putExtra("type", "customer");
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        return intent;
    }

    @Test
    public void detailStartsOrderAndDisables() throws Exception {
        loginToMain();
        long id = seedCustomer("Acme Textiles");
        // The name extra "Acme" differs from the seeded "Acme Textiles", so the next wait proves
        // the shown name is loaded from the server, not taken from the intent.
        ClientDetailsActivity detail = open(ClientDetailsActivity.class, detailOf(id, "Acme"));
        waitFor("the customer", () -> "Acme Textiles".equals(text(detail, R.id.companyName)));
        assertEquals(str(R.string.client_details), text(detail, R.id.title_txt));
        // a business client is enabled: the state button offers to disable it
        assertEquals(str(R.string.noes), text(detail, R.id.tv_state));

        click(detail, R.id.tv_create_order);
        // The create-order tap should start SaleActivity; the client comes in its intent as a
        // serialized UpdateClientInfo2.
        Intent order = waitForStart(detail, SaleActivity.class);
        UpdateClientInfo2 client = (UpdateClientInfo2) order.getSerializableExtra("UpdateClientInfo2");
        assertEquals("Acme Textiles", client.getClientName());
        assertEquals("customer", client.getType());

        click(detail, R.id.tv_state);
        // After the disable toast, the button flips to the enable label, and the posted
        // usable-status body holds "avaliable":false.
        waitForToast(str(R.string.noes_ok));
        assertEquals(str(R.string.yes), text(detail, R.id.tv_state));
        assertTrue(serverHolds("crm/client/status/usable", "\"avaliable\":false"));
    }

    @Test
    public void callWithoutNumberIsRefused() throws Exception {
        loginToMain();
        // The client is posted with no phone number and with bizDataFlag false, the two conditions
        // this test depends on.
        long id = createdId(post("/crm/client/create", "{\"clientType\":\"customer\",\"avaliable\":true,\"bizDataFlag\":false,"
                + "\"createBy\":\"demo\",\"userInfoVO\":{\"id\":8,\"name\":\"No Phone Co\"}}"));
        ClientDetailsActivity detail = open(ClientDetailsActivity.class, detailOf(id, "No Phone Co"));
        waitFor("the customer", () -> "No Phone Co".equals(text(detail, R.id.companyName)));
        // a client without business data can only be deleted
        assertEquals(str(R.string.delete), text(detail, R.id.tv_state));
        click(detail, R.id.im_phone);
        // With no number stored, tapping the phone icon shows the no_telephone_called toast.
        waitForToast(str(R.string.no_telephone_called));
    }
}
