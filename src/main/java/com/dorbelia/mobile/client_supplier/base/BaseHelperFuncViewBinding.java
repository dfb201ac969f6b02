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

/**
 * Base screen helper that implements every helper callback as a no-op; subclasses override only
 * the ones they need.
 */
class BaseHelperFuncViewBinding extends BaseBinding implements ActivityResultListener, SlideDateController.DateRangeCallback, SlideSelectPresenter.SelectListener, SearchPopupController.SearchTextListener, SortHelper.SortCallback, SortHelper.SortPopupListener {
    /**
     * The three show flags must be set before onReady, because they decide whether the title bar
     * is shown and which helpers are enabled.
     */
    protected boolean showReport = true;
    protected boolean showPicker = true;
    protected boolean showChart = true;
    protected String reportKey;
    /**
     * Starts empty, not null, so it can be read before the first search input.
     */
    protected String searchText = "";
    @BindView(R.id.slide_title_view)
    protected SlideTitleView slide_title_view;
    protected AddMenuPopup clientHelper;
    protected SearchPopupController sortHelper;
    protected SlideDateController reportLoader;
    protected SortHelper slidePicker;
    protected SlideSelectPresenter chartHelper;
    /**
     * Passed to AddMenuPopup.create during onReady, so a subclass must set it beforehand.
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

    @Override
    public String getSelectedKey() {
        // Returns null by default, meaning no key is selected.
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

    @Override
    public void onRangeChanged(String rangeType, String customRangeKey) {
    }

    @Override
    public void onDateRangeChanged(String startDate, String endDate) {

    }

    @Override
    public void onReady() {
        // The visibility is set first, so the helpers below attach to a title view whose
        // visibility is already decided.
        getSortType();
        initClientHelper();
        initSortHelper();
        initReportLoader();
        initSlidePicker();
        initChartHelper();
    }

    // Hides the slide title bar when none of its sections is enabled
    private void getSortType() {
        boolean flag = showReport || showPicker || showChart;
        if (slide_title_view != null) {
            slide_title_view.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasProductType() {
        return false;
    }

    private void initClientHelper() {
        clientHelper = AddMenuPopup.create(activity, classifyKey);
        clientHelper.setResultCallback(this);
    }

    private void initSortHelper() {
        sortHelper = SearchPopupController.create();
        sortHelper.setListener(this);
    }

    private void initReportLoader() {
        reportLoader = SlideDateController.create(activity, reportKey, slide_title_view);
        // A disabled helper is still created and attached; only its enabled flag follows
        // showReport.
        reportLoader.setEnabled(showReport);
        reportLoader.setRangeCallback(this);
        reportLoader.attach();
    }

    private void initSlidePicker() {
        slidePicker = SortHelper.create(activity, slide_title_view);
        slidePicker.setEnabled(showPicker);
        slidePicker.setSortListener(this);
        slidePicker.setCallback(this);
        slidePicker.bindTitleView();
    }

    private void initChartHelper() {
        chartHelper = SlideSelectPresenter.create(activity, slide_title_view);
        chartHelper.setEnabled(showChart);
        // This listener is replaced by the next call, so only this object remains as chartHelper's
        // listener.
        chartHelper.setListener(sortHelper);
        chartHelper.setListener(this);
        chartHelper.setupDrawer();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onSortModels(List<SortModel> sortModels) {
    }

    @Override
    public void onSortOptions(List<QuerySortVO> sortOptions) {
    }

    @Override
    public void onSortedModels(List<SortModel> sortModels) {
    }

    @Override
    public void onRefresh() {
    }
}
