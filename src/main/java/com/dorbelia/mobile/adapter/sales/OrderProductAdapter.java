/*
 * Builds each row of an order's product detail list from an OrderDetailVO. Fields are shown or
 * hidden by the OrderProductFlags given at construction, the order type in those flags and a
 * LocalOrderPermission. getView recycles a ProductRowHolder and passes work to bindImage,
 * bindBoxFields and bindQtyFields, then fills the other fields itself. bindClick tags each
 * tappable view with its row position and an action code. A click becomes an OrderProductListener
 * call only if a listener is set and the permission allows editing without OCR.
 */
package com.dorbelia.mobile.adapter.sales;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.utility.photo.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单明细的适配器
 */

public class OrderProductAdapter extends GenericItemAdapter<OrderDetailVO> {
    /**
     * While null, every click is ignored.
     */
    private OrderProductListener listener;
    /**
     * Prints at most six decimals and no trailing zeros: 2.50 gives 2.5, 3 gives 3 and 1.2345678
     * gives 1.234568. The same format is used for quantities, rates, prices and discounts.
     */
    protected DecimalFormat quantityFormat = new DecimalFormat("0.######");
    /**
     * Used until setListenerAndPermission replaces it. Its default values decide button visibility
     * and click handling for any row drawn before then.
     */
    private LocalOrderPermission permission = new LocalOrderPermission(); //订单操作权限
    /**
     * Set once at construction and read on every getView and bind helper, so a change to this
     * object's fields shows at the next redraw.
     */
    private OrderProductFlags flags; //标志

    public OrderProductAdapter(Context context, List<OrderDetailVO> items, OrderProductFlags flags) {
        super(context, items);
        this.flags = flags;
    }

