package com.dorbelia.mobile.clients;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.fee.FeeActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.sys.PayWayVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: recording an expense (the form a fee voucher's "save and create" opens) stores it and shows its voucher. */
@RunWith(RobolectricTestRunner.class)
public class J28RecordFeeTest extends ClientsTestBase {

    private FeeActivity openExpenseForm() throws Exception {
        loginToMain();
        post("/sys/cashFlow/category/save", "{\"name\":\"Rent\",\"cashFlowType\":\"expensePayment\"}");
        FeeActivity form = open(FeeActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeeActivity.class));
        waitFor("the expense number", () -> "ZC00001".equals(text(form, R.id.tv_fee_num)));
        waitFor("the first category", () -> "Rent".equals(text(form, R.id.type_name)));
        return form;
    }

    @Test
    public void expenseIsSavedAndShown() throws Exception {
        FeeActivity form = openExpenseForm();
        click(form, R.id.rl_fee_type);
        Intent payWays = waitForStart(form, PayWayListActivity.class);
        // the user taps the "Cash" account in the pay-way list, which returns it
        PayWayVO cash = new PayWayVO();
        cash.setId(1L);
        cash.setAccount("Cash");
        Intent picked = new Intent();
        picked.putExtra("payWayVo", cash);
        shadowOf(form).receiveResult(payWays, Activity.RESULT_OK, picked);
        assertEquals("Cash", text(form, R.id.tv_fee_type));

        type(form, R.id.et_amt, "12.50");
        click(form, R.id.tv_submit);
        waitForToast(str(R.string.save_ok));
        assertTrue(serverHolds("sys/cashFlow", "\"orderNumber\":\"ZC00001\""));
        assertTrue(serverHolds("sys/cashFlow", "\"categoryName\":\"Rent\""));
        Intent voucher = waitForStart(form, FeelistDetailActivity.class);
        assertEquals("expensePayment", voucher.getStringExtra("cashFlowType"));
    }

    @Test
    public void zeroAmountIsRefused() throws Exception {
        FeeActivity form = openExpenseForm();
        click(form, R.id.tv_submit);
        waitForToast(str(R.string.edit_jine));
        assertFalse(serverHolds("sys/cashFlow", "ZC00001"));
    }
}
