/*
 * Builds the main business list from its parent's entries and then removes the quick-sales, cost
 * and logistics entries. Each entry is identified by its icon resource id, and the search loop
 * stops once all three have been found.
 */
package com.dorbelia.mobile.fragment;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.comm.BusinessModel;

/**
 * 业务列表适配
 */
public class MainBusinessFragment extends BusinessFragment {

    @Override
    protected void buildModelList() {
        super.buildModelList();
        if (modelList.isEmpty()) {
            return;
        }
        // 移除快速开单、费用和物流入口
        int quickSaleIndex = -1;
        int cashIndex = -1;
        int posIndex = -1;
        for (int i = 0; i < modelList.size(); i++) {
            BusinessModel model = modelList.get(i);
            if (R.mipmap.v26_icon_main_business_quick_sales == model.getModelIcon()) {
                quickSaleIndex = i;
            }
            if (R.mipmap.v26_icon_main_business_cost == model.getModelIcon()) {
                cashIndex = i;
            }
            if (R.mipmap.v26_icon_main_business_logistics == model.getModelIcon()) {
                posIndex = i;
            }
            // Stopping early is only possible once all three entries are found; otherwise the
            // whole list is scanned.
            if (quickSaleIndex >= 0 && cashIndex >= 0 && posIndex >= 0) {
                break;
            }
        }
        if (quickSaleIndex > -1) {
            modelList.remove(quickSaleIndex);
        }
        if (posIndex > -1) {
            modelList.remove(posIndex);
        }
        if (cashIndex > -1) {
            modelList.remove(cashIndex);
        }
    }
}
