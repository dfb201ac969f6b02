/*
 * Runs a client or supplier account statement report. It sets up a ReportQueryVO, pages statement
 * groups into an expandable list, and fills the header totals and fund figures from the server
 * responses. Two settings steer the report: accountType ("sales" or "delivery") and the statement
 * type ("detailStatement" or "sumStatement"). The statement type lives both in pageParams and in
 * the inherited statementType field, and refreshStatementView compares the two to detect a switch.
 * List pages come from "/report/account/statement/pageList"; in summary mode every request and
 * load-more also posts "/report/account/statement/sumStatementTotal", and matchesUrl,
 * interceptResult and onListReceived send the two responses to the view updaters. Filter, sort,
 * slide and popup callbacks rewrite pageParams, reset to page 0 and request again.
 */
package com.dorbelia.mobile.report.client_supplier.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ClientAccountItemActivity;
import com.dorbelia.mobile.activity.data.SupplierAccountItemActivity;
import com.dorbelia.mobile.activity.data.second.AccountBathDetailActivity;
import com.dorbelia.mobile.adapter.data.StatementGroupAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.account.StatementDateVO;
import com.dorbelia.mobile.bean.data2.account.StatementDetailVO;
import com.dorbelia.mobile.bean.data2.account.StatementFundVO;
import com.dorbelia.mobile.bean.data2.account.StatementVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.local.SortCondition;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.report.base2.PagingReportBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.report.slideview.SlideSelectView_N;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.popupWindow.AccountTypePopup;
import com.zalvania.base.util.data.CurrencySymbols;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户 / 供应商 对账单 基类
 */
public class BaseAccountViewBinding2 extends PagingReportBinding<StatementDateVO, StatementVO> {
    /**
     * Overwritten with the URL under test on every matchesUrl call.
     */
    private String currentUrl;

    /**
     * Its listener sets showClientSku, which only reaches the query copy built by
     * getQueryWithoutPaging; toggling it does not trigger a request.
     */
    @BindView(R.id.clientSku_slideSwitch)
    SlideSwitch clientSku_slideSwitch;//商品款号
    /**
     * Its listener shows or hides ll_accountDetail and sets showDetail. While accountType is
     * "delivery" it is forced off and disabled with setNo(true).
     */
    @BindView(R.id.slideSwitch)
    SlideSwitch slideSwitch;  //商品明细
    /**
     * Shows the quantity total in detail mode; summary totals reuse it for the accumulated arrears
     * amount.
     */
    @BindView(R.id.tv_totalQty)
    TextView tv_totalQty;
    /**
     * Shows the carton total in detail mode; a summary-mode page response reuses it for the prior
     * unpaid amount.
     */
    @BindView(R.id.tv_totalCartons)
    TextView tv_totalCartons;
    /**
     * Shows the total amount in detail mode and the contract amount in summary totals.
     */
    @BindView(R.id.tv_totalAmt)
    TextView tv_totalAmt;
    /**
     * Wraps tv_otherAmt. In detail mode it is visible only when a tax part exists; summary totals
     * always show it.
     */
    @BindView(R.id.ll_otherAmt)
    LinearLayout ll_otherAmt;
    @BindView(R.id.tv_otherAmt)
    TextView tv_otherAmt;

    /**
     * Visible only while summary totals are shown; updateSummaryViews hides both in detail mode.
     */
    @BindView(R.id.tv_grossProfit)
    TextView tv_grossProfit;
    @BindView(R.id.tv_unReceivable_reduce)
    TextView tv_unReceivable_reduce;

    /**
     * The four label/value pairs below get their labels from initLabels according to activityType,
     * and their values from updateFundViews.
     */
    @BindView(R.id.tv_contractAmt_cn)
    TextView tv_contractAmt_cn;
    @BindView(R.id.tv_contractAmt)
    TextView tv_contractAmt;
    @BindView(R.id.tv_debt_due_Amt_cn)
    TextView tv_debtDueAmt_cn;
    @BindView(R.id.tv_debt_due_Amt)
    TextView tv_debtDueAmt;
    @BindView(R.id.tv_delivery_receiving_Amt_cn)
    TextView tv_deliveryReceivingAmt_cn;
    @BindView(R.id.tv_delivery_receiving_Amt)
    TextView tv_deliveryReceivingAmt;
    @BindView(R.id.tv_pay_received_Amt_cn)
    TextView tv_payReceivedAmt_cn;
    @BindView(R.id.tv_pay_received_Amt)
    TextView tv_payReceivedAmt;

    /**
     * Extra detail panel shown while the detail switch is on. Delivery mode and summary mode hide
     * it.
     */
    @BindView(R.id.ll_account_detail)
    LinearLayout ll_accountDetail;

    @BindView(R.id.rl_showDetail)
    RelativeLayout rl_showDetail;
    /**
     * Row that opens AccountTypePopup; hidden in summary mode and shown again in detail mode.
     */
    @BindView(R.id.rl_accountType)
    RelativeLayout rl_accountType;
    @BindView(R.id.tv_accountType)
    TextView tv_accountType;
    @BindView(R.id.tv_partnerExpensesAmt)
    TextView tv_partnerExpensesAmt;
    /**
     * Text shown for the quantity total when a detail response carries no total.
     */
    @BindString(R.string.str_total_count_0)
    protected String str_total_count_0;
    private ReadyChecker boxConfig;

    /**
     * Quantities and cartons print with up to six decimals and no trailing zeros, e.g. 12.50 gives
     * "12.5" and 3 gives "3".
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    /**
     * Money prints with exactly two decimals, e.g. 1234.5 gives "1234.50". The "0.00" string
     * checks in updateDetailViews compare against this output.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Sent as showFlag only for detail statements (see prepareRequest). It is cleared in delivery
     * mode and when the detail views are hidden.
     */
    private boolean showDetail = false;

