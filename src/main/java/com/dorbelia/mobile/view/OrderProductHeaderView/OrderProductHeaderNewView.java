/*
 * Shows a product header in a pop-up whose price area is built from a list of item beans. The
 * constructor inflates the layout and binds its views. The caller then sets a price format and
 * order flags and passes the beans with an order detail to renderPriceItems. That method lays the
 * beans out two per row: bindItemPair splits a row into left and right sides, and bindItem fills
 * one side by item type and gives the value view a fixed id. refreshItemValue later finds views by
 * those ids, so it only updates types the last render drew; clicks on filled values go to the
 * listener.
 */
package com.dorbelia.mobile.view.OrderProductHeaderView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.utility.DensityUtil;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * A RelativeLayout whose child views come from layout_order_product_header_new; the annotated
 * fields are set by the companion binding class when ButterKnife.bind runs.
 */
public class OrderProductHeaderNewView extends RelativeLayout {

    @BindView(R.id.product_img)
    ImageView product_img;

    @BindView(R.id.rl_close_pop)
    RelativeLayout rl_close_pop;

    @BindView(R.id.tv_product_name)
    TextView tv_product_name;

    @BindView(R.id.tv_product_inventory)
    TextView tv_product_inventory;

    @BindView(R.id.ll_product_inventory)
    LinearLayout ll_product_inventory;

    @BindView(R.id.tv_product_purchase_number)
    TextView tv_product_purchase_number;

    @BindView(R.id.rl_product_inventory_purchase)
    RelativeLayout rl_product_inventory_purchase;

    @BindView(R.id.tv_product_sale_number)
    TextView tv_product_sale_number;

    @BindView(R.id.rl_product_sale)
    RelativeLayout rl_product_sale;

    @BindView(R.id.ll_product_purchase)
    LinearLayout ll_product_purchase;

    @BindView(R.id.rl_pop_layout_top)
    RelativeLayout rl_pop_layout_top;

    /**
     * 价格条目中间挂载视图
     */
    @BindView(R.id.ll_product_price)
    LinearLayout ll_product_price;

    /**
     * Null until setPriceFormat is called; types 17 and fast-purchase 9 format with it, so it must
     * be set before rendering or refreshing those types.
     */
    protected YCDecimalFormat priceFormat;
    /**
     * Prints up to six decimals and drops trailing zeros, e.g. 12.500 becomes 12.5; used for
     * purchase and process prices outside fast purchase.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("############0.######");
    /**
     * Prints at most two decimals with no grouping; the discount is scaled by 100 first, so 0.855
     * shows as 85.5.
     */
    protected DecimalFormat discountFormat = new DecimalFormat("###0.##");
    /**
     * May stay null; type 9 then takes the non-fast-purchase label and format.
     */
    protected OrderProductFlags orderProductFlags;

    public OrderProductHeaderNewView(Context context) {
        this(context, null);
    }

