/*
 * Holds a transfer order being edited on mobile, with its owner, product flags and edit mode, and
 * sends its create, update, delete, fetch, number and check requests through httpClient under
 * requestTag. Nothing here reads responses: each request names the Gson Type its HttpResult should
 * be parsed into, and the caller handles the reply. checkExistProd records in pendingMode whether
 * the later submit should create or update. Request bodies are built by the shared
 * OrderPostConverter, chosen by purchaseMode. The other helpers reset copied details, spread
 * warehouses to child lines, build tip text, and read inventory quantities back into details by
 * position.
 */
package com.dorbelia.mobile.utility.postorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyExistVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyResutVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.prod.ProdIdAndRowVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.DataUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 调拨单的请求发送与明细处理。
 */
public class TransferOrderManager {
    /**
     * Shared converter that fills product flags, builds post bodies, normalizes orders and copies
     * details.
     */
    private OrderPostConverter converter = new OrderPostConverter();

    // ── 请求字段 ────────────────────────────────────────
    public String requestTag;
    /**
     * Neither constructor sets this, so it must be assigned before any request method runs.
     */
    public HttpRequestClient httpClient;

    // ── 编辑态字段 ─────────────────────────
    public boolean        purchaseMode;
    public String         orderType;
    /**
     * Starts as an empty OrderVO, and most methods use it without a null check.
     */
    public OrderVO        order     = new OrderVO();
    public OwnerVO        owner;
    /**
     * Stays null until refreshFlags or toBundle fills it or it is assigned. buildUnselectedTip and
     * clearBatchInfo dereference it.
     */
    public OrderProductFlags productFlags;

    public TransferCallback callback;

    // ── Request type 常量 ────────────────────────────────────
    private final Type orderGetType  = new TypeToken<HttpResult<OrderVO>>() { }.getType();
    private final Type createType    = new TypeToken<HttpResult<OrderVO>>() { }.getType();
    private final Type updateType    = new TypeToken<HttpResult<OrderVO>>() { }.getType();
    private final Type deleteType    = new TypeToken<HttpResult<Boolean>>() { }.getType();
    private final Type numberType    = new TypeToken<HttpResult<String>>() { }.getType();
    private final Type existType     = new TypeToken<HttpResult<List<String>>>() { }.getType();
    private Type       checkPropType = new TypeToken<HttpResult<CheckPropertyResutVO>>() { }.getType();
    private Type       attrListType  = new TypeToken<HttpResult<List<ProdAttrVO>>>() { }.getType();

    // ── pendingMode ──────────────────────────────────────────
    public String     getOrderId    = "0";
    public String     deleteOrderId = "0";
    /**
     * These three values only need to differ from each other; pendingMode holds one of them.
     */
    public final int  MODE_IDLE    = 110;
    public final int  MODE_CREATE  = 111;
    public final int  MODE_UPDATE  = 112;
    /**
     * Starts idle, and submit sends nothing until checkExistProd sets create or update.
     */
    public int        pendingMode  = MODE_IDLE;
    public boolean    hasChanged   = false;

    /**
     * Listener that only toBundle invokes, after flags have been applied to the details.
     */
    public interface TransferCallback {
        void onDataChanged();
    }

    /**
     * With this constructor callback stays null, so it must be assigned before toBundle is called.
     */
    public TransferOrderManager() {}

    public TransferOrderManager(TransferCallback callback) {
        this.callback = callback;
    }

    // ── HTTP 触发 ─────────────────────────────────────────────

    /** /order/transfer/create */
    public void createTransfer() {
        // The body reflects order and productFlags at call time; it is serialized with Gson and
        // sent with putRequest.
        PostOrderVO postOrder = buildPostOrder();
        httpClient.putRequest("/order/transfer/create", new Gson().toJson(postOrder), createType, requestTag);
    }

    /** /order/transfer/update */
    public void updateTransfer() {
        PostOrderVO postOrder = buildPostOrder();
        httpClient.putRequest("/order/transfer/update", new Gson().toJson(postOrder), updateType, requestTag);
    }

    /** /order/transfer/{orderId}/delete */
    public void deleteTransfer() {
        // The id is stored in deleteOrderId before the URL placeholder is filled, so the reply can
        // be matched to it.
        deleteOrderId = String.valueOf(DataUtil.nullToZeroLong(order.getId()));
        httpClient.get(UrlUtils.fillPlaceholder("/order/transfer/{orderId}/delete", deleteOrderId), deleteType, requestTag);
    }

