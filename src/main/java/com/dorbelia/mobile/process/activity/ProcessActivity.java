/*
 * Hosts ProcessOrderFragment, the process-order editor, in a container and passes the launch
 * intent's extras to it as arguments. A new intent that reaches an existing instance is handed to
 * the same fragment, which then refreshes its details; either way, when the order has a client,
 * that client's amount is loaded. Back presses and activity results are forwarded to the fragment,
 * and the title bar's list button opens ProcessListActivity.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseWithAmtActivity;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.fragment.base.BaseSalesReturnBillFragment;
import com.dorbelia.mobile.process.fragment.ProcessOrderFragment;

public class ProcessActivity extends BaseWithAmtActivity {

    /**
     * Found by the tag flavor when the activity is recreated, so one fragment instance serves both
     * onCreate and onNewIntent.
     */
    private ProcessOrderFragment processFragment;

    @BindView(R.id.tv_middle_button)
    TextView tv_middle_button;

    @BindView(R.id.ll_bill_list)
    LinearLayout ll_bill_list;

    @BindView(R.id.ll_buttons)
    LinearLayout ll_buttons;

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;

    @BindView(R.id.ll_fragment_containner)
    LinearLayout ll_fragment_containner;

    /**
     * Both extras are optional and are added only when present. The day string goes under
     * "intent_flag_open_process" and the order under "orderVO".
     */
    public static void start(Activity activity, OrderVO vo, String openProcessDay) {
        Intent intent = new Intent(activity, ProcessActivity.class);
        if (!TextUtils.isEmpty(openProcessDay)) {
            intent.putExtra("intent_flag_open_process", openProcessDay);
        }
        if (vo != null) {
            intent.putExtra("orderVO", vo);
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing instance of this activity is brought forward
        // and receives onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent that carries extras updates the fragment. A client id of 0 skips loading
        // the amount.
        if (intent.getExtras() != null) {
            showFragment(intent);
            // Makes the fragment reload with the new arguments.
            processFragment.refreshDetails();
            if (intent.getSerializableExtra("orderVO") != null) {
                OrderVO order_vo = (OrderVO) intent.getSerializableExtra("orderVO");
                if (order_vo.getClientId() != 0) {
                    loadAmount(order_vo.getClientId());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // flavor and bizType are set before super.onCreate, so they are already assigned while the
        // base class's onCreate runs.
        flavor = ProcessActivity.class.getSimpleName();
        bizType = "process";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_bill);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        // On a fresh start the fragment is added. After recreation, the restored fragment is
        // looked up by tag instead, so a second copy is not added.
        if (savedInstanceState == null) {
            showFragment(getIntent());
        } else {
            processFragment = (ProcessOrderFragment) getSupportFragmentManager().findFragmentByTag(flavor);
        }
        refreshYards();
        isCustomer = false;
        if (getIntent().getSerializableExtra("orderVO") != null) {
            OrderVO order_vo = (OrderVO) getIntent().getSerializableExtra("orderVO");
            if (order_vo.getClientId() != 0) {
                loadAmount(order_vo.getClientId());
            }
        }
    }

    private void showFragment(Intent intent) {
        if (processFragment == null) {
            processFragment = ProcessOrderFragment.newInstance();
        }
        processFragment.setArguments(intent.getExtras());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A fragment is added under the tag flavor only if none is already added under that tag.
        Fragment fragment = fm.findFragmentByTag(flavor);
        if (fragment != null && fragment.isAdded()) {
            if (fragment.isDetached()) {
                transaction.attach(processFragment);
            }
        } else {
            transaction.add(R.id.ll_fragment_containner, processFragment, flavor).commit();
        }
    }

    public void refreshYards() {

        // Hides the button row and the pager, leaving the fragment container as the only content.
        ll_buttons.setVisibility(View.GONE);
        tv_middle_button.setText(getString(R.string.machining));
        ll_fragment_containner.setVisibility(View.VISIBLE);
        findViewById(R.id.vPager).setVisibility(View.GONE);
    }

    // region click事件
    @OnClick({R.id.title_back_img, R.id.ll_bill_list})
    public void rechargeClick(View v) {
        // 防止连续点击
        if (clickFilter.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back_img:// 后退
                onBackPressed();
                break;

            // The list entry opens ProcessListActivity as a plain start, without waiting for a
            // result.
            case R.id.ll_bill_list:// 工序列表
                Intent intent = new Intent(activity, ProcessListActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        Log.e("ch_why", "--- Process onBackPressed start");
        // When the fragment is a BaseSalesReturnBillFragment, it decides what back does. A null
        // fragment fails the instanceof check, so the default back runs.
        if (processFragment instanceof BaseSalesReturnBillFragment) {
            processFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment after the base handling.
        if (processFragment != null) {
            processFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
