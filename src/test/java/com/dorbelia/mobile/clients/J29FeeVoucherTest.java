/*
 * Robolectric tests for the fee voucher screen. storeExpense logs in and posts a category and an
 * expense of a given amount. openVoucher starts FeelistDetailActivity with the same extras that
 * the fund-flow report's expense row sets, so the voucher loads the expense by id. The first test
 * checks the voucher's fields and that its print control opens the fee list, whose row reopens the
 * voucher by id; the second checks the amount display under a German locale.
 */
package com.dorbelia.mobile.clients;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.fee.FeeListActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** J29: a fee voucher opened from a fund-flow report row shows the stored expense; its list button opens the fee list. */
@RunWith(RobolectricTestRunner.class)
public class J29FeeVoucherTest extends ClientsTestBase {

    @Test
    public void voucherShowsFeeAndOpensList() throws Exception {
        long id = storeExpense("88.0");
        FeelistDetailActivity voucher = openVoucher(id);
        // The expensePayment type chosen in openVoucher gives the voucher the fee_expense title.
        assertEquals(str(R.string.fee_expense), text(voucher, R.id.title_txt));
        waitFor("the stored expense", () -> "ZC00042".equals(text(voucher, R.id.tv_fee_num)));
        // The date is shown without the time of day stored in orderDate.
        assertEquals("2026-12-01", text(voucher, R.id.tv_fee_data));
        assertEquals("Cash", text(voucher, R.id.tv_fee_type));

        // The ll_print control is the one that opens the fee list here.
        click(voucher, R.id.ll_print);
        FeeListActivity list = open(FeeListActivity.class, waitForStart(voucher, FeeListActivity.class));
        // the owner may view fees: a row of the list opens its voucher
        waitFor("a fee row", () -> showsRows(list.getWindow().getDecorView()));
        ((ListView) list.findViewById(R.id.lv_data)).performItemClick(new View(list), 0, 0);
        // The list passes the id as a long cashFlowId extra, unlike openVoucher's string orderId;
        // a missing extra gives 0 and fails.
        assertEquals(id, waitForStart(list, FeelistDetailActivity.class).getLongExtra("cashFlowId", 0));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void voucherOfAFractionalAmountOpensUnderACommaLocale() throws Exception {
        FeelistDetailActivity voucher = openVoucher(storeExpense("88.5"));
        waitFor("the stored expense", () -> "ZC00042".equals(text(voucher, R.id.tv_fee_num)));
        // The stored 88.5 is shown with two decimals and a dot, 88.50, even under the comma
        // locale.
        assertEquals("88.50", text(voucher, R.id.et_amt));
    }

    /** Logs in and stores a "Rent" expense of the given amount; returns its id. */
    private long storeExpense(String amt) throws Exception {
        loginToMain();
        long category = createdId(post("/sys/cashFlow/category/save", "{\"name\":\"Rent\",\"cashFlowType\":\"expensePayment\"}"));
        // amt is spliced in unquoted, so it must be a valid JSON number string; this expense names
        // its pay way by text, not by payWayId.
        return createdId(post("/sys/cashFlow/create", "{\"cashFlowType\":\"expensePayment\",\"orderNumber\":\"ZC00042\",\"categoryId\":" + category + ","
                + "\"amt\":" + amt + ",\"categoryName\":\"Rent\",\"payWay\":\"Cash\",\"orderDate\":\"2026-12-01 09:00:00\",\"remark\":\"December\",\"printCount\":0}"));
    }

    /** Opens the voucher as FundFlowDetailsListReportActivity's expense row does. */
    private FeelistDetailActivity openVoucher(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeelistDetailActivity.class);
        intent.putExtra("cashFlowType", "expensePayment");
        // The id travels as a string under orderId.
        intent.putExtra("orderId", String.valueOf(id));
        return open(FeelistDetailActivity.class, intent);
    }
}
