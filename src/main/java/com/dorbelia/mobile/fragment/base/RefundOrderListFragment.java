/*
 * Paged list of refund orders for one order type, fetched from "/order/refund/pageList". The type
 * arrives through arguments, is added to the query's type list and is appended to eventTag, so the
 * EventBus handlers at the end only react to responses for this fragment and type. Every onResume
 * rebuilds the request and reloads from page 0, which also refreshes the list after a detail
 * screen closes; loadData first asks the host activity to refresh. Tapping a row opens the sales
 * or purchase return detail screen depending on the type.
 */
package com.dorbelia.mobile.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.order.OrderListSingleActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.adapter.common.RefundListAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bean.order2.OrderQueryVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.utility.ActionListener;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundOrderListFragment extends BaseNormalRefreshListFragment<OrderListVO> {
    private String orderType;    //订单类型: 销售单/采购单
    /**
     * Type list sent with the query; onActivityCreated adds orderType to it.
     */
    private List<String> orderTypeList = new ArrayList<>();

    public static RefundOrderListFragment newInstance(String orderType) {
        RefundOrderListFragment fragment = new RefundOrderListFragment();
        // Set directly for immediate use and also kept in the arguments, from which onCreate reads
        // it again when the framework recreates the fragment.
        fragment.orderType = orderType;

        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = RefundOrderListFragment.class.getSimpleName(); //获取类名做为tag
        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
        }
        super.onCreate(savedInstanceState);

        url = "/order/refund/pageList";
        // Gson response type: a page of OrderListVO wrapped in HttpResult.
        responseType2 = new TypeToken<HttpResult<PageVO<OrderListVO>>>() {
        }.getType();

        pageParams = new OrderQueryVO();
        // Appended after super.onCreate, giving a tag such as the class name followed by
        // "salesRefund"; the handlers below compare against this full value.
        eventTag += orderType;
    }

    @Override
    protected void loadData() {
        // An ActionListener host is treated as BillListSortActivity and asked to fetch its bill
        // list; any other host is treated as OrderListSingleActivity and refreshed. Both happen
        // before the base load runs.
        if (getActivity() instanceof ActionListener) {
            ((BillListSortActivity) (getActivity())).fetchBillList();
        } else {
            ((OrderListSingleActivity) (getActivity())).refreshList();
        }
        super.loadData();
    }

    @Override
    public void onQueryChanged(OrderQueryVO pageParams) {
        // A null query keeps the current parameters.
        if (pageParams != null) {
            this.pageParams = pageParams;
        }
    }

    @Override
    public void onPageReset() {
        // 重置帅选条件
        pageIndex = 0;
        prepareRequest();
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The query filters by a list holding this order type.
        orderTypeList.add(orderType);
        ((OrderQueryVO) this.pageParams).setOrderType(orderTypeList);
        skipInitialLoad = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // Price visibility for rows is decided when the adapter is built, from PricePermission for
        // this order type.
        adapter = new RefundListAdapter(getActivity(), dataList, checkOrderPermission(orderType));
        ((RefundListAdapter) adapter).setKeyword(orderType);

        return super.createCustomView(inflater);
    }

    private boolean checkOrderPermission(String orderType) {
        return PricePermission.getInstance().canViewPrice(getActivity(), orderType);
    }

    @Override
    protected void resetParams() {
        super.resetParams();
        ((OrderQueryVO) pageParams).setMobileSearch(keyword);
        if (!TextUtils.isEmpty(keyword)) {
            forceRefresh = true;
        }
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // Records the event code for onResult, which only forwards results whose last recorded
        // code contains the refund list path.
        errorMessage = eventCode;

        return eventCode.contains("/order/refund/pageList");
    }

    @Override
    protected void onResult(HttpResult result) {
        if (errorMessage.contains("/order/refund/pageList")) {
            super.onResult(result);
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

    protected void openDetail(int position) {
        // Only "salesRefund" opens the sales return detail; any other type, such as
        // "purchaseRefund", opens the purchase return detail. The row's id is passed as a string
        // under "orderId".
        Intent intent = "salesRefund".equals(orderType) ? new Intent(getActivity(), SalesReturnBillDetailActivity.class) : new Intent(getActivity(), PurchaseReturnBillDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", String.valueOf(dataList.get(position).getId()));
        intent.putExtras(bundle);
        // Request code 1026. onActivityResult only delegates, and the list reloads through
        // onResume when the detail screen closes.
        startActivityForResult(intent, 1026);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        // Runs on the main thread with priority 100; a packing with a different or missing tag, or
        // with an empty event code, is ignored.
        if (packing != null && packing.getEventTag() != null && eventTag.equals(packing.getEventTag())) {
            if (!TextUtils.isEmpty(packing.getEventCode())) {
                handleResponse(packing);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent error) {
        // Failures are filtered the same way before reaching onRequestError.
        if (error != null && error.getEventTag() != null && eventTag.equals(error.getEventTag())) {
            if (!TextUtils.isEmpty(error.getEventCode())) {
                onRequestError(error);
            }
        }
    }

    @Override
    public String getKeyword() {
        return orderType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        prepareRequest();
        pageIndex = 0;
        loadData();
    }
}
