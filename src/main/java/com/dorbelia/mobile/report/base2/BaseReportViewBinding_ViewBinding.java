/*
 * Binds the three optional header views of BaseReportViewBinding and clears them again. The super
 * constructor binds the parent's views first. An id that is missing from the layout leaves its
 * field null. unbind works only once.
 */
package com.dorbelia.mobile.report.base2;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

@SuppressWarnings("unchecked")
public class BaseReportViewBinding_ViewBinding extends BaseHelperFuncViewBinding_ViewBinding {
    private BaseReportViewBinding target;

    @UiThread
    public BaseReportViewBinding_ViewBinding(BaseReportViewBinding target, View source) {
        super(target, source);

        this.target = target;

        target.ll_submit = Utils.findOptionalViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        target.iv_submit = Utils.findOptionalViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.title_txt = Utils.findOptionalViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseReportViewBinding target = this.target;
        // A second unbind throws, since target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_submit = null;
        target.iv_submit = null;
        target.title_txt = null;

        super.unbind();
    }
}
