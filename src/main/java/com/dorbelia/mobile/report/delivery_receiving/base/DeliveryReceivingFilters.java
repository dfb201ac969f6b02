/*
 * Turns the report filter panel's selected items into fields on the report query, which must be a
 * ReportQueryVO because both methods cast pageParams to it. applyFilterSelections goes through the
 * items by key. It refills the caller's client-classify and warehouse lists in place and sets
 * those same list objects on the query, or null when nothing is picked. resolveShowYards reads the
 * "showYards" item and writes the flag to the query only when the owner's business settings enable
 * yards.
 */
package com.dorbelia.mobile.report.delivery_receiving.base;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;

import java.util.List;

/**
 * 销售出货和采购收货报表筛选参数处理类
 */
public class DeliveryReceivingFilters {

    /**
     * 应用筛选项选择结果到查询参数
     * 注意：传入的List会被清空重新填充，并直接设置到查询参数中
     *
     * @param pageParams           页面参数VO
     * @param selectItemModelList  选择项列表
     * @param clientClassifyIds    客户分类ID列表（会被清空重新填充）
     * @param productTypeIds       产品类型ID列表（未使用）
     * @param warehouseIds         仓库ID列表（会被清空重新填充）
     */
    public static void applyFilterSelections(PageParams pageParams,
                                              List<SelectItemModel> selectItemModelList,
                                              List<String> clientClassifyIds,
                                              List<String> productTypeIds,
                                              List<String> warehouseIds) {
        // Keys other than the three cases fall through untouched. If a key appears twice, the
        // later item wins, because each case clears its list first.
        for (SelectItemModel selectItemModel : selectItemModelList) {
            switch (selectItemModel.getKey()) {
                case "clientType":
                    // The list is cleared rather than replaced because the query holds this same
                    // object. Clearing it here also clears what the query holds until it is
                    // refilled.
                    clientClassifyIds.clear();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        clientClassifyIds.add(subSelectItemModel.getId());
                    }
                    // An empty selection is stored as null rather than an empty list, so the query
                    // carries no client-classify restriction at all.
                    if (clientClassifyIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(clientClassifyIds);
                    }
                    break;
                case "productType":
                    // 类别不参与筛选
                    break;
                case "warehouse":
                    // Same in-place refill as the client-classify case: the query ends up holding
                    // this exact list object, or null when no warehouse is selected.
                    warehouseIds.clear();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        warehouseIds.add(subSelectItemModel.getId());
                    }
                    if (warehouseIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setProdWHIds(warehouseIds);
                    }
                    break;
            }
        }
    }

    /**
     * 根据筛选项判断是否显示码数
     *
     * @param ownerVO              用户VO对象
     * @param pageParams           页面参数VO
     * @param selectItemModelList  选择项列表
     * @return 是否显示码数标志
     */
    public static boolean resolveShowYards(OwnerVO ownerVO,
                                            PageParams pageParams,
                                            List<SelectItemModel> selectItemModelList) {
        // The flag starts false. It stays false when there is no "showYards" item or yards are
        // disabled for the owner, and in those cases the query's flag is not written.
        boolean showYardsFlag = false;
        for (SelectItemModel selectItemModel : selectItemModelList) {
            switch (selectItemModel.getKey()) {
                case "showYards":
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        // One or more selected sub-items counts as on; zero counts as off.
                        if (selectItemModel.getSelectedSub().size() > 0) {
                            showYardsFlag = true;
                        } else {
                            showYardsFlag = false;
                        }
                        ((ReportQueryVO) pageParams).setShowYardsFlag(showYardsFlag);
                    }
                    break;
            }
        }
        return showYardsFlag;
    }
}
