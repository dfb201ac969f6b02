package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: a new quick sales order cannot be submitted without a customer. */
@RunWith(RobolectricTestRunner.class)
public class J21QuickSalesTest extends OrdersTestBase {

    @Test
    public void submitWithoutClientIsRefused() {
        loginToMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickSalesDetailActivity3.class);
        intent.putExtra("isNewOrder", true);
        QuickSalesDetailActivity3 quick = open(QuickSalesDetailActivity3.class, intent);
        click(quick, R.id.tv_wait_quick_submit);
        waitForToastStarting(str(R.string.str_should_select_client));
    }
}
