/*
 * Shows the detail lines of an order in a RecyclerView, adding swipe menus to product rows on top
 * of the base order detail adapter. Rows of the normal type are built from bill_right_menu as
 * SwipeProductHolder; every other view type, and every other holder type, is passed to the
 * superclass. Binding a product row sets a numbered badge and the menu visibility. It then builds
 * up to eight text lines from the product flags and fills the first two beside the image and the
 * rest below it. Menu clicks pass the row's adapter position to the OnSwipeMenuListener given at
 * construction.
 */
package com.dorbelia.mobile.adapter.requisition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.OrderDetailAdapter2;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.utility.swipedrag.OnSwipeMenuListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeProductHolder;
import com.zalvania.base.view.fill.ViewItemModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SwipeOrderDetailAdapter extends OrderDetailAdapter2 {


    /**
     * Quantity format with up to six optional decimals; the constructor sets it to HALF_UP.
     */
    private DecimalFormat amountFormat = new DecimalFormat("################0.00");
    private DecimalFormat quantityFormat2 = new DecimalFormat("############0.######");

    /**
     * Held apart from the superclass listener; when it is null, every swipe menu in a row is
     * hidden.
     */
    private OnSwipeMenuListener callback2;
    /**
     * Shared scratch lists, cleared at the start of each product bind and then refilled for that
     * row only.
     */
    List<ViewItemModel> topItems = new ArrayList();
    List<ViewItemModel> bottomItems = new ArrayList();
    List<ViewItemModel> itemModels = new ArrayList();

    public SwipeOrderDetailAdapter(Context context, List<OrderDetailVO> items, String orderType, OnSwipeMenuListener callback) {
        super(context, items);
        this.orderType = orderType;
        this.callback2 = callback;
        this.quantityFormat2.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Only the normal view type gets the swipe layout; any other type, such as a header, is
        // built by the superclass.
        if (viewType == normalType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);
            holder = new SwipeProductHolder(view, context);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SwipeProductHolder) {
            final SwipeProductHolder productHolder = (SwipeProductHolder) holder;

            // With no listener, the copy, delete and child-product menus are hidden.
            if (callback2 != null) {
                bindSwipeButtons(context, swipePosition, productHolder);
            } else {
                productHolder.copyMenu.setVisibility(View.GONE);
                productHolder.deleteMenu.setVisibility(View.GONE);
                productHolder.childProductMenu.setVisibility(View.GONE);
            }

            // The badge counts from 1: without a header, adapter position 0 shows "1"; with a
            // header at position 0, the first product is at position 1 and also shows "1".
            int badgeNum = !isHasHeader() ? 1 : 0;
            productHolder.badge.setText(String.valueOf(holder.getAdapterPosition() + badgeNum));

            // The header takes adapter position 0, so one is subtracted to index into items when
            // it is present.
            OrderDetailVO order = items.get(productHolder.getAdapterPosition() - (isHasHeader() ? 1 : 0));
            // The child-product menu appears only when quantities are shown, composite processing
            // is on, and the line is not itself a sub-product.
            if (showQuantities && productFlags.isCompositeProcessingFlag() && !order.getProdDimUnitVO().getProdDimAttrVO().isSubProdFlag()) {
                productHolder.childProductMenu.setVisibility(View.VISIBLE);
            } else {
                productHolder.childProductMenu.setVisibility(View.GONE);
            }

            bindItemView(productHolder, order);

            ViewItemModel itemModel1 = new ViewItemModel();
            ViewItemModel itemModel2 = new ViewItemModel();
            ViewItemModel itemModel3 = new ViewItemModel();
            ViewItemModel itemModel5 = new ViewItemModel();
            ViewItemModel itemModel6 = new ViewItemModel();
            ViewItemModel itemModel7 = new ViewItemModel();


            // Clears the previous row's entries from the shared lists before this row adds its
            // own.
            itemModels.clear();
            topItems.clear();
            bottomItems.clear();
            //第一行
            String useQty = quantityFormat.format(order.getLocalUseQty());
            String orderUnit = order.getProdDimUnitVO().getUnitName();

            // The unit is appended only when units are enabled and the line has a unit name. A
            // non-main unit with a positive rate also shows the main-unit amount: with unit "box",
            // main unit "pcs", rate 12 and quantity 2, the text becomes "2box(24pcs)".
            if (productFlags.isUnitFlag() && !TextUtils.isEmpty(orderUnit)) {

                if (orderUnit.equals(order.getProdDimUnitVO().getMainUnitName())) {

                    useQty += orderUnit;
                } else if (!TextUtils.isEmpty(order.getProdDimUnitVO().getMainUnitName()) && order.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {

                    BigDecimal mainQty = order.getUnitRate().multiply(order.getLocalUseQty());

                    useQty += orderUnit + "(" + quantityFormat2.format(mainQty) + order.getProdDimUnitVO().getMainUnitName() + ")";
                } else {

                    useQty += orderUnit;
                }
            }

            itemModel1.setFillText(context.getString(R.string.allot_num) + useQty);
            itemModels.add(itemModel1);

            // 第二行
            if (productFlags.isYards()) {
                itemModel2.setFillText(context.getString(R.string.text_piece_qty) + quantityFormat2.format(order.getDestPieceQty()) + context.getString(R.string.product_fine_code_batch));
                itemModels.add(itemModel2);
            }

            // 第三行
            if (productFlags.isWeightFlag()) {
                BigDecimal weight = order.getWeight(); // 重量
                // A weight above 0 but below 0.000001 would format as "0" with six decimals, so
                // that case shows the str_weight_number text instead of a number.
                itemModel3.setFillText(weight.compareTo(BigDecimal.ZERO) == 1 && weight.compareTo(BigDecimal.valueOf(0.000001)) == -1 ?
                        context.getString(R.string.str_weight_number) :
                        context.getString(R.string.str_weight_colon) + quantityFormat2.format(weight) + productFlags.getWeightUnit());
                itemModels.add(itemModel3);
            }


            // 第四行
            if (!productFlags.isSize()) {
                if (productFlags.isMeasFlag()) {

                    BigDecimal volume = order.getVolume();
                    itemModel5.setFillText(volume.compareTo(BigDecimal.ZERO) == 1 && volume.compareTo(BigDecimal.valueOf(0.000001)) == -1 ?
                            context.getString(R.string.str_volume_number) :
                            context.getString(R.string.str_volume_colon) + quantityFormat2.format(order.getVolume()) + "m³");
                    itemModels.add(itemModel5);
                }
            }


            // 第五行
            if (productFlags.isYards() && productFlags.isYardsMode()) {
                itemModel6.setFillText(context.getString(R.string.text_batch_dot) + (TextUtils.isEmpty(order.getInvBatchDescr()) ? "" : order.getInvBatchDescr()));
                itemModels.add(itemModel6);
            }

            String destQty = "";   // 第六行
            // In yards mode, the warehouse-in line also shows the destination piece count in
            // brackets.
            if (productFlags.isYards() && productFlags.isYardsMode()) {
                destQty += "(" + quantityFormat2.format(order.getProdDimUnitVO().getDestPieceQty()) + context.getString(R.string.product_fine_code_batch) + ")";
            }
            itemModel7.setFillText(context.getString(R.string.text_warehouse_enter_number) + quantityFormat2.format(order.getProdDimUnitVO().getDestQty()) + destQty);
            itemModel7.setSingleLine(true);
            itemModels.add(itemModel7);

            String qty = ""; // 第七行
            if (productFlags.isYards() && productFlags.isYardsMode()) {
                qty += "(" + quantityFormat2.format(order.getProdDimUnitVO().getPieceQty()) + context.getString(R.string.product_fine_code_batch) + ")";
            }
            ViewItemModel itemModel8 = new ViewItemModel();
            itemModel8.setFillText(context.getString(R.string.text_warehouse_out_number) + quantityFormat2.format(order.getProdDimUnitVO().getQty()) + qty);
            itemModel8.setSingleLine(true);
            itemModels.add(itemModel8);

            // The first two lines go beside the image, and the rest go below it.
            if (itemModels.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    topItems.add(itemModels.get(i));
                }
                productHolder.rightImageFill.fillItems(topItems, "expense");

                for (int i = 2; i < itemModels.size(); i++) {
                    bottomItems.add(itemModels.get(i));

                }
                int p = bottomItems.indexOf(itemModel7);
                if (p > 0 && p < bottomItems.size()) {
                    bottomItems.get(p - 1).setSingleLine(true);
                }
                productHolder.belowImageFill.fillItems(bottomItems, "expense");

            }

            // Listeners are set again on every bind, and each reads getAdapterPosition when
            // clicked, so they report the row's current position rather than the one it had when
            // bound.
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback2.onMenuDelete(productHolder.getAdapterPosition());

                }
            });

            if (productHolder.deleteMenu != null) {
                // After passing the position to the listener, the swipe layout is closed so the
                // row slides back.
                productHolder.deleteMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback2.onMenuCopy(productHolder.getAdapterPosition());
                        productHolder.swipeLayout.close();
                    }
                });
            }

            if (productHolder.copyMenu != null) {

                productHolder.copyMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback2.onMenuChildProduct(productHolder.getAdapterPosition());
                        productHolder.swipeLayout.close();
                    }
                });
            }

            if (productHolder.childProductMenu != null) {

                productHolder.childProductMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback2.onMenuUpdate(productHolder.getAdapterPosition());
                        productHolder.swipeLayout.close();
                    }
                });
            }

        } else {
            // Headers and other non-swipe holders are bound by the superclass.
            super.onBindViewHolder(holder, position);

        }
    }


}
