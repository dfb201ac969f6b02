/*
 * Drives the processing-order list screen: it builds a ReportQueryVO from a quick filter, a
 * six-group side drawer, sorting and mobile search text, and reloads the list from the first page
 * whenever any of these change. initSearchView sets the request path, adapter, response type and
 * query object before the base class sets up its search view. Each reply is checked in
 * acceptsEventCode, which stores its URL, and then handled in handleResult, which reads that
 * stored URL. Most of the other methods cast the shared queryParams to ReportQueryVO, so it must
 * stay of that type.
 */
package com.dorbelia.mobile.process.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.adapter.sales.OrderListAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.process.ProcessOrderListVO;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.process.reconsitution.ProcessDetailActivity2;
import com.dorbelia.mobile.utility.SpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description : 加工单列表
 */
public class ProcessListActivity extends BaseRefreshListActivity<OrderListVO> {
    @BindView(R.id
            .title_txt)
    TextView title_txt;
    @BindView(R.id
            .iv_submit)
    ImageView iv_submit;
    /**
     * Hold the keys or ids last applied from each drawer group; onSearchStateChanged replaces them
     * when the drawer is applied.
     */
    private List<String> paidStatusFilter = new ArrayList<>();
    private List<String> orderStatusFilter = new ArrayList<>();
    private List<String> clientTypeFilter = new ArrayList<>();
    private List<String> userFilter = new ArrayList<>();
    private List<String> warehouseFilter = new ArrayList<>();

