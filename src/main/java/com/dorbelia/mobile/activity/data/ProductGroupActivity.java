/*
 * Lists the component rows of one order detail, fetched page by page as OrderDetailVO records.
 * initSearchView reads product name, business type, report type and detail id from the launching
 * intent, and sets up the title, the adapter, the response type and the query object. onResume
 * resets to page 0 and calls requestPage, which refills the query, serializes it and sends it.
 * acceptsEventCode records each URL it is offered, and handleResult applies data only while that
 * recorded URL contains this screen's request URL.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.adapter.data.ReportProductGroupAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.DecompdDetialsQueryVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;

import java.util.List;

public class ProductGroupActivity extends BaseRefreshListActivity<OrderDetailVO> {

  private String lastRequestUrl;

  private String productName;
  private String bizType;
  private String reportType2;
  private Long orderDetailId;

  @BindView(R.id.title_txt)
  TextView title_txt;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // flavor is the tag passed to sendRequest in requestPage.
    flavor = ProductGroupActivity.class.getSimpleName();
    showListWhenEmpty = true;
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initStatusBar();
    activity = this;

    srv_list_container.setEnabled(false);


  }


  @Override
  protected void onDestroy() {
    super.onDestroy();

  }

  @Override
  protected void refreshYards() {
    super.refreshYards();
    setContentView(R.layout.activity_report_product_group);
  }

  protected void initHeaderView() {

  }

  @Override
  protected void requestPage() {
    // With no rows loaded yet, refreshList runs before the query is rebuilt.
    if (dataList.isEmpty()) refreshList();
    // Rewrites bizType and orderDetailId into the query, so every request carries the intent
    // values.
    onFilterCleared();
    // Falls back to a plain PageParams when no query object exists yet.
    if (queryParams == null) queryParams = new PageParams();
    requestParams = gson.toJson(queryParams);
    httpClient.sendRequest(requestUrl, requestParams, responseType, flavor);
  }


  @OnClick({R.id.title_back_img, R.id.ll_submit})
  public void onClick(View v) {
    // ignore repeated clicks
    if (screenHelper.isRepeatClick(v.getId())) return;
    switch (v.getId()) {
      case R.id.title_back_img:
        onBackPressed();
        break;

    }
  }

  @Override
  protected void initSearchView() {
    productName = getIntent().getStringExtra("productName");
    bizType = getIntent().getStringExtra("bizType");
    reportType2 = getIntent().getStringExtra("reportType");
    // A missing orderDetailId extra becomes 0.
    orderDetailId = getIntent().getLongExtra("orderDetailId", 0);
    // Shows the product name, a dash, then the localized group label; a missing productName extra
    // appears as the text "null".
    title_txt.setText(productName + "-" + getResources().getString(R.string.prod_group_name));
    // This is also the substring that acceptsEventCode and handleResult match replies against.
    requestUrl = "/order/decompdDetals/list";
    listAdapter = new ReportProductGroupAdapter(activity, dataList, ownerVO, bizType, reportType2);
    lv_data.setAdapter(listAdapter);

    // The TypeToken keeps the generic list type, so the data field parses as a list of
    // OrderDetailVO.
    responseType = new TypeToken<HttpResult<List<OrderDetailVO>>>() {
    }.getType();
    // onFilterCleared and clearSearch cast queryParams to this type, so it must be set before they
    // run.
    queryParams = new DecompdDetialsQueryVO();
    super.initSearchView();
  }


  @Override
  protected boolean acceptsEventCode(String url) {
    lastRequestUrl = url;
    // Matching is by substring, so a full URL that contains the relative path is still accepted.
    return url.contains(requestUrl);
  }


  @Override
  protected void onResume() {
    super.onResume();

    // Each return to the screen reloads from the first page.
    pageIndex = 0;
    requestPage();


  }

  @Override
  protected void handleResult(final HttpResult result) {
    // lastRequestUrl is set only in acceptsEventCode, so this relies on that being called before
    // any result arrives. Results from other URLs are ignored.
    if (lastRequestUrl.contains(requestUrl)) {
      applyPageData((List) result.getData());
    }

  }

  @Override
  protected void onFilterCleared() {
    // The base reset runs first, so the two fields set next survive it.
    super.onFilterCleared();
    ((DecompdDetialsQueryVO) queryParams).setBizType(bizType);
    ((DecompdDetialsQueryVO) queryParams).setOrderDetailId(orderDetailId);
  }

  @Override
  protected void clearSearch() {
    ((DecompdDetialsQueryVO) queryParams).setBizType(bizType);
    ((DecompdDetialsQueryVO) queryParams).setOrderDetailId(orderDetailId);
    // Here the fields are set before the base call, which then works on the updated query.
    super.clearSearch();
  }
}
