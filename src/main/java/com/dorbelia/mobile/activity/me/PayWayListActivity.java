/*
 * Shows the user's payment accounts page by page from the server and lets them add, edit, enable,
 * disable or delete them, or narrow the list by account. Each request goes out through httpClient
 * tagged with flavor, and each response comes back to handleResult, which picks its branch from
 * requestUrl6, the URL that acceptsEventCode last recorded. The adapter's row actions go through
 * onAction, which stores currentPosition; the dialogs, requests and response branches that follow
 * all read that index into dataList. Unfiltered page loads are copied into payWayList, which is
 * saved into the cached owner record and supplies the choices in the account filter drawer. When
 * opened with the "CompanyAssistant" extra, the screen shows a running total balance and an amount
 * field in the edit dialog; otherwise tapping a row returns that account to the caller.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.adapter.me.PayWayListAdapter2;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.event.PaywayEditEvent;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.sys.PayWayQueryVO;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SwipeListView;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.dialog.AmountDialog;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are PayWayVO objects held in the inherited dataList; the class also serves as the list's
 * click listener and as the adapter's action listener.
 */
public class PayWayListActivity extends BaseRefreshListActivity<PayWayVO> implements AdapterView.OnItemClickListener, PayWayListAdapter2.OnActionListener {

    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.ll_view)
    protected LinearLayout ll_view;

    @BindView(R.id.tv_totalAmt)
    protected TextView tv_totalAmt;
    @BindView(R.id.rl_tv_totalAmt)
    protected RelativeLayout rl_tv_totalAmt;
    /**
     * Codes handed to showConfirmDialog and compared in its callback to choose which request to
     * send once the user confirms.
     */
    private final int ACTION_YES = 11;
    private final int ACTION_NO = 12;
    private final int ACTION_DELETE = 13;
    private OwnerVO ownerVO;
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    private Type usedCheckResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Full unfiltered account list; filter drawer position i maps to payWayList.get(i), so it must
     * keep the order collectAccounts saw.
     */
    private List<PayWayVO> payWayList = new ArrayList<PayWayVO>();
    /**
     * Set by every acceptsEventCode call, and handleResult relies on it to know which request the
     * response belongs to.
     */
    protected String requestUrl6;

    private AmountDialog editDialog;    //编辑对话框
    private TipDialog confirmDialog;
    /**
     * Index into dataList of the row the last action targeted; it must still point at that row
     * when the response arrives.
     */
    private int currentPosition;
    private boolean isCompanyAssistant;    //是否从CompanyAssistant入口进入
    private String companyAssistantFlag;
    /**
     * Recorded just before a delete is sent, so that acceptsEventCode and handleResult can rebuild
     * the same delete URL and recognise its response.
     */
    private Long selectedPayWayId;
    List<String> selectedAccounts = new ArrayList<>();
    /**
     * Drawer position to checked state, as reported by the filter view; entries mapped to false
     * are ignored.
     */
    private Map<Integer, Boolean> selectedPositions = new HashMap<Integer, Boolean>();

    private String initialPayWayId;
    private String pageTitle;
    /**
     * Holds the id of the last used-check request, so its response URL can be matched; stays "0"
     * until a check is sent.
     */
    private String usedCheckId = "0";

    @Override
    protected boolean acceptsEventCode(String requestUrl) {
        // Side effect every response check depends on: handleResult reads this instead of
        // receiving the URL.
        this.requestUrl6 = requestUrl;
        // Matching is by substring, and the delete and used-check URLs are only matched for the id
        // last sent.
        return requestUrl.contains("/sys/payWay/pageList") || requestUrl.contains("/sys/payWay/available/update")
                || requestUrl.contains("/sys/payWay/create") || requestUrl.contains("/sys/payWay/update")
                || requestUrl.contains(UrlUtils.fillPlaceholder("/sys/payWay/{payWayId}/delete", String.valueOf(selectedPayWayId)))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/sys/payWay/{payWayId}/used/check", usedCheckId));
    }

    @Override
    protected void handleResult(HttpResult httpResult) {
        // New account: the server's copy is appended to the local list, saved to the owner cache,
        // and page 0 is fetched again.
        if (requestUrl6.contains("/sys/payWay/create")) {
            PayWayVO payWay = (PayWayVO) httpResult.getData();
            payWayList.add(payWay);
            savePayWays(payWayList);
            reloadFirstPage();
        } else if (requestUrl6.contains("/sys/payWay/update")) {
            PayWayVO payWay = (PayWayVO) httpResult.getData();
            // Other screens holding this account learn about the edit through the event bus.
            EventBus.getDefault().post(new PaywayEditEvent(payWay));    //发送帐号更新事件
            // Replaces every local entry whose id equals the updated account's id, keeping list
            // order and so the drawer positions.
            for (int i = 0; i < payWayList.size(); i++) {
                if (payWayList.get(i).getId().equals(payWay.getId())) {
                    payWayList.set(i, payWay);
                }
            }
            savePayWays(payWayList);
            ((PayWayQueryVO) queryParams).setAccounts(null);
            reloadFirstPage();
        } else if (requestUrl6.contains(UrlUtils.fillPlaceholder("/sys/payWay/{payWayId}/delete", String.valueOf(selectedPayWayId)))) {
            // Delete response carries a Boolean; false means the server refused and only a toast
            // is shown.
            boolean deleted = (boolean) httpResult.getData();
            if (deleted) {
                // The deleted row is found through currentPosition, then its position in
                // payWayList is looked up by id, because dataList may be filtered and so ordered
                // differently.
                PayWayVO payWay = dataList.get(currentPosition);
                int index = 0;
                for (; index < payWayList.size(); index++) {
                    if (payWayList.get(index).getId().equals(payWay.getId())) {
                        break;
                    }
                }
                payWayList.remove(index);
                savePayWays(payWayList);
                ((PayWayQueryVO) queryParams).setAccounts(null);
                reloadFirstPage();
                ToastUtil.showToast(activity, getResources().getString(R.string.delete_ok));
            } else {
                ToastUtil.showToast(activity, getResources().getString(R.string.not_delete));
            }
        } else if (requestUrl6.contains("/sys/payWay/available/update")) {
            // Reads the state before the toggle; a success toast is worded for the opposite of
            // this old state.
            boolean success = (boolean) httpResult.getData();
            boolean isAvailable = dataList.get(currentPosition).isAvailable();
            if (success) {
                if (isAvailable) {
                    ToastUtil.showToast(activity, getString(R.string.noes_ok));
                } else {
                    ToastUtil.showToast(activity, getString(R.string.yes_ok));
                }

                // The row is flipped locally instead of waiting for a reload, so the total can be
                // adjusted at once.
                dataList.get(currentPosition).setAvailable(!isAvailable);

                listAdapter.notifyDataSetChanged();
                // Passes the new state: enabling adds the row's balance to the total, disabling
                // subtracts it.
                updateTotalAmount(currentPosition, dataList.get(currentPosition).isAvailable());
                if (!isCompanyAssistant) {
                    // Outside the assistant entry the list is reloaded from page 0 with a page
                    // size of 100.
                    pageSize = 100;
                    reloadFirstPage();
                }
            }
        } else if (requestUrl6.contains("/sys/payWay/pageList")) {
            // The base class fills dataList first; -1 then only redisplays the total carried by
            // the first row.
            super.handleResult(httpResult);
            updateTotalAmount(-1, false);

            // Only an unfiltered load refreshes payWayList; a filtered or searched load must not
            // shrink the account options or the saved owner data.
            List<String> accounts = queryParams != null ? ((PayWayQueryVO) queryParams).getAccounts() : null;
            if ((accounts == null || accounts.isEmpty()) && TextUtils.isEmpty(mobileSearch)) {
                payWayList.clear();
                payWayList.addAll(dataList);
                // The drawer is rebuilt from the refreshed full list so its choices match the
                // server.
                setupAccountFilter();
                if (!isCompanyAssistant) {
                    savePayWays(payWayList);
                }
            }
        } else if (requestUrl6.contains(UrlUtils.fillPlaceholder("/sys/payWay/{payWayId}/used/check", usedCheckId))) {
            // Used-check response: true when the account is in use.
            boolean used = (boolean) httpResult.getData();
            showDeleteHint(used);
        }
    }

    /**
     * An account in use is not offered for deletion; the user is asked to disable it instead,
     * through ACTION_NO.
     */
    private void showDeleteHint(boolean used) {
        if (used) {
            showConfirmDialog(getResources().getString(R.string.sure_nose), ACTION_NO);
        } else {
            showConfirmDialog(getResources().getString(R.string.dialog_delete), ACTION_DELETE);
        }
    }

    // 更新总金额显示
    private void updateTotalAmount(int position, boolean available) {
        // The list total lives in the first row's accountSumBalance; position -1 only shows it,
        // while a real position adds or subtracts that row's balance and writes the result back
        // into the first row, so the next toggle starts from it. Example: total 500.00, a row with
        // balance 120 disabled gives 380.00.
        if (dataList.isEmpty()) {
            tv_totalAmt.setText(getString(R.string.me_pay_zero));
        } else {
            BigDecimal amount = dataList.get(0).getAccountSumBalance();
            if (amount != null) {
                if (position > -1) {
                    BigDecimal delta = dataList.get(position).getAccountBalance();
                    if (delta != null) {
                        // 更新总金额信息
                        if (available) {
                            amount = amount.add(delta);
                        } else {
                            amount = amount.subtract(delta);
                        }
                        tv_totalAmt.setText(getString(R.string.me_pay_total_title) + decimalFormat.format(amount));
                        // Stored back so later toggles and redisplays use the adjusted sum rather
                        // than the stale one.
                        dataList.get(0).setAccountSumBalance(amount);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        tv_totalAmt.setText(getString(R.string.me_pay_total_title) + decimalFormat.format(amount));
                    }
                } else {
                    tv_totalAmt.setText(getString(R.string.me_pay_total_title) + decimalFormat.format(amount));
                }
            } else {
                tv_totalAmt.setText(getString(R.string.me_pay_zero));
            }
        }
    }

    /**
     * Resets paging so the next request replaces the list instead of appending a later page.
     */
    private void reloadFirstPage() {
        pageIndex = 0;
        requestPage();
    }

    private void savePayWays(List<PayWayVO> payWayList) {
        // Reads the cached owner, replaces its account list, stores it back, and rebuilds the
        // filter drawer from the same list.
        ownerVO = getOwnerInfo();
        ownerVO.setPayWayList(payWayList);

        AppDataCache.getInstance().saveOwner(activity, ownerVO);
        setupAccountFilter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is passed with every httpClient call in this class, so it is set before anything
        // else runs.
        flavor = PayWayListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        activity = this;
        pageTitle = getString(R.string.pay_account_list_head);  //标题设置
        initStatusBar();
        if (RoleNames.investmentStaffRole(activity).equals(getOrderType2())) {    //该角色下列表左滑不可用
            ((SwipeListView) lv_data).setCanSwipeFlag(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 each time the screen comes to the front, which also covers its first
        // display.
        pageIndex = 0;
        requestPage();
        slide_title_view.setContentVisiblity(false);
    }

    @Override
    protected void refreshYards() {
        // Supplies this screen's layout.
        setContentView(R.layout.activity_drawer_paywaylist_container);
    }

    @Override
    protected void initSearchView() {
        // Enables the search bar and keeps the list visible even when a query returns no rows.
        hasSearch = true;
        showListWhenEmpty = true;

        activityType = "PayWayListActivity";
        ll_submit.setVisibility(View.VISIBLE);
        pageTitle = getResources().getString(R.string.pay_account_list_head);

        // A caller-supplied "titleStr" extra replaces the default title prefix.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("titleStr"))) {
            pageTitle = getIntent().getStringExtra("titleStr");
        }
        title_txt.setText(pageTitle + getResources().getText(R.string.pay_account_list));    //标题设置
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);

        companyAssistantFlag = getIntent().getStringExtra("CompanyAssistant");    //入口标识
        // Assistant mode needs the extra to equal "CompanyAssistant" exactly; any other value
        // hides ll_view.
        if (!TextUtils.isEmpty(companyAssistantFlag) && "CompanyAssistant".equals(companyAssistantFlag)) {
            isCompanyAssistant = true;
        } else {
            ll_view.setVisibility(View.GONE);
        }

        SpUtil.remove(activity, "env_username");
        // The caller's current account id is handed to the adapter so that row can be marked as
        // selected.
        initialPayWayId = getIntent().getStringExtra("payWayId");

        requestUrl = "/sys/payWay/pageList";
        responseType = new TypeToken<HttpResult<PageVO<PayWayVO>>>() {
        }.getType();
        // Built after isCompanyAssistant is known, because the adapter receives the flag in its
        // constructor.
        listAdapter = new PayWayListAdapter2(activity, dataList, isCompanyAssistant);
        ((PayWayListAdapter2) listAdapter).setSelectedId(initialPayWayId);
        fixListViewHeight(lv_data);
        // Created before super.initSearchView runs; every later cast of queryParams to
        // PayWayQueryVO depends on this type.
        queryParams = new PayWayQueryVO();
        super.initSearchView();
        // Above KitKat the swipe area behind each row is 420 wide and the adapter is given the
        // same width; on KitKat and below it is 0.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ((SwipeListView) lv_data).setRightViewWidth(420);
            ((PayWayListAdapter2) listAdapter).setRightWidth(((SwipeListView) lv_data).getRightViewWidth());
        } else {
            ((SwipeListView) lv_data).setRightViewWidth(0);
        }

        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);

        ((PayWayListAdapter2) listAdapter).setOnActionListener(this);
        lv_data.setOnItemClickListener(this);
        // Outside assistant mode the total balance bar is hidden and the filter drawer cannot be
        // opened.
        if (!isCompanyAssistant) {
            rl_tv_totalAmt.setVisibility(View.GONE);
            drawer_layout.setDrawerLockMode(1);    //锁定抽屉为关闭状态
        }
    }

    @Override
    protected void setupRefreshLayout() {
        super.setupRefreshLayout();
    }

    @Override
    protected void clearSearch() {
        ((PayWayQueryVO) queryParams).setSortList(null);
        ((PayWayQueryVO) queryParams).setAccounts(null);
        ((PayWayQueryVO) queryParams).setId(null);
        ((PayWayQueryVO) queryParams).setMobileSearch(null);
        ((PayWayQueryVO) queryParams).setRemark(null);

        // Every query field is always cleared first; dates, title content, search text, drawer
        // selections and sort are reset only when search is enabled.
        if (hasSearch) {
            getSearchKey();
            ((PayWayQueryVO) queryParams).setBeginCreateDate("");
            ((PayWayQueryVO) queryParams).setEndCreateDate("");
            slide_title_view.setContent("");
            mobileSearch = null;
            ((PayWayQueryVO) queryParams).setMobileSearch(mobileSearch);
            searchPopup.setSearchText((String) null);
            if (selectEnabled) {
                if (slideSelectView != null) {
                    slideSelectView.resetAllViews();
                }
            }
            if (sortEnabled) {
                ((PayWayQueryVO) queryParams).setSortList(new ArrayList<>());
                slide_title_view.setSortContent(activity.getResources().getString(R.string.sort));
                if (sortPopup != null) {
                    sortPopup.reset();
                }
            }
        }
    }

    public String getSearchKey() {
        return "";
    }

    /**
     * Rebuilds the drawer from scratch: clears it, adds one fold group of account names, and
     * re-checks the positions saved in selectedPositions.
     */
    private void setupAccountFilter() {
        if (slideSelectView != null) {
            slideSelectView.clearAllViews();
        }

        List<String> accounts = collectAccounts();
        // With no accounts no group is added, but the confirm and cancel buttons are still wired
        // below.
        if (accounts != null && accounts.size() > 0) {
            slideSelectView.addFoldView(getResources().getString(R.string.company_setting_pay_account),
                    accounts.toArray(new String[accounts.size()]), 12,
                    new SlideSelectView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(int listType, HashMap<Integer, Boolean> positions) {
                            // Takes over the map the view reports and recomputes the account names
                            // from it.
                            selectedPositions = positions;
                            updateSelectedAccounts();
                        }
                    }, toSelectedArray(selectedPositions));
        }

        // Confirm applies the chosen accounts; cancel forgets the selection, rebuilds and resets
        // the drawer, and queries with no account filter.
        slideSelectView.setButtonListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                applyAccountFilter(selectedAccounts);
                drawer_layout.closeDrawers();
            }

            @Override
            public void onCancel() {
                selectedPositions.clear();
                setupAccountFilter();
                slideSelectView.resetAllViews();

                applyAccountFilter(null);
                drawer_layout.closeDrawers();
            }
        });
    }

    /**
     * A null or empty list sets that value on the query, which counts as no account filter; any
     * change then reloads from page 0 through onQueryChanged.
     */
    private void applyAccountFilter(List<String> accounts) {
        List<String> stringList = new ArrayList<>();
        if (accounts != null && accounts.size() > 0) {
            for (int i = 0; i < accounts.size(); i++) {
                stringList.add(String.valueOf(accounts.get(i)));
            }
        }
        if (queryParams != null) {
            ((PayWayQueryVO) queryParams).setAccounts(accounts);
        }
        onQueryChanged();
    }

    /**
     * Returns only the positions mapped to true, in the map's key order; a null map gives a null
     * array. Example: {0: true, 2: false, 3: true} gives 0 and 3.
     */
    private int[] toSelectedArray(Map<Integer, Boolean> positions) {
        List<Integer> selections = new ArrayList<>();
        int[] selectedArray = null;
        if (positions != null) {
            for (Integer selection : positions.keySet()) {
                if (positions.get(selection).booleanValue()) {
                    selections.add(selection);
                }
            }
            selectedArray = new int[selections.size()];
            for (int i = 0; i < selections.size(); i++) {
                selectedArray[i] = selections.get(i);
            }
        }
        return selectedArray;
    }

    /**
     * One name per account in payWayList order, so the drawer's position i names
     * payWayList.get(i).
     */
    private List<String> collectAccounts() {
        List<String> accounts = new ArrayList<>();

        if (payWayList != null && payWayList.size() > 0) {
            for (PayWayVO cvo : payWayList) {
                accounts.add(cvo.getAccount());
            }
        }
        return accounts;
    }

    /**
     * Turns the checked drawer positions into account names by indexing payWayList, which relies
     * on the order rule above.
     */
    private void updateSelectedAccounts() {
        selectedAccounts.clear();
        for (Integer position : selectedPositions.keySet()) {
            if (selectedPositions.get(position).booleanValue()) {
                selectedAccounts.add(payWayList.get(position).getAccount());
            }
        }
    }

    @Override
    protected void onSortChanged(List<QuerySortVO> sortList) {
        // The new sort list is stored on the query and page 0 is requested again.
        super.onSortChanged(sortList);

        ((PayWayQueryVO) queryParams).setSortList(sortList);
        onQueryChanged();
    }

    @Override
    protected void onQueryChanged() {
        // Any query change restarts paging at page 0 before requesting.
        super.onQueryChanged();

        pageIndex = 0;
        requestPage();
    }

    /**
     * Sets the list's height to fit every row, so it shows in full without scrolling inside it.
     */
    public void fixListViewHeight(ListView lv_data) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter adapter = lv_data.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            // adapter.getCount()返回数据项的数目
            View listViewItem = adapter.getView(i, null, lv_data);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listViewItem.getMeasuredHeight();
        }
        // Example: three rows of 100 with divider height 2 give 100 * 3 + 2 * (3 - 1) = 304.
        ViewGroup.LayoutParams params = lv_data.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置ListView完全显示需要的高度
        params.height = totalHeight + (lv_data.getDividerHeight() * (adapter.getCount() - 1));
        lv_data.setLayoutParams(params);
    }

    @OnClick({R.id.ll_submit, R.id.title_back_img, R.id.ll_print})
    public void onClick(View view) {
        // Back closes the screen, the add button opens an empty edit dialog, and the print area
        // opens the search popup.
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;

            case R.id.ll_submit:
                showEditDialog(false, -1);  //添加新的支付方式明细
                break;

            case R.id.ll_print:
                showSearchPopup();
                break;

            default:
                break;
        }
    }

    /**
     * Outside assistant mode a cleared filter still asks only for available accounts; in assistant
     * mode available is null, so all accounts return. The current mobile search text is kept.
     */
    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();
        if (!isCompanyAssistant) {
            ((PayWayQueryVO) queryParams).setAvailable(true);
        } else {
            ((PayWayQueryVO) queryParams).setAvailable(null);
        }
        ((PayWayQueryVO) queryParams).setMobileSearch(mobileSearch);
    }

    /**
     * 编辑支付方式对话框
     *
     * @param isEdit   true为编辑 false为新建
     * @param position 编辑时对应的支付方式
     */
    private void showEditDialog(boolean isEdit, int position) {
        // The dialog and its listener are created once and reused, so the row and mode travel
        // through setExtra as "position:isEdit", parsed back in onResult. Example: editing row 3
        // gives "3:true"; adding gives "-1:false".
        if (editDialog == null) {
            editDialog = new AmountDialog<>(activity);
            // Whether the amount field appears is decided only when the dialog is first created.
            if (isCompanyAssistant) {
                editDialog.showAmountField();
            }
            editDialog.setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new AmountDialog.AmountConfirmListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean confirmed, String info, String remark, String amount, String type) {
                            if (confirmed) {
                                //过滤emojo表情
                                Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                                // Text is trimmed before the checks; blank text shows info_no_null
                                // and the dialog stays open.
                                String text = info != null ? info.trim() : info;
                                if (!TextUtils.isEmpty(text)) {
                                    Log.e("dev_log", "----type == " + type);
                                    if (emoji.matcher(text).find()) {
                                        ToastUtil.showToast(activity, getResources().getString(R.string.edit_fine_words));
                                    } else {
                                        dialog.dismiss();
                                        String[] split = type.split(":");
                                        int pos = Integer.parseInt(split[0]);
                                        boolean isEdit = "true".equals(split[1]);
                                        // An empty amount is sent as zero; otherwise the typed
                                        // text is parsed as a BigDecimal.
                                        saveAccount(isEdit, pos, text, remark, TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount));
                                    }
                                } else {
                                    ToastUtil.showToast(activity, getResources().getString(R.string.info_no_null));
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            editDialog.setCancelable(false);
        }
        // Fields are filled only when the dialog is not already on screen, so a second tap does
        // not overwrite what the user is typing.
        if (!editDialog.isShowing()) {
            editDialog.show();
            editDialog.setInfoHint(getResources().getString(R.string.edit_pay_account));
            editDialog.useTextInput();
            editDialog.setAmountHint(getString(R.string.edit_init_balance));
            editDialog.setAmountInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            editDialog.useMultilineInput();
            editDialog.setExtra(position + ":" + isEdit);
            String title = isEdit ? getResources().getString(R.string.edit_account) : getResources().getString(R.string.add_account);
            // A new account starts with a zero balance, an empty name and an empty remark.
            BigDecimal amount = isEdit ? dataList.get(position).getInitBalance() : BigDecimal.ZERO;
            String info = isEdit ? dataList.get(position).getAccount() : "";
            String remark = isEdit ? dataList.get(position).getRemark() : "";
            editDialog.setTitleText(title);
            // Shown with two decimals, rounding half-even: 12.345 becomes 12.34.
            editDialog.setAmount(amount.setScale(2, RoundingMode.HALF_EVEN).toPlainString());
            editDialog.setInfo(info);
            editDialog.setRemark(remark);
        }
    }

    /**
     * An edit copies the row's id and available flag, so saving does not change its enabled state;
     * a new account is sent without an id. The reply is parsed as HttpResult<PayWayVO> for
     * handleResult's create and update branches.
     */
    private void saveAccount(boolean isEdit, int position, String info, String remark, BigDecimal amount) {
        final Type type = new TypeToken<HttpResult<PayWayVO>>() {
        }.getType();
        String url;
        PayWayVO payWayVO = new PayWayVO();
        if (isEdit) {
            payWayVO.setId(dataList.get(position).getId());
            payWayVO.setAvailable(dataList.get(position).isAvailable());
            url = "/sys/payWay/update";
        } else {
            url = "/sys/payWay/create";
            payWayVO.setId(null);
        }

        payWayVO.setAccount(info);
        payWayVO.setInitBalance(amount);
        payWayVO.setRemark(remark);

        String jsonStringParams = gson.toJson(payWayVO);
        httpClient.post(url, jsonStringParams, type, flavor);
    }

    /**
     * A new dialog is built on each call and replaces the field; nothing is sent unless the user
     * confirms.
     */
    private void showConfirmDialog(String content, final int action) {
        confirmDialog = new TipDialog(activity).setPositiveText(activity.getResources().getString(R.string.ok))
                .setNegativeText(activity.getResources().getString(R.string.cancel))
                .setCallback(new TipDialog.TipCallback() {
                    @Override
                    public void onTipResult(Dialog dialog, boolean confirmed, String msg) {
                        if (confirmed) {
                            dialog.dismiss();
                            if (action == ACTION_YES) {
                                requestAvailableUpdate(true);
                            } else if (action == ACTION_NO) {
                                requestAvailableUpdate(false);
                            } else if (action == ACTION_DELETE) {
                                requestDeletePayWay();
                            }
                        }
                    }
                });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        confirmDialog.setContentText(content);
    }

    /**
     * The id is recorded before sending so that acceptsEventCode can recognise this delete's
     * response.
     */
    private void requestDeletePayWay() {
        selectedPayWayId = dataList.get(currentPosition).getId();
        String url = UrlUtils.fillPlaceholder("/sys/payWay/{payWayId}/delete", String.valueOf(selectedPayWayId));
        httpClient.delete(url, "", booleanResultType, flavor);
    }

    /**
     * Called from onDestroy so a confirm dialog still open does not outlive the screen.
     */
    private void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Sends available, account and id as string values; the row itself is changed only when the
     * success response arrives.
     */
    private void requestAvailableUpdate(boolean isAvailable) {
        PayWayVO payWay = dataList.get(currentPosition);
        Map<String, String> map = new HashMap<>();
        map.put("available", Boolean.toString(isAvailable));
        map.put("account", dataList.get(currentPosition).getAccount());

        listAdapter.notifyDataSetChanged();

        map.put("id", String.valueOf(dataList.get(currentPosition).getId()));
        String jsonStringParams = gson.toJson(map);
        String url = "/sys/payWay/available/update";
        httpClient.post(url, jsonStringParams, booleanResultType, flavor);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs saveChanges after the base class's onDestroy, then closes any open confirm dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveChanges();
        dismissConfirmDialog();
    }

    @Override
    public void onAction(int position, int action) {
        currentPosition = position;
        switch (action) {
            case 1:
                checkPayWayUsed();    //删除前校验
                break;

            case 2:
                showConfirmDialog(getResources().getString(R.string.sure_yes), ACTION_YES);
                break;

            case 3:
                showEditDialog(true, position);   //编辑
                break;

            default:
                break;
        }
    }

    /**
     * The id is stored in usedCheckId before the request so its response URL can be matched.
     */
    private void checkPayWayUsed() {
        usedCheckId = String.valueOf(dataList.get(currentPosition).getId());
        String url = UrlUtils.fillPlaceholder("/sys/payWay/{payWayId}/used/check", usedCheckId);
        httpClient.get(url, usedCheckResultType, flavor);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (dataList.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("payWayVo", dataList.get(position));
            intent.putExtras(bundle);
            if (TextUtils.isEmpty(companyAssistantFlag) || !"CompanyAssistant".equals(companyAssistantFlag)) {
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
