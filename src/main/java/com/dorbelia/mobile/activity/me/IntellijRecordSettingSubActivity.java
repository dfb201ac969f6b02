/*
 * Second-level screen for one smart-recording entry: shows three price choices for the
 * KeyValueObject passed in the 'data' extra and returns the chosen index when the user leaves. The
 * title and descriptions follow the entry's key, and the saved valuePos sets the first check.
 * Every back exit, whether by the title image or the system back, sets RESULT_OK with the current
 * index under 'result', the extra that IntellijRecordSettingActivity2.onActivityResult reads.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.local.KeyValueObject;
import com.dorbelia.mobile.http.RoleNames;

/**
 * 智能记录二级页面
 */

public class IntellijRecordSettingSubActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.tv_attr_desc)
    protected TextView tv_attr_desc;

    @BindView(R.id.tv_follow_order_price_desc)
    protected TextView tv_follow_order_price_desc;

    @BindView(R.id.tv_order_product_new_price_desc)
    protected TextView tv_order_product_new_price_desc;

    @BindViews({R.id.iv_follow_order_price, R.id.iv_flow_product_price, R.id.iv_order_product_new_price})
    protected ImageView[] iv_checks;

    /**
     * Index 0..2 into iv_checks, starting from the entry's valuePos.
     */
    protected int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so the role check in subSelectClick can use it.
        activity = this;
        setContentView(R.layout.activity_sub_intellij_record);
        // Binding must follow setContentView so the ids resolve, and showRecordSetting then relies
        // on the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        showRecordSetting();
    }

    @OnClick({R.id.title_back_img, R.id.iv_follow_order_price, R.id.iv_flow_product_price, R.id.iv_order_product_new_price})
    protected void subSelectClick(View v) {
        // Short-circuit: title back always goes through, while a choice is taken only when
        // getOrderType2() differs from the investment-staff role value.
        if (R.id.title_back_img == v.getId() || !RoleNames.investmentStaffRole(activity).equals(getOrderType2())) {
            switch (v.getId()) {
                case R.id.title_back_img:
                    onBackPressed();
                    // Returns before updateChecks, because onBackPressed has already closed the
                    // screen with the result.
                    return;
                case R.id.iv_follow_order_price:
                    selectedIndex = 0;
                    break;
                case R.id.iv_flow_product_price:
                    selectedIndex = 1;
                    break;
                case R.id.iv_order_product_new_price:
                    selectedIndex = 2;
                    break;
            }
            updateChecks(selectedIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // Even with no change the result is RESULT_OK with the index shown on open, so the caller
        // writes back the same value.
        Intent datas = new Intent();
        datas.putExtra("result", selectedIndex);
        setResult(RESULT_OK, datas);
        super.onBackPressed();
    }

    private void showRecordSetting() {
        // Requires the 'data' extra. The title is the entry's display key, and entries with the
        // purchase key use supplier wording while all others use client wording.
        KeyValueObject keyValueObject = (KeyValueObject) getIntent().getSerializableExtra("data");
        title_txt.setText(keyValueObject.getChineseKey());
        if ("intelligentRecordPurchase".equals(keyValueObject.getKey())) {
            tv_attr_desc.setText(getResources().getString(R.string.intellij_record_purchase_desc));
            tv_follow_order_price_desc.setText(getResources().getString(R.string.follow_order_price, getString(R.string.supplier)));
            tv_order_product_new_price_desc.setText(getResources().getString(R.string.order_product_new_price, getString(R.string.supplier)));
        } else {
            tv_attr_desc.setText(getResources().getString(R.string.intellij_record_sales_desc));
            tv_follow_order_price_desc.setText(getResources().getString(R.string.follow_order_price, getString(R.string.client)));
            tv_order_product_new_price_desc.setText(getResources().getString(R.string.order_product_new_price, getString(R.string.client)));
        }

        selectedIndex = keyValueObject.getValuePos();
        updateChecks(selectedIndex);
    }

    /**
     * index must be 0..2; this version only redraws the checks and posts no event.
     */
    private void updateChecks(int index) {
        for (int i = 0; i < 3; i++) {
            iv_checks[i].setImageResource(R.drawable.unselected);
        }
        iv_checks[index].setImageResource(R.drawable.ocr_select);
    }
}
