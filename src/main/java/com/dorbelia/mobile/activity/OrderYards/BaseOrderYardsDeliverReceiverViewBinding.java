/*
 * Drives the deliver/receive yards screen. It sets the layout, fills the header with
 * type-dependent labels, unit names and summed quantities, and shows yards rows through a
 * DeliverYardsAdapter. setPresenter must run before any click, and setYardsList must run before
 * refreshList. Clicks on the back and submit views are throttled by view id and then passed to the
 * presenter.
 */
package com.dorbelia.mobile.activity.OrderYards;

import com.dorbelia.mobile.utility.CallThrottle;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.DeliverYardsAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.databinding.BaseBinding;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 布匹-送货 收货 页面
 */

public class BaseOrderYardsDeliverReceiverViewBinding<T extends YardsCallback> extends BaseBinding {
    /**
     * Shared by both clickable views; onClick asks it, by view id, whether a click should be
     * dropped.
     */
    protected CallThrottle clickThrottle = new CallThrottle();
    /**
     * Receives the back and submit actions. It stays null until setPresenter runs, so a click
     * before that fails.
     */
    protected T presenter;
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.tv_yards_sum_piece_name)
    protected TextView tv_yards_sum_piece_name;
    @BindView(R.id.tv_yards_sum_piece_qty)
    protected TextView tv_yards_sum_piece_qty;
    @BindView(R.id.tv_yards_sum_piece_qty_unit)
    protected TextView tv_yards_sum_piece_qty_unit;

    @BindView(R.id.tv_yards_sum_qty_name)
    protected TextView tv_yards_sum_qty_name;
    @BindView(R.id.tv_yards_sum_qty)
    protected TextView tv_yards_sum_qty;
    @BindView(R.id.tv_yards_sum_qty_unit)
    protected TextView tv_yards_sum_qty_unit;

    @BindView(R.id.tv_yards_order_type)
    protected TextView tv_yards_order_type;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    @BindView(R.id.tv_yards_sales_piece_qty)
    protected TextView tv_yards_sales_piece_qty;
    @BindView(R.id.tv_yards_sales_piece_qty_unit)
    protected TextView tv_yards_sales_piece_qty_unit;

    @BindView(R.id.tv_yards_price_qty_name)
    protected TextView tv_yards_price_qty_name;
    @BindView(R.id.tv_yards_price_qty)
    protected TextView tv_yards_price_qty;
    @BindView(R.id.tv_yards_price_qty_unit)
    protected TextView tv_yards_price_qty_unit;
    @BindView(R.id.lv_data)
    protected ListView lv_data;

    /**
     * Null until setYardsList creates it; refreshList uses it without a check, so setYardsList
     * must have run first.
     */
    protected DeliverYardsAdapter adapter;

    public BaseOrderYardsDeliverReceiverViewBinding() {
        // empty
    }

    /**
     * Sets this screen's layout as the content view first, then defers to the parent and returns
     * whatever the parent returns.
     */
    @Override
    public BaseBinding bindToActivity(Activity activity) {
        activity.setContentView(R.layout.activity_yards_deliver_receiver);
        return super.bindToActivity(activity);
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    /**
     * orderDetailVO must not be null. The submit view is made visible and the labels are switched
     * by orderType before the unit labels are decided.
     */
    public void bindOrderDetail(OrderDetailVO orderDetailVO, String orderType) {
        ButterKnife.bind(activity);
        ll_submit.setVisibility(View.VISIBLE);

        setLabelsByType(orderType);

        // Both unit labels are shown only when a positive unit id, a present unit object and a
        // non-empty unit name all hold. For example, unitId 0 with a name set still hides them,
        // and so does a positive id with an empty name.
        if (orderDetailVO.getUnitId() > 0 && orderDetailVO.getProdDimUnitVO() != null && !TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getUnitName())) {
            tv_yards_sum_qty_unit.setVisibility(View.VISIBLE);
            tv_yards_price_qty_unit.setVisibility(View.VISIBLE);

            tv_yards_sum_qty_unit.setText(orderDetailVO.getProdDimUnitVO().getUnitName());
            tv_yards_price_qty_unit.setText(orderDetailVO.getProdDimUnitVO().getUnitName());
        } else {
            tv_yards_sum_qty_unit.setVisibility(View.GONE);
            tv_yards_price_qty_unit.setVisibility(View.GONE);
        }
    }

    /** Title and order-number label for this screen's order type; the screens' bindings set them. */
    public void updateTitleByType(String orderType) {
    }

    /** Title for a deliver/receive type; set by the bindings that support it. */
    public void updateTitleByReceiveType(String receiveType) {
    }

    /**
     * "sales" and "delivery" get the outbound labels, and "purchase" and "receive" get the inbound
     * ones. Any other value, null included (equals is called on the literal), leaves the three
     * labels unchanged.
     */
    protected void setLabelsByType(String orderType) {
        if (("sales".equals(orderType)) || ("delivery".equals(orderType))) {
            tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_sales_piece_qty_label));
            tv_yards_sum_qty_name.setText(activity.getString(R.string.text_estimate_delivery));
            tv_yards_price_qty_name.setText(activity.getString(R.string.displayOutQty));
        } else if (("purchase".equals(orderType)) || ("receive".equals(orderType))) {
            tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_purchase_piece_qty_label));
            tv_yards_sum_qty_name.setText(activity.getString(R.string.text_estimate_in));
            tv_yards_price_qty_name.setText(activity.getString(R.string.display_in_qty));
        }
    }

    /**
     * Replaces any earlier adapter with a new one over the given list; the list, type, flags and
     * listener go straight to DeliverYardsAdapter.
     */
    public void setYardsList(List<OrderDetailYardsListVO> list, String orderType, OrderProductFlags flags, DeliverYardsAdapter.DeliverYardsActionListener listener) {
        adapter = new DeliverYardsAdapter(activity, list, orderType, flags, listener);
        lv_data.setAdapter(adapter);
    }

    /**
     * Asks the current adapter to redraw its rows; it throws a NullPointerException if
     * setYardsList has not run yet.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Both sums use the same format. The piece unit comes from a string resource here, while the
     * unit shown for the yards sum is set only by bindOrderDetail.
     */
    public void setSumQuantities(DecimalFormat format, BigDecimal sumPieceQty, BigDecimal sumYardsQty) {
        tv_yards_sum_piece_qty.setText(format.format(sumPieceQty));
        tv_yards_sum_piece_qty_unit.setText(activity.getString(R.string.text_piece_unit));
        tv_yards_sum_qty.setText(format.format(sumYardsQty));
    }

    /**
     * Follows the same pattern as setSumQuantities for the sales figures. The displayed out
     * quantity goes into the price quantity view, whose unit is also left to bindOrderDetail.
     */
    public void setSalesQuantities(DecimalFormat format, BigDecimal salesPieceQty, BigDecimal displayOutQty) {
        tv_yards_sales_piece_qty.setText(format.format(salesPieceQty));
        tv_yards_sales_piece_qty_unit.setText(activity.getString(R.string.text_piece_unit));
        tv_yards_price_qty.setText(format.format(displayOutQty));
    }

    /**
     * Both views are routed here. If the throttle filters the click for that id, the method ends
     * early; otherwise the back view triggers presenter.refreshYards and the submit view triggers
     * presenter.clearYards.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit })
    public void onClick(View view) {
        // 过滤重复点击
        if (clickThrottle.isFiltered(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                presenter.refreshYards();
                break;
            case R.id.ll_submit:
                presenter.clearYards();
                break;
        }
    }
}
