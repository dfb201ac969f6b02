/*
 * Shows a customer or vendor statement report in an expandable list, where each group holds either
 * orders (detail statement) or summary rows (sum statement). Filters, sorting, the sales/delivery
 * mode and the two slide switches all write into one shared ReportQueryVO in queryParams, and
 * onQueryChanged applies the statement type, resets paging and requests the first page again.
 * Loaded totals come back through bindStatementTotals, which fills the header and fund rows. Child
 * clicks open the matching order or payment screen, and print, email and full-screen views reuse
 * the same query, serialized as JSON and Base64-encoded.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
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
import com.dorbelia.mobile.activity.BaseReportRefreshListActivity4;
import com.dorbelia.mobile.activity.data.ClientAccountItemActivity;
import com.dorbelia.mobile.activity.data.FullScreenLookActivity;
import com.dorbelia.mobile.activity.data.SupplierAccountItemActivity;
import com.dorbelia.mobile.activity.data.second.AccountBathDetailActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.data.StatementGroupAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.account.StatementDateVO;
import com.dorbelia.mobile.bean.data2.account.StatementDetailVO;
import com.dorbelia.mobile.bean.data2.account.StatementFundVO;
import com.dorbelia.mobile.bean.data2.account.StatementOrderVO;
import com.dorbelia.mobile.bean.data2.account.StatementVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.bean.local.SortCondition;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.process.activity.ProcessDetailActivity;
import com.dorbelia.mobile.report.client_supplier.base.ResultCallback;
import com.dorbelia.mobile.report.client_supplier.base.SalesReportQueryUtils;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintHelper;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.popupWindow.AccountTypePopup;
import com.zalvania.base.util.activity.LocaleUtil;
import com.zalvania.base.util.data.CurrencySymbols;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客户||供应商对账表
 */
