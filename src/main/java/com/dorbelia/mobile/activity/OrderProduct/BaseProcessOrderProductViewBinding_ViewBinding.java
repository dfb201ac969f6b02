/*
 * Adds the two label views of the process-order screen on top of the inherited bindings and clears
 * them again on unbind.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseProcessOrderProductViewBinding_ViewBinding extends BaseOrderProductInfoViewBinding_ViewBinding {
  private BaseProcessOrderProductViewBinding target;

  @UiThread
  public BaseProcessOrderProductViewBinding_ViewBinding(BaseProcessOrderProductViewBinding target,
                                                        View source) {
    // Runs the inherited lookups first, so a layout missing any base view fails before these two
    // are searched.
    super(target, source);

    this.target = target;

    target.tv_spec_label = Utils.findRequiredViewAsType(source, R.id.tv_spec_label, "field 'tv_spec_label'", TextView.class);
    target.tv_color_label = Utils.findRequiredViewAsType(source, R.id.tv_color_label, "field 'tv_color_label'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseProcessOrderProductViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_spec_label = null;
    target.tv_color_label = null;

    // Called last, after this class's own guard and clears, so the inherited guard and listener
    // removal each run once.
    super.unbind();
  }
}
