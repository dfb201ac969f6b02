/*
 * Drives the industry setup that follows a new company's registration, using its RecyclerView of
 * industries, its name field and its submit row. A named company with one industry must be saved
 * into AppDataCache and lead to the main screen. A missing industry or a missing name must be
 * refused with a toast.
 */
package com.dorbelia.mobile.start;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.reg.RegisterCompanyIndustryActivity2;
import com.dorbelia.mobile.cache2.AppDataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J5: a company logging in for the first time names itself and picks one to five industries. */
@RunWith(RobolectricTestRunner.class)
public class J5IndustrySetupTest extends StartTestBase {

    /** A new company registers (J3's second step); the app then opens the industry setup. */
    private RegisterCompanyIndustryActivity2 registerNewCompany() {
        // Runs the registration's second step with a phone contact and the user name newshop, then
        // builds the industry screen from the intent that step starts.
        return open(RegisterCompanyIndustryActivity2.class, registerAtStepTwo("phone", "13812345678", "newshop"));
    }

    private static void tapIndustry(RegisterCompanyIndustryActivity2 screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_container);
        // A RecyclerView under Robolectric has no rows until it is measured and laid out; a 1080
        // px exact width and up to 4000 px of height let the first rows bind, otherwise
        // findViewHolderForAdapterPosition returns null and the click below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void namedCompanyWithOneIndustryIsSavedAndOpensTheMainScreen() {
        RegisterCompanyIndustryActivity2 screen = registerNewCompany();
        tapIndustry(screen, 0);
        ((EditText) screen.findViewById(R.id.name_txt)).setText("New Shop Ltd");

        click(screen, R.id.ll_submit);

        waitForStart(screen, MainActivity2.class);
        assertEquals("New Shop Ltd", AppDataCache.getInstance().getOwner().getEnterpriseInfoVO().getName());
        // the owner read back after the save carries the picked industry (the list's first, metal and machinery)
        assertTrue(AppDataCache.getInstance().getOwner().getOwnerIndustryVO().isMetalMachineryFlag());
    }

    @Test
    public void noIndustryOrNoNameIsRefused() throws InterruptedException {
        RegisterCompanyIndustryActivity2 screen = registerNewCompany();

        // Nothing is picked yet, so the refusal must be the at-least-one-item toast.
        click(screen, R.id.ll_submit);
        waitForToast(screen.getString(R.string.least_select_one_items));

        tapIndustry(screen, 0);
        Thread.sleep(250); // the screen ignores a second submit tap within 200 ms (CallThrottle)
        click(screen, R.id.ll_submit);
        // With an industry now picked but the name still blank, the refusal turns to the name
        // toast.
        waitForToast(screen.getString(R.string.industry_not_null));
    }
}
