/*
 * Looks up views by id in a layout and stores them in fields of QuickSalesDetailActivity3, using
 * ButterKnife, and sends clicks on many of them to that activity's single onClick(View) method.
 * The constructor first lets the parent binding work on the same target and source. It then finds
 * each view, casts it to the field's type and assigns it on the target; each view that gets a
 * click listener is also kept in a private field here. unbind() is meant to follow the constructor
 * once: it nulls the target's fields, removes every stored listener and then calls the parent's
 * unbind. Any id missing from source, or bound to a view of the wrong type, makes the constructor
 * throw.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.zxing.QuickIncludeAgainstActivity_ViewBinding;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.CustomListView;
import com.dorbelia.mobile.view.SlideSwitch;

/**
 * Extends the parent binding, so one bind covers both the parent's views and this activity's, and
 * the parent's unbind is reached through this class.
 */
public class QuickSalesDetailActivity3_ViewBinding extends QuickIncludeAgainstActivity_ViewBinding {
  /**
   * The bound activity also serves as the "still bound" flag: unbind sets it to null, and it
   * refuses to run once it is null.
   */
  private QuickSalesDetailActivity3 target;

  /**
   * This and the View fields below keep each view that got a click listener, so unbind can detach
   * it; views bound only as fields have no entry here, and title_back_img is held only here, with
   * no field on the target.
   */
  private View viewLlPrint;

  private View viewLlSubmit;

  private View viewTvCancel;

  private View viewTvSubmit;

  private View viewLlOcrChange;

  private View viewLlSaveDraft;

  private View viewRlLogistics;

  private View viewRlMoreLogistics;

  private View viewTvContractAmt;

  private View viewRlPaidAmt;

  private View viewTvDeliveryAmt;

  private View viewTvNotDelivery;

  private View viewTvAllDelivery;

  private View viewRlSaleDate;

  private View viewRlPlanGatheringDate;

  private View viewRlDeliveryDate;

  private View viewTvPartialDelivery;

  private View viewRlMore;

  private View viewTvWaitQuickSubmit;

  private View viewRlClient;

  private View viewEtOrderNumber;

  private View viewTvNoItem;

  private View viewTitleBackImg;

