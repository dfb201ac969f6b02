/*
 * Shows a paged list of inventory log entries for one item, whose id comes from the fragment
 * arguments, and opens the matching bill detail screen when an entry is tapped. setupLogRequest,
 * run from onCreate, gives the base list fragment the endpoint, the response type and the query
 * carrying that id. Network results arrive over EventBus and are passed on only when their tag
 * matches this fragment's eventTag and their endpoint is the log list. A tap picks a detail screen
 * by the entry's order type after a permission check for that type. Any detail screen that returns
 * here sets the host activity's result to OK.
 */
package com.dorbelia.mobile.fragment.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.delivery.ReceiveDetailActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionDetailActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.stock.InventoryLogAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.prod.InvLogQueryVOSubmit;
import com.dorbelia.mobile.bean.prod.InventoryLogVO;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.process.activity.ProcessDetailActivity;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SwipeListView;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单品库存日志fragment
 */
public class InventoryLogFragment extends BaseNormalRefreshListFragment<InventoryLogVO> implements AdapterView.OnItemClickListener {

    /**
     * Set from getActivity() in setupLogRequest during onCreate, which runs before
     * createCustomView builds the adapter with it and before any tap uses it.
     */
    private Context activityContext;

    private long invId;
    private String requestUrl;

    /**
     * True from onCreate until the first onResume, so that resume does not reload; later resumes,
     * such as returning from a detail screen, reload from page 0.
     */
    private boolean skipNextResume;

    /**
     * Request code for every detail screen opened from a tap; onActivityResult matches the literal
     * 11, which has to stay equal to this value.
     */
    private final int requestCode = 11;
    /**
     * Written by the permission helpers; of these two flags, onItemClick reads only canView, in
     * the refund branch, right after canOpenRefund sets it.
     */
    private boolean canEdit = true;
    private boolean canView = true;

    /**
     * Order types a tap may act on; an empty type or one not listed here is ignored.
     */
    private final String[] orderTypes = {"sales", "purchase", "delivery", "receive", "salesRefund", "purchaseRefund", "cashFlow", "clientStatement", "vendorStatement", "transfer","process"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs; both subscribers below drop events whose tag differs
        // from this value.
        eventTag = InventoryLogFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setupLogRequest();
    }

    @Override

    protected View createCustomView(LayoutInflater inflater) {
        // activityContext is already set because onCreate ran setupLogRequest first; the adapter
        // renders dataList, the same list onItemClick reads by position.
        adapter = new InventoryLogAdapter(activityContext, dataList, R.layout.listview_fragmentstock_list);
        return inflater.inflate(R.layout.stockdetails_fragment, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lv_data.setOnItemClickListener(this);
        // The cast requires the base class's list view to be a SwipeListView, otherwise it throws
        // ClassCastException; swiping rows is switched off.
        SwipeListView swipe = (SwipeListView) lv_data;
        swipe.setCanSwipeFlag(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: onCreate sets the flag, and the first onResume clears it without loading; the
        // next onResume sets pageIndex to 0 and calls loadData, so the list refreshes from its
        // first page.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            pageIndex = 0;
            loadData();
        }

    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // Records every incoming event code, including rejected ones, as a side effect; onResult
        // reads this value to decide whether to forward the result.
        requestUrl = eventCode;
        return eventCode.contains("/prod/inventory/log/pageList");
    }

    @Override
    protected void onResult(HttpResult result) {
        // Forwards only when the last code seen by acceptsEventCode is the log list endpoint; any
        // other result is dropped.
        if (requestUrl.contains("/prod/inventory/log/pageList")) {
            super.onResult(result);
        }
    }

    private void setupLogRequest() {
        // Without arguments invId stays 0 and the query is sent with that id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            invId = bundle.getLong("id");
        }

        url = "/prod/inventory/log/pageList";
        // The anonymous TypeToken subclass captures the full generic type so Gson can parse a
        // paged result of InventoryLogVO.
        responseType2 = new TypeToken<HttpResult<PageVO<InventoryLogVO>>>() {
        }.getType();
        pageParams = new InvLogQueryVOSubmit();
        ((InvLogQueryVOSubmit) pageParams).setInvId(invId);
        owner = getOwnerVO();
        activityContext = getActivity();
        // Armed here so the first onResume after creation does not load a second time.
        skipNextResume = true;
    }

