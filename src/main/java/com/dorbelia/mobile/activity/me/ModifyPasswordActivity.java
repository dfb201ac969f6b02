/*
 * Lets the signed-in user change their password. submitPassword checks the three fields locally
 * and posts old and new passwords to the update URL. A true reply triggers a /logout request, and
 * the /logout reply sends the user to the login screen after clearing the saved password entry.
 * acceptsEventCode records each accepted URL in requestUrl, and both result callbacks branch on
 * it.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.SysUserVO;
import com.dorbelia.mobile.bean.user.UserVO;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.util.data.StringUtils;

import java.lang.reflect.Type;

public class ModifyPasswordActivity extends BaseHttpActivity implements View.OnClickListener {

	@BindView(R.id.btn_check)
	Button btn_check;
	@BindView(R.id.ed_newPassword)
	EditText ed_newPassword;
	@BindView(R.id.ed_newPassword2)
	EditText ed_newPassword2;
	@BindView(R.id.ed_oldPassword)
	EditText ed_oldPassword;
	@BindView(R.id.title_back_img)
	LinearLayout title_back_img;
	@BindView(R.id.title_txt)
	TextView title_txt;
	//当前请求的地址
	private String requestUrl;

	@Override
	protected boolean acceptsEventCode(String subUrl) {
		this.requestUrl=subUrl;
		return subUrl.contains("/sys/user/pwd/update")||subUrl.contains("/logout");
	}

	@Override
	protected void onHttpResultStr(String run) {
		super.onHttpResultStr(run);
		// On the logout reply: toast, put null against the saved-password key, open the login
		// screen and finish this one.
		if(requestUrl.contains("/logout")){
			ToastUtil.showToast(activity, getString(R.string.password_fix_ok_relogin_used_new_password));
			SpUtil.put(getApplicationContext(), null, "SP_USER_PASSWORD");
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			finish();
		}
	}

	@Override
	protected void handleResult(HttpResult result) {
		Boolean resultData = (Boolean) result.getData();
		if (requestUrl.contains("/logout")) {
			ToastUtil.showToast(activity, getString(R.string.password_fix_ok_relogin_used_new_password));
			SpUtil.put(getApplicationContext(), null, "SP_USER_PASSWORD");
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		}
		// Only this branch reads resultData: true starts the logout step, false shows the failure
		// toast and leaves the user on this screen.
		if (requestUrl.contains("/sys/user/pwd/update")) {
			if (resultData) {
				logout();
			} else {
				ToastUtil.showToast(activity, getString(R.string.me_setting_modify_password_failed));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.flavor = ModifyPasswordActivity.class.getSimpleName();
		setContentView(R.layout.activity_modify_password);
		this.activity = this;
		ButterKnife.bind(this);
		initStatusBar();
		refreshYards();
	}

	protected void refreshYards() {
		title_txt.setText(getString(R.string.fix_password));
		Drawable drawable = getResources().getDrawable(R.mipmap.password_pic);
		// setCompoundDrawables draws nothing without bounds, so the single shared drawable is
		// given a fixed 48 by 57 px size before it goes on all three fields.
		drawable.setBounds(0, 0, 48, 57);
		ed_oldPassword.setCompoundDrawables(drawable, null, null, null);
		ed_newPassword.setCompoundDrawables(drawable, null, null, null);
		ed_newPassword2.setCompoundDrawables(drawable, null, null, null);
		title_back_img.setOnClickListener(this);
		btn_check.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_back_img:
			this.onBackPressed();
			break;

		case R.id.btn_check:
			submitPassword();
			break;
		}
	}

	private void submitPassword() {
		// The regex strips every whitespace character, not just the ends, so " ab c123 " becomes
		// "abc123" before any check.
		String oldPassword = ed_oldPassword.getText().toString().trim().replaceAll("\\s*", "");
		String newPassword = ed_newPassword.getText().toString().replaceAll("\\s*", "");
		String newPassword2 = ed_newPassword2.getText().toString().trim().replaceAll("\\s*", "");

		// Checks run in order and the first failure shows its toast and returns: old password, new
		// password, confirmation, then the cross-field comparisons.
		if (StringUtils.containsChinese(oldPassword)) {
			ToastUtil.showToast(activity, getString(R.string.me_setting_modify_password_no_chinese));
			return;
		}

		// Lengths from 6 to 20 characters inclusive pass; for example 5 or 21 characters fail.
		if (oldPassword.length() < 6 || oldPassword.length() > 20) {
			ToastUtil.showToast(activity, getString(R.string.me_setting_modify_password_old_error));
			return;
		}

		if (StringUtils.containsChinese(newPassword) || StringUtils.containsEmoji(newPassword)) {
			ToastUtil.showToast(activity, getString(R.string.me_setting_modify_password_new_error));
			return;
		}

		if (newPassword.length() < 6 || newPassword.length() > 20) {
			ToastUtil.showToast(activity, getString(R.string.me_setting_modify_password_new_tips));
			return;
		}
		if (StringUtils.containsChinese(newPassword2) || StringUtils.containsEmoji(newPassword2)) {
			ToastUtil.showToast(activity, getString(R.string.me_setting_modify_password_new_no_chinese));
			return;
		}

		if (newPassword2.length() < 6 || newPassword2.length() > 20) {
			ToastUtil.showToast(activity, getString(R.string.me_setting_modify_password_confirm_new_tips));
			return;
		}

		// Example: old "abc123" and new "abc123" pass every length and character check but stop
		// here.
		if (oldPassword.equals(newPassword)) {
			ToastUtil.showToast(activity, getString(R.string.me_setting_modify_password_differ_new_old));
			return;
		}

		if (!newPassword2.trim().equals(newPassword)) {
			ToastUtil.showToast(activity, getString(R.string.me_setting_modify_password_differ_two_input));
			return;
		}

		// The request body nests a SysUserVO holding both passwords inside a UserVO, serialized
		// with the shared gson.
		UserVO userVO = new UserVO();
		SysUserVO user = new SysUserVO();

		user.setPassword(newPassword);
		user.setOldPassword(oldPassword);
		userVO.setUser(user);
		String productJson = gson.toJson(userVO);
		Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
		}.getType();
		httpClient.post("/sys/user/pwd/update", productJson, booleanResultType, flavor);

	}
//登出后重新登录
void logout() {
    // Called only after the update reply is true; the logout reply is requested with a String type
    // rather than HttpResult<Boolean>.
    Type booleanResultType = new TypeToken<String>() {}.getType();
    httpClient.get("/logout", booleanResultType, this.flavor);
}

}
