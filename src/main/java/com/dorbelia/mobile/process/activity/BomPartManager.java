/*
 * Keeps the working list of component rows for one combined product's order line, so they can be
 * edited and sent back with it. init copies the existing rows and recalculates their quantities.
 * It then starts a chain of requests: unit list, then either intelligent recognition or inventory,
 * then hiding the loading indicator. The hosting screen passes each reply's url to isKnownRequest
 * before calling onResponse, which dispatches on that stored url. Most editing methods act on the
 * shared selectedIndex row. A pickers' or request's result is matched to its row only if that
 * index is still set when the result arrives. After every change the whole list is pushed to the
 * view model, and save writes the rows back into the order detail for the calling screen.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.OrderSpecColorMoreActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.prod.ProdDimWarehouseQtyVO;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.prod.ProdListVO;
import com.dorbelia.mobile.bean.prod.ProdSpecColorVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.bean.prod.SubProdAttrQueryVO;
import com.dorbelia.mobile.bean.prod.SubProdAttrVO;
import com.dorbelia.mobile.bean.prod.UnitSaveVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.picker.DimensionUnitPickerHelper;
import com.dorbelia.mobile.presenter.ProdPhotoPresenter;
import com.dorbelia.mobile.product.helper.ProdDialogHelper;
import com.dorbelia.mobile.product.dimension.ProdUnitConverter;
import com.dorbelia.mobile.product.model.ProdUnitGroupVOSubmit;
import com.dorbelia.mobile.product.viewmodel.BillProdGroupViewModel;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 组合商品子件明细数据管理器：负责子件明细的编辑、单位/规格/颜色选择、图片处理及相关接口请求，
 * 并通过viewmodel将结果写回界面。
 */
public class BomPartManager extends ProdDialogHelper {

    //region ▣▣▣▣ Variables  ▣▣▣▣
    /**
     * 当前组合商品的订单明细
     */
    public OrderDetailVO orderDetail;
    /**
     * 子件明细列表
     */
    public List<OrderDetailVO> details = new ArrayList<>();
    /**
     * Static, so every instance shares this formatter. initFormats reconfigures it with the
     * current order's custom digit settings. Prices produced by applyEditedPrice and
     * syncPriceFields are formatted through it and parsed back into BigDecimal before they are
     * stored.
     */
    public static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    /**
     * Shared count formatter that recalcQuantities uses to round display quantities and carton
     * counts. Its digits come from the order in initFormats, so init must run before any
     * recalculation.
     */
    public static YCDecimalFormat countFormat = YCDecimalFormat.newInstance();

    //region ▷▷▷▷▷ 数据管理 ◁◁◁◁◁
    /**
     * 计量单位选择器
     */
    private DimensionUnitPickerHelper unitSelector;
    /**
     * 当前请求的规格/颜色类型："spec" 或 "color"
     */
    private String specColorType = "";
    /**
     * 是否为更新子件属性而发起的请求
     */
    private boolean pendingUnitAttrFetch = false;
    /**
     * 图片处理器
     */
    private ProdPhotoPresenter photoPicker;
    //endregion

    //region ▷▷▷▷▷ 数据暂存 ◁◁◁◁◁
    /**
     * 当前操作项的目标索引，各方法共享
     */
    private int selectedIndex = -1;
    /**
     * Rebuilt by showUnitOptions each time the picker opens. The picker callback's position
     * indexes into this list, so it has to stay unchanged between opening the picker and receiving
     * the selection.
     */
    private List<ProdDimensionUnitVO> unitChoices = new ArrayList<>();  //单位选择器的单位列表
    /**
     * Filled from the /prod/unit/list reply with single-unit groups only, and extended when
     * saveNewUnit succeeds. Each entry's unitId holds the group id, which is why the single-unit
     * picker branch reads getUnitId while the multi-unit branch reads getId.
     */
    private List<ProdDimensionUnitVO> singleUnitGroups = new ArrayList<>();   // 只存储 单单位 的单位列表
    /**
     * Colour and spec choices are rebuilt by buildChoices from the spec/colour reply. Each is
     * cleared when a reply for its own type arrives, and copied into the list handed to the
     * selection page.
     */
    private List<ProdSpecVOSubmit> colorChoices = new ArrayList<>();
    private List<ProdSpecVOSubmit> specChoices = new ArrayList<>();
    /**
     * 当前新建计量单位名称
     */
    private String newUnitName;
    /**
     * 最近一次请求的地址，响应按它分发
     */
    private String requestUrl;
    /**
     * viewmodel，用于将数据写回界面
     */
    private BillProdGroupViewModel viewModel;
    //endregion

    //region 创建与数据初始化

    public BomPartManager(BillProdGroupViewModel viewModel) {
        // Only the view model is stored here; formatters, pickers and rows are prepared in init,
        // which must be called before any other method.
        this.viewModel = viewModel;
    }

    /**
     * 初始化子件数据、格式化器、选择器并请求计量单位列表
     *
     * @param orderDetail 组合商品的订单明细
     */
    public void init(OrderDetailVO orderDetail) {
        // With a null detail nothing is set up, and every later call that reads orderDetail or the
        // pickers would fail.
        if (orderDetail != null) {
            this.orderDetail = orderDetail;
            // Adds the existing component rows by reference into this manager's own list. Edits
            // therefore change those row objects, while adding or removing rows only changes
            // details.
            if (this.orderDetail.getDecompdDetail() != null) {    // 将此前的子件数据带入
                this.details.addAll(this.orderDetail.getDecompdDetail());
            }
            // Formatters are configured first because recalcQuantities formats through
            // countFormat. The unit request comes last because its reply drives the rest of the
            // loading chain.
            initFormats();
            // Mode 1 with index -1 recalculates every row, and also restores unit names and
            // inventory quantities, which the single-row path does not.
            recalcQuantities(1, -1);
            initUnitSelector();
            initPhotoPicker();
            fetchUnitGroups();
        }
    }

    /**
     * 实例化图片处理器
     */
    private void initPhotoPicker() {
        // The callback writes the returned photo id into the row chosen by openPhotoPicker. It
        // goes to the colour photo when that row has a colour and to the product photo otherwise,
        // mirroring how openPhotoPicker picked the photo to show.
        photoPicker = new ProdPhotoPresenter();
        photoPicker.attach(activity, new ProdPhotoPresenter.UploadCallback() {
            @Override
            public void onFavoriteToggle(String fileIds) {
                if (details.get(selectedIndex).getColorId() > 0) {
                    // Long.parseLong needs fileIds to be a single numeric id; anything else throws
                    // NumberFormatException before the row is changed.
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(Long.parseLong(fileIds));
                } else {
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setProdPhotoId(Long.parseLong(fileIds));
                }
                publishDetails();       // 图片最新Id写回表格
            }
        });
    }

    /**
     * Hands the same list instance to the view model each time, so every in-place change made to a
     * row reaches observers only when this is called.
     */
    private void publishDetails() {
        viewModel.getOrderDetailList().setValue(details);
    }

