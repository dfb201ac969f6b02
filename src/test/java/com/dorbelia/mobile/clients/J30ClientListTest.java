/*
 * Robolectric tests for the customer and supplier list that opens from the main screen's grid.
 * They seed customers on the server, open the list from the matching grid cell, and check the
 * title, the row that opens a customer's details, the unpaid total, and the supplier wording. Two
 * tests drive the list's filter drawer: filterByState taps named choices in the SlideSelectView_N
 * and confirms. listsOnly checks that exactly one data row is left and that it shows the expected
 * name.
 */
package com.dorbelia.mobile.clients;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientDetailsActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.client_supplier.ClientSupplierActivity_N;
import com.dorbelia.mobile.report.slideview.SlideSelectView_N;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ListView;

import static com.dorbelia.mobile.testsupport.Views.find;
import static com.dorbelia.mobile.testsupport.Views.withText;
import static org.junit.Assert.assertEquals;

/** J30: the customers grid cell lists the customers the server holds; a row opens their detail; the state filter lists the enabled or the disabled ones. */
@RunWith(RobolectricTestRunner.class)
public class J30ClientListTest extends ClientsTestBase {

    @Test
    public void customerCellListsCustomers() throws Exception {
        MainActivity2 main = loginToMain();
        long id = seedCustomer("Acme Textiles");
        // The customer's unpaidAmt is set on the server; the unpaid tab is expected to total
        // exactly this amount.
        post("/crm/client/update", "{\"id\":" + id + ",\"unpaidAmt\":80.25}");   // what the customer owes
        // openCell taps the grid cell with this icon and returns the start intent, so the extras
        // can be checked before the list is built.
        Intent intent = openCell(main, R.mipmap.v26_icon_main_business_customer, ClientSupplierActivity_N.class);
        assertEquals("customer", intent.getStringExtra("queryType"));
        ClientSupplierActivity_N list = open(ClientSupplierActivity_N.class, intent);
        waitFor("a customer row", () -> showsRows(list.getWindow().getDecorView()));
        assertEquals(str(R.string.client_manager), text(list, R.id.title_txt));

        ListView rows = list.findViewById(R.id.lv_data);
        rows.performItemClick(new android.view.View(list), 0, 0);
        Intent detail = waitForStart(list, ClientDetailsActivity.class);
        assertEquals("customer", detail.getStringExtra("type"));
        // The details screen gets the customer id as a long extra and the list type as a string.
        assertEquals(id, detail.getLongExtra("id", 0));

        click(list, R.id.button4);   // the unpaid tab totals the arrears the server holds
        waitFor("the arrears total", () -> "80.25".equals(text(list, R.id.tv_contal_money)));
    }

    /** Of two customers, one is disabled on its detail: the list's state filter "No" lists it alone, "Yes" the other. */
    @Test
    public void stateFilterListsDisabledAndEnabledCustomersApart() throws Exception {
        MainActivity2 main = loginToMain();
        seedCustomer("Acme Textiles");
        seedCustomer("Bolt Fabrics");
        ClientSupplierActivity_N list = open(ClientSupplierActivity_N.class, openCell(main, R.mipmap.v26_icon_main_business_customer, ClientSupplierActivity_N.class));
        ListView rows = list.findViewById(R.id.lv_data);
        // Header and footer views are subtracted so that only customer rows are counted.
        waitFor("both customers", () -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        rows.performItemClick(new View(list), 0, 0);
        ClientDetailsActivity detail = open(ClientDetailsActivity.class, waitForStart(list, ClientDetailsActivity.class));
        waitFor("the customer", () -> "Acme Textiles".equals(text(detail, R.id.companyName)));
        // Tapping the state control on the details screen disables the customer, confirmed by the
        // noes_ok toast.
        click(detail, R.id.tv_state);
        waitForToast(str(R.string.noes_ok));

        filterByState(list, str(R.string.noes));
        waitFor("the disabled customer alone", () -> listsOnly(rows, "Acme Textiles"));
        // The drawer keeps the earlier choice ticked, so "No" is tapped again to untick it before
        // "Yes" is ticked.
        filterByState(list, str(R.string.noes), str(R.string.yes));
        waitFor("the enabled customer alone", () -> listsOnly(rows, "Bolt Fabrics"));
    }

    /** With no classification at the server, the drawer's one "Default client" choice filters nothing out. */
    @Test
    public void defaultClassificationFilterKeepsTheCustomers() throws Exception {
        MainActivity2 main = loginToMain();
        seedCustomer("Acme Textiles");
        ClientSupplierActivity_N list = open(ClientSupplierActivity_N.class, openCell(main, R.mipmap.v26_icon_main_business_customer, ClientSupplierActivity_N.class));
        ListView rows = list.findViewById(R.id.lv_data);
        waitFor("the customer", () -> rows.getAdapter() != null && listsOnly(rows, "Acme Textiles"));
        // With no classifications held, the default_client choice must not narrow the list.
        filterByState(list, str(R.string.default_client));
        waitFor("the customer again", () -> listsOnly(rows, "Acme Textiles"));
    }

    @Test
    public void supplierCellShowsSupplierWording() {
        MainActivity2 main = loginToMain();
        Intent intent = openCell(main, R.mipmap.v26_icon_main_business_vendor, ClientSupplierActivity_N.class);
        ClientSupplierActivity_N list = open(ClientSupplierActivity_N.class, intent);
        assertEquals(str(R.string.supplier_manager), text(list, R.id.title_txt));
        // For suppliers, button3 reads pre_pay.
        assertEquals(str(R.string.pre_pay), text(list, R.id.button3));
    }

    /** True when the list shows one row, and it names the customer. */
    private static boolean listsOnly(ListView rows, String name) {
        // The first data row sits after the header views; withText gives null when no view in the
        // row shows the name.
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1
                && withText(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), name) != null;
    }

    /** Opens the list's filter drawer, taps the given choices (a tap ticks or unticks one) and confirms. */
    private static void filterByState(ClientSupplierActivity_N list, String... choices) {
        click(list, R.id.ll_select);
        // The drawer is found by type by walking the window's view tree.
        View drawer = find(list.getWindow().getDecorView(), v -> v instanceof SlideSelectView_N);
        // Each tap toggles one choice; a choice that is missing gives null and the click fails the
        // test.
        for (String choice : choices) withText(drawer, choice).performClick();
        drawer.findViewById(R.id.bt_confirm).performClick();
    }
}