    /**
     * Set in initSearchView from the "purchasepay" module check for the user name stored under
     * "env_username".
     */
    private boolean purchasePayEnabled;
    /**
     * Written by acceptsEventCode for every reply URL and read by handleResult, so handleResult
     * depends on acceptsEventCode having run first.
     */
    private String lastRequestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are assigned before super.onCreate, so they already hold these values while the
        // base class is being created.
        activityType = "ProcessListActivity";
        flavor = ProcessListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Fills title_txt and iv_submit and attaches onClick through
        // ProcessListActivity_ViewBinding.
        ButterKnife.bind(this);
        initStatusBar();
    }

    @Override
    protected String getPageRouteName() {
        return "ProcessListActivity";
    }

    @Override
    public String setDefaultDateRange() {
        // The range has an empty begin date and today as the end date, so the returned label is "
        // ~ " followed by today's formatted date.
        String endDate = dateFormat.format(new Date());
        String beginDate = "";
        Log.i("TAG", ">>>>>> beginDate " + beginDate);
        ReportQueryVO queryVO = (ReportQueryVO) queryParams;
        queryVO.setBeginOrderDate(beginDate);
        queryVO.setEndOrderDate(endDate);
        return " ~ " + endDate;
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        // The layout is set after the base refresh runs.
        setContentView(R.layout.pro_drawer_activity_process_list);
    }

    @Override
    protected void initSearchView() {
        hasSearch = true;
        sortEnabled = true;

        title_txt.setText(R.string.process);

        // Only responses whose URL contains this path are treated as list pages in
        // acceptsEventCode and handleResult.
        requestUrl = "/order/process/pageList";

        // The price permission result is passed to the adapter, which receives it as its last
        // constructor argument.
        boolean saleReportProfitEnabled = PricePermission.getInstance().canViewMachiningAmt(activity, "process");

        purchasePayEnabled = OrderPermission.getInstance().canAccessModule(context, SpUtil.getString(this, "env_username"),
                "purchasepay", false);
        listAdapter = new OrderListAdapter(context, dataList, R.layout.activity_sale_list_view, saleReportProfitEnabled);

        // Replies are parsed as HttpResult<ProcessOrderListVO>, which is why handleResult can cast
        // getData() to ProcessOrderListVO.
        responseType = new TypeToken<HttpResult<ProcessOrderListVO>>() {
        }.getType();

        // Every cast to ReportQueryVO in this class relies on this assignment.
        queryParams = new ReportQueryVO();

        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(itemClickListener);

        // The flags, adapter, query object and response type are all set before the base setup
        // runs, so they are in place when it uses them.
        super.initSearchView();

        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 0, so edits made in the detail screen show
        // up in the list.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void onQuickFilterSelected(int position) {
        // Picking a quick filter clears the drawer selections and all of their query fields, so
        // the quick filter is then the only filter in effect.
        slideSelectView.clearSelected();
        ((ReportQueryVO) queryParams).setOrderPaidStatus(null);
        ((ReportQueryVO) queryParams).setOrderStatus(null);
        ((ReportQueryVO) queryParams).setClientTypeId(null);
        ((ReportQueryVO) queryParams).setUserInfoId(null);
        ((ReportQueryVO) queryParams).setProdWHId(null);
        ((ReportQueryVO) queryParams).setHasPrint(null);
        // Group 0 of selectItems holds the quick options; position is the index of the tapped
        // entry.
        String currentSelect = selectItems.get(0).getValues().get(position).getKey();
        // The "unfinishedQuery" key turns on the unfinished flag and removes the paid filter; any
        // other key clears that flag and filters paid status to the single value "noPurchasePaid".
        if ("unfinishedQuery".equals(currentSelect)) {
            ((ReportQueryVO) queryParams).setUnfinishedQuery(true);
            ((ReportQueryVO) queryParams).setOrderPaidStatus(null);
        } else {
            ((ReportQueryVO) queryParams).setUnfinishedQuery(null);
            List<String> paidStatus = new ArrayList<>();
            paidStatus.add("noPurchasePaid");
            ((ReportQueryVO) queryParams).setOrderPaidStatus(paidStatus);
        }
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void clearFilter() {
        // Only resets the drawer and the two quick-filter fields; no request is sent here.
        slideSelectView.reset();
        ((ReportQueryVO) queryParams).setUnfinishedQuery(null);
        ((ReportQueryVO) queryParams).setOrderPaidStatus(null);
    }

    @Override
    protected void onSortChanged(List<QuerySortVO> querySorts) {
        // The new sort list goes into the query, and onQueryChanged then reloads from page 0.
        super.onSortChanged(querySorts);
        ((ReportQueryVO) queryParams).setSortList(querySorts);
        onQueryChanged();
    }

    @Override
    protected void onSearchStateChanged(boolean isReset) {
        super.onSearchStateChanged(isReset);
        List<String> selectKeys;
        // When isReset is true, the selections of drawer groups 1 to 6 are copied into the query.
        // When it is false, every filter field and the sort list are cleared.
        if (isReset) {
            // Group 1 (paid status) and group 2 (order status) send item keys, while groups 3 to 5
            // send item ids.
            SelectItemModel sii = selectItems.get(1);
            if (sii.getSelectedMap() != null) {
                Set<Map.Entry<Integer, Boolean>> entrySet = sii.getSelectedMap().entrySet();
                selectKeys = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : entrySet) {
                    // The selected map goes from item index to a checked flag. For example, {0:
                    // true, 2: false} adds only the key of item 0.
                    if (entry.getValue()) {
                        selectKeys.add(sii.getValues().get(entry.getKey()).getKey());
                    }
                }
                paidStatusFilter = selectKeys;
                ((ReportQueryVO) queryParams).setOrderPaidStatus(selectKeys);
            }
            SelectItemModel sio = selectItems.get(2);
            ((ReportQueryVO) queryParams).setOrderStatus(null);
            if (sio.getSelectedMap() != null) {
                Set<Map.Entry<Integer, Boolean>> entrySet = sio.getSelectedMap().entrySet();
                selectKeys = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : entrySet) {
                    if (entry.getValue()) {
                        selectKeys.add(sio.getValues().get(entry.getKey()).getKey());
                    }
                }
                orderStatusFilter = selectKeys;
                ((ReportQueryVO) queryParams).setOrderStatus(selectKeys);
            }
            SelectItemModel sic = selectItems.get(3);
            ((ReportQueryVO) queryParams).setClientTypeId(null);
            if (sic.getSelectedMap() != null) {
                Set<Map.Entry<Integer, Boolean>> entrySet = sic.getSelectedMap().entrySet();
                selectKeys = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : entrySet) {
                    if (entry.getValue()) {
                        // Client-type, warehouse and user groups use getId() rather than getKey().
                        selectKeys.add(sic.getValues().get(entry.getKey()).getId());
                    }
                }
                clientTypeFilter = selectKeys;
                ((ReportQueryVO) queryParams).setClientTypeId(selectKeys);
            }
            SelectItemModel siw = selectItems.get(4);
            ((ReportQueryVO) queryParams).setProdWHId(null);
            if (siw.getSelectedMap() != null) {
                Set<Map.Entry<Integer, Boolean>> entrySet = siw.getSelectedMap().entrySet();
                selectKeys = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : entrySet) {
                    if (entry.getValue()) {
                        selectKeys.add(siw.getValues().get(entry.getKey()).getId());
                    }
                }
                warehouseFilter = selectKeys;
                ((ReportQueryVO) queryParams).setProdWHId(selectKeys);
            }
            SelectItemModel siu = selectItems.get(5);
            ((ReportQueryVO) queryParams).setUserInfoId(null);
            if (siu.getSelectedMap() != null) {
                Set<Map.Entry<Integer, Boolean>> entrySet = siu.getSelectedMap().entrySet();
                selectKeys = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : entrySet) {
                    if (entry.getValue()) {
                        selectKeys.add(siu.getValues().get(entry.getKey()).getId());
                    }
                }
                userFilter = selectKeys;
                ((ReportQueryVO) queryParams).setUserInfoId(selectKeys);
            }
            //加工单是否打印
            SelectItemModel model = selectItems.get(6);
            ((ReportQueryVO) queryParams).setHasPrint(null);
            // Entry 0 of the print group maps to "1" and entry 1 maps to "0". If both are checked,
            // the filter is ["1","0"]; if neither is checked, it stays null.
            Map<Integer, Boolean> selectMap = model.getSelectedMap();
            if (selectMap != null && selectMap.size() > 0) {
                selectKeys = new ArrayList<>();
                if(selectMap.get(0)) {
                    selectKeys.add("1");
                }
                if(selectMap.get(1)) {
                    selectKeys.add("0");
                }
                if(selectKeys.size() > 0) {
                    ((ReportQueryVO) queryParams).setHasPrint(selectKeys);
                }else{
                    ((ReportQueryVO) queryParams).setHasPrint(null);
                }

            }
        } else {
            ((ReportQueryVO) queryParams).setUnfinishedQuery(null);
            ((ReportQueryVO) queryParams).setOrderPaidStatus(null);
            ((ReportQueryVO) queryParams).setOrderStatus(null);
            ((ReportQueryVO) queryParams).setClientTypeId(null);
            ((ReportQueryVO) queryParams).setUserInfoId(null);
            ((ReportQueryVO) queryParams).setProdWHId(null);
            ((ReportQueryVO) queryParams).setSortList(null);
            ((ReportQueryVO) queryParams).setHasPrint(null);
        }
        // Both branches end by reloading from page 0 with the updated query.
        onQueryChanged();
    }

    @Override
    protected void onFiltersReset() {
        ((ReportQueryVO) queryParams).setUnfinishedQuery(null);
        ((ReportQueryVO) queryParams).setOrderPaidStatus(null);
        ((ReportQueryVO) queryParams).setOrderStatus(null);
        ((ReportQueryVO) queryParams).setClientTypeId(null);
        ((ReportQueryVO) queryParams).setUserInfoId(null);
        ((ReportQueryVO) queryParams).setProdWHId(null);
        ((ReportQueryVO) queryParams).setSortList(null);
        ((ReportQueryVO) queryParams).setHasPrint(null);
        // The query fields are cleared before the base reset runs.
        super.onFiltersReset();
    }

    @Override
    protected void onQueryChanged() {
        // The order matters: the base update runs first, then the search text is copied into the
        // query, and only then is page 0 requested.
        super.onQueryChanged();
        applyMobileSearch();
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void applyMobileSearch() {
        super.applyMobileSearch();
        ((ReportQueryVO) queryParams).setMobileSearch(mobileSearch);
    }

    @Override
    protected boolean acceptsEventCode(String urlStr) {
        lastRequestUrl = urlStr;
        // Returns true only for URLs that contain the list path, such as any URL containing
        // "/order/process/pageList".
        return urlStr.contains(requestUrl);
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Replies for other URLs are ignored. A null result or null data passes null to
        // applyPageData.
        if (lastRequestUrl.contains(requestUrl)) {
            ArrayList<OrderListVO> voList = null;
            if (result != null && result.getData() != null) {
                ProcessOrderListVO processOrderListVO = (ProcessOrderListVO) result.getData();
                voList = processOrderListVO.getList();
            }
            applyPageData(voList);
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // A repeated tap on the same view is dropped, so the detail screen opens only once.
            if (screenHelper.isRepeatClick(view.getId()))
                return;
            // The row's id is passed to the detail screen as a string.
            ProcessDetailActivity2.start(activity, String.valueOf(dataList.get(position).getId()));
        }
    };

    @OnClick({R.id.ll_submit, R.id.title_back_img})
    public void onClick(View v) {
        // Applies the same repeat-tap guard to the back and search buttons.
        if (screenHelper.isRepeatClick(v.getId()))
            return;

        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                // The search button opens the search popup rather than sending a query directly.
                showSearchPopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
