/*
 * Checks the transfer list reached through the transfer screen's list button. The test seeds a
 * second warehouse and one transfer from warehouse 1 to warehouse 2 with no lines. It asserts that
 * the first data row names the source as the seed's "Main warehouse" and the destination as "Back
 * store".
 */
package com.dorbelia.mobile.products;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.requisition.RequisitionActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J42: the transfer screen's list button shows the transfer orders the server holds, each row naming its two warehouses. */
@RunWith(RobolectricTestRunner.class)
public class J42TransferListTest extends ProductsTestBase {

    @Test
    public void listShowsTransfers() throws Exception {
        ownerSetting("biz", "{\"separateWareFlag\":true}");
        post("/prod/warehouse/create", "{\"id\":2,\"name\":\"Back store\"}");
        post("/order/transfer/create", "{\"orderNumber\":\"DB00001\",\"srcWHId\":1,\"destWHId\":2}");
        MainActivity2 main = loginToMain();
        RequisitionActivity transfer = open(RequisitionActivity.class,
                openCell(main, R.mipmap.v26_icon_main_business_transfer, RequisitionActivity.class));
        click(transfer, R.id.ll_bill_list);
        RequisitionListActivity list = open(RequisitionListActivity.class, waitForStart(transfer, RequisitionListActivity.class));
        // The ListView is looked up again on each poll because it may not exist yet when polling
        // starts.
        waitFor("the transfer row", () -> {
            ListView rows = list.findViewById(R.id.lv_data);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() > 0;
        });
        ListView rows = list.findViewById(R.id.lv_data);
        // A ListView with header views returns an adapter that counts them too, so the first data
        // row sits at position getHeaderViewsCount.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("Main warehouse", ((TextView) row.findViewById(R.id.tv_warehouse_out_name)).getText().toString());
        assertEquals("Back store", ((TextView) row.findViewById(R.id.tv_warehouse_enter_name)).getText().toString());
    }
}
