/*
 * Ties a report screen's title bar, popup and drawer helpers, and paged list to one object that
 * listens to all of them. onReady builds each helper in a fixed order, registers this object as
 * its listener, and then sets up the list wrapper if the list views are present. Every listener
 * method here is empty or returns a neutral value, so subclasses override only the events they
 * handle. The three enable flags are read here only while onReady builds the helpers, so they must
 * be set before it runs.
 */
package com.dorbelia.mobile.report.base2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.report.helper.PrintMenuPopup;
import com.dorbelia.mobile.report.helper.SearchPopupController;
import com.dorbelia.mobile.report.helper.SlideDateController;
import com.dorbelia.mobile.report.helper.SlideModeController;
import com.dorbelia.mobile.report.helper.SlideSelectPresenter;
import com.dorbelia.mobile.report.helper.SortHelper;
import com.dorbelia.mobile.report.view.ExtendListView;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

import java.util.List;

public class BaseHelperFuncViewBinding extends BaseBinding
        implements
        SwipeRefreshLayout.OnRefreshListener,
        SlideDateController.DateRangeCallback,
        SlideSelectPresenter.SelectListener,
        SlideModeController.TitleClickListener,
        PrintMenuPopup.MenuActionListener,
        PrintMenuPopup.MenuShowListener,
        SearchPopupController.SearchTextListener,
        SortHelper.SortCallback, SortHelper.SortPopupListener,
        ExtendListView.OnRefreshFirstPageListener, SwipeRefreshView.LoadMoreListener {
    /**
     * The helpers are created in onReady and stay null until then, so subclasses cannot use them
     * any earlier.
     */
    protected SearchPopupController selectHelper;
    protected PrintMenuPopup stateHelper;
    protected SlideDateController filterHelper;
    protected SlideModeController titleHelper;
    protected SortHelper sortHelper;
    protected SlideSelectPresenter switchHelper;
    protected ExtendListView extendListView;

    /**
     * Passed as the title to SlideModeController in onReady; the empty default keeps it non-null
     * unless a subclass assigns null.
     */
    protected String reportTitle = "";
    protected String activityType;
    protected String reportSubType;

    /**
     * Each flag goes to its helper's setEnabled during onReady, and the title view is hidden only
     * when all three are false.
     */
    protected boolean filterEnabled = true;
    protected boolean sortEnabled = true;
    protected boolean switchEnabled = true;

    /**
     * These views are bound as optional, so each may be null when the layout lacks that id.
     */
    @BindView(R.id.slide_title_view)
    protected SlideTitleView slide_title_view;
    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;


    @Override
    public void onReady() {
        // For example, with filter and switch off but sort on, visible stays true and the title
        // view remains shown.
        boolean visible = filterEnabled || sortEnabled || switchEnabled;
        if (slide_title_view != null) {
            slide_title_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // Order matters: the search popup controller must exist before initSwitchHelper, which
        // hands it to the select presenter as its drawer callback; creating it later would pass
        // null.
        initStateHelper();
        initSelectHelper();
        initFilterHelper();
        initTitleHelper();
        initSortHelper();
        initSwitchHelper();
        initListView();
    }

    private void initStateHelper() {
        stateHelper = PrintMenuPopup.create();
        stateHelper.setMenuListener(this);
        stateHelper.setShowListener(this);
    }

    private void initSelectHelper() {
        selectHelper = SearchPopupController.create();
        selectHelper.setListener(this);
    }

    private void initTitleHelper() {
        titleHelper = SlideModeController.create(slide_title_view, activityType, reportTitle);
        titleHelper.setListener(this);
        titleHelper.bind();
    }

    private void initFilterHelper() {
        // activity comes from BaseBinding; the enabled flag is applied before attach, and the
        // filter helper is attached even when it is disabled.
        filterHelper = SlideDateController.create(activity, activityType, slide_title_view);
        filterHelper.setEnabled(filterEnabled);
        filterHelper.setRangeCallback(this);
        filterHelper.attach();
    }

    private void initSortHelper() {
        // setEnabled below already calls bindTitleView once, before any callback is set, so no
        // sort event is sent then; the explicit bindTitleView at the end runs with this object
        // registered and delivers onSortChanged with the helper's current model list, which starts
        // empty.
        sortHelper = SortHelper.create(activity, slide_title_view);
        sortHelper.setEnabled(sortEnabled);
        sortHelper.setSortListener(this);
        sortHelper.setCallback(this);
        sortHelper.bindTitleView();
    }

    private void initSwitchHelper() {
        switchHelper = SlideSelectPresenter.create(activity, slide_title_view);
        switchHelper.setEnabled(switchEnabled);
        switchHelper.setDrawerCallback(selectHelper);
        switchHelper.setListener(this);
        switchHelper.refresh();
    }

    private void initListView() {
        // If any of the three list views is missing, no wrapper is built: extendListView stays
        // null and onListViewReady is never called, so subclasses must null-check it.
        if (srv_list_container == null ||
                lv_data == null || rl_no_data == null) {
            return;
        }
        // This object receives first-page refresh, pull-to-refresh and load-more events from the
        // wrapper; setupRefreshView runs only after all three listeners are registered.
        extendListView = new ExtendListView(srv_list_container, lv_data, rl_no_data);
        extendListView.setonRefreshFirstPageListener(this);
        extendListView.setOnRefreshListener(this);
        extendListView.setOnLoadListener(this);
        extendListView.setupRefreshView();
        onListViewReady();
    }

    /**
     * Hook called once the list wrapper is fully wired; it is empty by default.
     */
    protected void onListViewReady() {

    }

    @Override
    public void onMenuShown() {

    }

    @Override
    public void onPrint() {

    }

    @Override
    public void onEmail() {

    }

    @Override
    public void onSearch() {

    }

    @Override
    public void onSharePicture() {

    }

    @Override
    public void onSelect(String selection) {

    }

    @Override
    public void onInput(String content) {

    }

    /**
     * Unless a subclass overrides them, these defaults report no product type and null filter
     * text.
     */
    @Override
    public boolean hasProductType() {
        return false;
    }

    @Override
    public String currentFilterText() {
        return null;
    }

    @Override
    public void onResult(boolean deviating, List<SelectItemModel> unitList, List<SelectItemModel> salespersonList) {

    }

    @Override
    public void onStateChanged(String packageType, String packageString) {

    }

    @Override
    public void onStateReset(String packageType, String packageString) {

    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onSortChanged(List<SortModel> models) {

    }

    @Override
    public void onSortApplied(List<QuerySortVO> list) {

    }

    @Override
    public void onSortCleared() {

    }

    @Override
    public void onSortPopupShown(List<SortModel> models) {

    }

    @Override
    public void onSortPopupDismissed() {

    }

    @Override
    public void onFilterChanged() {

    }

    @Override
    public void onReset() {

    }

    /**
     * The list wrapper calls these three, but nothing loads until a subclass overrides them.
     */
    @Override
    public void onRefreshFirstPage() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
