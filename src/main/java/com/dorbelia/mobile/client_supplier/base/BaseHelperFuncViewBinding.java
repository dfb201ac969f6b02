/*
 * Base for list screens that drive a slide title bar with date, sort and select helpers.
 * Subclasses set the show flags, keys and classify key, and then onReady builds each helper in a
 * fixed order. Each helper is given this object as its callback. Most callbacks are empty hooks
 * here. The methods at the end adapt the helpers' callback names onto those hooks, so a subclass
 * only overrides the hooks.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.client_supplier.addmenu.AddMenuPopup;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.report.helper.SearchPopupController;
import com.dorbelia.mobile.report.helper.SlideDateController;
import com.dorbelia.mobile.report.helper.SlideSelectPresenter;
import com.dorbelia.mobile.report.helper.SortHelper;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

import java.util.List;

class BaseHelperFuncViewBinding extends BaseBinding implements ActivityResultListener, SlideDateController.DateRangeCallback, SlideSelectPresenter.SelectListener, SearchPopupController.SearchTextListener, SortHelper.SortCallback, SortHelper.SortPopupListener {
    /**
     * The three show flags are read only once, in onReady: they decide whether the title bar shows
     * and whether each helper is enabled. Set them before onReady runs.
     */
    protected boolean showReport = true;
    protected boolean showPicker = true;
    protected boolean showChart = true;
    /**
     * Passed to SlideDateController.create in initReportLoader.
     */
    protected String reportKey;
    protected String searchText = "";
    /**
     * Filled by the matching view binding class.
     */
    @BindView(R.id.slide_title_view)
    protected SlideTitleView slide_title_view;
    protected AddMenuPopup clientHelper;
    protected SearchPopupController sortHelper;
    protected SlideDateController reportLoader;
    protected SortHelper slidePicker;
    protected SlideSelectPresenter chartHelper;
    /**
     * Passed to AddMenuPopup.create in initClientHelper; an empty string by default.
     */
    protected String classifyKey = "";

    @Override
    public void onActivityResult(int requestCode, Intent data) {
    }

    @Override
    public void onSelect(String name) {
    }

    @Override
    public void onInput(String text) {
    }

    /**
     * Returns null by default; currentFilterText hands this value to the caller.
     */
    public String getSelectedKey() {
        return null;
    }

    @Override
    public void onResult(boolean reset, List<SelectItemModel> selectItems, List<SelectItemModel> selectedItems) {
    }

    @Override
    public void onFilterChanged() {
    }

    @Override
    public void onReset() {
    }

    public void onRangeChanged(String rangeType, String customRangeKey) {
    }

    public void onDateRangeChanged(String startDate, String endDate) {

    }

    /**
     * sortHelper must be created before initChartHelper, because the chart helper receives it as
     * its drawer callback; reordering these calls would pass null.
     */
    @Override
    public void onReady() {
        getSortType();
        initClientHelper();
        initSearchPopupController();
        initReportLoader();
        initSlidePicker();
        initChartHelper();
    }

    // Hides the slide title bar when none of its sections is enabled
    private void getSortType() {
        // The flag is false only when all three sections are turned off.
        boolean flag = showReport || showPicker || showChart;
        // The visibility step is skipped when the view field is not set.
        if (slide_title_view != null) {
            slide_title_view.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasProductType() {
        return false;
    }

    private void initClientHelper() {
        // The popup reports its results back to this object.
        clientHelper = AddMenuPopup.create(activity, classifyKey);
        clientHelper.setResultCallback(this);
    }

    private void initSearchPopupController() {
        sortHelper = SearchPopupController.create();
        sortHelper.setListener(this);
    }

    private void initReportLoader() {
        reportLoader = SlideDateController.create(activity, reportKey, slide_title_view);
        reportLoader.setEnabled(showReport);
        reportLoader.setRangeCallback(this);
        // attach runs after the enabled state and the callback are set.
        reportLoader.attach();
    }

    private void initSlidePicker() {
        slidePicker = SortHelper.create(activity, slide_title_view);
        slidePicker.setEnabled(showPicker);
        slidePicker.setSortListener(this);
        slidePicker.setCallback(this);
        // The title view is bound only after both listeners are in place.
        slidePicker.bindTitleView();
    }

    private void initChartHelper() {
        chartHelper = SlideSelectPresenter.create(activity, slide_title_view);
        chartHelper.setEnabled(showChart);
        // The search popup follows the drawer's open/close state; this object gets the selections.
        chartHelper.setDrawerCallback(sortHelper);
        chartHelper.setListener(this);
        // The drawer is set up last, once both callbacks are set.
        chartHelper.setupDrawer();
    }

    /**
     * onLoadStart, onSortModels, onSortOptions, onSortedModels and onRefresh do nothing here; the
     * adapter methods below forward to them.
     */
    public void onLoadStart() {

    }

    public void onSortModels(List<SortModel> sortModels) {
    }

    public void onSortOptions(List<QuerySortVO> sortOptions) {
    }

    public void onSortedModels(List<SortModel> sortModels) {
    }

    public void onRefresh() {
    }

    // The helper callbacks by the names the report helpers call them.
    @Override
    public String currentFilterText() {
        return getSelectedKey();
    }

    @Override
    public void onStateChanged(String startDate, String endDate) {
        // The start and end dates are passed as onRangeChanged's two string arguments, in that
        // order.
        onRangeChanged(startDate, endDate);
    }

    @Override
    public void onStateReset(String startDate, String endDate) {
        onDateRangeChanged(startDate, endDate);
    }

    /**
     * The sort callbacks are mapped as follows: onSortChanged goes to onSortModels, onSortApplied
     * to onSortOptions, onSortCleared to onRefresh, onSortPopupShown to onSortedModels, and
     * onSortPopupDismissed to onLoadStart.
     */
    @Override
    public void onSortChanged(List<SortModel> models) {
        onSortModels(models);
    }

    @Override
    public void onSortApplied(List<QuerySortVO> list) {
        onSortOptions(list);
    }

    @Override
    public void onSortCleared() {
        onRefresh();
    }

    @Override
    public void onSortPopupShown(List<SortModel> models) {
        onSortedModels(models);
    }

    @Override
    public void onSortPopupDismissed() {
        onLoadStart();
    }
}
