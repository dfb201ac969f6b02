package com.dorbelia.mobile.orders;

import android.app.Activity;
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
import static org.robolectric.Shadows.shadowOf;

/** J16: the yards picker opened for a purchase line (as the line editor opens it) returns the line as one roll. */
@RunWith(RobolectricTestRunner.class)
public class J16PickYardsTest extends OrdersTestBase {

    @Test
    public void confirmingKeepsTheLineQtyAsOneRoll() {
        loginToMain();
        OrderDetailVO line = new OrderDetailVO();
        line.setLocalUseQty(new BigDecimal("12.5"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSelectUnYardsActivity.class);
        intent.putExtra("orderProductDetail", line);
        intent.putExtra("orderType", "purchase");
        intent.putExtra("orderProductFlag", new OrderProductFlags());
        OrderSelectUnYardsActivity yards = open(OrderSelectUnYardsActivity.class, intent);
        click(yards, R.id.ll_submit);
        assertEquals(Activity.RESULT_OK, shadowOf(yards).getResultCode());
        OrderDetailVO back = (OrderDetailVO) shadowOf(yards).getResultIntent().getSerializableExtra("orderProductDetail");
        assertEquals(1, back.getDetailYards().size());
        assertEquals(0, new BigDecimal("12.5").compareTo(back.getLocalUseQty()));
    }
}
