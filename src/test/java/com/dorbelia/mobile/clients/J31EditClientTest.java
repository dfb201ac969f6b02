/*
 * Robolectric tests for the customer editor, EditClientsActivity, opened either with the "add
 * customer" intent or from the client list's + menu. Saves are checked by the toast, by the record
 * StubServer holds and, for new customers, by the row the list shows when opened again. The
 * address tests wait until the main screen has cached the area data, pick addresses through the
 * picker dialog, and later edit and delete them from the customer's details. The remaining tests
 * cover editing a customer that has no classification, the unsaved-name prompt on back after the
 * editor has been paused and resumed, and refusal of a bad e-mail.
 */
package com.dorbelia.mobile.clients;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientDetailsActivity;
import com.dorbelia.mobile.activity.client.EditClientsActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.client_supplier.ClientSupplierActivity_N;
import com.dorbelia.mobile.utility.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: the "add customer" entry of the client list's + menu saves a new customer, with an address picked from the
 * cached areas, and those addresses are edited and deleted in the customer's editor later; a bad e-mail is refused. */
@RunWith(RobolectricTestRunner.class)
public class J31EditClientTest extends ClientsTestBase {

    /** The intent AddMenuPopup builds for its "add customer" item. */
    private static Intent addCustomer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditClientsActivity.class);
        // The "Client" extra set to "addClient" opens the editor for a new customer rather than an
        // existing one.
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
        // A successful add closes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void addressPickedFromTheCachedAreasIsSaved() {
        MainActivity2 main = loginToMain();
        Intent customers = openCell(main, R.mipmap.v26_icon_main_business_customer, ClientSupplierActivity_N.class);
        EditClientsActivity editor = addCustomerFromTheList(main, customers);
        type(editor, R.id.et_client_phone, "13900001111");
        // Tapping the address row opens the picker dialog.
        click(editor, R.id.ll_et_client_address);
        // the picker opens on the first province and its first city; the street is typed in
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.streetEdit)).setText("1 Dock Road");
        picker.findViewById(R.id.tv_finish).performClick();
        click(editor, R.id.ll_submit);
        waitForToast(str(R.string.add_ok));
        // The saved city comes from the cached area data, not from the str_city_bj resource
        // string.
        assertTrue(serverHolds("crm/client", "\"city\":\"Harbor City\""));
        assertFalse(serverHolds("crm/client", str(R.string.str_city_bj)));
        // the customers list, opened again, shows the new customer by name, with its telephone and no amount yet
        ClientSupplierActivity_N again = open(ClientSupplierActivity_N.class, customers);
        waitFor("a customer row", () -> showsRows(again.getWindow().getDecorView()));
        ListView rows = again.findViewById(R.id.lv_data);
        // The first data row sits after the header views; its view is built fresh from the
        // adapter.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("Blue Mill Ltd", ((TextView) row.findViewById(R.id.client_txt_name)).getText().toString());
        assertEquals("13900001111", ((TextView) row.findViewById(R.id.client_txt_phone)).getText().toString());
        // A new customer shows a zero amount with two decimals.
        assertEquals("0.00", ((TextView) row.findViewById(R.id.client_getmoney)).getText().toString());
    }

    @Test
    public void addressesSavedWithTheCustomerAreEditedAndDeleted() throws Exception {
        MainActivity2 main = loginToMain();
        Intent customers = openCell(main, R.mipmap.v26_icon_main_business_customer, ClientSupplierActivity_N.class);
        EditClientsActivity editor = addCustomerFromTheList(main, customers);
        // Two addresses are picked before saving; each new one goes to the top of the list.
        for (String street : new String[]{"1 Dock Road", "2 Mill Lane"}) {   // each new one goes on top
            click(editor, R.id.ll_et_client_address);
            pickStreet(street);
        }
        click(editor, R.id.ll_submit);
        waitForToast(str(R.string.add_ok));
        // in the customer's editor, the top address gets a new street and the other one is deleted
        ClientSupplierActivity_N again = open(ClientSupplierActivity_N.class, customers);
        waitFor("a customer row", () -> showsRows(again.getWindow().getDecorView()));
        ((ListView) again.findViewById(R.id.lv_data)).performItemClick(new View(again), 0, 0);
        ClientDetailsActivity detail = open(ClientDetailsActivity.class, waitForStart(again, ClientDetailsActivity.class));
        // editorOf opens the editor from the details screen and waits until it has loaded the
        // customer.
        ListView addresses = editorOf(detail).findViewById(R.id.listviewAddress);
        waitFor("the two addresses", () -> addresses.getAdapter().getCount() == 2);
        // Tapping address 0, the one picked last, opens the picker on it; pickStreet then replaces
        // its street.
        addresses.performItemClick(new View(again), 0, 0);
        pickStreet("3 Quay Street");
        waitFor("the street changed", () -> "3 Quay Street".equals(((AddressVO) addresses.getAdapter().getItem(0)).getAddressDetail()));
        // The long-click listener is called directly on position 1, the other address, and the
        // dialog's positive button confirms the delete.
        addresses.getOnItemLongClickListener().onItemLongClick(addresses, new View(again), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("one address left", () -> addresses.getAdapter().getCount() == 1);
        Thread.sleep(250); // the detail screen ignores a second edit tap within 200 ms (CallThrottle)
        // A second editor reads the addresses back from the server, so the edit and the delete are
        // checked as the server holds them.
        ListView reopened = editorOf(detail).findViewById(R.id.listviewAddress);
        waitFor("the customer's addresses", () -> reopened.getAdapter().getCount() > 0);
        // The wait only needs a non-empty list, and the exact count is asserted afterwards, so a
        // leftover second address fails the test.
        assertEquals(1, reopened.getAdapter().getCount());
        assertEquals("3 Quay Street", ((AddressVO) reopened.getAdapter().getItem(0)).getAddressDetail());
    }

    /** The customers list's + menu "add customer" editor with the name typed in, once the areas are cached. */
    private EditClientsActivity addCustomerFromTheList(MainActivity2 main, Intent customers) {
        // the areas the main screen downloaded (stubs/server/addressData.txt) are cached before the editor opens
        waitFor("areas cached", () -> SpUtil.getString(main, "SP_AREA_ADDRESS").contains("Harbor City"));
        // The list is opened only after the areas are cached, so the editor can offer them in its
        // picker.
        ClientSupplierActivity_N list = open(ClientSupplierActivity_N.class, customers);
        click(list, R.id.ll_submit);
        // The + button's popup holds the "add customer" item.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_addpersional).performClick();
        EditClientsActivity editor = open(EditClientsActivity.class, waitForStart(list, EditClientsActivity.class));
        type(editor, R.id.et_clientName, "Blue Mill Ltd");
        return editor;
    }

    /** Types the street into the open address picker and confirms it. */
    private static void pickStreet(String street) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.streetEdit)).setText(street);
        picker.findViewById(R.id.tv_finish).performClick();
        // Idling lets the editor apply the picked address before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The customer's editor, opened from its detail screen, once it has read the customer. */
    private EditClientsActivity editorOf(ClientDetailsActivity detail) {
        waitFor("the customer", () -> "Blue Mill Ltd".equals(text(detail, R.id.companyName)));
        click(detail, R.id.editClientInfoButton);
        EditClientsActivity editor = open(EditClientsActivity.class, waitForStart(detail, EditClientsActivity.class));
        waitFor("the customer's name", () -> "Blue Mill Ltd".equals(text(editor, R.id.et_clientName)));
        return editor;
    }

    @Test
    public void customerWithoutClassificationIsEdited() throws Exception {
        MainActivity2 main = loginToMain();
        long id = seedCustomer("Acme Textiles");   // held with no classification
        ClientSupplierActivity_N list = open(ClientSupplierActivity_N.class, openCell(main, R.mipmap.v26_icon_main_business_customer, ClientSupplierActivity_N.class));
        waitFor("a customer row", () -> showsRows(list.getWindow().getDecorView()));
        ((ListView) list.findViewById(R.id.lv_data)).performItemClick(new View(list), 0, 0);
        ClientDetailsActivity detail = open(ClientDetailsActivity.class, waitForStart(list, ClientDetailsActivity.class));
        waitFor("the customer", () -> "Acme Textiles".equals(text(detail, R.id.companyName)));
        click(detail, R.id.editClientInfoButton);
        EditClientsActivity editor = open(EditClientsActivity.class, waitForStart(detail, EditClientsActivity.class));
        waitFor("the customer's name", () -> "Acme Textiles".equals(text(editor, R.id.et_clientName)));
        // The address count is set only once the whole customer has been read, so it also shows
        // the read completed.
        assertEquals("(0)", text(editor, R.id.address_count));   // filled in once the whole customer is read
        type(editor, R.id.et_client_phone, "13900001111");
        click(editor, R.id.ll_submit);
        waitForToast(str(R.string.update_ok));
        assertTrue(serverHolds("crm/client", "13900001111"));
    }

    /** A name typed before a visit to another screen (the classification list) still counts as unsaved on back. */
    @Test
    public void backAfterAnotherScreenAsksToKeepTheTypedName() {
        loginToMain();
        // The controller is built by hand so the test can pause and resume the editor as if
        // another screen had been visited.
        ActivityController<EditClientsActivity> controller = Robolectric.buildActivity(EditClientsActivity.class, addCustomer());
        try {
            EditClientsActivity editor = controller.setup().get();
            type(editor, R.id.et_clientName, "Blue Mill Ltd");
            // Pausing and resuming is the visit to another screen; the typed name must still count
            // as unsaved afterwards.
            controller.pause().resume();
            editor.onBackPressed();
            // An editor that is still open after back shows that it asked before closing.
            assertFalse("back closed the editor without asking to keep the name", editor.isFinishing());
        } finally {
            // The editor is torn down whatever the outcome, so it does not outlive the test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void invalidEmailIsRefused() {
        loginToMain();
        EditClientsActivity editor = open(EditClientsActivity.class, addCustomer());
        type(editor, R.id.et_clientName, "Red Dye Co");
        type(editor, R.id.et_client_email, "not-an-address");
        click(editor, R.id.ll_submit);
        // A malformed e-mail gets the email_is_wrong toast, and nothing is saved.
        waitForToast(str(R.string.email_is_wrong));
        assertFalse(serverHolds("crm/client", "Red Dye Co"));
        // The editor stays open so the address can be corrected.
        assertFalse(editor.isFinishing());
    }
}
