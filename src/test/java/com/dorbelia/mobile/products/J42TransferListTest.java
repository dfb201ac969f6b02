package com.dorbelia.mobile.products;

import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.requisition.RequisitionActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J42: the transfer screen's list button shows the transfer orders the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J42TransferListTest extends ProductsTestBase {

    @Test
    public void listShowsTransfers() throws Exception {
        ownerSetting("biz", "{\"separateWareFlag\":true}");
        post("/order/transfer/create", "{\"orderNumber\":\"DB00001\",\"srcWHId\":1,\"destWHId\":2}");
        MainActivity2 main = loginToMain();
        RequisitionActivity transfer = open(RequisitionActivity.class,
                openCell(main, R.mipmap.v26_icon_main_business_transfer, RequisitionActivity.class));
        click(transfer, R.id.ll_bill_list);
        RequisitionListActivity list = open(RequisitionListActivity.class, waitForStart(transfer, RequisitionListActivity.class));
        waitFor("the transfer row", () -> {
            ListView rows = list.findViewById(R.id.lv_data);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() > 0;
        });
    }
}
