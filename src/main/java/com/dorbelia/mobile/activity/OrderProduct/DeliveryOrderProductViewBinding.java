/*
 * Configures the delivery-note product screen. setupOldHeader switches to the old header, takes
 * the continue and total views from it, and restyles labels and margins. The show* methods fill or
 * hide rows from an OrderDetailVO according to productFlags, mark filled fields read-only and
 * paint them with one fixed background colour. setupOldHeader must run before the total-amount
 * setters, because it assigns the views they use.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.utility.DensityUtil;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.zalvania.base.util.data.CurrencySymbols;

/**
 * 出货单商品
 */

public class DeliveryOrderProductViewBinding extends BaseOrderProductViewBinding {

    /**
     * Hides the base class field of the same name; the base and delivery bindings each fill their
     * own copy from the same tv_commit id.
     */
    @BindView(com.dorbelia.mobile.R.id.tv_commit)
    protected TextView tv_commit;

    @BindView(com.dorbelia.mobile.R.id.rl_customer_number)
    protected OrderProductColumnView rl_customer_number;


    /**
     * Assigned in setupOldHeader from view_header_old and null until then.
     */
    protected RelativeLayout continueLayout;
    protected TextView totalAmtView;
    protected TextView totalAmtTypeView;

    /**
     * Both flags pass through to the old header's sale-count state, but only isColorEnabled
     * decides whether tv_amt and its label show.
     */
    public void setupOldHeader(boolean isColorEnabled, boolean isSpecEnabled) {
        view_header_old.setVisibility(View.VISIBLE);
        view_header_new.setVisibility(View.GONE);
        continueLayout = view_header_old.getRlContinue();
        totalAmtView = view_header_old.getTotalAmt();
        totalAmtTypeView = view_header_old.getTotalAmtType();
        view_header_old.applySaleCountState(isColorEnabled, isSpecEnabled);

        if (isColorEnabled) {
            tv_amt.setVisibility(View.VISIBLE);
            tv_amt_label.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps their space, so the row does not shift when color
            // is off.
            tv_amt.setVisibility(View.INVISIBLE);
            tv_amt_label.setVisibility(View.INVISIBLE);
        }
        rl_product_unit_price.setVisibility(View.GONE);
        ll_color_container.setVisibility(View.GONE);
        ll_spec_container.setVisibility(View.GONE);
        rl_weight.setVisibility(View.GONE);
        // The weight row is hidden and the header weight emptied, so no stale weight stays on
        // screen.
        view_header_old.setWeight("");

        totalAmtView.setTextColor(activity.getResources().getColor(com.dorbelia.mobile.R.color.info_text));
        // The label reads as the unit-price-amount string followed by the current currency symbol.
        totalAmtTypeView.setText(activity.getString(com.dorbelia.mobile.R.string.unit_price_amt) + CurrencySymbols.getCurrencySymbol(activity));
        totalAmtTypeView.setTextColor(activity.getResources().getColor(com.dorbelia.mobile.R.color.info_text));
        tv_commit.setText(activity.getString(com.dorbelia.mobile.R.string.save_return));
        // The cast requires tv_amt_label to sit in a LinearLayout. Setting the params back is what
        // applies the 12 dp left margin, converted to pixels for the device density.
        LinearLayout.LayoutParams tv_amt_label_lp = (LinearLayout.LayoutParams) tv_amt_label.getLayoutParams();
        tv_amt_label_lp.setMargins(DensityUtil.dipToPx((Context)activity, 12.0F), 0, 0, 0);
        tv_amt_label.setLayoutParams(tv_amt_label_lp);
        tv_amt_label.setText(activity.getString(com.dorbelia.mobile.R.string.str_total_money_colon));
    }

    public void setTotalAmount(String amountStr) {
        totalAmtView.setText(amountStr);
    }

