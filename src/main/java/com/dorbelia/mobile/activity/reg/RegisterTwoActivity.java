/*
 * Second registration step: it reads the contact details passed in the launching Intent, shows a
 * username, password and optional invite-code form, checks the input locally, and posts it as JSON
 * to /crm/owner/direct/reg. The reply comes back through handleResult, which picks this request
 * out by requestUrl. On a true result it calls login with the credentials that submitRegistration
 * stored in the inherited username and password fields, and routeAfterLogin then swaps this screen
 * for RegisterCompanyIndustryActivity2. The Intent fields must be filled in onCreate before any
 * submit, because submitRegistration reads them.
 */
package com.dorbelia.mobile.activity.reg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseLoginActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.utility.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class RegisterTwoActivity extends BaseLoginActivity {

	@BindView(R.id.title_txt)
	protected TextView title_txt;
	@BindView(R.id.ll_agree_contact)
	LinearLayout ll_agree_contact;
	@BindView(R.id.edit_reg_username)
	protected EditText edit_reg_username;
	@BindView(R.id.edit_reg_password)
	protected EditText edit_reg_password;
	@BindView(R.id.im_updown)
	protected ImageView im_updown;
	@BindView(R.id.edit_inviteCode)
	protected EditText edit_inviteCode;
	@BindView(R.id.ll_invite)
	protected LinearLayout ll_invite;
	@BindView(R.id.btn_submit)
	protected Button btn_submit;
	@BindView(R.id.check_box)
	protected CheckBox check_box;

	// Values passed in from the previous registration step
	private String telephoneEmail;
	private String targetValue;
	private String contactKey = "";
	private Object nationalCode;

	/**
	 * Gson target type for the reply, passed to httpClient.post so that the data arrives as a
	 * Boolean, which handleResult casts.
	 */
	private Type resultType = new TypeToken<HttpResult<Boolean>>() {
	}.getType();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate runs; the same value tags the registration post in
		// submitRegistration.
		flavor = RegisterTwoActivity.class.getSimpleName();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_two);
		ButterKnife.bind(this);
		activity = this;
		initStatusBar();

		setupRegisterForm();
		// Only copies the four Intent extras into fields; no request is made here.
		requestToken();
	}

	/**
	 * Single click handler for five views, wired through the binding class with debouncing; each
	 * case is chosen by view id.
	 */
	@OnClick({R.id.title_back_img, R.id.btn_submit, R.id.tv_xieyi, R.id.tv_yinsi, R.id.rl_updown})
	protected void twoRegister(final View view) {
		switch (view.getId()) {
		case R.id.title_back_img:
			onBackPressed();
			break;
		case R.id.btn_submit:
			submitRegistration();
			break;
		case R.id.rl_updown: {
			// Toggles the invite-code section, and the arrow points up while the section is open.
			if (ll_invite.getVisibility() == View.GONE) {
				ll_invite.setVisibility(View.VISIBLE);
				im_updown.setImageResource(R.mipmap.uparrow);
			} else {
				ll_invite.setVisibility(View.GONE);
				im_updown.setImageResource(R.mipmap.downarrow);
			}
			break;
		}
		// Both legal links open the same viewer activity and differ only in the local asset PDF
		// name.
		case R.id.tv_yinsi: {
			Intent intent = new Intent();
			intent.setClass(activity, BluetoothPrintPreviewActivity.class);
			intent.putExtra("displayLocalAssetPdfName", "privacyPolicy.pdf");
			startActivity(intent);
			break;
		}
		case R.id.tv_xieyi:
			Intent intent = new Intent();
			intent.setClass(activity, BluetoothPrintPreviewActivity.class);
			intent.putExtra("displayLocalAssetPdfName", "userAgreement.pdf");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected boolean acceptsEventCode(String url) {
		// Adds the registration URL to whatever URLs the base class already accepts.
		return super.acceptsEventCode(url) || url.contains("/crm/owner/direct/reg");
	}

	@Override
	protected void handleResult(HttpResult result) {
		// Only the registration reply is handled here; login and every other reply go to the base
		// class.
		if (requestUrl.contains("/crm/owner/direct/reg")) {
			if ((Boolean) result.getData()) {
				// username and password were set by submitRegistration just before the post, so
				// the new account logs in with what was typed.
				login(username, password, 2);
				ToastUtil.showToast(activity, getString(R.string.register_ok));
			} else {
				ToastUtil.showToast(activity, getString(R.string.register_fail));
			}
		} else {
			super.handleResult(result);
		}
	}

	@Override
	protected void routeAfterLogin(boolean isSyncPrintSetting) {
        Intent intent = new Intent(activity, RegisterCompanyIndustryActivity2.class);
        // finish() and startActivity() are both queued, so the new screen still opens, and back
        // navigation skips this form.
        finish();
        startActivity(intent);
    }

	private void setupRegisterForm() {
		ll_agree_contact.setVisibility(View.VISIBLE);
		title_txt.setText(getString(R.string.new_user_regist));
		// username pic deal
		Drawable userpic = getResources().getDrawable(R.mipmap.user_pic);
		// setCompoundDrawables draws with the bounds as set, so each icon needs explicit bounds;
		// the invite icon is 42x32 instead of 42x42.
		userpic.setBounds(0, 0, 42, 42);
		edit_reg_username.setCompoundDrawables(userpic, null, null, null);
		// password pic deal
		Drawable passwordpic = getResources().getDrawable(R.mipmap.password_pic);
		passwordpic.setBounds(0, 0, 42, 42);
		edit_reg_password.setCompoundDrawables(passwordpic, null, null, null);
		Drawable invitecodepic = getResources().getDrawable(R.mipmap.validatecode_pic);
		invitecodepic.setBounds(0, 0, 42, 32);
		edit_inviteCode.setCompoundDrawables(invitecodepic, null, null, null);
		// Starts checked. Unchecking shows a non-cancelable notice that only closes itself and
		// leaves the box unchecked.
		check_box.setChecked(true);
		check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					AlertDialog.Builder modifyPwdDone = new AlertDialog.Builder(activity).setCancelable(false);
					modifyPwdDone.setMessage(getString(R.string.please_read_terms_agree_privacy_agreement));
					modifyPwdDone.setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					AlertDialog dialog = modifyPwdDone.create();
					dialog.show();
				}
			}
		});
	}

	private void requestToken() {
		Bundle extras;
		extras = getIntent().getExtras();
		telephoneEmail = extras.getString("telephoneemail");
		targetValue = extras.getString("targetValue");
		// The "phone_email" extra names the JSON key for telephoneEmail; submitRegistration
		// rewrites "phone" to "telephone".
		contactKey = extras.getString("phone_email");
		nationalCode = extras.getString("nationalCode");
	}

	private void submitRegistration() {
		String tempPassword;
		String tempUsername;
		String tempInviteCode;
		tempUsername = edit_reg_username.getText().toString().trim();
		tempPassword = edit_reg_password.getText().toString().trim();
		tempInviteCode = edit_inviteCode.getText().toString().trim();

		// Rules are checked in order, and the first failure shows its toast and stops the submit.
		if (TextUtils.isEmpty(tempUsername)) {
			ToastUtil.showToast(activity, getString(R.string.name_no_null));
		} else if (tempUsername.length() > 20) {
			ToastUtil.showToast(activity, getString(R.string.user_not_over_20_byte));
		} else if (!Pattern.compile("^(?!_)(?!.*?_$)[a-zA-Z0-9][a-zA-Z0-9_]*$").matcher(tempUsername).matches()) {
			ToastUtil.showToast(activity, getString(R.string.name_limit_unmber_letter_underline));
		} else if (TextUtils.isEmpty(tempPassword)) {
			ToastUtil.showToast(activity, getString(R.string.password_not_null));
		} else if (tempPassword.length() < 6 || tempPassword.length() > 20 || tempPassword.indexOf(" ") > -1) {
			ToastUtil.showToast(activity, getString(R.string.password_long_limit_6_20_not_space));
		} else {
			username = tempUsername;
			password = tempPassword;
			Map<String, Object> dataMap = new HashMap<>();
			dataMap.put("username", username);
			dataMap.put("password", password);
			// This rewrites the field itself, so a repeated submit already sees "telephone"; any
			// other key passes through unchanged.
			if ("phone".equals(contactKey)) {
				contactKey = "telephone";
			}
			dataMap.put(contactKey, telephoneEmail);
			dataMap.put("tragetValue", targetValue);
			dataMap.put("nationalCode", nationalCode);
			// An empty invite code is sent as an explicit null instead of an empty string.
			if (TextUtils.isEmpty(tempInviteCode)) {
				dataMap.put("employeeCode", null);
			} else {
				dataMap.put("employeeCode", tempInviteCode);
			}
			String jsonParam = gson.toJson(dataMap);
			refreshList();
			// The post is tagged with flavor, and its Boolean reply is handled in handleResult.
			httpClient.post("/crm/owner/direct/reg", jsonParam, resultType, flavor);
		}
	}
}
