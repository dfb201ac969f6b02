/*
 * Lists clients or suppliers for one report-style query and turns the screen's filter, sort and
 * date controls into query changes. Each filter method writes into the shared pageParams, resets
 * pageIndex to 0, calls loadData, and then copies the same values into statisticsVO when it
 * exists. The adapter variant depends on requestType and on whether clientType is "customer". Its
 * two row actions open either a delivery/receiving remind report or the pay/receive screen, and
 * each records the tapped row with setSavedPosition. Network result events are handled only when
 * their tag matches this fragment's eventTag.
 */
package com.dorbelia.mobile.fragment.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientSupplierActivity;
import com.dorbelia.mobile.adapter.client.ClientInfoAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInfoPageVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户基础
 *
 */

public class ClientListFragment extends ClientBaseFragment implements ClientInfoAdapter.OnClientActionListener {
    /**
     * Captured in onCreate; reload uses it to push refreshes and the keyword up to the hosting
     * activity.
     */
    private ClientSupplierActivity clientActivity;
    private String beginCreateDate;
    private String endCreateDate;
    private String permissionModule;
    /**
     * These four flags start true and are overwritten by initDates or initStatistics, which run
     * only for request types 13 and 15.
     */
    private boolean salesOwnUpdatable = true;
    private boolean salesUpdatable = true;
    private boolean purchaseOwnUpdatable = true;
    private boolean purchaseUpdatable = true;

