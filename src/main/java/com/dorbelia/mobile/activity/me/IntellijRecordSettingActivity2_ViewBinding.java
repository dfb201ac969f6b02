/*
 * Binds the tab-pager activity's title, submit row, back button, sale-price label array and
 * background color, extending the base pager binding so that the base views are bound first.
 * Clicks on the submit row and on the back image both go to intellijRecordClick, which tells them
 * apart by id. unbind clears this class's views and listeners, then calls the base unbind last.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseTabViewPagerActivity_ViewBinding;

public class IntellijRecordSettingActivity2_ViewBinding extends BaseTabViewPagerActivity_ViewBinding {
  private IntellijRecordSettingActivity2 target;

  private View viewSubmit;

  private View viewBack;

  @UiThread
  public IntellijRecordSettingActivity2_ViewBinding(final IntellijRecordSettingActivity2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // One lookup serves both the field and the click listener; castView checks the type and fails
    // with a message naming the field.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'intellijRecordClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intellijRecordClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'intellijRecordClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intellijRecordClick(v);
      }
    });

    // Resource values are read through the context of the root view, and unbind leaves these two
    // fields set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.intellij_record_sale_price_array = res.getStringArray(R.array.intellij_record_sale_price_array);
    target.color_default_back = ContextCompat.getColor(context, R.color.default_back);
  }

  @Override
  public void unbind() {
    IntellijRecordSettingActivity2 target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