    /** 刷新 productFlags 并应用到明细，回调 onDataChanged 后返回 Bundle */
    public Bundle toBundle(Context context) {
        // Flags are refreshed and applied to the details before onDataChanged, so the listener
        // sees updated lines; the last argument here is true, unlike refreshFlags.
        productFlags = converter.fillProductFlags(context, order, owner, productFlags, true);
        converter.applyFlagsToDetails(order, productFlags);
        callback.onDataChanged();
        Bundle bundle = new Bundle();
        // The order travels under "purchaseReturnModel" with a fixed salesReturnId of 0 and the
        // current orderType.
        bundle.putSerializable("purchaseReturnModel", order);
        bundle.putLong("salesReturnId", 0L);
        bundle.putString("returnOrderType", orderType);
        return bundle;
    }

    /** 仅刷新 productFlags，不触发 callback */
    public void refreshFlags(Context context) {
        // Same flag refresh as toBundle but with false as the last argument; it does not apply
        // flags to details or call the listener.
        productFlags = converter.fillProductFlags(context, order, owner, productFlags, false);
    }

    /** /order/transfer/{orderId}/get */
    public void fetchTransfer() {
        getOrderId = String.valueOf(DataUtil.nullToZeroLong(order.getId()));
        httpClient.get(UrlUtils.fillPlaceholder("/order/transfer/{orderId}/get", getOrderId), orderGetType, requestTag);
    }

    public void fetchNumber() {
        // Requests a new document number for this order kind; the reply payload is a String.
        httpClient.putRequest("/sys/common/number/get", new Gson().toJson(new NumberGetVO("DB", "4")), numberType, requestTag);
    }

    public void checkExistProd() {
        // When there are no details the method returns early, leaving pendingMode unchanged and
        // sending nothing.
        if (order == null || order.getDetails() == null) return;
        if (purchaseMode) {
            pendingMode = MODE_CREATE;
        } else {
            pendingMode = MODE_UPDATE;
        }
        // Rows are 1-based, and each child of a decomposed detail gets "parent-child". For
        // example, the third child of the second detail is "2-3". A null detail is skipped but
        // still uses up its row number.
        List<ProdDimForOrderVO> dimForOrderVOList = new ArrayList<>();
        for (int i = 0; i < order.getDetails().size(); i++) {
            OrderDetailVO vo = order.getDetails().get(i);
            if (null != vo) {
                ProdDimForOrderVO dimForOrderVO = new ProdDimForOrderVO();
                dimForOrderVO.setProdId(vo.getProdId());
                dimForOrderVO.setColorId(vo.getColorId());
                dimForOrderVO.setSpecId(vo.getSpecId());
                // Every row is checked against the source warehouse of the order.
                dimForOrderVO.setProdWHId(order.getSrcWHId());
                dimForOrderVO.setRow(String.valueOf((i + 1)));
                dimForOrderVOList.add(dimForOrderVO);
                List<OrderDetailVO> decompdDetailVOList = vo.getDecompdDetail();
                if (decompdDetailVOList != null && !decompdDetailVOList.isEmpty()) {
                    for (int j = 0; j < decompdDetailVOList.size(); j++) {
                        OrderDetailVO decompdDetailVO = decompdDetailVOList.get(j);
                        if (decompdDetailVO != null) {
                            dimForOrderVO = new ProdDimForOrderVO();
                            dimForOrderVO.setProdId(decompdDetailVO.getProdId());
                            dimForOrderVO.setColorId(decompdDetailVO.getColorId());
                            dimForOrderVO.setSpecId(decompdDetailVO.getSpecId());
                            dimForOrderVO.setProdWHId(order.getSrcWHId());
                            dimForOrderVO.setRow(((i + 1) + "-" + (j + 1)));
                            dimForOrderVOList.add(dimForOrderVO);
                        }
                    }

                }
            }
        }
        // Sent even when every detail was null and the list is empty.
        httpClient.putRequest("/prod/warehouse/existProd/check", new Gson().toJson(dimForOrderVOList), existType, requestTag);
    }

    public Intent createEditIntent() {
        Intent intent = new Intent();
        intent.putExtra("from", orderType);
        // The order is passed through the AppDataCache singleton rather than as an intent extra;
        // only the flags and strings go in the intent.
        AppDataCache.getInstance().setOrder(order);
        intent.putExtra("orderProductFlags", productFlags);
        intent.putExtra("state", "edit");
        intent.putExtra("orderType", orderType);
        return intent;
    }

