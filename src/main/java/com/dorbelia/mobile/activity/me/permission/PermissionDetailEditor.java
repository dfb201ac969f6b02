/*
 * Backs a screen that edits the single permissions of one operation type for one role. init
 * supplies the activity, detail list, role title, operation type and role name. filterAuthorities
 * then rebuilds the shown details from all permission groups, keeping only the details of groups
 * whose label equals the operation type, and onItemClick flips single flags. onBack and onSubmit
 * both add purchase payment copies of sales payment entries when the role name qualifies, then
 * return the details and all groups to the calling screen with result code 11 and finish.
 */
package com.dorbelia.mobile.activity.me.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.role.PermissionBean2;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.utility.PermissionLabels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PermissionDetailEditor implements PermissionAction {
    protected Activity activity;
    public String title;
    /**
     * Holds the details the list shows; init replaces it with the caller's list object, so later
     * clears and additions here also change that caller's list.
     */
    private List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> detailList = new ArrayList<>();
    /**
     * Every group passed to filterAuthorities, matched or not, so the caller gets back the
     * complete set of groups and not only the edited one.
     */
    private List<PermissionBean2.AuthorityArrayBean> arrayBeans = new ArrayList<>();
    private String roleName;
    private String operateType;

    public static PermissionDetailEditor newInstance() {
        return new PermissionDetailEditor();
    }

    /**
     * Must run before filterAuthorities and onBack, which read activity and, for non-empty lists,
     * operateType or roleName.
     */
    public void init(Activity activity,
                     List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> details,
                     String title, String operateType, String roleName) {
        this.activity = activity;
        this.detailList = details;
        this.title = title;
        this.roleName = roleName;
        this.operateType = operateType;
    }

    public void release() {}

    /**
     * Toggles the flag of the detail at position, which must be a valid index into detailList or
     * get throws IndexOutOfBoundsException; the change stays in memory until onBack returns the
     * list.
     */
    @Override
    public void onItemClick(int position) {
        if (detailList.get(position).isFlag() == false) {
            detailList.get(position).setFlag(true);
        } else {
            detailList.get(position).setFlag(false);
        }
    }

    public void filterAuthorities(List<PermissionBean2.AuthorityArrayBean> allArrayBeans) {
        boolean isFinancialPermission = false;

        // Only the three sales and procurement titles pass 0 to PermissionLabels; the finance
        // title and any title not listed here pass 1.
        if (activity.getString(R.string.businesser).equals(title)) {
            isFinancialPermission = false;
        } else if (activity.getString(R.string.supper_businesser).equals(title)) {
            isFinancialPermission = false;
        } else if (activity.getString(R.string.procurement_staffer).equals(title)) {
            isFinancialPermission = false;
        } else if (activity.getString(R.string.finance_staffer).equals(title)) {
            isFinancialPermission = true;
        } else {
            isFinancialPermission = true;
        }

        // Both lists are cleared first, so a null or empty input leaves no details and no groups;
        // since detailList may be the list given to init, that list is emptied too.
        arrayBeans.clear();
        detailList.clear();

        if (allArrayBeans != null && !allArrayBeans.isEmpty()) {
            for (PermissionBean2.AuthorityArrayBean arrayBean : allArrayBeans) {
                // Names carry the separator as the text achena; replacing it gives the
                // colon-separated key passed to PermissionLabels, for example bizachenasalespay
                // becomes biz:salespay.
                String permName = arrayBean.getName().replaceAll("achena", ":");
                // A group contributes its details only when the label PermissionLabels returns for
                // it equals operateType, so the match is on the display label, not on the raw
                // name.
                if (operateType.equals(
                        PermissionLabels.getPermissionName(activity, permName, isFinancialPermission ? 1 : 0))) {
                    if (arrayBean.getAuthorityDetail() != null && !arrayBean.getAuthorityDetail().isEmpty()) {
                        detailList.addAll(arrayBean.getAuthorityDetail());
                    }
                }
                arrayBeans.add(arrayBean);
            }
        }
    }

    @Override
    public void onBack() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("operateType", operateType);

        // Runs before the list goes into the bundle so the purchase payment copies it appends are
        // returned too; passing detailList itself means the copies land in the same list being
        // scanned.
        addPurchasePayDetails(roleName, detailList);

        // The casts need the lists to be Serializable at run time; the ArrayList fields are, but a
        // list given to init replaces detailList and must be as well.
        bundle.putSerializable("permissionDetailList", (Serializable) detailList);
        bundle.putSerializable("permissionArrayBean", (Serializable) arrayBeans);

        data.putExtras(bundle);
        // Result code 11 is the code RolePermissionUpdater.onActivityResult checks before reading
        // these extras.
        activity.setResult(11, data);
        activity.finish();
    }

    /**
     * Submitting makes no server call here; it returns the edited list exactly as going back does.
     */
    @Override
    public void onSubmit() {
        onBack();
    }


    /**
     * 添加付款详情中的采购付款权限列表
     */
    protected void addPurchasePayDetails(String roleName, List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> detailBeans) {
        int i = 0;
        while (true) {
            // The size is re-read each pass, and because onBack passes detailList itself, appended
            // copies are visited too; they carry purchasepay strings, match nothing, and the loop
            // ends. Example: three details with salespay:view at index 1 grow to four and the loop
            // runs i from 0 to 3.
            if (i >= detailBeans.size()) {
                break;
            }
            // Stops at once unless roleName contains both the super purchase staff and the
            // purchase staff role names; an empty list never reaches this check, so roleName is
            // only dereferenced when there are details.
            if (!roleName.contains(RoleNames.superPurchaseStaffRole(activity))
                    || !roleName.contains(RoleNames.purchaseStaffRole(activity))) {
                break;
            }

            // Each of the seven sales payment authorities gets a purchase payment twin with the
            // same flag, title and name, appended to the detailList field rather than to the
            // parameter; any other authority adds nothing.
            if (detailBeans.get(i).getAuthorityString().equals("biz:salespay:create")) {
                PermissionBean2.AuthorityArrayBean.AuthorityDetailBean detailBean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                detailBean.setAuthorityString("biz:purchasepay:create");
                detailBean.setFlag(detailBeans.get(i).isFlag());
                detailBean.setTitle(detailBeans.get(i).getTitle());
                detailBean.setName(detailBeans.get(i).getName());
                detailList.add(detailBean);
            }

            if (detailBeans.get(i).getAuthorityString().equals("biz:salespay:update")) {
                PermissionBean2.AuthorityArrayBean.AuthorityDetailBean detailBean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                detailBean.setAuthorityString("biz:purchasepay:update");
                detailBean.setFlag(detailBeans.get(i).isFlag());
                detailBean.setTitle(detailBeans.get(i).getTitle());
                detailBean.setName(detailBeans.get(i).getName());
                detailList.add(detailBean);
            }

            if (detailBeans.get(i).getAuthorityString().equals("biz:salespay:view")) {
                PermissionBean2.AuthorityArrayBean.AuthorityDetailBean detailBean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                detailBean.setAuthorityString("biz:purchasepay:view");
                detailBean.setFlag(detailBeans.get(i).isFlag());
                detailBean.setTitle(detailBeans.get(i).getTitle());
                detailBean.setName(detailBeans.get(i).getName());
                detailList.add(detailBean);
            }

            if (detailBeans.get(i).getAuthorityString().equals("biz:salespay:update:own")) {
                PermissionBean2.AuthorityArrayBean.AuthorityDetailBean detailBean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                detailBean.setAuthorityString("biz:purchasepay:update:own");
                detailBean.setFlag(detailBeans.get(i).isFlag());
                detailBean.setTitle(detailBeans.get(i).getTitle());
                detailBean.setName(detailBeans.get(i).getName());
                detailList.add(detailBean);
            }

            if (detailBeans.get(i).getAuthorityString().equals("biz:salespay:view:own")) {
                PermissionBean2.AuthorityArrayBean.AuthorityDetailBean detailBean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                detailBean.setAuthorityString("biz:purchasepay:view:own");
                detailBean.setFlag(detailBeans.get(i).isFlag());
                detailBean.setTitle(detailBeans.get(i).getTitle());
                detailBean.setName(detailBeans.get(i).getName());
                detailList.add(detailBean);
            }

            if (detailBeans.get(i).getAuthorityString().equals("biz:salespay:delete")) {
                PermissionBean2.AuthorityArrayBean.AuthorityDetailBean detailBean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                detailBean.setAuthorityString("biz:purchasepay:delete");
                detailBean.setFlag(detailBeans.get(i).isFlag());
                detailBean.setTitle(detailBeans.get(i).getTitle());
                detailBean.setName(detailBeans.get(i).getName());
                detailList.add(detailBean);
            }

            if (detailBeans.get(i).getAuthorityString().equals("biz:salespay:delete:own")) {
                PermissionBean2.AuthorityArrayBean.AuthorityDetailBean detailBean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                detailBean.setAuthorityString("biz:purchasepay:delete:own");
                detailBean.setFlag(detailBeans.get(i).isFlag());
                detailBean.setTitle(detailBeans.get(i).getTitle());
                detailBean.setName(detailBeans.get(i).getName());
                detailList.add(detailBean);
            }
            i++;
        }
    }
}
