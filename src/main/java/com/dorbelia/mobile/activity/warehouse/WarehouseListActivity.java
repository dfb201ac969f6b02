/*
 * Shows a paged, pull-to-refresh list of warehouses and lets the user add, edit, mark as common,
 * disable, re-enable or delete one through a swipe menu and a favourite control. Each action sends
 * a request through the inherited httpClient, tagged with flavor. acceptsEventCode stores the
 * response URL in requestUrl9, and handleResult matches it against URLs rebuilt from
 * selectedWarehouseId or commonWarehouseId, so those ids and selectedPosition must not change
 * until the reply arrives. When opened with key_from_product, a row tap or a successful add or
 * edit hands the warehouse back to the caller and finishes. Other successful changes reload the
 * first page, post an RxBus event tagged with rxBusTag, or rebuild the warehouse list held by
 * ownerVO.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.adapter.warehouse.WarehouseListDetailAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.StorePermission;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenu;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuBinder;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuCreator;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuItem;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for three things: row taps from the list, favourite taps from
 * the adapter and swipe-menu clicks.
 */
public class WarehouseListActivity extends BaseRefreshListActivity<WarehouseListVO> implements AdapterView.OnItemClickListener, WarehouseListDetailAdapter.OnFavClickListener, SwipeMenuListView.OnMenuItemClickListener {
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    /**
     * cacheWarehouses clears and refills this list on each call rather than replacing it, then
     * gives it to ownerVO.
     */
    private List<WarehouseCacheVO> cachedWarehouses = new ArrayList<WarehouseCacheVO>();

