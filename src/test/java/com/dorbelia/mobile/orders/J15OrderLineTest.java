package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.cache2.AppDataCache;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the line editor opens on a product of a new sales order. */
@RunWith(RobolectricTestRunner.class)
public class J15OrderLineTest extends OrdersTestBase {

    @Test
    public void opensOnTheLine() {
        loginToMain();
        OrderVO order = new OrderVO();
        order.setDetails(new ArrayList<>());
        AppDataCache.getInstance().setOrder(order);
        OrderDetailVO line = new OrderDetailVO();
        ProdVO product = new ProdVO();
        product.setName("Cotton");
        line.setProduct(product);
        line.setLocalUseQty(BigDecimal.ONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSalesPurchaseOrderProductActivity.class);
        intent.putExtra("orderType", "sales");
        intent.putExtra("orderProductFlags", new OrderProductFlags());
        intent.putExtra("product", line);
        NewSalesPurchaseOrderProductActivity editor = open(NewSalesPurchaseOrderProductActivity.class, intent);
        assertTrue(!editor.isFinishing());
    }
}
