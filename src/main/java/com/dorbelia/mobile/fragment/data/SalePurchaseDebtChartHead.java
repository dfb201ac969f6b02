/*
 * Holds the views of a sale/purchase debt chart header (total amount, ratio text, pie chart,
 * client name, percentage, layout containers and a no-data panel), filled in by ButterKnife from a
 * given root view so that callers can read the fields directly.
 */
package com.dorbelia.mobile.fragment.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;

import lecho.lib.hellocharts.view.PieChartView;

public class SalePurchaseDebtChartHead {

    @BindView(R.id.tv_total_amt)
    protected TextView tv_total_amt;

    @BindView(R.id.tv_no_ratio)
    protected TextView tv_no_ratio;

    @BindView(R.id.pie_chart)
    protected PieChartView pie_chart;

    @BindView(R.id.tv_client_name)
    protected TextView tv_client_name;

    @BindView(R.id.tv_sales_purchase_percent)
    protected TextView tv_sales_purchase_percent;

    @BindView(R.id.ll_header)
    protected LinearLayout ll_header;

    @BindView(R.id.rl_total_amt)
    protected RelativeLayout rl_total_amt;

    @BindView(R.id.rl_pie_nodata)
    RelativeLayout rl_pie_nodata;

    public View rootView;

    /**
     * The root view must contain every bound id. ButterKnife.bind fills all fields here, so they
     * are usable as soon as the constructor returns.
     */
    public SalePurchaseDebtChartHead(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

}
