/*
 * Extends the order-product-info binding with the spec and colour labels of
 * BaseProcessOrderProductActivity. The parent's fields are bound before these and cleared after
 * them.
 */
package com.dorbelia.mobile.process.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductInfoActivity_ViewBinding;

public class BaseProcessOrderProductActivity_ViewBinding extends BaseOrderProductInfoActivity_ViewBinding {
  private BaseProcessOrderProductActivity target;

  @UiThread
  public BaseProcessOrderProductActivity_ViewBinding(BaseProcessOrderProductActivity target,
      View source) {
    // The parent binds its own fields first, from the same target and source view.
    super(target, source);

    this.target = target;

    target.tv_spec_label = Utils.findRequiredViewAsType(source, R.id.tv_spec_label, "field 'tv_spec_label'", TextView.class);
    target.tv_color_label = Utils.findRequiredViewAsType(source, R.id.tv_color_label, "field 'tv_color_label'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseProcessOrderProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_spec_label = null;
    target.tv_color_label = null;

    // This class's fields are cleared before delegating; the parent then runs its own once-only
    // check on its own target reference.
    super.unbind();
  }
}
