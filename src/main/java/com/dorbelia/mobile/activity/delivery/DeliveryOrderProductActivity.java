/*
 * Edits one line of a delivery or receive order. readIntentExtras reads the order and an
 * order-type string before the base class runs. setupViews picks the label for the count column
 * and then calls loadYardsData, which fills the header, product, SKU, quantity, warehouse and unit
 * columns through the binding and works out the amount. When the yards flag is set, the count
 * controls open a yards screen with request code 16; its result replaces orderDetail and redraws
 * the yards summary. onBindingReady parses the count, rejects zero with a toast, and otherwise
 * returns an OK result carrying the edited detail.
 */
package com.dorbelia.mobile.activity.delivery;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.DeliveryOrderProductViewBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.product.dimension2.ProdUnitSorter;
import com.dorbelia.mobile.utility.DecimalUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderProductActivity extends BaseOrderProductActivity2<DeliveryOrderProductViewBinding> {

    protected OrderVO order;
    /**
     * The code tests this value with contains("delivery"), contains("receive") and
     * equals("requisition"). A null or empty value takes the branch that hides the header amounts.
     */
    private String orderType2 = null;  // 判断出库单进入的还是入库单进入的
    private String typeLabel;

    @Override
    protected void readIntentExtras() {
        // order is used later only by onValueApplied, which reads the owner's formula-pricing flag
        // from it.
        order = (OrderVO) getIntent().getSerializableExtra("orderDetail");
        orderType2 = getIntent().getStringExtra("orderType");
        super.readIntentExtras();
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        binding.setupOldHeader(hasLookBillMoneyPermission, canViewDiscount());

        // Any type containing "delivery" gets the delivery label. Every other value, including
        // null and "receive", gets getBoxLabel(false).
        if (!TextUtils.isEmpty(orderType2) && orderType2.contains("delivery")) {
            typeLabel = getBoxLabel(true);
        } else {
            typeLabel = getBoxLabel(false);
        }

        binding.setColumnText(typeLabel,
                DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT_B);

        // This runs after typeLabel is set, because validateQty uses typeLabel in its
        // zero-quantity toast.
        loadYardsData();
    }

    @Override
    protected void loadYardsData() {

        ProdDimAttrQueryVO dimAttrQueryVO = orderDetail.getProdDimUnitVO();
        // A colour photo id above zero wins. The product photo id is used only when
        // productPhotoUrl is still empty, and ids of zero or below are ignored.
        if (dimAttrQueryVO != null && dimAttrQueryVO.getProdDimAttrVO().getColorPhotoId() > 0L) {
            productPhotoUrl = String.valueOf(dimAttrQueryVO.getProdDimAttrVO().getColorPhotoId());
        }
        if (dimAttrQueryVO != null) {

            // 产品图片
            if (TextUtils.isEmpty(productPhotoUrl) && dimAttrQueryVO.getProdDimAttrVO().getProdPhotoId() > 0L) {
                productPhotoUrl = String.valueOf(dimAttrQueryVO.getProdDimAttrVO().getProdPhotoId());
            }

            // 产品名称
            ProdVO currentSelectProd = orderDetail.getProduct();
            String prodName = "";
            // A non-empty ChenName is shown in place of the plain name.
            if (!TextUtils.isEmpty(currentSelectProd.getChenName())) {
                prodName = currentSelectProd.getChenName();
            } else {
                prodName = currentSelectProd.getName();
            }

            binding.setProductName(prodName);

            // 旧头部
            if (!TextUtils.isEmpty(orderType2) && (orderType2.contains("delivery") || orderType2.contains("receive"))) {
                // Both the discount flag and the bill-money permission are needed to show the
                // original price. Otherwise the continue control is hidden and the unit price is
                // shown instead.
                if (orderProductFlags.isDiscountFlag() && hasLookBillMoneyPermission) {

                    binding.setTotalAmount(priceFormat.format(orderDetail.getOriginalPrice()));

                    // 能看折扣, 且查看过单据的商品金额权限
                    if (canViewPurchaseDiscount() && orderType2.contains("receive") ||         // 入库单
                            (canViewDiscount() && orderType2.contains("delivery"))) {   // 出库单
                        binding.setContinueVisible(true);
                        binding.bindOldHeader(orderDetail);
                    }
                } else {
                    binding.hideContinue();
                    binding.setTotalAmount(priceFormat.format(orderDetail.getUnitPrice()));
                }
            } else {
                // A type with neither "delivery" nor "receive" hides both amount fields. The unit
                // price goes into the old header label instead, as the label text, then the
                // currency symbol, then the formatted price.
                binding.setContinueVisible(false);
                // 只有老式下, 无论是否包含权限的情况都隐藏
                binding.setTotalAmountVisible(false);
                binding.setTotalAmountTypeVisible(false);

                binding.setOldHeaderLabel(getString(R.string.unit_price_amt)
                        + CurrencySymbols.getCurrencySymbol(activity)
                        + priceFormat.format(orderDetail.getUnitPrice()));
            }
        } else {
            // 设置默认图标
            binding.setPictureResource(R.mipmap.noimage);
            // 把产品名称清空
            binding.setProductName("");

            // With no dimension data the customer-number column is hidden, but showCustomerNumber
            // still runs below.
            binding.setColumnVisible(false, DeliveryOrderProductViewBinding.ID_CUSTOMER_NUMBER);
        }
        // 客户型号显示逻辑
        binding.showCustomerNumber(orderDetail);

        binding.showUnit();

        // 显示老式的头部
        binding.bindOldHeaderFlags(orderProductFlags, orderDetail);
        // 旧式头部的第二行
        if (owner.getOwnerItemVO().isSkuFlag() && dimAttrQueryVO != null && dimAttrQueryVO.getProdDimAttrVO() != null) {
            String skuStr = "";
            if (!TextUtils.isEmpty(dimAttrQueryVO.getProdDimAttrVO().getProdSku()))
                skuStr = getString(R.string.stock_sku) + dimAttrQueryVO.getProdDimAttrVO().getProdSku();
            binding.setOldHeaderText(skuStr);
        }

        // 色号 显示逻辑 , 是否有色号?是否多色号?
        binding.showYards();

        binding.showBoxes(orderDetail);

        binding.showBoxes(orderDetail);

        binding.showSize(orderDetail);

        // In box mode the count column shows cartons, and localUseQty is overwritten with the
        // carton count after it passes through countFormat. From here on, setDisplayQty and
        // onValueApplied treat localUseQty as cartons in this mode.
        if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
            binding.setColumnText(countFormat.format(orderDetail.getCartons()),
                    DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT);
            orderDetail.setLocalUseQty(new BigDecimal(countFormat.format(orderDetail.getCartons())));
        } else {
            binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()),
                    DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT);
        }

        // All three handlers open the yards screen when the yards flag is set. Otherwise subtract
        // passes 1 and add passes 0 to validateInput, and a tap on the count opens an input dialog
        // prefilled with the current text.
        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            @Override
            public void onSubtractClick() {
                if (orderProductFlags.isYards()) {
                    // This request code must match the check in onActivityResult, or the returned
                    // detail is never applied.
                    startYardsActivity(16);
                } else {
                    validateInput(binding.getColumnText(DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT), 1,
                            4);
                }
            }

            @Override
            public void onAddClick() {
                if (orderProductFlags.isYards()) {
                    startYardsActivity(16);
                } else {
                    validateInput(binding.getColumnText(DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT), 0,
                            4);
                }
            }

            @Override
            public void onCountClick() {
                if (orderProductFlags.isYards()) {
                    startYardsActivity(16);
                } else {
                    showInputDialog(getString(R.string.hint_input) +
                                    binding.getColumnText(
                                            DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT),
                            "",
                            false,
                            4,
                            binding.getColumnText(DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT),
                            2, 1, qtyMinDigits, countFormat);
                }
            }
        }, DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT);

        if (orderProductFlags.isRemarkFlag()) {
            binding.setRemark(orderDetail.getRemark());
        }

        // The column shows the warehouse that was passed in only when its id is above zero and its
        // description is non-empty. The background colour is set either way.
        if (orderProductFlags.isWareHouseFlag()) {
            // 仓库
            if (orderDetail.getProdWHId() > 0 &&
                    !TextUtils.isEmpty(orderDetail.getProdWHDescr())) {
                binding.setColumnText(orderDetail.getProdWHDescr(),
                        DeliveryOrderProductViewBinding.ID_WAREHOUSE);    // 商品用传递过来的仓库来显示
                orderDetail.setProdWHId(orderDetail.getProdWHId());
                orderDetail.setProdWHDescr(orderDetail.getProdWHDescr());
            }
            binding.setColumnBackground(Color.parseColor("#FFebeaf2"),
                    DeliveryOrderProductViewBinding.ID_WAREHOUSE);
        }

        // A multi-unit product whose unit differs from the main unit shows the rate in brackets.
        // For example, unit "box", a rate that formats as 12 and main unit "pcs" give
        // "box(12pcs)". A single-unit product shows just the unit name.
        if (orderProductFlags.isUnitFlag() && orderDetail.getProdDimUnitVO() != null) {
            ProdDimAttrQueryVO unitVO = orderDetail.getProdDimUnitVO();
            if (orderDetail.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                if (!TextUtils.isEmpty(unitVO.getUnitName())
                        && !unitVO.getUnitName().equals(unitVO.getMainUnitName())) {
                    binding.setColumnText(unitVO.getUnitName() + "("
                                    + weightFormat.format(orderDetail.getUnitRate())
                                    + unitVO.getMainUnitName() + ")",
                            DeliveryOrderProductViewBinding.ID_UNIT);
                } else {
                    binding.setColumnText(unitVO.getUnitName(),
                            DeliveryOrderProductViewBinding.ID_UNIT);
                }
            } else { // 非多计量单位
                binding.setColumnText(orderDetail.getProdDimUnitVO().getUnitName(),
                        DeliveryOrderProductViewBinding.ID_UNIT);
            }
            // 辅助计量单位
            refreshAssistantUnit();
        }
        // The amount is worked out here before super.loadYardsData runs. The picture loads last,
        // using whichever photo id was chosen above.
        onValueApplied();
        super.loadYardsData();
        binding.loadPicture(productPhotoUrl);

        refreshProcessingDesc();
    }

    @Override
    public void refreshYardsSummary() {
        // 根据选中的色号, 显示
        // 色号/批次/箱/数量/码数/切位
        // 批次
        if (!TextUtils.isEmpty(orderDetail.getInvBatchDescr())) {
            // A missing batch description sets null, which clears the batch column.
            binding.setColumnText(orderDetail.getInvBatchDescr(),
                    DeliveryOrderProductViewBinding.ID_BATCH);
        } else {
            binding.setColumnText(null,
                    DeliveryOrderProductViewBinding.ID_BATCH);
        }

        BigDecimal totalLocalQty = BigDecimal.ZERO;
        BigDecimal yardsCut = BigDecimal.ZERO;
        BigDecimal totalPieceQt = BigDecimal.ZERO;
        String yards = "";
        // 计算总数
        if (orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            // Only yards flagged for logistics count. A cut yard adds cutDetailQty and an uncut
            // yard adds yardsQty. For example, one cut yard with 5 and one uncut yard with 20 give
            // a total of 25.
            for (OrderDetailYardsVO yardsVO : orderDetail.getDetailYards()) {
                if (yardsVO.getLogistics()) {
                    if (yardsVO.getCut()) { // 切码
                        totalLocalQty = totalLocalQty.add(yardsVO.getCutDetailQty());
                    } else {
                        totalLocalQty = totalLocalQty.add(yardsVO.getYardsQty());
                    }
                    yardsCut = yardsCut.add(yardsVO.getBalanceQty());

                    yards += countFormat.format(yardsVO.getQty()) + ",";

                    // A requisition counts every logistics yard as a piece, while other types
                    // count only uncut yards. In the example above that gives 2 pieces for a
                    // requisition and 1 otherwise.
                    if ("requisition".equals(orderType2)) {
                        totalPieceQt = totalPieceQt.add(BigDecimal.ONE);
                    } else {
                        if (!yardsVO.getCut()) {
                            totalPieceQt = totalPieceQt.add(BigDecimal.ONE);
                        }
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(yards)) {
            // This drops the trailing comma left by the join loop.
            yards = yards.substring(0, yards.length() - 1);
        }

        binding.setYards(yards);

        // 设置色号数量
        binding.setYardsPieceQty(weightFormat.format(totalPieceQt)
                + getString(R.string.text_piece_unit));
        // The three totals are written back to the detail, so they travel with it in the result
        // intent.
        orderDetail.setPieceQty(totalPieceQt);

        // 数量
        binding.setYardsEstimateDelivery(weightFormat.format(totalLocalQty));
        orderDetail.setExpectedOutboundQty(totalLocalQty);

        // 切位
        binding.setYardsCut(weightFormat.format(yardsCut));
        orderDetail.setBalanceQty(yardsCut);
    }

    /**
     * 解析本次数量并写回明细
     */
    private void configureColumns() {
        // 本次出库
        String deliveryCountStr = binding.getColumnText(DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT);
        // Empty text stores a quantity of zero, which validateQty then rejects.
        if (TextUtils.isEmpty(deliveryCountStr)) {
            setDisplayQty(2, BigDecimal.ZERO);
        } else {
            // A lone leading or trailing dot is padded so it parses: ".5" becomes "0.5", "3."
            // becomes "3.0", and "." becomes "0.0".
            if (deliveryCountStr.startsWith(".")) {
                deliveryCountStr = "0" + deliveryCountStr;
            }
            if (deliveryCountStr.endsWith(".")) {
                deliveryCountStr = deliveryCountStr + "0";
            }
            // Text that still fails to parse leaves the stored quantities as they were and skips
            // setDisplayQty.
            try {
                BigDecimal big_deliveryCount = new BigDecimal(deliveryCountStr);
                // 数量
                if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                    orderDetail.setDisplayDelyCartonsNow(big_deliveryCount);
                } else {
                    orderDetail.setDisplayDelyQtyNow(big_deliveryCount);
                }

                setDisplayQty(2, big_deliveryCount);
            } catch (Exception e) {

            }
        }


    }

    /**
     * Returns true when the quantity is zero, meaning the input must be rejected, and shows the
     * toast in that case. onBindingReady continues only on false.
     */
    private boolean validateQty() {
        configureColumns();

        boolean zero = false;

        // 本次出库数量
        if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
            // Box mode checks the carton count and other modes check the quantity, matching where
            // configureColumns stored the parsed value.
            zero = orderDetail.getDisplayDelyCartonsNow().compareTo(BigDecimal.ZERO) == 0;
        } else {
            zero = orderDetail.getDisplayDelyQtyNow().compareTo(BigDecimal.ZERO) == 0;
        }

        if (zero) {
            Toast.makeText(activity, typeLabel + getString(R.string.tip_un_equal_zero), Toast.LENGTH_SHORT).show();

            return true;
        } else {
            return false;
        }
    }


    private void setDisplayQty(int id, BigDecimal displayQty) {
        if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
            // 数量
            orderDetail.setDisplayDelyCartonsNow(displayQty);
        } else {
            // 数量
            orderDetail.setDisplayDelyQtyNow(displayQty);
        }
        // The column is refilled from localUseQty, not from displayQty, so the text shown follows
        // localUseQty.
        binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()),
                DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT);


    }

    /**
     * 辅助计量单位的显示文本
     */
    protected String applyRoundingModes() {
        BigDecimal assistUnitQty;
        String localUnit = "";
        String content = "";
        // An empty string comes back unless the select-and-deputy-unit flag is on and the count
        // column has text.
        if (orderProductFlags.isShowSelectAndDeputyUnit()) {
            if (!TextUtils.isEmpty(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_COUNT))) {
                // The sign is removed before the unit rate is applied. For example, -3 at rate 12
                // gives 36, and a zero result returns an empty string.
                assistUnitQty = orderDetail.getLocalUseQty().abs().multiply(orderDetail.getUnitRate());
                if (assistUnitQty.compareTo(BigDecimal.ZERO) == 0) {
                    return "";
                }
                // A single-unit product returns the plain localUseQty followed by its unit name,
                // with no rate applied. For example, 3 and "pcs" give "3pcs".
                if (orderDetail.getProdDimUnitVO() != null && orderDetail.getProdDimUnitVO().getProdDimAttrVO() != null
                        && !orderDetail.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                    if (TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getUnitName())) {
                        return String.valueOf(DecimalUtil.toPlainAmount(orderDetail.getLocalUseQty()));
                    } else {
                        String qty = DecimalUtil.toPlainAmount(orderDetail.getLocalUseQty())
                                + orderDetail.getProdDimUnitVO().getUnitName();
                        return qty;
                    }
                } else {
                    // The unit group is copied into a new list, and that copy is what
                    // formatUnitGroup sorts. A negative localUseQty gets its minus sign back in
                    // front of the split text.
                    if (orderDetail.getProdDimUnitVO() != null && orderDetail.getProdDimUnitVO().getUnitGroup().size() > 0) {
                        List<ProdUnitVO> unitVo = new ArrayList();
                        unitVo.addAll(orderDetail.getProdDimUnitVO().getUnitGroup());
                        localUnit = formatUnitGroup(unitVo, assistUnitQty);
                        if (!TextUtils.isEmpty(localUnit)) {
                            if (orderDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) {
                                content = "-" + localUnit;
                            } else {
                                content = localUnit;
                            }
                        }
                    }
                }
            }
        }
        Log.e("zy_assistantUnit", content);
        return content;
    }

    /**
     * Splits a quantity across the units after sorting by rate. Each unit except the last takes
     * the whole quotient and passes the remainder on. For example, box at rate 12 then pcs at rate
     * 1 turn 30 into "2box6pcs", and 24 into "2box". A null qty returns null, and a zero qty or an
     * empty group returns the plain number.
     */
    public String formatUnitGroup(List<ProdUnitVO> unitGroup, BigDecimal qty) {
        if (qty == null) {
            return null;
        }
        BigDecimal remainQty = DecimalUtil.toPlainAmount(qty);

        if (remainQty.compareTo(BigDecimal.ZERO) == 0) {
            return remainQty.toString();
        }
        if (unitGroup == null || unitGroup.size() == 0) {
            return remainQty.toString();
        }

        // 计量单位排序
        ProdUnitSorter.sortUnitsByRate2(unitGroup);

        String result = "";
        for (int i = 0; i < unitGroup.size(); i++) {
            ProdUnitVO ul = unitGroup.get(i);
            // The last unit takes whatever remains, without dividing, and only when that remainder
            // is not zero.
            if (i == unitGroup.size() - 1 && remainQty.compareTo(BigDecimal.ZERO) != 0) {
                result += (DecimalUtil.toPlainAmount(remainQty) + ul.getName());
                break;
            }
            // A zero rate on any unit before the last makes divideAndRemainder throw
            // ArithmeticException.
            BigDecimal[] rdArr = remainQty.divideAndRemainder(BigDecimal.valueOf(ul.getRate()));

            if (rdArr[0].compareTo(BigDecimal.ZERO) > 0) {
                result += (DecimalUtil.toPlainAmount(rdArr[0]) + ul.getName());
            }
            remainQty = rdArr[1];
        }
        return result;
    }

    /**
     * 转换单位
     */
    @Override
    public void refreshAssistantUnit() {
        // The sub text shows only when both the assistant text and the unit name are non-empty.
        // Otherwise the sub flag is turned off, which hides it.
        String assistantUnit = applyRoundingModes().trim();
        if (!TextUtils.isEmpty(assistantUnit) && !TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getUnitName())) {
            String assistUnit = getString(R.string.str_sub_unit_colon) + assistantUnit;
            binding.setColumnSubText(assistUnit, DeliveryOrderProductViewBinding.ID_UNIT);
            binding.setColumnSubFlag(true, DeliveryOrderProductViewBinding.ID_UNIT);
        } else {
            binding.setColumnSubFlag(false, DeliveryOrderProductViewBinding.ID_UNIT);
        }
    }

    @Override
    protected void onValueApplied() {
        // 显示计算的结果
        BigDecimal product;
        // In box mode localUseQty holds cartons, so it is multiplied by eachCarton. For example, 3
        // cartons times 12 give 36 pieces.
        if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
            product = orderDetail.getLocalUseQty().multiply(orderDetail.getEachCarton());    // 使用倍率将箱转为支
        } else {
            product = orderDetail.getLocalUseQty();
        }

        BigDecimal totalAmount;
        // With customer formula pricing, the formula amount per quantity replaces the unit price.
        // For example, 36 at 2.5 gives 90, shown after the currency symbol as "90.00", with the
        // separator taken from the default locale.
        if (order.getOwnerCfg().getOwnerBizVO().isCustFormulaFlag()) {   // 按换算换单位报价
            totalAmount = product.multiply(orderDetail.getLocalFormulaAmountDivideQty());
        } else {
            totalAmount = product.multiply(orderDetail.getUnitPrice());
        }
        binding.setAmountText(CurrencySymbols.getCurrencySymbol(activity) + String.format("%.2f", totalAmount));
    }

    @Override
    protected void onBindingReady() {
        // Nothing is returned and the screen stays open while validateQty reports a zero quantity.
        if (!validateQty()) {
            Intent data = new Intent();

            // 数量
            if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                // 数量
                data.putExtra("delivery_count",
                        String.valueOf(orderDetail.getDisplayDelyCartonsNow()));
            } else {
                // 数量
                data.putExtra("delivery_count",
                        String.valueOf(orderDetail.getDisplayDelyQtyNow()));
            }

            data.putExtra("position", position);
            data.putExtra("remark", binding.getRemark());
            // 产品详细信息
            data.putExtra("orderDetail", orderDetail);

            setResult(RESULT_OK, data);

            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 16 that carries a detail is applied. The whole
        // orderDetail is replaced, and only the count column and the yards summary are redrawn
        // here.
        if (requestCode == 16 && RESULT_OK == resultCode) {
            OrderDetailVO orderProductDetail = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
            if (orderProductDetail != null) {
                this.orderDetail = orderProductDetail;
                binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()),
                        DeliveryOrderProductViewBinding.ID_DELIVERY_COUNT);
                refreshYardsSummary();
            }
        }
    }

}
