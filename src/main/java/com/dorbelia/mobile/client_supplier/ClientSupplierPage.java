/*
 * Presenter for a paged list of customers or vendors, with the variant chosen by requestType (11
 * to 15, or any other value) and by queryType. onReady points the list at /crm/client/pageList
 * with a ClientInfoQueryVOSubmit filter, then builds a matching ClientStatisticsVO for
 * /crm/client/statistics/amts/get, whose totals are passed to the activity. Each filter, date,
 * sort or reset change updates both request objects, sets the list back to page 0, reloads it and
 * reloads the statistics. Tapping a row opens client details, and the row actions open remind or
 * pay/receive screens whose results trigger another refresh.
 */
package com.dorbelia.mobile.client_supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientDetailsActivity;
import com.dorbelia.mobile.adapter.client.ClientInfoAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInfoPageVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.bean.crm.client.ClientStatisticsVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.bean.sys.OwnerPreferencesClientVO;
import com.dorbelia.mobile.bean.sys.OwnerPreferencesVO;
import com.dorbelia.mobile.client_supplier.base.ClientInfoCallback;
import com.dorbelia.mobile.client_supplier.base.ClientSelectItems;
import com.dorbelia.mobile.client_supplier.base.IntentResultHandler;
import com.dorbelia.mobile.client_supplier.base.ActivityResultListener;
import com.dorbelia.mobile.client_supplier.fragment.BaseClientSupplierPageViewBinding;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClientSupplierPage extends BaseClientSupplierPageViewBinding implements ClientInfoAdapter.OnClientActionListener {

    private OwnerVO owner;
    private ClientStatisticsVO statistics;
    private String queryType, clientType2;
    private BaseAdapter adapter;
    private int position, requestType;
    /**
     * Gives the default end date (today) and is used to parse the owner's custom begin date.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    ClientSupplierPage(Activity activity) {
        super(activity);
    }

    void refreshOnShow() {
        // This runs only for the visible tab, which is position 0 when there is no listener and
        // otherwise the position equal to the listener's sort type; for example, position 2
        // reloads only while getSortType returns 2.
        if ((clientConfig.listener == null && position == 0) || (clientConfig.listener != null &&
                position == clientConfig.listener.getSortType())) {
            finishRefresh();
            loadStatistics();
        }
    }

    public void setOwner(OwnerVO owner) {
        this.owner = owner;
    }

    public int getRequestType() {
        return requestType;
    }

    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            // A null bundle leaves position and requestType at 0 and queryType null.
            position = arguments.getInt("pos");
            requestType = arguments.getInt("requestType");
            queryType = arguments.getString("queryType");
            // This uses contains, unlike the equals tests elsewhere in this class, so any
            // queryType that contains customer opens details as a customer.
            clientType2 = queryType != null && queryType.contains("customer") ? "customer" : "vendor";
        }
    }

    @Override
    public void onReady() {
        // These request settings are assigned before super.onReady so the base class finds them
        // ready.
        requestUrl = "/crm/client/pageList";
        responseType = new TypeToken<HttpResult<PageVO<ClientInfoPageVO>>>() {}.getType();
        pageParams = new ClientInfoQueryVOSubmit();
        ((ClientInfoQueryVOSubmit) pageParams).setAvaliable(true);
        ((ClientInfoQueryVOSubmit) pageParams).setBeginCreateDate(defaultBeginDate());
        ((ClientInfoQueryVOSubmit) pageParams).setEndCreateDate(dateFormat.format(new Date()));

        super.onReady();

        // This must follow the pageParams setup because it copies the begin and end dates from it.
        initStatistics();
        //初始加载
        if (position == 0) refreshOnShow();
    }

    @Override
    protected void onListReady() {
        // Each request type gets its own adapter setup: 12 and 13 pass a fragment name that
        // depends on customer versus vendor, 13 and 15 show row actions only with the sales or
        // purchase update permission, and 11 and any other value use the plain constructor.
        if (11 == requestType) {
            adapter = new ClientInfoAdapter(activity, items, R.layout.listview_client, requestType);
        } else if (12 == requestType) { // 未交货/未收货列表
            String triggerFragName = "customer".equals(queryType) ? "ClientNoDeliveryFragment" : "SupplierNoReceivedFragment";

            adapter = new ClientInfoAdapter(activity, items, R.layout.listview_client, triggerFragName, getSortField(), requestType);
        } else if (15 == requestType) {
            adapter = new ClientInfoAdapter(activity, items, R.layout.listview_client, null, getSortField(), requestType);
            if ("customer".equals(queryType)) {
                ((ClientInfoAdapter) adapter).setShowAction(hasSalesPermission());
            } else {
                ((ClientInfoAdapter) adapter).setShowAction(hasPurchasePermission());
            }
        } else if (13 == requestType) {
            String triggerFragName = "customer".equals(queryType) ? "ClientNOReceivablesFragment" : "SupplierNOPaymentFragment";
            adapter = new ClientInfoAdapter(activity, items, R.layout.listview_client, triggerFragName, getSortField(), requestType);
            if ("customer".equals(queryType)) {
                ((ClientInfoAdapter) adapter).setShowAction(hasSalesPermission());
            } else {
                ((ClientInfoAdapter) adapter).setShowAction(hasPurchasePermission());
            }
        } else { //客户，供应商
            adapter = new ClientInfoAdapter(activity, items, R.layout.listview_client, requestType);
        }
        ((ClientInfoAdapter) adapter).setActionListener(this);
        ((ClientInfoAdapter) adapter).setPartnerType(queryType);
        extendListView.setAdapter(adapter);

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The position parameter here is the tapped row and shadows the field of the same
                // name; it indexes items directly.
                if (helper.isFastClick(view.getId())) return;

                Intent intent = new Intent(getActivity().getApplicationContext(), ClientDetailsActivity.class);
                Bundle mBundle = new Bundle();
                // type is customer or vendor as derived in readArguments.
                mBundle.putString("type", clientType2);
                mBundle.putLong("id", items.get(position).getId());
                mBundle.putString("name", items.get(position).getName());
                intent.putExtras(mBundle);
                activity.startActivity(intent);
                extendListView.setCurrentClickPosition(position);
            }
        });
    }

    private boolean hasSalesPermission() {
        // Either the general update permission or the own-records one is enough.
        boolean a = validateParams(gson, "biz:sales:update", "", false);
        boolean b = validateParams(gson, "biz:sales:update:own", "", false);
        return a || b;
    }

    private boolean hasPurchasePermission() {
        boolean a = validateParams(gson, "biz:purchase:update", "", false);
        boolean b = validateParams(gson, "biz:purchase:update:own", "", false);
        return a || b;
    }

    private void initStatistics() {
        statistics = new ClientStatisticsVO();
        // Any queryType other than exactly customer counts as vendor.
        String clientType = "customer".equals(queryType) ? "customer" : "vendor";
        statistics.setClientType(clientType);
        statistics.setBeginCreateDate(((ClientInfoQueryVOSubmit) pageParams).getBeginCreateDate());
        statistics.setEndCreateDate(((ClientInfoQueryVOSubmit) pageParams).getEndCreateDate());
        statistics.setAvaliable(true);
    }

    public void loadStatistics() {
        // Without the count permission nothing is requested and the activity receives no totals.
        if (checkStatisticsPermission()) {
            // The search text is always taken from keyword at the moment of sending.
            statistics.setMobileSearch(keyword);
            Type type = new TypeToken<HttpResult<ClientInfoQueryVO>>() {}.getType();
            // Posts the statistics as JSON; onPageLoaded recognises the reply by this URL.
            requester.post("/crm/client/statistics/amts/get", gson.toJson(statistics), type, clientType);
        }
    }

    private boolean checkStatisticsPermission() {
        String x;
        // queryType must be non-null here; a value containing customer checks the customer count
        // permission, and anything else checks the vendor one.
        if (queryType.contains("customer")) {
            x = "view:customer:info:count";
        } else {
            x = "view:vendor:info:count";
        }
        return PermissionChecker.checkPermission(activity, SpUtil.getString(activity, "roleName"), new Gson(), x, "", false, false, false, "", "");
    }

    @Override
    protected void onBeforeRequest() {
        if (pageParams != null) {
            // A non-empty keyword also sets refreshing.
            if (!TextUtils.isEmpty(keyword)) {
                ((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(keyword);
                refreshing = true;
            } else {
                ((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(null);
            }

            // The URL is reset on every request, so each list call goes to the page list endpoint.
            requestUrl = "/crm/client/pageList";
            initialized = true;
            // Amount filters per type: 12 clears deldAmt, 13 clears unpaidAmt and defaults to
            // sorting by unpaidAmt descending, 14 sets paidAmt to 0, and 15 sets advanceAmt to 0.
            if (12 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setDeldAmt(null);
            } else if (13 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(null);
                List<SortListBean> list = ((ClientInfoQueryVOSubmit) pageParams).getSortList();
                // Only a null sort list gets the default; an empty list set by onSortChanged is
                // kept, and resetFilters sets the list back to null.
                if (list == null) {
                    List<SortListBean> sortList = new ArrayList<SortListBean>();
                    sortList.add(new SortListBean("unpaidAmt", "desc"));
                    ((ClientInfoQueryVOSubmit) pageParams).setSortList(sortList);
                }
            } else if (11 == requestType) {

            } else if (14 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(0d);
            } else if (15 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setAdvanceAmt(0d);
            }

            // This runs last so clientType is on the filter for every request type.
            applyClientType();
        }
    }

    public void applyClientType() {
        String clientType = "customer".equals(queryType) ? "customer" : "vendor";
        ((ClientInfoQueryVOSubmit) pageParams).setClientType(clientType);
    }

    @Override
    public void onReset() {
        // Both values come from the selection items and are applied the same way to the list
        // filter and to the statistics.
        boolean yes = ClientSelectItems.isYesSelected(activity, clientConfig.selectItems);
        List<Long> ids = ClientSelectItems.getSelectedClassifyIds(clientConfig.selectItems);

        if (pageParams != null) {
            ((ClientInfoQueryVOSubmit) pageParams).setAvaliable(yes);
            ((ClientInfoQueryVOSubmit) pageParams).setClientClassifyId(ids);

            // The page is reset before requestPage so the new filter is fetched from the first
            // page.
            extendListView.setPageNumber(0);
        }
        requestPage();

        if (statistics != null) {
            statistics.setAvaliable(yes);
            statistics.setClientClassifyId(ids);
        }
        loadStatistics();
    }

    @Override
    public void onFilterChanged(String text) {
        // Only the statistics are reloaded here; loadStatistics fills the search text from keyword
        // before posting.
        if (statistics != null) {
            statistics.setMobileSearch(text);
        }
        loadStatistics();
    }

    @Override
    public void onSortChanged(List<QuerySortVO> list) {
        // The entries are converted to the SortListBean form that the list request carries.
        List<SortListBean> temp = new ArrayList<>();
        for (QuerySortVO o : list) {
            SortListBean s = new SortListBean();
            s.setSortOrder(o.getSortOrder());
            s.setSortColumn(o.getSortColumn());
            temp.add(s);
        }
        // Each sort model is compared with each entry. On a match it stores whether the order is
        // asc and sets the title to the model name plus an ascending or descending suffix, unless
        // that name is empty or equals the plain sort label; on a mismatch the model's state is
        // cleared. Example: one entry unpaidAmt desc and a model with that key named Unpaid gives
        // state false and the title Unpaid followed by the descending text.
        for (SortModel o : clientConfig.sortModels) {
            for (QuerySortVO vo : list) {
                if (o.getKey().equals(vo.getSortColumn())) {
                    o.setSortState(vo.getSortOrder().equals("asc"));
                    clientConfig.title = o.getName();
                    if (!TextUtils.isEmpty(clientConfig.title) && !activity.getResources().getString(R.string.sort).equals(clientConfig.title)) {
                        clientConfig.title = clientConfig.title + (o.isSortState() ? activity.getResources().getString(R.string.asc) : activity.getResources().getString(R.string.desc));
                    }
                } else {
                    o.setSortState(false);
                }
            }
        }
        // With no sort entries the title falls back to the plain sort label.
        if (list.isEmpty()) {
            clientConfig.title = activity.getResources().getString(R.string.sort);
        }

        if (pageParams != null) {
            ((ClientInfoQueryVOSubmit) pageParams).setSortList(temp);

            extendListView.setPageNumber(0);
        }
        requestPage();
    }

    private String defaultBeginDate() {
        // owner must be set before this runs (see setOwner), because it is dereferenced here
        // without a null check.
        OwnerPreferencesVO preferencesVO = owner.getPreferencesVO();
        if (preferencesVO != null) {
            OwnerPreferencesClientVO ownerPreferencesClientVO = preferencesVO.getOwnerPreferencesClientVO();
            if (ownerPreferencesClientVO != null) {
                // The custom date is used only when its flag is on and the value stays non-empty
                // after being parsed with dateFormat and reformatted; otherwise the fixed default
                // below applies.
                if (ownerPreferencesClientVO.getCustomBeginDateFlag() && !TextUtils.isEmpty(ownerPreferencesClientVO.getCustomBeginDate())) {
                    String date = ownerPreferencesClientVO.getCustomBeginDate();
                    date = ReportUtils.formatDay(ReportUtils.parseDate(dateFormat, date));
                    if (!TextUtils.isEmpty(date)) {
                        return date;
                    }
                }
            }
        }
        return "2018-01-01";
    }

    @Override
    public void onExtraChanged(String startDate, String endDate) {
        if (pageParams != null) {
            ((ClientInfoQueryVOSubmit) pageParams).setBeginCreateDate(startDate);
            ((ClientInfoQueryVOSubmit) pageParams).setEndCreateDate(endDate);
            // Amount filters per type: 11 and 12 clear contractAmt or deldAmt, 15 sets advanceAmt
            // to 0, 13 sets unpaidAmt to 0 and clears paidAmt, and 14 does the reverse.
            if (11 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setContractAmt(null);
            } else if (12 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setDeldAmt(null);
            } else if (15 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setAdvanceAmt(0d);
            } else if (13 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(0d);
                ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(null);
            } else if (14 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(null);
                ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(0d);
            }
            extendListView.setPageNumber(0);
        }
        requestPage();

        if (statistics != null) {
            statistics.setBeginCreateDate(startDate);
            statistics.setEndCreateDate(endDate);
        }
        loadStatistics();
    }

    @Override
    public void onRefresh() {
        // The listener is notified before the filters are reset, and resetFilters itself reloads
        // the list and the statistics.
        clientConfig.listener.onConfigChanged(clientConfig);

        resetFilters();
    }

    private void resetFilters() {
        // Same pattern as dateFormat; it gives today's date as the end date.
        SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // keyword is cleared first so onBeforeRequest and loadStatistics send no search text.
        keyword = "";

        if (pageParams != null) {
            ((ClientInfoQueryVOSubmit) pageParams).setBeginCreateDate(defaultBeginDate());
            ((ClientInfoQueryVOSubmit) pageParams).setEndCreateDate(smp.format(new Date()));
            ((ClientInfoQueryVOSubmit) pageParams).setSortList(null);
            ((ClientInfoQueryVOSubmit) pageParams).setAvaliable(true);
            ((ClientInfoQueryVOSubmit) pageParams).setClientClassifyId(null);
            ((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(null);
            ((ClientInfoQueryVOSubmit) pageParams).setContractAmt(null);
            ((ClientInfoQueryVOSubmit) pageParams).setDeldAmt(null);

            // Applies the same per-type amount defaults as onExtraChanged, after contractAmt and
            // deldAmt were cleared above.
            if (11 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setContractAmt(null);
            } else if (12 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setDeldAmt(null);
            } else if (15 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setAdvanceAmt(0d);
            } else if (13 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(0d);
                ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(null);
            } else if (14 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(null);
                ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(0d);
            }

            extendListView.setPageNumber(0);
        }
        requestPage();

        // The statistics take their dates from the freshly reset pageParams so both requests cover
        // the same range, and every amount filter on the statistics is cleared.
        if (statistics != null) {
            statistics.setBeginCreateDate(((ClientInfoQueryVOSubmit) pageParams).getBeginCreateDate());
            statistics.setEndCreateDate(((ClientInfoQueryVOSubmit) pageParams).getEndCreateDate());
            statistics.setAvaliable(true);
            statistics.setClientClassifyId(null);
            statistics.setMobileSearch(null);
            statistics.setContractAmt(null);
            statistics.setDeldAmt(null);
            statistics.setUnpaidAmt(null);
            statistics.setPaidAmt(null);
            statistics.setAdvanceAmt(null);
        }
        loadStatistics();
    }

    @Override
    public boolean matchesFilter(String url) {
        // Accepting the statistics URL as well routes its reply into onPageLoaded.
        return super.matchesFilter(url) || url.contains("/crm/client/statistics/amts/get");
    }

    @Override
    public void onPageLoaded(HttpResult result) {
        // filterText is tested for the statistics URL: statistics replies go to the activity when
        // it implements ClientInfoCallback, and all other replies go to the base list handling.
        if (filterText.contains("/crm/client/statistics/amts/get")) {
            ClientInfoQueryVO data = (ClientInfoQueryVO) result.getData();
            if (activity instanceof ClientInfoCallback) {
                ((ClientInfoCallback) activity).onClientInfoLoaded(requestType, data);
            }
        } else {
            super.onPageLoaded(result);
        }
    }

    @Override
    public void onPrimaryAction(int pos, ClientInfoPageVO bean) {
        extendListView.setCurrentClickPosition(pos);

        String title;
        String clientTag;
        int itemType;
        // Customers open the delivery remind report with ItemType 1 and the no-delivery tag;
        // vendors open the receiving remind report with ItemType 2 and the no-received tag.
        if ("customer".equals(queryType)) {
            title = getActivity().getResources().getString(R.string.report_delivery_remind);
            clientTag = "ClientNoDeliveryFragment";
            itemType = 1;
        } else {
            title = getActivity().getResources().getString(R.string.report_receiving_remind);
            clientTag = "SupplierNoReceivedFragment";
            itemType = 2;
        }
        Intent intent = new Intent(activity, DeliveryReceivingRemindReportActivity_N2.class);
        intent.putExtra("activityType_cn", title);
        intent.putExtra("ItemType", itemType);
        // The id is passed as a string, so id 42 becomes "42".
        intent.putExtra("clientID", "" + bean.getId());
        intent.putExtra("clientTag", clientTag);
        // Nothing is launched unless the activity implements IntentResultHandler; any result,
        // whatever its code, reloads the list and the statistics.
        if (activity instanceof IntentResultHandler) {
            ((IntentResultHandler) activity).handleResult(intent, new ActivityResultListener() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    finishRefresh();
                    loadStatistics();
                }
            });
        }
    }

    @Override
    public void onSecondaryAction(int pos, ClientInfoPageVO bean) {
        extendListView.setCurrentClickPosition(pos);

        Intent intent = new Intent(activity, PayReceiveActivity.class);
        intent.putExtra("objectId", String.valueOf(bean.getId()));
        intent.putExtra("objectName", bean.getName());
        // queryType is reduced to customer or vendor in the same way as in applyClientType.
        intent.putExtra("queryType", "customer".equals(queryType) ? "customer" : "vendor");
        intent.putExtra("createBy", "");
        // As in onPrimaryAction, launching needs an activity that implements IntentResultHandler,
        // and every result triggers a reload.
        if (activity instanceof IntentResultHandler) {
            ((IntentResultHandler) activity).handleResult(intent, new ActivityResultListener() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    finishRefresh();
                    loadStatistics();
                }
            });
        }
    }
}
