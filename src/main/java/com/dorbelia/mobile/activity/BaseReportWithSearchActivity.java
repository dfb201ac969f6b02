/*
 * Runs the report screens' shared search and filter controls: a title bar with date, sort and
 * filter buttons, a slide-out drawer of select fields, a sort popup, a text search popup and a
 * share menu. Each control writes into one shared query object, queryParams, and then calls an
 * empty hook such as onQueryChanged, onSortChanged or onSearchStateChanged, which subclasses
 * override to reload data. initSearchView is the entry point. When hasSearch is set, it builds the
 * search popup and calls setupTitleBar, which uses activityType to decide which title, sort and
 * drawer features are active, loads drawer fields through loadSelectItems and writes the default
 * date range. activityType, hasSearch and reportType are read during that setup, so subclasses set
 * them before calling initSearchView.
 */
package com.dorbelia.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.logistic.LogisticOrderQueryVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.SortConfigs;
import com.dorbelia.mobile.view.BillFilterButton;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.popupWindow.SearchPopWindow;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract so each report screen subclasses it. Every bound view is optional, so a field stays
 * null when the layout lacks that id.
 */
public abstract class BaseReportWithSearchActivity extends BaseHttpActivity {
    @Nullable
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer_layout;
    @Nullable
    @BindView(R.id.rl_left)
    protected RelativeLayout rl_left;
    @Nullable
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @Nullable
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    @Nullable
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    /**
     * Shared query that every control fills. The date and default-range code check whether it is a
     * ReportQueryVO or a LogisticOrderQueryVO. The search, export, sort-reset and product-type
     * paths cast it straight to ReportQueryVO, so they require that type.
     */
    protected PageParams queryParams;
    protected SearchPopWindow searchPopup;
    /**
     * Compared with fixed strings to pick title and drawer behaviour, and passed to
     * ReportFilterFactory, SearchPopWindow and ShowImageActivity.
     */
    protected String activityType;
    /**
     * When false, initSearchView builds no search popup or title bar, and clearSearch skips its
     * reset steps.
     */
    protected boolean hasSearch = false;
    /**
     * Free text from the search popup; null means no text filter. It reaches the query only
     * through applyMobileSearch or clearSearch.
     */
    protected String mobileSearch;
    /**
     * Last option picked in the search popup; it is set before onSecondaryFilterChanged and
     * onQueryChanged run.
     */
    protected String secondaryFilter;
    protected String titleText;
    @BindView(R.id.filter_button)
    @Nullable
    protected BillFilterButton filter;
    @BindView(R.id.slide_title_view)
    @Nullable
    protected SlideTitleView slide_title_view;
    /**
     * Both flags start true and are only ever switched to false below, once the factory returns no
     * sort models or no select fields.
     */
    protected boolean sortEnabled = true;
    protected boolean selectEnabled = true;
    /**
     * Drawer fields currently shown, cleared and refilled by each loadSelectItems call. Each
     * item's selected map holds the user's picks.
     */
    protected List<SelectItemModel> selectItems = new ArrayList<>();
    protected ArrayList<SortModel> sortModels = new ArrayList<>();
    protected SortPopupWindow sortPopup;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Two slots read by the picture action: index 0 is sent as printName and index 1 as printUrl.
     */
    protected String[] printInfo = new String[2];
    @BindView(R.id.ll_view)
    @Nullable
    protected LinearLayout ll_view;
    protected CustomPopupWindow sharePopup;
    /**
     * An empty value makes loadSelectItems use the plain field lookup; any other value uses the
     * typed lookup. For clientAccount and supplierAccount, "sumStatement" also enables title taps.
     */
    protected String reportType = "";
    /**
     * Hold the last range written by setDefaultDateRange.
     */
    protected String defaultBeginDate;
    protected String defaultEndDate;
    protected boolean useDefaultFlag = true;

    @BindView(R.id.slide_view)
    @Nullable
    protected SlideSelectView slideSelectView;

    /**
     * Set to true by the drawer's confirm button and to false by its reset button.
     * notifyStateChanged passes it on as hasSelections.
     */
    private boolean confirmed = true;

