/*
 * Connects the activity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it and stores it in the target. Three views get a
 * debouncing listener that forwards to onBaseFlowReportDetailActivityClick, and those views are
 * kept here so unbind can detach their listeners. unbind must be called at most once.
 */
package com.dorbelia.mobile.activity.data.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.view.SlideSwitch;
import com.zalvania.base.view.fill.CustomFillLayout;

public class BaseFlowReportDetailActivity_ViewBinding implements Unbinder {
  private BaseFlowReportDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View titleBackImgView;

  private View detailOrderView;

  private View deliveryReceivingDetailsView;

  @UiThread
  public BaseFlowReportDetailActivity_ViewBinding(final BaseFlowReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes ButterKnife throw, and the quoted description
    // names the field in that error.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.rl_showgrossprofit_purchaseprice = Utils.findRequiredViewAsType(source, R.id.rl_showgrossprofit_purchaseprice, "field 'rl_showgrossprofit_purchaseprice'", LinearLayout.class);
    target.tv_salesPurchaseDetail = Utils.findRequiredViewAsType(source, R.id.tv_sales_purchase_detail, "field 'tv_salesPurchaseDetail'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mlistview'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.tv_associateDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_associate, "field 'tv_associateDelivery'", TextView.class);
    target.tv_dataText = Utils.findRequiredViewAsType(source, R.id.tv_dataText, "field 'tv_dataText'", TextView.class);
    target.tv_orderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tv_orderNumber'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // This view is both a bound field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.ll_delivery_receiving_details, "field 'll_deliveryRreceivingDetail' and method 'onBaseFlowReportDetailActivityClick'");
    target.ll_deliveryRreceivingDetail = Utils.castView(view, R.id.ll_delivery_receiving_details, "field 'll_deliveryRreceivingDetail'", LinearLayout.class);
    deliveryReceivingDetailsView = view;
    // The debouncing listener suppresses rapid repeat clicks before the activity's own
    // repeat-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseFlowReportDetailActivityClick(v);
      }
    });
    target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slideSwitch, "field 'slideSwitch'", SlideSwitch.class);
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    // The back image has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onBaseFlowReportDetailActivityClick'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseFlowReportDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detailOrder, "method 'onBaseFlowReportDetailActivityClick'");
    detailOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseFlowReportDetailActivityClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFlowReportDetailActivity target = this.target;
    // A second unbind throws, because target was cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target and every view field stops this binding from keeping the activity's views
    // reachable.
    this.target = null;

    target.title_txt = null;
    target.rl_showgrossprofit_purchaseprice = null;
    target.tv_salesPurchaseDetail = null;
    target.swipeRefresh = null;
    target.mlistview = null;
    target.rl_no_data = null;
    target.tv_associateDelivery = null;
    target.tv_dataText = null;
    target.tv_orderNumber = null;
    target.tv_date = null;
    target.ll_deliveryRreceivingDetail = null;
    target.slideSwitch = null;
    target.cfv_total = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call back
    // into the activity.
    deliveryReceivingDetailsView.setOnClickListener(null);
    deliveryReceivingDetailsView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    detailOrderView.setOnClickListener(null);
    detailOrderView = null;
  }
}
