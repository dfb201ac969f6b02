/*
 * Shows the inventory list as a paged, pull-to-refresh list with keyword and barcode search, a
 * sort popup, a side drawer of filters, server-computed totals and swipe-to-delete. Every filter,
 * sort and search control writes into the shared InventoryQueryVO in queryParams, and reloadList
 * then restarts paging from the first page. Responses are routed by requestPath, which
 * acceptsEventCode records and handleResult and the error handlers read. The cached label,
 * warehouse and product-type lists arrive asynchronously, and each arrival rebuilds the drawer
 * through setupSlideViews. Deleting a row takes three steps: a server check, a confirmation
 * dialog, then the delete request.
 */
package com.dorbelia.mobile.activity.stock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;
import com.dorbelia.mobile.adapter.stock.StockListAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResutVO;
import com.dorbelia.mobile.bean.prod.ProdInvDeleteVO;
import com.dorbelia.mobile.bean.prod.ProdTypeQueryVO;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.permission.InventoryPermission;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.ProductPermission;
import com.dorbelia.mobile.picker.ScanReceiverHelper;
import com.dorbelia.mobile.product.ui.activity.AbsProductDetailActivity;
import com.dorbelia.mobile.product.ui.activity.AddProductZxingActivity;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.column.ColumnUtil;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.SwipeListView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.popupWindow.SearchPopupWindow;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request this screen sends is either a page of rows or one of the side lookups, totals,
 * check and delete, all told apart by requestPath. The listener interfaces connect the title bar
 * clicks, the hardware scanner and the adapter's swipe-delete button back into this activity.
 */
public class StockListActivity extends BaseRefreshListActivity<InventoryListVO> implements View.OnClickListener, ScanReceiverHelper.OnScanResultListener, StockListAdapter.OnDeleteListener {

    @BindView(R.id.stocklist_title_txt)
    protected TextView title_txt;
    @BindView(R.id.stock_spinner)
    protected Button stock_button;
    @BindView(R.id.stocklist_title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.allot)
    protected TextView tv_allot;
    @BindView(R.id.layout_total_info)
    protected TotalInfoView totalInfoView;
    @BindView(R.id.rl_left)
    protected RelativeLayout rl_left;
    @BindView(R.id.slide_title_view)
    protected SlideTitleView slideTitleView;
    @BindView(R.id.slide_view)
    protected SlideSelectView slideSelectView;
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer_layout;
    /**
     * Created once by showSearchDialog and reused for every later search, so its callback has to
     * read the current search from the dialog's raw tip.
     */
    protected TipDialog searchDialog;

