/*
 * Shows a paged, pull-to-refresh list of sales or purchase orders, and picks its endpoint, pay
 * type, order-type filter and detail screen by whether orderType contains "sales". onCreate sets
 * the tag, response type and query object before the base onCreate, then reads the type from the
 * arguments; onActivityCreated then attaches the type filter to that query. acceptsEventCode
 * records each incoming code in errorMessage, and onResult checks it so that only list-page
 * results reach the base handler. Each load first has the host activity refresh its list, and
 * tapping a row opens a detail screen chosen by the row's type fields.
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
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.cloudShop.CloudShopSalesDetailActivity;
import com.dorbelia.mobile.activity.order.OrderListSingleActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.sales.OrderListAdapter;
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

public class SalesPurchaseOrderFragment extends BaseNormalRefreshListFragment<OrderListVO> {
    protected String orderType;
    private boolean initialized;
    /**
     * The filter handed to the query; onActivityCreated adds one entry to it, "sales" or
     * "purchase".
     */
    private List<String> orderTypes = new ArrayList<>();
    /**
     * The pay module key set in onCreate, "salespay" or "purchasepay".
     */
    String payType;


    /**
     * The type goes into both the field and the arguments bundle, so it is still there when the
     * system recreates the fragment without calling this factory.
     */
    public static SalesPurchaseOrderFragment newInstance(String orderType) {
        SalesPurchaseOrderFragment fragment = new SalesPurchaseOrderFragment();
        fragment.orderType = orderType;
        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag, the parse type and the query object are set before super.onCreate, so the base
        // already has them.
        eventTag = SalesPurchaseOrderFragment.class.getSimpleName();
        responseType2 = new TypeToken<HttpResult<PageVO<OrderListVO>>>() {
        }.getType();
        pageParams = new OrderQueryVO();
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
        }
        initialized = true;
        // orderType must be non-null. "sales" selects the sales endpoint and salespay; any other
        // value selects purchase and purchasepay.
        if (orderType.contains("sales")) {
            this.url = "/order/sales/pageList";
            payType = "salespay";
        } else {
            this.url = "/order/purchase/pageList";
            payType = "purchasepay";
        }
    }

    @Override
    protected boolean acceptsEventCode(String code) {
        // Stores the code so onResult can tell which request a result belongs to. Only codes
        // containing one of the two list paths are accepted, and the base check is not consulted.
        this.errorMessage = code;
        return (code.contains("/order/sales/pageList")
                || code.contains("/order/purchase/pageList"));

    }

    @Override
    protected void onResult(HttpResult result) {
        // Relies on acceptsEventCode having stored a code first; results for any other path are
        // dropped.
        if (errorMessage.contains("/order/sales/pageList")
                || errorMessage.contains("/order/purchase/pageList")) {
            super.onResult(result);
        }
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

        // Builds the type filter, e.g. ["sales"], and attaches it to the query created in
        // onCreate. The list is appended to each time this method runs.
        if (orderType.contains("sales")) {
            orderTypes.add("sales");
        } else {
            orderTypes.add("purchase");
        }
        ((OrderQueryVO) pageParams).setOrderType(orderTypes);
        // The flag is set before the base call so it applies during onActivityCreated; the first
        // load is left to onResume.
        skipInitialLoad = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // Price visibility is looked up for this order type and passed to the adapter, which is
        // assigned before the base builds the view.
        boolean orderPrice = PricePermission.getInstance().canViewPrice(this.getActivity(), orderType);
        adapter = new OrderListAdapter(getActivity(), dataList, R.layout.activity_sale_list_view, orderPrice);
        return super.createCustomView(inflater);
    }

    @Override
    protected void resetParams() {
        // After the base reset, the keyword is copied into the query, and a non-empty keyword also
        // sets forceRefresh.
        super.resetParams();
        ((OrderQueryVO) pageParams).setMobileSearch(keyword);
        if (!TextUtils.isEmpty(this.keyword)) {
            this.forceRefresh = true;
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
        // Sales rows are routed by the row's type. "enclosure", "ocring" and "kfocr" open
        // quick-sales detail, "ocred" opens the OCR screen, a "cloudShop" order type opens the
        // cloud shop detail, and anything else opens sales detail. Every sales branch passes
        // orderId and type.
        if (orderType.contains("sales")) {
            //销售

            String type = dataList.get(position).getType();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", String.valueOf(dataList.get(position).getId()));
            bundle.putString("type", dataList.get(position).getType());

            if ("enclosure".equals(type) || "ocring".equals(type) || "kfocr".equals(type)) {
                // 快速开单
                intent.setClass(getActivity(), QuickSalesDetailActivity3.class);
                // Only "ocring" rows also carry the "ocrEx" extra.
                if ("ocring".equals(type)) {
                    bundle.putString("ocrEx", "ocrEx");
                }
                // Quick-sales detail also receives the row id under "id", the same value as
                // orderId.
                bundle.putString("id", String.valueOf(dataList.get(position).getId()));
            } else if ("ocred".equals(type)) {
                // OCR结果界面
                intent.setClass(getActivity(), OCRHandleActivity3.class);
            } else if ("cloudShop".equals(dataList.get(position).getOrderType())) {
                // Cloud shop rows also pass the row's user code id.
                bundle.putString("userCodeId", dataList.get(position).getUserCodeId4XS());
                intent.setClass(getActivity(), CloudShopSalesDetailActivity.class);
            } else {
                intent.setClass(getActivity(), SalesDetailActivity.class);
            }

            intent.putExtras(bundle);
            startActivityForResult(intent, 1025);
        } else if (orderType.contains("purchase")) {
            Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", String.valueOf(dataList.get(position).getId()));
            intent.putExtras(bundle);
            startActivityForResult(intent, 1025);
        }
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
        // Every resume rebuilds the request and reloads from page 0, and here this happens before
        // super.onResume runs.
        prepareRequest();
        pageIndex = 0;
        loadData();
        super.onResume();
    }


    @Override
    public String getKeyword() {
        // Returns the order type, not the search text kept in keyword.
        return orderType;
    }
}
