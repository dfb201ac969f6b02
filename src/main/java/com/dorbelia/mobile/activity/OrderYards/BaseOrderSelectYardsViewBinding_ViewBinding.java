/*
 * Attaches the views of the yards selection layout to the fields of a
 * BaseOrderSelectYardsViewBinding and detaches them again. The constructor looks up each view
 * under the given source by resource id, casts it to the field's declared type and stores it on
 * the target. Six of those views also get a debouncing click listener that forwards to
 * target.onClick. The class keeps its own reference to each clickable view, so unbind can still
 * reach them after it has nulled the target's fields. unbind must run at most once, after the
 * constructor, and leaves neither the target nor this object holding views.
 */
package com.dorbelia.mobile.activity.OrderYards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.TagsEditText;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding made by the constructor
 * with a single unbind call.
 */
public class BaseOrderSelectYardsViewBinding_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released and makes a second unbind throw.
     */
    private BaseOrderSelectYardsViewBinding target;

    /**
     * Each of these six fields holds one view that received a click listener. unbind sets the
     * matching target field to null before it removes that listener, so it needs this separate
     * reference to reach the view.
     */
    private View titleBackImgView;
    private View llSubmitView;
    private View etYardsEveryCutView;
    private View tvYardsTypeMultiplicationView;
    private View tvYardsTypeNormalView;
    private View tvYardsTypeDivisionView;

    /**
     * Runs on the UI thread because it reads and changes views. A view missing from source, or of
     * a type that does not match the field, makes the ButterKnife lookup fail with an exception,
     * so the layout must contain every id listed here.
     */
    @UiThread
    public BaseOrderSelectYardsViewBinding_ViewBinding(final BaseOrderSelectYardsViewBinding target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener. The raw view from
        // findRequiredView is kept before the cast, so the same instance can be stored, cast and
        // wired.
        View view;
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        titleBackImgView = view;
        // The debouncing listener drops a click that follows another too closely. Otherwise it
        // hands the clicked view to the target's single onClick, which tells the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        llSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on, most views are only stored on the target and get no listener, so unbind
        // only has to null their fields.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.tv_yards_sum_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_qty, "field 'tv_yards_sum_piece_qty'", TextView.class);
        target.tv_yards_sum_piece_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_qty_unit, "field 'tv_yards_sum_piece_qty_unit'", TextView.class);
        target.tv_yards_sum_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty, "field 'tv_yards_sum_qty'", TextView.class);
        target.tv_yards_sum_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty_unit, "field 'tv_yards_sum_qty_unit'", TextView.class);
        target.tv_yards_order_type = Utils.findRequiredViewAsType(source, R.id.tv_yards_order_type, "field 'tv_yards_order_type'", TextView.class);
        target.tv_yards_sales_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sales_piece_qty, "field 'tv_yards_sales_piece_qty'", TextView.class);
        target.tv_yards_sales_piece_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sales_piece_qty_unit, "field 'tv_yards_sales_piece_qty_unit'", TextView.class);
        target.tv_yards_price_qty_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty_name, "field 'tv_yards_price_qty_name'", TextView.class);
        target.tv_yards_price_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty, "field 'tv_yards_price_qty'", TextView.class);
        target.tv_yards_price_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty_unit, "field 'tv_yards_price_qty_unit'", TextView.class);
        target.rl_yards_cut_out = Utils.findRequiredViewAsType(source, R.id.rl_yards_cut_out, "field 'rl_yards_cut_out'", RelativeLayout.class);
        target.ss_yards_cut_out = Utils.findRequiredViewAsType(source, R.id.ss_yards_cut_out, "field 'ss_yards_cut_out'", SlideSwitch.class);
        target.tag_xima = Utils.findRequiredViewAsType(source, R.id.tag_xima, "field 'tag_xima'", TagsEditText.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        target.rl_yards_cut = Utils.findRequiredViewAsType(source, R.id.rl_yards_cut, "field 'rl_yards_cut'", RelativeLayout.class);
        // The field is typed as TextView, so the cast accepts any TextView subclass found under
        // this id. A tap on it reaches target.onClick by the same path as the title and submit
        // views.
        view = Utils.findRequiredView(source, R.id.et_yards_every_cut, "field 'et_yards_every_cut' and method 'onClick'");
        target.et_yards_every_cut = Utils.castView(view, R.id.et_yards_every_cut, "field 'et_yards_every_cut'", TextView.class);
        etYardsEveryCutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_barcode = Utils.findRequiredViewAsType(source, R.id.ll_barcode, "field 'll_barcode'", LinearLayout.class);
        target.iv_clear_text = Utils.findRequiredViewAsType(source, R.id.iv_clear_text, "field 'iv_clear_text'", ImageView.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
        target.ll_list_container = Utils.findRequiredViewAsType(source, R.id.ll_list_container, "field 'll_list_container'", LinearLayout.class);
        target.slide_view = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slide_view'", SlideSelectView.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        // Each of the three type views is stored both on the target and in its own field here, and
        // forwards clicks the same way as the views above.
        view = Utils.findRequiredView(source, R.id.tv_yards_type_normal, "field 'tv_yards_type_normal' and method 'onClick'");
        target.tv_yards_type_normal = Utils.castView(view, R.id.tv_yards_type_normal, "field 'tv_yards_type_normal'", TextView.class);
        tvYardsTypeNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yards_type_multiplication, "field 'tv_yards_type_multiplication' and method 'onClick'");
        target.tv_yards_type_multiplication = Utils.castView(view, R.id.tv_yards_type_multiplication, "field 'tv_yards_type_multiplication'", TextView.class);
        tvYardsTypeMultiplicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yards_type_division, "field 'tv_yards_type_division' and method 'onClick'");
        target.tv_yards_type_division = Utils.castView(view, R.id.tv_yards_type_division, "field 'tv_yards_type_division'", TextView.class);
        tvYardsTypeDivisionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the bindings in a fixed order. First this.target is cleared so any later call
     * throws, then every view field on the target is set to null. Last, each stored clickable view
     * loses its listener, which would otherwise keep the target reachable through the anonymous
     * class.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaseOrderSelectYardsViewBinding target = this.target;
        // A second call lands here and throws IllegalStateException instead of clearing views
        // twice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // After these assignments the target holds no view references, so any later use of its
            // view fields fails with a NullPointerException.
            target.title_back_img = null;
            target.ll_submit = null;
            target.title_txt = null;
            target.tv_yards_sum_piece_qty = null;
            target.tv_yards_sum_piece_qty_unit = null;
            target.tv_yards_sum_qty = null;
            target.tv_yards_sum_qty_unit = null;
            target.tv_yards_order_type = null;
            target.tv_yards_sales_piece_qty = null;
            target.tv_yards_sales_piece_qty_unit = null;
            target.tv_yards_price_qty_name = null;
            target.tv_yards_price_qty = null;
            target.tv_yards_price_qty_unit = null;
            target.rl_yards_cut_out = null;
            target.ss_yards_cut_out = null;
            target.tag_xima = null;
            target.ll_filter = null;
            target.rl_yards_cut = null;
            target.et_yards_every_cut = null;
            target.tv_search = null;
            target.et_search = null;
            target.ll_barcode = null;
            target.iv_clear_text = null;
            target.lv_data = null;
            target.srv_list_container = null;
            target.ll_list_container = null;
            target.slide_view = null;
            target.left = null;
            target.drawer_layout = null;
            target.tv_yards_type_normal = null;
            target.tv_yards_type_multiplication = null;
            target.tv_yards_type_division = null;
            // Removing the listener breaks the link from the view back to the target; nulling the
            // field afterwards drops this binder's own reference to the view.
            this.titleBackImgView.setOnClickListener(null);
            this.titleBackImgView = null;
            this.llSubmitView.setOnClickListener(null);
            this.llSubmitView = null;
            this.etYardsEveryCutView.setOnClickListener(null);
            this.etYardsEveryCutView = null;
            this.tvYardsTypeNormalView.setOnClickListener(null);
            this.tvYardsTypeNormalView = null;
            this.tvYardsTypeMultiplicationView.setOnClickListener(null);
            this.tvYardsTypeMultiplicationView = null;
            this.tvYardsTypeDivisionView.setOnClickListener(null);
            this.tvYardsTypeDivisionView = null;
        }
    }
}
