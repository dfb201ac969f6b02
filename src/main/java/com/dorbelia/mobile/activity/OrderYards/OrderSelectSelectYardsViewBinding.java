/*
 * Configures the shared yards layout as a searchable, filterable list. onReady hides the cut-out
 * row and the barcode entry, shows the filter and the list, and turns off pull-to-refresh. The
 * other methods let the caller install a YardsAdapter and the slide and load-more listeners, and
 * push search text, sums and sales figures into the header. Clicks go through the parent's onClick
 * first; then the filter opens the drawer and search is handed to the callback.
 */
package com.dorbelia.mobile.activity.OrderYards;

import android.view.View;

import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.YardsAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.util.List;

/**
 * 布匹 列表视图
 */

public class OrderSelectSelectYardsViewBinding<T extends YardsEditView> extends SlideYardsBinding<T> {

    public OrderSelectSelectYardsViewBinding() {
        //empty
    }

    /**
     * Calls the parent first and only then changes visibility and list state, so for the same
     * views these later settings win over whatever the parent set.
     */
    @Override
    public void onReady() {
        super.onReady();

        rl_yards_cut_out.setVisibility(View.GONE);
        ll_filter.setVisibility(View.VISIBLE);
        ll_list_container.setVisibility(View.VISIBLE);

        et_search.setHint(activity.getString(R.string.hint_yards_search));
        ll_barcode.setVisibility(View.GONE);

        // Swipe-to-refresh is disabled and load-more is marked as exhausted from the start;
        // setNoMoreData(false) can turn load-more back on.
        srv_list_container.setEnabled(false);
        srv_list_container.setNoloadMoreData(true);
    }

    /**
     * Replaces the inherited salesAdapter with a new YardsAdapter built from these arguments and
     * attaches it to the list.
     */
    public void setYardsList(List<OrderDetailYardsListVO> selectList, String orderType, String productSpec, OrderProductFlags orderProductFlags, YCDecimalFormat format, int type, YardsAdapter.YardsActionListener actionListener) {
        salesAdapter = new YardsAdapter(activity, selectList, orderType, productSpec, orderProductFlags, format, type, actionListener);
        lv_data.setAdapter(salesAdapter);
    }

    public void setSlideListener(SlideSelectView.ConfirmCancelListener confirmCancelListener) {
        slide_view.setButtonListener(confirmCancelListener);
    }

    public void setLoadMoreListener(SwipeRefreshView.LoadMoreListener listener) {
        srv_list_container.setOnLoadListener(listener);
    }

    public void closeFilterDrawer() {
        drawer_layout.closeDrawer(left);
    }

    public void setSearchText(String text) {
        et_search.setText(text);
    }

    public String getSearchText() {
        return et_search.getText().toString();
    }

    public void setNoMoreData(boolean isNoMoreData) {
        srv_list_container.setNoloadMoreData(isNoMoreData);
    }

    public void setLoading(boolean loading) {
        srv_list_container.setLoading(loading);
    }

    /**
     * For the "requisition" type, the yards sum shows selectNum formatted with qtyFormat and
     * strSumQty is ignored; for example, selectNum 3 shows qtyFormat.format(3.0). Every other
     * type, null included, shows strSumQty as given.
     */
    public void setSumText( String strPieceQty, String strSumQty, double selectNum) {
        tv_yards_sum_piece_qty.setText(strPieceQty);
        if (!"requisition".equals(orderType)) {
            tv_yards_sum_qty.setText(strSumQty);
        } else {
            tv_yards_sum_qty.setText(qtyFormat.format(selectNum));
        }
    }

    /**
     * The piece count uses qtyFormat and the displayed out quantity uses priceFormat. The unit
     * label changes only when isDivideUnitQty is true, and in that case orderDetailVO and its unit
     * object must be non-null.
     */
    public void setSalesQuantities(BigDecimal salesPieceQty, BigDecimal displayOutQty, boolean isDivideUnitQty, OrderDetailVO orderDetailVO) {
        tv_yards_sales_piece_qty.setText(qtyFormat.format(salesPieceQty));
        tv_yards_sales_piece_qty_unit.setText(activity.getString(R.string.text_piece_unit));
        tv_yards_price_qty.setText(priceFormat.format(displayOutQty));
        if (isDivideUnitQty) {
            tv_yards_price_qty_unit.setText(orderDetailVO.getProdDimUnitVO().getUnitName());
        }
    }

    public void setSlideOptions(String text, String[] selectionOptions, int selectionIndex, SlideSelectView.SelectionListener selectionListener,int[] nums) {
        slide_view.addFoldView(text, selectionOptions, selectionIndex, selectionListener,nums);
    }

    /**
     * The parent's handler runs first for every click. Afterwards, the filter view opens the left
     * drawer and the search view asks the callback to submit.
     */
    @Override
    @OnClick({R.id.tv_search, R.id.ll_filter})
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ll_filter:
                drawer_layout.openDrawer(left);
                break;
            case R.id.tv_search:
                this.callback.submitYards();
                break;
        }
    }
}
