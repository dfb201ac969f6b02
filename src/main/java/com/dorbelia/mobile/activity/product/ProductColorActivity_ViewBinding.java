/*
 * Binds the title back icon of ProductColorActivity to its backClicked handler, on top of the
 * bindings made by the parent binding class, and undoes that in unbind.
 */
package com.dorbelia.mobile.activity.product;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProductColorActivity_ViewBinding extends BaseProductColorActivity_ViewBinding {
    private ProductColorActivity target;

    private View titleBackView;

    @UiThread
    public ProductColorActivity_ViewBinding(final ProductColorActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'backClicked'");
        titleBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach backClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws. The click listener is cleared before the parent bindings
        // are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        titleBackView.setOnClickListener(null);
        titleBackView = null;

        super.unbind();
    }
}
