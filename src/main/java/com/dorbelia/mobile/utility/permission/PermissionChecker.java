/*
 * Answers the product rights by asking ProductPermission about the activity in front, which is
 * looked up again on every call. canSave short-circuits: when create is allowed, edit is never
 * checked.
 */
package com.dorbelia.mobile.utility.permission;

import android.app.Activity;

import com.dorbelia.mobile.permission.ProductPermission;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.util.activity.ActivityHolder;

/**
 * The product editor's rights on products ("prod" module) for the logged-in role, checked on the
 * activity in front: create, edit, and save (either of the two). No activity means no right.
 */
public class PermissionChecker {

    private Activity activity() {
        return ActivityHolder.getInstance().getActivity();
    }

    public boolean canCreate() {
        Activity activity = activity();
        return activity != null && ProductPermission.getInstance().canCreate(activity, "prod", false);
    }

    public boolean canEdit() {
        Activity activity = activity();
        // Only the edit check passes a role name, read through SpUtil under "roleName".
        return activity != null && ProductPermission.getInstance().canEdit(activity,
                SpUtil.getString(activity, "roleName"), "prod", false);
    }

    public boolean canSave() {
        return canCreate() || canEdit();
    }
}
