/*
 * Shows the product list for the in-stock or out-of-stock side of a process bill. It is a
 * LinearLayout that inflates its own layout, binds views with ButterKnife and reads all order data
 * from the ProDetailProduvtsDatabinding singleton. A host calls setupProductList to build the
 * swipe/drag RecyclerView and its ProcessDetailAdapter, then loadProducts to pull the detail list,
 * build the count formatter and fill the totals panel; refreshView redraws after any change.
 * Sorting, dragging, swipe-menu delete and copy, and the one-key process, assemble and disassemble
 * buttons all act on productList and the singleton, and one-key results come back through
 * onOneKeyFinished. billType (1 in, 2 out) picks which singleton totals and labels are used
 * throughout.
 */
package com.dorbelia.mobile.process.reconsitution.view;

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
import com.dorbelia.mobile.cache2.OwnerInfoCache;
import com.dorbelia.mobile.process.adapter.ProcessDetailAdapter;
import com.dorbelia.mobile.process.event.RefreshTotalAmtEvent;
import com.dorbelia.mobile.process.reconsitution.databinding.process.ProDetailProduvtsDatabinding;
import com.dorbelia.mobile.utility.ListUtil;
import com.dorbelia.mobile.utility.PreferencesUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.dorbelia.mobile.utility.swipedrag.SwipeLinearLayoutManager;
import com.dorbelia.mobile.utility.swipedrag.OnSwipeMenuListener;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.SwipeMenuRecyclerView;
import com.zalvania.base.util.data.CurrencyUtil;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.resource.AmountTextUtil;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 二次重构 仓库容器
 * 封装item 排序 删除 增加
 */

public class WarehouseView extends LinearLayout implements ProDetailProduvtsDatabinding.OneKeyCallback {

    public WarehouseView(Context context) {
        this(context, null);
    }

