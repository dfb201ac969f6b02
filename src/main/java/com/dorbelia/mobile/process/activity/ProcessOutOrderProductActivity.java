/*
 * Edits one line of a processing-out order: the product view shows an out-count column and a
 * loss-rate column. canSave validates the inputs, builds the product on orderDetail, and stores a
 * copy of it in the order's out-details list. The copy either replaces the line at position, when
 * editing, or is appended, in which case its id and, unless copyMode is set, its delivered amounts
 * and linked order ids are cleared. refreshCartSummary then shows the number of stored lines as
 * the cart badge.
 */
package com.dorbelia.mobile.process.activity;

import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.BaseProcessOrderProductViewBinding;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ProductNameBuilder;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProcessOutOrderProductActivity extends BaseProcessOrderProductActivity<BaseProcessOrderProductViewBinding> {
    /**
     * Reset to false after every save; while false, an appended line loses its delivered amounts
     * and linked order ids.
     */
    private boolean copyMode = false;

    @Override
    protected void setupViews() {
        // orderType is set before super.setupViews, so the binding and the base setup both see
        // "processOut".
        orderType = "processOut";
        binding.setOrderType(orderType);
        super.setupViews();
        binding.setColumnVisible(true, BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT);
        binding.hideContinue();
        binding.setSpecLabel(getString(R.string.label_process_out_spec));
        binding.setColorLabel(getString(R.string.label_process_out_color));

        binding.setColumnVisible(true, BaseOrderProductViewBinding.ID_LOSS_RATE);

        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            @Override
            public void onSubtractClick() {
                // The subtract and add buttons both validate the current out-count text, passing 1
                // and 0 respectively as the second argument and 21 as the third.
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT),
                        1, 21);
            }

            @Override
            public void onAddClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT),
                        0, 21);
            }

            @Override
            public void onCountClick() {
                // The count dialog opens prefilled with the current out-count text and uses
                // countFormat for the value.
                showInputDialog(getString(R.string.input_out_count), "", true,
                        21, binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT),
                        1, 1, qtyMinDigits, BaseOrderProductActivity2.countFormat);
            }
        }, BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT);
    }

    @Override
    protected void loadYardsData() {
        if (orderDetail != null) {
            // The loss rate is kept as a fraction and shown times 100. For example, 0.05 becomes 5
            // before lossRateFormat is applied.
            binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT);
            binding.setColumnText(lossRateFormat.format(orderDetail.getLossRate().multiply(BigDecimal.valueOf(100))), BaseOrderProductViewBinding.ID_LOSS_RATE);
        }

        // The columns are filled before the base load runs.
        super.loadYardsData();
    }

    @Override
    protected boolean canSave() {
        if (!validateAll()) {
            return false;
        }
        // After the general checks, the out count is validated again with 2 as the second
        // argument.
        if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT),
                2, 21)) {
            return false;
        }
        // When the warehouse flag is on, a line without a positive warehouse id is refused with a
        // toast.
        if (orderProductFlags.isWareHouseFlag() && orderDetail.getProdWHId() <= 0) {
            ToastUtil.showToast(activity, getString(R.string.order_warehouse_tip));
            return false;
        }
        orderDetail.setRemark(binding.getRemark());
        // The built product is attached, and its id becomes the line's product id.
        ProdVO product = ProductNameBuilder.buildProductName(orderDetail, orderProductFlags);
        orderDetail.setProduct(product);

        orderDetail.setProdId(product.getId());
        OrderDetailVO newDetail = null;
        try {
            // The stored line is the object returned by copyOrderDetail, not orderDetail itself.
            newDetail = DataUtil.copyOrderDetail(orderDetail);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("ch_order_product", "--- current select color == " + newDetail.getColorId() + ", spec == " + newDetail.getSpecId());
        // When position is set and the list has lines, the line at position is replaced.
        // Afterwards position goes back to -1, so the next save appends.
        if (position > -1 && order.getOutDetails() != null && order.getOutDetails().size() > 0) {
            order.getOutDetails().set(position, newDetail);
            position = -1;
            copyMode = false;
        } else {
            // An appended line gets a null id whether or not it is a copy.
            newDetail.setId(null);
            if (!copyMode) {//如果非复制，退货退货单id置空
                newDetail.setDisplayDeldCartons(BigDecimal.ZERO);
                newDetail.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                newDetail.setDisplayDeldQty(BigDecimal.ZERO);
                newDetail.setDisplayDelyQtyNow(BigDecimal.ZERO);
                newDetail.setSalesOrderDetailId(null);
                newDetail.setSalesOrderId(null);
                newDetail.setPurOrderId(null);
                newDetail.setSalesRefundOrderDetailId(null);
                newDetail.setPurOrderDetailId(null);
            }
            // The list is created on first use, so the first appended line has a place to go.
            if (order.getOutDetails() == null) {
                order.setOutDetails(new ArrayList<OrderDetailVO>());
            }

            order.getOutDetails().add(newDetail);


            copyMode = false;
        }
        // Every successful save updates the badge.
        refreshCartSummary(BigDecimal.ZERO, false);
        return true;
    }

    @Override
    protected void refreshCartSummary(BigDecimal inc, boolean countingEnabled) {
        List<OrderDetailVO> outDetails = order.getOutDetails();
        // With no lines the badge is hidden; with 3 lines it shows "3".
        if (outDetails == null || outDetails.isEmpty()) {
            binding.hideCartBadge();
            return;
        }
        binding.setInputEnabled(true);

        binding.setCartBadgeText(String.valueOf(outDetails.size()));
    }

    @Override
    protected void onLossRateClick() {
        String lossRate = binding.getColumnText(BaseOrderProductViewBinding.ID_LOSS_RATE);
        // The loss-rate dialog is prefilled with the current loss-rate text.
        showInputDialog(getString(R.string.edit_loss_rate), "", false,
                22, lossRate,
                1, 5, null, null);
    }

    @Override
    protected void onDivisionTypeSelected() {
        // The confirmation dialog is shown only when the cart holds at least one line.
        if (order == null || order.getOutDetails() == null || order.getOutDetails().isEmpty()) {
            //无数据
            return;
        }
        showRiskDialog(getString(R.string.sure_clear_shopping_car), "false", true);
    }

    @Override
    protected void addStatusBeans() {
        // The status entry with code 14 is added only when the print flag is on.
        if (orderProductFlags.isPrintOfGoodsFlag()) {
            statusList.add(new OrderProductStatusBean(14, hasCheckedState()));
        }
    }
}
