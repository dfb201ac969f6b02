/*
 * Shows an order's product lines in a drag-sortable swipe list, with a sort toggle and buttons
 * that hand product selection and scanning to a listener. The host wires it through the fluent
 * setters. setFlags builds the adapter, so editable must be set before it, and the adapter exists
 * only from then on; deleteProduct and copyProduct also need an order. Two shared lists drive the
 * display: products is the shown order, which sorting, dragging, copying and deleting change, and
 * originalProducts holds the unsorted order that sort mode 0 restores. Deletes and copies keep the
 * order's local product total in step by the line's computed amount.
 */
package com.dorbelia.mobile.process.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.OrderDetailAdapter2;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.process.adapter.ProcessDetailAdapter;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.FormulaCalculator;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.utility.sort.ChineseNameComparator;
import com.dorbelia.mobile.utility.sort.DecimalFormatter;
import com.dorbelia.mobile.utility.swipedrag.FirstCharChecker;
import com.dorbelia.mobile.utility.swipedrag.OnSwipeMenuListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.dorbelia.mobile.utility.swipedrag.SwipeLinearLayoutManager;
import com.dorbelia.mobile.view.SwipeMenuRecyclerView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OutWarehouseView extends LinearLayout {
  @BindView(R.id.iv_product_list_sort)
  ImageView ivProductListSort;

  @BindView(R.id.iv_product_select)
  public ImageView ivProductSelect;

  @BindView(R.id.rl_product)
  public RelativeLayout rlProduct;

  @BindView(R.id.rl_scan)
  RelativeLayout rlScan;

  @BindView(R.id.rl_add_product)
  RelativeLayout rlAddProduct;

  @BindView(R.id.ll_select_product)
  public LinearLayout llSelectProduct;

  @BindView(R.id.rv_product_data)
  SwipeMenuRecyclerView rv_product_data;

  @BindView(R.id.ll_product_list_sort)
  LinearLayout llProductListSort;

  protected String pageType = "process";

  protected OrderDetailAdapter2 adapter;
  protected OrderProductFlags flags;
  /**
   * Cycles 0, 1, 2: 0 is the original order, 1 the name order, 2 that list reversed.
   */
  protected int sortMode;
  protected List<OrderDetailVO> products = new ArrayList<>();
  /**
   * Kept apart from sorting and dragging, but copies are appended and deletes removed here too, so
   * mode 0 still shows them.
   */
  protected List<OrderDetailVO> originalProducts = new ArrayList<>();
  protected OrderVO order = null;
  protected boolean selectMode = false;
  private boolean readOnly;
  private OnProductActionListener listener;
  private boolean editable;
  private int sourceType;

  public interface OnProductActionListener {
    void onItemEdit(OrderDetailVO detail, int position);

    void onProductSelect();

    void onScan();
  }

  public OutWarehouseView(Context context) {
    this(context, null);
  }

  public OutWarehouseView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public OutWarehouseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  void initView() {
    inflate(getContext(), R.layout.pro_rv_warehouse_detail, this);
    ButterKnife.bind(this);
  }

  @OnClick(R.id.ll_product_list_sort)
  public void onIvProductListSortClicked() {
    Log.i("TAG", "----------------------onIvProductListSortClicked------");
    cycleSort();
  }

  @OnClick(R.id.rl_product)
  public void onRlProductClicked() {
    if (null != listener) {
      listener.onProductSelect();
    }
  }

  @OnClick(R.id.rl_scan)
  public void onRlScanClicked() {
    if (null != listener) {
      listener.onScan();
    }
  }

  @OnClick(R.id.rl_add_product)
  public void onRlAddProductClicked() {
    if (null != listener) {
      listener.onProductSelect();
    }
  }

  /**
   * In select mode the product row stops taking clicks and the selection panel replaces the picker
   * icon.
   */
  protected void refreshSelectState() {
    if (selectMode) {
      rlProduct.setClickable(false);
      ivProductSelect.setVisibility(GONE);
      llSelectProduct.setVisibility(VISIBLE);
    } else {
      rlProduct.setClickable(true);
      ivProductSelect.setVisibility(VISIBLE);
      llSelectProduct.setVisibility(GONE);
    }
  }

  /*列表排序模式*/
  private void cycleSort() {
    // Taps step the mode 0 → 1 → 2 → 0, and each step redraws the list from products with a full
    // clear.
    sortMode++;
    sortMode = sortMode % 3;
    switch (sortMode) {
      case 1:
        ivProductListSort.setImageResource(R.mipmap.icon_sort_up);
        sortByNameGroup();
        refreshAdapter(true);
        break;
      case 2:
        ivProductListSort.setImageResource(R.mipmap.icon_sort_down);
        // Reverses the list as it now stands, which right after mode 1 is the name order
        // backwards; any drag made in between is reversed too.
        Collections.reverse(products);
        refreshAdapter(true);
        break;
      case 0:
        ivProductListSort.setImageResource(R.mipmap.icon_sort_none);
        // Rebuilds from originalProducts, so manual drag reordering is dropped here.
        products.clear();
        products.addAll(originalProducts);
        refreshAdapter(true);
        break;
    }
  }

  /*产品名称排序函数*/
  private void sortByNameGroup() {
    // Groups lines by the first character of the product name, falling back to the dimension
    // attribute's product name when it is empty. products is then rebuilt as the sorted text
    // group, the sorted number group, and the unnamed lines in their existing order.
    List<OrderDetailVO> textGroup = new ArrayList<>();
    List<OrderDetailVO> numberGroup = new ArrayList<>();
    List<OrderDetailVO> unnamedGroup = new ArrayList<>();
    for (OrderDetailVO detail : products) {
      String name = detail.getProduct().getName();
      if (TextUtils.isEmpty(name))
        name = detail.getProdDimUnitVO().getProdDimAttrVO().getProdName();

      if (!TextUtils.isEmpty(name)) {
        String ch = name.substring(0, 1);
        if (FirstCharChecker.check(ch))
          numberGroup.add(detail);
        else
          textGroup.add(detail);
      } else {
        unnamedGroup.add(detail);
      }
    }
    Collections.sort(textGroup, new ChineseNameComparator());
    Collections.sort(numberGroup, new DecimalFormatter());

    products.clear();
    products.addAll(textGroup);
    products.addAll(numberGroup);
    products.addAll(unnamedGroup);
  }

  protected void setupRecyclerView() {
    // Each call makes a new adapter and attaches another touch helper, using the flags and
    // editable values held at that moment.
    SwipeLinearLayoutManager layoutManager = new SwipeLinearLayoutManager(getContext());
    rv_product_data.setLayoutManager(layoutManager);
    SwipeDragCallback dragCallback = new SwipeDragCallback() {
      @Override
      public void onItemMoved(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder
                  toHolder) {
        // Moves that touch adapter position 0 are ignored, which keeps the first row in place.
        // Other positions drop by one when the adapter has a header, e.g. adapter positions 3 and
        // 5 swap products 2 and 4.
        if (srcHolder.getAdapterPosition() == 0 || toHolder.getAdapterPosition() == 0) {
        } else {
          int from = srcHolder.getAdapterPosition() - (adapter.isHasHeader() ? 1 : 0);
          int to = toHolder.getAdapterPosition() - (adapter.isHasHeader() ? 1 : 0);

          Collections.swap(products, from, to);
          // Only products is swapped, not originalProducts, so the drag order lasts until sort
          // mode 0.
          adapter.notifyItemMoved(srcHolder.getAdapterPosition(), toHolder.getAdapterPosition());
        }
      }

      @Override
      public void onDragEnd() {
        refreshAdapter(true);
      }
    };
    dragCallback.setDragEnabled(true);
    ItemTouchHelper helper = new ItemTouchHelper(dragCallback);
    helper.attachToRecyclerView(rv_product_data);

    adapter = new ProcessDetailAdapter(getContext(), null, 2,
            itemListener);
    adapter.setSwipePosition(1);
    adapter.setHighlighted(true);
    adapter.setOrderFlags(flags, editable, false);
    rv_product_data.setAdapter(adapter);
    refreshSelectState();
  }

  public void refreshAdapter(boolean isWarehouse2) {
    if (isWarehouse2) {
      // With false, the current products are appended after whatever the adapter already holds.
      adapter.clearItems();
    }

    // The adapter gets a fresh list, so later changes to products show only after the next
    // refresh.
    List<OrderDetailVO> items = new ArrayList<>();
    items.addAll(products);

    adapter.appendItems(items, false);
    adapter.notifyDataSetChanged();
  }

  // ProcessDetailAdapter, as OrderDetailAdapter, sends a row tap as onMenuDelete, its delete menu as onMenuCopy, its copy
  // menu as onMenuChildProduct and its child-product menu as onMenuUpdate
  OnSwipeMenuListener itemListener = new OnSwipeMenuListener() {
    @Override
    public void onMenuUpdate(int position) {
    }

    @Override
    public void onMenuDelete(int position) {
      if (listener != null) {
        // Adapter positions count the header row, so one is subtracted before indexing products
        // when there is a header.
        OrderDetailVO detail = products.get(position - (adapter.isHasHeader() ? 1 : 0));
        listener.onItemEdit(detail, position - (adapter.isHasHeader() ? 1 : 0));
      }
    }

    @Override
    public void onMenuChildProduct(int position) {
      copyProduct(position - (adapter.isHasHeader() ? 1 : 0));
    }

    @Override
    public void onMenuCopy(int position) {
      deleteProduct(position - (adapter.isHasHeader() ? 1 : 0));
    }
  };

  protected void deleteProduct(int position) {
    // Empty lists and positions past the end are logged and ignored.
    if (ValueUtil.isEmptyList(products) || position >= products.size()) {
      Log.i("TAG", ">>>>>>>>>>> deleteProduct ERROR");
      return;
    }
    OrderDetailVO productVO = products.get(position);
    // Removed by object from both lists, so the line leaves the shown order and the mode 0 order
    // alike.
    products.remove(productVO);
    originalProducts.remove(productVO);
    notifyAdapter();
    // A null local total is left as it is; otherwise the line's amount is taken off, e.g. a 100
    // total minus a 4 × 2.50 line gives 90.
    if (null != order.getLocalTotalProductAmt()) {
      BigDecimal amount = order.getLocalTotalProductAmt().subtract(calcProductAmount(productVO));
      order.setLocalTotalProductAmt(amount);
    }
  }

  protected void copyProduct(int position) {
    if (ValueUtil.isEmptyList(products) || position >= products.size()) {
      Log.i("TAG", ">>>>>>>>>>> copyProduct ERROR");
      return;
    }

    OrderDetailVO productVO = products.get(position);
    try {
      // If the copy fails, productVO becomes null; resetForCopy skips a null and calcProductAmount
      // counts it as zero.
      productVO = DataUtil.copyOrderDetail(productVO);
    } catch (IOException e) {
      e.printStackTrace();
      productVO = null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      productVO = null;
    }

    resetForCopy(productVO, flags);

    // The copy goes to the end of both lists and is added to the local total the same way
    // deleteProduct takes a line off.
    products.add(productVO);
    originalProducts.add(productVO);
    notifyAdapter();
    if (null != order.getLocalTotalProductAmt()) {
      BigDecimal amount = order.getLocalTotalProductAmt().add(calcProductAmount(productVO));
      order.setLocalTotalProductAmt(amount);
    }
  }

  protected void notifyAdapter() {
    List<OrderDetailVO> items = new ArrayList<>();
    items.addAll(products);

    // Unlike refreshAdapter, this replaces the adapter's whole content with a copy of products.
    adapter.replaceItems(items, false);
    adapter.notifyDataSetChanged();
  }

  //重置VO，当复制产品时使用
  protected void resetForCopy(OrderDetailVO vo, OrderProductFlags flags) {
    // Strips the copy of its ids, its links to other order lines and its delivered counts. When
    // flags.isYards() is true, it also resets each yard and recomputes the line's totals from
    // them; otherwise the quantities stay as copied.
    if (vo == null) {
      return;
    }

    vo.setId(null);
    vo.setSalesOrderDetailId(null);
    vo.setSalesOrderId(null);
    vo.setPurOrderId(null);
    vo.setSalesRefundOrderDetailId(null); // 销退单明细ID
    vo.setPurOrderDetailId(null); // 当前单据明细对应的购进单或者销售单明细ID
    vo.setDisplayDeldCartons(BigDecimal.ZERO); // 已订箱数
    vo.setDisplayDelyCartonsNow(BigDecimal.ZERO); // 本次订箱数
    vo.setDisplayDeldQty(BigDecimal.ZERO); // 已订数量
    vo.setDisplayDelyQtyNow(BigDecimal.ZERO); // 本次订数量
    BigDecimal pieceQtyTotal = BigDecimal.ZERO;
    BigDecimal expectedTotal = BigDecimal.ZERO;
    if (flags.isYards()) {
      BigDecimal OrderDetailYardsQtyTotal = BigDecimal.ZERO;
      if (vo.getDetailYards() != null && vo.getDetailYards().size() > 0) {
        for (int i = 0; i < vo.getDetailYards().size(); i++) {
          // Only in yards mode and for the sales, purchaseRefund or requisition page types: a cut
          // yard takes its cut quantity and an uncut yard absorbs its balance, e.g. qty 10 with
          // balance 2 becomes 12. Balance, cut quantity and cut flag are then cleared.
          if (flags.isYardsMode() && ("sales".equals(pageType) || "purchaseRefund".equals(pageType)
                  || "requisition".equals(pageType))) {
            vo.setBalanceQty(BigDecimal.ZERO);
            BigDecimal balanceQty = vo.getDetailYards().get(i).getBalanceQty();
            BigDecimal cutQty = vo.getDetailYards().get(i).getCutDetailQty();
            if (vo.getDetailYards().get(i).getCut()) {
              vo.getDetailYards().get(i).setYardsQty(cutQty);
              vo.getDetailYards().get(i).setQty(cutQty);
            } else {
              vo.getDetailYards().get(i).setQty(vo.getDetailYards().get(i).getQty()
                      .add(balanceQty));
            }
            vo.getDetailYards().get(i).setBalanceQty(BigDecimal.ZERO);
            vo.getDetailYards().get(i).setCutDetailQty(BigDecimal.ZERO);
            vo.getDetailYards().get(i).setCut(false);
          }
          vo.getDetailYards().get(i).setId(null);
          vo.getDetailYards().get(i).setSelected(false);
          vo.getDetailYards().get(i).setLogistics(false);
          vo.getDetailYards().get(i).setInvDetailId(null);
          // 清除复制后的"屏蔽出库"标记
          vo.getDetailYards().get(i).setInput(true);
          // 清除复制后的"物流"标记
          vo.getDetailYards().get(i).setLogisticsNow(false);
          BigDecimal qty = vo.getDetailYards().get(i).getQty();
          // Sums the yard quantities after any reset above; the total becomes the display and
          // local use quantities.
          OrderDetailYardsQtyTotal = OrderDetailYardsQtyTotal.add(qty);
        }

        for (OrderDetailYardsVO yardsVO : vo.getDetailYards()) {
          // Expected outbound adds each yard's quantity and remaining balance. Pieces count every
          // yard for requisition and otherwise only uncut ones, e.g. three yards with one cut give
          // 2; after the reset branch no yard is cut, so all count.
          expectedTotal = expectedTotal.add(yardsVO.getQty()).add(yardsVO.getBalanceQty());
          if ("requisition".equals(pageType)) {
            pieceQtyTotal = pieceQtyTotal.add(BigDecimal.ONE);
          } else {
            if (!yardsVO.getCut()) {
              pieceQtyTotal = pieceQtyTotal.add(BigDecimal.ONE);
            }
          }
        }
      }

      vo.setDisplayQty(OrderDetailYardsQtyTotal);
      vo.setLocalUseQty(OrderDetailYardsQtyTotal);

      vo.setPieceQty(pieceQtyTotal);
      vo.setDestPieceQty(pieceQtyTotal);

      vo.setExpectedOutboundQty(expectedTotal);
    }
  }

  private BigDecimal calcProductAmount(OrderDetailVO vo) {
    if (vo == null) {
      return BigDecimal.ZERO;
    }
    BigDecimal amount;
    // With the custom formula flag, a positive unit rate scales the quantity (4 × 12 = 48) before
    // FormulaCalculator runs, and the line's formula amount is read back. Otherwise the amount is
    // local use quantity times unit price.
    if (flags.isCustFormulaFlag()) {
      BigDecimal formulaAmount = BigDecimal.ZERO;
      BigDecimal formulaQty = vo.getLocalUseQty();
      if (vo.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
        formulaQty = vo.getLocalUseQty().multiply(vo.getUnitRate());
      }
      FormulaCalculator.calculate(vo, formulaQty, this.flags, false, true);
      amount = vo.getLocalFormulaAmount();
    } else {
      amount = vo.getLocalUseQty().multiply(vo.getUnitPrice());
    }
    return amount;
  }

  public OutWarehouseView setEditable(boolean editable) {
    this.editable = editable;
    return this;
  }

  public OutWarehouseView setOrder(OrderVO order) {
    this.order = order;
    return this;
  }

  public OutWarehouseView setFlags(OrderProductFlags flags) {
    // Builds the adapter, so editable must be set first, and this must come before anything that
    // uses the adapter.
    this.flags = flags;
    setupRecyclerView();
    return this;
  }

  public OutWarehouseView setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
    return this;
  }

  public OutWarehouseView setProducts(List<OrderDetailVO> products, List<OrderDetailVO> originalProducts) {
    // The caller's lists are kept, not copied, so sorting, dragging, copying and deleting change
    // them in place.
    this.products = products;
    this.originalProducts = originalProducts;
    return this;
  }

  public OutWarehouseView setListener(OnProductActionListener listener) {
    this.listener = listener;
    return this;
  }

  public OutWarehouseView setSourceType(int sourceType) {
    this.sourceType = sourceType;
    return this;
  }

}
