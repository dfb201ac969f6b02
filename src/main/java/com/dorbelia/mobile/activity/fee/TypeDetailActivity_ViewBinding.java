/*
 * Connects TypeDetailActivity's annotated fields and its onClick to the inflated layout. The
 * constructor looks up each view by id, casts it and assigns it to the target. It gives ll_submit
 * and title_back_img debouncing listeners that forward to target.onClick. unbind reverses this,
 * clearing the fields and both listeners, and can run only once.
 */
package com.dorbelia.mobile.activity.fee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.NoRollSwipeMenuListView;

public class TypeDetailActivity_ViewBinding implements Unbinder {
private TypeDetailActivity target;

/**
 * Both clickable views are kept so unbind can detach their listeners.
 */
private View submitView;

private View backView;

@UiThread
public TypeDetailActivity_ViewBinding(final TypeDetailActivity target, View source) {
this.target = target;

View view;
// If the id is missing from source, the required-view lookups throw and name the field or method
// in the message.
target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
submitView = view;
view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
target.onClick(p0);
}
});
target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", NoRollSwipeMenuListView.class);
target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
target.sv_contain = Utils.findRequiredViewAsType(source, R.id.sv_contain, "field 'sv_contain'", ScrollView.class);
view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
backView = view;
view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
target.onClick(p0);
}
});
}

@Override
@CallSuper
public void unbind() {
TypeDetailActivity target = this.target;
// Because the first unbind cleared target, a second call throws.
if (target == null) throw new IllegalStateException("Bindings already cleared.");
this.target = null;

target.title_txt = null;
target.ll_submit = null;
target.iv_submit = null;
target.list_view = null;
target.rl_no_data = null;
target.sv_contain = null;

submitView.setOnClickListener(null);
submitView = null;
backView.setOnClickListener(null);
backView = null;
}
}
