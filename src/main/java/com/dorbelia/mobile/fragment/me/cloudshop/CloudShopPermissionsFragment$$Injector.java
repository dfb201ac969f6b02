/*
 * Applies role-based restrictions to four views of CloudShopPermissionsFragment: the data list,
 * the visit and take-order switches and the yundian start button. It asks the fragment twice,
 * through checkClickable and checkEditable. A false answer means the user lacks the administrator
 * role, and in that case the fragment has already disabled its own widgets. The injector then
 * looks each view up through the finder and makes it unclickable, or disables it. Inject must run
 * after the fragment has built its views and adapter, because both check methods touch the
 * switches, the button and the adapter.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

public class CloudShopPermissionsFragment$$Injector implements Injector<CloudShopPermissionsFragment> {

    @Override
    public void inject(final CloudShopPermissionsFragment target, Object source, Finder finder) {
        if (!target.checkClickable()) {
        }
        // Each checkClickable call repeats the role test and, when it fails, repeats the
        // fragment's own disabling, so those steps run more than once per inject.
        if (!target.checkClickable()) {
            // Every lookup is null-checked, so a view that is missing from the source is skipped
            // and does not throw.
            if (finder.findView(source, R.id.lv_data) != null) {
                finder.findView(source, R.id.lv_data).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.lv_data) != null) {
                finder.findView(source, R.id.lv_data).setClickable(false);
            }
            if (finder.findView(source, R.id.take_order_check) != null) {
                finder.findView(source, R.id.take_order_check).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.take_order_check) != null) {
                finder.findView(source, R.id.take_order_check).setClickable(false);
            }
            if (finder.findView(source, R.id.visit_check) != null) {
                finder.findView(source, R.id.visit_check).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.visit_check) != null) {
                finder.findView(source, R.id.visit_check).setClickable(false);
            }
            if (finder.findView(source, R.id.tv_yundian_start) != null) {
                finder.findView(source, R.id.tv_yundian_start).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.tv_yundian_start) != null) {
                finder.findView(source, R.id.tv_yundian_start).setClickable(false);
            }
        }
        if (!target.checkClickable()) {
        }
        if (!target.checkEditable()) {
        }
        // This branch runs independently of the clickable one: a user who fails the role test also
        // gets setEnabled(false) on the same four views.
        if (!target.checkEditable()) {
            if (finder.findView(source, R.id.visit_check) != null) {
                finder.findView(source, R.id.visit_check).setEnabled(false);
            }
            if (finder.findView(source, R.id.take_order_check) != null) {
                finder.findView(source, R.id.take_order_check).setEnabled(false);
            }
            if (finder.findView(source, R.id.tv_yundian_start) != null) {
                finder.findView(source, R.id.tv_yundian_start).setEnabled(false);
            }
            if (finder.findView(source, R.id.lv_data) != null) {
                finder.findView(source, R.id.lv_data).setEnabled(false);
            }
        }
    }
}
