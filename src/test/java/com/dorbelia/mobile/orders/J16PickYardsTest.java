package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.order.OrderSelectUnYardsActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the yards picker opens on a purchase line. */
@RunWith(RobolectricTestRunner.class)
public class J16PickYardsTest extends OrdersTestBase {

    @Test
    public void opensOnTheLine() {
        loginToMain();
        OrderDetailVO line = new OrderDetailVO();
        line.setLocalUseQty(new BigDecimal("12.5"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSelectUnYardsActivity.class);
        intent.putExtra("orderType", "purchase");
        intent.putExtra("orderProductDetail", line);
        intent.putExtra("orderProductFlag", new OrderProductFlags());
        OrderSelectUnYardsActivity yards = open(OrderSelectUnYardsActivity.class, intent);
        assertTrue(!yards.isFinishing());
    }
}
