/*
 * Sets up BaseFeeActivity for the plain fee mode, with an expense fragment and an income fragment,
 * the drawer locked closed and the submit icon changed to the sale-list image. Tapping submit
 * opens FeeListActivity and closes this screen. Results carrying either of ImagePicker's two
 * result codes are forwarded to both fragments, since this activity does not read them itself.
 */
package com.dorbelia.mobile.activity.fee;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.fee.IncomeFeeFragment;
import com.dorbelia.mobile.fragment.fee.OutlayFeeFragment;
import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;

/**
 * 费用-收付款
 */
public class FeeActivity extends BaseFeeActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate runs.
        feeType = "fee";

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Locked closed, so the drawer cannot be swiped open in this mode.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        super.initViews();

        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
    }

    @Override
    protected void setupExtra() {
        expenseFragment = new OutlayFeeFragment();
        incomeFragment = new IncomeFeeFragment();

        // Expense is at index 0 and income at index 1.
        fragments = new ArrayList<Fragment>();
        fragments.add(expenseFragment);
        fragments.add(incomeFragment);

        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onSubmitClick() {
        startActivity(new Intent(activity, FeeListActivity.class));
        // Finishing replaces this screen with the list, so back from the list does not return
        // here.
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the image picker's two result codes are forwarded, and to every fragment, so each
        // must ignore codes that are not its own.
        if (ImagePicker.RESULT_CODE_ITEMS == resultCode || ImagePicker.RESULT_CODE_BACK == resultCode) {
            if (!fragments.isEmpty()) {
                for (Fragment fragment : fragments) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
