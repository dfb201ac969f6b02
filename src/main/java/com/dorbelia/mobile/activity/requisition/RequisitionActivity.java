/*
 * Hosts one RequisitionOrderFragment in a plain container, hiding the button bar and view pager,
 * and builds it from the intent's client info and optional return order. onCreate clears the
 * cached order and reads the extras before creating the fragment, which must follow refreshYards
 * since it takes purchaseReturnOrder. Back presses and activity results go on to the fragment; the
 * title bar either goes back or opens the requisition list.
 */
package com.dorbelia.mobile.activity.requisition;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.activity.sales.PurchaseActivity;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.fragment.base.BaseSalesReturnBillFragment;
import com.dorbelia.mobile.fragment.requisition.RequisitionOrderFragment;
import com.dorbelia.mobile.view.CustomViewPager;

public class RequisitionActivity extends BaseActivity {

    @BindView(R.id.ll_fragment_containner)
    LinearLayout ll_fragment_containner;
    @BindView(R.id.ll_buttons)
    LinearLayout ll_buttons;
    @BindView(R.id.tv_middle_button)
    TextView tv_middle_button;
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.ll_bill_list)
    LinearLayout ll_bill_list;
    @BindView(R.id.vPager)
    CustomViewPager vPager;

    private RequisitionOrderFragment contentFragment;
    /**
     * Never changed in this class, so the fragment is always created with id 0.
     */
    private long requisitionId = 0;
    OrderVO purchaseReturnOrder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees this flavor during its own
        // creation.
        flavor = PurchaseActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_bill);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();

        // Clears the shared cached order before the fragment is built.
        AppDataCache.getInstance().setOrder((OrderVO) null);
        // Runs after ButterKnife.bind because it touches the bound views; purchaseReturnOrder
        // stays null when the extra is absent.
        refreshYards();

        // Null when the intent carries no such extra; it is passed to the fragment as is.
        UpdateClientInfo2 infos = (UpdateClientInfo2) getIntent().getSerializableExtra("UpdateClientInfo2");

        // The fragment is added only on a fresh start, since the fragment manager restores it
        // after recreation. On that path contentFragment is looked up again from the fragment manager.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            contentFragment = RequisitionOrderFragment.newInstance(requisitionId, infos, purchaseReturnOrder, false);
            ft.add(R.id.ll_fragment_containner, contentFragment).commit();
        } else {
            contentFragment = (RequisitionOrderFragment) getSupportFragmentManager().findFragmentById(R.id.ll_fragment_containner);
        }
    }

    // Takes the order passed in, if any, and shows only the fragment container.
    public void refreshYards() {
        if(getIntent().getSerializableExtra("purchaseReturnModel") != null){
            purchaseReturnOrder = (OrderVO) getIntent().getSerializableExtra("purchaseReturnModel");
        }
        ll_buttons.setVisibility(View.GONE);
        tv_middle_button.setText(getString(R.string.allot));
        ll_fragment_containner.setVisibility(View.VISIBLE);
        vPager.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back_img, R.id.ll_bill_list})
    public void rechargeClick(View v) {
        // Returns early when the helper reports a too-fast click on this view id.
        if (screenHelper.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back_img:
                // Goes through onBackPressed so the fragment gets the chance to handle back first.
                onBackPressed();
                return;

            case R.id.ll_bill_list:
                startActivity(new Intent(activity, RequisitionListActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // A null fragment fails instanceof, so the default back handling runs; when the fragment
        // takes the press, super is not called.
        if (contentFragment instanceof BaseSalesReturnBillFragment) {

            contentFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on after the base handling, and skipped when no fragment exists.
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
