/*
 * Drives one paged report screen that shows either customer sales or supplier purchase, chosen by
 * activityType. onReady picks the title, the endpoint, the response type and the permission flags,
 * then lets the base class continue. Every reload resets the page to 0 and requests data again.
 * Responses are accepted only when the URL recorded in matchesUrl contains requestUrl; they then
 * fill the list and the totals header. Print and email both send pageParams as URL-safe Base64
 * JSON built by encodeQueryVO.
 */
package com.dorbelia.mobile.report.customersales_supplierpurchase.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.second.BaseClientVendorProductActivity;
import com.dorbelia.mobile.adapter.data.ClientSalesDetailAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailClientVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsDateVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 客户销售统计/供应商采购统计
 */
public class BaseClientVendorViewBinding2 extends BaseReportViewBinding<ClientSalesDetailClientVO> {

    //总数量
    @BindView(R.id.tv_totalQty)
    TextView tv_totalQty;
    //总箱数
    @BindView(R.id.tv_totalCartons)
    TextView tv_totalCartons;
    //总金额
    @BindView(R.id.tv_totalAmt)
    TextView tv_totalAmt;

    //查看自己的客户销售统计权限
    private boolean canViewOwn;
    //查看客户销售统计权限
    private boolean canView;
    //查看销售单价权限
    private boolean canViewPrice;

    /**
     * Pattern "0" prints piece counts as whole numbers, so 12.6 is shown as "13".
     */
    private DecimalFormat integerFormat = new DecimalFormat("0");
    BaseClientVendorViewBinding2(Activity activity) {
        super(activity);
    }

    @Override
    protected void updateTitleVisibility() {
        // Uses the drawer layout, with its own title style, as the activity's whole content view.
        activity.setContentView(R.layout.activity_drawer_client_vendor_detail); // 抽屉和title样式
    }

    public void refresh() {
        reloadPage();
    }

    @Override
    public void onReady() {
        // Any activityType other than "ClientSales", null included, is handled as supplier
        // purchase.
        if ("ClientSales".equals(activityType)) {
            title = activity.getResources().getString(R.string.report_customer_sale);
            requestUrl = "/report/summary/clientSales/pageList";
        } else {
            title = activity.getResources().getString(R.string.report_supplier_purchase);
            requestUrl = "/report/summary/vendorPurchase/pageList";
        }

        // The TypeToken keeps the generic type HttpResult<ClientSalesDetailVO>, so the parsed data
        // can later be cast to ClientSalesDetailVO in handleHttpResult.
        responseType = new TypeToken<HttpResult<ClientSalesDetailVO>>() {
        }.getType();

        pageParams = new ReportQueryVO();
        ((ReportQueryVO) pageParams).setReportName(activityType);

        // The own-records and all-records keys differ by report type. Holding either one is enough
        // to open a row's details.
        String ownorOtherViewKey = "ClientSales".equals(activityType) ? "biz:sales:view:own" : "biz:purchase:view:own";
        canViewOwn = ReportPermission.getInstance().canViewFmsReportKey(activity, ownorOtherViewKey, true);
        ownorOtherViewKey = "ClientSales".equals(activityType) ? "biz:sales:view" : "biz:purchase:view";
        canView = ReportPermission.getInstance().canViewFmsReportKey(activity, ownorOtherViewKey, true);

        // The price permission uses the same key for both report types and decides whether the
        // amount total is shown.
        canViewPrice = ReportPermission.getInstance().canViewFmsReportKey(activity, "biz:prod:view:salesPrice", true);

        sortEnabled = false; // 列表头隐藏排序

        // Called last so the title, URL, params and flags set above are already in place when the
        // base setup runs.
        super.onReady();
    }

    @Override
    protected void onListViewReady() {
        // The adapter gets the shared dataList and ownerVO, so rows added to dataList by
        // updateList are what it displays.
        ClientSalesDetailAdapter clientSalesDetailAdapter = new ClientSalesDetailAdapter(activity, dataList, R.layout.list_client_sales, ownerVO);
        extendListView.setAdapter(clientSalesDetailAdapter);
        lv_data.setOnItemClickListener(itemClickListener);
    }


