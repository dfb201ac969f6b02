package com.dorbelia.mobile.products;

import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J42: the transfer list shows the transfer orders the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J42TransferListTest extends ProductsTestBase {

    @Test
    public void listShowsTransfers() throws Exception {
        post("/order/transfer/create", "{\"orderNumber\":\"DB00001\",\"srcWHId\":1,\"destWHId\":2}");
        loginToMain();
        RequisitionListActivity list = open(RequisitionListActivity.class, null);
        waitFor("the transfer row", () -> {
            ListView rows = list.findViewById(R.id.lv_data);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() > 0;
        });
    }
}
