/*
 * Butter Knife binding for BaseFundViewBinding2: the constructor runs the base bindings and then
 * looks up the required total amount TextView, and unbind clears that field and the stored target
 * before the base unbind.
 */
package com.dorbelia.mobile.report.income_expense.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;

/**
 * 资金-收入/支出报表
 */
public class BaseFundViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {

    private BaseFundViewBinding2 target;

    @UiThread
    public BaseFundViewBinding2_ViewBinding(BaseFundViewBinding2 target, View source) {
        super(target, source);

        this.target = target;

        target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseFundViewBinding2 target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_totalAmt = null;

        super.unbind();
    }
}
