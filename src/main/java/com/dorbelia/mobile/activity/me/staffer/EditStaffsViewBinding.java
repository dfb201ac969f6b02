/*
 * Drives a staff add/edit form. In edit mode it loads an existing user and that user's roles;
 * otherwise it starts from an empty user. On submit it checks the form and then saves the user and
 * its roles through a chain of HTTP requests. Every request goes out through pageController with
 * tag, and every reply comes back into onHttpResult, which picks its branch by the URL that
 * isApiUrl last stored in title, so isApiUrl must see a reply's URL before that reply is handled.
 * Ticked checkboxes feed selectedRoles, and userVO is the shared object the form reads from and
 * writes into. Add mode runs username check, create, role update; edit mode runs update, role
 * update; a successful role update shows a toast and finishes the activity.
 */
package com.dorbelia.mobile.activity.me.staffer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.reg.InternationalCallPrefixActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.EmployUserInfoVO;
import com.dorbelia.mobile.bean.role.RoleVO;
import com.dorbelia.mobile.bean.role.SysUserRoleVO;
import com.dorbelia.mobile.bean.sys.SysUserVO;
import com.dorbelia.mobile.bean.user.UserVO;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.zalvania.base.util.EmailValidator;
import com.zalvania.base.util.data.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own role checkboxes and also implements StaffListView: here showLoading opens the
 * call-prefix picker and hideLoading2 sends the save requests.
 */