    // 点击产品信息
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {

            // Repeated taps within the debounce window, keyed by view id, are dropped.
            if (debounceHelper.isFastClick(v.getId())) return;

            // Blocks opening details only when both view permissions are missing, and shows a
            // message worded for the current report type.
            if (!canView && !canViewOwn) {// 权限判断
                ToastUtil.showToast(activity, "ClientSales".equals(activityType) ?
                        activity.getString(R.string.str_has_no_view_client) : activity.getString(R.string.str_has_no_view_supplier));
                return;
            }


            Intent intent = new Intent();
            intent.setClass(activity, BaseClientVendorProductActivity.class);
            Bundle bundle = new Bundle();

            // The row at the tapped index is cast to Serializable so it can travel in the Bundle
            // to the product screen.
            bundle.putSerializable("productVOs", (Serializable) dataList.get(position));

            // Passes the report type on so the product screen can tell sales from purchase.
            bundle.putString("activityType", activityType);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    };


    /**
     * 重新加载数据
     */
    public void reloadPage() {
        // Paging restarts at 0 so new filters or a new state fetch the first page, not the next
        // page of the old results.
        extendListView.setPageNumber(0);
        requestData();
    }

    @Override
    public void onStateReset(String currentState, String lastState) {
        super.onStateReset(currentState, lastState);
        // Runs after the base reset so the request uses the reset state.
        reloadPage();
    }

    @Override
    public void onProdTypeChanged() { // 应用筛选条件并刷新数据
        // Copies the current drawer selections into pageParams before reloading, so the request
        // carries the new filters.
        ReportFilterApplier.applyFilters(pageParams, switchHelper.getSelectedItems());
        reloadPage();
    }

    /**
     * 清空筛选条件
     */
    @Override
    protected void resetFilters() {
        // Besides the base reset, clears the search fields and the id lists that
        // ReportFilterApplier and the search fill in.
        super.resetFilters();
        ((ReportQueryVO) pageParams).setMobileSearch(null);// 判断是否查询
        ((ReportQueryVO) pageParams).setMobileSearchType(null);// 查询类型
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
    }

    @Override
    protected boolean matchesUrl(String url) {
        // Stores the URL in reportName as a side effect; handleHttpResult depends on this, so
        // matchesUrl must run first for the same response.
        reportName = url;
        return url.contains(requestUrl);
    }

    @Override
    protected void handleHttpResult(HttpResult result) {

        if (reportName.contains(requestUrl)) {
            ClientSalesDetailVO clientSalesDetailVO = (ClientSalesDetailVO) result.getData();
            // A null data object leaves both the list and the totals header unchanged.
            if (clientSalesDetailVO != null) {
                updateList(clientSalesDetailVO.getClientVOs());
                updateTotals(clientSalesDetailVO.getTotal());
            }
        }
    }

    /**
     * Builds the three header texts from the total object, then sets visibility from permissions
     * and owner flags. Example: with the yards flag on, displayQty 120 and pieceQty 3.0, the
     * quantity text is the total label, then "120(3", then the piece unit string.
     */
    private void updateTotals(ClientSalesDetailsDateVO clientSalesDetailsDateVO) {
        // 更新顶部
        if (clientSalesDetailsDateVO != null) {
            if (clientSalesDetailsDateVO.getDisplayQty() != null) {
                if (ownerVO.getOwnerBizVO().isYardsFlag()) {// 如果是匹偿
                    if (null != clientSalesDetailsDateVO.getPieceQty()) { // 如果匹数不为空
                        tv_totalQty.setText(activity.getResources().getString(R.string.totalSum) + clientSalesDetailsDateVO.getDisplayQty().toString() + "(" + integerFormat.format(clientSalesDetailsDateVO.getPieceQty()) + activity.getResources().getString(R.string.pi));
                    } else {
                        tv_totalQty.setText(activity.getResources().getString(R.string.totalSum) + clientSalesDetailsDateVO.getDisplayQty().toString());
                    }
                } else {
                    tv_totalQty.setText(activity.getResources().getString(R.string.totalSum) + clientSalesDetailsDateVO.getDisplayQty().toString());
                }
            } else {
                // A missing displayQty shows as "0", whatever the yards flag says.
                tv_totalQty.setText(activity.getResources().getString(R.string.totalSum) + "0");
            }

            if (canViewPrice) {// 单价，金额权限
                tv_totalAmt.setVisibility(View.VISIBLE);

                // A missing raw amount shows as the currency symbol followed by "0.00".
                if (clientSalesDetailsDateVO.getRawTotalAmt() != null) {
                    tv_totalAmt.setText(activity.getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + clientSalesDetailsDateVO.getRawTotalAmt().toString());
                } else {
                    tv_totalAmt.setText(activity.getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                }
            } else {
                tv_totalAmt.setVisibility(View.GONE);
            }


            if (null != clientSalesDetailsDateVO.getCartons()) {
                // With the custom box flag, the owner's custom title replaces the standard carton
                // label, both here and in the zero cases below.
                if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                    tv_totalCartons.setText(ownerVO.getOwnerItemVO().getTittltNameCn() + ":" + clientSalesDetailsDateVO.getCartons().toString());
                } else {
                    tv_totalCartons.setText(activity.getResources().getString(R.string.totalboxsum_tip) + "" + clientSalesDetailsDateVO.getCartons().toString());
                }
            } else if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                tv_totalCartons.setText(ownerVO.getOwnerItemVO().getTittltNameCn() + ":0");
            } else {
                tv_totalCartons.setText(activity.getResources().getString(R.string.totalboxsum_tip) + "0");
            }
        } else {
            // With no total object, all three texts show zero, but visibility is left to the steps
            // at the end.
            tv_totalQty.setText(activity.getResources().getString(R.string.totalSum) + "0");
            tv_totalAmt.setText(activity.getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                tv_totalCartons.setText(ownerVO.getOwnerItemVO().getTittltNameCn() + ":0");
            } else {
                tv_totalCartons.setText(activity.getResources().getString(R.string.totalboxsum_tip) + "0");
            }
        }

