/*
 * Base binding for staff list screens: it holds a title bar, a swipe-refresh container, a list and
 * an empty-state view. onReady sets title visibility, builds the sort helper (which needs
 * slide_title_view and showTitle), builds the search helper, and then wraps the views in an
 * ExtendListView that sends refresh, load-more and first-page events back to this object. All
 * listener methods and setupExtra are empty here, so subclasses override only what they need.
 */
package com.dorbelia.mobile.activity.me.staffer;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.client_supplier.base.ActivityResultListener;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.report.helper.SearchPopupController;
import com.dorbelia.mobile.report.helper.SortHelper;
import com.dorbelia.mobile.report.view.ExtendListView;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

import java.util.List;

public class BaseStaffFuncViewBinding extends BaseBinding
        implements SwipeRefreshLayout.OnRefreshListener
        , ActivityResultListener
        , SearchPopupController.SearchTextListener
        , SortHelper.SortCallback, SortHelper.SortPopupListener
        , ExtendListView.OnRefreshFirstPageListener
        , SwipeRefreshView.LoadMoreListener {

    public ExtendListView extendListView;

    public SortHelper filterHelper;
    public SearchPopupController dataHelper;

    /**
     * These four views are filled by BaseStaffFuncViewBinding_ViewBinding.
     */
    public @BindView(R.id.slide_title_view)
    SlideTitleView slide_title_view;
    public @BindView(R.id.srv_list_container) SwipeRefreshView srv_list_container;
    public @BindView(R.id.lv_data)
    ListView lv_data;
    public @BindView(R.id.rl_no_data) RelativeLayout rl_no_data;

    /**
     * Must be set before onReady; it decides both the title bar's visibility and whether the sort
     * helper is enabled.
     */
    public boolean showTitle = true;

    @Override
    public void onReady() {
        updateTitleVisibility();
        initFilterHelper();
        initDataHelper();
        setupListView();
    }

    private void setupListView() {
        extendListView = new ExtendListView(srv_list_container, lv_data, rl_no_data);
        extendListView.setonRefreshFirstPageListener(this);

        extendListView.setOnRefreshListener(this);
        extendListView.setOnLoadListener(this);

        // Called only after all three listeners are registered.
        extendListView.setupRefreshView();

        // Runs last, so an override can use extendListView and both helpers.
        setupExtra();
    }

    public void setupExtra() {

    }

    private void updateTitleVisibility() {
        boolean visible = showTitle;
        // Guards against a title view that was never bound.
        if (slide_title_view != null) {
            slide_title_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void initDataHelper() {
        dataHelper = SearchPopupController.create();
        dataHelper.setListener(this);
    }

    private void initFilterHelper() {
        filterHelper = SortHelper.create(activity, slide_title_view);
        // With the title hidden, sorting is disabled as well.
        filterHelper.setEnabled(showTitle);
        filterHelper.setSortListener(this);
        filterHelper.setCallback(this);
        filterHelper.bindTitleView();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onSelect(String reason) {

    }

    @Override
    public void onInput(String keyword) {

    }

    @Override
    public void onSortChanged(List<SortModel> models) {

    }

    @Override
    public void onSortApplied(List<QuerySortVO> sorts) {

    }

    @Override
    public void onSortPopupDismissed() {

    }

    @Override
    public void onSortPopupShown(List<SortModel> sortModelList) {

    }

    @Override
    public void onSortCleared() {

    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefreshFirstPage() {

    }
}
