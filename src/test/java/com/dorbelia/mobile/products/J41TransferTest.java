package com.dorbelia.mobile.products;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.requisition.RequisitionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: with separate warehouses on, the "transfer" cell opens a transfer, which needs its source warehouse first. */
@RunWith(RobolectricTestRunner.class)
public class J41TransferTest extends ProductsTestBase {

    @Test
    public void transferAsksForTheSourceWarehouseFirst() throws Exception {
        ownerSetting("biz", "{\"separateWareFlag\":true}");
        MainActivity2 main = loginToMain();
        RequisitionActivity transfer = open(RequisitionActivity.class,
                openCell(main, R.mipmap.v26_icon_main_business_transfer, RequisitionActivity.class));
        waitFor("the transfer form", () -> transfer.findViewById(R.id.tv_commit) != null);

        click(transfer, R.id.tv_commit);
        waitForToast(transfer.getString(R.string.select_warehouse_out));
    }
}
