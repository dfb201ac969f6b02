/*
 * Hosts a SalesReturnFragment in a container and sets the screen up as a single page, hiding the
 * pager and the button row. onCreate reads an id, an optional OrderVO and an optional
 * UpdateClientInfo2 from the intent and creates the fragment only on a fresh start. It loads an
 * amount only when a client with a non-zero id was passed. Back presses go to the fragment when it
 * is a BaseSalesReturnBillFragment, and activity results go to it whenever one is held.
 */
package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.fragment.base.BaseSalesReturnBillFragment;
import com.dorbelia.mobile.fragment.SalesReturnFragment;
import com.dorbelia.mobile.view.CustomViewPager;

public class SaleActivity extends BaseWithAmtActivity {
    @BindView(R.id.tv_middle_button)
    TextView tv_middle_button;
    @BindView(R.id.vPager)
    CustomViewPager vPager;
    @BindView(R.id.ll_buttons)
    LinearLayout ll_buttons;
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.ll_bill_list)
    LinearLayout ll_bill_list;
    @BindView(R.id.ll_fragment_containner)
    LinearLayout ll_fragment_containner;

    private SalesReturnFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so they already hold these values while the base
        // class's onCreate runs.
        flavor = SaleActivity.class.getSimpleName();
        bizType = "sales";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_bill);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        // A missing extra gives 0, boxed into a Long, and the fragment receives that value as is.
        Long salesReturnId = getIntent().getLongExtra("salesReturnId", 0l);
        OrderVO orderVo = null;
        if (getIntent().getSerializableExtra("purchaseReturnModel") != null) {
            orderVo = (OrderVO) getIntent().getSerializableExtra("purchaseReturnModel");
        }
        // A missing extra leaves this null; the fragment receives the null, and the amount load
        // below is skipped.
        UpdateClientInfo2 updateClientInfo2 = (UpdateClientInfo2) getIntent().getSerializableExtra("UpdateClientInfo2");
        // The fragment is only created on a fresh start. After recreation the system restores the
        // fragment, and this field is looked up again from the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragment = SalesReturnFragment.newInstance(salesReturnId, updateClientInfo2, orderVo);
            transaction.add(R.id.ll_fragment_containner, fragment).commit();
        } else {
            fragment = (SalesReturnFragment) getSupportFragmentManager().findFragmentById(R.id.ll_fragment_containner);
        }
        // Runs after ButterKnife.bind, since it sets text and visibility on bound views.
        refreshYards();
        isCustomer = true;
        // An id of 0 counts as no client: an id of 0 skips the load, while an id such as 15 calls
        // loadAmount(15).
        if (updateClientInfo2 != null && updateClientInfo2.getId() != 0L) {
            loadAmount(updateClientInfo2.getId());
        }
    }

    public void refreshYards() {
        ll_buttons.setVisibility(View.GONE);
        tv_middle_button.setText(getString(R.string.sale));
        ll_fragment_containner.setVisibility(View.VISIBLE);
        vPager.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back_img, R.id.ll_bill_list})
    public void rechargeClick(View view) {
        // ignore repeated clicks on the same view
        if (clickFilter.isFastClick(Integer.valueOf(view.getId())))
            return;
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_bill_list:
                //跳转单据列表
                BillListSortActivity.start(activity, bizType, "sales", false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("ch_why", "--- SaleActivity onBackPressed start");
        // A null fragment fails instanceof, so the default back handling runs in that case.
        if (this.fragment instanceof BaseSalesReturnBillFragment) {
            this.fragment.onBackPressed();
        } else {
            Log.e("ch_why", "--- SaleActivity onBackPressed");
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand to the fragment field, when one is held.
        if(this.fragment != null) {
            this.fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
