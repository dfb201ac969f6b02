/*
 * Backs a product list screen and serves as a base class that other product-picking screens
 * extend. Filters (available state, labels, combination products, product type, keyword, sort) are
 * written into the shared ProdQueryVO in queryParams, and each change calls loadPage to reload
 * from the first page. Each request tags its path, and the result handler branches on the path
 * recorded in requestUrl8 to handle the list, the type tree, the label list, deletes, availability
 * toggles and the used check. Row actions set currentPosition first, and the later confirm dialog,
 * permission check, request and result handler all read that index back, so it must not change in
 * between.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.activity.product.SelectReturnsProductActivity;
import com.dorbelia.mobile.activity.product.SelectSalePurchaseProductActivity;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.prod.ProdListVO;
import com.dorbelia.mobile.bean.prod.ProdTypeQueryVO;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.product.ProductDetailBean;
import com.dorbelia.mobile.http.UrlUtil;
import com.dorbelia.mobile.params.ProdQueryVO;
import com.dorbelia.mobile.permission.ProductPermission;
import com.dorbelia.mobile.picker.ScanReceiverHelper;
import com.dorbelia.mobile.product.dimension.ProdFieldNames;
import com.dorbelia.mobile.product.ui.adapter.ProductListAdapter;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.SwipeListView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.popupWindow.SearchPopupWindow;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;
import com.dorbelia.mobile.view.productTypeLayout.ProdTypeListSideBar;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeIndicator;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeLayout;
import com.dorbelia.mobile.view.productTypeLayout.TypeSelectedListener;
import com.zalvania.base.view.badgeview.QBadgeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the scan callback, which feeds scanned text into the keyword search, and the
 * adapter's row action callback; the row type ProdListVO fixes the element type of dataList.
 */