    /**
     * Holds the two availability options, filled in initDefaults; the drawer's state view reports
     * selections by index into this array.
     */
    private String[] stateOptions = new String[0];
    private String[] labelNames = new String[0];
    /**
     * Backs the label filter; the same list object is handed to queryParams, so changes reach the
     * next request without being set again.
     */
    private List<String> selectedLabelNames = new ArrayList<>();
    /**
     * warehouseNames and warehouseIds are parallel arrays holding only available warehouses, so
     * index i in one matches index i in the other.
     */
    private String[] warehouseNames = new String[0];
    private Long[] warehouseIds = new Long[0];
    /**
     * Warehouse ids sent as prodWHIds; applyWarehouseFilter rebuilds it and the drawer's warehouse
     * listener adds or removes single ids.
     */
    private List<Long> selectedWarehouseIds = new ArrayList<>();
    private List<Long> selectedProdTypeIds = new ArrayList<>();
    /**
     * sortNames and sortColumns are filled in step by initSlideOptions, so the sort popup's
     * position doubles as an index into sortColumns.
     */
    private String[] sortNames = new String[0];
    private String[] sortColumns = new String[0];
    private String[] qtyFilterNames = new String[0];
    /**
     * Gives the size of the quantity filter arrays and is passed to the drawer as the preselected
     * indexes, so both options start checked.
     */
    private final int[] qtyFilterIndexes = new int[]{0, 1};
    /**
     * qtyFilterStates[0] and [1] become showPositiveQty and showNegativeAndZeroQty outside detail
     * mode; initQtyFilter replaces it with a fresh all-true array.
     */
    private Boolean[] qtyFilterStates = new Boolean[0];
    /**
     * Preselected rows for the warehouse filter; it stays null until setWarehouses runs with at
     * least one available warehouse.
     */
    private int[] selectedWarehouseIndexes;
    /**
     * Keeps up to six decimals and drops trailing zeros; with the HALF_UP mode set in onCreate,
     * 3.1234567 prints as 3.123457 and 12.5 as 12.5.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");
    /**
     * readSearchInput rejects any search text in which this pattern finds a match.
     */
    private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    private SearchPopupWindow searchPopup3;
    /**
     * Last accepted search text; onFilterCleared passes it to applySearchKeyword before each
     * request, and the popup is refilled with it when reopened.
     */
    private String searchKey = "";
    private ScanReceiverHelper scanHelper;
    /**
     * Holds a display string, compared against the yes and noes resources to decide prodAvailable;
     * any other value leaves that flag unchanged.
     */
    private String stateFilter = "";
    private boolean specEnabled = false;
    private boolean colorEnabled = false;
    /**
     * Gson needs these reflected generic types to parse each response body into the HttpResult
     * payload that handleResult casts.
     */
    protected Type listStringType = new TypeToken<HttpResult<List<String>>>() {
    }.getType();
    protected Type warehouseListType = new TypeToken<HttpResult<List<WarehouseCacheVO>>>() {
    }.getType();
    protected Type prodTypePageType = new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
    }.getType();
    protected Type booleanType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    /**
     * fromScan records whether the current search came from a scan and is handed to the no-result
     * dialog; searching means the current list comes from a typed or scanned keyword.
     */
    protected boolean fromScan = false;
    protected String fromPage = "stock";
    protected boolean searching = false;
    /**
     * Creator value from the latest page response, passed to every later permission check made
     * through checkPermission.
     */
    private String createBy;
    /**
     * Detail mode for yards pieces; it flips the adapter, the query's showDetail flag and the
     * visibility of the quantity filter.
     */
    private boolean showDetail;
    private List<TotalInfoBean> totalInfoList = new ArrayList<>();
    private long startTime;
    private String requestPath;
    /**
     * Row to scroll back to after returning from the detail screen; reloadList overwrites it and
     * the scroll runnable resets it to zero.
     */
    private int clickedPosition;
    /**
     * Set only when the detail screen returns OK, and cleared as soon as the next page response
     * has scheduled the scroll.
     */
    private boolean needScroll;
    /**
     * Row whose delete is being checked; stored in onDelete and read again when the canBeDeleted
     * response arrives.
     */
    private InventoryListVO selectedItem;
    boolean specFlag;
    boolean skuFlag;
    /**
     * Toggles detail mode and reloads from the first page. The quantity filter view is hidden in
     * detail mode because onFilterCleared then forces both quantity flags on and ignores its
     * state.
     */
    private View.OnClickListener yardsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listAdapter != null) {
                showDetail = !showDetail;
                updateYardsIcon(showDetail);
                ((StockListAdapter) listAdapter).setPieceMode(showDetail);
                reloadList(0);
                slideSelectView.getSlideViewMap().get(getString(R.string.qty_filter)).setVisibility(showDetail ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * flavor and the paging defaults are assigned before super.onCreate so they are already set
     * when the base class's onCreate runs. Then the search view, warehouse filter and preference
     * sort are prepared, the first page is requested, and the label, warehouse and product-type
     * lists are fetched.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        flavor = StockListActivity.class.getSimpleName();
        initDefaults();
        super.onCreate(arg0);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        ownerVO = getOwnerInfo();
        initStatusBar();
        initSearchView();
        // Runs before the warehouse list has arrived, so in show-all mode it sends an empty id
        // list; the warehouse response calls it again with the real ids.
        applyWarehouseFilter();
        applySortFromPrefs();
        //请求数据
        reloadList(0);
        //获取商品标签
        httpClient.get("/prod/label/cacheList", listStringType, flavor);

        //获取仓库信息
        if (ownerVO.getOwnerBizVO() != null && ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
            // Warehouses are only fetched when the owner keeps stock per warehouse; otherwise the
            // drawer never gets a warehouse section.
            httpClient.b("/prod/warehouse/cacheList", new Gson().toJson(new WarehouseQueryVO()).toString(), warehouseListType, flavor);
        }

        // Product types are fetched only when the owner has them enabled, in the same condition
        // that turns on type search in the popup.
        if (getOwnerInfo().getOwnerItemVO().isProductTypeFlag())
            httpClient.b("/prod/type/pageList", new Gson().toJson(buildProdTypeQuery()), prodTypePageType, flavor);

    }


    /**
     * Asks for up to 5000 types in one page, with parentId 0 and the default type included, so the
     * drawer gets the whole list in a single response.
     */
    protected ProdTypeQueryVO buildProdTypeQuery() {
        ProdTypeQueryVO queryVO = new ProdTypeQueryVO();
        queryVO.setPageNum(0);
        queryVO.setPageSize(5000);
        queryVO.setParentId(0);
        queryVO.setShowDefaultType(true);
        return queryVO;
    }

    /**
     * Reloads the drawer layout as the content view.
     */
    @Override
    public void refreshYards() {
        setContentView(R.layout.draweractivity_stocklist);
    }

    /**
     * Records the time this screen became visible, which onDestroy uses to log how long it was
     * open.
     */
    @Override
    public void onResume() {
        startTime = System.currentTimeMillis();
        super.onResume();
    }

    /**
     * Logs the seconds since the last onResume, rounded down; resumed at 10,000 ms and destroyed
     * at 75,500 ms gives 65. The scan receiver is also unregistered and dropped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        long second = (System.currentTimeMillis() - startTime) / 1000L;
        String name = getString(R.string.stock_list);
        AccessLogUtils.sendAccessLog(activity, second, name, name, 1);
        if (scanHelper != null) {
            scanHelper.unregister();
        }
        scanHelper = null;
    }

    /**
     * An open filter drawer swallows the back press and is closed instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores the URL as a side effect before filtering, so each response handled afterwards is
     * matched against the path that was accepted last.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        requestPath = url;
        return url.contains("/prod/inventory/pageList") ||
                url.contains("/prod/label/cacheList") ||
                url.contains("/prod/warehouse/cacheList") ||
                url.contains("/prod/type/pageList") ||
                url.contains("/prod/inventory/getTotalNum") ||
                url.contains("/prod/inventory/canBeDeleted/check") ||
                url.contains("/prod/inventory/delete");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // requestPath holds the last URL passed to acceptsEventCode. Responses are routed by that
        // value, so this dispatch assumes it still matches the request this result belongs to.
        if (requestPath.contains("/prod/inventory/pageList")) {
            // Unlocks loading that reloadList locked, and stores createBy before the header and
            // rows are updated so later permission checks use it.
            setLoadingLocked(false);
            saveChanges();
            InventoryResutVO resutVo = (InventoryResutVO) result.getData();
            if (resutVo != null) {
                createBy = resutVo.getCreateBy();
                updateYardsHeader();
                if (resutVo.getInventoryPageVo() != null) {
                    applyPageData(resutVo.getInventoryPageVo().getList());
                    // The scroll is posted so it runs after the list has taken the new rows;
                    // clickedPosition is reset only inside the runnable because the scroll still
                    // needs it.
                    if (needScroll) {
                        lv_data.post(new Runnable() {
                            @Override
                            public void run() {
                                lv_data.smoothScrollToPosition(clickedPosition);
                                clickedPosition = 0;
                            }
                        });
                        needScroll = false;
                    }
                }
            }
        } else if (requestPath.contains("/prod/label/cacheList")) {
            // Rebuilds the drawer with the new labels; an empty or null list keeps the previous
            // names.
            setLabelNames2((List<String>) result.getData());
        } else if (requestPath.contains("/prod/warehouse/cacheList")) {
            // Rebuilding the arrays first lets applyWarehouseFilter pick up the real warehouse ids
            // for the query.
            setWarehouses((List<WarehouseCacheVO>) result.getData());
            applyWarehouseFilter();
        } else if (requestPath.contains("/prod/type/pageList")) {
            // Copies the type list before giving it to the drawer; a null page or a null list
            // leaves the drawer as it was.
            if (result != null && result.getData() != null) {
                PageVO<ProdTypeVO> pageVO = (PageVO<ProdTypeVO>) result.getData();
                List<ProdTypeVO> list = pageVO.getList();
                List<ProdTypeVO> dataFullList = new ArrayList<>();
                if (list != null) {
                    dataFullList.addAll(list);
                    setProdTypes(dataFullList);
                }
            }
        } else if (requestPath.contains("/prod/inventory/getTotalNum")) {
            // Totals use the same request body as the page, so they cover exactly the filtered
            // rows.
            InventoryResutVO resultVO = (InventoryResutVO) result.getData();
            if (resultVO != null) {
                updateTotalInfo(resultVO);
            }
        } else if (requestPath.contains("/prod/inventory/delete")) {
            // A true result reloads the list from the top to drop the deleted row; false only
            // shows a debug toast.
            boolean flag = (boolean) result.getData();
            if (flag) {
                reloadList(0);
            } else {
                ToastUtil.showDebugToast(activity, getString(R.string.str_remove_inventory_fail));
            }
        } else if (requestPath.contains("/prod/inventory/canBeDeleted/check")) {
            // Uses selectedItem from onDelete; if the server allows the delete, confirmDelete
            // chooses between the risk dialog, the confirm dialog and a direct delete.
            boolean flag = (boolean) result.getData();
            saveChanges();
            if (flag) {
                confirmDelete(selectedItem);
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.still_inventory_in_this_warehouse));
            }
        }
    }

    /**
     * A failed page request clears searching and applies a null page; loading is unlocked for
     * every failed path so the list can be refreshed again.
     */
    @Override
    protected void showResultError(MZResponsePacking resultVO) {
        super.showResultError(resultVO);
        if (requestPath.contains("/prod/inventory/pageList")) {
            searching = false;
            applyPageData((List<InventoryListVO>) null);
        }
        setLoadingLocked(false);
        saveChanges();
    }

    /**
     * A transport error on any request unlocks loading the same way a successful page response
     * does.
     */
    @Override
    protected void handleRequestError(HttpErrorEvent requestError) {
        super.handleRequestError(requestError);
        setLoadingLocked(false);
        saveChanges();
    }

    /**
     * Request code 0 is the barcode screen, 1 is product detail or add, and 2 is the stock detail
     * screen opened from a row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A scanned code runs the same validation and search as typed text, through
            // searchByCode.
            case 0: //zxing
                if (Activity.RESULT_OK == resultCode) {
                    Bundle extras = data.getExtras();
                    if (extras.getBoolean("resultsTip", false)) {
                        ToastUtil.showToast(activity, getString(R.string.scan_result_tip));
                    }
                    String resultsCode = extras.getString("resultsCode");

                    searchByCode(resultsCode);
                }
                break;
            case 1: //add product
                if (Activity.RESULT_OK == resultCode) {
                    searching = false;
                    fromScan = false;
                    reloadList(0);
                }
                break;
            // Enlarges pageSize to the smallest multiple that reaches the clicked row for this one
            // reload. Clicked row 45 with size 30 gives 60, row 60 gives 60, and row 20 keeps 30.
            // pageSize is then set back to 30.
            case 2:
                if (resultCode == RESULT_OK) {
                    searching = false;
                    fromScan = false;
                    needScroll = true;
                    if (clickedPosition > pageSize) {
                        int mod = clickedPosition % pageSize;
                        if (mod == 0) {
                            pageSize = (clickedPosition / pageSize) * pageSize;
                        } else {
                            pageSize = (clickedPosition / pageSize + 1) * pageSize;
                        }
                    }
                    reloadList(clickedPosition);
                    pageSize = 30;
                }
                break;
        }
    }

    /**
     * A repeated tap on the same view id within the guard's window is ignored before any action
     * runs.
     */
    @Override
    public void onClick(View arg0) {
        if (screenHelper.isRepeatClick(Integer.valueOf(arg0.getId()))) return;
        switch (arg0.getId()) {
            case R.id.stocklist_title_back_img:
                finish();
                break;
            case R.id.stock_spinner:
                showSearchPopup();
                break;
            // Users allowed to create requisitions get a new requisition screen; everyone else
            // gets the requisition list.
            case R.id.allot:
                if (OrderPermission.getInstance().canCreate(activity, "requisition", false)) {
                    Intent intent = new Intent(this, RequisitionActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, RequisitionListActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Reads the spec and color flags used in delete prompts and detail names, shows the allot
     * button only for per-warehouse stock with requisition permission, and allows swipe-to-delete
     * only for per-warehouse stock.
     */
    @Override
    protected void initSearchView() {
        super.initSearchView();
        if (ownerVO != null && ownerVO.getOwnerItemVO().isSpecFlag()) {
            specEnabled = true;
        }
        if (ownerVO != null && ownerVO.getOwnerItemVO().isColorFlag()) {
            colorEnabled = true;
        }
        boolean separateWareFlag = false;
        if (ownerVO != null && ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
            separateWareFlag = true;
            if (OrderPermission.getInstance().canCreate(activity, "requisition", false)) {
                tv_allot.setVisibility(View.VISIBLE);
            }
        }

        ((SwipeListView) lv_data).setCanSwipeFlag(separateWareFlag);

        // Availability filter starts at yes; specFlag and skuFlag are true only when the stored
        // string equals "true".
        stateFilter = getResources().getString(R.string.yes);
        specFlag = SpUtil.a(activity, "specFlag").equals("true") ? true : false;
        skuFlag = SpUtil.a(activity, "skuFlag").equals("true") ? true : false;

        title_txt.setText(getResources().getString(R.string.stock_list));
        stock_button.setOnClickListener(this);
        title_back_img.setOnClickListener(this);
        tv_allot.setOnClickListener(this);

        // 全局参数，库存组件权限
        listAdapter = new StockListAdapter(this, dataList, sendRequest(gson, "biz:inventory:view:avePrice", null, false), separateWareFlag);
        // The adapter is built with the average-price permission before any page has loaded, and
        // it learns the swipe area width so its delete button matches. On KitKat and older the
        // list's right view width is set to zero instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ((StockListAdapter) listAdapter).setDeleteBtnWidth(((SwipeListView) lv_data).getRightViewWidth());
        } else {
            ((SwipeListView) lv_data).setRightViewWidth(0);
        }
        ((StockListAdapter) listAdapter).setOnDeleteListener(this);
        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(itemClickListener);
        // setupSlideViews runs here with only the static quantity and state options; later
        // responses rebuild it with labels, warehouses and types.
        setupSlideViews();
        initSearchPopup();
        scanHelper = ScanReceiverHelper.create();
    }


    /**
     * Creates the popup if needed, refills it with the last accepted keyword and dims the window
     * to 0.4 alpha; the dismiss listener set in initSearchPopup restores full alpha.
     */
    @Override
    protected void showSearchPopup() {

        if (searchPopup3 == null)
            initSearchPopup();

        searchPopup3.setKeyword(searchKey);
        searchPopup3.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);

        // 设置背景颜
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);


    }


    /**
     * Copies the drawer and search state into queryParams before a request. In detail mode both
     * quantity flags are forced true, so every row is included whatever the quantity filter holds.
     */
    @Override
    protected void onFilterCleared() {
        if (getString(R.string.yes).equals(stateFilter)) {
            ((InventoryQueryVO) queryParams).setProdAvailable(true);
        } else if (getString(R.string.noes).equals(stateFilter)) {
            ((InventoryQueryVO) queryParams).setProdAvailable(false);
        }

        ((InventoryQueryVO) queryParams).setShowDetail(showDetail);
        if (showDetail) {
            ((InventoryQueryVO) queryParams).setShowPositiveQty(true);
            ((InventoryQueryVO) queryParams).setShowNegativeAndZeroQty(true);
        } else {
            ((InventoryQueryVO) queryParams).setShowPositiveQty(qtyFilterStates[0]);
            ((InventoryQueryVO) queryParams).setShowNegativeAndZeroQty(qtyFilterStates[1]);
        }

        applySearchKeyword(searchKey);
    }

    /**
     * Pull-to-refresh resets every filter, sort and search, and drops the scroll target, before
     * the base refresh runs.
     */
    @Override
    protected void startRefresh() {
        resetFilters();
        clickedPosition = 0;
        super.startRefresh();
    }

    /**
     * Returns the screen to its starting state: preference sort, yes for availability, no labels
     * or types, both quantity options, empty keyword and default warehouses. applySortFromPrefs
     * comes after the popup is cleared so the preference sort is what gets sent.
     */
    private void resetFilters() {
        searching = false;
        fromScan = false;
        if (sortPopup != null) {
            sortPopup.clearSortStates();
        }
        if (slideTitleView != null) {
            slideTitleView.setSortContent(getString(R.string.sort));
            slideTitleView.setSortImage(false);
        }
        applySortFromPrefs();
        if (slideSelectView != null) {
            slideSelectView.resetAllViews();
            slideSelectView.showTypeTab();
        }
        stateFilter = getString(R.string.yes);
        selectedLabelNames.clear();
        selectedProdTypeIds.clear();
        initQtyFilter();
        ((InventoryQueryVO) queryParams).setLabelNames(null);
        ((InventoryQueryVO) queryParams).setProdTypeIds(null);
        ((InventoryQueryVO) queryParams).setMobileSearch(null);
        ((InventoryQueryVO) queryParams).setProdTypeNames(null);
        ((InventoryQueryVO) queryParams).setBomFlag(null);

        clearSearchText();
        applyWarehouseFilter();
    }

    /**
     * "listNewOrder" sorts by createDate descending; any other non-empty value sorts by name
     * ascending. An empty value, or any exception while reading the preference chain, sends no
     * sort list, and the exception is logged.
     */
    private void applySortFromPrefs() {
        try {
            String listInvWay = ownerVO.getPreferencesVO().getOwnerPreferencesInventoryVO().getListInvWay();
            if (!TextUtils.isEmpty(listInvWay)) {
                QuerySortVO vo = new QuerySortVO();
                List<QuerySortVO> sortVOList = new ArrayList<>();
                vo.setSortColumn(listInvWay.equals("listNewOrder") ? "createDate" : "name");
                vo.setSortOrder(listInvWay.equals("listNewOrder") ? "desc" : "asc");
                sortVOList.add(vo);
                ((InventoryQueryVO) queryParams).setSortList(sortVOList);
            } else {
                ((InventoryQueryVO) queryParams).setSortList(null);
            }

        } catch (Exception e) {
            Log.e(flavor, e.toString());
            ((InventoryQueryVO) queryParams).setSortList(null);
        }
    }

    /**
     * Offers the no-result dialog only after a keyword or scan search, and only when the user may
     * create products and the search was not by type; every filter, sort and refresh path clears
     * searching first.
     */
    @Override
    protected void hasDefaultPositions() {
        if (searching) {
            if (ProductPermission.getInstance().canCreate(activity, "prod", false) && !searchPopup3.isTypeSearch()) {
                showSearchDialog(getString(R.string.search_none_tip), searchKey, fromScan);
            }
        }
    }


    /**
     * Every page request also fetches totals with the same parameters, so the totals bar follows
     * the current filters.
     */
    @Override
    protected void requestPage() {
        super.requestPage();
        httpClient.b("/prod/inventory/getTotalNum", requestParams, responseType, flavor);
    }

    /**
     * Clears both the stored keyword and the popup's text field; searchPopup3 must already exist,
     * which initSearchView ensures.
     */
    private void clearSearchText() {
        searchKey = "";
        searchPopup3.titleView.setSearchText(searchKey);
    }


    /**
     * Passing the types to the drawer and then rebuilding it keeps the type tab alongside the
     * other sections.
     */
    private void setProdTypes(List<ProdTypeVO> typeList) {

        slideSelectView.setProductTypes(typeList);
        setupSlideViews();
    }


    /**
     * Copies the labels into a fresh array so the drawer listener can look up a name by the index
     * it reports.
     */
    private void setLabelNames2(List<String> data) {
        if (data == null || data.isEmpty()) return;
        int size = data.size();
        labelNames = new String[size];
        for (int i = 0; i < labelNames.length; i++) {
            labelNames[i] = data.get(i);
        }
        setupSlideViews();
    }

    /**
     * Unavailable warehouses are dropped before indexing. With three warehouses where the second
     * is unavailable, both arrays have length 2; in show-all mode the preselection is {0, 1},
     * otherwise it is only the index whose id equals the user's common warehouse.
     */
    private void setWarehouses(List<WarehouseCacheVO> warehouseList) {
        if (warehouseList == null || warehouseList.isEmpty()) return;
        List<WarehouseCacheVO> list = new ArrayList<>();
        for (int i = 0; i < warehouseList.size(); i++) {
            if (warehouseList.get(i).isAvailable()) {
                list.add(warehouseList.get(i));
            }
        }
        warehouseNames = new String[list.size()];
        warehouseIds = new Long[list.size()];
        if (isShowAllWarehouse()) {
            selectedWarehouseIndexes = new int[list.size()];
        }

        for (int i = 0; i < list.size(); i++) {
            WarehouseCacheVO warehouseVO = list.get(i);
            warehouseNames[i] = warehouseVO.getName();
            warehouseIds[i] = warehouseVO.getId();

            if (isShowAllWarehouse()) {
                selectedWarehouseIndexes[i] = i;
            } else {
                // If no available warehouse matches the common warehouse id,
                // selectedWarehouseIndexes keeps whatever value it had before.
                if (AppDataCache.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() == warehouseVO.getId()) {
                    selectedWarehouseIndexes = new int[]{i};
                }
            }
        }
        setupSlideViews();
    }

    /**
     * Show-all sends every cached id, which is empty until the warehouse list arrives; otherwise
     * only the user's common warehouse is sent. Owners without per-warehouse stock send no
     * warehouse filter at all.
     */
    private void applyWarehouseFilter() {
        if (ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
            selectedWarehouseIds.clear();
            if (isShowAllWarehouse()) {
                selectedWarehouseIds.addAll(Arrays.asList(warehouseIds));
            } else {
                selectedWarehouseIds.add(AppDataCache.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
            }
            ((InventoryQueryVO) queryParams).setProdWHIds(selectedWarehouseIds);
        } else {
            ((InventoryQueryVO) queryParams).setProdWHIds(null);
        }
    }

    /**
     * False whenever the preferences or their inventory part are missing, so the user's common
     * warehouse becomes the default.
     */
    private boolean isShowAllWarehouse() {
        return ((ownerVO.getPreferencesVO() != null)
                && (ownerVO.getPreferencesVO().getOwnerPreferencesInventoryVO() != null)
                && (ownerVO.getPreferencesVO().getOwnerPreferencesInventoryVO().getShowAllWarehouseInvFlag()));
    }

    /**
     * A new array replaces the old one, so the drawer listener, which reads the field on each
     * change, writes into the fresh all-true states.
     */
    private void initQtyFilter() {
        qtyFilterNames = new String[qtyFilterIndexes.length];
        qtyFilterNames[0] = getString(R.string.show_qty_above_zero);
        qtyFilterNames[1] = getString(R.string.show_qty_below_zero);
        qtyFilterStates = new Boolean[qtyFilterIndexes.length];

        for (int i = 0; i < qtyFilterStates.length; i++) {
            qtyFilterStates[i] = true;
        }
    }

    /**
     * Only one of the two query fields is set at a time. With type search on, "shoes" becomes
     * prodTypeNames ["shoes"] and mobileSearch null; with it off, the reverse. An empty keyword
     * clears both.
     */
    protected void applySearchKeyword(String keyword) {
        if ((searchPopup3 != null) && (searchPopup3.isTypeSearch())) {
            if (!TextUtils.isEmpty(keyword)) {
                ((InventoryQueryVO) queryParams).setProdTypeNames(Arrays.asList(keyword));
            } else {
                ((InventoryQueryVO) queryParams).setProdTypeNames(null);
            }
            ((InventoryQueryVO) queryParams).setMobileSearch(null);
        } else {
            if (!TextUtils.isEmpty(keyword)) {
                ((InventoryQueryVO) queryParams).setMobileSearch(keyword);
            } else {
                ((InventoryQueryVO) queryParams).setMobileSearch(null);
            }
            ((InventoryQueryVO) queryParams).setProdTypeNames(null);
        }
    }

    /**
     * Sets what the base list needs for paging: the page URL, the response type, a fresh query
     * object and empty-list display. It also fills the sort options and quantity filter before any
     * view exists.
     */
    private void initDefaults() {
        stateOptions = new String[]{getString(R.string.yes), getString(R.string.noes)};
        showListWhenEmpty = true;
        responseType = new TypeToken<HttpResult<InventoryResutVO>>() {
        }.getType();
        requestUrl = "/prod/inventory/pageList";
        queryParams = new InventoryQueryVO();
        initSlideOptions();
        initQtyFilter();
    }


    /**
     * The yards toggle appears only when yards are enabled in "detailed" mode; otherwise the
     * header content is hidden and detail mode cannot be switched.
     */
    private void updateYardsHeader() {
        if (ownerVO.getOwnerBizVO().isYardsFlag() && "detailed".equals(ownerVO.getOwnerBizVO().getYardsMode())) {
            slideTitleView.setContentVisiblity(true);
            updateYardsIcon(showDetail);
            slideTitleView.setContentListener(yardsClickListener);
        } else {
            slideTitleView.setContentVisiblity(false);
        }
    }

    /**
     * Rebuilds the totals bar from scratch. Total price is rounded to two places HALF_UP, so
     * 1234.565 shows as 1234.57. Each entry depends on its permission or owner flag, and the
     * column count equals the number of entries added.
     */
    private void updateTotalInfo(InventoryResutVO resultVO) {
        totalInfoList.clear();
        if (checkPermission("biz:inventory:view:totalPrice", false)) {
            BigDecimal inventoryAmount = BigDecimal.valueOf(resultVO.getInventoryAmount());
            inventoryAmount = inventoryAmount.setScale(2, RoundingMode.HALF_UP);
            TotalInfoBean bean = buildTotalInfoBean(getString(R.string.totalprice), inventoryAmount.toString());
            bean.setAmountSymbol(true);
            totalInfoList.add(bean);
        }
        if (checkPermission("biz:inventory:view:totalAmt", false)) {
            double totalNum = resultVO.getTotalNum();
            TotalInfoBean bean = buildTotalInfoBean(getString(R.string.totalsum), decimalFormat.format(new BigDecimal(totalNum)));
            totalInfoList.add(bean);
        }
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            double pieceQty = resultVO.getTotalPieceQty();
            TotalInfoBean totalPieceQty = buildTotalInfoBean(getResources().getString(R.string.yards_count_sum), decimalFormat.format(new BigDecimal(pieceQty)));
            totalPieceQty.setUnit(getString(R.string.text_piece_unit));
            totalInfoList.add(totalPieceQty);
        }
        if (ownerVO.getOwnerItemVO().isBoxFlag()) {
            String boxTotal = getResources().getString(R.string.totalboxsum);
            String totalBox = "";
            // A custom box title is used only when custom boxes are on and the title is non-empty;
            // otherwise the default box-total label is used.
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                if (TextUtils.isEmpty(ownerVO.getOwnerItemVO().getTittltNameCn())) {
                    totalBox = getResources().getString(R.string.totalboxsum);
                } else {
                    totalBox = ownerVO.getOwnerItemVO().getTittltNameCn();
                }
            } else {
                totalBox = boxTotal;
            }
            double totalCartons = resultVO.getTotalCartons();
            TotalInfoBean totalBoxCount = buildTotalInfoBean(totalBox, decimalFormat.format(new BigDecimal(totalCartons)));
            totalInfoList.add(totalBoxCount);
        }
        totalInfoView.setListData(totalInfoList);
        totalInfoView.setColumns(totalInfoList.size());
        totalInfoView.setBackgroundColor(getResources().getColor(R.color.color_EFEFF4));
    }

    /**
     * 构建 TotalInfoBean
     *
     * @param label   显示类型名称
     * @param content 显示数量
     * @return TotalInfoBean
     */
    @NonNull
    private TotalInfoBean buildTotalInfoBean(String label, String content) {
        // Label and content are the only fields set here; callers add the unit or currency marker
        // themselves.
        TotalInfoBean bean = new TotalInfoBean();
        bean.setLabel(label);
        bean.setContent(content);
        return bean;
    }


    /**
     * Uses the creator from the latest page response, so checks made before the first page loads
     * get a null creator.
     */
    protected boolean checkPermission(String item, boolean isYpen) {
        return sendRequest(gson, item, createBy, isYpen);
    }

    /**
     * Packs the code and location flag into the raw tip as code + "search-code" + flag, so
     * "6901234" and true become "6901234search-codetrue". The callback splits this back, and an
     * empty code gives ["", "true"], which opens the detail screen without a search term.
     */
    private void showSearchDialog(String message, String code, boolean resultLocation) {
        if (searchDialog == null) {
            searchDialog = new TipDialog(this);
            searchDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean yes, String input) {
                    if (yes) {
                        String[] resultStrs = input.split("search-code");
                        if (resultStrs != null && resultStrs.length > 1) {
                            String code = resultStrs[0];
                            boolean resultLocation = Boolean.valueOf(resultStrs[1]);
                            openProductDetail(code, resultLocation);
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            searchDialog.setCancelable(false);
        }

        // A dialog already on screen is left untouched, so a second empty search while it is open
        // does not replace its text.
        if (!searchDialog.isShowing()) {
            searchDialog.show();
            searchDialog.setContentText(message);
            searchDialog.setRawTip(code + "search-code" + resultLocation);
        }
    }

    /**
     * Opens the product screen with request code 1; a blank input sends only the page origin, and
     * an OK result reloads the list.
     */
    protected void openProductDetail(String input, boolean resultLocation) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(input)) {
            //根据查询条件查询商品
            intent.putExtra("result", input);
            intent.putExtra("resultLocation", resultLocation);
        }
        intent.putExtra("from", fromPage);
        intent.setClass(activity, AbsProductDetailActivity.class);
        startActivityForResult(intent, 1);
    }


    /**
     * 商品列表排序设置
     */
    private void showSortPopup3() {
        // The popup is built once with sortNames; the chosen position indexes sortColumns because
        // both arrays share one order.
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(activity, SortPopupWindow.toSortModels(sortNames), new SortPopupWindow.DismissListener() {

                @Override
                public void onDismiss() {
                    if (slideTitleView != null) {
                        slideTitleView.setSortImage(false);
                    }
                }
            });
            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(List<SortModel> data, int pos) {
                    searching = false;
                    fromScan = false;
                    SortModel sortModel = data.get(pos);
                    if (sortModel != null) {

                        // A true sort state means ascending, both for the title text and for the
                        // "asc" or "desc" sent to the server.
                        String ascOrDesc = sortModel.getSortState() ? getString(R.string.asc) : getString(R.string.desc);
                        String name = data.get(pos).getName();
                        String content = name + ascOrDesc;
                        slideTitleView.setSortContent(content);

                        QuerySortVO querySortVO = new QuerySortVO();
                        List<QuerySortVO> list = new ArrayList<QuerySortVO>();
                        querySortVO.setSortOrder(sortModel.getSortState() ? "asc" : "desc");
                        querySortVO.setSortColumn(sortColumns[pos]);
                        list.add(querySortVO);
                        ((InventoryQueryVO) queryParams).setSortList(list);

                        reloadList(0);
                    }
                }

                // Reset drops the user's choice and goes back to the preference sort, then reloads
                // from the first page.
                @Override
                public void onReset() {
                    sortPopup.dismiss();
                    if (slideTitleView != null) {
                        slideTitleView.setSortContent(getString(R.string.sort));
                        slideTitleView.setSortImage(false);
                    }
                    applySortFromPrefs();
                    reloadList(0);
                }
            });
        }
        // The sort arrow shows as open only while the popup is visible; the dismiss listener sets
        // it back to closed.
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(slideTitleView);
            slideTitleView.setSortImage(true);
        }
    }

    /**
     * Clears and re-adds every drawer section, so calling it after each response never duplicates
     * a section. Selections are held in this activity's fields and written into queryParams as
     * they change, but they are only sent when onConfirm reloads.
     */
    private void setupSlideViews() {
        slideTitleView.setVisibility(View.VISIBLE);
        slideSelectView.clearAllViews();

        slideTitleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onClick6() {
                showSortPopup3();
            }
        }).setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onClick5() {
                drawer_layout.openDrawer(rl_left);
            }
        });
        slideSelectView.addFoldView(getString(R.string.qty_filter), qtyFilterNames, 13, new SlideSelectView.SelectionListener() {
            @Override
            public void onSelectionChanged(int index, HashMap<Integer, Boolean> data) {
                qtyFilterStates[index] = data.get(index);
            }
        }, qtyFilterIndexes);
        slideSelectView.addSquareView(getString(R.string.state), stateOptions, 11, new SlideSelectView.SelectionListener() {
            @Override
            public void onSelectionChanged(int index, HashMap<Integer, Boolean> data) {
                // Unchecking an availability option falls back to yes rather than leaving the
                // filter empty.
                stateFilter = data.get(index) ? stateOptions[index] : getString(R.string.yes);
            }
        });

        // The warehouse section appears only once setWarehouses has found at least one available
        // warehouse.
        if (warehouseNames != null && warehouseNames.length != 0) {
            slideSelectView.addFoldView(getString(R.string.product_warehouse_name), warehouseNames, 12, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int index, HashMap<Integer, Boolean> data) {
                    // Looks up the id by the reported index and edits the same list that
                    // queryParams holds.
                    Long key = warehouseIds[index];
                    if (data.get(index)) {
                        selectedWarehouseIds.add(key);
                    } else {
                        if (key != null && selectedWarehouseIds.contains(key)) {
                            selectedWarehouseIds.remove(key);
                        }
                    }

                    ((InventoryQueryVO) queryParams).setProdWHIds(selectedWarehouseIds);
                }
            }, selectedWarehouseIndexes);
        }
        // Labels are added or removed by name; the section appears only once a non-empty label
        // list has arrived.
        if (labelNames != null && labelNames.length != 0) {
            slideSelectView.addFoldView(getString(R.string.tip), labelNames, 12, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int index, HashMap<Integer, Boolean> data) {
                    String key = labelNames[index];
                    if (data.get(index)) {
                        selectedLabelNames.add(key);
                    } else {
                        if (selectedLabelNames.contains(key)) {
                            selectedLabelNames.remove(key);
                        }
                    }
                    ((InventoryQueryVO) queryParams).setLabelNames(selectedLabelNames);
                }
            });
        }
        // if the setting is open show the item
        if (ownerVO.getOwnerBizVO().isCompositeProcessingFlag()) {
            // The single combination option sends bomFlag true when checked and no flag at all
            // when unchecked.
            String[] productScreening = new String[1];
            productScreening[0] = getString(R.string.product_combination);
            slideSelectView.addFoldView(getString(R.string.product_screen), productScreening, 12, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int index, HashMap<Integer, Boolean> data) {
                    if (data.get(index)) {
                        ((InventoryQueryVO) queryParams).setBomFlag(true);
                    } else {
                        ((InventoryQueryVO) queryParams).setBomFlag(null);
                    }
                }
            });
        }

        // Confirm applies the type selection only at this point, then reloads. Cancel clears
        // labels, types, the BOM flag and quantity options and restores default warehouses, but
        // keeps the sort and the search keyword.
        slideSelectView.setButtonListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                fromScan = false;
                searching = false;
                drawer_layout.closeDrawers();
                applyProdTypeSelection();
                reloadList(0);
            }

            @Override
            public void onCancel() {
                searching = false;
                fromScan = false;
                stateFilter = getString(R.string.yes);
                ((InventoryQueryVO) queryParams).setLabelNames(null);
                ((InventoryQueryVO) queryParams).setProdTypeIds(null);
                ((InventoryQueryVO) queryParams).setBomFlag(null);
                selectedLabelNames.clear();
                selectedProdTypeIds.clear();
                slideSelectView.resetProductTypeSelection();
                applyWarehouseFilter();
                initQtyFilter();
                reloadList(0);
                drawer_layout.closeDrawers();
            }
        });
    }


    /**
     * A null selection from the drawer leaves the previous type ids in place; otherwise the ids
     * are replaced by the current selection.
     */
    private void applyProdTypeSelection() {
        if (slideSelectView.getSelectedProdType() != null) {
            selectedProdTypeIds.clear();
            for (ProdTypeVO typeVO : slideSelectView.getSelectedProdType()) {
                selectedProdTypeIds.add(typeVO.getId());
            }
            ((InventoryQueryVO) queryParams).setProdTypeIds(selectedProdTypeIds);
        }
    }

    /**
     * The search callback ignores its argument and validates the popup's text field, so typed,
     * pasted and scanned searches all pass through readSearchInput.
     */
    private void initSearchPopup() {
        searchPopup3 = new SearchPopupWindow(this, "inventory");

        // 设置 pop 窗口消失监听
        searchPopup3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复背景
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Restores the full alpha that showSearchPopup lowered to 0.4.
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

            }
        });
        // 设置回调
        searchPopup3.setOnSearchListener(new SearchPopupWindow.OnSearchListener() {

            @Override
            public void onSearch(String input) {
                if (readSearchInput()) {
                    searching = true;
                    fromScan = false;
                    reloadList(0);
                }

            }

        }).setOnScanClickListener(new SearchPopupWindow.OnScanClickListener() {

            @Override
            public void onScanClick() {
                Intent intent = new Intent(activity, AddProductZxingActivity.class);
                intent.putExtra("from", "stockSaoma");
                startActivityForResult(intent, 0);

            }

        }).setOnMenuClickListener(new SearchPopupWindow.OnMenuClickListener() {
            @Override
            public void onEnableScanner() {
                // The hardware scanner is registered only while the popup menu enables it; scans
                // then arrive in onScanResult.
                scanHelper.register(activity, (StockListActivity) activity);
            }

            @Override
            public void onDisableScanner() {
                scanHelper.unregister();
            }
        });
        searchPopup3.titleView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                clearSearchText();
            }
        });

        // Type search is offered under the same flag that makes onCreate fetch product types.
        if (getOwnerInfo().getOwnerItemVO().isProductTypeFlag())
            searchPopup3.enableTypeSearch();

    }

    /**
     * Picks the open or closed yards icon to match the detail mode passed in.
     */
    private void updateYardsIcon(boolean showDetail) {
        if (slideTitleView != null) {
            if (showDetail) {
                slideTitleView.setContentDrawable(getResources().getDrawable(R.mipmap.icon_yards_open));
            } else {
                slideTitleView.setContentDrawable(getResources().getDrawable(R.mipmap.icon_yards_close));
            }
        }
    }

    /**
     * Records the scroll target, resets to the first page and locks loading before refreshing and
     * requesting. The lock is released by the page response or any error handler.
     */
    private void reloadList(int clickedPosition) {
        this.clickedPosition = clickedPosition;
        pageIndex = 0;
        setLoadingLocked(true);
        refreshList();
        requestPage();
    }

    /**
     * Puts the code into the search field first, so it is validated and stored the same way as
     * typed text.
     */
    private void searchByCode(String code) {
        searchPopup3.titleView.setSearchText(code);
        if (readSearchInput()) {
            searching = true;
            fromScan = true;
            reloadList(0);
        }
    }

    /**
     * Empty text shows a toast and fails. Text is trimmed only after the emptiness check, so input
     * of spaces alone passes and is stored as an empty keyword. Text in which emojiPattern finds a
     * match is rejected.
     */
    private boolean readSearchInput() {
        String searchEditContent = searchPopup3.titleView.getEditTextContent();
        if (TextUtils.isEmpty(searchEditContent)) {
            ToastUtil.showToast(activity, getString(R.string.search_content_cant_none));
            return false;
        } else {
            searchEditContent = searchEditContent.trim();
            Matcher emojiMatcher = emojiPattern.matcher(searchEditContent);
            if (emojiMatcher.find()) {
                ToastUtil.showToast(activity, getString(R.string.edit_fine_words));
                return false;
            } else {
                searchKey = searchEditContent;
                return true;
            }
        }
    }


    /**
     * The five base sort options are always present; spec and color columns are appended only when
     * the owner enables them.
     */
    private void initSlideOptions() {
        // 存放数据
        List<String> sName = new ArrayList<String>();
        List<String> sColumns = new ArrayList<>();

        sName.add(ColumnUtil.getDisplayName(11, this));
        sColumns.add(ColumnUtil.getColumnName(11));
        sName.add(ColumnUtil.getDisplayName(13, this));
        sColumns.add(ColumnUtil.getColumnName(13));
        sName.add(ColumnUtil.getDisplayName(14, this));
        sColumns.add(ColumnUtil.getColumnName(14));
        sName.add(ColumnUtil.getDisplayName(15, this));
        sColumns.add(ColumnUtil.getColumnName(15));
        sName.add(ColumnUtil.getDisplayName(16, this));
        sColumns.add(ColumnUtil.getColumnName(16));

        ownerVO = getOwnerInfo();
        if (ownerVO != null && ownerVO.getOwnerItemVO() != null) {
            if (ownerVO.getOwnerItemVO().isSpecFlag()) {
                sName.add(ColumnUtil.getDisplayName(12, this));
                sColumns.add(ColumnUtil.getColumnName(12));
            }
            if (ownerVO.getOwnerItemVO().isColorFlag()) {
                sName.add(ColumnUtil.getDisplayName(17, this));
                sColumns.add(ColumnUtil.getColumnName(17));

            }
        }
        sortNames = sName.toArray(new String[sName.size()]);
        sortColumns = sColumns.toArray(new String[sColumns.size()]);
    }

    /**
     * Hardware scanner results take the same path as a code returned by the barcode screen.
     */
    @Override
    public void onScanResult(String input) {
        searchByCode(input);
    }

    /**
     * Stores the swiped row, refreshes the list and asks the server whether that row may be
     * deleted; handleResult continues the flow.
     */
    @Override
    public void onDelete(int index, int way) {
        selectedItem = dataList.get(index);
        refreshList();
        checkCanDelete(selectedItem);
    }

    /**
     * The check sends the row's id and warehouse id, the same pair the delete request uses.
     */
    private void checkCanDelete(InventoryListVO selectedItem) {
        ProdInvDeleteVO prodInvDeleteVO = new ProdInvDeleteVO();
        prodInvDeleteVO.setId(selectedItem.getId());
        prodInvDeleteVO.setProdWHId(selectedItem.getProdWHId());
        httpClient.b("/prod/inventory/canBeDeleted/check", new Gson().toJson(prodInvDeleteVO).toString(), booleanType, flavor);
    }

    /**
     * Shown for rows with non-zero quantity; yes deletes with no overall type, and either answer
     * closes the dialog.
     */
    protected void showDeleteRiskDialog(String message, InventoryListVO vo) {
        MultiTipDialog iDialog = new MultiTipDialog(activity).setPositiveText(getString(R.string.ok)).setNegativeText(getString(R.string.think)).setListener(new MultiTipDialog.MultiTipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean yes, String input, boolean flag2, boolean flag3) {
                if (yes) {
                    deleteInventory(vo, null);
                }
                dialog.dismiss();
            }
        });
        iDialog.setCancelable(false);

        if (!iDialog.isShowing()) {
            iDialog.show();
            iDialog.setContentText(message, true);
            iDialog.setTitleText(getString(R.string.risk_tip));
        }
    }

    /**
     * Returns the first warehouse flagged as default and throws if none is flagged.
     */
    public long getDefaultWarehouseId() {
        List<WarehouseCacheVO> warehouseList = getOwnerInfo().getWarehouseList();
        for (WarehouseCacheVO vo : warehouseList) {
            if (vo.isDefaultFlag()) {
                return vo.getId();
            }
        }
        throw new RuntimeException("当前用户未找到默认仓库");

    }

    private void confirmDelete(InventoryListVO vo) {
        // A row in any other warehouse is always deletable. A row in the default warehouse needs
        // the delete-default-warehouse permission, and without it nothing happens.
        if (getDefaultWarehouseId() != vo.getProdWHId() || InventoryPermission.getInstance().canDeleteDefaultWarehouse(this, true)) {
            // Non-zero stock gets a risk warning; zero stock goes to the normal confirmation.
            if (vo.getQty() != 0) {
                showDeleteRiskDialog(getString(R.string.str_remove_inventory_risk_tip), vo);
            } else {
                showDeleteConfirm(vo);
            }
        }
    }

    /**
     * Without spec or color the row is deleted right away. Otherwise the question names what is
     * removed: spec "L" and color "Red", with both enabled, append "L", the spec label, the "and"
     * text, "Red", the color label and the question mark text.
     */
    private void showDeleteConfirm(final InventoryListVO vo) {
        if (!specEnabled && !colorEnabled) {
            deleteInventory(vo, null);
        } else {
            String spec = vo.getSpecName();
            String color = vo.getColorName();
            final StringBuffer sb = new StringBuffer(getString(R.string.str_confirm_remove_inventory, vo.getProdName()));
            String content = getString(R.string.str_remove_inventory_tip_spec, vo.getProdName());
            if (specEnabled && colorEnabled) {
                if (!TextUtils.isEmpty(spec)) {
                    sb.append(spec);
                    sb.append(getString(R.string.prod_group_spec));
                }
                if (!TextUtils.isEmpty(color)) {
                    if (sb.toString().endsWith(getString(R.string.prod_group_spec))) {
                        sb.append(getString(R.string.and));
                    }
                    sb.append(color);
                    sb.append(getString(R.string.prod_group_color));
                }
                sb.append(getString(R.string.str_question2));
                content = getString(R.string.str_remove_inventory_tip_all, vo.getProdName());
            } else if (colorEnabled) {
                if (!TextUtils.isEmpty(color)) {
                    sb.append(color);
                    sb.append(getString(R.string.prod_group_color));
                }
                sb.append(getString(R.string.str_question2));
                content = getString(R.string.str_remove_inventory_tip_color, vo.getProdName());
            } else {
                if (!TextUtils.isEmpty(spec)) {
                    sb.append(spec);
                    sb.append(getString(R.string.prod_group_spec));
                }
                sb.append(getString(R.string.str_question2));
            }
            DialogUtils2.showTextInputDialogWithHint(sb.toString(), content, new DialogUtils2.TextInputCallback() {
                @Override
                public void onConfirm(String type) {
                    // The dialog's choice maps "true" and "false" to Boolean values; any other
                    // string sends a null overall type.
                    Boolean t = null;
                    if ("true".equals(type)) {
                        t = true;
                    } else if ("false".equals(type)) {
                        t = false;
                    }
                    deleteInventory(vo, t);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Sends the row's id, warehouse and overall type; the response reloads the list on success or
     * shows a debug toast.
     */
    private void deleteInventory(InventoryListVO vo, Boolean t) {
        ProdInvDeleteVO prodInvDeleteVO = new ProdInvDeleteVO();
        prodInvDeleteVO.setId(vo.getId());
        prodInvDeleteVO.setProdWHId(vo.getProdWHId());
        prodInvDeleteVO.setOverallType(t);
        refreshList();
        httpClient.b("/prod/inventory/delete", gson.toJson(prodInvDeleteVO), new TypeToken<HttpResult<Boolean>>() {
        }.getType(), flavor);
    }

    /**
     * 列表item点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // Builds the detail title from name, spec and color according to the owner flags; "Shirt"
        // with spec "L" and color "Red", both enabled, becomes "Shirt-L-Red". The id is sent only
        // when non-zero, and request code 2 makes the list scroll back to this row on return.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            clickedPosition = position;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (dataList != null && dataList.get(position) != null) {

                if (dataList.get(position).getId() != 0) {
                    bundle.putLong("id", dataList.get(position).getId());
                }

                String name = "";
                String colorName = "";
                String specName = "";

                if (!TextUtils.isEmpty(dataList.get(position).getProdName())) {
                    name = dataList.get(position).getProdName();
                }
                if (!TextUtils.isEmpty(dataList.get(position).getColorName()))
                    colorName = "-" + dataList.get(position).getColorName();
                if (!TextUtils.isEmpty(dataList.get(position).getSpecName()))
                    specName = "-" + dataList.get(position).getSpecName();

                if (specEnabled && colorEnabled) {
                    bundle.putString("name", name + specName + colorName);
                } else if (specEnabled && !colorEnabled) {
                    bundle.putString("name", name + specName);
                } else if (!specEnabled && colorEnabled) {
                    bundle.putString("name", name + colorName);
                } else {
                    bundle.putString("name", name);
                }

                bundle.putSerializable("stockModel", (Serializable) dataList.get(position));
                bundle.putBoolean("openYards", showDetail);
                intent.putExtras(bundle);
                intent.putExtra("OwnerVO", getOwnerInfo());
                intent.setClass(activity, StockDetailsActivity.class);
                startActivityForResult(intent, 2);
            }
        }
    };

}
