/*
 * Wires two click targets, the filter row and the search text, on top of the bindings the parent
 * class sets up, and sends both clicks to the target's onClick. unbind may run only once per
 * instance. It detaches this class's listeners first and then calls the parent's unbind, so the
 * parent's bindings are released as well.
 */
package com.dorbelia.mobile.activity.OrderYards;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class OrderSelectSelectYardsViewBinding_ViewBinding
        extends BaseOrderSelectYardsViewBinding_ViewBinding {
    private OrderSelectSelectYardsViewBinding target;
    private View viewFilter;
    private View viewSearch;

    @UiThread
    public OrderSelectSelectYardsViewBinding_ViewBinding(
            final OrderSelectSelectYardsViewBinding target, View source) {
        // The parent binds its views first, and findRequiredView throws if the layout lacks an id,
        // so a missing view stops construction before any listener here is attached.
        super(target, source);

        this.target = target;

        View view;
        view =
                Utils.findRequiredView(
                        source, com.dorbelia.mobile.R.id.ll_filter, "method 'onClick'");
        // Kept so that unbind can detach the listener later, because the target holds no field for
        // this view.
        viewFilter = view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view =
                Utils.findRequiredView(
                        source, com.dorbelia.mobile.R.id.tv_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of reaching views that are already null, and nulling
        // target here marks the binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewFilter.setOnClickListener(null);
        viewFilter = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;

        super.unbind();
    }
}
