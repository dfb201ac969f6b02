package com.dorbelia.mobile.reports;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;
import com.dorbelia.mobile.activity.data.SupplierAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** J52: customer and supplier statements open from the Data tab and load /report/account/statement/pageList. */
@RunWith(RobolectricTestRunner.class)
public class J52StatementTest extends ReportsTestBase {

    @Test
    public void customerStatementListsTheServersDays() throws Exception {
        post("/report/account/statement/create", "{\"date\":\"2026-12-01\",\"orderVOs\":[]}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.clientaccount_pic, ClientAccountActivity.class);
        ClientAccountActivity report = open(ClientAccountActivity.class, intent);
        waitFor("the statement's day group", () -> rows(report) > 0);
    }

    @Test
    public void supplierStatementOpensFromTheDataTab() {
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.supplieraccount_pic, SupplierAccountActivity.class);
        SupplierAccountActivity report = open(SupplierAccountActivity.class, intent);
        settle();
        assertFalse(report.isFinishing());
    }
}
