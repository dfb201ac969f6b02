/*
 * Drives the product-detail part of an order bill screen: a header with client, date, warehouse
 * rows, condition chips and a sort toggle, a swipe-and-drag list of order detail rows, and a
 * footer with a total amount and a count badge. bindFragment stores the presenter, bill type and
 * order. bindHolder then calls refreshAll, which uses footer and list views that initViews finds,
 * so initViews has to run first. Details arrive through setDetailsAndRefresh into two lists:
 * products, the shown order, and originalProducts, the order as loaded. setEditable feeds them to
 * the adapter ten at a time, and reaching the end of the list loads the next page. The billType
 * string picks labels, permission checks and the adapter class throughout.
 */
package com.dorbelia.mobile.order.product;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.adapter.requisition.SwipeOrderDetailAdapter;
import com.dorbelia.mobile.adapter.sales.LoadMoreAdapter;
import com.dorbelia.mobile.adapter.sales.OrderDetailAdapter;
import com.dorbelia.mobile.adapter.sales.OrderDetailAdapter2;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.order2.OrderConditionBean;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.fragment.base.BillPresenter;
import com.dorbelia.mobile.fragment.base.OrderBillView;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.utility.ClientLogicUtil;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.utility.sort.ChineseNameComparator;
import com.dorbelia.mobile.utility.sort.DecimalFormatter;
import com.dorbelia.mobile.utility.swipedrag.FirstCharChecker;
import com.dorbelia.mobile.utility.swipedrag.OnSwipeMenuListener;
import com.dorbelia.mobile.utility.swipedrag.SalesSearchHolder;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.dorbelia.mobile.view.SwipeMenuRecyclerView;
import com.zalvania.base.activity.DialogPresenter;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.badgeview.QBadgeView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Works as the header binding, the click listener for every header row and chip, the adapter's
 * item callback, and the bill view that the BillPresenter drives.
 */
public class ProductListPanel extends BaseBinding implements View.OnClickListener, LoadMoreAdapter.ItemViewCallback, OrderBillView {
    protected OrderDetailAdapter2 productAdapter;
    protected BillPresenter callback;
    protected OrderVO order;
    /**
     * The order currently shown, changed by sorting, dragging, copying and deleting. The adapter
     * only holds the part of it that has been paged in.
     */
    protected List<OrderDetailVO> products = new ArrayList<>();
    /**
     * Keeps the order in which details were loaded, so sort mode 0 can restore it. Copy and delete
     * change it together with products, but drag swaps and sorting do not.
     */
    protected List<OrderDetailVO> originalProducts = new ArrayList<>();

    protected SalesSearchHolder headerHolder;
    protected QBadgeView badgeView;
    protected TextView amountView;
    protected TextView amountLabelView;
    protected SwipeMenuRecyclerView productRecyclerView;
    /**
     * Cycles 0, 1, 2 in toggleSort. It starts at 0, so the first tap moves to ascending.
     */
    protected int sortMode;

    private LinearLayoutManager layoutManager = null;
    /**
     * Last visible adapter position, recorded on each scroll and compared with the item count when
     * scrolling stops, to decide whether to load the next page.
     */
    private int lastVisiblePosition = 0;
    private String billType;

    TextView commitView;
    LinearLayout chartLayout;

    /**
     * Condition types stored in OrderConditionBean and switched on in renderConditionViews to
     * choose each chip's id, text and state.
     */
    public final int FLAG_BOX_CONDITION = 21;
    public final int FLAG_MEAS_CONDITION = 22;
    public final int FLAG_PRINT_CONDITION = 23;
    public final int FLAG_COST_CONDITION = 24;
    public final int FLAG_YARDS_CONDITION = 25;

    /**
     * Two fixed decimals for the footer total. Once bindFragment sets HALF_UP, 12.345 formats as
     * "12.35".
     */
    protected DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Posts the delayed next-page load onto the main thread after scrolling stops.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public Object createHolder() {
        // The header holder is the view holder this binding creates.
        return createHeaderHolder();
    }

    /**
     * The presenter, bill type and order are stored before the base binding runs, because
     * bindHolder reads the order and the presenter.
     */
    public BaseBinding bindFragment(Fragment fragment, View view, BillPresenter callback, String billType, OrderVO order) {
        this.callback = callback;
        this.billType = billType;
        this.order = order;
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        return super.bindToFragment(fragment, view);
    }

    @Override
    public void setOrderModel(OrderVO orderModel) {
        this.order = orderModel;
    }

    public SalesSearchHolder createHeaderHolder() {
        // The recycler view is passed only for layout parameters, and the header is not attached
        // to it. If initViews has not run yet, the parent is null.
        return new SalesSearchHolder(context, LayoutInflater.from(context).inflate(R.layout.header_fragment_sales_return_bill, productRecyclerView, false));
    }

    @Override
    public <M> void bindHolder(M holder) {
        // A holder of another type leaves any earlier headerHolder in place. The refresh then
        // still runs against that earlier holder.
        if (holder instanceof SalesSearchHolder) {
            headerHolder = (SalesSearchHolder) holder;
        }
        if (headerHolder != null) {
            // The order must be non-null here. The flags come from the presenter, not from a
            // parameter.
            refreshAll(order.getClient(), order, callback.getProductFlags(), order.getLocalTotalProductAmt());
        }
    }

