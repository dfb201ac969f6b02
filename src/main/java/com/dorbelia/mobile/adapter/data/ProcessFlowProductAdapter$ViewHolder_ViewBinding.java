/*
 * Binds the seventeen child views of a processing-flow product row into
 * ProcessFlowProductAdapter.ViewHolder and releases them again. The constructor looks up each view
 * by id, casts it to the given type and writes it into the matching holder field. unbind clears
 * the holder reference and then nulls every field. This class is driven by the ButterKnife.bind
 * call in the ViewHolder constructor, which the adapter makes once per newly inflated row.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProcessFlowProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProcessFlowProductAdapter.ViewHolder holder;

  @UiThread
  public ProcessFlowProductAdapter$ViewHolder_ViewBinding(ProcessFlowProductAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws IllegalStateException when the id is absent or the view has a different
    // class, and names the field in the message. Every id here must therefore exist in the row
    // layout with the type shown.
    holder.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    holder.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    holder.tv_outProdSpecColor = Utils.findRequiredViewAsType(source, R.id.tv_outProdSpecColor, "field 'tv_outProdSpecColor'", TextView.class);
    holder.tv_inProdSpecColor = Utils.findRequiredViewAsType(source, R.id.tv_inProdSpecColor, "field 'tv_inProdSpecColor'", TextView.class);
    holder.tv_inCartons = Utils.findRequiredViewAsType(source, R.id.tv_inCartons, "field 'tv_inCartons'", TextView.class);
    holder.tv_outCartons = Utils.findRequiredViewAsType(source, R.id.tv_outCartons, "field 'tv_outCartons'", TextView.class);
    holder.tv_inEachCarton = Utils.findRequiredViewAsType(source, R.id.tv_inEachCarton, "field 'tv_inEachCarton'", TextView.class);
    holder.tv_outEachCarton = Utils.findRequiredViewAsType(source, R.id.tv_outEachCarton, "field 'tv_outEachCarton'", TextView.class);
    holder.tv_displayOutQty = Utils.findRequiredViewAsType(source, R.id.tv_displayOutQty, "field 'tv_displayOutQty'", TextView.class);
    holder.tv_displayInQty = Utils.findRequiredViewAsType(source, R.id.tv_displayInQty, "field 'tv_displayInQty'", TextView.class);
    holder.tv_displayLossQty = Utils.findRequiredViewAsType(source, R.id.tv_displayLossQty, "field 'tv_displayLossQty'", TextView.class);
    holder.tv_displayNoInQty = Utils.findRequiredViewAsType(source, R.id.tv_displayNoInQty, "field 'tv_displayNoInQty'", TextView.class);
    holder.tv_unitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tv_unitPrice'", TextView.class);
    holder.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    holder.ll_cartons = Utils.findRequiredViewAsType(source, R.id.ll_cartons, "field 'll_cartons'", LinearLayout.class);
    // This id is cast to LinearLayout, so the layout must declare a LinearLayout, or a subclass,
    // for it to match the holder field's type.
    holder.rl_eachCarton = Utils.findRequiredViewAsType(source, R.id.rl_eachCarton, "field 'rl_eachCarton'", LinearLayout.class);
    holder.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessFlowProductAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes a second call throw at the check above instead of nulling
    // the fields twice.
    this.holder = null;

    holder.tv_productName = null;
    holder.tv_totalAmt = null;
    holder.tv_outProdSpecColor = null;
    holder.tv_inProdSpecColor = null;
    holder.tv_inCartons = null;
    holder.tv_outCartons = null;
    holder.tv_inEachCarton = null;
    holder.tv_outEachCarton = null;
    holder.tv_displayOutQty = null;
    holder.tv_displayInQty = null;
    holder.tv_displayLossQty = null;
    holder.tv_displayNoInQty = null;
    holder.tv_unitPrice = null;
    holder.tv_remark = null;
    holder.ll_cartons = null;
    holder.rl_eachCarton = null;
    holder.rl_remark = null;
  }
}
