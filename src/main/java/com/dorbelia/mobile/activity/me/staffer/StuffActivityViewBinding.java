/*
 * Drives the staff list screen. loadList sends the paged user query as JSON, taking the page
 * number and size from extendListView. The host activity passes each HTTP result through
 * matchesUrl and then handleResult, which either loads a page or flips the locked flag of the row
 * changed by setLocked2. Sort and username selection rewrite the shared pageParams query and
 * restart from page 0 before reloading. Row actions go from the adapter to listener, and the host
 * routes them back into onAddItem, onEditItem, onLockItem and onUnlockItem here.
 */
package com.dorbelia.mobile.activity.me.staffer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.EditStuffsActivity;
import com.dorbelia.mobile.activity.me.permission.RoleAuthorityActivity_N;
import com.dorbelia.mobile.adapter.me.StafferUserAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.me.StuffVO;
import com.dorbelia.mobile.bean.me.User;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.user.PageListUserQueryVO;
import com.dorbelia.mobile.bean.user.PageListUserVO;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StuffActivityViewBinding extends BaseStaffFuncViewBinding implements StaffActionListener {

    /**
     * 页面标题
     */
    @BindView(R.id.title_txt)
    TextView title_txt;

    /**
     * Set by loadList to the paged-list response type; the lock update builds its own local type
     * instead.
     */
    protected Type resultType;
    /**
     * Holds the last URL passed to matchesUrl. handleResult branches on it, so matchesUrl must run
     * before handleResult for each response.
     */
    protected String currentUrl;
    HttpRequestClient pageController;

    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.ll_print)
    LinearLayout ll_print;
    @BindView(R.id.iv_print)
    ImageView iv_print;
    protected CallThrottle sortHelper = new CallThrottle();
    protected String tag;

    /**
     * Always created as PageListUserQueryVO, and loadList recreates it as one if it is null; the
     * casts in applyUsername and onSortApplied rely on that type.
     */
    protected PageParams pageParams = new PageListUserQueryVO();
    /**
     * Backing list shared with the adapter: it is cleared on the first page and appended to on
     * later pages.
     */
    protected List<PageListUserVO> userList = new ArrayList<>();
    public StafferUserAdapter adapter;
    protected String username = "";
    /**
     * clickedPosition and unlockFlag hold the state of the single pending lock request. A second
     * setLocked2 call before the response arrives overwrites them.
     */
    int clickedPosition;
    protected boolean unlockFlag;
    /**
     * Sent by loadList; matchesUrl checks the literal path, not this field.
     */
    protected String listUrl = "/sys/user/pageList"; // 员工管理-员工查询
    protected StaffActionListener listener;
    protected Gson gson = new Gson();
    private String requestTag;

    public StuffActivityViewBinding(Activity activity, HttpRequestClient pageController,
                                    StaffActionListener listener, String requestTag) {
        this.activity = activity;
        this.pageController = pageController;
        this.requestTag = requestTag;
        this.listener = listener;
    }

    public static StuffActivityViewBinding create(Activity activity, HttpRequestClient pageController,
                                                  StaffActionListener listener, String requestTag) {

        return new StuffActivityViewBinding(activity, pageController, listener, requestTag);
    }

    /**
     * Stores the URL as a side effect and accepts any URL that contains either user path, so a URL
     * with extra text around the path still matches.
     */
    protected boolean matchesUrl(String url) {
        this.currentUrl = url;
        return url.contains("/sys/user/pageList")
                || url.contains("/sys/user/update");
    }

    /**
     * An update response toggles the cached locked flag of clickedPosition instead of reloading
     * the list. A list response passes the page to onPageLoaded, or null when the result, its data
     * or the page is missing. Both cases return true; any other URL only ends the refresh and load
     * animation and returns false.
     */
    public boolean handleResult(HttpResult result) {
        boolean handled = false;
        if (currentUrl.contains("/sys/user/update")) {
            userList.get(clickedPosition).setLocked(!userList.get(clickedPosition).isLocked());
            String noOperate = unlockFlag ? activity.getString(R.string.yes_ok) : activity.getString(R.string.noes_ok);
            ToastUtil.showToast(activity, noOperate);
            refreshAdapter();
        } else if (currentUrl.contains("/sys/user/pageList")) {
            List<PageListUserVO> stuffList = (result == null || result.getData() == null || null ==
                    ((PageVO<PageListUserVO>) result.getData())) ? null :
                    ((PageVO<PageListUserVO>) result.getData()).getList();
            onPageLoaded(stuffList);
        } else {
            showWaiting();
            return handled;
        }
        return true;
    }


    /**
     * On the first page the old rows are dropped first, so a refresh replaces rows instead of
     * appending them. An empty or null page goes to the setupListView hook instead of being added,
     * and the list view still receives it so it can update its paging.
     */
    protected void onPageLoaded(List<PageListUserVO> list) {
        if (extendListView.isFirstPage()) {
            userList.clear();
        }
        if (list != null && !list.isEmpty()) {
            onBeforeItemsAdded(list);
            userList.addAll(list);
        } else {
            setupListView();
        }

        extendListView.updateListData(list);
        updateTitleVisibility();
    }

    /**
     * Hook for subclasses, called only with a non-empty page just before it is appended.
     */
    protected void onBeforeItemsAdded(List<PageListUserVO> items) {
    }

    protected void setupListView() {
    }

    protected void updateTitleVisibility() {
        extendListView.finishRefreshAndLoad();
    }


    /**
     * Runs at the start of every loadList, so the current username is copied into the query before
     * each request.
     */
    protected void initDataHelper() {
        initFilterHelper();
    }

    protected void initFilterHelper() {
        applyUsername();
    }

    /**
     * Sets up the title, the toolbar buttons and the role-authority slide entry around
     * super.onReady(). tag and username are assigned before that call, so they already hold these
     * values while it runs.
     */
    @Override
    public void onReady() {
        setTitle(activity.getString(R.string.stuff_details));
        ll_print.setVisibility(View.VISIBLE);
        ll_submit.setVisibility(View.VISIBLE);
        String manageName = activity.getResources().getString(R.string.me_company_stuff);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);
        slide_title_view.setVisibility(View.VISIBLE);
        tag = "StuffActivity";
        username = null;
        super.onReady();
        slide_title_view.setContentWithListener(activity.getString(R.string.me_suff_set_role_auth), new SlideTitleView.ContentClickListener() {
            @Override
            public void onClick3() {
                Intent i = new Intent();
                i.setClass(activity, RoleAuthorityActivity_N.class);
                activity.startActivity(i);
            }
        });
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
    }

    @Override
    public void setupExtra() {
        //员工管理-员工查询
        adapter = new StafferUserAdapter(activity, userList, listener, R.layout.listview_stuff);
        extendListView.setAdapter(adapter);
    }


    /**
     * Stores the new sort in the query and reloads from page 0 so that every page follows the new
     * order.
     */
    @Override
    public void onSortApplied(List<QuerySortVO> querySortVOList) {
        super.onSortApplied(querySortVOList);
        ((PageListUserQueryVO) pageParams).setSortList(querySortVOList);
        extendListView.setPageNumber(0);
        loadList();
    }


    /**
     * Clears the username, the sort and the open filter panel, then writes the null username into
     * the query so the next load is unfiltered.
     */
    protected void resetFilters() {
        username = null;
        filterHelper.resetSort();
        dataHelper.dismiss();
        applyUsername();
    }

    /**
     * Narrows the query to the chosen username and reloads from page 0.
     */
    @Override
    public void onSelect(String username) {
        this.username = username;
        applyUsername();

        extendListView.setPageNumber(0);
        loadList();
    }

    private void applyUsername() {
        ((PageListUserQueryVO) pageParams).setUsername(username);
    }

    public void showWaiting() {
        extendListView.finishRefreshAndLoad();
    }

    /**
     * Only empties the sort list in the query; nothing is reloaded here.
     */
    @Override
    public void onSortCleared() {
        if (pageParams instanceof PageListUserQueryVO) {
            ((PageListUserQueryVO) pageParams).setSortList(new ArrayList<QuerySortVO>());
        }
    }

    private void setTitle(String title) {
        if (title_txt == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            title_txt.setText(title);
        }
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The add button goes through listener instead of calling onAddItem directly, so the host
     * activity decides how the action is handled.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.iv_print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                activity.onBackPressed();
                break;
            case R.id.iv_print:
                dataHelper.show(activity, tag);
                break;
            case R.id.ll_submit:
                listener.onAddItem();
                break;
        }
    }

    /**
     * Sends the opposite of the row's current locked state. Asking for the state the row already
     * has returns early and sends nothing. The cached row is flipped only later, in handleResult.
     */
    public void setLocked2(int position, boolean locked) {
        // Do nothing if the target locked state is the same as current locked state.
        if (userList.get(position).isLocked() == locked)
            return;
        unlockFlag = !locked;
        clickedPosition = position;
        Type resultType = new TypeToken<HttpResult<User>>() {
        }.getType();
        StuffVO stuffVO = new StuffVO();
        User user = new User();
        user.setId(userList.get(position).getUserid());
        // Example: onLockItem(3) on an unlocked row gives locked=true, unlockFlag=false and
        // clickedPosition=3, and the user is sent with locked "Y".
        user.setLocked(userList.get(position).isLocked() ? "N" : "Y");
        stuffVO.setUser(user);

        String params = gson.toJson(stuffVO);

        onLoadStart();
        pageController.putRequest("/sys/user/update", params, resultType, requestTag);
    }

    @Override
    public void onRefresh() {
        resetFilters();
        loadList();
    }

    /**
     * Because && binds tighter than ||, onLoadStart runs when the list is empty, or when a
     * first-page load is not a pull-to-refresh.
     */
    public void loadList() {
        if (userList.isEmpty() || extendListView.isFirstPage() && !extendListView.isRefreshing()) {
            onLoadStart();
        }

        initDataHelper();
        if (pageParams == null) {
            pageParams = new PageListUserQueryVO();
        }
        pageParams.setPageNum(extendListView.getPageNumber());
        pageParams.setPageSize(extendListView.getPageSize());
        // The TypeToken keeps the generic PageVO<PageListUserVO> type, which the cast to PageVO in
        // handleResult depends on.
        resultType = new TypeToken<HttpResult<PageVO<PageListUserVO>>>() {
        }.getType();

        pageController.putRequest(listUrl, gson.toJson(pageParams), resultType, this.requestTag);
    }

    /**
     * When showTitle is set, the caller's list is replaced in place with the default sort models
     * for tag, so the caller sees the change through its own reference.
     */
    @Override
    public void onSortChanged(List<SortModel> models) {
        tag = "StuffActivity";
        if (showTitle) {
            models.clear();
            models.addAll(ReportFilterFactory.createDefaultSortModels(activity, tag));
        }
    }

    /**
     * Add and edit both use request code 1 and tell the editor its mode through the "type" extra.
     */
    @Override
    public void onAddItem() {
        // 跳转增加工人页面
        Intent intent = new Intent(activity, EditStuffsActivity.class);
        intent.putExtra("type", "add");
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The user id of the row is passed as a String extra.
     */
    @Override
    public void onEditItem(int position) {
        //跳转员工编辑页面
        Intent intent = new Intent(activity, EditStaffsActivity_N.class);

        intent.putExtra("type", "edit");
        intent.putExtra("userId", String.valueOf(userList.get(position).getUserid()));
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onUnlockItem(int position) {
        setLocked2(position, false);
    }

    @Override
    public void onLockItem(int position) {
        setLocked2(position, true);
    }

    public void onLoadStart() {
        // MARK: Do nothing.
    }

    /**
     * Both paging callbacks send the request before the base class handles the event.
     */
    @Override
    public void onRefreshFirstPage() {
        loadList();
        super.onRefreshFirstPage();
    }

    @Override
    public void onLoadMore() {
        loadList();
        super.onLoadMore();
    }
}
