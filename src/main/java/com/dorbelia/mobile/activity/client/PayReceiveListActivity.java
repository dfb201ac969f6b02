/*
 * Shows a paged list of fund records: a receive list when the type extra is "customer" and a pay
 * list otherwise, optionally narrowed to one client when an id extra is passed. The intent extras
 * set clientType and clientId, and a ClientCashFlowVOSubmit query is then built once. The date
 * picker, sort popup, search popup and drawer filters each edit that query, reset pageIndex to 0
 * and call requestPage. Every onResume posts a pay-way query and reloads the list, and
 * handleResult tells the two responses apart by the URL last passed to acceptsEventCode. A pay-way
 * response rebuilds the drawer's filter groups, whose checked positions live in the *Checked maps
 * and are turned into query values by applyFilters.
 */
package com.dorbelia.mobile.activity.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimeRangePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.view.TimeRangePickerView;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.adapter.client.PaymentRecordAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientCashFlowVOSubmit;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoPageVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;
import com.dorbelia.mobile.bean.sys.PayWayQueryVO;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.ClientPermissionManager;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.OrderTitleUtils;
import com.dorbelia.mobile.utility.SortConfigs;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.SwipeListView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.popupWindow.SearchPopWindow;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayReceiveListActivity extends BaseRefreshListActivity<ClientInfoPageVO> {

    /**
     * A null or empty clientId adds no "id" extra, so readIntentExtras later reads 0 and the
     * screen shows the list for all clients. A non-numeric clientId makes Long.parseLong throw
     * NumberFormatException before the activity starts.
     */
    public static void start(Context mContext, String type, String clientId) {
        Intent mIntent = new Intent(mContext, PayReceiveListActivity.class);
        mIntent.putExtra("type", type);
        if (!TextUtils.isEmpty(clientId)) {
            mIntent.putExtra("id", Long.parseLong(clientId));
        }
        mContext.startActivity(mIntent);
    }

    /**
     * Labels for the sort popup, chosen by loadSortOptions from one of four string arrays
     * depending on clientType and whether clientId is positive.
     */
    protected String[] sortNames;

    @Override
    protected String getPageRouteName() {
        return "PayReceiveListActivity";
    }

    @BindView(R.id.slide_view)
    protected SlideSelectView slideSelectView;
    @BindView(R.id.select_view)
    protected TitleSimpleSelectView selectView;
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer;
    @BindView(R.id.rl_left)
    protected RelativeLayout left;

    /**
     * clientType starts as "", which every "customer" check treats as the pay (supplier) side.
     * beginDate and endDate hold the range shown in the title bar and are the initial values
     * passed to the time picker.
     */
    protected String clientType = "", beginDate, endDate, routeName;
    protected Long clientId;
    private List<ClientClassifyVO> clientClassifies;
    private TimeRangePickerView timePicker;
    protected List<SortModel> sortModels = new ArrayList<SortModel>();
    protected SortPopupWindow sortPopup;
    /**
     * Each map's key is an option's position in its fold view and its value is whether that option
     * is ticked. The fold-view listeners replace these maps whole, so applyFilters reads whatever
     * map the view last reported.
     */
    protected Map<Integer, Boolean> payWayChecked = new HashMap<Integer, Boolean>();
    protected Map<Integer, Boolean> payTypeChecked = new HashMap<Integer, Boolean>();
    protected Map<Integer, Boolean> clientClassifyChecked = new HashMap<Integer, Boolean>();
    protected Map<Integer, Boolean> createByChecked = new HashMap<Integer, Boolean>();
    protected Map<Integer, Boolean> printChecked = new HashMap<Integer, Boolean>();
    /**
     * Pay-way selections are kept as ids rather than positions, so toPayWayIndexes can find them
     * again after payWays is reloaded in a different order.
     */
    protected List<SelectItemModel> selectedPayWays = new ArrayList<SelectItemModel>();
    /**
     * Its order defines the positions used by payWayChecked, so it must be the same list the
     * pay-account fold view was built from.
     */
    protected List<PayWayVO> payWays = new ArrayList<PayWayVO>();
    /**
     * Written in acceptsEventCode and read in handleResult to decide which request a result
     * belongs to.
     */
    protected String lastRequestUrl;
    protected CallThrottle clickThrottle = new CallThrottle();
    @BindView(R.id.ll_view)
    protected LinearLayout ll_view;
    @BindView(R.id.pop_main_view)
    protected LinearLayout pop_main_view;
    List<EmployUserVO> createByUsers;

    @BindView(R.id.slide_title_view)
    protected SlideTitleView slideTitleView;

    /**
     * Chooses the row layout in setupAdapter: listview_payreceive_order when true,
     * listview_clientdetails when false.
     */
    protected boolean useOrderLayout = true;
    // Screens that load their own data in onResume set this false before onCreate; this list
    // itself always loads in onResume.
    protected boolean loadOnCreate = true;
    /**
     * Runs parallel to the displayed pay-type array: a ticked display position i sends
     * payTypeNamesEn.get(i) to the server.
     */
    List<String> payTypeNamesEn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor, keepScrollPosition and the intent extras are set before super.onCreate so they
        // are already in place for the base class setup.
        flavor = PayReceiveListActivity.class.getSimpleName();
        keepScrollPosition = true;
        readIntentExtras();
        super.onCreate(savedInstanceState);
        // This runs before any page request, so queryParams, requestUrl and responseType must be set
        // here first. The base class reads them for the first load and for every later call to
        // requestPage.
        scrollToPendingPosition();
        ((SwipeListView) this.lv_data).setCanSwipeFlag(false);
        this.initStatusBar();
    }

    @Override
    protected void refreshYards() {
        // The layout is set after the base call, so this screen's layout replaces anything the
        // base method set.
        super.refreshYards();
        this.setContentView(R.layout.activity_payreceive_list);
    }

    protected void updateTitleAndRoute() {
        // Example: type "customer" with no id gives the receive-list title and route
        // ClientPayreceiveList. Any other type with id 5 gives the pay-list title and route
        // SupplierDetailActivity. routeName is later handed to SearchPopWindow.
        if (!TextUtils.isEmpty(clientType) &&
                "customer".equals(clientType)) {
            title_txt.setText(getResources().
                    getString(R.string.receive_order_list));
            if (null == clientId || 0 == clientId) {
                routeName = "ClientPayreceiveList";
            } else {
                routeName = "ClientDetailActivity";
            }
        } else {
            title_txt.setText(getResources().
                    getString(R.string.pay_order_list));
            if (null == clientId || 0 == clientId) {
                routeName = "SupplierPayreceiveList";
            } else {
                routeName = "SupplierDetailActivity";
            }
        }
    }

    @Override
    protected void initSearchView() {
        super.initSearchView();
        updateTitleAndRoute();
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
        slideTitleView.setVisibility(View.VISIBLE);

        // sortNames must be loaded before the loop below reads its length.
        loadSortOptions();
        if (null != sortModels && sortModels.size() > 0) {
            sortModels.clear();
        }
        // Rebuilds sortModels as one unsorted entry per name. showSortPopup later replaces the
        // list with SortPopupWindow.toSortModels.
        List<SortModel> sorts = new ArrayList<SortModel>();
        for (int i = 0; i < sortNames.length; i++) {
            SortModel mSortModel = new SortModel();
            String name = sortNames[i];
            mSortModel.setName(name);
            sorts.add(mSortModel);
        }
        sortModels.addAll(sorts);

        slideTitleView.
                setSortListener(new SlideTitleView.SortClickListener() {

                    @Override
                    public void onSortClick() {
                        showSortPopup();
                    }
                }).
                setSelectListener(new SlideTitleView.SelectClickListener() {

                    @Override
                    public void onSelectClick() {
                        drawer.openDrawer(left);
                    }
                }).
                setContentWithListener(defaultDateRange(),
                        new SlideTitleView.ContentClickListener() {

                            @Override
                            public void onContentClick() {
                                showDatePicker(slideTitleView);
                            }
                        });
        bindItemClick();
        setupAdapter();
    }

    /**
     * Turns the checked positions into query values: pay types become English names, pay ways and
     * classifies become ids, and creators become names. An empty result becomes null so that
     * filter is dropped from the query.
     */
    public void applyFilters() {
        List<String> paytypes = new ArrayList<>();
        for (Integer index:payTypeChecked.keySet()){
            if (payTypeChecked.get(index)){
                paytypes.add(payTypeNamesEn.get(index));
            }
        }
        List<Long> payways = new ArrayList<>();
        for (Integer index:payWayChecked.keySet()){
            if (payWayChecked.get(index)){
                payways.add(payWays.get(index).getId());
            }
        }
        List<Long> clientClasses = new ArrayList<>();
        for (Integer index:clientClassifyChecked.keySet()){
            if (clientClassifyChecked.get(index)){
                clientClasses.add(clientClassifies.get(index).getId());
            }
        }

        List<String> createBys = new ArrayList<>();
        for (Integer index:createByChecked.keySet()){
            if (createByChecked.get(index)){
                createBys.add(createByUsers.get(index).getName());
            }
        }

        // Position 0 of the print group is "printed" and position 1 is "not printed", sent as "1"
        // and "0". For example, {0:true, 1:false} gives ["1"], and both ticked gives ["1","0"].
        List<String> printFlag = new ArrayList<>();
        if (null != printChecked && !printChecked.isEmpty()) {
            if (printChecked.get(0))
                printFlag.add("1");
            if (printChecked.get(1))
                printFlag.add("0");
        }
        if (null != queryParams) {
            if (!ValueUtil.isEmptyList(paytypes)) {
                ((ClientCashFlowVOSubmit) queryParams).setOrderPaymentAmtTypes(paytypes);
            } else {
                ((ClientCashFlowVOSubmit) queryParams).setOrderPaymentAmtTypes(null);
            }

            if (!ValueUtil.isEmptyList(payways)) {
                ((ClientCashFlowVOSubmit) queryParams).setPayWayIds(payways);
            } else {
                ((ClientCashFlowVOSubmit) queryParams).setPayWayIds(null);
            }
            if (!ValueUtil.isEmptyList(clientClasses)) {
                ((ClientCashFlowVOSubmit) queryParams).setClientClassifyId(clientClasses);
            } else {
                ((ClientCashFlowVOSubmit) queryParams).setClientClassifyId(null);
            }
            if (!ValueUtil.isEmptyList(createBys)) {
                ((ClientCashFlowVOSubmit) queryParams).setCreateByName(createBys);
            } else {
                ((ClientCashFlowVOSubmit) queryParams).setCreateByName(null);
            }

            if (!ValueUtil.isEmptyList(printFlag)) {
                ((ClientCashFlowVOSubmit) queryParams).setHasPrint(printFlag);
            } else {
                ((ClientCashFlowVOSubmit) queryParams).setHasPrint(null);
            }
            // A changed filter restarts paging from the first page.
            pageIndex = 0;
        }
        requestPage();
    }

    public void loadSortOptions() {
        // Permissions are loaded here for the current clientType. The false argument and the empty
        // string are passed as they stand.
        ClientPermissionManager.getInstance().loadPermissions(PayReceiveListActivity.this, "", clientType,false);
        String[] receiveSortNames = null;
        String[] paySortNames = null;
        // A positive clientId means a single client's screen, which uses the detail sort arrays.
        // When no id extra was passed, clientId is 0 and the list-wide arrays are used.
        if (clientId > 0) {
            receiveSortNames =
                    getResources().
                            getStringArray(R.array.receive_detail_list_sort);
            paySortNames =
                    getResources().
                            getStringArray(R.array.pay_detail_list_sort);
        } else {
            receiveSortNames =
                    getResources().
                            getStringArray(R.array.receive_list_sort);
            paySortNames =
                    getResources().
                            getStringArray(R.array.pay_list_sort);
        }

        if ("customer".equals(clientType)) {
            sortNames = receiveSortNames;
        } else {
            sortNames = paySortNames;
        }
    }

    /**
     * Display names and English names come from parallel arrays for the same side (receive or
     * pay), so a ticked position i maps to the English entry i.
     */
    public void initPayTypeFilter() {
        String payTypeName = "customer".equals(clientType) ?
                getString(R.string.receive_type) :
                getString(R.string.pr_pay_type);
        String[] addTypeNames = "customer".equals(clientType) ? getResources().getStringArray(R.array.receive_type_list)
                : getResources().getStringArray(R.array.pay_type_list);
        payTypeNamesEn = "customer".equals(clientType) ? Arrays.asList(getResources().getStringArray(R.array.receive_type_list_en))
                : Arrays.asList(getResources().getStringArray(R.array.pay_type_list_en));
        slideSelectView.addFoldView(payTypeName, addTypeNames, 12,
                new SlideSelectView.SelectionListener() {
                    @Override
                    public void onSelectionChanged(int groupIndex, HashMap<Integer, Boolean> selectedMap) {
                        payTypeChecked = selectedMap;
                    }
                }, checkedKeys(payTypeChecked));
    }

    /**
     * Rebuilds the id-based selection from the position map. Each ticked position is looked up in
     * payWays, so the map must refer to the current payWays order.
     */
    private void fillSelectedPayWays(Map<Integer, Boolean> checkedMap,
                                     List<SelectItemModel> selectedPayWays) {
        selectedPayWays.clear();
        if (null == checkedMap || checkedMap.isEmpty()) {
            return;
        }
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            if (null != entry.getValue()
                    && entry.getValue()) {
                PayWayVO payWay = payWays.get(entry.getKey());
                SelectItemModel selectItem = new SelectItemModel(
                        payWay.getId(), true);
                selectedPayWays.add(selectItem);
            }
        }
    }

    public void initClientClassifyFilter() {
        // A single client's screen has no classify filter, so clientClassifyChecked stays empty
        // there.
        if (clientId > 0) {
            return;
        }
        clientClassifies =
                SortConfigs.getClientClassifies(this, clientType);
        if (null != clientClassifies && clientClassifies.size() > 0) {
            String typeArray[] = new String[clientClassifies.size()];
            for (int i = 0; i < clientClassifies.size(); ++i) {
                typeArray[i] =
                        clientClassifies.get(i).getClientClassify();
            }
            String typeName = "customer".equals(clientType)
                            ? getString(R.string.client_type)
                            : getString(R.string.vendor_type);
            slideSelectView.addFoldView(typeName,
                    typeArray, 12,
                    new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int groupIndex, HashMap<Integer, Boolean> selectedMap) {
                            clientClassifyChecked = selectedMap;
                        }
                    }, checkedKeys(clientClassifyChecked));
        }
    }

    public void initCreateByFilter() {
        // createByUsers and the displayed names are fetched separately. applyFilters assumes
        // position i of the names matches createByUsers.get(i).
        createByUsers = SortConfigs.getCreateByUsers(this);
        String[] names = SortConfigs.getCreateByNames(this);
        if (null != names && names.length > 0) {
            String typeName = getString(R.string.createBy_tip);
            slideSelectView.addFoldView(typeName,
                    names, 12,
                    new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int groupIndex, HashMap<Integer, Boolean> selectedMap) {
                            createByChecked = selectedMap;
                        }
                    }, checkedKeys(createByChecked));
        }
    }

    protected List<String> loadPayWayNames() {
        List<String> payWayNames = new ArrayList<String>();
        // Reads the pay-way JSON that handleResult last stored and deserializes it into payWays,
        // which replaces the previous list. The account of each entry becomes its display name in
        // the same order.
        String payWayString = SpUtil.getString(activity, "PayWayVoList");
        Type responseType1 = new TypeToken<List<PayWayVO>>() {
        }.getType();
        payWays = gson.fromJson(payWayString, responseType1);
        if (null != payWays && payWays.size() > 0) {
            for (PayWayVO payWayVO : payWays) {
                payWayNames.add(payWayVO.getAccount());
            }
        }
        return payWayNames;
    }

    /**
     * Builds the drawer groups in a fixed order: pay type, pay account, client classify, creator
     * and print status. Existing views are cleared first so that repeated calls, which happen
     * after every pay-way response, do not stack duplicate groups.
     */
    private void initFilterViews() {
        if (null != slideSelectView) {
            slideSelectView.clearAllViews();
        }

        initPayTypeFilter();

        List<String> payWayNames = loadPayWayNames();
        if (null != payWayNames && payWayNames.size() > 0) {
            String[] payWayArray = payWayNames.toArray(new String[payWayNames.size()]);
            slideSelectView.addFoldView(getResources().getString(R.string.company_setting_pay_account),
                    payWayArray, 12,
                    new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int groupIndex, HashMap<Integer, Boolean> selectedMap) {
                            // Besides storing the positions, the selection is saved as ids so it
                            // can be restored by id when the groups are rebuilt.
                            payWayChecked = selectedMap;
                            fillSelectedPayWays(payWayChecked, selectedPayWays);
                        }
                    }, toPayWayIndexes(selectedPayWays));
        }

        initClientClassifyFilter();

        initCreateByFilter();

        String[] printStatus = {activity.getString(R.string.print_already), activity.getString(R.string.print_none)};

        slideSelectView.addFoldView(activity.getString(R.string.print_info),
                printStatus, 12,
                new SlideSelectView.SelectionListener() {
                    @Override
                    public void onSelectionChanged(int groupIndex, HashMap<Integer, Boolean> selectedMap) {
                        printChecked = selectedMap;
                    }

                }, checkedKeys(printChecked));

        slideSelectView.setButtonListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                applyFilters();
                drawer.closeDrawers();
            }

            @Override
            public void onCancel() {
                // Cancel clears every selection, sends the unfiltered query, and rebuilds the
                // groups with nothing pre-ticked.
                payTypeChecked.clear();
                payWayChecked.clear();
                clientClassifyChecked.clear();
                createByChecked.clear();
                printChecked.clear();

                applyFilters();
                slideSelectView.resetAllViews();
                selectedPayWays.clear();
                initFilterViews();
                drawer.closeDrawers();
            }
        });
    }

    /**
     * Returns null for a null map, otherwise the positions whose value is true. For example,
     * {0:true, 2:false, 3:true} gives 0 and 3 in the map's iteration order.
     */
    private int[] checkedKeys(Map<Integer, Boolean> checkedMap) {
        List<Integer> keys = new ArrayList<>();
        int[] checkedArray = null;
        if (null != checkedMap) {
            for (Integer index:checkedMap.keySet()) {
                if (checkedMap.get(index)) {
                    keys.add(index);
                }
            }
            checkedArray = new int[keys.size()];
            for (int i=0;i<keys.size();i++) {
                checkedArray[i] = keys.get(i);
            }
        }
        return checkedArray;
    }

    /**
     * Maps saved ids back to positions in the current payWays. For example, payWays ids [7, 9, 12]
     * with id 12 selected gives [2]. It returns null when nothing is selected or no id is still
     * present.
     */
    private int[] toPayWayIndexes(List<SelectItemModel> selectedPayWays) {
        if (null == selectedPayWays || selectedPayWays.isEmpty()) {
            return null;
        }
        List<Integer> indexes = new ArrayList<>();
        int index = 0;
        for (PayWayVO payWay: payWays) {
            for (SelectItemModel item: selectedPayWays) {
                if (item.getId().equals(payWay.getId())) {
                    indexes.add(index);
                }
            }
            index ++;
        }
        if (indexes.isEmpty()) {
            return null;
        } else {
            int[] checkedArray = new int[indexes.size()];
            for (int i=0;i<indexes.size();i++) {
                checkedArray[i] = indexes.get(i);
            }
            return checkedArray;
        }
    }

    /**
     * Asks for the pay-way page with setMeasureAmtFlag(false). The response is routed by URL
     * through acceptsEventCode and handleResult.
     */
    private void requestPayWays() {
        Type lType = new TypeToken<HttpResult<PageVO<PayWayVO>>>() {
        }.getType();
        PayWayQueryVO payWayQueryVO = new PayWayQueryVO();
        payWayQueryVO.setMeasureAmtFlag(false);
        String payloadString = gson.toJson(payWayQueryVO);
        String pageListUrl = "/sys/payWay/pageList";
        httpClient.post(pageListUrl, payloadString, lType, flavor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pay-way request and the list reload are sent on every resume, so the filters and the
        // list both refresh when the user returns from a record.
        requestPayWays();
        this.reload();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Every URL offered here is remembered, so handleResult depends on this being called for
        // the response it is about to receive.
        lastRequestUrl = url;
        return url.contains("/crm/client/fund/pageList")
                || url.contains("/sys/payWay/pageList");
    }

    @Override
    protected void handleResult(HttpResult result) {
        Log.i(flavor, result.toString());
        // A fund-list response releases the loading lock that requestPage set before the base
        // class handles the rows.
        if (lastRequestUrl.contains("/crm/client/fund/pageList")) {
            setLoadingLocked(false);
            saveChanges();
            super.handleResult(result);
        } else if (lastRequestUrl.contains("/sys/payWay/pageList")) {
            if (null != result && null != result.getData()) {
                PageVO<PayWayVO> lItem = (PageVO<PayWayVO>) result.getData();
                List<PayWayVO> lData = lItem.getList();
                String json = null;
                json = gson.toJson(lData);

                // The fresh list's JSON is handed to SpUtil, and initFilterViews below reads it
                // back through loadPayWayNames. When the result has no data, the groups are still
                // rebuilt from what was stored before.
                SpUtil.putString(activity, json, "PayWayVoList");
            }
            this.initFilterViews();
        }
    }

    @Override
    public void requestPage() {
        // Each request sets the loading lock, and handleResult clears it only when a fund-list
        // response arrives.
        if (null != this.queryParams) {
            showListWhenEmpty = true;
        }
        setLoadingLocked(true);

        super.requestPage();
    }

    protected void setupAdapter() {
        // Created only once. Later loads reuse the same adapter, which is bound to dataList.
        if (null == listAdapter) {
            if (useOrderLayout) {
                listAdapter = new PaymentRecordAdapter(activity, this.dataList, R.layout.listview_payreceive_order);
            } else {
                listAdapter = new PaymentRecordAdapter(activity, this.dataList, R.layout.listview_clientdetails);
            }
            this.lv_data.setAdapter(listAdapter);
        }
    }

    /**
     * The first query covers everything up to today: the begin date is "" and the end date is
     * today as a yyyy-MM-dd string. The client id is set only for a positive clientId.
     */
    protected void scrollToPendingPosition() {
        activity = this;
        responseType = new TypeToken<HttpResult<PageVO<ClientInfoPageVO>>>() {
        }.getType();
        requestUrl = "/crm/client/fund/pageList";
        this.queryParams = new ClientCashFlowVOSubmit();
        if (clientId > 0) {
            ((ClientCashFlowVOSubmit) this.queryParams).setClientId(clientId);
        }
        ((ClientCashFlowVOSubmit) this.queryParams).setClientType(clientType);
        SimpleDateFormat lSimpleDatetime1 =
                new SimpleDateFormat("yyyy-MM-dd");
        String today = lSimpleDatetime1.format(new Date());
        ((ClientCashFlowVOSubmit) this.queryParams).setBeginOrderDate("");
        ((ClientCashFlowVOSubmit) this.queryParams).setEndOrderDate(today);
    }

    protected void readIntentExtras() {
        if (this.getIntent().getExtras() != null) {
            Bundle lBundle = this.getIntent().getExtras();
            // Bundle.getLong returns 0 when "id" is absent, which is how start's no-id case
            // reaches here.
            clientId = lBundle.getLong("id");
            clientType = this.getIntent().getStringExtra("type");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveChanges();
    }

    protected void showSortPopup() {
        // The models are rebuilt from sortNames on every open, but the popup and its listeners are
        // created only the first time.
        sortModels = SortPopupWindow.toSortModels(sortNames);
        if (null == sortPopup) {
            sortPopup = new SortPopupWindow(this, sortModels,
                    new SortPopupWindow.DismissListener() {

                        @Override
                        public void onDismiss() {
                            if (slideTitleView != null) {
                                slideTitleView.setSortImage(false);
                            }
                        }
                    });
            sortPopup.setListener(new SortPopupWindow.SortListener() {

                @Override
                public void onItemSelected(List<SortModel> sortModels,
                                           int currentIndex) {
                    List<SortListBean> sortList =
                            new ArrayList<SortListBean>();
                    SortListBean sortData = new SortListBean();
                    // Only the chosen column is sent. Its display name is mapped to a server field
                    // by OrderTitleUtils with the "client" context, and a true sort state means
                    // ascending.
                    SortModel sortModel = sortModels.get(currentIndex);
                    String sortName = sortModel.getName();
                    sortData.setSortColumn(OrderTitleUtils.
                            toSortField(sortName, "client", activity));
                    if (sortModel.getSortState()) {
                        sortData.setSortOrder("asc");
                        slideTitleView.setSortContent(sortName +
                                getResources().getString(R.string.asc));
                    } else {
                        sortData.setSortOrder("desc");
                        slideTitleView.setSortContent(sortName +
                                getResources().getString(R.string.desc));
                    }
                    sortList.add(sortData);
                    applySortList(sortList);
                    sortPopup.dismiss();
                }

                @Override
                public void onReset() {
                    sortPopup.clearSortStates();
                    // A null sort list removes sorting from the query and reloads from the first
                    // page.
                    applySortList(null);
                    slideTitleView.setSortContent(
                            getResources().getString(R.string.sort));
                    sortPopup.dismiss();
                }
            });
        }
        if (null != sortPopup && sortPopup.isShowing()) {
            sortPopup.showAsDropDown(ll_view);
            slideTitleView.setSortImage(true);
        } else {
            sortPopup.showAsDropDown(slideTitleView);
        }
    }

    /**
     * Makes a click on view call the public no-argument method of this screen named methodName.
     */
    protected void bindClickMethod(View view, final String methodName) {
        // getMethod finds only public no-argument methods, including inherited ones. A missing
        // method, or an exception thrown inside the method, surfaces as a RuntimeException whose
        // message is methodName.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    PayReceiveListActivity.this.getClass().getMethod(methodName).invoke(PayReceiveListActivity.this);
                } catch (Exception e) {
                    throw new RuntimeException(methodName, e);
                }
            }
        });
    }

    // Called when a confirmation dialog is cancelled; the dialog dismisses itself.
    protected void onDialogCancel() {
    }

    /**
     * A null sortList clears sorting. Either way paging restarts at 0 before the request.
     */
    public void applySortList(List<SortListBean> sortList) {
        if (null != this.queryParams) {
            ((ClientCashFlowVOSubmit) this.queryParams).setSortList(sortList);
            pageIndex = 0;
        }
        this.requestPage();
    }

    // 选择日期监听
    protected void showDatePicker(View view) {
        // The picker is built once. Its callback stores the range, reloads the list and shows the
        // range as "begin~end".
        if (timePicker == null) {
            timePicker = new TimeRangePickerBuilder(this,
                    new OnTimeRangeSelectListener() {
                        @Override
                        public void onTimeRangeSelect(String begin, String end) {
                            beginDate = begin;
                            endDate = end;
                            applyDateRange(beginDate, endDate);
                            slideTitleView.setContent(beginDate +
                                    "~" + endDate);
                        }
                    })
                    .setDateType().build();
        }
        // An open sort popup is closed so it does not stay over the picker.
        if (null != sortPopup && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
        timePicker.show(beginDate, endDate);
    }

    public void applyDateRange(String beginDate, String endDate) {
        if (null != this.queryParams) {
            ((ClientCashFlowVOSubmit) this.queryParams).setBeginOrderDate(beginDate);
            ((ClientCashFlowVOSubmit) this.queryParams).setEndOrderDate(endDate);
            pageIndex = 0;
        }
        this.requestPage();
    }

    /**
     * Resets the shared range to an empty begin date and today's end date. The returned label
     * therefore begins with "~".
     */
    protected String defaultDateRange() {
        SimpleDateFormat lSimpleDatetime1 =
                new SimpleDateFormat("yyyy-MM-dd");
        beginDate = "";
        endDate = lSimpleDatetime1.format(new Date());
        return beginDate + "~" + endDate;
    }

    protected void bindItemClick() {
        this.lv_data.setOnItemClickListener(new AdapterView.
                OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // view太快连续点击滑动点也会被点击
                if (clickThrottle.isAllowed(view.getId())){
                    return;
                }
                // push page
                ClientInfoPageVO clientInfo =
                        dataList.get(position);
                // A row without its own client type falls back to the screen's clientType when the
                // detail page is opened.
                String typeString = TextUtils.isEmpty(clientInfo.
                        getClientType()) ? clientType :
                        clientInfo.getClientType();

                PayReceiveActivity.start(PayReceiveListActivity.this,
                        clientInfo.getClientId(), clientInfo.getName(),
                        typeString, String.valueOf(clientInfo.getId()), clientInfo.getCreateBy());
                // The tapped position is passed to setPendingPosition after the detail screen is
                // launched.
                setPendingPosition(position);
            }
        });
    }

    @OnClick(value = {R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        // The same throttle check as row taps applies to the back and search buttons.
        if (clickThrottle.isAllowed(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                showSearchPopup();
                break;
        }
    }

    @Override
    protected void showSearchPopup() {
        // The popup is created once with the routeName set by updateTitleAndRoute. Its dismiss
        // listener restores full window alpha.
        if (null == searchPopup) {
            searchPopup =
                    new SearchPopWindow(this, routeName);
            searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            });
            searchPopup.setSearchListener(new SearchPopWindow.SearchListener() {
                @Override
                public void onSearch(String searchText) {
                    applySearch(searchText);
                }
            });
        }
        // The current search text and the clear listener are applied on every show, so the popup
        // reflects any change made by clearSearch.
        searchPopup.setSearchText(mobileSearch);
        searchPopup.titleSelectView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                clearSearchText();
            }
        });
        searchPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        // 设置背景颜色变暗
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to 0.40 alpha while the popup is open, and onDismiss sets it back
        // to 1.
        lp.alpha = 0.40f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Keeps mobileSearch in step with the query so the popup shows the same text next time it
     * opens.
     */
    public void applySearch(String searchText) {
        mobileSearch = searchText;
        if (null != this.queryParams) {
            ((ClientCashFlowVOSubmit) this.queryParams).setMobileSearch(searchText);
            pageIndex = 0;
        }
        this.requestPage();
    }

    /**
     * Clears only the stored text and the popup field. The query keeps its old search value until
     * the next search or clearSearch.
     */
    protected void clearSearchText() {
        mobileSearch = "";
        if (null != searchPopup) {
            searchPopup.setSearchText(mobileSearch);
        }
    }

    @Override
    protected void clearSearch() {
        // Resets the query to its initial shape: no search, filters, creator, user or sort, and a
        // range from no begin date to today. It does not send a request itself.
        mobileSearch = null;
        if (null != this.queryParams) {
            ((ClientCashFlowVOSubmit) this.queryParams).setMobileSearch(mobileSearch);
            ((ClientCashFlowVOSubmit) this.queryParams).setOrderPaymentAmtTypes(null);
            ((ClientCashFlowVOSubmit) this.queryParams).setPayWayIds(null);
            ((ClientCashFlowVOSubmit) this.queryParams).setClientClassifyId(null);
            ((ClientCashFlowVOSubmit) this.queryParams).setUserInfoId(null);
            ((ClientCashFlowVOSubmit) this.queryParams).setCreateByName(null);
            ((ClientCashFlowVOSubmit) this.queryParams).setSortList(null);
            ((ClientCashFlowVOSubmit) this.queryParams).setBeginOrderDate(null);
            ((ClientCashFlowVOSubmit) this.queryParams).setHasPrint(null);
            ((ClientCashFlowVOSubmit) this.queryParams).setEndOrderDate(dateFormat.format(new Date()));
            pageIndex = 0;
        }

        clearSearchText();
        // The title-bar labels, sort states and drawer views are reset to match the cleared query.
        slideTitleView.setSortContent(getResources().getString(R.string.sort));
        slideTitleView.setContent(defaultDateRange());
        slideSelectView.resetAllViews();
        if (null != sortPopup) {
            sortPopup.clearSortStates();
        }
        selectedPayWays.clear();
        // The pay-account group is rebuilt after selectedPayWays is cleared, so it appears with
        // nothing pre-ticked.
        initFilterViews();
    }
}
