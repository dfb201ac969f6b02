/*
 * Base screen for a paged product list that can be filtered, sorted, searched and edited. onCreate
 * fills the state options, runs initData and asks for the label list. When the owner has product
 * types enabled, the type list is fetched first, and its response calls showAllRecords, which
 * starts the first list load; otherwise the list loads at once. Every request goes through
 * isOwnRequest, which records the URL in requestUrl, and onRequestSuccess then picks a branch by
 * that URL. Row actions, async responses and dialogs all reach the same row through the shared
 * selectedPosition, so it must be set before a request starts and read before the next
 * loadFromPosition resets it.
 */
package com.dorbelia.mobile.activity.product;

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
import com.dorbelia.mobile.label.LabelManager;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.product.ui.adapter.ProductListAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.prod.ProdListVO;
import com.dorbelia.mobile.bean.prod.ProdTypeQueryVO;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.product.ProductDetailBean;
import com.dorbelia.mobile.http.UrlFormatter;
import com.dorbelia.mobile.permission.ModuleAccess;
import com.dorbelia.mobile.params.ProdQueryVO;
import com.dorbelia.mobile.utility.PreferenceUtils;
import com.dorbelia.mobile.utility.ToastUtils;
import com.dorbelia.mobile.utility.sort.OperationLabels;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.SwipeListView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.dialog.CommonDialog;
import com.dorbelia.mobile.view.popupWindow.SearchPopupWindow;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;
import com.dorbelia.mobile.view.productTypeLayout.OnTypeSelectListener;
import com.dorbelia.mobile.view.productTypeLayout.ProdTypeListSideBar;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeIndicator;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeLayout;
import com.zalvania.base.view.badgeview.QBadgeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class BaseProductActivity extends BaseRefreshListActivity<ProdListVO> implements LabelManager.OnLabelListener, ProductListAdapter.OnActionListener {

    private SearchPopupWindow searchPopup;
    private CommonDialog confirmDialog;
    protected CommonDialog searchCodeDialog;
    private LabelManager labelManager;
    private ProductTypeLayout productTypeLayout;
    protected String requestUrl;
    protected int selectedPosition;
    protected boolean pendingScroll;
    protected String userName;
    protected AlertDialog alertDialog;
    /**
     * Action codes shared by showConfirm, checkPermissionThen and actionLabel; 11 deletes, and 12
     * and 13 both end in toggleUsable.
     */
    private final int actionDelete = 11, actionEnable = 12, actionDisable = 13;
    protected QBadgeView badgeView;
    protected String lastTitle;
    protected String fromSource = "";
    protected boolean flagS, flagT, flagR, flagU;

    /**
     * Each Type comes from an anonymous TypeToken subclass so Gson keeps the generic argument,
     * such as HttpResult<Boolean>, which erasure would otherwise drop.
     */
    private Type deleteResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    private Type statusResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    protected Type labelListType = new TypeToken<HttpResult<List<String>>>() {
    }.getType();

    protected Type productDetailType = new TypeToken<ProductDetailBean>() {
    }.getType();

    protected Type prodTypePageType = new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
    }.getType();

    private Type usedCheckType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    @BindView(R.id.ll_classify)
    protected LinearLayout ll_classify;

    @BindView(R.id.layout_prod_type_slide_bar)
    ProdTypeListSideBar prodTypeSlideBar;

    @BindView(R.id.tv_prod_type_slide_dialog)
    TextView prodTypeSlideDialog;

    @BindView(R.id.layout_product_type_indicator)
    ProductTypeIndicator productTypeIndicator;

    @BindView(R.id.tv_prod_type_record)
    TextView tvProdTypeRecord;

    @BindView(R.id.rl_prod_type_container)
    RelativeLayout rlProdTypeContainer;

    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;

    // 滑片筛选
    @BindView(R.id.slide_title_view)
    protected SlideTitleView slideTitleView;
    @BindView(R.id.slide_view)
    protected SlideSelectView slideSelectView;

    // 搜索状态
    protected boolean searchMode = false;
    protected boolean searchPending = false;


    protected String stateFilter = "";
    protected List<ProdTypeVO> prodTypes = new ArrayList<>();
    protected List<Integer> selectedTypeIds = new ArrayList<>();

    /**
     * Search text is rejected when, after trimming, it holds a surrogate pair whose high half is
     * D83C or D83D, or a character from U+2600 to U+27FF.
     */
    private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    /**
     * These ids start at "0" and are overwritten just before each delete, status or used-check
     * request; isOwnRequest rebuilds the URLs from them, so a response is matched only against the
     * most recent id of its kind.
     */
    private String deleteProdId = "0";
    private String statusProdId = "0";
    private String usedCheckProdId = "0";
    /**
     * Read in initViews and setupSlideViews, so a subclass must set it before views are built for
     * sales, purchase or "Sub" behaviour to apply.
     */
    protected String sourceType = "";
    protected boolean transactionRecordMode = false;
    /**
     * 排序选项
     */
    private String[] sortNames = new String[0];
    /**
     * 排序字段
     */
    private String[] sortColumns = new String[0];

    /**
     * 状态选项
     */
    private String[] stateOptions = new String[0];

    /**
     * 标签选项
     */
    private String[] labelOptions = new String[0];

    /**
     * Holds the checked label names; each change passes this list to setLabelNameList, and reset
     * or refresh clear it.
     */
    private List<String> selectedLabels = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_product2);
    }

    protected void initData() {
        // The "yes" state is the default, and buildQueryParams turns it into available = true.
        stateFilter = getResources().getString(R.string.yes);
        listUrl = "/prod/pageList";

        queryVO = new ProdQueryVO();
        listResultType = new TypeToken<HttpResult<PageVO<ProdListVO>>>() {
        }.getType();

        // With types enabled, the list load waits for the type response, which calls
        // showAllRecords; this avoids loading the list twice.
        if (getOwnerVO().getOwnerItemVO().isProductTypeFlag()) { //产品分类才需要加载分类数据
            httpHelper.post("/prod/type/pageList", new Gson().toJson(buildTypeQuery()), prodTypePageType, requestTag);
        } else {
            loadFromPosition(0);
        }

        // Sort options depend on the owner's SKU and unit flags, so they are built once here.
        buildSortOptions();
    }

    @Override
    protected void initViews() {
        // The add button is shown only when ModuleAccess grants "prod" access.
        updateSubmitVisibility();

        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);

        ll_print.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);

        // The adapter is created before super.initViews(), and the swipe width is read from the
        // list only after it.
        adapter = new ProductListAdapter(activity, dataList);

        super.initViews();
        // Above KITKAT the adapter is given the list's right-side swipe width; on older versions
        // that width is set to zero.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ((ProductListAdapter) adapter).setDeleteBtnWidth(((SwipeListView) lv_data).getRightViewWidth());
        } else {
            ((SwipeListView) lv_data).setRightViewWidth(0);
        }

        ((ProductListAdapter) adapter).setOnActionListener(this);

        userName = PreferenceUtils.getString(activity, "env_username");
        initSearchPopup();

        // All of the category header setup runs only when product types are enabled; otherwise
        // productTypeLayout stays null, which onResume, onDestroy and the show methods check for.
        if (getOwnerVO().getOwnerItemVO().isProductTypeFlag()) { //产品分类存在才初始化分类头布局
            // The transaction-record tab is shown only on the sale/purchase selection screen.
            if (this instanceof SelectSalePurchaseProductActivity) {
                tvProdTypeRecord.setVisibility(View.VISIBLE);
            } else {
                tvProdTypeRecord.setVisibility(View.GONE);
            }
            rlProdTypeContainer.setVisibility(View.VISIBLE);
            productTypeIndicator.setVisibility(View.VISIBLE);

            tvProdTypeRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab highlights it; showAllRecords and selectProdType switch it
                    // back to the normal colours.
                    tvProdTypeRecord.setTextColor(getResources().getColor(R.color.colortab));
                    tvProdTypeRecord.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                    showTransactionRecord();
                }
            });

            productTypeLayout = new ProductTypeLayout(this, prodTypes, R.layout.listview_product_list_classify, new OnTypeSelectListener() {
                @Override
                public void onTypeSelected(int position, ProdTypeVO data) {
                    selectProdType(data);
                }
            });

            productTypeLayout.bindIndicator(productTypeIndicator);

            prodTypeSlideBar.setVisibility(View.VISIBLE);
            prodTypeSlideBar.setTextView(prodTypeSlideDialog);
            // 锁定抽屉为关闭状态
            drawer_layout.setDrawerLockMode(1);

            productTypeLayout.bindSideBar(prodTypeSlideBar);

            productTypeLayout.setSpanCount(3);

            // Only the two selection subclasses switch the type layout into sales or purchase
            // mode, based on sourceType; any other sourceType leaves both modes off.
            if (this instanceof SelectSalePurchaseProductActivity || this instanceof SelectReturnsProductActivity) {
                if ("sales".equals(sourceType) || "salesRefund".equals(sourceType)) {
                    productTypeLayout.setSalesMode(true);
                } else if ("purchaseRefund".equals(sourceType) || "purchase".equals(sourceType)) {
                    productTypeLayout.setPurchaseMode(true);
                }
            }

            ll_classify.addView(productTypeLayout.getView());
        }

        // labelOptions is still empty here, so the label group is skipped; setLabelOptions
        // rebuilds the panel once the label list arrives.
        setupSlideViews(labelOptions);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The current time makes the tag distinct for each instance, and every request below is
        // sent with it.
        requestTag = BaseProductActivity.class.getSimpleName() + System.currentTimeMillis();
        // The state options are filled before super.onCreate runs, so any view setup reached from
        // there already has both entries for the state group.
        stateOptions = new String[]{
                getString(R.string.yes),
                getString(R.string.noes)
        };
        super.onCreate(savedInstanceState);
        pageReady = true;
        initCommon();
        initData();
        // The label list is requested after initData, and its response goes through
        // setLabelOptions.
        httpHelper.get("/prod/label/cacheList", labelListType, requestTag);
        labelManager = LabelManager.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // productTypeLayout exists only when product types are enabled.
        if (productTypeLayout != null) {
            productTypeLayout.onResume();
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.ll_print})
    protected void productListClick(View view) {
        // Repeated fast taps on the same view id are ignored.
        if (clickChecker.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.ll_submit:
                // A null code opens the detail screen empty, for adding a product; request code 1
                // makes onActivityResult close the search popup and reload.
                openProductDetail(null, false);
                break;
            case R.id.ll_print:
                showSearch();
                break;
        }
    }


    /**
     * When a code is given, it is passed as "result" together with the "resultLocation" flag;
     * "from" is always sent, and is empty unless a subclass sets fromSource.
     */
    protected void openProductDetail(String code, boolean all) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(code)) {
            intent.putExtra("result", code);
            intent.putExtra("resultLocation", all);
        }
        intent.putExtra("from", fromSource);
        intent.setClass(activity, ProductDetailActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Called from buildQueryParams with searchKey, so an empty key sends an empty name filter;
     * subclasses may override it.
     */
    protected void applyNameFilter(String prodName) {
        ((ProdQueryVO) queryVO).setNameSkuRemLab(prodName);
    }

    /**
     * The URL is stored as a side effect, and onRequestSuccess relies on that stored value to
     * choose its branch.
     */
    @Override
    protected boolean isOwnRequest(String url) {
        requestUrl = url;
        // "/prod/type/pageList" does not contain "/prod/pageList", because "type/" sits between
        // the two parts, so the list and type responses never match each other's check.
        return url.contains("/prod/pageList")
                || url.contains(UrlFormatter.format("/prod/{prodId}/delete", deleteProdId))
                || url.contains(UrlFormatter.format("/prod/status/usable/{prodId}/update", statusProdId))
                || url.contains("/prod/label/cacheList")
                || url.contains("/prod/type/pageList")
                || url.contains(UrlFormatter.format("/prod/product/{prodId}/used/check", usedCheckProdId));
    }

    @Override
    protected void onRequestSuccess(HttpResult result) {
        if (requestUrl.contains("/prod/pageList")) {
            super.onRequestSuccess(result);

            // pendingScroll is set only on result code 2; the scroll is posted so that it runs
            // after the list has taken in the new rows, and selectedPosition is cleared
            // afterwards.
            if (pendingScroll) {
                lv_data.post(new Runnable() {
                    @Override
                    public void run() {
                        lv_data.smoothScrollToPosition(selectedPosition);
                        selectedPosition = 0;
                    }
                });

                pendingScroll = false;
            }
        } else if (requestUrl.contains(UrlFormatter.format("/prod/{prodId}/delete", deleteProdId))) {
            // The row at selectedPosition, chosen in onItemAction, is removed locally; during a
            // search the whole list reloads from the start, otherwise the adapter is only
            // notified.
            if ((Boolean) result.getData()) {
                dataList.remove(selectedPosition);
                if (!TextUtils.isEmpty(searchKey)) {
                    resetList();
                    if (rl_no_data.getVisibility() == View.VISIBLE) {
                        rl_no_data.setVisibility(View.GONE);
                    }
                    loadFromPosition(0);
                } else {
                    notifyListChanged();
                }
            } else {
                ToastUtils.show(activity, getString(R.string.product_delete_fail));
            }
        } else if (requestUrl.contains(UrlFormatter.format("/prod/status/usable/{prodId}/update", statusProdId))) {
            // The toast shows the state being switched to: a row that was available gets the
            // "disabled" message. The row is flipped before loadFromPosition(0) resets
            // selectedPosition.
            boolean b = (Boolean) result.getData();
            boolean usable = dataList.get(selectedPosition).isAvailable();
            if (b) {
                if (usable) {
                    ToastUtils.show(activity, getString(R.string.noes_ok));
                } else {
                    ToastUtils.show(activity, getString(R.string.yes_ok));
                }
                dataList.get(selectedPosition).setAvailable(!usable);
                adapter.notifyDataSetChanged();
                loadFromPosition(0);
            }
        } else if (requestUrl.contains("/prod/label/cacheList")) {
            setLabelOptions((List<String>) result.getData());
        } else if (requestUrl.contains("/prod/type/pageList")) {
            // Each null level simply ends the branch, leaving the old types and the list unloaded.
            if (result == null || result.getData() == null) return;
            PageVO<ProdTypeVO> typePageVO = (PageVO<ProdTypeVO>) result.getData();
            if (typePageVO == null) return;
            List<ProdTypeVO> list = typePageVO.getList();
            if (list == null) return;
            prodTypes.clear();
            prodTypes.addAll(list);
            // productTypeLayout is non-null here because this request is sent only when types are
            // enabled, the same condition that creates the layout.
            productTypeLayout.setData(prodTypes);

            // This is the first list load on screens with types.
            showAllRecords();
        } else if (requestUrl.contains(UrlFormatter.format("/prod/product/{prodId}/used/check", usedCheckProdId))) {
            showUsedCheckTip((Boolean) result.getData());
        }
    }

    /**
     * If the server reports true, the dialog offers to change availability (actionEnable);
     * otherwise it asks to confirm deletion.
     */
    private void showUsedCheckTip(boolean b) {
        if (b) {
            showConfirm(getString(R.string.str_tip_available), actionEnable);
        } else {
            showConfirm(getString(R.string.str_tip_delete_product), actionDelete);
        }
    }

    /**
     * Asks for one page of up to 5000 top-level types (parent 0), with the default type included.
     */
    protected ProdTypeQueryVO buildTypeQuery() {
        ProdTypeQueryVO prodTypeQueryVO = new ProdTypeQueryVO();
        prodTypeQueryVO.setPageNum(0);
        prodTypeQueryVO.setPageSize(5000);
        prodTypeQueryVO.setShowDefaultType(true);
        prodTypeQueryVO.setParentId(0);

        return prodTypeQueryVO;
    }

    protected void setLabelOptions(List<String> data) {
        // A null or empty reply keeps the current options and leaves the panel as it is.
        if (data == null || data.isEmpty()) {
            return;
        }
        labelOptions = new String[data.size()];
        for (int i = 0; i < labelOptions.length; i++) {
            labelOptions[i] = data.get(i);
        }
        // Rebuilds the whole filter panel so the label group appears.
        setupSlideViews(labelOptions);
    }

    protected void showTransactionRecord() {
        // Both the ids and the query's type list are cleared; with the list empty,
        // buildQueryParams leaves the query's null type filter alone.
        selectedTypeIds.clear();
        ((ProdQueryVO) queryVO).setProdTypeIdList(null);

        transactionRecordMode = true;
        setTitleText(getString(R.string.transaction_record));

        if (productTypeLayout != null) {
            productTypeLayout.clearSelection();
        }

        searchPending = false;
        clearSearchText();
        loadFromPosition(0);
    }

    protected void showAllRecords() {
        tvProdTypeRecord.setTextColor(getResources().getColor(R.color.product_list_name));
        tvProdTypeRecord.setBackgroundColor(getResources().getColor(R.color.color_ebeaf2));
        selectedTypeIds.clear();
        // The id 0 means "all types"; buildQueryParams sends it as a null type list. Unlike the
        // other modes, this keeps the current search text.
        selectedTypeIds.add(0);
        transactionRecordMode = false;
        setTitleText(getString(R.string.all));

        if (productTypeLayout != null) {
            productTypeLayout.clearSelection();
        }

        searchPending = false;
        loadFromPosition(0);
    }

    protected void selectProdType(ProdTypeVO data) {
        // A null type is ignored. Otherwise the id is narrowed to int and becomes the only
        // selected type, and the search text is cleared.
        if (data != null) {
            tvProdTypeRecord.setTextColor(getResources().getColor(R.color.product_list_name));
            tvProdTypeRecord.setBackgroundColor(getResources().getColor(R.color.color_ebeaf2));
            selectedTypeIds.clear();
            selectedTypeIds.add((int) data.getId());
            transactionRecordMode = false;
            setTitleText(data.getName());
            searchPending = false;
            clearSearchText();
            loadFromPosition(0);
        }
    }

    private void setTitleText(String text) {
        // Shows the current category or mode name in the slide title bar.
        if (slideTitleView != null) {
            slideTitleView.setContentVisiblity(true);
            slideTitleView.setContentTextColor(R.color.dialog_content_color);
            slideTitleView.setContent(text);
        }
    }

    @Override
    protected void buildQueryParams() {
        // Any stateFilter other than the two option strings leaves the query's available flag as
        // it was.
        if (getString(R.string.yes).equals(stateFilter)) {
            ((ProdQueryVO) queryVO).setAvailable(true);
        } else if (getString(R.string.noes).equals(stateFilter)) {
            ((ProdQueryVO) queryVO).setAvailable(false);
        }

        // An empty list leaves the type filter untouched, and a list starting with 0 sends null.
        // For example, [0] gives null, while [57] sends [57].
        if (selectedTypeIds.size() != 0) {
            List<Integer> paramIds = selectedTypeIds;
            if (selectedTypeIds.get(0) == 0) {
                paramIds = null;
            }
            ((ProdQueryVO) queryVO).setProdTypeIdList(paramIds);
        }

        applyNameFilter(searchKey);
    }

    @Override
    protected void refresh() {
        // Filters are cleared before the base refresh so that it queries without them; the BOM
        // flag is cleared here because resetFilters does not touch it.
        resetFilters();
        selectedPosition = 0;
        ((ProdQueryVO) queryVO).setBomFlag(null);
        super.refresh();
    }

    protected void resetFilters() {
        searchPending = false;
        searchMode = false;

        // State and label filters are reset only when the slide view is bound, and the sort only
        // when the title view is.
        if (slideSelectView != null) {
            slideSelectView.resetSelection();
            stateFilter = getString(R.string.yes);
            ((ProdQueryVO) queryVO).setLabelNameList(null);
        }

        clearSearchText();

        selectedLabels.clear();

        if (sortPopup != null) {
            sortPopup.reset();
        }

        if (slideTitleView != null) {
            slideTitleView.setSortContent(getResources().getString(R.string.sort));
            slideTitleView.setSortImage(false);
            ((ProdQueryVO) queryVO).setSortList(null);
        }
    }

    /**
     * The option codes are passed both to getName and to getColumn, so each name has a matching
     * column. For example, with SKU on and unit off, the arrays hold codes 11, 14, 15 and 12, and
     * position 3 sorts by column 12.
     */
    protected void buildSortOptions() {
        List<String> names = new ArrayList<>();
        List<String> cols = new ArrayList<>();
        names.add(OperationLabels.getName(11, this));
        cols.add(OperationLabels.getColumn(11));
        names.add(OperationLabels.getName(14, this));
        cols.add(OperationLabels.getColumn(14));
        names.add(OperationLabels.getName(15, this));
        cols.add(OperationLabels.getColumn(15));
        // This also assigns the ownerVO field that setupSlideViews later reads.
        ownerVO = getOwnerVO();
        if (ownerVO != null && ownerVO.getOwnerItemVO() != null) {
            if (ownerVO.getOwnerItemVO().isSkuFlag()) {
                names.add(OperationLabels.getName(12, this));
                cols.add(OperationLabels.getColumn(12));
            }
            if (ownerVO.getOwnerItemVO().isUnitFlag()) {
                names.add(OperationLabels.getName(13, this));
                cols.add(OperationLabels.getColumn(13));
            }

        }
        sortNames = names.toArray(new String[names.size()]);
        sortColumns = cols.toArray(new String[cols.size()]);
    }

    // 设置滑片弹出页面
    protected void setupSlideViews(final String[] labels) {
        slideTitleView.setVisibility(View.VISIBLE);

        // The panel is cleared first, because setLabelOptions calls this a second time and the
        // groups would otherwise appear twice.
        slideSelectView.clearItems();

        slideTitleView.setOnSortClickListener(new SlideTitleView.OnSortClickListener() {
            @Override
            public void onSortClick() {
                showSortPopup();
            }
        }).setOnFilterClickListener(new SlideTitleView.OnFilterClickListener() {
            @Override
            public void onFilterClick() {
                drawer_layout.openDrawer(rl_left);
            }
        });

        slideSelectView.addSingleGroup(getResources().getString(R.string.state), stateOptions, 11, new SlideSelectView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, HashMap<Integer, Boolean> selectState) {
                // Unchecking the selected state falls back to "yes" rather than leaving the state
                // unfiltered.
                stateFilter = (selectState.get(position) ? stateOptions[position] : getResources().getString(R.string.yes));
            }
        });

        if (labels != null && labels.length != 0) {
            slideSelectView.addMultiGroup(getResources().getString(R.string.tip), labels, 12, new SlideSelectView.OnItemSelectListener() {
                @Override
                public void onItemSelect(int position, HashMap<Integer, Boolean> selectState) {
                    // Each label is added or removed as it is checked or unchecked, and the whole
                    // selection is copied into the query every time.
                    String label = labels[position];

                    if (selectState.get(position)) {
                        selectedLabels.add(label);
                    } else {
                        if (selectedLabels.contains(label)) {
                            selectedLabels.remove(label);
                        }
                    }
                    ((ProdQueryVO) queryVO).setLabelNameList(selectedLabels);
                }
            });
        }

        // The combination filter shows only when the company has composite processing and
        // sourceType is not "Sub"; when checked it sends BOM = true, and when unchecked it sends
        // null.
        if (ownerVO.getOwnerBizVO().isCompositeProcessingFlag() && !"Sub".equals(sourceType)) { //【公司】启用复合加工 =》产品筛选
            String[] screenOpts = {getString(R.string.product_combination)};
            slideSelectView.addMultiGroup(getString(R.string.product_screen), screenOpts, 12, new SlideSelectView.OnItemSelectListener() {

                @Override
                public void onItemSelect(int position, HashMap<Integer, Boolean> selectState) {
                    if (selectState.get(position)) {
                        ((ProdQueryVO) queryVO).setBomFlag(true);
                    } else {
                        ((ProdQueryVO) queryVO).setBomFlag(null);
                    }
                }
            });
        }

        slideSelectView.setOnActionListener(new SlideSelectView.OnActionListener() {
            @Override
            public void onConfirm() { // 确定键
                // Confirming from the filter panel clears both search flags, so an empty result
                // here does not open the search-code dialog.
                searchMode = false;
                searchPending = false;
                loadFromPosition(0);
                drawer_layout.closeDrawers();
            }

            @Override
            public void onReset() { // 重置键
                searchPending = false;
                searchMode = false;
                // Reset returns state, labels and BOM to their defaults and reloads at once.
                stateFilter = getString(R.string.yes);
                ((ProdQueryVO) queryVO).setLabelNameList(null);
                ((ProdQueryVO) queryVO).setBomFlag(null);
                selectedLabels.clear();
                loadFromPosition(0);
                drawer_layout.closeDrawers();
            }
        });
    }

    protected void showSortPopup() {
        // The popup is created on first use with the sortNames of that moment, and its width
        // matches the title bar.
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(activity, SortPopupWindow.buildSortModels(sortNames), new SortPopupWindow.DismissListener() {
                @Override
                public void onPopupDismiss() {
                    if (slideTitleView != null) {
                        slideTitleView.setSortImage(false);
                    }
                }
            }, ViewGroup.LayoutParams.WRAP_CONTENT, slideTitleView.getWidth());

            sortPopup.setSortListener(new SortPopupWindow.SortListener() {
                @Override
                public void onSortSelected(List<SortModel> checkedOptions, int position) {
                    searchPending = false;
                    searchMode = false;

                    // The same position indexes sortColumns, which depends on the two arrays being
                    // parallel. The order is sent as "asc" or "desc", and only one sort column is
                    // sent at a time.
                    SortModel om = checkedOptions.get(position);
                    if (om != null) {
                        String sortContent = checkedOptions.get(position).getName() + (om.getSortState() ? getString(R.string.asc) : getString(R.string.desc));
                        slideTitleView.setSortContent(sortContent);

                        List<QuerySortVO> paramSortVO = new ArrayList<>();
                        QuerySortVO sortVO = new QuerySortVO();
                        sortVO.setSortOrder(om.getSortState() ? "asc" : "desc");
                        sortVO.setSortColumn(sortColumns[position]);
                        paramSortVO.add(sortVO);
                        ((ProdQueryVO) queryVO).setSortList(paramSortVO);

                        loadFromPosition(0);
                    }
                }

                @Override
                public void onSortCleared() {
                    // Clearing the sort restores the default title, removes the sort list and
                    // reloads.
                    sortPopup.dismiss();

                    if (slideTitleView != null) {
                        slideTitleView.setSortContent(getResources().getString(R.string.sort));
                        slideTitleView.setSortImage(false);
                    }
                    ((ProdQueryVO) queryVO).setSortList(null);

                    loadFromPosition(0);
                }
            });
        }
        // The popup is shown only when it is not already visible, and the sort arrow turns on.
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(slideTitleView);
            slideTitleView.setSortImage(true);
        }
    }

    @Override
    protected void showSearch() {
        if (searchPopup == null) {
            initSearchPopup();
        }

        // The popup opens filled with the current key; the window behind is dimmed to alpha 0.4,
        // and the dismiss listener set in initSearchPopup restores 1.0.
        searchPopup.setSearchText(searchKey);
        searchPopup.showAtLocation(findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Text from a scan or a label is written into the search field first, because
     * validateSearchInput reads it back from there. searchMode = true marks the search as coming
     * from a code.
     */
    private void onSearchSubmitted(String keywords) {
        searchPopup.searchView.setEditTextContent(keywords);
        if (validateSearchInput()) {
            searchPending = true;
            searchMode = true;
            loadFromPosition(0);
        }
    }

    private boolean validateSearchInput() {
        boolean ok = false;
        String content = searchPopup.searchView.getEditTextContent();
        // Text made only of spaces passes the empty check and trims to "", so searchKey becomes ""
        // and the load runs without a name filter.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(activity, getString(R.string.search_content_cant_none));
        } else if (emojiPattern.matcher(content.trim()).find()) {
            ToastUtils.show(activity, getString(R.string.edit_fine_words));
        } else {
            ok = true;
            searchKey = content.trim();
        }
        return ok;
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Request 0 comes from the scanner started in initSearchPopup, and request 1 from
        // openProductDetail.
        switch (i) {
            case 0:
                if (Activity.RESULT_OK == j) {
                    Bundle bundle = intent.getExtras();
                    // "resultsTip" only decides whether the scan notice toast is shown; the code
                    // then runs as a search.
                    boolean global = bundle.getBoolean("resultsTip", false);
                    if (global) {
                        ToastUtils.show(activity, getString(R.string.scan_result_tip));
                    }
                    onSearchSubmitted(bundle.getString("resultsCode"));
                }
                break;
            case 1:
                if (Activity.RESULT_OK == j) {
                    hideSearchPopup();
                }
                break;
            case 2:
                if (Activity.RESULT_OK == j) {
                    searchPending = false;
                    searchMode = false;
                    pendingScroll = true;
                    // Grows the page so one load reaches the returned row. For example, with
                    // selectedPosition 65 and pageSize 30, 65 % 30 = 5 is not zero, so the size
                    // becomes (2 + 1) * 30 = 90. A position of exactly 30 is not above 30 and
                    // keeps the size.
                    if (selectedPosition > pageSize) {
                        pageSize = ((selectedPosition % pageSize == 0) ? (selectedPosition / pageSize) : (selectedPosition / pageSize + 1)) * pageSize;
                    }
                    loadFromPosition(selectedPosition);
                    // The page size goes back to 30 once this load has been started.
                    pageSize = 30;
                }
                break;
        }
    }

    private void deleteProduct(int position) {
        // The id is stored so that isOwnRequest can recognise the delete response.
        deleteProdId = String.valueOf(dataList.get(position).getId());
        httpHelper.get(UrlFormatter.format("/prod/{prodId}/delete", deleteProdId), deleteResultType, requestTag);
    }

    protected void hideSearchPopup() {
        searchPending = false;
        searchMode = false;
        // Leaving search mode reloads the list before the popup closes.
        loadFromPosition(0);
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
    }

    protected void loadFromPosition(int positionBegin) {
        // The start position is kept for the pendingScroll scroll, and the page number goes back
        // to the first page.
        selectedPosition = positionBegin;
        pageNum = 0;
        loadData();
    }

    /**
     * 确认删除或修改可用状态
     */
    private void showConfirm(String s, final int actionKey) {
        confirmDialog = new CommonDialog(activity).setPositiveText(activity.getResources().getString(R.string.ok))
                .setNegativeText(activity.getResources().getString(R.string.cancel)).setDialogListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onResult(Dialog dg, boolean confirm, String content) {
                        if (confirm) {
                            dg.dismiss();
                            // The row is read at confirm time through selectedPosition, and only
                            // delete and enable are handled here; disable goes to
                            // checkPermissionThen without a dialog.
                            if (actionKey == actionDelete) {
                                //删除
                                checkPermissionThen(dataList.get(selectedPosition), actionDelete);
                            } else if (actionKey == actionEnable) {
                                //设置可用
                                checkPermissionThen(dataList.get(selectedPosition), actionEnable);
                            }
                        }
                    }
                });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        // The message is set after show().
        confirmDialog.setMessage(s);
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing avoids Android's leaked-window error when the
        // activity is destroyed.
        releaseResources();
        dismissConfirmDialog();
        labelManager = null;

        if (productTypeLayout != null) {
            productTypeLayout.release();
        }
    }

    /**
     * Hook for subclasses, called when the "no result" dialog is confirmed, with the searched code
     * and the searchMode flag from that search.
     */
    protected void onSearchConfirmed(String zxingResult, boolean zxingResultTip) {
    }

    private void showSearchCodeDialog(String msg, String zxingResult, boolean resultLocation) {
        // One dialog is created lazily and reused; later calls while it is showing change nothing.
        if (searchCodeDialog == null) {
            searchCodeDialog = new CommonDialog(this);
            searchCodeDialog.setDialogListener(new CommonDialog.DialogListener() {
                @Override
                public void onResult(Dialog dg, boolean confirm, String content) {
                    if (confirm) {
                        // The payload joins the code and flag with the "search-code" marker. For
                        // example, "AB12" and true become "AB12search-codetrue", which splits back
                        // into "AB12" and "true". Without a second part the hook is skipped, but
                        // the dialog still closes.
                        String[] contentArr = content.split("search-code");
                        if (contentArr != null && contentArr.length > 1) {
                            String zxingResult = contentArr[0];
                            boolean resultLocation = Boolean.valueOf(contentArr[1]);
                            onSearchConfirmed(zxingResult, resultLocation);
                        }
                        dg.dismiss();
                    } else {
                        dg.dismiss();
                    }
                }
            });
            searchCodeDialog.setCancelable(false);
        }
        if (!searchCodeDialog.isShowing()) {
            searchCodeDialog.show();
            searchCodeDialog.setMessage(msg);
            searchCodeDialog.setPayload(zxingResult + "search-code" + resultLocation);
        }
    }

    /**
     * 显示商品图片
     */
    private void showProductPhoto(int position) {

        Intent pictureIntent = new Intent(activity, ShowImageActivity.class);
        // The photo is passed as a string, and the screen opens with no transition animation.
        pictureIntent.putExtra("prodPhoto", String.valueOf(dataList.get(position).getPhoto()));
        startActivity(pictureIntent);
        overridePendingTransition(0, 0);
    }


    /**
     * 改变可用状态
     */
    private void toggleUsable(int position) {
        // The id is stored so that isOwnRequest can match the status response; the server call
        // flips the current availability.
        statusProdId = String.valueOf(dataList.get(position).getId());
        httpHelper.get(UrlFormatter.format("/prod/status/usable/{prodId}/update", statusProdId), statusResultType, requestTag);
    }

    private void initSearchPopup() {
        searchPopup = new SearchPopupWindow(this, "prod");
        // Restores full window opacity whenever the search popup closes.
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });

        searchPopup.setSearchSubmitListener(new SearchPopupWindow.SearchSubmitListener() {
            @Override
            public void onSearch(String context) {
                // A search typed in the popup marks searchPending but leaves searchMode false,
                // unlike searches started by a scan or a label.
                if (validateSearchInput()) {
                    searchPending = true;
                    searchMode = false;
                    loadFromPosition(0);
                }
            }
        }).setAddProductListener(new SearchPopupWindow.AddProductListener() {
            @Override
            public void onAddProduct() {
                Intent intent = new Intent(activity, AddProductZxingActivity.class);
                startActivityForResult(intent, 0);
            }
        }).setLabelSelectListener(new SearchPopupWindow.LabelSelectListener() {
            @Override
            public void onLabelStart() {
                // This activity is passed as the listener, so recognised labels arrive in
                // onLabelResult.
                labelManager.start(activity, (BaseProductActivity) activity);
            }

            @Override
            public void onLabelStop() {
                labelManager.stop();
            }
        });
        searchPopup.searchView.setOnClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the field also empties searchKey, so the next load has no name filter.
                clearSearchText();
            }
        });
    }


    @Override
    public void onItemAction(int position, int action) {
        // The position is stored first, because the later response, the confirm dialog and
        // checkPermissionThen all read the row through selectedPosition.
        selectedPosition = position;
        ProdListVO item = dataList.get(position);
        switch (action) {
            case 0:
                onPositionChanged(position);
                break;
            case 1:
                // Deleting starts with the used check; its response chooses which confirmation is
                // shown.
                checkProductUsed(item);
                break;
            case 2:
                checkPermissionThen(item, actionDisable);
                break;
            case 3:
                showProductPhoto(position);
                break;
        }
    }

    /**
     * The id is stored so that isOwnRequest can match the used-check response.
     */
    private void checkProductUsed(ProdListVO item) {
        usedCheckProdId = String.valueOf(item.getId().toString());
        httpHelper.get(UrlFormatter.format("/prod/product/{prodId}/used/check", usedCheckProdId), usedCheckType, requestTag);
    }

    protected void onPositionChanged(int position) {
    }

    @Override
    protected void onEmptyResult() {
        // Without "prod" access, an empty list shows no prompt.
        if (!ModuleAccess.getInstance().hasAccess(activity, "prod", true)) {
            return;
        }

        // Only an empty result from a search offers the search-code dialog.
        if (searchPending) {
            showSearchCodeDialog(getString(R.string.search_none_tip), searchKey, searchMode);
        }
    }

    private void updateSubmitVisibility() {
        boolean hasAccess = ModuleAccess.getInstance().hasAccess(activity, "prod", false);
        if (!hasAccess) {
            ll_submit.setVisibility(View.GONE);
        } else {
            ll_submit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 验证权限
     *
     * @param item
     * @param optCode: 11-删除， 12/13-启用/禁用
     */
    private void checkPermissionThen(ProdListVO item, final int optCode) {
        Log.e("ch_product_delete", "--- operateDeleteOrAvaProductByPer createBy == " + item.getCreateBy());
        // Without the general "biz:prod:delete" permission, an item created by someone else is
        // refused, and an item created by this user needs "biz:prod:delete:own". The same checks
        // apply to enabling and disabling.
        if (!hasPermission(permissionContext, "biz:prod:delete", item.getCreateBy(), false)) {

            if (!isOwnCreated(item.getCreateBy())) {
                ToastUtils.show(activity, getString(R.string.str_no_has) + actionLabel(optCode)
                        + getString(R.string.permission_all_product));
                return;
            } else {
                if (!hasPermission(permissionContext, "biz:prod:delete:own", item.getCreateBy(), false)) {
                    ToastUtils.show(activity, getString(R.string.str_no_has) + actionLabel(optCode)
                            + getString(R.string.permission_add_product));
                    return;
                }
            }
        }
        // Enable and disable both call the same status toggle; the server flips the current state.
        if (actionDisable == optCode || actionEnable == optCode) {
            toggleUsable(selectedPosition);
        } else if (actionDelete == optCode) {
            deleteProduct(selectedPosition);
        }

        // Both search flags are cleared, so a following empty list does not open the search-code
        // dialog.
        searchPending = false;
        searchMode = false;
    }

    private String actionLabel(int optCode) {
        // Code 11 gives the delete text; any other code gives one of the two state texts.
        return actionDelete == optCode ? getString(R.string.delete) : actionDisable == optCode ? getString(R.string.yes) : getString(R.string.noes);
    }

    private void clearSearchText() {
        // The popup may not exist yet, so only the key is always cleared.
        searchKey = "";
        if (searchPopup != null && searchPopup.searchView != null) {
            searchPopup.searchView.setEditTextContent(searchKey);
        }
    }

    @Override
    public void onLabelResult(String label) {
        // A label recognised by LabelManager is searched the same way as a scanned code.
        onSearchSubmitted(label);
    }
}
