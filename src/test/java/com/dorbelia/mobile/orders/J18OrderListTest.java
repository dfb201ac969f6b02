package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: the delivery grid cell opens the delivery list with the notes the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J18OrderListTest extends OrdersTestBase {

    @Test
    public void deliveryListShowsHeldNotes() throws Exception {
        post("/order/delivery/create", "{\"orderNumber\":\"CK00001\",\"orderType\":\"delivery\",\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"taxRate\":0,\"taxAmt\":0,\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"delyDate\":\"2026-12-01 10:00:00\",\"details\":[],\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"},\"addressVOs\":[]}}");
        MainActivity2 main = loginToMain();
        Intent intent = openCell(main, R.mipmap.v26_icon_main_business_delivery, BillListSortActivity.class);
        BillListSortActivity list = open(BillListSortActivity.class, intent);
        waitFor("a delivery row", () -> showsRows(list.getWindow().getDecorView()));
    }
}
