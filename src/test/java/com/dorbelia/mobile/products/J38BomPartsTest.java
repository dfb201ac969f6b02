package com.dorbelia.mobile.products;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.process.activity.ProcessProductCombinationActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J38: the sub-product screen of a combined order line opens for the line and hands it back to the cart on back. */
@RunWith(RobolectricTestRunner.class)
public class J38BomPartsTest extends ProductsTestBase {

    @Test
    public void partsGoBackToTheOrderLineOnBack() {
        loginToMain();
        // What the cart's selectDetail sets before it starts the screen.
        OrderProductFlags flags = new OrderProductFlags();
        flags.setOrderType("sales");
        flags.setNewOrder(true);
        List<OrderDetailVO> parts = new ArrayList<>();
        OrderDetailVO line = new OrderDetailVO();
        line.setOrderProductFlags(flags);
        line.setOrderType("sales");
        line.setLocalUseQty(new BigDecimal("2"));
        line.setDecompdDetail(parts);

        Intent intent = ProcessProductCombinationActivity2.createIntent(app(), line);
        ProcessProductCombinationActivity2 screen = open(ProcessProductCombinationActivity2.class, intent);
        screen.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        OrderDetailVO back = TransDataStore.getInstance(false).getData(OrderDetailVO.class);
        assertNotNull(back);
        assertNotNull(back.getDecompdDetail());
        assertEquals(0, back.getDecompdDetail().size());
        assertEquals(new BigDecimal("2"), back.getLocalUseQty());
    }
}
