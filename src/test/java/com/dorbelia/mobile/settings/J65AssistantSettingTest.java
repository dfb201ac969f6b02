/*
 * Drives the company assistant tab's settings screens end to end under Robolectric, each test
 * seeding server data with post, opening screens from the Me tab and checking both the UI and what
 * the server stores afterwards. assistantList, rowNamed and tapRow find an assistant row by its
 * CompanyIndustryBean name and start its screen. balanceShown and firstRecycler read views the
 * tests then check. Screens started by the app are opened with open on the Intent that
 * waitForStart returns, and results are handed back by hand with receiveResult.
 */
package com.dorbelia.mobile.settings;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyPropertySettingActivity;
import com.dorbelia.mobile.activity.me.CustomDigitsActivity;
import com.dorbelia.mobile.activity.me.IntellijRecordSettingActivity2;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.activity.me.prefersetting.PreferenceSettingActivity;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.fragment.me.company.CompanyAssistantFragment;
import com.dorbelia.mobile.view.TitleNormalSelectView;
import com.dorbelia.mobile.view.dialog.AmountDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J65: company → assistant tab: a payment account is added, the smart-entry price and an order preference are saved. */
@RunWith(RobolectricTestRunner.class)
public class J65AssistantSettingTest extends SettingsTestBase {

