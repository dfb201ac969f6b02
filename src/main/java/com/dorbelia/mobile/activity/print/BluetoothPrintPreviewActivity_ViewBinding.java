/*
 * Fills four view fields of BluetoothPrintPreviewActivity and routes clicks on ll_submit and
 * title_back_img to its bluePrintClick; ButterKnife.bind in the activity's onCreate creates it.
 * The two clicked views are kept in fields so that unbind can remove their listeners, and unbind
 * also nulls the four view fields.
 */
package com.dorbelia.mobile.activity.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorbelia.mobile.R;

public class BluetoothPrintPreviewActivity_ViewBinding implements Unbinder {
  private BluetoothPrintPreviewActivity target;

  private View viewSubmit;

  private View viewTitleBack;

  @UiThread
  public BluetoothPrintPreviewActivity_ViewBinding(final BluetoothPrintPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.view_pdf = Utils.findRequiredViewAsType(source, R.id.view_pdf, "field 'view_pdf'", PDFView.class);
    // ll_submit is looked up once and serves both as a field and as a click source; the
    // description string names both uses for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'bluePrintClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    viewSubmit = view;
    // DebouncingOnClickListener filters out repeat clicks arriving in quick succession before
    // calling bluePrintClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bluePrintClick(clicked);
      }
    });
    target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // title_back_img has no field in the activity, only the click method.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'bluePrintClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bluePrintClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothPrintPreviewActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pdf = null;
    target.ll_submit = null;
    target.tv_ignore = null;
    target.title_txt = null;

    // Removing the listeners drops their references to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