    /** 重置复制的明细后加入订单明细 */
    public void addDetailCopy(OrderDetailVO detail, OrderProductFlags flags) {
        // Clears the ids that tie the copy to its source order and documents, so it is added as a
        // new line. Delivered and now-delivering cartons and quantities are zeroed. flags must not
        // be null.
        if (detail != null) {
            detail.setId(null);
            detail.setSalesOrderDetailId(null);
            detail.setSalesOrderId(null);
            detail.setPurOrderId(null);
            detail.setSalesRefundOrderDetailId(null);
            detail.setPurOrderDetailId(null);
            // 已提货 计划提货均置空
            detail.setDisplayDeldCartons(BigDecimal.ZERO);
            detail.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            detail.setDisplayDeldQty(BigDecimal.ZERO);
            detail.setDisplayDelyQtyNow(BigDecimal.ZERO);
            BigDecimal displayQty = BigDecimal.ZERO, pieceQty = BigDecimal.ZERO, expectedOutboundQty = BigDecimal.ZERO;
            //对于匹类商品，选中匹单位时，需要根据匹码值计算
            if (flags.isYards()) {
                if (null != detail.getDetailYards() && detail.getDetailYards().size() > 0) {
                    for (int i = 0; i < detail.getDetailYards().size(); i++) {
                        // In yards mode a cut row takes cutDetailQty as both yardsQty and qty.
                        // Other rows fold balanceQty into qty, so qty 10 with balance 2 becomes
                        // 12; a cut row with cutDetailQty 3 becomes 3. Balance and cut data are
                        // then cleared.
                        if (flags.isYardsMode()) {
                            detail.setBalanceQty(BigDecimal.ZERO);
                            BigDecimal balanceQty = detail.getDetailYards().get(i).getBalanceQty();
                            BigDecimal cutDetailQty = detail.getDetailYards().get(i).getCutDetailQty();
                            if (detail.getDetailYards().get(i).getCut()) {
                                detail.getDetailYards().get(i).setYardsQty(cutDetailQty);
                                detail.getDetailYards().get(i).setQty(cutDetailQty);
                            } else {
                                detail.getDetailYards().get(i).setQty(detail.getDetailYards().get(i).getQty().add(balanceQty));
                            }
                            detail.getDetailYards().get(i).setBalanceQty(BigDecimal.ZERO);
                            detail.getDetailYards().get(i).setCutDetailQty(BigDecimal.ZERO);
                            detail.getDetailYards().get(i).setCut(false);
                        }
                        detail.getDetailYards().get(i).setId(null);
                        detail.getDetailYards().get(i).setSelected(false);
                        detail.getDetailYards().get(i).setLogistics(false);
                        detail.getDetailYards().get(i).setInvDetailId(null);
                        detail.getDetailYards().get(i).setInput(true);
                        detail.getDetailYards().get(i).setLogisticsNow(false);
                        // displayQty is the sum of the yard quantities after the reset.
                        displayQty = displayQty.add(detail.getDetailYards().get(i).getQty());
                    }
                    // pieceQty counts the yard rows. Because balances were already zeroed in yards
                    // mode, expectedOutboundQty there equals displayQty.
                    for (OrderDetailYardsVO orderDetailYardsVO : detail.getDetailYards()) {
                        pieceQty = pieceQty.add(BigDecimal.ONE);
                        expectedOutboundQty = expectedOutboundQty.add(orderDetailYardsVO.getQty()).add(orderDetailYardsVO.getBalanceQty());
                    }
                }
                detail.setDisplayQty(displayQty);
                detail.setLocalUseQty(displayQty);
                detail.setPieceQty(pieceQty);
                detail.setDestPieceQty(pieceQty);
                detail.setExpectedOutboundQty(expectedOutboundQty);
            }
            // 组装明细
            if (null != detail.getDecompdDetail() && detail.getDecompdDetail().size() > 0) {
                for (int j = 0; j < detail.getDecompdDetail().size(); j++) {
                    detail.getDecompdDetail().get(j).setId(null);
                }
            }
            // order.getDetails() must be a non-null list for the copy to be appended.
            order.getDetails().add(detail);
        }
    }

    public String buildBatchTip(Context context, List<String> missingInvBatch) {
        // Returns "" when the list is null or empty.
        String tipStr = "";
        if (null != missingInvBatch && !missingInvBatch.isEmpty()) {
            StringBuilder missingStr = new StringBuilder();
            // Batch names are joined with the str_special_char resource, with no separator after
            // the last. The text then names the source warehouse twice.
            for (int i = 0; i < missingInvBatch.size(); i++) {
                if (i == missingInvBatch.size() - 1) {
                    missingStr.append(missingInvBatch.get(i));
                } else {
                    missingStr.append(missingInvBatch.get(i)).append(context.getString(R.string.str_special_char));
                }
            }
            tipStr = context.getString(R.string.str_di) + missingStr + context.getString(R.string.str_requisition_tip_1) + order.getSrcWHDescr() + context.getString(R.string.str_requisition_tip_2) + order.getSrcWHDescr() + context.getString(R.string.str_requisition_tip_3);
        }
        return tipStr;
    }

