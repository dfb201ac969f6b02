package com.dorbelia.mobile.start;

import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J7: "my purchases" (PayActivity) redeems a coupon code on the server; an empty code or one the server does not hold is refused. */
@RunWith(RobolectricTestRunner.class)
public class J7CouponTest extends StartTestBase {

    private PayActivity openFromMe() {
        // Reached as the user reaches it: Me tab → "my purchases".
        com.dorbelia.mobile.activity.comn.MainActivity2 main = loginToMain();
        click(main, R.id.id_tab_user);
        click(main, R.id.rl_my_buy);
        return open(PayActivity.class, waitForStart(main, PayActivity.class));
    }

    @Test
    public void couponCodeIsSentTrimmedToTheServer() {
        StubServer.addCoupon("GIFT2024", 365);
        PayActivity pay = openFromMe();
        ((EditText) pay.findViewById(R.id.et_accountcoupon)).setText("  GIFT2024 ");

        click(pay, R.id.tv_validatecode_pay);

        waitFor("coupon on the server", () -> {
            List<String> held = StubServer.stored("bss/account/coupon");
            return held.size() == 1 && held.get(0).contains("\"couponcode\":\"GIFT2024\"");
        });
        // The redeemed order is confirmed in a dialog that asks to log in again.
        waitFor("redeem dialog", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(pay.getString(R.string.user_ticket_tip, 365),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
    }

    @Test
    public void aCodeNoTestAddedIsRefused() {
        PayActivity pay = openFromMe();
        ((EditText) pay.findViewById(R.id.et_accountcoupon)).setText("GUESSED1");

        click(pay, R.id.tv_validatecode_pay);

        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("coupon code not valid"));
        assertTrue(StubServer.stored("bss/account/coupon").isEmpty());
    }

    @Test
    public void emptyCouponCodeIsRefused() {
        PayActivity pay = open(PayActivity.class);
        ((EditText) pay.findViewById(R.id.et_accountcoupon)).setText("   ");

        click(pay, R.id.tv_validatecode_pay);

        waitForToast(pay.getString(R.string.please_edit_coupon_code));
    }
}
