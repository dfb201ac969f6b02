/*
 * Checks that importing phone contacts as customers posts them to the stub server, that they then
 * show in the customer list and the customer editor, and that import with nothing ticked is
 * refused. PhoneContacts stands in for the contacts provider: a fixed table of two contacts,
 * registered before each test together with the contacts permissions. Each test logs in, opens
 * ContactPersonListActivity with the customer "from" extra and waits for its rows before tapping,
 * because the list fills asynchronously. The first test then follows the imported data from the
 * server through the list, the detail screen and the editor.
 */
package com.dorbelia.mobile.clients;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientDetailsActivity;
import com.dorbelia.mobile.activity.client.EditClientsActivity;
import com.dorbelia.mobile.activity.comn.ContactPersonListActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.client_supplier.ClientSupplierActivity_N;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: the client list's "import contacts" entry sends the phone's contacts to the server as customers. */
@RunWith(RobolectricTestRunner.class)
public class J32ImportContactsTest extends ClientsTestBase {

    /** The phone's address book: a plain stand-in provider serving the rows a test puts here. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Each row holds the display name, phone number and contact id. The spaces in the first
         * number let the test check that they are stripped before posting, and Zhang Wei comes
         * first, so it is the first customer row later.
         */
        static final String[][] ROWS = {{"Zhang Wei", "138 0000 1111", "1"}, {"Li Na", "13900002222", "2"}};

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The projection, selection and sort order are ignored, so every query gets all ROWS
            // in table order. The extra "sort_key" column gets the display name.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    "sort_key", ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] row : ROWS) {
                // For example, the first row becomes "Zhang Wei", "Zhang Wei", 1, "138 0000 1111".
                // The id string is parsed to an int, so a non-numeric id would throw
                // NumberFormatException.
                cursor.addRow(new Object[]{row[0], row[0], Integer.parseInt(row[2]), row[1]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void phoneHasContacts() {
        // Registers the provider under the ContactsContract authority before each test, so
        // contacts queries through the application's content resolver reach PhoneContacts.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        // Grants both contacts permissions to the application, so permission checks on the
        // contacts screen pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    /** The intent AddMenuPopup builds for its "import contacts" item in the customer list. */
    private static Intent importAsCustomers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactPersonListActivity.class);
        // The "customer" value is what the first test later finds posted as
        // "clientType":"customer".
        intent.putExtra("from", "customer");
        return intent;
    }

    @Test
    public void selectedContactsBecomeCustomers() {
        MainActivity2 main = loginToMain();
        ContactPersonListActivity screen = open(ContactPersonListActivity.class, importAsCustomers());
        waitFor("the contacts", () -> showsRows(screen.getWindow().getDecorView()));
        click(screen, R.id.chekall);   // one tap ticks every contact
        // After the tick-all tap, the same button's label turns to the cancel string; this shows
        // every row is now checked.
        assertEquals(str(R.string.cancel), text(screen, R.id.chekall));
        // The import button posts the checked contacts; the success toast is awaited before the
        // server is read, since the post completes asynchronously.
        click(screen, R.id.daoru_img);
        waitForToast(str(R.string.load_correspondence_ok));
        // stored as sent: spaces taken out of the number, the type taken from the menu entry
        assertTrue(serverHolds("crm/client", "13800001111"));
        assertTrue(serverHolds("crm/client", "Li Na"));
        assertTrue(serverHolds("crm/client", "\"clientType\":\"customer\""));
        // A successful import closes the contacts screen.
        assertTrue(screen.isFinishing());
        // the customers list shows them by name, with nothing owed yet
        ClientSupplierActivity_N list = open(ClientSupplierActivity_N.class, openCell(main, R.mipmap.v26_icon_main_business_customer, ClientSupplierActivity_N.class));
        waitFor("a customer row", () -> showsRows(list.getWindow().getDecorView()));
        ListView rows = list.findViewById(R.id.lv_data);
        // The list's adapter also counts header views, so the first data row sits at position
        // getHeaderViewsCount(), not 0.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("Zhang Wei", ((TextView) row.findViewById(R.id.client_txt_name)).getText().toString());
        assertEquals("0.00", ((TextView) row.findViewById(R.id.client_getmoney)).getText().toString());
        // an imported contact opens in the customer editor with its name
        rows.performItemClick(new View(list), 0, 0);
        ClientDetailsActivity detail = open(ClientDetailsActivity.class, waitForStart(list, ClientDetailsActivity.class));
        waitFor("the customer", () -> "Zhang Wei".equals(text(detail, R.id.companyName)));
        click(detail, R.id.editClientInfoButton);
        EditClientsActivity editor = open(EditClientsActivity.class, waitForStart(detail, EditClientsActivity.class));
        waitFor("the customer's name", () -> "Zhang Wei".equals(text(editor, R.id.et_clientName)));
        // The editor shows the number as stored, with its spaces gone.
        assertEquals("13800001111", text(editor, R.id.et_client_phone));
    }

    @Test
    public void importWithNothingCheckedAsksForAContact() {
        loginToMain();
        ContactPersonListActivity screen = open(ContactPersonListActivity.class, importAsCustomers());
        waitFor("the contacts", () -> showsRows(screen.getWindow().getDecorView()));
        click(screen, R.id.daoru_img);
        waitForToast(str(R.string.contact_load));
        assertFalse(serverHolds("crm/client", "Zhang Wei"));
    }
}
