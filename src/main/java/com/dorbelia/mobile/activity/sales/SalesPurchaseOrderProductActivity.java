/*
 * Product-line editor shared by sales and purchase orders, steered by the orderType extra.
 * setupOrderTypeHeader binds the line to the view and relabels the quantity columns for the order
 * kind. It wires plus, minus and count taps on the delivered column (code 10) and the this-time
 * column (code 11), then normalizes the discount. canSave copies the this-time quantity into the
 * line, resets identifiers for an unsaved line, validates both columns, and only then defers to
 * the base save check. addStatusBeans picks extra status rows from flags and permissions.
 */
package com.dorbelia.mobile.activity.sales;

import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.SalesPurchaseBaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.refund.OrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;

import java.math.BigDecimal;

public class SalesPurchaseOrderProductActivity extends OrderProductActivity<SalesPurchaseBaseOrderProductViewBinding> {

    @Override
    protected void readIntentExtras() {
        // orderType is read before the base reads its extras, so it is already set when the base
        // setup runs.
        orderType = getIntent().getStringExtra("orderType");
        super.readIntentExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initNoop is an empty hook here, called before base creation so a subclass can run code
        // at that point.
        initNoop();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupOrderTypeHeader() {
        super.setupOrderTypeHeader();
        // Binding happens first, so the column labels set below are applied after it.
        binding.bindOrderDetail(order, orderDetail);

        // Any type containing "sales" takes this branch, whereas purchase must match exactly;
        // other types keep the base labels. The flag passed to getBoxLabel differs between the two
        // branches.
        if (orderType.contains("sales")) {
            binding.setColumnText(activity.getString(R.string.sale_sum), BaseOrderProductViewBinding.ID_DELIVERY_COUNT_B);
            binding.setColumnText(getBoxLabel(true), BaseOrderProductViewBinding.ID_DELIVERY_QTY_B);
        } else if ("purchase".equals(orderType)) {
            binding.setColumnText(activity.getString(R.string.purchase_sum), BaseOrderProductViewBinding.ID_DELIVERY_COUNT_B);
            binding.setColumnText(getBoxLabel(false), BaseOrderProductViewBinding.ID_DELIVERY_QTY_B);
            //这次入库
            binding.setColumnText(activity.getString(R.string.this_receive), BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW_B);
        }

        /*已发货数量 + -*/
        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            @Override
            /*减*/
            public void onSubtractClick() {
                // Yards-based products open the yards screen with code 10 instead of stepping the
                // number.
                if (orderProductFlags.isYards()) {
                    startYardsActivity(10);
                } else {
                    // The second argument selects the operation: 1 for minus here, 0 for plus
                    // below and 2 in canSave. The 10 marks the delivered column, as in the other
                    // calls made for it.
                    validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_QTY), 1, 10);
                }
            }

