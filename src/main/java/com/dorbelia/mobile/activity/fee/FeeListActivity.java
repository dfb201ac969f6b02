/*
 * Drives a fee list screen with two pages, expenses at page index 0 and income at index 1, and
 * forwards filter, sort, date range and search choices to the fragment of the current page. A side
 * drawer offers pay way, category, detail and print-state sections. Their checked positions live
 * in index-keyed maps, and setupFilters rebuilds the drawer whenever they change. Choosing
 * categories posts a detail-list request. Its response arrives through acceptsEventCode, which
 * stores the URL, then handleResult, which feeds onDetailsLoaded to rebuild the detail section
 * while keeping previously checked details by id.
 */
package com.dorbelia.mobile.activity.fee;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindArray;

import com.bigkoo.pickerview.builder.TimeRangePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.view.TimeRangePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailByCategoryIdVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailVO;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.fragment.fee.FeeIncomeListFragment;
import com.dorbelia.mobile.fragment.fee.FeeOutlayListFragment;
import com.dorbelia.mobile.utility.OrderTitleUtils;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.BillFilterButton;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.popupWindow.SearchPopWindow;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeeListActivity extends BaseFeeActivity {

    /**
     * Labels for the sort popup; the view binding class also fills this field from the same string
     * array resource.
     */
    @BindArray(R.array.sortNameArray)
    protected String[] sortNameArray;

    /**
     * URL of the latest response, saved by acceptsEventCode so that handleResult can tell which
     * request the data belongs to.
     */
    private String requestUrl;
    /**
     * Current date range as yyyy-MM-dd strings; the start stays empty until the user picks a
     * range.
     */
    private String startDate, endDate;
    private TimeRangePickerView datePicker;
    /**
     * Last search text; it is put back into the search popup each time the popup opens.
     */
    private String filterText;
    private SearchPopWindow filterPopup;
    private SortPopupWindow sortPopup;
    protected BillFilterButton.DateRangeListener filterButton;
    private TextView titleContentView;
    /**
     * Drawer selections keyed by position in the matching list, true when checked; the section
     * listeners replace these maps rather than edit them.
     */
    private Map<Integer, Boolean> payWaySelection = new HashMap<>();
    private Map<Integer, Boolean> categorySelection = new HashMap<>();
    // 费用明细
    private Map<Integer, Boolean> detailSelection = new HashMap<>();
    /**
     * Print-state selection: key 0 is the printed option and key 1 the not-printed option, as laid
     * out in setupFilters.
     */
    private Map<Integer, Boolean> printSelection = new HashMap<>();
    /**
     * Pay ways in the same order as their names in the drawer, so a drawer position indexes
     * straight into this list.
     */
    private List<PayWayVO> payWayList = new ArrayList<>();
    private String sortColumnName = "";

    /**
     * Categories parsed from stored JSON for the current page; their positions match the
     * categorySelection keys.
     */
    private List<CashFlowCategoryVO> categoryList = new ArrayList<>();
    /**
     * Details from the latest server response; onDetailsLoaded replaces this list at its end.
     */
    private List<CashFlowDetailVO> detailList = new ArrayList<>();
    List<Long> payWayIds = new ArrayList<>();
    /**
     * Ids of checked categories, refilled by loadDetailsByCategory before each detail request.
     */
    List<Long> categoryIds = new ArrayList<>();
    List<Long> detailIds = new ArrayList<>();

    List<String> detailNames = new ArrayList<>();
    /**
     * Id and checked-state pairs for details, kept so that checks survive when the detail list is
     * reloaded for a new set of categories.
     */
    List<SelectItemModel> detailSelectItems = new ArrayList<>();

    @Override
    protected boolean acceptsEventCode(String reqUrl) {
        // Stored before matching because handleResult later reads this field to route the data.
        requestUrl = reqUrl;
        return reqUrl.contains("/sys/cashFlow/category/detail/list");
    }

    @Override
    protected void handleResult(HttpResult apiResult) {
        // Only the detail-list endpoint is handled here, and its data is treated as a list of
        // details.
        if (requestUrl.contains("/sys/cashFlow/category/detail/list")) {
            List<CashFlowDetailVO> vos = (List<CashFlowDetailVO>) apiResult.getData();
            onDetailsLoaded(vos);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the value is already in place for whatever the base
        // creation code does with it.
        feeType = "feeList";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        slideTitleView.setVisibility(View.VISIBLE);
        titleContentView = (TextView) slideTitleView.findViewById(R.id.tv_content);
        titleContentView.setVisibility(View.VISIBLE);
        slideTitleView.setSortClickListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onClick6() {
                showSortPopup();
            }
        }).setSelectClickListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onClick5() {
                // 筛选侧边菜单
                drawer.openDrawer(left);
            }
        });
        // The title starts with the value from getDateRange: an empty start and today's date,
        // shown as "~" followed by today's yyyy-MM-dd.
        slideTitleView.setContentClickListener(getDateRange(), new SlideTitleView.ContentClickListener() {
            @Override
            public void onClick3() {
                showDatePicker(ll_view);
            }
        });

        // Drawer sections are built before super.initViews runs; the pay way and category sections
        // appear only if their name lists are non-empty.
        setupFilters();

        super.initViews();
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
        left_button.setText(getResources().getString(R.string.fee_list_title_pay));
        right_button.setText(getResources().getString(R.string.fee_list_title_re));
    }

    /**
     * Rebuilds the whole drawer from scratch: it clears the existing views, then adds the pay way,
     * category, detail and print sections, each preselected from its map. It is called again after
     * any change that alters section contents, so the listeners hand over freshly created maps.
     */
    private void setupFilters() {
        if (slideSelectView != null) {
            slideSelectView.clearAllViews();
        }
        // 内容 付款方式
        List<String> payWayNames = getPayWayNames();

        if (payWayNames != null && payWayNames.size() > 0) {
            String[] itemContent = payWayNames.toArray(new String[payWayNames.size()]);
            // The last argument restores the checked positions, so a rebuild keeps the user's
            // earlier choices.
            slideSelectView.addFoldView(getPayWayTitle(), itemContent, 12, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int childPosition, HashMap<Integer, Boolean> map) {
                    payWaySelection = map;
                }
            }, selectedIndices(payWaySelection));
        }

        // 内容 费用类型
        List<String> categoryNames = getCategoryNames();

        if (categoryNames != null && categoryNames.size() > 0) {
            String[] itemContent = categoryNames.toArray(new String[categoryNames.size()]);
            slideSelectView.addFoldView(getResources().getString(R.string.fee_type), itemContent, 12, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int childPosition, HashMap<Integer, Boolean> map) {
                    categorySelection = map;
                    // Each category change refetches details for the checked categories; the
                    // detail section is rebuilt when the response arrives.
                    loadDetailsByCategory();
                }
            }, selectedIndices(categorySelection));
        }

        // 内容 费用明细
        if (detailNames != null && detailNames.size() > 0) {
            // The detail section exists only after onDetailsLoaded has filled detailNames.
            String[] itemContent = detailNames.toArray(new String[detailNames.size()]);
            slideSelectView.addFoldView(getResources().getString(R.string.fee_detail), itemContent, 12, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int childPosition, HashMap<Integer, Boolean> map) {
                    detailSelection = map;
                    // Mirrors the checks into id-based items so they can be matched again after
                    // the next detail reload.
                    updateDetailSelection(detailSelection, detailList);
                }
            }, selectedIndices(detailSelection));
        }

        // Position 0 is the printed option and position 1 the not-printed option; onConfirm maps
        // them to "1" and "0".
        String[] printContent = new String[]{context.getString(R.string.print_already), context.getString(R.string.print_none)};
        slideSelectView.addFoldView(context.getString(R.string.print_info), printContent, 12, new SlideSelectView.SelectionListener() {
            @Override
            public void onSelectionChanged(int childPosition, HashMap<Integer, Boolean> map) {
                printSelection = map;
            }
        }, selectedIndices(printSelection));

        slideSelectView.setButtonListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // Turns checked positions into ids by indexing the lists the drawer was built
                // from, so those lists must still be in the order shown.
                List<Long> selectedPayWayIds = new ArrayList<>();
                for (Integer key : payWaySelection.keySet()) {
                    if (payWaySelection.get(key)) {
                        selectedPayWayIds.add(payWayList.get(key).getId());
                    }
                }
                List<Long> selectedCategoryIds = new ArrayList<>();
                for (Integer key : categorySelection.keySet()) {
                    if (categorySelection.get(key)) {
                        selectedCategoryIds.add(categoryList.get(key).getId());
                    }
                }
                List<Long> selectedDetailIds = new ArrayList<>();
                for (Integer key : detailSelection.keySet()) {
                    if (detailSelection.get(key)) {
                        selectedDetailIds.add(detailList.get(key).getId());
                    }
                }

                List<String> printList = new ArrayList<>();
                // Print state is read only when both positions are present. For example,
                // {0:true,1:false} gives ["1"] and both true gives ["1","0"]; a map with fewer
                // entries gives an empty list.
                if (printSelection != null && printSelection.size() == 2) {
                    if (printSelection.get(0)) {
                        printList.add("1");
                    }
                    if (printSelection.get(1)) {
                        printList.add("0");
                    }
                }

                // Filters go only to the fragment of the current page; a page value other than 0
                // or 1 sends nothing.
                if (currentPage == 0) {
                    ((FeeOutlayListFragment) expenseFragment).applyFilter(selectedPayWayIds, selectedCategoryIds, selectedDetailIds, printList);
                } else if (currentPage == 1) {
                    ((FeeIncomeListFragment) incomeFragment).applyFilter(selectedPayWayIds, selectedCategoryIds, selectedDetailIds, printList);
                }
                drawer.closeDrawers();
            }

            @Override
            public void onCancel() {
                // Cancel wipes every selection, including the remembered detail items. It then
                // rebuilds the drawer without a detail section and passes nulls to clear the
                // fragment's filter.
                payWaySelection.clear();
                categorySelection.clear();
                detailSelection.clear();
                detailNames.clear();
                detailSelectItems.clear();
                printSelection.clear();
                setupFilters();


                slideSelectView.resetAllViews();
                if (currentPage == 0) {
                    ((FeeOutlayListFragment) expenseFragment).applyFilter(null, null, null, null);
                } else if (currentPage == 1) {
                    ((FeeIncomeListFragment) incomeFragment).applyFilter(null, null, null, null);
                }

                drawer.closeDrawers();
            }
        });
    }

    /**
     * Collects the keys whose value is true; for example, {0:true,2:false,3:true} gives 0 and 3. A
     * null map gives null and an empty map gives an empty array.
     */
    private int[] selectedIndices(Map<Integer, Boolean> selectMap) {
        int[] selectedIndices = null;
        List<Integer> list = new ArrayList<>();
        if (selectMap != null) {
            for (Integer key : selectMap.keySet()) {
                if (selectMap.get(key)) {
                    list.add(key);
                }
            }
            selectedIndices = new int[list.size()];
            for (int i = 0; i < list.size(); ++i) {
                selectedIndices[i] = list.get(i);
            }
        }

        return selectedIndices;
    }

    /**
     * Refreshes payWayList from ownerVO when ownerVO is set, so onConfirm indexes the same list
     * the names came from; each name is the pay way's account.
     */
    private List<String> getPayWayNames() {
        List<String> names = new ArrayList<>();
        if (ownerVO != null) {
            payWayList = ownerVO.getPayWayList();
        }
        if (payWayList != null && payWayList.size() > 0) {
            for (PayWayVO vo : payWayList) {
                names.add(vo.getAccount());
            }
        }

        return names;
    }

    private List<String> getCategoryNames() {
        List<String> names = new ArrayList<>();

        String categoryListFromSp = "";
        // The expense page reads one stored key, and any other page reads the income key.
        if (currentPage == 0) {
            categoryListFromSp = SpUtil.getString(context, "expensePaymentTypeList");
        } else {
            // 费用收入
            categoryListFromSp = SpUtil.getString(context, "incomeTypeList");
        }
        Type type = new TypeToken<List<CashFlowCategoryVO>>() {
        }.getType();
        // Reset first so that an empty stored string leaves no categories from the other page
        // behind.
        categoryList = new ArrayList<>();
        if (!TextUtils.isEmpty(categoryListFromSp)) {
            categoryList = new Gson().fromJson(categoryListFromSp, type);
        }

        if (categoryList != null && categoryList.size() > 0) {
            for (CashFlowCategoryVO vo : categoryList) {
                names.add(vo.getName());
            }
        }

        return names;
    }

    /**
     * Gathers the ids of checked categories and requests their details. When none are checked, it
     * drops the detail names and selection and rebuilds the drawer so the detail section
     * disappears; the remembered detail items are kept in that branch.
     */
    private void loadDetailsByCategory() {
        categoryIds.clear();
        for (Integer key : categorySelection.keySet()) {
            if (categorySelection.get(key)) {
                categoryIds.add(categoryList.get(key).getId());
            }
        }
        // 先获取类型id
        if (categoryIds != null && categoryIds.size() > 0) {
            requestDetailList(categoryIds);
        } else {
            detailSelection.clear();
            detailNames.clear();
            setupFilters();
        }
    }

    /**
     * Posts the category ids as JSON to the detail-list endpoint, and the result comes back
     * through acceptsEventCode and handleResult. The type token describes the expected shape: an
     * HttpResult wrapping a detail list.
     */
    private void requestDetailList(List<Long> list) {
        CashFlowDetailByCategoryIdVO vo = new CashFlowDetailByCategoryIdVO();
        vo.setCategoryId(list);
        String postData = gson.toJson(vo);
        Log.e("-- postData = ", postData);

        Type jsonType = new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {
        }.getType();
        httpClient.post("/sys/cashFlow/category/detail/list", postData, jsonType, flavor);
    }

    /**
     * Rebuilds the id-based memory for positions 0 up to the map size minus one, pairing
     * detailList ids with check states. It relies on the map holding every position from 0 onward,
     * which is what onDetailsLoaded produces.
     */
    private void updateDetailSelection(Map<Integer, Boolean> detailSelection, List<CashFlowDetailVO> detailList) {
        detailSelectItems.clear();
        for (int i = 0; i < detailSelection.size(); ++i) {
            SelectItemModel model = new SelectItemModel();
            model.setId(detailList.get(i).getId());
            model.setSelect(detailSelection.get(i));
            detailSelectItems.add(model);
        }
    }

    /**
     * Rebuilds detail names and checks from the response. Every position starts unchecked and
     * becomes checked when a remembered item with the same id was checked. For example, remembered
     * {7:true} and new ids [5,7,9] give {0:false,1:true,2:false}. The new data replaces detailList
     * only after the drawer rebuild.
     */
    private void onDetailsLoaded(List<CashFlowDetailVO> data) {
        detailNames = getDetailNames(data);
        // 显示已选中的
        Map<Integer, Boolean> selects = new HashMap<>();
        if (detailNames != null && detailNames.size() > 0) {
            for (int i = 0; i < detailNames.size(); ++i) {
                // detailList still holds the previous response here, so on the first load every
                // detail starts unchecked.
                if (detailList != null && detailList.size() > 0) {
                    selects.put(i, false);
                    if (detailSelectItems != null && detailSelectItems.size() > 0) {
                        for (SelectItemModel model : detailSelectItems) {
                            if (model.getId().equals(data.get(i).getId())) {
                                if (model.getSelect()) {
                                    selects.remove(i);
                                    selects.put(i, true);
                                }
                            }
                        }
                    }
                } else {
                    selects.put(i, false);
                }
            }
        }
        detailSelection = selects;
        setupFilters();

        detailList = data;
    }

    private List<String> getDetailNames(List<CashFlowDetailVO> vos) {
        List<String> list = new ArrayList<>();
        if (vos != null && vos.size() > 0) {
            for (CashFlowDetailVO vo : vos) {
                list.add(vo.getName());
            }
        }
        return list;
    }

    @Override
    public void onPageChanged(int feeType) {
        // Switching pages drops category and detail choices but keeps pay way and print choices.
        // The rebuild then reloads the categories and the pay way title for the new page.
        this.currentPage = feeType;
        categorySelection.clear();
        detailSelection.clear();
        detailNames.clear();
        detailSelectItems.clear();
        setupFilters();
    }

    private String getPayWayTitle() {
        return currentPage == 0 ? getResources().getString(R.string.fee_list_payway_expensePayment) : getResources().getString(R.string.fee_list_payway_feeIncome);
    }

    @Override
    protected void setupExtra() {
        expenseFragment = new FeeOutlayListFragment();
        incomeFragment = new FeeIncomeListFragment();

        fragments = new ArrayList<>();
        // Fragments are added in page order, expenses then income, which matches the indices 0 and
        // 1 used for the casts elsewhere.
        fragments.add(expenseFragment);
        fragments.add(incomeFragment);

        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onSubmitClick() {
        showFilterPopup();
    }

    /**
     * Builds the sort popup once and shows it below ll_view; dismissing the popup resets the
     * title's sort icon.
     */
    public void showSortPopup() {
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(context, SortPopupWindow.toSortModels(sortNameArray), new SortPopupWindow.DismissListener() {
                @Override
                public void onDismiss() {
                    if (slideTitleView != null) {
                        slideTitleView.setSortImage(false);
                    }
                }
            });
            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(List<SortModel> sortGroup, int lastSortIndex) {
                    // 修改标题栏排序
                    // 正序 逆序
                    Log.e("dev_ ", String.valueOf(lastSortIndex) + " " + gson.toJson(sortGroup));
                    List<QuerySortVO> sortList = new ArrayList<>();
                    QuerySortVO vo = new QuerySortVO();
                    // Only the entry at lastSortIndex is sent, as a single QuerySortVO; its label
                    // is converted to a sort field, and a true sort state means ascending.
                    SortModel sortModel = sortGroup.get(lastSortIndex);
                    sortColumnName = sortModel.getName();
                    vo.setSortColumn(OrderTitleUtils.toSortField(sortColumnName, "", activity));

                    if (sortModel.getSortState() == true) {
                        vo.setSortOrder("asc");
                        slideTitleView.setSortContent(sortColumnName + getResources().getString(R.string.asc));
                    } else {
                        vo.setSortOrder("desc");
                        slideTitleView.setSortContent(sortColumnName + getResources().getString(R.string.desc));
                    }

                    sortList.add(vo);

                    if (currentPage == 0) {
                        ((FeeOutlayListFragment) expenseFragment).applySortFilter(sortList);
                    } else if (currentPage == 1) {
                        ((FeeIncomeListFragment) incomeFragment).applySortFilter(sortList);
                    }
                    sortPopup.dismiss();
                }

                @Override
                public void onReset() {
                    // 排序状态清空
                    sortPopup.reset();
                    // A null sort list clears sorting on the current fragment.
                    if (currentPage == 0) {
                        ((FeeOutlayListFragment) expenseFragment).applySortFilter(null);
                    } else if (currentPage == 1) {
                        ((FeeIncomeListFragment) incomeFragment).applySortFilter(null);
                    }
                    slideTitleView.setSortContent(getResources().getString(R.string.sort));
                    sortPopup.dismiss();
                }
            });
        }

        // Shown only when not already visible, so repeated taps don't reopen it.
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(ll_view);
            slideTitleView.setSortImage(true);
        }

    }

    // 标题栏显示
    private String getDateRange() {
        // Calling this also resets the stored range: the start becomes empty and the end becomes
        // today in yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        startDate = "";
        endDate = sdf.format(new Date());

        return startDate + "~" + endDate;
    }

    /**
     * Builds the picker once, and each call opens it on the current range. A selection updates the
     * stored range, notifies filterButton if it is set, passes the range to the current fragment
     * and rewrites the title.
     */
    private void showDatePicker(View view) {
        if (datePicker == null) {
            // 时间选择器
            datePicker = new TimeRangePickerBuilder(this, new OnTimeRangeSelectListener() {
                @Override
                public void onTimeRangeSelect(String start, String end) {
                    // 显示选择时间
                    startDate = start;
                    endDate = end;
                    if (filterButton != null) {
                        filterButton.onDateRangeChanged(startDate, endDate);
                    }

                    if (currentPage == 0) {
                        ((FeeOutlayListFragment) expenseFragment).setDateRange(startDate, endDate);
                    } else if (currentPage == 1) {
                        ((FeeIncomeListFragment) incomeFragment).setDateRange(startDate, endDate);
                    }

                    slideTitleView.setContent(startDate + "~" + endDate);
                }
            }).setDateType().build();
        }
        datePicker.show(startDate, endDate);
    }

    /**
     * Creates the search popup once. Each opening puts back the stored text and clear listener,
     * shows the popup at the top of pop_main_view and dims the window to 0.4 alpha, which the
     * dismiss listener sets back to 1.
     */
    private void showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new SearchPopWindow(context, "feeList");
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //底部白色
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 1f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(attributes);
                }
            });
            filterPopup.setSearchListener(new SearchPopWindow.SearchListener() {
                @Override
                public void onSearch(String value) {
                    // Stored so the text reappears the next time the popup opens.
                    filterText = value;
                    if (currentPage == 0) {
                        ((FeeOutlayListFragment) expenseFragment).search(filterText);
                    } else if (currentPage == 1) {
                        ((FeeIncomeListFragment) incomeFragment).search(filterText);
                    }
                }
            });
        }
        filterPopup.setSearchText(filterText);
        filterPopup.titleSelectView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                clearFilterText();
            }
        });
        filterPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        //底部背景变深色
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);

    }

    /**
     * Empties both the stored text and the popup field; it does not rerun a search.
     */
    private void clearFilterText() {
        filterText = "";
        if (filterPopup != null) {
            filterPopup.setSearchText(filterText);
        }
    }

    @Override
    public void onTabSelected() {
        // Reloads the list of the current page only.
        if (currentPage == 0) {
            ((FeeOutlayListFragment) expenseFragment).reload();
        } else if (currentPage == 1) {
            ((FeeIncomeListFragment) incomeFragment).reload();
        }
    }

    /**
     * Restores defaults for the date title, sort label, sort popup, search text and every drawer
     * selection, then rebuilds the drawer. Unlike onCancel, it passes nothing to the fragments.
     */
    public void resetFilters() {
        slideTitleView.setDefaultDate(getDateRange());
        slideTitleView.setSortContent(getResources().getString(R.string.sort));
        if (sortPopup != null) {
            sortPopup.reset();
        }
        clearFilterText();

        // 重置筛选条件
        payWaySelection.clear();
        categorySelection.clear();
        detailSelection.clear();
        detailNames.clear();
        printSelection.clear();
        detailSelectItems.clear();
        setupFilters();
        slideSelectView.resetAllViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
