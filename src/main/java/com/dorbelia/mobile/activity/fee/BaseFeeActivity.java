/*
 * Base screen for fee work with two tabs, expense and income, shown in a ViewPager inside a drawer
 * layout. onCreate inflates the layout and binds the views; initViews then shows the tab header
 * and submit button, calls the setupExtra hook and builds the pager from fragmentManager and
 * fragments. Tapping a tab moves the pager, and each page change restyles the two tab buttons,
 * records currentPage and calls onTabSelected and onPageChanged. Back, submit and print clicks
 * pass through clickGuard and then go to onBackPressed, onSubmitClick or onPrintClick, whose
 * bodies here are empty.
 */
package com.dorbelia.mobile.activity.fee;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.data.FragmentTabAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

import java.util.ArrayList;

public class BaseFeeActivity extends BaseHttpActivity implements View.OnClickListener {

    @BindView(R.id.ll_pageChange)
    LinearLayout ll_pageChange;

    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    @BindView(R.id.left_button)
    TextView left_button;

    @BindView(R.id.right_button)
    TextView right_button;

    @BindView(R.id.vPager)
    ViewPager vPager;

    @BindView(R.id.iv_submit)
    ImageView iv_submit;

    @BindView(R.id.slide_title_view)
    SlideTitleView slideTitleView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.left)
    RelativeLayout left;

    @BindView(R.id.slide_view)
    SlideSelectView slideSelectView;

    @BindView(R.id.ll_fragment_containner)
    LinearLayout ll_fragment_containner;

    @BindView(R.id.ll_print)
    LinearLayout ll_print;

    @BindView(R.id.iv_print)
    ImageView iv_print;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;


    protected Fragment expenseFragment;
    protected Fragment incomeFragment;

    /**
     * Index of the page last selected: 0 for expense, 1 for income. onPageSelected updates it for
     * any position, before onPageChanged runs.
     */
    protected int currentPage = 0;

    /**
     * setupViewPager reads both of these to build the adapter, after setupExtra has run, so that
     * hook is where an override can fill them.
     */
    protected FragmentManager fragmentManager;
    protected ArrayList<Fragment> fragments;

    protected Long billId;
    protected String paymentType;
    protected String feeType;

    protected Long feeId;

    //拦截重复点击
    protected CallThrottle clickGuard = new CallThrottle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        flavor = BaseFeeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draweractivity_fee);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated. It must also come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        initViews();
    }


    // The company (owner) id, handed to the fee voucher print download.
    public String getTenantId() {
        // With an ownerVO whose id is 42 this returns "42"; without an ownerVO it returns the
        // empty string.
        return ownerVO != null ? String.valueOf(ownerVO.getId()) : "";
    }

    //获取标题
    public String getFeeTitle() {
        // Any paymentType other than "expensePayment", null included, gives the income title.
        if ("expensePayment".equals(paymentType))
            return getResources().getString(R.string.str_fee_expense);
        else
            return getResources().getString(R.string.str_fee_income);
    }

    //初始化标题栏和ViewPager
    protected void initViews() {
        ll_pageChange.setVisibility(View.VISIBLE);
        title_txt.setVisibility(View.GONE);

        ll_submit.setVisibility(View.VISIBLE);

        left_button.setText(getString(R.string.fee_expense));
        right_button.setText(getString(R.string.fee_income));

        // Each tap target is a page index: left goes to page 0, right to page 1. The page-change
        // listener then does the restyling.
        left_button.setOnClickListener(new TabClickListener(0));
        right_button.setOnClickListener(new TabClickListener(1));

        // The hook runs before setupViewPager, so an override can prepare state that the pager
        // setup reads.
        setupExtra();

        setupViewPager();
    }

    protected void setupExtra() {

    }


    //设置ViewPager
    private void setupViewPager() {
        FragmentTabAdapter adapter = new FragmentTabAdapter(fragmentManager, fragments);
        vPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so with two tabs neither
        // fragment is torn down when switching.
        vPager.setOffscreenPageLimit(2);
        // The listener is attached only after this call and never sees the initial selection, so
        // resetTabStyles styles page 0 directly.
        vPager.setCurrentItem(0);
        resetTabStyles();
        vPager.setOnPageChangeListener(new PageChangeListener());
    }

    public class TabClickListener implements View.OnClickListener {
        private int page = 0;

        public TabClickListener(int page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            vPager.setCurrentItem(page);
        }
    }

    //页面滑动监听
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Only positions 0 and 1 restyle the buttons and call onTabSelected. Any other position
         * still updates currentPage and calls onPageChanged.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    resetTabStyles();
                    left_button.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // After the reset, case 0 changes only the right button, giving it the filled
                    // shape.
                    left_button.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
                    right_button.setTextColor(getResources().getColor(R.color.white));
                    right_button.setBackgroundResource(R.drawable.right_button_click_white_shape);
                    //加载Tab选中增加逻辑
                    onTabSelected();
                    break;
                case 1:
                    resetTabStyles();
                    // Case 1 mirrors case 0: the right button takes the primary color and its
                    // outline shape, while the left loses its background and turns white.
                    right_button.setTextColor(getResources().getColor(R.color.colorPrimary));
                    right_button.setBackgroundResource(R.drawable.right_button_null_click_white_shape);
                    left_button.setBackground(null);
                    left_button.setTextColor(getResources().getColor(R.color.white));
                    //加载Tab选中增加逻辑
                    onTabSelected();
                    break;
                default:
                    break;
            }
            currentPage = position;
            //切换Fragment单独处理逻辑
            onPageChanged(currentPage);
        }
    }

    public void onPageChanged(int position) {

    }

    public void onTabSelected() {

    }

    /**
     * Gives the page-0 look, except that the right button has no background; onPageSelected builds
     * each tab's look on top of this.
     */
    private void resetTabStyles() {
        left_button.setTextColor(getResources().getColor(R.color.colorPrimary));
        left_button.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
        right_button.setTextColor(getResources().getColor(R.color.white));
        right_button.setBackground(null);
    }

    @Override
    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.ll_print})
    public void onClick(View v) {
        // A click goes on only when clickGuard.isAllowed returns false for this view's id; a true
        // result drops it.
        if (clickGuard.isAllowed(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back_img: {
                onBackPressed();
            }
            break;
            case R.id.ll_submit:
                onSubmitClick();
                break;
            case R.id.ll_print:
                onPrintClick();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onPrintClick() {
    }

    protected void onSubmitClick() {

    }

    @Override
    protected boolean acceptsEventCode(String mode) {
        // Every mode gets false here.
        return false;
    }

    @Override
    protected void handleResult(HttpResult mData) {

    }

}
