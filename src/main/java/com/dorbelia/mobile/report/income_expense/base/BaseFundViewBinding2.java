/*
 * Runs the paged fund income or expense report. activityType picks the title, list endpoint, print
 * report name and client type, and the query lives in the ReportQueryVO held in pageParams, which
 * filter callbacks rewrite before each reload from page zero. A reply is routed by matchesUrl,
 * which records its url. handleHttpResult then either fills the list and total, or, for the
 * category detail lookup, inserts a fee detail filter right after the category filter. Choosing
 * categories starts that lookup, clearing them removes the fee detail filter, and print, email and
 * share all reuse the Base64 filter from getDefaultFilter.
 */
package com.dorbelia.mobile.report.income_expense.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.adapter.data.CapitalDetailAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailByCategoryIdVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.report.slideview.SlideSelectView_N;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资金-收入/支出报表
 */
public class BaseFundViewBinding2 extends BaseReportViewBinding<CapitalFlowDetailVO> {

    /**
     * Read from the owner's business settings in onListViewReady and handed to the item click
     * listener; stays false when ownerVO is null.
     */
    private boolean logisticsFlag;

    /**
     * Default capital types, cashFlow and businessModule, filled in onReady; resetFilters and an
     * empty type selection put the query back to this list.
     */
    private List<String> capitalTypes = new ArrayList<>();

    @BindView(R.id.tv_totalAmt)
    TextView tv_totalAmt;

    /**
     * Set to Income or Expense by getDefaultFilter; onEmail calls getDefaultFilter before reading
     * it, so it is filled when sent.
     */
    private String reportName3;

    /**
     * Always two decimals, so 1234.5 is shown as 1234.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    BaseFundViewBinding2(Activity bind) {
        super(bind);
    }

    /**
     * Called from the activity's onResume, so each return to the screen refetches from page zero.
     */
    public void reload() {
        resetPageAndLoad();
    }

    @Override
    protected void updateTitleVisibility() {
        activity.setContentView(R.layout.activity_drawer_fund_container);
    }

    @Override
    public void onReady() {
        // The default types are added before the query object is built so the very first request
        // already asks for them, and loadingLocked is cleared before the base onReady runs.
        capitalTypes.add("cashFlow");
        capitalTypes.add("businessModule");
        pageParams = new ReportQueryVO();
        ((ReportQueryVO) pageParams).setCapitalTypes(capitalTypes);
        loadingLocked = false;
        super.onReady();
    }

    @Override
    protected void onListViewReady() {
        if (ownerVO != null) {
            logisticsFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }
        // Any activityType other than "Income" is treated as expense. Both the title and the
        // endpoint follow this choice.
        if (activityType.equals("Income")) {
            reportTitle = activity.getResources().getString(R.string.incomefund_report);
            requestUrl = "/report/account/income/pageList";
        } else {
            reportTitle = activity.getResources().getString(R.string.expensefund_report);
            requestUrl = "/report/account/expense/pageList";
        }

        // List replies are parsed as CapitalFlowVO, which handleHttpResult casts result data back
        // to.
        responseType = new TypeToken<HttpResult<CapitalFlowVO>>() {
        }.getType();


        CapitalDetailAdapter adapter = new CapitalDetailAdapter(activity, dataList, R.layout.listview_income_expense_report, activity.getResources());
        extendListView.setAdapter(adapter);

        // The listener gets the same dataList and pageParams references and the logisticsFlag read
        // above, so it has to be built after that flag is set.
        lv_data.setOnItemClickListener(CapitalFlowClickHelper.createItemClickListener(activity, dataList, activityType, pageParams, mobileSearch, logisticsFlag));
    }

    public void resetPageAndLoad() {
        // Going back to page zero before requestData makes every filter change restart the list
        // instead of appending to it.
        extendListView.setPageNumber(0);
        requestData();
    }

    @Override
    protected void resetFilters() {
        // Every optional query field is cleared, but capitalTypes is put back so a reset still
        // asks for the two default types rather than none.
        super.resetFilters();
        ((ReportQueryVO) pageParams).setPayWay(null);
        ((ReportQueryVO) pageParams).setPayWayIds(null);
        ((ReportQueryVO) pageParams).setOrderStatuses(null);
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setDetailIds(null);
        ((ReportQueryVO) pageParams).setUserInfoIds(null);
        ((ReportQueryVO) pageParams).setCategoryIds(null);
        ((ReportQueryVO) pageParams).setCapitalTypes(capitalTypes);

        switchHelper.resetState(false);
    }

