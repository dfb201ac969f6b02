/*
 * When no warehouse came with the intent, this customer-requisition screen picks the owner's
 * default-flagged warehouse and sets isDirty. The flag then swaps the parent's filter dialogs for
 * a single batch-number slide list. loadIntentData must run first, because showFilterDialogs reads
 * the warehouseId and isDirty it leaves behind. A pick in the list is stored as selectedBatchId,
 * where 0 stands for every batch.
 */
package com.dorbelia.mobile.activity.order;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.order2.InventoryBatchVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;

import java.util.HashMap;
import java.util.List;

/**
 *      * 选择明细-客户领用-筛色号
 *      
 */

public class OrderSelectYardsRequisitionActivity extends OrderSelectYardsActivity {

    /**
     * Falls back to a default warehouse only when the parent's intent parsing left warehouseId at
     * 0.
     */
    @Override
    protected void loadIntentData() {
        // Called first so that warehouseId already holds any value from the intent before the
        // fallback check.
        super.loadIntentData();
        //客户领用剔除客户仓,仓库默认为通用仓
        if (warehouseId == 0) {
            // Set even when no default warehouse is found later, so the filter always takes the
            // batch-only branch once the intent had no warehouse.
            isDirty = true;
            OwnerVO ownerVO = getOwnerInfo();
            // The common warehouse id is only tested for being above 0 and is never assigned. The
            // first warehouse with the default flag wins. If none is flagged, warehouseId stays 0.
            if (AppDataCache.getInstance().getUserToken() != null && AppDataCache.getInstance().getUserToken()
                    .getSelfBizDataJson() != null && AppDataCache.getInstance().getUserToken().getSelfBizDataJson()
                    .getCommonWarehouseId() > 0
                    && ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                for (WarehouseCacheVO item : ownerVO.getWarehouseList()) {
                    if (item.isDefaultFlag()) {
                        warehouseId = item.getId();
                        break;
                    }
                }

            }
        }
    }

    /**
     * In dirty mode, nothing is shown while warehouseId is still 0, and the parent's dialogs are
     * not used either.
     */
    @Override
    public void showFilterDialogs() {
        if (isDirty){
            binding.hideSlide();

            if (warehouseId > 0) {
                final List<String> batchNumbers = getBatchNumbers();
                if (batchNumbers != null && batchNumbers.size() > 0) {
                    // The "all" entry is appended last, so its index is size - 1. For batches [A,
                    // B] the list becomes [A, B, all], and picking index 2 clears the batch.
                    batchNumbers.add(getString(R.string.all_batch_number));
                    // Built after the append, so the array indexes match the keyIndex values the
                    // listener receives.
                    final String[] batchNames = batchNumbers.toArray(new String[batchNumbers.size()]);
                    binding.showSlideSelect(getString(R.string.batch_number), batchNames, 11, new SlideSelectView.SelectionListener() {
                                @Override
                                public void onSelectionChanged(int keyIndex, HashMap<Integer, Boolean> map) {
                                    // Selecting "all" or an unknown batch number clears the batch
                                    // to 0; deselecting also clears selectedBatchId to 0.
                                    if (map.get(keyIndex)) {
                                        String selectedText = batchNames[keyIndex];
                                        //全部
                                        if (keyIndex == batchNumbers.size() - 1) {
                                            selectedBatchId = 0l;
                                        } else {
                                            // A pick other than "all" is resolved back to its
                                            // batch by its display text.
                                            InventoryBatchVO batchVO = findBatchByNumber(selectedText);
                                            if (batchVO != null) {
                                                selectedBatchId = batchVO.getId();
                                            } else {
                                                selectedBatchId = 0l;
                                            }
                                        }
                                    } else {
                                        selectedBatchId = 0l;
                                    }
                                }
                            }
                            , getBatchIndex(), false);
                }
            }
        }else {
            super.showFilterDialogs();
        }
    }

}
