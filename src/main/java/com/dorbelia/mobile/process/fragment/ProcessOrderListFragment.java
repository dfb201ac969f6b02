/*
 * Shows a paged list of process orders fetched from "/order/process/pageList", with an
 * OrderQueryVO limited to order type "process". The host activity supplies query changes through
 * onQueryChanged. Each resume and each page reset returns to page 0, rebuilds the request and
 * loads. Event-bus success and failure events are handled only when their tag equals this
 * fragment's tag and their code is non-empty. Tapping a row opens that order's detail screen.
 */
package com.dorbelia.mobile.process.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.order.OrderListSingleActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.adapter.sales.OrderListAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bean.order2.OrderQueryVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.process.activity.ProcessDetailActivity;
import com.dorbelia.mobile.utility.ActionListener;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProcessOrderListFragment extends BaseNormalRefreshListFragment<OrderListVO> {

    protected String queryType;
    private boolean firstLoad;
    private List<String> orderTypes = new ArrayList<>();

    /**
     * Stores the position, query type and ids in the arguments. Only queryType is read back in
     * onCreate.
     */
    public static ProcessOrderListFragment newInstance(int position, String queryType, String ids){
        ProcessOrderListFragment fragment = new ProcessOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putString("queryType", queryType);
        bundle.putString("ids", ids);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = ProcessOrderListFragment.class.getSimpleName();
        // The response type and query object are set before the base call.
        responseType2 = new TypeToken<HttpResult<PageVO<OrderListVO>>>() {
        }.getType();
        pageParams = new OrderQueryVO();
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            queryType = getArguments().getString("queryType");
        }
        firstLoad = true;
        url = "/order/process/pageList";
    }

    @Override
    protected boolean acceptsEventCode(String hashCode) {
        errorMessage = hashCode;
        return errorMessage.contains("/order/process/pageList");
    }

    @Override
    protected void onResult(HttpResult httpResult) {
        if (errorMessage.contains("/order/process/pageList")) {
            super.onResult(httpResult);
        }
    }

    @Override
    protected void loadData() {
        // The host activity is asked to apply its query before the base load runs.
        if (getActivity() instanceof ActionListener)
            ((BillListSortActivity) getActivity()).fetchBillList();
        else
            ((OrderListSingleActivity) getActivity()).applyOrderQuery();
        super.loadData();
    }


    @Override
    public void onQueryChanged(OrderQueryVO params) {
        // A null query keeps the previous parameters.
        if (params != null)
            pageParams = params;
    }

    @Override
    public void onPageReset() {
        // Returns to the first page before rebuilding the request and loading.
        pageIndex = 0;
        prepareRequest();
        loadData();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The "process" type is added to the query, and the initial load is skipped here because
        // onResume performs the load.
        orderTypes.add("process");
        ((OrderQueryVO) pageParams).setOrderType(orderTypes);
        skipInitialLoad = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // The adapter receives whether machining amounts may be shown for "process" orders.
        adapter = new OrderListAdapter(getActivity(), dataList, R.layout.activity_sale_list_view, hasMachiningPermission());
        return super.createCustomView(inflater);
    }

    private boolean hasMachiningPermission() {
        return PricePermission.getInstance().canViewMachiningAmt(getActivity(), "process");
    }

    @Override
    protected void resetParams() {
        super.resetParams();
        ((OrderQueryVO) pageParams).setMobileSearch(keyword);

        // A non-empty keyword forces a refresh.
        if (!TextUtils.isEmpty(keyword)) {
            forceRefresh = true;
        }
    }

    @Override
    protected void initSwipeRefresh() {
        super.initSwipeRefresh();

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(position);
            }
        });
    }

    protected void openDetail(int position){
        Intent intent = new Intent(getActivity(), ProcessDetailActivity.class);
        Bundle bundle = new Bundle();
        // The order id is passed as a string, and the detail screen is opened with request code
        // 1025.
        bundle.putString("orderId", String.valueOf(dataList.get(position).getId()));
        intent.putExtras(bundle);
        startActivityForResult(intent, 1025);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> response) {
        // Responses are handled only when their tag matches this fragment and their event code is
        // non-empty.
        if (response != null && response.getEventTag() != null && eventTag.equals(response.getEventTag()) && !TextUtils.isEmpty(response.getEventCode())) {
            handleResponse(response);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {
        if (event != null && event.getEventTag() != null && eventTag.equals(event.getEventTag()) && !TextUtils.isEmpty(event.getEventCode())) {
            onRequestError(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Every resume reloads from page 0, including the first one.
        prepareRequest();
        pageIndex = 0;
        loadData();
        super.onResume();
    }

}
