/*
 * Each test seeds processing orders on the server, opens ProcessListActivity and polls its lv_data
 * list until the adapter holds the expected number of rows. The first test reaches the list
 * through the main screen's business-process cell and the cart's list button. The other two log in
 * and start the list directly with an orderType of "process". The search test then narrows the
 * rows to one. The paging test seeds one order more than a page, so the second page has exactly
 * one row.
 */
package com.dorbelia.mobile.process;

import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J46: the processing list, reached from the processing cart's list button, shows the orders the server holds;
 * its search keeps the matching order; a full page (30) loads the next one when the user drags past its end. */
@RunWith(RobolectricTestRunner.class)
public class J46ProcessListTest extends ProcessTestBase {

    @Test
    public void listShowsHeldOrders() throws Exception {
        enableProcessing();
        post("/order/process/create", processOrderJson("JG00001"));
        post("/order/process/create", processOrderJson("JG00002"));
        MainActivity2 main = loginToMain();
        // openCell finds the main screen's cell by its icon resource and returns what open needs
        // to start the processing cart.
        ProcessActivity cart = open(ProcessActivity.class, openCell(main, R.mipmap.v26_icon_main_business_process, ProcessActivity.class));
        click(cart, R.id.ll_bill_list);
        ProcessListActivity list = open(ProcessListActivity.class, waitForStart(cart, ProcessListActivity.class));
        // The adapter can still be null before the server's answer is bound, so the null check has
        // to run before getCount.
        waitFor("two processing orders", list, () -> {
            android.widget.ListView rows = list.findViewById(R.id.lv_data);
            return rows.getAdapter() != null && rows.getAdapter().getCount() == 2;
        });
    }

    @Test
    public void searchKeepsTheMatchingOrder() throws Exception {
        enableProcessing();
        post("/order/process/create", processOrderJson("JG00001"));
        post("/order/process/create", processOrderJson("JG00002"));
        login();
        ProcessListActivity list = open(ProcessListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProcessListActivity.class).putExtra("orderType", "process"));
        ListView rows = list.findViewById(R.id.lv_data);
        // rows is looked up once, and the lambda rereads its adapter on every poll.
        waitFor("two processing orders", list, () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        search(list, "JG00002");
        // The adapter is known to be non-null here because the previous wait already saw two rows.
        waitFor("only JG00002", list, () -> rows.getAdapter().getCount() == 1 && showsText(rows, "JG00002"));
    }

    @Test
    public void pullingPastAFullPageLoadsTheNext() throws Exception {
        enableProcessing();
        // The format pads i to five digits, giving JG00001 to JG00031: 31 orders, one more than a
        // 30-row page.
        for (int i = 1; i <= 31; i++) post("/order/process/create", processOrderJson(String.format("JG%05d", i)));
        login();
        // as the processing detail's list button starts it
        ProcessListActivity list = open(ProcessListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProcessListActivity.class).putExtra("orderType", "process"));
        ListView rows = list.findViewById(R.id.lv_data);
        // The wait is for 30, not 31, so it also shows that only the first page was loaded before
        // the drag.
        waitFor("a full first page", list, () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 30);
        // The drag is given both the list and its srv_list_container, so the pull gesture reaches
        // the container that wraps the list.
        Views.dragUpPastEnd(rows, list.findViewById(R.id.srv_list_container));
        waitFor("the second page", list, () -> rows.getAdapter().getCount() == 31);
    }
}