        // 统一设置top部分样式
        ReportUtils.highlightSeparator(tv_totalQty);
        ReportUtils.highlightSeparator(tv_totalAmt);
        ReportUtils.highlightSeparator(tv_totalCartons);

        // Visibility is set again here because the no-total branch above never hides the amount,
        // so users without price permission would otherwise see it.
        if (canViewPrice) {// 单价，金额权限
            tv_totalAmt.setVisibility(View.VISIBLE);
        } else {
            tv_totalAmt.setVisibility(View.GONE);
        }

        // The cartons line is shown only when the owner's box flag is on, whatever text was set
        // above.
        if (ownerVO.getOwnerItemVO().isBoxFlag()) {
            tv_totalCartons.setVisibility(View.VISIBLE);
        } else {
            tv_totalCartons.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPrint() {
        // The PDF request carries the same encoded query as the print URL and the email.
        PrintPdfHelper.downloadReportPdf(title, "report", activityType, encodeQueryVO(), activity);
    }

    @Override
    protected String[] getPrintInfo() {
        // The print URL is the base URL, the print path, activityType and "/", then the encoded
        // query, then the stored user token as access_token.
        String baseUrl = UrlConfig.getBaseUrl2() + "CXF/rs/custom/print/report/" + activityType + "/";
        String token = SpUtil.getString(activity, "SP_USER_TOKEN");
        return new String[] {
                title,
                baseUrl + encodeQueryVO() + "?access_token=" + token};
    }

    private String encodeQueryVO() {
        // Serialises pageParams to JSON, encodes it as Base64 and makes it fit a URL path: '/'
        // becomes "_a", '+' becomes "_b", '=' becomes "_c", and the line breaks added by
        // Base64.DEFAULT are removed. For example, "ab/+=\n" becomes "ab_a_b_c".
        return Base64.encodeToString(gson.toJson(pageParams).getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    @Override
    public void onEmail() {
        EmailData data = new EmailData();
        // The report name sent is "ClientSales" or "VendorPurchase", matching the two report
        // types.
        if (activityType.equals("ClientSales")) {
            data.setOrderNumber(activity.getResources().getString(R.string.customer_sale));
            data.setTheme(activity.getResources().getString(R.string.customer_sale));
            data.setReportName("ClientSales");
        } else {
            data.setOrderNumber(activity.getResources().getString(R.string.supplier_purchase));
            data.setTheme(activity.getResources().getString(R.string.supplier_purchase));
            data.setReportName("VendorPurchase");
        }
        //设置发送邮件type和查询数据
        data.setSendType("report");
        // The email carries the current filters in two forms: the encoded string here and the raw
        // pageParams passed below.
        data.setBaseData(encodeQueryVO());
        ReportUtils.startSendEmail(activity, data, pageParams);
    }
}