    /**
     * "sales" by default and replaced by switchAccountType. prepareRequest sends it as the query
     * type.
     */
    private String accountType;
    /**
     * "customer" or "vendor" according to activityType; stays null when activityType is neither of
     * the two names.
     */
    private String clientType;
    /**
     * openStatementItem opens a row when either this flag or viewPermission is set.
     */
    private boolean ownViewPermission = false;//拥有的客户的配货单查看权限
    private boolean viewPermission = false;//配货单查看权限
    private boolean viewSalesPricePermission = false;//销售价查看权限
    /**
     * Set from the filter selection by onProdTypeChanged and onSlideRight, and cleared by
     * resetFilters.
     */
    private boolean showYards = false; //是否按码数展示

    /**
     * 是否显示客户商品款号
     */
    private boolean showClientSku = false;

    /**
     * Package-private; it only hands the activity to the paging base.
     */
    BaseAccountViewBinding2(Activity activity) {
        super(activity);
    }

    @Override
    protected void updateTitleVisibility() {
        // Replaces the activity's content view with the drawer container layout.
        activity.setContentView(R.layout.activity_drawer_client_account_container);
    }

    @Override
    public void onReady() {
        // initQueryParams comes first so that pageParams is a ReportQueryVO before anything casts
        // it. All four setup steps finish before the base onReady runs.
        initQueryParams();
        initPermissions();
        checkRoleRestriction();
        initLabels();
        super.onReady();
    }

