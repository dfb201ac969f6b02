/*
 * Strips click handling from seven controls of the order product popup when the subject's
 * permission checks fail. inject asks the subject twice, first checkEditPermission and then
 * checkOcrPermission, and both calls always run. Each check can itself disable the subject's
 * editable columns as a side effect. When a block runs, it looks each control up under root
 * through finder and, if the control is found, removes its click listener and makes it
 * non-clickable.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

/**
 * The subject must already have received its permission object through setOrderData, because both
 * checks read it directly and a null permission object would throw.
 */
public class BaseOrderProductViewBinding$$Injector implements Injector<BaseOrderProductViewBinding>{

    @Override
    public void inject(BaseOrderProductViewBinding subject, Object root, Finder finder) {
        // checkEditPermission returns false when the order is not editable. Both blocks list the
        // same seven view ids, so a control is cleared if either check fails.
        if (!subject.checkEditPermission()){
            // Every lookup goes through finder again. A null result means the id is not under
            // root, and that control is skipped without throwing.
            if (finder.findView(root, R.id.tv_edit_cost) != null) finder.findView(root, R.id.tv_edit_cost).setOnClickListener(null);
            if (finder.findView(root, R.id.tv_edit_cost) != null) finder.findView(root, R.id.tv_edit_cost).setClickable(false);

            if (finder.findView(root, R.id.tv_discount) != null) finder.findView(root, R.id.tv_discount).setOnClickListener(null);
            if (finder.findView(root, R.id.tv_discount) != null) finder.findView(root, R.id.tv_discount).setClickable(false);

            if (finder.findView(root, R.id.sale_count) != null) finder.findView(root, R.id.sale_count).setOnClickListener(null);
            if (finder.findView(root, R.id.sale_count) != null) finder.findView(root, R.id.sale_count).setClickable(false);

            if (finder.findView(root, R.id.ll_chart) != null) finder.findView(root, R.id.ll_chart).setOnClickListener(null);
            if (finder.findView(root, R.id.ll_chart) != null) finder.findView(root, R.id.ll_chart).setClickable(false);

            if (finder.findView(root, R.id.tv_commit) != null) finder.findView(root, R.id.tv_commit).setOnClickListener(null);
            if (finder.findView(root, R.id.tv_commit) != null) finder.findView(root, R.id.tv_commit).setClickable(false);

            if (finder.findView(root, R.id.tv_continue_add) != null) finder.findView(root, R.id.tv_continue_add).setOnClickListener(null);
            if (finder.findView(root, R.id.tv_continue_add) != null) finder.findView(root, R.id.tv_continue_add).setClickable(false);

            // ll_yards is a container, so only its own listener and clickability change here, not
            // those of its children.
            if (finder.findView(root, R.id.ll_yards) != null) finder.findView(root, R.id.ll_yards).setOnClickListener(null);
            if (finder.findView(root, R.id.ll_yards) != null) finder.findView(root, R.id.ll_yards).setClickable(false);
        }
        // checkOcrPermission returns false when the OCR permission flag is set, so this block runs
        // for orders that hold that permission.
        if (!subject.checkOcrPermission()){
            if (finder.findView(root, R.id.tv_edit_cost) != null) finder.findView(root, R.id.tv_edit_cost).setOnClickListener(null);
            if (finder.findView(root, R.id.tv_edit_cost) != null) finder.findView(root, R.id.tv_edit_cost).setClickable(false);

            if (finder.findView(root, R.id.tv_discount) != null) finder.findView(root, R.id.tv_discount).setOnClickListener(null);
            if (finder.findView(root, R.id.tv_discount) != null) finder.findView(root, R.id.tv_discount).setClickable(false);

            if (finder.findView(root, R.id.sale_count) != null) finder.findView(root, R.id.sale_count).setOnClickListener(null);
            if (finder.findView(root, R.id.sale_count) != null) finder.findView(root, R.id.sale_count).setClickable(false);

            if (finder.findView(root, R.id.ll_chart) != null) finder.findView(root, R.id.ll_chart).setOnClickListener(null);
            if (finder.findView(root, R.id.ll_chart) != null) finder.findView(root, R.id.ll_chart).setClickable(false);

            if (finder.findView(root, R.id.tv_commit) != null) finder.findView(root, R.id.tv_commit).setOnClickListener(null);
            if (finder.findView(root, R.id.tv_commit) != null) finder.findView(root, R.id.tv_commit).setClickable(false);

            if (finder.findView(root, R.id.tv_continue_add) != null) finder.findView(root, R.id.tv_continue_add).setOnClickListener(null);
            if (finder.findView(root, R.id.tv_continue_add) != null) finder.findView(root, R.id.tv_continue_add).setClickable(false);

            if (finder.findView(root, R.id.ll_yards) != null) finder.findView(root, R.id.ll_yards).setOnClickListener(null);
            if (finder.findView(root, R.id.ll_yards) != null) finder.findView(root, R.id.ll_yards).setClickable(false);
        }
    }
}
