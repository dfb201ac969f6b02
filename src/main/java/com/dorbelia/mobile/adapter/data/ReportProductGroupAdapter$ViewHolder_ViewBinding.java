/*
 * Binds the six view fields of a ReportProductGroupAdapter.ViewHolder, including the image and the
 * remark container, to views looked up by id under the row, and releases them in unbind.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.RoundAngleImageView;

public class ReportProductGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; the null check in unbind relies on
     * this to reject a second call.
     */
    private ReportProductGroupAdapter.ViewHolder target;

    @UiThread
    public ReportProductGroupAdapter$ViewHolder_ViewBinding(ReportProductGroupAdapter.ViewHolder target, View source) {
        this.target = target;

        // Resource ids match the field names except productDetail, which feeds tv_productDetail. A
        // missing id or a view of another class stops binding with an error naming the field.
        target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", RoundAngleImageView.class);
        target.tv_productDetail = Utils.findRequiredViewAsType(source, R.id.productDetail, "field 'tv_productDetail'", TextView.class);
        target.tv_qty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tv_qty'", TextView.class);
        target.tv_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportProductGroupAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_product = null;
        target.tv_productDetail = null;
        target.tv_qty = null;
        target.tv_warehouse = null;
        target.tv_remark = null;
        target.ll_remark = null;
    }
}
