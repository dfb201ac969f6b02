/*
 * Lists one salesperson's orders for a date range, and lets the user open an order's product lines
 * or its fee details, share the report, or print it as PDF. The rows are not fetched here.
 * initSearchView copies them from the static cachedOrders list and takes the salesperson, dates
 * and search text from the intent extras. requestPage and refreshList only copy those values into
 * the ReportQueryVO held in queryParams, which onPrint and getPrintInfo serialize into the print
 * URL. Tapping a row either hands the order to SaleResultReportProductDetailActivity or, after a
 * permission check, opens FeelistDetailActivity.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.adapter.data.SalesPerformanceOrderAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceOrderVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.permission.PermissionManager;
import com.dorbelia.mobile.utility.SaleResultCache;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.CustomPopupWindow;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleResultReportDetailActivity extends BaseRefreshListActivity<SalesPerformanceOrderVO> {

    @BindView(R.id.title_txt)
    TextView salesName;
    @BindView(R.id.tv_clientName)
    TextView tv_clientName;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;

    private String userId;
    private String username;
    private String beginDate;
    private String endDate;
    private String searchContent;
    private int position;
    private String saleResultModel;
    /**
     * Static and filled by another screen before this one starts; it is read once in
     * initSearchView and set to null in onDestroy when the screen finishes.
     */
    public static List<SalesPerformanceOrderVO> cachedOrders;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is assigned before super.onCreate so it is already set while the base class's
        // onCreate runs.
        flavor = SaleResultReportDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // 配置状态栏
        initStatusBar();

        srv_list_container.setEnabled(false);
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        // The layout is set after the superclass step. The product-detail screen uses this same
        // layout file.
        setContentView(R.layout.activity_sales_result_report_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen resets paging to page 0 and rebuilds the query from the
        // current fields. Because requestPage sends nothing, the rows loaded in initSearchView
        // stay as they are.
        pageIndex = 0;
        requestPage();
    }

    @Override
    public void refreshList() {
        super.refreshList();
        // Same reset as onResume, run after the base refresh. The list content does not change.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void requestPage() {
        // No request is sent from here; paging only refreshes queryParams from the current fields.
        onFilterCleared();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list is cleared when the activity finishes, so the next open only has data
        // if it is filled again; a screen recreated after rotation still reads it.
        if (isFinishing()) {
            cachedOrders = null;
        }
    }

    @Override
    protected void initSearchView() {
        activityType = "SaleResultReportDetailActivity";

        hasSearch = true;

        filter.setVisibility(View.GONE);
        // 重置图片
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);

        // getExtras is null for an intent started without extras, so callers must pass a bundle.
        // Missing keys only yield null strings, and 0 for position.
        Bundle bundle = getIntent().getExtras();

        userId = bundle.getString("userId");
        username = bundle.getString("username");
        beginDate = bundle.getString("beginDate");
        endDate = bundle.getString("endDate");
        if (dataList != null && dataList.size() > -1) {
            dataList.clear();
        }
        // If cachedOrders is null, for example when the screen is opened again after finishing
        // without the list being refilled, dataList stays empty after the clear above.
        if (cachedOrders != null) {
            dataList.addAll(cachedOrders);
        }
        searchContent = bundle.getString("searchContent");
        position = bundle.getInt("position");
        // The text stored under saleResultModelNew is sent as template data in onPrint. An empty
        // string is used when nothing was stored.
        SharedPreferences sp = activity.getSharedPreferences("saleResult", Context.MODE_PRIVATE);
        saleResultModel = sp.getString("saleResultModelNew", "");
        //标题
        salesName.setText(username);

        // 表格数据
        if (dataList.size() > 0) {
            // Rows exist only when cachedOrders was filled, so the empty-state view is hidden and
            // the list shown only in that case.
            rl_no_data.setVisibility(View.GONE);
            srv_list_container.setVisibility(View.VISIBLE);
        }
        listAdapter = new SalesPerformanceOrderAdapter(activity, dataList,
                R.layout.listview_saleresultdetail);

        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(itemClickListener);

        // queryParams must exist before super.initSearchView and before buildQueryParams casts it to
        // ReportQueryVO.
        queryParams = new ReportQueryVO();
        // 搜索条件展示
        super.initSearchView();

    }

    @Override
    protected void showSharePopup(View anchor) {
        View popContentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_data_2, null);
        bindShareButtons(popContentView);
        popContentView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);
        // The shared popup layout is reused with the picture-share entry shown and the search
        // entry hidden. It opens offset -90, -30 from the anchor.
        popContentView.findViewById(R.id.ll_search).setVisibility(View.GONE);
        // PopupWindow处理
        sharePopup = new CustomPopupWindow.Builder(activity)
                .setContentView(popContentView)
                .setDimAmount(0.7f)
                .setDimBackground(true)
                .build()
                .showAsDropDown(anchor, -90, -30);
    }

    @Override
    protected void clearSearch() {
        // Only the search text is reset. The dates and salesperson from the extras remain, and the
        // next requestPage copies the empty text into queryParams.
        searchContent = "";
    }

    @Override
    protected void handleResult(HttpResult result) {
    }

    @Override
    protected void onFilterCleared() {
        // queryParams must already be a ReportQueryVO, which initSearchView sets up. The dates and
        // search text written into it are what onPrint and getPrintInfo serialize.
        Map<String, String> postParams = new HashMap<>();
        postParams.put("beginDate", beginDate);
        postParams.put("endDate", endDate);
        postParams.put("mobileSearch", searchContent);

        Log.e("postData----", requestParams);
        ((ReportQueryVO) queryParams).setBeginDate(beginDate);
        ((ReportQueryVO) queryParams).setEndDate(endDate);
        ((ReportQueryVO) queryParams).setMobileSearch(searchContent);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // The base method still runs, but its return value is discarded and every url gets false.
        super.acceptsEventCode(url);
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // An order that carries detail lines opens the product-detail screen. An order without
            // them (null list) opens FeelistDetailActivity instead.
            if (dataList.get(position).getDetailVOs() != null) {
                int salesPosition = getIntent().getIntExtra("salesPosition", 0);

                // The cache is loaded for the salesperson index from the extras (0 if absent) and
                // the tapped row before the next screen starts.
                SaleResultCache.loadSaleResult(activity, salesPosition, position);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(activity,
                        SaleResultReportProductDetailActivity.class);
                bundle.putString("bizType", dataList.get(position).getBizType());
                bundle.putString("beginDate", beginDate);
                bundle.putString("endDate", endDate);
                bundle.putString("searchContent", searchContent);
                bundle.putString("userId", userId);
                bundle.putString("username", username);
                bundle.putString("orderId", dataList.get(position).getOrderId() + "");
                bundle.putString("orderNumber", dataList.get(position).getOrderNumber());
                SalesPerformanceOrderVO salesPerformanceOrderVO = dataList.get(position);
                // The detail list is cast to Serializable to travel in the bundle. The next screen
                // reads it back under this key and appends it to its rows.
                bundle.putSerializable("SalesPerformanceDetailVOList", (Serializable) dataList.get(position).getDetailVOs());
                bundle.putSerializable("salesPerformanceOrderVO", salesPerformanceOrderVO);
                // openFlag is true only while startActivity takes the extras, and is reset right
                // after, so the row in this list ends with openFlag false.
                dataList.get(position).setOpenFlag(true);
                intent.putExtras(bundle);
                startActivity(intent);
                dataList.get(position).setOpenFlag(false);
            } else {
                // Without the permission a toast is shown and no screen starts.
                if (PermissionManager.getInstance().hasPermission(activity, "", "", false)) {

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(activity, FeelistDetailActivity.class);
                    bundle.putString("cashFlowType", dataList.get(position).getBizType());
                    bundle.putString("orderId", String.valueOf(dataList.get(position).getOrderId()));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(activity,
                            getString(R.string.no_this_permission));

                }
            }

        }
    };

    @OnClick({R.id.ll_submit, R.id.title_back_img})
    public void onClick(View v) {
        //避免多点触发
        if (screenHelper.isFastClick(Integer.valueOf(v.getId()))) return;
        switch (v.getId()) {
            case R.id.ll_submit:
                showSharePopup(ll_submit);
                break;
            case R.id.title_back_img:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onPrint() {
        super.onPrint();
        String apiUrl;
        // 请求参数
        String requestParams = gson.toJson(queryParams);
        String templateDataJson = "salesPerformanceJson=" + PrintPdfHelper.encodeFileName(saleResultModel);

        apiUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson=" + PrintPdfHelper.encodeFileName(requestParams);
        // The name joins the formatted current date, a literal "&&" and the localized report
        // title, giving "<date>&&<title>.pdf".
        String fileName = dateFormat.format(new Date()) + "&&" + getResources().getString(R.string.report_saleresult) + ".pdf";

        // The query JSON goes both into the URL and into the request body, together with the
        // stored template text.
        PrintPdfHelper.postAndOpenPdf(fileName, apiUrl, requestParams, templateDataJson, getApplicationContext());
    }

    @Override
    protected String[] getPrintInfo() {
        String apiUrl;
        // 请求参数
        String requestParams = gson.toJson(queryParams);

        // Unlike onPrint, this URL adds printType=pdf and the stored user token, and sends no
        // template. Callers get the title in slot 0 and the URL in slot 1 of the shared printInfo
        // array.
        apiUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson=" + PrintPdfHelper.encodeFileName(requestParams) + "&printType=pdf&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");

        printInfo[0] = titleText;
        printInfo[1] = apiUrl;
        return printInfo;
    }
}
