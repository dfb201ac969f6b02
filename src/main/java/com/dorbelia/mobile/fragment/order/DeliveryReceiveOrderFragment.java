/*
 * Shows a paged, pull-to-refresh list of delivery or receive orders, and picks its endpoint,
 * permission key and detail screen by whether orderType contains "delivery". newInstance stores
 * the type in the arguments bundle, and onCreate reads it back from there. Each load first asks
 * the host activity to refresh its own list, then the base class sends the request. Responses
 * arrive over EventBus and are handled only when their event tag matches this fragment's simple
 * class name.
 */
package com.dorbelia.mobile.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.delivery.ReceiveDetailActivity;
import com.dorbelia.mobile.activity.order.OrderListSingleActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.adapter.sales.OrderDeliveryAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bean.order2.OrderQueryVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.utility.ActionListener;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveryReceiveOrderFragment extends BaseNormalRefreshListFragment<OrderListVO> {
    private boolean initialized;
    protected String orderType;

    /**
     * The type goes into both the field and the arguments bundle, so it is still there when the
     * system recreates the fragment without calling this factory.
     */
    public static DeliveryReceiveOrderFragment newInstance(String keyword) {
        DeliveryReceiveOrderFragment fragment = new DeliveryReceiveOrderFragment();
        fragment.orderType = keyword;
        Bundle args = new Bundle();
        args.putString("orderType", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate, so the base class already has it; the two event
        // handlers below compare incoming tags against it.
        eventTag = DeliveryReceiveOrderFragment.class.getSimpleName();
        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
        }
        super.onCreate(savedInstanceState);
        // orderType must be non-null here. For example, "delivery" selects the delivery endpoint,
        // and any string without that substring selects the receive endpoint.
        if (orderType.contains("delivery")){
            url = "/order/delivery/pageList";
        }else{
            url = "/order/receive/pageList";
        }
        // Tells the base class to parse each response as a page of OrderListVO items.
        responseType2 = new TypeToken<HttpResult<PageVO<OrderListVO>>>() {
        }.getType();
        pageParams = new OrderQueryVO();
        initialized = true;
    }

    @Override
    protected void resetParams() {
        // After the base reset, the search keyword is copied into the query, and a non-empty
        // keyword also sets forceRefresh.
        super.resetParams();
        if (pageParams != null) {
            ((OrderQueryVO) pageParams).setMobileSearch(keyword);
        }
        if (!TextUtils.isEmpty(this.keyword)) {
            this.forceRefresh = true;
        }
    }

    @Override
    protected boolean acceptsEventCode(String code) {

        // Besides the codes the base accepts, takes any event code that contains either list
        // endpoint path.
        return super.acceptsEventCode(code)
                || code.contains("/order/delivery/pageList")
                || code.contains("/order/receive/pageList");
    }

    @Override
    protected void onResult(HttpResult result) {
        // The result is passed on only when errorMessage holds one of the two list paths; any
        // other result is dropped here.
        if (errorMessage.contains("/order/delivery/pageList")
                || errorMessage.contains("/order/receive/pageList")) {
            super.onResult(result);
        }
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // The money permission key is built from the order type, e.g. "biz:salesdelivery:money"
        // for a delivery list.
        String bizPermission = orderType.contains("delivery") ? "biz:salesdelivery" : "biz:purchasedelivery";
        PermissionChecker.checkPermission(getActivity(), getSortField(), gson2, bizPermission + ":money", "", false, false, false, "", "");
        // The test is whether orderType is a substring of the literal "delivery". So "delivery"
        // itself gives salespay, while a longer value such as "delivery_list" gives purchasepay.
        String payType = "delivery".contains(orderType) ? "salespay" : "purchasepay";
        // The adapter gets the current user's access to that pay module, and it is assigned before
        // the base builds the view.
        boolean isShowMoney = OrderPermission.getInstance().canAccessModule(getActivity(), SpUtil.getString(getActivity(), "env_username"), payType, false);
        adapter = new OrderDeliveryAdapter(getActivity(), dataList, isShowMoney);
        return super.createCustomView(inflater);
    }

    @Override
    protected void loadData() {
        // An ActionListener host is cast to BillListSortActivity and any other host to
        // OrderListSingleActivity, so a host of neither class throws ClassCastException.
        if (getActivity() instanceof ActionListener) {
            ((BillListSortActivity) getActivity()).fetchBillList();
        } else {
            ((OrderListSingleActivity) this.getActivity()).refreshList();
        }
        super.loadData();
    }


    @Override
    public void onQueryChanged(OrderQueryVO queryVO) {
        // A null query keeps the current parameters.
        if (queryVO != null) {
            pageParams = queryVO;
        }
    }

    @Override
    public void onPageReset() {
        // Restarts from the first page: reset the index to 0, rebuild the request, then load.
        this.pageIndex = 0;
        this.prepareRequest();
        this.loadData();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // The flag is set before the base call so it applies during onActivityCreated; the first
        // load is left to onResume.
        skipInitialLoad = true;
        super.onActivityCreated(savedInstanceState);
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
    /**
     * Opens the delivery or receive detail screen for the tapped row. The row id is passed as the
     * string extra "orderId" with request code 1027.
     */
    protected void openDetail(int position) {
        Intent intent = new Intent();
        if (orderType.contains("delivery")) {
            intent.setClass(getActivity(), DeliveryDetailActivity.class);
        } else {
            intent.setClass(getActivity(), ReceiveDetailActivity.class);
        }
        intent.putExtra("orderId", String.valueOf(dataList.get(position).getId()));
        startActivityForResult(intent, 1027);
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {

        // Drops null packings, packings tagged for another fragment and packings without an event
        // code before handing the rest to the base.
        if (packing == null || packing.getEventTag() == null || !this.eventTag.equals(packing.getEventTag()) || TextUtils.isEmpty(packing.getEventCode())) {
            return;
        }
        handleResponse(packing);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {

        // Applies the same tag and code filter to failures before they reach onRequestError.
        if (event == null || event.getEventTag() == null || !this.eventTag.equals(event.getEventTag()) || TextUtils.isEmpty(event.getEventCode())) {
            return;
        }
        onRequestError(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the request and reloads from page 0, so coming back from a detail
        // screen shows fresh data.
        prepareRequest();
        pageIndex = 0;
        loadData();
    }

    @Override
    public String getKeyword() {
        // Returns the order type, not the search text kept in keyword.
        return orderType;
    }
}
