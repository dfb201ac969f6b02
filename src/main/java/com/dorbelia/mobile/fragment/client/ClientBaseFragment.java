/*
 * Shows a client list for one amount category, chosen by the requestType argument, and separately
 * asks the server for that category's amount totals. onCreate reads the arguments, builds the
 * statistics query from a fixed start date to today, and derives the label passed to the detail
 * screen. The statistics request is posted by scrollToSavedPosition, which onActivityCreated calls
 * only for requestType 11. Its reply is told apart from list replies by the errorMessage code
 * stored in acceptsEventCode, and it is handed to the hosting BaseClientActivity. resetParams
 * reshapes the shared list query for the same request type on each reset.
 */
package com.dorbelia.mobile.fragment.client;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.client.BaseClientActivity;
import com.dorbelia.mobile.activity.client.ClientDetailsActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInfoPageVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.bean.crm.client.ClientStatisticsVO;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.CallThrottle;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClientBaseFragment extends ClientQueryBaseFragment<ClientInfoPageVO> {

    /**
     * Response type for the statistics reply: its data is parsed as a ClientInfoQueryVO, which
     * onResult casts and forwards.
     */
    protected Type statisticsType = new TypeToken<HttpResult<ClientInfoQueryVO>>() {
    }.getType();

    protected ClientStatisticsVO statisticsVO;

    protected String clientTypeName;
    /**
     * Either "customer" or "vendor"; sent as the type extra to ClientDetailsActivity.
     */
    private String clientTypeLabel;

    /**
     * Selects the amount category; 11 to 15 each adjust the queries below, and any other value
     * leaves them as built.
     */
    protected int requestType;
    protected String startDate2;
    protected String endDate2;

    protected CallThrottle clickGuard = new CallThrottle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All three values come from the fragment arguments; without arguments requestType stays 0
        // and clientType keeps its previous value.
        if (getArguments() != null) {
            clientTypeName = getArguments().getString("type");
            requestType = getArguments().getInt("requestType");
            clientType = getArguments().getString("queryType");
        }
        // Appending requestType gives each category its own tag, e.g. the tag followed by 12, so
        // replies for one category are kept apart from another's.
        eventTag = eventTag + requestType;
        super.onCreate(savedInstanceState);

        // This is a substring test: any queryType containing "customer" gets the customer label
        // and everything else gets vendor, whereas initStatistics below needs an exact match.
        if (clientType.contains("customer")) {
            clientTypeLabel = "customer";
        } else {
            clientTypeLabel = "vendor";
        }

        // initDates must run first because initStatistics copies startDate2 and endDate2 into the
        // query.
        initDates();

        initStatistics();
    }

    @Override
    protected void initSwipeRefresh() {
        super.initSwipeRefresh();

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickGuard.isAllowed(view.getId())) {
                    return;
                }

                // Opens the detail screen for the tapped row with its label, id and name, then
                // records the position through setSavedPosition.
                android.content.Intent intent = new android.content.Intent(getActivity().getApplicationContext(), ClientDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", clientTypeLabel);
                bundle.putLong("id", dataList.get(position).getId());
                bundle.putString("name", dataList.get(position).getName());
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                setSavedPosition(position);
            }
        });
    }

    private void initDates() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        startDate2 = "2018-01-01";
        // The range runs from a fixed 2018-01-01 to today's date in yyyy-MM-dd form.
        endDate2 = sdf.format(new Date());
    }

    private void initStatistics() {
        statisticsVO = new ClientStatisticsVO();
        String type = "customer".equals(clientType) ? "customer" : "vendor";
        statisticsVO.setClientType(type);
        statisticsVO.setBeginCreateDate(startDate2);
        statisticsVO.setEndCreateDate(endDate2);
        statisticsVO.setAvaliable(true);

        // 12 nulls deldAmt, 13 nulls unpaidAmt, and 14 and 15 set paidAmt and advanceAmt to zero;
        // 11 leaves the query as built.
        if (requestType == 12) {
            statisticsVO.setDeldAmt(null);
        } else if (requestType == 13) {
            statisticsVO.setUnpaidAmt(null);
        } else if (requestType == 11) {

        } else if (requestType == 14) {
            statisticsVO.setPaidAmt(BigDecimal.ZERO);
        } else if (requestType == 15) {
            statisticsVO.setAdvanceAmt(BigDecimal.ZERO);
        }
    }

    public void scrollToSavedPosition() {
        if (httpManager != null) {
            // Posts the statistics query only once httpManager exists; onResume creates it when it
            // is missing, so a call made before that does nothing.
            httpManager.postRequest("/crm/client/statistics/amts/get", gson2.toJson(statisticsVO), statisticsType, eventTag);
        }
    }

    /**
     * Empty hook, called at the end of resetParams.
     */
    public void onStatisticsLoaded() {

    }

    @Override
    protected void resetParams() {
        super.resetParams();

        if (!TextUtils.isEmpty(keyword)) {
            forceRefresh = true;
        }
        // On every reset, url is set back to the page-list path and skipInitialLoad is raised; the
        // keyword check above repeats the base class's forceRefresh rule.
        url = "/crm/client/pageList";
        skipInitialLoad = true;

        if (requestType == 12) {
            ((ClientInfoQueryVOSubmit) pageParams).setDeldAmt(null);
        } else if (requestType == 13) {
            ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(null);
            // The default sort by unpaidAmt descending is added only when no sort list is present,
            // so an existing sort is kept.
            if (((ClientInfoQueryVOSubmit) pageParams).getSortList() == null) {
                List<SortListBean> sortListBeen = new ArrayList<>();
                sortListBeen.add(new SortListBean("unpaidAmt", "desc"));
                ((ClientInfoQueryVOSubmit) pageParams).setSortList(sortListBeen);
            }
        } else if (requestType == 11) {

        } else if (requestType == 14) {
            ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(new Double(0));
        } else if (requestType == 15) {
            ((ClientInfoQueryVOSubmit) pageParams).setAdvanceAmt(new Double(0));

        }

        onStatisticsLoaded();

    }

    @Override
    public void search(String keyword) {
        super.search(keyword);
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    protected boolean acceptsEventCode(String code) {
        // super runs first, so errorMessage is updated with this code even when only the
        // statistics path matches; onResult relies on that.
        return super.acceptsEventCode(code) || (code.contains("/crm/client/statistics/amts/get"));
    }

    @Override
    protected void onResult(HttpResult response) {
        // errorMessage holds the code last passed to acceptsEventCode. A statistics reply goes to
        // the host activity, which must be a BaseClientActivity, while other replies take the
        // normal list path.
        if (errorMessage.contains("/crm/client/statistics/amts/get")) {

            ClientInfoQueryVO statistics = (ClientInfoQueryVO) response.getData();
            ((BaseClientActivity) getActivity()).updateInfo(requestType, statistics);
        } else {
            super.onResult(response);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only category 11 requests statistics here.
        if (11 == requestType) {
            scrollToSavedPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Creates the HTTP client from the application context when none exists and the fragment
        // is attached.
        if (httpManager == null && getActivity() != null) {
            httpManager = HttpRequestClient.getInstance(getActivity().getApplicationContext());
        }
    }
}
