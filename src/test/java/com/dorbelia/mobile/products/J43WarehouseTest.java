/*
 * Tests of the warehouse list and its editor. In the first test, a new warehouse must refuse to
 * save without a name. Once named, it must reach the server with the logged-in user as its keeper.
 * In the second, a saved warehouse opened through its swipe menu must show its name and keeper.
 * The third deletes two rows one after another through the swipe menu and its confirm dialog, to
 * show the second delete hits the row it was asked for. deleteRow finds a row by name, opens its
 * menu and confirms.
 */
package com.dorbelia.mobile.products;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.warehouse.EditWarehouseActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListActivity;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J43: a new warehouse is kept by the current user by default, needs a name, and is created on the server; a saved one opens with its keepers. */
@RunWith(RobolectricTestRunner.class)
public class J43WarehouseTest extends ProductsTestBase {

    @Test
    public void newWarehouseNeedsANameAndIsSaved() throws Exception {
        loginToMain();
        // A null intent builds the screen without extras.
        WarehouseListActivity warehouses = open(WarehouseListActivity.class, null);
        click(warehouses, R.id.ll_submit);
        Intent toEdit = waitForStart(warehouses, EditWarehouseActivity.class);
        EditWarehouseActivity edit = open(EditWarehouseActivity.class, toEdit);
        // The keeper defaults to the logged-in user (the name before "(" of userDetailName).
        assertEquals("Demo Admin", ((TextView) edit.findViewById(R.id.tv_warehouse_keeper)).getText().toString());

        // The name is still empty, so this tap must only show the edit_warehouse_name toast and
        // store nothing.
        click(edit, R.id.ll_submit);
        waitForToast(edit.getString(R.string.edit_warehouse_name));
        assertFalse(serverHolds("prod/warehouse", "North store"));

        ((TextView) edit.findViewById(R.id.tv_warehouse_name)).setText("North store");
        Thread.sleep(300); // the click guard lets a repeated tap through after 200 ms
        click(edit, R.id.ll_submit);
        waitFor("the warehouse on the server", () -> serverHolds("prod/warehouse", "North store"));
        // Each stored warehouse is scanned and the flag ORed, so the order of stored objects does
        // not matter.
        boolean keptByUser = false;
        for (String json : StubServer.stored("prod/warehouse")) {
            // Spaces are stripped so the keeper check does not depend on how the server formats
            // the JSON; the user id list must be exactly [1].
            keptByUser |= json.contains("North store") && json.replace(" ", "").contains("\"sysUserIdList\":[1]");
        }
        assertTrue(keptByUser);
    }

    @Test
    public void savedWarehouseOpensWithItsKeeper() throws Exception {
        loginToMain();
        WarehouseListActivity warehouses = open(WarehouseListActivity.class, null);
        ListView rows = warehouses.findViewById(R.id.lv_data);
        // Only the seed's warehouse exists, so exactly one row is expected.
        waitFor("the seed's warehouse", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        SwipeMenuLayout row = (SwipeMenuLayout) rows.getAdapter().getView(0, null, rows);
        row.smoothOpenMenu();   // the swipe
        // The swipe menu's first child is edit; deleteRow uses the second for delete.
        row.getMenuView().getChildAt(0).performClick();   // "edit"
        EditWarehouseActivity edit = open(EditWarehouseActivity.class, waitForStart(warehouses, EditWarehouseActivity.class));
        waitFor("the saved warehouse", () -> "Main warehouse".equals(((TextView) edit.findViewById(R.id.tv_warehouse_name)).getText().toString()));
        assertEquals("Demo Admin", ((TextView) edit.findViewById(R.id.tv_warehouse_keeper)).getText().toString());
    }

    @Test
    public void secondDeleteRemovesTheRowItWasAskedFor() throws Exception {
        // Two extra warehouses give three rows, so deleting one still leaves a choice for the
        // second delete.
        post("/prod/warehouse/create", "{\"id\":2,\"name\":\"Back store\",\"available\":true}");
        post("/prod/warehouse/create", "{\"id\":3,\"name\":\"Side store\",\"available\":true}");
        loginToMain();
        WarehouseListActivity warehouses = open(WarehouseListActivity.class, null);
        ListView rows = warehouses.findViewById(R.id.lv_data);
        waitFor("three warehouses", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        deleteRow(rows, "Side store");
        // Both the server and the adapter must have dropped the row before the next delete picks
        // its position.
        waitFor("Side store gone", () -> !serverHolds("prod/warehouse", "Side store") && rows.getAdapter().getCount() == 2);
        // Extra looper time lets the list's refresh finish, so positions read by the next
        // deleteRow match the current rows.
        settle();
        deleteRow(rows, "Back store");   // the delete dialog is reused for another row
        waitFor("Back store gone", () -> !serverHolds("prod/warehouse", "Back store"));
        assertTrue(serverHolds("prod/warehouse", "Main warehouse"));
    }

    /**
     * The linear search has no bound, so the name must be present in the adapter.
     */
    private static void deleteRow(ListView rows, String name) {
        int pos = 0;
        while (!name.equals(((WarehouseListVO) rows.getAdapter().getItem(pos)).getName())) pos++;
        SwipeMenuLayout row = (SwipeMenuLayout) rows.getAdapter().getView(pos, null, rows);
        row.smoothOpenMenu();
        row.getMenuView().getChildAt(1).performClick();   // "delete"
        // getLatestDialog may be null until the dialog is created, hence the null check.
        waitFor("the delete dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }
}