    /**
     * 实例化计量单位选择器，并处理选中结果；索引为-1时新建计量单位
     */
    private void initUnitSelector() {
        // The selector is created and bound to the activity once per init. The callback below
        // distinguishes the picker's own position parameter from this manager's row index,
        // BomPartManager.this.selectedIndex.
        unitSelector = DimensionUnitPickerHelper.create();
        unitSelector.init(activity);
        unitSelector.setCallback(new DimensionUnitPickerHelper.OnDimensionUnitSelectedListener() {
            @Override
            public void onDimensionSelected(String productUnit, int selectedIndex) {
                // Applies a choice only for a non-empty name whose position lies inside
                // unitChoices. Positions past the end are ignored rather than indexed.
                if (!TextUtils.isEmpty(productUnit) && selectedIndex != -1
                        && unitChoices != null && selectedIndex < unitChoices.size()) {
                    // The row's main unit name is read before any change and written back
                    // unchanged in the multi-unit branch.
                    String containerName = details.get(BomPartManager.this.selectedIndex).getProdDimUnitVO().getMainUnitName();
                    String unitName = unitChoices.get(selectedIndex).getName();
                    double rates = unitChoices.get(selectedIndex).getRate();
                    if (details.get(BomPartManager.this.selectedIndex).getProdDimUnitVO()
                            .getProdDimAttrVO().isMultiUnitFlag()) {
                        // For a multi-unit row the entries come from the row's own unit group, so
                        // getId is a concrete unit id. The chosen rate, for example 12 for a box
                        // of 12, becomes the row's unitRate.
                        long unitId = unitChoices.get(selectedIndex).getId();  // 所属计量单位组中的任一具体单位
                        details.get(BomPartManager.this.selectedIndex).setUnitRate(BigDecimal.valueOf(rates));  // 转换率
                        details.get(BomPartManager.this.selectedIndex).setUnitId(unitId);
                        details.get(BomPartManager.this.selectedIndex).getProdDimUnitVO().setUnitName(unitName);
                        details.get(BomPartManager.this.selectedIndex).getProdDimUnitVO().setUnitId(unitId);
                        details.get(BomPartManager.this.selectedIndex).getProdDimUnitVO().setMainUnitName(containerName);
                        // The row index is deliberately left set, because the sub-product reply
                        // applies prices, stock and the unit group to details.get(selectedIndex)
                        // and clears the index afterwards.
                        fetchSubProdAttr(); // 多计量单位情况下，切换计量单位之后重新获取该计量单位的属性
                    } else {
                        // For a single-unit row the entry came from singleUnitGroups, so getUnitId
                        // is the unit group id. Both the row and its dimension unit take that id,
                        // and the typed name becomes both unit and main unit name.
                        long unitId = unitChoices.get(selectedIndex).getUnitId();  // 计量单位组ID
                        details.get(BomPartManager.this.selectedIndex).setUnitRate(BigDecimal.valueOf(rates));  // 转换率
                        details.get(BomPartManager.this.selectedIndex).getProdDimUnitVO().setUnitName(productUnit);
                        details.get(BomPartManager.this.selectedIndex).setUnitId(unitId);
                        details.get(BomPartManager.this.selectedIndex).getProdDimUnitVO().setUnitId(unitId);
                        details.get(BomPartManager.this.selectedIndex).getProdDimUnitVO().setMainUnitName(productUnit);
                        // No request follows in this branch, so the row index is released here
                        // before publishing.
                        BomPartManager.this.selectedIndex = -1;
                        publishDetails();
                    }
                }
                // A picker position of -1 means the user entered a unit name that is not in the
                // list. saveNewUnit creates it on the server, and the row index stays set so the
                // /prod/unit/save reply can apply it to that row.
                if (selectedIndex == -1) {
                    saveNewUnit(productUnit);
                }
            }
        });
    }

    /**
     * <p>重算子件的显示数量与箱数</p>
     *
     * @param mode  1：重算数量及箱数，其他：仅重算箱数
     * @param index 目标数据索引，负数将全部更新
     */
    private void recalcQuantities(int mode, int index) {
        // A non-negative index updates one row. Mode 1 recomputes quantity and, when boxes are
        // enabled, cartons; any other mode recomputes only cartons.
        if (index > -1) {
            if (mode == 1) {
                // Display quantity is usage quantity times part rate, also times the order's unit
                // rate when the unit flag is on and that rate is non-zero. Example: usage 2, part
                // rate 3, unit rate 0.5 gives 3; with the flag off it gives 6.
                if (orderDetail.getOrderProductFlags().isUnitFlag() && orderDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                    details.get(index).setDisplayQty(new BigDecimal(countFormat.format(
                            orderDetail.getLocalUseQty().multiply(details.get(index).getPartRate()).multiply(orderDetail.getUnitRate()))));
                } else {
                    details.get(index).setDisplayQty(new BigDecimal(countFormat.format(
                            orderDetail.getLocalUseQty().multiply(details.get(index).getPartRate()))));
                }
                // Cartons are display quantity divided by pieces per carton, computed at 6
                // decimals with half-up rounding and then reformatted. Example: 3 / 1.5 gives 2. A
                // zero carton size sets cartons to 0 instead of dividing.
                if (orderDetail.getOrderProductFlags().isBoxFlag()) {
                    if (details.get(index).getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                        details.get(index).setCartons(new BigDecimal(countFormat.format(details.get(index).getDisplayQty()
                                .divide(details.get(index).getEachCarton(), 6, RoundingMode.HALF_UP))));
                    } else {
                        details.get(index).setCartons(BigDecimal.ZERO);
                    }
                }
            } else {
                // This branch, used after editing pieces per carton or after a sub-product reply,
                // recomputes cartons even when the order's box flag is off.
                if (details.get(index).getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                    details.get(index).setCartons(new BigDecimal(countFormat.format(details.get(index).getDisplayQty()
                            .divide(details.get(index).getEachCarton(), 6, RoundingMode.HALF_UP))));
                } else {
                    details.get(index).setCartons(BigDecimal.ZERO);
                }
            }
        } else {
            // The full pass repeats the quantity and carton rules for every row, then restores
            // unit names and stock figures.
            for (int i = 0; i < details.size(); i++) {
                if (orderDetail.getOrderProductFlags().isUnitFlag() && orderDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                    details.get(i).setDisplayQty(new BigDecimal(countFormat.format(
                            orderDetail.getLocalUseQty().multiply(details.get(i).getPartRate()).multiply(orderDetail.getUnitRate()))));
                } else {
                    details.get(i).setDisplayQty(new BigDecimal(countFormat.format(
                            orderDetail.getLocalUseQty().multiply(details.get(i).getPartRate()))));
                }

                if (orderDetail.getOrderProductFlags().isBoxFlag()) {
                    if (details.get(i).getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                        details.get(i).setCartons(new BigDecimal(countFormat.format(details.get(i).getDisplayQty()
                                .divide(details.get(i).getEachCarton(), 6, RoundingMode.HALF_UP))));
                    } else {
                        details.get(i).setCartons(BigDecimal.ZERO);
                    }
                }

                //处理unitId对应的单位显示问题
                if (details.get(i).getUnitId() > 0) {
                    // Copies the row's unit id into its dimension unit. For multi-unit rows it
                    // also takes the name of the matching group entry; the loop does not break, so
                    // with repeated ids the last match wins.
                    details.get(i).getProdDimUnitVO().setUnitId(details.get(i).getUnitId());
                    if (details.get(i).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()
                            && details.get(i).getProdDimUnitVO().getUnitGroup().size() > 0) {
                        for (int k = 0; k < details.get(i).getProdDimUnitVO().getUnitGroup().size(); k++) {
                            if (details.get(i).getUnitId() == details.get(i).getProdDimUnitVO().getUnitGroup().get(k).getId()) {
                                details.get(i).getProdDimUnitVO().setUnitName(details.get(i).getProdDimUnitVO()
                                        .getUnitGroup().get(k).getName());
                            }
                        }
                    }
                }

                //根据所选仓库设置库存数量
                if (orderDetail.getOrderProductFlags().isNewOrder() && details.get(i).getProdDimWarehouseQtyVOList() != null && details.get(i).getProdDimWarehouseQtyVOList().size() > 0) {
                    // For new orders with per-warehouse stock, a non-requisition row takes the
                    // quantity of the entry whose warehouse id equals its own. A row with
                    // warehouse 0 or no matching entry keeps its previous inventory value.
                    for (int j = 0; j < details.get(i).getProdDimWarehouseQtyVOList().size(); j++) {
                        ProdDimWarehouseQtyVO prodDimWarehouseQtyVO = details.get(i).getProdDimWarehouseQtyVOList().get(j);
                        if (!"requisition".equals(orderDetail.getOrderProductFlags().getOrderType())) {
                            if (details.get(i).getProdWHId() != 0L
                                    && Long.valueOf(details.get(i).getProdWHId()).equals(prodDimWarehouseQtyVO.getProdWHId())) {
                                details.get(i).setInventoryQty(prodDimWarehouseQtyVO.getQty());
                            }
                        }
                    }
                } else if (!"requisition".equals(orderDetail.getOrderProductFlags().getOrderType())) {
                    // Otherwise non-requisition rows take stock from their dimension unit's
                    // quantity. Requisition rows are skipped here because fetchInventoryAttrs
                    // fills stock and destination stock for them.
                    details.get(i).setInventoryQty(new BigDecimal(details.get(i).getProdDimUnitVO().getQty()));
                }
            }
        }
    }

    /**
     * 初始化价格与数量的格式化器
     */
    private void initFormats() {
        // Both formatters take the same custom digit settings, choosing the order-price or
        // order-count type, so prices and quantities follow the order's configured precision.
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
                .setOrderDecimalFormat(orderDetail.getOrderProductFlags().getCustomDigitsVO());
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(orderDetail.getOrderProductFlags().getCustomDigitsVO());
    }
    //endregion

    //region 事件行为与界面改变
    //region ▷▷▷▷▷ 操作工具行为 ◁◁◁◁◁