    /**
     * Priority 100 makes EventBus deliver to this subscriber before default-priority subscribers
     * on the main thread. Only a non-null event whose tag equals eventTag and whose event code is
     * non-empty is handled.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> responsePacking) {

        if (responsePacking == null || responsePacking.getEventTag() == null || !eventTag.equals(responsePacking.getEventTag()) || TextUtils.isEmpty(responsePacking.getEventCode())) {
            return;
        } else {

            handleResponse(responsePacking);
        }
    }

    /**
     * Same filter as the success path; matching failures go to onRequestError and all others are
     * ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent errorEvent) {
        if (errorEvent == null || errorEvent.getEventTag() == null || !eventTag.equals(errorEvent.getEventTag()) ||
                TextUtils.isEmpty(errorEvent.getEventCode())) {
            return;
        } else {
            onRequestError(errorEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field of the same name; a result from any screen opened with
        // code 11 sets RESULT_OK on the host activity, whatever resultCode was.
        switch (requestCode) {
            case 11:
                getActivity().setResult(Activity.RESULT_OK);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // A null list or a null entry returns before anything opens, and the Intent built above is
        // discarded.
        if (dataList == null || dataList.get(position) == null)
            return;
        InventoryLogVO logVO = dataList.get(position);
        if (logVO == null) {
            return;
        }
        String orderType = logVO.getOrderType();
        if (TextUtils.isEmpty(orderType)) return;
        // Types outside orderTypes return before the deletion check, so no toast is shown for
        // them.
        if (!Arrays.asList(orderTypes).contains(orderType)) return;
        // A deleted bill shows a toast instead of opening, whatever the user's permissions are.
        if (logVO.isOrderDeleted()) {
            ToastUtil.showToast(activityContext, getString(R.string.bill_has_been_deleted));
            return;
        }
        if ("sales".equals(orderType)) {
            if (canOpenSales(logVO)) {
                // Each of these detail screens receives the order id as a String extra under the
                // key orderId.
                intent.putExtra("orderId", String.valueOf(logVO.getOrderId()));
                intent.setClass(activityContext, SalesDetailActivity.class);
                startActivityForResult(intent, requestCode);
            }
        } else if ("purchase".equals(orderType)) {
            if (canOpenPurchase(logVO)) {
                intent.putExtra("orderId", String.valueOf(logVO.getOrderId()));
                intent.setClass(activityContext, PurchaseDetailActivity.class);
                startActivityForResult(intent, requestCode);
            }
        } else if ("delivery".equals(orderType)) {
            if (canOpenDelivery(logVO)) {
                intent.putExtra("orderId", String.valueOf(logVO.getOrderId()));
                intent.setClass(activityContext, DeliveryDetailActivity.class);
                startActivityForResult(intent, requestCode);
            }
        } else if ("receive".equals(orderType)) {
            if (canOpenReceive(logVO)) {
                intent.putExtra("orderId", String.valueOf(logVO.getOrderId()));
                intent.setClass(activityContext, ReceiveDetailActivity.class);
                startActivityForResult(intent, requestCode);
            }
        } else if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
            // Example: with neither update nor delete return permission, canOpenRefund calls
            // hasViewPermission; if that is false it returns false and nothing opens.
            if (canOpenRefund(logVO)) {
                // canOpenRefund has just set canView; it is true when update or delete permission
                // skips that check.
                if (!canView) return;
                intent.putExtra("orderId", String.valueOf(logVO.getOrderId()));
                if ("salesRefund".equals(orderType)) {
                    intent.setClass(activityContext, SalesReturnBillDetailActivity.class);
                } else if ("purchaseRefund".equals(orderType)) {
                    intent.setClass(activityContext, PurchaseReturnBillDetailActivity.class);
                }
                startActivityForResult(intent, requestCode);
            }
        } else if ("clientStatement".equals(orderType) || "vendorStatement".equals(orderType)) {

        } else if ("transfer".equals(orderType)) {
            if (hasAllocationPermission(logVO)) {
                // Unlike the other branches, the id is put as getOrderId returns it, not converted
                // to a String, so the extra's type follows that getter.
                intent.putExtra("orderId", (logVO.getOrderId()));
                intent.setClass(activityContext, RequisitionDetailActivity.class);
                startActivityForResult(intent, requestCode);
            }
        }
        else if ("process".equals(orderType)){
            if (hasMachiningPermission(logVO)) {
                intent.putExtra("orderId", String.valueOf(logVO.getOrderId()));
                intent.setClass(activityContext, ProcessDetailActivity.class);
                startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * 判断退货单是否可以跳转本单
     */
    protected boolean canOpenRefund(InventoryLogVO logVO) {
        // Grants when the user may update, delete or view returns. canView is reset to true first
        // and lowered only when update and delete are both denied. Example: update false, delete
        // false, view true gives canEdit false, canView true and result true.
        boolean result = false;
        if (logVO != null) {
            canView = true;
            canEdit = hasUpdatePermission(logVO);
            if (!canEdit && !hasDeletePermission(logVO)) {
                canView = hasViewPermission(logVO);
                if (!canView)
                    return result;
            }
            result = true;
        }
        return result;
    }

