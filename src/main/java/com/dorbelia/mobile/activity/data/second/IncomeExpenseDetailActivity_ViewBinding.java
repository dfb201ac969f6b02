/*
 * Binds the title back button of IncomeExpenseDetailActivity to its income_expenseClick handler on
 * top of the base screen's bindings, and undoes that binding in unbind. The constructor fails if
 * the layout lacks title_back_img, and the click goes through butterknife's debouncing listener.
 */
package com.dorbelia.mobile.activity.data.second;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class IncomeExpenseDetailActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {

    private View titleBackView;
    private IncomeExpenseDetailActivity target;

    @UiThread
    public IncomeExpenseDetailActivity_ViewBinding(final IncomeExpenseDetailActivity target, View source) {
        super(target,source);

        this.target = target;
        titleBackView = Utils.findRequiredView(source, R.id.title_back_img, "method 'income_expenseClick'");
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.income_expenseClick(v);
            }

        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is cleared on the first; the click listener is
        // removed before the base bindings are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        super.unbind();
    }

}