    /**
     * Drops any previous search text first. The search popup and title bar are built only when
     * hasSearch is set, but the title text is applied either way.
     */
    protected void initSearchView() {
        mobileSearch = null;
        if (hasSearch) {

            // Created before setupTitleBar because loadSelectItems shows or hides this popup's
            // input view for a productType field.
            searchPopup = new SearchPopWindow(this, activityType);
            // The submit area is optional in the layout; when present it is made visible and given
            // its icon.
            if (ll_submit != null) {
                ll_submit.setVisibility(View.VISIBLE);
                iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
            }

            // filter is used without a null check here, so layouts with hasSearch set need a
            // filter_button view.
            filter.setClickListener(new BillFilterButton.DateRangeListener() {
                @Override
                public void onDateRangeChanged(String beginDate, String endDate) {
                    // Shows the chosen range as begin ~ end in the title bar before the query is
                    // updated.
                    slide_title_view.setContent(beginDate + " ~ " + endDate);
                    // ProcessListActivity filters by order date, other ReportQueryVO screens by
                    // the generic begin and end dates, and logistic queries by creation date. Any
                    // other query type keeps its dates; only the label changes and the hook runs.
                    if (queryParams instanceof ReportQueryVO) {
                        if ("ProcessListActivity".equals(activityType)) {
                            ((ReportQueryVO) queryParams).setBeginOrderDate(beginDate);
                            ((ReportQueryVO) queryParams).setEndOrderDate(endDate);
                        } else {
                            ((ReportQueryVO) queryParams).setBeginDate(beginDate);
                            ((ReportQueryVO) queryParams).setEndDate(endDate);
                        }
                    } else if (queryParams instanceof LogisticOrderQueryVO) {
                        ((LogisticOrderQueryVO) queryParams).setBeginCreateDate(beginDate);
                        ((LogisticOrderQueryVO) queryParams).setEndCreateDate(endDate);
                    }
                    onQueryChanged();
                }
            });
            setupTitleBar();
        }

        if (title_txt != null && !TextUtils.isEmpty(titleText)) {
            title_txt.setText(titleText);
        }
    }

    /**
     * setup title bar, include filter, drawer and sort items
     */
    protected void setupTitleBar() {
        // slide_title_view is required from here on; it is made visible before any listener is
        // attached.
        slide_title_view.setVisibility(View.VISIBLE);

        // Only these activity types react to a title tap. clientAccount and supplierAccount react
        // only when reportType is sumStatement.
        if ("Income".equals(activityType)
                || "Expense".equals(activityType)
                || "FundFlowReportActivity".equals(activityType)
                || "SaleDebt".equals(activityType)
                || "PurchaseArrears".equals(activityType)
                || "deliveryDetail".equals(activityType)
                || "ReceivingDetail".equals(activityType)
                ) {
            bindTitleListener();
        } else if (("clientAccount".equals(activityType)
                || "supplierAccount".equals(activityType))
                && !TextUtils.isEmpty(reportType)
                && "sumStatement".equals(reportType)) {
            // 合计时才有该功能
            bindTitleListener();
        }
        // 排序列表为空时不显示排序弹窗
        if (ReportFilterFactory.getSortModels(activity, activityType).isEmpty()) {
            // Once this is set to false, nothing here turns sort back on for the activity.
            sortEnabled = false;
        }
        if (sortEnabled) {
            // The sort listener is attached only when sort is enabled.
            loadSortModels();
            slide_title_view.setSortListener(new SlideTitleView.OnSortClickListener() {
                @Override
                public void onClick() {
                    showSortPopup();
                }
            });
        }

        // Builds the drawer from the factory's non-custom field set.
        refreshSelectItems(false);

        // setDefaultDateRange runs first: it writes the range from the first of this month to
        // today into the query and the filter, and returns the label text. Tapping the label opens
        // the date filter anchored to the title bar.
        slide_title_view.setDateContent(setDefaultDateRange(), new SlideTitleView.OnDateClickListener() {
            @Override
            public void onClick() {
                filter.show(slide_title_view);
                Log.i("TAG", ">>>>>>>    defaultBeginDate = " + defaultBeginDate);

            }
        });
    }

