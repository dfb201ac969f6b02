/*
 * Shows the stock requisition list screen: a header with back and search buttons, one
 * RequisitionListFragment in a container, and a filter bar with sort, date and drawer-filter
 * entries. Every filter choice is written into one shared OrderQueryVO, exposed through
 * getQueryVO, and after a change the code asks the fragment to reload through onPageReset, search
 * or reload. The drawer's warehouse options arrive asynchronously: initSlideViews posts a
 * warehouse cache request, and handleResult fills the warehouse list and builds the drawer groups.
 * onAction returns the screen to its defaults by clearing the search text, sort title and drawer
 * selections and replacing the query object.
 */
package com.dorbelia.mobile.activity.requisition;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimeRangePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.view.TimeRangePickerView;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.OrderQueryVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.order2.SortNameBean;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.fragment.requisition.RequisitionListFragment;
import com.dorbelia.mobile.utility.ActionListener;
import com.dorbelia.mobile.utility.SortConfigs;
import com.dorbelia.mobile.utility.FilterProvider;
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

/**
 * 库存调拨列表
 */
public class RequisitionListActivity extends BaseHttpActivity implements ActionListener {


    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.vPager)
    protected ViewPager vPager;
    @BindView(R.id.rl_sale_container)
    protected RelativeLayout rl_sale_container;


    // 选择框界面
    /**开启抽屉**/
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer;
    @BindView(R.id.left)
    protected RelativeLayout left;
    @BindView(R.id.slide_title_view)
    protected SlideTitleView slideTitleView;
    @BindView(R.id.slide_view)
    protected SlideSelectView slideSelectView;
    @BindView(R.id.tv_content)
    protected TextView tv_content;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    //fragment
    private RequisitionListFragment saleListFragment;

    /**
     * Optional listener told about each picked date range; the date picker only calls it when it
     * is non-null.
     */
    protected BillFilterButton.DateRangeListener billFilterCallback;
    /**
     * 日期选择框
     */
    private TimeRangePickerView datePicker;
    /**
     * 排序框
     */
    protected SortPopupWindow sortPopup;
    /**
     * 查询框
     */
    public SearchPopWindow filterPopup = null;

    //查询内容
    protected String selectedWarehouse = null;
    protected int selectedIndex = 0;

    //排序集合
    protected ArrayList<SortModel> sortModels = new ArrayList<SortModel>();

    /**
     * Turns the sort keys from the "requisition" sort config into the SortModel entries listed in
     * the sort popup.
     */
    protected FilterProvider sortHelper=new FilterProvider();

    //查询条件实体(固化)
    protected OrderQueryVO queryVO = new OrderQueryVO();

    /**
     * filterBeginDate and filterEndDate copy the last picked range through setSelectedDates;
     * startDate and endDate hold the range shown in the filter bar and preselected in the picker.
     */
    protected String filterBeginDate;
    protected String filterEndDate;
    protected String startDate;
    protected String endDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate runs; the same value is later passed with the warehouse
        // request in initSlideViews.
        flavor = RequisitionListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.draweractivity_sale_list);
        // Binding has to happen before setupFragment, which uses title_txt, vPager,
        // rl_sale_container and the slide views; calling it later would leave those fields null.
        ButterKnife.bind(this);
        activity = this;

        // Empty hook in this class.
        refreshYards();
        initStatusBar();

        setupFragment();
    }

    @Override
    public void initStatusBar() {
        setStatusBar(findViewById(R.id.client_header));
    }

    protected void refreshYards() {

    }

    /**
     * Switches the layout to single-fragment mode by hiding the ViewPager and showing the
     * container, sets the title and search icon, adds the list fragment, then builds the filter
     * bar from the "requisition" sort config.
     */
    protected void setupFragment() {
        saleListFragment = new RequisitionListFragment();
        String title = getString(R.string.allot_name_list);
        vPager.setVisibility(View.GONE);
        rl_sale_container.setVisibility(View.VISIBLE);
        title_txt.setText(title);

        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
        ll_submit.setVisibility(View.VISIBLE);

        // commit schedules the transaction rather than running it at once, so the fragment is not
        // yet attached when initSlideViews runs next.
        getSupportFragmentManager().beginTransaction().add(R.id.rl_sale_container, saleListFragment).commit();

        SortNameBean sortBean = SortConfigs.buildSortConfig(this, "requisition");
        initSlideViews(sortBean);

    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void requisitionListClick(View view) {
        // Returns early when screenHelper reports a repeated click on the same view id, so a
        // double tap cannot open two popups or finish twice.
        if (screenHelper.isRepeatClick(view.getId()))
            return;

        switch (view.getId()) {
            case R.id.title_back_img:
                // The title back button reports RESULT_OK to the caller, while the hardware back
                // key in onKeyDown finishes without setting a result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_submit:
                showFilterPopup();
                break;

            default:
                break;
        }
    }

    /**
     * A new SearchPopWindow is built on each tap and prefilled with the last search text. The
     * window is dimmed to 0.4 alpha while it shows, and the dismiss listener restores alpha 1.
     */
    private void showFilterPopup() {
        filterPopup = new SearchPopWindow(this, "requisitionList");
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        // 查询的接口
        filterPopup.setSearchListener(new SearchPopWindow.SearchListener() {
            @Override
            public void onSearch(String searchName) {
                // Kept so the next popup opens with the same text through setSearchText.
                selectedWarehouse = searchName;

                if (saleListFragment != null)
                    saleListFragment.search(selectedWarehouse);
            }
        });

        filterPopup.setSearchText(selectedWarehouse);
        // 点击清除的监听
        filterPopup.titleSelectView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing reloads the full list and forgets the stored text, so the next popup
                // opens empty.
                if (saleListFragment != null)
                    saleListFragment.reload();

                selectedWarehouse = null;
            }
        });

        filterPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // A PopupWindow still showing when its activity is destroyed leaks its window, so it is
        // dismissed before super.onDestroy.
        if (filterPopup != null && filterPopup.isShowing())
            filterPopup.dismiss();
        super.onDestroy();
    }





    //仓库列表返回类型
    private Type warehouseListType = new TypeToken<HttpResult<List<WarehouseCacheVO>>>() {}.getType();
    /**
     * Filled only by handleResult, which appends each response; it backs the warehouse names in
     * the drawer and the name-to-id lookups.
     */
    private List<WarehouseCacheVO> warehouses=new ArrayList<>();

    /**
     * Wires the three filter-bar entries (sort, drawer filter, date), starts the warehouse request
     * and sets the drawer's confirm and cancel actions. The date entry starts from
     * getTodayDateRange, which also sets startDate to "" and endDate to today, so the bar first
     * reads "~" followed by today's date.
     */
    protected void initSlideViews(final SortNameBean sortBean) {
        slideTitleView.setVisibility(View.VISIBLE);
        //点击排序按钮
        slideTitleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onClick6() {
                showSortPopup(sortBean);

            }
        });


        //点击筛选按钮
        slideTitleView.setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onClick5() {
                drawer.openDrawer(left);


            }
        });


        //时间点击事件
        slideTitleView.setContentWithListener(getTodayDateRange(), new SlideTitleView.ContentClickListener() {
            @Override
            public void onClick3() {
                showDatePicker(ll_view);
            }
        });

        refreshList();

        //查询仓库
        WarehouseQueryVO query = new WarehouseQueryVO();
        // Posts an empty WarehouseQueryVO; the reply is matched by acceptsEventCode and handled in
        // handleResult, which builds the drawer groups.
        httpClient.post("/prod/warehouse/cacheList", gson.toJson(query), warehouseListType, flavor);


        slideSelectView.setButtonListener(new SlideSelectView.ConfirmCancelListener() {
            //确定按钮
            @Override
            public void onConfirm() {
                // The selection listeners have already written their ids into queryVO, so
                // confirming only closes the drawer and reloads the fragment from its first page.
                drawer.closeDrawer(left);
                saleListFragment.onPageReset();
            }

            //取消按钮——重置过滤条件
            @Override
            public void onCancel() {
                // Cancel clears the four drawer filters in the query and reloads, leaving the date
                // range and sort order unchanged.
                queryVO.setSrcWHId(null);
                queryVO.setDestWHId(null);
                queryVO.setUserInfoId(null);
                queryVO.setHasPrint(null);
                saleListFragment.onPageReset();
            }
        });
        slideTitleView.postInvalidate();
        slideSelectView.postInvalidate();
    }

    /**
     * 构建选择框
     *
     */
    public void buildSelectOptions() {
        // Rebuilds the drawer from scratch. The two warehouse groups appear only when at least one
        // warehouse name is known, and the creator group only when SortConfigs supplies names.
        slideSelectView.clearAllViews();
        List<String> whNames = getWarehouseNames();
        if (whNames != null && whNames.size() > 0) {
            // Positions in this array match the keys of the selectStatus map passed to the
            // listeners below.
            String[] selectWhNames = whNames.toArray(new String[whNames.size()]);

            //出库仓库名称
            slideSelectView.addFoldView(getString(R.string.allot_out_store), selectWhNames, 12, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int selectPos, HashMap<Integer, Boolean> selectStatus) {
                    // Each change rebuilds the whole id list from the selection map. For example,
                    // names [A, B, C] with status {0:true, 1:false, 2:true} give the ids of A and
                    // C. An empty result sets null, so the filter is dropped rather than sent as
                    // an empty list.
                    srcWarehouseIds.clear();
                    for (int i = 0; i < selectStatus.size(); i++) {
                        if (selectStatus.get(i)) {
                            String warehouseName = selectWhNames[i];
                            // Lookup is by name and returns the first match, so two warehouses
                            // with the same name both resolve to the first one's id.
                            WarehouseCacheVO wareInfo = findWarehouseByName(warehouseName);
                            if (wareInfo != null) {
                                srcWarehouseIds.add(wareInfo.getId());
                            }
                        }
                    }
                    if (srcWarehouseIds.size() > 0) {
                        queryVO.setSrcWHId(srcWarehouseIds);
                    } else
                        queryVO.setSrcWHId(null);
                }
            });

            //入库仓库名称
            slideSelectView.addFoldView(getString(R.string.text_warehouse_enter), selectWhNames, 12, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int selectPos, HashMap<Integer, Boolean> selectStatus) {
                    // Same rebuild as the source-warehouse group, but it fills the destination
                    // warehouse filter.
                    destWarehouseIds.clear();
                    for (int i = 0; i < selectStatus.size(); i++) {
                        if (selectStatus.get(i)) {
                            String warehouseName = selectWhNames[i];
                            WarehouseCacheVO wareInfo = findWarehouseByName(warehouseName);
                            if (wareInfo != null) {
                                destWarehouseIds.add(wareInfo.getId());
                            }
                        }
                    }
                    if (destWarehouseIds.size() > 0) {
                        queryVO.setDestWHId(destWarehouseIds);
                    } else
                        queryVO.setDestWHId(null);
                }
            });
        }

        String[] createByNames = SortConfigs.getCreateByNames(activity);
        if (createByNames != null) {
            slideSelectView.addFoldView(getString(R.string.createBy_tip), createByNames, 12, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int selectPos, HashMap<Integer, Boolean> selectStatus) {
                    // Creator names are resolved to user info ids through findEmployeeByName;
                    // names with no match are skipped.
                    userIds.clear();
                    for (int i = 0; i < selectStatus.size(); i++) {
                        if (selectStatus.get(i)) {
                            String warehouseName = createByNames[i];
                            EmployUserVO userInfo = findEmployeeByName(activity, warehouseName);
                            if (userInfo != null) {
                                userIds.add(userInfo.getUserInfoId());
                            }
                        }
                    }
                    if (userIds.size() > 0) {
                        queryVO.setUserInfoId(userIds);
                    } else
                        queryVO.setUserInfoId(null);
                }
            });
        }


        // 是否打印
        slideSelectView.addFoldView(activity.getString(R.string.print_info), new String[]{activity.getString(R.string.print_already), activity.getString(R.string.print_none)}, 12, new SlideSelectView.SelectionListener() {
            @Override
            public void onSelectionChanged(int selectPos, HashMap<Integer, Boolean> selectStatus) {
                // Option 0 (already printed) adds "1" and option 1 (not printed) adds "0";
                // selecting both sends ["1", "0"], and selecting neither sets the filter to null.
                printFlags.clear();
                if (selectStatus.get(0)) {
                    printFlags.add("1");
                }
                if (selectStatus.get(1)) {
                    printFlags.add("0");
                }
                if (printFlags.size() > 0) {
                    queryVO.setHasPrint(printFlags);
                } else
                    queryVO.setHasPrint(null);
            }
        });
    }

    //仓库名称集合
    private List<String> getWarehouseNames() {
        // Returns names in the order of the warehouses list and never returns null, so an empty
        // list just means no warehouse groups.
        List<String> names = new ArrayList<>();
        for (WarehouseCacheVO vo : warehouses) {
            names.add(vo.getName());
        }
        return names;
    }

    //根据仓库名称向外提供仓库实体
    private WarehouseCacheVO findWarehouseByName(String name) {
        WarehouseCacheVO warehouse = null;
        for (WarehouseCacheVO whVO : warehouses) {
            if (name.equals(whVO.getName())) {
                warehouse = whVO;
                break;
            }
        }
        return warehouse;
    }

    /**
     * 根据名称查找创建人
     * @param context
     * @param createByName
     * @return
     */
    public EmployUserVO findEmployeeByName(Context context, String createByName) {
        // Reads the creator list from SortConfigs on every call and returns the first user whose
        // name equals createByName, or null when the list is null, empty or has no match.
        List<EmployUserVO> createByUsers = SortConfigs.getCreateByUsers(context);
        if (createByUsers != null && createByUsers.size() > 0) {
            for (EmployUserVO user : createByUsers) {
                if (createByName.equals(user.getName())) {
                    return user;
                }
            }
        }
        return null;
    }


    /**
     * The popup and its models are built once, on the first tap, so a sortBean passed to later
     * calls is ignored. Every later call only shows the existing popup.
     */
    private void showSortPopup(final SortNameBean sortBean) {
        if (sortPopup == null) {
            sortModels.clear();
            if (sortBean != null && sortBean.getSort() != null && sortBean.getSort().length > 0) {
                sortModels.addAll(sortHelper.getSortModels(activity, sortBean.getSort()));
            }
            sortPopup = new SortPopupWindow(activity, sortModels, new SortPopupWindow.DismissListener() {
                @Override
                public void onDismiss() {
                    if (slideTitleView != null) {
                        slideTitleView.setSortImage(false);
                    }
                }
            });
            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(List<SortModel> sortModels, int selectIndex) {
                    // Reads from the activity's own sortModels by selectIndex, not from the
                    // callback's list. A true sort state appends the ascending label and sends
                    // "asc"; false appends the descending label and sends "desc".
                    String str = RequisitionListActivity.this.sortModels.get(selectIndex).getName();
                    if (RequisitionListActivity.this.sortModels.get(selectIndex).getSortState()) {
                        slideTitleView.setSortContent(str + getString(R.string.asc));

                    } else {
                        slideTitleView.setSortContent(str + getString(R.string.desc));
                    }


                    //排序
                    QuerySortVO sortVO = new QuerySortVO();
                    sortVO.setSortColumn(RequisitionListActivity.this.sortModels.get(selectIndex).getKey());

                    if (RequisitionListActivity.this.sortModels.get(selectIndex).getSortState()) {
                        sortVO.setSortOrder("asc");
                    } else {
                        sortVO.setSortOrder("desc");
                    }
                    List<QuerySortVO> sortList = new ArrayList<>();
                    sortList.add(sortVO);
                    // The whole sort list is replaced with one entry, so only one sort column
                    // applies at a time.
                    queryVO.setSortList(sortList);

                    saleListFragment.onPageReset();
                }

                @Override
                public void onReset() {
                    // Reset closes the popup first, then clearSortFilter restores the title, drops
                    // the sort list and reloads.
                    RequisitionListActivity.this.sortPopup.dismiss();
                    RequisitionListActivity.this.clearSortFilter();
                }
            });
        }

        // setSortImage(true) marks the sort entry active while the popup is open; the dismiss
        // listener sets it back to false.
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(ll_view);
            slideTitleView.setSortImage(true);
        }
    }

    protected void resetSortTitle() {
        if (slideTitleView != null) {
            slideTitleView.setSortContent(getString(R.string.sort));
            slideTitleView.setSortImage(false);
        }
    }

    /**
     * 时间选择框
     * @param view
     */
    private void showDatePicker(View view) {
        // The picker is built once and reused. Its listener stores the range, tells
        // billFilterCallback, updates the bar text, writes both dates into queryVO and reloads the
        // fragment.
        if (datePicker == null) {

            datePicker = new TimeRangePickerBuilder(this, new OnTimeRangeSelectListener() {

                @Override
                public void onTimeRangeSelect(String beginDate, String endDate) {
                    RequisitionListActivity.this.startDate = beginDate;
                    RequisitionListActivity.this.endDate = endDate;

                    if (billFilterCallback != null)
                        billFilterCallback.onDateRangeChanged(startDate, endDate);
                    setSelectedDates(startDate, endDate);

                    slideTitleView.setContent(RequisitionListActivity.this.startDate + "~" + RequisitionListActivity.this.endDate);

                    applyDateFilter(RequisitionListActivity.this.startDate, RequisitionListActivity.this.endDate);
                    saleListFragment.onPageReset();

                }
            }).setDateType().build();
        }

        // Closes an open sort popup so it does not stay on screen under the picker.
        if (sortPopup != null && sortPopup.isShowing())
            sortPopup.dismiss();
        // Opens on the current startDate and endDate; before the first pick these are "" and
        // today.
        datePicker.show(startDate, endDate);
    }





    protected void setSelectedDates(String beginDate, String endDate) {
        this.filterBeginDate = beginDate;
        this.filterEndDate = endDate;
    }

    /**
     * Also resets the startDate and endDate fields as a side effect, which is what lets onAction
     * restore the default range.
     */
    private String getTodayDateRange() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String today = sdf.format(new Date());

        startDate = "";
        endDate = today;
        return startDate + "~" + endDate;
    }

    /**
     * 应用日期
     * @param beginDate
     * @param endDate
     */
    public void applyDateFilter(String beginDate, String endDate) {
        // Both dates are always overwritten, so passing nulls clears the date filter.
        clearDateFilter();
        queryVO.setBeginOrderDate(beginDate);
        queryVO.setEndOrderDate(endDate);
    }

    /**
     * 清除日期
     */
    public void clearDateFilter() {
        queryVO.setBeginOrderDate(null);
        queryVO.setEndOrderDate(null);
    }

    /**
     * 清除排序条件
     */
    public void clearSortFilter() {
        // Unlike the drawer cancel, this reloads the fragment itself after dropping the sort list.
        resetSortTitle();
        queryVO.setSortList(null);
        saleListFragment.onPageReset();
    }



    /**
     * Working lists reused by the drawer listeners; each is cleared and refilled on every
     * selection change.
     */
    private List<Long> srcWarehouseIds = new ArrayList<>();
    private List<Long> destWarehouseIds = new ArrayList<>();
    private List<Long> userIds = new ArrayList<>();
    private List<String> printFlags = new ArrayList<>();



    /**
     * Replaces queryVO with a fresh object, so any reference taken earlier through getQueryVO no
     * longer reflects new filters. Date, sort and drawer choices are all dropped, and the bar goes
     * back to the default range. No reload is triggered here.
     */
    @Override
    public void onAction() {
        selectedWarehouse = null;
        resetSortTitle();
        if (slideSelectView != null) {
            slideSelectView.resetAllViews();
        }

        queryVO = new OrderQueryVO();

        slideTitleView.setDefaultDate(getTodayDateRange());
    }

    public OrderQueryVO getQueryVO() {
        return queryVO;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // The back key finishes at once, without the RESULT_OK that the title back button
            // sets.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Matches only URLs that contain the warehouse cache path posted in initSlideViews.
        return url.contains("/prod/warehouse/cacheList");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Null or empty data leaves the drawer without warehouse groups. Otherwise the warehouses
        // are appended, not replaced, before the drawer is rebuilt.
        List<WarehouseCacheVO> datas = (List<WarehouseCacheVO>) result.getData();
        if (datas != null && datas.size() > 0) {
            warehouses.addAll(datas);
            buildSelectOptions();
        }
        saveChanges();
    }
}
