/*
 * Answers four price rights by asking PricePermission about the activity in front, using the
 * "sales" or "purchase" key and fetching the activity again on every call. Viewing and editing are
 * separate checks, so a true edit answer says nothing about viewing here.
 */
package com.dorbelia.mobile.utility.prod;

import android.app.Activity;

import com.dorbelia.mobile.permission.PricePermission;
import com.zalvania.base.util.activity.ActivityHolder;

/**
 * The product editor's price rights for the logged-in user, checked on the activity in front:
 * view or edit the sale price ("sales") and the purchase price ("purchase"). No activity means no
 * right.
 */
public class PermissionChecker {

    private Activity activity() {
        return ActivityHolder.getInstance().getActivity();
    }

    public boolean canViewSalePrice() {
        Activity activity = activity();
        // Each method returns false at once when no activity is in front, without asking
        // PricePermission.
        return activity != null && PricePermission.getInstance().canViewPrice(activity, "sales");
    }

    public boolean canEditSalePrice() {
        Activity activity = activity();
        return activity != null && PricePermission.getInstance().canUpdatePrice(activity, "sales");
    }

    public boolean canViewPurchasePrice() {
        Activity activity = activity();
        return activity != null && PricePermission.getInstance().canViewPrice(activity, "purchase");
    }

    public boolean canEditPurchasePrice() {
        Activity activity = activity();
        return activity != null && PricePermission.getInstance().canUpdatePrice(activity, "purchase");
    }
}
