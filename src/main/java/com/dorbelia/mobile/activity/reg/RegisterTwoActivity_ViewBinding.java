/*
 * ButterKnife view binding for RegisterTwoActivity: the constructor finds each required view by id
 * in source, casts it into the activity's fields, and routes clicks on five views to twoRegister
 * through debouncing listeners. The private View fields keep those clickable views so that unbind
 * can detach their listeners after clearing the activity's fields. The binding works once: a
 * second unbind throws.
 */
package com.dorbelia.mobile.activity.reg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class RegisterTwoActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, and that null is how a second unbind is detected.
	 */
	private RegisterTwoActivity target;
	private View submitView;
	private View titleBackView;
	private View privacyView;
	private View agreementView;
	private View upDownView;

	@UiThread
	public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
		this.target = target;

		target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
		target.edit_reg_username = Utils.findRequiredViewAsType(source, R.id.edit_reg_username, "field 'edit_reg_username'", EditText.class);
		target.edit_reg_password = Utils.findRequiredViewAsType(source, R.id.edit_reg_password, "field 'edit_reg_password'", EditText.class);
		target.im_updown = Utils.findRequiredViewAsType(source, R.id.im_updown, "field 'im_updown'", ImageView.class);
		target.edit_inviteCode = Utils.findRequiredViewAsType(source, R.id.edit_inviteCode, "field 'edit_inviteCode'", EditText.class);
		target.ll_invite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
		// The submit button is both a field and a click target, so it is looked up once as a plain
		// View, then cast for the field and also given a listener.
		View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'twoRegister'");
		target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
		submitView = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit does not
		// post twice in quick succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.twoRegister(clicked);
			}
		});
		target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
		target.ll_agree_contact = Utils.findRequiredViewAsType(source, R.id.ll_agree_contact, "field 'll_agree_contact'", LinearLayout.class);
		// The back arrow, both legal links and the invite toggle are bound only for clicks and
		// have no matching field.
		titleBackView = Utils.findRequiredView(source, R.id.title_back_img, "method 'twoRegister'");
		titleBackView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.twoRegister(clicked);
			}
		});
		privacyView = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'twoRegister'");
		privacyView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.twoRegister(clicked);
			}
		});
		agreementView = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'twoRegister'");
		agreementView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.twoRegister(clicked);
			}
		});
		upDownView = Utils.findRequiredView(source, R.id.rl_updown, "method 'twoRegister'");
		upDownView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.twoRegister(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RegisterTwoActivity target = this.target;
		// Clearing target first makes any later call fail here instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title_txt = null;
		target.edit_reg_username = null;
		target.edit_reg_password = null;
		target.im_updown = null;
		target.edit_inviteCode = null;
		target.ll_invite = null;
		target.btn_submit = null;
		target.check_box = null;
		target.ll_agree_contact = null;

		// Removing each listener drops the anonymous classes' reference to the activity, so the
		// views stop pointing back to it.
		submitView.setOnClickListener(null);
		submitView = null;
		titleBackView.setOnClickListener(null);
		titleBackView = null;
		privacyView.setOnClickListener(null);
		privacyView = null;
		agreementView.setOnClickListener(null);
		agreementView = null;
		upDownView.setOnClickListener(null);
		upDownView = null;
	}
}
