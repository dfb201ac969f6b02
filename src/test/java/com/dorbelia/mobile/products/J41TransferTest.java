package com.dorbelia.mobile.products;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.requisition.RequisitionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: a transfer cannot take products before its source warehouse is chosen. */
@RunWith(RobolectricTestRunner.class)
public class J41TransferTest extends ProductsTestBase {

    @Test
    public void transferAsksForTheSourceWarehouseFirst() {
        loginToMain();
        RequisitionActivity transfer = open(RequisitionActivity.class, null);
        waitFor("the transfer form", () -> transfer.findViewById(R.id.tv_commit) != null);

        click(transfer, R.id.tv_commit);
        waitForToast(transfer.getString(R.string.select_warehouse_out));
    }
}
