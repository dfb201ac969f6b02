/*
 * Account report activity that creates a BaseAccountViewBinding2 in refreshYards, before the
 * parent's own work. It calls the binding's onReady once binding ends. It is ready only when the
 * owner has the box flag set. A favorite toggle switches the account type. Each resume refreshes
 * the statement view and reapplies the saved locale.
 */
package com.dorbelia.mobile.report.client_supplier.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.util.activity.LocaleUtil;

public class BaseAccountActivity_N2 extends BaseReportActivity_N implements ReadyChecker, ResultCallback {

    private BaseAccountViewBinding2 viewBinding2;

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate, so the parent already sees this value while it is creating
        // the activity.
        flavor = BaseAccountActivity_N2.class.getSimpleName();
        super.onCreate(bundle);
    }

    @Override
    public void refreshYards() {
        // The binding is created here, so onAfterBind, onFavoriteToggle and onResume need
        // refreshYards to have run first.
        viewBinding2 = new BaseAccountViewBinding2(this);
        setViewBinding(viewBinding2);
        super.refreshYards();
    }

    @Override
    public void onAfterBind() {
        viewBinding2.onReady();
    }

    @Override
    public boolean isReady() {
        // 启用箱字段
        return ownerVO != null && ownerVO.getOwnerItemVO().isBoxFlag();
    }

    @Override
    public void onFavoriteToggle(String type) {
        viewBinding2.switchAccountType(type);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewBinding2.refreshStatementView();
        LocaleUtil.applySavedLocale(activity);
    }
}
