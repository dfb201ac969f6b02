/*
 * Wires the views of SelectOtherAmtActivity3's layout into that activity's fields and sends clicks
 * on six of them to its single onViewClicked method. The constructor looks up each id under
 * source, casts the view and stores it on target. For clickable views it also keeps its own
 * reference, so unbind can remove the listener later. unbind undoes all of this and must run
 * exactly once after construction: a second call throws because target is already cleared.
 */
package com.dorbelia.mobile.activity.comn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SwipeMenuRecyclerView;

public class SelectOtherAmtActivity3_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null in unbind, so a null value also marks the binding as
     * already released.
     */
    private SelectOtherAmtActivity3 target;

    /**
     * Clickable views are held here only so unbind can detach their listeners. rl_other_self and
     * rl_other_partner are kept only here, because the activity has no fields for them.
     */
    private View viewTitleBackImg;
    private View viewLlSubmit;
    private View viewRlOtherPayWay;
    private View viewIvPayTypeAdd;
    private View viewRlOtherSelf;
    private View viewRlOtherPartner;

    @UiThread
    public SelectOtherAmtActivity3_ViewBinding(final SelectOtherAmtActivity3 target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // goes into that error message. The view is then cast and also remembered for unbind.
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onViewClicked'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        viewTitleBackImg = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked only once. All six views share that handler, and it tells them
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onViewClicked'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        viewLlSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which combines the lookup and
        // the cast in one call.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.iv_app_selected_self = Utils.findRequiredViewAsType(source, R.id.iv_app_selected_self, "field 'iv_app_selected_self'", ImageView.class);
        target.iv_app_selected_partner = Utils.findRequiredViewAsType(source, R.id.iv_app_selected_partner, "field 'iv_app_selected_partner'", ImageView.class);
        target.tv_other_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_other_pay_way, "field 'tv_other_pay_way'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_other_pay_way, "field 'rl_other_pay_way' and method 'onViewClicked'");
        target.rl_other_pay_way = Utils.castView(view, R.id.rl_other_pay_way, "field 'rl_other_pay_way'", RelativeLayout.class);
        viewRlOtherPayWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay_type_add, "field 'iv_pay_type_add' and method 'onViewClicked'");
        target.iv_pay_type_add = Utils.castView(view, R.id.iv_pay_type_add, "field 'iv_pay_type_add'", ImageView.class);
        viewIvPayTypeAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
        target.recycler_other_type = Utils.findRequiredViewAsType(source, R.id.recycler_other_type, "field 'recycler_other_type'", SwipeMenuRecyclerView.class);
        target.tv_order_num_label = Utils.findRequiredViewAsType(source, R.id.tv_order_num_label, "field 'tv_order_num_label'", TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        // Stored as a plain View with no cast, so any view type under this id is accepted.
        target.id_payment_view = Utils.findRequiredView(source, R.id.id_payment_view, "field 'id_payment_view'");
        // Bound only for its click, with no activity field, so this local reference is the only
        // handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.rl_other_self, "method 'onViewClicked'");
        viewRlOtherSelf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_other_partner, "method 'onViewClicked'");
        viewRlOtherPartner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectOtherAmtActivity3 target = this.target;
        // Guards against a second unbind; without it, the listener clearing below would run on
        // fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked released before the fields are cleared.
        this.target = null;

        target.title_back_img = null;
        target.ll_submit = null;
        target.title_txt = null;
        target.iv_app_selected_self = null;
        target.iv_app_selected_partner = null;
        target.tv_other_pay_way = null;
        target.rl_other_pay_way = null;
        target.iv_pay_type_add = null;
        target.tv_total_amt = null;
        target.recycler_other_type = null;
        target.tv_order_num_label = null;
        target.tv_order_num = null;
        target.id_payment_view = null;

        // Detaching each listener drops the anonymous class that captured target, so the views no
        // longer hold on to the activity.
        viewTitleBackImg.setOnClickListener(null);
        viewTitleBackImg = null;
        viewLlSubmit.setOnClickListener(null);
        viewLlSubmit = null;
        viewRlOtherPayWay.setOnClickListener(null);
        viewRlOtherPayWay = null;
        viewIvPayTypeAdd.setOnClickListener(null);
        viewIvPayTypeAdd = null;
        viewRlOtherSelf.setOnClickListener(null);
        viewRlOtherSelf = null;
        viewRlOtherPartner.setOnClickListener(null);
        viewRlOtherPartner = null;
    }
}
