/*
 * Shows the product lines of one sales order chosen on the order list, and lets the user open a
 * BOM line's component group, share the report, or print it as PDF. Every row arrives in the
 * intent extras as a serialized detail list, together with the order VO, dates, ids and search
 * text. Nothing is fetched: onResume calls requestPage, which only rebuilds the JSON in
 * requestParams and copies the dates and search text into the ReportQueryVO that the print paths
 * serialize.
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
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.adapter.data.SalesPerformanceProductAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceDetailVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceOrderVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.CustomPopupWindow;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleResultReportProductDetailActivity extends BaseRefreshListActivity<SalesPerformanceDetailVO> {

    @BindView(R.id.title_txt)
    TextView salesName;
    @BindView(R.id.tv_clientName)
    TextView tv_clientName;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_2)
    View view_2;
    private String endDate;
    private String beginDate;
    private String searchContent;
    private String orderId;
    private String userId;
    private String orderNumber;
    private String saleResultModelDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, as on the order-list screen.
        flavor = SaleResultReportProductDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // 配置状态栏
        initStatusBar();

        srv_list_container.setEnabled(false);
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        setContentView(R.layout.activity_sales_result_report_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 0;
        // pageIndex is reset and the query rebuilt on every resume; the rows are not reloaded.
        requestPage();
    }

    @Override
    protected void requestPage() {
        onFilterCleared();
    }

    @Override
    protected void initSearchView() {
        activityType = "SaleResultReportProductDetailActivity";

        // The order-list screen shares this layout but leaves these two views untouched. This
        // screen makes them visible.
        rl_name.setVisibility(View.VISIBLE);
        view_2.setVisibility(View.VISIBLE);

        filter.setVisibility(View.GONE);
        // 重置图片
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);

        Bundle bundle = getIntent().getExtras();

        beginDate = bundle.getString("beginDate");
        endDate = bundle.getString("endDate");
        orderId = bundle.getString("orderId");
        userId = bundle.getString("userId");
        orderNumber = bundle.getString("orderNumber");
        // The salesperson name goes to the name row while the title shows the order number.
        tv_clientName.setText(bundle.getString("username"));
        SharedPreferences sp = activity.getSharedPreferences("saleResult", Context.MODE_PRIVATE);
        // saleResultModelDetailNew holds the template text sent in onPrint. It is empty when
        // nothing was stored.
        saleResultModelDetail = sp.getString("saleResultModelDetailNew", "");
        searchContent = bundle.getString("searchContent");
        salesName.setText(orderNumber);
        // The list extra must be present, because addAll throws on null. Rows are appended without
        // first clearing dataList.
        List<SalesPerformanceDetailVO> salesPerformanceDetailVOList = (List<SalesPerformanceDetailVO>) bundle.getSerializable("SalesPerformanceDetailVOList");
        dataList.addAll(salesPerformanceDetailVOList);

        // The order VO extra must be present too, since getBizType is called on it directly. Its
        // bizType goes to the adapter along with ownerVO.
        SalesPerformanceOrderVO salesPerformanceOrderVO = (SalesPerformanceOrderVO) bundle.getSerializable("salesPerformanceOrderVO");
        String bizType = salesPerformanceOrderVO.getBizType();

        // 表格数据
        if (dataList != null && dataList.size() > 0) {
            rl_no_data.setVisibility(View.GONE);
            srv_list_container.setVisibility(View.VISIBLE);
        }
        listAdapter = new SalesPerformanceProductAdapter(activity, dataList, bizType, ownerVO);

        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(itemClickListener);
        // onFilterCleared casts queryParams, so it must be a ReportQueryVO before any requestPage
        // call.
        queryParams = new ReportQueryVO(); // 搜索条件展示
        super.initSearchView();

    }

    @Override
    protected void onFilterCleared() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("beginDate", beginDate);
        postParams.put("endDate", endDate);
        postParams.put("mobileSearch", searchContent);
        postParams.put("orderId", orderId);
        postParams.put("userId", userId);
        // Unlike the order-list screen, requestParams is rebuilt from this map here, so it carries
        // orderId and userId.
        requestParams = gson.toJson(postParams);

        Log.e("postData----", requestParams);

        ((ReportQueryVO) queryParams).setBeginDate(beginDate);
        ((ReportQueryVO) queryParams).setEndDate(endDate);
        ((ReportQueryVO) queryParams).setMobileSearch(searchContent);
    }

    /**
     * Every url is rejected, and the base method is not consulted.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // The fast-click test short-circuits, so isBom is read only for taps that pass it.
            // Tapping a non-BOM line does nothing.
            if (!screenHelper.isFastClick(Integer.valueOf(view.getId())) && dataList.get(position).isBom()) {
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("orderDetailId", dataList.get(position).getOrderDetailId());
                // bizType comes from this screen's own intent, where the order-list screen put it.
                bundle.putString("bizType", getIntent().getStringExtra("bizType"));
                bundle.putString("productName", dataList.get(position).getProductName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    @OnClick({R.id.ll_submit, R.id.title_back_img})
    public void onClick(View v) {
        //避免多点触发
        if (screenHelper.isFastClick(Integer.valueOf(v.getId()))) return;
        switch (v.getId()) {
            case R.id.ll_submit:
                // Opens the same share popup layout as the order list, anchored to the more
                // button.
                showSharePopup(ll_submit);
                break;
            case R.id.title_back_img:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void showSharePopup(View anchor) {
        View popContentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_data_2, null);
        bindShareButtons(popContentView);
        popContentView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);
        // The picture-share entry is shown and the search entry hidden before the window opens.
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
    protected String[] getPrintInfo() {

        String apiUrl;
        // 请求参数
        String requestParams = gson.toJson(queryParams);

        // Same report URL as onPrint plus the stored user token. The title goes in slot 0 of
        // printInfo and the URL in slot 1.
        apiUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson=" + PrintPdfHelper.encodeFileName(requestParams) + "&printType=pdf&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");

        printInfo[0] = titleText;
        printInfo[1] = apiUrl;
        return printInfo;
    }

    @Override
    protected void onPrint() {
        super.onPrint();
        String apiUrl;
        // 请求参数
        String requestParams = gson.toJson(queryParams);
        String templateDataJson = "salesPerformanceJson=" + PrintPdfHelper.encodeFileName(saleResultModelDetail);

        // Here printType=pdf is in the URL but no token. The body carries the query JSON and the
        // stored detail template.
        apiUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson=" + PrintPdfHelper.encodeFileName(requestParams) + "&printType=pdf";
        // Produces "<date>&&<title>.pdf" from the current date and the localized report title.
        String fileName = dateFormat.format(new Date()) + "&&" + getResources().getString(R.string.report_saleresult) + ".pdf";

        PrintPdfHelper.postAndOpenPdf(fileName, apiUrl, requestParams, templateDataJson, getApplicationContext());
    }


}