    @Override
    protected void onListViewReady() {
        super.onListViewReady();

        // The adapter receives the inherited dataList, ownerVO and activityType. Child clicks go
        // to openStatementItem, whose return value tells the list whether the click was consumed.
        StatementGroupAdapter account1Adapters =
                new StatementGroupAdapter(activity, dataList, ownerVO, activityType);
        extendListView.setAdapter(account1Adapters);
        ((ExpandableListView) lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return openStatementItem(pageParams, dataList, mobileSearch, groupPosition, childPosition);
            }
        });
        // The sort helper is built after the adapter is attached; finishRefresh rebuilds it after
        // each refresh.
        initSortHelper();
    }

    private void initQueryParams() {
        // Defaults are the sales view and a detail statement. The same HttpResult<StatementVO>
        // responseType is later used for the totals request, so both endpoints parse into
        // StatementVO.
        requestUrl = "/report/account/statement/pageList";
        responseType = new TypeToken<HttpResult<StatementVO>>() {
        }.getType();
        extraParam = "";
        accountType = "sales";
        statementType = "detailStatement";
        // Every later cast of pageParams to ReportQueryVO depends on this assignment.
        pageParams = new ReportQueryVO();
        ((ReportQueryVO) pageParams).setStatementType(statementType);
    }

    private void initPermissions() {
        // The detail-switch row needs the sales-price permission. showDetailViews and the sales
        // branch of loadSortModels apply the same rule.
        viewSalesPricePermission = ReportPermission.getInstance().canViewFmsReportKey(activity, "biz:prod:view:salesPrice", true);
        rl_showDetail.setVisibility(viewSalesPricePermission ? View.VISIBLE : View.GONE);
        //有查看客户配货单权限
        ownViewPermission = ReportPermission.getInstance().canViewFmsReportKey(activity, "clientAccount".equals(activityType) ? "biz:sales:view:own" : "biz:purchase:view:own", true);
        //有查看配货单权限
        viewPermission = ReportPermission.getInstance().canViewFmsReportKey(activity, "clientAccount".equals(activityType) ? "biz:sales:view" : "biz:purchase:view", true);
    }

    private void checkRoleRestriction() {
        String roleNameStr = SpUtil.getString(activity, "roleName");
        // Substring checks on the stored role string: containing the administrator role keeps
        // multi-select, otherwise containing either purchase staff role turns it off.
        if (!roleNameStr.contains(RoleNames.administratorRole(activity))) {
            if (roleNameStr.contains(RoleNames.superPurchaseStaffRole(activity)) || roleNameStr.contains(RoleNames.purchaseStaffRole(activity))) {
                multiSelect = false;
            }
        }
    }

    private void initLabels() {
        // Any other activityType leaves clientType null and reportName as inherited, but the title
        // is still set from reportName.
        if ("clientAccount".equals(activityType)) {
            clientType = "customer";
            reportName = activity.getResources().getString(R.string.client_account);
        } else if ("supplierAccount".equals(activityType)) {
            clientType = "vendor";
            reportName = activity.getResources().getString(R.string.supplier_account);
        }
        title_txt.setText(reportName);
        if ("clientAccount".equals(activityType)) {
            tv_contractAmt_cn.setText(activity.getResources().getString(R.string.contract_amt));
            tv_accountType.setText(activity.getResources().getString(R.string.account_by_sales));
            tv_deliveryReceivingAmt_cn.setText(activity.getResources().getString(R.string.delivery_this_time));
            tv_payReceivedAmt_cn.setText(activity.getResources().getString(R.string.account_this_time));
            tv_debtDueAmt_cn.setText(activity.getResources().getString(R.string.no_account_this_time));
        } else if ("supplierAccount".equals(activityType)) {
            tv_contractAmt_cn.setText(activity.getResources().getString(R.string.contract_amt));
            tv_accountType.setText(activity.getResources().getString(R.string.account_by_purchase));
            tv_deliveryReceivingAmt_cn.setText(activity.getResources().getString(R.string.receive_this_time));
            tv_payReceivedAmt_cn.setText(activity.getResources().getString(R.string.payment_this_time));
            tv_debtDueAmt_cn.setText(activity.getResources().getString(R.string.total_payment_this_time));
        }
        // Both switch listeners are installed once here and stay for the life of the binding.
        slideSwitch.setSlideListener(new ShowDetailSlideListener());
        clientSku_slideSwitch.setSlideListener(new ClientSkuSlideListener());
        // Cartons stay hidden here unless boxConfig is present and ready; updateSummaryViews later
        // sets their visibility again from each response.
        tv_totalCartons.setVisibility(boxConfig != null && boxConfig.isReady() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        // In summary mode each loaded page also re-posts the totals request, so the header totals
        // are refreshed along with paging.
        super.onLoadMore();
        loadSumStatementTotal();
    }

    @Override
    protected void requestData() {
        super.requestData();
        loadSumStatementTotal();
    }

    //加载列表顶部的统计
    public void loadSumStatementTotal() {
        // Detail mode reads its totals from the page response in onListReceived, so only summary
        // mode needs this call. The clone leaves pageParams' paging untouched while the copy is
        // sent with page 0 and size 0.
        if (!((ReportQueryVO) pageParams).getStatementType().equals("detailStatement")) {
            ReportQueryVO queryVO = ((ReportQueryVO) pageParams).clone();
            queryVO.setPageNum(0);
            queryVO.setPageSize(0);
            httpRequester.postRequest("/report/account/statement/sumStatementTotal", gson.toJson(queryVO), responseType, keyword);
        }
    }

    @Override
    protected void finishRefresh() {
        // Ends the list's refresh and load-more state, then rebuilds the sort helper so it matches
        // the current sort models.
        extendListView.finishRefreshAndLoad();
        initSortHelper();
    }


    @OnClick({R.id.rl_accountType})
    public void onClick(View view) {
        // Clicks are debounced per view id; the account type row is the only view handled.
        if (!debounceHelper.isFastClick(view.getId())) {
            switch (view.getId()) {
                case R.id.rl_accountType:
                    openAccountTypePopup();
                    break;
            }
        }
    }

    boolean isShowDetail() {
        return showDetail;
    }

    boolean isShowYards() {
        return showYards;
    }

    boolean isShowClientSku() {
        return showClientSku;
    }

    String getAccountType() {
        return accountType;
    }

    String getClientType() {
        return clientType;
    }

    private void setAccountTypeLabel(String label) {
        tv_accountType.setText(label);
    }

    //加载不同的sort
    //切换账单视图类别（按销售日期、按送货日期）
    private List<SortModel> loadSortModels(String type) {
        // Returns null for any type other than "sales" or "delivery"; switchAccountType then keeps
        // the current sort models.
        List<SortModel> list = null;
        if (type.equals("sales")) {  //按销售日期
            // The sales view re-enables the detail switch, switches it off if it is open, and
            // reapplies the sales-price rule to its row.
            slideSwitch.setNo(false);
            if (activityType.equals("clientAccount")) {
                tv_accountType.setText(activity.getResources().getString(R.string.account_by_sales));
            } else {
                tv_accountType.setText(activity.getResources().getString(R.string.account_by_purchase));
            }
            rl_showDetail.setVisibility(viewSalesPricePermission ? View.VISIBLE : View.GONE);
            if (slideSwitch.open) {
                slideSwitch.setState(false);
            }
            // The first SortCondition argument is false for sales and true for delivery;
            // refreshStatementView builds its condition the same way.
            SortCondition condition = new SortCondition(false, true);
            list = ReportFilterFactory.createSortModelList(activity, activityType, condition);

        } else if (type.equals("delivery")) { //按送货日期
            if (activityType.equals("clientAccount")) {
                tv_accountType.setText(activity.getResources().getString(R.string.account_by_delivery));
            } else {
                tv_accountType.setText(activity.getResources().getString(R.string.account_by_receive));
            }
            // The delivery view has no detail breakdown. The panel is hidden, the switch is forced
            // off and disabled, and showDetail is cleared so prepareRequest sends showFlag false.
            ll_accountDetail.setVisibility(View.GONE);
            slideSwitch.setState(false);
            // The tag carries activityType into the touch listener, which picks the delivery or
            // receive toast text from it.
            slideSwitch.setTag(R.id.tag_first, activityType);
            slideSwitch.setNo(true);
            slideSwitch.setTouchListener(new SlideSwitch.SlideTouchListener() {
                @Override
                public void onTouch(View view) {
                    if (view.getTag(R.id.tag_first).equals("clientAccount")) {
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.account_by_delivery_is_no));
                    } else {
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.account_by_receive_is_no));
                    }
                }
            });
            showDetail = false;
            SortCondition condition = new SortCondition(true, true);
            list = ReportFilterFactory.createSortModelList(activity, activityType, condition);
        }
        return list;
    }

    public void switchAccountType(String type) {
        // The type is stored first because prepareRequest reads accountType. The sort models are
        // then swapped, the delivery filter mode is set and the filter params are cleared. Paging
        // restarts at 0 before the new request.
        this.accountType = type;
        sortHelper.refreshPopup();
        switchHelper.clearSelection();
        List<SortModel> list = loadSortModels(type);
        if (list != null) {
            // Cleared and refilled in place, so the list instance owned by sortHelper is kept.
            sortHelper.getSortModels().clear();
            sortHelper.getSortModels().addAll(list);
        }
        switchHelper.setDeliveryMode("delivery".equals(type));//按送货日期 过滤条件不显示订单状态
        ReportQueryUtils.clearFilterParams(pageParams);
        extendListView.setPageNumber(0);
        requestData();
    }

    @Override
    protected void resetFilters() {
        // Delivery filter mode applies only to delivery detail statements; summary statements keep
        // the full filter set.
        super.resetFilters();
        ReportQueryUtils.resetAllParams(pageParams);
        showYards = false;
        switchHelper.setDeliveryMode("delivery".equals(accountType) && "detailStatement".equals(((ReportQueryVO) pageParams).getStatementType()));
    }

    @Override
    public void prepareRequest() {
        super.prepareRequest();
        // Summary statements always send showFlag false, whatever the detail switch says.
        if ("detailStatement".equals(((ReportQueryVO) pageParams).getStatementType())) {
            ((ReportQueryVO) pageParams).setShowFlag(showDetail);
        } else {
            ((ReportQueryVO) pageParams).setShowFlag(false);
        }
        ((ReportQueryVO) pageParams).setType(accountType);
        ((ReportQueryVO) pageParams).setClientType(clientType);
        // The list view is reinitialised before the sort default is applied.
        initListView();
        List<QuerySortVO> sortList = ((ReportQueryVO) pageParams).getSortList();
        // A null or empty sort list becomes a single date-ascending sort, e.g. a cleared sort is
        // sent as [date asc]. onSortApplied applies the same default.
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "asc"));
            ((ReportQueryVO) pageParams).setSortList(sortList);
        }
    }

    @Override
    public void onStateReset(String stateStr, String mobileSearchStr) {
        super.onStateReset(stateStr, mobileSearchStr);
        // A restored state can carry a different statement type, so refreshStatementView
        // reconciles the views and requests again.
        refreshStatementView();
    }

    @Override
    public void onSortApplied(List<QuerySortVO> sortList) {
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "asc"));
        }
        ((ReportQueryVO) pageParams).setSortList(sortList);
        refreshStatementView();
    }

    @Override
    public void onResult(boolean change, List<SelectItemModel> selectedGroup, List<SelectItemModel> searchModelList) {
        super.onResult(change, selectedGroup, searchModelList);
        // The callback is reinstalled on every filter result. Each selected sub-item is handled in
        // order: detailStatement calls onSlideRight and sumStatement calls onSlideLeft, so both
        // run if both are selected.
        SelectItemModel selectModel = ReportQueryUtils.findStatementTypeItem(selectedGroup);
        if (selectModel != null) {

            selectModel.setCallback(new SlideSelectView_N.OnItemSelectListener() {
                @Override
                public void onItemSelected(SelectItemModel selectItemModel, int index) {
                    List<SubSelectItemModel> selectedSubs = selectItemModel.getSelectedSub();
                    for (SubSelectItemModel subModel : selectedSubs) {
                        if (subModel.getKey().equals("detailStatement")) {
                            onSlideRight();
                        } else if (subModel.getKey().equals("sumStatement")) {
                            onSlideLeft();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        // Recomputes delivery filter mode with the same rule as resetFilters.
        switchHelper.setDeliveryMode("delivery".equals(accountType) && "detailStatement".equals(((ReportQueryVO) pageParams).getStatementType()));
    }

    @Override
    public void onProdTypeChanged() {
        // Statement filters are applied for the current accountType, then showYards is derived
        // from the owner and the selections.
        ReportQueryUtils.applyStatementFilters(pageParams, switchHelper.getSelectItemModels(), accountType);
        showYards = ReportQueryUtils.applyShowYardsFlag(ownerVO, pageParams, switchHelper.getSelectItemModels());
        // Uses a substring test: any activityType containing "clientAccount" counts as customer,
        // and any other non-empty value as vendor. An empty activityType keeps the previous
        // clientType.
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.contains("clientAccount")) {
                ((ReportQueryVO)pageParams).setClientType("customer");
            } else {
                ((ReportQueryVO)pageParams).setClientType("vendor");
            }
        }
        refreshStatementView();
    }


    @Override
    public void onPrint() {
        super.onPrint();
        // initSwitchHelper supplies the filter JSON for the PDF request; any activityType other
        // than "clientAccount" prints a vendor statement.
        String jsonFilter = initSwitchHelper();
        String reportType = activityType.equals("clientAccount") ? "CustomerStatement" : "VendorStatement";
        PrintPdfHelper.downloadReportPdf(reportName, "report", reportType, jsonFilter, activity);
    }

    @Override
    public String[] getPrintInfo() {
        String reportType = activityType.equals("clientAccount") ? "CustomerStatement" : "VendorStatement";
        // Returns two elements: the report name and a print URL built from the base URL, report
        // type, filter string and the stored access token as a query parameter.
        String[] info = new String[]{
                reportName,
                UrlConfig.getBaseUrl2() + "CXF/rs/custom/print/report/" + reportType + "/" + initSwitchHelper()
                        + "?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN")
        };
        return info;
    }


    @Override
    public ReportQueryVO getQueryWithoutPaging() {
        // Works on a clone so pageParams is untouched. Unlike prepareRequest, showFlag follows
        // showDetail for both statement types, and the copy also carries the list's current page
        // number, page size and the client SKU flag.
        ReportQueryVO reportQueryVO = ((ReportQueryVO) pageParams).clone();
        reportQueryVO.setShowFlag(showDetail);
        reportQueryVO.setPageNum(extendListView.getPageNumber());
        reportQueryVO.setPageSize(extendListView.getPageSize());
        reportQueryVO.setShowClientSkuFlag(showClientSku);
        return reportQueryVO;
    }

    @Override
    public void onEmail() {
        // Email and full-screen view encode the query the same way, so both reflect accountType,
        // showDetail, activityType and clientType at the moment of the call.
        String encoded = ReportQueryUtils.encodeReportQuery(pageParams, accountType, showDetail, activityType, clientType);
        EmailData emailData = ReportQueryUtils.buildReportEmailData(activityType, reportName, encoded);
        ReportUtils.startSendEmail(activity, emailData, pageParams);
    }

    @Override
    public void onTitleClick() {
        String encoded = ReportQueryUtils.encodeReportQuery(pageParams, accountType, showDetail, activityType, clientType);
        ReportUtils.startFullScreenLook(activity, activityType, encoded);
    }

    @Override
    protected boolean matchesUrl(String url) {
        // Claims both statement endpoints and no other URL.
        this.currentUrl = url;
        return url.contains("/report/account/statement/sumStatementTotal") || url.contains("/report/account/statement/pageList");
    }

    @Override
    protected void onListReceived(StatementVO data) {
        // Page responses always take the non-totals path; ownerVO is passed as both the summary
        // and the detail owner.
        updateSummaryViews(false, pageParams, ownerVO, ownerVO, data);
        updateFundViews(data.getTotalFundVO());
    }

    @Override
    protected boolean interceptResult(String url, StatementVO data) {
        boolean handled = true;
        // The totals response is fully handled here and returns true; any other URL returns false.
        if (url.contains("/report/account/statement/sumStatementTotal")) {
            updateSummaryViews(true, pageParams, ownerVO, ownerVO, data);
            updateFundViews(data.getTotalFundVO());
        } else {
            handled = false;
        }
        return handled;
    }

    public void updateSummaryViews(boolean sumStatement, PageParams pageParams, OwnerVO summaryVO, OwnerVO detailVO, StatementVO result) {
        // There are three outcomes: summary totals fill five labels, a summary page response fills
        // only the prior unpaid amount, and detail mode hides the summary-only views and calls
        // updateDetailViews.
        if ("sumStatement".equals(((ReportQueryVO) pageParams).getStatementType())) {
            if (sumStatement) {
                tv_grossProfit.setVisibility(View.VISIBLE);
                //汇总统计时本期其它
                ll_otherAmt.setVisibility(View.VISIBLE);
                tv_unReceivable_reduce.setVisibility(View.VISIBLE);
                tv_totalCartons.setVisibility(View.VISIBLE);
                // With totals present, each field passes through nullToZeroDecimal. Without
                // totals, the else branch runs only when getSumStatementTotal() is null, so all
                // five labels show 0.00.
                BigDecimal zero = new BigDecimal("0.00");
                if (result.getSumStatementTotal() != null) {
                    tv_totalQty.setText(activity.getResources().getString(R.string.accumulative_arrears_act) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(DataUtil.nullToZeroDecimal(result.getSumStatementTotal().getUnPaidAmtSum())));
                    tv_totalAmt.setText(activity.getResources().getString(R.string.contract_amt_tip1) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(DataUtil.nullToZeroDecimal(result.getSumStatementTotal().getContractAmt())));
                    tv_grossProfit.setText(("clientAccount".equals(activityType) ? activity.getResources().getString(R.string.deliveried_1) : activity.getResources().getString(R.string.received_cn)) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(DataUtil.nullToZeroDecimal(result.getSumStatementTotal().getDeldAmt())));
                    tv_otherAmt.setText(("clientAccount".equals(activityType) ? activity.getResources().getString(R.string.unPaidAmt_add) : activity.getResources().getString(R.string.unPaidAmt_add_vendor)) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(DataUtil.nullToZeroDecimal(result.getSumStatementTotal().getUnPaidAmtAdd())));
                    tv_unReceivable_reduce.setText(("clientAccount".equals(activityType) ? activity.getResources().getString(R.string.unPaidAmt_reduce) : activity.getResources().getString(R.string.unPaidAmt_reduce_vendor)) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(DataUtil.nullToZeroDecimal(result.getSumStatementTotal().getUnPaidAmtReduce())));

                } else {
                    if (result.getSumStatementTotal() != null && !zero.equals(result.getSumStatementTotal().getUnPaidAmtSum())) {
                        tv_totalQty.setText(activity.getResources().getString(R.string.accumulative_arrears_act) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(result.getSumStatementTotal().getUnPaidAmtSum()));
                    } else {
                        tv_totalQty.setText(activity.getResources().getString(R.string.accumulative_arrears_act) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                    }
                    tv_totalAmt.setText(activity.getResources().getString(R.string.contract_amt_tip1) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                    tv_grossProfit.setText(("clientAccount".equals(activityType) ? activity.getResources().getString(R.string.deliveried_1) : activity.getResources().getString(R.string.received_cn)) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                    tv_otherAmt.setText(("clientAccount".equals(activityType) ? activity.getResources().getString(R.string.unPaidAmt_add) : activity.getResources().getString(R.string.unPaidAmt_add_vendor)) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                    tv_unReceivable_reduce.setText(("clientAccount".equals(activityType) ? activity.getResources().getString(R.string.unPaidAmt_reduce) : activity.getResources().getString(R.string.unPaidAmt_reduce_vendor)) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                }

                // Styles the separator in each summary label after its text is set.
                ReportUtils.highlightSeparator(tv_totalQty);
                ReportUtils.highlightSeparator(tv_totalAmt);
                ReportUtils.highlightSeparator(tv_grossProfit);
                ReportUtils.highlightSeparator(tv_otherAmt);
                ReportUtils.highlightSeparator(tv_unReceivable_reduce);
            } else {

                // BigDecimal.equals compares scale too, so 0 and 0.00 differ, but either value
                // prints as "0.00".
                BigDecimal zero = new BigDecimal("0.00");
                if (!zero.equals(result.getPriorUnPaidAmt())) {
                    tv_totalCartons.setText(activity.getResources().getString(R.string.prior_unPaidAmt) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(result.getPriorUnPaidAmt()));//截止本期应收帐户欠款
                } else {
                    tv_totalCartons.setText(activity.getResources().getString(R.string.prior_unPaidAmt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");//截止本期应收帐户欠款
                }

                ReportUtils.highlightSeparator(tv_totalCartons);
            }
        } else {
            // In detail mode, cartons show only when the owner item has its box flag set; a null
            // summaryVO hides them.
            if (summaryVO != null && summaryVO.getOwnerItemVO().isBoxFlag()) {
                tv_totalCartons.setVisibility(View.VISIBLE);
            } else {
                tv_totalCartons.setVisibility(View.GONE);
            }
            tv_grossProfit.setVisibility(View.GONE);
            ll_otherAmt.setVisibility(View.GONE);
            tv_unReceivable_reduce.setVisibility(View.GONE);
            updateDetailViews(detailVO, result.getTotal());
        }

    }

    public void updateDetailViews(OwnerVO ownerVO, StatementDetailVO total) {
        String str_totalboxsum = activity.getResources().getString(R.string.totalboxsum_tip);
        String str_carton = str_totalboxsum;
        // When boxCustFlag is set, the carton label is the owner's custom title plus ":";
        // otherwise it is the default total-box text.
        if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
            str_carton = ownerVO.getOwnerItemVO().getTittltNameCn() + ":";
        }
        if (total != null) {
            String displayQty = total.getDisplayQty();
            BigDecimal cartons = total.getCartons();
            BigDecimal allTotalAmt = total.getRawTotalAmt();
            // For yards owners, "(" and the piece count plus the pi resource text are appended,
            // e.g. displayQty "120" with pieceQty 3 becomes "120(3" followed by that text.
            if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                displayQty = displayQty + "(" + total.getPieceQty() + activity.getResources().getString(R.string.pi);
            }
            tv_totalQty.setText(activity.getResources().getString(R.string.totalSum) + (TextUtils.isEmpty(displayQty) ? "" : displayQty));
            tv_totalCartons.setText(str_carton + qtyFormat.format(cartons == null ? BigDecimal.ZERO : cartons));
            tv_totalAmt.setText(activity.getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(allTotalAmt == null ? BigDecimal.ZERO : allTotalAmt));

            String tax_amt = amountFormat.format(total.getTaxAmt());
            String taxStr;
            // A part is dropped when its amount formats to "0.00", e.g. a tax of 0.004 prints
            // "0.00", so no tax part is shown.
            if ("0.00".equals(tax_amt)) {
                taxStr = "";
            } else {
                taxStr = activity.getResources().getString(R.string.tax_part) + CurrencySymbols.getCurrencySymbol(activity) + tax_amt + ")";
            }
            String cheap_amt = amountFormat.format(total.getCheapAmt());
            String cheapStr;
            if ("0.00".equals(cheap_amt)) {
                cheapStr = "";
            } else {
                cheapStr = activity.getResources().getString(R.string.cheap_amt_part) + CurrencySymbols.getCurrencySymbol(activity) + cheap_amt + ")";
            }
            String otherStr = taxStr + cheapStr;
            tv_otherAmt.setText(otherStr);
            // Row visibility follows the tax part only, so a discount-only text is set on a hidden
            // row.
            ll_otherAmt.setVisibility(TextUtils.isEmpty(taxStr) ? View.GONE : View.VISIBLE);

            // Highlights the quantity and, for yards owners, the piece count inside the total
            // label.
            List<String> keywordList = new ArrayList<>();
            keywordList.add(String.valueOf(total.getDisplayQty()));
            if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                keywordList.add(String.valueOf(total.getPieceQty()));
            }
            ReportUtils.highlightKeywords(tv_totalQty, keywordList.toArray(new String[0]));

            // Highlights whichever of the tax and discount amounts are present; nothing is
            // highlighted when both are empty.
            if (!TextUtils.isEmpty(taxStr) && TextUtils.isEmpty(cheapStr))
                ReportUtils.highlightKeywords(tv_otherAmt, amountFormat.format(total.getTaxAmt()));
            else if (TextUtils.isEmpty(taxStr) && !TextUtils.isEmpty(cheapStr))
                ReportUtils.highlightKeywords(tv_otherAmt, amountFormat.format(total.getCheapAmt()));
            else if (!TextUtils.isEmpty(taxStr) && !TextUtils.isEmpty(cheapStr))
                ReportUtils.highlightKeywords(tv_otherAmt, amountFormat.format(total.getTaxAmt()), amountFormat.format(total.getCheapAmt()));

        } else {
            // Without a total, every label shows zero. The other-amount text is filled, but its
            // row ends up hidden.
            tv_totalQty.setText(str_total_count_0);
            tv_totalCartons.setText(str_carton + "0");
            tv_totalAmt.setText(activity.getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            ll_otherAmt.setVisibility(View.VISIBLE);
            tv_otherAmt.setText(activity.getResources().getString(R.string.tax_part) + CurrencySymbols.getCurrencySymbol(activity) + "0.00" + "(" + activity.getResources().getString(R.string.cheap_amt_part) + CurrencySymbols.getCurrencySymbol(activity) + "0.00" + ")");

            ll_otherAmt.setVisibility(View.GONE);

            ReportUtils.splitLabelStyle(tv_totalQty, activity.getResources().getString(R.string.totalSum));
            ReportUtils.highlightKeywords(tv_otherAmt, "0.00", "0.00");
        }
        // Runs for both branches so the carton and amount labels are styled whether or not a total
        // arrived.
        ReportUtils.splitLabelStyle(tv_totalCartons, str_carton);
        ReportUtils.highlightSeparator(tv_totalAmt);

    }

    //StatementFundVO  'total', 信息的费用信息
    public void updateFundViews(StatementFundVO fundSummaryVO) {
        if (fundSummaryVO != null) {
            if (!TextUtils.isEmpty(activityType)) {
                // The partner-expenses line is only set for the two known report types. A zero
                // amount gives empty text and no highlight.
                if ("clientAccount".equals(activityType) || "supplierAccount".equals(activityType)) {
                    tv_partnerExpensesAmt.setVisibility(View.VISIBLE);
                    String partnerExpensesStr = fundSummaryVO.getPartnerExpensesAmt() == 0 ? "" :
                            activity.getResources().getString(R.string.other_partner_amt_1) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fundSummaryVO.getPartnerExpensesAmt()) + ")";
                    tv_partnerExpensesAmt.setText(partnerExpensesStr);
                    if (!TextUtils.isEmpty(partnerExpensesStr)) {
                        ReportUtils.highlightKeywords(tv_partnerExpensesAmt, amountFormat.format(fundSummaryVO.getPartnerExpensesAmt()));
                        ReportUtils.clearForegroundColor(tv_partnerExpensesAmt);
                    }
                }
                // The four fund amounts are written whenever activityType is non-empty; an empty
                // activityType leaves them unchanged.
                tv_contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fundSummaryVO.getContractAmt()));
                tv_deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fundSummaryVO.getDeldAmt()));
                tv_payReceivedAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fundSummaryVO.getPaidAmt()));
                tv_debtDueAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fundSummaryVO.getUnPaidAmt()));
            }
        } else {
            // A missing fund summary shows zero for all four amounts and keeps the
            // partner-expenses line visible with 0.00.
            tv_partnerExpensesAmt.setVisibility(View.VISIBLE);
            tv_contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_payReceivedAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_debtDueAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            String partnerExpensesStr = activity.getResources().getString(R.string.other_partner_amt_1) + CurrencySymbols.getCurrencySymbol(activity) + "0.00" + ")";
            tv_partnerExpensesAmt.setText(partnerExpensesStr);
            ReportUtils.highlightKeywords(tv_partnerExpensesAmt, "0.00");
            ReportUtils.clearForegroundColor(tv_partnerExpensesAmt);
        }
        // The separator and colour styling is reapplied to the four amounts on every call.
        ReportUtils.highlightSeparator(tv_contractAmt);
        ReportUtils.highlightSeparator(tv_deliveryReceivingAmt);
        ReportUtils.highlightSeparator(tv_payReceivedAmt);
        ReportUtils.highlightSeparator(tv_debtDueAmt);
        ReportUtils.clearForegroundColor(tv_contractAmt);
        ReportUtils.clearForegroundColor(tv_deliveryReceivingAmt);
        ReportUtils.clearForegroundColor(tv_payReceivedAmt);
        ReportUtils.clearForegroundColor(tv_debtDueAmt);

    }


    public void openAccountTypePopup() {
        // The popup is centred over pop_main_view. The window alpha drops to 0.40 while it is
        // open, and the dismiss listener restores it to 1.
        AccountTypePopup accountTypePopup = new AccountTypePopup(activity, activityType);
        accountTypePopup.showAtLocation((View) activity.findViewById(R.id.pop_main_view),
                Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.40f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        accountTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });


    }


    /**
     * Summary mode hides the detail toggle, the account type row and the detail panel. showDetail
     * is cleared only when the panel is bound, and the switch is turned off.
     */
    private void hideDetailViews() {
        rl_showDetail.setVisibility(View.GONE);
        rl_accountType.setVisibility(View.GONE);
        if (ll_accountDetail != null) {
            ll_accountDetail.setVisibility(View.GONE);
            showDetail = false;
        }
        slideSwitch.setState(false);
        slideSwitch.setTag(R.id.tag_first, activityType);

    }

    /**
     * Detail mode reapplies the sales-price rule to the detail toggle and shows the account type
     * row again.
     */
    private void showDetailViews() {
        rl_showDetail.setVisibility(viewSalesPricePermission ? View.VISIBLE : View.GONE);
        rl_accountType.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSlideLeft() {
        // Moving to summary removes the show-yards filter for yards owners; the showYards flag
        // itself is left as it was.
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            ReportQueryUtils.removeShowYardsItem(switchHelper.getSelectItemModels());
        }
        refreshSelectItemModels();
    }

    @Override
    public void onSlideRight() {
        // Adds the show-yards filter if it is missing, then reads its selection into showYards and
        // into the query.
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            SelectItemModel selectItem = ReportQueryUtils.findShowYardsItem(switchHelper.getSelectItemModels());
            if (selectItem == null) {
                selectItem = ReportFilterFactory.createShowYardsItem(activity, activityType);
                switchHelper.getSelectItemModels().add(selectItem);
            }
        }
        showYards = ReportQueryUtils.isShowYardsSelected(switchHelper.getSelectItemModels());
        ((ReportQueryVO) pageParams).setShowYardsFlag(showYards);
        refreshSelectItemModels();
    }

    private void refreshSelectItemModels() {
        // Delivery detail statements drop the order-paid-status and type filters; all other modes
        // keep them and add any that are missing.
        boolean remove = "delivery".equals(accountType) && "detailStatement".equals(((ReportQueryVO) pageParams).getStatementType());
        SelectItemModel typeItem = ReportQueryUtils.findTypeItem(switchHelper.getSelectItemModels());
        SelectItemModel statusItem = ReportQueryUtils.findOrderPaidStatusItem(switchHelper.getSelectItemModels());
        List<SelectItemModel> items = new ArrayList<>();
        for (SelectItemModel model : switchHelper.getSelectItemModels()) {
            if (remove && (statusItem == model || typeItem == model)) {
                continue;
            }
            // Default positions are rebuilt from each model's selected map, so the filter reopens
            // with its current checks.
            model.setDefaultPositions(ReportQueryUtils.toCheckedIntArray(model.getSelectedMap()));
            items.add(model);
            // The status item goes right after statementType, and the delivery-state item right
            // after an existing orderPaidStatus item. The loop walks switchHelper's models, so a
            // status item inserted in the same pass does not trigger the delivery-state insertion.
            if (model.getKey().equals("statementType") && !remove && statusItem == null) {
                items.add(ReportFilterFactory.createOrderPaidStatusItem(context, "clientAccount".equals(activityType) ? "customer" : "vendor", ""));
            }
            if (model.getKey().equals("orderPaidStatus") && !remove && typeItem == null) {
                items.add(ReportFilterFactory.createDeliveryStateItem(context, "clientAccount".equals(activityType) ? "customer" : "vendor", true));
            }
        }
        switchHelper.updateSelectItemModels(remove, items);
    }

    public void refreshStatementView() {
        // Entering summary mode swaps in summary sort models only when the previous statementType
        // was detail.
        if (((ReportQueryVO) pageParams).getStatementType() != null
                && "sumStatement".equals(((ReportQueryVO) pageParams).getStatementType())) {
            if ("detailStatement".equals(statementType)) {
                List<SortModel> list = ReportFilterFactory.createStatementSortModelList(activity, activityType, "sumStatement");
                sortHelper.getSortModels().clear();
                sortHelper.getSortModels().addAll(list);
                sortHelper.refreshPopup();
            }
            // statementType is updated before initFilterHelper and the filter refresh, so both see
            // the summary mode.
            switchHelper.setChanged(true);
            statementType = "sumStatement";
            initFilterHelper();
            refreshSelectItemModels();
            hideDetailViews();
        } else {
            // 从汇总切回明细时，按当前账单类别重置标题和排序
            if (!statementType.equals(((ReportQueryVO) pageParams).getStatementType())) {
                // The label is chosen by report side and accountType: delivery or sales for
                // clients, receive or purchase for suppliers.
                if ("clientAccount".equals(activityType)) {
                    if ("delivery".equals(accountType)) {
                        setAccountTypeLabel(activity.getResources().getString(R.string.account_by_delivery));
                    } else {
                        setAccountTypeLabel(activity.getResources().getString(R.string.account_by_sales));
                    }
                } else if ("delivery".equals(accountType)) {
                    setAccountTypeLabel(activity.getResources().getString(R.string.account_by_receive));
                } else {
                    setAccountTypeLabel(activity.getResources().getString(R.string.account_by_purchase));
                }
                // Sort models are rebuilt with the same condition loadSortModels uses for the
                // current accountType.
                List<SortModel> list = ReportFilterFactory.createSortModelList(activity, activityType, new SortCondition("delivery".equals(accountType), true));
                sortHelper.getSortModels().clear();
                sortHelper.getSortModels().addAll(list);
                switchHelper.setChanged(true);
                sortHelper.refreshPopup();
            }
            // Always ends in detail mode with the title helper, filters and detail views
            // refreshed.
            statementType = "detailStatement";
            initTitleHelper();
            refreshSelectItemModels();
            showDetailViews();
        }
        ((ReportQueryVO) pageParams).setReportName(null);
        extendListView.setPageNumber(0);
        requestData();
    }

    private boolean openStatementItem(PageParams pageParams, List<StatementDateVO> dataList, String mobileSearch, int groupPosition, int childPosition) {
        // Either permission is enough; without both, a toast is shown and the click is not
        // consumed.
        if (viewPermission || ownViewPermission) {
            // A detail row opens the client or supplier item screen, using a bundle that
            // ReportQueryUtils builds from this binding and the clicked positions.
            if ("detailStatement".equals(((ReportQueryVO) pageParams).getStatementType())) {
                Intent intent = new Intent();
                intent.setClass(activity, "clientAccount".equals(activityType) ? ClientAccountItemActivity.class : SupplierAccountItemActivity.class);
                Bundle bundle = ReportQueryUtils.buildStatementDetailBundle(this, pageParams, dataList, mobileSearch, groupPosition, childPosition);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return true;
            } else if (dataList.get(groupPosition).getStatementSumVOs() != null && dataList.get(groupPosition).getStatementSumVOs().size() > 0) {
                ReportOrderVO reportOrderVO = dataList.get(groupPosition).getStatementSumVOs().get(childPosition);
                if (!TextUtils.isEmpty(reportOrderVO.getBatchNo()) && reportOrderVO.getBatchs() != null && reportOrderVO.getBatchs().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("statementSumVOs", (Serializable) reportOrderVO.getBatchs());//批次数据
                    bundle.putString("clientName", reportOrderVO.getClientName());
                    Intent intent = new Intent();
                    intent.setClass(activity, AccountBathDetailActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return true;
                } else if ("orderReceivePaymentAmt".equals(reportOrderVO.getBizType()) ||
                        "orderPayPaymentAmt".equals(reportOrderVO.getBizType())) {
                    Intent intent = new Intent();
                    intent.putExtra("objectName", reportOrderVO.getClientName());
                    intent.putExtra("objectId", reportOrderVO.getClientId().toString());
                    // The query type follows the same customer/vendor split as clientType.
                    intent.putExtra("queryType", "clientAccount".equals(activityType) ? "customer" : "vendor");
                    if (reportOrderVO.getOrderId() != null)
                        intent.putExtra("orderId", reportOrderVO.getOrderId().toString());
                    intent.setClass(activity, PayReceiveActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", String.valueOf(reportOrderVO.getOrderId())); //订单ID
                    ReportQueryUtils.setDetailActivityClass(intent, activity, reportOrderVO.getBizType());
                    activity.startActivity(intent);
                    return true;
                }
            }
        } else {
            ToastUtil.showToast(activity, "clientAccount".equals(activityType) ? activity.getString(R.string.str_has_no_view_client) : activity.getString(R.string.str_has_no_view_supplier));
            return false;
        }
        return true;
    }

    /**
     * Both callbacks change showDetail only when the detail panel is bound.
     */
    private class ShowDetailSlideListener implements SlideSwitch.SlideListener {
        @Override
        public void onSlideOn(SlideSwitch slideSwitch) {
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.VISIBLE);
                showDetail = true;
            }
        }

        @Override
        public void onSlideOff(SlideSwitch slideSwitch) {
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.GONE);
                showDetail = false;
            }
        }
    }

    /**
     * Only updates the flag; the new value is used the next time getQueryWithoutPaging runs.
     */
    private class ClientSkuSlideListener implements SlideSwitch.SlideListener {
        @Override
        public void onSlideOn(SlideSwitch slideSwitch) {
            showClientSku = true;
        }

        @Override
        public void onSlideOff(SlideSwitch slideSwitch) {
            showClientSku = false;
        }
    }

}