    /**
     * 复制当前索引处的子件明细，最多100条
     *
     * @param index 目标操作项索引
     */
    public void duplicateItem(int index) {
        // The list is capped at 100 rows; at 100 or more a toast is shown and nothing is copied.
        if (details.size() >= 100) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.child_product_max_count));
            return;
        }
        // The row is copied through DataUtil. If copying throws, the exception is only printed,
        // copiedOne stays null and the list is left unchanged.
        OrderDetailVO userClicked = details.get(index);
        OrderDetailVO copiedOne = null;
        try {
            copiedOne = DataUtil.copyOrderDetail(userClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (copiedOne != null) {
            // The copy starts with zero delivered and in-delivery cartons and quantities, and all
            // record and order ids are cleared. It therefore carries no delivery progress or
            // saved-record links from the source row.
            copiedOne.setDisplayDeldCartons(BigDecimal.ZERO);     // 拷贝的时候，设置已交付箱数为0
            copiedOne.setDisplayDelyCartonsNow(BigDecimal.ZERO);     // 拷贝的时候，设置正在交付箱数为0
            copiedOne.setDisplayDelyQtyNow(BigDecimal.ZERO);    // 拷贝时，设置正在交付的数量为0
            copiedOne.setDisplayDeldQty(BigDecimal.ZERO);  // 拷贝时，设置已交付的数量为0
            copiedOne.setId(null);                      // 清空明细ID
            copiedOne.setSalesOrderDetailId(null);
            copiedOne.setSalesOrderId(null);
            copiedOne.setPurOrderId(null);
            copiedOne.setSalesRefundOrderDetailId(null);
            copiedOne.setPurOrderDetailId(null);
            details.add(copiedOne);     // 添加到数据刷新列表
            publishDetails();                  // 更新显示明细数据
        }
    }

    /**
     * @param index 目标操作项索引
     */
    public void confirmClearBinding(int index) {
        // The index is stored for the dialog callback. The message names the combined product from
        // orderDetail, not the component row being removed.
        selectedIndex = index;
        showClearDialog(activity.getResources().getString(R.string.clear_binding_before)
                + orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdName()
                + activity.getResources().getString(R.string.clear_binding_after));
    }

    /**
     * 显示确认清空绑定的对话框
     *
     * @param promptMessage 提示语
     */
    private void showClearDialog(String promptMessage) {
        // Confirming removes the row at the stored index and publishes the list. Both confirm and
        // cancel reset the index and close the dialog.
        TipDialog tipDialog = new TipDialog(activity).setListener(new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean which, String reason) {
                if (which) {    //点击确定按钮后删除订单明细
                    details.remove(selectedIndex);
                    publishDetails();
                }
                selectedIndex = -1;
                dialog.dismiss();
            }
        });
        // The dialog cannot be cancelled by back or by touching outside it, so the callback, which
        // resets the index, is the only way it closes.
        tipDialog.setCancelable(false);
        if (!tipDialog.isShowing()) {
            tipDialog.show();
            // The prompt is set after show() on each call, because a new dialog is built every
            // time.
            tipDialog.setContentText(promptMessage);
        }
    }

    /**
     * @param deliberateIndex 目标操作项索引
     */
    public void openPhotoPicker(int deliberateIndex) {
        // Shows the colour photo when the row has a colour and that photo id is positive.
        // Otherwise it shows the product photo when positive, and otherwise passes an empty id.
        selectedIndex = deliberateIndex;
        String prodPhotoId = (details.get(selectedIndex).getColorId() > 0
                && details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId() > 0)
                ? String.valueOf(details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId())
                : (details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId() > 0)
                ? String.valueOf(details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId())
                : "";
        // hold is true only when the row has no colour, that is when colour id is 0 or less.
        boolean hold = details.get(selectedIndex).getColorId() <= 0;
        photoPicker.showPhoto(prodPhotoId, hold);
        // Passing 0 for both animations suppresses the activity transition.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 用户修正商品明细的原价
     *
     * @param unsure 新的价格
     */
    public void applyEditedPrice(double unsure) {
        // The value is rounded through priceFormat before use. Example: 12.3456 stored as 12.35
        // when the order allows two price decimals. Original and unit price both take the rounded
        // value.
        BigDecimal buff = new BigDecimal(priceFormat.format(Double.toString(unsure)));   // 格式化
        details.get(selectedIndex).setOriginalPrice(buff);                // 原价 ↔ buff
        details.get(selectedIndex).setUnitPrice(buff);                // 单价 ↔ buff
        // Only purchase orders with discounts enabled re-derive the price. When discount is also
        // non-zero, syncPriceFields(0) sets unit price to original times discount, so with 100 and
        // 0.8 the unit price becomes 80 rather than the entered 100.
        if (orderDetail.getOrderProductFlags().isDiscountFlag()
                && orderDetail.getOrderProductFlags().getOrderType().equals("purchase")) { // 采购单开启折扣时同步单价与折扣
            syncPriceFields(0);
        }
        publishDetails();
        // The row index must have been set by selectItem or setSelectedIndex before this call; it
        // is cleared only after publishing.
        selectedIndex = -1;
    }
    /**
     * 颜色选择
     *
     * @param deliberateIndex 条目索引
     */
    public void openColorPicker(int deliberateIndex) {
        // The type stored here decides which list onResponse clears and fills, what the selection
        // page is opened with, and which fields a request-code-3 result writes.
        selectedIndex = deliberateIndex;
        specColorType = "color";
        fetchSpecColors();
    }

    /**
     * 规格选择
     *
     * @param deliberateIndex 条目索引
     */
    public void openSpecPicker(int deliberateIndex) {
        selectedIndex = deliberateIndex;
        specColorType = "spec";
        fetchSpecColors();
    }

    /**
     * 计量单位选择
     *
     * @param deliberateIndex 条目索引
     */
    public void openUnitPicker(int deliberateIndex) {
        // showUnitOptions reads the row through selectedIndex, and the picker callback later
        // writes back to the same row.
        selectedIndex = deliberateIndex;
        showUnitOptions();
    }

    /**
     * 重新请求子件属性，结果单独写回viewmodel
     *
     * @param sexyIndex 条目索引
     */
    public void fetchAttrsForUpdate(int sexyIndex) {
        // The flag makes the sub-product reply skip overwriting the unit price. The reply then
        // writes this row to getOrderDetail and keeps the index, instead of clearing it.
        pendingUnitAttrFetch = true;
        selectedIndex = sexyIndex;
        fetchSubProdAttr();
    }

    /**
     * onFieldEdited passes edits of original price, unit price and discount to syncPriceFields,
     * which works on this index rather than the edited one. The two must therefore match before
     * such an edit.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * 选中条目并返回其明细
     *
     * @param index 条目索引
     */
    public OrderDetailVO selectItem(int index) {
        // Besides returning the row, this sets the index that applyEditedPrice and the price sync
        // read later.
        selectedIndex = index;
        return details.get(index);
    }

    public OrderDetailVO getDetailAt(int index) {
        return details.get(index);
    }

    /**
     * Only writes rows back and sets the activity result; finishing the screen is left to the
     * caller.
     */
    public void submit() {
        save();
    }
    //endregion

    //region ▷▷▷▷▷ 界面控制行为 ◁◁◁◁◁

    /**
     * 子件明细字段被编辑后更新数据
     *
     * @param fileIds 编辑后的值
     * @param index   条目索引
     * @param style   被编辑的字段：2 原价，3 用料率，4 件装数，5 备注，8 折扣，9 单价
     */
    public void onFieldEdited(String fileIds, String index, int style) {
        // index arrives as a string and is parsed in each case. Numeric values are parsed with new
        // BigDecimal, so a non-numeric string throws NumberFormatException before the row changes.
        switch (style) {
            case 3:  // 更新用料率
                // compareTo returning anything other than 1 means zero or negative, so a non-empty
                // part rate of 0 or -1 is rejected with a toast and nothing is stored.
                if (!TextUtils.isEmpty(fileIds) && new BigDecimal(fileIds).compareTo(BigDecimal.ZERO) != 1) {
                    ToastUtil.showToast(activity, getString2(R.string.input_prod_group_rate));
                    return;
                }
                details.get(Integer.parseInt(index)).setPartRate(new BigDecimal(fileIds));
                // A new part rate changes the row's display quantity, so mode 1 recomputes
                // quantity and cartons for that row only.
                recalcQuantities(1, Integer.parseInt(index));
                break;
            case 2:  // 更新原价
                details.get(Integer.parseInt(index)).setOriginalPrice(new BigDecimal(fileIds));
                // Original price is the focus, so the price sync derives unit price or discount
                // from it, applied to the row at selectedIndex.
                syncPriceFields(0);
                break;
            case 4:
                // Pieces per carton affects only cartons, so mode 2 leaves the display quantity
                // untouched.
                details.get(Integer.parseInt(index)).setEachCarton(new BigDecimal(fileIds));
                recalcQuantities(2, Integer.parseInt(index));
                break;
            case 5:
                details.get(Integer.parseInt(index)).setRemark(fileIds);
                break;
            case 9: // 单价
                details.get(Integer.parseInt(index)).setUnitPrice(new BigDecimal(fileIds));
                // Unit price is the focus, so the sync derives discount or original price from it.
                syncPriceFields(2);
                break;
            case 8: // 折扣
                // The input is a percentage: 85 becomes 0.85. Dividing by 100 always terminates,
                // so this divide without a scale cannot throw.
                details.get(Integer.parseInt(index)).setDiscount((new BigDecimal(fileIds).divide(new BigDecimal("100"))));
                syncPriceFields(1);
                break;
        }
        // Every branch, including remarks and unrecognised styles, ends by publishing the list.
        publishDetails();
    }

    /**
     * <p>根据原价、折扣、单价中已有的值互相换算（加工单除外）</p>
     *
     * @param focus 0：原价，1：折扣，2：单价
     */
    private void syncPriceFields(int focus) {
        // Processing-in and processing-out orders never re-derive prices; the edited field is kept
        // as entered.
        if ("processIn".equals(orderDetail.getOrderType()) || "processOut".equals(orderDetail.getOrderType())) {
            return;
        }
        // Each flag marks whether that field of the selected row is non-zero. Derivation needs at
        // least two of the three.
        boolean original = false, discount = false, price = false;
        if (details.get(selectedIndex).getOriginalPrice().compareTo(BigDecimal.ZERO) != 0) {
            original = true;
        }
        if (details.get(selectedIndex).getDiscount().compareTo(BigDecimal.ZERO) != 0) {
            discount = true;
        }
        if (details.get(selectedIndex).getUnitPrice().compareTo(BigDecimal.ZERO) != 0) {
            price = true;
        }
        // With all three set, editing original price or discount recomputes unit price as original
        // times discount (100 × 0.8 = 80). Editing unit price recomputes discount as price divided
        // by original at 4 decimals (60 / 100 = 0.6000).
        if (original && discount && price) {
            if (focus == 0 || focus == 1)   // 由原价和折扣计算单价
            {
                details.get(selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(
                        details.get(selectedIndex).getOriginalPrice()
                                .multiply(details.get(selectedIndex).getDiscount()))));
            } else {
                details.get(selectedIndex).setDiscount(details.get(selectedIndex).getUnitPrice()
                        .divide(details.get(selectedIndex).getOriginalPrice(),
                                4, BigDecimal.ROUND_HALF_UP));
            }
        } else if ((original && discount)
                || (original && price)
                || (discount && price)) {
            // Exactly two fields are non-zero here. After an original-price edit, unit price is
            // derived if a discount exists, otherwise discount is derived from the existing unit
            // price.
            if (focus == 0) {
                if (discount) {
                    details.get(selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(details
                            .get(selectedIndex).getOriginalPrice().multiply(details.get(selectedIndex).getDiscount()))));
                } else if (original) {
                    details.get(selectedIndex).setDiscount(details.get(selectedIndex).getUnitPrice()
                            .divide(details.get(selectedIndex).getOriginalPrice(),
                                    4, BigDecimal.ROUND_HALF_UP));
                }
            } else if (focus == 1) {
                // After a discount edit, unit price follows from original price if one exists.
                // Otherwise original price is unit price divided by discount at 6 decimals, then
                // formatted: 80 / 0.8 gives 100.
                if (original) {
                    details.get(selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(details
                            .get(selectedIndex).getOriginalPrice().multiply(details.get(selectedIndex).getDiscount()))));
                } else if (discount) {
                    details.get(selectedIndex).setOriginalPrice(new BigDecimal(priceFormat.format(details
                            .get(selectedIndex).getUnitPrice().divide(details.get(selectedIndex).getDiscount(),
                                    6, BigDecimal.ROUND_HALF_UP))));
                }
            } else {
                // After a unit-price edit, discount is derived from original price if present,
                // otherwise original price from the discount. With one or no non-zero fields, none
                // of the branches run and nothing changes.
                if (original) {
                    details.get(selectedIndex).setDiscount(details.get(selectedIndex).getUnitPrice()
                            .divide(details.get(selectedIndex).getOriginalPrice(), 4,
                                    BigDecimal.ROUND_HALF_UP));
                } else if (discount) {
                    details.get(selectedIndex).setOriginalPrice(new BigDecimal(priceFormat.format(
                            details.get(selectedIndex).getUnitPrice().divide(details.get(selectedIndex).getDiscount(),
                                    6, BigDecimal.ROUND_HALF_UP))));
                }
            }
        }
        // Publishes even when nothing was derived; the callers in this class publish again
        // afterwards.
        publishDetails();
    }

    /**
     * <p>整理当前条目可选的计量单位并弹出计量单位选择器</p>
     */
    private void showUnitOptions() {
        // Single-unit rows offer the shared single-unit groups. Multi-unit rows offer their own
        // unit group, wrapped so that each entry's id is a concrete unit id.
        boolean isMultiUnit = details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag();
        unitChoices.clear();
        if (!isMultiUnit) {
            unitChoices.addAll(singleUnitGroups);
        } else {
            List<ProdUnitVO> list = details.get(selectedIndex).getProdDimUnitVO().getUnitGroup();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ProdDimensionUnitVO unit = new ProdDimensionUnitVO();
                    unit.setName(list.get(i).getName());
                    unit.setId(list.get(i).getId());
                    unit.setRate(list.get(i).getRate());
                    unitChoices.add(unit);
                }
            }
        }
        // When the row has no main unit name, the first offered entry's name is used and stored on
        // the row, so the picker always gets a main unit if any choice exists.
        if (unitChoices != null && unitChoices.size() > 0) {
            String mainUnit = details.get(selectedIndex).getProdDimUnitVO().getMainUnitName();
            if (TextUtils.isEmpty(mainUnit)) {
                mainUnit = unitChoices.get(0).getName();
                details.get(selectedIndex).getProdDimUnitVO().setMainUnitName(mainUnit); // 设置回主单位
            }
            // The strict-entry flag of the order is passed on, along with the current unit name,
            // so the picker can show it as the current choice.
            unitSelector.setData(isMultiUnit, mainUnit, unitChoices,
                    details.get(selectedIndex).getProdDimUnitVO().getUnitName(),
                    orderDetail.getOrderProductFlags().isStrictModeFlag());
        } else {
            // With no choices the picker still opens with an empty list, and the row's main and
            // current unit names are passed unchanged.
            unitSelector.setData(isMultiUnit, details.get(selectedIndex).getProdDimUnitVO().getMainUnitName(),
                    new ArrayList<ProdDimensionUnitVO>(), details.get(selectedIndex).getProdDimUnitVO().getUnitName(),
                    orderDetail.getOrderProductFlags().isStrictModeFlag());
        }
    }
    //endregion
    //endregion

    //region 数据回传处理
    //region ▷▷▷▷▷ 主要数据流程 ◁◁◁◁◁

    /**
     * 将子件明细写回{@link #orderDetail}并设置返回结果
     */
    public void save() {
        // Any previous component list on the order is emptied and replaced by details. Because
        // details is a separate list built in init, clearing the old one does not empty it.
        if (orderDetail != null) {
            if (orderDetail.getDecompdDetail() != null) {
                orderDetail.getDecompdDetail().clear();
            }
            orderDetail.setDecompdDetail(details);
        }
        // The order detail is placed in TransDataStore and the activity result is set to OK. The
        // receiving screen is expected to read it from there, and this runs even when orderDetail
        // is null.
        TransDataStore.getInstance(true).putData(orderDetail);
        activity.setResult(Activity.RESULT_OK);
    }
    //endregion

    //region ▷▷▷▷▷ 服务器交互 ◁◁◁◁◁

    /**
     * 请求计量单位组列表
     */
    private void fetchUnitGroups() {
        // The loading indicator shown here stays up through the chain that follows, until the
        // unit, recognition or inventory reply hides it.
        showLoading(); //显示进度条
        String url = "/prod/unit/list";
        httpHelper.request(url, "", new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
        }.getType(), logTag);
    }

    /**
     * <p>查询各子件的库存数</p>
     */
    private void fetchInventoryAttrs() {   // 获取多个商品库存
        // With no rows no request is sent, and the indicator is hidden so the loading chain still
        // ends.
        if (details != null && details.size() > 0) {
            List<ProdDimForOrderVO> queryList = new ArrayList<>();
            for (int i = 0; i < details.size(); i++) {
                OrderDetailVO pg = details.get(i);
                ProdDimForOrderVO position = new ProdDimForOrderVO();
                // Product, spec, colour and batch ids are set only when positive; zero values are
                // left unset in the query.
                if (pg.getProdId() > 0) {
                    position.setProdId(pg.getProdId());
                }
                if (pg.getSpecId() > 0) {
                    position.setSpecId(pg.getSpecId());
                }
                if (pg.getColorId() > 0) {
                    position.setColorId(pg.getColorId());
                }
                position.setSourceType("mobile");
                // Source and destination warehouses come from the combined order, not from each
                // row, so every row is queried against the same warehouses.
                if (orderDetail != null && orderDetail.getSrcWHId() > 0) { //源仓库
                    position.setProdWHId(orderDetail.getSrcWHId());
                }
                if (orderDetail != null && orderDetail.getDestWHId() > 0) { //目标仓库
                    position.setProdDestWHId(orderDetail.getDestWHId());
                }
                if (pg.getInvBatchId() > 0) {  // 批次ID
                    position.setProdBatchId(pg.getInvBatchId());
                }
                // The row number is the list position; applyInventoryQty later assigns results
                // back by position.
                position.setRow(String.valueOf(i));  // 行序号
                queryList.add(position);
            }
            showLoading();
            String url = "/prod/inventory/attr/list";
            httpHelper.request(url, gson.toJson(queryList), new TypeToken<HttpResult<List<ProdAttrVO>>>() {
            }.getType(), logTag);
        } else {
            hideLoading();
        }
    }

    /**
     * 请求当前子件的属性（库存、价格、单位等）
     */
    private void fetchSubProdAttr() {
        SubProdAttrQueryVO submitVO = new SubProdAttrQueryVO();
        // The client id is sent only when present and positive.
        if (orderDetail.getClientId() != null && orderDetail.getClientId() > 0L) {
            submitVO.setClientId(orderDetail.getClientId());   // 客户ID提交
        }
        submitVO.setRequestSource("order"); // 请求源
        submitVO.setProdId(details.get(selectedIndex).getProdId());//商品ID提交
        // Zero ids for colour, spec, warehouse and unit are sent as null instead of 0.
        submitVO.setColorId((details.get(selectedIndex).getColorId() == 0L) ? null : Long.valueOf(details.get(selectedIndex).getColorId()));
        submitVO.setSpecId((details.get(selectedIndex).getSpecId() == 0L) ? null : Long.valueOf(details.get(selectedIndex).getSpecId()));
        submitVO.setProdWHId(details.get(selectedIndex).getProdWHId() == 0L ? null : Long.valueOf(details.get(selectedIndex).getProdWHId()));
        // Requisition orders query prices and attributes as sales orders; other order types are
        // sent unchanged.
        if ("requisition".equals(orderDetail.getOrderProductFlags().getOrderType())) {
            submitVO.setOrderType("sales");
        } else {
            submitVO.setOrderType(orderDetail.getOrderProductFlags().getOrderType());
        }// 订单类型
        submitVO.setFastPurchaseFlag(orderDetail.getOrderProductFlags().isFastPurchaseFlag());
        submitVO.setUnitId(details.get(selectedIndex).getUnitId() == 0L ? null : Long.valueOf(details.get(selectedIndex).getUnitId()));
        // No loading indicator is shown for this request, and the reply calls hideLoading anyway.
        String url = "/prod/facade/subprod/attr/get";
        //请求
        httpHelper.request(url, gson.toJson(submitVO), new TypeToken<HttpResult<SubProdAttrVO>>() {
        }.getType(), logTag);
    }

    /**
     * 智能识别请求接口
     */
    private void fetchIntelligentRecords() {
        // One recognition record is built per row, in list order, with the order's client, type,
        // unit and custom digit settings.
        List<IntelligentRecordVO> intelligentRecordVOS = new ArrayList<>();
        for (int i = 0; i < details.size(); i++) {
            IntelligentRecordVO intelligentRecordVO = new IntelligentRecordVO();
            OrderDetailVO detailVO = details.get(i);
            if (orderDetail.getClientId() != null && orderDetail.getClientId() > 0L) {
                intelligentRecordVO.setClientId(orderDetail.getClientId());   // 客户ID提交
            }
            intelligentRecordVO.setProdId(detailVO.getProdId());//商品ID提交
            intelligentRecordVO.setColorId((detailVO.getColorId() == 0L) ? null : Long.valueOf(detailVO.getColorId()));
            intelligentRecordVO.setSpecId((detailVO.getSpecId() == 0L) ? null : Long.valueOf(detailVO.getSpecId()));
            if ("requisition".equals(orderDetail.getOrderProductFlags().getOrderType())) {
                intelligentRecordVO.setOrderType("sales");
            } else {
                intelligentRecordVO.setOrderType(orderDetail.getOrderProductFlags().getOrderType());
            }// 订单类型
            intelligentRecordVO.setFastPurchaseFlag(orderDetail.getOrderProductFlags().isFastPurchaseFlag());
            intelligentRecordVO.setUnitId((detailVO.getUnitId() == 0L) ? null : Long.valueOf(detailVO.getUnitId()));
            intelligentRecordVO.setCustomDigitsFlag(orderDetail.getOrderProductFlags().isCustFormulaFlag());
            intelligentRecordVO.setCustomDigitsVO(orderDetail.getOrderProductFlags().getCustomDigitsVO());
            // The sequence is 1-based, but mergeRecognizedDetails matches the reply to rows by
            // list position rather than by sequence.
            intelligentRecordVO.setSequence(i + 1L);
            intelligentRecordVOS.add(intelligentRecordVO);
        }
        String url = "/order/intelligentRecord/list";
        httpHelper.request(url, gson.toJson(intelligentRecordVOS), new TypeToken<HttpResult<List<OrderDetailVO>>>() {
        }.getType(), logTag);
    }
    //endregion

    //region ▷▷▷▷▷ 编辑数据暂存 ◁◁◁◁◁

    public String getWarehouseId() {
        // Returns the selected row's warehouse id as text, "0" when none is set; selectedIndex
        // must be valid.
        return String.valueOf(details.get(selectedIndex).getProdWHId());
    }

    /**
     * 新建单单位的计量单位组
     *
     * @param productUnit 新计量单位名称
     */
    private void saveNewUnit(String productUnit) {
        // Builds one single-unit group that contains exactly one unit, with the given name and a
        // rate of 1.0.
        showLoading(); //显示进度条
        String url = "/prod/unit/save";
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        ProdUnitVO prodUnitVO = new ProdUnitVO();
        prodUnitVO.setName(productUnit);
        prodUnitVO.setRate(1.0);
        List<ProdUnitVO> list = new ArrayList<>();
        list.add(prodUnitVO);
        ProdUnitGroupVO unitGroup = new ProdUnitGroupVO();
        unitGroup.setUnitGroup(list);
        unitGroup.setSingle(true);
        ProdUnitGroupVOSubmit prodUnitGroupVO = ProdUnitConverter.toGroupSubmit(unitGroup);
        List<ProdUnitGroupVOSubmit> list2 = new ArrayList<>();
        list2.add(prodUnitGroupVO);
        unitSaveVO.setCreate(list2);
        // The name is kept so the save reply can pick out the created group by name among the
        // returned groups.
        this.newUnitName = productUnit;
        httpHelper.request(url, gson.toJson(unitSaveVO), new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
        }.getType(), logTag);
    }

    /**
     * 请求当前商品的规格或颜色列表
     */
    private void fetchSpecColors() {
        // Asks for available entries of the current type, "spec" or "color", for the selected
        // row's product.
        String url = "/prod/specColor/list";
        ProdSpecColorVO submitVO = new ProdSpecColorVO();
        submitVO.setProdId(details.get(selectedIndex).getProdId());
        submitVO.setType(specColorType);
        submitVO.setAvailable(true);
        showLoading();
        httpHelper.request(url, gson.toJson(submitVO), new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
        }.getType(), logTag);
    }
    //endregion

    //region ▷▷▷▷▷ 响应处理 ◁◁◁◁◁

    public boolean isKnownRequest(String url) {
        // Besides checking the url, this stores it for onResponse, so it must be called with each
        // reply's url right before that reply is dispatched.
        requestUrl = url;
        return (url.contains("/prod/specColor/list")
                || url.contains("/prod/facade/subprod/attr/get")
                || url.contains("/prod/unit/list")
                || url.contains("/prod/inventory/attr/list")
                || url.contains("/prod/unit/save")
                || url.contains("/order/intelligentRecord/list")
        );
    }

    /**
     * <p>按请求地址分发处理接口返回结果</p>
     *
     * @param result http请求的响应体
     */
    @SuppressWarnings("unchecked")
    public void onResponse(HttpResult result) {
        // Replies are recognised by substring of the last url stored by isKnownRequest, and only
        // the first matching branch runs.
        if (requestUrl.contains("/prod/specColor/list")) {   // 规格 & 颜色列表请求返回
            hideLoading();
            List<ProdSpecColorVO> list = (List<ProdSpecColorVO>) result.getData();
            // Only the list matching the requested type is cleared; the other keeps its previous
            // entries.
            if ("spec".equals(specColorType)) {
                specChoices.clear();
            } else {
                colorChoices.clear();
            }
            // The list type is taken from the first returned entry. An empty or null reply builds
            // nothing, but the selection page still opens with an empty list.
            String type = "";
            if (list != null && list.size() > 0) {
                type = list.get(0).getType();
            }
            if (type.equals("color")) {
                buildChoices("color", list);
            } else if (type.equals("spec")) {
                buildChoices("spec", list);
            }
            openSpecColorMore();

        } else if (requestUrl.contains("/prod/facade/subprod/attr/get")) {
            hideLoading();
            SubProdAttrVO prodGroupVO = (SubProdAttrVO) result.getData();
            if (prodGroupVO != null) {
                // Purchase price lists are attached for the row's current unit first; the
                // remaining fields of the reply are then applied to the same row.
                applyPurchasePrices(prodGroupVO, selectedIndex);
                if ("purchase".equals(orderDetail.getOrderProductFlags().getOrderType())
                        || "purchaseRefund".equals(orderDetail.getOrderProductFlags().getOrderType())
                        || "receive".equals(orderDetail.getOrderProductFlags().getOrderType())) {    // 采购、采购退货、收货单带入单价
                    // Purchase, purchase-refund and receive orders take the reply's unit price,
                    // except when fetchAttrsForUpdate started the request.
                    if (!pendingUnitAttrFetch) {
                        details.get(selectedIndex).setUnitPrice(prodGroupVO.getUnitPrice());
                    }
                }
                // Stock and destination stock are always replaced from the reply.
                details.get(selectedIndex).setInventoryQty(prodGroupVO.getQty());
                details.get(selectedIndex).setDestQty(prodGroupVO.getDestQty());
                // Pieces per carton is replaced only by a positive value; null or zero keeps the
                // row's current figure.
                if (prodGroupVO.getEachCarton() != null && prodGroupVO.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
                    details.get(selectedIndex).setEachCarton(prodGroupVO.getEachCarton());
                }
                // For multi-unit products the row's unit group is rebuilt from the reply. The
                // purchase price of the entry matching the row's unit becomes its unit price,
                // unless this is an attribute refresh.
                if (prodGroupVO.isMultiUnitFlag()) {
                    List<ProdDimensionUnitVO> prodDimensionUnitVOList = prodGroupVO.getProdDimensionUnitVOList();
                    List<ProdUnitVO> list = new ArrayList<>();
                    for (int i = 0; i < prodDimensionUnitVOList.size(); i++) {
                        ProdUnitVO unit = new ProdUnitVO();
                        unit.setName(prodDimensionUnitVOList.get(i).getName());
                        unit.setGroupName(prodDimensionUnitVOList.get(i).getGroupName());
                        unit.setRate(prodDimensionUnitVOList.get(i).getRate());
                        unit.setId(prodDimensionUnitVOList.get(i).getUnitId());
                        if (details.get(selectedIndex).getUnitId() > 0 && details.get(selectedIndex).getUnitId() == prodDimensionUnitVOList.get(i).getUnitId() && !pendingUnitAttrFetch) { // 设置当前单位对应的采购价
                            details.get(selectedIndex).setUnitPrice(new BigDecimal(prodDimensionUnitVOList.get(i).getPurchasePrice()));
                        }
                        list.add(unit);
                    }
                    details.get(selectedIndex).getProdDimUnitVO().setUnitGroup(list);
                }

                // Only cartons are recomputed, because pieces per carton may have changed but the
                // display quantity has not.
                recalcQuantities(2, selectedIndex);
                // An attribute refresh pushes just this row to getOrderDetail and keeps the index.
                // Other requests release it, so a later reply cannot write into a stale row.
                if (pendingUnitAttrFetch) {
                    pendingUnitAttrFetch = false;
                    viewModel.getOrderDetail().setValue(details.get(selectedIndex)); // 单独写回当前条目
                } else {
                    selectedIndex = -1;     // 标记索引有效性消失
                }
                specColorType = "";     // 赋值类型也需要清空
                publishDetails();
            }


        } else if (requestUrl.contains("/prod/unit/list")) {   //单单位组列表
            // Only single-unit groups are kept, each named after the first unit inside the group.
            // A null or empty reply leaves the previous list unchanged.
            List<ProdUnitGroupVO> list = (List<ProdUnitGroupVO>) result.getData();
            if (list != null && list.size() > 0) {
                singleUnitGroups.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSingle()) {
                        ProdDimensionUnitVO unit = new ProdDimensionUnitVO();
                        unit.setUnitId(list.get(i).getId());
                        unit.setName(list.get(i).getUnitGroup().get(0).getName());
                        singleUnitGroups.add(unit);
                    }
                }
            }
            // On first load, when the components are not yet marked modified, intelligent
            // recognition runs next. Otherwise requisition orders go straight to stock, and others
            // end the chain by hiding the indicator.
            if (!orderDetail.isBomPartModified()) {
                fetchIntelligentRecords();
            } else {
                if ("requisition".equals(orderDetail.getOrderProductFlags().getOrderType())) { // 只有调拨单需要在这儿去调用接口获取库存
                    fetchInventoryAttrs();   //请求库存接口
                } else {
                    hideLoading();
                }
            }
        } else if (requestUrl.contains("/prod/unit/save")) {   //新建计量单位组完成返回
            // Handles the reply to saveNewUnit, applying the new unit to the row still held in
            // selectedIndex.
            hideLoading();
            List<ProdUnitGroupVO> list = (List<ProdUnitGroupVO>) result.getData();
            // If no returned group name equals the new unit name, the row's unit id is set to 0
            // and nothing is added to singleUnitGroups.
            long id = 0L;
            if (list != null && list.size() > 0) {
                details.get(selectedIndex).getProdDimUnitVO().setUnitName(newUnitName);
                details.get(selectedIndex).setUnitRate(BigDecimal.ONE); //新建出来的计量单位转化率为1
                for (ProdUnitGroupVO unitGroupVO : list) {
                    // The first group whose name matches is added to singleUnitGroups, so the next
                    // single-unit picker lists the new unit.
                    if (newUnitName.equals(unitGroupVO.getUnitGroupName())) {
                        id = unitGroupVO.getId();
                        ProdDimensionUnitVO unit = new ProdDimensionUnitVO();
                        unit.setUnitId(unitGroupVO.getId());
                        unit.setName(unitGroupVO.getUnitGroup().get(0).getName());
                        singleUnitGroups.add(unit);
                        break;
                    }
                }
                details.get(selectedIndex).setUnitId(id);
                details.get(selectedIndex).getProdDimUnitVO().setUnitId(id);
                details.get(selectedIndex).getProdDimUnitVO().setMainUnitName(newUnitName);
                selectedIndex = -1;     // 标记无效
                publishDetails();
            } else {
                // On an empty reply only a toast is shown; the row and the index stay as they
                // were.
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.new_unit_failed));
            }

        } else if (requestUrl.contains("/prod/inventory/attr/list")) {    // 获取多件商品库存
            // Applies the stock reply from fetchInventoryAttrs to the rows by position.
            hideLoading();
            List<ProdAttrVO> prodAttrVOS = (List<ProdAttrVO>) result.getData();
            applyInventoryQty(prodAttrVOS);
        } else if (requestUrl.contains("/order/intelligentRecord/list")) {  // 智能识别
            // Applies the recognition reply; when it is non-empty, the components are marked
            // modified.
            List<OrderDetailVO> orderDetailVOS = (List<OrderDetailVO>) result.getData();
            if (orderDetailVOS != null && orderDetailVOS.size() > 0) {
                mergeRecognizedDetails(orderDetailVOS);
                // Marking the components modified makes later unit-list replies skip recognition,
                // so recognised prices are not requested again.
                orderDetail.setBomPartModified(true);
            }
            if ("requisition".equals(orderDetail.getOrderProductFlags().getOrderType())) { // 只有调拨单需要在这儿去调用接口获取库存
                fetchInventoryAttrs();   //请求库存接口
            } else {
                hideLoading();
            }
            // Publishes in every case, including an empty recognition reply.
            publishDetails();
        }
    }

    // 将智能识别返回的价格、件装数填充至各子件明细
    private void mergeRecognizedDetails(List<OrderDetailVO> orderDetailVOS) {
        // Reply entry i is applied to row i, so the reply must not be longer than details, or
        // details.get(i) throws.
        for (int i = 0; i < orderDetailVOS.size(); i++) {
            // A positive returned unit price replaces all three price fields together, keeping
            // them consistent. A zero or negative price leaves the row's prices as they were.
            if (orderDetailVOS.get(i).getUnitPrice().compareTo(BigDecimal.ZERO) == 1) {
                details.get(i).setUnitPrice(orderDetailVOS.get(i).getUnitPrice());
                details.get(i).setOriginalPrice(orderDetailVOS.get(i).getOriginalPrice());
                details.get(i).setDiscount(orderDetailVOS.get(i).getDiscount());
            }
            if (orderDetailVOS.get(i).getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
                details.get(i).setEachCarton(orderDetailVOS.get(i).getEachCarton());// 返回的件装数大于零时更新
            }
        }
    }

    //将采购价写入子件明细
    private void applyPurchasePrices(SubProdAttrVO subProdAttrVO, int selectedIndex) {
        // With per-unit data, the price list of the entry matching the row's unit is used, or the
        // first entry's when the row has no unit. Without per-unit data the reply's top-level list
        // is used; a positive unit id with no match sets nothing.
        if (subProdAttrVO.getProdDimensionUnitVOList() != null && subProdAttrVO.getProdDimensionUnitVOList().size() > 0) {
            if (details.get(selectedIndex).getUnitId() > 0L) {
                for (int i = 0; i < subProdAttrVO.getProdDimensionUnitVOList().size(); i++) {
                    if (details.get(selectedIndex).getUnitId() == subProdAttrVO.getProdDimensionUnitVOList().get(i).getUnitId()) {
                        details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(subProdAttrVO.getProdDimensionUnitVOList().get(i).getProdPurchasePriceVOList());
                    }
                }
            } else {
                details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(subProdAttrVO.getProdDimensionUnitVOList().get(0).getProdPurchasePriceVOList());
            }
        } else {
            details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(subProdAttrVO.getProdPurchasePriceVOList());
        }

    }

    /**
     * 将库存按行序号赋值至各子件明细并刷新界面
     */
    private void applyInventoryQty(List<ProdAttrVO> prodAttrVOS) { // 多件商品一起请求
        // Stock and destination stock are assigned by position. Rows beyond the reply's length
        // keep their values, and the list is published even for an empty reply.
        if (prodAttrVOS != null && prodAttrVOS.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                if (i < prodAttrVOS.size()) {
                    details.get(i).setInventoryQty(new BigDecimal(prodAttrVOS.get(i).getQty()));
                    details.get(i).setDestQty(new BigDecimal(prodAttrVOS.get(i).getDestQty()));
                }
            }
        }
        publishDetails();
    }

    // 构建规格&颜色列表
    private void buildChoices(String specOrColor, List<ProdSpecColorVO> result) {
        // Each returned entry becomes a selectable item. The one matching the row's current spec
        // or colour id is pre-selected, and colour items also carry their photo.
        if (result != null && result.size() > 0) {
            ProdSpecColorVO backendProdSpec;
            for (int i = 0; i < result.size(); i++) {
                backendProdSpec = result.get(i);
                ProdSpecVOSubmit frontendProdSpec = new ProdSpecVOSubmit();
                frontendProdSpec.setId(backendProdSpec.getId());
                frontendProdSpec.setName(backendProdSpec.getName());
                frontendProdSpec.setProdId(backendProdSpec.getProdId());
                if ("spec".equals(specOrColor)) {
                    // 设置默认选中的规格
                    if (details.get(selectedIndex).getSpecId() != 0L
                            && details.get(selectedIndex).getSpecId() == backendProdSpec.getId()) {
                        frontendProdSpec.setLocalSelected(true);
                    }
                } else {
                    frontendProdSpec.setPhoto(backendProdSpec.getPhoto());
                    // 设置默认选中的颜色
                    if (details.get(selectedIndex).getColorId() != 0L
                            && details.get(selectedIndex).getColorId() == backendProdSpec.getId()) {
                        frontendProdSpec.setLocalSelected(true);
                    }
                }
                if ("spec".equals(specOrColor)) {
                    specChoices.add(frontendProdSpec);
                } else {
                    colorChoices.add(frontendProdSpec);
                }
            }
        }
    }

    //打开更多规格颜色选择页面
    private void openSpecColorMore() {
        // Opens the selection page with the list for the current type and the currently chosen id.
        // Its result returns with request code 3.
        Intent intent = new Intent(activity, OrderSpecColorMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", specColorType);// 只应该是"spec"或者"color"
        bundle.putString("productId", String.valueOf(details.get(selectedIndex).getProdId()));

        bundle.putBoolean("isStrictEntry", orderDetail.getOrderProductFlags().isStrictModeFlag());  // 是否是严格录入模式

        List<ProdSpecVOSubmit> dataList = new ArrayList<>();
        if ("spec".equals(specColorType)) {
            dataList.addAll(specChoices);
            bundle.putLong("selectedId", details.get(selectedIndex).getSpecId());// 选中的规格id
        } else {
            dataList.addAll(colorChoices);
            bundle.putLong("selectedId", details.get(selectedIndex).getColorId());// 选中的颜色id
        }
        bundle.putBoolean("isFromOrder", true);
        bundle.putSerializable("list", (Serializable) dataList);
        intent.putExtras(bundle);
        // Request code 3 routes the result to the spec/colour branch of onActivityResult, which
        // uses specColorType to decide the fields it writes.
        activity.startActivityForResult(intent, 3);
    }
    //endregion

    /**
     * 为选择子件商品的页面填充查询参数
     *
     * @param extra 要跳转的Intent
     * @return 填充后的Intent
     */
    public Intent attachQueryExtras(Intent extra) {
        // Builds the query that the component-selection page uses for pricing and stock, with the
        // client, order type and warehouses of the combined order.
        SubProdAttrQueryVO queryObject = new SubProdAttrQueryVO();
        queryObject.setRequestSource("order");
        queryObject.setClientId(orderDetail.getClientId());
        queryObject.setFastPurchaseFlag(orderDetail.getOrderProductFlags().isFastPurchaseFlag());
        queryObject.setOrderType(orderDetail.getOrderType());
        // Requisition orders supply both source and destination warehouses; other orders supply
        // the order's own warehouse.
        if ("requisition".equals(orderDetail.getOrderType())) {
            queryObject.setProdWHId(orderDetail.getSrcWHId());
            queryObject.setProdDestWHId(orderDetail.getDestWHId());
        } else {
            queryObject.setProdWHId(orderDetail.getProdWHId());
        }
        extra.putExtra("isFromBill", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IntelligentRecordVO", queryObject);
        // The combined product's own id is passed as excluded, so the product cannot be chosen as
        // a component of itself.
        bundle.putLong("exceptProdId", orderDetail.getProdId());
        extra.putExtras(bundle);
        return extra;
    }

    /**
     * 处理页面返回结果
     *
     * @param requestType 请求码：1 选择子件，2 选择仓库，3 选择规格颜色，其他交给图片处理器
     * @param data        数据载体
     */
    public void onActivityResult(int requestType, Intent data) {
        // Code 1 adds the components picked on the selection page, but only when it reports
        // isRateSelected.
        if (requestType == 1) {//商品组合
            if (data != null && data.getBooleanExtra("isRateSelected", false)) {
                List<SubProdAttrVO> prodSubDimensionVO = AppDataCache.getInstance().getProdSub().getOrderList();
                List<ProdListVO> prodListVOS = AppDataCache.getInstance().getProdSub().getProdList();

                // Picked components come from two lists in AppDataCache that are read in parallel
                // by the same index. The loop runs over the product list, so the attribute list
                // needs at least as many entries.
                if (prodSubDimensionVO != null && prodSubDimensionVO.size() > 0) {
                    for (int i = 0; i < prodListVOS.size(); i++) {
                        OrderDetailVO newDetail = new OrderDetailVO();
                        newDetail.setProdId(prodListVOS.get(i).getId());
                        newDetail.getProdDimUnitVO().getProdDimAttrVO().setProdName(prodListVOS.get(i).getName());
                        newDetail.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoId(prodListVOS.get(i).getPhoto());
                        newDetail.getProdDimUnitVO().setMainUnitName(prodSubDimensionVO.get(i).getMainContainer());
                        newDetail.getProdDimUnitVO().getProdDimAttrVO().setMultiUnitFlag(prodSubDimensionVO.get(i).isMultiUnitFlag());
                        newDetail.setEachCarton(prodSubDimensionVO.get(i).getEachCarton());
                        newDetail.setInventoryQty(prodSubDimensionVO.get(i).getQty());
                        newDetail.setDestQty(prodSubDimensionVO.get(i).getDestQty());
                        // The part rate is converted from the attribute value with new BigDecimal.
                        // The quantity itself is derived later by recalcQuantities.
                        newDetail.setPartRate(new BigDecimal(prodSubDimensionVO.get(i).getPartRate()));
                        newDetail.setProdWHId(orderDetail.getProdWHId());
                        newDetail.setProdWHDescr(orderDetail.getProdWHDescr());

                        // Purchase prices are copied only when the list is non-empty; unit price,
                        // discount and original price are always copied.
                        if (prodSubDimensionVO.get(i).getProdPurchasePriceVOList() != null && prodSubDimensionVO.get(i).getProdPurchasePriceVOList().size() > 0) {
                            newDetail.setPurchasePriceJson(prodSubDimensionVO.get(i).getProdPurchasePriceVOList());
                        }
                        newDetail.setUnitPrice(prodSubDimensionVO.get(i).getUnitPrice());
                        newDetail.setDiscount(prodSubDimensionVO.get(i).getDiscount());
                        newDetail.setOriginalPrice(prodSubDimensionVO.get(i).getOriginalPrice());
                        if (prodSubDimensionVO.get(i).getProdColorVO() != null) {
                            newDetail.setColorId(prodSubDimensionVO.get(i).getProdColorVO().getId());
                            newDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(prodSubDimensionVO.get(i).getProdColorVO().getName());
                            newDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(prodSubDimensionVO.get(i).getProdColorVO().getPhoto());
                            newDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(prodSubDimensionVO.get(i).getProdColorVO().getId());
                        }
                        if (prodSubDimensionVO.get(i).getProdSpecVO() != null) {
                            newDetail.setSpecId(prodSubDimensionVO.get(i).getProdSpecVO().getId());
                            newDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(prodSubDimensionVO.get(i).getProdSpecVO().getName());
                            newDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(prodSubDimensionVO.get(i).getProdSpecVO().getId());
                        }

                        List<ProdDimensionUnitVO> prodDimensionUnitVOList = prodSubDimensionVO.get(i).getProdDimensionUnitVOList();
                        List<ProdUnitVO> list = new ArrayList<>();
                        ProdDimensionUnitVO prodDimensionUnitVO = null;
                        boolean commonFound = false;
                        // For multi-unit parts a common unit, once found, is kept. Until then
                        // each pass overwrites the previous choice, with the common unit, the
                        // main-container unit, or the first unit as fallback.
                        for (int j = 0; j < prodDimensionUnitVOList.size(); j++) {
                            // Every unit is copied into the row's unit group. The branches below
                            // only decide which unit id, rate and name the new row starts with.
                            ProdUnitVO unit = new ProdUnitVO();
                            prodDimensionUnitVO = prodDimensionUnitVOList.get(j);
                            unit.setName(prodDimensionUnitVOList.get(j).getName());
                            unit.setGroupName(prodDimensionUnitVOList.get(j).getGroupName());
                            unit.setRate(prodDimensionUnitVOList.get(j).getRate());
                            unit.setId(prodDimensionUnitVOList.get(j).getUnitId());
                            if (prodSubDimensionVO.get(i).isMultiUnitFlag()) {
                                if (prodDimensionUnitVOList.get(j).isCommonFlag()) {
                                    commonFound = true;
                                    newDetail.setUnitId(prodDimensionUnitVOList.get(j).getUnitId());
                                    newDetail.setUnitRate(new BigDecimal(prodDimensionUnitVOList.get(j).getRate()));
                                    newDetail.getProdDimUnitVO().setUnitName(prodDimensionUnitVOList.get(j).getName());
                                } else if (!commonFound && prodDimensionUnitVOList.get(j).getName().equals(prodSubDimensionVO.get(i).getMainContainer())) {
                                    newDetail.setUnitId(prodDimensionUnitVOList.get(j).getUnitId());
                                    newDetail.setUnitRate(new BigDecimal(prodDimensionUnitVOList.get(j).getRate()));
                                    newDetail.getProdDimUnitVO().setUnitName(prodDimensionUnitVOList.get(j).getName());
                                } else if (!commonFound) {
                                    newDetail.setUnitId(prodDimensionUnitVOList.get(0).getUnitId());
                                    newDetail.setUnitRate(new BigDecimal(prodDimensionUnitVOList.get(0).getRate()));
                                    newDetail.getProdDimUnitVO().setUnitName(prodDimensionUnitVOList.get(0).getName());
                                }
                            } else {
                                // Single-unit components always start with the first listed unit.
                                newDetail.setUnitId(prodDimensionUnitVOList.get(0).getUnitId());
                                newDetail.setUnitRate(new BigDecimal(prodDimensionUnitVOList.get(0).getRate()));
                                newDetail.getProdDimUnitVO().setUnitName(prodDimensionUnitVOList.get(0).getName());
                            }
                            list.add(unit);
                        }
                        newDetail.getProdDimUnitVO().setUnitGroup(list);

                        // Each added row marks the components modified, so a later unit-list reply
                        // will not run recognition over them.
                        details.add(newDetail);
                        orderDetail.setBomPartModified(true);   // 添加子件后标记为已修改
                    }

                    // Mode 1 is applied row by row to all rows, existing ones included. This
                    // single-row path does not restore unit names or stock as the full pass does.
                    for (int i = 0; i < details.size(); i++) {
                        recalcQuantities(1, i);     //重算数量
                    }
                    publishDetails();

                    // The cached picks are cleared after use, so the same selection is not added a
                    // second time.
                    AppDataCache.getInstance().getProdSub().getOrderList().clear();
                    AppDataCache.getInstance().getProdSub().getProdList().clear();
                }
            }

        } else if (requestType == 2) {
            // Code 2 applies the chosen warehouse to the selected row. Attributes are re-requested
            // even when no warehouse came back.
            if (data.getSerializableExtra("warehouseListVO") != null) {
                WarehouseListVO warehouseListVO = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
                details.get(selectedIndex).setProdWHDescr(warehouseListVO.getName());
                details.get(selectedIndex).setProdWHId(warehouseListVO.getId());
                publishDetails();
            }
            fetchSubProdAttr();     // 切换仓库后重新请求数据

        } else if (requestType == 3) {      // 规格 & 颜色回调
            // When confirmed, only the first entry of the returned list is applied. Changing spec
            // or colour changes stock and prices, so attributes are fetched again afterwards.
            if (data.getBooleanExtra("check", false)) {
                List<ProdSpecVOSubmit> selectedList = (List<ProdSpecVOSubmit>) data.getSerializableExtra("list");
                if ("color".equals(specColorType)) {
                    details.get(selectedIndex).setColorId(selectedList.get(0).getId());
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorName(selectedList.get(0).getName());
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(selectedList.get(0).getPhoto());  // 重新设置颜色图ID
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorId(selectedList.get(0).getId());
                } else {
                    details.get(selectedIndex).setSpecId(selectedList.get(0).getId());
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecName(selectedList.get(0).getName());
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecId(selectedList.get(0).getId());
                }
                publishDetails();
                fetchSubProdAttr();// 规格颜色切换后重新获取子件属性
            } else {
                // Without confirmation the current colour or spec is cleared: ids and photo are
                // set to 0 and names to null, and no attribute request is made.
                if ("color".equals(specColorType)) {
                    details.get(selectedIndex).setColorId(null);
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);  // 重新设置颜色图ID
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
                } else {
                    details.get(selectedIndex).setSpecId(null);
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                    details.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
                }
                publishDetails();
            }
        } else {
            // Any other request code goes to the photo presenter. The item id is the colour id
            // when present, otherwise the product id, otherwise null.
            Long itemId = details.get(selectedIndex).getColorId() > 0
                    ? Long.valueOf(details.get(selectedIndex).getColorId())
                    : (details.get(selectedIndex).getProdId() > 0 ? Long.valueOf(details.get(selectedIndex).getProdId()) : null);
            photoPicker.onPhotoResult(requestType, Activity.RESULT_OK, data, itemId);
        }

    }

    // 释放图片处理器与计量单位选择器
    public void release() {
        // Detaches and drops the photo presenter, drops the unit selector and hides any loading
        // indicator. After this the picker and photo methods cannot be used.
        if (photoPicker != null) {
            photoPicker.detach();
            photoPicker = null;
        }
        unitSelector = null;
        hideLoading();
    }
}
