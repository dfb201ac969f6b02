/*
 * Manages the permission settings of a single role. fillRolePermissions parses that role's
 * permission template from a string resource, labels every group and detail, and applies the flags
 * already stored for the role. onItemClick then opens the detail editor for one group, and
 * onActivityResult folds each returned detail list into the matching role map inside
 * allPermissions. onSubmit sends allPermissions, with storekeeper sales keys mirrored to purchase
 * keys, as JSON by PUT, and handleUpdateResult closes the screen on a true reply, provided
 * isMatrixUpdateUrl was called first with the response URL.
 */
package com.dorbelia.mobile.activity.me.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.role.AllPermissionBean2;
import com.dorbelia.mobile.bean.role.PermissionBean2;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.PermissionLabels;
import com.zalvania.base.util.data.DataUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RolePermissionUpdater implements PermissionAction {
    protected Activity activity;
    public String title;
    protected String requestTag;
    private String requestUrl;

    private HttpRequestClient httpClient = null;
    private Gson gson = new Gson();
    protected Type resultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    /**
     * Set by fillRolePermissions; onItemClick, onBack and onActivityResult dereference it, so
     * fillRolePermissions must run before them.
     */
    private PermissionBean2 permissionBean = null;
    /**
     * Group labels in the same order as the groups in permissionBean, so one row position indexes
     * both; init replaces it with the caller's list, which fillRolePermissions clears and refills.
     */
    private List<String> operateTypes = new ArrayList<>();
    /**
     * Never cleared, so it gathers every authority flag returned while this object lives; each
     * role map below is replaced by a copy of it.
     */
    private Map<String, Boolean> selectedFlags = new HashMap<>();
    /**
     * Last detail list and group list returned by the detail editor, as stored by
     * onActivityResult.
     */
    private List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> detailList = new ArrayList<>();
    private List<PermissionBean2.AuthorityArrayBean> arrayBeans = new ArrayList<>();

    private Map<String, Boolean> superPurchaseFlags = new HashMap<>();
    private Map<String, Boolean> purchaseStaffFlags = new HashMap<>();
    private Map<String, Boolean> storekeeperFlags = new HashMap<>();
    private Map<String, Boolean> procurementStaffFlags = new HashMap<>();
    private Map<String, Boolean> financialStaffFlags = new HashMap<>();
    /**
     * Request body for onSubmit; only roles touched through onActivityResult get their map set
     * here, the rest stay as a new AllPermissionBean2 holds them.
     */
    private AllPermissionBean2 allPermissions = new AllPermissionBean2();


    public static RolePermissionUpdater newInstance() {
        return new RolePermissionUpdater();
    }

    public void init(Activity activity, List<String> authorityTypes,
                     String title,
                     HttpRequestClient httpClient, String requestTag) {
        this.activity = activity;
        this.operateTypes = authorityTypes;
        this.title = title;
        this.httpClient = httpClient;
        this.requestTag = requestTag;
    }

    /**
     * Only the HTTP client is dropped; onSubmit after release throws NullPointerException.
     */
    public void release() {
        httpClient = null;
    }

    /**
     * Records url for handleUpdateResult, which must come after this call because it dereferences
     * requestUrl.
     */
    public boolean isMatrixUpdateUrl(String url) {
        this.requestUrl = url;
        return (url.contains("/sys/role/permission/matrix/update"));
    }

    public boolean handleUpdateResult(HttpResult httpResult) {
        boolean handled = false;
        if (requestUrl.contains("/sys/role/permission/matrix/update")) {
            // Unboxing throws NullPointerException if the response data is null; a false reply is
            // still reported as handled but leaves the screen open.
            boolean result = (Boolean) httpResult.getData();
            if (result) {
                onBack();
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Each title picks its own template string; the finance title and any unmatched title, the
     * warehouse title included, pass 1 to PermissionLabels, and the else branch loads the
     * authority_staff_stoker template.
     */
    protected void fillRolePermissions(String title, Map<String, Boolean> flags) {
        boolean isFinancialPermission = false;
        String permissionJson;
        if (activity.getString(R.string.businesser).equals(title)) {
            permissionJson = activity.getString(R.string.authority_staff_purchase);
            isFinancialPermission = false;
        } else if (activity.getString(R.string.supper_businesser).equals(title)) {
            permissionJson = activity.getString(R.string.authority_staff_super_staff);
            isFinancialPermission = false;
        } else if (activity.getString(R.string.procurement_staffer).equals(title)) {
            permissionJson = activity.getString(R.string.authority_staff_procurement);
            isFinancialPermission = false;
        } else if (activity.getString(R.string.finance_staffer).equals(title)) {
            permissionJson = activity.getString(R.string.authority_staff_finance);
            isFinancialPermission = true;
        } else {
            permissionJson = activity.getString(R.string.authority_staff_stoker);
            isFinancialPermission = true;
        }

        // 填充角色权限设置的大类别
        permissionBean = gson.fromJson(permissionJson, PermissionBean2.class);
        // This local list shadows the arrayBeans field, which this method leaves untouched.
        List<PermissionBean2.AuthorityArrayBean> arrayBeans = permissionBean.getAuthorityArray();

        // operateTypes is rebuilt from scratch so its entries line up one to one with the parsed
        // groups.
        operateTypes.clear();
        if (arrayBeans != null && !arrayBeans.isEmpty()) {
            for (PermissionBean2.AuthorityArrayBean arrayBean : arrayBeans) {
                String permName = arrayBean.getName().replaceAll("achena", ":");
                operateTypes.add(
                        PermissionLabels.getPermissionName(activity, permName, isFinancialPermission ? 1 : 0));

                // 填充权限设置的详情
                if (arrayBean.getAuthorityDetail() != null && !arrayBean.getAuthorityDetail().isEmpty()) {
                    for (PermissionBean2.AuthorityArrayBean.AuthorityDetailBean detailBean : arrayBean.getAuthorityDetail()) {
                        String authority = detailBean.getAuthorityString();
                        String permName1 = arrayBean.getName().replaceAll("achena", ":");
                        // Each detail's title is its group's label and its name is the label of
                        // its own authority, both looked up in the achena-to-colon form.
                        detailBean.setTitle(
                                PermissionLabels.getPermissionName(activity, permName1, isFinancialPermission ? 1 : 0));

                        String permName2 = authority.replaceAll("achena", ":");
                        detailBean.setName(
                                PermissionLabels.getPermissionName(activity, permName2, isFinancialPermission ? 1 : 0));
                        // The authority string is stored in colon form so the flags lookup below
                        // uses that key; a key missing from flags keeps the flag parsed from the
                        // template.
                        detailBean.setAuthorityString(permName2);

                        Boolean has = flags.get(detailBean.getAuthorityString());
                        if (has != null) {
                            detailBean.setFlag(has.booleanValue());
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取授权设置的信息
     */
    public void onActivityResult(int resultCode, Intent data) {
        // Only result code 11, the code PermissionDetailEditor.onBack sets, is handled; other
        // codes and a null Intent are ignored.
        switch (resultCode) {
            case 11:
                if (data != null) {


                    // Groups are copied before the detail branch below hands this list to
                    // permissionBean; if this extra is absent, permissionBean gets the previous
                    // groups.
                    if (data.getSerializableExtra("permissionArrayBean") != null) {
                        List<PermissionBean2.AuthorityArrayBean> arrayBean = (List<PermissionBean2.AuthorityArrayBean>) data.getSerializableExtra("permissionArrayBean");
                        arrayBeans.clear();
                        arrayBeans.addAll(arrayBean);
                    }


                    if (data.getSerializableExtra("permissionDetailList") != null) {
                        List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> detailBeans = (List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean>) data.getSerializableExtra("permissionDetailList");
                        detailList.clear();
                        detailList.addAll(detailBeans);
                        // permissionBean now holds the returned groups, so the next onItemClick
                        // and onBack pass them on.
                        permissionBean.setAuthorityArray(arrayBeans);
                    }

                    if (data.getSerializableExtra("operateType") != null) {
                        String operateType = data.getStringExtra("operateType");
                    }

                    if (data.getStringExtra("title") != null) {
                        String title = data.getStringExtra("title");
                        // For each returned detail, its authority and flag go into selectedFlags,
                        // and the role map named by title is replaced by a copy of selectedFlags
                        // and set on allPermissions. Because selectedFlags keeps earlier entries,
                        // a first result with keys a and b and a second with key c leave the role
                        // map holding a, b and c; an empty detail list changes nothing.
                        for (int i = 0; i < detailList.size(); i++) {
                            if (activity.getString(R.string.supper_businesser).equals(title)) {
                                selectedFlags.put(detailList.get(i).getAuthorityString(), detailList.get(i).isFlag());
                                superPurchaseFlags.clear();
                                superPurchaseFlags.putAll(selectedFlags);
                                allPermissions.setSuperPurchaseStaff(superPurchaseFlags);
                            } else if (activity.getString(R.string.businesser).equals(title)) {
                                selectedFlags.put(detailList.get(i).getAuthorityString(), detailList.get(i).isFlag());
                                purchaseStaffFlags.clear();
                                purchaseStaffFlags.putAll(selectedFlags);
                                allPermissions.setPurchaseStaff(purchaseStaffFlags);
                            } else if (activity.getString(R.string.warehouse_staffer).equals(title)) {
                                selectedFlags.put(detailList.get(i).getAuthorityString(), detailList.get(i).isFlag());
                                storekeeperFlags.clear();
                                storekeeperFlags.putAll(selectedFlags);
                                allPermissions.setStorekeeper(storekeeperFlags);
                            } else if (activity.getString(R.string.procurement_staffer).equals(title)) {
                                selectedFlags.put(detailList.get(i).getAuthorityString(), detailList.get(i).isFlag());
                                procurementStaffFlags.clear();
                                procurementStaffFlags.putAll(selectedFlags);
                                allPermissions.setProcurementStaff(procurementStaffFlags);
                            } else if (activity.getString(R.string.finance_staffer).equals(title)) {
                                selectedFlags.put(detailList.get(i).getAuthorityString(), detailList.get(i).isFlag());
                                financialStaffFlags.clear();
                                financialStaffFlags.putAll(selectedFlags);
                                allPermissions.setFinancialStaff(financialStaffFlags);
                            }
                        }

                    }
                }
                break;
        }
    }

    /**
     * Opens the detail editor for the group at position with the current groups; request code 11
     * routes its result back to onActivityResult, and position must be a valid index into
     * operateTypes.
     */
    @Override
    public void onItemClick(int position) {
        Intent permissionIntent;
        permissionIntent = new Intent();
        permissionIntent.putExtra("title", title);
        permissionIntent.putExtra("operateType", operateTypes.get(position));
        permissionIntent.putExtra("datas", (Serializable) permissionBean.getAuthorityArray());
        permissionIntent.setClass(activity, AuthoritySettingActivity_N.class);
        activity.startActivityForResult(permissionIntent, 11);
    }

    /**
     * Returns the current groups, including any edits folded in by onActivityResult, under the key
     * permissionBean2 with result code 11, then closes the screen.
     */
    @Override
    public void onBack() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("permissionBean2", (Serializable) permissionBean.getAuthorityArray());
        intent.putExtras(bundle);
        activity.setResult(11, intent);
        activity.finish();
    }

    @Override
    public void onSubmit() {
        // Works on the object DataUtils.deepCopy returns rather than on allPermissions directly,
        // and skips the mirroring when that object or its storekeeper map is null or empty.
        AllPermissionBean2 permissions = DataUtils.deepCopy(allPermissions);
        if (permissions != null && permissions.getStorekeeper() != null && !permissions.getStorekeeper().isEmpty()) {
            // Each sales delivery or sales return key present in the storekeeper map passes its
            // value to the matching purchase key, for example salesdelivery:update true sets
            // purchasedelivery:update true; absent keys are not added, and other roles are sent
            // unchanged.
            if (permissions.getStorekeeper().containsKey("biz:salesdelivery:update")) {
                permissions.getStorekeeper().put("biz:purchasedelivery:update", permissions.getStorekeeper().get("biz:salesdelivery:update"));
            }

            if (permissions.getStorekeeper().containsKey("biz:salesdelivery:delete")) {
                permissions.getStorekeeper().put("biz:purchasedelivery:delete", permissions.getStorekeeper().get("biz:salesdelivery:delete"));
            }

            if (permissions.getStorekeeper().containsKey("biz:salesdelivery:export:batch")) {
                permissions.getStorekeeper().put("biz:purchasedelivery:export:batch", permissions.getStorekeeper().get("biz:salesdelivery:export:batch"));
            }

            if (permissions.getStorekeeper().containsKey("biz:salesdelivery:money")) {
                permissions.getStorekeeper().put("biz:purchasedelivery:money", permissions.getStorekeeper().get("biz:salesdelivery:money"));
            }

            if (permissions.getStorekeeper().containsKey("biz:salesreturn:view:amt")) {
                permissions.getStorekeeper().put("biz:purchasereturn:view:amt", permissions.getStorekeeper().get("biz:salesreturn:view:amt"));
            }

            if (permissions.getStorekeeper().containsKey("biz:salesreturn:update")) {
                permissions.getStorekeeper().put("biz:purchasereturn:update", permissions.getStorekeeper().get("biz:salesreturn:update"));
            }

            if (permissions.getStorekeeper().containsKey("biz:salesreturn:delete")) {
                permissions.getStorekeeper().put("biz:purchasereturn:delete", permissions.getStorekeeper().get("biz:salesreturn:delete"));
            }

            if (permissions.getStorekeeper().containsKey("biz:salesreturn:delete")) {
                permissions.getStorekeeper().put("biz:purchasereturn:delete", permissions.getStorekeeper().get("biz:salesreturn:delete"));
            }

        }

        // The whole matrix goes as one JSON body; the Boolean reply is parsed with resultType and
        // handled by handleUpdateResult.
        String params = gson.toJson(permissions);
        httpClient.putRequest("/sys/role/permission/matrix/update", params, resultType,
                requestTag);
    }
}