    /**
     * Each refund helper checks the sales-return and the purchase-return code and ORs them, so
     * either permission counts for both refund types.
     */
    private boolean hasUpdatePermission(InventoryLogVO logVO) {
        boolean updaterefund = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                "biz:salesreturn:update", logVO.getCreateBy(), true, false, false, "", "");
        boolean updatepurchaserefund = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                "biz:purchasereturn:update", logVO.getCreateBy(), true, false, false, "", "");
        return updaterefund || updatepurchaserefund;
    }

    private boolean hasDeletePermission(InventoryLogVO logVO) {
        boolean deleterefund = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                "biz:salesreturn:delete", logVO.getCreateBy(), true, false, false, "", "");
        boolean deletepurchaserefund = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                "biz:purchasereturn:delete", logVO.getCreateBy(), true, false, false, "", "");
        return deleterefund || deletepurchaserefund;
    }

    private boolean hasViewPermission(InventoryLogVO logVO) {
        boolean viewrefund = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                "biz:salesreturn:view", logVO.getCreateBy(), true, false, false, "", "");
        boolean viewpurchaserefund = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                "biz:purchasereturn:view", logVO.getCreateBy(), true, false, false, "", "");
        return viewrefund || viewpurchaserefund;
    }


    protected boolean canOpenSales(InventoryLogVO logVO) {
        // Tries edit, reject, delete and module access in that order, and the first that passes
        // opens the bill. canEdit is rewritten whenever logVO is non-null, but canView changes
        // only when the first three all fail.
        boolean result = false;
        if (logVO != null) {
            canEdit = OrderPermission.getInstance().canEdit(activityContext, logVO.getCreateBy(), "sales", false);
            if (!canEdit && !checkPermissionWithFlag(gson2, "biz:sales:reject", logVO.getCreateBy(), false)) {
                if (!OrderPermission.getInstance().canDelete(activityContext, logVO.getCreateBy(), "sales", false)) {
                    canView = OrderPermission.getInstance().canAccessModule(activityContext, logVO.getCreateBy(), "sales", false);
                    if (!canView)
                        return result;
                }
            }
            result = true;
        }
        return result;
    }

    protected boolean canOpenPurchase(InventoryLogVO logVO) {
        // The || chain stops at the first true, so later permission lookups are skipped once edit
        // or delete passes.
        return logVO != null
                && (OrderPermission.getInstance().canEdit(activityContext, logVO.getCreateBy(), "purchase", false)
                || OrderPermission.getInstance().canDelete(activityContext, logVO.getCreateBy(), "purchase", false)
                || OrderPermission.getInstance().canAccessModule(activityContext, logVO.getCreateBy(), "purchase", false));
    }

    protected boolean canOpenReceive(InventoryLogVO logVO) {
        return logVO != null
                && (OrderPermission.getInstance().canEdit(activityContext, logVO.getCreateBy(), "receive", false)
                || OrderPermission.getInstance().canDelete(activityContext, logVO.getCreateBy(), "receive", false)
                || OrderPermission.getInstance().canAccessModule(activityContext, logVO.getCreateBy(), "receive", false));
    }

    private boolean hasAllocationCreatePermission(InventoryLogVO logVO) {

        // A null entry yields false; this call passes false as the sixth argument, where the view,
        // update and delete checks pass true.
        return logVO != null ? PermissionChecker.checkPermission(getActivity(), getSortField(), gson2
                , "allocation:single:create", logVO.getCreateBy(), false, false, false, "", "") : false;

    }

    private boolean hasAllocationPermission(InventoryLogVO logVO) {
        boolean hasAllocationPermission = false;
        if (logVO != null) {
            // All three lookups run before the condition below, which evaluates the create check
            // first; any one of the four being true grants access.
            boolean transferview = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                    "allocation:single:view", logVO.getCreateBy(), true, false, false, "", "");
            boolean transferupdate = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                    "allocation:single:update", logVO.getCreateBy(), true, false, false, "", "");
            boolean transferdelete = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                    "allocation:single:delete", logVO.getCreateBy(), true, false, false, "", "");
            if (hasAllocationCreatePermission(logVO) || transferview || transferupdate || transferdelete) {
                hasAllocationPermission = true;
            }
        }
        return hasAllocationPermission;
    }

    /**
     * 是否有新建加工单权限
     */
    private boolean hasMachiningCreatePermission(InventoryLogVO logVO) {

        // A null entry yields false; like the allocation create check, this passes false as the
        // sixth argument, unlike the view, update and delete checks.
        return logVO != null ? PermissionChecker.checkPermission(getActivity(), getSortField(), gson2
                , "single:machining:create", logVO.getCreateBy(), false, false, false, "", "") : false;

    }

    private boolean hasMachiningPermission(InventoryLogVO logVO) {
        // Same shape as hasAllocationPermission with the machining codes: create, view, update or
        // delete each grants access.
        boolean result = false;
        if (logVO != null) {
            boolean machineview = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                    "single:machining:view", logVO.getCreateBy(), true, false, false, "", "");
            boolean machineupdate = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                    "single:machining:update", logVO.getCreateBy(), true, false, false, "", "");
            boolean machinedelete = PermissionChecker.checkPermission(getActivity(), getSortField(), gson2,
                    "single:machining:delete", logVO.getCreateBy(), true, false, false, "", "");
            if (hasMachiningCreatePermission(logVO) || machineview || machineupdate || machinedelete) {
                result = true;
            }
        }
        return result;
    }

    protected boolean canOpenDelivery(InventoryLogVO logVO) {
        // Same shape as canOpenPurchase, with the sales-delivery reject permission checked second
        // in the chain.
        return logVO != null
                && (OrderPermission.getInstance().canEdit(activityContext, logVO.getCreateBy(), "delivery", false)
                || checkPermissionWithFlag(gson2, "biz:salesdelivery:reject", logVO.getCreateBy(), false)
                || OrderPermission.getInstance().canDelete(activityContext, logVO.getCreateBy(), "delivery", false)
                || OrderPermission.getInstance().canAccessModule(activityContext, logVO.getCreateBy(), "delivery", false));
    }
}