    @Override
    public void bindView(final View view) {
    }

    /**
     * Sets labels and row visibility for the bill type, the progress state, the condition chips
     * and the client, then the date, warehouse and product count. For a requisition it writes to
     * amountView, so initViews must already have run.
     */
    public void refreshAll(ClientInfoVO clientInfoVO, OrderVO orderModel, OrderProductFlags flags, BigDecimal totalAmount) {
        // Called on every refresh. setOnClickListener replaces any earlier listener, so listeners
        // do not pile up.
        bindClickListeners();

        // Purchase and purchase-refund bills label the party row as supplier, process bills as
        // process company, and every other type as client.
        if ("purchase".equals(billType)
                || "purchaseRefund".equals(billType)) {
            headerHolder.clientLabelView.setText(context.getString(R.string.menu_gongyshang));
        } else if ("process".equals(billType)) {
            headerHolder.clientLabelView.setText(context.getString(R.string.process_company));
        } else {
            headerHolder.clientLabelView.setText(context.getString(R.string.menu_kehu));
        }

        showOrder(orderModel);
        if ("process".equals(billType)) {
            headerHolder.productTitleView.setText(context.getString(R.string.select_stock_in_details));
        }

        // Requisitions move stock between warehouses, so the client and single-warehouse rows and
        // the amount are hidden, and the source and destination warehouse rows are shown.
        if ("requisition".equals(billType)) {
            headerHolder.clientLayout.setVisibility(View.GONE);
            headerHolder.warehouseLayout.setVisibility(View.GONE);
            headerHolder.srcWarehouseLayout.setVisibility(View.VISIBLE);
            headerHolder.destWarehouseLayout.setVisibility(View.VISIBLE);
            headerHolder.dateLabelView.setText(context.getString(R.string.text_warehouse_date));
            amountView.setVisibility(View.GONE);
            amountLabelView.setVisibility(View.GONE);
        } else {
            setOrderWithFlags(orderModel, flags, false);
        }
        // While the presenter's isRequisition returns true, the product row shows a spinner
        // instead of its arrow and ignores taps.
        if (callback.isRequisition()) {
            setProgressVisible(true);
        } else {
            setProgressVisible(false);
        }
        // A null map or a missing key counts as false, so no box, measure or yards chip is added
        // for it.
        Map<String, Boolean> selMap = callback.getSelectionMap();
        boolean isBoxFlag = false;
        boolean isMeasFlag = false;
        boolean isYardsFlag = false;
        if (selMap != null) {
            isBoxFlag = selMap.get("isBoxFlag") != null ? selMap.get("isBoxFlag") : false;
            isMeasFlag = selMap.get("isMeasFlag") != null ? selMap.get("isMeasFlag") : false;
            isYardsFlag = selMap.get("isYardsFlag") != null ? selMap.get("isYardsFlag") : false;
        }
        updateFlagConditions(callback.getProductFlags(), isBoxFlag, isMeasFlag, isYardsFlag);
        setClientInfo(clientInfoVO);

        showOrder(orderModel);
        setOrderWithFlags(orderModel, flags, false);
        updateProductCountLabel();
    }

    /**
     * 刷新商品标题数量
     */
    private void updateProductCountLabel() {
        // The count is shown in brackets only for a non-empty list. With three products the title
        // ends in "(3)". With none, it is the plain title.
        if (headerHolder.productTitleView != null) {
            String str = "";
            if (!this.products.isEmpty()) {
                str = "(" + this.products.size() + ")";
            }
            if ("process".equals(billType)) {
                headerHolder.productTitleView.setText(context.getString(R.string.select_stock_in_details) + str);
            } else {
                headerHolder.productTitleView.setText(context.getString(R.string.select_product) + str);
            }
        }
    }

    /**
     * Every header row sends its taps to onClick, which routes them by view id.
     */
    private void bindClickListeners() {
        headerHolder.clientLayout.setOnClickListener(this);
        headerHolder.dateLayout.setOnClickListener(this);
        headerHolder.productLayout.setOnClickListener(this);
        headerHolder.addProductLayout.setOnClickListener(this);
        headerHolder.scanLayout.setOnClickListener(this);
        headerHolder.sortLayout.setOnClickListener(this);
        headerHolder.srcWarehouseLayout.setOnClickListener(this);
        headerHolder.destWarehouseLayout.setOnClickListener(this);
        headerHolder.warehouseLayout.setOnClickListener(this);
    }

