/*
 * Binds the list-based settings activity's title, submit row, RecyclerView container, back button,
 * sale-price label array and color, and sends submit and back clicks to intellijRecordClick. Every
 * view id must exist in the layout, or construction fails. unbind may be called once: it clears
 * the view fields and detaches both listeners, leaving the resource values set.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class IntellijRecordSettingActivity_ViewBinding implements Unbinder {
  private IntellijRecordSettingActivity target;

  private View viewSubmit;

  private View viewBack;

  @UiThread
  public IntellijRecordSettingActivity_ViewBinding(final IntellijRecordSettingActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // ll_submit is both a field and a click source, so one lookup feeds both; castView fails with
    // a message naming the field if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'intellijRecordClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intellijRecordClick(v);
      }
    });
    target.rv_intellij_record_container = Utils.findRequiredViewAsType(source, R.id.rv_intellij_record_container, "field 'rv_intellij_record_container'", RecyclerView.class);
    // The back image is only a click source; its reference is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'intellijRecordClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intellijRecordClick(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The label array and the color come from the resources of the root view's context; they are
    // not views.
    target.intellij_record_sale_price_array = res.getStringArray(R.array.intellij_record_sale_price_array);
    target.color_default_back = ContextCompat.getColor(context, R.color.default_back);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellijRecordSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;
    target.rv_intellij_record_container = null;

    // Detaching the listeners drops the hold that the views have on the activity through the
    // anonymous classes.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
