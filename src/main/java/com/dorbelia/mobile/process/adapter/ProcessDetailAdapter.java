/*
 * Extends OrderDetailAdapter2 to show processing-order lines in a RecyclerView with swipe menus.
 * Rows of normalType are built from bill_right_menu as SwipeProductHolder and bound here; other
 * view types go to the parent. Each bind builds a list of labelled ViewItemModels: output and loss
 * rate when mode is 2, otherwise price, amount, used and delivered quantities, then optional
 * weight and volume. The first two models fill rightImageFill and the rest fill belowImageFill.
 * checkMode, switched through setCheckMode, shows a select box on each row that writes directly to
 * the item's localProductSelected flag.
 */
package com.dorbelia.mobile.process.adapter;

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
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.ViewItemModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProcessDetailAdapter extends OrderDetailAdapter2 {


    /**
     * Set from the constructor's type; 2 selects the output and loss-rate details, and any other
     * value selects the fee and quantity details.
     */
    private int mode=1;
    /**
     * These three lists are shared by all rows and emptied at the start of each swipe-row bind.
     */
    List<ViewItemModel> summaryItems=new ArrayList<>();
    List<ViewItemModel> extraItems=new ArrayList<>();
    List<ViewItemModel> detailItems=new ArrayList<>();
    /**
     * Up to six decimals with no grouping: 12.5000 shows as 12.5.
     */
    protected DecimalFormat quantityFormat3 = new DecimalFormat("############0.######");
    /**
     * Always two decimals: 3 shows as 3.00.
     */
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");
    /**
     * Up to two decimals; under DecimalFormat's default half-even rounding, 0.125 gives 0.12.
     */
    protected DecimalFormat rateFormat =new DecimalFormat("###0.##");
    private OnSwipeMenuListener actionListener;
    /**
     * Public, and also set by setCheckMode; only setCheckMode refreshes the list after changing
     * it.
     */
    public boolean checkMode;

    public ProcessDetailAdapter(Context context, List<OrderDetailVO> items, int type, OnSwipeMenuListener actionListener) {
        super(context, items);
        this.mode = type;
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // normalType comes from the parent class; these rows get the swipe layout with its copy,
        // delete and child-product menus.
        if(viewType == normalType){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bill_right_menu, viewGroup, false);
            return new SwipeProductHolder(view, context);
        }else {
            holder = super.onCreateViewHolder(viewGroup, viewType);
            return holder;
        }
    }
    /**
     * Up to two decimals: 1.5 shows as 1.5 and 2 shows as 2.
     */
    private DecimalFormat shortFormat = new DecimalFormat("0.##");

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof SwipeProductHolder){
            final SwipeProductHolder holder = (SwipeProductHolder) viewHolder;
            // Without an action listener, the three swipe menus are hidden instead of being bound.
            if(actionListener != null)
                bindSwipeButtons(context, swipePosition, holder);
            else{
                holder.copyMenu.setVisibility(View.GONE);
                holder.deleteMenu.setVisibility(View.GONE);
                holder.childProductMenu.setVisibility(View.GONE);
            }

            // The badge shows a 1-based row number. With a header, the adapter position already
            // counts from 1; without one, 1 is added.
            holder.badge.setText(String.valueOf(viewHolder.getAdapterPosition()+ (isHasHeader() ? 0 : 1)));
            // The item index leaves out the header row when there is one.
            final OrderDetailVO itemVO = items.get(holder.getAdapterPosition() - (isHasHeader() ? 1 : 0));

            // The child-product menu shows only when quantities are shown, composite processing is
            // on and the line's product is not itself a sub-product.
            if (showQuantities && productFlags.isCompositeProcessingFlag() && !itemVO.getProdDimUnitVO().getProdDimAttrVO().isSubProdFlag()) {
                holder.childProductMenu.setVisibility(View.VISIBLE);
            }else {
                holder.childProductMenu.setVisibility(View.GONE);
            }

            if (productFlags == null)
                return;
            bindItemView(holder, itemVO);

            ViewItemModel weightItem=new ViewItemModel();
            ViewItemModel volumeItem=new ViewItemModel();
            // The shared lists are emptied so that models from the previous bind do not carry
            // over.
            summaryItems.clear();
            extraItems.clear();
            detailItems.clear();

            String useQty=formatQuantity(itemVO,itemVO.getLocalUseQty());
            //单据详细列表
            if (mode == 2){
                //出品数量
                ViewItemModel proudctQtyItemModel = new ViewItemModel();
                //损耗率
                ViewItemModel orzItemModel = new ViewItemModel();

                proudctQtyItemModel.setFillText(context.getString(R.string.out)+": "+useQty);
                detailItems.add(proudctQtyItemModel);

                // The loss rate is a fraction shown as a percentage: 0.035 × 100 gives 3.50%.
                orzItemModel.setFillText(context.getString(R.string.print_product_lose_rate)+": "+
                        String.format("%.2f",itemVO.getLossRate().multiply(new BigDecimal(100)))+"%");
                detailItems.add(orzItemModel);
            }else {
                //处理费
                ViewItemModel priceItem=new ViewItemModel();
                //处理费合计
                ViewItemModel amountItem=new ViewItemModel();
                //耗用量
                ViewItemModel useQtyItem=new ViewItemModel();
                //送货数
                ViewItemModel receiveQtyItem=new ViewItemModel();
                if (showAmounts) {
                    priceItem.setFillText(context.getString(R.string.print_process_one_price) + ": "
                            + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(itemVO.getUnitPrice()));
                    detailItems.add(priceItem);

                    BigDecimal amount = null;
                    // With a customer formula, the stored formula amount is shown; otherwise the
                    // amount is unit price times used quantity, e.g. 2.50 × 4 = 10.00.
                    if(productFlags.isCustFormulaFlag()){
                        amount=itemVO.getLocalFormulaAmount();
                    }else{
                        amount= itemVO.getUnitPrice().multiply(itemVO.getLocalUseQty());
                    }

                    amountItem.setFillText(CurrencySymbols.getCurrencySymbol(context) + String.format("%.2f", amount));
                    amountItem.setColorId(R.color.red_font_bg);
                    detailItems.add(amountItem);
                }

                //显示耗用量
                useQtyItem.setFillText(context.getString(R.string.estimate_cut_inventory_1)+" "+useQty);
                detailItems.add(useQtyItem);
                //显示送货数
                String deliveryQty=formatQuantity(itemVO,itemVO.getDisplayDeldQty());
                receiveQtyItem.setFillText(context.getString(R.string.me_print_receive_product)+": "+
                        deliveryQty);
                // Delivered above used shows in red: 12 delivered against 10 used is red, while 10
                // against 10 is not.
                if (itemVO.getDisplayDeldQty().compareTo(itemVO.getLocalUseQty())>0){
                    receiveQtyItem.setColorId(R.color.red);
                }else {
                    receiveQtyItem.setColorId(R.color.right_text_color);
                }
                detailItems.add(receiveQtyItem);
            }

            //重量 0.0001
            if(productFlags.isWeightFlag()){
                BigDecimal weight = itemVO.getWeight();
                // A weight above 0 and below 0.0001 prints as "<0.0001kg" instead of rounding to
                // 0. Zero and larger values use quantityFormat3 with the configured weight unit.
                if(weight.compareTo(BigDecimal.ZERO) == 1 && weight.compareTo(BigDecimal.valueOf(0.0001)) == -1){
                    weightItem.setFillText(context.getString(R.string.company_setting_item_weight)+": <"+"0.0001"+"kg");
                }else {
                    weightItem.setFillText(context.getString(R.string.company_setting_item_weight)+": "+
                            quantityFormat3.format(weight)+productFlags.getWeightUnit());
                }
                detailItems.add(weightItem);
            }

            //体积 0.0001
            if(productFlags.isMeasFlag() && !productFlags.isSize()){
                if(itemVO.getVolume().compareTo(BigDecimal.ZERO) == 1 && itemVO.getVolume().compareTo(BigDecimal.valueOf(0.0001)) == -1){
                    volumeItem.setFillText(context.getString(R.string.company_setting_item_volume)+": <"+"0.0001"+"m"+'\u00b3');
                }else {
                    volumeItem.setFillText(context.getString(R.string.company_setting_item_volume)+": "+
                            quantityFormat3.format(itemVO.getVolume())+"m"+'\u00b3');
                }
                detailItems.add(volumeItem);
            }

            // The first two models go to the right-hand fill and the rest, possibly none, go
            // below. Each branch above adds at least two; mode 2, for example, adds output and
            // loss rate.
            if(detailItems.size()>=2){
                for (int i=0;i<2;i++){
                    summaryItems.add(detailItems.get(i));
                }
                holder.rightImageFill.setItemModels(summaryItems,"expense");

                for (int i=2;i<detailItems.size();i++){
                    extraItems.add(detailItems.get(i));
                }
                holder.belowImageFill.setItemModels(extraItems,"expense");
            }

            //选择checkBox
            if(checkMode){
                holder.selectLayout.setVisibility(View.VISIBLE);
            }else {
                holder.selectLayout.setVisibility(View.GONE);
            }

            // A null selection flag counts as not selected.
            boolean isSelected= itemVO.isLocalProductSelected() != null ? itemVO.isLocalProductSelected() : false;
            holder.selectText.setSelected(isSelected);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // As OrderDetailAdapter: a tap calls onMenuDelete, the delete menu onMenuCopy, the copy menu
                // onMenuChildProduct, the child-product menu onMenuUpdate; every listener reads them so.
                @Override
                public void onClick(View v) {
                    if (actionListener!=null)
                        actionListener.onMenuDelete(holder.getAdapterPosition());
                }
            });
            // The menus are null-checked before use, and the copy menu gets a listener only while
            // it is visible.
            if (holder.deleteMenu != null)
                holder.deleteMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onMenuCopy(holder.getAdapterPosition());
                        // Each menu action notifies the listener first, then closes the swipe
                        // menu.
                        holder.swipeLayout.closeMenu();
                    }
                });
            if (holder.copyMenu != null && holder.copyMenu.getVisibility() == View.VISIBLE)
                holder.copyMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onMenuChildProduct(holder.getAdapterPosition());
                        holder.swipeLayout.closeMenu();
                    }
                });
            if (holder.childProductMenu != null)
                holder.childProductMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onMenuUpdate(holder.getAdapterPosition());
                        holder.swipeLayout.closeMenu();
                    }
                });
            // Toggling writes the new state directly to the item, so the selection survives
            // rebinding and can be read back from the list.
            holder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.selectText.setSelected(!holder.selectText.isSelected());
                    itemVO.setLocalProductSelected(holder.selectText.isSelected());
                }
            });

        }else {
            super.onBindViewHolder(viewHolder,position);
        }
    }

    /**
     * Formats the quantity with quantityFormat. When units are on and boxes are off, it appends
     * the unit name. For a secondary unit with a main unit name and a positive rate, it also adds
     * the main-unit amount in brackets: 3 at rate 12 gives 36 of the main unit.
     */
    String formatQuantity(OrderDetailVO item, BigDecimal quantity){
        String txt1 = quantityFormat.format(quantity);
        if(!productFlags.isBoxFlag() && productFlags.isUnitFlag()){
            String unitName = item.getProdDimUnitVO().getUnitName();
            if(unitName.equals(item.getProdDimUnitVO().getMainUnitName())){
                txt1 += unitName;
            }else{
                if(!TextUtils.isEmpty(item.getProdDimUnitVO().getMainUnitName()) && item.getUnitRate().compareTo(BigDecimal.ZERO) == 1){
                    BigDecimal mainQ = item.getUnitRate().multiply(quantity);
                    txt1 += unitName + "(" + quantityFormat3.format(mainQ) + item.getProdDimUnitVO().getMainUnitName() + ")";
                }else{
                    txt1 += unitName;
                }
            }
        }
        return txt1;
    }

    /**
     * Refreshes every row so that the select boxes show or hide at once.
     */
    public void setCheckMode(boolean checkMode){
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }
}