    @Override
    public void onStateReset(String key, String title) {
        super.onStateReset(key, title);
        resetPageAndLoad();
    }

    @Override
    public void onTitleClick() {
        ReportUtils.startFullScreenLook(activity, activityType, getDefaultFilter());
    }

    @Override
    public void onResult(boolean full, List<SelectItemModel> all, List<SelectItemModel> selected) {
        super.onResult(full, all, selected);

        FundFilterHelper.markDefaultStates(all);

        // Only the category filter gets a callback; changing its selection runs
        // onCategorySelected, which either loads or removes the fee detail filter.
        SelectItemModel category = FundFilterHelper.findCategorySelection(all);
        if (category != null) {
            category.setCallback(new SlideSelectView_N.OnItemSelectListener() {
                @Override
                public void onItemSelected(SelectItemModel item, int position) {
                    onCategorySelected(item);
                }
            });
        }
    }

    @Override
    public void onReset() {
        switchHelper.resetState(false);
        onProdTypeChanged();
    }

    @Override
    public void onProdTypeChanged() {
        // The panel's current selections are written into pageParams first, so the reload below
        // already uses them.
        FundFilterHelper.applyQueryFilters(pageParams, switchHelper.getSelectItems(), capitalTypes);
        resetPageAndLoad();
    }

    @Override
    public void onPrint() {
        // The file name joins the compact day stamp and the report title with &&, and the report
        // name switches between CapitalIncome2 and CapitalExpense2 on activityType.
        String reportTime = ReportUtils.compactDayFormat.format(new Date());
        PrintPdfHelper.downloadAndOpenPdf(reportTime + "&&" + reportTitle + ".pdf", activityType.equals("Income") ? "CapitalIncome2" : "CapitalExpense2",
                initSwitchHelper(), activity.getApplicationContext());
    }

    @Override
    public void onEmail() {
        EmailData baseData = new EmailData();
        baseData.setOrderNumber(reportTitle);
        baseData.setTheme(reportTitle);
        baseData.setSendType("report");
        // getDefaultFilter runs before reportName3 is read on the next line, which is what fills
        // reportName3.
        baseData.setBaseData(getDefaultFilter());
        baseData.setReportName(reportName3);
        baseData.setClientName("");
        ReportUtils.startSendEmail(activity, baseData, pageParams);
    }

    @Override
    public void onSharePicture() {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        // getPrintInfo returns the title at index 0 and the print URL at index 1.
        String[] strings = getPrintInfo();
        intent.putExtra("printName", strings[0]);
        intent.putExtra("printUrl", strings[1]);
        activity.startActivity(intent);
    }