    public WarehouseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarehouseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors delegate here, so initView runs on every construction and the
        // bound views exist before any setter is called.
        initView();
    }

    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;

    @BindView(R.id.rl_add_product)
    RelativeLayout rlAddProduct;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;

    @BindView(R.id.recycler_product)
    SwipeMenuRecyclerView recyclerProduct;

    @BindView(R.id.tv_product_list)
    TextView tvProductList;
    @BindView(R.id.iv_product_list_sort)
    ImageView ivProductListSort;
    @BindView(R.id.ll_product_list_sort)
    LinearLayout llProductListSort;

    @BindView(R.id.ll_select_product)
    LinearLayout llSelectProduct;

    @BindView(R.id.iv_updown)
    ImageView ivUpdown;
    @BindView(R.id.ll_hidden_listView)
    LinearLayout llHiddenListView;
    @BindView(R.id.view_process_total_info)
    TotalInfoView view_process_total_info;

    @BindView(R.id.tv_product_count)
    TextView tv_product_count;

    @BindView(R.id.tv_total_amt)
    TextView tv_total_amt;
    @BindView(R.id.tv_total_amt_label)
    TextView tv_total_amt_label;

    @BindView(R.id.ll_onekey)
    LinearLayout llOnekey;
    @BindView(R.id.tv_onekey_process)
    TextView tvOnekeyProcess;
    @BindView(R.id.tv_onekey_assemble)
    TextView tvOnekeyAssemble;
    @BindView(R.id.tv_onekey_disassemble)
    TextView tvOnekeyDisassemble;



    /**
     * Declared as OrderDetailAdapter2, but setupProductList always assigns a ProcessDetailAdapter,
     * which is why resetAssembleState and onOneKeyFinished can cast it.
     */
    protected OrderDetailAdapter2 adapter;

    protected String orderType = "sales";// 环境 默认是销售
    protected DecimalFormat numberFormat = new DecimalFormat("############0.######");  // 数量 最大13整数 最大6位小数
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");// 金额 最大17位整数 最大2位小数
    /**
     * Replaced by the singleton's list in loadProducts; the drag callback, the swipe menu and the
     * sort modes all index into whatever list this field holds.
     */
    protected List<OrderDetailVO> productList = new ArrayList<>();// 商品明细数据
    /**
     * Snapshot taken in loadProducts. Sort mode 0 copies it back, so drag moves made on
     * productList are undone when the cycle returns to unsorted.
     */
    protected List<OrderDetailVO> originalProductList = new ArrayList<>();// 未经排序的商品办明细数据（保存商品数据修改前原始数据）
    protected YCDecimalFormat countFormat;        //数量格式化
    /**
     * 0 is unsorted, 1 ascending and 2 descending, matching the icons set in toggleSortMode.
     */
    protected int sortMode = 0;
    /**
     * Rebuilt from empty on every bindOrder, and the order in which entries are added is the order
     * shown in the totals panel.
     */
    List<TotalInfoBean> totalInfoList = new ArrayList<>();
    private int billType = 2; //1入库单 2出库单
    private boolean showTotalAmt = true; //是否需要显示合计金额
    private boolean allowEdit;      //是否允许编辑商品 默认false
    private OnProductActionListener listener; //按钮事件监听
    /**
     * True while the assemble button still means start; it is false after the first click, when
     * the next click confirms instead.
     */
    boolean assembleReady = true; // 一键组装 按钮点击状态

    /**
     * Inflates the layout into this view and binds the fields. Nested scrolling is turned off so
     * the list scrolls with its parent. The total text starts as just the currency symbol until
     * updateTotalAmt fills it.
     */
    void initView() {
        inflate(getContext(), R.layout.pro_detail_section_warehouse, this);
        ButterKnife.bind(this);
        recyclerProduct.setNestedScrollingEnabled(false);
        ivAddProduct.setVisibility(View.VISIBLE);
        tv_total_amt.setText(CurrencyUtil.getSymbol(getContext()));
    }

    /***
     * 设置监听事件
     *
     * @param listener
     * @return
     */
    public WarehouseView setListener(OnProductActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 列表下标题改动
     *
     * @param type 1 入库，2 出库
     * @return
     */
    public WarehouseView setProductListTitle(int type) {
        // Any value other than 1 gets the out-detail title, so 2 and unexpected values behave the
        // same.
        this.billType = type;
        if (type == 1) {
            tvProductList.setText(getContext().getString(R.string.print_in_detail));
        } else {
            tvProductList.setText(getContext().getString(R.string.print_out_detail));
        }
        return this;
    }

    public WarehouseView setShowTotalAmt(boolean isShow) {
        this.showTotalAmt = isShow;
        return this;
    }

    public WarehouseView setAllowEdit(boolean isEdit) {
        this.allowEdit = isEdit;
        return this;
    }

    @OnClick(R.id.iv_product_list_sort)
    public void onIvProductListSortClicked() {
        // 排序（升序，降序，不排序）
        this.toggleSortMode();
    }

    private void toggleSortMode() {
        // Pre-increment then modulo cycles 0 to 1 to 2 and back to 0; from the default 0, the
        // first click gives 1 (ascending).
        sortMode = ++sortMode % 3;
        switch (sortMode) {
            case 0:
                ivProductListSort.setImageResource(R.mipmap.icon_sort_none);
                // Mode 0 restores the snapshot in place rather than replacing the list object, so
                // the adapter keeps pointing at the same list.
                productList.clear();
                productList.addAll(originalProductList);
                this.refreshView();
                break;
            case 1:
                ivProductListSort.setImageResource(R.mipmap.icon_sort_up);
                // Ascending order is delegated to the singleton by billType, and refreshView then
                // redraws from the shared state.
                ProDetailProduvtsDatabinding.getInstance().sortProducts(billType);
                this.refreshView();
                break;
            case 2:
                ivProductListSort.setImageResource(R.mipmap.icon_sort_down);
                // Reverses, in place, whatever order productList has at this moment; the cycle
                // only reaches this case straight after mode 1.
                Collections.reverse(productList);//倒序排序
                this.refreshView();
                break;
            default:
                break;
        }
    }


    // 列表展开与折叠
    @OnClick(R.id.iv_updown)
    public void onIvUpdownClicked() {
        // Only the RecyclerView is hidden; the title, totals and buttons stay visible, and the
        // arrow icon follows the state.
        if (recyclerProduct.getVisibility() == View.VISIBLE) {
            recyclerProduct.setVisibility(View.GONE);
            ivUpdown.setImageResource(R.mipmap.downarrow);
        } else {
            recyclerProduct.setVisibility(View.VISIBLE);
            ivUpdown.setImageResource(R.mipmap.uparrow);
        }

    }

    /**
     * 设置 列表适配器
     */
    public void setupProductList(int bikkType) {
        // Must run before loadProducts, refreshView and setLocalOrderPermission, which all use the
        // adapter built here.
        this.billType = bikkType;
        SwipeLinearLayoutManager layoutManager = new SwipeLinearLayoutManager(getContext());
        recyclerProduct.setLayoutManager(layoutManager);

        SwipeDragCallback dragCallback = new SwipeDragCallback() {
            @Override
            public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // The swap is made on the backing list before notifying, so the adapter reads the
                // moved item at its new index; the two notifyItemChanged calls then rebind both
                // rows.
                Collections.swap(productList, source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemChanged(source.getAdapterPosition());
                adapter.notifyItemChanged(target.getAdapterPosition());
            }

            @Override
            public void onDragFinish() {
            }
        };

        // Drag is switched on before the helper is attached to the list.
        dragCallback.setDragEnabled(true);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerProduct);

        // The adapter receives the current productList object, and loadProducts later hands it the
        // singleton's list through setItems. Swipe position 1 and highlighting are set before the
        // adapter is attached.
        this.adapter = new ProcessDetailAdapter(getContext(), this.productList, billType, swipeMenuListener);
        this.adapter.setSwipePosition(1);
        this.adapter.setHighlighted(true);
        this.recyclerProduct.setAdapter(this.adapter);
    }

    /**
     * 绑定数据
     *
     * @param order
     * @param flags
     */
    public void bindOrder(OrderVO order, OrderProductFlags flags) {
        // Entries are appended in a fixed order: box, stock, volume and weight, then the delivered
        // quantity for in-bills, then total count and total sum. Each of the first four appears
        // only when its flag is set. countFormat must already exist, and loadProducts ensures
        // that.
        this.updateTotalAmt(order);
        totalInfoList.clear();
        this.addBoxInfo(order, flags);
        this.addStockInfo(flags);
        this.addVolumeInfo(order, flags);
        this.addWeightInfo(order, flags);
        this.addCountAndSumInfo(flags);
        view_process_total_info.setListData(totalInfoList);
    }

    public void loadProducts() {
        // productList now holds the list the singleton returns for this billType, and
        // adapter.setItems receives the same object. The snapshot is refreshed only when that list
        // is not null; otherwise the previous snapshot is kept.
        this.productList = ProDetailProduvtsDatabinding.getInstance().getDetailList(billType);
        this.adapter.setItems(productList);
        if (productList != null) {
            originalProductList.clear();
            originalProductList.addAll(productList);
        }
        adapter.setOrderFlags(ProDetailProduvtsDatabinding.getInstance().getOrderProductFlags(), this.showTotalAmt, false);
        this.adapter.notifyDataSetChanged();

        // countFormat is built from the order's custom digit settings before bindOrder, which
        // formats box and quantity totals with it; this is the only place it is created.
        countFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(ProDetailProduvtsDatabinding.getInstance().getOrderProductFlags().getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        updateButtonStates();
        bindOrder(ProDetailProduvtsDatabinding.getInstance().getOrderVO(), ProDetailProduvtsDatabinding.getInstance().getOrderProductFlags());

        // 商品总数 如（5）
        updateProductCount();
    }

    void updateProductCount() {
        // 商品个数收缩 如（5）
        if (this.adapter != null && !ListUtil.isEmpty(productList)) {
            tv_product_count.setText("(" + productList.size() + ")");
        } else {
            tv_product_count.setText("");
        }
    }

    public void refreshView() {
        // Redraws without re-reading the detail list, so it reflects changes made in place to
        // productList or the singleton. The adapter is notified in full only after the totals have
        // been rebuilt.
        updateButtonStates();
        bindOrder(ProDetailProduvtsDatabinding.getInstance().getOrderVO(), ProDetailProduvtsDatabinding.getInstance().getOrderProductFlags());
        this.adapter.notifyDataSetChanged();
        updateProductCount();
    }

    /**
     * 获取 ownerVO
     */
    public OwnerVO getOwnerVO() {
        // When the in-memory cache is empty, falls back to the JSON stored under SP_OWNER_INFO and
        // parses it with Gson; returns null when neither source has a value.
        OwnerVO ownerVO = OwnerInfoCache.getInstance().getOwner();
        if (ownerVO == null) {
            String str = PreferencesUtil.getString(getContext(), "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(str)) {
                ownerVO = new Gson().fromJson(str, OwnerVO.class);
            }
        }
        return ownerVO;
    }

    /**
     * 设置合计amt
     *
     * @param order
     */
    private void updateTotalAmt(OrderVO order) {
        // Only in-bills (billType 1) show the money total; every other type hides both the label
        // and the amount.
        if (1 == billType) {
            tv_total_amt_label.setVisibility(View.VISIBLE);
            if (showTotalAmt) {
                //订单本地合计金额数
                BigDecimal localTotalProductAmt = order.getLocalTotalProductAmt();
                // A null local total is shown as zero, so the text reads the currency symbol
                // followed by 0.00.
                if (localTotalProductAmt == null) {
                    localTotalProductAmt = BigDecimal.ZERO;
                }
                tv_total_amt.setVisibility(View.VISIBLE);
                tv_total_amt.setText(CurrencyUtil.getSymbol(getContext()) + " " + amountFormat.format(localTotalProductAmt));

                // 对金额进行隐藏和显示部分内容 且添加颜色
                AmountTextUtil.setHighlight(tv_total_amt,
                        true,
                        tv_total_amt.getText().toString().replace(amountFormat.format(localTotalProductAmt), "%s"),
                        amountFormat.format(localTotalProductAmt)
                );
            } else {
                tv_total_amt.setVisibility(View.GONE);
            }
        } else {
            tv_total_amt_label.setVisibility(View.GONE);
            tv_total_amt.setVisibility(View.GONE);
        }
    }

    // 盒数
    private void addBoxInfo(OrderVO order, OrderProductFlags flags) {
        if (flags.isBoxFlag()) {
            TotalInfoBean infoBean = new TotalInfoBean();
            BigDecimal localTotalBox = order.getLocalTotalBox();
            // Out-bills use the out box total instead of the general one; a null total counts as
            // zero and is formatted with countFormat.
            if (2 == billType) {
                localTotalBox = order.getLocalOutTotalBox();
            }
            if (null == localTotalBox) {
                localTotalBox = BigDecimal.ZERO;
            }
            // When the custom box flag is on, the label taken from the flags replaces the default
            // box-sum string.
            if (flags.isBoxCustFlag()) {
                infoBean.setLabel(flags.getTittltNameCn());
            } else {
                infoBean.setLabel(getContext().getString(R.string.totalboxsum));
            }
            infoBean.setContent(countFormat.format(localTotalBox));
            totalInfoList.add(infoBean);
        }
    }

    //库存数量
    private void addStockInfo(OrderProductFlags flags) {
        if (flags.isCustFormulaFlag()) {
            TotalInfoBean infoBean = new TotalInfoBean();
            // The label reads minus for out-bills and plus for all others; the value comes from
            // the singleton for this billType.
            if (2 == billType) {
                infoBean.setLabel(getContext().getString(R.string.stock_num_minus));
            } else {
                infoBean.setLabel(getContext().getString(R.string.stock_num_plus));
            }
            infoBean.setContent(numberFormat.format(ProDetailProduvtsDatabinding.getInstance().getInventoryReduction(billType)).toString());
            totalInfoList.add(infoBean);
        }
    }

    // 体积
    private void addVolumeInfo(OrderVO order, OrderProductFlags flags) {
        if (flags.isMeasFlag()) {
            TotalInfoBean infoBean = new TotalInfoBean();
            infoBean.setLabel(getContext().getString(R.string.company_setting_item_volume));
            infoBean.setUnit("m³");
            BigDecimal localTotalVolume = order.getLocalTotalVolume();
            if (2 == billType) {
                localTotalVolume = order.getLocalOutTotalVolume();
            }
            if (null == localTotalVolume) {
                localTotalVolume = BigDecimal.ZERO;
            }

            // Values strictly between 0 and 0.000001 show a placeholder string, because
            // numberFormat keeps at most six decimals and would print 0.0000004 as 0. All other
            // values print as their absolute value, so -2.5 shows as 2.5.
            if (localTotalVolume.compareTo(BigDecimal.ZERO) == 1 && localTotalVolume.compareTo(BigDecimal.valueOf(1e-06)) == -1) {
                infoBean.setContent(getContext().getString(R.string.str_volume_default));
            } else {
                infoBean.setContent(numberFormat.format(localTotalVolume.abs()));
            }
            totalInfoList.add(infoBean);
        }
    }

    // 重量
    private void addWeightInfo(OrderVO order, OrderProductFlags flags) {
        if (flags.isWeightFlag()) {
            TotalInfoBean infoBean = new TotalInfoBean();
            infoBean.setLabel(getContext().getString(R.string.company_setting_item_weight));
            infoBean.setUnit("kg");
            BigDecimal localTotalWeight = order.getLocalTotalWeight();
            if (2 == billType) {
                localTotalWeight = order.getLocalOutTotalWeight();
            }
            if (null == localTotalWeight) {
                localTotalWeight = BigDecimal.ZERO;
            }
            // Same rule as for volume: a tiny positive weight shows the same placeholder string,
            // and any other value shows its absolute value.
            if (localTotalWeight.compareTo(BigDecimal.ZERO) == 1 && localTotalWeight.compareTo(BigDecimal.valueOf(1e-06)) == -1) {
                infoBean.setContent(getContext().getString(R.string.str_volume_default));
            } else {
                infoBean.setContent(numberFormat.format(localTotalWeight.abs()));
            }

            totalInfoList.add(infoBean);
        }
    }

    // 总数量和总金额
    private void addCountAndSumInfo(OrderProductFlags flags) {
        TotalInfoBean countInfo = new TotalInfoBean();//总数量
        TotalInfoBean sumInfo = new TotalInfoBean();//总金额

        // Out-bills read getOutTotalQty and in-bills read getTotalQty; passing true gives the
        // count line and false gives the sum line, and both are formatted with countFormat.
        if (2 == billType) {
            countInfo.setLabel(getContext().getString(R.string.outdetails_count));
            countInfo.setContent(countFormat.format(ProDetailProduvtsDatabinding.getInstance().getOutTotalQty(true)));

            sumInfo.setLabel(getContext().getString(R.string.totalsum));
            sumInfo.setContent(countFormat.format(ProDetailProduvtsDatabinding.getInstance().getOutTotalQty(false)));
        } else {
            countInfo.setLabel(getContext().getString(R.string.think_in_stock_sum));
            countInfo.setContent(countFormat.format(ProDetailProduvtsDatabinding.getInstance().getTotalQty(true)));
            sumInfo.setLabel(getContext().getString(R.string.totalsum));
            sumInfo.setContent(countFormat.format(ProDetailProduvtsDatabinding.getInstance().getTotalQty(false)));

            // In-bills add the delivered quantity first, so it appears before the count and sum in
            // the panel.
            TotalInfoBean refundSumInfo = new TotalInfoBean();
            refundSumInfo.setLabel(getContext().getString(R.string.revivery_product_total_sum_tip));
            refundSumInfo.setContent(countFormat.format(ProDetailProduvtsDatabinding.getInstance().getTotalDeliveredQty()));
            totalInfoList.add(refundSumInfo);
        }
        totalInfoList.add(countInfo);
        totalInfoList.add(sumInfo);
    }


    /**
     * 一键处理 组装 拆卸按钮状态
     */
    void updateButtonStates() {
        // Process stays clickable until the order is marked processed. Disassemble checks the in
        // or out decomposed flag according to billType. The assemble button is not changed here.
        tvOnekeyProcess.setEnabled(!ProDetailProduvtsDatabinding.getInstance().getOrderVO().getProcessed());
        tvOnekeyDisassemble.setEnabled(
                (billType == 1
                        ? !ProDetailProduvtsDatabinding.getInstance().getOrderVO().getInDecompd()
                        : !ProDetailProduvtsDatabinding.getInstance().getOrderVO().getOutDecompd())
        );
    }

    OnSwipeMenuListener swipeMenuListener = new OnSwipeMenuListener() {
        @Override
        public void onMenuDelete(int position) {
            if (listener != null) {
                // With a header row, adapter positions run one ahead of list indexes, so position
                // 3 maps to productList index 2. This menu opens the edit action through the
                // listener, and does nothing when no listener is set.
                OrderDetailVO detailVO = productList.get(position - (adapter.isHasHeader() ? 1 : 0));
                listener.onEditProduct(detailVO, position - (adapter.isHasHeader() ? 1 : 0));
            }
        }

        // ProcessDetailAdapter, as OrderDetailAdapter, sends its delete menu as onMenuCopy and its
        // copy menu as onMenuChildProduct.
        @Override
        public void onMenuCopy(int position) {
            // Deletion is refused while only one detail remains and a toast is shown instead, so
            // this path never removes the last product line.
            if (ProDetailProduvtsDatabinding.getInstance().hasMultipleDetails()) {
                ProDetailProduvtsDatabinding.getInstance().deleteProduct(position - (adapter.isHasHeader() ? 1 : 0), billType, originalProductList);
                refreshView();
                // After the singleton changes the data, the view redraws and posts
                // RefreshTotalAmtEvent so other subscribers recompute their totals.
                EventBus.getDefault().post(new RefreshTotalAmtEvent());
            } else {
                ToastUtil.show(getContext(), getContext().getString(R.string.atleaset1));
            }
        }

        @Override
        public void onMenuChildProduct(int position) {
            // Copy has no count check; the header-adjusted index goes to the singleton together
            // with the unsorted snapshot.
            ProDetailProduvtsDatabinding.getInstance().copyProduct(position - (adapter.isHasHeader() ? 1 : 0), billType, originalProductList);
            refreshView();
            EventBus.getDefault().post(new RefreshTotalAmtEvent());
        }

        @Override
        public void onMenuUpdate(int position) {

        }
    };

    /**
     * 一键流转
     */
    @OnClick(R.id.tv_onekey_process)
    public void onTvOnekeyProcessClicked() {
        // Starting process first cancels any half-done assemble, so the adapter leaves check mode
        // and the assemble label resets.
        if (hasProducts()) {
            resetAssembleState();
            ProDetailProduvtsDatabinding.getInstance().startOneKey(billType, "PROCESS", this);
        }
    }

    /**
     * 一键组装
     */
    @OnClick(R.id.tv_onekey_assemble)
    public void onTvOnekeyAssembleClicked() {
        // Assemble takes two clicks: the first starts ASSEMBLE and relabels the button to confirm,
        // and the second sends CONFIIRM_ASSEMBLE. The flag is cleared here and set back by
        // onOneKeyFinished or resetAssembleState.
        if (hasProducts()) {
            //显示一键处理的侧滑 隐藏掉编辑的侧滑
            if (assembleReady) {
                ProDetailProduvtsDatabinding.getInstance().startOneKey(billType, "ASSEMBLE", this);
                tvOnekeyAssemble.setText(getContext().getString(R.string.confirm_assemble));
                assembleReady = false;
            } else {
                ProDetailProduvtsDatabinding.getInstance().startOneKey(billType, "CONFIIRM_ASSEMBLE", this);
            }
        }
    }

    /**
     * Checks the singleton's list for this billType rather than productList, and shows a toast
     * when that list is empty.
     */
    boolean hasProducts() {
        if (ListUtil.isEmpty(ProDetailProduvtsDatabinding.getInstance().getDetailList(billType))) {
            ToastUtil.show(getContext(), getContext().getString(R.string.addgoods_first));
            return false;
        }
        return true;
    }

    /**
     * 一键拆卸
     */
    @OnClick(R.id.tv_onekey_disassemble)
    public void onTvOnekeyDisassembleClicked() {
        if (hasProducts()) {
            // As with process, any pending assemble is cancelled before disassemble starts.
            resetAssembleState();
            ProDetailProduvtsDatabinding.getInstance().startOneKey(billType, "DISASSEMBLE", this);
        }
    }

    @OnClick(R.id.rl_add_product)
    public void onAddProductClicked() {
        if (listener != null) {
            listener.onAddProduct();
        }
    }

    public interface OnProductActionListener {
        /**
         * 商品编辑事件
         *
         * @param detail
         * @param position
         */
        void onEditProduct(OrderDetailVO detail, int position);

        //增加商品
        void onAddProduct();
    }

    void resetAssembleState() {
        ((ProcessDetailAdapter) this.adapter).setCheckMode(false);
        this.tvOnekeyAssemble.setText(getContext().getString(R.string.assemble));
        this.assembleReady = true;
    }

    @Override
    public void onOneKeyFinished(String type, boolean isProcessed) {
        // Called back by the singleton with the type string that was passed to startOneKey.
        // Process and disassemble only refresh the button states, ASSEMBLE turns on check mode,
        // and CONFIIRM_ASSEMBLE restores the first-click state; unknown types do nothing.
        switch (type) {
            case "PROCESS":
                updateButtonStates();
                break;
            case "ASSEMBLE":
                ((ProcessDetailAdapter) this.adapter).setCheckMode(true);// 隐藏侧便
                this.adapter.notifyDataSetChanged();
                break;
            case "CONFIIRM_ASSEMBLE":
                ((ProcessDetailAdapter) this.adapter).setCheckMode(false);
                this.tvOnekeyAssemble.setText(getContext().getString(R.string.assemble));
                this.assembleReady = true;
                break;
            case "DISASSEMBLE":
                updateButtonStates();
                break;
        }
    }

    public void setLocalOrderPermission(@NonNull LocalOrderPermission localOrderPermission) {
        // Without edit permission, the add icon and the one-key bar are hidden and the swipe
        // position of 1 set in setupProductList becomes -1, so this must be called after
        // setupProductList.
        if (!localOrderPermission.isEditOrderPermission()) {
            ivAddProduct.setVisibility(GONE);
            llOnekey.setVisibility(GONE);

            adapter.setSwipePosition(-1);
        }

        if (!localOrderPermission.isViewOrderAmtPermission()) {
            tv_total_amt_label.setVisibility(GONE);
            tv_total_amt.setVisibility(GONE);
        }

    }
}
