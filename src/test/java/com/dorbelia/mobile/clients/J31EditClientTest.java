package com.dorbelia.mobile.clients;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.EditClientsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J31: the "add customer" entry of the client list's + menu saves a new customer; a bad e-mail is refused. */
@RunWith(RobolectricTestRunner.class)
public class J31EditClientTest extends ClientsTestBase {

    /** The intent AddMenuPopup builds for its "add customer" item. */
    private static Intent addCustomer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditClientsActivity.class);
        intent.putExtra("Client", "addClient");
        return intent;
    }

    @Test
    public void addCustomerIsSaved() {
        loginToMain();
        EditClientsActivity editor = open(EditClientsActivity.class, addCustomer());
        type(editor, R.id.et_clientName, "Blue Mill Ltd");
        type(editor, R.id.et_client_phone, "13900001111");
        click(editor, R.id.ll_submit);
        waitForToast(str(R.string.add_ok));
        assertTrue(serverHolds("crm/client", "Blue Mill Ltd"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void invalidEmailIsRefused() {
        loginToMain();
        EditClientsActivity editor = open(EditClientsActivity.class, addCustomer());
        type(editor, R.id.et_clientName, "Red Dye Co");
        type(editor, R.id.et_client_email, "not-an-address");
        click(editor, R.id.ll_submit);
        waitForToast(str(R.string.email_is_wrong));
        assertFalse(serverHolds("crm/client", "Red Dye Co"));
        assertFalse(editor.isFinishing());
    }
}
