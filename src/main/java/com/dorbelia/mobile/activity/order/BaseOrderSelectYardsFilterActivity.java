/*
 * Adds warehouse and batch filtering on top of the yards activity. After the base data loads, it
 * requests the batch list for the current warehouse and the warehouse cache list. Each response
 * refills its list and redraws the slide selectors. The selectors only change selectedWarehouseId
 * and selectedBatchId. Picking a warehouse clears the batch choice and requests batches again, so
 * the batch list always follows the chosen warehouse. Responses are told apart by requestUrl,
 * which the base acceptsEventCode stores and handleResult reads.
 */
package com.dorbelia.mobile.activity.order;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderYards.SlideYardsBinding;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.InventoryBatchQueryVO;
import com.dorbelia.mobile.bean.order2.InventoryBatchVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseOrderSelectYardsFilterActivity<T extends SlideYardsBinding> extends BaseOrderSelectYardsActivity<T> {


    protected List<InventoryBatchVO> batchList = new ArrayList<>();
    protected List<WarehouseCacheVO> warehouseList = new ArrayList<>();


    /**
     * Type tokens let gson deserialize the generic list responses.
     */
    protected Type batchListType = new TypeToken<HttpResult<List<InventoryBatchVO>>>() {
    }.getType();
    protected Type warehouseListType = new TypeToken<HttpResult<List<WarehouseCacheVO>>>() {
    }.getType();
    protected long selectedWarehouseId;
    protected long selectedBatchId;


    @Override
    protected void initData() {
        super.initData();

        // Selections start from the warehouse and batch that the base class resolved.
        selectedWarehouseId = warehouseId;
        selectedBatchId = invBatchId;
        loadBatches(warehouseId);

        loadWarehouses();
    }

    private void loadBatches(long whId) {
        InventoryBatchQueryVO vo = new InventoryBatchQueryVO();
        // Only positive ids are added to the query. A zero value leaves that field unset, so whId
        // 0 queries batches without a warehouse filter.
        if (orderDetail.getProdId() > 0) {

            vo.setProdId(orderDetail.getProdId());
        }
        if (orderDetail.getColorId() > 0) {

            vo.setColorId(orderDetail.getColorId());
        }
        if (orderDetail.getSpecId() > 0) {

            vo.setSpecId(orderDetail.getSpecId());
        }

        if (whId > 0) {
            vo.setProdWHId(whId);
        }
        String json = gson.toJson(vo);
        httpClient.sendRequest("/prod/inventory/batch/list", json, batchListType, flavor);
        refreshList();
    }

    public void loadWarehouses() {

        //获取仓库
        WarehouseQueryVO request = new WarehouseQueryVO();
        String json = gson.toJson(request);
        httpClient.sendRequest("/prod/warehouse/cacheList", json, warehouseListType, flavor);

    }

    private List<String> getWarehouseNames() {
        List<String> names = new ArrayList<>();
        for (WarehouseCacheVO vo : warehouseList) {
            names.add(vo.getName());
        }
        return names;
    }

    private WarehouseCacheVO findWarehouseByName(String name) {
        WarehouseCacheVO found = null;
        for (WarehouseCacheVO vo : warehouseList) {
            // Returns the first warehouse with that name, so duplicate names resolve to the
            // earliest entry.
            if (name.equals(vo.getName())) {
                found = vo;
                break;
            }
        }
        return found;
    }

    /**
     * Returns a one-element array holding the position of the selected warehouse, for
     * preselection. It returns null when nothing is selected or the id is not in the list.
     */
    private int[] getWarehouseIndex() {
        if (selectedWarehouseId > 0) {
            int targetIndex = -1;
            int i = 0;
            for (WarehouseCacheVO vo : warehouseList) {
                if (selectedWarehouseId == vo.getId()) {
                    targetIndex = i;
                    break;
                }
                i++;
            }
            if (targetIndex != -1) {
                int[] ret = new int[1];
                ret[0] = targetIndex;
                return ret;
            } else {
                return null;
            }
        }
        return null;
    }

    protected List<String> getBatchNumbers() {
        List<String> ret = new ArrayList<>();
        for (InventoryBatchVO vo : batchList) {
            ret.add(vo.getNumber());
        }
        return ret;
    }

    protected InventoryBatchVO findBatchByNumber(String number) {
        InventoryBatchVO found = null;
        for (InventoryBatchVO vo : batchList) {
            if (number.equals(vo.getNumber())) {
                found = vo;
                break;
            }
        }
        return found;
    }

    protected int[] getBatchIndex() {
        if (selectedBatchId > 0) {
            int targetIndex = -1;
            int i = 0;
            for (InventoryBatchVO vo : batchList) {
                if (selectedBatchId == vo.getId()) {
                    targetIndex = i;
                    break;
                }
                i++;
            }
            if (targetIndex != -1) {
                int[] ret = new int[1];
                ret[0] = targetIndex;
                return ret;
            } else {
                return null;
            }
        }
        return null;
    }


    /**
     * Looks up the base warehouseId, not selectedWarehouseId, and returns the empty string when no
     * entry matches.
     */
    protected String getWarehouseName() {
        String ret = "";
        for (WarehouseCacheVO vo : warehouseList) {
            if (warehouseId == vo.getId()) {
                ret = vo.getName();
                break;
            }
        }
        return ret;
    }

    public void showFilterDialogs() {
        binding.hideSlide();
        final String[] warehouseNames;
        List<String> names = getWarehouseNames();
        // The warehouse selector is shown only when names were loaded and the owner's
        // separate-warehouse flag is set.
        if (names != null && names.size() > 0 && getOwnerInfo().getOwnerBizVO().isSeparateWareFlag()) {
            warehouseNames = names.toArray(new String[names.size()]);
            binding.showSlideSelect(getString(R.string.company_setting_repertory), warehouseNames, REQUEST_QTY, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int index, HashMap<Integer, Boolean> selection) {
                    Boolean selected = selection.get(index);
                    if (selected) {
                        String whName = warehouseNames[index];
                        WarehouseCacheVO vo = findWarehouseByName(whName);
                        if (vo != null) {
                            // A new warehouse invalidates the batch choice, so the batches are
                            // cleared and reloaded for it.
                            selectedWarehouseId = vo.getId();

                            selectedBatchId = 0;
                            batchList.clear();
                            loadBatches(selectedWarehouseId);
                        } else {
                            selectedWarehouseId = 0;
                        }
                    } else {
                        // Deselecting a warehouse clears both choices and redraws the selectors
                        // immediately.
                        selectedWarehouseId = 0;
                        selectedBatchId = 0;
                        batchList.clear();
                        showFilterDialogs();
                    }

                }
            }, getWarehouseIndex(), true);
        }


        final List<String> batchNumbers = getBatchNumbers();
        if (batchNumbers != null && batchNumbers.size() > 0) {

            // The "all batches" entry is appended last, after the loaded batches.
            batchNumbers.add(getString(R.string.all_batch_number));
            final String batchArray[] = batchNumbers.toArray(new String[batchNumbers.size()]);
            binding.showSlideSelect(getString(R.string.batch_number), batchArray, REQUEST_QTY, new SlideSelectView.SelectionListener() {
                @Override
                public void onSelectionChanged(int index, HashMap<Integer, Boolean> selection) {
                    Boolean selected = selection.get(index);
                    if (selected) {
                        String batchNumber = batchArray[index];
                        // batchNumbers already includes the appended entry, so its last index is
                        // that entry, which maps to batch id 0.
                        if (index == batchNumbers.size() - 1) {
                            selectedBatchId = 0;
                        } else {
                            InventoryBatchVO vo = findBatchByNumber(batchNumber);

                            if (vo != null) {
                                selectedBatchId = vo.getId();
                            } else {
                                selectedBatchId = 0;
                            }
                        }
                    } else {
                        // Deselecting clears the pending batch choice.
                        selectedBatchId = 0;
                    }

                }
            }, getBatchIndex(), true);
        }


    }


    @Override
    protected boolean acceptsEventCode(String url) {
        // Claims both filter endpoints in addition to whatever the base class accepts.
        return super.acceptsEventCode(url) || url.contains("/prod/inventory/batch/list") || url.contains("/prod/warehouse/cacheList");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/prod/inventory/batch/list")) {

            List<InventoryBatchVO> data = (List<InventoryBatchVO>) result.getData();
            if (data != null && data.size() > 0) {
                // New batches are appended. The list is only emptied beforehand on a warehouse
                // change or when a response comes back empty.
                batchList.addAll(data);
            } else {
                batchList.clear();
            }
            binding.notifyListChanged();
            // Redraws both selectors so the batch selector reflects the new list.
            showFilterDialogs();
        } else if (requestUrl.contains("/prod/warehouse/cacheList")) {
            List<WarehouseCacheVO> data = (List<WarehouseCacheVO>) result.getData();

            if (data != null && data.size() > 0) {
                // Warehouses are appended to any already held, and an empty response clears the
                // list.
                warehouseList.addAll(data);
            } else {
                warehouseList.clear();
            }
            showFilterDialogs();
        }

    }


}
