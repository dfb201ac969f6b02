/*
 * Shows one or two order list fragments chosen by the "orderType" intent extra: either alone in a
 * container, or as two swipeable tabs in a `ViewPager` with paired header and button labels.
 * `onCreate` first reads the extras, then builds the fragments and layout, then requests any
 * client classification list whose cached JSON is empty. `handleResult` caches the response under
 * a customer or vendor key and passes a fresh sort config to `onSortChanged`. A search popup dims
 * the window and forwards its query to `currentListFragment`. Page switches call the empty hook
 * methods that subclasses override, in a fixed order.
 */
package com.dorbelia.mobile.activity.sales;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.data.FragmentTabAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVO;
import com.dorbelia.mobile.bean.order2.SortNameBean;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.dorbelia.mobile.fragment.base.RefundOrderListFragment;
import com.dorbelia.mobile.fragment.order.DeliveryReceiveOrderFragment;
import com.dorbelia.mobile.fragment.order.SalesPurchaseOrderFragment;
import com.dorbelia.mobile.utility.SortConfigs;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.popupWindow.SearchPopWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseBillListActivity extends BaseHttpActivity implements View.OnClickListener {

    @BindView(R.id.report_text_left)
    protected TextView report_text_left;

    @BindView(R.id.report_text_right)
    protected TextView report_text_right;

    @BindView(R.id.view_indicator1)
    protected View view_indicator1;

    @BindView(R.id.view_indicator2)
    protected View view_indicator2;

    @BindView(R.id.vPager)
    protected ViewPager vPager;

    @BindView(R.id.slide_title_view)
    protected SlideTitleView slideTitleView;

    @BindView(R.id.slide_view)
    protected SlideSelectView slideSelectView;

    @BindView(R.id.income_expense_more)
    protected LinearLayout income_expense_more;

    @BindView(R.id.iv_income_expense_more)
    protected ImageView iv_income_expense_more;

    @BindView(R.id.client_header)
    protected View header;

    @BindView(R.id.client_header2)
    protected View header2;

    @BindView(R.id.tv_left_button)
    protected TextView tv_left_button;

    @BindView(R.id.tv_right_button)
    protected TextView tv_right_button;

    @BindView(R.id.left)
    protected RelativeLayout left;

    @BindView(R.id.tv_content)
    protected TextView tv_content;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer;

    @BindView(R.id.ll_buttons)
    protected LinearLayout ll_buttons;

    @BindView(R.id.ll_buttons2)
    protected LinearLayout ll_buttons2;

    @BindView(R.id.rl_sale_container)
    protected RelativeLayout rl_sale_container;

    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    /**
     * Not bound by annotation; it is taken from whichever header the chosen layout shows, in
     * `showSingleFragment` or `setupDualTabs`.
     */
    protected LinearLayout titleBackLayout;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * May be null, so the filter and search paths check it before calling into it.
     */
    protected BaseNormalRefreshListFragment currentListFragment;

    /**
     * Drives which fragments are built, the page titles and the popup type. It must be non-null,
     * because it is compared with `equals` on the string itself.
     */
    protected String orderType;

    protected String fromOrderType;

    /**
     * 0 is the left tab and 1 the right. It also sets the page the pager opens on.
     */
    protected int currentPageIndex = 0;

    /**
     * The last search text from the popup; null means no filter is applied.
     */
    protected String selectedFilter = null;

    private Gson gson = new Gson();

    /**
     * Captures the generic response type so the classification list response parses into
     * `ClientClassifyVO` items.
     */
    private Type classifyType = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
    }.getType();

    /**
     * Both flags are set to true only in `onPageSelected` when the page actually changes; nothing
     * in this class resets them.
     */
    protected boolean isPageChanged = false;

    protected boolean isFilterChanged = false;

    public SearchPopWindow filterPopup = null;

    /**
     * 是否单独展示
     */
    protected boolean isSingle;

    protected long orderId;

    protected String popupType;

    /**
     * List order equals pager order: index 0 is the left tab and index 1 the right.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * Plain substring match, so any URL containing the classify list path is routed to
     * `handleResult`.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        return url.contains("/crm/client/classify/list");
    }

    /**
     * The client type of the first element decides which cache key the whole list is stored under.
     * An empty or null list returns without caching, so the next `onCreate` requests it again.
     * Types other than "customer" and "vendor" are ignored.
     */
    @Override
    protected void handleResult(HttpResult r) {
        saveChanges();
        List<ClientClassifyVO> classifies = (List<ClientClassifyVO>) r.getData();
        if (classifies == null || classifies.size() <= 0) {
            return;
        }

        ClientClassifyVO classify = classifies.get(0);
        if ("customer".equals(classify.getClientType())) {
            SpUtil.putString(this, gson.toJson(classifies), "SP_CLIENT_CUSTOMER");
            onSortChanged(SortConfigs.buildSortConfig(this, orderType));
        } else if ("vendor".equals(classify.getClientType())) {
            SpUtil.putString(this, gson.toJson(classifies), "SP_CLIENT_VENDOR");
            onSortChanged(SortConfigs.buildSortConfig(this, orderType));
        }
    }

    /**
     * `flavor` is set before `super.onCreate` and is later passed with each HTTP post. The next
     * steps must run in order: the extras read by `refreshYards` decide what `setupFragments`
     * builds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.flavor = BaseBillListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draweractivity_sale_list);
        ButterKnife.bind(this);
        refreshYards();
        setupFragments();
        requestMissingClientClassify();
    }

    /**
     * Reads the intent extras into fields. "orderId" arrives as a string and is parsed with
     * `Long.valueOf`, so a non-numeric value throws `NumberFormatException`. Sales and purchase
     * lists are forced into single mode when the owner's logistics flag is off.
     */
    protected void refreshYards() {
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        orderType = getIntent().getStringExtra("orderType");
        fromOrderType = getIntent().getStringExtra("fromOrderType");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderId"))) {
            orderId = Long.valueOf(getIntent().getStringExtra("orderId"));
        }
        if ((orderType.equals("sales") || orderType.equals("purchase")) && !getOwnerInfo().getOwnerBizVO().isLogisticsFlag()) {
            isSingle = true;
        }
    }

    /**
     * Builds the fragment list, then picks the layout. Example: "delivery" in dual mode first adds
     * the delivery fragment, then inserts a sales fragment at index 0, giving pages [sales,
     * delivery] with `currentPageIndex` 1, so the pager opens on delivery. "salesRefund" gives
     * [salesRefund, purchaseRefund] and opens on index 0.
     */
    protected void setupFragments() {
        initStatusBar();
        header2.findViewById(R.id.filter_button).setVisibility(View.GONE);
        if (orderType.equals("sales") || orderType.equals("purchase")) {
            fragments.add(SalesPurchaseOrderFragment.newInstance(orderType));
        } else if (orderType.equals("delivery") || orderType.equals("receive")) {
            fragments.add(DeliveryReceiveOrderFragment.newInstance(orderType));
        } else if (orderType.equals("salesRefund") || orderType.equals("purchaseRefund")) {
            fragments.add(RefundOrderListFragment.newInstance(orderType));
        }

        if (!isSingle) {
            if (orderType.equals("sales")) {
                fragments.add(DeliveryReceiveOrderFragment.newInstance("delivery"));
            } else if (orderType.equals("purchase")) {
                fragments.add(DeliveryReceiveOrderFragment.newInstance("receive"));
            } else if (orderType.equals("salesRefund")) {
                fragments.add(RefundOrderListFragment.newInstance("purchaseRefund"));
            } else if (orderType.equals("delivery")) {
                currentPageIndex = 1;
                fragments.add(0, SalesPurchaseOrderFragment.newInstance("sales"));
            } else if (orderType.equals("receive")) {
                currentPageIndex = 1;
                fragments.add(0, DeliveryReceiveOrderFragment.newInstance("purchase"));
            } else if (orderType.equals("purchaseRefund")) {
                currentPageIndex = 1;
                fragments.add(0, RefundOrderListFragment.newInstance("salesRefund"));
            }
        }

        // Tab titles come from each fragment's keyword rather than from `orderType`, so they
        // follow the final list order after any insertion at index 0.
        if (isSingle) {
            if (fragments.size() > 0)
                showSingleFragment(getOrderTitle(orderType), fragments.get(0));
        } else {
            if (fragments.size() > 1)
                setupDualTabs(
                        getOrderTitle(((BaseNormalRefreshListFragment) fragments.get(0)).getKeyword()),
                        getOrderTitle(((BaseNormalRefreshListFragment) fragments.get(1)).getKeyword())
                );
        }
        // `titleBackLayout` is assigned only by `showSingleFragment` or `setupDualTabs`, so one of
        // them must have run before this line.
        titleBackLayout.setOnClickListener(this);
    }

    /**
     * Maps a keyword to its localized title string. An empty or unknown keyword yields "".
     */
    private String getOrderTitle(String orderName) {
        //返回中文标题名称
        if (!TextUtils.isEmpty(orderName)) {
            switch (orderName) {
                case "sales":
                    return getString(R.string.sale_order);
                case "delivery":
                    return getString(R.string.print_send_order);
                case "purchase":
                    return getString(R.string.purchase_order);
                case "receive":
                    return getString(R.string.print_receive_order);
                case "salesRefund":
                    return getString(R.string.company_setting_salesRefund);
                case "purchaseRefund":
                    return getString(R.string.company_setting_purchaseRefund);
            }
        }
        return "";
    }

    /**
     * Shows the tab header and pager and hides the single-list container and header. An offscreen
     * limit of 2 keeps both pages alive while switching. The listener is attached after
     * `setCurrentItem`, so the initial jump to the start page does not run the page-change hooks;
     * `updateTabSelection` is called directly instead.
     */
    private void setupDualTabs(String sortName1, String sortName2) {
        ll_buttons.setVisibility(View.VISIBLE);
        ll_buttons2.setVisibility(View.GONE);
        vPager.setVisibility(View.VISIBLE);
        rl_sale_container.setVisibility(View.GONE);
        header2.setVisibility(View.VISIBLE);
        header.setVisibility(View.GONE);
        titleBackLayout = (LinearLayout) header2.findViewById(R.id.title_back_img);
        iv_income_expense_more.setImageResource(R.mipmap.v26_icon_order_sale_search);
        vPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        vPager.setOffscreenPageLimit(2);
        vPager.setCurrentItem(currentPageIndex);
        vPager.setOnPageChangeListener(new PageChangeListener());

        report_text_left.setText(sortName1);
        report_text_right.setText(sortName2);
        tv_left_button.setText(sortName1);
        tv_right_button.setText(sortName2);
        updateTabSelection(currentPageIndex);
    }


    /**
     * Picks the header matching the layout that `setupFragments` will show, which is why
     * `isSingle` must already be settled by `refreshYards`.
     */
    @Override
    public void initStatusBar() {
        setStatusBar((RelativeLayout) activity.findViewById(isSingle ? R.id.client_header : R.id.client_header2));
    }

    /**
     * Clears the stored filter before reloading, so the reloaded list is not searched with the old
     * text.
     */
    public void resetFilter() {
        selectedFilter = null;
        if (currentListFragment != null) {
            currentListFragment.reload();
        }
    }

    /**
     * Shows the single-list header and container and hides the pager. It then adds the fragment
     * into the container through a fragment transaction.
     */
    private void showSingleFragment(String sortName, Fragment fragment) {
        ll_buttons.setVisibility(View.GONE);
        ll_buttons2.setVisibility(View.VISIBLE);
        vPager.setVisibility(View.GONE);
        rl_sale_container.setVisibility(View.VISIBLE);
        header2.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);
        titleBackLayout = (LinearLayout) header.findViewById(R.id.title_back_img);
        title_txt.setText(sortName);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
        ll_submit.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().add(R.id.rl_sale_container, fragment).commit();
    }

    /**
     * Position 0 highlights the left label and button; any other value highlights the right. The
     * inactive label drops to half alpha and its indicator is hidden but keeps its space.
     */
    private void updateTabSelection(int position) {
        if (position == 0) {
            report_text_left.setAlpha(1);
            report_text_right.setAlpha((float) .5);
            view_indicator1.setVisibility(View.VISIBLE);
            view_indicator2.setVisibility(View.INVISIBLE);
            tv_left_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_left_button.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
            tv_right_button.setTextColor(getResources().getColor(R.color.white));
            tv_right_button.setBackgroundResource(R.drawable.right_button_click_white_shape);
        } else {
            report_text_left.setAlpha((float) .5);
            report_text_right.setAlpha(1);
            view_indicator1.setVisibility(View.INVISIBLE);
            view_indicator2.setVisibility(View.VISIBLE);
            tv_right_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_right_button.setBackgroundResource(R.drawable.right_button_null_click_white_shape);
            tv_left_button.setBackground(null);
            tv_left_button.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * A cache is treated as missing when its stored string is empty. Each missing type triggers
     * its own request, so up to two posts are sent.
     */
    public void requestMissingClientClassify() {
        String customerCache = SpUtil.getString(this, "SP_CLIENT_CUSTOMER");
        String vendorCache = SpUtil.getString(this, "SP_CLIENT_VENDOR");

        if (TextUtils.isEmpty(customerCache)) {
            onFavoriteToggle("customer");
        }
        if (TextUtils.isEmpty(vendorCache)) {
            onFavoriteToggle("vendor");
        }
    }

    /**
     * An empty client type sends nothing. The request asks for available classifications of the
     * given type, and its response reaches `handleResult` through `acceptsEventCode`.
     */
    public void onFavoriteToggle(String clientType) {
        if (!TextUtils.isEmpty(clientType)) {
            refreshList();
            ClientInParamVO inParamVO = new ClientInParamVO();
            inParamVO.setAvaliable(true);
            inParamVO.setClientType(clientType);
            httpClient.post("/crm/client/classify/list", gson.toJson(inParamVO),
                    classifyType, flavor);
        }
    }

    /**
     * Both the header labels and the button pair switch tabs the same way. `setCurrentItem` also
     * fires `onPageSelected` when the page really changes. Clicks for which `isFastClick` returns
     * true for that view id are ignored.
     */
    @OnClick({R.id.tv_left_button,
            R.id.tv_right_button,
            R.id.ll_submit,
            R.id.report_text_left, R.id.report_text_right,
            R.id.income_expense_more})
    public void saleListClick(View view) {
        if (!screenHelper.isFastClick(view.getId())) {
            switch (view.getId()) {
                case R.id.tv_left_button:
                    updateTabSelection(0);
                    vPager.setCurrentItem(0);
                    break;
                case R.id.tv_right_button:
                    updateTabSelection(1);
                    vPager.setCurrentItem(1);
                    break;
                case R.id.ll_submit:
                case R.id.income_expense_more:
                    onAction();
                    break;
                case R.id.report_text_left:
                    updateTabSelection(0);
                    vPager.setCurrentItem(0);
                    break;
                case R.id.report_text_right:
                    updateTabSelection(1);
                    vPager.setCurrentItem(1);
                    break;
            }
        }
    }

    /**
     * Only the title back view is handled here; it returns `RESULT_OK` to the caller before
     * closing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Builds the search popup for the current list. Sales and delivery share "saleList", purchase
     * and receive share "purchaseList", and any other type, e.g. "salesRefund", is passed through
     * unchanged.
     */
    private void onAction() {
        if (orderType.equals("sales") || orderType.equals("delivery")) {
            popupType = "saleList";
        } else if (orderType.equals("purchase") || orderType.equals("receive")) {
            popupType = "purchaseList";
        } else {
            popupType = orderType;
        }
        filterPopup = new SearchPopWindow(this, popupType);
        // Restores full window alpha when the popup closes, undoing the 0.4 dimming applied after
        // it is shown.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        filterPopup.setSearchListener(new SearchPopWindow.SearchListener() {
            @Override
            public void onSearch(String result) {
                selectedFilter = result;
                if (currentListFragment != null) {
                    currentListFragment.search(selectedFilter);
                }
            }
        });
        // Pre-fills the popup with the previous filter so reopening it keeps the last search text.
        filterPopup.setSearchText(selectedFilter);
        // Clearing reloads the list first and then drops the stored filter.
        filterPopup.titleSelectView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                if (currentListFragment != null) {
                    currentListFragment.reload();
                }
                selectedFilter = null;
            }
        });
        // The popup is shown at the top of the `pop_main_view` view before the window is dimmed to
        // 0.4 alpha.
        filterPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Dismisses a popup that is still showing before the activity is destroyed, so its window does
     * not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        super.onDestroy();
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * The change flags are set only when the index differs from the stored one; positions
         * other than 0 or 1 leave the index unchanged. The hooks then run in this order: page
         * switch, data refresh, sort change with a rebuilt sort config, then filter reset and page
         * reset on the current fragment.
         */
        @Override
        public void onPageSelected(int position) {
            if (currentPageIndex != position) {
                isPageChanged = true;
                isFilterChanged = true;
            }
            switch (position) {
                case 0:
                    currentPageIndex = 0;
                    updateTabSelection(currentPageIndex);
                    break;
                case 1:
                    currentPageIndex = 1;
                    updateTabSelection(currentPageIndex);
                    break;
            }
            BaseBillListActivity.this.onPageSwitched();
            BaseBillListActivity.this.onDataRefresh();
            BaseBillListActivity.this.onSortChanged(SortConfigs.buildSortConfig(BaseBillListActivity.this, orderType));
            BaseBillListActivity.this.resetFilter();
            BaseBillListActivity.this.currentListFragment.onPageReset();
        }
    }

    /**
     * Empty default hook; subclasses override it to react to a tab change.
     */
    protected void onPageSwitched() {

    }

    /**
     * Empty default hook; receives the sort config built for the current `orderType`, both after a
     * page switch and after classifications are cached.
     */
    protected void onSortChanged(SortNameBean success) {

    }

    /**
     * Empty default hook for subclasses.
     */
    protected void onFilterReset() {

    }

    /**
     * Empty default hook; it runs on each page selection before the sort config is rebuilt.
     */
    protected void onDataRefresh() {

    }

    /**
     * Back always finishes the activity with `RESULT_OK`, matching the title back view. All other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
