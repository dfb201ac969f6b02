/*
 * Shows a paged report of per-client sales or per-vendor purchases, chosen by activityType, on top
 * of BaseRefreshListActivity. initSearchView picks the title, endpoint, adapter and permissions.
 * notifyStateChanged and clearSearch rewrite the filters in the ReportQueryVO held in queryParams,
 * and a query change restarts paging at page 0. Each response passes acceptsEventCode, which
 * records its URL, then handleResult, which adds the page and fills the three total views through
 * updateTotals. Print, print info and email all call encodeReportQuery first, which copies the
 * current filters into reportQuery and turns it into the encodedParams string.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.activity.data.second.BaseClientVendorProductActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.adapter.data.ClientSalesDetailAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailClientVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsDateVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.util.data.CurrencySymbols;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseClientVendorActivity extends BaseRefreshListActivity<ClientSalesDetailClientVO> {
    @BindView(R.id.tv_totalAmt)
    TextView tv_totalAmt;
    @BindView(R.id.tv_totalCartons)
    TextView tv_totalCartons;
    @BindView(R.id.tv_totalQty)
    TextView tv_totalQty;

    /**
     * Written by acceptsEventCode for each incoming response and read by handleResult, which
     * therefore relies on acceptsEventCode having run first; while still null, the contains call
     * would throw.
     */
    private String lastRequestUrl;
    /**
     * Output of encodeReportQuery and current only right after it runs, which is why each caller
     * invokes it first.
     */
    private String encodedParams;
    /**
     * Together with canView this gates the detail screen: a row opens if either flag is true.
     */
    private boolean canViewOwn;
    private boolean canView;
    /**
     * Decides whether the total amount line is shown at all.
     */
    private boolean canViewSalesPrice;

    /**
     * clientClassifyIds and prodWHIds mirror the ids written into queryParams so encodeReportQuery
     * can copy them; they are set to null, not emptied, when a filter is reset.
     */
    private List<String> clientClassifyIds = new ArrayList<>();//客户分类
    private List<String> prodTypeIds = new ArrayList<>();
    private List<String> prodWHIds = new ArrayList<>();

    /**
     * One instance reused for every encode; its fields are overwritten each time.
     */
    private ReportQueryVO reportQuery = new ReportQueryVO();
    /**
     * Pattern "0" prints whole pieces only, with DecimalFormat's default half-even rounding: 3.6
     * becomes "4" and 2.5 becomes "2".
     */
    private DecimalFormat pieceFormat = new DecimalFormat("0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        flavor = BaseClientVendorActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initStatusBar();
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        // The layout is set after the base refresh has run.
        setContentView(R.layout.activity_drawer_client_vendor_detail);
    }

    @Override
    protected void initSearchView() {
        hasSearch = true;
        showListWhenEmpty = true;
        // Any activityType other than "ClientSales" falls through to the vendor purchase report
        // and its endpoint.
        if ("ClientSales".equals(activityType)) {
            titleText = getResources().getString(R.string.report_customer_sale);
            requestUrl = "/report/summary/clientSales/pageList";
        } else {
            titleText = getResources().getString(R.string.report_supplier_purchase);
            requestUrl = "/report/summary/vendorPurchase/pageList";
        }
        // Row taps go to itemClickListener below, which opens the detail screen.
        listAdapter = new ClientSalesDetailAdapter(activity, dataList, R.layout.list_client_sales, ownerVO);
        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(itemClickListener);
        // Gson target type for responses: the data payload is parsed as ClientSalesDetailVO, which
        // handleResult casts back.
        responseType = new TypeToken<HttpResult<ClientSalesDetailVO>>() {
        }.getType();

        // queryParams is set to a ReportQueryVO here, so the casts to ReportQueryVO elsewhere in
        // this class hold.
        queryParams = new ReportQueryVO();

        // Permission keys differ by report: sales keys for client sales, purchase keys otherwise;
        // the price key is the same for both.
        canViewOwn = ReportPermission.getInstance().canViewFmsReportKey(activity, "ClientSales".equals(activityType) ? "biz:sales:view:own" : "biz:purchase:view:own", true);//判断是否有查看自己权限
        canView = ReportPermission.getInstance().canViewFmsReportKey(activity, "ClientSales".equals(activityType) ? "biz:sales:view" : "biz:purchase:view", true);//判断是否有查看权限
        canViewSalesPrice = ReportPermission.getInstance().canViewFmsReportKey(activity, "biz:prod:view:salesPrice", true);//判断是否有销售售看权限
        // The base setup runs last so it sees the title, URL, adapter and response type set above.
        super.initSearchView();
    }

    @Override
    protected void notifyStateChanged() {
        super.notifyStateChanged();
        // Index 0 of selectItems is read as client classifications and index 2 as warehouses; each
        // block first clears the old ids, so a section with no selected map sends no filter.
        SelectItemModel selectItemModel = selectItems.get(0);
        ((ReportQueryVO) queryParams).setClientClassifyIds(null);
        this.clientClassifyIds = null;
        if (selectItemModel.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> selectedEntries = selectItemModel.getSelectedMap().entrySet();
            List<String> clientClassifyedIds = new ArrayList<>();
            // Selected-map keys are positions in getValues(), and only entries marked true are
            // kept: for a map {0:true, 2:false, 3:true}, the ids of values 0 and 3 are sent.
            for (Map.Entry<Integer, Boolean> entry : selectedEntries) {
                if (entry.getValue()) {
                    clientClassifyedIds.add(((SubSelectItemModel) selectItemModel.getValues().get(entry.getKey())).getId());
                }
            }
            this.clientClassifyIds = clientClassifyedIds;
            ((ReportQueryVO) queryParams).setClientClassifyIds(clientClassifyedIds);
        }

        SelectItemModel selectItemModel1 = selectItems.get(2);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        this.prodWHIds = null;
        if (selectItemModel1.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> selectedEntries1 = selectItemModel1.getSelectedMap().entrySet();
            List<String> prodWHedIds = new ArrayList<>();

            for (Map.Entry<Integer, Boolean> entry1 : selectedEntries1) {
                if (entry1.getValue()) {
                    prodWHedIds.add(((SubSelectItemModel) selectItemModel1.getValues().get(entry1.getKey())).getId());
                }
            }
            this.prodWHIds = prodWHedIds;
            ((ReportQueryVO) queryParams).setProdWHIds(prodWHedIds);
        }
        // The query is re-sent only after both filters are written, so one request carries both.
        onQueryChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads the list from the first page.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        // The page index goes back to 0 so the request fetches the first page of the changed
        // query.
        pageIndex = 0;
        requestPage();

    }

    @Override
    protected void onFilterCleared() {
        // Delegates to applyFilter without calling the base onFilterCleared.
        applyFilter();
    }

    @Override
    protected void clearSearch() {
        ((ReportQueryVO) queryParams).setMobileSearch(null);
        ((ReportQueryVO) queryParams).setMobileSearchType(null);
        ((ReportQueryVO) queryParams).setProdTypeIds(null);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        ((ReportQueryVO) queryParams).setClientClassifyIds(null);
        // The mirror lists are nulled too, so a later encodeReportQuery does not resend the old
        // filters.
        this.prodWHIds = null;
        this.clientClassifyIds = null;
        super.clearSearch();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Records every incoming URL, matched or not, before the check.
        lastRequestUrl = url;
        return url.contains(requestUrl);
    }

    //处理返回数据
    @Override
    protected void handleResult(HttpResult result) {
        // Only responses from this screen's list endpoint are handled; a matching response whose
        // data is null leaves the list and totals as they were.
        if (lastRequestUrl.contains(requestUrl)) {
            ClientSalesDetailVO vo = (ClientSalesDetailVO) result.getData();
            if (vo != null) {
                applyPageData(vo.getClientVOs());//添加每页数据
                updateTotals(vo.getTotal());//显示总计
            }
        }
    }

    //显示相应的数值
    private void updateTotals(ClientSalesDetailsDateVO total) {
        // With no total object each line shows zero; the visibility rules after this if/else still
        // apply.
        if (total != null) {
            if (total.getDisplayQty() != null) {
                // In yards mode the piece count is appended when present: quantity 120.5 with 3.6
                // pieces shows the sum label, then 120.5, then "(4" and the pi string.
                if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                    if (total.getPieceQty() != null) {
                        tv_totalQty.setText(getResources().getString(R.string.totalSum) + total.getDisplayQty().toString() + "(" + pieceFormat.format(total.getPieceQty()) + getResources().getString(R.string.pi));
                    } else {
                        tv_totalQty.setText(getResources().getString(R.string.totalSum) + total.getDisplayQty().toString());
                    }
                } else {
                    tv_totalQty.setText(getResources().getString(R.string.totalSum) + total.getDisplayQty().toString());
                }
            } else {
                tv_totalQty.setText(getResources().getString(R.string.totalSum) + "0");
            }
            // The amount text is only filled when prices may be seen; the check after this block
            // sets the same visibility again.
            if (canViewSalesPrice) {
                tv_totalAmt.setVisibility(View.VISIBLE);
                if (total.getRawTotalAmt() != null) {
                    tv_totalAmt.setText(getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + total.getRawTotalAmt().toString());
                } else {
                    tv_totalAmt.setText(getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                }
            } else {
                tv_totalAmt.setVisibility(View.GONE);
            }

            // With the custom box flag, the owner's own title replaces the default cartons label;
            // a null carton count prints 0 in either case.
            if (total.getCartons() != null) {
                if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                    tv_totalCartons.setText(ownerVO.getOwnerItemVO().getTittltNameCn() + ":" + total.getCartons().toString());
                } else {
                    tv_totalCartons.setText(getResources().getString(R.string.totalboxsum_tip) + total.getCartons().toString());
                }

            } else {
                if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                    tv_totalCartons.setText(ownerVO.getOwnerItemVO().getTittltNameCn() + ":0");

                } else {
                    tv_totalCartons.setText(getResources().getString(R.string.totalboxsum_tip) + "0");

                }

            }

        } else {
            tv_totalQty.setText(getResources().getString(R.string.totalSum) + "0");
            tv_totalAmt.setText(getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                tv_totalCartons.setText(ownerVO.getOwnerItemVO().getTittltNameCn() + ":0");

            } else {
                tv_totalCartons.setText(getResources().getString(R.string.totalboxsum_tip) + "0");

            }

        }
        // Visibility is set here for both branches above, so even a null total honours the price
        // permission and the box flag.
        if (canViewSalesPrice) {
            tv_totalAmt.setVisibility(View.VISIBLE);
        } else {
            tv_totalAmt.setVisibility(View.GONE);
        }

        if (ownerVO.getOwnerItemVO().isBoxFlag()) {
            tv_totalCartons.setVisibility(View.VISIBLE);
        } else {
            tv_totalCartons.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by row taps and the title bar buttons; whenever isAllowed returns true for the view
     * id, the tap is dropped.
     */
    protected CallThrottle clickFilter = new CallThrottle();

    //列表点击监听事件
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //双击检查
            if (clickFilter.isAllowed(view.getId())) {
                return;
            }
            // Either permission is enough to open the detail screen.
            if (!canView && !canViewOwn) {//是否有查看权限或者查看自己权限
                ToastUtil.showToast(activity, "ClientSales".equals(activityType) ? getString(R.string.str_has_no_view_client) :
                        getString(R.string.str_has_no_view_supplier));
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, BaseClientVendorProductActivity.class);
                Bundle bundle = new Bundle();
                // The row object is passed as a Serializable extra, so the row type must implement
                // Serializable or this cast throws.
                bundle.putSerializable("productVOs", (Serializable) dataList.get(position));
                bundle.putString("activityType", activityType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    //标题栏点击事件
    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        //双击检查
        if (clickFilter.isAllowed(view.getId())) {
            return;
        }
        // Only the two ids bound in the annotation are handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                showOperationPopup(ll_submit);
                break;
        }
    }

    //打印
    @Override
    protected void onPrint() {
        // Encoding comes first because downloadReportPdf takes the encodedParams this call
        // produces.
        encodeReportQuery();
        PrintPdfHelper.downloadReportPdf(titleText, "report", activityType, encodedParams, activity);
    }

    @Override
    protected String[] getPrintInfo() {
        encodeReportQuery();
        String token = SpUtil.getString(activity, "SP_USER_TOKEN");
        printInfo[0] = titleText;
        // The encoded query becomes a path segment of the print URL, and the stored user token
        // goes in the access_token query parameter.
        printInfo[1] = UrlConfig.getBaseUrl2() + "CXF/rs/custom/print/report/" + activityType + "/" + encodedParams + "?access_token=" + token;
        return printInfo;
    }


    private void encodeReportQuery() {
        reportQuery.setBeginDate(((ReportQueryVO) queryParams).getBeginDate());
        reportQuery.setEndDate(((ReportQueryVO) queryParams).getEndDate());
        // Dates and product types come from queryParams, while classifications and warehouses use
        // the mirror lists that notifyStateChanged and clearSearch keep in step.
        reportQuery.setClientClassifyIds(clientClassifyIds);
        reportQuery.setProdWHIds(prodWHIds);
        reportQuery.setProdTypeIds(((ReportQueryVO) queryParams).getProdTypeIds());
        reportQuery.setReportName(activityType);
        // The search text goes to exactly one field: prodTypeName when the search popup is in
        // product-type mode, else mobileSearch.
        if (searchPopup != null && searchPopup.isProdTypeSearch()) {
            reportQuery.setProdTypeName(mobileSearch);
            reportQuery.setMobileSearch(null);
        } else {
            reportQuery.setMobileSearch(mobileSearch);
            reportQuery.setProdTypeName(null);
        }

        String param = gson.toJson(reportQuery);

        // Base64.DEFAULT output may contain '/', '+', '=' padding and line breaks; these become
        // _a, _b and _c, and newlines are removed, so the string fits one URL path segment:
        // "ab+c/d==" becomes "ab_bc_ad_c_c".
        encodedParams = Base64.encodeToString(param.getBytes(), Base64.DEFAULT);
        encodedParams = encodedParams.replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    @Override
    protected void onEmail() {
        encodeReportQuery();
        EmailData emailData = new EmailData();
        // The email report name is fixed per branch rather than copied from activityType, so every
        // type other than "ClientSales" is sent as VendorPurchase.
        if (activityType.equals("ClientSales")) {//客户销售
            emailData.setOrderNumber(getResources().getString(R.string.customer_sale));
            emailData.setTheme(getResources().getString(R.string.customer_sale));
            emailData.setReportName("ClientSales");

        } else {
            emailData.setOrderNumber(getResources().getString(R.string.supplier_purchase));
            emailData.setTheme(getResources().getString(R.string.supplier_purchase));
            emailData.setReportName("VendorPurchase");
        }
        emailData.setSendType("report");
        emailData.setBaseData(encodedParams);
        Intent intent = new Intent();
        intent.setClass(activity, SendEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", emailData);
        // reportQuery carries the values written by the encode call at the top of this method.
        bundle.putSerializable("param", reportQuery);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
