/*
 * Creates a new staff account or edits an existing one, using a form of login name, password,
 * display name, salutation, calling prefix, phone, email and role check boxes. Every request goes
 * through httpClient, and replies arrive in handleResult, which branches on the URL captured in
 * acceptsEventCode. Creating runs a username check, then user create, then role update. Editing
 * fetches the user and its roles on open, then sends a user update followed by a role update on
 * submit. The role-update reply closes the screen, and the intent's "type" extra picks the mode.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.reg.InternationalCallPrefixActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.EmployUserInfoVO;
import com.dorbelia.mobile.bean.role.RoleVO;
import com.dorbelia.mobile.bean.role.SysUserRoleVO;
import com.dorbelia.mobile.bean.sys.SysUserVO;
import com.dorbelia.mobile.bean.user.UserVO;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.zalvania.base.util.data.StringUtils;
import com.zalvania.base.util.EmailValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditStuffsActivity extends BaseHttpActivity {

    /**
     * Holds the URL last passed to acceptsEventCode. handleResult and onHttpResultStr test it by
     * substring to decide which reply they are holding.
     */
    private String requestUrl;

    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.username)
    protected EditText edit_username;

    @BindView(R.id.edit_password)
    protected CursorLocationEdit edit_password;

    @BindView(R.id.edit_checkpassword)
    protected CursorLocationEdit edit_checkpassword;

    @BindView(R.id.edit_stuff_name)
    protected CursorLocationEdit edit_stuff_name;

    @BindView(R.id.email)
    protected CursorLocationEdit edit_email;

    @BindView(R.id.phoneNumber)
    protected CursorLocationEdit edit_phoneNumber;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    @BindView(R.id.check_boss)
    protected CheckBox check_boss;

    @BindView(R.id.check_stuff)
    protected CheckBox check_stuff;

    @BindView(R.id.check_superStuff)
    protected CheckBox check_superStuff;

    @BindView(R.id.check_cangguan)
    protected CheckBox check_cangguan;

    @BindView(R.id.check_purchase)
    protected CheckBox check_purchase;

    @BindView(R.id.check_touzi)
    protected CheckBox check_touzi;

    @BindView(R.id.check_caiwu)
    protected CheckBox check_caiwu;

    @BindView(R.id.radio_salutation)
    protected RadioGroup radio_salutation;

    @BindView(R.id.radio_man)
    protected RadioButton radio_man;

    @BindView(R.id.radio_woman)
    protected RadioButton radio_woman;

    @BindView(R.id.ll_stuffs_call_prefix)
    protected LinearLayout ll_stuffs_call_prefix;

    @BindView(R.id.tv_stuffs_call_prefix)
    protected TextView tv_stuffs_call_prefix;

    private String salutation;

    /**
     * Gson reply types handed to httpClient, so each result deserializes into the matching
     * HttpResult payload.
     */
    private Type userInfoType = new TypeToken<HttpResult<UserVO>>() {
    }.getType();

    private Type roleListType = new TypeToken<HttpResult<List<RoleVO>>>() {
    }.getType();

    private Type boolResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    private Type sysUserRoleType = new TypeToken<HttpResult<SysUserRoleVO>>() {
    }.getType();

    /**
     * Holds the intent's "type" extra. Only "edit" selects edit mode; submit and the success toast
     * treat any other value as create.
     */
    private String actionType = "";

    /**
     * 根据id获取已经匹配角色
     */
    private String roleListUrl = "/sys/user/role/{userId}/list";

    /**
     * Request body for role updates. collectRoles writes the user id and the ticked roles into it.
     */
    private SysUserRoleVO sysUserRoleVO = new SysUserRoleVO();

    /**
     * Receives every role from the "/sys/role/list" reply; handleResult only appends to it.
     */
    List<RoleVO> roleList = new ArrayList<>();

    /**
     * The user being edited or created: a blank UserVO in create mode, or the server's copy after
     * get or create. validateForm writes the form values into it.
     */
    private UserVO userVO;

    private String userId;

    /**
     * Calling prefix including its plus sign, "+86" by default. The prefix picker's result
     * replaces it, and validateForm stores it without the "+".
     */
    private String callPrefix = "+86";

    /**
     * Records the URL and claims any reply whose URL contains one of these fragments.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl = url;
        return url.contains("owner/direct/login/") // 用户账号的唯一性验证
                || url.contains("/sys/role/list") // 角色列表
                || url.contains(roleListUrl)
                || url.contains("/sys/user/create")
                || url.contains("/sys/user/get") // 获取用户信息
                || url.contains("/sys/user/role/update")
                || url.contains("/sys/user/update") // 修改用户
                || url.contains("/direct/sys/user/exist/check/");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // The first two blocks each check their own URL. Everything from the role-list check
        // onward forms one else-if chain.
        if (requestUrl.contains("/sys/role/list")) {
            roleList.addAll((List<RoleVO>) result.getData());
        }

        // Reply to the create flow's username check. A false payload means the name is taken, and
        // processing stops here. Otherwise the trimmed, whitespace-free name goes into both user
        // objects and the id is cleared so the server creates a new record. After the
        // Chinese-character and role checks pass, the user is posted to "/sys/user/create".
        if (requestUrl.contains("/direct/sys/user/exist/check/")) {
            boolean available = (boolean) result.getData();
            if (!available) {
                ToastUtil.showToast(activity, getString(R.string.username_exist));
                return;
            } else {
                String username = edit_username.getText().toString().trim().replaceAll("\\s*", "");
                userVO.getUser().setUsername(username);
                userVO.getUserInfo().setUsername(username);

                userVO.getUser().setId(null);

                if (StringUtils.containsChinese(username)) {
                    ToastUtil.showToast(activity, getString(R.string.username_not_cn));
                } else {

                    // Here collectRoles only confirms that at least one role is ticked. userId is
                    // still unset in create mode, and the role update is sent only after the
                    // create reply.
                    boolean hasRole = collectRoles();

                    if (!hasRole) { // 未选择角色
                        ToastUtil.showToast(activity, getString(R.string.only_select_one_role));
                    } else {
                        refreshList();

                        String json = gson.toJson(userVO);
                        httpClient.post("/sys/user/create", json, userInfoType, flavor);
                    }
                }
            }
        }
        // Ticks the boxes for roles the user already has. A null or empty list leaves every box as
        // it is.
        if (requestUrl.contains(roleListUrl)) { // 获取已匹配角色
            List<RoleVO> tempList = (List<RoleVO>) result.getData();
            if (tempList != null && tempList.size() > 0) {
                saveChanges();

                checkRoles(tempList);
            }
        } else if (requestUrl.contains("/sys/user/create")) {
            // The created user replaces userVO, and its server id becomes userId. collectRoles
            // copies userId into sysUserRoleVO before the role update is posted.
            userVO = (UserVO) result.getData();
            userId = String.valueOf(userVO.getUser().getId());
            fillForm();

            if (!TextUtils.isEmpty(userId)) {
                boolean hasRole = collectRoles();

                if (!hasRole) { // 未选择角色
                    ToastUtil.showToast(activity, getString(R.string.only_select_one_role));
                } else {
                    String json = gson.toJson(sysUserRoleVO);
                    httpClient.post("/sys/user/role/update", json, boolResultType, flavor);
                }
            }
        } else if (requestUrl.contains("/sys/user/get")) {
            // Edit mode: show the loaded user, then fetch its roles. roleListUrl is filled only
            // now, so the role reply is recognised from this point on.
            userVO = (UserVO) result.getData();
            fillForm();
            loadUserRoles();
        } else if (requestUrl.contains("/sys/user/update")) {
            // After the user update, the role update follows, and its reply closes the screen.
            // With no role ticked, only a toast is shown and the screen stays open.
            boolean hasRole = collectRoles();

            if (hasRole) { // 选择了角色
                String json = gson.toJson(sysUserRoleVO);
                httpClient.post("/sys/user/role/update", json, boolResultType, flavor);
            } else {
                ToastUtil.showToast(activity, getString(R.string.only_select_one_role));
            }
        } else if (requestUrl.contains("/sys/user/role/update")) {
            // Final step of both flows. A true payload shows the add or update message, chosen by
            // actionType, and closes the screen; false leaves it open.
            saveChanges();
            boolean update = (boolean) result.getData();
            if (update) {
                if (TextUtils.isEmpty(actionType) || !"edit".equals(actionType)) { // 新增
                    ToastUtil.showToast(activity, getString(R.string.add_ok));
                } else {
                    ToastUtil.showToast(activity, getString(R.string.update_ok));
                }
                finish();
            }
        }
    }

    /**
     * Maps each role id to its check box, using the same ids collectRoles sends. It only ticks
     * boxes and never clears them; ids without a box are skipped.
     */
    private void checkRoles(List<RoleVO> roles) {
        for (int i = 0; i < roles.size(); i++) {
            RoleVO roleVO = roles.get(i);
            if (roleVO.getId() == 2) {
                check_boss.setChecked(true);
            }
            if (roleVO.getId() == 3) {
                check_stuff.setChecked(true);
            }
            if (roleVO.getId() == 22) {
                check_superStuff.setChecked(true);
            }
            if (roleVO.getId() == 23) {
                check_cangguan.setChecked(true);
            }
            if (roleVO.getId() == 24) {
                check_purchase.setChecked(true);
            }
            if (roleVO.getId() == 25) {
                check_touzi.setChecked(true);
            }
            if (roleVO.getId() == 5) {
                check_caiwu.setChecked(true);
            }
        }
    }

    /**
     * Builds the per-user role URL from userId and requests it. The reply is matched in
     * handleResult through the updated roleListUrl.
     */
    private void loadUserRoles() {
        refreshList();

        // /sys/user/role/{userId}/list
        roleListUrl = UrlUtils.fillPlaceholder("/sys/user/role/{userId}/list", userId);
        httpClient.get(roleListUrl, roleListType, flavor);
    }

    /**
     * Copies userVO into the form, putting the stored password into both password fields. Checking
     * a radio here also fires the salutation listener from initView, so salutation follows the
     * loaded value. Any salutation other than the male string selects the female button.
     */
    private void fillForm() {
        edit_username.setText(userVO.getUser().getUsername());

        edit_password.setText(userVO.getUserInfo().getPassword());
        edit_checkpassword.setText(userVO.getUserInfo().getPassword());
        edit_stuff_name.setText(userVO.getUserInfo().getName());

        String sex = userVO.getUserInfo().getSalutation();
        if (!TextUtils.isEmpty(sex) && sex.equals(getString(R.string.man))) {
            radio_man.setChecked(true);
        } else {
            radio_woman.setChecked(true);
        }

        edit_phoneNumber.setText(userVO.getUserInfo().getTelephone());
        edit_email.setText(userVO.getUserInfo().getEmail());
        // The national code is stored without "+", so one is added back for display. A blank code
        // keeps the current label.
        if (userVO != null && userVO.getUserInfo() != null && !TextUtils.isEmpty(userVO.getUserInfo().getNationalCode())) {
            tv_stuffs_call_prefix.setText("+" + userVO.getUserInfo().getNationalCode());
        }
    }

    /**
     * Handles raw string replies for the login-name URL. Boolean.valueOf yields true only for
     * "true" in any case, which shows the name-exists toast. Otherwise a toast appears only when
     * the name contains Chinese characters.
     */
    @Override
    protected void onHttpResultStr(String resultStr) {
        if (requestUrl.contains("owner/direct/login/")) {
            boolean usernameExist = Boolean.valueOf(resultStr);
            if (!usernameExist) {
                String username = edit_username.getText().toString().trim().replaceAll("\\s*", "");
                if (StringUtils.containsChinese(username)) { // 用户名含中文 报错
                    ToastUtil.showToast(activity, getString(R.string.username_not_cn));
                }
            } else { // 用户名已存在
                ToastUtil.showToast(activity, getString(R.string.name_exist_please_edit));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it holds the class name while the base class's onCreate
        // runs. It is passed with every httpClient call.
        flavor = this.getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_stuffs);
        ButterKnife.bind(this);
        activity = this;

        initView();
    }

    /**
     * The full role list is requested in both modes. Edit mode takes userId from the intent, locks
     * the username field and loads the user. Create mode unlocks the field and starts from a
     * UserVO with empty SysUserVO and EmployUserInfoVO parts.
     */
    private void initView() {
        salutation = getString(R.string.man);

        ll_submit.setVisibility(View.VISIBLE);
        initStatusBar();
        actionType = getIntent().getStringExtra("type");

        // /sys/role/list
        httpClient.get("/sys/role/list", roleListType, flavor);

        if (!TextUtils.isEmpty(actionType)) {
            if ("edit".equals(actionType)) { // 若为编辑操作
                userId = getIntent().getStringExtra("userId");
                title_txt.setText(getString(R.string.stuff_details));
                edit_username.setEnabled(false);
                edit_username.setInputType(InputType.TYPE_NULL);

                // id-->userVO
                loadUser();
            } else {
                title_txt.setText(getString(R.string.create_stuff));

                edit_username.setEnabled(true);
                edit_username.setInputType(InputType.TYPE_CLASS_TEXT);

                userVO = new UserVO(new SysUserVO(), new EmployUserInfoVO());
            }
        }

        // Keeps salutation in step with the radio group. It starts as the male string set above.
        radio_salutation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radio_man: // 男
                        salutation = getString(R.string.man);
                        break;
                    case R.id.radio_woman: // 女
                        salutation = getString(R.string.women);
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading indicator and posts the id as a JSON object with one "id" key to fetch the
     * user.
     */
    private void loadUser() {
        showLoading(true);

        Map<String, String> param = new HashMap<>();
        param.put("id", userId);

        String json = gson.toJson(param);
        httpClient.post("/sys/user/get", json, userInfoType, flavor);
    }

    /**
     * Builds a fresh list from the ticked boxes, one id-only RoleVO per box, and stores it with
     * userId in sysUserRoleVO. Returns false when nothing is ticked, and in that case the
     * previously stored role list is left unchanged.
     */
    private boolean collectRoles() {
        List<RoleVO> roleList = new ArrayList<>();
        sysUserRoleVO.setId(userId);
        // 添加角色
        if (check_boss.isChecked()) {
            RoleVO roleBoss = new RoleVO();
            roleBoss.setId(2);
            roleList.add(roleBoss);
        }
        if (check_stuff.isChecked()) {
            RoleVO roleStuff = new RoleVO();
            roleStuff.setId(3);
            roleList.add(roleStuff);
        }
        if (check_superStuff.isChecked()) {
            RoleVO roleSuper = new RoleVO();
            roleSuper.setId(22);
            roleList.add(roleSuper);
        }
        if (check_cangguan.isChecked()) {
            RoleVO roleCangG = new RoleVO();
            roleCangG.setId(23);
            roleList.add(roleCangG);
        }
        if (check_purchase.isChecked()) {
            RoleVO rolePurchase = new RoleVO();
            rolePurchase.setId(24);
            roleList.add(rolePurchase);
        }
        if (check_touzi.isChecked()) {
            RoleVO roleTouzi = new RoleVO();
            roleTouzi.setId(25);
            roleList.add(roleTouzi);
        }
        if (check_caiwu.isChecked()) {
            RoleVO roleCaiwu = new RoleVO();
            roleCaiwu.setId(5);
            roleList.add(roleCaiwu);
        }
        if (roleList != null && roleList.size() > 0) {
            sysUserRoleVO.setRole(roleList);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Submit validates first. Edit mode posts the whole userVO to "/sys/user/update". Create mode
     * checks the username first, and the create request is sent from that reply.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.ll_stuffs_call_prefix})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_stuffs_call_prefix:
                // Request code 1020 is matched in onActivityResult to read the picked prefix.
                startActivityForResult(new Intent(this, InternationalCallPrefixActivity.class), 1020);
                break;
            case R.id.ll_submit:
                boolean validateForm = validateForm();
                if (validateForm) {
                    if ("edit".equals(actionType)) { // 编辑
                        refreshList();

                        String json = gson.toJson(userVO);
                        httpClient.post("/sys/user/update", json, sysUserRoleType, flavor);
                    } else { // 新建
                        String username = edit_username.getText().toString().trim().replaceAll("\\s*", "");
                        checkUsernameExists(username);
                    }
                }
                break;
        }
    }

    /**
     * Accepts only RESULT_OK with a non-empty "call_prefix" extra; otherwise the previous prefix
     * stays.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1020: // 选择国际区号
                if (resultCode == RESULT_OK && null != data && !TextUtils.isEmpty(data.getStringExtra("call_prefix"))) {
                    callPrefix = data.getStringExtra("call_prefix");
                    tv_stuffs_call_prefix.setText(callPrefix);
                }
                break;
        }
    }

    /**
     * An empty name only shows a toast. Otherwise the name is appended to the check URL, and the
     * Boolean reply arrives in handleResult.
     */
    private void checkUsernameExists(String username) {
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(activity, getString(R.string.username_null), Toast.LENGTH_SHORT).show();
        } else {
            Type resultType = new TypeToken<HttpResult<Boolean>>() {
            }.getType();
            httpClient.get("/direct/sys/user/exist/check/" + username, resultType, flavor);
        }
    }

    /**
     * Checks the fields in order and shows the message for the first rule that fails, returning
     * false. Passwords, email and phone lose all whitespace, while the name is only trimmed. Only
     * when every rule passes is userVO filled and true returned.
     */
    private boolean validateForm() {
        boolean validated = false;

        String password = edit_password.getText().toString().trim().replaceAll("\\s*", "");
        String username = edit_username.getText().toString().trim().replace("\\s*", "");
        String confirmPassword = edit_checkpassword.getText().toString().trim().replaceAll("\\s*", "");
        String name = edit_stuff_name.getText().toString().trim();
        String email = edit_email.getText().toString().trim().replaceAll("\\s*", "");
        String phone = edit_phoneNumber.getText().toString().trim().replaceAll("\\s*", "");

        if (TextUtils.isEmpty(username)) {
            Toast.makeText(activity, getString(R.string.username_null), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, getString(R.string.password_not_null), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(activity, getString(R.string.password_not_null), Toast.LENGTH_SHORT).show();
        } else if (StringUtils.containsChinese(password)
                || StringUtils.containsEmoji(password)) { // contains Chinese
            ToastUtil.showToast(activity, getString(R.string.password_not_cn_special_symbol));
        } else {
            // The password must be 6 to 20 characters. The confirmation may be up to 32 but must
            // then equal the password, so 6–20 is the accepted range.
            if (password.length() > 20
                    || password.length() < 6) {
                Toast.makeText(activity, getString(R.string.password_long_limit_6_20_not_space), Toast.LENGTH_SHORT).show();
            } else {
                if (StringUtils.containsChinese(confirmPassword)
                        || StringUtils.containsEmoji(confirmPassword)) { // contains Chinese
                    ToastUtil.showToast(activity, getString(R.string.password_not_cn_special_symbol));
                } else {
                    if (confirmPassword.length() > 32
                            || confirmPassword.length() < 6) {
                        Toast.makeText(activity, getString(R.string.password_long_limit_6_32_not_space), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!confirmPassword.equals(password)) {
                            Toast.makeText(activity, getString(R.string.password_sure_difference), Toast.LENGTH_SHORT).show();
                        } else {
                            // The name may not contain emoji, be empty or exceed 255 characters.
                            // Email is optional but must be valid when given, and at least one of
                            // phone or email is required.
                            if (StringUtils.containsEmoji(name)) {
                                ToastUtil.showToast(activity, getString(R.string.name_not_has_special_symbol));
                            } else if (TextUtils.isEmpty(name)) {
                                Toast.makeText(activity, getString(R.string.name_not_null), Toast.LENGTH_SHORT).show();
                            } else if (name.length() > 255) {
                                Toast.makeText(activity, getString(R.string.name_too_long), Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(callPrefix)) {
                                Toast.makeText(activity, getString(R.string.please_select_area_code), Toast.LENGTH_SHORT).show();
                            } else if (!TextUtils.isEmpty(email)
                                    && !EmailValidator.isEmail(email)) {
                                ToastUtil.showToast(activity, getString(R.string.email_format_incorrect));
                            } else if (TextUtils.isEmpty(phone)
                                    && TextUtils.isEmpty(email)) {
                                ToastUtil.showToast(activity, getString(R.string.email_phone_need_one));
                            } else {
                                userVO.getUser().setPassword(password);
                                // Stored without the plus sign, so "+86" becomes "86"; fillForm
                                // adds it back for display.
                                userVO.getUserInfo().setNationalCode(callPrefix.replace("+", ""));
                                userVO.getUserInfo().setName(name);
                                userVO.getUserInfo().setTelephone(phone);
                                userVO.getUserInfo().setEmail(email);
                                userVO.getUserInfo().setSalutation(salutation);
                                validated = true;
                            }
                        }
                    }
                }
            }
        }

        return validated;
    }

}