    /**
     * Packs pos, the query type tag (stored under "queryType") and requestType into the fragment
     * arguments, so they are restored when the system recreates the fragment.
     */
    public static ClientListFragment newInstance(int pos, String tag, int requestType) {
        ClientListFragment newsFragment = new ClientListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putString("queryType", tag);
        bundle.putInt("requestType", requestType);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    /**
     * The range is written into pageParams before loadData runs, and pageIndex is reset so paging
     * restarts at the first page. statisticsVO is updated only after the reload call.
     */
    public void setDateRange(String startDate, String endDate) {
        this.beginCreateDate = startDate;
        this.endCreateDate = endDate;
        ((ClientInfoQueryVOSubmit)pageParams).setBeginCreateDate(this.beginCreateDate);
        ((ClientInfoQueryVOSubmit)pageParams).setEndCreateDate(this.endCreateDate);
        pageIndex = 0;
        loadData();
        if (statisticsVO != null) {
            statisticsVO.setBeginCreateDate(startDate);
            statisticsVO.setEndCreateDate(endDate);
        }
        scrollToSavedPosition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // eventTag and scrollEnabled are assigned before super.onCreate, so they already hold
        // these values for anything the base onCreate does with them.
        eventTag = ClientListFragment.class.getSimpleName();
        scrollEnabled = true;
        super.onCreate(savedInstanceState);
        // Casts the host unconditionally, so this fragment must be hosted by a
        // ClientSupplierActivity.
        clientActivity = (ClientSupplierActivity) getActivity();
    }

    @Override
    protected void initSwipeRefresh() {

        // requestType picks the adapter setup. 12 and 13 also pass a fragment name and the sort
        // field, which differ for customers and suppliers. 13 and 15 also set action visibility
        // from permissions: sales rights for customers, purchase rights otherwise.
        if (11 == requestType) {
            adapter = new ClientInfoAdapter(getActivity(), dataList, R.layout.listview_client, requestType);
        } else if (12 == requestType) {
            String fragmentname = "customer".equals(clientType) ? "ClientNoDeliveryFragment" : "SupplierNoReceivedFragment";
            adapter = new ClientInfoAdapter(getActivity(), dataList, R.layout.listview_client, fragmentname, getSortField(), requestType);

        }else if (15 == requestType) {
            adapter = new ClientInfoAdapter(getActivity(), dataList, R.layout.listview_client, null, getSortField(), requestType);
            if("customer".equals(clientType)){
                ((ClientInfoAdapter) adapter).setShowAction(initDates());
            }else {
                ((ClientInfoAdapter) adapter).setShowAction(initStatistics());
            }
        }else if (13 == requestType) {
            String fragmentname = "customer".equals(clientType) ? "ClientNOReceivablesFragment" : "SupplierNOPaymentFragment";
            adapter = new ClientInfoAdapter(getActivity(), dataList, R.layout.listview_client, fragmentname, getSortField(), requestType);
            if("customer".equals(clientType)){
                ((ClientInfoAdapter) adapter).setShowAction(initDates());
            }else {
                ((ClientInfoAdapter) adapter).setShowAction(initStatistics());
            }
        } else {
            adapter = new ClientInfoAdapter(getActivity(), dataList, R.layout.listview_client, requestType);
        }
        ((ClientInfoAdapter) adapter).setActionListener(this);
        ((ClientInfoAdapter) adapter).setPartnerType(clientType);
        // The adapter must exist before the base setup runs, so it is built first and super is
        // called last.
        super.initSwipeRefresh();
    }

    /**
     * Returns true if the user may update either all sales orders or only their own. Both answers
     * are kept in the fields.
     */
    protected boolean initDates() {
        // 销售单修改权限（全部或仅自己的）
        salesUpdatable = validateParams(gson2, "biz:sales:update", permissionModule, false);
        salesOwnUpdatable = validateParams(gson2, "biz:sales:update:own", permissionModule, false);
        return salesUpdatable || salesOwnUpdatable;
    }


    /**
     * Purchase-side counterpart of initDates: true if either the general or the own-only purchase
     * update permission is granted.
     */
    protected boolean initStatistics() {
        purchaseUpdatable = validateParams(gson2, "biz:purchase:update", permissionModule, false);
        purchaseOwnUpdatable = validateParams(gson2, "biz:purchase:update:own", permissionModule, false);
        return purchaseUpdatable || purchaseOwnUpdatable;
    }

    /**
     * The availability and classification filters reach pageParams only when it exists. loadData
     * still runs when pageParams is null, but without them.
     */
    public void filterClients(Boolean avaliable, List<Long> clientClassifyIds) {
        if (pageParams != null) {
            ((ClientInfoQueryVOSubmit)pageParams).setAvaliable(avaliable);
            ((ClientInfoQueryVOSubmit)pageParams).setClientClassifyId(clientClassifyIds);
            pageIndex = 0;
        }
        loadData();
        if (statisticsVO != null) {
            statisticsVO.setAvaliable(avaliable);
            statisticsVO.setClientClassifyId(clientClassifyIds);
        }
        scrollToSavedPosition();
    }

    /**
     * Only statisticsVO receives the keyword here. No reload is triggered and pageParams is not
     * touched.
     */
    public void searchClients(String keyWord) {
        if (statisticsVO != null) {
            statisticsVO.setMobileSearch(keyWord);
        }
        scrollToSavedPosition();
    }

    public void sortClients(List<SortListBean> sortFields) {
        if (pageParams != null) {
            ((ClientInfoQueryVOSubmit)pageParams).setSortList(sortFields);
            pageIndex = 0;
        }
        loadData();
    }

    /**
     * Besides the dates, type chooses which amount field to reset. 11 clears contractAmt and 12
     * clears deldAmt. 15 sets advanceAmt to 0.0. 13 sets unpaidAmt to 0.0 and clears paidAmt, and
     * 14 does the reverse. Any other type changes only the dates.
     */
    public void setDateRangeByType(String startDate, String endDate, int type) {
        if (pageParams != null) {
            ((ClientInfoQueryVOSubmit)pageParams).setEndCreateDate(endDate);
            ((ClientInfoQueryVOSubmit)pageParams).setBeginCreateDate(startDate);
            if (11 == type) {
                ((ClientInfoQueryVOSubmit)pageParams).setContractAmt(null);
            } else if (12 == type) {
                ((ClientInfoQueryVOSubmit)pageParams).setDeldAmt(null);
            } else if (15 == type) {
                ((ClientInfoQueryVOSubmit)pageParams).setAdvanceAmt(0.0);
            } else if (13 == type) {
                ((ClientInfoQueryVOSubmit)pageParams).setUnpaidAmt(0.0);
                ((ClientInfoQueryVOSubmit)pageParams).setPaidAmt(null);
            } else if (14 == type) {
                ((ClientInfoQueryVOSubmit)pageParams).setUnpaidAmt(null);
                ((ClientInfoQueryVOSubmit)pageParams).setPaidAmt(0.0);
            }
            pageIndex = 0;
        }
        loadData();
        if (statisticsVO != null) {
            statisticsVO.setBeginCreateDate(startDate);
            statisticsVO.setEndCreateDate(endDate);
        }

        scrollToSavedPosition();
    }

    @Override
    public void reload() {
        // Does nothing once the fragment is detached. Otherwise it asks the activity to refresh
        // and hands back the current keyword.
        if(getActivity() != null){
            clientActivity.refreshData();
            clientActivity.setFilterKeyword(keyword);
        }
    }

    /**
     * Restores the default range from startDate2 and endDate2, makes availability true again and
     * clears sort, classification, search and amounts. Then the amount field tied to this
     * fragment's requestType gets the same per-type value as in setDateRangeByType.
     */
    public void resetFilters() {
        keyword="";
        if (pageParams != null) {
            ((ClientInfoQueryVOSubmit)pageParams).setBeginCreateDate(startDate2);
            ((ClientInfoQueryVOSubmit)pageParams).setEndCreateDate(endDate2);
            ((ClientInfoQueryVOSubmit)pageParams).setSortList(null);
            ((ClientInfoQueryVOSubmit)pageParams).setAvaliable(true);
            ((ClientInfoQueryVOSubmit)pageParams).setClientClassifyId(null);
            ((ClientInfoQueryVOSubmit)pageParams).setMobileSearch(null);
            ((ClientInfoQueryVOSubmit)pageParams).setContractAmt(null);
            ((ClientInfoQueryVOSubmit)pageParams).setDeldAmt(null);

            if (11 == requestType) {
                ((ClientInfoQueryVOSubmit)pageParams).setContractAmt(null);
            } else if (12 == requestType) {
                ((ClientInfoQueryVOSubmit)pageParams).setDeldAmt(null);
            } else if (15 == requestType) {
                ((ClientInfoQueryVOSubmit)pageParams).setAdvanceAmt(0.0);
            } else if (13 == requestType) {
                ((ClientInfoQueryVOSubmit)pageParams).setUnpaidAmt(0.0);
                ((ClientInfoQueryVOSubmit)pageParams).setPaidAmt(null);
            } else if (14 == requestType) {
                ((ClientInfoQueryVOSubmit)pageParams).setUnpaidAmt(null);
                ((ClientInfoQueryVOSubmit)pageParams).setPaidAmt(0.0);
            }
            pageIndex = 0;
        }
        loadData();
        // statisticsVO is reset more broadly than pageParams: every amount field becomes null
        // here, including the ones given 0.0 above.
        if (statisticsVO != null) {
            statisticsVO.setBeginCreateDate(startDate2);
            statisticsVO.setEndCreateDate(endDate2);
            statisticsVO.setAvaliable(true);
            statisticsVO.setClientClassifyId(null);
            statisticsVO.setMobileSearch(null);
            statisticsVO.setContractAmt(null);
            statisticsVO.setDeldAmt(null);
            statisticsVO.setUnpaidAmt(null);
            statisticsVO.setPaidAmt(null);
            statisticsVO.setAdvanceAmt(null);
        }
        scrollToSavedPosition();
    }

    @Override
    public void onStatisticsLoaded() {
        super.onStatisticsLoaded();
        // Any clientType other than "customer" is sent as "vendor".
        String clientTypeStr = "customer".equals(clientType) ? "customer" : "vendor";
        ((ClientInfoQueryVOSubmit)pageParams).setClientType(clientTypeStr);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        // Other screens share the event bus, so only responses tagged with this fragment's
        // eventTag and carrying a non-empty event code are processed.
        if (packing != null && packing.getEventTag() != null && eventTag.equals(packing.getEventTag())) {
            if (!TextUtils.isEmpty(packing.getEventCode())) {
                handleResponse(packing);
            }
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent httpErrorEvent) {
        // Same filter as the success path: a failure is reported only when both the tag and a
        // non-empty event code match.
        if (httpErrorEvent != null && httpErrorEvent.getEventTag() != null && eventTag.equals(httpErrorEvent.getEventTag())) {

            if (!TextUtils.isEmpty(httpErrorEvent.getEventCode())) {
                onRequestError(httpErrorEvent);
            }
        }
    }

    @Override
    public void loadData() {
        Log.i(eventTag, ">>>>>>>>>>>>  TAG = " + eventTag);
        super.loadData();
    }

    @Override
    public void onPrimaryAction(int position, ClientInfoPageVO vo) {
        int type;
        String clientName;
        String clientTag;
        if ("customer".equals(clientType)) {
            clientName = getActivity().getResources().getString(R.string.report_delivery_remind);
            clientTag = "ClientNoDeliveryFragment";
            type = 1;
        } else {
            clientName = getActivity().getResources().getString(R.string.report_receiving_remind);
            clientTag = "SupplierNoReceivedFragment";
            type = 2;
        }
        Intent intent = new Intent();
        intent.putExtra("activityType_cn", clientName);
        intent.putExtra("ItemType", type);
        // The id is converted to a string by concatenation. For example, id 57 becomes "57".
        intent.putExtra("clientID", "" + vo.getId());
        intent.putExtra("clientTag", clientTag);
        intent.setClass(getActivity(), DeliveryReceivingRemindReportActivity_N2.class);
        startActivity(intent);
        // The tapped row is recorded after launching, so scrollToSavedPosition can return to it
        // later.
        setSavedPosition(position);
    }

    @Override
    public void onSecondaryAction(int position, ClientInfoPageVO vo) {
        // Opens the pay/receive screen for this partner, using the same customer/vendor mapping as
        // onStatisticsLoaded and an empty string as the last argument.
        PayReceiveActivity.start(getActivity(), ""+vo.getId(), vo.getName(), "customer".equals(clientType) ? "customer" : "vendor", "");

        setSavedPosition(position);
    }
}
