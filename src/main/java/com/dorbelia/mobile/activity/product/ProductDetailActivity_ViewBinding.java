/*
 * Connects the seven views that ProductDetailActivity declares with @BindView to the matching ids
 * in the inflated layout, and clears them again in unbind. The constructor writes the activity's
 * fields directly, so those fields must stay visible within the package.
 */
package com.dorbelia.mobile.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {

    private ProductDetailActivity target;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from source or the view has a different
        // type, and names the field in the error.
        target.ll_back_img = Utils.findRequiredViewAsType(source, R.id.ll_back_img, "field 'll_back_img'", LinearLayout.class);
        target.ig_commit = Utils.findRequiredViewAsType(source, R.id.ig_commit, "field 'ig_commit'", ImageView.class);
        target.ig_print = Utils.findRequiredViewAsType(source, R.id.ig_print, "field 'ig_print'", ImageView.class);
        target.tv_prod_detail = Utils.findRequiredViewAsType(source, R.id.tv_prod_detail, "field 'tv_prod_detail'", TextView.class);
        target.tv_prod_group = Utils.findRequiredViewAsType(source, R.id.tv_prod_group, "field 'tv_prod_group'", TextView.class);

        target.ll_switch_title = Utils.findRequiredViewAsType(source, R.id.ll_switch_title, "field 'll_switch_title'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared, so its view fields can
        // still be nulled afterwards. A second unbind throws.
        ProductDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ll_back_img = null;
        target.ig_commit = null;
        target.ig_print = null;
        target.tv_prod_detail = null;
        target.tv_prod_group = null;

        target.ll_switch_title = null;
        target.tv_title = null;
    }
}
