/*
 * Shows a sortable, filterable bill list on top of BaseBillListActivity and feeds one shared
 * OrderQueryVO, orderQuery, to the current list fragment. The title bar opens a sort popup, a
 * date-range picker and a side drawer whose filter groups are rebuilt from a SortNameBean config
 * in onSortChanged. A quick-select tap fills quickQuery and refreshes at once, while fold-group
 * taps only stage values in pendingQuery until the drawer's confirm button. refreshBillList runs
 * buildQuery, which wipes the filter fields of orderQuery and refills them from quickQuery if it
 * is set, else from pendingQuery, then resets the fragment's paging. Sort, date range and
 * parent-order ids are written straight into orderQuery and survive each rebuild.
 */
package com.dorbelia.mobile.activity.sales;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.TimeRangePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.view.TimeRangePickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.OrderQueryVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.order2.SortNameBean;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;
import com.dorbelia.mobile.bean.sales.FilterBean;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.utility.ActionListener;
import com.dorbelia.mobile.utility.FilterProvider;
import com.dorbelia.mobile.utility.SortConfigs;
import com.dorbelia.mobile.view.BillFilterButton;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the ActionListener whose onAction resets every filter, the sort and the date
 * range, and builds a new query.
 */
public class BillListSortActivity extends BaseBillListActivity implements ActionListener {
    /**
     * Built on the first showDatePicker call and reused after that, so its select callback is
     * registered only once.
     */
    private TimeRangePickerView datePicker;
    /**
     * Set only while a quick-select option is active. While it is non-null, buildQuery takes
     * filters from it alone and ignores pendingQuery; clearQuickQuery sets it back to null.
     */
    protected OrderQueryVO quickQuery;
    /**
     * Created lazily and rebuilt only when it is null or the inherited isPageChanged flag is set;
     * otherwise the existing popup and its models are shown again.
     */
    protected SortPopupWindow sortPopup;
    protected int sortSelection = 0;
    /**
     * Backing list handed to the sort popup; it is cleared and refilled in place when the popup is
     * rebuilt, and onItemSelected reads the chosen row from it by position.
     */
    protected ArrayList<SortModel> sortModels = new ArrayList<>();
    protected FilterProvider filterLookup = new FilterProvider();
    /**
     * The query given to the list fragment. Its filter fields are rebuilt on every refresh, while
     * its sort list, date fields, parent ids and order type stay until they are overwritten or
     * onAction replaces the whole object.
     */
    protected OrderQueryVO orderQuery = new OrderQueryVO();
    /**
     * Staging area for drawer fold-group choices; its values reach orderQuery only through
     * buildQuery, and only while quickQuery is null.
     */
    protected OrderQueryVO pendingQuery = new OrderQueryVO();
    /**
     * Last range recorded by setupDualTabs after each picker selection.
     */
    protected String lastBeginDate;
    protected String lastEndDate;
    /**
     * Optional callback told about each newly picked range before the list refreshes; left
     * untouched when null.
     */
    protected BillFilterButton.DateRangeListener dateFilterListener;
    /**
     * Working lists reused by the fold-group listeners. Each change clears its list and refills it
     * from the current selection before it is handed to pendingQuery.
     */
    private List<String> paidStatusFilters = new ArrayList<>();
    private List<String> orderStatusFilters = new ArrayList<>();
    private List<String> refundStatusFilters = new ArrayList<>();
    private List<Long> clientTypeIds = new ArrayList<>();
    private List<String> clientTypeNames = new ArrayList<>();
    private List<Long> userInfoIds = new ArrayList<>();
    /**
     * Submit name of the chosen cloud-shop option; an empty string means nothing is chosen.
     */
    private String selectedCloudShop;
    private List<String> printFlags = new ArrayList<>();
    /**
     * Current range shown in the title. initDefaultDateRange sets the begin to an empty string and
     * the end to today, and the picker callback overwrites both.
     */
    protected String beginDate;
    protected String endDate;

