/*
 * Shows one warehouse section of a processing order, inbound when orderType is 1 and outbound
 * otherwise, as a draggable, sortable list of order details, a totals panel and one-key process,
 * assemble and disassemble buttons. All data lives in the OneKeyProcessHelper singleton: this view
 * reads details, flags and the order from it, sends one-key actions to it and gets their results
 * back through onDealFinished. setupProductList must run before refreshData, refreshAll or
 * setLocalOrderPermission, because it creates the adapter. refreshData must run before refreshAll,
 * because it builds the countFormat that every totals rebuild uses.
 */
package com.dorbelia.mobile.process.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.OrderDetailAdapter2;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.process.OneKeyProcessHelper;
import com.dorbelia.mobile.process.adapter.ProcessDetailAdapter;
import com.dorbelia.mobile.process.event.RefreshTotalAmtEvent;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.swipedrag.SwipeLinearLayoutManager;
import com.dorbelia.mobile.utility.swipedrag.OnSwipeMenuListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.SwipeMenuRecyclerView;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.resource.RichTextUtil;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * - 仓库capsule（仓库发货，仓库收货）
 */
public class WarehouseView extends LinearLayout implements OneKeyProcessHelper.OnOneKeyListener {
    @BindView(R.id.iv_updown)
    ImageView ivUpdown;
    @BindView(R.id.recycler_product)
    SwipeMenuRecyclerView recyclerProduct;
    protected String moduleName = "sales";
    @BindView(R.id.iv_product_list_sort)
    ImageView ivProductListSort;
    @BindView(R.id.ll_product_list_sort)
    LinearLayout llProductListSort;
    @BindView(R.id.tv_product_list)
    TextView tvProductList;
    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.rl_add_product)
    RelativeLayout rlAddProduct;
    @BindView(R.id.ll_select_product)
    LinearLayout llSelectProduct;
    @BindView(R.id.ll_hidden_listView)
    LinearLayout llHiddenListView;
    @BindView(R.id.tv_onekey_process)
    TextView tvOnekeyProcess;
    @BindView(R.id.tv_onekey_assemble)
    TextView tvOnekeyAssemble;
    @BindView(R.id.tv_onekey_disassemble)
    TextView tvOnekeyDisassemble;
    @BindView(R.id.ll_onekey)
    LinearLayout llOnekey;
    @BindView(R.id.view_process_total_info)
    TotalInfoView view_process_total_info;
    @BindView(R.id.tv_product_count)
    TextView tv_product_count;
    @BindView(R.id.tv_total_amt)
    TextView tv_total_amt;
    @BindView(R.id.tv_total_amt_label)
    TextView tv_total_amt_label;

    /**
     * Quantities, volumes and weights show up to six decimals with no grouping, and trailing zeros
     * are dropped, so 1.50 shows as "1.5" and 2 as "2".
     */
    protected DecimalFormat quantityFormat = new DecimalFormat("############0.######");
    /**
     * Amounts always show two decimals, so 3 shows as "3.00" and 12.5 as "12.50".
     */
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");
    /**
     * Stays null until refreshData builds it from the helper's custom digit settings. The box
     * total and both sum rows format with it, so bindOrder fails if it runs first.
     */
    protected YCDecimalFormat countFormat;

    // 订单明细列表相关
    protected OrderDetailAdapter2 adapter;
    //订单明细数据源（合单、拆单处理 获取最新数据）
    protected List<OrderDetailVO> productList = new ArrayList<>();
    //订单明细原始数据源
    protected List<OrderDetailVO> originalProductList = new ArrayList<>();
    /**
     * cycleSortMode moves through 0, 1, 2 and back to 0.
     */
    protected int sortMode;     // 0:系统排序，1:正序, 2:反序

    private ProductActionListener itemClickListener;
    /**
     * Cleared and refilled on each bindOrder. The order of the adds is the order of rows in the
     * totals panel.
     */
    List<TotalInfoBean> totalInfoList = new ArrayList<>();
    private boolean editable;
    // 1: 入库, 2: 出库
    private int orderType = 2;
    /**
     * Set by setShowTotalAmt. It only matters once updateTotalAmt has passed its inbound and
     * permission check.
     */
    private boolean showTotalAmt = true;
    /**
     * Starts true and only setLocalOrderPermission changes it, to false. Nothing here sets it
     * back.
     */
    private boolean viewAmtPermission = true;

    /**
     * The one- and two-argument constructors both delegate to the three-argument one, so initView
     * runs exactly once per instance.
     */
    public WarehouseView(Context context) {
        this(context, null, 0);
    }

    public WarehouseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarehouseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void initView() {

        // Inflates the section layout into this LinearLayout. ButterKnife.bind has to come after
        // it, or the bound views would not exist yet.
        inflate(getContext(), R.layout.pro_detail_section_warehouse, this);
        ButterKnife.bind(this);

        // Keeps the list out of nested scrolling with an enclosing scrolling parent.
        recyclerProduct.setNestedScrollingEnabled(false);
        ivAddProduct.setVisibility(View.VISIBLE);
        // Until updateTotalAmt writes an amount, the total shows only the currency symbol.
        tv_total_amt.setText(CurrencySymbols.getCurrencySymbol(getContext()));
    }

    @OnClick(R.id.iv_product_list_sort)
    public void onIvProductListSortClicked() {
        cycleSortMode();
    }

    @OnClick(R.id.iv_updown)
    public void onIvUpdownClicked() {
        // Collapses or expands the detail list. The arrow points down while the list is hidden.
        if (recyclerProduct.getVisibility() == View.VISIBLE) {
            recyclerProduct.setVisibility(GONE);
            ivUpdown.setImageResource(R.mipmap.downarrow);
        } else {
            recyclerProduct.setVisibility(VISIBLE);
            ivUpdown.setImageResource(R.mipmap.uparrow);

        }
    }

    /**
     * Each tap advances the mode with wraparound, then redraws through refreshAll. Trace: 0
     * (system) → 1 (helper sort, up icon) → 2 (reverse of the current list, down icon) → 0, which
     * restores the snapshot taken in refreshData.
     */
    private void cycleSortMode() {

        sortMode++;
        sortMode %= 3;

        switch (sortMode) {

            case 0:     //系统排序
                ivProductListSort.setImageResource(R.mipmap.icon_sort_none);
                // Returns to system order by refilling from the snapshot. Any drag reorder made
                // since the last refreshData is therefore discarded.
                productList.clear();
                productList.addAll(originalProductList);
                refreshAll();
                break;

            case 1:     // 正序
                ivProductListSort.setImageResource(R.mipmap.icon_sort_up);
                // The helper sorts its own details for this order type; this view does no
                // comparison itself.
                OneKeyProcessHelper.getInstance().sortDetails(orderType);
                refreshAll();
                break;

            case 2:     //逆序
                ivProductListSort.setImageResource(R.mipmap.icon_sort_down);
                // Reverses whatever order the list holds. Since mode 2 is only reached from mode
                // 1, this gives the sort's opposite direction.
                Collections.reverse(productList);
                refreshAll();

                break;
        }
    }

    /**
     * Refetches everything from the helper, unlike refreshAll, which redraws from the state
     * already held. Call order matters: take the list, snapshot it, set flags, build countFormat,
     * update buttons, rebuild the totals, then the count.
     */
    public void refreshData() {
        //产品明细列表
        productList = OneKeyProcessHelper.getInstance().getDetails(orderType);
        adapter.setItems(productList);

        // Copies element references into the snapshot, so later swaps or reversals of productList
        // leave the system order intact.
        if (productList != null) {
            originalProductList.clear();
            originalProductList.addAll(productList);
        }
        adapter.setOrderFlags(OneKeyProcessHelper.getInstance().getProductFlags(), showTotalAmt, false);
        adapter.notifyDataSetChanged();

        // Must be built before bindOrder below, because addTotalSumInfo always formats with
        // countFormat.
        countFormat = YCDecimalFormat.newInstance()
                .setOrderDecimalFormat(OneKeyProcessHelper.getInstance().getProductFlags().getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        updateOperationButtons();

        bindOrder(OneKeyProcessHelper.getInstance().getOrder(), OneKeyProcessHelper.getInstance().getProductFlags());

        updateProductCount();

    }

    /**
     * Shows "(3)" for three details. The text is blank when there is no adapter yet or its items
     * are empty.
     */
    void updateProductCount() {
        if (adapter == null || ValueUtil.isEmptyList(adapter.getItems())) {
            tv_product_count.setText("");
        } else {
            tv_product_count.setText("(" + productList.size() + ")");
        }

    }

    /**
     * Rebuilds the whole totals panel from scratch. The order argument must not be null, since
     * every add step reads it directly.
     */
    public void bindOrder(OrderVO order, OrderProductFlags orderProductFlags) {

        updateTotalAmt(order);
        totalInfoList.clear();

        addBoxInfo(order, orderProductFlags);

        addFormulaInfo(orderProductFlags);


        addVolumeInfo(order, orderProductFlags);
        addWeightInfo(order, orderProductFlags);

        addTotalSumInfo(orderProductFlags);
        view_process_total_info.setListData(totalInfoList);

    }

    /**
     * Prefers the cached owner. Otherwise it parses the JSON stored under SP_OWNER_INFO with Gson,
     * and returns null if neither is present.
     */
    public OwnerVO getOwnerVO() {
        OwnerVO ownerVO = AppDataCache.getInstance().getOwner();

        if (ownerVO == null) {
            String ownerInfo = SpUtil.getString(getContext(), "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(ownerInfo))
                ownerVO = new Gson().fromJson(ownerInfo, OwnerVO.class);
        }
        return ownerVO;
    }

    //是否显示金额总计
    private void updateTotalAmt(OrderVO order) {
        // The amount total appears only for inbound orders, and only with view-amount permission.
        // In every other case both the label and the value are hidden.
        if (1 == orderType && viewAmtPermission) {
            tv_total_amt_label.setVisibility(VISIBLE);
            if (showTotalAmt) {
                // A missing amount shows as 0.00.
                BigDecimal localTotalAmount = order.getLocalTotalProductAmt();
                if (localTotalAmount == null)
                    localTotalAmount = BigDecimal.ZERO;
                tv_total_amt.setVisibility(VISIBLE);
                // For an amount of 12.5 the text becomes the symbol, a space and "12.50".
                tv_total_amt.setText(CurrencySymbols.getCurrencySymbol(getContext()) + ' ' + amountFormat.format(localTotalAmount));
                String highLightAmtStr = amountFormat.format(localTotalAmount);
                // Turns the displayed text into a template with %s in place of the amount, so
                // RichTextUtil can highlight just the number.
                String contentStr = tv_total_amt.getText().toString().replace(amountFormat.format(localTotalAmount), "%s");
                RichTextUtil.setRichText(tv_total_amt, true, contentStr, highLightAmtStr);
            } else {
                tv_total_amt.setVisibility(GONE);
            }
        } else {
            tv_total_amt_label.setVisibility(GONE);
            tv_total_amt.setVisibility(GONE);
        }
    }

    //添加: 总箱数
    private void addBoxInfo(OrderVO order, OrderProductFlags orderProductFlags) {
        // Outbound reads the out box total and inbound reads the plain box total; null counts as
        // zero. The label is the custom title when boxCustFlag is set, otherwise the standard
        // total-box string.
        if (orderProductFlags.isBoxFlag()) {
            TotalInfoBean boxInfoBean = new TotalInfoBean();
            BigDecimal boxBigSum = order.getLocalTotalBox();
            if (2 == orderType) {
                boxBigSum = order.getLocalOutTotalBox();
            }
            if (boxBigSum == null) boxBigSum = BigDecimal.ZERO;
            if (orderProductFlags.isBoxCustFlag()) {
                boxInfoBean.setLabel(orderProductFlags.getTittltNameCn());
            } else {
                boxInfoBean.setLabel(getContext().getString(R.string.totalboxsum));
            }
            boxInfoBean.setContent(countFormat.format(boxBigSum));
            totalInfoList.add(boxInfoBean);
        }
    }

    //添加: 出入库总计(出库-入库+)
    private void addFormulaInfo(OrderProductFlags orderProductFlags) {
        // The label is the stock-minus string for outbound and the stock-plus string otherwise.
        // The value is the helper's inventory change for this order type.
        if (orderProductFlags.isCustFormulaFlag()) {
            TotalInfoBean formulaInfoBean = new TotalInfoBean();
            if (2 == orderType) {
                formulaInfoBean.setLabel(getContext().getString(R.string.stock_num_minus));
            } else {
                formulaInfoBean.setLabel(getContext().getString(R.string.stock_num_plus));
            }

            formulaInfoBean.setContent(quantityFormat.format(OneKeyProcessHelper.getInstance().getInventoryReduction(orderType)).toString());
            totalInfoList.add(formulaInfoBean);
        }
    }

    //添加: 总体积
    private void addVolumeInfo(OrderVO order, OrderProductFlags orderProductFlags) {
        // The volume row picks the out or in total by order type, in cubic metres, with null read
        // as zero.
        if (orderProductFlags.isMeasFlag()) {
            TotalInfoBean labelInfo = new TotalInfoBean();
            labelInfo.setLabel(getContext().getString(R.string.company_setting_item_volume));
            labelInfo.setUnit("m³");
            BigDecimal localTotalVolume = order.getLocalTotalVolume();
            if (2 == orderType) {
                localTotalVolume = order.getLocalOutTotalVolume();
            }
            if (localTotalVolume == null)
                localTotalVolume = BigDecimal.ZERO;
            // A positive volume below 0.000001 would round to "0" under quantityFormat, so a
            // default string is shown instead; 0.0000004, for example, shows that string.
            if (localTotalVolume.compareTo(BigDecimal.ZERO) == 1 && localTotalVolume.compareTo(BigDecimal.valueOf(1E-6)) == -1) {
                labelInfo.setContent(getContext().getString(R.string.str_volume_default));
            } else {
                // Takes the absolute value, so a negative total of -2.5 shows as "2.5".
                labelInfo.setContent(quantityFormat.format(localTotalVolume.abs()));
            }
            totalInfoList.add(labelInfo);
        }
    }

    //添加: 总重量
    private void addWeightInfo(OrderVO order, OrderProductFlags orderProductFlags) {
        // The weight row in kg follows the same rules as volume, including the same tiny-value
        // default string and absolute value.
        if (orderProductFlags.isWeightFlag()) {
            TotalInfoBean labelInfo = new TotalInfoBean();
            labelInfo.setLabel(getContext().getString(R.string.company_setting_item_weight));
            labelInfo.setUnit("kg");
            BigDecimal localTotalWeight = order.getLocalTotalWeight();
            if (2 == orderType) {
                localTotalWeight = order.getLocalOutTotalWeight();
            }
            if (localTotalWeight == null) localTotalWeight = BigDecimal.ZERO;
            if (localTotalWeight.compareTo(BigDecimal.ZERO) == 1 && localTotalWeight.compareTo(BigDecimal.valueOf(1E-6)) == -1) {
                labelInfo.setContent(getContext().getString(R.string.str_volume_default));
            } else {
                labelInfo.setContent(quantityFormat.format(localTotalWeight.abs()));
            }
            totalInfoList.add(labelInfo);
        }
    }

    //添加: 合计、送货合计
    private void addTotalSumInfo(OrderProductFlags orderProductFlags) {
        // Both sum rows are always added, after any box, formula, volume or weight rows.
        TotalInfoBean thinkInStockSumBean = new TotalInfoBean();
        TotalInfoBean totalSumBean = new TotalInfoBean();
        // Outbound passes true for the out-detail count row and false for the total row. Inbound
        // does the same with the in-stock quantity totals.
        if (2 == orderType) {
            thinkInStockSumBean.setLabel(getContext().getString(R.string.outdetails_count));
            thinkInStockSumBean.setContent(countFormat.format(OneKeyProcessHelper.getInstance().getOutUseQtyTotal(true)));
            totalSumBean.setLabel(getContext().getString(R.string.totalsum));
            totalSumBean.setContent(countFormat.format(OneKeyProcessHelper.getInstance().getOutUseQtyTotal(false)));
        } else {
            thinkInStockSumBean.setLabel(getContext().getString(R.string.think_in_stock_sum));
            thinkInStockSumBean.setContent(countFormat.format(OneKeyProcessHelper.getInstance().getUseQtyTotal(true)));
            totalSumBean.setLabel(getContext().getString(R.string.totalsum));
            totalSumBean.setContent(countFormat.format(OneKeyProcessHelper.getInstance().getUseQtyTotal(false)));

            // Only inbound adds the delivered total, and it goes in ahead of the two sum rows.
            TotalInfoBean deliActuInStockSumBean = new TotalInfoBean();
            deliActuInStockSumBean.setLabel(getContext().getString(R.string.revivery_product_total_sum_tip));
            deliActuInStockSumBean.setContent(countFormat.format(OneKeyProcessHelper.getInstance().getDeliveredQtyTotal()));
            totalInfoList.add(deliActuInStockSumBean);
        }

        totalInfoList.add(thinkInStockSumBean);
        totalInfoList.add(totalSumBean);
    }

    /**
     * Process stays disabled once the order is processed. Disassemble checks the in- or
     * out-decomposed flag that matches orderType.
     */
    void updateOperationButtons() {
        tvOnekeyProcess.setEnabled(!OneKeyProcessHelper.getInstance().getOrder().getProcessed());
        tvOnekeyDisassemble.setEnabled(
                orderType == 1 ? !OneKeyProcessHelper.getInstance().getOrder().getInDecompd() : !OneKeyProcessHelper.getInstance().getOrder().getOutDecompd());
    }

    /**
     * Sets orderType but not the header title; setOrderType does that. This replaces the adapter
     * and attaches a drag helper to the list.
     */
    public void setupProductList(int orderType) {
        this.orderType = orderType;
        // 订单明细列表
        SwipeLinearLayoutManager layoutManager = new SwipeLinearLayoutManager(getContext());
        recyclerProduct.setLayoutManager(layoutManager);

        SwipeDragCallback callback = new SwipeDragCallback() {

            @Override
            public void onItemMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

                // A drag swaps the entries at the two adapter positions in productList only, so
                // the snapshot keeps its system order.
                Collections.swap(productList, source.getAdapterPosition(), target.getAdapterPosition());

                // Marks both rows changed as well as moved, so each rebinds with its new position.
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemChanged(source.getAdapterPosition());
                adapter.notifyItemChanged(target.getAdapterPosition());
            }

            @Override
            public void onDragEnd() {
            }
        };
        // 初始为可拖拽时
        callback.setDragEnabled(true);
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerProduct);

        // 订单明细列表
        adapter = new ProcessDetailAdapter(getContext(), productList, orderType, adapterCallback);
        // Uses swipe position 1 by default. setLocalOrderPermission changes it to -1 when editing
        // is not allowed.
        adapter.setSwipePosition(1);
        adapter.setHighlighted(true);

        recyclerProduct.setAdapter(adapter);
    }

    // 显示总金额的开关
    public WarehouseView setShowTotalAmt(boolean showTotalAmt) {
        // Only read by updateTotalAmt and refreshData, so it should be set before those run.
        this.showTotalAmt = showTotalAmt;
        return this;
    }

    public WarehouseView setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    /**
     * Redraws buttons, totals, list and count from current state without refetching details from
     * the helper.
     */
    public void refreshAll() {
        updateOperationButtons();
        bindOrder(OneKeyProcessHelper.getInstance().getOrder(), OneKeyProcessHelper.getInstance().getProductFlags());
        adapter.notifyDataSetChanged();
        updateProductCount();

    }

    public WarehouseView setItemClickListener(ProductActionListener listener) {
        this.itemClickListener = listener;
        return this;
    }


    /**
     * Sets the header title to the in-detail string for 1 and the out-detail string for anything
     * else.
     */
    public WarehouseView setOrderType(int orderType) {
        this.orderType = orderType;
        if (orderType == 1) {
            tvProductList.setText(getContext().getString(R.string.print_in_detail));
        } else {
            tvProductList.setText(getContext().getString(R.string.print_out_detail));
        }
        return this;
    }

    @OnClick(R.id.tv_onekey_process)
    public void onTvOnekeyProcessClicked() {
        // Process and disassemble first drop any half-finished assemble step, so the next assemble
        // tap starts over.
        if (hasProducts()) {
            resetAssembleState();
            OneKeyProcessHelper.getInstance().oneKeyDeal(orderType, "PROCESS", this);
        }
    }

    @OnClick(R.id.tv_onekey_assemble)
    public void onTvOnekeyAssembleClicked() {
        // Assemble takes two taps. The first sends ASSEMBLE and relabels the button to confirm.
        // The second sends CONFIIRM_ASSEMBLE, whose callback restores the label and readiness.
        if (hasProducts()) {
            if (assembleReady) {
                OneKeyProcessHelper.getInstance().oneKeyDeal(orderType, "ASSEMBLE", this);
                tvOnekeyAssemble.setText(getContext().getString(R.string.confirm_assemble));
                assembleReady = false;
            } else {
                // This tag must match the case label in onDealFinished character for character, or
                // the check mode and label are never reset.
                OneKeyProcessHelper.getInstance().oneKeyDeal(orderType, "CONFIIRM_ASSEMBLE", this);
            }
        }
    }

    /**
     * Checks the helper's details rather than productList. When they are empty it toasts a prompt
     * to add goods first and returns false.
     */
    boolean hasProducts() {
        boolean hasProducts = true;
        if (ValueUtil.isEmptyList(OneKeyProcessHelper.getInstance().getDetails(orderType))) {
            hasProducts = false;
            ToastUtil.showToast(getContext(), getContext().getString(R.string.addgoods_first));
        }
        return hasProducts;
    }

    @OnClick(R.id.tv_onekey_disassemble)
    public void onTvOnekeyDisassembleClicked() {
        if (hasProducts()) {
            resetAssembleState();
            OneKeyProcessHelper.getInstance().oneKeyDeal(orderType, "DISASSEMBLE", this);
        }
    }

    @OnClick(R.id.ll_select_product)
    public void onAddProductClicked() {
        // Does nothing when no listener has been set.
        if (itemClickListener != null)
            itemClickListener.onAddProduct();
    }

    public interface ProductActionListener {
        void onProductClicked(OrderDetailVO product, int position);

        void onAddProduct();
    }


    /**
     * The cast relies on setupProductList having created a ProcessDetailAdapter.
     */
    void resetAssembleState() {
        ((ProcessDetailAdapter) adapter).setCheckMode(false);
        tvOnekeyAssemble.setText(getContext().getString(R.string.assemble));
        assembleReady = true;
    }

    /**
     * Every handler that reads a position subtracts 1 when the adapter has a header, so adapter
     * position 3 with a header maps to list index 2.
     */
    OnSwipeMenuListener adapterCallback = new OnSwipeMenuListener() {
        @Override
        public void onMenuDelete(int productPosition) {

            // The delete callback is forwarded as a product tap with the header-adjusted index.
            if (itemClickListener != null) {

                OrderDetailVO orderDetailVO = productList.get(productPosition - (adapter.isHasHeader() ? 1 : 0));
                itemClickListener.onProductClicked(orderDetailVO, productPosition - (adapter.isHasHeader() ? 1 : 0));
            }

        }

        @Override
        public void onMenuUpdate(int productPosition) {
        }

        // ProcessDetailAdapter, as OrderDetailAdapter, sends its delete menu as onMenuCopy and its
        // copy menu as onMenuChildProduct.
        @Override
        public void onMenuCopy(int productPosition) {
            if (!OneKeyProcessHelper.getInstance().hasMultipleDetails()) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.atleaset1));
            } else {
                // Deleting is refused while only one detail exists; the helper removes the product
                // from both its details and originalProductList, and the adjusted index follows
                // the same header rule as a tap.
                OneKeyProcessHelper.getInstance().deleteProduct(productPosition - (adapter.isHasHeader() ? 1 : 0), orderType, originalProductList);
                refreshAll();
                // Posted after refreshAll, so other sections recompute their totals once this list
                // is up to date.
                EventBus.getDefault().post(new RefreshTotalAmtEvent());
            }

        }

        @Override
        public void onMenuChildProduct(int productPosition) {
            // The helper receives originalProductList so the system-order copy stays in step, then
            // this redraws and posts RefreshTotalAmtEvent so other sections recompute their
            // totals.
            OneKeyProcessHelper.getInstance().copyProduct(productPosition - (adapter.isHasHeader() ? 1 : 0), orderType, originalProductList);
            refreshAll();
            EventBus.getDefault().post(new RefreshTotalAmtEvent());
        }
    };

    /**
     * Called by the helper with the same tag this view passed to oneKeyDeal.
     */
    @Override
    public void onDealFinished(String dealType, boolean success) {

        switch (dealType) {

            case "PROCESS":
                updateOperationButtons();
                break;

            // Turns on check mode in the adapter and redraws all rows so their check state shows.
            case "ASSEMBLE":
                ((ProcessDetailAdapter) (adapter)).setCheckMode(true);
                adapter.notifyDataSetChanged();
                break;

            // Confirmation ends check mode and returns the assemble button to its first-tap state.
            case "CONFIIRM_ASSEMBLE":
                ((ProcessDetailAdapter) (adapter)).setCheckMode(false);
                tvOnekeyAssemble.setText(getContext().getString(R.string.assemble));
                assembleReady = true;
                break;
            case "DISASSEMBLE":
                updateOperationButtons();
                break;

            default:
                break;
        }
    }

    /**
     * True means the next assemble tap sends ASSEMBLE, false means it sends CONFIIRM_ASSEMBLE.
     */
    boolean assembleReady = true;


    /**
     * Needs the adapter from setupProductList. It only ever hides things or disables them; nothing
     * here restores them.
     */
    public void setLocalOrderPermission(@NonNull LocalOrderPermission localOrderPermission) {
        if (!localOrderPermission.isEditOrderPermission()) {
            ivAddProduct.setVisibility(GONE);
            llOnekey.setVisibility(GONE);
            // Changes the swipe position from the default 1 to -1 when editing is not allowed.
            adapter.setSwipePosition(-1);
        }
        if (!localOrderPermission.isViewOrderAmtPermission()) {
            // Also cleared here so later updateTotalAmt calls keep the amount hidden.
            viewAmtPermission = false;
            tv_total_amt_label.setVisibility(GONE);
            tv_total_amt.setVisibility(GONE);
        }
    }
}
