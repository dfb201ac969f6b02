/*
 * Binds one pay/receive screen layout to the fields of a PayReceiveViewBinding. The constructor
 * looks up each view by id inside the given source view and stores it in the matching target
 * field. Four of those views also get click listeners that forward to target.onClick. unbind()
 * later nulls every field and removes those four listeners, so it must follow the constructor and
 * may run only once.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CommonHeadView;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.MZAttachmentView;
import com.dorbelia.mobile.view.SpecialListView;

public class PayReceiveViewBinding_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind(); a null value marks the bindings as cleared.
   */
  private PayReceiveViewBinding target;

  /**
   * The four raw click-bound views are kept here so unbind() can detach their listeners after the
   * target's fields are nulled.
   */
  private View batchDateRlView;

  private View batchTypeRlView;

  private View tvCommonCancelView;

  private View tvCommonSaveView;

  /**
   * Every lookup is a required one: a missing id, or a view of the wrong class, makes ButterKnife
   * throw, and the message names the field given in the description string.
   */
  @UiThread
  public PayReceiveViewBinding_ViewBinding(PayReceiveViewBinding target, View source) {
    this.target = target;

    target.commonHeadView = Utils.findRequiredViewAsType(source, R.id.common_head_view, "field 'commonHeadView'", CommonHeadView.class);
    target.batch_clientName = Utils.findRequiredViewAsType(source, R.id.batch_clientName, "field 'batch_clientName'", TextView.class);
    target.batch_actual_clientName = Utils.findRequiredViewAsType(source, R.id.batch_actual_clientName, "field 'batch_actual_clientName'", TextView.class);
    // Reused for each click-bound view: it is fetched untyped first, then cast for the field, so
    // the untyped reference can be saved for unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.batch_date_rl, "field 'batch_date_rl' and method 'onClick'");
    target.batch_date_rl = Utils.castView(view, R.id.batch_date_rl, "field 'batch_date_rl'", RelativeLayout.class);
    batchDateRlView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished being handled, so a fast double tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls through the constructor parameter rather than this.target, so the call does not
        // depend on that field being non-null.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.batch_type_rl, "field 'batch_type_rl' and method 'onClick'");
    // Cast to LinearLayout, unlike the date row above, which is a RelativeLayout; the layout must
    // declare these classes or the cast throws.
    target.batch_type_rl = Utils.castView(view, R.id.batch_type_rl, "field 'batch_type_rl'", LinearLayout.class);
    batchTypeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.batch_date = Utils.findRequiredViewAsType(source, R.id.batch_date, "field 'batch_date'", TextView.class);
    target.batch_actual_date = Utils.findRequiredViewAsType(source, R.id.batch_actual_date, "field 'batch_actual_date'", TextView.class);
    target.batch_type = Utils.findRequiredViewAsType(source, R.id.batch_type, "field 'batch_type'", TextView.class);
    target.batch_actualtype = Utils.findRequiredViewAsType(source, R.id.batch_actualtype, "field 'batch_actualtype'", TextView.class);
    target.batch_amtList = Utils.findRequiredViewAsType(source, R.id.batch_amtList, "field 'batch_amtList'", TextView.class);
    target.batch_noAmt = Utils.findRequiredViewAsType(source, R.id.batch_noAmt, "field 'batch_noAmt'", TextView.class);
    target.batch_list = Utils.findRequiredViewAsType(source, R.id.batch_list, "field 'batch_list'", SpecialListView.class);
    target.batch_remark = Utils.findRequiredViewAsType(source, R.id.batch_remark, "field 'batch_remark'", CursorLocationEdit.class);
    // Bound as a plain View with no cast, so any view class in the layout is accepted for this
    // section and for list_head and list_foot.
    target.dealListSection = Utils.findRequiredView(source, R.id.deal_list_section, "field 'dealListSection'");
    target.payreceiveSectionview = Utils.findRequiredViewAsType(source, R.id.id_payreceive_sectionview, "field 'payreceiveSectionview'", PayReceiveSectionView.class);
    target.payreceiveHeadview = Utils.findRequiredViewAsType(source, R.id.batch_headview, "field 'payreceiveHeadview'", PayReceiveHeadView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_cancel, "field 'tv_common_cancel' and method 'onClick'");
    target.tv_common_cancel = Utils.castView(view, R.id.tv_common_cancel, "field 'tv_common_cancel'", TextView.class);
    tvCommonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cancel and save buttons share the same onClick as the two rows above, so target.onClick
    // must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tv_common_save' and method 'onClick'");
    target.tv_common_save = Utils.castView(view, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    tvCommonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mzav_attachment = Utils.findRequiredViewAsType(source, R.id.mzav_attachment, "field 'mzav_attachment'", MZAttachmentView.class);
    target.id_ForbiddenFrameView = Utils.findRequiredViewAsType(source, R.id.id_ForbiddenFrameView, "field 'id_ForbiddenFrameView'", ForbiddenFrameView.class);
    target.tv_print_number = Utils.findRequiredViewAsType(source, R.id.tv_print_number, "field 'tv_print_number'", TextView.class);
    target.list_head = Utils.findRequiredView(source, R.id.list_head, "field 'list_head'");
    target.list_foot = Utils.findRequiredView(source, R.id.list_foot, "field 'list_foot'");
    target.id_list_container = Utils.findRequiredViewAsType(source, R.id.id_list_container, "field 'id_list_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayReceiveViewBinding target = this.target;
    // A second unbind() call fails here instead of acting again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later call fail the check above, even if a step below
    // throws.
    this.target = null;

    target.commonHeadView = null;
    target.batch_clientName = null;
    target.batch_actual_clientName = null;
    target.batch_date_rl = null;
    target.batch_type_rl = null;
    target.batch_date = null;
    target.batch_actual_date = null;
    target.batch_type = null;
    target.batch_actualtype = null;
    target.batch_amtList = null;
    target.batch_noAmt = null;
    target.batch_list = null;
    target.batch_remark = null;
    target.dealListSection = null;
    target.payreceiveSectionview = null;
    target.payreceiveHeadview = null;
    target.tv_common_cancel = null;
    target.tv_common_save = null;
    target.mzav_attachment = null;
    target.id_ForbiddenFrameView = null;
    target.tv_print_number = null;
    target.list_head = null;
    target.list_foot = null;
    target.id_list_container = null;

    // Removing each listener drops the anonymous object that still refers to the target, so a view
    // that stays alive cannot keep the target reachable or call onClick on it.
    batchDateRlView.setOnClickListener(null);
    batchDateRlView = null;
    batchTypeRlView.setOnClickListener(null);
    batchTypeRlView = null;
    tvCommonCancelView.setOnClickListener(null);
    tvCommonCancelView = null;
    tvCommonSaveView.setOnClickListener(null);
    tvCommonSaveView = null;
  }
}
