/*
 * Lists company staff accounts page by page, with a search popup, a sort popup and a filter
 * drawer, and lets each row be added, edited, locked or unlocked. Pages come from
 * "/sys/user/pageList" and lock changes go to "/sys/user/update". acceptsEventCode stores whatever
 * URL it was last given in lastUrl, and handleResult uses it to tell the two replies apart.
 * toggleLock sets unlock and selectedPosition before posting, and handleResult reads them when the
 * update reply arrives. The list reloads from page zero on every resume and on every sort or query
 * change, and onDestroy logs the time since the last resume.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.activity.me.permission.RoleAuthorityActivity_N;
import com.dorbelia.mobile.adapter.me.UserPageAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.me.StuffVO;
import com.dorbelia.mobile.bean.me.User;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.user.PageListUserQueryVO;
import com.dorbelia.mobile.bean.user.PageListUserVO;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.popupWindow.SearchPopWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuffActivity extends BaseRefreshListActivity<PageListUserVO> {
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.ll_print)
    LinearLayout ll_print;
    @BindView(R.id.iv_print)
    ImageView iv_print;

    /**
     * onFilterCleared puts "sort" into this map, and "sortColumn" as well when one is set.
     */
    private Map requestParams2 = new HashMap(); // 请求参数2.
    /**
     * True when the latest toggleLock call asked to unlock; handleResult uses it to pick the toast
     * text.
     */
    private boolean unlock;
    /**
     * Index of the row passed to the latest toggleLock call; handleResult flips the locked flag of
     * this row.
     */
    private int selectedPosition;
    /**
     * Distinguishes update replies from page replies in handleResult.
     */
    private String lastUrl;
    /**
     * Reset on every onResume, so onDestroy measures from the most recent resume, not from
     * creation.
     */
    private long startTime;
    /**
     * 排序
     */
    private String sortColumn;
    /**
     * Set to "desc" in initSearchView and written as "sort" in onFilterCleared.
     */
    private String sortOrder;

    @Override
    protected boolean acceptsEventCode(String url) {
        // Stored before the match test, so any URL passed in replaces the previous value, even one
        // that is then rejected.
        lastUrl = url;
        // Matching uses contains, so a URL with extra text around these paths still counts as one
        // of the two handled endpoints.
        return url.contains("/sys/user/pageList") || url.contains("/sys/user/update");
    }

    @Override
    protected void handleResult(HttpResult r) {
        // Relies on lastUrl, which acceptsEventCode records for each request; the update reply
        // flips the row locally instead of reloading, so the toast must match the unlock flag set
        // in toggleLock.
        if (lastUrl.contains("/sys/user/update")) {
            // The row is flipped locally and r is not read. For example, on a locked row, tapping
            // unlock runs toggleLock(pos, false), which sets unlock to true; the reply then sets
            // locked to false and shows yes_ok.
            dataList.get(selectedPosition).setLocked(!dataList.get(selectedPosition).isLocked());
            String stuffLock = unlock ? getString(R.string.yes_ok)
                    : getString(R.string.noes_ok);
            Toast.makeText(activity, stuffLock, Toast.LENGTH_SHORT).show();
            refreshAdapter();
        } else if (lastUrl.contains("/sys/user/pageList")) {
            // Page replies are handled entirely by the base class.
            super.handleResult(r);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is also the tag passed to httpClient.post in toggleLock; both values are assigned
        // before super.onCreate runs.
        flavor = StuffActivity.class.getSimpleName();
        activityType = "StuffActivity";
        super.onCreate(savedInstanceState);

        initStatusBar();
    }


    @Override
    protected void initSearchView() {
        showListWhenEmpty = true;
        hasSearch = true;
        // With this cleared, the setupTitleBar call below takes its else branch and locks the
        // drawer closed.
        selectEnabled = false;
        sortOrder = "desc";

        // Replaced further down by titleText when that is non-empty.
        title_txt.setText(getResources().getString(R.string.me_company_stuff));
        ll_print.setVisibility(View.VISIBLE);
        ll_submit.setVisibility(View.VISIBLE);

        // The print slot shows a search icon; tapping iv_print opens the search popup in onClick.
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);

        slide_title_view.setVisibility(View.VISIBLE);
        slide_title_view.setDefaultDate(getString(R.string.me_suff_set_role_auth));

        // Must match one of the paths accepted in acceptsEventCode, or page replies would never
        // reach handleResult.
        requestUrl = "/sys/user/pageList";
        responseType = new TypeToken<HttpResult<PageVO<PageListUserVO>>>() {
        }.getType();

        // itemListener is a field initializer, so it is already set when this runs.
        listAdapter = new UserPageAdapter(activity, dataList, itemListener, R.layout.listview_stuff);
        lv_data.setAdapter(listAdapter);

        queryParams = new PageListUserQueryVO();
        // Null means no search text; onFilterCleared copies it into the query's username.
        mobileSearch = null;

        if (hasSearch) {
            searchPopup = new SearchPopWindow(this, activityType);
            filter.setClickListener(null);
            setupTitleBar();
        }
        /**
         * 修改头部的 标题
         */
        if (title_txt != null && !TextUtils.isEmpty(titleText)) {
            title_txt.setText(titleText);
        }
        // Called last, so the base sees the URL, response type, adapter and query set above.
        super.initSearchView();
        // The add icon; tapping ll_submit opens EditStuffsActivity in "add" mode.
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
    }


    @Override
    protected void setupTitleBar() {
        slide_title_view.setVisibility(View.VISIBLE);

        // Sorting is turned off when activityType has no default sort models, so no sort listener
        // is attached.
        if (ReportFilterFactory.createDefaultSortModels(activity, activityType).isEmpty()) {
            sortEnabled = false;
        }
        List<SelectItemModel> filterItems = ReportFilterFactory.buildFilterItemsSimple(activity, activityType, false, true);
        if (filterItems.isEmpty()) {
            selectEnabled = false;
        }

        if (sortEnabled) {
            loadSortModels();
            slide_title_view.setSortListener(new SlideTitleView.SortClickListener() {
                @Override
                public void onSortClick() {
                    showSortPopup();
                }
            });
        }

        if (selectEnabled) {
            slide_title_view.setSelectListener(new SlideTitleView.SelectClickListener() {
                @Override
                public void onSelectClick() {
                    drawer_layout.openDrawer(rl_left);
                }
            });
            // The square views are added in selectItems order, and the index passed back to
            // onSelectionChanged is used to pick the model in selectItems.
            selectItems.addAll(filterItems);
            for (SelectItemModel model : selectItems) {
                // Copies each option's display name into the array that the square view needs.
                String[] values = new String[model.getValues().size()];
                for (int i = 0; i < model.getValues().size(); i++) {
                    values[i] = model.getValues().get(i).getName();
                }

                slideSelectView.addSquareView(model.getName(), values, new SlideSelectView.SelectionListener() {
                    @Override
                    public void onSelectionChanged(int index, HashMap<Integer, Boolean> stateMap) {
                        selectItems.get(index).setSelectedMap(stateMap);
                        Log.e("ch_test", "--- selectItemModels == " + index + ", stateMap == " + stateMap);
                    }
                }, true, 11);
            }
            slideSelectView.setButtonListener(new SlideSelectView.ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    Log.e("ch_test", "--- confirm click ---");
                    notifyStateChanged();
                    drawer_layout.closeDrawers();
                }

                @Override
                public void onCancel() {

                    Log.e("ch_test", "--- confirm cancel ---");
                    // Cancel clears every model's selection and reloads, so it removes all filters
                    // rather than only undoing unsaved picks.
                    for (SelectItemModel model : selectItems) {
                        model.setSelectedMap(null);
                    }
                    notifyStateChanged();
                    drawer_layout.closeDrawers();
                }
            });
        } else {
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // Tapping the title content opens RoleAuthorityActivity_N; clearSearch later sets this
        // content to the role-authority label.
        slide_title_view.setContentWithListener(null, new SlideTitleView.ContentClickListener() {

            @Override
            public void onContentClick() {
                Intent intent = new Intent();
                intent.setClass(activity, RoleAuthorityActivity_N.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setupRefreshLayout() {
        super.setupRefreshLayout();
    }

    private UserPageAdapter.OnRoleClickListener itemListener = new UserPageAdapter.OnRoleClickListener() {
        //编辑
        @Override
        public void onEditClick(int position) {
            //跳转到详情页面
            Intent intent = new Intent(activity, EditStuffsActivity.class);
            intent.putExtra("type", "edit");
            intent.putExtra("userId", String.valueOf(dataList.get(position).getUserid()));
            // No result is handled here, but onResume reloads the list when this screen comes
            // back.
            startActivityForResult(intent, 1);
        }

        //解锁
        @Override
        public void onUnlockClick(int position) {
            // false means the requested state is unlocked.
            toggleLock(position, false);
        }

        //锁定
        @Override
        public void onLockClick(int position) {
            toggleLock(position, true);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();

        // Resetting to page zero means a resume always reloads from the first page, dropping any
        // pages loaded before.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void onSortChanged(List<QuerySortVO> list) {
        super.onSortChanged(list);
        ((PageListUserQueryVO) queryParams).setSortList(list);
        onQueryChanged();
    }

    /**
     * Does nothing unless hasSearch is set. It resets the search text, the filter squares and the
     * sort, but does not reload the list itself.
     */
    @Override
    protected void clearSearch() {
        if (hasSearch) {
            //默认值 为 角色权限
            slide_title_view.setContent(getString(R.string.me_suff_set_role_auth));
            mobileSearch = null;
            ((PageListUserQueryVO) queryParams).setMobileSearch(mobileSearch);
            searchPopup.setSearchText((String) null);

            if (selectEnabled && slideSelectView != null) {
                slideSelectView.resetAllViews();
            }
            if (sortEnabled) {
                ((PageListUserQueryVO) queryParams).setSortList(new ArrayList<QuerySortVO>());
                slide_title_view.setSortContent(getString(R.string.sort));
                if (sortPopup != null) {
                    sortPopup.clearSelection();
                }
            }
        }
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        // Runs after super.refreshYards and replaces the content view with the staff drawer
        // layout.
        setContentView(R.layout.activity_drawer_stuffs_container);
    }

    @OnClick({R.id.ll_submit, R.id.iv_print, R.id.title_back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.iv_print:
                showSearchPopup();
                break;
            case R.id.ll_submit:
                Intent intent = new Intent(activity, EditStuffsActivity.class);
                intent.putExtra("type", "add");
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void toggleLock(int position, boolean lock) {
        // Skips requests that match the current state, such as lock on a row that is already
        // locked.
        if (dataList.get(position).isLocked() == lock) return;
        unlock = !lock;
        selectedPosition = position;
        Type isRegisterResp = new TypeToken<HttpResult<User>>() {
        }.getType();
        StuffVO vo = new StuffVO();
        User user = new User();
        user.setId(dataList.get(position).getUserid());
        // Sends the opposite of the current flag: a locked row sends "N" and an unlocked row sends
        // "Y".
        user.setLocked(dataList.get(position).isLocked() ? "N" : "Y");
        vo.setUser(user);
        String json = gson.toJson(vo);
        refreshList();
        // The reply comes back through acceptsEventCode and handleResult, which flips the row at
        // selectedPosition.
        httpClient.post("/sys/user/update", json, isRegisterResp, flavor);
    }

    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();
        if (!TextUtils.isEmpty(sortColumn)) {
            requestParams2.put("sortColumn", sortColumn);
        }
        requestParams2.put("sort", sortOrder);
        ((PageListUserQueryVO) queryParams).setUsername(mobileSearch);
    }

    @Override
    protected void onQueryChanged() {
        pageIndex = 0;
        requestPage();
    }

    @Override
    public void onDestroy() {
        // Time spent since the most recent onResume, sent together with the page title.
        long estimatedTime = System.currentTimeMillis() - startTime;
        AccessLogUtils.sendAccessLog(activity, estimatedTime, activity.getString(R.string.me_company_stuff), 8);
        super.onDestroy();
    }
}
