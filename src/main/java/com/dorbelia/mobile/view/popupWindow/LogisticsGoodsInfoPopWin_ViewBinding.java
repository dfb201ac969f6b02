/*
 * Connects a LogisticsGoodsInfoPopWin to the views of an inflated layout and releases them again.
 * The constructor looks up each required view in source and stores it in the popup's fields. For
 * the count, weight, volume, close and save views it sets a debounced click listener that forwards
 * to onLogisticsGoodsInfoClick. It also resolves the three colors from source's context. unbind
 * reverses the view work and may be called only once.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class LogisticsGoodsInfoPopWin_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private LogisticsGoodsInfoPopWin target;

    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View goodsTotalBoxView;
    private View weightView;
    private View volumeView;
    private View closeView;
    private View saveView;

    @UiThread
    public LogisticsGoodsInfoPopWin_ViewBinding(final LogisticsGoodsInfoPopWin target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given type;
        // the string names the field in that error.
        target.et_goods_name = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'et_goods_name'", EditText.class);
        target.tv_goods_total_box_label = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_box_label, "field 'tv_goods_total_box_label'", TextView.class);
        // The same view serves as both a field and a click source, so it is found once, then cast
        // and stored.
        view = Utils.findRequiredView(source, R.id.et_goods_total_box, "field 'et_goods_total_box' and method 'onLogisticsGoodsInfoClick'");
        target.et_goods_total_box = Utils.castView(view, R.id.et_goods_total_box, "field 'et_goods_total_box'", TextView.class);
        goodsTotalBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogisticsGoodsInfoClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_weight, "field 'et_weight' and method 'onLogisticsGoodsInfoClick'");
        target.et_weight = Utils.castView(view, R.id.et_weight, "field 'et_weight'", TextView.class);
        weightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogisticsGoodsInfoClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_volume, "field 'et_volume' and method 'onLogisticsGoodsInfoClick'");
        target.et_volume = Utils.castView(view, R.id.et_volume, "field 'et_volume'", TextView.class);
        volumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogisticsGoodsInfoClick(v);
            }
        });
        // Close and save are only click sources, so no popup field is set for them.
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'onLogisticsGoodsInfoClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogisticsGoodsInfoClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onLogisticsGoodsInfoClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogisticsGoodsInfoClick(v);
            }
        });

        // Colors are resolved once here from the layout's context and stay fixed afterwards.
        Context context = source.getContext();
        target.color_FDBB00 = ContextCompat.getColor(context, R.color.color_FDBB00);
        target.color_EFEFF4 = ContextCompat.getColor(context, R.color.color_EFEFF4);
        target.color_333333 = ContextCompat.getColor(context, R.color.color_333333);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsGoodsInfoPopWin target = this.target;
        // A second unbind fails at once instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The color fields are ints and are left as they are; only view references are cleared.
        target.et_goods_name = null;
        target.tv_goods_total_box_label = null;
        target.et_goods_total_box = null;
        target.et_weight = null;
        target.et_volume = null;

        // Removing the listeners stops these views from calling back into the popup.
        goodsTotalBoxView.setOnClickListener(null);
        goodsTotalBoxView = null;
        weightView.setOnClickListener(null);
        weightView = null;
        volumeView.setOnClickListener(null);
        volumeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
