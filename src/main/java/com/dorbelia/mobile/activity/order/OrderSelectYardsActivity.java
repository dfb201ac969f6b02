/*
 * Lets the user pick inventory yards rows for one order detail line. Inventory details are paged
 * from the server grouped by batch and flattened into yardsList2 as batch header rows followed by
 * yards rows; selection and keyboard-input callbacks edit those rows and then call updateTotals,
 * which adds the selected rows on top of the base totals. initData fills the query filters, builds
 * itemListener before handing it to the binding, and fires the first page and attribute-summary
 * requests, whose replies return through handleResult matched on requestUrl. The filter drawer and
 * submitYards restart paging from page 0, and onExtraAction merges typed tags, selected rows and
 * remembered noInputYards into orderDetail before returning.
 */
package com.dorbelia.mobile.activity.order;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderYards.OrderSelectSelectYardsViewBinding;
import com.dorbelia.mobile.activity.OrderYards.YardsEditView;
import com.dorbelia.mobile.adapter.sales.YardsAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailGroupByBatchVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailResultVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.product.dimension2.ProdUnitSorter;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.utility.DecimalUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderSelectYardsActivity extends BaseOrderSelectYardsFilterActivity<OrderSelectSelectYardsViewBinding> implements YardsEditView {
    /**
     * Captures the generic HttpResult<InventoryDetailResultVO> type so the page-list reply can be
     * parsed; it is passed to postJson with every detail page request.
     */
    private Type inventoryDetailResultType = new TypeToken<HttpResult<InventoryDetailResultVO>>() {
    }.getType();
    /**
     * Flat display list: each batch contributes one header row (groupType 0) followed by its yards
     * rows (groupType 1); positions handed to itemListener and used as keyboard tags are indexes
     * into this list.
     */
    private List<OrderDetailYardsListVO> yardsList2 = new ArrayList<>();
    /**
     * Reused for every page request, so the setters in fillWarehouseBatch and requestDetailPage
     * write null when a filter is unused, clearing the value left by the previous request.
     */
    private InventoryDetailQueryVO inventoryQuery = new InventoryDetailQueryVO();
    /**
     * Page sent with the next detail request; starts at 0, is reset to 0 by resetAndReload and
     * advances only after a page that returns at least pageSize yards rows.
     */
    private int pageNum = 0;
    private int pageSize = 30;
    /**
     * Set by submitYards so the next loaded page can show the no-result toast; cleared at the end
     * of onDetailLoaded.
     */
    protected boolean searchRequested;
    /**
     * Guards onLoadMore against overlapping requests; set there and cleared in finishLoadingMore,
     * which runs after a page loads and on request errors.
     */
    protected boolean loadingMore;
    public YardsAdapter.YardsActionListener itemListener;
    protected Type prodAttrResultType = new TypeToken<HttpResult<ProdAttrVO>>() {
    }.getType();

    @Override
    protected void setupFormats() {
        super.setupFormats();
    }

    @Override
    protected void initData() {
        super.initData();
        // A nonzero balance from the base setup is shown as the every-cut value; zero leaves the
        // field untouched.
        if (balanceQty.compareTo(BigDecimal.ZERO) != 0)
            binding.setEveryCutText(decimalFormat.format(balanceQty));
        fillYardsInput();
        // Recomputes the typed-yards totals before any list rows exist.
        onTagsChanged(binding.getTags());
        fillProdFilter();
        refreshList();
        requestDetailPage();
        // Builds itemListener; it has to run before setYardsList on the next line so the adapter
        // receives a non-null listener.
        getWarehouseNames();
        binding.setYardsList(yardsList2, mainUnit, orderType, orderFlags, qtyFormat, minQtyDigits,itemListener);
        requestProdAttr();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        binding.setSlideListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // Applies the drawer's pending warehouse and batch as the active filters and
                // clears the search text so it does not narrow the new query, then refreshes the
                // attribute summary and reloads from page 0.
                warehouseId = selectedWarehouseId;
                invBatchId = selectedBatchId;
                binding.closeFilterDrawer();
                binding.setSearchText(null);
                requestProdAttr();
                resetAndReload();
            }

            @Override
            public void onCancel() {
                // Cancelling discards the pending picks; the active warehouseId and invBatchId
                // stay as they were.
                selectedWarehouseId = 0L;
                selectedBatchId = 0L;
            }
        });
        binding.setLoadMoreListener(new SwipeRefreshView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores load-more while a request is in flight; finishLoadingMore clears the
                // flag.
                if (!loadingMore) {
                    loadingMore = true;
                    refreshList4();
                }
            }
        });
    }

    @Override
    protected void onExtraAction() {
        // Builds the result: yardsList is rebuilt from the typed tag string, then extended with
        // the selected yards rows and the remembered noInputYards, and their quantities are summed
        // into localUseQty.
        BigDecimal results = BigDecimal.ZERO;
        yardsList.clear();

        yardsString = buildQtyString();
        // 这个时候的yards里面有数据
        yardsList.addAll(parseYards(yardsString));
        long InvBatchId = 0L;
        String InvBatchDescr = "";
        for (OrderDetailYardsListVO listVO : yardsList2) {
            if (listVO.getGroupType() == 1 && listVO.isSelected()) {
                // 新new一个yards接受yards2的值 不修改yards2中选中的item
                String temp = gson.toJson(listVO);
                OrderDetailYardsVO myyards = gson.fromJson(temp, OrderDetailYardsVO.class);
                yardsList.add(myyards);
                // Takes batch id and name from the first selected row, moving on to later rows
                // while the name is still empty.
                if (InvBatchId == 0L || TextUtils.isEmpty(InvBatchDescr)) {
                    InvBatchId = listVO.getBatchId();
                    InvBatchDescr = listVO.getBatchName();
                }
            }
        }
        // Adds remembered rows with a positive invDetailId unless a row with the same id is
        // already in yardsList, so a row both selected on screen and remembered is counted once.
        if (noInputYards != null && noInputYards.size() > 0) {
            for (OrderDetailYardsVO tempInYards : noInputYards) {
                long tempDetailId = tempInYards.getInvDetailId();
                if (tempDetailId > 0) {
                    boolean b = true;
                    for (OrderDetailYardsVO yardsVO : yardsList) {
                        if (yardsVO.getInvDetailId() > 0 && yardsVO.getInvDetailId() == tempDetailId) {
                            // 已经存在
                            b = false;
                            break;
                        }
                    }
                    if (b) {
                        yardsList.add(tempInYards);
                    }
                }
            }

        }

        // Example: tags 5 and 3 plus one selected row of qty 12 give results 20, which is then
        // passed through qtyFormat.
        for (OrderDetailYardsVO vo : yardsList) {
            results = results.add(vo.getQty());
        }

        // Leaves orderDetail's existing batch untouched when no selected row carried a positive
        // batch id.
        if (InvBatchId > 0) {
            orderDetail.setInvBatchId(InvBatchId);
            orderDetail.setInvBatchDescr(InvBatchDescr);
        }
        orderDetail.setLocalUseQty(new BigDecimal(qtyFormat.format(results)));
        orderDetail.setDetailYards(yardsList);
        orderDetail.setProdWHId(warehouseId);
        orderDetail.setProdWHDescr(getWarehouseName());
        // Balance and calc mode are stored only when some yards were chosen and the order type is
        // not requisition.
        if (orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            if (!"requisition".equals(orderType)) {
                orderDetail.setInputBalanceQty(balanceQty);
                orderDetail.setInputBalanceSign(calcMode);
            }
        }
        returnResult();
    }

    @Override
    protected void onTagsChanged(List<String> tagList) {
        // recalcTotals rebuilds yardsString from the tags; updateTotals then adds the selected
        // list rows onto totalCount and totalQty.
        yardsString = recalcTotals();
        updateTotals(totalCount, totalQty);
    }

    @Override
    protected void onYardsChanged() {
        onTagsChanged(binding.getTags());

        // A changed balance or calc mode has to be reapplied to each selected yards row, so
        // calcItemQty reruns for those rows before the totals are redrawn.
        for (OrderDetailYardsListVO vo : yardsList2) {
            if (vo.isSelected() && vo.getGroupType() == 1) {
                calcItemQty(vo);
            }
        }
        binding.notifyListChanged();
        updateTotals(totalCount, totalQty);
    }

    @Override
    protected void onInputReturned(String value, String tag) {
        // tag is a row position set as the keyboard tag in itemListener, parsed back into an index
        // of yardsList2, so the list must not have been reloaded while the keyboard was open.
        OrderDetailYardsListVO vo = yardsList2.get(Integer.parseInt(tag));
        // A positive value marks the row as cut at that length and qty becomes cut length minus
        // the row's balance, e.g. 12.5 with balance 0.5 gives 12.0; zero or less clears the cut
        // and falls back to yardsQty minus balance.
        if (new BigDecimal(value).compareTo(BigDecimal.ZERO) == 1) {
            vo.setCutDetailQty(new BigDecimal(value));
            vo.setCut(true);
            vo.setQty(new BigDecimal(qtyFormat.format(vo.getCutDetailQty().subtract(vo.getBalanceQty()))));
        } else {
            vo.setCutDetailQty(BigDecimal.ZERO);
            vo.setCut(false);
            vo.setQty(new BigDecimal(qtyFormat.format(vo.getYardsQty().subtract(vo.getBalanceQty()))));
        }
        binding.notifyListChanged();
        updateTotals(totalCount, totalQty);
    }

    @Override
    protected void onInputCancelled(String value, String tag) {
        OrderDetailYardsListVO vo = yardsList2.get(Integer.parseInt(tag));
        // value is taken as the row's new balance, and qty is recomputed from the cut length when
        // the row is cut, otherwise from yardsQty.
        vo.setBalanceQty(new BigDecimal(value));
        if (vo.getCut()) {
            vo.setQty(new BigDecimal(qtyFormat.format(vo.getCutDetailQty().subtract(vo.getBalanceQty()))));
        } else {
            vo.setQty(new BigDecimal(qtyFormat.format(vo.getYardsQty().subtract(vo.getBalanceQty()))));
        }
        binding.notifyListChanged();
        updateTotals(totalCount, totalQty);
    }

    public void updateTotals(BigDecimal salesQty, BigDecimal totalQty) {
        BigDecimal qty = salesQty;
        BigDecimal total = totalQty;
        // Only selected yards rows count; headers are skipped. Each adds its qty to the total, and
        // one piece to the count unless the order is not a requisition and the row is cut.
        // Example: base 2 pieces and 10, plus an uncut row of 5 and a cut row of 3 in a
        // non-requisition order, gives 3 pieces and 18.
        for (OrderDetailYardsListVO vo : yardsList2) {
            if (vo.isSelected() && vo.getGroupType() == 1) {
                if ("requisition".equals(orderType)) {
                    qty = qty.add(BigDecimal.ONE);
                } else {
                    if (!vo.getCut()) {
                        qty = qty.add(BigDecimal.ONE);
                    }
                }
                total = total.add(vo.getQty());
            }
        }
        binding.setSalesQuantities(qty, total, hasUnit,orderDetail);
    }

    protected void getWarehouseNames() {

        itemListener = new YardsAdapter.YardsActionListener() {
            @Override
            public void onGroupSelected(int position) {
                // Tapping a header drops any remembered partial selection, clears every row, then
                // toggles the header; if it turns on, all yards rows of its batch are selected
                // too, so at most one batch is selected after a header tap.
                batchIdSaved = 0;
                noInputYards.clear();
                boolean NowSelected = yardsList2.get(position).isSelected();
                long batchId = yardsList2.get(position).getBatchId();
                for (OrderDetailYardsListVO batchVO : yardsList2) {
                    batchVO.setSelected(false);
                }
                yardsList2.get(position).setSelected(NowSelected ? false : true);
                if (yardsList2.get(position).isSelected()) {
                    if (batchId > 0) {
                        for (OrderDetailYardsListVO itemVO : yardsList2) {
                            if (itemVO.getGroupType() == 1 && batchId == itemVO.getBatchId()) {
                                itemVO.setSelected(true);
                                // Quantities are recalculated only when a nonzero balance is set;
                                // otherwise the rows keep their current qty.
                                if (balanceQty.compareTo(BigDecimal.ZERO) != 0)
                                    calcItemQty(itemVO);
                            }
                        }
                    }

                }
                updateTotals(totalCount, totalQty);
                binding.notifyListChanged();
            }

            @Override
            public void onChildSelected(int position) {
                // Toggles one yards row and, when it becomes selected with a nonzero balance,
                // recalculates its qty.
                boolean NowSelected = yardsList2.get(position).isSelected();
                long batchId = yardsList2.get(position).getBatchId();
                yardsList2.get(position).setSelected(NowSelected ? false : true);
                if (yardsList2.get(position).isSelected() && balanceQty.compareTo(BigDecimal.ZERO) != 0) {
                    //选中了,根据结余和算法处理数据
                    calcItemQty(yardsList2.get(position));
                }
                //判断是不是和选过的同一个batch
                if (batchIdSaved > 0 && noInputYards.size() > 0) {
                    if (batchIdSaved == batchId) {
                        //包括前面被选中 和现在点的也是同一个
                        if (!yardsList2.get(position).isSelected()) {
                            //现在点的是没被选中的
                            //将这条记录从 noInputYards 中去掉
                            for (OrderDetailYardsVO tempVO : noInputYards) {
                                if (yardsList2.get(position).getInvDetailId() == tempVO.getInvDetailId()) {
                                    // The break right after remove ends the for-each before its
                                    // iterator is used again on the modified list.
                                    noInputYards.remove(tempVO);
                                    break;
                                }
                            }
                        }
                    } else {
                        //批次不同了 全部清空
                        batchIdSaved = 0;
                        // A row from another batch invalidates the remembered rows, which
                        // requestDetailPage would otherwise send with the next query.
                        noInputYards.clear();

                    }
                }
                // Rows of any other batch, headers included, are deselected, keeping the selection
                // within one batch.
                for (OrderDetailYardsListVO nowYards : yardsList2) {
                    if (batchId != nowYards.getBatchId()) {
                        nowYards.setSelected(false);
                    }
                }
                // The batch header is selected exactly when every yards row of the batch is
                // selected, e.g. deselecting one of three rows clears the header.
                if (yardsList2.size() > 1) {
                    boolean b = true;
                    for (int i = 0; i < yardsList2.size(); i++) {
                        OrderDetailYardsListVO listVO = yardsList2.get(i);
                        if (listVO.getGroupType() == 1 && listVO.getBatchId() == batchId && listVO.isSelected() == false) {
                            b = false;
                            break;
                        }
                    }
                    //判断新增的列表中 与之相同批次id的 是否全选
                    if (b) {
                        setBatchSelected(batchId, true);
                    } else {
                        setBatchSelected(batchId, false);
                    }
                }
                updateTotals(totalCount, totalQty);
                binding.notifyListChanged();
            }

            @Override
            public void onCutOutQtyClick(TextView view, int position) {
                // Opens the keyboard prefilled with the row's cut length, using the row position
                // as the tag that the input callbacks read back.
                String cutPiece = qtyFormat.format(yardsList2.get(position).getCutDetailQty());
                showKeyboard(getString(R.string.hint_yards_every_cut), position + "", 11, cutPiece, 1, view, false, minQtyDigits, qtyFormat);
            }

            @Override
            public void onCutQtyClick(TextView view, int position) {
                // Prefills with the row's balance formatted by decimalFormat.
                String cutPiece = decimalFormat.format(yardsList2.get(position).getBalanceQty());
                showKeyboard(getString(R.string.hint_yards_every_cut), position + "", 12, cutPiece, 2, view, false, null, null);
            }
        };
    }

    protected void calcItemQty(OrderDetailYardsListVO itemVO) {
        // Starts from the cut length when the row is cut, else yardsQty, and applies calcMode with
        // the activity's balanceQty: plusOrMinus subtracts it, times and division use it only when
        // positive, and any other mode keeps the base. The row's balance becomes base minus qty;
        // e.g. base 20 with times 0.9 gives qty 18 and balance 2, and plusOrMinus 0.5 gives 19.5
        // and 0.5, before qtyFormat rounding.
        BigDecimal power;
        if (itemVO.getCut()) {
            power = itemVO.getCutDetailQty();
        } else {
            power = itemVO.getYardsQty();
        }
        itemVO.setQty(new BigDecimal(qtyFormat.format(power)));
        if ("plusOrMinus".equals(calcMode)) {
            itemVO.setQty(new BigDecimal(qtyFormat.format(power.subtract(balanceQty))));
        } else if ("times".equals(calcMode) && balanceQty.compareTo(BigDecimal.ZERO) == 1) {
            // Fixing 6 digits with HALF_UP keeps the product and quotient finite before qtyFormat;
            // a divide without a scale would throw on non-terminating results such as 10/3.
            itemVO.setQty(new BigDecimal(qtyFormat.format(power.multiply(balanceQty).setScale(6, BigDecimal.ROUND_HALF_UP))));
        } else if ("division".equals(calcMode) && balanceQty.compareTo(BigDecimal.ZERO) == 1) {
            itemVO.setQty(new BigDecimal(qtyFormat.format(power.divide(balanceQty, 6, BigDecimal.ROUND_HALF_UP))));
        }
        itemVO.setBalanceQty(power.subtract(itemVO.getQty()));
    }

    private void resetAndReload() {
        // Starts over from page 0 and drops remembered rows so the new query is not narrowed to an
        // old batch.
        pageNum = 0;
        noInputYards.clear();
        batchIdSaved = 0;
        yardsList2.clear();
        requestDetailPage();
        binding.notifyListChanged();
        binding.notifyListChanged();
    }

    private void refreshList4() {
        // When the list is empty refreshList runs first; the request reuses the current pageNum,
        // which onDetailLoaded advanced after the last full page.
        if (yardsList2.isEmpty()) refreshList();
        requestDetailPage();
    }

    private void fillProdFilter() {
        // Non-positive ids are left unset on the query; this is filled once from initData.
        if (orderDetail != null) {
            if (orderDetail.getProdId() > 0)
                inventoryQuery.setProdId(orderDetail.getProdId());
            if (orderDetail.getColorId() > 0)
                inventoryQuery.setColorId(orderDetail.getColorId());
            if (orderDetail.getSpecId() > 0)
                inventoryQuery.setSpecId(orderDetail.getSpecId());
        }
    }

    private void fillWarehouseBatch() {
        // Zero or negative ids are sent as null so a previous filter on the reused query is
        // cleared; a batch id is sent as a one-element list.
        if (warehouseId > 0) {
            inventoryQuery.setProdWHId(warehouseId);
        } else inventoryQuery.setProdWHId(null);
        if (invBatchId > 0) {
            List<Long> batchIds = new ArrayList<>();
            batchIds.add(invBatchId);
            inventoryQuery.setInvBatchIds(batchIds);
        } else inventoryQuery.setInvBatchIds(null);
    }

    private void requestDetailPage() {
        fillWarehouseBatch();
        inventoryQuery.setPageNum(pageNum);
        inventoryQuery.setPageSize(pageSize);
        // Remembered rows are sent with their batch id only while both exist; otherwise both
        // fields are nulled.
        if (noInputYards != null && noInputYards.size() > 0 && batchIdSaved > 0) {
            inventoryQuery.setInvBatchId(batchIdSaved);
            inventoryQuery.setOrderDetailYardsVOs(noInputYards);
        } else {
            inventoryQuery.setInvBatchId(null);
            inventoryQuery.setOrderDetailYardsVOs(null);
        }
        // The search box text is sent as qtyStr; empty text clears it.
        if (!TextUtils.isEmpty(binding.getSearchText())) {
            inventoryQuery.setQtyStr(binding.getSearchText());
        } else {
            inventoryQuery.setQtyStr(null);
        }
        // The reply arrives in handleResult, which matches this path against requestUrl.
        httpClient.postJson("/prod/inventory/detail/pageList", gson.toJson(inventoryQuery), inventoryDetailResultType, flavor);
    }

    private void requestProdAttr() {
        // Builds a fresh query each time, so unset filters simply stay absent.
        ProdDimForOrderVO dimQueryVO = new ProdDimForOrderVO();
        if (orderDetail.getProdId() > 0) {
            dimQueryVO.setProdId(orderDetail.getProdId());
        }
        if (orderDetail.getSpecId() > 0) {
            dimQueryVO.setSpecId(orderDetail.getSpecId());
        }
        if (orderDetail.getColorId() > 0) {
            dimQueryVO.setColorId(orderDetail.getColorId());
        }
        dimQueryVO.setSourceType("mobile");

        if (warehouseId > 0) {
            dimQueryVO.setProdWHId(warehouseId);
        }
        if (invBatchId > 0) {
            dimQueryVO.setProdBatchId(invBatchId);
        }
        refreshList();
        httpClient.postJson("/prod/inventory/attr/get", gson.toJson(dimQueryVO), prodAttrResultType, flavor);
    }


    public void onDetailLoaded(InventoryDetailResultVO detailInfoVO) {
        // Page 0 replaces the list; later pages append.
        if (pageNum == 0) {
            yardsList2.clear();

        }
        List<OrderDetailYardsListVO> theadList = new ArrayList<>();
        // Accepted only when the result has batch groups and a positive total; anything else is
        // treated as no more data.
        if (detailInfoVO != null && detailInfoVO.getInventoryDetailGroupByBatchVOs() != null && detailInfoVO.getInventoryDetailGroupByBatchVOs().size() > 0 && detailInfoVO.getTotal() > 0) {
            for (int i = 0; i < detailInfoVO.getInventoryDetailGroupByBatchVOs().size(); i++) {
                InventoryDetailGroupByBatchVO yardsVO = detailInfoVO.getInventoryDetailGroupByBatchVOs().get(i);
                if (yardsVO.getOrderDetailYardsVOs() != null && yardsVO.getOrderDetailYardsVOs().size() > 0) {
                    //批次的标题条目
                    OrderDetailYardsListVO listVO = new OrderDetailYardsListVO(false, getWarehouseName(),
                            yardsVO.getNumber(), 0, yardsVO.getInvBatchId());
                    listVO.setSumPiece(yardsVO.getPieceQty());
                    listVO.setSumQty(yardsVO.getQty());
                    // 判断listVO是否已经存在yards2当中  如果存在就不添加了
                    boolean b = loadBatches(listVO.getBatchId());
                    if (!b) {
                        theadList.add(listVO);
                    }
                    for (int j = 0; j < yardsVO.getOrderDetailYardsVOs().size(); j++) {
                        OrderDetailYardsVO itemYards = yardsVO.getOrderDetailYardsVOs().get(j);
                        //子条目也根据不同批次去增加数据
                        theadList.add(toListItem(itemYards, false, yardsVO.getInvBatchId(), yardsVO.getNumber()));
                    }
                }
            }
            yardsList2.addAll(theadList);
            // Only yards rows are counted against pageSize: with pageSize 30, 30 rows advance
            // pageNum from 0 to 1, while 29 leave it unchanged.
            int count = 0;
            for (OrderDetailYardsListVO listVO : theadList) {
                if (listVO.getGroupType() == 1)
                    count++;
            }
            if (count < pageSize) {
                binding.setNoMoreData(false);
            } else {
                binding.setNoMoreData(true);
                pageNum++;
            }
        } else {
            //设置listVIEW 没有更多的状态
            binding.setNoMoreData(false);
            // After a search triggered by submitYards, an empty list shows the search tip toast.
            if (searchRequested) {
                if (yardsList2.size() == 0)
                    ToastUtil.showToast(activity, getString(R.string.text_search_tip));
            }
        }
        binding.notifyListChanged();
        // Loading state is ended and totals redrawn whether or not the page had rows.
        finishLoadingMore();
        updateTotals(totalCount, totalQty);
        searchRequested = false;
    }

    public OrderDetailYardsListVO toListItem(OrderDetailYardsVO detailYards, boolean selected, long batchId, String batchName) {
        // Copies the server row into a display row through a JSON round trip, so the new row
        // shares no object with detailYards; its qty is the cut length or yardsQty minus the
        // balance, matching onInputReturned.
        String tempDetail = gson.toJson(detailYards);
        OrderDetailYardsListVO yardsListVO = gson.fromJson(tempDetail, OrderDetailYardsListVO.class);
        yardsListVO.setGroupType(1);//  0是批次 1 是yards
        yardsListVO.setBatchId(batchId);
        yardsListVO.setBatchName(batchName);
        if (detailYards.getCut()) {
            yardsListVO.setQty(new BigDecimal(qtyFormat.format(detailYards.getCutDetailQty().subtract(detailYards.getBalanceQty()))));
        } else {
            yardsListVO.setQty(new BigDecimal(qtyFormat.format(detailYards.getYardsQty().subtract(detailYards.getBalanceQty()))));
        }

        return yardsListVO;
    }

    public void setBatchSelected(long batchId, boolean selected) {
        // Stops at the first header of the batch; loadBatches keeps each batch to one header.
        for (int i = 0; i < yardsList2.size(); i++) {
            OrderDetailYardsListVO listVO = yardsList2.get(i);
            if (listVO.getGroupType() == 0 && listVO.getBatchId() == batchId) {
                yardsList2.get(i).setSelected(selected);
                break;
            }
        }
    }

    /**
     * 判断yards2 是否已经存在这个batch
     */
    public boolean loadBatches(long batchId) {
        // Yards rows share the batch id, so only header rows (groupType 0) count as a match.
        boolean retult = false;
        for (OrderDetailYardsListVO listVO : yardsList2) {
            if (batchId == listVO.getBatchId() && listVO.getGroupType() == 0) {
                retult = true;
                break;
            }
        }
        return retult;
    }

    protected String formatAssistantUnit(BigDecimal result, ProdAttrVO sumVO) {
        // Formats the absolute value and restores a leading minus afterward, since formatUnits
        // divides by the unit rates and drops non-positive quotients.
        BigDecimal productInfo = result.abs();
        String assistantUnit;
        if (orderFlags.isShowDeputyUnit() && orderFlags.isUnitFlag()) {
            List<ProdDimensionUnitVO> units = new ArrayList<>();

            // With the multi-unit flag all units are used; otherwise only the first unit, and only
            // if its common flag is set. No units makes formatUnits return the plain number.
            if (sumVO != null && sumVO.getProdDimensionUnitVOList().size() > 0) {

                if (sumVO.isMultiUnitFlag()) {
                    units.addAll(sumVO.getProdDimensionUnitVOList());
                } else {
                    ProdDimensionUnitVO unitVO = sumVO.getProdDimensionUnitVOList().get(0);
                    if (unitVO.isCommonFlag()) units.add(unitVO);
                }
            }

            assistantUnit = formatUnits(units, productInfo);
            if (!TextUtils.isEmpty(assistantUnit) && result.compareTo(BigDecimal.ZERO) == -1) {
                assistantUnit = "-" + assistantUnit;
            }
        } else {
            // Without both deputy-unit flags the signed plain amount is returned.
            assistantUnit = String.valueOf(DecimalUtil.toPlainAmount(result));
        }

        Log.e("zy_assistantUnit", assistantUnit);
        return assistantUnit;
    }

    public String formatUnits(List<ProdDimensionUnitVO> units, BigDecimal value) {
        if (value == null) return null;
        BigDecimal b = DecimalUtil.toPlainAmount(value);
        // Zero or an empty unit list yields the plain number without any unit name.
        if (b.compareTo(BigDecimal.ZERO) == 0) return b.toString();
        if (units == null || units.size() == 0) return b.toString();
        // After sorting by rate, each unit but the last takes the whole quotient of the remainder
        // by its rate, and the last takes what is left. E.g. with units ordered box (rate 12) then
        // piece (rate 1), 30 gives 2box with 6 left, so 2box6piece.
        ProdUnitSorter.sortUnitsByRate(units);

        String str = "";
        for (int i = 0; i < units.size(); ++i) {
            ProdDimensionUnitVO u = units.get(i);
            BigDecimal tmp;
            // The last unit's rate is not applied; an exact split leaves b at zero and adds
            // nothing.
            if (i == units.size() - 1 && b.compareTo(BigDecimal.ZERO) != 0) { //最后一个单位
                str += DecimalUtil.toPlainAmount(b) + u.getName();
            } else {
                BigDecimal rate = BigDecimal.valueOf(u.getRate());
                BigDecimal[] bs = b.divideAndRemainder(rate);
                tmp = bs[0];
                b = bs[1];
                // Units whose quotient is zero are left out of the text.
                if (tmp.compareTo(BigDecimal.ZERO) > 0) {
                    str += DecimalUtil.toPlainAmount(tmp) + u.getName();
                }
            }
        }
        return str;
    }

    protected void finishLoadingMore() {
        // Ends only the footer's loading state; whether more pages follow is left as onDetailLoaded
        // set it, so a full page can still be followed by the next.
        if (loadingMore) {
            binding.setLoading(false);
            loadingMore = false;
        }
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // Adds the two inventory endpoints so their results and errors reach this activity's
        // handlers.
        return super.acceptsEventCode(eventCode) ||
                eventCode.contains("/prod/inventory/detail/pageList") ||
                eventCode.contains("/prod/inventory/attr/get");
    }

    @Override
    protected void handleResult(HttpResult result) {
        super.handleResult(result);
        // Routing is by substring of requestUrl; saveChanges runs after the page is merged into
        // the list.
        if (requestUrl.contains("/prod/inventory/detail/pageList")) {
            onDetailLoaded((InventoryDetailResultVO) result.getData());
            saveChanges();
        } else if (requestUrl.contains("/prod/inventory/attr/get")) {
            saveChanges();
            // The summary shows the piece count with the piece unit, and the quantity formatted
            // through formatAssistantUnit.
            ProdAttrVO sum = (ProdAttrVO) result.getData();
            double qty = sum.getQty();
            String sumText = decimalFormat.format(sum.getPieceQty()) + getString(R.string.text_piece_unit);
            String assistantUtil = formatAssistantUnit(BigDecimal.valueOf(qty), sum);
            binding.setSumText(sumText, assistantUtil, qty);
        }
    }

    @Override
    protected void showResultError(MZResponsePacking mzResponse) {
        super.showResultError(mzResponse);
        // Without this an error would leave loadingMore set and block every later load-more.
        finishLoadingMore();
    }

    @Override
    protected void handleRequestError(HttpErrorEvent event) {
        super.handleRequestError(event);
        // Only errors of accepted endpoints end the loading state.
        if (acceptsEventCode(event.getEventCode())) {
            finishLoadingMore();
        }
    }

    @Override
    public void submitYards() {
        // Marks the reload as a search so an empty result shows the tip toast.
        searchRequested = true;
        resetAndReload();
    }

}
