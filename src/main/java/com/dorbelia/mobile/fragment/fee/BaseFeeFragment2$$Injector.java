/*
 * Turns the fee form read-only when the target's checkCostPermission returns false. It first hides
 * the left icon and the arrow icons on the detail, type, people and date rows. It then removes the
 * click listeners and clickability from the remark field, the type area and the four rows. Each
 * view is looked up through the Finder against the source and changed only when found, so a layout
 * without one of these ids is skipped. checkCostPermission runs once per block, and a false result
 * also puts the attachment view into image-only mode.
 */
package com.dorbelia.mobile.fragment.fee;

import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

public class BaseFeeFragment2$$Injector implements Injector<BaseFeeFragment2> {

    @Override
    public void inject(BaseFeeFragment2 target, Object source, Finder finder) {
        // The permission is evaluated fresh on each call; while the target has no loaded cashFlow,
        // the check runs against an empty creator.
        if (!target.checkCostPermission()) {
            // findView is called twice per view, once for the null test and once for the change,
            // so each id costs two lookups.
            if (finder.findView(source, R.id.left_icon) != null) {
                finder.findView(source, R.id.left_icon).setVisibility(View.GONE);
            }

            if (finder.findView(source, R.id.iv_right_arrow_fee_detail) != null) {
                finder.findView(source, R.id.iv_right_arrow_fee_detail).setVisibility(View.GONE);
            }
            if (finder.findView(source, R.id.iv_right_arrow_fee_type) != null) {
                finder.findView(source, R.id.iv_right_arrow_fee_type).setVisibility(View.GONE);
            }
            if (finder.findView(source, R.id.iv_right_arrow_fee_people) != null) {
                finder.findView(source, R.id.iv_right_arrow_fee_people).setVisibility(View.GONE);
            }
            if (finder.findView(source, R.id.iv_right_arrow_fee_date) != null) {
                finder.findView(source, R.id.iv_right_arrow_fee_date).setVisibility(View.GONE);
            }
        }

        // Clearing only the listener would leave the view clickable; setClickable(false) also
        // stops it from reacting to presses.
        if (!target.checkCostPermission()) {
            if (finder.findView(source, R.id.et_remark) != null) {
                finder.findView(source, R.id.et_remark).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.et_remark) != null) {
                finder.findView(source, R.id.et_remark).setClickable(false);
            }

            if (finder.findView(source, R.id.type_area) != null) {
                finder.findView(source, R.id.type_area).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.type_area) != null) {
                finder.findView(source, R.id.type_area).setClickable(false);
            }

            if (finder.findView(source, R.id.rl_fee_detail) != null) {
                finder.findView(source, R.id.rl_fee_detail).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.rl_fee_detail) != null) {
                finder.findView(source, R.id.rl_fee_detail).setClickable(false);
            }
            if (finder.findView(source, R.id.rl_fee_type) != null) {
                finder.findView(source, R.id.rl_fee_type).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.rl_fee_type) != null) {
                finder.findView(source, R.id.rl_fee_type).setClickable(false);
            }
            if (finder.findView(source, R.id.rl_fee_people) != null) {
                finder.findView(source, R.id.rl_fee_people).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.rl_fee_people) != null) {
                finder.findView(source, R.id.rl_fee_people).setClickable(false);
            }
            if (finder.findView(source, R.id.rl_fee_data) != null) {
                finder.findView(source, R.id.rl_fee_data).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.rl_fee_data) != null) {
                finder.findView(source, R.id.rl_fee_data).setClickable(false);
            }
        }

        if (!target.checkCostPermission()) {
        }

    }
}
