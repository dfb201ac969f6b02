/*
 * Product selection screen for a processing inbound order, built on the shared process order
 * product activity. setupViews tags the screen as processIn, shows the in-count and received-count
 * columns, and hooks their plus, minus and count taps to validation and input dialogs.
 * loadYardsData copies the current line's price and counts into those columns. canSave checks the
 * line, rebuilds its product, copies it, and then either replaces the line being edited or appends
 * it to the order's in details, updating the running product total and the cart summary.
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

/**
 * Description: 加工入库选品页
 */
public class ProcessInOrderProductActivity extends BaseProcessOrderProductActivity<BaseProcessOrderProductViewBinding> {
    /**
     * Read only when a save appends a new line. Every save resets it to false, so it affects one
     * save at most.
     */
    private boolean keepRelatedData = false;

    @Override
    protected void setupViews() {
        // Set and given to the binding before super.setupViews(), so the base setup runs with this
        // order type already in place.
        orderType = "processIn";
        binding.setOrderType(orderType);
        super.setupViews();

        binding.setContinueVisible(false);
        binding.setColumnVisible(true, BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT);
        binding.setColumnVisible(true, BaseOrderProductViewBinding.ID_PROCESS_RECEIVER_COUNT);

        binding.setSpecLabel(getString(R.string.label_process_in_spec));
        binding.setColorLabel(getString(R.string.label_process_in_color));

        // Input is enabled exactly when isProcessEnabled() returns true.
        if(isProcessEnabled()){
            setInputEnabled(true);
        }else{
            setInputEnabled(false);
        }

        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {

            @Override
            public void onSubtractClick() {
                // Code 19 ties this column to its validateInput calls, its input dialog and the
                // save-time check in canSave. The received-count column uses 20 the same way.
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT), 1, 19);
            }