    /**
     * bind title click event for different page types
     */
    protected void bindTitleListener() {
        // Forwards title taps to onTitleClick, which subclasses override.
        slide_title_view.setTitleListener(new SlideTitleView.OnTitleClickListener() {
            @Override
            public void onClick() {
                onTitleClick();
            }
        });
    }

    /**
     * reset title view
     */
    protected void resetTitleView() {
        slide_title_view.reset();
    }

    /**
     * subclass should override it
     */
    protected void onTitleClick() {
    }

    /**
     * reset the date filter
     */
    protected void clearFilter() {
        if (filter != null) {
            filter.reset();
        }
    }

    /**
     * reload select items
     */
    protected void refreshSelectItems(boolean isCustom) {
        // Rebuilds the drawer from the factory, keeping the current reportType.
        loadSelectItems(isCustom, null);
    }

    protected void loadSelectItemsByType(boolean isCustom, String type) {
        // Stored before loading because loadSelectItems reads reportType to choose the lookup.
        reportType = type;
        loadSelectItems(isCustom, null);
    }

    /**
     * create select fields
     */
    protected void loadSelectItems(boolean isCustom, List<SelectItemModel> customSelectItems) {
        // Clears the old views and the model list first, so repeated calls do not stack duplicate
        // fields.
        slideSelectView.clearItems();
        selectItems.clear();
        List<SelectItemModel> models;
        // A non-empty reportType uses the typed lookup; otherwise the plain lookup is called with
        // an empty type. In both cases customSelectItems and useDefaultFlag are handed to the
        // factory.
        if (!TextUtils.isEmpty(reportType)) {
            models = ReportFilterFactory.getSelectItemsByType(activity, activityType, isCustom, customSelectItems, reportType, useDefaultFlag);
        } else {
            models = ReportFilterFactory.getSelectItems(activity, activityType, isCustom, customSelectItems, "", useDefaultFlag);
        }

        if (models.isEmpty()) {
            // An empty field list disables the drawer; the else branch at the end then locks it
            // closed.
            selectEnabled = false;
        }

        if (selectEnabled) {
            // The filter button opens the left drawer, so drawer_layout and rl_left must be bound
            // whenever fields exist.
            slide_title_view.setFilterListener(new SlideTitleView.OnFilterClickListener() {
                @Override
                public void onClick() {
                    drawer_layout.openDrawer(rl_left);
                }
            });

            selectItems.addAll(models);

            for (final SelectItemModel item : selectItems) {
                // Fields with a null value list get no view.
                if (item.getValues() == null) continue;
                // Labels are built in list order, so a view index matches the position in
                // getValues(). For example, values named A, B and C give a three-entry array in
                // that order.
                String[] values = new String[item.getValues().size()];
                for (int j = 0; j < item.getValues().size(); j++) {
                    values[j] = item.getValues().get(j).getName();
                }
                // productType gets no list view. It loads product types into the drawer and shows
                // the search popup's input only when the owner's product-type flag is set. This
                // relies on searchPopup having been built.
                if (item.getKey().equals("productType")) {
                    if (getOwnerInfo().getOwnerItemVO().isProductTypeFlag()) {
                        slideSelectView.setProductTypes(SortConfigs.getProdTypes(this));
                        searchPopup.showInputView();
                    } else {
                        searchPopup.hideInputView();
                    }
                } else if ("dateType".equals(item.getKey()) || "subProductFlag".equals(item.getKey())
                        || "statementType".equals(item.getKey())) {
                    // These keys use a choice view seeded with the item's default positions; each
                    // change is stored on the item.
                    slideSelectView.addChoiceView(item.getName(), values, 14,
                            new SlideSelectView.OnSelectListener() {

                                @Override
                                public void onSelect(int index, final HashMap<Integer, Boolean> states) {
                                    item.setSelectedMap(states);
                                    if ("statementType".equals(item.getKey())) {
                                        // Position 0 selected turns summary mode on; any other
                                        // state turns it off.
                                        if (states.get(0)) {
                                            onStatementSummaryOn(); // 合计
                                        } else {
                                            onStatementSummaryOff(); // 明细
                                        }
                                    }
                                }
                            }, item.getDefaultPositions());
                } else if ("quickFilter".equals(item.getKey())) {
                    // Quick filter buttons act at once: the drawer closes and the subclass gets
                    // the button id, with no confirm step.
                    slideSelectView.addQuickSelectView(item.getName(), values, new SlideSelectView.OnQuickSelectListener() {
                        @Override
                        public void onQuickSelect(int buttonId) {
                            if ("quickFilter".equals(item.getKey())) {
                                drawer_layout.closeDrawer(rl_left);
                            }
                            onQuickFilterSelected(buttonId);
                        }
                    });
                } else if ("printFilter".equals(item.getKey())) {
                    // Print filter changes are only recorded on the item; no hook runs until
                    // confirm.
                    slideSelectView.addPrintSelectView(item.getName(), values, 12,
                            new SlideSelectView.OnSelectListener() {
                                @Override
                                public void onSelect(int index, final HashMap<Integer, Boolean> states) {
                                    item.setSelectedMap(states);
                                }
                            }, item.getDefaultPositions());
                } else {
                    // Plain fields store their state and call onSelectChanged on every tap.
                    // categoryIds is also passed to onCategorySelected along with the tapped
                    // index.
                    slideSelectView.addSelectView(item.getName(), values, new SlideSelectView.OnSelectListener() {

                        @Override
                        public void onSelect(int index, final HashMap<Integer, Boolean> states) {
                            item.setSelectedMap(states);
                            onSelectChanged();
                            if ("categoryIds".equals(item.getKey())) {
                                onCategorySelected(item, index, states);
                            }
                            Log.e("ch_test", "--- selectItemModels == " + index + ", stateMap == " + states);
                        }
                    }, 12, item.getDefaultPositions());
                }
            }

            // 弹出面板事件
            slideSelectView.setButtonListener(new SlideSelectView.OnButtonListener() {
                @Override
                public void onConfirm() {
                    // Marks the state confirmed and copies any chosen product types into the
                    // query, then notifies before closing the drawer.
                    confirmed = true;

                    applySelectedProdTypes();

                    notifyStateChanged();
                    drawer_layout.closeDrawers();
                }

                @Override
                public void onReset() {
                    // Marks the state unconfirmed, so the notify inside resetSelections reports
                    // false.
                    confirmed = false;
                    resetSelections();
                    drawer_layout.closeDrawers();
                }
            });

            // The empty placeholder shows only when every field has a null or empty value list.
            // For example, three fields without values show it, but one field with values hides
            // it.
            boolean isSelectValuesEmpty = true;
            if (!models.isEmpty()) {
                for (SelectItemModel selectItemModel : models) {
                    if (selectItemModel != null && selectItemModel.getValues() != null
                            && !selectItemModel.getValues().isEmpty()) {
                        isSelectValuesEmpty = false;
                        break;
                    }
                }
            }
            if (isSelectValuesEmpty) {
                slideSelectView.showEmptyView();
            }

        } else {
            // With no fields the drawer cannot be opened.
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * subclass should override it
     * This was called when summary mode turns on.
     */
    public void onStatementSummaryOn() {

    }

    /**
     * subclass should override it
     * This was called when summary mode turns off.
     */
    public void onStatementSummaryOff() {

    }

    private void applySelectedProdTypes() {
        // Each selected type's id becomes a string in the query's id list. When
        // getSelectedProdType returns null, the query's previous ids stay unchanged.
        if (slideSelectView.getSelectedProdType() != null) {
            List<String> list = new ArrayList<>();
            for (ProdTypeVO vo : slideSelectView.getSelectedProdType()) {
                list.add(String.valueOf(vo.getId()));
            }
            ((ReportQueryVO) queryParams).setProdTypeIds(list);
        }
    }

    /**
     * reset drawer select fields
     */
    public void resetSelections() {
        // Setting each selected map to null clears every field's choice before the views refresh.
        for (SelectItemModel selectItem : selectItems) {

            selectItem.setSelectedMap(null);
        }

        // Product type ids are cleared only for ReportQueryVO queries.
        if (queryParams instanceof ReportQueryVO) {
            if (((ReportQueryVO) queryParams).getProdTypeIds() != null) {
                ((ReportQueryVO) queryParams).setProdTypeIds(null);
            }
        }
        // The subclass hook runs before the views refresh and before onSearchStateChanged fires
        // with the current confirmed flag.
        onFiltersReset();
        slideSelectView.refreshViews();
        notifyStateChanged();
    }


    // over write for quick filter click event
    protected void onQuickFilterSelected(int buttonId) {

    }

    //select changed
    protected void onSelectChanged() {

    }

    protected void onCategorySelected(SelectItemModel item, int index, HashMap<Integer, Boolean> states) {

    }

    /**
     * Keeps the title filter button and the drawer lock in step: enabled and unlocked, or disabled
     * and locked closed.
     */
    protected void setDrawerEnabled(boolean canOpen) {
        if (canOpen) {
            slide_title_view.setFilterEnabled(canOpen);
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            slide_title_view.setFilterEnabled(canOpen);
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * load sort items
     */
    protected void loadSortModels() {
        // Fills the list in place, so the same list object that is passed to the sort popup
        // carries the new models.
        if (sortEnabled) {
            sortModels.clear();
            List<SortModel> models = ReportFilterFactory.getSortModels(activity, activityType);
            sortModels.addAll(models);
        }
    }

    /**
     * collect all default position
     */
    public List<int[]> collectDefaultPositions() {
        // Rewinds each item's default positions to its original defaults and returns them in
        // selectItems order, one array per item.
        List<int[]> defaultPositions = new ArrayList<>();
        for (SelectItemModel selectItem : selectItems) {
            selectItem.setDefaultPositions(selectItem.getOriginalDefaultPositions());
            defaultPositions.add(selectItem.getDefaultPositions());
        }
        return defaultPositions;
    }

    /**
     * Returns true as soon as any item has a non-empty original default array, and false when
     * there are no items.
     */
    private boolean hasDefaultPositions() {
        if (selectItems == null || selectItems.isEmpty()) {
            return false;
        }
        for (SelectItemModel selectItem : selectItems) {
            if (selectItem.getOriginalDefaultPositions() != null && selectItem.getOriginalDefaultPositions().length > 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * restore default position
     */
    public void restoreDefaultSelections() {
        // Does nothing when no item has original defaults. Otherwise it rewinds the defaults and
        // rebuilds the drawer, passing selectItems as the custom list.
        if (hasDefaultPositions()) {
            collectDefaultPositions();
            loadSelectItems(false, selectItems);
        }
    }

    /**
     * subclass should override it
     */
    protected void onSearchStateChanged(boolean hasSelections) {

    }

    /**
     * notify search form
     */
    protected void notifyStateChanged() {
        // Reports the flag set by the drawer's last confirm or reset.
        onSearchStateChanged(confirmed);
    }

    /**
     * subclass should override it
     * perform action when sort state updated
     */
    protected void onSortChanged(List<QuerySortVO> sorts) {

    }

    /**
     * show sort popup below title
     */
    protected void showSortPopup() {
        // Builds the popup and its listeners once; later calls reuse them.
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(activity, sortModels, new SortPopupWindow.DismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismissal resets the title's sort image.
                    if (slide_title_view != null) slide_title_view.setSortImage(false);
                }
            });
            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(List<SortModel> sortModels, int pos) {
                    // Reads the model by position from the activity's own list, not from the
                    // callback's list argument.
                    SortModel sortModel = BaseReportWithSearchActivity.this.sortModels.get(pos);
                    String name = BaseReportWithSearchActivity.this.sortModels.get(pos).getName();
                    // Appends the asc or desc text to the label unless the name is empty or equals
                    // the generic sort label. For example, a model named Price in ascending state
                    // shows Price followed by the asc string.
                    if (!TextUtils.isEmpty(name) && !activity.getResources().getString(R.string.sort).equals(name)) {
                        String type = sortModel.isSortState() ? activity.getResources().getString(R.string.asc) : activity.getResources().getString(R.string.desc);
                        name = name + type;
                    }
                    slide_title_view.setSortContent(name);
                    List<QuerySortVO> list = new ArrayList<>();
                    // Only the tapped model goes into the list, so one sort key is sent at a time;
                    // a true state maps to "asc".
                    list.add(new QuerySortVO(sortModel.getKey(), sortModel.getSortState() ? "asc" : "desc"));
                    BaseReportWithSearchActivity.this.onSortChanged(list);
                }

                @Override
                public void onReset() {
                    // Reset restores the generic label and sends an empty sort list.
                    slide_title_view.setSortContent(activity.getResources().getString(R.string.sort));
                    sortPopup.dismiss();
                    BaseReportWithSearchActivity.this.onSortChanged(new ArrayList<QuerySortVO>());
                }
            });
        }
        // Tapping while the popup is open closes it and calls onQueryChanged. Otherwise the
        // current models are handed over and the popup drops below ll_view.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            onQueryChanged();

        } else {
            sortPopup.setSortModels(sortModels);
            sortPopup.showAsDropDown(ll_view);
            slide_title_view.setSortImage(true);
        }
    }

    protected void showSharePopup(View view) {
        // Inflates a fresh menu on each call, wires its buttons, then makes the email row, the
        // picture row and two other views visible.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_data_2, null);
        bindShareButtons(contentView);
        contentView.findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.view_sperate_line_1).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.view).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);        // display some options by demand
        CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(activity);
        // Stored in sharePopup so that tapping any option can dismiss it.
        sharePopup = builder.setContentView(contentView)
                .setDimAmount(0.7f)
                .setDimBackground(true).build()
                .showAsDropDown(view, -90, -30);
    }

    protected String getExportName() {
        return null;
    }

    protected void bindShareButtons(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option first closes the menu.
                if (sharePopup != null) sharePopup.dismiss();
                getExportName();
                switch (v.getId()) {
                    case R.id.ll_print:
                        onPrint();
                        break;
                    case R.id.ll_search:
                        showSearchPopup();
                        break;
                    case R.id.ll_email:
                        onEmail();
                        break;

                    case R.id.ll_share_picture: //图片查看
                        // Launches ShowImageActivity with the two getPrintInfo entries and the
                        // activity type.
                        Intent intent = new Intent(activity, ShowImageActivity.class);
                        String[] values = getPrintInfo();
                        intent.putExtra("printName", values[0]);
                        intent.putExtra("printUrl", values[1]);
                        intent.putExtra("activityType", activityType);
                        startActivity(intent);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.ll_print).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_email).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_search).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_share_picture).setOnClickListener(listener);
    }

    protected ReportQueryVO buildExportQuery() {
        // Works on a clone, so clearing the page number and size leaves the on-screen query's
        // paging as it was.
        ReportQueryVO query = ((ReportQueryVO) queryParams).clone();
        query.setPageNum(null);
        query.setPageSize(null);
        return query;
    }

    protected String encodeQueryParams() {
        ReportQueryVO query = buildExportQuery();
        String queryStr = gson.toJson(query);
        // Serialises the export query to JSON and Base64-encodes its bytes in the platform default
        // charset. It then replaces / with _a, + with _b and = with _c and drops line breaks,
        // leaving only letters, digits and underscores. For example, a string ending in == ends in
        // _c_c.
        return Base64.encodeToString(queryStr.getBytes(), Base64.DEFAULT)
                .replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    protected void onPrint() {
    }

    protected void onEmail() {
    }

    protected void onQueryChanged() {
    }

    protected void showSearchPopup() {
        // Reuses the popup built by initSearchView when there is one.
        if (searchPopup == null) {
            searchPopup = new SearchPopWindow(this, activityType);
        }

        // Anchored at the top of pop_main_view, which the layout must contain.
        searchPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        // 弹出时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window to 0.4 alpha while the popup is open; the dismiss listener restores 1.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // toggleSoftInput flips the keyboard's current visibility.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);

        // Listeners are set again on every call to this method.
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                /*设置activity恢复*/
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                if (lp.alpha == 1f) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                getWindow().setAttributes(lp);

            }
        });
        searchPopup.titleSelectView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the title selection drops the text filter and reloads.
                mobileSearch = null;
                onQueryChanged();
            }
        });

        searchPopup.setSearchListener(new SearchPopWindow.SearchListener() {
            @Override
            public void onSearch(String searchText) {
                // Stores the text and reloads; the text reaches the query only when
                // applyMobileSearch runs.
                mobileSearch = searchText;
                onQueryChanged();
            }
        }).setSelectListener(new SearchPopWindow.OptionSelectListener() {
            @Override
            public void onOptionSelected(String option) {
                secondaryFilter = option;
                onSecondaryFilterChanged();
                onQueryChanged();
            }
        });
    }

    protected void onSecondaryFilterChanged() {

    }

    protected void onFilterCleared() {
    }

    protected void applyMobileSearch() {
        // A selected title limits the search to the prodType field; otherwise the search type is
        // cleared. Both branches need a ReportQueryVO.
        if (searchPopup != null && searchPopup.isTitleSelected()) {
            List<String> types = new ArrayList<>();
            types.add("prodType");
            ((ReportQueryVO) queryParams).setMobileSearchType(types);
        } else {
            ((ReportQueryVO) queryParams).setMobileSearchType(null);
        }
        ((ReportQueryVO) queryParams).setMobileSearch(mobileSearch);
    }

    protected void clearSearch() {
        // Resets, in order: the dates back to month-to-date, the text search, the product types,
        // the drawer selections, the date filter, the subclass state, then the sort.
        if (hasSearch) {
            // 重置日期
            slide_title_view.setContent(setDefaultDateRange());

            filter.reset();

            mobileSearch = null;
            ((ReportQueryVO) queryParams).setMobileSearch(mobileSearch);
            ((ReportQueryVO) queryParams).setProdTypeName(null);
            ((ReportQueryVO) queryParams).setProdTypeIds(null);
            // The cast selects the String overload of setSearchText.
            searchPopup.setSearchText((String) null);
            searchPopup.resetTitleView();

            if (selectEnabled) {
                if (slideSelectView != null) {
                    slideSelectView.clearSelections();

                    slideSelectView.resetViews();
                }
            }
            clearFilter();
            onFiltersReset();

            if (sortEnabled) {
                ((ReportQueryVO) queryParams).setSortList(new ArrayList<QuerySortVO>());
                slide_title_view.setSortContent(activity.getResources().getString(R.string.sort));
                if (sortPopup != null) {
                    sortPopup.clearSortStates();
                }
            }
        }
        // This refresh runs even when hasSearch is false.
        if (slideSelectView != null) {
            slideSelectView.refreshViews();
        }
    }

    protected void onFiltersReset() {

    }

    public String setDefaultDateRange() {

        // Takes today's yyyy-MM prefix and appends -01. So any day of a month yields that month's
        // first day as the begin date and today as the end date.
        String beginDate = dateFormat.format(new Date()).substring(0, 7) + "-01";
        String endDate = dateFormat.format(new Date());
        Log.i("TAG", ">>>>>> beginDate " + beginDate);
        // Writes the range into whichever query type is set; other types are left alone.
        if (queryParams instanceof ReportQueryVO) {
            ((ReportQueryVO) queryParams).setBeginDate(beginDate);
            ((ReportQueryVO) queryParams).setEndDate(endDate);
        } else if (queryParams instanceof LogisticOrderQueryVO) {
            ((LogisticOrderQueryVO) queryParams).setBeginCreateDate(beginDate);
            ((LogisticOrderQueryVO) queryParams).setEndCreateDate(endDate);
        }
        defaultBeginDate = beginDate;
        defaultEndDate = endDate;

        // Needs filter to be bound; returns begin~end for the title label.
        filter.setDateRange(beginDate, endDate);
        return beginDate + "~" + endDate;
    }

    /**
     * Subclasses can override this to supply the name and URL pair used by the picture action.
     */
    protected String[] getPrintInfo() {
        return printInfo;
    }
}