public class EditStaffsViewBinding extends LoadingDialogHelper
        implements CompoundButton.OnCheckedChangeListener, StaffListView {
    /**
     * Kept with a leading plus for display; submitForm strips the plus before saving, so "+86" is
     * sent as "86".
     */
    public String areaCode = "+86";
    /**
     * Gson target types for reply bodies; the role-list type serves both the full role list and
     * one user's roles.
     */
    public Type userResultType = new TypeToken<HttpResult<UserVO>>() {
    }.getType();
    public Type roleListType = new TypeToken<HttpResult<List<RoleVO>>>() {
    }.getType();
    public Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    public Type userUpdateType = new TypeToken<HttpResult<SysUserRoleVO>>() {
    }.getType();
    /**
     * Only "edit" selects edit behaviour; any other value, including empty, means adding a new
     * staff member.
     */
    public String mode = "";

    /**
     * Request body for the role update, reused across saves; its id and role list are overwritten
     * before each send.
     */
    public SysUserRoleVO sysUserRole = new SysUserRoleVO();
    /**
     * Filled from the /sys/role/list reply by appending, so loading twice leaves duplicates.
     */
    List<RoleVO> roleList = new ArrayList<>();
    /**
     * Ids of the currently ticked roles, kept in step with the checkboxes by setRole and sent as
     * the user's roles.
     */
    List<RoleVO> selectedRoles = new ArrayList<>();
    /**
     * Set from the server's user id after a get or create; used to build the role URL and the role
     * update body.
     */
    public String userId;
    @BindView(R.id.radio_man)
    protected RadioButton radio_man;
    @BindView(R.id.radio_woman)
    protected RadioButton radio_woman;
    @BindView(R.id.radio_salutation)
    protected RadioGroup radio_salutation;
    @BindView(R.id.username)
    protected EditText edit_username;
    @BindView(R.id.edit_password)
    protected CursorLocationEdit edit_password;
    @BindView(R.id.edit_checkpassword)
    protected CursorLocationEdit edit_checkpassword;
    @BindView(R.id.ll_stuffs_call_prefix)
    protected LinearLayout ll_stuffs_call_prefix;
    @BindView(R.id.tv_stuffs_call_prefix)
    protected TextView tv_stuffs_call_prefix;
    @BindView(R.id.phoneNumber)
    protected CursorLocationEdit edit_phoneNumber;
    @BindView(R.id.email)
    protected CursorLocationEdit edit_email;
    @BindView(R.id.edit_stuff_name)
    protected CursorLocationEdit edit_stuff_name;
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
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    /**
     * Localized text of the chosen radio button; starts as the male string in onReady.
     */
    public String salutation;
    public UserVO userVO;
    /**
     * Receives the call-prefix click through showLoading and the end of a valid submit through
     * hideLoading2.
     */
    StaffListView listener;
    /**
     * Starts as the template; loadUserRoles replaces it with the filled URL so that user's
     * role-list reply can be recognised.
     */
    private String userRoleListUrl = "/sys/user/role/{userId}/list";

    /**
     * Stores collaborators only; setupMode must still run before a submit so that userVO is not
     * null.
     */
    public EditStaffsViewBinding(Activity activity, HttpRequestClient pageController, String tag, String mode, StaffListView listener) {
        this.activity = activity;
        this.pageController = pageController;
        this.tag = tag;
        this.mode = mode;
        this.listener = listener;
    }

    public static EditStaffsViewBinding newInstance(Activity activity, HttpRequestClient pageController, String tag, String mode, StaffListView listener) {
        return new EditStaffsViewBinding(activity, pageController, tag, mode, listener);
    }

    @Override
    public BaseBinding bindToActivity(Activity activity) {
        return super.bindToActivity(activity);
    }

    @Override
    public void release() {
        userVO = null;
        super.release();
    }

    @Override
    public void onReady() {
        ll_submit.setVisibility(View.VISIBLE);

        // Default matches the male radio; it changes only when the group's checked button changes.
        salutation = activity.getString(R.string.man);
        radio_salutation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radio_man:
                        salutation = activity.getString(R.string.man);
                        break;
                    case R.id.radio_woman:
                        salutation = activity.getString(R.string.women);
                        break;
                }
            }
        });
        // Every tick change, whether from a tap or from checkRoles, passes through
        // onCheckedChanged, so selectedRoles follows the boxes.
        check_boss.setOnCheckedChangeListener(this);
        check_stuff.setOnCheckedChangeListener(this);
        check_superStuff.setOnCheckedChangeListener(this);
        check_cangguan.setOnCheckedChangeListener(this);
        check_purchase.setOnCheckedChangeListener(this);
        check_touzi.setOnCheckedChangeListener(this);
        check_caiwu.setOnCheckedChangeListener(this);

        super.onReady();
    }

    /**
     * The reply reaches the role-list branch of onHttpResult, which appends to roleList.
     */
    public void loadRoleList() {
        String url = "/sys/role/list";
        pageController.get(url, roleListType, tag);
    }

    /**
     * Edit mode starts loading the user by id; any other mode gets a blank user with empty system
     * and info parts, so submitForm has objects to write into.
     */
    public void setupMode(String mode, String userId) {
        if ("edit".equals(mode)) {
            loadUser(userId);
        } else {
            userVO = new UserVO(new SysUserVO(), new EmployUserInfoVO());
        }
    }

    /**
     * Sends the id as a JSON body {"id": userId} by PUT; the reply goes to the /sys/user/get
     * branch of onHttpResult.
     */
    public void loadUser(String userId) {
        show2();
        Map map = new HashMap();
        map.put("id", userId);
        pageController.putRequest("/sys/user/get", gson.toJson(map), userResultType, tag);
    }

    /**
     * Records url in title as a side effect and reports whether it is one of the calls handled
     * here. Matching is by substring, so a filled role-list URL is recognised only after
     * loadUserRoles has set userRoleListUrl.
     */
    public boolean isApiUrl(String url) {
        title = url;
        return url.contains("owner/direct/login/") || url.contains("/sys/role/list") || url.contains(userRoleListUrl)
                || url.contains("/sys/user/create") || url.contains("/sys/user/get") || url.contains("/sys/user/role/update")
                || url.contains("/sys/user/update") || url.contains("/direct/sys/user/exist/check/");
    }

    /**
     * Handles only the owner login check reply, keyed by title, and returns true when it did.
     * Boolean.valueOf gives true only for "true" in any case, so any other data counts as not
     * registered, and then a toast appears only if the username contains Chinese characters.
     */
    public boolean handleLoginCheck(String data) {
        dismiss();
        if (title.contains("owner/direct/login/")) {
            boolean register = Boolean.valueOf(data);
            if (register == false) {
                if (StringUtils.containsChinese(getUsername2())) {
                    ToastUtil.showToast(activity, activity.getString(R.string.username_not_cn));
                }
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.name_exist_please_edit));
            }
            return true;
        }

        return false;
    }

    /**
     * Each branch assumes the reply data already has the type chosen for its request: a role list,
     * a Boolean or a user. Branches are tried in order by substring of title, and
     * "/sys/user/update" is not a substring of "/sys/user/role/update", so the two update replies
     * reach separate branches.
     */
    public void onHttpResult(HttpResult result) {
        dismiss();
        if (title.contains("/sys/role/list")) {
            List<RoleVO> list = (List<RoleVO>) result.getData();
            roleList.addAll(list);
        } else if (title.contains("/direct/sys/user/exist/check/")) {
            // True means the username is free; only then is the create request built.
            boolean available = (Boolean) result.getData();
            if (!available) {
                ToastUtil.showToast(activity, activity.getString(R.string.username_exist));
            } else {
                String username = getUsername2();
                userVO.getUser().setUsername(username);
                userVO.getUserInfo().setUsername(username);
                // Clears any id so the request describes a new user.
                userVO.getUser().setId(null);
                if (StringUtils.containsChinese(username)) {
                    ToastUtil.showToast(activity, activity.getString(R.string.username_not_cn));
                } else {
                    // Create is sent only when at least one role is ticked, because the role
                    // update that follows it needs one.
                    boolean hasSelected = hasSelectedRole();
                    if (hasSelected) {
                        show2();
                        String url = "/sys/user/create";
                        pageController.putRequest(url, gson.toJson(userVO), userResultType, tag);
                    } else {
                        ToastUtil.showToast(activity, activity.getString(R.string.only_select_one_role));
                    }
                }
            }
        } else if (title.contains(userRoleListUrl)) {
            List<RoleVO> list = (List<RoleVO>) result.getData();
            // A null or empty list leaves the checkboxes as they are.
            if (list != null && list.size() > 0) {
                checkRoles(list);
            }
        } else if (title.contains("/sys/user/create")) {
            // Replaces the local user with the server copy, refills the form from it, and then
            // saves the ticked roles under the new id.
            userVO = (UserVO) result.getData();
            userId = String.valueOf(userVO.getUser().getId());
            fillForm(userVO);
            if (!TextUtils.isEmpty(userId)) {
                sysUserRole.setRole(selectedRoles);
                sysUserRole.setId(userId);
                String sysUserRoleVoJson = gson.toJson(sysUserRole);
                boolean hasSelected = hasSelectedRole();
                updateRoles(hasSelected, sysUserRoleVoJson);
            }
        } else if (title.contains("/sys/user/get")) {
            // userId must be set before loadUserRoles, which builds the role URL from it.
            userVO = (UserVO) result.getData();
            fillForm(userVO);
            userId = String.valueOf(userVO.getUser().getId());
            loadUserRoles(userId);
        } else if (title.contains("/sys/user/update")) {
            // A user update is always followed by a role update with the current ticks; with no
            // ticks the chain stops at a toast.
            sysUserRole.setRole(selectedRoles);
            sysUserRole.setId(userId);
            String sysUserRoleVoJson = gson.toJson(sysUserRole);
            boolean hasSelected = hasSelectedRole();
            updateRoles(hasSelected, sysUserRoleVoJson);
        } else if (title.contains("/sys/user/role/update")) {
            // Only a true reply shows a toast and finishes the activity; false leaves the form
            // open with no message.
            boolean update = (Boolean) result.getData();
            if (update) {
                if (!TextUtils.isEmpty(mode) && "edit".equals(mode)) {
                    ToastUtil.showToast(activity, activity.getString(R.string.update_ok));
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.add_ok));
                }
                activity.finish();
            }
        }
    }

    /**
     * PUTs the role body when a role is ticked; otherwise it shows the pick-a-role toast and sends
     * nothing.
     */
    private void updateRoles(boolean hasSelected, String jsonString) {
        if (hasSelected) {
            String roleUrl = "/sys/user/role/update";
            pageController.putRequest(roleUrl, jsonString, booleanResultType, tag);
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.only_select_one_role));
        }
    }

    public void setUsernameInputType(int type) {
        edit_username.setInputType(type);
    }

    public void setUsernameEnabled(boolean enabled) {
        edit_username.setEnabled(enabled);
    }

    public void setTitle(String title) {
        title_txt.setText(title);
    }

    /**
     * Puts the stored password into both password fields, so the two start equal. Any salutation
     * other than the exact male string, including an empty one, ticks the female radio, which
     * through the group listener also updates salutation. The prefix changes only when a national
     * code is present: "44" becomes "+44".
     */
    public void fillForm(UserVO userVO) {
        this.userVO = userVO;
        edit_username.setText(userVO.getUser().getUsername());
        edit_password.setText(userVO.getUserInfo().getPassword());
        edit_checkpassword.setText(userVO.getUserInfo().getPassword());
        edit_stuff_name.setText(userVO.getUserInfo().getName());
        String salutation = userVO.getUserInfo().getSalutation();
        if (!TextUtils.isEmpty(salutation) && salutation.equals(activity.getString(R.string.man))) {
            radio_man.setChecked(true);
        } else {
            radio_woman.setChecked(true);
        }
        edit_phoneNumber.setText(userVO.getUserInfo().getTelephone());
        edit_email.setText(userVO.getUserInfo().getEmail());
        if (userVO != null && userVO.getUserInfo() != null && !TextUtils.isEmpty(userVO.getUserInfo().getNationalCode())) {
            areaCode = "+" + userVO.getUserInfo().getNationalCode();
            tv_stuffs_call_prefix.setText(areaCode);
        }
    }

    /**
     * Ticks the checkbox whose fixed id matches each role, ignores other ids and never unticks.
     * CompoundButton notifies listeners only on a real change, so a box that is already ticked
     * does not reach setRole again.
     */
    public void checkRoles(List<RoleVO> roleList) {
        for (int i = 0; i < roleList.size(); i++) {
            RoleVO vo = roleList.get(i);
            if (vo.getId() == 2) {
                check_boss.setChecked(true);
            }
            if (vo.getId() == 3) {
                check_stuff.setChecked(true);
            }
            if (vo.getId() == 22) {
                check_superStuff.setChecked(true);
            }
            if (vo.getId() == 23) {
                check_cangguan.setChecked(true);
            }
            if (vo.getId() == 24) {
                check_purchase.setChecked(true);
            }
            if (vo.getId() == 25) {
                check_touzi.setChecked(true);
            }
            if (vo.getId() == 5) {
                check_caiwu.setChecked(true);
            }
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.ll_stuffs_call_prefix})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                activity.onBackPressed();
                break;
            case R.id.ll_submit:
                submitForm();
                break;
            case R.id.ll_stuffs_call_prefix:
                listener.showLoading();
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. Password,
     * confirmation, email and phone lose all whitespace, so " ab c " becomes "abc", while the name
     * is only trimmed. Only when every check passes are the values copied into userVO and the save
     * handed to listener.hideLoading2.
     */
    private void submitForm() {
        String password = edit_password.getText().toString().trim().replaceAll("\\s*", "");
        String username = edit_username.getText().toString().trim().replace("\\s*", "");
        String surePassword = edit_checkpassword.getText().toString().trim().replaceAll("\\s*", "");
        String name = edit_stuff_name.getText().toString().trim();
        String email = edit_email.getText().toString().trim().replaceAll("\\s*", "");
        String phoneNumber = edit_phoneNumber.getText().toString().trim().replaceAll("\\s*", "");

        if (TextUtils.isEmpty(username)) {
            // 用户名为空
            Toast.makeText(activity, activity.getString(R.string.username_null), Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(password)) {
                // 密码为空
                Toast.makeText(activity, activity.getString(R.string.password_not_null), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(surePassword)) {
                // 确认密码为空
                Toast.makeText(activity, activity.getString(R.string.password_not_null), Toast.LENGTH_SHORT).show();
            } else {
                // The password must be 6 to 20 characters after whitespace removal, with no
                // Chinese characters or emoji.
                if (StringUtils.containsChinese(password) || StringUtils.containsEmoji(password)) {
                    ToastUtil.showToast(activity, activity.getString(R.string.password_not_cn_special_symbol));
                } else if (password.length() > 20 || password.length() < 6) {
                    // 密码位数超过20位，或密码位数小于6位
                    Toast.makeText(activity, activity.getString(R.string.password_long_limit_6_20_not_space), Toast.LENGTH_SHORT).show();
                } else {
                    // The confirmation has its own 6 to 32 limit, but it must also equal the
                    // password, so it ends up held to 6 to 20.
                    if (StringUtils.containsChinese(surePassword) || StringUtils.containsEmoji(surePassword)) {
                        ToastUtil.showToast(activity, activity.getString(R.string.password_not_cn_special_symbol));
                    } else if (surePassword.length() > 32 || surePassword.length() < 6) {
                        // 确认密码位数超过32位，或少于6位
                        Toast.makeText(activity, activity.getString(R.string.password_long_limit_6_32_not_space), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!surePassword.equals(password)) {
                            // 前后密码不一致
                            Toast.makeText(activity, activity.getString(R.string.password_sure_difference), Toast.LENGTH_SHORT).show();
                        } else {

                            if (StringUtils.containsEmoji(name)) {

                                ToastUtil.showToast(activity, activity.getString(R.string.name_not_has_special_symbol));

                            } else
                            if (TextUtils.isEmpty(name)) {
                                // 名字不允许为空
                                Toast.makeText(activity, activity.getString(R.string.name_not_null), Toast.LENGTH_SHORT).show();
                            } else {
                                if (name.length() > 255) {
                                    // 名字超过255位
                                    Toast.makeText(activity, activity.getString(R.string.name_too_long), Toast.LENGTH_SHORT).show();
                                } else {
                                    // areaCode starts as "+86" and is null or empty only if
                                    // setCallPrefix was given such a value.
                                    if (TextUtils.isEmpty(areaCode)) {
                                        Toast.makeText(activity, activity.getString(R.string.please_select_area_code), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Email is optional but must be valid when given, and at
                                        // least one of phone or email is required.
                                        if (!TextUtils.isEmpty(email) && !EmailValidator.isValidEmail(email)) {
                                            //邮箱填写错误
                                            ToastUtil.showToast(activity, activity.getString(R.string.email_format_incorrect));
                                        } else if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(email)) {
                                            ToastUtil.showToast(activity, activity.getString(R.string.email_phone_need_one));
                                        } else {
                                            // The username is not written here; add mode sets it
                                            // in the availability-check branch of onHttpResult.
                                            userVO.getUser().setPassword(password);
                                            userVO.getUserInfo().setNationalCode(areaCode.replace("+", ""));
                                            userVO.getUserInfo().setName(name);
                                            userVO.getUserInfo().setTelephone(phoneNumber);
                                            userVO.getUserInfo().setEmail(email);
                                            userVO.getUserInfo().setSalutation(salutation);

                                            listener.hideLoading2();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the username with all whitespace removed, so "a b" gives "ab"; this is the value
     * that is checked and saved.
     */
    private String getUsername2() {
        return edit_username.getText().toString().trim().replaceAll("\\s*", "");
    }

    /**
     * Updates both the stored prefix and its label with the value as given; submitForm later
     * removes any plus from it.
     */
    public void setCallPrefix(String callPrefix) {
        areaCode = callPrefix;
        tv_stuffs_call_prefix.setText(callPrefix);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_boss:
                setRole(check_boss.isChecked(), 2);
                break;
            case R.id.check_superStuff:
                setRole(check_superStuff.isChecked(), 22);
                break;
            case R.id.check_stuff:
                setRole(check_stuff.isChecked(), 3);
                break;
            case R.id.check_cangguan:
                setRole(check_cangguan.isChecked(), 23);
                break;
            case R.id.check_purchase:
                setRole(check_purchase.isChecked(), 24);
                break;
            case R.id.check_touzi:
                setRole(check_touzi.isChecked(), 25);
                break;
            case R.id.check_caiwu:
                setRole(check_caiwu.isChecked(), 5);
                break;
        }
    }

    /**
     * Also copies userId into sysUserRole as a side effect.
     */
    private boolean hasSelectedRole() {
        sysUserRole.setId(userId);
        return selectedRoles != null && selectedRoles.size() > 0;
    }

    /**
     * Fills the user id into the template and keeps the filled URL in userRoleListUrl so the reply
     * can be matched.
     */
    private void loadUserRoles(String userId) {
        show2();
        String formatUrl = "/sys/user/role/{userId}/list";
        userRoleListUrl = UrlUtils.fillPlaceholder(formatUrl, userId);
        pageController.get(userRoleListUrl, roleListType, tag);
    }

    @Override
    public void hideLoading2() {
        if ("edit".equals(mode)) {
            show2();
            String url = "/sys/user/update";
            String jsonString = gson.toJson(userVO);
            pageController.putRequest(url, jsonString, userUpdateType, tag);
        } else {
            String username = getUsername2();
            checkUsername(username);
        }
    }

    /**
     * Appends the username straight to the path; the Boolean reply is handled in the exist-check
     * branch of onHttpResult.
     */
    private void checkUsername(String username) {
        if (TextUtils.isEmpty(username)) {
            // 用户名为空
            Toast.makeText(activity, activity.getString(R.string.username_null), Toast.LENGTH_SHORT).show();
        } else {
            String url = "/direct/sys/user/exist/check/";
            Type type = new TypeToken<HttpResult<Boolean>>() {
            }.getType();
            url += username;
            pageController.get(url, type, tag);
        }
    }

    /**
     * Unticking a box removes only the entries with that id. Ticking the same box twice
     * adds a duplicate entry.
     */
    public void setRole(boolean isChecked, int id) {
        RoleVO vo = new RoleVO();
        if (isChecked) {
            vo.setId(id);
            selectedRoles.add(vo);
        } else {
            // Walks backwards so that removing an entry does not shift the entries still to be
            // checked.
            for (int i = selectedRoles.size() - 1; i >= 0; i--) {
                if (selectedRoles.get(i).getId() == id) {
                    selectedRoles.remove(i);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        Intent intent = new Intent(activity, InternationalCallPrefixActivity.class);
        activity.startActivityForResult(intent, 1020);
    }
}
