/*
 * Product entry screen for stock requisition orders, built on OrderProductActivity with the
 * requisition binding. It attaches plus, minus and count handlers to the requisition count column.
 * When a loaded detail has a positive weight, it copies that weight into the order detail and
 * shows it formatted in the weight column.
 */
package com.dorbelia.mobile.activity.requisition;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.RequisitionOrderProductViewBinding;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.refund.OrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;

import java.math.BigDecimal;

/**
 * 类名称：新建单据中的新增产品界面（库存调拨）
 */
public class RequisitionOrderProductActivity extends OrderProductActivity<RequisitionOrderProductViewBinding> {

    @Override
    protected void setupViews() {
        super.setupViews();

        // Subtract and add both validate the current count text with a limit of 13 and differ only
        // in the second argument, 1 versus 0.
        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            @Override
            public void onSubtractClick() {
                //数量
                String countText = binding.getColumnText(BaseOrderProductViewBinding.ID_REQUISITION_COUNT);
                validateInput(countText, 1, 13);
            }

            @Override
            public void onAddClick() {
                String countText = binding.getColumnText(BaseOrderProductViewBinding.ID_REQUISITION_COUNT);
                validateInput(countText, 0, 13);
            }

            // Opens the count dialog prefilled with the column's current text and formatted with
            // countFormat.
            @Override
            public void onCountClick() {
                //弹出输入件数的dialog
                showInputDialog(getString(R.string.edit_allot_num), "", true, 13, binding.getColumnText(BaseOrderProductViewBinding.ID_REQUISITION_COUNT), 1, 1, qtyMinDigits, BaseOrderProductActivity2.countFormat);
            }
        }, BaseOrderProductViewBinding.ID_REQUISITION_COUNT);
    }

    /**
     * 填充数据
     * @param detail
     */
    @Override
    protected void onOrderDetailLoaded(OrderDetailVO detail) {
        // The base class fills the common columns first; only the weight is handled here.
        super.onOrderDetailLoaded(detail);
        //重量
        if (detail.getWeight().compareTo(BigDecimal.ZERO) == 1) {
            // Only a weight greater than zero is copied and shown; zero or negative leaves what
            // the base class set.
            orderDetail.setWeight(detail.getWeight());
            binding.setColumnText(weightFormat.format(detail.getWeight()), BaseOrderProductViewBinding.ID_WEIGHT);
        }
    }
}
