package com.dorbelia.mobile.process;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.process.activity.ProcessListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J46: the processing list, reached from the processing cart's list button, shows the orders the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J46ProcessListTest extends ProcessTestBase {

    @Test
    public void listShowsHeldOrders() throws Exception {
        enableProcessing();
        post("/order/process/create", processOrderJson("JG00001"));
        post("/order/process/create", processOrderJson("JG00002"));
        MainActivity2 main = loginToMain();
        ProcessActivity cart = open(ProcessActivity.class, openCell(main, R.mipmap.v26_icon_main_business_process, ProcessActivity.class));
        click(cart, R.id.ll_bill_list);
        ProcessListActivity list = open(ProcessListActivity.class, waitForStart(cart, ProcessListActivity.class));
        waitFor("two processing orders", list, () -> {
            android.widget.ListView rows = list.findViewById(R.id.lv_data);
            return rows.getAdapter() != null && rows.getAdapter().getCount() == 2;
        });
    }
}
