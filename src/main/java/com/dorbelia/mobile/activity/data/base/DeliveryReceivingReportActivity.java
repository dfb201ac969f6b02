/*
 * Shows a paged delivery or receiving flow report: the activity's title picks which flow it is,
 * and that choice sets the request URL, order type, client type, report name and whether amounts
 * are shown. Query parameters live in one shared ReportQueryVO that the date range, filter and
 * paging hooks all write into before each page request. The same object is serialized to URL-safe
 * Base64 for full-screen view, email and print, with paging cleared for export. Taps on an order
 * open a customer or supplier detail screen, carrying the current filters.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseReportRefreshListActivity4;
import com.dorbelia.mobile.activity.data.DeliveryClientActivity2;
import com.dorbelia.mobile.activity.data.FullScreenLookActivity;
import com.dorbelia.mobile.activity.data.ReceivingSupplierActivity2;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.adapter.data.DeliveryReceivingAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.zalvania.base.util.activity.LocaleUtil;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeliveryReceivingReportActivity extends BaseReportRefreshListActivity4<DateResultListVO<DeliveryFlowOrderVO>, PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>>> implements DeliveryReceivingAdapter.OnOrderItemClickListener {
	@BindView(R.id.cfv_total)
	CustomFillLayout cfv_total;
	/**
	 * Set in onCreate and read in onDestroy to log how many whole seconds the screen was open.
	 */
	private long startTime;
	private DecimalFormat zeroDecimalFormat = new DecimalFormat("0.00");
	private DecimalFormat qtyDecimalFormat = new DecimalFormat("0.######");
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private String clientId;
	private String orderType;
	private String bizType;
	private String relevanceId;
	private String beginDate;
	private String endDate;
	private String flowType;
	private String base64Data;
	private String clientTypeName;
	private String reportName;
	private boolean hasMoney;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		tag = DeliveryReceivingReportActivity.class.getSimpleName();
		context = this;
		hasSearch = true;
		showListWhenEmpty = true;
		queryParams = new ReportQueryVO();
		super.onCreate(savedInstanceState);
		initStatusBar();
		this.startTime = System.currentTimeMillis();
	}


	private void loadIntentParams() {
		activityName = getIntent().getStringExtra("activityType_cn");
		bizType = getIntent().getStringExtra("bizType");
		beginDate = getIntent().getStringExtra("beginDate");
		endDate = getIntent().getStringExtra("endDate");
		relevanceId = getIntent().getStringExtra("relevanceId");
		clientId = getIntent().getStringExtra("clientId");
		if (TextUtils.isEmpty(beginDate)) {
			// When no start date is passed, the first day of the current month is used: "yyyy-MM"
			// from today's date plus "-01".
			beginDate = dateFormat.format(new Date()).substring(0, 7) + "-01";
		}
		if (TextUtils.isEmpty(endDate)) {
			endDate = dateFormat.format(new Date());
		}
		title_txt.setText(activityName);
		if (!TextUtils.isEmpty(activityName)) {
			// Only an exact match with the delivery report title selects the delivery flow; any
			// other non-empty title selects receiving, and an empty title leaves all these fields
			// unset.
			if (getResources().getString(R.string.report_delivery_list).equals(activityName)) {
				// The boolean from this permission check is kept in hasMoney, which decides
				// whether the adapter and the totals bar show amounts.
				hasMoney = sendRequest(gson, "biz:salesdelivery:money", null, false);
				flowType = "delivery";
				requestUrl = "/report/flow/delivery/pageList";
				activityType = "deliveryDetail";
				orderType = "deliveryOrder";
				clientTypeName = "customer";
				reportName = "DeliveryFlow";
			} else {
				hasMoney = sendRequest(gson, "biz:purchasedelivery:money", null, false);
				flowType = "receiving";
				requestUrl = "/report/flow/receive/pageList";
				activityType = "ReceivingDetail";
				orderType = "receiveOrder";
				clientTypeName = "vendor";
				reportName = "ReceiveFlow";
			}
		}
	}

	@Override
	protected void onTitleClick() {
		super.onTitleClick();
		Intent mIntent = new Intent();
		mIntent.setClass(this.context, FullScreenLookActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("activityType", activityType);
		bundle.putString("base64Data", getExportName());
		mIntent.putExtras(bundle);
		startActivity(mIntent);
	}

	@Override
	public String getDateRangeText() {
		// Besides returning "begin~end", this copies both dates into queryParams, so the request
		// uses the same range the header shows.
		String dateRange = null;
		if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
			dateRange = beginDate;
			dateRange += "~";
			dateRange += endDate;
			((ReportQueryVO) queryParams).setBeginDate(beginDate);
			((ReportQueryVO) queryParams).setEndDate(endDate);
		} else {
			dateRange = super.getDateRangeText();
		}
		return dateRange;
	}

	@Override
	protected void refreshYards() {
		super.refreshYards();
		setContentView(R.layout.activity_drawer_delivery_detail_container);
	}

	/**
	 * True once any yards filter entry is selected; passed to the detail screens and cleared by
	 * clearSearch.
	 */
	private boolean showYardsFlag;

	@Override
	protected void initSearchView() {
		// Must run first because the adapter built next takes flowType and hasMoney, which this
		// call fills in.
		loadIntentParams();
		listAdapter = new DeliveryReceivingAdapter(context, dataList, R.layout.listview_delivery_receiving, flowType, hasMoney);
		((DeliveryReceivingAdapter) listAdapter).setOnOrderItemClickListener(this);
		lv_data.setAdapter(listAdapter);

		responseType = new TypeToken<HttpResult<PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>>>>() {
		}.getType();
		super.initSearchView();
		scrollToPendingPosition();
	}

	/**
	 * Set by scrollToPendingPosition from the owner's item settings; a null owner leaves it false.
	 */
	private boolean boxFlag;

	//记录是否开启箱数
	public void scrollToPendingPosition() {
		if (ownerVO != null){
			boxFlag = ownerVO.getOwnerItemVO().isBoxFlag();
		}

	}

	@OnClick({R.id.ll_submit, R.id.title_back_img})
	public void onClick(View v) {
		// Repeated taps on the same view in quick succession are ignored.
		if (!screenHelper.isFastDoubleClick(v.getId())) {
			switch (v.getId()) {
				case R.id.title_back_img:
					onBackPressed();
					break;
				case R.id.ll_submit:
					showSharePopup(ll_submit);
					break;
			}
		}
	}

	@Override
	protected String encodeQueryParams() {
		((ReportQueryVO) queryParams).setType(orderType);
		((ReportQueryVO) queryParams).setPageNum(pageIndex);
		((ReportQueryVO) queryParams).setPageSize(pageSize);
		((ReportQueryVO) queryParams).setClientType("delivery".equals(flowType) ? "customer" : "vendor");
		// Type, page, size and client type are written again on every request because
		// getExportName sets page number and size to null on the same shared object.
		return super.encodeQueryParams();
	}

	@Override
	protected void onPrint() {
		super.onPrint();
		String searchJson = encodeQueryParams();
		// The PDF file name is the formatted current time, "&&", then the activity name.
		PrintPdfHelper.downloadAndOpenPdf(exportDateFormat.format(new Date()) + "&&" + activityName + ".pdf", activityType, searchJson, getApplicationContext());
	}

	@Override
	protected void onEmail() {
		super.onEmail();
		// Called only for its side effect of rebuilding base64Data from the current query, which
		// the email data takes below.
		getExportName();
		// 发送邮件
		EmailData emailData = new EmailData();
		Intent intent = new Intent();
		intent.setClass(context, SendEmailActivity.class);
		emailData.setOrderNumber(activityName);
		emailData.setTheme(activityName);
		emailData.setReportName(activityType);
		emailData.setSendType("report");
		emailData.setBaseData(base64Data);
		Bundle bundle = new Bundle();
		bundle.putSerializable("emailData", emailData);
		bundle.putSerializable("param", (ReportQueryVO) queryParams);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public String getExportName() {
		if (flowType.equals("delivery")) {
			orderType = "deliveryOrder";
			clientTypeName = "customer";
			reportName = "DeliveryFlow";
		} else {
			orderType = "receiveOrder";
			clientTypeName = "vendor";
			reportName = "ReceiveFlow";
		}
		((ReportQueryVO) queryParams).setType(orderType);

		((ReportQueryVO) queryParams).setRelevanceId("");
		((ReportQueryVO) queryParams).setClientType(clientTypeName);
		((ReportQueryVO) queryParams).setReportName(reportName);
		((ReportQueryVO) queryParams).setPageSize(null);
		((ReportQueryVO) queryParams).setPageNum(null);
		// Serialized while relevance id is empty and paging is null, so the export covers the
		// whole result; relevance id is put back right after, so later page requests keep it.
		String exportJson = gson.toJson((ReportQueryVO) queryParams);
		((ReportQueryVO) queryParams).setRelevanceId(relevanceId);
		// Base64.DEFAULT wraps lines and ends with a newline, so newlines are dropped and "/",
		// "+", "=" are swapped for "_a", "_b", "_c" so the text fits in a URL; for example
		// "ab+/==" becomes "ab_b_a_c_c".
		base64Data = Base64.encodeToString(exportJson.getBytes(), Base64.DEFAULT);
		base64Data = base64Data.replace("/", "_a")
				.replace("+", "_b")
				.replace("=", "_c")
				.replace("\n", "");
		return base64Data;
	}

	@Override
	protected String[] getPrintInfo() {
		// Refreshes base64Data so the print URL below carries the current filters.
		getExportName();
		printInfo[0] = activityName;
		printInfo[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + activityType + "&searchJson=" + base64Data + "&printType=pdf&access_token=" + SpUtil.getString(context, "SP_USER_TOKEN");
		return printInfo;
	}

	@Override
	protected void onQueryChanged() {
		super.onQueryChanged();
		// Any query change restarts at the first page so new results replace the old list.
		pageIndex = 0;
		requestPage();
	}


	@Override
	protected void clearSearch() {
		super.clearSearch();
		((ReportQueryVO) queryParams).setClientClassifyIds(null);
		((ReportQueryVO) queryParams).setClientId(null);
		((ReportQueryVO) queryParams).setClientType(null);
		((ReportQueryVO) queryParams).setRelevanceId(null);
		((ReportQueryVO) queryParams).setMobileSearch(null);
		((ReportQueryVO) queryParams).setMobileSearchType(null);
		((ReportQueryVO) queryParams).setProdTypeIds(null);
		((ReportQueryVO) queryParams).setProdWHIds(null);
		showYardsFlag = false;
	}

	@Override
	protected void onFilterCleared() {
		super.onFilterCleared();
		// clearSearch nulls client and relevance ids, so the ones passed in the intent are applied
		// again here to keep the report scoped to them.
		if (!TextUtils.isEmpty(clientId)) {
			((ReportQueryVO) queryParams).setClientId(Long.parseLong(clientId));
			((ReportQueryVO) queryParams).setClientType("delivery".equals(flowType) ? "customer" : "vendor");
		}
		((ReportQueryVO) queryParams).setRelevanceId(relevanceId);
		applyMobileSearch();
	}


	@Override
	protected void notifyStateChanged() {
		super.notifyStateChanged();
		// Index 0 holds the client classification filter, 2 the warehouse filter and 3 the yards
		// filter; the yards one is read only when the owner has yards enabled.
		SelectItemModel selectItemModelClient = selectItems.get(0);
		List<String> clientClassIdList = null;
		((ReportQueryVO) queryParams).setClientClassifyIds(null);
		// Selected-map keys are indexes into getValues(); only entries marked true add their id,
		// so {0:true, 1:false, 2:true} sends the ids of values 0 and 2. The ids are set to null
		// first so deselecting everything drops the filter.
		if (selectItemModelClient.getSelectedMap() != null) {
			clientClassIdList = new ArrayList<>();
			Set<Map.Entry<Integer, Boolean>> set = selectItemModelClient.getSelectedMap().entrySet();
			for (Map.Entry<Integer, Boolean> entry : set) {
				if (entry.getValue()) {
					clientClassIdList.add(((SubSelectItemModel) selectItemModelClient.getValues().get(entry.getKey())).getId());
				}
			}
			((ReportQueryVO) queryParams).setClientClassifyIds(clientClassIdList);
		}
		SelectItemModel selectItemModelWH = selectItems.get(2);
		if (selectItemModelWH != null){
			((ReportQueryVO) queryParams).setProdWHIds(null);
			if (selectItemModelWH.getSelectedMap() != null){
				List<String> prodWHName = null;
				Set<Map.Entry<Integer, Boolean>> set = selectItemModelWH.getSelectedMap().entrySet();
				prodWHName = new ArrayList<>();
				for (Map.Entry<Integer, Boolean> entry : set) {
					if (entry.getValue()) {
						prodWHName.add(((SubSelectItemModel) selectItemModelWH.getValues().get(entry.getKey())).getId());
					}
				}
				((ReportQueryVO) queryParams).setProdWHIds(prodWHName);
			}
		}
		// showYardsFlag is true when any entry is selected, whatever the map's iteration order.
		if (ownerVO.getOwnerBizVO().isYardsFlag()) {
			SelectItemModel selectItemModelYards = selectItems.get(3);
			// If the map is empty the loop body never runs, so setShowYardsFlag is not called and
			// the query keeps its earlier value.
			if (selectItemModelYards.getSelectedMap() != null){
				List<String> selectItemModelYardsList = null;
				Set<Map.Entry<Integer, Boolean>> set = selectItemModelYards.getSelectedMap().entrySet();
				selectItemModelYardsList = new ArrayList<>();
				showYardsFlag = false;
				for (Map.Entry<Integer, Boolean> entry : set) {
					if (entry.getValue()) {
						selectItemModelYardsList.add(((SubSelectItemModel) selectItemModelYards.getValues().get(entry.getKey())).getId());
						showYardsFlag = entry.getValue();
					}
					((ReportQueryVO) queryParams).setShowYardsFlag(showYardsFlag);
				}
			}
		}
		// Resets to page 0 and requests with the filters just written.
		onQueryChanged();
	}


	@Override
	protected void onReportData(PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>> mPagingData) {
		showTotals(mPagingData.getTotal());
	}

	/**
	 * Builds the totals bar: quantity line, a cartons line when box mode is on, and an amount line
	 * only when hasMoney is true; a null report shows the same lines with zeros.
	 */
	public void showTotals(ReportDetailVO report) {
		String moneyTotal = null;
		String qtyTotalStr = null;
		String cartTotalStr = null;
		String moneyTotalStr = null;

		List<String> labelList = new ArrayList<>();

		String labelStr = getResources().getString(R.string.str_total_cartons);
		// Owners with a custom box label show that name instead of the default cartons text.
		if (getOwnerInfo().getOwnerItemVO().isBoxCustFlag()) {
			labelStr = getOwnerInfo().getOwnerItemVO().getTittltNameCn() + ":";
		}

		if (report != null) {
			moneyTotal = report.getRawTotalAmt() != null ? report.getRawTotalAmt() : "0.00";
			// The "0.######" pattern drops trailing zeros, so 2.500000 shows as "2.5" and a
			// missing cartons value as "0".
			cartTotalStr = qtyDecimalFormat.format((report.getCartons() != null) ? report.getCartons() : BigDecimal.ZERO);
			qtyTotalStr = report.getDisplayQty();
			if (getOwnerInfo().getOwnerBizVO().isYardsFlag()) {
				if (report.getDisplayQty() != null) {
					qtyTotalStr = report.getDisplayQty() + "(" + report.getPieceQty() + getResources().getString(R.string.pi);
				}
			}

			labelList.add(getResources().getString(R.string.totalSum) + qtyTotalStr);
			if (getOwnerInfo().getOwnerItemVO().isBoxFlag()){
				if (report.getCartons() != null && getOwnerInfo().getOwnerBizVO().isYardsFlag()){
					cartTotalStr = cartTotalStr + "(" + report.getCartons()  + getResources().getString(R.string.pi);
				}
				labelList.add(labelStr + cartTotalStr);
			}
			moneyTotalStr = getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(context) + moneyTotal;
		} else {
			labelList.add(getResources().getString(R.string.str_total_count_0));
			if (getOwnerInfo().getOwnerItemVO().isBoxFlag()){
				labelList.add(labelStr + "0");
			}
			moneyTotalStr = getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(context) + "0.00";
		}
		if (hasMoney){
			labelList.add(moneyTotalStr);
		}
		cfv_total.setTextList(labelList, "expense");
	}

	@Override
	public void onDestroy() {
		long endTime = System.currentTimeMillis();
		// Integer division truncates, so 4500 ms is logged as 4 seconds.
		long spendTime = (endTime - startTime) / 1000;
		if (context != null) {
			AccessLogUtils.sendAccessLog(context, spendTime, activityType, 7);
			super.onDestroy();
		}
	}

	@Override
	public void onOrderItemClick(int p, List<DeliveryFlowOrderVO> cList, int position) {
		List<ReportDetailVO> detailList = null;
		ReportDetailVO total;
		DeliveryFlowOrderVO deliOrderVO;
		Bundle bundle;
		// p selects the group in dataList and position the order inside it; cList gives the order
		// object itself while client id, detail list and sum come from the group's own order list
		// at the same position.
		List<DeliveryFlowOrderVO> orderVOList = dataList.get(p).getOrderVOs();
		deliOrderVO = cList.get(position);
		long clientId = orderVOList.get(position).getClientId();
		detailList = orderVOList.get(position).getDetailVOs();
		total = orderVOList.get(position).getSum();

		bundle = new Bundle();
		bundle.putBoolean("showYardsFlag", showYardsFlag);
		bundle.putString("beginDate",((ReportQueryVO) queryParams).getBeginDate());
		bundle.putString("endDate",((ReportQueryVO) queryParams).getEndDate());
		bundle.putString("searchContent",mobileSearch);
		bundle.putString("bizType", bizType);
		bundle.putString("clientId", clientId+"");
		bundle.putBoolean("hasMoney", hasMoney);
		bundle.putSerializable("deliveryFlowOrderVO", deliOrderVO);
		bundle.putSerializable("reportDetailVOList", (Serializable) detailList);
		bundle.putSerializable("reportDetailVO", total);

		Intent intent = new Intent();
		intent.putExtras(bundle);
		// Delivery opens the customer detail screen; any other or empty flow type opens the
		// supplier screen.
		if (!TextUtils.isEmpty(flowType) && "delivery".equals(flowType)) {
			intent.setClass(context, DeliveryClientActivity2.class);
		} else {
			intent.setClass(context, ReceivingSupplierActivity2.class);
		}
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen reloads from the first page so edits made on detail screens
		// show up.
		pageIndex = 0;
		requestPage();
		LocaleUtil.applySavedLocale(context);
	}
}