public class BaseProductActivity extends BaseRefreshListActivity<ProdListVO> implements ScanReceiverHelper.OnScanResultListener, ProductListAdapter.OnActionListener {
    /**
     * Operation codes passed through showConfirmDialog and checkPermissionAndOperate to pick
     * between deleting a product and updating its usable status.
     */
    private final int DELETE_CODE = 11;
    private final int AVAILABLE_CODE = 12;
    private final int UNIT_CODE = 13;
    protected String fromTag = "";
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    protected AlertDialog alertDialog;
    protected TipDialog inputDialog;
    private TipDialog confirmDialog;
    /**
     * Result types handed to httpClient with each request; the three Boolean wrappers are separate
     * fields but describe the same shape.
     */
    private Type deleteResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    private Type usableResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type labelListType = new TypeToken<HttpResult<List<String>>>() {
    }.getType();
    protected Type productDetailType = new TypeToken<ProductDetailBean>() {
    }.getType();
    protected Type prodTypePageType = new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
    }.getType();
    private Type usedCheckType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    /**
     * Keywords matching any character of these ranges are rejected in validateSearchInput before a
     * search is sent.
     */
    private Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    /**
     * Holds the localized yes or no string from stateOptions, not a boolean; onFilterCleared turns
     * it into setAvailable(true) or setAvailable(false), and any other value leaves the query's
     * available flag unchanged.
     */
    protected String stateFilter = "";
    /**
     * Trimmed keyword accepted by validateSearchInput; an empty string means no keyword filter,
     * and onFilterCleared copies it into the name/SKU filter on every query.
     */
    protected String searchKeyword = "";
    protected String stateFilterText;
    protected boolean transactionMode;
    /**
     * searchActive records whether the pending search came from a scan (true) or typed input
     * (false); searchPending makes hasDefaultPositions offer the follow-up dialog. Every
     * non-search reload clears both flags.
     */
    protected boolean searchActive = false;
    protected boolean searchPending = false;
    @BindView(R.id.slide_view)
    protected SlideSelectView slideSelectView;
    @BindView(R.id.slide_title_view)
    protected SlideTitleView slideTitleView;
    protected List<ProdTypeVO> prodTypeList = new ArrayList<>();
    private ProductTypeLayout productTypeLayout;
    protected QBadgeView badgeView;
    /**
     * Type filter state: empty means transaction-record mode, a single 0 means all types and is
     * sent as a null id list, and a single id limits the list to that type.
     */
    protected List<Integer> selectedTypeIds = new ArrayList<>();
    /**
     * Ids of the product last sent for delete, usable update and used check; they fill the URL
     * patterns that acceptsEventCode and handleResult match, and start as "0" before any row
     * action.
     */
    private String deleteProdId = "0";
    private String usableProdId = "0";
    private String usedCheckProdId = "0";
    /**
     * Path of the response being handled, set by acceptsEventCode just before handleResult reads
     * it.
     */
    protected String requestUrl8;
    private SearchPopupWindow searchPopup2;
    private ScanReceiverHelper photoSelector;
    protected String envUsername;
    protected String fromType = "";
    protected boolean showAllMode;
    protected boolean allMode;
    protected boolean transactionRecordMode = false;
    /**
     * Row index shared by row actions, the confirm dialog, the result handler and the scroll-back
     * after a reload; loadPage overwrites it with its argument.
     */
    protected int currentPosition;
    /**
     * Set when returning with request code 2 so that the next list result scrolls to
     * currentPosition once.
     */
    protected boolean scrollPending2;

    @BindView(R.id.tv_prod_type_record)
    TextView tvProdTypeRecord;
    @BindView(R.id.ll_classify)
    protected LinearLayout ll_classify;
    @BindView(R.id.tv_prod_type_slide_dialog)
    TextView prodTypeSlideDialog;
    @BindView(R.id.layout_prod_type_slide_bar)
    ProdTypeListSideBar prodTypeSlideBar;
    @BindView(R.id.layout_product_type_indicator)
    ProductTypeIndicator productTypeIndicator;
    @BindView(R.id.rl_prod_type_container)
    RelativeLayout rlProdTypeContainer;
    protected boolean useProductType;

    /**
     * sortNames and sortColumns are parallel arrays filled by initOperations; the sort popup's
     * item position indexes both.
     */
    private String[] sortNames = new String[0];
    private String[] sortColumns = new String[0];
    private String[] stateOptions = new String[0];
    private String[] labelNames = new String[0];
    private List<String> selectedLabels = new ArrayList<>();

    @Override
    protected void refreshYards() {
        setContentView(R.layout.activity_product2);
    }

    /**
     * Sets up the default available filter, the list endpoint and result type, and the default
     * sort. When product types are enabled the first list load waits for the type tree response,
     * which picks the initial mode in handleResult; otherwise the first page loads at once.
     */
    protected void initData() {
        stateFilter = getResources().getString(R.string.yes);
        requestUrl = "/prod/pageList";
        queryParams = new ProdQueryVO();
        // applyDefaultSort casts queryParams, so it has to run after the ProdQueryVO is created on
        // the line above.
        applyDefaultSort();
        responseType = new TypeToken<HttpResult<PageVO<ProdListVO>>>() {
        }.getType();
        if (getOwnerInfo().getOwnerItemVO().isProductTypeFlag()) {
            ProdTypeQueryVO queryVO = buildTypeQuery();
            Gson gson = new Gson();
            httpClient.requestWithBody("/prod/type/pageList", gson.toJson(queryVO), prodTypePageType, flavor);
        } else {
            loadPage(0);
        }
        // Builds the sort column arrays; this also assigns ownerVO from getOwnerInfo.
        initOperations();
    }

    @Override
    protected void initSearchView() {
        // Shows the add button only with create permission, shows the search button, and installs
        // the product adapter before the base setup runs.
        updateSubmitVisibility();
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        ll_print.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);
        listAdapter = new ProductListAdapter(activity, dataList);
        super.initSearchView();
        // Above KitKat the adapter learns the swipe list's right view width; on KitKat and below
        // that width is set to zero instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ((ProductListAdapter) listAdapter).setDeleteBtnWidth(((SwipeListView) lv_data).getRightViewWidth());
        } else {
            ((SwipeListView) lv_data).setRightViewWidth(0);
        }

        ((ProductListAdapter) listAdapter).setOnActionListener(this);

        envUsername = SpUtil.getString(activity, "env_username");
        initSearchPopup();

        // With product types enabled, builds the type column and side bar. The transaction record
        // tab is visible only in SelectSalePurchaseProductActivity, and picking a type routes to
        // selectProdType.
        if (getOwnerInfo().getOwnerItemVO().isProductTypeFlag()) {
            if (this instanceof SelectSalePurchaseProductActivity) {
            tvProdTypeRecord.setVisibility(View.VISIBLE);

            } else {
                tvProdTypeRecord.setVisibility(View.GONE);
            }
            rlProdTypeContainer.setVisibility(View.VISIBLE);
            productTypeIndicator.setVisibility(View.VISIBLE);
            tvProdTypeRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTransactionRecord();
                }
            });

            productTypeLayout = new ProductTypeLayout(this, prodTypeList, R.layout.listview_product_list_classify, new TypeSelectedListener() {
                @Override
                public void onTypeSelected(int id, ProdTypeVO prodTypeVO) {
                    selectProdType(prodTypeVO);
                }
            });
            //绑定视图，关联数据之间的关系
            productTypeLayout.bindIndicator(productTypeIndicator);
            prodTypeSlideBar.setVisibility(View.VISIBLE);
            prodTypeSlideBar.setTextView(prodTypeSlideDialog);
            // 锁定侧滑菜单为关闭状态
            drawer_layout.setDrawerLockMode(1);

            productTypeLayout.bindSideBar(prodTypeSlideBar);

            //设置当前状态
            productTypeLayout.setMode(3);
            // In the two selection subclasses, fromType limits the type layout to sale products or
            // purchase products; any other fromType applies neither limit.
            if (this instanceof SelectSalePurchaseProductActivity || this instanceof SelectReturnsProductActivity) {
                if ("sales".equals(fromType) || "salesRefund".equals(fromType)) {
                    productTypeLayout.setSaleOnly(true);
                } else if ("purchaseRefund".equals(fromType) || "purchase".equals(fromType)) {
                    productTypeLayout.setPurchaseOnly(true);
                }
            }

            ll_classify.addView(productTypeLayout.getRootView());
        }
        // Builds the drawer filters with whatever labels are known now; setLabelNames calls this
        // again once the label list arrives.
        setupSlideViews(labelNames);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor must be set before super.onCreate and is passed with every request from this
        // screen; the time suffix keeps it distinct between instances.
        flavor = BaseProductActivity.class.getSimpleName() + System.currentTimeMillis();
        // stateOptions has to exist before setupSlideViews runs, because the state filter group is
        // built from it and its listener indexes it: index 0 is yes and index 1 is no.
        stateOptions = new String[]{
                getString(R.string.yes), getString(R.string.noes)
        };

        super.onCreate(savedInstanceState);
        showListWhenEmpty = true;
        initStatusBar();
        initData();
        // Label names arrive asynchronously in handleResult, which rebuilds the drawer filters
        // through setLabelNames.
        httpClient.request("/prod/label/cacheList", labelListType, flavor);
        photoSelector = ScanReceiverHelper.create();
    }

    private void updateSubmitVisibility() {
        if (!ProductPermission.getInstance().canCreate(activity, "prod", false)) {
            ll_submit.setVisibility(View.GONE);
        } else {
            ll_submit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Asks the type layout to reload its current selection whenever the screen comes back; the
        // layout exists only when product types are enabled.
        super.onResume();
        if (productTypeLayout != null) {
            productTypeLayout.reloadCurrent();
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_print, R.id.ll_submit})
    protected void productListClick(View view) {
        // Repeated fast taps on the same view are ignored.
        if (screenHelper.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.ll_submit:
                openProductDetail(null, false);
                break;
            case R.id.ll_print:
                showSearchPopup();
                break;
            default:
                break;
        }
    }

    /**
     * With a null or empty resultinfo the detail screen opens without result extras, as when
     * creating a new product. Request code 1 brings the result back to onActivityResult, where
     * RESULT_OK closes the search and reloads.
     */
    protected void openProductDetail(String resultinfo, boolean resultLocation) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(resultinfo)) {
            intent.putExtra("result", resultinfo);
            intent.putExtra("resultLocation", resultLocation);
        }
        intent.putExtra("from", fromTag);
        intent.setClass(activity, AbsProductDetailActivity.class);
        startActivityForResult(intent, 1);
    }

    protected void setNameSkuFilter(String keyword) {
        ((ProdQueryVO) queryParams).setNameSkuRemLab(keyword);
    }

    @Override
    protected boolean acceptsEventCode(String path) {
        // Records the path as a side effect, so handleResult knows which request answered. The
        // id-based patterns match only the latest product id sent for delete, usable update or
        // used check.
        requestUrl8 = path;
        return path.contains("/prod/pageList") || path.contains(UrlUtil.fillPlaceholder("/prod/{prodId}/delete", deleteProdId)) || path.contains(UrlUtil.fillPlaceholder("/prod/status/usable/{prodId}/update", usableProdId)) || path.contains("/prod/label/cacheList") || path.contains("/prod/type/pageList") || path.contains(UrlUtil.fillPlaceholder("/prod/product/{prodId}/used/check", usedCheckProdId));
    }

    @Override
    protected void handleResult(HttpResult httpResult) {
        // The list result is processed by the base class. If a scroll-back is pending, the scroll
        // is posted so it runs after the list has laid out the new rows, and currentPosition is
        // then reset to 0.
        if (requestUrl8.contains("/prod/pageList")) {
            super.handleResult(httpResult);

            if (scrollPending2) {
                lv_data.post(new Runnable() {
                    @Override
                    public void run() {
                        lv_data.smoothScrollToPosition(currentPosition);
                        currentPosition = 0;
                    }
                });
                scrollPending2 = false;
            }
        } else if (requestUrl8.contains(UrlUtil.fillPlaceholder("/prod/{prodId}/delete", deleteProdId))) {
            // On success the row at currentPosition is removed locally. With an active keyword the
            // search is cleared and the list reloads from the top; without one only the empty and
            // list views are updated.
            Boolean delect = (Boolean) httpResult.getData();
            if (delect) {
                dataList.remove(currentPosition);
                if (!TextUtils.isEmpty(searchKeyword)) {
                    clearSearchText();
                    if (rl_no_data.getVisibility() == View.VISIBLE) {
                        rl_no_data.setVisibility(View.GONE);
                    }
                    loadPage(0);
                } else {
                    updateListVisibility();
                }
            } else {
                ToastUtil.showToast(activity, getString(R.string.product_delete_fail));
            }
        } else if (requestUrl8.contains(UrlUtil.fillPlaceholder("/prod/status/usable/{prodId}/update", usableProdId))) {
            // available is read before it is flipped, so the toast names the new state: a product
            // that was available reports the noes_ok message. The local row is updated, and then
            // the list reloads.
            boolean isSu = (boolean) httpResult.getData();
            boolean available = dataList.get(currentPosition).isAvailable();
            if (isSu) {
                if (available) {
                    ToastUtil.showToast(activity, getString(R.string.noes_ok));
                } else {
                    ToastUtil.showToast(activity, getString(R.string.yes_ok));
                }
                dataList.get(currentPosition).setAvailable(!available);
                listAdapter.notifyDataSetChanged();
                loadPage(0);
            }
        } else if (requestUrl8.contains("/prod/label/cacheList")) {
            // Only a non-empty list replaces the label filter options; see setLabelNames.
            List<String> strings = (List<String>) httpResult.getData();
            setLabelNames(strings);
        } else if (requestUrl8.contains("/prod/type/pageList")) {
            // A missing page or list leaves the type tree untouched. Otherwise the types are
            // copied into prodTypeList and the initial mode is chosen, which also triggers the
            // first list load.
            if (httpResult == null || httpResult.getData() == null) {
                return;
            }
            PageVO<ProdTypeVO> prodTypeVOPageVO = (PageVO<ProdTypeVO>) httpResult.getData();
            List<ProdTypeVO> prodTypeVOList = prodTypeVOPageVO.getList();
            if (prodTypeVOList == null) {
                return;
            }
            prodTypeList.clear();
            prodTypeList.addAll(prodTypeVOList);
            productTypeLayout.setTypes(prodTypeList);
            if (isDealRecordFirst()) {
                showTransactionRecord();
            } else {
                showAllRecords();
            }
        } else if (requestUrl8.contains(UrlUtil.fillPlaceholder("/prod/product/{prodId}/used/check", usedCheckProdId))) {
            // A true answer means the product is in use and leads to the availability dialog;
            // false leads to the delete dialog.
            boolean available = (boolean) httpResult.getData();
            showAvailableTip(available);
        }
    }

    /**
     * @return 是否直接显示交易记录
     */
    private boolean isDealRecordFirst() {
        // Only SelectSalePurchaseProductActivity honours the order preference flag; any null along
        // the preference chain, or any other screen, gives false.
        if (this instanceof SelectSalePurchaseProductActivity && ownerVO != null && ownerVO.getPreferencesVO() != null
                && ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO() != null) {
            return ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getDealRecordFlag();
        }
        return false;
    }

    /**
     * 产品已被使用时提示修改可用状态，否则提示删除
     */
    private void showAvailableTip(boolean result) {
        // Each confirmation passes its code through to checkPermissionAndOperate on the row at
        // currentPosition.
        if (result) {
            showConfirmDialog(getString(R.string.str_tip_available), AVAILABLE_CODE);
        } else {
            showConfirmDialog(getString(R.string.str_tip_delete_product), DELETE_CODE);
        }
    }

    /**
     * Asks for top-level types (parent 0), including the default type, in one page of up to 5000
     * entries.
     */
    protected ProdTypeQueryVO buildTypeQuery() {
        ProdTypeQueryVO prodTypeQueryVO = new ProdTypeQueryVO();
        prodTypeQueryVO.setPageNum(0);
        prodTypeQueryVO.setPageSize(5000);
        prodTypeQueryVO.setShowDefaultType(true);
        prodTypeQueryVO.setParentId(0);
        return prodTypeQueryVO;
    }

    /**
     * A null or empty list keeps the previous labelNames and drawer views. Otherwise the list is
     * copied into a fresh array and the drawer is rebuilt.
     */
    protected void setLabelNames(List<String> list) {
        if (list != null && !list.isEmpty()) {
            labelNames = new String[list.size()];
            for (int i = 0; i < labelNames.length; i++) {
                labelNames[i] = list.get(i);
            }
            setupSlideViews(labelNames);
        }
    }

    /**
     * Highlights the transaction record tab, drops any type selection, switches to
     * transaction-record mode and reloads from the top.
     */
    protected void showTransactionRecord() {
        //展示交易记录，不需要类型ID集合
        tvProdTypeRecord.setTextColor(getResources().getColor(R.color.colortab));
        tvProdTypeRecord.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        // Transaction-record mode leaves selectedTypeIds empty and clears the type filter on the
        // query, so no type id list is sent.
        selectedTypeIds.clear();
        ((ProdQueryVO) queryParams).setProdTypeIdList(null);
        // The cleared id list is left unchanged by onFilterCleared, because it only writes the
        // type filter when selectedTypeIds is not empty.
        transactionRecordMode = true;
        setSlideTitleContent(getString(R.string.transaction_record));
        if (productTypeLayout != null) {
            productTypeLayout.clearSelection();
        }
        searchPending = false;
        loadPage(0);
    }

    /**
     * Selects "all": the single 0 entry makes onFilterCleared send a null type list, and the tab
     * reverts to its unselected colours.
     */
    protected void showAllRecords() {
        tvProdTypeRecord.setTextColor(getResources().getColor(R.color.product_list_name));
        tvProdTypeRecord.setBackgroundColor(getResources().getColor(R.color.color_ebeaf2));
        selectedTypeIds.clear();
        selectedTypeIds.add(0);
        transactionRecordMode = false;
        setSlideTitleContent(getString(R.string.all));
        if (productTypeLayout != null) {
            productTypeLayout.clearSelection();
        }
        searchPending = false;
        loadPage(0);
    }

    /**
     * A null type is ignored. Otherwise the list is limited to that one type id, its name is shown
     * in the slide title, and the list reloads from the top.
     */
    protected void selectProdType(ProdTypeVO prodTypeVO) {
        if (prodTypeVO != null) {
            tvProdTypeRecord.setTextColor(getResources().getColor(R.color.product_list_name));
            tvProdTypeRecord.setBackgroundColor(getResources().getColor(R.color.color_ebeaf2));
            selectedTypeIds.clear();
            selectedTypeIds.add((int) prodTypeVO.getId());
            transactionRecordMode = false;
            setSlideTitleContent(prodTypeVO.getName());
            searchPending = false;
            loadPage(0);
        }
    }

    private void setSlideTitleContent(String content) {
        if (slideTitleView != null) {
            slideTitleView.setContentVisiblity(true);
            slideTitleView.setContentTextColor(R.color.dialog_content_color);
            slideTitleView.setContent(content);
        }
    }

    @Override
    protected void onFilterCleared() {
        // Copies the filter state into the query. A stateFilter matching neither string leaves the
        // available flag unchanged. For example, selectedTypeIds [0] sends null, [7] sends [7],
        // and an empty list is skipped.
        if (getString(R.string.yes).equals(stateFilter)) {
            ((ProdQueryVO) queryParams).setAvailable(true);
        } else if (getString(R.string.noes).equals(stateFilter)) {
            ((ProdQueryVO) queryParams).setAvailable(false);
        }
        if (selectedTypeIds.size() != 0) {
            // Passes the selectedTypeIds instance itself, so later changes to that list are seen
            // by the query object.
            List<Integer> list = selectedTypeIds.get(0) == 0 ? null : selectedTypeIds;
            ((ProdQueryVO) queryParams).setProdTypeIdList(list);
        }

        setNameSkuFilter(searchKeyword);
    }

    @Override
    protected void startRefresh() {
        // A pull-to-refresh resets filters, search and sort, and drops the combination filter
        // before the base refresh.
        clearFilters();
        currentPosition = 0;
        ((ProdQueryVO) queryParams).setBomFlag(null);
        super.startRefresh();
    }

    /**
     * Resets the search flags, keyword, label selection and sort state. The drawer reset and the
     * default sort are applied only when their views exist.
     */
    protected void clearFilters() {
        searchPending = false;
        searchActive = false;
        if (slideSelectView != null) {
            slideSelectView.resetAllViews();
            stateFilter = getString(R.string.yes);
            ((ProdQueryVO) queryParams).setLabelNameList(null);
        }
        clearSearchText();
        selectedLabels.clear();
        if (sortPopup != null) {
            sortPopup.clearSortStates();
        }
        if (slideTitleView != null) {
            slideTitleView.setSortContent(getResources().getString(R.string.sort));
            slideTitleView.setSortImage(false);
            applyDefaultSort();
        }
    }

    /**
     * Builds the sort names and their column keys from ProdFieldNames entries 11, 14 and 15. Entry
     * 12 is added only when the owner's SKU flag is on, and entry 13 only when the unit flag is
     * on, so array positions shift with those flags.
     */
    protected void initOperations() {
        List<String> colNames = new ArrayList<>();
        List<String> cols = new ArrayList<>();
        colNames.add(ProdFieldNames.getLocalizedName(11, this));
        cols.add(ProdFieldNames.getFieldKey(11));
        colNames.add(ProdFieldNames.getLocalizedName(14, this));
        cols.add(ProdFieldNames.getFieldKey(14));
        colNames.add(ProdFieldNames.getLocalizedName(15, this));
        cols.add(ProdFieldNames.getFieldKey(15));

        ownerVO = getOwnerInfo();
        if (ownerVO != null && ownerVO.getOwnerItemVO() != null) {
            if (ownerVO.getOwnerItemVO().isSkuFlag()) {
                colNames.add(ProdFieldNames.getLocalizedName(12, this));
                cols.add(ProdFieldNames.getFieldKey(12));
            }
            if (ownerVO.getOwnerItemVO().isUnitFlag()) {
                colNames.add(ProdFieldNames.getLocalizedName(13, this));
                cols.add(ProdFieldNames.getFieldKey(13));
            }
        }

        // Both arrays come from lists filled in the same order, so the same index refers to the
        // same sort column in each.
        sortNames = colNames.toArray(new String[colNames.size()]);
        sortColumns = cols.toArray(new String[cols.size()]);
    }

    /**
     * Rebuilds the drawer from scratch; clearAllViews prevents duplicate groups when labels arrive
     * after the first build. Selection listeners only write filter state, and the query runs when
     * the drawer is confirmed or cancelled.
     */
    protected void setupSlideViews(String[] labels) {
        slideTitleView.setVisibility(View.VISIBLE);
        slideSelectView.clearAllViews();
        slideTitleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onClick6() {
                showSortPopup2();

            }
        }).setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onClick5() {
                drawer_layout.openDrawer(rl_left);

            }
        });
        SlideSelectView.SelectionListener listener = new SlideSelectView.SelectionListener() {
            @Override
            public void onSelectionChanged(int groupId, HashMap<Integer, Boolean> selections) {
                // Selecting item 0 or 1 stores that option's string; deselecting falls back to
                // yes. For example, choosing index 1 sets the no string, and the next query sends
                // setAvailable(false).
                stateFilter = selections.get(groupId) ? stateOptions[groupId] : getResources().getString(R.string.yes);
            }
        };
        slideSelectView.addSquareView(getResources().getString(R.string.state),
                stateOptions, 11, listener);
        if (labels != null && labels.length != 0) {
            slideSelectView.addFoldView(getResources().getString(R.string.tip),
                    labels, 12, new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int groupId, HashMap<Integer, Boolean> selections) {
                            // Selected labels collect in selectedLabels, and that same list
                            // instance is handed to the query on every change.
                            String tagName = labels[groupId];
                            if (selections.get(groupId)) {
                                selectedLabels.add(tagName);
                            } else {
                                if (selectedLabels.contains(tagName)) {
                                    selectedLabels.remove(tagName);
                                }
                            }
                            ((ProdQueryVO) queryParams).setLabelNameList(selectedLabels);
                        }
                    });
        }
        // The combination product filter appears only when the owner's business flag is on and
        // fromType is not "Sub"; ticking it sends bomFlag true, and unticking it sends null, which
        // removes the filter.
        if (ownerVO.getOwnerBizVO().isCompositeProcessingFlag() && !"Sub".equals(fromType)) {
            String[] boms = {
                    getString(R.string.product_combination)
            };
            slideSelectView.addFoldView(getString(R.string.product_screen), boms, 12, new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int groupId, HashMap<Integer, Boolean> selections) {
                            if (selections.get(groupId)) {
                                ((ProdQueryVO) queryParams).setBomFlag(true);
                            } else {
                                ((ProdQueryVO) queryParams).setBomFlag(null);
                            }
                        }
                    }
            );
        }
        slideSelectView.setButtonListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // Confirm keeps the filter choices that the listeners already wrote and reloads
                // from the top.
                searchActive = false;
                searchPending = false;
                loadPage(0);
                drawer_layout.closeDrawers();
            }

            @Override
            public void onCancel() {
                // Cancel restores the available-only state and drops the label and combination
                // filters before reloading; the drawer's own checked views are not reset here.
                searchPending = false;
                searchActive = false;
                stateFilter = getString(R.string.yes);
                ((ProdQueryVO) queryParams).setLabelNameList(null);
                ((ProdQueryVO) queryParams).setBomFlag(null);
                selectedLabels.clear();
                loadPage(0);
                drawer_layout.closeDrawers();
            }
        });
    }

    /**
     * The popup is created once, so sortNames as of the first call are the options for the rest of
     * this activity's life.
     */
    protected void showSortPopup2() {
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(activity, SortPopupWindow.toSortModels(sortNames), new SortPopupWindow.DismissListener() {
                @Override
                public void onDismiss() {
                    //清空升降序标识

                    if (slideTitleView != null) {
                        slideTitleView.setSortImage(false);
                    }
                }
            }, ViewGroup.LayoutParams.WRAP_CONTENT, slideTitleView.getWidth());

            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(List<SortModel> list, int position) {
                    searchPending = false;
                    searchActive = false;

                    // Builds a single-column sort from the chosen item. For example, position 1
                    // with an ascending state shows the name plus the ascending suffix and sends
                    // sortColumns[1] with "asc".
                    SortModel sort = list.get(position);
                    if (sort != null) {
                        String sortContent = list.get(position).getName() + (sort.getSortState() ? getString(R.string.asc) : getString(R.string.desc));
                        slideTitleView.setSortContent(sortContent);
                        List<QuerySortVO> querySortList = new ArrayList<>();
                        QuerySortVO querySortVO = new QuerySortVO();
                        querySortVO.setSortOrder(sort.getSortState() ? "asc" : "desc");
                        querySortVO.setSortColumn(sortColumns[position]);
                        querySortList.add(querySortVO);
                        ((ProdQueryVO) queryParams).setSortList(querySortList);
                        loadPage(0);
                    }
                }

                @Override
                public void onReset() {
                    // Reset closes the popup, restores the sort title and reapplies the owner's
                    // default order before reloading.
                    sortPopup.dismiss();
                    if (slideTitleView != null) {
                        slideTitleView.setSortContent(getResources().getString(R.string.sort));
                        slideTitleView.setSortImage(false);
                    }
                    applyDefaultSort();
                    loadPage(0);
                }
            });
        }
        // Shows the popup under the slide title only when it is not already open, and flips the
        // sort icon; the dismiss listener flips it back.
        if (sortPopup != null && !sortPopup.isShowing()) {
            // 显示下拉框
            sortPopup.showAsDropDown(slideTitleView);
            // 排序图标变化
            slideTitleView.setSortImage(true);
        }
    }

    /**
     * Reads the owner's list order preference. "listNewOrder" sorts by createDate descending, any
     * other non-empty value sorts by name ascending, and an empty value clears the sort. If
     * ownerVO or any link in the chain is null, the exception is logged and the sort is cleared.
     */
    private void applyDefaultSort() {
        try {
            String prodOrderWay = ownerVO.getPreferencesVO().getOwnerPreferencesProdVO().getListOrderWay();
            if (!TextUtils.isEmpty(prodOrderWay)) {
                List<QuerySortVO> querySorts = new ArrayList<>();
                QuerySortVO sortVO = new QuerySortVO();
                sortVO.setSortColumn(prodOrderWay.equals("listNewOrder") ? "createDate" : "name");
                sortVO.setSortOrder(prodOrderWay.equals("listNewOrder") ? "desc" : "asc");
                querySorts.add(sortVO);
                ((ProdQueryVO) queryParams).setSortList(querySorts);
            } else {
                ((ProdQueryVO) queryParams).setSortList(null);
            }
        } catch (Exception e) {
            Log.e(flavor, e.toString());
            ((ProdQueryVO) queryParams).setSortList(null);
        }
    }

    @Override
    protected void showSearchPopup() {
        // Shows the search popup with the current keyword and dims the window behind it to 40%
        // opacity; the popup's dismiss listener restores full opacity.
        if (searchPopup2 == null) {
            initSearchPopup();
        }
        searchPopup2.setKeyword(searchKeyword);
        searchPopup2.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Entry point for scanned codes. The code is placed in the search box and validated like typed
     * input, but sets searchActive true, unlike the typed search path.
     */
    private void doSearch(String stringExtra) {
        searchPopup2.searchView.setSearchText(stringExtra);
        if (validateSearchInput()) {
            searchPending = true;
            searchActive = true;
            loadPage(0);
        }
    }

    /**
     * Empty input toasts and returns false. Otherwise the text is trimmed, and any emoji-range
     * match toasts and returns false; only text that passes both checks becomes searchKeyword.
     */
    private boolean validateSearchInput() {
        boolean shallSearch = false;
        String keyword = searchPopup2.searchView.getEditTextContent();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(activity, getString(R.string.search_content_cant_none));
        } else {
            keyword = keyword.trim();
            final Matcher emoji = emojiPattern.matcher(keyword);
            if (emoji.find()) {
                ToastUtil.showToast(activity, getString(R.string.edit_fine_words));
            } else {
                searchKeyword = keyword;
                shallSearch = true;
            }
        }
        return shallSearch;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the scan screen started from the search popup, code 1 is the product detail
        // screen, and code 2 reloads and scrolls back to the row at currentPosition.
        switch (requestCode) {
            case 0:
                if (Activity.RESULT_OK == resultCode) {
                    Bundle bundle = data.getExtras();
                    // Bundle extras are read without a null check, so a RESULT_OK return for code
                    // 0 is expected to carry them.
                    if (bundle.getBoolean("resultsTip", false)) {
                        ToastUtil.showToast(activity, getString(R.string.scan_result_tip));
                    }
                    doSearch(bundle.getString("resultsCode"));
                }
                break;
            case 1:
                if (Activity.RESULT_OK == resultCode) {
                    dismissSearch();
                }
                break;
            case 2:
                if (Activity.RESULT_OK == resultCode) {
                    searchPending = false;
                    searchActive = false;
                    scrollPending2 = true;
                    // The page size is rounded up to whole pages so that the first page reaches
                    // the row. For example, with currentPosition 45 and pageSize 30: 45 % 30 = 15,
                    // so (45 / 30 + 1) * 30 = 60; with 60 it stays 60; positions up to 30 keep 30.
                    if (currentPosition > pageSize) {
                        pageSize = ((currentPosition % pageSize == 0 ? currentPosition / pageSize : currentPosition / pageSize + 1)) * pageSize;
                    }
                    loadPage(currentPosition);
                    // The enlarged size is used only for this loadPage call, then set back to 30.
                    pageSize = 30;
                }
            default:
                break;
        }
    }

    private void deleteProduct(int position) {
        // Stores the id so acceptsEventCode can match the delete response to this request.
        deleteProdId = String.valueOf(dataList.get(position).getId());
        String requestUrl = UrlUtil.fillPlaceholder("/prod/{prodId}/delete", deleteProdId);
        httpClient.request(requestUrl, deleteResultType, flavor);
    }

    /**
     * Ends any search mode, reloads from the top and closes the popup if it is open.
     */
    protected void dismissSearch() {
        searchPending = false;
        searchActive = false;
        loadPage(0);
        if (searchPopup2 != null && searchPopup2.isShowing()) {
            searchPopup2.dismiss();
        }
    }

    /**
     * Every reload restarts at page 0 and records the row to scroll back to; most callers pass 0.
     */
    protected void loadPage(int currentPosition) {
        // The parameter shadows the field, so this line copies it into the field.
        this.currentPosition = currentPosition;
        pageIndex = 0;
        requestPage();
    }

    /**
     * A new dialog is built for each call. On confirm, the row is re-read from dataList at
     * currentPosition and passed with the code to the permission check; cancel only closes the
     * dialog.
     */
    private void showConfirmDialog(String dialogTip, final int code) {
        confirmDialog = new TipDialog(activity)
                .setPositiveText(activity.getResources().getString(R.string.ok))
                .setNegativeText(activity.getResources().getString(R.string.cancel))
                .setListener(new TipDialog.TipCallback() {
                    @Override
                    public void onTipResult(Dialog dialog, boolean confirmed, String rawTip) {
                        if (confirmed) {
                            dialog.dismiss();
                            if (code == DELETE_CODE) {
                                checkPermissionAndOperate(dataList.get(currentPosition), DELETE_CODE);
                            } else if (code == AVAILABLE_CODE) {
                                checkPermissionAndOperate(dataList.get(currentPosition), AVAILABLE_CODE);
                            }

                        }
                    }

                });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        // The content text is set after show.
        confirmDialog.setContentText(dialogTip);
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the confirm dialog, stops listening for scans and cancels type layout requests so
        // that no callback reaches the destroyed screen.
        saveChanges();
        dismissConfirmDialog();
        if (photoSelector != null) {
            photoSelector.unregister();
        }
        photoSelector = null;
        if (productTypeLayout != null) {
            productTypeLayout.cancelRequests();
        }
    }

    /**
     * Hook for subclasses, called with the keyword and scan flag when the user confirms the
     * no-result dialog; it does nothing here.
     */
    protected void onSearchCode(String searchCode, boolean searchActive) {

    }

    /**
     * The keyword and scan flag travel through the dialog's raw tip joined by "search-code" and
     * are split apart again on confirm. For example, "A12" with true becomes "A12search-codetrue",
     * which splits into "A12" and "true".
     */
    private void showSearchDialog(String dialogTip, String searchCode, boolean searchActive) {
        if (inputDialog == null) {
            inputDialog = new TipDialog(this);
            inputDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean confirmed, String rawTip) {
                    if (confirmed) {
                        String[] tip = rawTip.split("search-code");
                        String searchCode = null;
                        boolean preferFilter = false;
                        if (tip != null && tip.length > 1) {
                            searchCode = tip[0];
                            preferFilter = Boolean.valueOf(tip[1]);
                            onSearchCode(searchCode, preferFilter);
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            inputDialog.setCancelable(false);
        }
        // Only one instance of this dialog is created; a call made while it is showing is ignored.
        if (!inputDialog.isShowing()) {
            inputDialog.show();
            inputDialog.setContentText(dialogTip);
            inputDialog.setRawTip(searchCode + "search-code" + searchActive);
        }
    }

    private void showProductImage(int position) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        // The photo value is passed through String.valueOf, and the image opens with no transition
        // animation.
        intent.putExtra("prodPhoto", String.valueOf(dataList.get(position).getPhoto()));
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void updateUsable(int position) {
        // Stores the id so acceptsEventCode can match the usable update response.
        usableProdId = String.valueOf(dataList.get(position).getId());
        String requestUrl = UrlUtil.fillPlaceholder("/prod/status/usable/{prodId}/update", usableProdId);
        httpClient.request(requestUrl, usableResultType, flavor);

    }

    /**
     * Wires the search popup: typed searches, the scan screen (request code 0), scanner receiver
     * registration, and clearing the keyword.
     */
    private void initSearchPopup() {
        searchPopup2 = new SearchPopupWindow(this, "prod");
        searchPopup2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        searchPopup2.setOnSearchListener(new SearchPopupWindow.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // A typed search sets searchPending but leaves searchActive false, which is the
                // flag the no-result dialog passes on.
                if (validateSearchInput()) {
                    searchPending = true;
                    searchActive = false;
                    loadPage(0);
                }
            }
        }).setOnScanClickListener(new SearchPopupWindow.OnScanClickListener() {
            @Override
            public void onScanClick() {
                Intent intent = new Intent(activity, AddProductZxingActivity.class);
                startActivityForResult(intent, 0);
            }
        }).setOnMenuClickListener(new SearchPopupWindow.OnMenuClickListener() {
            @Override
            public void onRegister() {
                // This activity is passed as the scan listener, so scanned codes arrive in
                // onScanResult.
                photoSelector.register(activity, (BaseProductActivity) activity);
            }

            @Override
            public void onUnregister() {
                photoSelector.unregister();
            }
        });
        searchPopup2.searchView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                clearSearchText();
            }
        });
    }

    @Override
    public void onScanResult(String scannedData) {
        doSearch(scannedData);
    }

    /**
     * Commands from the adapter: 0 selects the row, 1 checks whether the product is used before
     * offering delete or deactivation, 2 goes straight to the permission check for a usable
     * update, and 3 opens the product image.
     */
    @Override
    public void onItemAction(int position, int command) {
        // Stored before any branch so that the dialog, permission check and result handler all act
        // on this row.
        currentPosition = position;
        ProdListVO prodListVO = dataList.get(position);
        switch (command) {
            case 0:
                onSelectItem(position);
                break;
            case 1:
                checkProductUsed(prodListVO);
                break;
            case 2:
                checkPermissionAndOperate(prodListVO, UNIT_CODE);
                break;
            case 3:
                showProductImage(position);
                break;
        }
    }

    /**
     * 校验产品是否已被使用
     */
    private void checkProductUsed(ProdListVO prodListVO) {
        // Stores the id so acceptsEventCode can match the used-check response.
        usedCheckProdId = prodListVO.getId().toString();
        String requestUrl = UrlUtil.fillPlaceholder("/prod/product/{prodId}/used/check", usedCheckProdId);
        httpClient.request(requestUrl, usedCheckType, flavor);
    }

    /**
     * Hook for subclasses when a row is selected; it does nothing here.
     */
    protected void onSelectItem(int position) {
    }

    @Override
    protected void hasDefaultPositions() {
        // With a search pending and create permission, shows the no-result dialog carrying the
        // keyword and the scan flag.
        if (searchPending && ProductPermission.getInstance().canCreate(activity, "prod", false)) {
            showSearchDialog(getString(R.string.search_none_tip), searchKeyword, searchActive);
        }
    }

    /**
     * 通过产品权限和创建人是不是当前用户删除产品和修改可用状态
     */
    private void checkPermissionAndOperate(ProdListVO entity, int operate) {
        Log.e("ch_product_delete", "--- operateDeleteOrAvaProductByPer createBy == " + entity.getCreateBy());
        // If the general permission check fails, the row must have been created by the current
        // user and must pass the own-product check as well; otherwise a toast explains what is
        // missing and nothing is sent.
        if (!sendRequest(gson, "biz:prod:delete", entity.getCreateBy(), false)) {
            if (!isCurrentUser(entity.getCreateBy())) {
                ToastUtil.showToast(activity, getString(R.string.str_no_has) + getOperationName(operate) + getString(R.string.permission_all_product));
                return;
            } else {
                if (!sendRequest(gson, "biz:prod:delete:own", entity.getCreateBy(), false)) {
                    ToastUtil.showToast(activity, getString(R.string.str_no_has) + getOperationName(operate) + getString(R.string.permission_add_product));
                    return;
                }
            }
        }
        // Both the usable and the availability codes send the usable update, and delete sends the
        // delete; each acts on currentPosition, not on the entity passed in.
        if (operate == UNIT_CODE || operate == AVAILABLE_CODE) {
            updateUsable(currentPosition);
        } else if (operate == DELETE_CODE) {
            deleteProduct(currentPosition);
        }
        searchPending = false;
        searchActive = false;
    }

    /**
     * 获取操作名称
     */
    private String getOperationName(int code) {
        // DELETE_CODE picks the delete string and UNIT_CODE the yes string; any other code picks
        // the no string for the permission toast.
        return DELETE_CODE == code ? getString(R.string.delete) : UNIT_CODE == code ? getString(R.string.yes) : getString(R.string.noes);
    }

    /**
     * Clears the stored keyword and, if the popup already exists, its search box text.
     */
    private void clearSearchText() {
        searchKeyword = "";
        if (searchPopup2 != null && searchPopup2.searchView != null) {
            searchPopup2.searchView.setSearchText(searchKeyword);
        }
    }
}