    /** The assistant tab's list (the print tab's list has the same id). */
    private static ListView assistantList(CompanyInfoActivity company) {
        // Searching the activity by id could find the print tab's list, which shares the id, so
        // only a CompanyAssistantFragment whose view exists is used.
        for (Fragment fragment : company.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompanyAssistantFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.lv_all_print_setting);
            }
        }
        // Null until the fragment's view exists, so callers have to cope with no list yet.
        return null;
    }

    /**
     * Answers the adapter position whose CompanyIndustryBean name equals name, or -1 when the list
     * is null or has no such row, so it can serve as a polling condition.
     */
    private static int rowNamed(ListView list, String name) {
        for (int i = 0; list != null && i < rows(list); i++) {
            if (name.equals(((CompanyIndustryBean) list.getAdapter().getItem(i)).getCompanyIndustryName())) return i;
        }
        return -1;
    }

    /** Taps the assistant tab's row of the given name; returns the screen it starts. */
    private static Intent tapRow(CompanyInfoActivity company, String name, Class<?> cls) {
        // Rows arrive after the screen opens, so the row is awaited before the list and position
        // are read again.
        waitFor("the assistant row " + name, () -> rowNamed(assistantList(company), name) >= 0);
        ListView list = assistantList(company);
        int row = rowNamed(list, name);
        // Position and id are both the row index, and no view is passed.
        list.performItemClick(null, row, row);
        return waitForStart(company, cls);
    }

    /** The balance a payment account's row shows. */
    private static String balanceShown(PayWayListActivity accounts, int row) {
        ListView list = listWithRows(accounts.getWindow().getDecorView());
        // An empty string rather than an exception lets a waitFor condition such as
        // endsWith("50.00") just stay false until the row exists.
        if (list == null || rows(list) <= row) return "";
        // The adapter from getAdapter counts header views, so the data row is shifted by the
        // header count before its view is built.
        View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return String.valueOf(((TextView) view.findViewById(R.id.tv_list_accountBalance)).getText());
    }

    @Test
    public void paymentAccountIsAdded() throws Exception {
        // a receipt of 30 on a sales order into the cash account
        post("/payment/alone/save", "{\"paymentProxyVOList\":[{\"payWayId\":1,\"orderType\":\"sales\",\"payAmt\":30}]}");
        // and a receipt of 20 over two sales orders (each line carries the receipt's whole)
        post("/payment/orderPaymentAmt/save", "{\"paymentProxyVOList\":[{\"payWayId\":1,\"orderType\":\"sales\",\"orderId\":1,\"amt\":12,\"payAmt\":20},"
                + "{\"payWayId\":1,\"orderType\":\"sales\",\"orderId\":2,\"amt\":8,\"payAmt\":20}]}");
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        Intent row = tapRow(company, "payAccount", PayWayListActivity.class);
        assertTrue(row.hasExtra("CompanyAssistant"));
        PayWayListActivity accounts = open(PayWayListActivity.class, row);
        // 50.00 is 30 + 20: the two lines of the second receipt each carry payAmt 20 but must
        // count once, since counting both would show 70.00.
        waitFor("the cash account's balance", () -> balanceShown(accounts, 0).endsWith("50.00"));
        assertTrue(String.valueOf(((TextView) accounts.findViewById(R.id.tv_totalAmt)).getText()).endsWith("50.00"));

        click(accounts, R.id.ll_submit);
        // The add button is expected to show an AmountDialog, taken as the latest dialog
        // Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AmountDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_info)).setText("Demo Bank 6222");
        ((EditText) dialog.findViewById(R.id.edit_amt)).setText("150");
        dialog.findViewById(R.id.positiveButton).performClick();
        // The new account is checked on the server before its row, because the list shows it only
        // after the save returns.
        waitFor("the new account on the server", () -> serverHolds("sys/payWay", "\"account\":\"Demo Bank 6222\""));
        assertTrue(serverHolds("sys/payWay", "\"initBalance\":150"));
        // Row 1 is the new account after the cash account at row 0, and its initial balance of 150
        // shows as 150.00.
        waitFor("the new account's balance", () -> balanceShown(accounts, 1).endsWith("150.00"));

        // the search icon opens the list's search; "Bank" leaves the new account alone in the list
        click(accounts, R.id.ll_print);
        // The search is a popup, so it is fetched from the application's latest popup window
        // rather than from the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing() && popup.getContentView() instanceof TitleNormalSelectView);
        ((TitleNormalSelectView) popup.getContentView()).searchEdit.setText("Bank");
        popup.getContentView().findViewById(R.id.tv_search).performClick();
        // Of the cash account and "Demo Bank 6222", only the second matches "Bank", so exactly one
        // row must remain.
        waitFor("the bank account alone", () -> rows(listWithRows(accounts.getWindow().getDecorView())) == 1);
        assertEquals("Demo Bank 6222", ((PayWayVO) listWithRows(accounts.getWindow().getDecorView()).getItemAtPosition(0)).getAccount());
    }

    @Test
    public void smartEntrySettingsAreSaved() throws Exception {
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        IntellijRecordSettingActivity2 settings = open(IntellijRecordSettingActivity2.class,
                tapRow(company, "intelligentRecord", IntellijRecordSettingActivity2.class));
        // the sales page: record the price of the client's last order
        click(settings, R.id.iv_follow_order_price);
        click(settings, R.id.ll_submit);
        waitForToast(str(R.string.save_ok));
        // Finishing after the save toast shows that the screen closes itself once the save
        // succeeds.
        assertTrue(settings.isFinishing());
        // The saved choice is read back from the server with its own request rather than from the
        // screen.
        assertTrue(post("/crm/owner/get", "{}").contains("\"intelligentRecordSales\":\"flowOrderPrice\""));
    }

    @Test
    public void orderPreferenceIsSaved() throws Exception {
        // This test logs in itself and opens the company screen through clickUntilStarts instead
        // of openFromMe.
        MainActivity2 main = loginToMain();
        // the company's preferences (switches off, lists newest first)
        post("/crm/owner/settings/preferenceCfg/update", "{\"ownerPreferencesOrderVO\":{\"clientSkuFlag\":false,\"dealRecordFlag\":false,"
                + "\"showAdvanceFlag\":false,\"showSumDebtFlag\":false,\"autoUseAdvanceFlag\":false,\"priceSynEmptyOrderFlag\":false},"
                + "\"ownerPreferencesProdVO\":{\"customListWidthFlag\":false,\"listOrderWay\":\"listNewOrder\"},"
                + "\"ownerPreferencesClientVO\":{\"customBeginDateFlag\":false},"
                + "\"ownerPreferencesInventoryVO\":{\"showAllWarehouseInvFlag\":false,\"customListWidthFlag\":false,\"listInvWay\":\"listNewOrder\"}}");
        click(main, R.id.id_tab_user);
        CompanyInfoActivity company = open(CompanyInfoActivity.class, clickUntilStarts(main, R.id.rl_company, CompanyInfoActivity.class));
        PreferenceSettingActivity preferences = open(PreferenceSettingActivity.class,
                tapRow(company, "preferenceSetting", PreferenceSettingActivity.class));

        // the order tab's first row: the client's own product numbers
        RecyclerView rows = firstRecycler(preferences.getWindow().getDecorView());
        // Rows are created after the preferences load, so the first child is awaited before it is
        // tapped.
        waitFor("the order preferences", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        click(preferences, R.id.ll_submit);
        waitFor("the screen to close", preferences::isFinishing);
        // Every flag was posted false, so a true clientSkuFlag can only come from the tap on the
        // first row.
        assertTrue(post("/crm/owner/get", "{}").contains("\"clientSkuFlag\":true"));
    }

    @Test
    public void customDigitsAreShownAndSaved() throws Exception {
        CompanyPropertySettingActivity business = openBusinessSettings();
        RecyclerView grid = business.findViewById(R.id.rv_container);
        // The grid's children are bound asynchronously, and the loop below only sees rows that
        // already exist.
        waitFor("the custom digits entry", () -> grid.getChildCount() > 0);
        // Every row whose label matches is clicked, since the loop does not stop at the first
        // match.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (str(R.string.company_setting_biz_custom_digit).equals(((TextView) grid.getChildAt(i)
                    .findViewById(R.id.tv_company_industry_setting_attr)).getText().toString())) grid.getChildAt(i).performClick();
        }
        Intent toDigits = waitForStart(business, CustomDigitsActivity.class);
        CustomDigitsActivity digits = open(CustomDigitsActivity.class, toDigits);
        ListView rows = digits.findViewById(R.id.lv_digit);
        // Row 0 is the amount row titled with the bits string and row 1 is expected to read "6
        // decimal places".
        assertEquals(str(R.string.bits), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_digit)).getText().toString());
        assertEquals("6 decimal places", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_digit)).getText().toString());

        // amounts rounded automatically; back hands the digits to the business settings, which save them
        rows.getChildAt(0).findViewById(R.id.ll_round).performClick();
        // Back returns the digits as an activity result, which Robolectric does not deliver by
        // itself, so the next line hands it to the business screen under request code 6.
        digits.onBackPressed();
        shadowOf(business).receiveResult(toDigits, 6, shadowOf(digits).getResultIntent());
        click(business, R.id.ll_submit);
        waitForToast(str(R.string.operation_ok));
        // The rounding choice is checked on the server only after the business screen's own
        // submit, because the digits screen does not save it.
        assertTrue(post("/crm/owner/get", "{}").contains("\"automaticRoundedFlag\":true"));
    }

    /**
     * Depth-first and pre-order: the root is returned if it is a RecyclerView, otherwise the first
     * one found among children in order, or null when none exists.
     */
    private static RecyclerView firstRecycler(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