    /**
     * Reads the chip's current state from the tag that setFlagStyle stored, reports that value to
     * the presenter, then draws the chip in the opposite state. A chip that was on reports true
     * and turns off. The tag must already be set, or unboxing it fails.
     */
    private void onFlagClicked(View view, String key) {
        boolean selected = (Boolean) view.getTag(R.id.tag_first);
        callback.setSelectionState(key, selected);
        setFlagStyle(view, !selected);
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same id are dropped by the helper's repeat-click check.
        if (helper.isRepeatClick(view.getId())) {
            return;
        }
        // Header rows map to presenter calls. Condition chips are routed by the ids that
        // renderConditionViews gives them.
        switch (view.getId()) {
            case R.id.rl_client:
                callback.save();
                break;
            case R.id.rl_date:
                callback.setTitle(getDateLabel(billType));
                break;
            case R.id.rl_product:
                callback.setPriceEditable(true);
                break;
            case R.id.rl_add_product:
                callback.setPriceEditable(true);
                break;
            case R.id.rl_scan:
                callback.setBarcodeEnabled(true);
                break;
            case R.id.ll_product_list_sort:
                toggleSort();
                break;
            case R.id.tv_commit:
                callback.refreshTotals();
                break;
            case R.id.ll_chart:
                callback.updateUi();
                break;
            case R.id.order_new_flags_box:
                onFlagClicked(view, "ORDER_BOX");
                break;
            case R.id.order_new_flags_meas:
                onFlagClicked(view, "ORDER_MEAS");
                // After the measure chip changes, the presenter's flags are applied to the adapter
                // again and the rows are redrawn.
                refreshFlags(callback.getProductFlags());
                break;
            case R.id.order_new_flags_customer:
                onFlagClicked(view, "ORDER_CLIENT_SKU");
                break;
            case R.id.order_new_flags_yards:
                onFlagClicked(view, "ORDER_YARDS");
                break;
            case R.id.order_new_flags_purchase:
                onFlagClicked(view, "ORDER_COST");
                break;
            default:
                break;
        }
    }


    /**
     * Finds the footer and list views inside parentView, decides whether the amount may be seen,
     * then builds the badge and the list. refreshAll and setDetailsWithAmount rely on the views
     * set here.
     */
    public void initViews(View parentView, OrderProductFlags productFlags) {
        commitView = (TextView) parentView.findViewById(R.id.tv_commit);
        amountView = (TextView) parentView.findViewById(R.id.tv_amt);
        amountLabelView = (TextView) parentView.findViewById(R.id.tv_amt_label);
        chartLayout = (LinearLayout) parentView.findViewById(R.id.ll_chart);
        productRecyclerView = (SwipeMenuRecyclerView) parentView.findViewById(R.id.rv_product_data);
        // Stops the list from taking part in nested scrolling with its parent.
        productRecyclerView.setNestedScrollingEnabled(false);

        commitView.setOnClickListener(this);
        chartLayout.setOnClickListener(this);

        // Set Vaules
        commitView.setText(context.getString(R.string.ok));
        // Starts as the currency symbol followed by the zero-amount string until details arrive.
        amountView.setText(CurrencySymbols.getCurrencySymbol(context) + context.getString(R.string.str_amt_zero));
        // Refund bills show the amount with the refund-amount or price-view right, process bills
        // with the machining-amount right, and all other types with the price-view right.
        // INVISIBLE keeps the space the views take in the layout.
        if ("salesRefund".equals(billType) ||
                "purchaseRefund".equals(billType)) {
            boolean view = hasRefundAmountPermission() || hasPriceViewPermission();
            if (!view) {
                amountLabelView.setVisibility(View.INVISIBLE);
                amountView.setVisibility(View.INVISIBLE);
            } else {
                amountLabelView.setVisibility(View.VISIBLE);
                amountView.setVisibility(View.VISIBLE);
            }
        } else if ("process".equals(billType)) {
            boolean view = isProcessEnabled();
            if (!view) {
                amountLabelView.setVisibility(View.INVISIBLE);
                amountView.setVisibility(View.INVISIBLE);
            } else {
                amountLabelView.setVisibility(View.VISIBLE);
                amountView.setVisibility(View.VISIBLE);
            }
        } else {
            boolean view = hasPriceViewPermission();
            if (!view) {
                amountLabelView.setVisibility(View.INVISIBLE);
                amountView.setVisibility(View.INVISIBLE);
            } else {
                amountLabelView.setVisibility(View.VISIBLE);
                amountView.setVisibility(View.VISIBLE);
            }
        }
        chartLayout.setVisibility(View.VISIBLE);

        initBadge();
        initRecyclerView(productFlags);
    }

    /**
     * @desc 查看销售单价权限
     */
    protected boolean hasPriceViewPermission() {
        // 查看销售单价相关权限
        boolean ret = false;
        // All four price rights are checked on every call. Only the one pair that matches the bill
        // type is used.
        Gson gson = new Gson();
        String moduleName = OrderPermission.getInstance().getPermissionData(context);
        boolean canViewPurchasePrice = PermissionChecker.checkPermission((Activity) context,
                moduleName, gson,
                "biz:prod:view:purchasePrice", "", false, false, false, "", "");
        boolean canSetPurchasePrice = PermissionChecker.checkPermission((Activity) context,
                moduleName, gson,
                "biz:prod:update:purchasePrice", "", false, false, false, "", "");
        boolean canViewSalePrice = PermissionChecker.checkPermission((Activity) context,
                moduleName, gson,
                "biz:prod:view:salesPrice", "", false, false, false, "", "");
        boolean canSetSalePrice = PermissionChecker.checkPermission((Activity) context,
                moduleName, gson,
                "biz:prod:update:salesPrice", "", false, false, false, "", "");
        // A substring test, so "sales" also matches salesRefund and "purchase" also matches
        // purchaseRefund. Process, requisition and other types get false.
        if (billType.contains("sales")) {// 销售相关
            ret = canViewSalePrice || canSetSalePrice;
        } else if (billType.contains("purchase")) {// 采购相关
            ret = canViewPurchasePrice || canSetPurchasePrice;
        }

        return ret;
    }

