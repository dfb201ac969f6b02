/*
 * Hosts the process-flow report screen. refreshYards builds a fresh ProcessFlowViewBinding2 and
 * hands it to the base activity before the base refresh runs. onAfterBind then starts that
 * binding, and each resume reloads its first page.
 */
package com.dorbelia.mobile.report.process_flow.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;

public class ProcessFlowActivity_N2 extends BaseReportActivity_N {
    private ProcessFlowViewBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = ProcessFlowActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.refresh();
    }

    @Override
    protected void refreshYards() {
        binding = new ProcessFlowViewBinding2(this);
        setViewBinding(binding);
        super.refreshYards();
    }

    @Override
    protected void onAfterBind() {
        binding.onReady();
    }
}
