/*
 * Binds the write-off views of QuickIncludeAgainstActivity on top of the base binding: most views
 * are looked up as optional and may stay null, while the share-money field is required and also
 * wired to onViewClicked. unbind clears those fields, detaches the click listener and then lets
 * the base binding release its own bindings; a second call throws.
 */
package com.dorbelia.mobile.activity.zxing;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2_ViewBinding;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.dorbelia.mobile.view.SlideSwitch;

public class QuickIncludeAgainstActivity_ViewBinding extends BaseImagePickerWithoutDisplayActivity2_ViewBinding {
  private QuickIncludeAgainstActivity target;

  private View viewShareMoney;

  @UiThread
  public QuickIncludeAgainstActivity_ViewBinding(QuickIncludeAgainstActivity target, View source) {
    // The base binding receives only the source view's context, not the view itself.
    super(target, source.getContext());

    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout has no view with that id, matching the
    // @Nullable fields in the activity.
    target.slide_charge_against_lable = Utils.findOptionalViewAsType(source, R.id.slide_charge_against_lable, "field 'slide_charge_against_lable'", TextView.class);
    target.slideChargeAgainst = Utils.findOptionalViewAsType(source, R.id.slide_charge_against, "field 'slideChargeAgainst'", SlideSwitch.class);
    // One lookup serves both the field and the click target; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_share_money, "method 'onViewClicked'");
    target.tvShareMoney = Utils.castView(view, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);

    viewShareMoney = view;
    // Taps in quick succession are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlShareMoney = Utils.findOptionalViewAsType(source, R.id.rl_share_money, "field 'rlShareMoney'", LinearLayout.class);
    target.rl_charge_against = Utils.findOptionalViewAsType(source, R.id.rl_charge_against, "field 'rl_charge_against'", RelativeLayout.class);
    target.id_payreceive_btn = Utils.findOptionalViewAsType(source, R.id.id_payreceive_btn, "field 'id_payreceive_btn'", PrePayReceiveBtn.class);
  }

  @Override
  public void unbind() {
    QuickIncludeAgainstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching the views again.
    this.target = null;

    target.slide_charge_against_lable = null;
    target.slideChargeAgainst = null;
    target.tvShareMoney = null;
    target.rlShareMoney = null;
    target.rl_charge_against = null;
    target.id_payreceive_btn = null;

    viewShareMoney.setOnClickListener(null);
    viewShareMoney = null;

    // The base binding is released last, after this level's fields and listener are cleared.
    super.unbind();
  }
}