    /**
     * @desc 查看进货单价权限
     */
    protected boolean hasPurchasePricePermission() {
        // 查看采购单价相关权限
        Gson gson = new Gson();
        String moduleName = OrderPermission.getInstance().getPermissionData(context);
        boolean canViewPurchasePrice = PermissionChecker.checkPermission((Activity) context,
                moduleName, gson,
                "biz:prod:view:purchasePrice", "", false, false, false, "", "");
        boolean canSetPurchasePrice = PermissionChecker.checkPermission((Activity) context,
                moduleName, gson,
                "biz:prod:update:purchasePrice", "", false, false, false, "", "");
        // Needs both some right on purchase bills and a right to view or update the purchase
        // price.
        boolean ret = hasPurchasePermission() && (canViewPurchasePrice || canSetPurchasePrice);

        return ret;
    }

    /**
     * @desc 新增进货权限
     */
    protected boolean hasPurchasePermission() {
        Gson gson = new Gson();
        String moduleName = OrderPermission.getInstance().getPermissionData(context);

        // Any one of create, update own, or update all is enough.
        boolean canAddPurchaseOrder = PermissionChecker.checkPermission((Activity) context, moduleName, gson,
                "biz:purchase:create", "", false, false, false, "", "");


        boolean canModifyOwnPurchaseOrder = PermissionChecker.checkPermission((Activity) context, moduleName, gson,
                "biz:purchase:update:own", "", false, false, false, "", "");


        boolean canModifyAllPurchaseOrder = PermissionChecker.checkPermission((Activity) context, moduleName, gson,
                "biz:purchase:update", "", false, false, false, "", "");


        // 只要有一种操作权限（新增、编辑自己、编辑全部）
        return canAddPurchaseOrder || canModifyOwnPurchaseOrder || canModifyAllPurchaseOrder;
    }

    /**
     * @desc 查看销售退货金额权限
     */
    private boolean hasRefundAmountPermission() {
        Gson gson = new Gson();
        String moduleName = OrderPermission.getInstance().getPermissionData(context);
        String permisstionModelName;
        // salesRefund uses the sales-return code and every other type uses the purchase-return
        // code, with ":view:amt" appended, giving for example "biz:salesreturn:view:amt".
        if ("salesRefund".equals(billType)) {
            permisstionModelName = "biz:salesreturn";
        } else {
            permisstionModelName = "biz:purchasereturn";
        }
        // 是否能查看退货总金额
        boolean ret = PermissionChecker.checkPermission((Activity) context, moduleName, gson,
                permisstionModelName + ":view:amt", "", false, false, false, "", "");

        return ret;
    }

    /**
     * @desc 查看套件权限
     */
    protected boolean hasSonProductPermission() {

        Gson gson = new Gson();
        String moduleName = OrderPermission.getInstance().getPermissionData(context);
        boolean viewPermission = PermissionChecker.checkPermission((Activity) context, moduleName, gson,
                "son:product:view", "", false, false, false, "", "");
        boolean updatePermission = PermissionChecker.checkPermission((Activity) context, moduleName, gson,
                "son:product:update", "", false, false, false, "", "");

        // Either viewing or updating sub-products is enough.
        return viewPermission || updatePermission;
    }

    public boolean isProcessEnabled() {
        // Asks PricePermission whether the machining amount may be viewed for process bills.
        return PricePermission.getInstance().canViewMachiningAmt((Activity) context, "process");
    }