    /**
     * 指定监听器和权限参数
     *
     * @param listener   事件监听器
     * @param permission 权限参数
     */
    public void setListenerAndPermission(OrderProductListener listener, LocalOrderPermission permission) {
        // The permission must not be null, because getView and every click read it without a
        // check. The adapter does not redraw by itself, so call this before rows are bound or
        // notify afterwards. Clicks read both fields when they fire, so rows already bound pick up
        // the new values without rebinding.
        this.listener = listener;
        this.permission = permission;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductRowHolder rowHolder;
        // Child views are looked up once, when a row view is first inflated; recycled rows take
        // them from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_order_product_group, null); //列表布局
            rowHolder = new ProductRowHolder();
            rowHolder.nameView = (TextView) convertView.findViewById(R.id.tv_title_name); //名称
            rowHolder.addView = (ImageView) convertView.findViewById(R.id.iv_add); //添加按钮
            rowHolder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete); //删除按钮
            rowHolder.photoView = (ImageView) convertView.findViewById(R.id.iv_product_photo); //图片
            rowHolder.rateView = (TextView) convertView.findViewById(R.id.tv_rate); //辅助单位换算
            rowHolder.rateLabelView = (TextView) convertView.findViewById(R.id.tv_rate_label); //辅助单位换算label
            rowHolder.totalCartonsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_total_cartons); //箱数布局
            rowHolder.totalCartonsLabelView = (TextView) convertView.findViewById(R.id.tv_total_cartons_label); //箱数label
            rowHolder.totalCartonsView = (TextView) convertView.findViewById(R.id.tv_total_cartons); //箱数
            rowHolder.eachCartonLayout = (RelativeLayout) convertView.findViewById(R.id.rl_each_carton); //箱/数布局
            rowHolder.eachCartonLabelView = (TextView) convertView.findViewById(R.id.tv_each_carton_label); //箱/数label
            rowHolder.eachCartonView = (TextView) convertView.findViewById(R.id.tv_each_carton); //箱/数
            rowHolder.qtyLabelView = (TextView) convertView.findViewById(R.id.tv_qty_label); //数量的标签
            rowHolder.qtyView = (TextView) convertView.findViewById(R.id.tv_qty); //数量
            rowHolder.warehouseOutNumberLayout = (RelativeLayout) convertView.findViewById(R.id.rl_warehouse_out_number); //出库仓库数量布局
            rowHolder.warehouseOutNumberView = (TextView) convertView.findViewById(R.id.tv_warehouse_out_number); //出库仓库数量
            rowHolder.warehouseOutNumberLabelView = (TextView) convertView.findViewById(R.id.tv_warehouse_out_number_label); //出库仓库数量label
            rowHolder.warehouseEnterNumberLayout = (RelativeLayout) convertView.findViewById(R.id.rl_warehouse_enter_number); //入库仓库数量布局
            rowHolder.warehouseEnterNumberView = (TextView) convertView.findViewById(R.id.tv_warehouse_enter_number); //入库仓库数量
            rowHolder.specLayout = (RelativeLayout) convertView.findViewById(R.id.rl_spec); //规格布局
            rowHolder.specView = (TextView) convertView.findViewById(R.id.tv_spec); //规格
            rowHolder.colorLayout = (RelativeLayout) convertView.findViewById(R.id.rl_color); //颜色布局
            rowHolder.colorView = (TextView) convertView.findViewById(R.id.tv_color); //颜色
            rowHolder.unitLayout = (RelativeLayout) convertView.findViewById(R.id.rl_unit); //单位布局
            rowHolder.unitView = (TextView) convertView.findViewById(R.id.tv_unit); //单位
            rowHolder.warehouseLayout = (RelativeLayout) convertView.findViewById(R.id.rl_warehouse); //仓库布局
            rowHolder.warehouseView = (TextView) convertView.findViewById(R.id.tv_warehouse);
            rowHolder.selectPriceLayout = (LinearLayout) convertView.findViewById(R.id.ll_select_price); //多价格布局
            rowHolder.priceLayout = (LinearLayout) convertView.findViewById(R.id.ll_price); //价格布局
            rowHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price); //价格
            rowHolder.priceIconView = (ImageView) convertView.findViewById(R.id.iv_price); //多价格图标
            rowHolder.discountLayout = (RelativeLayout) convertView.findViewById(R.id.rl_price_discount); //折扣比例
            rowHolder.discountView = (TextView) convertView.findViewById(R.id.tv_price_discount); //折扣比例
            rowHolder.priceAfterDiscountLayout = (RelativeLayout) convertView.findViewById(R.id.rl_price_after_discount); //折扣价
            rowHolder.priceAfterDiscountView = (TextView) convertView.findViewById(R.id.tv_price_after_discount); //折扣价
            rowHolder.remarkView = (TextView) convertView.findViewById(R.id.tv_remark); //备注
            convertView.setTag(rowHolder);
        } else {
            rowHolder = (ProductRowHolder) convertView.getTag();
        }

        // OCR permission hides the add and delete buttons. The same permission also blocks every
        // click in bindClick, so hidden and disabled stay in step.
        if (permission.isOcrPermission()) {
            rowHolder.addView.setVisibility(View.GONE); //新增
            rowHolder.deleteView.setVisibility(View.GONE); //删除
        } else {
            rowHolder.addView.setVisibility(View.VISIBLE); //新增
            rowHolder.deleteView.setVisibility(View.VISIBLE); //删除
        }

        // Button visibility is set before this check, so a row with no detail still gets the right
        // buttons. Its other fields keep whatever the recycled view showed before.
        if (items == null || items.get(position) == null) {
            return convertView;
        }
        OrderDetailVO detail = items.get(position);

        // 商品名称
        rowHolder.nameView.setText(items.get(position).getProdDimUnitVO().getProdDimAttrVO().getProdName());

        // 图片
        bindImage(rowHolder, detail, position);

        // 辅助单位换算
        rowHolder.rateView.setText(quantityFormat.format(detail.getPartRate()));

        // 箱数、箱/袋
        bindBoxFields(rowHolder, detail);

        // 数量+出库数量+入库数量（调拨单）
        bindQtyFields(rowHolder, detail);

        /**
         * 规格
         */
        if (flags.isSpecFlag()) {
            // Every optional field sets VISIBLE or GONE on each bind because rows are recycled: a
            // layout hidden for one row must be shown again when the view is reused for another.
            rowHolder.specLayout.setVisibility(View.VISIBLE);
            rowHolder.specView.setText(detail.getProdDimUnitVO().getProdDimAttrVO().getSpecName());
        } else {
            rowHolder.specLayout.setVisibility(View.GONE);
        }

        /**
         * 颜色
         */
        if (flags.isColorFlag()) {
            rowHolder.colorLayout.setVisibility(View.VISIBLE);
            rowHolder.colorView.setText(detail.getProdDimUnitVO().getProdDimAttrVO().getColorName());
        } else {
            rowHolder.colorLayout.setVisibility(View.GONE);
        }

        /**
         * 单位名称
         */
        if (flags.isUnitFlag()) {
            rowHolder.unitLayout.setVisibility(View.VISIBLE);
            // The unit-rate suffix applies only to products with the multi-unit flag; other
            // products show the unit name alone.
            if (detail.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                if (!TextUtils.isEmpty(detail.getProdDimUnitVO().getUnitName()) && !TextUtils.isEmpty(detail.getProdDimUnitVO().getMainUnitName()) &&
                        !detail.getProdDimUnitVO().getUnitName().equals(detail.getProdDimUnitVO().getMainUnitName())) {
                    // Shown only when the unit and main unit names are both set and differ.
                    // Example: unit Box, rate 12 and main unit Piece give Box(12Piece). If the
                    // names are equal, only the unit name is shown.
                    rowHolder.unitView.setText(detail.getProdDimUnitVO().getUnitName() + "(" + quantityFormat.format(detail.getUnitRate()) +
                            detail.getProdDimUnitVO().getMainUnitName() + ")");
                } else {
                    rowHolder.unitView.setText(detail.getProdDimUnitVO().getUnitName());
                }
            } else {
                rowHolder.unitView.setText(detail.getProdDimUnitVO().getUnitName());
            }
        } else {
            rowHolder.unitLayout.setVisibility(View.GONE);
        }

        /**
         * 仓库
         */
        if (!flags.isWareHouseFlag() || ("requisition".equals(flags.getOrderType()))) {
            // Requisition orders never show a single warehouse. bindQtyFields shows their out and
            // in quantities instead.
            rowHolder.warehouseLayout.setVisibility(View.GONE); //仓库
        } else {
            rowHolder.warehouseLayout.setVisibility(View.VISIBLE); //仓库
            rowHolder.warehouseView.setText(detail.getProdWHDescr()); //仓库
        }

        /**
         * 价格+多价格
         */
        if (("purchase".equals(flags.getOrderType()) || "purchaseRefund".equals(flags.getOrderType()) || "receive".equals(flags.getOrderType()))
                && permission.isViewOrderPurchasePricePermission()) {
            // The price shows only for purchase, purchaseRefund and receive orders, and only with
            // the permission to view purchase prices. Every other order type hides it.
            rowHolder.priceLayout.setVisibility(View.VISIBLE); //价格
            rowHolder.priceView.setText(quantityFormat.format(detail.getOriginalPrice())); //价格
        } else {
            rowHolder.priceLayout.setVisibility(View.GONE); //价格
        }

        /**
         * 折扣比例+折扣价
         */
        if (("purchase".equals(flags.getOrderType()) || "receive".equals(flags.getOrderType())) && permission.isViewOrderPurchasePricePermission() && permission.isViewOrderPurchaseDiscountPermission()) {
            // Needs both the purchase price and purchase discount view permissions, and covers
            // purchase and receive orders but not purchaseRefund. The discount is multiplied by
            // 100 before formatting, so 0.85 shows as 85 and 0.125 as 12.5.
            rowHolder.discountLayout.setVisibility(View.VISIBLE); //折扣比例
            rowHolder.priceAfterDiscountLayout.setVisibility(View.VISIBLE); //折扣价
            rowHolder.discountView.setText(quantityFormat.format(detail.getDiscount().multiply(new BigDecimal("100")))); //折扣比例
            rowHolder.priceAfterDiscountView.setText(quantityFormat.format(detail.getUnitPrice())); //折扣价
        } else {
            rowHolder.discountLayout.setVisibility(View.GONE); //折扣比例
            rowHolder.priceAfterDiscountLayout.setVisibility(View.GONE); //折扣价
        }

        /**
         * 备注
         */
        rowHolder.remarkView.setText(detail.getRemark());

        // Listeners are bound again on every getView so the tags carry this row's position after
        // recycling. Hidden views get listeners too, but only visible views can be tapped.
        bindClick(rowHolder.addView, position, ProductRowHolder.ACTION_ADD); //新增
        bindClick(rowHolder.deleteView, position, ProductRowHolder.ACTION_DELETE); //删除
        bindClick(rowHolder.eachCartonLayout, position, ProductRowHolder.ACTION_EACH_CARTON); //箱/数
        bindClick(rowHolder.specLayout, position, ProductRowHolder.ACTION_SPEC); //规格
        bindClick(rowHolder.colorLayout, position, ProductRowHolder.ACTION_COLOR); //颜色
        bindClick(rowHolder.rateView, position, ProductRowHolder.ACTION_RATE); //辅助单位换算
        bindClick(rowHolder.unitLayout, position, ProductRowHolder.ACTION_UNIT); //单位
        bindClick(rowHolder.warehouseLayout, position, ProductRowHolder.ACTION_WAREHOUSE); //仓库

        // With the multi-price flag off, no listener is set on the price-select layout and its
        // icon is hidden. The price view itself stays clickable below either way.
        if (flags.isMorePriceFlag()) {
            bindClick(rowHolder.selectPriceLayout, position, ProductRowHolder.ACTION_PRICE_SELECT); //多价格
            rowHolder.priceIconView.setVisibility(View.VISIBLE); //多价格icon
        } else {
            rowHolder.priceIconView.setVisibility(View.GONE); //多价格icon
        }

        bindClick(rowHolder.priceView, position, ProductRowHolder.ACTION_PRICE); //价格
        bindClick(rowHolder.remarkView, position, ProductRowHolder.ACTION_REMARK); //备注
        bindClick(rowHolder.discountLayout, position, ProductRowHolder.ACTION_DISCOUNT); //折扣比例
        bindClick(rowHolder.priceAfterDiscountLayout, position, ProductRowHolder.ACTION_PRICE_AFTER_DISCOUNT); //折扣价

        return convertView;
    }

    /**
     * 绑定数量、出库数量、入库数量（调拨单），以及数量的标签
     *
     * @param rowHolder
     * @param detail
     */
    protected void bindQtyFields(ProductRowHolder rowHolder, OrderDetailVO detail) {
        // Reset before the order-type branches so this field never keeps text from the row the
        // view showed before.
        rowHolder.warehouseOutNumberView.setText("0"); // init

        // Requisition rows show both quantities under their own labels: the out quantity from
        // getInventoryQty and the in quantity from getDestQty.
        if ("requisition".equals(flags.getOrderType())) {
            rowHolder.qtyLabelView.setText(context.getResources().getString(R.string.allot_label)); //数量label
            rowHolder.warehouseOutNumberLabelView.setText(context.getResources().getString(R.string.warehouse_out_number));
            rowHolder.warehouseOutNumberLayout.setVisibility(View.VISIBLE);
            rowHolder.warehouseEnterNumberLayout.setVisibility(View.VISIBLE);

            // 调出数量
            rowHolder.warehouseOutNumberView.setText(quantityFormat.format(detail.getInventoryQty()));

            // 调入数量
            rowHolder.warehouseEnterNumberView.setText(quantityFormat.format(detail.getDestQty()));
        } else {
            // For any other order type the in-quantity row is hidden. The out-quantity row is
            // reused for stock when the inventory-count flag is on; it reads the same
            // getInventoryQty value under the stock label.
            rowHolder.warehouseEnterNumberLayout.setVisibility(View.GONE); //调入数量仓库
            if (flags.isDisInvCountFlag()) {
                rowHolder.warehouseOutNumberLayout.setVisibility(View.VISIBLE);
                rowHolder.warehouseOutNumberLabelView.setText(context.getResources().getString(R.string.stock_number));

                // 库存数量
                rowHolder.warehouseOutNumberView.setText(quantityFormat.format(detail.getInventoryQty()));
            } else {
                rowHolder.warehouseOutNumberLayout.setVisibility(View.GONE);
            }

            // Picks the quantity label by order type: a return label for salesRefund and
            // purchaseRefund, a delivery label for delivery, a receive label for receive, and the
            // plain quantity label otherwise.
            if ("salesRefund".equals(flags.getOrderType()) || "purchaseRefund".equals(flags.getOrderType())) {
                rowHolder.qtyLabelView.setText(context.getResources().getString(R.string.return_qty));
            } else if ("delivery".equals(flags.getOrderType())) {
                rowHolder.qtyLabelView.setText(context.getResources().getString(R.string.delivery_sum));
            } else if ("receive".equals(flags.getOrderType())) {
                rowHolder.qtyLabelView.setText(context.getResources().getString(R.string.receiver_sum));
            } else {
                rowHolder.qtyLabelView.setText(context.getResources().getString(R.string.qty));
            }
        }

        // 收货，发货数量
        rowHolder.qtyView.setText(quantityFormat.format(detail.getDisplayQty()));
    }

    /**
     * 绑定箱数，箱/数
     *
     * @param rowHolder
     * @param detail
     */
    protected void bindBoxFields(ProductRowHolder rowHolder, OrderDetailVO detail) {
        // The carton count and per-carton rows are always shown or hidden together.
        if (flags.isBoxFlag()) {
            rowHolder.totalCartonsLayout.setVisibility(View.VISIBLE); //箱数
            rowHolder.eachCartonLayout.setVisibility(View.VISIBLE); //箱/数

            /**
             * 修改标签(自定义标签)
             */
            if (flags.isBoxCustFlag()) {
                // Each custom label is applied only when it is non-empty; otherwise the label
                // keeps its current text.
                if (!TextUtils.isEmpty(flags.getTittltNameCn())) {
                    rowHolder.totalCartonsLabelView.setText(flags.getTittltNameCn());
                }

                if (!TextUtils.isEmpty(flags.getDetailNameCn())) {
                    rowHolder.eachCartonLabelView.setText(flags.getDetailNameCn());
                }
            }

            // Both values go through quantityFormat, so 24.0 cartons shows as 24.
            rowHolder.totalCartonsView.setText(quantityFormat.format(detail.getCartons())); //箱数
            rowHolder.eachCartonView.setText(quantityFormat.format(detail.getEachCarton())); //箱/数
        } else {
            rowHolder.totalCartonsLayout.setVisibility(View.GONE);
            rowHolder.eachCartonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定图片
     *
     * @param rowHolder
     * @param detail
     * @param position
     */
    protected void bindImage(ProductRowHolder rowHolder, OrderDetailVO detail, final int position) {
        // Uses the colour photo when the row has a colour and that colour has a photo (both ids
        // above 0), else the product photo if its id is above 0. Otherwise the id stays empty.
        // Example: colorId 5, colorPhotoId 0 and prodPhotoId 42 give 42.
        String photoId = "";
        if (detail.getColorId() > 0 && detail.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId() > 0) {
            photoId = String.valueOf(detail.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId());
        } else if (detail.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId() > 0) {
            photoId = String.valueOf(detail.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId());
        }
        // With the image shown, the rate label is INVISIBLE rather than GONE, so it keeps its
        // space in the layout. Without the image the label is visible.
        if (flags.isImgFlag()) {
            rowHolder.photoView.setVisibility(View.VISIBLE);
            rowHolder.rateLabelView.setVisibility(View.INVISIBLE); //辅助单位换算label
        } else {
            rowHolder.photoView.setVisibility(View.GONE);
            rowHolder.rateLabelView.setVisibility(View.VISIBLE); //辅助单位换算label
        }
        // The image is loaded even when the photo view is hidden, but only while the Activity is
        // alive. The cast means the context must be an Activity.
        if (context != null && !((Activity) context).isDestroyed()) {
            ImageLoader.loadRoundedImage(rowHolder.photoView, photoId, R.mipmap.noimage);
        }
        // The photo click is bound here, not with the other clicks in getView, so every caller of
        // bindImage also gets it.
        bindClick(rowHolder.photoView, position, ProductRowHolder.ACTION_PHOTO); //图片
    }

    /**
     * 给指定view绑定事件监听器
     *
     * @param view       view对象
     * @param position   当前item所在的列表中的位置
     * @param actionType 行为类型
     */
    private void bindClick(View view, int position, int actionType) {
        // Position and action are stored under two tag ids and read back when the click fires. The
        // listener logic therefore works for whatever row the view was last bound to. A new
        // listener object is created on each bind.
        view.setTag(R.id.tag_first, position);
        view.setTag(R.id.tag_second, actionType);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag(R.id.tag_first);
                int actionType = (int) v.getTag(R.id.tag_second);
                // The listener and permission are read when the click fires, so a later
                // setListenerAndPermission takes effect without rebinding. An action code with no
                // matching case is ignored.
                if (listener != null && permission.isEditOrderPermission() && !permission.isOcrPermission()) {
                    switch (actionType) {
                        case ProductRowHolder.ACTION_ADD:
                            //新增
                            listener.onAdd(pos);
                            break;
                        case ProductRowHolder.ACTION_DELETE:
                            //删除
                            listener.onDelete(pos);
                            break;
                        case ProductRowHolder.ACTION_EACH_CARTON:
                            //箱/数
                            listener.onEachCarton(pos);
                            break;
                        case ProductRowHolder.ACTION_SPEC:
                            //规格
                            listener.onSpec(pos);
                            break;
                        case ProductRowHolder.ACTION_COLOR:
                            //颜色
                            listener.onColor(pos);
                            break;
                        case ProductRowHolder.ACTION_RATE:
                            //辅助单位换算
                            listener.onRate(pos);
                            break;
                        case ProductRowHolder.ACTION_PHOTO:
                            //图片
                            listener.onPhoto(pos);
                            break;
                        case ProductRowHolder.ACTION_UNIT:
                            //单位
                            listener.onUnit(pos);
                            break;
                        case ProductRowHolder.ACTION_WAREHOUSE:
                            //仓库
                            listener.onWarehouse(pos);
                            break;
                        case ProductRowHolder.ACTION_PRICE_SELECT:
                            //多价格
                            listener.onPriceSelect(pos);
                            break;
                        case ProductRowHolder.ACTION_PRICE:
                            //价格
                            listener.onPrice(pos);
                            break;
                        case ProductRowHolder.ACTION_REMARK:
                            //备注
                            listener.onRemark(pos);
                            break;
                        case ProductRowHolder.ACTION_DISCOUNT:
                            //折扣比例
                            listener.onDiscount(pos);
                            break;
                        case ProductRowHolder.ACTION_PRICE_AFTER_DISCOUNT:
                            //折扣价
                            listener.onPriceAfterDiscount(pos);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 点击事件监听器
     */
    public interface OrderProductListener {
        /**
         * Each method receives the row position read from the view's tag, which is the index of
         * the detail in items.
         */
        void onAdd(final int position);

        void onDelete(final int position);

        void onEachCarton(final int position);

        void onSpec(final int position);

        void onColor(final int position);

        void onRate(final int position);

        void onPhoto(final int position);

        void onUnit(final int position);

        void onWarehouse(final int position);

        void onPriceSelect(final int position);

        void onPrice(final int position);

        void onRemark(final int position);

        void onDiscount(final int position);

        void onPriceAfterDiscount(final int position);
    }
}
