/*
 * Wires ReturnBillActivity's annotated fields and its click handler to views in the inflated
 * layout. Each view is looked up by id and type-checked. The left, right, back and bill-list views
 * each get a debouncing listener that forwards to returnBillActivityClick. References to those
 * four views are kept so unbind can detach their listeners. unbind clears the fields and
 * listeners, then hands over to the parent binding; a second call throws.
 */
package com.dorbelia.mobile.activity.refund;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseWithAmtActivity_ViewBinding;
import com.dorbelia.mobile.view.CustomViewPager;

public class ReturnBillActivity_ViewBinding extends BaseWithAmtActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private ReturnBillActivity target;

    /**
     * Kept only so unbind can remove the listeners. The back and bill-list views have no matching
     * field on the activity.
     */
    private View viewLeftButton;
    private View viewRightButton;
    private View viewBackButton;
    private View viewBillList;

    @UiThread
    public ReturnBillActivity_ViewBinding(final ReturnBillActivity target, View source) {
        // The parent binding handles the views declared for BaseWithAmtActivity before this class
        // binds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the layout. The
        // same view is stored in the field and also gets a click listener.
        view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'tv_left_button' and method 'returnBillActivityClick'");
        target.tv_left_button = Utils.castView(view, R.id.tv_left_button, "field 'tv_left_button'", TextView.class);
        viewLeftButton = view;
        // Debounces repeated clicks before forwarding. returnBillActivityClick also applies its
        // own fast-click filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnBillActivityClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button' and method 'returnBillActivityClick'");
        target.tv_right_button = Utils.castView(view, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
        viewRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnBillActivityClick(v);
            }
        });
        // These three are plain field bindings with no click handler.
        target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
        target.tv_middle_button = Utils.findRequiredViewAsType(source, R.id.tv_middle_button, "field 'tv_middle_button'", TextView.class);
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", CustomViewPager.class);
        // The back icon and bill list are bound only for clicks, so only local references are
        // kept.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'returnBillActivityClick'");
        viewBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnBillActivityClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bill_list, "method 'returnBillActivityClick'");
        viewBillList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnBillActivityClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReturnBillActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_left_button = null;
        target.tv_right_button = null;
        target.ll_buttons = null;
        target.tv_middle_button = null;
        target.vPager = null;

        // Detaching the listeners means the views no longer reach the activity after unbind.
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
        viewRightButton.setOnClickListener(null);
        viewRightButton = null;
        viewBackButton.setOnClickListener(null);
        viewBackButton = null;
        viewBillList.setOnClickListener(null);
        viewBillList = null;

        // Parent cleanup runs last, after this class has released its own fields.
        super.unbind();
    }
}
