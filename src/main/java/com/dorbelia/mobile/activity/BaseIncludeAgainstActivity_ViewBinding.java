/*
 * Butter Knife binding for BaseIncludeAgainstActivity. After the base binding runs, the
 * constructor looks up views in source and assigns them to the activity's fields. tv_share_money
 * is required and gets a debounced click handler that calls onViewClicked; the other views are
 * optional and stay null when absent. unbind clears all of this in reverse.
 */
package com.dorbelia.mobile.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.BaseBillDetailActivity_ViewBinding;
import com.dorbelia.mobile.view.SlideSwitch;

public class BaseIncludeAgainstActivity_ViewBinding extends BaseBillDetailActivity_ViewBinding {
    private BaseIncludeAgainstActivity target;

    private View shareMoneyView;

    @UiThread
    public BaseIncludeAgainstActivity_ViewBinding(BaseIncludeAgainstActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.slide_charge_against_lable = Utils.findOptionalViewAsType(source, R.id.slide_charge_against_lable, "field 'slide_charge_against_lable'", TextView.class);
        target.slideChargeAgainst = Utils.findOptionalViewAsType(source, R.id.slide_charge_against, "field 'slideChargeAgainst'", SlideSwitch.class);
        // Required lookup, so Butter Knife throws if the layout has no such view.
        view = Utils.findRequiredView(source, R.id.tv_share_money, "method 'onViewClicked'");
        target.tvShareMoney = Utils.castView(view, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
        // Kept so that unbind can detach the click listener.
        shareMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.rlShareMoney = Utils.findOptionalViewAsType(source, R.id.rl_share_money, "field 'rlShareMoney'", LinearLayout.class);
        target.rl_charge_against = Utils.findOptionalViewAsType(source, R.id.rl_charge_against, "field 'rl_charge_against'", RelativeLayout.class);
    }


    @Override
    public void unbind() {
        BaseIncludeAgainstActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slide_charge_against_lable = null;
        target.slideChargeAgainst = null;
        target.tvShareMoney = null;
        target.rlShareMoney = null;
        target.rl_charge_against = null;

        shareMoneyView.setOnClickListener(null);
        shareMoneyView = null;

        // The base bindings are cleared only after this class has released its own fields and
        // listener.
        super.unbind();
    }
}
