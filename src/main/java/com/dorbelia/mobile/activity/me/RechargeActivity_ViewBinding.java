/*
 * Binds the recharge screen's widgets from a root view into fields of a RechargeActivity and sends
 * clicks on ten of them to its rechargeClick method. The constructor does all lookups at once, so
 * a missing id fails immediately when binding rather than on first use. It keeps each clickable
 * view so unbind can remove its listener later. unbind may run only once. It first clears the
 * activity's widget fields and then the listeners, which breaks the links between views and
 * activity in both directions.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how unbind detects a
     * second call.
     */
    private RechargeActivity target;

    /**
     * Each field keeps one view with a click listener so unbind can remove it, including views
     * like rl_pay_weixin that get no field on the activity.
     */
    private View viewTitleBackImg;
    private View viewRecharge500;
    private View viewRecharge;
    private View viewRechargeCustom;
    private View viewPayWeixin;
    private View viewRecharge50;
    private View viewRecharge100;
    private View viewRecharge200;
    private View viewPayZhifubao;
    private View viewRecharge300;

    /**
     * Every lookup uses a required variant, which in ButterKnife throws IllegalStateException with
     * the quoted description if the id is missing or the view has the wrong type, so the layout
     * must contain all of these ids.
     */
    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched once and used for both the typed field and the listener, since this
        // id needs a field and a click handler.
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'rechargeClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        viewTitleBackImg = view;
        // The listener captures the final target, so the activity stays reachable from this view
        // until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.tv_recharge_account = Utils.findRequiredViewAsType(source, R.id.tv_recharge_account, "field 'tv_recharge_account'", TextView.class);
        target.tv_recharge_yue = Utils.findRequiredViewAsType(source, R.id.tv_recharge_yue, "field 'tv_recharge_yue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'rechargeClick'");
        target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        target.ll_container_shue = Utils.findRequiredViewAsType(source, R.id.ll_container_shue, "field 'll_container_shue'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_recharge_custom, "field 'et_recharge_custom' and method 'rechargeClick'");
        target.et_recharge_custom = Utils.castView(view, R.id.et_recharge_custom, "field 'et_recharge_custom'", EditText.class);
        viewRechargeCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
        // The two payment rows and the five amount buttons need no field of their own here, only a
        // click handler, so they are kept only in the view* fields.
        view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "method 'rechargeClick'");
        viewPayWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_zhifubao, "method 'rechargeClick'");
        viewPayZhifubao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
        // tv_recharge_50 through tv_recharge_500 are looked up again below for
        // rechargeMoneyTextView, so each of those views is both a click source and a list entry.
        view = Utils.findRequiredView(source, R.id.tv_recharge_50, "method 'rechargeClick'");
        viewRecharge50 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_100, "method 'rechargeClick'");
        viewRecharge100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_200, "method 'rechargeClick'");
        viewRecharge200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_300, "method 'rechargeClick'");
        viewRecharge300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_500, "method 'rechargeClick'");
        viewRecharge500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
        // List order follows argument order: index 0 is iv_weixin_selected and index 1 is
        // iv_zhifubao_selected.
        target.ivPayMethodSelected = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_weixin_selected, "field 'ivPayMethodSelected'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selected, "field 'ivPayMethodSelected'", ImageView.class));
        // Indexes run 0 to 4 as tv_recharge_50, 100, 200, 300, 500, matching the order of the
        // amount listeners above.
        target.rechargeMoneyTextView = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_recharge_50, "field 'rechargeMoneyTextView'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_recharge_100, "field 'rechargeMoneyTextView'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_recharge_200, "field 'rechargeMoneyTextView'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_recharge_300, "field 'rechargeMoneyTextView'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_recharge_500, "field 'rechargeMoneyTextView'", TextView.class));
    }

    /**
     * Must be called at most once and only after the constructor completed, since it dereferences
     * every stored view.
     */
    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // A second call finds target already null and throws rather than touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from holding widgets past this point; code
        // reading them afterwards sees null.
        target.title_back_img = null;
        target.title_txt = null;
        target.tv_recharge_account = null;
        target.tv_recharge_yue = null;
        target.tv_recharge = null;
        target.tv_pay_money = null;
        target.ll_container_shue = null;
        target.et_recharge_custom = null;
        target.ivPayMethodSelected = null;
        target.rechargeMoneyTextView = null;

        // Removing each listener drops the reference the anonymous listener holds on the activity.
        viewTitleBackImg.setOnClickListener(null);
        viewTitleBackImg = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewRechargeCustom.setOnClickListener(null);
        viewRechargeCustom = null;
        viewPayWeixin.setOnClickListener(null);
        viewPayWeixin = null;
        viewPayZhifubao.setOnClickListener(null);
        viewPayZhifubao = null;
        viewRecharge50.setOnClickListener(null);
        viewRecharge50 = null;
        viewRecharge100.setOnClickListener(null);
        viewRecharge100 = null;
        viewRecharge200.setOnClickListener(null);
        viewRecharge200 = null;
        viewRecharge300.setOnClickListener(null);
        viewRecharge300 = null;
        viewRecharge500.setOnClickListener(null);
        viewRecharge500 = null;
    }
}
