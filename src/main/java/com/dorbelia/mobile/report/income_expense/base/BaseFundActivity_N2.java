/*
 * Hosts the income or expense fund report screen. It names itself before the base activity is
 * created and builds a fresh BaseFundViewBinding2 whenever views are refreshed. It tells that
 * binding when binding is done, and reloads from the first page on every resume before reapplying
 * the saved locale.
 */
package com.dorbelia.mobile.report.income_expense.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.util.activity.LocaleUtil;

public class BaseFundActivity_N2 extends BaseReportActivity_N {

    private BaseFundViewBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = BaseFundActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void refreshYards() {
        binding = new BaseFundViewBinding2(this);
        setViewBinding(binding);
        super.refreshYards();
    }

    @Override
    protected void onAfterBind() {
        binding.onReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.reload();
        LocaleUtil.applySavedLocale(activity);
    }
}
