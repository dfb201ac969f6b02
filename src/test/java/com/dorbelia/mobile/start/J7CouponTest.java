/*
 * Checks coupon and voucher entry against the stub server. From "my purchases", a held code typed
 * with spaces is stored trimmed and confirmed in a dialog, while unknown or blank codes are
 * refused. On the renew screen, the voucher popup adds only a voucher the server created.
 */
package com.dorbelia.mobile.start;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.pay.PayActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: "my purchases" (PayActivity) redeems a coupon code on the server; an empty code or one the server does not hold is refused; the renew screen's voucher popup takes a held voucher's code only. */
@RunWith(RobolectricTestRunner.class)
public class J7CouponTest extends StartTestBase {

    /**
     * Goes through loginToMain, so the account is marked paid and the main screen's tabs exist
     * before the Me tab and the purchases row are clicked.
     */
    private PayActivity openFromMe() {
        // Reached as the user reaches it: Me tab → "my purchases".
        com.dorbelia.mobile.activity.comn.MainActivity2 main = loginToMain();
        click(main, R.id.id_tab_user);
        click(main, R.id.rl_my_buy);
        return open(PayActivity.class, waitForStart(main, PayActivity.class));
    }

    @Test
    public void couponCodeIsSentTrimmedToTheServer() {
        // The 365 given here is the number the confirmation text is formatted with below.
        StubServer.addCoupon("GIFT2024", 365);
        PayActivity pay = openFromMe();
        ((EditText) pay.findViewById(R.id.et_accountcoupon)).setText("  GIFT2024 ");

        click(pay, R.id.tv_validatecode_pay);

        waitFor("coupon on the server", () -> {
            List<String> held = StubServer.stored("bss/account/coupon");
            // Exactly one stored coupon body, carrying the code without its surrounding spaces,
            // shows the screen trimmed the input before sending it.
            return held.size() == 1 && held.get(0).contains("\"couponcode\":\"GIFT2024\"");
        });
        // The redeemed order is confirmed in a dialog that asks to log in again.
        waitFor("redeem dialog", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The dialog text must equal user_ticket_tip formatted with 365, the value given to
        // addCoupon.
        assertEquals(pay.getString(R.string.user_ticket_tip, 365),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
    }

    @Test
    public void aCodeNoTestAddedIsRefused() {
        PayActivity pay = openFromMe();
        ((EditText) pay.findViewById(R.id.et_accountcoupon)).setText("GUESSED1");

        click(pay, R.id.tv_validatecode_pay);

        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("coupon code not valid"));
        // No coupon body was stored, since the stub was given no such code.
        assertTrue(StubServer.stored("bss/account/coupon").isEmpty());
    }

    @Test
    public void emptyCouponCodeIsRefused() {
        // Opened on its own, without the login the other tests pass through; a code of spaces only
        // must still give the please-edit toast.
        PayActivity pay = open(PayActivity.class);
        ((EditText) pay.findViewById(R.id.et_accountcoupon)).setText("   ");

        click(pay, R.id.tv_validatecode_pay);

        waitForToast(pay.getString(R.string.please_edit_coupon_code));
    }

    @Test
    public void theRenewScreenRefusesAMadeUpVoucherCode() throws Exception {
        // the server holds one voucher, SPRING-10
        Request hold = new Request.Builder().url("https://app.server.example/CXF/rs/bss/voucher/create").post(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), "{\"voucherCode\":\"SPRING-10\",\"amount\":10,\"type\":\"all\",\"available\":true}")).build();
        // Creates the voucher by calling the stub server's create endpoint directly with OkHttp;
        // close releases the response, whose body is not needed.
        new OkHttpClient().newCall(hold).execute().close();
        // the expired account's login offers to renew: the renew screen, its voucher popup
        LoginActivity login = open(LoginActivity.class);
        loginExpired(login).findViewById(R.id.positiveButton).performClick();
        PayActivity2 pay = open(PayActivity2.class, waitForStart(login, PayActivity2.class));
        waitFor("app product", () -> "Dorbelia app".equals(((TextView) pay.findViewById(R.id.tv_app_name)).getText().toString()));
        // Lets the calls the purchase screen started finish, so the voucher list is loaded before
        // the popup opens.
        StubServer.awaitCalls();
        click(pay, R.id.tv_lingquan);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ListView vouchers = popup.findViewById(R.id.pop_coupon_list);
        // The list size before either check; both later assertions compare against it.
        int listed = vouchers.getAdapter().getCount();

        ((EditText) popup.findViewById(R.id.vouchercode)).setText("MOSS-99");
        popup.findViewById(R.id.validatecode).performClick();
        Thread.sleep(300);                 // the check's call under way, then answered
        StubServer.awaitCalls();
        // A condition that is already true returns after one 50 ms idle of the main looper, which
        // runs the handler of the answer awaited above.
        waitFor("the answer handled", () -> true);
        assertNotEquals(pay.getString(R.string.verification_ok_use), ShadowToast.getTextOfLatestToast());
        // The made-up code added nothing to the voucher list.
        assertEquals(listed, vouchers.getAdapter().getCount());

        // the held code is taken
        ((EditText) popup.findViewById(R.id.vouchercode)).setText("SPRING-10");
        popup.findViewById(R.id.validatecode).performClick();
        waitForToast(pay.getString(R.string.verification_ok_use));
        // The held code adds exactly one entry to the popup list.
        assertEquals(listed + 1, vouchers.getAdapter().getCount());
    }
}
