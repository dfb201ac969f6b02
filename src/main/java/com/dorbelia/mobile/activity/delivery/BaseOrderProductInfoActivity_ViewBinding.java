/*
 * Extends the base activity binding with BaseOrderProductInfoActivity's own fields and sends
 * eleven more views to onOrderProductActivityViewClicked. The base constructor runs first, binding
 * its fields and its billClick listeners. This constructor then rebinds several of the same ids
 * into the same activity fields and adds listeners to views the base had bound without one. Each
 * clickable view is cached here so unbind can detach its listener before the base unbind releases
 * the inherited bindings.
 */
package com.dorbelia.mobile.activity.delivery;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.MyGridView;

public class BaseOrderProductInfoActivity_ViewBinding extends BaseOrderProductActivity2_ViewBinding {
    /**
     * Separate from the base class's private target field. Each class checks and clears its own,
     * so both must be non-null for a full unbind to succeed.
     */
    private BaseOrderProductInfoActivity target;

    /**
     * Eleven view references kept only for unbind. None of them is one of the base's five listener
     * views, so no listener here replaces one set by the base.
     */
    private View colorContainerView;
    private View specContainerView;
    private View chartView;
    private View continueAddView;
    private View totalAmtPullView;
    private View productUnitPriceView;
    private View selectUnitView;
    private View warehouseNameView;
    private View selectBatchView;
    private View yardsView;
    private View lossRateView;

    @UiThread
    public BaseOrderProductInfoActivity_ViewBinding(final BaseOrderProductInfoActivity target, View source) {
        // Binds all base fields and listeners first. Later lines that assign the same fields, such
        // as rl_continue, rl_weight and rl_unit, overwrite them with the view found under the same
        // id in the same source.
        super(target, source);
        this.target = target;

        target.rl_continue = Utils.findRequiredViewAsType(source, R.id.rl_continue, "field 'rl_continue'", RelativeLayout.class);
        // ll_return_bill_extra and rl_customer_number are required. Any layout used with this
        // activity must contain them as well as every id the base demands.
        target.ll_return_bill_extra = Utils.findRequiredViewAsType(source, R.id.ll_return_bill_extra, "field 'll_return_bill_extra'", LinearLayout.class);
        target.rl_customer_number = Utils.findRequiredViewAsType(source, R.id.rl_customer_number, "field 'rl_customer_number'", RelativeLayout.class);
        // The base bound ll_color_container only as a field. Here it also becomes clickable, and
        // the view is kept in colorContainerView for unbind.
        View view = Utils.findRequiredView(source, R.id.ll_color_container, "field 'll_color_container' and method 'onOrderProductActivityViewClicked'");
        target.ll_color_container = Utils.castView(view, R.id.ll_color_container, "field 'll_color_container'", LinearLayout.class);
        colorContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });
        target.tv_color_more = Utils.findRequiredViewAsType(source, R.id.tv_color_more, "field 'tv_color_more'", TextView.class);
        target.gv_color = Utils.findRequiredViewAsType(source, R.id.gv_color, "field 'gv_color'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.ll_spec_container, "field 'll_spec_container' and method 'onOrderProductActivityViewClicked'");
        target.ll_spec_container = Utils.castView(view, R.id.ll_spec_container, "field 'll_spec_container'", LinearLayout.class);
        specContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });
        target.tv_spec_more = Utils.findRequiredViewAsType(source, R.id.tv_spec_more, "field 'tv_spec_more'", TextView.class);
        target.gv_spec = Utils.findRequiredViewAsType(source, R.id.gv_spec, "field 'gv_spec'", MyGridView.class);
        target.rl_weight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_chart, "field 'll_chart' and method 'onOrderProductActivityViewClicked'");
        target.ll_chart = Utils.castView(view, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
        chartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });
        // tv_continue_add is stored on the activity and also wired to the shared handler.
        view = Utils.findRequiredView(source, R.id.tv_continue_add, "field 'tv_continue_add' and method 'onOrderProductActivityViewClicked'");
        target.tv_continue_add = Utils.castView(view, R.id.tv_continue_add, "field 'tv_continue_add'", TextView.class);
        continueAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });
        // tv_commit already carries the base's billClick listener. This line only exposes the view
        // as an activity field, so commit clicks still go to billClick.
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.rl_unit = Utils.findRequiredViewAsType(source, R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_total_amt_pull, "field 'll_total_amt_pull' and method 'onOrderProductActivityViewClicked'");
        target.ll_total_amt_pull = Utils.castView(view, R.id.ll_total_amt_pull, "field 'll_total_amt_pull'", LinearLayout.class);
        totalAmtPullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });

        // The base bound the following six views as fields, so this class only attaches listeners
        // and their lookups name the method alone. All eleven listeners pass the clicked view as
        // the only argument, which is what tells them apart.
        view = Utils.findRequiredView(source, R.id.et_product_unit_price, "method 'onOrderProductActivityViewClicked'");
        productUnitPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_select_unit, "method 'onOrderProductActivityViewClicked'");
        selectUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_warehouse_name, "method 'onOrderProductActivityViewClicked'");
        warehouseNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_select_batch, "method 'onOrderProductActivityViewClicked'");
        selectBatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_yards, "method 'onOrderProductActivityViewClicked'");
        yardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_loss_rate, "method 'onOrderProductActivityViewClicked'");
        lossRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderProductActivityViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaseOrderProductInfoActivity target = this.target;
        // A repeated call throws here, before any cached view field is dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields shared with the base, such as ll_color_container and rl_weight, are nulled here
        // and again by super.unbind.
        target.rl_continue = null;
        target.ll_return_bill_extra = null;
        target.rl_customer_number = null;
        target.ll_color_container = null;
        target.tv_color_more = null;
        target.gv_color = null;
        target.ll_spec_container = null;
        target.tv_spec_more = null;
        target.gv_spec = null;
        target.rl_weight = null;
        target.ll_chart = null;
        target.tv_continue_add = null;
        target.tv_commit = null;
        target.rl_unit = null;
        target.ll_total_amt_pull = null;

        // Listeners are detached before the references are dropped, since each one captures the
        // activity.
        colorContainerView.setOnClickListener(null);
        colorContainerView = null;
        specContainerView.setOnClickListener(null);
        specContainerView = null;
        chartView.setOnClickListener(null);
        chartView = null;
        continueAddView.setOnClickListener(null);
        continueAddView = null;
        totalAmtPullView.setOnClickListener(null);
        totalAmtPullView = null;
        productUnitPriceView.setOnClickListener(null);
        productUnitPriceView = null;
        selectUnitView.setOnClickListener(null);
        selectUnitView = null;
        warehouseNameView.setOnClickListener(null);
        warehouseNameView = null;
        selectBatchView.setOnClickListener(null);
        selectBatchView = null;
        yardsView.setOnClickListener(null);
        yardsView = null;
        lossRateView.setOnClickListener(null);
        lossRateView = null;

        // Runs last so the base's own null check and field clears still see its target.
        super.unbind();
    }
}