    public void setTotalAmountVisible(boolean isVisible) {
        // GONE, unlike the INVISIBLE used in setupOldHeader, frees the view's space.
        totalAmtView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTotalAmountTypeVisible(boolean isVisible) {
        totalAmtTypeView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    //客戶貨號
    public void showCustomerNumber(OrderDetailVO vo) {
        // When the flag is set, the client SKU is shown in a disabled count field, so vo must be
        // non-null on that path; otherwise vo is not read.
        if (productFlags.isPrintOfGoodsFlag()) {
            rl_customer_number.setVisibility(View.VISIBLE);
            rl_customer_number.setViewEnabled(false, OrderProductColumnView.COUNT_VIEW_ID);
            rl_customer_number.setViewText(vo.getClientSku(), OrderProductColumnView.COUNT_VIEW_ID);
            rl_customer_number.setBackgroundColor(Color.parseColor("#FFebeaf2"));
        } else {
            rl_customer_number.setVisibility(View.GONE);
        }
    }

    //单位信息
    public void showUnit() {
        if (productFlags.isUnitFlag()) {
            rl_unit.setVisibility(View.VISIBLE);
            rl_unit.setBackgroundColor(Color.parseColor("#FFebeaf2"));
        } else {
            rl_unit.setVisibility(View.GONE);
        }
    }

    /**
     * There is no else branch: when isYards is false, the backgrounds are left as they were.
     */
    public void showYards() {
        if (productFlags.isYards()) {
            ll_yards.setBackgroundResource(com.dorbelia.mobile.R.color.color_FFEBEAF2);
            rl_batch.setBackgroundResource(com.dorbelia.mobile.R.color.color_FFEBEAF2);
        }
    }

    //箱数
    public void showBoxes(OrderDetailVO vo) {
        // Both box rows are written through countFormat and disabled. With the flag off nothing is
        // touched, not even visibility.
        if (productFlags.isBoxFlag()) {
            rl_total_box.setViewText(countFormat.format(vo.getCartons()),OrderProductColumnView.COUNT_VIEW_ID);
            rl_total_box.setViewEnabled(false,OrderProductColumnView.COUNT_VIEW_ID);
            rl_total_box.setBackgroundColor(Color.parseColor("#FFebeaf2"));
            rl_every_box.setViewText(countFormat.format(vo.getEachCarton()),OrderProductColumnView.COUNT_VIEW_ID);
            rl_every_box.setViewEnabled(false,OrderProductColumnView.COUNT_VIEW_ID);
            rl_every_box.setBackgroundColor(Color.parseColor("#FFebeaf2"));
        }
    }

    public void showSize(OrderDetailVO vo){
        // The flag is negated: when isSize is false, only the volume goes to rl_tiji; otherwise
        // extent, width and height fill the left, middle and right fields of rl_outer_size.
        // Neither branch changes visibility.
        if (!productFlags.isSize()) {//体积
            rl_tiji.setViewText(qtyFormat.format(vo.getVolume()),OrderProductColumnView.COUNT_VIEW_ID);
            rl_tiji.setViewEnabled(false,OrderProductColumnView.COUNT_VIEW_ID);
            rl_tiji.setBackgroundColor(Color.parseColor("#FFebeaf2"));
        } else {
            rl_outer_size.setViewText(qtyFormat.format(vo.getExtent()),OrderProductColumnView.LEFT_VIEW_ID);
            rl_outer_size.setViewEnabled(false,OrderProductColumnView.LEFT_VIEW_ID);
            rl_outer_size.setViewTextColor(activity.getResources().getColor(com.dorbelia.mobile.R.color.content_font_bg),OrderProductColumnView.LEFT_VIEW_ID);
            rl_outer_size.setViewText(qtyFormat.format(vo.getWidth()),OrderProductColumnView.MIDDLE_VIEW_ID);
            rl_outer_size.setViewEnabled(false,OrderProductColumnView.MIDDLE_VIEW_ID);
            rl_outer_size.setViewTextColor(activity.getResources().getColor(com.dorbelia.mobile.R.color.content_font_bg),OrderProductColumnView.MIDDLE_VIEW_ID);
            rl_outer_size.setViewText(qtyFormat.format(vo.getHeight()),OrderProductColumnView.RIGHT_VIEW_ID);
            rl_outer_size.setViewEnabled(false,OrderProductColumnView.RIGHT_VIEW_ID);
            rl_outer_size.setViewTextColor(activity.getResources().getColor(com.dorbelia.mobile.R.color.content_font_bg),OrderProductColumnView.RIGHT_VIEW_ID);
            rl_outer_size.setBackgroundColor(Color.parseColor("#FFebeaf2"));
        }
    }
}
