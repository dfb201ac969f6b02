/*
 * Shows a paged, pull-to-refresh list of transfer orders fetched from "/order/transfer/pageList",
 * using filter values taken from the host activity. Each resume resets to the first page and
 * reloads. Tapping a row opens the detail screen for that order. Bus subscribers drop any network
 * event whose tag differs from this fragment's tag or whose code is empty. The base result
 * handling then runs only when that code names the list endpoint.
 */
package com.dorbelia.mobile.fragment.requisition;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.requisition.RequisitionDetailActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;
import com.dorbelia.mobile.adapter.requisition.RequisitionListAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bean.order2.OrderQueryVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RequisitionListFragment extends BaseNormalRefreshListFragment<OrderListVO> {

    /**
     * The response type, tag and query object are set before the base onCreate runs, so they are
     * already in place while it executes; the endpoint url is assigned only afterwards. Every
     * instance uses the class simple name as its tag.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        eventTag = RequisitionListFragment.class.getSimpleName();
        responseType2 = new TypeToken<HttpResult<PageVO<OrderListVO>>>() {}.getType();
        pageParams = new OrderQueryVO();
        super.onCreate(savedInstanceState);
        url = "/order/transfer/pageList";
    }

    /**
     * Keeps the code in errorMessage so that onResult can check it later; returns true only when
     * the code contains the list endpoint path.
     */
    @Override protected boolean acceptsEventCode(String code) {
        errorMessage = code;
        return code.contains("/order/transfer/pageList");
    }

    @Override protected void onResult(HttpResult result) {
        if(errorMessage.contains("/order/transfer/pageList")) {
            super.onResult(result);
        }
    }

    @Override protected void loadData() {
        // The host must be a RequisitionListActivity or this cast throws; a null query from it
        // leaves the current pageParams in place.
        OrderQueryVO localQueryVO = ((RequisitionListActivity)getActivity()).getQueryVO();
        if (localQueryVO != null) {
            pageParams = localQueryVO;
        }
        super.loadData();
    }

    @Override public void onPageReset() {
        pageIndex = 0;
        prepareRequest();
        loadData();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before the base call so the flag is already true while the base version runs; the
        // load itself comes from onResume.
        skipInitialLoad = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override protected View createCustomView(LayoutInflater inflater) {
        adapter = new RequisitionListAdapter(getActivity(), dataList);
        return super.createCustomView(inflater);
    }

    @Override protected void resetParams() {
        super.resetParams();
        ((OrderQueryVO)pageParams).setMobileSearch(keyword);
        // The keyword is always written into the query, even when empty; only a non-empty keyword
        // forces a refresh.
        if (!TextUtils.isEmpty(keyword)) {
            forceRefresh = true;
        }
    }

    @Override protected void initSwipeRefresh() {
        super.initSwipeRefresh();
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(position);
            }
        });
    }

    protected void openDetail(int idx) {
        Intent intent = new Intent(getActivity(), RequisitionDetailActivity.class);
        // The click position indexes dataList directly, and that order's id travels as the
        // "orderId" extra.
        intent.putExtra("orderId", dataList.get(idx).getId());
        startActivity(intent);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        if (packing == null || packing.getEventTag() == null
                || !eventTag.equals(packing.getEventTag()) || TextUtils.isEmpty(packing.getEventCode())) {
            return;
        }
        handleResponse(packing);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {
        if (event == null || event.getEventTag() == null
                || !eventTag.equals(event.getEventTag()) || TextUtils.isEmpty(event.getEventCode())) {
            return;
        }
        onRequestError(event);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Every resume restarts at page 0, so coming back from the detail screen reloads the list
        // from the beginning.
        prepareRequest();
        pageIndex = 0;
        loadData();
        super.onResume();
    }

}