            @Override
            public void onAddClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT), 0, 19);
            }

            @Override
            public void onCountClick() {
                showInputDialog(getString(R.string.input_pre_in_count), "", true, 19, binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT), 1, 1, qtyMinDigits, BaseOrderProductActivity2.countFormat);
            }
        }, BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT);

        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {

            @Override
            public void onSubtractClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_RECEIVER_COUNT), 1, 20);
            }

            @Override
            public void onAddClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_RECEIVER_COUNT), 0, 20);
            }

            @Override
            public void onCountClick() {
                showInputDialog(getString(R.string.input_receive_count), "", true, 20, binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_RECEIVER_COUNT), 1, 1, qtyMinDigits, BaseOrderProductActivity2.countFormat);
            }
        }, BaseOrderProductViewBinding.ID_PROCESS_RECEIVER_COUNT);
    }

    @Override
    protected void loadYardsData() {
        // Skipped when no line is loaded; the base load runs either way.
        if (orderDetail != null) {
            binding.setColumnText(priceFormat.format(orderDetail.getUnitPrice()), BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);
            // Built with code 18, the same code addStatusBeans uses for its first status entry.
            binding.bindNewHeader(18, orderDetail);
            binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT);
            binding.setColumnText(countFormat.format(orderDetail.getDisplayDeldQty()), BaseOrderProductViewBinding.ID_PROCESS_RECEIVER_COUNT);
        }

        super.loadYardsData();
    }

    @Override
    protected boolean canSave() {
        if (!validateAll()) {
            return false;
        }

        // After the general checks, the in count is checked again with 2 as the second argument, a
        // value passed only at save time. A failed check refuses the save.
        if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT), 2, 19)) {
            return false;
        }

        // When the warehouse flag is on, a warehouse id of zero or below counts as none picked.
        if (orderProductFlags.isWareHouseFlag() && orderDetail.getProdWHId() <= 0) {
            ToastUtil.showToast(activity, getString(R.string.order_warehouse_tip));
            return false;
        }
        //当前备注
        orderDetail.setRemark(binding.getRemark());
        //当前的单品名称
        ProdVO productName = ProductNameBuilder.buildProductName(orderDetail, orderProductFlags);
        //设置产品名称
        orderDetail.setProduct(productName);
        orderDetail.setProdId(productName.getId());
        //更新购物车
        OrderDetailVO newOrderDetail = null;
        try {
            // The line stored in the order is the object returned by DataUtil.copyOrderDetail, not
            // orderDetail itself.
            newOrderDetail = DataUtil.copyOrderDetail(orderDetail);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Log.e("ch_order_product", "--- current select color == " + newOrderDetail.getColorId() + ", spec == " + newOrderDetail.getSpecId());
        //判断是否修改单品
        BigDecimal oldAmt = BigDecimal.ZERO;
        if (order.getLocalTotalProductAmt() != null) {
            oldAmt = order.getLocalTotalProductAmt();
        }

        BigDecimal amt = oldAmt;
        BigDecimal amt1 = calculateAmount(newOrderDetail);
        // Editing replaces the line at position and swaps its amount in the total: with a total of
        // 100, an old line of 30 and a new line of 45, amt becomes 100 - 30 + 45 = 115. If
        // position is set but the list is missing or empty, the save falls through to appending.
        if (position > -1 && order.getInDetails() != null && order.getInDetails().size() > 0) {
            BigDecimal oldproductAmt = calculateAmount(order.getInDetails().get(position));
            order.getInDetails().set(position, newOrderDetail);
            // Reset so the next save appends rather than overwriting this line again.
            position = -1;
            amt = amt.subtract(oldproductAmt).add(amt1);
            keepRelatedData = false;
        } else {
            // An appended line carries no id. Unless keepRelatedData is set, its delivered counts
            // are also zeroed and its sales, purchase and refund links cleared.
            newOrderDetail.setId(null);
            if (!keepRelatedData) {
                newOrderDetail.setDisplayDeldCartons(BigDecimal.ZERO);
                newOrderDetail.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                newOrderDetail.setDisplayDeldQty(BigDecimal.ZERO);
                newOrderDetail.setDisplayDelyQtyNow(BigDecimal.ZERO);
                newOrderDetail.setSalesOrderDetailId(null);
                newOrderDetail.setSalesOrderId(null);
                newOrderDetail.setPurOrderId(null);
                newOrderDetail.setSalesRefundOrderDetailId(null);
                newOrderDetail.setPurOrderDetailId(null);
            }
            if (order.getInDetails() == null) {
                order.setInDetails(new ArrayList<OrderDetailVO>());
            }
            order.getInDetails().add(newOrderDetail);
            // Appending adds the new line's amount, so a total of 100 plus a 45 line gives 145.
            amt = amt.add(amt1);
            keepRelatedData = false;
        }

        // The total is written back only when the order already kept one; otherwise the summary is
        // refreshed with null.
        if (order.getLocalTotalProductAmt() != null) {
            order.setLocalTotalProductAmt(amt);
            refreshCartSummary(amt, true);
        } else {
            refreshCartSummary(null, true);
        }

        return true;
    }

    @Override
    protected void refreshCartSummary(BigDecimal amt, boolean showFinance) {
        // Forces showFinance to true, whatever the caller passes.
        super.refreshCartSummary(amt, true);
    }

    @Override
    protected void onDivisionTypeSelected() {
        // Asks for confirmation only when the order has in details; with a missing or empty list,
        // nothing happens here.
        if (order != null && order.getInDetails() != null && !order.getInDetails().isEmpty()) {
            showRiskDialog(getString(R.string.sure_clear_shopping_car), "false", true);
        }
    }

    @Override
    protected void addStatusBeans() {
        // Entry 18 is listed only with bill permission, and is active only in a checked state that
        // canEdit(false) allows. Entry 14 needs the print flag.
        if (hasBillPermission()) {
            this.statusList.add(new OrderProductStatusBean(18, hasCheckedState() && canEdit(false)));
        }
        if (orderProductFlags.isPrintOfGoodsFlag()) {
            this.statusList.add(new OrderProductStatusBean(14, hasCheckedState()));
        }
    }


}