    @Override
    protected String initSwitchHelper() {
        // Only the exact value Expense maps to vendor; any other non-empty type maps to customer,
        // and an empty type leaves clientType as it was.
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.equals("Expense")) {
                ((ReportQueryVO) pageParams).setClientType("vendor");
            } else {
                ((ReportQueryVO) pageParams).setClientType("customer");
            }
        }
        // Page fields are set again here because getDefaultFilter leaves them null in pageParams.
        pageParams.setPageNum(extendListView.getPageNumber());
        pageParams.setPageSize(extendListView.getPageSize());
        return super.initSwitchHelper();
    }


    @Override
    protected String[] getPrintInfo() {
        String[] s = new String[2];
        String reportname = "";
        if (activityType.equals("Income")) {
            s[0] = activity.getResources().getString(R.string.incomefund_report);
            reportname = "CapitalIncome2";
        } else {
            s[0] = activity.getResources().getString(R.string.expensefund_report);
            reportname = "CapitalExpense2";
        }
        // The print URL carries the report name, the encoded filter and the token stored under
        // SP_USER_TOKEN as query parameters.
        s[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportname +
                "&searchJson=" + getDefaultFilter() + "&printType=pdf&access_token=" +
                SpUtil.getString(activity, "SP_USER_TOKEN");
        return s;
    }

    @Override
    protected String getDefaultFilter() {
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.equals("Expense")) {
                reportName3 = "Expense";
                ((ReportQueryVO) pageParams).setClientType("vendor");
                ((ReportQueryVO) pageParams).setReportName(reportName3);
            } else {
                reportName3 = "Income";
                ((ReportQueryVO) pageParams).setClientType("customer");
                ((ReportQueryVO) pageParams).setReportName(reportName3);
            }
        }
        // Nulling the page fields makes the encoded filter cover the whole report, not one page,
        // and pageParams keeps these nulls afterwards.
        pageParams.setPageSize(null);
        pageParams.setPageNum(null);

        // Base64.DEFAULT inserts line breaks, which the last replace strips; slash, plus and
        // equals become _a, _b and _c, so an encoded tail x+/= turns into x_b_a_c.
        String result = Base64.encodeToString(gson.toJson(pageParams).getBytes(), Base64.DEFAULT);
        return result.replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }


    private void onCategorySelected(SelectItemModel item) {
        // 此方法是注册给 categoryIds 的回调
        // 进一步的维护是费用明细，如无值则移除
        if ("categoryIds".equals(item.getKey())) {
            List<Long> categorys = new ArrayList<>();
            for (SubSelectItemModel subItem : item.getSelectedSub()) {
                // 这一步的转换使用的是long，后续转换为json个性务必要注意
                categorys.add(Long.parseLong(subItem.getId()));
            }

            // With no category left the fee detail filter is removed, and a new list copy is
            // handed back to the panel.
            if (categorys.isEmpty()) {
                List<SelectItemModel> all = switchHelper.getSelectItems();
                SelectItemModel detail = FundFilterHelper.findFeeDetailSelection(all);
                if (detail != null) {
                    all.remove(detail);
                }
                switchHelper.setSelectItems(false, new ArrayList<>(all));
            } else {
                // 进一步加载费用大类下的费用明细数据
                loadCategoryDetails(categorys);
            }

        }
    }

    /**
     * The reply comes back through matchesUrl and the fee detail branch of handleHttpResult.
     */
    private void loadCategoryDetails(List<Long> categorys) {
        CashFlowDetailByCategoryIdVO detailQuery = new CashFlowDetailByCategoryIdVO();
        detailQuery.setCategoryId(categorys);

        Type responseType = new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {
        }.getType();

        httpRequester.sendRequest("/sys/cashFlow/category/detail/list", gson.toJson(detailQuery), responseType, keyword);
    }

    @Override
    protected boolean matchesUrl(String url) {
        // Storing the url is a side effect that handleHttpResult relies on to choose its branch.
        reportName = url;
        return url.contains(requestUrl) || url.contains("/sys/cashFlow/category/detail/list");
    }

    @Override
    protected void handleHttpResult(HttpResult result) {
        if (reportName.contains(requestUrl)) {
            List<CapitalFlowDetailVO> dataList = null;

            // 数据处理逻辑
            CapitalFlowVO data = (CapitalFlowVO) result.getData();
            if (data != null) {
                dataList = data.getDetailVOs();
                // A nonzero amount such as 56.7 is shown as the tip text, the currency symbol and
                // 56.70; zero shows 0.00.
                if (data.getAmt() != 0) {
                    tv_totalAmt.setText(activity.getResources().getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(activity)
                            + amountFormat.format(data.getAmt()));
                } else {
                    tv_totalAmt.setText(activity.getResources().getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                }
                ReportUtils.highlightSeparator(tv_totalAmt);
            }

            // updateList receives null when the reply has no data.
            updateList(dataList);
        } else if (reportName.contains("/sys/cashFlow/category/detail/list")) {
            List<SelectItemModel> all = switchHelper.getSelectItems();
            SelectItemModel detail = FundFilterHelper.findFeeDetailSelection(all);
            // The new fee detail item keeps the checked states of the old one for ids that are
            // still present.
            SelectItemModel newSelection = FundFilterHelper.buildFeeDetailSelection(activity, detail, (List<CashFlowDetailVO>) result.getData());

            // 控制费用明细在费用大类之后， 同时存在情况，移除，后续填充
            if (detail != null) {
                all.remove(detail);
            }

            // Rebuilding puts fee detail right after categoryIds: [type, categoryIds, payWay]
            // becomes [type, categoryIds, feeDetail, payWay]; with no categoryIds item, fee detail
            // is left out.
            List<SelectItemModel> newAll = new ArrayList<>();
            for (SelectItemModel item : all) {
                newAll.add(item);
                if (item.getKey().equals("categoryIds")) {
                    newAll.add(newSelection);
                }
            }

            switchHelper.setSelectItems(false, newAll);
        }
    }
}
