/*
 * Drives a paged, expandable flow report that serves either sales or purchase data depending on
 * activityType. onReady reads intent extras and permissions, lets the base class set up, then
 * requests the first page. Before each request, prepareRequest fills defaults into the shared
 * ReportQueryVO held in pageParams: date type, client type, date-descending sort and client id.
 * Each received page triggers showTotal to rebuild the totals bar. Filter, sort and reset
 * callbacks edit the same pageParams and reload from page zero, while print, email and print-info
 * serialize pageParams through encodeReportQuery.
 */
package com.dorbelia.mobile.report.saleflow_purchaseflow.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportDetailActivity2;
import com.dorbelia.mobile.activity.data.SaleFlowReportDetailActivity2;
import com.dorbelia.mobile.adapter.data.FlowDateAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SalesFlowOrderVO;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.cache.TransDataWithKeyStore;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.report.base2.PagingReportBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseFlowViewBinding2 extends PagingReportBinding<SalesFlowDateVO, PacketPagingReportList<SalesFlowDetailVO, SalesFlowDateVO>> {
  @BindView(R.id.cfv_total)
  CustomFillLayout cfv_total;

  /**
   * Raw intent extras read once in initParams; clientIdParam feeds the query in prepareRequest,
   * and the two dates only change currentFilterText.
   */
  private String clientIdParam;
  private String beginDateParam;
  private String endDateParam;
  /**
   * Permission results from initParams: avePricePermitted gates the gross-profit line and is
   * forwarded to the sale detail screen, and salesPricePermitted gates the total amount line.
   */
  private boolean avePricePermitted;
  private boolean salesPricePermitted;
  /**
   * Set by the show-yards filter in onProdTypeChanged, cleared by resetFilters, and passed to the
   * detail screen on each child tap.
   */
  private boolean showYardsFlag;
  /**
   * qtyFormat keeps up to six decimals and drops trailing zeros, e.g. 12.500 gives "12.5";
   * amountFormat always prints two decimals, e.g. 3 gives "3.00".
   */
  private DecimalFormat qtyFormat = new DecimalFormat("0.######");
  private DecimalFormat amountFormat = new DecimalFormat("0.00");

  BaseFlowViewBinding2(Activity activity) {
    super(activity);
  }

  @Override
  protected void updateTitleVisibility() {
    activity.setContentView(R.layout.activity_drawer_flow_container);
  }

  @Override
  public void onReady() {
    initParams();
    super.onReady();
    reloadData();
  }

  @Override
  protected void onListViewReady() {
    FlowDateAdapter adapter = new FlowDateAdapter(activity, dataList);
    extendListView.setAdapter(adapter);

    ExpandableListView lv = (ExpandableListView) this.lv_data;
    lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        SalesFlowOrderVO bean = dataList.get(groupPosition).getOrderVOs().get(childPosition);
        bundle.putString("title", bean.getClientName());
        // clientId is put only when positive, so a zero id sends no clientId extra at all.
        if (bean.getClientId() > 0) {
          bundle.putString("clientId", String.valueOf(bean.getClientId()));
        }
        bundle.putBoolean("showYardsFlag", showYardsFlag);
        bundle.putString("orderNumber", bean.getOrderNumber());
        bundle.putString("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
        bundle.putString("endDate", ((ReportQueryVO) pageParams).getEndDate());
        bundle.putString("activityType", activityType);
        bundle.putString("bizType", bean.getBizType());
        bundle.putString("date", bean.getDate());
        bundle.putString("orderId", String.valueOf(bean.getOrderId()));

        // The order's detail rows and sum travel through TransDataWithKeyStore under the fixed
        // keys "SalesFlowDetailVOs" and "SalesFlowDetailVO" rather than inside the bundle.
        TransDataWithKeyStore catchUtil_ = TransDataWithKeyStore.getInstance(true);
        catchUtil_.putData(dataList.get(groupPosition).getOrderVOs().get(childPosition).getDetailVOs(), "SalesFlowDetailVOs");
        catchUtil_.putData( dataList.get(groupPosition).getOrderVOs().get(childPosition).getSum(), "SalesFlowDetailVO");
        // With an empty activityType no screen opens, yet the tap is still consumed by returning
        // true; any non-empty value other than "SaleFlow" opens the purchase screen, and only the
        // sale screen gets the average-price permission.
        if (!TextUtils.isEmpty(activityType)) {
          if (activityType.equals("SaleFlow")) {
            bundle.putBoolean("hasViewAvePricePermission", avePricePermitted);
            intent.setClass(activity, SaleFlowReportDetailActivity2.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
          } else {
            intent.setClass(activity, PurchaseFlowReportDetailActivity2.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
          }
        }
        return true;
      }
    });

  }

  private void initParams() {
    // A fresh ReportQueryVO is created on every onReady, discarding earlier filters; responseType
    // is the generic type used to parse the paged response.
    pageParams = new ReportQueryVO();
    responseType = new TypeToken<HttpResult<PacketPagingReportList<SalesFlowDetailVO, SalesFlowDateVO>>>() {
    }.getType();
    avePricePermitted = ReportPermission.getInstance().canViewFmsReportKey(activity, "biz:inventory:view:avePrice", true);
    salesPricePermitted = ReportPermission.getInstance().canViewFmsReportKey(activity, "biz:prod:view:salesPrice", true);

    clientIdParam = activity.getIntent().getStringExtra("clientId");
    beginDateParam = activity.getIntent().getStringExtra("beginDate");
    endDateParam = activity.getIntent().getStringExtra("endDate");

    // activityType must be non-null here since equals is called on it; "SaleFlow" picks the sales
    // endpoint and title, and anything else picks the purchase ones.
    if (activityType.equals("SaleFlow")) {
      requestUrl = "/report/flow/sales/pageList";
      title = activity.getString(R.string.report_sales_flow);
    } else {
      requestUrl = "/report/flow/purchase/pageList";
      title = activity.getString(R.string.report_purchase_flow);
    }
  }

  public void reloadData() {
    // Resetting to page 0 makes every reload, whether from filter, sort or reset, restart the list
    // from the first page.
    extendListView.setPageNumber(0);
    requestData();
  }

  @Override
  protected void prepareRequest() {
    // Defaults fill only gaps: a missing date type becomes "orderDate", an empty sort becomes date
    // descending, and the client type follows activityType ("customer" for SaleFlow, "vendor"
    // otherwise).
    if (TextUtils.isEmpty(((ReportQueryVO) pageParams).getDateType())) {
      ((ReportQueryVO) pageParams).setDateType("orderDate");
    }
    if (!TextUtils.isEmpty(activityType)) {
      ((ReportQueryVO) pageParams).setClientType(activityType.equals("SaleFlow") ? "customer" : "vendor");
    }
    initListView();
    List<QuerySortVO> sortList = ((ReportQueryVO) pageParams).getSortList();
    if (sortList == null || sortList.isEmpty()) {
      sortList = new ArrayList<>();
      sortList.add(new QuerySortVO("date", "desc"));
      ((ReportQueryVO) pageParams).setSortList(sortList);
    }
    // An empty or "0" clientId leaves the client filter unset, and a non-numeric value is logged
    // and skipped; e.g. "42" sets 42L while "abc" changes nothing.
    if (!TextUtils.isEmpty(clientIdParam) && !"0".equals(clientIdParam)) {
      try {
        ((ReportQueryVO) pageParams).setClientId(Long.parseLong(clientIdParam));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void resetFilters() {
    // Clears the fields written by ReportFilters so the next reload runs unfiltered; dateType is
    // nulled here but prepareRequest puts "orderDate" back before the request.
    super.resetFilters();
    ((ReportQueryVO) pageParams).setClientClassifyIds(null);
    ((ReportQueryVO) pageParams).setUserInfoIds(null);
    ((ReportQueryVO) pageParams).setProdWHIds(null);
    ((ReportQueryVO) pageParams).setProdTypeIds(null);
    ((ReportQueryVO) pageParams).setMobileSearchType(null);
    ((ReportQueryVO) pageParams).setDateType(null);
    showYardsFlag = false;
  }

  @Override
  public String currentFilterText() {
    // Intent dates win only when both are present, e.g. begin "A" and end "B" give "A~B";
    // otherwise the base class text is used.
    if (!TextUtils.isEmpty(beginDateParam) && !TextUtils.isEmpty(endDateParam)) {
      return beginDateParam + "~" + endDateParam;
    } else {
      return super.currentFilterText();
    }
  }

  @Override
  public void onStateReset(String dateRangeTag, String dateCreated) {
    super.onStateReset(dateRangeTag, dateCreated);
    reloadData();
  }

  @Override
  public void onSortApplied(List<QuerySortVO> sortListTemp) {
    // A null or empty sort list falls back to date descending, the same default prepareRequest
    // applies.
    if (null == sortListTemp || sortListTemp.isEmpty()) {
      sortListTemp = new ArrayList<>();
      sortListTemp.add(new QuerySortVO("date", "desc"));
    }
    ((ReportQueryVO) pageParams).setSortList(sortListTemp);
    reloadData();
  }

  @Override
  public void onProdTypeChanged() {
    // Copies the current selections into pageParams, then recomputes showYardsFlag, which stays
    // false unless the owner's yards flag is on and the showYards group has a selection.
    ReportFilters.applyFilters(pageParams, switchHelper.getSelectedItems());
    showYardsFlag = ReportFilters.applyShowYardsFilter(ownerVO, pageParams, switchHelper.getSelectedItems());
    reloadData();
  }

  @Override
  protected void onListReceived(PacketPagingReportList<SalesFlowDetailVO, SalesFlowDateVO> pagingReport) {
    // Each received page rebuilds the totals bar from the report's total row.
    showTotal(pagingReport.getTotal());
  }

  /**
   * 流水合计
   */
  public void showTotal(SalesFlowDetailVO total) {
    // keywords collects the quantity strings to highlight after the totalSum label; with a null
    // total every value keeps its zero default and only "0" is highlighted.
    List<String> keywords = new ArrayList<>();
    String qtyValue = "0", cartons = "0", totalAmtValue = "0.00", grossProfitValue = "0.00";
    String taxStr = "", cheapAmtStr = "", costSelfPaymentAmtStr = "";
    if (total != null) {
      qtyValue = total.getDisplayQty();
      keywords.add(qtyValue);
      // When the owner's yards flag is on, the piece count is appended to the quantity text and
      // highlighted too.
      if (ownerVO.getOwnerBizVO().isYardsFlag()) {
        qtyValue = qtyValue + "(" + total.getPieceQty() + activity.getResources().getString(R.string.pi);
        keywords.add(String.valueOf(total.getPieceQty()));
      }

      cartons = qtyFormat.format(total.getCartons());

      // An empty raw total amount is replaced by "0.00" before parsing, since new BigDecimal("")
      // throws NumberFormatException.
      totalAmtValue = amountFormat.format(new BigDecimal(TextUtils.isEmpty(total.getRawTotalAmt()) ? "0.00" : total.getRawTotalAmt()));

      grossProfitValue = amountFormat.format(total.getRawGrossProfitAmt());
      // The tax, cheap-amount and self-expense parts are built only when non-zero, so a zero
      // amount adds no text.
      if (total.getTaxAmt() != 0) {
        taxStr = activity.getResources().getString(R.string.str_tax) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(total.getTaxAmt());
      }
      if (total.getCheapAmt() != 0) {
        cheapAmtStr = activity.getResources().getString(R.string.str_cheap_amt) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(total.getCheapAmt());
      }
      if (total.getSelfExpensesAmt() != 0) {
        costSelfPaymentAmtStr = amountFormat.format(total.getSelfExpensesAmt());
      }
    } else {
      keywords.add("0");
    }

    // Line order is total quantity, optional cartons, the amount when the sales price is
    // permitted, gross profit only for SaleFlow with average-price permission, then the tax/cheap
    // bracket and the self-expense bracket.
    List<String> strings = new ArrayList<>();

    strings.add(activity.getResources().getString(R.string.totalSum) + qtyValue);
    String cartonsTittle = activity.getResources().getString(R.string.str_total_cartons);
    // Cartons appear only with the owner's box flag; the box custom flag swaps the label for the
    // owner's custom title plus a colon.
    if (ownerVO != null && ownerVO.getOwnerItemVO().isBoxFlag()) {
      if (ownerVO.getOwnerItemVO().isBoxCustFlag())
        cartonsTittle = ownerVO.getOwnerItemVO().getTittltNameCn() + ":";//自定义箱数
      strings.add(cartonsTittle + cartons);
    }
    if (salesPricePermitted) {
      strings.add(activity.getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + totalAmtValue);
    }
    if ("SaleFlow".equals(activityType) && avePricePermitted) {
      strings.add(activity.getResources().getString(R.string.str_gross_profit) + CurrencySymbols.getCurrencySymbol(activity) + grossProfitValue);
    }
    // taxStr and cheapAmtStr share one bracket joined by ";", e.g. both give "(tax;cheap)", one
    // gives just that one in brackets, and neither adds no line.
    if (!TextUtils.isEmpty(taxStr) && !TextUtils.isEmpty(cheapAmtStr)) {
      strings.add("(" + taxStr + ";" + cheapAmtStr + ")");
    } else if (!TextUtils.isEmpty(taxStr) && TextUtils.isEmpty(cheapAmtStr)) {
      strings.add("(" + taxStr + ")");
    } else if (TextUtils.isEmpty(taxStr) && !TextUtils.isEmpty(cheapAmtStr)) {
      strings.add("(" + cheapAmtStr + ")");
    }
    if (!TextUtils.isEmpty(costSelfPaymentAmtStr)) {
      strings.add("(" + activity.getResources().getString(R.string.str_cost_self_payment) + CurrencySymbols.getCurrencySymbol(activity) + costSelfPaymentAmtStr + ")");
    }
    cfv_total.fillItems(strings, "expense");


    // Styling passes the same label strings used to build the lines above, so labels here must
    // stay in step with them; the later branch repeats the tax/cheap choice to pick which amounts
    // to highlight.
    ReportUtils.applyKeywordStyle(cfv_total, activity.getResources().getString(R.string.totalSum), keywords.toArray(new String[0]));
    ReportUtils.applyLabelStyle(cfv_total, cartonsTittle);
    ReportUtils.applyLabelStyle(cfv_total, activity.getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity));
    ReportUtils.applyLabelStyle(cfv_total, activity.getResources().getString(R.string.str_gross_profit) + CurrencySymbols.getCurrencySymbol(activity));

    //自承担费用设置
    ReportUtils.applyKeywordStyle(cfv_total, activity.getResources().getString(R.string.str_cost_self_payment), costSelfPaymentAmtStr);
    if (total != null) {
      if (!TextUtils.isEmpty(taxStr) && !TextUtils.isEmpty(cheapAmtStr)) {
        ReportUtils.applyKeywordStyle(cfv_total, activity.getResources().getString(R.string.str_tax), amountFormat.format(total.getTaxAmt()), amountFormat.format(total.getCheapAmt()));
      } else if (!TextUtils.isEmpty(taxStr) && TextUtils.isEmpty(cheapAmtStr)) {
        ReportUtils.applyKeywordStyle(cfv_total, activity.getResources().getString(R.string.str_tax), amountFormat.format(total.getTaxAmt()));
      } else if (TextUtils.isEmpty(taxStr) && !TextUtils.isEmpty(cheapAmtStr)) {
        ReportUtils.applyKeywordStyle(cfv_total, activity.getResources().getString(R.string.str_cheap_amt), amountFormat.format(total.getCheapAmt()));
      }
    }
  }

  @Override
  public void onPrint() {
    // The PDF name is the compact current day, "&&" and the title, e.g. day D and title T give
    // "D&&T.pdf".
    PrintPdfHelper.downloadAndOpenPdf(ReportUtils.compactDayFormat.format(new Date()) + "&&" + title + ".pdf", activityType, encodeReportQuery(), activity.getApplicationContext());
  }

  @Override
  public void onEmail() {
    // Email reuses the same encoded query as printing, with the title as both order number and
    // theme.
    EmailData emailData = new EmailData();
    emailData.setOrderNumber(title);
    emailData.setTheme(title);
    String reportName = "SaleFlow";
    emailData.setReportName(reportName);
    emailData.setSendType("report");
    emailData.setBaseData(encodeReportQuery());
    emailData.setClientName("");
    ReportUtils.startSendEmail(activity, emailData, pageParams);
  }

  private String encodeReportQuery() {
    // Mutates the shared pageParams: type, report name and a default sort stay on the query for
    // later page requests as well.
    String reportName;
    if ("SaleFlow".equals(activityType)) {
      reportName = "SalesFlow";
      ((ReportQueryVO) pageParams).setType("salesOrder");
    } else {
      reportName = "PurchaseFlow";
      ((ReportQueryVO) pageParams).setType("purchaseOrder");
    }
    List<QuerySortVO> sortList = ((ReportQueryVO) pageParams).getSortList();
    if (sortList == null || sortList.isEmpty()) {
      sortList = new ArrayList<>();
      sortList.add(new QuerySortVO("date", "desc"));
      ((ReportQueryVO) pageParams).setSortList(sortList);
    }
    ((ReportQueryVO) pageParams).setReportName(reportName);
    ((ReportQueryVO) pageParams).setDateType(((ReportQueryVO) pageParams).getDateType());
    // The Base64 text is made URL-safe by replacing "/" with "_a", "+" with "_b", "=" with "_c"
    // and removing the line breaks that DEFAULT inserts, e.g. "ab+/=" becomes "ab_b_a_c".
    String searchJson = Base64.encodeToString(gson.toJson((ReportQueryVO) pageParams).getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    return searchJson;
  }

  @Override
  protected ReportQueryVO getQueryWithoutPaging() {
    ReportQueryVO queryVO = super.getQueryWithoutPaging();
    // The unpaged query gets the order type: "salesOrder" for SaleFlow, "purchaseOrder" otherwise.
    queryVO.setType("SaleFlow".equals(activityType) ? "salesOrder" : "purchaseOrder");
    return queryVO;
  }

  @Override
  protected String[] getPrintInfo() {
    String titleName = title;
    // Returns {title, URL}; the URL carries activityType as reportName, the encoded query, "pdf"
    // as printType, and the stored user token.
    String printPdfUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName="
        + activityType
        + "&searchJson="
        + encodeReportQuery()
        + "&printType="
        + "pdf"
        + "&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
    return new String[]{titleName, printPdfUrl};
  }

}
