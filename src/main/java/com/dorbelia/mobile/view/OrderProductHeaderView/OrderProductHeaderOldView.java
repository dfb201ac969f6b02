/*
 * Shows the older product header, with fixed total, weight, discount, sale-count and warehouse
 * rows instead of a list of items. The constructor inflates layout_order_product_header_old and
 * binds its views. Callers reach some views through getters and fill or reshape others with
 * setters, several of which return this for chaining. setPriceFormat must run before
 * setDiscountAndUnitPrice, which reads priceFormat. showRequisitionHeader swaps the order header
 * for the requisition header, and applySaleCountState turns the sale count into a plain read-only
 * price label.
 */
package com.dorbelia.mobile.view.OrderProductHeaderView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class OrderProductHeaderOldView extends RelativeLayout {

    @BindView(R.id.product_img)
    ImageView product_img;

    @BindView(R.id.rl_close_pop)
    RelativeLayout rl_close_pop;

    @BindView(R.id.tv_product_name)
    TextView tv_product_name;

    @BindView(R.id.tv_total_amt_type)
    TextView tv_total_amt_type;

    @BindView(R.id.tv_total_amt)
    TextView tv_total_amt;

    @BindView(R.id.ll_total_amt)
    LinearLayout ll_total_amt;

    @BindView(R.id.tv_weight)
    TextView tv_weight;

    @BindView(R.id.rl_all_price)
    RelativeLayout rl_all_price;

    @BindView(R.id.purchase_finish_count)
    TextView purchase_finish_count;

    @BindView(R.id.tv_discount)
    TextView tv_discount;

    @BindView(R.id.tv_sale_count_label)
    TextView tv_sale_count_label;

    @BindView(R.id.sale_count)
    TextView sale_count;

    @BindView(R.id.rl_continue)
    RelativeLayout rl_continue;

    @BindView(R.id.tv_1)
    TextView tv_1;

    @BindView(R.id.tv_2)
    TextView tv_2;

    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_edit_cost)
    TextView tv_edit_cost;

    @BindView(R.id.rl_cost)
    RelativeLayout rl_cost;
    @BindView(R.id.rl_order_header)
    RelativeLayout rl_order_header;
    @BindView(R.id.tv_warehouse_out_number)
    TextView tv_warehouse_out_number;
    @BindView(R.id.ll_warehouse_out_number)
    LinearLayout ll_warehouse_out_number;
    @BindView(R.id.tv_warehouse_enter_number)
    TextView tv_warehouse_enter_number;
    @BindView(R.id.ll_warehouse_enter_number)
    LinearLayout ll_warehouse_enter_number;

    @BindView(R.id.rl_requisition_header)
    RelativeLayout rl_requisition_header;
    @BindView(R.id.rl_pop_layout_top)
    RelativeLayout rl_pop_layout_top;

    /**
     * Null until setPriceFormat is called; setDiscountAndUnitPrice formats the unit price with it.
     */
    protected YCDecimalFormat priceFormat;
    /**
     * Up to six decimals with trailing zeros dropped; used for the discount percent and the
     * weight.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("############0.######");


    public OrderProductHeaderOldView(Context context) {
        this(context, null);
    }

    public OrderProductHeaderOldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderProductHeaderOldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void initView() {
        // Inflates into this view, so the ids bound next are found inside it.
        inflate(getContext(), R.layout.layout_order_product_header_old, this);
        ButterKnife.bind(this);
    }


    public void setPriceFormat(YCDecimalFormat priceFormat) {
        this.priceFormat = priceFormat;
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

    public RelativeLayout getRlContinue() {
        return rl_continue;
    }

    public TextView getTotalAmt() {
        return tv_total_amt;
    }

    public TextView getTotalAmtType() {
        return tv_total_amt_type;
    }

    /**
     * Hides the order header with GONE, so it gives up its space; nothing in this class switches
     * back.
     */
    public OrderProductHeaderOldView showRequisitionHeader() {
        rl_order_header.setVisibility(GONE);
        rl_requisition_header.setVisibility(VISIBLE);
        return this;
    }

    /**
     * When editable, rl_continue is shown only if resultIsSaleCount, and otherwise keeps its
     * current visibility. When not editable, both rows become INVISIBLE and still hold their
     * space.
     */
    public OrderProductHeaderOldView applySaleCountState(boolean flagSaleCountEditable, boolean resultIsSaleCount) {
        if (flagSaleCountEditable) {
            if (resultIsSaleCount) {
                rl_continue.setVisibility(VISIBLE);
            }
            ll_total_amt.setVisibility(VISIBLE);
        } else {
            rl_continue.setVisibility(INVISIBLE);
            ll_total_amt.setVisibility(INVISIBLE);
        }

        rl_order.setVisibility(VISIBLE);
        // This part runs in both cases: the sale count's label becomes the discounted-price text
        // plus the currency symbol.
        tv_sale_count_label.setTextColor(getContext().getResources().getColor(R.color.info_text));
        tv_sale_count_label.setText(getContext().getString(R.string.discounted_price) + CurrencySymbols.getCurrencySymbol(getContext()));
        // Drops the background, wraps the size and clears margins, then sets 11sp text, so the
        // count reads as plain text.
        sale_count.setBackground(null);
        RelativeLayout.LayoutParams lp = (LayoutParams) sale_count.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.setMargins(0, 0, 0, 0);
        sale_count.setLayoutParams(lp);
        sale_count.setTextSize(11f);

        return this;
    }

    public OrderProductHeaderOldView setWeight(String weight) {
        tv_weight.setText(weight);

        return this;
    }

    public OrderProductHeaderOldView setDiscountAndUnitPrice(OrderDetailVO detailVO) {
        // Scales the discount fraction to a percent: 0.85 shows as the discount label followed by
        // 85.
        BigDecimal disCount = detailVO.getDiscount().multiply(BigDecimal.valueOf(100));
        purchase_finish_count.setText(getContext().getString(R.string.discount_tip) + decimalFormat.format(disCount));
        sale_count.setText(priceFormat.format(detailVO.getUnitPrice()));
        return this;
    }

    public void setWarehouseNumbers(String outNumber, String enterNumber) {
        tv_warehouse_out_number.setText(outNumber);
        tv_warehouse_enter_number.setText(enterNumber);
    }

    public void setTextLabel1(String text) {
        tv_1.setText(text);
    }

    public void setWeightInfo(OrderProductFlags orderProductFlags, OrderDetailVO detailVO) {
        // orderProductFlags is dereferenced at once, so it must not be null; e.g. weight 2.50 with
        // unit kg shows the weight label then 2.5kg.
        boolean isSHeight = orderProductFlags.isWeightFlag();
        if (isSHeight) {
            tv_2.setVisibility(VISIBLE);
            tv_2.setText(getContext().getString(R.string.weight_tip) + decimalFormat.format(detailVO.getWeight()) + orderProductFlags.getWeightUnit());
        } else {
            // INVISIBLE keeps tv_2's space when weight is off.
            tv_2.setVisibility(INVISIBLE);
        }
    }
}
