/*
 * Turns the filter items picked in the drawer into ReportQueryVO fields before a reload. Each item
 * is matched by its key: "clientType" fills the client classification ids and "warehouse" fills
 * the warehouse ids, each from the ids of the selected sub-items. "productType" and unknown keys
 * change nothing, and fields whose key is not in the list keep their earlier values.
 */
package com.dorbelia.mobile.report.customersales_supplierpurchase.base;

import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装 筛选条件 应用逻辑
 */
public class ReportFilterApplier {
    /**
     * 根据传递的SelectItemModel中的移动端筛选条件重写赋值给后台
     *
     * @param pageParams 后台传值ReportQueryVO
     * @param list       前台FilterDialog数据
     */
    public static void applyFilters(PageParams pageParams, List<SelectItemModel> list){
        // pageParams is cast to ReportQueryVO below, so passing any other PageParams type throws a
        // ClassCastException.
        for (SelectItemModel itemModel : list) {
            switch (itemModel.getKey()) {
                case "clientType": // 客户分类
                    List<String> clientClassifyIds = new ArrayList<>();
                    for (SubSelectItemModel subItem : itemModel.getSelectedSub()) {
                        clientClassifyIds.add(subItem.getId()); // id
                    }
                    // An empty selection sets null rather than an empty list, which clears that
                    // filter. For example, no ticked classes leaves clientClassifyIds null.
                    if (clientClassifyIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(clientClassifyIds);
                    }
                    break;
                case "warehouse": // 仓库
                    List<String> warehouseIds = new ArrayList<>();
                    for (SubSelectItemModel subItem : itemModel.getSelectedSub()) {
                        warehouseIds.add(subItem.getId()); // id
                    }
                    if (warehouseIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setProdWHIds(warehouseIds);
                    }
                    break;
                // Product type selections are accepted but have no effect on pageParams here.
                case "productType": // 产品分类
                    break;
            }
        }
    }

}
