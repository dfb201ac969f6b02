/*
 * Drives a two-tab arrears report for customers or vendors, chosen by whether activityType is
 * "SaleDebt". onReady creates the ReportQueryVO query object, lets subclasses fill titles and
 * fragments through onBeforeSetup, then wires the tab pager. Search, filter and client-category
 * changes update that object and rebuild the JSON in searchJson. getDefaultFilter turns the query
 * object into an encoded string that the print, PDF download, full-screen and email actions all
 * reuse.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.FragmentTabAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseReportChartViewBinding2 extends BaseReportViewBinding {
    /**
     * Pages for the tab pager; the list must be filled before setupViews hands it to the adapter,
     * for example in onBeforeSetup.
     */
    protected List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.report_text_left)
    protected TextView report_text_left;
    @BindView(R.id.report_text_right)
    protected TextView report_text_right;
    @BindView(R.id.view_indicator1)
    protected View view_indicator1;
    @BindView(R.id.view_indicator2)
    protected View view_indicator2;
    @BindView(R.id.income_expense_more)
    protected LinearLayout income_expense_more;
    @BindView(R.id.money_viewpager)
    protected CustomViewPager money_viewpager;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;

    /**
     * Index of the shown tab: 0 means the left title is active, and any other value means the
     * right one is.
     */
    protected int currentPage = 0;
    protected String leftTitle;
    protected String rightTitle;
    protected String searchJson;
    protected boolean initialLoad = true;
    private FragmentManager fragmentManager;

    public BaseReportChartViewBinding2(Activity activity, FragmentManager fragmentManager) {
        super(activity);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Rebuilds searchJson from the query dates and the current search text, then copies that
     * search text onto the query object.
     */
    public void prepareSearch() {
        buildQueryMap();
        ((ReportQueryVO)pageParams).setMobileSearch(mobileSearch);
    }

    @Override
    protected void updateTitleVisibility() {
        activity.setContentView(R.layout.activity_drawer_sales_report);
    }

    /**
     * 开始查询
     */
    public void resumeQuery() {
        prepareSearch();
        initialLoad = false;
    }


    @Override
    public void onReady() {
        // The query object must exist before setupViews and super.onReady, because later methods
        // cast pageParams to ReportQueryVO.
        pageParams = new ReportQueryVO();
        loadingLocked = false;
        setupViews();
        super.onReady();
    }

    protected List<String> clientClassifyIds = new ArrayList<>();

    @Override
    public void onSelect(String search) {
        // The new search text is stored first, so prepareSearch writes it into both searchJson and
        // the query object.
        mobileSearch = search;
        initListView();
        prepareSearch();
    }

    @Override
    public String currentFilterText() {
        // The range is fixed from 2000-01-01 to today in dayFormat. It is written into the query
        // object as a side effect before the label is returned.
        String endDate = ReportUtils.dayFormat.format(new Date());
        ((ReportQueryVO)pageParams).setBeginDate("2000-01-01");
        ((ReportQueryVO)pageParams).setEndDate(endDate);
        return "2000-01-01~" + endDate;
    }

    @Override
    public void onStateReset(String search, String txt) {
        super.onStateReset(search, txt);
        prepareSearch();
    }



    @Override
    public void onTitleClick() {
        ReportUtils.startFullScreenLook(activity, activityType, getDefaultFilter());
    }

    @Override
    public void onProdTypeChanged() {
        // Only the select item keyed "clientType" is read. Its chosen sub-items replace the stored
        // category ids, and an empty choice sets null so the query carries no category filter.
        for (SelectItemModel m : switchHelper.getSelectItems()) {
            switch (m.getKey()) {
                case "clientType":
                    clientClassifyIds.clear();
                    for (SubSelectItemModel selected : m.getSelectedSub()) {
                        clientClassifyIds.add(selected.getId());
                    }
                    if (clientClassifyIds.isEmpty()) {
                        ((ReportQueryVO)pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO)pageParams).setClientClassifyIds(clientClassifyIds);
                    }
                    break;
            }
        }
        applyClientType();
    }

    @OnClick({R.id.report_text_left, R.id.report_text_right, R.id.income_expense_more})
    public void onClick(View view) {
        // The debounce helper drops repeated taps on the same view before any tab switch or popup.
        if (debounceHelper.isRepeatClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.report_text_left:
                currentPage = 0;
                updateTabIndicator(currentPage);
                money_viewpager.setCurrentItem(currentPage);
                break;
            case R.id.report_text_right:
                currentPage = 1;
                updateTabIndicator(currentPage);
                money_viewpager.setCurrentItem(currentPage);
                break;
            case R.id.income_expense_more:
                stateHelper.show(activity, income_expense_more);
                break;
        }
    }

    @Override
    public void onPrint() {
        // The file name joins today's compact date, "&&" and the report title. The report name is
        // SalesArrears for SaleDebt and PurchaseArrears for any other type.
        PrintPdfHelper.downloadAndOpenPdf(ReportUtils.compactDayFormat.format(new Date())
                        + "&&" + reportTitle + ".pdf"
                , "SaleDebt".equals(activityType) ? "SalesArrears" : "PurchaseArrears"
                , getDefaultFilter(),activity.getApplicationContext());

    }
    
    private String clientType;
    private String reportName6;
    /**
     * Builds the search JSON from the query dates and the search text. The category ids and
     * clientType (customer for SaleDebt, vendor otherwise) are added only when at least one
     * category is chosen.
     */
    protected void buildQueryMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("beginDate", ((ReportQueryVO)pageParams).getBeginDate());
        map.put("endDate", ((ReportQueryVO)pageParams).getEndDate());
        map.put("mobileSearch", mobileSearch);

        if ((clientClassifyIds != null) && (clientClassifyIds.size() > 0)) {
            map.put("clientClassifyIds", clientClassifyIds);
            if (activityType.equals("SaleDebt")) {
                map.put("clientType", "customer");
            } else {
                map.put("clientType", "vendor");
            }
        }
        searchJson = gson.toJson(map);
    }

    @Override
    protected String[] getPrintInfo() {
        String out[] = new String[2];
        out[0] = reportTitle;
        String reportName = "SaleDebt".equals(activityType) ? "SalesArrears" : "PurchaseArrears";
        // The print URL carries the encoded filter from getDefaultFilter and the stored user
        // token.
        out[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportName + "&searchJson=" + getDefaultFilter() + "&printType=pdf" + "&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        return out;
    }

    @Override
    protected String getDefaultFilter() {
        // Besides returning the encoded query, this sets reportName6 and clientType and clears
        // paging on the query object, so later readers such as onEmail see those values.
        if (activityType.equals("SaleDebt")) {
            clientType = "customer";
            reportName6 = "SalesArrears";
        } else {
            clientType = "vendor";
            reportName6 = "PurchasePay";
        }

        ((ReportQueryVO)pageParams).setReportName(reportName6);
        ((ReportQueryVO)pageParams).setClientType(clientType);
        ((ReportQueryVO)pageParams).setPageSize(null);
        ((ReportQueryVO)pageParams).setPageNum(null);
        // The Base64 output is made URL-friendly: "/", "+" and "=" become "_a", "_b" and "_c", and
        // line breaks are dropped, so a string ending "ab==" ends "ab_c_c".
        String includeTotal = Base64.encodeToString(gson.toJson(((ReportQueryVO)pageParams)).getBytes(), Base64.DEFAULT)
                .replace("/", "_a")
                .replace("+", "_b")
                .replace("=", "_c")
                .replace("\n", "");
        return includeTotal;
    }

    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setSendType("report");
        // getDefaultFilter runs here, before reportName6 is read on the next line, so the email's
        // report name matches the encoded filter.
        emailData.setBaseData(getDefaultFilter());
        emailData.setReportName(reportName6);
        ReportUtils.startSendEmail(activity, emailData, pageParams);
    }

    /**
     * Hook run first in setupViews; subclasses can set leftTitle, rightTitle and fragments here
     * before they are used.
     */
    protected void onBeforeSetup() {
    }

    public void onRefreshChart() {

    }

    private void setupViews() {
        onBeforeSetup();
        ll_select.setVisibility(View.VISIBLE);
        report_text_left.setText(leftTitle);
        report_text_right.setText(rightTitle);
        currentPage = 0;
        // Swiping the pager updates currentPage and the indicator through TabPageChangeListener,
        // while taps on the tab titles take the same steps through onClick.
        money_viewpager.setOnPageChangeListener(new TabPageChangeListener());
        money_viewpager.setAdapter(new FragmentTabAdapter(fragmentManager, fragments));
        // A limit of 2 keeps neighbouring pages alive, so both tab fragments stay in memory when
        // switching.
        money_viewpager.setOffscreenPageLimit(2);
        money_viewpager.setCurrentItem(currentPage);
        updateTabIndicator(currentPage);
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            updateTabIndicator(currentPage);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void updateTabIndicator(int index) {
        // Index 0 fades the right title to half opacity and shows only the left indicator; any
        // other index does the reverse.
        if (index == 0) {
            report_text_left.setAlpha(1f);
            report_text_right.setAlpha(0.5f);
            view_indicator1.setVisibility(View.VISIBLE);
            view_indicator2.setVisibility(View.INVISIBLE);
        } else {
            report_text_left.setAlpha(0.5f);
            report_text_right.setAlpha(1f);
            view_indicator1.setVisibility(View.INVISIBLE);
            view_indicator2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Recomputes searchJson, then pushes clientType and the category ids onto the query object.
     * When activityType is empty, nothing beyond the search text changes.
     */
    private void applyClientType() {
        buildQueryMap();
        ((ReportQueryVO)pageParams).setMobileSearch(mobileSearch);
        if (clientClassifyIds != null) {
            if (!TextUtils.isEmpty(activityType)) {
                if (activityType.equals("SaleDebt")) {
                    clientType = "customer";
                    reportName6 = "SalesArrears";
                } else {
                    clientType = "vendor";
                    reportName6 = "PurchasePay";
                }

                ((ReportQueryVO)pageParams).setClientType(clientType);
                ((ReportQueryVO)pageParams).setClientClassifyIds(clientClassifyIds.isEmpty() ? null : clientClassifyIds);

            }
        }else{
            ((ReportQueryVO)pageParams).setClientClassifyIds(null);
        }
    }

}
