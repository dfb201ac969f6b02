/*
 * Static helpers that copy a filter list's selections into a ReportQueryVO passed as PageParams;
 * the casts throw if pageParams is any other type. applyFilters maps the warehouse, clientType and
 * createBy selections to id lists and dateType to a single key, setting each field to null when
 * nothing is selected. applyShowYardsFilter separately derives the show-yards flag from the same
 * list.
 */
package com.dorbelia.mobile.report.saleflow_purchaseflow.base;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;

import java.util.ArrayList;
import java.util.List;

public class ReportFilters {
  public static void applyFilters(PageParams pageParams, List<SelectItemModel> modelList) {
    for (SelectItemModel model : modelList) {
      // Keys other than these four are ignored, and a key missing from the list leaves its field
      // unchanged.
      switch (model.getKey()) {
        case "warehouse":
          List<String> whList = new ArrayList<>();
          for (SubSelectItemModel subModel : model.getSelectedSub()) {
            whList.add(subModel.getId());
          }
          if (whList.isEmpty()) {
            ((ReportQueryVO) pageParams).setProdWHIds(null);
          } else {
            ((ReportQueryVO) pageParams).setProdWHIds(whList);
          }
          break;
        case "clientType":
          List<String> idList = new ArrayList<>();
          for (SubSelectItemModel subModel : model.getSelectedSub()) {
            idList.add(subModel.getId());
          }
          if (idList.isEmpty()) {
            ((ReportQueryVO) pageParams).setClientClassifyIds(null);
          } else {
            ((ReportQueryVO) pageParams).setClientClassifyIds(idList);
          }
          break;
        case "createBy":
          List<String> userIdList = new ArrayList<>();
          for (SubSelectItemModel subModel : model.getSelectedSub()) {
            userIdList.add(subModel.getId());
          }
          if (userIdList.isEmpty()) {
            ((ReportQueryVO) pageParams).setUserInfoIds(null);
          } else {
            ((ReportQueryVO) pageParams).setUserInfoIds(userIdList);
          }
          break;
        case "dateType":
          String dateKey = null;
          // Only the last selected sub-item's key is kept, e.g. X then Y gives Y; no selection
          // clears dateType.
          for (SubSelectItemModel subModel : model.getSelectedSub()) {
            dateKey = subModel.getKey();
          }
          if (TextUtils.isEmpty(dateKey)) {
            ((ReportQueryVO) pageParams).setDateType(null);
          } else {
            ((ReportQueryVO) pageParams).setDateType(dateKey);
          }
          break;
      }
    }
  }

  public static boolean applyShowYardsFilter(OwnerVO ownerVO, PageParams pageParamsTemp, List<SelectItemModel> modelList) {
    boolean showYardsFlag = false;
    for (SelectItemModel model : modelList) {
      switch (model.getKey()) {
        case "showYards":
          // The flag is written to the query only when the owner's yards flag is on; otherwise the
          // query is untouched and false is returned.
          if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            showYardsFlag = model.getSelectedSub().size() > 0;
            ((ReportQueryVO) pageParamsTemp).setShowYardsFlag(showYardsFlag);
          }
          break;
      }
    }
    return showYardsFlag;
  }
}
