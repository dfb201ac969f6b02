/*
 * ButterKnife binding that adds the company name field on top of the base industry-screen binding.
 * The constructor looks the field up in the inflated layout, and unbind sets it to null before
 * handing off to the base unbind.
 */
package com.dorbelia.mobile.activity.reg;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity_ViewBinding;

public class RegisterCompanyIndustryActivity2_ViewBinding extends BaseCompanyIndustrySettingActivity_ViewBinding {
  private RegisterCompanyIndustryActivity2 target;

  @UiThread
  public RegisterCompanyIndustryActivity2_ViewBinding(RegisterCompanyIndustryActivity2 target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks name_txt or if that view is not an
    // EditText.
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterCompanyIndustryActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_txt = null;

    super.unbind();
  }
}
