/*
 * Drives a two-tab debt report screen for sales or purchases. It shows fragments in a swipeable
 * pager whose tab headers and indicators stay in step, and it keeps a ReportQueryVO query up to
 * date from the date range, search text and selected client classifications. onQueryChanged and
 * refreshFilterParams rebuild a JSON search map. getExportName serialises the whole query into
 * encodedQuery, which printing and email read afterwards. An activityType of "SaleDebt" chooses
 * customer and sales names, and any other value chooses vendor and purchase names.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseReportWithSearchActivity;
import com.dorbelia.mobile.activity.data.FullScreenLookActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.adapter.data.FragmentTabAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.view.CustomViewPager;
import com.zalvania.base.util.activity.LocaleUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseReportChartActivity extends BaseReportWithSearchActivity implements View.OnClickListener {
    /**
     * Index of the visible pager page: 0 is the left tab, 1 the right.
     */
    protected int selectedTab = 0;
    /**
     * Wall-clock milliseconds of the latest onResume; onDestroy measures the stay from here.
     */
    protected long resumeTime;
    protected boolean isFirstResume = true;

    @BindView(R.id.income_expense_more)
    protected LinearLayout income_expense_more;
    @BindView(R.id.report_text_left)
    protected TextView report_text_left;
    @BindView(R.id.report_text_right)
    protected TextView report_text_right;
    @BindView(R.id.view_indicator1)
    protected View view_indicator1;
    @BindView(R.id.view_indicator2)
    protected View view_indicator2;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;

    @BindView(R.id.money_viewpager)
    protected CustomViewPager money_viewpager;
    protected String leftTitle;
    protected String rightTitle;
    protected String chartTitle;
    /**
     * JSON of the map built in buildSearchParams; rebuilt on every query change.
     */
    protected String searchJson;
    /**
     * Only written by getExportName, so callers must run that first to get a value for the current
     * query.
     */
    private String encodedQuery;
    /**
     * Stays null until notifyStateChanged runs, which sets a list that may be empty;
     * buildSearchParams treats null and empty alike.
     */
    protected List<String> clientClassifyIds;
    protected List<Fragment> fragments = new ArrayList<>();

    /**
     * The default returns null; onCreate stores the result in chartTitle, which showSearchPopup
     * passes to the search popup.
     */
    protected String hasDefaultPositions() {
        return null;
    }

    /**
     * Runs at the start of setupViewPager, before the titles and fragment list are read, so an
     * override can fill them there.
     */
    protected void refreshYards() {
    }

    @Override
    public String initDefaultDateRange() {
        // The range runs from a fixed begin date to today, formatted with dateFormat.
        String endDate = dateFormat.format(new Date());
        String beginDate = "2000-01-01";

        ((ReportQueryVO)queryParams).setBeginDate(beginDate);
        ((ReportQueryVO)queryParams).setEndDate(endDate);
        // The same range goes into the query, the default fields and the filter, so all three
        // agree.
        defaultBeginDate = beginDate;
        defaultEndDate = endDate;
        filter.setDateRange(beginDate, endDate);
        // The label joins the two dates with a tilde, as "begin~end".
        return beginDate + "~" + endDate;
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        // Re-serialises the search map and copies mobileSearch onto the query on each change.
        buildSearchParams();
        ((ReportQueryVO)queryParams).setMobileSearch(mobileSearch);
    }

    protected void buildSearchParams() {
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("beginDate", ((ReportQueryVO)queryParams).getBeginDate());
        queryMap.put("endDate", ((ReportQueryVO)queryParams).getEndDate());
        queryMap.put("mobileSearch", mobileSearch);

        // Only a non-empty list adds ids and a clientType; for example, ids ["7"] under "SaleDebt"
        // add clientClassifyIds ["7"] and clientType "customer".
        if (clientClassifyIds != null && clientClassifyIds.size() > 0) {
            queryMap.put("clientClassifyIds", clientClassifyIds);
            if (activityType.equals("SaleDebt")) {
                queryMap.put("clientType", "customer");
            } else {
                queryMap.put("clientType", "vendor");
            }
        }
        searchJson = gson.toJson(queryMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initialized = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_sales_report);
        ButterKnife.bind(this);
        initStatusBar();
        // Needs the bind above first, because it touches ll_select, the tab views and the pager.
        initSearchView();

        // Read after the search view is set up; showSearchPopup applies it each time the popup
        // opens.
        chartTitle = hasDefaultPositions();
    }

    @Override
    protected void onResume() {
        // Taken before super.onResume so the logged duration covers the whole visit since this
        // resume.
        resumeTime = System.currentTimeMillis();
        super.onResume();
        // The query is rebuilt on every resume, not only the first.
        onQueryChanged();
        isFirstResume = false;
        LocaleUtil.applySavedLocale(activity);
    }

    @Override
    public void onDestroy() {
        if (activity != null) {
            // Whole seconds since the last resume; 95,400 ms gives 95.
            long stayDuration = (System.currentTimeMillis() - resumeTime) / 1000;
            AccessLogUtils.sendAccessLog(activity, stayDuration, titleText, 7);
            super.onDestroy();
        }
    }

    @Override
    protected void onPrint() {
        super.onPrint();
        // The name is the compact current date, then "&&", then the title, with ".pdf" appended.
        String filename = compactDateFormat.format(new Date()) + "&&" + titleText + ".pdf";
        String templateName;
        if ("SaleDebt".equals(activityType)) {
            templateName = "SalesArrears";
            PrintPdfHelper.downloadAndOpenPdf(filename, templateName, encodeQueryParams(), getApplicationContext());
        } else {
            templateName = "PurchaseArrears";
            PrintPdfHelper.downloadAndOpenPdf(filename, templateName, encodeQueryParams(), getApplicationContext());
        }
    }

    @Override
    protected String[] getPrintInfo() {
        // Called for its side effect of refreshing encodedQuery and reportName before the URL
        // below uses encodedQuery.
        getExportName();
        printInfo[0] = titleText;
        String reportName = "";
        if ("SaleDebt".equals(activityType)) {
            reportName = "SalesArrears";
        } else {
            reportName = "PurchaseArrears";
        }
        // The URL carries the report name, the encoded query and the user token stored under
        // SP_USER_TOKEN.
        printInfo[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportName + "&searchJson=" + encodedQuery + "&printType=pdf&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");

        return printInfo;
    }

    @Override
    protected void onEmail() {
        // Refreshes encodedQuery and the reportName field, both of which go into the email data
        // below.
        getExportName();
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(titleText);
        emailData.setTheme(titleText);
        emailData.setSendType("report");
        emailData.setBaseData(encodedQuery);
        emailData.setReportName(reportName);
        Intent i = new Intent();
        i.setClass(activity, SendEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", emailData);
        bundle.putSerializable("param", (ReportQueryVO)queryParams);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    protected void onTitleClick() {
        super.onTitleClick();
        Intent intent = new Intent();
        intent.setClass(activity, FullScreenLookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activityType", activityType);
        // The full screen view receives the same encoded query as printing and email.
        bundle.putString("base64Data", getExportName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private String reportName;
    private String clientType;

    @Override
    protected String getExportName() {
        // Sets reportName and clientType as fields, because refreshFilterParams and onEmail also
        // use them.
        if (activityType.equals("SaleDebt")) {
            clientType = "customer";
            reportName = "SalesArrears";
        } else {
            clientType = "vendor";
            reportName = "PurchasePay";//采购主营业务对应的应付款表：PurchasePay​（采购应付款汇总表）
        }

        ((ReportQueryVO)queryParams).setReportName(reportName);
        ((ReportQueryVO)queryParams).setClientType(clientType);
        ((ReportQueryVO)queryParams).setPageSize(null);
        ((ReportQueryVO)queryParams).setPageNum(null);
        // Paging was cleared just above, so the JSON describes the whole report rather than one
        // page.
        String json = gson.toJson((ReportQueryVO)queryParams);
        // Base64.DEFAULT wraps long output with newlines, which the last replace removes.
        encodedQuery = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        // The three replacements keep "/", "+" and "=" out of the query string; for example "ab"
        // encodes to "YWI=" and becomes "YWI_c".
        encodedQuery = encodedQuery.replace("/", "_a");
        encodedQuery = encodedQuery.replace("+", "_b");
        encodedQuery = encodedQuery.replace("=", "_c");
        encodedQuery = encodedQuery.replace("\n", "");
        return encodedQuery;
    }

    @Override
    protected void initSearchView() {
        // Flags are set before super.initSearchView, which runs last.
        hasSearch = true;
        sortEnabled = false;
        ll_select.setVisibility(View.VISIBLE);
        setupViewPager();
        // Created after setupViewPager and before the super call; every ReportQueryVO cast in this
        // class relies on this assignment having run.
        queryParams = new ReportQueryVO();
        super.initSearchView();
    }

    /*一系列状态设置
     *
     * */
    private void setupViewPager() {
        // Runs before the titles and fragments are read below.
        refreshYards();
        report_text_left.setText(leftTitle);
        report_text_right.setText(rightTitle);
        // View pager
        money_viewpager.setOnPageChangeListener(new PageChangeListener());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTabAdapter detailsAdapter = new FragmentTabAdapter(fm, fragments);
        money_viewpager.setAdapter(detailsAdapter);
        // With only two tabs, a limit of 2 keeps both pages alive while switching.
        money_viewpager.setOffscreenPageLimit(2);
        selectedTab = 0;
        updateTabIndicator(selectedTab);
        money_viewpager.setCurrentItem(selectedTab);
    }

    private void updateTabIndicator(int pos) {
        // Any position other than 0 is drawn as the right tab.
        if (pos == 0) {
            report_text_left.setAlpha(1f);
            report_text_right.setAlpha(0.5f);
            view_indicator1.setVisibility(View.VISIBLE);
            view_indicator2.setVisibility(View.INVISIBLE);
        } else {//1
            report_text_left.setAlpha(0.5f);
            report_text_right.setAlpha(1f);
            view_indicator1.setVisibility(View.INVISIBLE);
            view_indicator2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showSearchPopup() {
        super.showSearchPopup();
        // Applied after super builds the popup; chartTitle may be null if hasDefaultPositions was
        // not overridden.
        searchPopup.setDefaultPositions(chartTitle);
    }

    @OnClick({R.id.title_back_img, R.id.report_text_left, R.id.report_text_right, R.id.income_expense_more})
    @Override
    public void onClick(View v) {
        // Repeated quick taps on the same view id are ignored.
        if (clickFilter.isFastClick(v.getId()))
            return;
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;

            // A tab tap updates the field, the indicator and the pager together so they stay in
            // step.
            case R.id.report_text_left:
                selectedTab = 0;
                updateTabIndicator(selectedTab);
                money_viewpager.setCurrentItem(selectedTab);
                break;

            case R.id.report_text_right:
                selectedTab = 1;
                updateTabIndicator(selectedTab);
                money_viewpager.setCurrentItem(selectedTab);
                break;

            case R.id.income_expense_more:
                showSharePopup(income_expense_more);
                break;
        }
    }

    @Override
    protected boolean acceptsEventCode(String params) {
        // No event code is accepted on this screen.
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
    }

    @Override
    protected void notifyStateChanged() {
        // Only the first selection group is read; the list must hold at least one entry.
        SelectItemModel selectItemModel= selectItems.get(0);
        ((ReportQueryVO)queryParams).setClientClassifyIds(null);
        // Map keys are positions into getValues(), and only entries marked true are collected.
        if (selectItemModel.getSelectedMap()!= null){
            Set<Map.Entry<Integer, Boolean>> entries = selectItemModel.getSelectedMap().entrySet();
            List<String> selectIdList = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : entries) {
                if (entry.getValue()) {
                    selectIdList.add(((SubSelectItemModel) selectItemModel.getValues().get(entry.getKey())).getId());
                }
            }

                this.clientClassifyIds = selectIdList;
            ((ReportQueryVO)queryParams).setClientClassifyIds(selectIdList);
        } else {
                // An empty list rather than null, so refreshFilterParams takes its non-null branch
                // and buildSearchParams adds no ids.
                this.clientClassifyIds = new ArrayList<>();
            ((ReportQueryVO)queryParams).setClientClassifyIds(clientClassifyIds);
        }
        refreshFilterParams();
    }
    // 联系人类型和联系人分类
    protected void refreshFilterParams() {
        buildSearchParams();
        ((ReportQueryVO)queryParams).setMobileSearch(mobileSearch);
        // Any non-null list, empty or not, sets clientType and the ids on the query; null clears
        // the ids.
        if (clientClassifyIds != null) {
            // With no activityType the method returns after setting mobileSearch, leaving
            // clientType as it was.
            if (TextUtils.isEmpty(activityType)) return;
            if (activityType.equals("SaleDebt")) {
                clientType = "customer";
                reportName = "SalesArrears";
            } else {
                clientType = "vendor";
                reportName = "PurchasePay";//采购主营业务对应的应付款表：PurchasePay​（采购应付款汇总表）
            }

            ((ReportQueryVO)queryParams).setClientType(clientType);
            ((ReportQueryVO)queryParams).setClientClassifyIds(clientClassifyIds);
        } else {
            ((ReportQueryVO)queryParams).setClientClassifyIds(null);
        }

    }

    /*
     *viewPager 页面滑动
     * */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }

        /**
         * A swipe syncs selectedTab and the indicator, since page index and tab index match.
         */
        public void onPageSelected(int position) {
            selectedTab = position;
            updateTabIndicator(selectedTab);
        }
    }

}