    /**
     * 构建未选中规格/颜色提示。
     */
    public String buildUnselectedTip(Context context, CheckPropertyResutVO checkPropertyResutVO) {
        // Both parts use rows from a CheckPropertyResutVO, such as the reply to
        // checkSpecColorExist. The spec part is assigned and the color part appended, and each is
        // shown only when its product flag is set.
        String tipStr = "";
        if (null != checkPropertyResutVO && (checkPropertyResutVO.getSpecRowList().size() > 0 || checkPropertyResutVO.getColorRowList().size() > 0)) {
            List<Long> colorRow = checkPropertyResutVO.getColorRowList();
            List<Long> specRow = checkPropertyResutVO.getSpecRowList();
            if (null != specRow && specRow.size() > 0) {
                String row = "";
                for (Long r : specRow) {
                    // Rows are joined with commas and the trailing comma is cut off by substring,
                    // so rows 3 and 5 give "3,5".
                    row += r + ",";
                }
                if (productFlags.isSpecFlag()) {
                    tipStr = context.getString(R.string.str_di) + row.substring(0, row.length() - 1) + context.getString(R.string.tip_un_selected_spec);
                }
            }
            if (null != colorRow && colorRow.size() > 0) {
                String row = "";
                for (Long r : colorRow) {
                    row += r + ",";
                }
                if (productFlags.isColorFlag()) {
                    tipStr += context.getString(R.string.str_di) + row.substring(0, row.length() - 1) + context.getString(R.string.tip_un_selected_color);
                }
            }
        }
        return tipStr;
    }

    // -------------------------------------------------------------------------
    // 核心 Action（委托给各 builder）
    // -------------------------------------------------------------------------

    /** 按 pendingMode 提交创建或更新。 */
    public void submit() {
        // While pendingMode is MODE_IDLE, nothing is sent.
        if (pendingMode == MODE_CREATE) {
            createTransfer();
        } else if (pendingMode == MODE_UPDATE) {
            updateTransfer();
        }
    }

    /**
     * 构建提交请求体（purchaseMode 决定构建方式）。
     *
     * @return 完整 PostOrderVO
     */
    public PostOrderVO buildPostOrder() {
        // purchaseMode is also passed through to whichever converter method is chosen.
        return purchaseMode
                ? converter.toPostOrder(order, productFlags, purchaseMode)
                : converter.toPostOrderDefault(order, productFlags, purchaseMode);
    }

    /** 转换订单数据。 */
    public OrderVO convertOrder(OrderVO fromOrder) {
        // Delegates to the converter's normalizeOrder.
        return converter.normalizeOrder(fromOrder);
    }

    /** 查找未选颜色的行 */
    public List<ProdIdAndRowVO> findRowsWithoutColor(List<OrderDetailVO> details) {
        // Rows are 1-based, and the id is taken from the product object, not from prodId. For
        // example, details at index 0 and 2 with colorId 0 give rows 1 and 3.
        List<ProdIdAndRowVO> prodIdAndRowVOList = new ArrayList<>();
        if (details != null && !details.isEmpty()) {
            for (int i = 0; i < details.size(); i++) {
                // The comparison unboxes colorId, so a detail needs a non-null colorId and product
                // here.
                if (details.get(i).getColorId() == 0L) {
                    ProdIdAndRowVO t = new ProdIdAndRowVO();
                    t.setId(details.get(i).getProduct().getId());
                    t.setRow((long) (i + 1));
                    prodIdAndRowVOList.add(t);
                }
            }
        }
        return prodIdAndRowVOList;
    }

    /** 查找未选规格的行 */
    public List<ProdIdAndRowVO> findRowsWithoutSpec(List<OrderDetailVO> details) {
        // Same rule as findRowsWithoutColor, applied to specId.
        List<ProdIdAndRowVO> prodIdAndRowVOList = new ArrayList<>();
        if (details != null && !details.isEmpty()) {
            for (int i = 0; i < details.size(); i++) {
                if (details.get(i).getSpecId() == 0L) {
                    ProdIdAndRowVO t = new ProdIdAndRowVO();
                    t.setId(details.get(i).getProduct().getId());
                    t.setRow((long) (i + 1));
                    prodIdAndRowVOList.add(t);
                }
            }
        }
        return prodIdAndRowVOList;
    }

