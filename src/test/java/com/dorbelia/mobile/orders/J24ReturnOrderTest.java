package com.dorbelia.mobile.orders;

import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.refund.NewReturnsOrderProductActivity;
import com.dorbelia.mobile.activity.refund.ReturnBillActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: the returns grid cell opens the return cart; saving needs a client, and with one and a line the sales return is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class J24ReturnOrderTest extends OrdersTestBase {

    @Test
    public void saveWithoutClientAsksForOne() throws Exception {
        ReturnBillActivity screen = openReturns();
        waitFor("the cart", () -> screen.findViewById(R.id.tv_commit) != null);
        click(screen, R.id.tv_commit);
        waitForToastStarting(str(R.string.select_priority));
    }

    @Test
    public void saveWithClientAndLineStoresTheSalesReturnAndListsIt() throws Exception {
        ReturnBillActivity cart = openReturns();
        String prodId = J13SalesOrderTest.orderThroughCart(this, cart, "customer", NewReturnsOrderProductActivity.class, SalesReturnBillDetailActivity.class, "XT00001");
        waitFor("the stored return", () -> serverHolds("order/refund/sales", "\"orderNumber\":\"XT00001\""));
        J13SalesOrderTest.assertHoldsLine(StubServer.stored("order/refund/sales").get(0), prodId);

        click(cart, R.id.ll_bill_list);
        BillListSortActivity list = open(BillListSortActivity.class, waitForStart(cart, BillListSortActivity.class));
        waitFor("a row in the returns list", () -> J18OrderListTest.rows(list.getWindow().getDecorView()) != null);
        ListView rows = J18OrderListTest.rows(list.getWindow().getDecorView());
        assertEquals("XT00001", ((OrderListVO) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getOrderNumber());
    }

    private ReturnBillActivity openReturns() throws Exception {
        // Returns are a company feature switched on in the company settings (CompanyPropertySettingActivity).
        post("/direct/sys/user/token/get", "{\"username\":\"demo\",\"password\":\"demo123\"}");
        post("/crm/owner/settings/biz/update", "{\"id\":1,\"orderCancelFlag\":true}");
        MainActivity2 main = loginToMain();
        return open(ReturnBillActivity.class, openCell(main, R.mipmap.v26_icon_main_business_refund, ReturnBillActivity.class));
    }
}