    public OrderProductHeaderNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderProductHeaderNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor path ends here, so the bound fields are set as soon as construction
        // returns.
        initView();
    }

    void initView() {
        // Inflates with this view as parent and attaches the result, so ButterKnife finds the ids
        // inside this view.
        inflate(getContext(), R.layout.layout_order_product_header_new, this);
        ButterKnife.bind(this);
    }

    public void setPriceFormat(YCDecimalFormat priceFormat) {
        this.priceFormat = priceFormat;
    }

    public void setOrderProductFlags(OrderProductFlags orderProductFlags) {
        this.orderProductFlags = orderProductFlags;
    }

    /**
     * 渲染价格参数条目
     *
     * @param list
     * @param detailVO
     */
    public void renderPriceItems(List<OrderProductStatusBean> list, OrderDetailVO detailVO) {
        // 清空上次旧数据
        ll_product_price.removeAllViews();
        // Old rows are already removed, so a null or empty list leaves the price area blank
        // instead of showing stale rows.
        if (list == null || list.size() <= 0) {
            return;
        }
        // A null detail also leaves the area blank, since every handled type reads from it.
        if (detailVO == null){
            return;
        }
        // 两条成对显示
        for (int i = 0; i < list.size(); i = (i + 2)) {
            // 需要渲染的两个数据
            LinearLayout containerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_order_product_top_info, null);
            // Each row spans the full width and is fixed at 30 dp; it was inflated with no parent,
            // so its params are set by hand.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 30.0F));
            containerView.setLayoutParams(lp);
            // With an odd count, e.g. 5 items, rows take indices 0-1, 2-3, then 4 alone with the
            // right side hidden.
            if (i + 1 < list.size()) {
                bindItemPair(containerView, list.get(i), list.get(i + 1), detailVO);
            } else {
                // 最后一条没有下一条可成对
                bindItemPair(containerView, list.get(i), null, detailVO);
            }

            ll_product_price.addView(containerView);
        }
    }

    /**
     * 绑定左右两个条目参数和数据并更新显示
     *
     * @param containerView 渲染的子View
     * @param item1         条目1
     * @param item2         条目2
     * @param detailVO      产品数据对象
     */
    void bindItemPair(LinearLayout containerView, OrderProductStatusBean item1, OrderProductStatusBean item2, OrderDetailVO detailVO) {
        // Each row is freshly inflated, so the right side only needs hiding and is never made
        // visible again here.
        LinearLayout rightLLayout = containerView.findViewById(R.id.ll_order_product_item_right);
        if (item2 == null) {
            // 条目2为空直接隐藏右侧,将条目1居左显示
            rightLLayout.setVisibility(View.GONE);
        }
        TextView tv_left_label = containerView.findViewById(R.id.tv_left_label);
        TextView tv_left = containerView.findViewById(R.id.tv_left);
        TextView tv_right_label = containerView.findViewById(R.id.tv_right_label);
        TextView tv_right = containerView.findViewById(R.id.tv_right);
        // A side whose item is null keeps the row layout's default text.
        if (item1 != null) {
            bindItem(item1.getItemType(), tv_left_label, tv_left, detailVO);
        }
        if (item2 != null) {
            bindItem(item2.getItemType(), tv_right_label, tv_right, detailVO);
        }
    }

    /**
     * 绑定单个条目参数和数据并更新显示
     *
     * @param itemType   条目类型
     * @param labelView  参数显示侧的相应控件
     * @param valueView  数据显示侧的相应控件
     * @param detailVO   产品数据对象
     */
    void bindItem(int itemType, TextView labelView, TextView valueView, OrderDetailVO detailVO) {
        // 是否执行了赋值操作
        boolean hasExec = false;
        // Only types 8, 9, 14, 17 and 18 fill the views; any other type leaves both at layout
        // defaults and gets no click handler. Each filled value view gets a fixed id that
        // refreshItemValue looks up later.
        switch (itemType) {
            case 8:
                hasExec = true;
                labelView.setText(getContext().getString(R.string.discount_tip));
                // The discount fraction is scaled to a percent: 0.9 times 100 is 90.0, printed as
                // 90.
                valueView.setText(discountFormat.format(detailVO.getDiscount().multiply(BigDecimal.valueOf(100))));
                valueView.setId(R.id.order_product_discount);
                break;
            case 9:
                hasExec = true;
                // Fast purchase shows the purchase price with priceFormat under the purchase-price
                // label; otherwise the same price uses decimalFormat under the income-price label.
                if (orderProductFlags != null && orderProductFlags.isFastPurchaseFlag()) {
                    // 快捷采购
                    labelView.setText(getContext().getString(R.string.str_purchase_price));
                    valueView.setText(priceFormat.format(detailVO.getPurchasePrice()));
                } else {
                    labelView.setText(getContext().getString(R.string.income_price_tip));
                    valueView.setText(decimalFormat.format(detailVO.getPurchasePrice()));
                }
                valueView.setId(R.id.order_product_cost_price);
                break;
            case 17:
                hasExec = true;
                labelView.setText(getContext().getString(R.string.discounted_price));
                valueView.setText(priceFormat.format(detailVO.getUnitPrice()));
                valueView.setId(R.id.order_product_discount_price);
                // Only type 17 recolors its label and value.
                labelView.setTextColor(getResources().getColor(R.color.color_FB3724));
                valueView.setTextColor(getResources().getColor(R.color.color_FB3724));
                break;
            case 14:
                hasExec = true;
                labelView.setText(getContext().getString(R.string.order_customer_number_colon));
                // An empty client SKU shows a hint and leaves the text empty.
                if (TextUtils.isEmpty(detailVO.getClientSku())) {
                    valueView.setHint(getContext().getString(R.string.edit_client_sku));
                } else {
                    valueView.setText(detailVO.getClientSku());
                }
                valueView.setId(R.id.order_product_customer_number);
                break;
            case 18:
                // 生产费用
                labelView.setText(getContext().getString(R.string.process_price_label));
                // The process row shows the detail's purchase price, formatted with decimalFormat.
                valueView.setText(decimalFormat.format(detailVO.getPurchasePrice()));
                valueView.setId(R.id.order_product_process_price);
                hasExec = true;
                break;
            default:
                break;
        }
        // The handler reads clickListener when clicked, not when bound, so the listener may be set
        // after rendering; it reports this side's item type.
        if (hasExec) {
            valueView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemTypeClick(itemType);
                }
            });
        }
    }

    /**
     * 刷新指定类型参数value值
     *
     * @param itemType
     * @param detailVO
     */
    public void refreshItemValue(int itemType, OrderDetailVO detailVO) {
        // Each case finds the value view by the id bindItem gave it; if that type was not rendered
        // the lookup is null and nothing changes. If two rows share a type, findViewById returns
        // the first match only.
        switch (itemType) {
            case 8:
                TextView disView = ll_product_price.findViewById(R.id.order_product_discount);
                if (disView != null) {
                    disView.setText(discountFormat.format(detailVO.getDiscount().multiply(BigDecimal.valueOf(100))));
                }
                break;
            case 9:
                TextView priceView = ll_product_price.findViewById(R.id.order_product_cost_price);
                if (priceView != null) {
                    // The flags are read again at refresh time, so a flag change since rendering
                    // switches the formatter but not the label.
                    if (orderProductFlags != null && orderProductFlags.isFastPurchaseFlag()) {
                        // 快捷采购
                        priceView.setText(priceFormat.format(detailVO.getPurchasePrice()));
                    } else {
                        priceView.setText(decimalFormat.format(detailVO.getPurchasePrice()));
                    }
                }
                break;
            case 17:
                TextView disPriceView = ll_product_price.findViewById(R.id.order_product_discount_price);
                if (disPriceView != null) {
                    disPriceView.setText(priceFormat.format(detailVO.getUnitPrice()));
                }
                break;
            case 14:
                TextView skuView = ll_product_price.findViewById(R.id.order_product_customer_number);
                if (skuView != null) {
                    // An empty SKU is set as empty text here, which lets the hint show.
                    skuView.setText(detailVO.getClientSku());
                }
                break;
            case 18:
                // 生产费用
                TextView processView = ll_product_price.findViewById(R.id.order_product_process_price);
                if (processView != null) {
                    processView.setText(decimalFormat.format(detailVO.getPurchasePrice()));
                }
                break;
            default:
                break;
        }
    }

    public ImageView getPictureImageView() {
        return product_img;
    }

    public RelativeLayout getClosePop() {
        return rl_close_pop;
    }

    public TextView getProductName() {
        return tv_product_name;
    }

    public TextView getInventoryView() {
        return tv_product_inventory;
    }

    /**
     * Makes the sale row visible on each call; nothing in this class hides it again.
     */
    public void setSaleQty(String saleQty) {
        rl_product_sale.setVisibility(View.VISIBLE);
        tv_product_sale_number.setText(saleQty);
    }

    /**
     * Makes the purchase row visible on each call; nothing in this class hides it again.
     */
    public void setPurchaseQty(String purchaseQty){
        ll_product_purchase.setVisibility(View.VISIBLE);
        tv_product_purchase_number.setText(purchaseQty);
    }

    /**
     * Receives the item type of a clicked value, one of 8, 9, 14, 17 or 18.
     */
    public interface OnItemTypeClickListener {
        void onItemTypeClick(int itemType);
    }

    private OnItemTypeClickListener clickListener;

    /**
     * Returns this so the setter can be chained after construction.
     */
    public OrderProductHeaderNewView setOnItemTypeClickListener(OnItemTypeClickListener listener) {
        clickListener = listener;
        return this;
    }
}