public class BaseAccountActivity extends BaseReportRefreshListActivity4<StatementDateVO, StatementVO>
        implements View.OnClickListener, ResultCallback {
    /**
     * Text for the total-quantity row when the detail response carries no total object.
     */
    @BindString(R.string.str_total_count_0)
    protected String str_total_count_0;

    /**
     * Row holding tv_otherAmt; summary mode uses it for the unpaid-added amount, detail mode for
     * the tax and discount parts.
     */
    @BindView(R.id.ll_otherAmt)
    LinearLayout ll_otherAmt;

    @BindView(R.id.tv_totalAmt)
    TextView tv_totalAmt;

    @BindView(R.id.tv_totalCartons)
    TextView tv_totalCartons;

    @BindView(R.id.tv_totalQty)
    TextView tv_totalQty;

    /**
     * In summary mode this shows the delivered or received amount (deldAmt); detail mode hides it.
     */
    @BindView(R.id.tv_grossProfit)
    TextView tv_grossProfit;

    @BindView(R.id.tv_otherAmt)
    TextView tv_otherAmt;

    /**
     * Shown only in summary mode, for the unpaid-reduce amount.
     */
    @BindView(R.id.tv_unReceivable_reduce)
    TextView tv_unReceivable_reduce;

    /**
     * Left blank when the partner expenses amount is exactly zero.
     */
    @BindView(R.id.tv_partnerExpensesAmt)
    TextView tv_partnerExpensesAmt;

    /**
     * The four fund values below are filled by showFundAmounts; their captions are set per
     * activityType in initSearchView.
     */
    @BindView(R.id.tv_contractAmt)
    TextView tv_contractAmt;
    @BindView(R.id.tv_contractAmt_cn)
    TextView tv_contractAmt_cn;

    @BindView(R.id.tv_delivery_receiving_Amt)
    TextView tv_deliveryReceivingAmt;
    @BindView(R.id.tv_delivery_receiving_Amt_cn)
    TextView tv_deliveryReceivingAmt_cn;


    @BindView(R.id.tv_pay_received_Amt)
    TextView tv_payReceivedAmt;
    @BindView(R.id.tv_pay_received_Amt_cn)
    TextView tv_payReceivedAmt_cn;


    @BindView(R.id.tv_debt_due_Amt)
    TextView tv_debtDueAmt;
    @BindView(R.id.tv_debt_due_Amt_cn)
    TextView tv_debtDueAmt_cn;

    /**
     * Row with the detail switch; visible only with sales-price permission and only in detail
     * statement mode.
     */
    @BindView(R.id.rl_showDetail)
    RelativeLayout rl_showDetail;

    @BindView(R.id.rl_accountType)
    RelativeLayout rl_accountType;

    @BindView(R.id.tv_accountType)
    TextView tv_accountType;

    /**
     * Drives showDetailFlag through DetailSwitchListener; delivery mode locks it with setNo(true)
     * and shows a toast on touch instead.
     */
    @BindView(R.id.slideSwitch)
    SlideSwitch slideSwitch;

    @BindView(R.id.ll_account_detail)
    LinearLayout ll_accountDetail;

    /**
     * Mirrors the detail switch. It is sent as "isShow" open/close to the item screen and as
     * showFlag in exports, and is forced false in delivery and summary modes.
     */
    private boolean showDetailFlag;
    /**
     * "customer" for clientAccount, "vendor" for supplierAccount; stays null for any other
     * activityType.
     */
    protected String clientType;
    /**
     * "sales" or "delivery". It starts as "sales", is changed by onFavoriteToggle, and decides
     * which filter items and sort lists are loaded.
     */
    private String accountMode;
    /**
     * Set once from the salesPriceVisible permission; gates the visibility of the detail-switch
     * row each time it is shown again.
     */
    private boolean salesPriceVisible;
    /**
     * Set in notifyStateChanged from the show-yards filter item, only for yards-enabled owners in
     * detail mode; cleared by clearSearch and onStatementSummaryOff.
     */
    private boolean showYardsFlag;

    @BindView(R.id.clientSku_slideSwitch)
    SlideSwitch clientSku_slideSwitch;

    /**
     * Mirrors clientSku_slideSwitch; passed to the item screen and into export queries.
     */
    private boolean clientSkuFlag = false;

    /**
     * Built in initSearchView over the same dataList the base class fills, so refreshAdapter only
     * needs to notify it.
     */
    protected BaseExpandableListAdapter listAdapter2;   // 对账表adapter
    private String roleName4;

    /**
     * Up to six decimals with trailing zeros dropped, e.g. 12.500 prints as "12.5" and 3 as "3".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    /**
     * Always two decimals, e.g. 12.5 prints as "12.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Both flags are computed in initSearchView; a child click goes through if either one is true.
     */
    private boolean ownViewPermission;
    private boolean viewPermission;

    /**
     * flavor, hasSearch and showListWhenEmpty are assigned before the base onCreate runs, so any
     * use it makes of them sees these values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = BaseAccountActivity.class.getSimpleName();
        hasSearch = true;
        showListWhenEmpty = true;
        super.onCreate(savedInstanceState);
        this.initStatusBar();
    }

    /**
     * Runs the base yards refresh, then swaps in the drawer container layout.
     */
    @Override
    protected void refreshYards() {
        super.refreshYards();
        setContentView(R.layout.activity_drawer_client_account_container);
    }

    /**
     * Everything the base setup reads here (the adapter, request URL, response type and
     * queryParams) is assigned before super.initSearchView is called.
     */
    @Override
    protected void initSearchView() {
        //判断是否有查看销售价的权限
        salesPriceVisible = ReportPermission.getInstance().canViewFmsReportKey(activity, "biz:prod:view:salesPrice", true);

        if (salesPriceVisible) {
            rl_showDetail.setVisibility(View.VISIBLE);
        } else {
            rl_showDetail.setVisibility(View.GONE);
        }

        // The saved role text is matched by substring against the role names that follow.
        roleName4 = SpUtil.getString(activity, "roleName");

        // A role string containing a purchase-staff role but not the administrator role turns
        // useDefaultFlag off; an administrator who is also purchase staff keeps it.
        if (!roleName4.contains(RoleNames.administratorRole(activity)) && (roleName4.contains(RoleNames.superPurchaseStaffRole(activity)) || roleName4.contains(RoleNames.purchaseStaffRole(activity)))) {
            useDefaultFlag = false;
        }

        // Every fresh setup starts with the detail switch off and no secondary filter.
        showDetailFlag = false;
        secondaryFilter = "";
        listAdapter2 = new StatementGroupAdapter(activity, dataList, ownerVO, activityType);
        requestUrl = "/report/account/statement/pageList";
        responseType = new TypeToken<HttpResult<StatementVO>>() {
        }.getType();
        queryParams = new ReportQueryVO();
        // New queries start in sales mode, with the statement type set to detail on the next line.
        accountMode = "sales";// 销售对账表
        ((ReportQueryVO) this.queryParams).setStatementType("detailStatement");
        // With any activityType other than these two, clientType and titleText keep their earlier
        // values.
        if ("clientAccount".equals(this.activityType)) {
            clientType = "customer";
            titleText = this.getResources().getString(R.string.client_account);
        } else if ("supplierAccount".equals(this.activityType)) {
            clientType = "vendor";   // 供应商对账表
            titleText = this.getResources().getString(R.string.supplier_account);
        }
        this.title_txt.setText(titleText);
        if ("clientAccount".equals(this.activityType)) {
            tv_contractAmt_cn.setText(this.getResources().getString(R.string.contract_amt));
            tv_accountType.setText(this.getResources().getString(R.string.account_by_sales));
            tv_deliveryReceivingAmt_cn.setText(this.getResources().getString(R.string.delivery_this_time));
            tv_payReceivedAmt_cn.setText(this.getResources().getString(R.string.account_this_time));
            tv_debtDueAmt_cn.setText(this.getResources().getString(R.string.no_account_this_time));
        } else if ("supplierAccount".equals(this.activityType)) {
            tv_contractAmt_cn.setText(this.getResources().getString(R.string.contract_amt));
            tv_accountType.setText(this.getResources().getString(R.string.account_by_purchase));
            tv_deliveryReceivingAmt_cn.setText(this.getResources().getString(R.string.receive_this_time));
            tv_payReceivedAmt_cn.setText(this.getResources().getString(R.string.payment_this_time));
            tv_debtDueAmt_cn.setText(this.getResources().getString(R.string.total_payment_this_time));
        }

        slideSwitch.setSlideListener(new DetailSwitchListener());

        clientSku_slideSwitch.setSlideListener(new SkuSwitchListener());

        // The cartons row shows only when the owner uses boxes; a null ownerVO hides it.
        if (ownerVO != null && ownerVO.getOwnerItemVO().isBoxFlag()) {
            tv_totalCartons.setVisibility(View.VISIBLE);
        } else {
            tv_totalCartons.setVisibility(View.GONE);
        }

        super.initSearchView();

        // View rights depend on the side: sales permissions for customers and purchase permissions
        // for vendors.
        ownViewPermission = ReportPermission.getInstance().canViewFmsReportKey(activity, "clientAccount".equals(activityType) ? "biz:sales:view:own" :
                "biz:purchase:view:own", true);
        viewPermission = ReportPermission.getInstance().canViewFmsReportKey(activity, "clientAccount".equals(activityType) ? "biz:sales:view" :
                "biz:purchase:view", true);

        ((ExpandableListView) lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Without either right, a toast is shown and the click is reported as not handled.
                if (!(viewPermission || ownViewPermission)) {
                    // 您没有查看客户/供应商的权限！！
                    ToastUtil.showToast(activity, "clientAccount".equals(activityType) ? getString(R.string.str_has_no_view_client) : getString(R.string.str_has_no_view_supplier));
                    return false;
                }
                // Detail mode: the child is an order of the tapped group. The item screen gets the
                // current date range, search text, mode, client type, switch states and the
                // order's fund totals.
                if ("detailStatement".equals(((ReportQueryVO) queryParams).getStatementType())) {
                    List<StatementOrderVO> orderVOs = dataList.get(groupPosition).getOrderVOs();
                    StatementOrderVO statementOrderVO = dataList.get(groupPosition).getOrderVOs().get(childPosition);
                    String orderId = orderVOs.get(childPosition).getOrderId();
                    String clientName = orderVOs.get(childPosition).getClientName();
                    StatementFundVO sumFundVO = orderVOs.get(childPosition).getSumFundVO();
                    Intent intent = new Intent();
                    intent.setClass(activity, "clientAccount".equals(activityType) ? ClientAccountItemActivity.class : SupplierAccountItemActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("showYardsFlag", showYardsFlag);
                    bundle.putString("beginDate", ((ReportQueryVO) queryParams).getBeginDate());
                    bundle.putString("endDate", ((ReportQueryVO) queryParams).getEndDate());
                    bundle.putString("mobileSearch", mobileSearch);
                    bundle.putString("type", accountMode);   // sales / delivery
                    bundle.putString("clientType", clientType);  // customer：客户对账单 vendor:供应商对账单
                    bundle.putString("orderId", orderId);
                    bundle.putString("isShow", showDetailFlag ? "open" : "close");  // open:展开明细 close:不展开明细
                    bundle.putBoolean("clientSkuFlag", clientSkuFlag);
                    bundle.putSerializable("statementFundVO", sumFundVO);
                    bundle.putSerializable("statementOrderVO", statementOrderVO);
                    bundle.putString("clientName", clientName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (dataList.get(groupPosition).getStatementSumVOs() != null && dataList.get(groupPosition).getStatementSumVOs().size() > 0) {
                    ReportOrderVO statementSumVO = dataList.get(groupPosition).getStatementSumVOs().get(childPosition);
                    // A row with a batch number and a non-empty batch list opens the batch
                    // collection detail, passing the batch rows themselves.
                    if ((!TextUtils.isEmpty(statementSumVO.getBatchNo())) && (statementSumVO.getBatchs() != null) && (statementSumVO.getBatchs().size() > 0)) {
                        // 点击进入 单据批量收款明细 页面
                        Intent intent = new Intent();
                        intent.setClass(activity, AccountBathDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("statementSumVOs", (Serializable) statementSumVO.getBatchs());
                        bundle.putString("clientName", statementSumVO.getClientName());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if ("orderReceivePaymentAmt".equals(statementSumVO.getBizType()) || "orderPayPaymentAmt".equals(statementSumVO.getBizType())) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("objectName", statementSumVO.getClientName());
                        intent1.putExtra("objectId", statementSumVO.getClientId().toString());
                        intent1.putExtra("queryType", "clientAccount".equals(activityType) ? "customer" : "vendor");
                        if (statementSumVO.getOrderId() != null) {
                            intent1.putExtra("orderId", statementSumVO.getOrderId().toString());
                        }
                        intent1.setClass(activity, PayReceiveActivity.class);
                        startActivity(intent1);
                    } else {
                        // Other rows open a bill screen chosen by bizType. The order id goes
                        // through String.valueOf, so a null id is passed as the text "null".
                        Intent intent = new Intent();
                        intent.putExtra("orderId", String.valueOf(statementSumVO.getOrderId()));
                        if ("ocring".equals(statementSumVO.getBizType()) || "kfocr".equals(statementSumVO.getBizType())
                                || "enclosure".equals(statementSumVO.getBizType())) {
                            intent.setClass(activity, QuickSalesDetailActivity3.class);
                        } else if ("normal".equals(statementSumVO.getBizType())) {
                            intent.setClass(activity, SalesDetailActivity.class);
                        } else if ("ocred".equals(statementSumVO.getBizType())) {
                            intent.setClass(activity, OCRHandleActivity3.class);
                        } else if ("salesRefund".equals(statementSumVO.getBizType())) {
                            intent.setClass(activity, SalesReturnBillDetailActivity.class);
                        } else if ("purchase".equals(statementSumVO.getBizType())) {
                            intent.setClass(activity, PurchaseDetailActivity.class);
                        } else if ("purchaseRefund".equals(statementSumVO.getBizType())) {
                            intent.setClass(activity, PurchaseReturnBillDetailActivity.class);
                        } else if ("process".equals(statementSumVO.getBizType())) {
                            intent.setClass(activity, ProcessDetailActivity.class);
                        }
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
    }

    /**
     * 刷新ExpandListAdapter
     */
    @Override
    protected void refreshAdapter() {
        // Every group is expanded after each data refresh, and group clicks are consumed so groups
        // can't be collapsed.
        int size = dataList.size();
        for (int i = 0; i < size; i++) { // 展开所有栏目
            ((ExpandableListView) lv_data).expandGroup(i);
        }
        ((ExpandableListView) lv_data).setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;  // 栏目不可缩放
            }
        });

        listAdapter2.notifyDataSetChanged();
    }

    @Override
    protected void bindAdapter() {
        ((ExpandableListView) lv_data).setGroupIndicator(null);
        ((ExpandableListView) lv_data).setAdapter(listAdapter2);
    }

    @OnClick({R.id.title_back_img, R.id.rl_accountType, R.id.ll_submit})
    @Override
    public void onClick(View view) {
        // Repeated taps on the same view id within the helper's window are ignored.
        if (screenHelper.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;

            // The account-type row opens the popup that picks sales or delivery mode.
            case R.id.rl_accountType:
                scrollToPendingPosition();
                break;
            case R.id.ll_submit:
                showSharePopup(ll_submit);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPrint() {
        super.onPrint();

        String base64Data = encodeQueryParams();

        String reportName = "CustomerStatement";
        if (activityType.equals("clientAccount")) {
            reportName = "CustomerStatement";
        } else {
            reportName = "VendorStatement";
        }

        long printId = 0;
        if (activityType.equals("clientAccount")) {
            boolean b = PrintHelper.getPrintParam("clientStatement").isCustomExcelTmplFlag();
            if (b) {
                printId = PrintHelper.getDefaultTemplateId("clientStatement");
            }
        }

        if (printId != 0) {
            reportName = printId + "/" + reportName;
        }
        PrintPdfHelper.downloadReportPdf(titleText, "report", reportName, base64Data, getApplicationContext());
    }

    @Override
    protected String[] getPrintInfo() {
        printInfo[0] = titleText;
        String reportName = "CustomerStatement";
        if (activityType.equals("clientAccount")) {
            reportName = "CustomerStatement";
        } else {
            reportName = "VendorStatement";
        }
        printInfo[1] = UrlConfig.getBaseUrl2() + "CXF/rs/custom/print/report/" + reportName +
                "/" + encodeQueryParams() + "?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        return printInfo;
    }

    @Override
    protected ReportQueryVO buildExportQuery() {
        ReportQueryVO reportQueryVO = ((ReportQueryVO) queryParams).clone();
        reportQueryVO.setShowFlag(showDetailFlag);
        reportQueryVO.setPageNum(pageIndex);
        reportQueryVO.setPageSize(pageSize);
        reportQueryVO.setShowClientSkuFlag(clientSkuFlag);
        return reportQueryVO;
    }

    @Override
    public String getExportName() {
        List<QuerySortVO> sortVOList = ((ReportQueryVO) this.queryParams).getSortList();
        if (sortVOList == null || sortVOList.isEmpty()) {
            sortVOList = new ArrayList<>();
            sortVOList.add(new QuerySortVO("date", "asc"));
            ((ReportQueryVO) this.queryParams).setSortList(sortVOList);
        }

        ((ReportQueryVO) queryParams).setType(accountMode);                             // 对账表的Type sales / delivery
        ((ReportQueryVO) queryParams).setShowFlag(showDetailFlag);                      // 标识是否打印展开的详细信息
        ((ReportQueryVO) queryParams).setReportName("clientAccount".equals(activityType) ? "CustomerStatement" : "VendorStatement");                // 对账类型 CustomerStatement:客户对账 VendorStatement：供应商对账
        ((ReportQueryVO) queryParams).setSortList(sortVOList);
        ((ReportQueryVO) queryParams).setClientType(clientType);            // 客户类型
        ((ReportQueryVO) queryParams).setPageSize(null);
        ((ReportQueryVO) queryParams).setPageNum(null);

        // The JSON is Base64-encoded, then '/', '+' and '=' become "_a", "_b" and "_c" and line
        // breaks are dropped, e.g. "ab/+=" turns into "ab_a_b_c".
        String json = gson.toJson((ReportQueryVO) queryParams);
        byte samples[] = json.getBytes();
        return Base64.encodeToString(samples, Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    @Override
    protected void onEmail() {
        // 客户对账表  供应商对账表
        Intent intent = new Intent();
        EmailData sendEmailData = new EmailData();
        sendEmailData.setSendType("report");
        sendEmailData.setTheme(titleText);
        sendEmailData.setBaseData(getExportName());
        sendEmailData.setReportName("clientAccount".equals(activityType) ? "CustomerStatement" : "VendorStatement");
        sendEmailData.setOrderNumber(titleText);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", sendEmailData);
        bundle.putSerializable("param", (ReportQueryVO) this.queryParams);
        intent.putExtras(bundle);
        intent.setClass(this.getApplicationContext(), SendEmailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFavoriteToggle(String model) {
        accountMode = model;
        if (model.equals("sales")) {   // sales / delivery
            slideSwitch.setNo(false);
            if ("clientAccount".equals(activityType)) {
                tv_accountType.setText(this.getResources().getString(R.string.account_by_sales));
            } else {
                tv_accountType.setText(this.getResources().getString(R.string.account_by_purchase));
            }
            rl_showDetail.setVisibility(salesPriceVisible ? View.VISIBLE : View.GONE);
            // The switch is turned off only when it is open, so a closed switch doesn't fire a
            // redundant state change.
            if (slideSwitch.open) {
                slideSwitch.setState(false);
            }
            List<SortModel> sorts = ReportFilterFactory.createSortModelList(activity, activityType, new SortCondition(false, true));
            sortModels.clear();
            sortModels.addAll(sorts);
            setDrawerEnabled(true);
        } else if (model.equals("delivery")) {
            if ("clientAccount".equals(activityType)) {
                tv_accountType.setText(this.getResources().getString(R.string.account_by_delivery));
            } else {
                tv_accountType.setText(this.getResources().getString(R.string.account_by_receive));
            }
            ll_accountDetail.setVisibility(View.GONE);
            slideSwitch.setState(false);
            // The tag stores activityType, so the touch listener picks the delivery or receive
            // message without reading the field.
            slideSwitch.setTag(R.id.tag_first, activityType);
            slideSwitch.setNo(true);
            slideSwitch.setTouchListener(new SlideSwitch.SlideTouchListener() {
                @Override
                public void onSwitchTouched(View view) {
                    if (view.getTag(R.id.tag_first).equals("clientAccount")) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.account_by_delivery_is_no));
                    } else {
                        ToastUtil.showToast(activity, getResources().getString(R.string.account_by_receive_is_no));
                    }
                }
            });
            showDetailFlag = false;
            List<SortModel> sorts = ReportFilterFactory.createSortModelList(activity, activityType, new SortCondition(true, true));
            sortModels.clear();
            sortModels.addAll(sorts);
            setDrawerEnabled(true);
        }

        // 取消已选择参数
        if (selectEnabled) {
            if (slideSelectView != null) {
                slideSelectView.refresh();
            }
        }

        // 取消已选择排序
        if (sortPopup != null) {
            sortPopup.reset();
            ((ReportQueryVO) queryParams).setSortList(new ArrayList<QuerySortVO>());
            slide_title_view.setSortContent(getResources().getString(R.string.sort));
        }
        // Filter items are reloaded for the new mode: delivery gets its own set.
        if ("delivery".equals(model)) {
            refreshSelectItems(true);
        } else {
            refreshSelectItems(false);
        }

        ((ReportQueryVO) this.queryParams).setOrderPaidStatuses(null);
        ((ReportQueryVO) this.queryParams).setOrderStatuses(null);
        ((ReportQueryVO) this.queryParams).setRefundStatuses(null);
        ((ReportQueryVO) this.queryParams).setClientClassifyIds(null);
        ((ReportQueryVO) this.queryParams).setType(null);
        ((ReportQueryVO) this.queryParams).setProdWHIds(null);
        // Starts again from the first page, since the mode change invalidates every loaded page.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void clearSearch() {
        ((ReportQueryVO) this.queryParams).setOrderPaidStatuses(null);
        ((ReportQueryVO) this.queryParams).setOrderStatuses(null); // 单据状态
        ((ReportQueryVO) this.queryParams).setShowFlag(false); // 标识是否查看详细信息
        ((ReportQueryVO) this.queryParams).setRefundStatuses(null);
        ((ReportQueryVO) this.queryParams).setSortList(null); // 排序条件
        ((ReportQueryVO) this.queryParams).setType(null); // sales / delivery
        ((ReportQueryVO) this.queryParams).setClientType(null); // customer：客户对账单 vendor:供应商对账单
        ((ReportQueryVO) this.queryParams).setMobileSearch(null); // 搜索内容
        ((ReportQueryVO) this.queryParams).setMobileSearchType(null); // 搜索条件类型
        ((ReportQueryVO) this.queryParams).setProdTypeIds(null); // 产品类型
        ((ReportQueryVO) this.queryParams).setClientClassifyIds(null); // 客户标签/供应商标签
        ((ReportQueryVO) this.queryParams).setProdWHIds(null); // 出货仓库/进货仓库
        this.showYardsFlag = false;
        super.clearSearch();
    }

    @Override
    protected void onFiltersReset() {
        loadSelectItemsByType("delivery".equals(accountMode), ((ReportQueryVO) queryParams).getStatementType());
    }

    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();

        if ("detailStatement".equals(((ReportQueryVO) queryParams).getStatementType())) {
            ((ReportQueryVO) queryParams).setShowFlag(showDetailFlag);
        } else {
            ((ReportQueryVO) queryParams).setShowFlag(false);
        }

        ((ReportQueryVO) queryParams).setType(accountMode);
        ((ReportQueryVO) queryParams).setClientType(this.clientType);

        updateQueryParams();

        List<QuerySortVO> sortVOList = ((ReportQueryVO) this.queryParams).getSortList();
        if (sortVOList == null || sortVOList.isEmpty()) {
            List<QuerySortVO> newSorts = new ArrayList<>();
            newSorts.add(new QuerySortVO("date", "asc"));
            ((ReportQueryVO) this.queryParams).setSortList(newSorts);
        }


    }

    @Override
    protected void onTitleClick() {
        super.onTitleClick();
        Intent intent = new Intent();
        intent.setClass(activity, FullScreenLookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activityType", activityType);
        bundle.putString("base64Data", getExportName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void bindStatementTotals(StatementVO statementVO) {
        showSummaryTotals(statementVO);
        showFundAmounts(statementVO.getTotalFundVO());
    }

    /**
     * Summary mode shows six amounts in rows named for detail mode: tv_totalQty holds accumulated
     * arrears, tv_totalCartons prior unpaid, tv_totalAmt contract amount, and the other three the
     * delivered/received, unpaid-added and unpaid-reduce amounts.
     */
    private void showSummaryTotals(StatementVO statementVO) {
        if ("sumStatement".equals(((ReportQueryVO) queryParams).getStatementType())) {
            tv_grossProfit.setVisibility(View.VISIBLE);
            ll_otherAmt.setVisibility(View.VISIBLE);
            tv_unReceivable_reduce.setVisibility(View.VISIBLE);

            tv_totalCartons.setVisibility(View.VISIBLE);
            BigDecimal decimal = new BigDecimal("0.00");
            // When the summary total exists, each amount passes through nullToZeroDecimal before
            // formatting.
            if (statementVO.getSumStatementTotal() != null) {
                tv_totalQty.setText(this.getResources().getString(R.string.accumulative_arrears_act) + CurrencySymbols.getCurrencySymbol(activity)
                        + amountFormat.format(DataUtil.nullToZeroDecimal(statementVO.getSumStatementTotal().getUnPaidAmtSum())));
                tv_totalCartons.setText(this.getResources().getString(R.string.prior_unPaidAmt) + CurrencySymbols.getCurrencySymbol(activity)
                        + amountFormat.format(DataUtil.nullToZeroDecimal(statementVO.getPriorUnPaidAmt())));
                tv_totalAmt.setText(this.getResources().getString(R.string.contract_amt_tip1) + CurrencySymbols.getCurrencySymbol(activity)
                        + amountFormat.format(DataUtil.nullToZeroDecimal(statementVO.getSumStatementTotal().getContractAmt())));
                tv_grossProfit.setText(("clientAccount".equals(activityType) ? this.getResources().getString(R.string.deliveried_1) : this.getResources().getString(R.string.received_cn))
                        + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(DataUtil.nullToZeroDecimal(statementVO.getSumStatementTotal().getDeldAmt())));
                tv_otherAmt.setText(("clientAccount".equals(activityType) ? this.getResources().getString(R.string.unPaidAmt_add) : this.getResources().getString(R.string.unPaidAmt_add_vendor))
                        + CurrencySymbols.getCurrencySymbol(activity)
                        + amountFormat.format(DataUtil.nullToZeroDecimal(statementVO.getSumStatementTotal().getUnPaidAmtAdd())));
                tv_unReceivable_reduce.setText(("clientAccount".equals(activityType) ? this.getResources().getString(R.string.unPaidAmt_reduce) : this
                        .getResources().getString(R.string.unPaidAmt_reduce_vendor)) + CurrencySymbols.getCurrencySymbol(activity) +
                        amountFormat.format(DataUtil.nullToZeroDecimal(statementVO.getSumStatementTotal().getUnPaidAmtReduce())));
            } else {
                // BigDecimal.equals also compares scale, so a prior unpaid of 0 (scale 0) fails
                // this test and is formatted, which still prints "0.00".
                if (!decimal.equals(statementVO.getPriorUnPaidAmt())) {
                    tv_totalCartons.setText(this.getResources().getString(R.string.prior_unPaidAmt) + CurrencySymbols.getCurrencySymbol(activity)
                            + amountFormat.format(DataUtil.nullToZeroDecimal(statementVO.getPriorUnPaidAmt())));
                } else {
                    tv_totalCartons.setText(this.getResources().getString(R.string.prior_unPaidAmt) + CurrencySymbols.getCurrencySymbol(activity)
                            + "0.00");
                }
                if (statementVO.getSumStatementTotal() != null && !decimal.equals(statementVO.getSumStatementTotal().getUnPaidAmtSum())) {
                    tv_totalQty.setText(this.getResources().getString(R.string.accumulative_arrears_act) + CurrencySymbols.getCurrencySymbol(activity)
                            + amountFormat.format(statementVO.getSumStatementTotal().getUnPaidAmtSum()));
                } else {
                    tv_totalQty.setText(this.getResources().getString(R.string.accumulative_arrears_act) + CurrencySymbols.getCurrencySymbol(activity)
                            + "0.00");
                }

                // With no summary total, all amounts except prior unpaid show 0.00.
                tv_totalAmt.setText(this.getResources().getString(R.string.contract_amt_tip1) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                tv_grossProfit.setText(("clientAccount".equals(activityType) ? this.getResources().getString(R.string.deliveried_1) : this.getResources().getString(R.string.received_cn))
                        + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                tv_otherAmt.setText(("clientAccount".equals(activityType) ? this.getResources().getString(R.string.unPaidAmt_add) : this.getResources().getString(R.string.unPaidAmt_add_vendor))
                        + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                tv_unReceivable_reduce.setText(("clientAccount".equals(activityType) ? this.getResources().getString(R.string.unPaidAmt_reduce) : this.getResources().getString(R.string
                        .unPaidAmt_reduce_vendor)) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            }
        } else {
            // Detail mode hides the three summary-only rows and shows cartons only for box owners.
            if (ownerVO != null && ownerVO.getOwnerItemVO().isBoxFlag()) {
                tv_totalCartons.setVisibility(View.VISIBLE);
            } else {
                tv_totalCartons.setVisibility(View.GONE);
            }

            tv_grossProfit.setVisibility(View.GONE);
            ll_otherAmt.setVisibility(View.GONE);
            tv_unReceivable_reduce.setVisibility(View.GONE);

            showDetailTotals(statementVO.getTotal());
        }
    }


    /**
     * Fills quantity, cartons, amount and the tax/discount line from the detail total. The cartons
     * caption is the owner's custom title when boxCustFlag is set.
     */
    private void showDetailTotals(StatementDetailVO totalDetailVO) {

        String cartonsStr = getResources().getString(R.string.totalboxsum_tip);
        if (getOwnerInfo().getOwnerItemVO().isBoxCustFlag()) {
            cartonsStr = getOwnerInfo().getOwnerItemVO().getTittltNameCn() + ":";
        }
        if (totalDetailVO != null) {
            String quantity = totalDetailVO.getDisplayQty();
            BigDecimal boxSum = totalDetailVO.getCartons();

            BigDecimal totalAmt = totalDetailVO.getRawTotalAmt();

            // Yards owners get the piece count appended, e.g. displayQty "120" and pieceQty 8 give
            // "120(8" followed by the pi string.
            if (this.getOwnerInfo().getOwnerBizVO().isYardsFlag()) {
                quantity += "(" + totalDetailVO.getPieceQty() + this.getResources().getString(R.string.pi);
            }

            tv_totalQty.setText(getResources().getString(R.string.totalSum) + (TextUtils.isEmpty(quantity) ? "" : quantity));
            // Cartons use quantityFormat, so 12.50 boxes prints as "12.5"; null prints as "0".
            tv_totalCartons.setText(cartonsStr + quantityFormat.format(boxSum == null ? BigDecimal.ZERO : boxSum));
            tv_totalAmt.setText(getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format
                    (totalAmt == null ? BigDecimal.ZERO : totalAmt));

            ll_otherAmt.setVisibility(View.VISIBLE);
            String taxAmt_tip = "";
            String cheapAmt_tip = "";

            // Tax and discount parts appear only when they don't round to "0.00", e.g. tax 0.004
            // is left out and a discount of 5 shows as 5.00.
            String taxAmt = amountFormat.format(totalDetailVO.getTaxAmt());
            if (!"0.00".equals(taxAmt)) {
                taxAmt_tip = getResources().getString(R.string.tax_part) + CurrencySymbols.getCurrencySymbol(activity) + taxAmt + ")";
            }
            String cheapAmt = amountFormat.format(totalDetailVO.getCheapAmt());
            if (!"0.00".equals(cheapAmt)) {
                cheapAmt_tip = getResources().getString(R.string.cheap_amt_part) + CurrencySymbols.getCurrencySymbol(activity) + cheapAmt + ")";
            }
            tv_otherAmt.setText(taxAmt_tip + cheapAmt_tip);
        } else {
            tv_totalQty.setText(str_total_count_0);
            tv_totalCartons.setText(cartonsStr + "0");
            tv_totalAmt.setText(getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            ll_otherAmt.setVisibility(View.VISIBLE);
            tv_otherAmt.setText(getResources().getString(R.string.tax_part) + CurrencySymbols.getCurrencySymbol(activity) +
                    "0.00(" + getResources().getString(R.string.cheap_amt_part) + CurrencySymbols.getCurrencySymbol(activity) +
                    "0.00)");
            ll_otherAmt.setVisibility(View.GONE);
        }

    }

    /**
     * Partner expenses appear only for the two statement types and only when non-zero. With an
     * empty activityType the method returns before touching any fund row; a null fund object shows
     * zeros.
     */
    private void showFundAmounts(StatementFundVO statementFundVO) {
        if (statementFundVO != null) {
            if (TextUtils.isEmpty(activityType))
                return;
            if ("clientAccount".equals(activityType) || "supplierAccount".equals(activityType)) {
                tv_partnerExpensesAmt.setVisibility(View.VISIBLE);
                String msg = statementFundVO.getPartnerExpensesAmt() == 0D ? "" : this.getResources().getString(R.string.other_partner_amt_1) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(statementFundVO.getPartnerExpensesAmt()) + ")";
                tv_partnerExpensesAmt.setText(msg);
            }
            tv_contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(statementFundVO.getContractAmt()));
            tv_deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(statementFundVO.getDeldAmt()));
            tv_payReceivedAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(statementFundVO.getPaidAmt()));
            tv_debtDueAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(statementFundVO.getUnPaidAmt()));
        } else {
            tv_partnerExpensesAmt.setVisibility(View.VISIBLE);
            tv_contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_payReceivedAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_debtDueAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onQueryChanged();

        LocaleUtil.applySavedLocale(activity);
    }

    @Override
    public void onStatementSummaryOn() {
        ReportType = "sumStatement";
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            if ("sales".equals(accountMode)) {
                selectItems.remove(6);  //去掉码单显示
            } else {
                selectItems.remove(4);  //去掉码单显示
            }
        }

        applySelectModels();
    }

    /**
     * Before reloading, each item's current selections become its default positions, so turning
     * summary on or off keeps the user's picks.
     */
    private void applySelectModels() {
        List<SelectItemModel> selectItemModels = new ArrayList<>();
        for (SelectItemModel itemModel : this.selectItems) {
            itemModel.setDefaultPositions(getSelectedPositions(itemModel.getSelectedMap()));
            selectItemModels.add(itemModel);
        }

        this.loadSelectItems("delivery".equals(accountMode), selectItemModels);
    }

    /**
     * Collects the keys mapped to true, in the map's iteration order, e.g. {0:true, 2:false,
     * 3:true} gives [0, 3]; a null map gives null.
     */
    private int[] getSelectedPositions(Map<Integer, Boolean> map) {
        List<Integer> list = new ArrayList<>();
        int[] positions = null;
        if (map != null) {
            // 循环判断所有的key
            for (Integer key : map.keySet()) {
                if (map.get(key).booleanValue() == Boolean.TRUE.booleanValue()) {
                    list.add(key);
                }
            }
            positions = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                positions[i] = list.get(i);
            }
        }
        return positions;
    }

    @Override
    public void onStatementSummaryOff() {
        showYardsFlag = false;
        ((ReportQueryVO) queryParams).setShowYardsFlag(false);
        ReportType = "detailStatement";
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            selectItems.add(ReportFilterFactory.createShowYardsItem(activity, activityType));
        }

        applySelectModels();
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();

        // 切换到查询汇总时，去掉详细里的排序
        if (((ReportQueryVO) queryParams).getStatementType() != null && "sumStatement".equals(((ReportQueryVO) queryParams).getStatementType())) {
            this.setDrawerEnabled(true);

            if ("detailStatement".equals(ReportType)) {
                List<SortModel> symmary_sorts = ReportFilterFactory.createSortModelsForType(activity, activityType, "sumStatement");
                sortModels.clear();
                sortModels.addAll(symmary_sorts);

                if (sortPopup != null) {
                    sortPopup.reset();
                    ((ReportQueryVO) queryParams).setSortList(new ArrayList<QuerySortVO>());
                    slide_title_view.setSortContent(getResources().getString(R.string.sort));
                }
            }
            // Summary mode hides the detail switch, the account-type row and the detail section,
            // and forces showDetailFlag off.
            ReportType = "sumStatement";
            bindTitleListener();
            rl_showDetail.setVisibility(View.GONE);
            rl_accountType.setVisibility(View.GONE);
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.GONE);
                showDetailFlag = false;
            }
            slideSwitch.setState(false);
            slideSwitch.setTag(R.id.tag_first, activityType);
        } else {
            // Coming back to detail mode restores the account-type caption for the current side
            // and mode, along with the detail sort list.
            if (!ReportType.equals(((ReportQueryVO) queryParams).getStatementType())) {
                if ("clientAccount".equals(activityType)) {
                    if ("delivery".equals(accountMode)) {
                        tv_accountType.setText(this.getResources().getString(R.string.account_by_delivery));
                    } else {
                        tv_accountType.setText(this.getResources().getString(R.string.account_by_sales));
                    }
                } else {
                    if ("delivery".equals(accountMode)) {
                        tv_accountType.setText(this.getResources().getString(R.string.account_by_receive));
                    } else {
                        tv_accountType.setText(this.getResources().getString(R.string.account_by_purchase));
                    }
                }
                List<SortModel> sorts = ReportFilterFactory.createSortModelList(activity, activityType, new SortCondition());
                sortModels.clear();
                sortModels.addAll(sorts);
                this.setDrawerEnabled(true);
                if (sortPopup != null) {
                    sortPopup.reset();
                    ((ReportQueryVO) queryParams).setSortList(new ArrayList<QuerySortVO>());
                    slide_title_view.setSortContent(getResources().getString(R.string.sort));
                }
            }
            ReportType = "detailStatement";
            resetTitleView();
            rl_showDetail.setVisibility(salesPriceVisible ? View.VISIBLE : View.GONE);
            rl_accountType.setVisibility(View.VISIBLE);
        }

        ((ReportQueryVO) queryParams).setReportName(null);
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void notifyStateChanged() {
        super.notifyStateChanged();
        SalesReportQueryUtils.applySalesFilters(queryParams, selectItems, accountMode);

        // 设置queryParams的各项参数
        for (SelectItemModel selectItemModel : selectItems) {
            switch (selectItemModel.getKey()) {
                case "showYardsFlag":   //  是否码单显示
                    // Yards display is taken from the item only for yards owners outside summary
                    // mode; otherwise the flag keeps its earlier value.
                    if (ownerVO.getOwnerBizVO().isYardsFlag() && !"sumStatement".equals(ReportType)) {
                        showYardsFlag = selectItemModel.getSelectedSub().size() > 0;
                        ((ReportQueryVO) queryParams).setShowYardsFlag(showYardsFlag);
                    }
                    break;
                default:
                    break;
            }
        }
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.contains("clientAccount"))
                ((ReportQueryVO) queryParams).setClientType("customer");
            else
                ((ReportQueryVO) queryParams).setClientType("vendor");
        }
        onQueryChanged();
    }

    @Override
    protected void onSortChanged(List<QuerySortVO> sortVOList) {
        super.onSortChanged(sortVOList);
        if (sortVOList == null || sortVOList.isEmpty()) {
            sortVOList = new ArrayList<>();
            sortVOList.add(new QuerySortVO("date", "asc"));
        }
        ((ReportQueryVO) this.queryParams).setSortList(sortVOList);
        onQueryChanged();
    }

    /**
     * Keeps showDetailFlag and the detail section in step with the switch; without the section
     * view the flag is left unchanged.
     */
    private class DetailSwitchListener implements SlideSwitch.SlideListener {

        @Override
        public void onSwitchOn(SlideSwitch slideSwitch) {
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.VISIBLE);
                showDetailFlag = true;
            }
        }

        @Override
        public void onSwitchOff(SlideSwitch slideSwitch) {
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.GONE);
                showDetailFlag = false;
            }
        }
    }

    /**
     * Only records the switch state; the flag is read when a child opens or an export is built.
     */
    private class SkuSwitchListener implements SlideSwitch.SlideListener {

        @Override
        public void onSwitchOn(SlideSwitch slideSwitch) {

            clientSkuFlag = true;
        }

        @Override
        public void onSwitchOff(SlideSwitch slideSwitch) {

            clientSkuFlag = false;
        }
    }

    /**
     * Shows the account-type popup centered over pop_main_view and dims the window to 0.4 alpha;
     * dismissing it restores full alpha.
     */
    public void scrollToPendingPosition() {
        AccountTypePopup menu = new AccountTypePopup(this, activityType);
        View layout = findViewById(R.id.pop_main_view);
        menu.showAtLocation(layout, Gravity.CENTER, 0, 0);
        //设置半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //pop消失
        menu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }
}
