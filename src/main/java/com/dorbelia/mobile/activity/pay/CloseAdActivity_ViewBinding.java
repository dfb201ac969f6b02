/*
 * Connects CloseAdActivity's fields to views found under a source view, and routes clicks on the
 * submit button and the back image to the activity's onClick. unbind undoes all of this: it nulls
 * the fields, removes both listeners and drops the target. A second unbind call throws.
 */
package com.dorbelia.mobile.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CloseAdActivity_ViewBinding implements Unbinder {
	private CloseAdActivity target;

	/**
	 * Kept so that unbind can remove the listeners after the activity fields are nulled.
	 */
	private View submitView;
	private View titleBackView;

	@UiThread
	public CloseAdActivity_ViewBinding(final CloseAdActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing or the view has another type; the quoted text names the
		// field in that error.
		target.title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title'", TextView.class);
		target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
		view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
		target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
		submitView = view;
		// The debouncing listener drops a click that comes in before an earlier one has been
		// handled, so a double tap submits once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
		titleBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CloseAdActivity target = this.target;
		// A null target marks a binding that has already been released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.listview = null;
		target.submit = null;

		submitView.setOnClickListener(null);
		submitView = null;
		titleBackView.setOnClickListener(null);
		titleBackView = null;
	}
}
