package com.dorbelia.mobile.process;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.process.reconsitution.ProcessDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J45: a processing order opens from the list and shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J45ProcessDetailTest extends ProcessTestBase {

    @Test
    public void rowOpensTheHeldOrder() throws Exception {
        enableProcessing();
        post("/order/process/create", processOrderJson("JG00007"));
        MainActivity2 main = loginToMain();
        ProcessActivity cart = open(ProcessActivity.class, openCell(main, R.mipmap.v26_icon_main_business_process, ProcessActivity.class));
        click(cart, R.id.ll_bill_list);
        ProcessListActivity list = open(ProcessListActivity.class, waitForStart(cart, ProcessListActivity.class));
        waitFor("a processing order row", list, () -> showsRows(list.findViewById(R.id.lv_data)));
        clickRow(list.findViewById(R.id.lv_data), 0);
        Intent toDetail = waitForStart(list, ProcessDetailActivity2.class);
        ProcessDetailActivity2 detail = open(ProcessDetailActivity2.class, toDetail);
        waitFor("order number JG00007", detail, () -> showsText(detail.getWindow().getDecorView(), "JG00007"));
    }
}