            @Override
            /*加*/
            public void onAddClick() {
                if (orderProductFlags.isYards()) {
                    startYardsActivity(10);
                } else {
                    validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_QTY), 0, 10);
                }
            }

            @Override
            /*数字*/
            public void onCountClick() {

                if (orderProductFlags.isYards()) {
                    startYardsActivity(10);
                } else {
                    // A tap on the count opens an input dialog filled with the column's current
                    // text and tagged with code 10.
                    showInputDialog(getString(R.string.hint_delivery_count), getString(R.string.hint_receiver_count),
                            true, 10, binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_QTY), 2, 1, (Integer) qtyMinDigits, BaseOrderProductActivity2.countFormat);
                }
            }
        }, BaseOrderProductViewBinding.ID_DELIVERY_QTY);
        /*这次发货数量 + -*/
        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            @Override
            /*减*/
            public void onSubtractClick() {
                if (orderProductFlags.isYards()) {
                    startYardsActivity(11);
                } else {
                    validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW), 1, 11);
                }
            }

            @Override
            /*加*/
            public void onAddClick() {
                if (orderProductFlags.isYards()) {
                    startYardsActivity(11);
                } else {
                    validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW), 0, 11);
                }
            }

            @Override
            /*数字*/
            public void onCountClick() {

                if (orderProductFlags.isYards()) {
                    startYardsActivity(11);
                } else {
                    showInputDialog(getString(R.string.hint_delivery_count_now), getString(R.string.hint_receiver_count_now),
                            true, 11, binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW), 2, 1, (Integer) qtyMinDigits, BaseOrderProductActivity2.countFormat);
                }
            }
        }, BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW);

        // Runs after the header is set up, so its price-column change is applied last.
        checkDiscount();
    }

    private void checkDiscount() {
        // Discounts outside 0 to 10 are reset to 1. For example, 12 or -0.5 become 1, while 0 and
        // 10 are kept. BigDecimal.compareTo returns only -1, 0 or 1, which these tests rely on.
        if ((orderDetail.getDiscount().compareTo(BigDecimal.ZERO) == -1) || (orderDetail.getDiscount().compareTo(new BigDecimal("10")) == 1)) {
            //折扣小于0或大于10时，设定值为1
            orderDetail.setDiscount(BigDecimal.ONE);
        }
        /*有原价列，且折扣情况。*/
        if (orderProductFlags.isDiscountFlag() && hasPriceViewPermission() && (orderType.equals("sales") || orderType.equals("purchase"))) {
            // The unit-price column shows the original price only for types exactly equal to
            // "sales" or "purchase", unlike the contains test in the header.
            binding.setColumnText(priceFormat.format(orderDetail.getOriginalPrice()), BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);
        }
    }

    @Override
    public void refreshDeliveryQty() {
        /*这次发货数量*/
        binding.setColumnText(countFormat.format(orderDetail.getDisplayDelyQtyNow()), BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW);
        /*已发货数量*/
        binding.setColumnText(countFormat.format(orderDetail.getDisplayDeldQty()), BaseOrderProductViewBinding.ID_DELIVERY_QTY);
    }

    @Override
    protected boolean canSave() {
        /*销售单这次发货数量 进货单这次入库数量*/
        if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
            // With both box flags on, the text is stored as a carton count; otherwise it is passed
            // through countFormat before becoming the quantity.
            orderDetail.setDisplayDelyCartonsNow(new BigDecimal(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW)));
        } else {
            orderDetail.setDisplayDelyQtyNow(new BigDecimal(countFormat.format(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW))));
        }

        // Position -1 marks a line not yet stored: its id is cleared, its link to a sales or
        // purchase line is set to 0, and with logistics on its delivered amount starts at zero.
        if (position == -1) {
            orderDetail.setId(null);
            if ("sales".equals(orderType)) {
                orderDetail.setSalesOrderDetailId(0L);
            } else if ("purchase".equals(orderType)) {
                orderDetail.setPurOrderDetailId(0L);
            }
            if (orderProductFlags.isLogisticsFlag()) {
                if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                    orderDetail.setDisplayDeldCartons(BigDecimal.ZERO);
                } else {
                    orderDetail.setDisplayDeldQty(BigDecimal.ZERO);
                }
            }
        }

        // The this-time column is checked before the delivered one; either failure stops the save
        // before the base checks run.
        if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW), 2, 11)) {
            return false;
        }
        if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_QTY), 2, 10)) {
            return false;
        }

        return super.canSave();
    }

    protected void initNoop() {
    }

    @Override
    protected void addStatusBeans() {
        // Each row is added only when its flag and permission hold; each number is a row code,
        // passed together with whether that row may be edited.
        if (orderProductFlags.isCostFlag() && hasBillPermission() && orderType.equals("sales")) {
            statusList.add(new OrderProductStatusBean(9, canEditDefault()));
        }
        if (orderProductFlags.isPrintOfGoodsFlag()) {
            statusList.add(new OrderProductStatusBean(14, hasCheckedState()));
        }
        if (orderProductFlags.isDiscountFlag() && hasPriceViewPermission()) {
            /*销售折*/
            if (canViewDiscount() && orderType.equals("sales")) {
                // The two discount rows share one editability result, and the price highlight is
                // turned off whenever sales or purchase discount rows are added.
                statusList.add(new OrderProductStatusBean(8, canUpdateSalesDiscount(false)));
                statusList.add(new OrderProductStatusBean(17, canUpdateSalesDiscount(false)));
                setColumnVisible(false);
            }
            /*进货折*/
            if (canViewPurchaseDiscount() && orderType.equals("purchase")) {
                statusList.add(new OrderProductStatusBean(8, canUpdatePurchaseDiscount(false)));
                statusList.add(new OrderProductStatusBean(17, canUpdatePurchaseDiscount(false)));
                setColumnVisible(false);
            }
        }
    }

    protected void setColumnVisible(boolean visible) {
        // Only switches the binding's price highlight; no view visibility is changed.
        binding.setPriceHighlight(visible);
    }
}
