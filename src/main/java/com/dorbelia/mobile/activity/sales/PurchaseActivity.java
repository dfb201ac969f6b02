/*
 * Shows the purchase bill screen as a single fragment. onCreate reads the launching intent's
 * extras through initViews, then builds a PurchaseReturnFragment from them and adds it to the
 * fragment container, with the view pager and bottom buttons hidden. Back presses and activity
 * results go on to that fragment when it is set. The client's amount is loaded when the intent
 * carries a client with a non-zero id.
 */
package com.dorbelia.mobile.activity.sales;

import com.dorbelia.mobile.utility.CallThrottle;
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
import com.dorbelia.mobile.fragment.PurchaseReturnFragment;
import com.dorbelia.mobile.fragment.base.BaseSalesReturnBillFragment;
import com.dorbelia.mobile.view.CustomViewPager;

public class PurchaseActivity extends BaseWithAmtActivity {
    /**
     * Used for both click targets in rechargeClick; a click it reports as fast for that view id is
     * dropped.
     */
    protected CallThrottle clickThrottle = new CallThrottle();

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

  // 多页面
  @BindView(R.id.vPager)
  CustomViewPager vPager;


  private PurchaseReturnFragment contentFragment;


  private long salesReturnId = 0;

  OrderVO purchaseReturnModel = null;
  private boolean salesOrderCreatePurchase;//是否销售单转采购

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Assigned before super.onCreate so both are already set while the base class's onCreate runs.
    tag = PurchaseActivity.class.getSimpleName();
    bizType = "purchase";
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_return_bill);
    // Must come before initViews, which writes to the bound views and would otherwise find them
    // null.
    ButterKnife.bind(this);
    activity = this;

    initBaseViews();
    // Runs before the fragment is created because it fills salesReturnId, purchaseReturnModel and
    // salesOrderCreatePurchase, which newInstance takes as arguments.
    initViews();

    UpdateClientInfo2 updateClientInfo2 = (UpdateClientInfo2) getIntent().getSerializableExtra("UpdateClientInfo2");
    // Only on a fresh start; after recreation from saved state nothing is added here and
    // contentFragment stays null, so back presses fall through to super and results are not
    // forwarded.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction ft = fragmentManager.beginTransaction();
      contentFragment = PurchaseReturnFragment.newInstance(salesReturnId , updateClientInfo2 , purchaseReturnModel,salesOrderCreatePurchase);
      ft.add(R.id.ll_fragment_containner, contentFragment).commit();
    }
    isCustomer = false;
    // A missing extra or a client id of 0 skips loadAmount.
    if (updateClientInfo2 != null && updateClientInfo2.getId() != 0L) {
      loadAmount(updateClientInfo2.getId());
    }
  }


  public void initViews() {
    // 销售退货的id
    salesReturnId = getIntent().getLongExtra("salesReturnId" , 0);
    if (getIntent().getSerializableExtra("purchaseReturnModel") != null) {
      purchaseReturnModel = (OrderVO) getIntent().getSerializableExtra("purchaseReturnModel");
    }
    salesOrderCreatePurchase = getIntent().getBooleanExtra("isSalesOrderCreatePurchase",false);
    ll_buttons.setVisibility(View.GONE);
    tv_middle_button.setText(getString(R.string.purchase));
    ll_fragment_containner.setVisibility(View.VISIBLE);
    vPager.setVisibility(View.GONE);

  }


  @OnClick({R.id.title_back_img, R.id.ll_bill_list})
  public void rechargeClick(View view) {
    if (clickThrottle.isFastClick(view.getId())) {
      return;
    }

    switch (view.getId()) {
      case R.id.title_back_img:
        onBackPressed();
        break;
      case R.id.ll_bill_list:
        BillListSortActivity.startWithOrderId(activity, bizType, "purchase", "", false);
        break;

    }
  }


  @Override
  public void onBackPressed() {
    Log.e("ch_why", "--- Purchase onBackPressed start");
    // A null contentFragment fails the instanceof test, so the default back handling runs.
    if (contentFragment instanceof BaseSalesReturnBillFragment) {
      contentFragment.onBackPressed();
    } else {
      super.onBackPressed();
    }

  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The activity's own handling runs first, then the same request code, result code and data go
    // to the fragment.
    super.onActivityResult(requestCode, resultCode, data);
    if (contentFragment != null) {
      contentFragment.onActivityResult(requestCode, resultCode, data);
    }
  }


}
