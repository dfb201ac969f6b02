/*
 * Adds sales and purchase specifics to the shared order-product binding: it colors the unit price
 * to show a highlight state and fills the delivery rows from an order detail. bindOrderDetail
 * picks carton or plain-quantity values from the box flags and locks delivery editing under the
 * logistics flag. The three extra view fields are assigned by the companion _ViewBinding class.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;

public class SalesPurchaseBaseOrderProductViewBinding extends BaseOrderProductInfoViewBinding<OrderProductActions> {
    @BindView(R.id.rl_cost)
    protected RelativeLayout rl_cost;
    @BindView(R.id.purchase_finish_count)
    protected TextView purchase_finish_count;
    @BindView(R.id.tv_sale_count_label)
    protected TextView tv_sale_count_label;

    /**
     * True paints both the label text and the count text of the unit-price column in the highlight
     * color. False restores the normal content color on both.
     */
    public void setPriceHighlight(boolean value) {
        if (value){
            rl_product_unit_price.setViewTextColor(activity.getResources().getColor(R.color.color_FB3724), OrderProductColumnView.TEXT_VIEW_ID);
            rl_product_unit_price.setViewTextColor(activity.getResources().getColor(R.color.color_FB3724), OrderProductColumnView.COUNT_VIEW_ID);
        }else {
            rl_product_unit_price.setViewTextColor(activity.getResources().getColor(R.color.content_font_bg), OrderProductColumnView.TEXT_VIEW_ID);
            rl_product_unit_price.setViewTextColor(activity.getResources().getColor(R.color.content_font_bg), OrderProductColumnView.COUNT_VIEW_ID);
        }
    }

    public void bindOrderDetail(OrderVO orderVO, OrderDetailVO detailVO) {
        // Header totals are written only for a purchase order that is linked to a sales order and
        // has both quantities present. In any other case the header keeps its previous text.
        if ("purchase".equals(orderType)&&orderVO!=null&&orderVO.getSalesOrderId()!=null&&detailVO.getPurchasedQty()!=null&&detailVO.getSalesQty()!=null){
            view_header_new.setSaleQty(
                    activity.getString(R.string.sale_sum_tip)
                            + qtyFormat.format(detailVO.getSalesQty()));
            view_header_new.setPurchaseQty(
                    activity.getString(R.string.purchase_done_colon)
                            + qtyFormat.format(detailVO.getPurchasedQty()));
        }

        rl_delivery_qty.setVisibility(View.VISIBLE);
        // Carton values are used only when both box flags are set. If either flag is off, plain
        // quantities are shown.
        if (productFlags.isBoxFlag() && productFlags.isBoxDeliveryReceiveFlag()) {
            rl_delivery_qty_now.setViewText(countFormat.format(detailVO.getDisplayDelyCartonsNow()), OrderProductColumnView.COUNT_VIEW_ID);
            rl_delivery_qty.setViewText(countFormat.format(detailVO.getDisplayDeldCartons()), OrderProductColumnView.COUNT_VIEW_ID);
        } else {
            rl_delivery_qty_now.setViewText(countFormat.format(detailVO.getDisplayDelyQtyNow()), OrderProductColumnView.COUNT_VIEW_ID);
            rl_delivery_qty.setViewText(countFormat.format(detailVO.getDisplayDeldQty()), OrderProductColumnView.COUNT_VIEW_ID);
        }

        // 添加物流后不能修改交货数量
        if (productFlags.isLogisticsFlag()) {
            // With logistics, the delivered-quantity row is disabled, including its add and
            // subtract buttons, and the current-delivery row is shown. Without logistics, that row
            // is hidden.
            rl_delivery_qty.disable();
            rl_delivery_qty_now.setVisibility(View.VISIBLE);
            rl_delivery_qty.setViewClickable(false, OrderProductColumnView.ADD_BUTTON_ID);
            rl_delivery_qty.setViewClickable(false, OrderProductColumnView.SUBTRACT_BUTTON_ID);
        } else {
            rl_delivery_qty_now.setVisibility(View.GONE);
        }
    }
}
