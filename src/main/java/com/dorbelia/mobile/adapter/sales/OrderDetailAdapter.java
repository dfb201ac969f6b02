/*
 * Extends an order-detail RecyclerView adapter so product rows use a swipe layout and show a
 * computed detail block. onCreateViewHolder builds a SwipeProductHolder for normalType and leaves
 * other view types to the parent, and onBindViewHolder handles only SwipeProductHolder rows in the
 * same way. For each product it works out the line amount, the ordered quantity with unit
 * conversion, the shipped or received quantity, and optional carton, weight, volume and batch
 * lines. It collects these in order, then splits them between the side fill and the fill below.
 * Flags, formats and header state come from the parent.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jauker.widget.BadgeView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.utility.swipedrag.OnSwipeMenuListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeProductHolder;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.ViewItemModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends OrderDetailAdapter2 {

    /**
     * Null means no swipe actions: the three swipe menus are hidden on bind.
     */
    private OnSwipeMenuListener swipeListener;
    /**
     * Shows up to six decimals with no trailing zeros, so 24.500000 prints as 24.5; used for
     * converted main-unit quantities, weights, volumes and piece counts.
     */
    protected DecimalFormat qtyFormat = new DecimalFormat("############0.######");
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");
    protected DecimalFormat rateFormat = new DecimalFormat("###0.##");
    /**
     * Scratch lists shared by every bind: they are cleared at the start of each product bind and
     * refilled for that row.
     */
    List<ViewItemModel> leftItems = new ArrayList<ViewItemModel>();
    List<ViewItemModel> rightItems = new ArrayList<ViewItemModel>();
    List<ViewItemModel> allItems = new ArrayList<ViewItemModel>();

    public OrderDetailAdapter(Context context, List<OrderDetailVO> items, String orderType, OnSwipeMenuListener swipeListener) {
        super(context, items);
        // orderType is an inherited field and must not be null, because binding calls contains on
        // it and compares it with "sales" and "purchase".
        this.orderType = orderType;
        this.swipeListener = swipeListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only normalType rows get the swipe layout and a SwipeProductHolder; headers and any
        // other types are built by the parent.
        if (viewType == normalType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);
            holder = new SwipeProductHolder(view, context);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows not built here go to the parent's binding at the end.
        if (holder instanceof SwipeProductHolder) {
            final SwipeProductHolder productHolder = (SwipeProductHolder) holder;
            // With a listener the swipe buttons are set up for the current swipePosition; without
            // one all three menus are hidden.
            if (swipeListener != null) {
                bindSwipeButtons(context, swipePosition, productHolder);
            } else {
                productHolder.copyMenu.setVisibility(View.GONE);
                productHolder.deleteMenu.setVisibility(View.GONE);
                productHolder.childProductMenu.setVisibility(View.GONE);
            }
            // The badge is a 1-based item number: with no header, adapter position 0 shows "1";
            // with a header, the first item sits at position 1 and also shows "1". The item index
            // below removes the header offset the same way.
            productHolder.badge.setText((holder.getAdapterPosition() + (isHasHeader() ? 0 : 1)) + "");
            OrderDetailVO productVO = items.get(productHolder.getAdapterPosition() - (isHasHeader() ? 1 : 0));
            //是否显示合成商品
            if (showQuantities && productFlags.isCompositeProcessingFlag() && !productVO.getProdDimUnitVO().getProdDimAttrVO().isSubProdFlag() && swipePosition != -2) {
                productHolder.childProductMenu.setVisibility(View.VISIBLE);
            } else {
                productHolder.childProductMenu.setVisibility(View.GONE);
            }

            bindItemView(productHolder, productVO);   //显示items
          /*显示详情*/
            ViewItemModel amountVo = new ViewItemModel();     //单价
            ViewItemModel itemAmtVo = new ViewItemModel();    //总价
            ViewItemModel totalVo = new ViewItemModel();       //数量
            ViewItemModel boxVo = new ViewItemModel();          //箱数
            ViewItemModel weightVo = new ViewItemModel();      //重量
            ViewItemModel measureVo = new ViewItemModel();      //体积
            ViewItemModel rollQty = new ViewItemModel();         //匹数
            ViewItemModel batchNo = new ViewItemModel();

            leftItems.clear();
            rightItems.clear();
            allItems.clear();

            // For example, with no formula a unit price of 2.50 and a quantity of 4 give 10.00;
            // this amount also decides below whether the quantity line turns red.
            BigDecimal itemAmt;
            // 有配方则取分摊本地金额，无则取小计
            if (productFlags.isCustFormulaFlag()) {
                itemAmt = productVO.getLocalFormulaAmount();
            } else {
                itemAmt = productVO.getUnitPrice().multiply(productVO.getLocalUseQty());
            }

            // With amounts hidden, the price and subtotal models stay empty and are never added to
            // the list.
            if (showAmounts) {
                amountVo.setFillText(context.getString(R.string.unit_price_amt) + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(productVO.getUnitPrice()));       //单价
                itemAmtVo.setFillText(CurrencySymbols.getCurrencySymbol(context) + String.format("%.2f", itemAmt));  //小计商品金额
                itemAmtVo.setColorId(R.color.red_font_bg);
            }

           /*处理订货使用数量*/
            String qtyStr = quantityFormat.format(productVO.getLocalUseQty());
            String maxUnitName = productVO.getProdDimUnitVO().getUnitName(); //单位名称
            // If the main unit is selected, only its name is appended. For another unit with a
            // main unit and a positive rate, the main-unit quantity is added in brackets: a
            // quantity of 2 at rate 12 to main unit pcs appends the unit name and "(24pcs)".
            // Otherwise only the unit name is added.
            if (productFlags.isUnitFlag() && !TextUtils.isEmpty(maxUnitName)) {

                if (maxUnitName.equals(productVO.getProdDimUnitVO().getMainUnitName())) {     //选择的是主单位
                    qtyStr += maxUnitName;
                } else {
                    if (!TextUtils.isEmpty(productVO.getProdDimUnitVO().getMainUnitName()) && productVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {        //设置了单位
                        BigDecimal productMainNum = productVO.getUnitRate().multiply(productVO.getLocalUseQty());     // 数量*单位转换率= 主单位数量
                        qtyStr += maxUnitName + "(" + qtyFormat.format(productMainNum) + productVO.getProdDimUnitVO().getMainUnitName() + ")";

                    } else {     //没有设置主单位，或者换算率不大于 0
                        qtyStr += maxUnitName;
                    }
                }
            }
            totalVo.setFillText(typeLabel + qtyStr);

            // A negative line amount colors the quantity text red; zero or a positive amount uses
            // the grey color.
            if (itemAmt.compareTo(BigDecimal.ZERO) == -1) {
                totalVo.setColorId(R.color.red_font_bg);
            } else {
                totalVo.setColorId(R.color.color_FF666666);
            }

            // Order matters because the first two entries go to the side area: refund, sales and
            // purchase orders lead with price and subtotal, and other types lead with quantity,
            // then subtotal.
            if (orderType.contains("Refund") || orderType.equals("sales") || orderType.equals("purchase")) {
                if (showAmounts) {
                    allItems.add(amountVo);
                    allItems.add(itemAmtVo);
                }
                allItems.add(totalVo);
            } else {
                allItems.add(totalVo);
                if (showAmounts) {
                    allItems.add(itemAmtVo);
                }
            }

            if (productFlags.isYards()) {
                rollQty.setFillText(context.getResources().getString(R.string.yards_count) + qtyFormat.format(productVO.getPieceQty()) + context.getResources().getString(R.string.product_fine_code_batch));
                allItems.add(rollQty);
            }
            // Only sales and purchase orders get a shipped or received line, labeled by the order
            // type.
            if ("sales".equals(orderType) || "purchase".equals(orderType)) {
                ViewItemModel delyQty = new ViewItemModel();        //出货数量
                String typeName = "sales".equals(orderType) ? context.getString(R.string.str_delivery_colon) : context.getString(R.string.str_receiver_colon);
                BigDecimal delyQtyBg;
                BigDecimal delyQtyNowBg;
                // In carton delivery mode the shipped quantities are cartons times units per
                // carton, so 2 cartons of 12 give 24.
                if (productFlags.isBoxFlag() && productFlags.isBoxDeliveryReceiveFlag()) {            //启用箱规，且箱规选择“按箱出入”
                    delyQtyBg = productVO.getDisplayDeldCartons().multiply(productVO.getEachCarton());
                    delyQtyNowBg = productVO.getDisplayDelyCartonsNow().multiply(productVO.getEachCarton());
                } else {
                    delyQtyBg = productVO.getDisplayDeldQty();
                    delyQtyNowBg = productVO.getDisplayDelyQtyNow();
                }
                BigDecimal stautsQty;
                // Opposite signs make the product negative: shipped 5 and now -2 show -2, while
                // same signs add up, so 5 and 3 show 8.
                if (delyQtyBg.multiply(delyQtyNowBg).compareTo(BigDecimal.ZERO) == -1) {       //反向，出货数量为本次
                    stautsQty = delyQtyNowBg;
                } else {     //同向，出货数量为已出+本次
                    stautsQty = delyQtyBg.add(delyQtyNowBg);
                }

                String delyStr = typeName + quantityFormat.format(stautsQty);

                // Red when the shown amount is larger than the ordered quantity in absolute value
                // or is negative: with 10 ordered, showing 12 or -2 is red and showing 8 is grey.
                if (stautsQty.abs().compareTo(productVO.getLocalUseQty().abs()) == 1 || stautsQty.compareTo(BigDecimal.ZERO) == -1) {        //abs 出货数大于 订货数，负数
                    delyQty.setColorId(R.color.red_font_bg);
                } else {
                    delyQty.setColorId(R.color.color_FF666666);
                }

                if (productFlags.isUnitFlag() && !TextUtils.isEmpty(maxUnitName)) {
                    if (maxUnitName.equals(productVO.getProdDimUnitVO().getMainUnitName())) {     //选择的是主单位

                        delyStr += maxUnitName;
                    } else {
                        // Same unit rule as the ordered quantity, except that a zero shipped
                        // quantity skips the bracketed conversion.
                        if (!TextUtils.isEmpty(productVO.getProdDimUnitVO().getMainUnitName()) && productVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1 && stautsQty.compareTo(BigDecimal.ZERO) != 0) {        //设置了单位
                            BigDecimal productMainNum = productVO.getUnitRate().multiply(stautsQty);     // 数量*单位转换率= 主单位数量
                            delyStr += maxUnitName + "(" + qtyFormat.format(productMainNum) + productVO.getProdDimUnitVO().getMainUnitName() + ")";
                        } else {     //没有设置主单位，换算率不大于 0，或者数量为 0
                            delyStr += maxUnitName;
                        }
                    }
                }
                delyQty.setFillText(delyStr);
                allItems.add(delyQty);
            }


            if (productFlags.isBoxFlag()) {      // 启用箱规
                // Reads as cartons, then units per carton in brackets, such as "3 (12)"; the
                // custom box flag replaces the default label with getTittltNameCn.
                String boxStr = quantityFormat.format(productVO.getCartons()) + " (" + quantityFormat.format(productVO.getEachCarton()) + ")";
                String boxLabel = context.getString(R.string.str_total_box);
                if (productFlags.isBoxCustFlag()) {
                    boxLabel = productFlags.getTittltNameCn();
                }
                boxVo.setFillText(boxLabel + context.getString(R.string.str_colon) + boxStr);
                allItems.add(boxVo);
            }

            if (productFlags.isWeightFlag()) {

                BigDecimal weight = productVO.getWeight();        //重量
                // Positive weights below 0.000001 get a fixed message instead of a number; zero
                // and larger weights are printed with the configured weight unit.
                if (weight.compareTo(BigDecimal.ZERO) == 1 && weight.compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                    //重量大于0且小于0.000001时显示提示文字
                    weightVo.setFillText(context.getString(R.string.str_weight_number));
                } else {
                    weightVo.setFillText(context.getString(R.string.str_weight_colon) + qtyFormat.format(weight) + productFlags.getWeightUnit());
                }
                allItems.add(weightVo);

            }

            // Volume is shown only when size mode is off and the volume flag is on, with the same
            // tiny-value rule as weight.
            if (!productFlags.isSize()) {
                if (productFlags.isMeasFlag()) {      //启用体积
                    if (productVO.getVolume().compareTo(BigDecimal.ZERO) == 1 && productVO.getVolume().compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                        //体积大于0且小于0.000001时显示提示文字
                        measureVo.setFillText(context.getString(R.string.str_volume_number));
                    } else {
                        measureVo.setFillText(context.getString(R.string.str_volume_colon) + qtyFormat.format(productVO.getVolume()) + "m³");
                    }
                    allItems.add(measureVo);
                }
            }

            // The batch line needs both the yards flag and yards mode, while the piece-count line
            // above needs only the yards flag.
            if (productFlags.isYards()) {                                            //开启匹染码
                if (productFlags.isYardsMode()) {

                    batchNo.setFillText(context.getResources().getString(R.string.yards_batch) + productVO.getInvBatchDescr());
                    allItems.add(batchNo);
                }
            }

            // The first two entries fill the side area and the rest go below it. With fewer than
            // two entries, the side area takes what there is and the area below is emptied.
            if (allItems.size() >= 1) {
                for (int i = 0; i < 2 && i < allItems.size(); i++) {
                    leftItems.add(allItems.get(i));
                }
                productHolder.rightImageFill.bindItems(leftItems, "expense");

                // Entries from the third one on go below, so five entries put two in the side fill
                // and three below.
                for (int i = 2; i < allItems.size(); i++) {
                    rightItems.add(allItems.get(i));
                }
                productHolder.belowImageFill.bindItems(rightItems, "expense");
            }

            // Listeners are set again on every bind so each one refers to this holder;
            // getAdapterPosition is read at click time, so moves after binding are reflected.
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (swipeListener != null) {
                        swipeListener.onMenuDelete(productHolder.getAdapterPosition());
                    }
                }
            });

            if (productHolder.deleteMenu != null) {
                productHolder.deleteMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipeListener.onMenuCopy(productHolder.getAdapterPosition());
                        productHolder.swipeLayout.closeMenu();
                    }
                });
            }

            if (productHolder.copyMenu != null && productHolder.copyMenu.getVisibility() == View.VISIBLE) {
                productHolder.copyMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipeListener.onMenuChildProduct(productHolder.getAdapterPosition());
                        productHolder.swipeLayout.closeMenu();
                    }
                });
            }

            if (productHolder.childProductMenu != null) {
                productHolder.childProductMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipeListener.onMenuUpdate(productHolder.getAdapterPosition());
                        productHolder.swipeLayout.closeMenu();
                    }
                });
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

}