  /**
   * Must run on the main thread, and source must already contain every id looked up below; the
   * first missing or mistyped view throws IllegalStateException, with the fields assigned before
   * it already set on target.
   */
  @UiThread
  public QuickSalesDetailActivity3_ViewBinding(QuickSalesDetailActivity3 target, View source) {
    // The parent binding is set up before any view here, so its work is already done even if a
    // lookup below throws.
    super(target, source);
    // Kept for unbind; the listeners below capture the constructor parameter, not this field.
    this.target = target;

    // Reused for each clickable view: the found view is cast into the target field, stored for
    // unbind, then given its listener, in that order.
    View view;
    // If R.id.ll_print is absent, the description becomes part of the exception message, naming
    // both the field and the onClick method that needed the view.
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onClick'");
    // castView checks the type, so a view that is not a LinearLayout throws IllegalStateException
    // naming the field rather than a bare ClassCastException.
    target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    viewLlPrint = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted
    // re-enable, and that flag is shared by all such listeners, so a fast double tap across any of
    // these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same onClick, so the handler gets only the clicked
        // view to tell which one it was.
        target.onClick(v);
      }
    });
    // Views that need no handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    viewLlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    target.ll_bottom_kfocr = Utils.findRequiredViewAsType(source, R.id.ll_bottom_kfocr, "field 'll_bottom_kfocr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_create_quick_sales_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_create_quick_sales_bottom_operate, "field 'll_create_quick_sales_bottom_operate'", LinearLayout.class);
    target.ll_wait_quick_bottom = Utils.findRequiredViewAsType(source, R.id.ll_wait_quick_bottom, "field 'll_wait_quick_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ocr_change, "field 'll_ocr_change' and method 'onClick'");
    target.ll_ocr_change = Utils.castView(view, R.id.ll_ocr_change, "field 'll_ocr_change'", LinearLayout.class);
    viewLlOcrChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_draft, "field 'll_save_draft' and method 'onClick'");
    target.ll_save_draft = Utils.castView(view, R.id.ll_save_draft, "field 'll_save_draft'", LinearLayout.class);
    viewLlSaveDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_save_draft = Utils.findRequiredViewAsType(source, R.id.iv_save_draft, "field 'iv_save_draft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_quick_submit, "field 'tv_wait_quick_submit' and method 'onClick'");
    target.tv_wait_quick_submit = Utils.castView(view, R.id.tv_wait_quick_submit, "field 'tv_wait_quick_submit'", TextView.class);
    viewTvWaitQuickSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_client, "field 'rl_client' and method 'onClick'");
    target.rl_client = Utils.castView(view, R.id.rl_client, "field 'rl_client'", RelativeLayout.class);
    viewRlClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_client_type = Utils.findRequiredViewAsType(source, R.id.tv_client_type, "field 'tv_client_type'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    // address_listView only has to be some ListView, while lv_log and lv_logistics_msg below fail
    // the cast unless they are CustomListView instances.
    target.address_listView = Utils.findRequiredViewAsType(source, R.id.address_listView, "field 'address_listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_contract_amt, "field 'tv_contract_amt' and method 'onClick'");
    target.tv_contract_amt = Utils.castView(view, R.id.tv_contract_amt, "field 'tv_contract_amt'", TextView.class);
    viewTvContractAmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paid_amt, "field 'rl_paid_amt' and method 'onClick'");
    // The row, not its text, receives the clicks; tv_paid_amt below is bound only as a field, so
    // onClick sees the id of rl_paid_amt.
    target.rl_paid_amt = Utils.castView(view, R.id.rl_paid_amt, "field 'rl_paid_amt'", RelativeLayout.class);
    viewRlPaidAmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_paid_amt = Utils.findRequiredViewAsType(source, R.id.tv_paid_amt, "field 'tv_paid_amt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery_amt, "field 'tv_delivery_amt' and method 'onClick'");
    target.tv_delivery_amt = Utils.castView(view, R.id.tv_delivery_amt, "field 'tv_delivery_amt'", TextView.class);
    viewTvDeliveryAmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_not_delivery, tv_all_delivery and tv_partial_delivery each get their own listener but all
    // end in the same onClick, which sees three different ids.
    view = Utils.findRequiredView(source, R.id.tv_not_delivery, "field 'tv_not_delivery' and method 'onClick'");
    target.tv_not_delivery = Utils.castView(view, R.id.tv_not_delivery, "field 'tv_not_delivery'", TextView.class);
    viewTvNotDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_delivery, "field 'tv_all_delivery' and method 'onClick'");
    target.tv_all_delivery = Utils.castView(view, R.id.tv_all_delivery, "field 'tv_all_delivery'", TextView.class);
    viewTvAllDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_partial_delivery, "field 'tv_partial_delivery' and method 'onClick'");
    target.tv_partial_delivery = Utils.castView(view, R.id.tv_partial_delivery, "field 'tv_partial_delivery'", TextView.class);
    viewTvPartialDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each date row (sale, plan gathering, delivery) takes clicks on its RelativeLayout, while the
    // TextView bound after it gets no listener.
    view = Utils.findRequiredView(source, R.id.rl_sale_date, "field 'rl_sale_date' and method 'onClick'");
    target.rl_sale_date = Utils.castView(view, R.id.rl_sale_date, "field 'rl_sale_date'", RelativeLayout.class);
    viewRlSaleDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_sale_date = Utils.findRequiredViewAsType(source, R.id.tv_sale_date, "field 'tv_sale_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_plan_gathering_date, "field 'rl_plan_gathering_date' and method 'onClick'");
    target.rl_plan_gathering_date = Utils.castView(view, R.id.rl_plan_gathering_date, "field 'rl_plan_gathering_date'", RelativeLayout.class);
    viewRlPlanGatheringDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_plan_gathering_date = Utils.findRequiredViewAsType(source, R.id.tv_plan_gathering_date, "field 'tv_plan_gathering_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_delivery_date, "field 'rl_delivery_date' and method 'onClick'");
    target.rl_delivery_date = Utils.castView(view, R.id.rl_delivery_date, "field 'rl_delivery_date'", RelativeLayout.class);
    viewRlDeliveryDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_delivery_date = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'tv_delivery_date'", TextView.class);
    // The order number view is typed as TextView, so any TextView subclass in the layout passes
    // the cast, and taps on it go to onClick like the rows.
    view = Utils.findRequiredView(source, R.id.et_order_number, "field 'et_order_number' and method 'onClick'");
    target.et_order_number = Utils.castView(view, R.id.et_order_number, "field 'et_order_number'", TextView.class);
    viewEtOrderNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // et_remark must be a CursorLocationEdit in the layout; any other view type fails the cast
    // here.
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
    target.ll_log = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'll_log'", LinearLayout.class);
    target.lv_log = Utils.findRequiredViewAsType(source, R.id.lv_log, "field 'lv_log'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onClick'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    viewRlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_open_close = Utils.findRequiredViewAsType(source, R.id.iv_open_close, "field 'iv_open_close'", ImageView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.iv_open_close_log = Utils.findRequiredViewAsType(source, R.id.iv_open_close_log, "field 'iv_open_close_log'", ImageView.class);
    target.tv_more_log = Utils.findRequiredViewAsType(source, R.id.tv_more_log, "field 'tv_more_log'", TextView.class);
    target.rl_reject = Utils.findRequiredViewAsType(source, R.id.rl_reject, "field 'rl_reject'", RelativeLayout.class);
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.tv_no_item, "field 'tv_no_item' and method 'onClick'");
    target.tv_no_item = Utils.castView(view, R.id.tv_no_item, "field 'tv_no_item'", TextView.class);
    viewTvNoItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_ocr_change = Utils.findRequiredViewAsType(source, R.id.iv_ocr_change, "field 'iv_ocr_change'", ImageView.class);
    target.lv_logistics_msg = Utils.findRequiredViewAsType(source, R.id.lv_logistics_msg, "field 'lv_logistics_msg'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'rl_logistics' and method 'onClick'");
    target.rl_logistics = Utils.castView(view, R.id.rl_logistics, "field 'rl_logistics'", RelativeLayout.class);
    viewRlLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_logistics, "field 'rl_more_logistics' and method 'onClick'");
    target.rl_more_logistics = Utils.castView(view, R.id.rl_more_logistics, "field 'rl_more_logistics'", RelativeLayout.class);
    viewRlMoreLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
    target.tv_logistics_label_tip = Utils.findRequiredViewAsType(source, R.id.tv_logistics_label_tip, "field 'tv_logistics_label_tip'", TextView.class);
    // title_back_img has no target field: only its handler is wired, so the description names just
    // the method, and unbind clears only its listener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor in three stages (target fields, listeners, then the parent), and a
   * second call throws.
   */
  @Override
  public void unbind() {
    QuickSalesDetailActivity3 target = this.target;
    // The null check makes a second unbind throw instead of running the listener removal and the
    // parent's unbind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so if one of them throws, a later call still stops at the
    // check above.
    this.target = null;

    // The activity's fields are nulled first; title_back_img is missing from this list because it
    // was never assigned to a field.
    target.ll_print = null;
    target.iv_print = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.title_txt = null;
    target.sv_view = null;
    target.ll_bottom_kfocr = null;
    target.tv_cancel = null;
    target.tv_submit = null;
    target.ll_create_quick_sales_bottom_operate = null;
    target.ll_wait_quick_bottom = null;
    target.ll_ocr_change = null;
    target.ll_save_draft = null;
    target.iv_save_draft = null;
    target.tv_wait_quick_submit = null;
    target.rl_client = null;
    target.tv_client_type = null;
    target.tv_client_name = null;
    target.rl_address = null;
    target.address_listView = null;
    target.tv_contract_amt = null;
    target.rl_paid_amt = null;
    target.tv_paid_amt = null;
    target.tv_delivery_amt = null;
    target.tv_not_delivery = null;
    target.tv_all_delivery = null;
    target.tv_partial_delivery = null;
    target.rl_sale_date = null;
    target.tv_sale_date = null;
    target.rl_plan_gathering_date = null;
    target.tv_plan_gathering_date = null;
    target.rl_delivery_date = null;
    target.tv_delivery_date = null;
    target.et_order_number = null;
    target.et_remark = null;
    target.ll_log = null;
    target.lv_log = null;
    target.rl_more = null;
    target.iv_open_close = null;
    target.tv_more = null;
    target.iv_open_close_log = null;
    target.tv_more_log = null;
    target.rl_reject = null;
    target.slide_reject = null;
    target.tv_no_item = null;
    target.iv_ocr_change = null;
    target.lv_logistics_msg = null;
    target.rl_logistics = null;
    target.rl_more_logistics = null;
    target.tv_logistics = null;
    target.tv_logistics_label_tip = null;

    // The listeners capture target, so each stored view must lose its listener or it would keep
    // the activity reachable after unbind.
    viewLlPrint.setOnClickListener(null);
    viewLlPrint = null;
    viewLlSubmit.setOnClickListener(null);
    viewLlSubmit = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLlOcrChange.setOnClickListener(null);
    viewLlOcrChange = null;
    viewLlSaveDraft.setOnClickListener(null);
    viewLlSaveDraft = null;
    viewTvWaitQuickSubmit.setOnClickListener(null);
    viewTvWaitQuickSubmit = null;
    viewRlClient.setOnClickListener(null);
    viewRlClient = null;
    viewTvContractAmt.setOnClickListener(null);
    viewTvContractAmt = null;
    viewRlPaidAmt.setOnClickListener(null);
    viewRlPaidAmt = null;
    viewTvDeliveryAmt.setOnClickListener(null);
    viewTvDeliveryAmt = null;
    viewTvNotDelivery.setOnClickListener(null);
    viewTvNotDelivery = null;
    viewTvAllDelivery.setOnClickListener(null);
    viewTvAllDelivery = null;
    viewTvPartialDelivery.setOnClickListener(null);
    viewTvPartialDelivery = null;
    viewRlSaleDate.setOnClickListener(null);
    viewRlSaleDate = null;
    viewRlPlanGatheringDate.setOnClickListener(null);
    viewRlPlanGatheringDate = null;
    viewRlDeliveryDate.setOnClickListener(null);
    viewRlDeliveryDate = null;
    viewEtOrderNumber.setOnClickListener(null);
    viewEtOrderNumber = null;
    viewRlMore.setOnClickListener(null);
    viewRlMore = null;
    viewTvNoItem.setOnClickListener(null);
    viewTvNoItem = null;
    viewRlLogistics.setOnClickListener(null);
    viewRlLogistics = null;
    viewRlMoreLogistics.setOnClickListener(null);
    viewRlMoreLogistics = null;
    viewTitleBackImg.setOnClickListener(null);
    viewTitleBackImg = null;

    // The parent unbinds last, in reverse of the constructor, where it bound first.
    super.unbind();
  }
}
