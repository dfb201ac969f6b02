/*
 * Hides the accumulated-total row in the given source when the target lacks the count permission,
 * finding the row through the finder.
 */
package com.dorbelia.mobile.activity.client;

import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

/**
 * 注入类
 */
public class BaseClientActivity$$Injector implements Injector<BaseClientActivity> {

    @Override
    public void inject(BaseClientActivity target, Object source, Finder finder) {
        // 查看累计金额列表权限
        if (!target.hasCountPermission()) {
            // The null check lets a source without this row pass unchanged.
            if (finder.findView(source, R.id.ll_total_money) != null)
                finder.findView(source, R.id.ll_total_money).setVisibility(View.GONE);
        }
    }
}