    /** 提交规格/颜色存在性校验 */
    public void checkSpecColorExist(List<ProdIdAndRowVO> specIdAndRowVOList,
                                    List<ProdIdAndRowVO> colorIdAndRowVOList) {
        // Spec and color rows go in one body; the reply's row lists are what buildUnselectedTip
        // formats.
        CheckPropertyExistVO checkPropertyExistVO = new CheckPropertyExistVO();
        checkPropertyExistVO.setColorList(colorIdAndRowVOList);
        checkPropertyExistVO.setSpecList(specIdAndRowVOList);
        httpClient.putRequest("/prod/specColor/exist/check", new Gson().toJson(checkPropertyExistVO), checkPropType, requestTag);
    }

    /** 清除当前明细的批次/匹码信息 */
    public void clearBatchInfo(OrderDetailVO detail) {
        // Batch and yard data are cleared only in yards mode of a yard-based product; otherwise
        // the detail is left unchanged.
        if (productFlags.isYards() && productFlags.isYardsMode()) {
            detail.setInvBatchId(null);
            detail.setInvBatchDescr(null);
            detail.setDetailYards(null);
            detail.setPieceQty(null);
            detail.setLocalUseQty(BigDecimal.ZERO);
        }
    }

    /** 将订单的 srcWHId/destWHId 同步到各明细的拆分明细 */
    public void propagateWarehouses() {
        // Only the child lines of decomposed details take the order's source and destination
        // warehouses; top-level details are not changed.
        if (null != order.getDetails() && order.getDetails().size() > 0) {
            for (OrderDetailVO d : order.getDetails()) {
                if (null != d.getDecompdDetail() && d.getDecompdDetail().size() > 0) {
                    for (OrderDetailVO c : d.getDecompdDetail()) {
                        c.setSrcWHId(order.getSrcWHId());
                        c.setDestWHId(order.getDestWHId());
                    }
                }
            }
        }
    }

    /** /prod/inventory/attr/list，批量拉取数量 */
    public void loadAttrList() {
        List<OrderDetailVO> details = order.getDetails();
        if (details != null && details.size() > 0) {
            // Rows here are 0-based, unlike the 1-based rows of checkExistProd.
            List<ProdDimForOrderVO> dimForOrderVOList = new ArrayList<>();
            for (int i = 0; i < details.size(); i++) {
                OrderDetailVO detailVO = details.get(i);
                ProdDimForOrderVO t = new ProdDimForOrderVO();
                // An id is set only when it is positive, so a missing id is left at the request
                // object's default.
                if (detailVO.getProdId() > 0) {
                    t.setProdId(detailVO.getProdId());
                }
                if (detailVO.getSpecId() > 0) {
                    t.setSpecId(detailVO.getSpecId());
                }
                if (detailVO.getColorId() > 0) {
                    t.setColorId(detailVO.getColorId());
                }
                t.setSourceType("mobile");
                if (order != null && order.getSrcWHId() > 0) {
                    t.setProdWHId(order.getSrcWHId());
                }
                if (order != null && order.getDestWHId() > 0) {
                    t.setProdDestWHId(order.getDestWHId());
                }
                if (detailVO.getInvBatchId() > 0) {
                    t.setProdBatchId(detailVO.getInvBatchId());
                }
                // applyAttrQty matches replies by list position, so the reply must keep this
                // order.
                t.setRow(String.valueOf(i));
                dimForOrderVOList.add(t);
            }
            httpClient.putRequest("/prod/inventory/attr/list", new Gson().toJson(dimForOrderVOList), attrListType, requestTag);
        }
    }

    /** 将 loadAttrList 返回的 qty 注入 details */
    public void applyAttrQty(List<ProdAttrVO> result) {
        List<OrderDetailVO> details = order.getDetails();
        if (null != result && result.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                // Results match details by index. With 3 details and 2 results, the third detail
                // keeps its quantities, and any extra results are ignored.
                if (i < result.size()) {
                    details.get(i).getProdDimUnitVO().setQty(result.get(i).getQty());
                    details.get(i).getProdDimUnitVO().setDestQty(result.get(i).getDestQty());
                }
            }
        }
    }

    /** 转换明细列表。 */
    public List<OrderDetailVO> convertDetails(List<OrderDetailVO> refDetails) {
        // Delegates to the converter's copyDetails.
        return converter.copyDetails(refDetails);
    }

}