    /**
     * Passed to startActivityForResult. onActivityResult uses them to tell an add result (1) from
     * an edit result (2).
     */
    private int editRequestCode = 2, addRequestCode = 1;
    protected CallThrottle clickFilter = new CallThrottle();
    /**
     * Read from the key_from_product extra. When true, the adapter hides the favourite control,
     * clearing the filter restricts the query to available warehouses, and choosing a warehouse
     * returns it to the caller.
     */
    private boolean fromProduct = false;
    /**
     * Holds the URL of the latest response. handleResult reads the value that acceptsEventCode
     * last stored, so it depends on acceptsEventCode having run for the same response.
     */
    private String requestUrl9;
    /**
     * Id placed into the delete and usable-status URLs. sendWarehouseRequest sets it, and the
     * response matching in acceptsEventCode and handleResult rebuilds the same URLs from it.
     */
    private Long selectedWarehouseId;
    /**
     * Index in dataList of the row that the pending action applies to. handleItemAction and
     * requestCommonUpdate set it, and the dialog callbacks and handleResult read it.
     */
    private int selectedPosition;
    private Long commonWarehouseId;
    /**
     * Taken from the warehouseId extra, or -1 when the extra is absent. It is handed to the
     * adapter as the preselected row.
     */
    private Long initialWarehouseId;
    private TipDialog tipDialog;
    private MultiTipDialog forbidDialog;
    private String rxBusTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate. The same value tags every request this activity sends.
        flavor = WarehouseListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
    }

    @Override
    protected void refreshYards() {
        // The layout supplied here must contain title_txt, iv_submit, ll_submit and
        // title_back_img, because the generated binding looks each of them up as required.
        setContentView(R.layout.activity_warehouse_list);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting to page 0 means that coming back from the edit screen, or from any other
        // screen, reloads the list from the start.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void initSearchView() {
        // Must run first, because fromProduct and initialWarehouseId are read below when the
        // adapter is configured.
        initArguments();
        title_txt.setText(getResources().getText(R.string.warehouse_list));

        // The add button is shown only when canCreate returns true.
        if (StorePermission.getInstance().canCreate(activity, "", false)) {
            ll_submit.setVisibility(View.VISIBLE);
        } else {
            ll_submit.setVisibility(View.GONE);
        }
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        listAdapter = new WarehouseListDetailAdapter(activity, dataList, R.layout.listview_warehouse);
        ((WarehouseListDetailAdapter) listAdapter).setHideFav(fromProduct);
        ((WarehouseListDetailAdapter) listAdapter).setListener(this);
        ((WarehouseListDetailAdapter) listAdapter).setSelectedId(initialWarehouseId);
        // The casts below require lv_data to be a SwipeMenuListView in the layout. Otherwise a
        // ClassCastException is thrown.
        lv_data.setOnItemClickListener(this);
        ((SwipeMenuListView) lv_data).setMenuCreator(menuCreator);
        ((SwipeMenuListView) lv_data).setBindView(swipeBinder);
        ((SwipeMenuListView) lv_data).setOnMenuItemClickListener(this);

        // Called last, after the adapter and all listeners are in place.
        super.initSearchView();
    }

    private void initArguments() {
        Intent intent = getIntent();
        if (null != intent) {
            fromProduct = intent.getBooleanExtra("key_from_product", false);
            rxBusTag = intent.getStringExtra("rxBusTag");
            initialWarehouseId = intent.getLongExtra("warehouseId", -1L);
        }
        // These are the base-class request fields for paging. The response is parsed as a PageVO
        // of WarehouseListVO, and handleResult's last branch recognises it by the pageList path.
        requestUrl = "/prod/warehouse/pageList";
        responseType = new TypeToken<HttpResult<PageVO<WarehouseListVO>>>() {
        }.getType();
    }

    /**
     * Opens the edit screen for the row with its id as whId, but only when either permission check
     * passes. Otherwise nothing happens and no toast is shown.
     */
    private void startEditWarehouse(WarehouseListVO selectedWarehouse) {
        boolean hasauthItself = StorePermission.getInstance().canEditOwn(
                activity, selectedWarehouse.getCreateBy(), "", true);
        boolean hasauthOthers = StorePermission.getInstance().canEdit(
                activity, selectedWarehouse.getCreateBy(), "", false);
        if (hasauthItself || hasauthOthers) {
            Intent intent = new Intent();
            intent.setClass(activity, EditWarehouseActivity.class);
            intent.putExtra("whId", selectedWarehouse.getId());
            startActivityForResult(intent, editRequestCode);
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        if (clickFilter.isAllowed(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                Intent intent = new Intent(activity, EditWarehouseActivity.class);
                startActivityForResult(intent, addRequestCode);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In product mode, a successful add or edit returns that warehouse to the caller at once.
        // A RESULT_OK reply must carry key_warehouse_data.
        if (fromProduct) {
            if ((addRequestCode == requestCode || editRequestCode == requestCode) && data != null && resultCode == Activity.RESULT_OK) {
                WarehouseVO warehouseVO = (WarehouseVO) data.getSerializableExtra("key_warehouse_data");
                // Only the id and name are copied into the WarehouseListVO that
                // returnSelectedWarehouse sends back.
                WarehouseListVO warehouseListVO = new WarehouseListVO();
                warehouseListVO.setId(warehouseVO.getId());
                warehouseListVO.setName(warehouseVO.getName());
                returnSelectedWarehouse(warehouseListVO);
            }
        } else {
            // Outside product mode, only edits rebuild the cache. Because onActivityResult is
            // delivered before onResume reloads page 0, it works on the list as loaded before the
            // edit.
            if (editRequestCode == requestCode && data != null && resultCode == Activity.RESULT_OK) {
                cacheWarehouses(dataList);
            }
        }
    }

    /**
     * Records the row's id in selectedWarehouseId before sending. acceptsEventCode and
     * handleResult rebuild the URL from that id to recognise the response, so it must not change
     * while the request is in flight.
     */
    private void sendWarehouseRequest(int position, String warehouseRequest) {
        selectedWarehouseId = dataList.get(position).getId();
        Type resultType = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        // Any value other than "delete" sends the usable-status update. Callers pass "forbid" for
        // both disabling and re-enabling.
        if (warehouseRequest.equals("delete")) {
            String real_url = UrlUtils.fillPlaceholder(
                    "/prod/warehouse/{whId}/delete", String.valueOf(selectedWarehouseId));
            // Delete is a POST with an empty body. The status toggle at the else branch is a GET.
            httpClient.postRequest(real_url, "", resultType, flavor);
        } else {
            String real_url = UrlUtils.fillPlaceholder(
                    "/prod/warehouse/status/usable/{whId}/update", String.valueOf(selectedWarehouseId));
            httpClient.getRequest(real_url, resultType, flavor);
        }

    }

    /**
     * Accepts page-list responses and responses to the three per-warehouse actions. The action
     * responses are matched against URLs rebuilt from the current selectedWarehouseId and
     * commonWarehouseId, so a reply for a different id is not accepted.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        // Saved so that handleResult can tell which request this response answers.
        requestUrl9 = url;
        return url.contains("/prod/warehouse/pageList") ||
                url.contains(
                        UrlUtils.fillPlaceholder(
                                "/prod/warehouse/status/usable/{whId}/update", String.valueOf(selectedWarehouseId))) ||
                url.contains(UrlUtils.fillPlaceholder("/prod/warehouse/{whId}/delete",
                        String.valueOf(selectedWarehouseId))) ||
                url.contains(UrlUtils.fillPlaceholder("/prod/warehouse/used/common/{whId}/update", String.valueOf(commonWarehouseId)));
    }

    @Override
    protected void handleResult(HttpResult baseVO) {
        // The branches are tried in order (status toggle, delete, common, page list), and the
        // first match wins.
        if (requestUrl9.contains(
                UrlUtils.fillPlaceholder(
                        "/prod/warehouse/status/usable/{whId}/update", String.valueOf(selectedWarehouseId)))) {
            Boolean result = (Boolean) baseVO.getData();
            // This flag is read before the reload, so it is the state before the toggle. A
            // warehouse that was disabled gets the yes_ok toast. One that was enabled posts
            // TYPE_FORBID_WAREHOUSE with its name and rxBusTag.
            boolean available = dataList.get(selectedPosition).isAvailable();
            // A false or null result leaves the list and toasts untouched.
            if (result == Boolean.TRUE) {
                if (!available) {
                    ToastUtil.showToast(activity, getResources().getString(R.string.yes_ok));
                } else {
                    RxBus.getInstance().post(new ProdRxbusBean("TYPE_FORBID_WAREHOUSE", dataList.get(selectedPosition).getName(), rxBusTag));
                    ToastUtil.showToast(activity, getResources().getString(R.string.noes_ok));
                }
                // Refetches page 0 so that each row's availability and used state come from the
                // server.
                reloadFirstPage();
            }
        } else if (requestUrl9.contains(UrlUtils.fillPlaceholder("/prod/warehouse/{whId}/delete",
                String.valueOf(selectedWarehouseId)))) {
            Boolean result = (Boolean) baseVO.getData();
            if (result == Boolean.TRUE) {
                // Posted before the removal, because it reads the name at selectedPosition.
                RxBus.getInstance().post(new ProdRxbusBean("TYPE_DELETE_WAREHOUSE", dataList.get(selectedPosition).getName(), rxBusTag));
                // Removes the row locally, requests the current page again without resetting
                // pageIndex, and then rebuilds the cache from the shortened list.
                dataList.remove(selectedPosition);
                requestPage();
                ToastUtil.showToast(activity, getResources().getString(R.string.delete_ok));
                cacheWarehouses(dataList);
            }
        } else if (requestUrl9.contains(UrlUtils.fillPlaceholder("/prod/warehouse/used/common/{whId}/update", String.valueOf(commonWarehouseId)))) {
            Boolean result = (Boolean) baseVO.getData();
            // The local flag is flipped, then page 0 is reloaded. onFavClick only sends this
            // request for rows that are not yet common.
            boolean commonFlag = dataList.get(selectedPosition).isCommonFlag();
            if (result == Boolean.TRUE) {
                if (!commonFlag) {
                    dataList.get(selectedPosition).setCommonFlag(true);
                } else {
                    dataList.get(selectedPosition).setCommonFlag(false);
                }
                reloadFirstPage();
                ToastUtil.showToast(activity, getResources().getString(R.string.warehouse_common));
            }
        } else if (requestUrl9.contains("/prod/warehouse/pageList")) {
            // After the base class has loaded the page, the id of each row flagged common is
            // stored in the user token. If several rows are flagged, the last one wins. If none
            // is, the stored id stays as it was.
            super.handleResult(baseVO);
            for (WarehouseListVO warehouseListVO : dataList) {
                if (warehouseListVO.isCommonFlag())
                    AppDataCache.getInstance().getUserToken().getSelfBizDataJson().setCommonWarehouseId(warehouseListVO.getId());
            }
        }

    }

    /**
     * Resets paging to page 0 and requests again. Used after status and common-flag changes.
     */
    protected void reloadFirstPage() {
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void onFilterCleared() {
        // In product mode, clearing the filter builds a fresh query limited to available
        // warehouses. Otherwise queryParams is left as it is.
        if (fromProduct) {
            queryParams = new WarehouseQueryVO();
            ((WarehouseQueryVO) queryParams).setAvailable(true);
        }
    }

    /**
     * Copies id, name, availability, remark and user ids of every row in the given list. When
     * ownerVO is null, only the local list is rebuilt.
     */
    private void cacheWarehouses(List<WarehouseListVO> dataList) {
        cachedWarehouses.clear();
        for (WarehouseListVO warehouseListVO : dataList) {
            WarehouseCacheVO warehouseCacheVO = new WarehouseCacheVO();
            warehouseCacheVO.setId(warehouseListVO.getId());
            warehouseCacheVO.setName(warehouseListVO.getName());
            warehouseCacheVO.setAvailable(warehouseListVO.isAvailable());
            warehouseCacheVO.setRemark(warehouseListVO.getRemark());
            warehouseCacheVO.setUserIdList(warehouseListVO.getUserIdList());
            cachedWarehouses.add(warehouseCacheVO);
        }
        if (ownerVO != null)
            ownerVO.setWarehouseList(cachedWarehouses);
    }

    @Override
    public void onFavClick(int position) {
        // A disabled warehouse only gets the warehouse_commonFlag toast. An enabled one that is
        // already common does nothing. The request is also skipped when getOrderType2 equals
        // RoleNames.investmentStaffRole(null).
        if (dataList.get(position).isAvailable()) {
            if (!dataList.get(position).isCommonFlag() && !RoleNames.investmentStaffRole(null).equals(getOrderType2())) {
                requestCommonUpdate(position);
            }
        } else
            ToastUtil.showToast(activity, getResources().getString(R.string.warehouse_commonFlag));
    }

    private void requestCommonUpdate(int position) {
        // Both fields are set before sending, because acceptsEventCode and handleResult rebuild
        // the common URL from commonWarehouseId and update the row at selectedPosition.
        selectedPosition = position;
        commonWarehouseId = dataList.get(position).getId();
        String real_url = UrlUtils.fillPlaceholder(
                "/prod/warehouse/used/common/{whId}/update", String.valueOf(commonWarehouseId));
        Type resultType = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.getRequest(real_url, resultType, flavor);
    }

    /**
     * Builds two items. Index 0 is update. Index 1 gets a default title here that swipeBinder
     * rewrites for each row. onMenuItemClick dispatches on these two indexes.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            // create update item
            SwipeMenuItem updateItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            updateItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                    0xCE)));
            // set item width
            updateItem.setWidth(SpUtil.dpToPx(activity, 70));
            // set item title
            updateItem.setTitle(getString(R.string.other_swipe_update));
            // set item title fontsize
            updateItem.setTitleSize(15);
            // set item title font color
            updateItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(updateItem);

            // create forbid/delete item
            SwipeMenuItem noItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            noItem.setBackground(new ColorDrawable(Color.rgb(
                    0xF9, 0x3F, 0x25)));
            // set item width
            noItem.setWidth(SpUtil.dpToPx(activity, 70));
            // set item title
            noItem.setTitle(getString(R.string.noes));
            // set item title fontsize
            noItem.setTitleSize(15);
            // set item title font color
            noItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(noItem);
        }
    };
    /**
     * These are color resource ids, not ARGB values, so they are applied with
     * setBackgroundResource.
     */
    int greenColor = R.color.green_button,
            blueColor = R.color.blue_word,
            redColor = R.color.red_font_bg;
    /**
     * Assumes that the second child of the menu view is item 1 and that its first child is the
     * title TextView. The child-count checks skip binding otherwise. Available and used gives
     * "noes" on green, available and unused gives delete on red, and disabled gives "yes" on blue.
     */
    SwipeMenuBinder swipeBinder = new SwipeMenuBinder() {
        @Override
        public void bind(ViewGroup v, int pos) {
            if (v != null && v.getChildCount() > 1) {
                ViewGroup vv = (ViewGroup) v.getChildAt(1);
                if (vv != null && vv.getChildCount() > 0) {
                    TextView tv = (TextView) vv.getChildAt(0);
                    WarehouseListVO warehouseListVO = dataList.get(pos);
                    if (warehouseListVO.isAvailable()) {
                        if (warehouseListVO.isUsedFlag()) {
                            vv.setBackgroundResource(greenColor);
                            tv.setText(getString(R.string.noes));
                        } else {
                            vv.setBackgroundResource(redColor);
                            tv.setText(getString(R.string.other_swipe_delete));
                        }
                    } else {
                        tv.setText(getString(R.string.yes));
                        vv.setBackgroundResource(blueColor);
                    }
                }
            }
        }
    };


    /**
     * The user must hold one of the two delete permissions; otherwise the per_warehouse_forbid
     * toast is shown. A default warehouse that is available cannot be disabled or deleted (a tip
     * is shown), but a disabled one is re-enabled directly. For other warehouses, disabling an
     * available one asks first, re-enabling sends the request without asking, and deleting always
     * asks.
     */
    private void handleItemAction(WarehouseListVO warehouseListVO, int position, boolean isForbid) {
        // Set before any dialog opens, because the shared dialog callbacks act on selectedPosition
        // rather than on their own argument.
        selectedPosition = position;
        boolean hasDeleteRole = StorePermission.getInstance().canDelete(
                activity, warehouseListVO.getCreateBy(), "", false);
        boolean hasDeleteRoleOwn = StorePermission.getInstance().canDeleteOwn(
                activity, warehouseListVO.getCreateBy(), "", false);
        if (hasDeleteRole || hasDeleteRoleOwn) {
            if (warehouseListVO.isDefaultFlag()) {
                if (dataList.get(position).isAvailable()) {
                    ToastUtil.showToast(activity,
                            getResources().getString(R.string.warehouse_default_tip));
                } else {
                    sendWarehouseRequest(position, "forbid");
                }
            } else {
                if (isForbid) {
                    if (dataList.get(position).isAvailable()) {
                        showForbidDialog(position);
                    } else {
                        sendWarehouseRequest(position, "forbid");
                    }
                } else {
                    showDeleteDialog(position);
                }
            }
        } else {
            ToastUtil.showToast(activity,
                    getResources().getString(R.string.per_warehouse_forbid));
        }
    }

    /**
     * The dialog is built once, so its callback confirms using selectedPosition, which
     * handleItemAction sets before each call.
     */
    private void showForbidDialog(final int position) {
        if (forbidDialog == null) {
            forbidDialog = new MultiTipDialog(activity)
                    .setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.think))
                    .setListener(new MultiTipDialog.MultiTipCallback() {
                        @Override
                        public void onTipResult(Dialog dialog, boolean isConfirm, String text, boolean flag1, boolean flag2) {
                            if (isConfirm) {
                                dialog.dismiss();
                                sendWarehouseRequest(selectedPosition, "forbid");
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            // Not cancelable, so only the two buttons close it.
            forbidDialog.setCancelable(false);
        }
        // Skipped while the dialog is already open, so a repeated swipe action does not show it
        // twice. The content and title are set on every showing.
        if (!forbidDialog.isShowing()) {
            forbidDialog.show();
            forbidDialog.setPlainContent(getResources().getString(R.string.forbidden_warehouse_tip));
            forbidDialog.setTitleText(getResources().getString(R.string.risk_tip));
        }
    }

    /**
     * Same as showForbidDialog: the callback confirms using selectedPosition.
     */
    private void showDeleteDialog(final int position) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(activity)
                    .setPositiveText(getResources().getString(R.string.ok))
                    .setNegativeText(getResources().getString(R.string.cancel))
                    .setListener(new TipDialog.TipCallback() {
                        @Override
                        public void onTipResult(Dialog dialog, boolean isConfirm, String text) {
                            if (isConfirm) {
                                dialog.dismiss();
                                sendWarehouseRequest(selectedPosition, "delete");
                            }
                        }
                    });
            // Like the forbid dialog, it is built once and closed only through its buttons.
            tipDialog.setCancelable(false);
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setContentText(getResources().getString(R.string.delete_warehouse_tip));
        }
    }


    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        WarehouseListVO warehouseListVO = dataList.get(position);
        switch (index) {
            case 0:
                startEditWarehouse(warehouseListVO);
                break;
            case 1:
                if (warehouseListVO.isAvailable()) { // 可用
                    if (warehouseListVO.isUsedFlag()) { // 已使用
                        handleItemAction(warehouseListVO, position, true);
                    } else { // 未使用
                        handleItemAction(warehouseListVO, position, false);
                    }
                } else {    // 不可用
                    handleItemAction(warehouseListVO, position, true);
                }
                break;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (clickFilter.isAllowed(view.getId())) {
            return;
        }
        if (fromProduct) {
            WarehouseListVO warehouseListVO = dataList.get(position);
            returnSelectedWarehouse(warehouseListVO);
        }
    }

    /**
     * Puts the row under key_warehouse_data, the same key that onActivityResult reads from the
     * edit screen, then finishes with RESULT_OK.
     */
    private void returnSelectedWarehouse(WarehouseListVO warehouseListVO) {
        Intent intent = new Intent();
        intent.putExtra("key_warehouse_data", warehouseListVO);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
