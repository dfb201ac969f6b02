package com.dorbelia.mobile.products;

import android.content.Intent;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.warehouse.EditWarehouseActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** J43: a new warehouse needs a name and a keeper; then it is created on the server. */
@RunWith(RobolectricTestRunner.class)
public class J43WarehouseTest extends ProductsTestBase {

    @Test
    public void newWarehouseChecksNameAndKeeperAndIsSaved() throws Exception {
        loginToMain();
        WarehouseListActivity warehouses = open(WarehouseListActivity.class, null);
        click(warehouses, R.id.ll_submit);
        Intent toEdit = waitForStart(warehouses, EditWarehouseActivity.class);
        EditWarehouseActivity edit = open(EditWarehouseActivity.class, toEdit);

        click(edit, R.id.ll_submit);
        waitForToast(edit.getString(R.string.edit_warehouse_name));

        ((TextView) edit.findViewById(R.id.tv_warehouse_name)).setText("North store");
        Thread.sleep(300);
        click(edit, R.id.ll_submit);
        waitForToast(edit.getString(R.string.warehouse_select_keeper));

        // The keeper picker answers the way SelectWarehouseKeeperActivity does (request code 0).
        Intent keeper = new Intent()
                .putExtra("warehouseKeeper", "demo,")
                .putIntegerArrayListExtra("warehouseKeeperIdList", new ArrayList<>(Arrays.asList(1)));
        click(edit, R.id.rl_warehouse_keeper);
        Intent toKeeper = waitForStart(edit, com.dorbelia.mobile.activity.warehouse.SelectWarehouseKeeperActivity.class);
        shadowOf(edit).receiveResult(toKeeper, 0, keeper);
        Thread.sleep(300);
        click(edit, R.id.ll_submit);
        waitFor("the warehouse on the server", () -> serverHolds("prod/warehouse", "North store"));
    }
}
