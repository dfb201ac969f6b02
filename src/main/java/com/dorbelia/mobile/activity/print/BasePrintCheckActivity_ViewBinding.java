/*
 * Binds seven views of a BasePrintCheckActivity's layout to its fields and releases them again, on
 * top of the bindings the superclass sets up. The constructor runs the superclass binding first,
 * then looks up each view by id in source. unbind reverses this, clearing the fields before
 * handing over to the superclass. Construction and unbind are meant to happen once per target, in
 * that order.
 */
package com.dorbelia.mobile.activity.print;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2_ViewBinding;
import com.dorbelia.mobile.view.CustomListView;

public class BasePrintCheckActivity_ViewBinding extends BaseImagePickerWithoutDisplayActivity2_ViewBinding {
  private BasePrintCheckActivity target;

  @UiThread
  public BasePrintCheckActivity_ViewBinding(BasePrintCheckActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so the layout must contain all seven views with these types.
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    target.lv_print_setting = Utils.findRequiredViewAsType(source, R.id.lv_print_setting, "field 'lv_print_setting'", CustomListView.class);
    target.lv_print_size = Utils.findRequiredViewAsType(source, R.id.lv_print_size, "field 'lv_print_size'", CustomListView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
  }

  @Override
  public void unbind() {
    BasePrintCheckActivity target = this.target;
    // A second unbind, after target was cleared, fails here instead of nulling the fields again
    // and repeating the superclass unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_view = null;
    target.lv_print_setting = null;
    target.lv_print_size = null;
    target.title_back_img = null;
    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;

    super.unbind();
  }
}