    /**
     * Draws a chip as on or off and stores that state in tag_first, which is where onFlagClicked
     * reads it back.
     */
    protected void setFlagStyle(View view, boolean isSetTrue) {
        if (isSetTrue) {
            view.setBackgroundResource(R.drawable.circle_shape_3);
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.military_exploits_name));
        } else {
            view.setBackgroundResource(R.drawable.circle_unselected_shape);
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.statusBar_bg));
        }
        view.setTag(R.id.tag_first, isSetTrue);
    }

    /**
     * Builds the chips in a fixed order: box, measure, print, cost, yards. A sales bill with only
     * the box flag and the purchase-price right gets box, print and cost.
     */
    public void updateFlagConditions(OrderProductFlags flags, boolean isBoxFlag, boolean isMeasFlag, boolean isYardsFlag) {
        // A requisition with neither box nor measure has no chips at all, so the whole container
        // is hidden.
        if ("requisition".equals(billType)
                && !isBoxFlag
                && !isMeasFlag) {
            headerHolder.conditionContainer.setVisibility(View.GONE);
            return;
        }
        List<OrderConditionBean> conditions = new ArrayList<>();
        if (isBoxFlag) {
            conditions.add(new OrderConditionBean(FLAG_BOX_CONDITION, flags.isBoxFlag()));
        }
        if (isMeasFlag) {
            conditions.add(new OrderConditionBean(FLAG_MEAS_CONDITION, flags.isMeasFlag()));
        }
        if (!"requisition".equals(billType)) {
            conditions.add(new OrderConditionBean(FLAG_PRINT_CONDITION, flags.isPrintOfGoodsFlag()));
        }

        // Exact match, so the cost chip appears on sales bills only, never on sales refunds.
        if ("sales".equals(billType)
                && hasPurchasePricePermission()) {
            conditions.add(new OrderConditionBean(FLAG_COST_CONDITION, flags.isCostFlag()));
        }

        if (!"requisition".equals(billType)
                && isYardsFlag) {
            conditions.add(new OrderConditionBean(FLAG_YARDS_CONDITION, flags.isYards()));
        }
        // Four columns per row. Fewer chips are padded with invisible fillers.
        renderConditionViews(flags, 4, conditions);
    }

    /**
     * 初始化标签
     *
     * @param flags
     * @param maxCol
     * @param conditions
     */
    private void renderConditionViews(OrderProductFlags flags, int maxCol, List<OrderConditionBean> conditions) {
        // An empty list hides the container and renders nothing.
        if (conditions == null || conditions.size() == 0) {
            headerHolder.conditionContainer.setVisibility(View.GONE);
            return;
        }
        // Old chips are removed first, so rendering again does not duplicate them.
        headerHolder.conditionLayout.removeAllViews();
        int size = conditions.size();
        OrderConditionBean condition = null;
        for (int i = 0; i < size; i++) {
            condition = conditions.get(i);
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_new_condition, null);
            // Zero width with weight 1 splits the row evenly between items.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            TextView conditionTv = (TextView) itemView.findViewById(R.id.tv_order_new_condition);
            switch (condition.getConditionType()) {
                case FLAG_BOX_CONDITION:
                    // Each chip takes the fixed id that onClick switches on, so one shared
                    // listener can tell the chips apart.
                    conditionTv.setId(R.id.order_new_flags_box);
                    conditionTv.setText(context.getString(R.string.order_product_box));
                    setFlagStyle(conditionTv, flags.isBoxFlag());
                    break;
                case FLAG_MEAS_CONDITION:
                    conditionTv.setId(R.id.order_new_flags_meas);
                    conditionTv.setText(context.getString(R.string.order_product_meas));
                    setFlagStyle(conditionTv, flags.isMeasFlag());
                    break;
                case FLAG_PRINT_CONDITION:
                    conditionTv.setId(R.id.order_new_flags_customer);
                    conditionTv.setText(context.getString(R.string.order_customer_number));// 客户编号
                    setFlagStyle(conditionTv, flags.isPrintOfGoodsFlag());
                    break;
                case FLAG_COST_CONDITION:
                    conditionTv.setId(R.id.order_new_flags_purchase);
                    // With the fast-purchase flag on, the cost chip reads as group purchase.
                    // Otherwise it reads as purchase price.
                    if (flags.isFastPurchaseFlag()) {
                        conditionTv.setText(context.getString(R.string.prod_group_purchase));
                    } else {
                        conditionTv.setText(context.getString(R.string.order_purchase_price));
                    }
                    setFlagStyle(conditionTv, flags.isCostFlag());
                    break;
                case FLAG_YARDS_CONDITION:
                    conditionTv.setId(R.id.order_new_flags_yards);
                    conditionTv.setText(context.getString(R.string.order_yards_value));// 码
                    // The yards chip's state is drawn from isYardsCutFlag.
                    setFlagStyle(conditionTv, flags.isYardsCutFlag());
                    break;
            }

            conditionTv.setOnClickListener(this);
            headerHolder.conditionLayout.addView(itemView);
        }
        // With two chips, two invisible fillers are added so each chip keeps a quarter of the
        // width. With four or more chips, no fillers are added.
        if (conditions.size() < maxCol) {
            for (int j = 0; j < maxCol - conditions.size(); j++) {
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_new_condition, null);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                itemView.setVisibility(View.INVISIBLE);
                headerHolder.conditionLayout.addView(itemView);
            }
        }
    }

    /**
     * While loading, the product row cannot be tapped and shows the progress view in place of the
     * arrow. Clearing it restores both.
     */
    protected void setProgressVisible(boolean isVisible) {
        if (isVisible) {
            headerHolder.productLayout.setClickable(false);
            headerHolder.productArrowView.setVisibility(View.GONE);
            headerHolder.productProgressView.setVisibility(View.VISIBLE);
        } else {
            headerHolder.productLayout.setClickable(true);
            headerHolder.productArrowView.setVisibility(View.VISIBLE);
            headerHolder.productProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDetailsWithAmount(List<OrderDetailVO> products, BigDecimal totalAmount) {

        if (products != null && !products.isEmpty()) {
            badgeView.setVisibility(View.GONE);
            badgeView.setVisibility(View.VISIBLE);
            badgeView.a(String.valueOf(products.size()));
            if (totalAmount == null) {
                totalAmount = callback.calculateTotal(products);
            }
            // A total of 1234.5 shows as the currency symbol followed by "1234.50".
            String amtStr = CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(totalAmount);
            Log.e("ch_load", "--- local total product amtt456 == " + amtStr);
            amountView.setText(amtStr);
        } else {
            // A null or empty list hides the badge and shows a zero amount.
            badgeView.setVisibility(View.INVISIBLE);
            amountView.setText(CurrencySymbols.getCurrencySymbol(context) + "0.00");
        }
    }

    private void initBadge() {
        // 创建图标提示
        badgeView = new QBadgeView(context);
        // 把图标提示绑定到指定的view
        badgeView.a(chartLayout);
        badgeView.b(Color.RED);
        badgeView.c(Color.WHITE);
        badgeView.b(false);
    }


    /**
     * Sets up a vertical list with drag-to-reorder, the adapter chosen by bill type, its
     * permission flags, and a scroll listener that pages in more rows.
     */
    protected void initRecyclerView(OrderProductFlags productFlags) {
        layoutManager = new LinearLayoutManager(context);
        productRecyclerView.setLayoutManager(layoutManager);
        SwipeDragCallback swipeDragCallback = new SwipeDragCallback() {
            @Override
            public void onItemMoved(final RecyclerView.ViewHolder from, final RecyclerView.ViewHolder to) {
                // RecyclerView rejects adapter changes while it computes a layout, so the swap is
                // retried 100 ms later instead.
                if (productRecyclerView.isComputingLayout()) {
                    productRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swapItems(from, to);
                        }
                    }, 100);
                } else {
                    swapItems(from, to);
                }
            }

            @Override
            public void onDragFinished() {
                // After a drag, the adapter is cleared and reloaded from products, starting again
                // at the first page.
                setEditable(true);
            }
        };
        swipeDragCallback.setDragEnabled(true);
        new ItemTouchHelper(swipeDragCallback).attachToRecyclerView(productRecyclerView);

        // The adapter must exist before any of the setters below are called.
        createAdapter();
        productAdapter.showHeader();
        productAdapter.setCallback(this);
        productAdapter.setSwipePosition(1);
        productAdapter.setHighlighted(true);

        // The same permission rules as the footer amount decide which values the rows show.
        // Process bills never get the sub-product flag.
        if ("salesRefund".equals(billType) ||
                "purchaseRefund".equals(billType)) {
            boolean view = hasRefundAmountPermission() || hasPriceViewPermission();
            productAdapter.setOrderFlags(productFlags, view, hasSonProductPermission());
        } else if ("process".equals(billType)) {
            productAdapter.setOrderFlags(productFlags, isProcessEnabled(), false);
        } else {
            productAdapter.setOrderFlags(productFlags, hasPriceViewPermission(), hasSonProductPermission());
        }
        productRecyclerView.setAdapter(productAdapter);
        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("ch_scroll", "---onScrollStateChanged newState == " + newState);
                // Once scrolling stops with the last item in view and the adapter reporting more,
                // the next page is appended after 500 ms.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("ch_scroll", "---onScrollStateChanged SCROLL_STATE_IDLE == " + productAdapter.isHasMore());
                    if (productAdapter.isHasMore() && (lastVisiblePosition + 1) == productAdapter.getItemCount()) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setEditable(false);
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step, so the idle check sees the final position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                Log.e("ch_scroll", "---onScrolled lastVisibleItem == " + lastVisiblePosition);
            }
        });
    }

    private void swapItems(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Position 0 is the header, which cannot be swapped.
        if (from.getAdapterPosition() == 0 || to.getAdapterPosition() == 0)
            return;
        // Adapter positions become list indices by dropping the header slot. Adapter positions 3
        // and 4 with a header swap products 2 and 3.
        int fromPos = from.getAdapterPosition() - (productAdapter.isHasHeader() ? 1 : 0);
        int toPos = to.getAdapterPosition() - (productAdapter.isHasHeader() ? 1 : 0);
        Collections.swap(products, fromPos, toPos);
        productAdapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        // The presenter gets the reordered list. originalProducts stays as loaded, so sort mode 0
        // later undoes drag moves.
        callback.addDetails(products);
    }

    public void createAdapter() {
        // Case-sensitive, so salesRefund and purchaseRefund take the first branch. Requisitions
        // get the swipe adapter, and every other type gets OrderDetailAdapter. billType must be
        // non-null.
        if (billType.contains("Refund")) {
            productAdapter = new OrderDetailAdapter(context, null, billType, swipeListener);
        } else if (billType.equals("requisition")) {
            productAdapter = new SwipeOrderDetailAdapter(context, null, billType, swipeListener);
        } else {
            productAdapter = new OrderDetailAdapter(context, null, billType, swipeListener);
        }
    }


    // 排序相关
    private void toggleSort() {
        // Moves 0 to 1, 1 to 2, and 2 back to 0.
        sortMode++;
        sortMode %= 3;
        switch (sortMode) {
            // Each mode ends with setEditable(true), so the adapter is rebuilt from the first page
            // in the new order.
            case 0:
                headerHolder.sortIconView.setImageResource(R.mipmap.icon_sort_none);
                products.clear();
                // Mode 0 restores the order the details were loaded in.
                products.addAll(originalProducts);
                setEditable(true);
                break;
            case 1:
                headerHolder.sortIconView.setImageResource(R.mipmap.icon_sort_up);
                sortByName();
                setEditable(true);
                break;
            case 2:
                headerHolder.sortIconView.setImageResource(R.mipmap.icon_sort_down);
                // Mode 2 always follows mode 1, so reversing the ascending name order gives a
                // descending one.
                Collections.reverse(products);
                setEditable(true);
                break;
        }
    }

    /**
     * Swipe menu actions, each reached with an adapter position that includes the header slot.
     */
    protected OnSwipeMenuListener swipeListener = new OnSwipeMenuListener() {
        @Override
        public void onMenuDelete(int position) {
            // The tag joins bill type and row position, so repeated taps on the same row are
            // filtered while other rows stay unaffected.
            String clickTag = ProductListPanel.class.getSimpleName() + billType + position;
            boolean antiShakeEnable = helper.isRepeatClick(clickTag);
            Log.e("ch_test", "--- antiShakeEnable == " + antiShakeEnable + ", clickTag == " + clickTag);
            if (antiShakeEnable) {
                return;
            } else {
                // Nothing happens when the current activity is a BaseOrderProductActivity2.
                Activity currentAct = ActivityHolder.getInstance().getActivity();
                if (currentAct != null && currentAct instanceof BaseOrderProductActivity2) {
                    return;
                }
            }
            int pos = position - (productAdapter.isHasHeader() ? 1 : 0);
            // Asks the presenter to mark the detail at this list index as selected.
            callback.setDetailSelected(true, pos);
        }

        @Override
        public void onMenuCopy(int position) {
            // Removes the row at this list index. An empty list or an index past the end is logged
            // and ignored.
            int pos = position - (productAdapter.isHasHeader() ? 1 : 0);
            if (ValueUtil.isEmptyList(products) || pos >= products.size()) {
                Log.i("TAG", ">>>>>>>>>>> deleteProduct ERROR");
                return;
            }
            OrderDetailVO vo = products.get(pos);
            // Removed from both lists. remove(Object) drops the first element equal to it in each.
            products.remove(vo);
            originalProducts.remove(vo);

            // The adapter is rebuilt with the whole list, then the presenter is told of the
            // removal and given the new list.
            refreshAdapter();
            callback.removeDetail(vo);
            callback.setDetailList(products);
        }

        @Override
        public void onMenuChildProduct(int position) {
            int pos = position - (productAdapter.isHasHeader() ? 1 : 0);
            if (ValueUtil.isEmptyList(products) || pos >= products.size()) {
                Log.i("TAG", ">>>>>>>>>>> copyProduct ERROR");
                return;
            }
            OrderDetailVO vo = products.get(pos);
            // The presenter builds the copy. It is appended at the end of both lists, not next to
            // its source.
            OrderDetailVO copyVO = callback.addDetail(vo);
            products.add(copyVO);
            originalProducts.add(copyVO);

            refreshAdapter();
            callback.setDetailList(products);
        }

        @Override
        public void onMenuUpdate(int position) {
            // The presenter selects the detail at the list index, which is the adapter position
            // minus the header.
            int pos = position - (productAdapter.isHasHeader() ? 1 : 0);
            callback.selectDetail(pos);
        }
    };

    protected void refreshAdapter() {
        // Hands the adapter a new list holding every product, with no more to page in, so all rows
        // show after a copy or delete.
        List<OrderDetailVO> detailVOS = new ArrayList<>();
        detailVOS.addAll(products);
        productAdapter.replaceItems(detailVOS, false);
        productAdapter.notifyDataSetChanged();
        DialogPresenter.getInstance().dismissIfAllowed();
    }

    /***
     * 添加列表数据
     *
     * @param isFresh 是否初始化
     */
    @Override
    public void setEditable(boolean isFresh) {
        // A fresh load empties the adapter, so paging starts again from index 0.
        if (isFresh) {
            productAdapter.clearItems();
        }

        List<OrderDetailVO> lists = new ArrayList<>();
        // Ten or fewer products going into an empty adapter are all added at once. Exactly ten
        // load in one go with nothing more to fetch.
        if (productAdapter.getItemSize() == 0 && products.size() <= 10) {
            lists.addAll(products);
            productAdapter.appendItems(lists, false);
        } else {
            int detailsTotal = products.size();
            // Rows not yet in the adapter. Zero or fewer means nothing is added.
            int endSize = detailsTotal - productAdapter.getItemSize();
            if (endSize > 0) {
                // at most one page of 10 items is appended per call
                int pageCount = 10;
                boolean hasMore = false;
                // With 25 products the calls add 0 to 9, then 10 to 19, each marked as having
                // more, then the last 5 with no more.
                if (endSize > 10) {
                    hasMore = true;
                }
                if (!hasMore) {
                    pageCount = endSize;
                }
                // Copies the next slice of products, starting at the adapter's current size. The
                // adapter only grows after the loop.
                for (int i = productAdapter.getItemSize(); i < productAdapter.getItemSize() + pageCount; i++) {
                    lists.add(products.get(i));
                }
                productAdapter.appendItems(lists, hasMore);
            }
        }

        productAdapter.notifyDataSetChanged();
        DialogPresenter.getInstance().dismissIfAllowed();
    }

    public void refreshFlags(OrderProductFlags flags) {
        // A no-op before initRecyclerView has created the adapter.
        if (productAdapter != null) {
            if ("salesRefund".equals(billType) ||
                    "purchaseRefund".equals(billType)) {
                boolean view = hasRefundAmountPermission() || hasPriceViewPermission();
                productAdapter.setOrderFlags(flags, view, hasSonProductPermission());
            } else if ("process".equals(billType)) {
                productAdapter.setOrderFlags(flags, isProcessEnabled(), false);
            } else {
                productAdapter.setOrderFlags(flags, hasPriceViewPermission(), hasSonProductPermission());
            }
            productAdapter.notifyDataSetChanged();
        }
    }

    private String getDateLabel(String pageType) {
        // Exact matches only. Refunds and any other type get the refund date label.
        if (pageType.equals("sales")) {
            return context.getString(R.string.sale_date);
        } else if (pageType.equals("purchase")) {
            return context.getString(R.string.purchase_date);
        } else if (pageType.equals("requisition")) {
            return context.getString(R.string.text_warehouse_date);
        } else if (pageType.equals("process")) {
            return context.getString(R.string.process_date);
        } else {
            return context.getString(R.string.refund_date);
        }
    }


    @Override
    public void setOrderWithFlags(OrderVO orderModel, OrderProductFlags productFlags, boolean isSelectedWh) {
        // For requisitions, only the source warehouse text is updated, and only when a warehouse
        // was just selected. Other types show the product warehouse when the warehouse flag is on
        // and hide the row otherwise.
        if (billType.equals("requisition")) {
            if (isSelectedWh) {
                headerHolder.srcWarehouseView.setText(orderModel.getSrcWHDescr());
            }
        } else {
            if (productFlags.isWareHouseFlag()) {
                headerHolder.warehouseView.setText(orderModel.getProdWHDescr());
            } else {
                headerHolder.warehouseLayout.setVisibility(View.GONE);
            }
        }
    }

    private void sortByName() {
        // Names matched by FirstCharChecker go after all other names, and each group is sorted on
        // its own. Products with no name from either source are left unsorted and placed last.
        List<OrderDetailVO> chList = new ArrayList<>();
        List<OrderDetailVO> enList = new ArrayList<>();
        List<OrderDetailVO> noNameList = new ArrayList<>();
        for (OrderDetailVO vo : products) {
            // The dimension attribute's product name is read only when the product's own name is
            // empty.
            String name = vo.getProduct().getName();
            if (TextUtils.isEmpty(name)) {
                name = vo.getProdDimUnitVO().getProdDimAttrVO().getProdName();
            }
            if (TextUtils.isEmpty(name)) {
                noNameList.add(vo);
                continue;
            }
            // Only the first character decides which group a name falls in.
            String firstChar = name.substring(0, 1);
            if (FirstCharChecker.check(firstChar)) {
                enList.add(vo);
            } else {
                chList.add(vo);
            }
        }

        // Each group is sorted with its own comparator: ChineseNameComparator for chList and
        // DecimalFormatter for enList.
        Collections.sort(chList, new ChineseNameComparator());
        Collections.sort(enList, new DecimalFormatter());
        products.clear();
        products.addAll(chList);
        products.addAll(enList);
        products.addAll(noNameList);
    }

    @Override
    public void setClientInfo(ClientInfoVO clientInfoVO) {
        // A client counts as chosen only when it is non-null, has user info, and has a non-zero
        // id. Otherwise the name is cleared and the level is hidden.
        if (clientInfoVO != null && clientInfoVO.getUserInfoVO() != null && clientInfoVO.getId() != 0L) {
            headerHolder.clientNameView.setText(clientInfoVO.getUserInfoVO().getName());
            String clientLevelStr = null;
            String clientLevel = null;
            if (clientInfoVO.getClientClassifyVO() != null) {
                clientLevel = clientInfoVO.getClientClassifyVO().getClientClassify();
            }
            // The level badge is hidden for the default level. Any other level shows its first
            // character, so a level "VIP" shows "V".
            if (ClientLogicUtil.isDefaultClientLogic(context, clientLevel)) {
                headerHolder.clientLevelView.setVisibility(View.GONE);
            } else {
                headerHolder.clientLevelView.setVisibility(View.VISIBLE);
                clientLevelStr = clientLevel.substring(0, 1);
                headerHolder.clientLevelView.setText(clientLevelStr);
            }
        } else {
            // 没有选中客户
            headerHolder.clientNameView.setText("");
            headerHolder.clientLevelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrder(OrderVO orderModel) {
        // Shows the order's date as the text the order holds.
        headerHolder.dateView.setText(orderModel.getOrderDate());
    }

    @Override
    public void setDetailsAndRefresh(List<OrderDetailVO> details, boolean refreshImages) {
        // Both lists start empty on every call.
        products.clear();
        originalProducts.clear();

        // With refreshImages set, only the adapter is emptied and the lists stay empty. Otherwise
        // the new details go into both lists and the first page loads.
        if (refreshImages) {
            productAdapter.clearItems();
        } else {
            if (details != null && !details.isEmpty()) {
                products.addAll(details);
                originalProducts.addAll(details);
            }
            setEditable(true);
        }
    }

    @Override
    public boolean isLoaded() {
        // Returns the result of ValueUtil.isEmptyList on products, so it is true only while there
        // are no details.
        return ValueUtil.isEmptyList(products);
    }

    @Override
    public OrderDetailVO getDetailAt(int position) {
        // Takes a list index, not an adapter position. An index outside the list throws
        // IndexOutOfBoundsException.
        return products.get(position);
    }

    @Override
    public List<OrderDetailVO> getDetails() {
        // Returns the panel's own list, not a copy, so changes made by callers show up here.
        return products;
    }
}