    /**
     * Launches without an orderId extra, so fetchBillList adds no parent-order id.
     */
    public static void start(Context context, String fromOrderType, String orderType, boolean isSingle) {
        Intent intent = new Intent(context, BillListSortActivity.class);
        intent.putExtra("isSingle", isSingle);
        intent.putExtra("fromOrderType", fromOrderType);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    /**
     * Same extras as start plus orderId, built by createIntent.
     */
    public static void startWithOrderId(Context context, String fromOrderType, String orderType, String orderId, boolean isSingle) {
        context.startActivity(createIntent(context, fromOrderType, orderType, orderId, isSingle));
    }

    /**
     * Packs the extras under the keys isSingle, fromOrderType, orderType and orderId; the orderId
     * is stored as a String.
     */
    public static Intent createIntent(Context context, String fromOrderType, String orderType, String orderId, boolean isSingle) {
        Intent intent = new Intent(context, BillListSortActivity.class);
        intent.putExtra("isSingle", isSingle);
        intent.putExtra("fromOrderType", fromOrderType);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * After the base class creates the pages, builds the sort and filter config for the current
     * orderType and wires the title bar and drawer. onSortChanged triggers no list refresh by
     * itself, so it can run before currentListFragment is cached from the page at
     * currentPageIndex.
     */
    @Override
    protected void setupFragments() {
        super.setupFragments();
        onSortChanged(SortConfigs.buildSortConfig(this, orderType));
        currentListFragment = (BaseNormalRefreshListFragment) fragments.get(currentPageIndex);
    }

    /**
     * Rewires the title bar and rebuilds the drawer from the given config. Each filter group is
     * added only when the config supplies it. Every call also resets the date range to the default
     * through initDefaultDateRange, which discards any range picked earlier.
     */
    @Override
    protected void onSortChanged(final SortNameBean sortNameBean) {
        slideTitleView.setVisibility(View.VISIBLE);
        slideTitleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onSortClick() {
                showSortPopup(sortNameBean);
            }
        });
        slideTitleView.setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onSelectClick() {
                drawer.openDrawer(left);
            }
        });
        // Writes the default range into orderQuery and gets back the text shown in the title bar.
        String content = initDefaultDateRange();
        slideTitleView.setContentWithListener(content, new SlideTitleView.ContentClickListener() {
            @Override
            public void onContentClick() {
                showDatePicker(ll_view);
            }
        });
        // Removes the old groups first so that groups from an earlier config don't stay in the
        // drawer when the page type changes.
        slideSelectView.clearAllViews();
        // Quick options apply at once. They close the drawer and refresh without waiting for
        // confirm, and they replace any staged drawer filters.
        if (null != sortNameBean.getQuick()) {
            slideSelectView.addQuickSelectView(sortNameBean.getQuick()
                    .getTitle(), sortNameBean.getQuick().getName(),
                    new SlideSelectView.QuickSelectListener() {
                @Override
                public void onQuickSelect(int position) {
                    drawer.closeDrawer(left);
                    // The tapped position indexes the quick config's name array, and the name is
                    // resolved to its submit group and submit value through filterLookup.
                    String quick = sortNameBean.getQuick().getName()
                            [position];
                    FilterBean filterBean = filterLookup
                            .findOrderFilter(activity, quick);
                    // The quickQuery object is reused, so all three fields are nulled first and
                    // only the one matching the tapped option is set again.
                    if (quickQuery == null) {
                        quickQuery = new OrderQueryVO();
                    }
                    quickQuery.setUnfinishedQuery(null);
                    quickQuery.setOrderStatus(null);
                    quickQuery.setOrderPaidStatus(null);
                    // Clears drawer selections and staged values so they don't reappear once the
                    // quick option is cancelled.
                    clearSlideSelection();
                    clearPendingFilters();
                    if ("unfinishedQuery".equals(filterBean
                            .getSubmitGroupName())) {
                        quickQuery.setUnfinishedQuery(true);
                    } else if ("orderPaidStatus"
                            .equals(filterBean.getSubmitGroupName())) {
                        List<String> paidStatus = new ArrayList<>();
                        paidStatus.add(filterBean.getSubmitName());
                        // A no-payment option also matches part-paid bills. For example, tapping
                        // noSalesPaid sends the status list [noSalesPaid, someSalesPaid].
                        if ("noSalesPaid".equals(filterBean.getSubmitName())) {
                            paidStatus.add("someSalesPaid");
                        } else if ("noPurchasePaid"
                                .equals(filterBean.getSubmitName())) {
                            paidStatus.add("somePurchasePaid");
                        }
                        quickQuery.setOrderPaidStatus(paidStatus);
                    } else if ("orderStatus"
                            .equals(filterBean.getSubmitGroupName())) {
                        List<String> orderStatus = new ArrayList<>();
                        orderStatus.add(filterBean.getSubmitName());
                        quickQuery.setOrderStatus(orderStatus);
                    }
                    // Because quickQuery is now non-null, buildQuery copies only its unfinished,
                    // order-status and paid-status fields into orderQuery.
                    refreshBillList();
                }
            });
        }
        // Payment-state group. Like the other fold groups, it only stages values in pendingQuery,
        // and the drawer's confirm button applies them.
        if (null != sortNameBean.getAmtState()) {
            slideSelectView.addFoldView(sortNameBean.getAmtState().getTitle(),
                    sortNameBean.getAmtState().getName(), 12, new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int type, HashMap<Integer, Boolean> map) {
                            // Any fold-group change cancels an active quick option. Without this,
                            // buildQuery would keep ignoring pendingQuery.
                            if (quickQuery != null) {
                                slideSelectView.resetQuickSelectView();
                                clearQuickQuery();
                            }
                            paidStatusFilters.clear();
                            // Expects the map to hold one flag for each option, keyed 0 up to size
                            // minus 1 in the same order as the config's name array.
                            for (int i = 0; i < map.size(); i++) {
                                if (map.get(i)) {
                                    String key = sortNameBean.getAmtState().getName()[i];
                                    FilterBean filterBean = filterLookup.findOrderFilter(activity, key);
                                    // An option whose submit name is wait becomes waitSalesPaid
                                    // whatever its group. Other options count only if they belong
                                    // to the orderPaidStatus group.
                                    if ("wait".equals(filterBean.getSubmitName())) {
                                        paidStatusFilters.add("waitSalesPaid");
                                    } else if ("orderPaidStatus".equals(filterBean.getSubmitGroupName())) {
                                        paidStatusFilters.add(filterBean.getSubmitName());
                                    }
                                }
                            }
                            // An empty selection sets the field to null instead of an empty list,
                            // which clears the filter.
                            if (paidStatusFilters.size() > 0) {
                                pendingQuery.setOrderPaidStatus(paidStatusFilters);
                            } else {
                                pendingQuery.setOrderPaidStatus(null);
                            }
                        }
                    });
        }
        // Delivery or receipt state. Only options in the orderStatus group are kept.
        if (null != sortNameBean.getReceiveDeliviyState()) {
            slideSelectView.addFoldView(sortNameBean.getReceiveDeliviyState().getTitle(),
                    sortNameBean.getReceiveDeliviyState().getName(), 12, new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int type, HashMap<Integer, Boolean> map) {
                            if (quickQuery != null) {
                                slideSelectView.resetQuickSelectView();
                                clearQuickQuery();
                            }
                            orderStatusFilters.clear();
                            for (int i = 0; i < map.size(); i++) {
                                if (map.get(i)) {
                                    String key = sortNameBean.getReceiveDeliviyState().getName()[i];
                                    FilterBean filterBean = filterLookup.findOrderFilter(activity, key);
                                    if ("orderStatus".equals(filterBean.getSubmitGroupName())) {
                                        orderStatusFilters.add(filterBean.getSubmitName());
                                    }
                                }
                            }
                            if (orderStatusFilters.size() > 0) {
                                pendingQuery.setOrderStatus(orderStatusFilters);
                            } else {
                                pendingQuery.setOrderStatus(null);
                            }
                        }
                    });
        }
        // Return state. Only options in the refundStatus group are kept.
        if (null != sortNameBean.getReturnState()) {
            slideSelectView.addFoldView(sortNameBean.getReturnState().getTitle(),
                    sortNameBean.getReturnState().getName(), 12, new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int type, HashMap<Integer, Boolean> map) {
                            if (quickQuery != null) {
                                slideSelectView.resetQuickSelectView();
                                clearQuickQuery();
                            }
                            refundStatusFilters.clear();
                            for (int i = 0; i < map.size(); i++) {
                                if (map.get(i)) {
                                    String key = sortNameBean.getReturnState().getName()[i];
                                    FilterBean filterBean = filterLookup.findOrderFilter(activity, key);
                                    if ("refundStatus".equals(filterBean.getSubmitGroupName())) {
                                        refundStatusFilters.add(filterBean.getSubmitName());
                                    }
                                }
                            }
                            if (refundStatusFilters.size() > 0) {
                                pendingQuery.setRefundStatus(refundStatusFilters);
                            } else {
                                pendingQuery.setRefundStatus(null);
                            }
                        }
                    });
        }
        // Client category. Each chosen name is looked up for the config's client type; names with
        // no match are skipped, and ids and names are added in pairs so both lists stay parallel.
        if (null != sortNameBean.getType() && null != sortNameBean.getType().getName()) {
            slideSelectView.addFoldView(sortNameBean.getType().getTitle(),
                    sortNameBean.getType().getName(), 12, new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int type, HashMap<Integer, Boolean> map) {
                            if (quickQuery != null) {
                                slideSelectView.resetQuickSelectView();
                                clearQuickQuery();
                            }
                            clientTypeIds.clear();
                            clientTypeNames.clear();
                            for (int i = 0; i < map.size(); i++) {
                                if (map.get(i)) {
                                    String key = sortNameBean.getType().getName()[i];
                                    ClientClassifyVO clientClassifyVO = filterLookup.findClientClassify(
                                            BillListSortActivity.this, sortNameBean.getType()
                                            .getClientType(), key);
                                    if (clientClassifyVO != null) {
                                        clientTypeNames.add(clientClassifyVO.getClientClassify());
                                        clientTypeIds.add(clientClassifyVO.getId());
                                    }
                                }
                            }
                            // Both lists are set together or both cleared, so the query never has
                            // ids without matching names.
                            if (clientTypeIds.size() > 0 && clientTypeNames.size() > 0) {
                                pendingQuery.setClientTypeId(clientTypeIds);
                                pendingQuery.setClientTypeName(clientTypeNames);
                            } else {
                                pendingQuery.setClientTypeId(null);
                                pendingQuery.setClientTypeName(null);
                            }
                        }
                    });
        }
        // Creator group. Each chosen name is resolved to an employee, and that employee's
        // userInfoId is staged; names with no match are dropped.
        if (null != sortNameBean.getCreateBy() && null != sortNameBean.getCreateBy().getName()) {
            slideSelectView.addFoldView(sortNameBean.getCreateBy().getTitle(),
                    sortNameBean.getCreateBy().getName(), 12, new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int type, HashMap<Integer, Boolean> map) {
                            if (quickQuery != null) {
                                slideSelectView.resetQuickSelectView();
                                clearQuickQuery();
                            }
                            userInfoIds.clear();
                            for (int i = 0; i < map.size(); i++) {
                                if (map.get(i)) {
                                    String key = sortNameBean.getCreateBy().getName()[i];
                                    EmployUserVO employUserVO = filterLookup.findEmployee(BillListSortActivity.this, key);
                                    if (employUserVO != null) {
                                        userInfoIds.add(employUserVO.getUserInfoId());
                                    }
                                }
                            }
                            if (userInfoIds.size() > 0) {
                                pendingQuery.setUserInfoId(userInfoIds);
                            } else {
                                pendingQuery.setUserInfoId(null);
                            }
                        }
                    });
        }
        // Cloud-shop group holds a single string. If more than one option is flagged, the loop
        // keeps the submit name of the highest matching index.
        if (null != sortNameBean.getCloudShop() && null != sortNameBean.getCloudShop().getName()) {
            slideSelectView.addFoldView(sortNameBean.getCloudShop().getTitle(),
                    sortNameBean.getCloudShop().getName(), 11, new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int type, HashMap<Integer, Boolean> map) {
                            if (quickQuery != null) {
                                slideSelectView.resetQuickSelectView();
                                clearQuickQuery();
                            }
                            // Reset to an empty string first, so a cleared selection ends up as a
                            // null source-order status.
                            selectedCloudShop = "";
                            for (int i = 0; i < map.size(); i++) {
                                if (map.get(i)) {
                                    String key = sortNameBean.getCloudShop().getName()[i];
                                    FilterBean filterBean = filterLookup.findOrderFilter(
                                            BillListSortActivity.this, key);
                                    if (filterBean != null) {
                                        selectedCloudShop = filterBean.getSubmitName();
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(selectedCloudShop)) {
                                pendingQuery.setSourceOrderStatus(selectedCloudShop);
                            } else {
                                pendingQuery.setSourceOrderStatus(null);
                            }
                        }
                    });
        }
        // Print state is read by fixed position, not by option name. Index 0 adds flag 1 and index
        // 1 adds flag 0, so selecting both sends [1, 0], and the map must have at least two
        // entries.
        if (null != sortNameBean.getPrintState()) {
            slideSelectView.addFoldView(sortNameBean.getPrintState().getTitle(),
                    sortNameBean.getPrintState().getName(), 12, new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int type, HashMap<Integer, Boolean> map) {
                            if (quickQuery != null) {
                                slideSelectView.resetQuickSelectView();
                                clearQuickQuery();
                            }
                            printFlags.clear();
                            if (map.get(0)) {
                                printFlags.add("1");
                            }
                            if (map.get(1)) {
                                printFlags.add("0");
                            }
                            if (printFlags.size() > 0) {
                                pendingQuery.setHasPrint(printFlags);
                            } else {
                                pendingQuery.setHasPrint(null);
                            }
                        }
                    });
        }
        // Confirm applies the staged drawer filters. Cancel drops staged and quick filters and
        // refreshes at once, while sort and date range stay as they are.
        slideSelectView.setButtonListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                drawer.closeDrawer(left);
                refreshBillList();
            }

            @Override
            public void onCancel() {
                clearPendingFilters();
                clearQuickQuery();
                refreshBillList();
            }
        });
        // Redraws both views after their listeners and children have been replaced.
        slideTitleView.postInvalidate();
        slideSelectView.postInvalidate();
    }

    /**
     * Builds the popup from the config's sort keys only when none exists yet or the page has
     * changed. Otherwise a later config is ignored and the cached popup is shown again.
     */
    private void showSortPopup(final SortNameBean sortNameBean) {
        if (sortPopup == null || isPageChanged) {
            sortModels.clear();
            // Clears the page-change flag so later taps reuse this popup until the next page
            // switch.
            isPageChanged = false;
            if (sortNameBean != null && sortNameBean.getSort() != null &&
                    sortNameBean.getSort().length > 0) {
                sortModels.addAll(filterLookup.getSortModels(activity,
                        sortNameBean.getSort()));
            }
            sortPopup = new SortPopupWindow(activity, sortModels, new SortPopupWindow
                    .DismissListener() {
                @Override
                public void onDismiss() {
                    if (slideTitleView != null) {
                        slideTitleView.setSortImage(false);
                    }
                }
            });
            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(List<SortModel> data, int position) {

                    // The title shows the column name followed by the asc or desc label. The
                    // model's sort state decides the direction, where true means ascending.
                    String content = sortModels.get(position).getName();
                    if (sortModels.get(position).getSortState()) {
                        slideTitleView.setSortContent(content + getString(R.string.asc));
                    } else {
                        slideTitleView.setSortContent(content + getString(R.string.desc));
                    }
                    // Replaces the whole sort list with this single column, so only one sort is
                    // ever sent.
                    QuerySortVO sortVO = new QuerySortVO();
                    sortVO.setSortColumn(sortModels.get(position).getKey());
                    if (sortModels.get(position).getSortState()) {
                        sortVO.setSortOrder("asc");
                    } else {
                        sortVO.setSortOrder("desc");
                    }
                    List<QuerySortVO> sortList = new ArrayList<>();
                    sortList.add(sortVO);
                    orderQuery.setSortList(sortList);
                    refreshBillList();

                }

                // Dismisses the popup first, then resetSort restores the title label, drops the
                // sort list and refreshes.
                @Override
                public void onReset() {
                    sortPopup.dismiss();
                    resetSort();
                }
            });
        }
        // Shown only when not already visible; the sort arrow is switched on here, and the dismiss
        // listener switches it off.
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(ll_view);
            slideTitleView.setSortImage(true);
        }
    }

    /**
     * Restores only the title bar's sort label and arrow; the query's sort list is cleared
     * separately, by resetSort or by onAction building a new query.
     */
    @Override
    protected void onFilterReset() {
        if (slideTitleView != null) {
            slideTitleView.setSortContent(getString(R.string.sort));
            slideTitleView.setSortImage(false);
        }
    }

    /**
     * Caches the newly visible page and adopts its keyword as orderType, which later date-range
     * and fetch logic branch on. The query and drawer filters are left as they are.
     */
    @Override
    protected void onPageSwitched() {
        currentListFragment = (BaseNormalRefreshListFragment) fragments.get(currentPageIndex);
        orderType = currentListFragment.getKeyword();
    }

    /**
     * The picker callback stores the range, notifies dateFilterListener, records it in
     * setupDualTabs, shows it in the title, writes it into orderQuery and refreshes. An open sort
     * popup is closed first.
     */
    private void showDatePicker(final View view) {

        if (datePicker == null) {
            datePicker = new TimeRangePickerBuilder(this, new OnTimeRangeSelectListener() {
                @Override
                public void onTimeRangeSelect(String startDate, String endDate) {
                    BillListSortActivity.this.beginDate = startDate;
                    BillListSortActivity.this.endDate = endDate;
                    if (dateFilterListener != null) {
                        dateFilterListener.onDateRangeChanged(beginDate, endDate);
                    }
                    setupDualTabs(beginDate, endDate);
                    slideTitleView.setContent(beginDate + "~" + endDate);
                    applyDateRange(beginDate, endDate);
                    refreshBillList();
                }
            }).setDateType().build();
        }

        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }

        // Opens preset to the current range, which is an open begin and today's end until
        // something else is picked.
        datePicker.show(beginDate, endDate);
    }

    /**
     * Records the most recent range picked in the date picker.
     */
    protected void setupDualTabs(String beginDate, String endDate) {
        this.lastBeginDate = beginDate;
        this.lastEndDate = endDate;
    }

    /**
     * Resets the range to an open begin and today's end, writes it into orderQuery through
     * applyDateRange and returns the title text, which is "~" followed by today's date in
     * yyyy-MM-dd form.
     */
    private String initDefaultDateRange() {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        beginDate = "";
        endDate = df.format(new Date());

        applyDateRange(beginDate, endDate);

        return ((beginDate + "~") + endDate);
    }

    // 需要根据不同的单据类型做匹配
    public void applyDateRange(String beginDate, String endDate) {
        // Branches are tested in order with contains, so salesRefund matches the sales branch and
        // purchaseRefund matches the purchase branch; both get order dates. An orderType matching
        // none of these leaves the query's dates unchanged.
        if (orderType.contains("sales")) {
            // Clears both date pairs first so only the pair for this bill type is ever set.
            clearDateFilter();
            orderQuery.setBeginOrderDate(beginDate);
            orderQuery.setEndOrderDate(endDate);

        } else if (orderType.contains("delivery")) {
            clearDateFilter();
            orderQuery.setBeginDelyDate(beginDate);
            orderQuery.setEndDelyDate(endDate);

        } else if (orderType.contains("purchase")) {
            clearDateFilter();
            orderQuery.setBeginOrderDate(beginDate);
            orderQuery.setEndOrderDate(endDate);

        } else if (orderType.contains("receive")) {
            clearDateFilter();
            orderQuery.setBeginDelyDate(beginDate);
            orderQuery.setEndDelyDate(endDate);

        } else if (orderType.contains("salesRefund")) {
            clearDateFilter();
            orderQuery.setBeginOrderDate(beginDate);
            orderQuery.setEndOrderDate(endDate);

        } else if (orderType.contains("purchaseRefund")) {
            clearDateFilter();
            orderQuery.setBeginOrderDate(beginDate);
            orderQuery.setEndOrderDate(endDate);
        }
    }

    /**
     * Nulls both the order-date and the delivery-date pairs; applyDateRange then sets one pair
     * again.
     */
    public void clearDateFilter() {
        orderQuery.setBeginOrderDate(null);
        orderQuery.setEndOrderDate(null);
        orderQuery.setBeginDelyDate(null);
        orderQuery.setEndDelyDate(null);
    }

    public void clearSlideSelection() {
        if (slideSelectView != null) {
            slideSelectView.resetAllViews();
        }
    }

    public void resetSort() {
        onFilterReset();
        orderQuery.setSortList(null);
        refreshBillList();
    }

    /**
     * Full reset. It clears the drawer, quick and staged filters, then starts a new orderQuery,
     * which also drops sort, parent ids and order type. The new query must exist before
     * initDefaultDateRange runs so that the default dates land in it. It does not refresh the list
     * itself.
     */
    @Override
    public void onAction() {
        selectedFilter = null;
        onFilterReset();
        clearSlideSelection();
        clearQuickQuery();
        clearPendingFilters();
        orderQuery = new OrderQueryVO();
        slideTitleView.setDefaultDate(initDefaultDateRange());
    }

    /**
     * Adds parent-order and bill-type conditions to orderQuery, then hands the query to the
     * current fragment. Sales parents restrict delivery or purchase lists by salesOrderId, and
     * purchase parents restrict receive lists by purchaseOrderId.
     */
    public void fetchBillList() {

        // 如果不在三级页面，打开首页的时候不携带父id条件去拉取订单
        if (orderId > 0 && !TextUtils.isEmpty(orderType)) {
            // onAction may have swapped in a new query; it is recreated here only if missing.
            if (orderQuery == null) {
                orderQuery = new OrderQueryVO();
            }
            if (fromOrderType.equals("sales")) {
                if (orderType.equals("delivery") || orderType.equals("purchase")) {// 销售单
                    orderQuery.setSalesOrderId(orderId);
                }
            }

            if (fromOrderType.equals("purchase")) {
                if (orderType.equals("receive")) {
                    orderQuery.setPurchaseOrderId(orderId);
                }
            }

        }

        // Refund lists also send their own type as a single-entry order-type list, for example
        // [salesRefund].
        if (orderType.equals("salesRefund") || orderType.equals("purchaseRefund")) {
            List<String> strings = new ArrayList<>();
            strings.add(orderType);
            orderQuery.setOrderType(strings);
        }
        currentListFragment.onQueryChanged(orderQuery);
    }

    /**
     * A data refresh resets everything through onAction, including filters, sort and date range.
     */
    @Override
    protected void onDataRefresh() {
        onAction();
    }

    /**
     * Rebuilds the filter fields, then resets the fragment's paging. currentListFragment must
     * already be set by setupFragments or onPageSwitched.
     */
    private void refreshBillList() {
        buildQuery();
        currentListFragment.onPageReset();
    }

    /**
     * clearQuery runs first so that filters from an earlier build are removed. In quick mode only
     * the unfinished, order-status and paid-status fields are copied; refund, client, creator,
     * shop and print filters stay null.
     */
    private void buildQuery() {
        clearQuery();
        if (quickQuery != null) {
            if (quickQuery.getUnfinishedQuery()) {
                orderQuery.setUnfinishedQuery(quickQuery.getUnfinishedQuery());
            }
            orderQuery.setOrderStatus(quickQuery.getOrderStatus());
            orderQuery.setOrderPaidStatus(quickQuery.getOrderPaidStatus());
        } else {
            if (pendingQuery.getUnfinishedQuery()) {
                orderQuery.setUnfinishedQuery(pendingQuery.getUnfinishedQuery());
            }
            orderQuery.setOrderStatus(pendingQuery.getOrderStatus());
            orderQuery.setOrderPaidStatus(pendingQuery.getOrderPaidStatus());
            orderQuery.setRefundStatus(pendingQuery.getRefundStatus());
            orderQuery.setClientTypeName(pendingQuery.getClientTypeName());
            orderQuery.setClientTypeId(pendingQuery.getClientTypeId());
            orderQuery.setUserInfoId(pendingQuery.getUserInfoId());
            orderQuery.setSourceOrderStatus(pendingQuery.getSourceOrderStatus());
            orderQuery.setHasPrint(pendingQuery.getHasPrint());
        }
    }

    /**
     * Clears every staged drawer value, including source, which no fold group sets.
     */
    private void clearPendingFilters() {
        pendingQuery.setUnfinishedQuery(null);
        pendingQuery.setOrderStatus(null);
        pendingQuery.setOrderPaidStatus(null);
        pendingQuery.setRefundStatus(null);
        pendingQuery.setClientTypeName(null);
        pendingQuery.setClientTypeId(null);
        pendingQuery.setUserInfoId(null);
        pendingQuery.setSource(null);
        pendingQuery.setSourceOrderStatus(null);
        pendingQuery.setHasPrint(null);
    }

    /**
     * Clears only the filter fields that buildQuery refills; sort, date range, parent ids and
     * order type are kept.
     */
    private void clearQuery() {
        orderQuery.setUnfinishedQuery(null);
        orderQuery.setOrderStatus(null);
        orderQuery.setOrderPaidStatus(null);
        orderQuery.setRefundStatus(null);
        orderQuery.setClientTypeName(null);
        orderQuery.setClientTypeId(null);
        orderQuery.setUserInfoId(null);
        orderQuery.setSource(null);
        orderQuery.setSourceOrderStatus(null);
        orderQuery.setHasPrint(null);
    }

    private void clearQuickQuery() {
        quickQuery = null;
    }


    /**
     * Picks the refund page from module permissions. With both refund modules allowed, it opens a
     * multi-page list on fromOrderType, or on salesRefund when fromOrderType is empty. Otherwise
     * it opens a single page and passes an empty orderId.
     */
    public static Intent createDefaultIntent(Context context, String fromOrderType) {
        boolean isSingle;
        String orderType;
        boolean hasSalesRefund = OrderPermission.getInstance().canAccessModule(context, "", "salesRefund", false);
        boolean hasPurchaseRefund = OrderPermission.getInstance().canAccessModule(context, "", "purchaseRefund", false);
        if (hasSalesRefund && hasPurchaseRefund) {
            isSingle = false;
            if (!TextUtils.isEmpty(fromOrderType)) {
                orderType = fromOrderType;
            } else {
                orderType = "salesRefund";
            }
        } else {
            isSingle = true;
            // After the override below, the result is salesRefund only when sales refunds are
            // allowed and purchase refunds are not; with neither allowed, purchaseRefund is
            // chosen.
            orderType = hasSalesRefund ? "salesRefund" : "purchaseRefund";
            if (hasPurchaseRefund) {
                orderType = "purchaseRefund";
            }
        }
        return BillListSortActivity.createIntent(context, fromOrderType, orderType, "", isSingle);
    }

    /**
     * Fixed route name for this screen, returned the same for every instance.
     */
    @Override
    protected String getPageRouteName() {
        return "BillListSortActivity";

    }
}
