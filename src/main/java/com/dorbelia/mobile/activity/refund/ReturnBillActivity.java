/*
 * Hosts the return-order screen as a pager that cannot be swiped. It holds a sales-return tab, a
 * purchase-return tab, or both, chosen by the user's module permissions, and falls back to a
 * sales-return tab when neither is granted. Intent extras decide which tab gets the prefilled
 * order id, model and client info, and which tab opens first. currentPage tracks the shown tab and
 * routes activity results; the page listener also sets the toggle colours, the isCustomer flag and
 * the balance amounts in id_payreceive_btn. A back press goes to the visible tab's fragment before
 * the activity closes.
 */
package com.dorbelia.mobile.activity.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseWithAmtActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.adapter.data.FragmentTabAdapter;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.fragment.base.BaseSalesReturnBillFragment;
import com.dorbelia.mobile.fragment.base.PurchaseReturnBillFragment;
import com.dorbelia.mobile.fragment.base.PurchaseReturnFragment;
import com.dorbelia.mobile.fragment.base.SalesReturnFragment;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.view.CustomViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReturnBillActivity extends BaseWithAmtActivity {
    @BindView(R.id.tv_left_button)
    protected TextView tv_left_button;
    @BindView(R.id.tv_right_button)
    protected TextView tv_right_button;
    @BindView(R.id.ll_buttons)
    protected LinearLayout ll_buttons;
    @BindView(R.id.tv_middle_button)
    protected TextView tv_middle_button;
    @BindView(R.id.vPager)
    protected CustomViewPager vPager;

    /**
     * Tabs in pager order. The sales tab comes first when present, so when both exist index 0 is
     * sales and the last index is purchase.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the tab on screen. It is written by setupPager and onPageSelected and read by
     * onActivityResult.
     */
    private int currentPage = 0;
    protected Gson gson = new Gson();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = ReturnBillActivity.class.getSimpleName();
        setContentView(R.layout.activity_return_bill);
        ButterKnife.bind(this);
        context = this;
        initData();
        setupPager();
        isCustomer = true;
    }

    private void setupPager() {
        UpdateClientInfo2 info = (UpdateClientInfo2) this.getIntent().getSerializableExtra("UpdateClientInfo2");
        // Falls back to 0 when the extra is absent.
        long currentId = this.getIntent().getLongExtra("salesReturnId", 0);
        OrderVO refundModel = null;
        // The extra is cast only when present; otherwise refundModel stays null and is passed on
        // as null.
        if (getIntent().getSerializableExtra("purchaseReturnModel") != null) {
            refundModel = (OrderVO) getIntent().getSerializableExtra("purchaseReturnModel");
        }
        // Names the tab that receives the prefilled data: "salesRefund" or "purchaseRefund". When
        // null, any tab the permissions allow is built empty.
        String type = getIntent().getStringExtra("returnOrderType");
        boolean isSalesCreatePurchaseReturn = getIntent().getBooleanExtra("isSalesOrderCreatePurchase", false);
        // Each granted module adds one tab, always in the order sales then purchase.
        boolean canSaleRefund = OrderPermission.getInstance().canAccessModule(context, "salesRefund", false);
        boolean canPurRefund = OrderPermission.getInstance().canAccessModule(context, "purchaseRefund", false);
        if (canSaleRefund) {
            // When both modules are granted, the purchase text set below replaces this one, but
            // the middle label is hidden in that case anyway.
            tv_middle_button.setText(getString(R.string.sale_refund));
            if (null != type && type.equals("salesRefund")) {
                // Only the tab named by returnOrderType gets the id, model, client info and flag;
                // the other tab is built empty.
                fragments.add(SalesReturnFragment.newInstance(currentId, refundModel, info, isSalesCreatePurchaseReturn));
            } else {
                fragments.add(new SalesReturnFragment());
            }
        }
        if (canPurRefund) {
            tv_middle_button.setText(getString(R.string.purchase_refund));
            if (null != type && type.equals("purchaseRefund")) {
                fragments.add(PurchaseReturnFragment.newInstance(currentId, refundModel, info, isSalesCreatePurchaseReturn));
            } else {
                fragments.add(new PurchaseReturnFragment());
            }
        }
        // With neither permission, a prefilled sales tab is added whatever returnOrderType says,
        // so the pager always has at least one tab.
        if (fragments.isEmpty()) {
            tv_middle_button.setText(getString(R.string.sale_refund));
            fragments.add(SalesReturnFragment.newInstance(currentId, refundModel, info, isSalesCreatePurchaseReturn));
        }
        // Swiping is off, so tabs change only through the left and right toggles.
        vPager.setPagingEnabled(false);
        vPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the tab count, so every fragment stays attached while the user switches
        // tabs.
        vPager.setOffscreenPageLimit(fragments.size());
        vPager.setOnPageChangeListener(new PageChangeListener());
        // Balances are loaded only for a real client id; 0 means no client.
        if (null != info && info.getId() != 0) {
            loadAmount(info.getId());
        }
        // Any type other than "salesRefund" opens the last tab. Example: with both tabs and
        // "purchaseRefund", currentPage = 2 - 1 = 1. With a single tab both branches land on index
        // 0, and a null type leaves the pager at index 0 without recolouring.
        if (type != null) {
            if (type.equals("salesRefund")) {
                vPager.setCurrentItem(0);
                updateTabColors(0);
            } else {
                currentPage = fragments.size() - 1;
                vPager.setCurrentItem(currentPage);
                updateTabColors(currentPage);
            }
        }
        // 多个页签时显示切换按钮
        if (fragments.size() > 1) {
            // Two tabs show the left/right toggle; a single tab shows its name as a plain label
            // instead.
            ll_buttons.setVisibility(View.VISIBLE);
            tv_middle_button.setVisibility(View.GONE);
        } else {
            ll_buttons.setVisibility(View.GONE);
            tv_middle_button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the back icon, both tab toggles and the bill-list entry. clickFilter drops fast
     * repeated clicks on the same view id.
     */
    @OnClick({R.id.title_back_img, R.id.tv_left_button, R.id.tv_right_button, R.id.ll_bill_list})
    protected void returnBillActivityClick(View v) {
        if (clickFilter.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.tv_left_button:
                vPager.setCurrentItem(0);
                break;
            case R.id.tv_right_button:
                // The right toggle is visible only when two tabs exist; the page change then
                // reaches onPageSelected, which updates currentPage and the colours.
                vPager.setCurrentItem(1);
                break;
            case R.id.ll_bill_list:
                startActivity(BillListSortActivity.createDefaultIntent(this, bizType));
                break;
            default:
                break;

        }
    }

    /**
     * Index 0 highlights the left toggle; any other index highlights the right one and clears the
     * left background.
     */
    private void updateTabColors(int index) {
        if (index == 0) {
            tv_left_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_left_button.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
            tv_right_button.setTextColor(getResources().getColor(R.color.white));
            tv_right_button.setBackgroundResource(R.drawable.right_button_click_white_shape);
        } else {
            tv_right_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_right_button.setBackgroundResource(R.drawable.right_button_null_click_white_shape);
            tv_left_button.setBackground(null);
            tv_left_button.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("ch_why", "--- Return onBackPressed start");
        boolean isFinish = true;
        // Each fragment whose user-visible hint is set and that extends
        // BaseSalesReturnBillFragment handles the press. The activity finishes only when no
        // fragment qualified.
        for (Fragment f : fragments) {
            if (f.getUserVisibleHint() && f instanceof BaseSalesReturnBillFragment) {
                isFinish = false; // 由当前可见的页签处理返回
                ((BaseSalesReturnBillFragment) f).onBackPressed();
            }
        }
        if (isFinish) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the current tab. The size check guards currentPage against the list.
        if (fragments.size() > currentPage) {
            fragments.get(currentPage).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Keeps currentPage, the toggle colours and isCustomer in step with the shown tab, then
     * refreshes the advance and total-debt amounts.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // Position 0 sets customer mode and position 1 clears it; no other position exists
            // with at most two tabs.
            switch (position) {
                case 0:
                    updateTabColors(currentPage);
                    isCustomer = true;

                    break;

                case 1:
                    updateTabColors(currentPage);
                    isCustomer = false;
                    break;
            }
            // The selected tab is cast to PurchaseReturnBillFragment so both amounts can be read
            // from it, and they are read only once the fragment is attached.
            PurchaseReturnBillFragment fragment = (PurchaseReturnBillFragment) fragments.get(currentPage);
            if (fragment.isAdded()) {
                // Each amount falls back to zero when its view permission is missing, so the
                // fragment is not asked for it.
                boolean canAdvance = PricePermission.getInstance().canViewReceivableBalance(context, "advance", "", getOwnerId());
                boolean canSumDebt = PricePermission.getInstance().canViewReceivableBalance(context, "sumDebt", "", getOwnerId());
                BigDecimal advance = !canAdvance ? BigDecimal.ZERO : fragment.trySaveOrder(); // 预收款
                BigDecimal sumDebt = !canSumDebt ? BigDecimal.ZERO : fragment.initBarcodeHelper();// 总欠款

                id_payreceive_btn.updateDisplay(isCustomer, advance, sumDebt);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
