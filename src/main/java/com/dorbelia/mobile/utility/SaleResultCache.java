/*
 * Stores the per-user sales-performance list as JSON in the saleResult preferences, then rebuilds
 * a print model from it that records which user row and which order row are expanded.
 * saveSaleResult has to run first, since loadSaleResult only reads what it stored. loadSaleResult
 * writes its output under one of two keys, chosen by whether an order index was given. It writes
 * an empty string when nothing is stored, when the list is empty or when parsing fails.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceOrderVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceUserVO;
import com.dorbelia.mobile.bean.print.OrderVOs;
import com.dorbelia.mobile.bean.print.PrintSalesReportModel;
import com.dorbelia.mobile.bean.print.UserVOs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/*****
 * 销售统计报表的展开缓存
 */
public class SaleResultCache {


//-----------------------------------原始求和数据----------------------------------------------

    public static void saveSaleResult(Activity mActivity, List<SalesPerformanceUserVO> userTypeVo) {
        // An empty string, not removal, marks "no data", and loadSaleResult treats it the same as
        // a missing key.
        String originalData = "";
        if (userTypeVo != null && !userTypeVo.isEmpty()) {
            Gson gson = new Gson();
            originalData = gson.toJson(userTypeVo);
        }
        SharedPreferences sf = mActivity.getSharedPreferences("saleResult", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sf.edit();
        edit.putString("saleResultModelOriginal", originalData);
        edit.commit();
    }

    public static void loadSaleResult(Activity mActivity, int userPosition, int orderPosition) {
        SharedPreferences sf = mActivity.getSharedPreferences("saleResult", Context.MODE_PRIVATE);
        String originalData = sf.getString("saleResultModelOriginal", null);
        if (TextUtils.isEmpty(originalData)) {
            writeResult(sf, orderPosition, "");
        } else {
            Type type = new TypeToken<List<SalesPerformanceUserVO>>() {
            }.getType();
            List<SalesPerformanceUserVO> list = null;
            // Malformed JSON is only logged. The list stays null and the empty result is written
            // below.
            try {
                Gson gson = new Gson();
                list = gson.fromJson(originalData, type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null && !list.isEmpty()) {
                PrintSalesReportModel printVo = new PrintSalesReportModel();
                printVo.setUserVOs(buildUserVOs(list, userPosition, orderPosition));

                Gson gson = new Gson();
                String result = gson.toJson(printVo);
                writeResult(sf, orderPosition, result);
            } else {
                writeResult(sf, orderPosition, "");
            }
        }
    }


	private static void writeResult(SharedPreferences sf, int orderPosition, String result) {
        SharedPreferences.Editor edit = sf.edit();
        // Any index of zero or more writes the detail key, and -1 or lower writes the summary key.
        // For example, orderPosition 2 goes to saleResultModelDetailNew and -1 goes to
        // saleResultModelNew. commit blocks until the write finishes.
        if (orderPosition > -1 ) {
            edit.putString("saleResultModelDetailNew", result);
        } else {
            edit.putString("saleResultModelNew", result);
        }
        edit.commit();
    }


    /**
     * Builds only the expansion flags and copies no sales figures. A null user, or one whose order
     * list is null, is skipped, so later indices shift: input [A, null, C] with userPosition 2
     * gives two entries, the second marked open. orderPosition is checked against the orders of
     * every kept user, not only the expanded one.
     */
    public static List<UserVOs> buildUserVOs(List<SalesPerformanceUserVO> userTypeList, int userPosition, int orderPosition) {
        List<UserVOs> userVOsList = new ArrayList<>();
		for (int i = 0; i < userTypeList.size(); i++) {
            UserVOs userVO = new UserVOs();
            if (userPosition == i) { //展开人员
                userVO.setOpenFlag(true);
            }
            List<OrderVOs> orderVOsList = new ArrayList<>();
            if (userTypeList.get(i) == null || userTypeList.get(i).getOrderVOs() == null) {
                continue;
            }
            List<SalesPerformanceOrderVO> SalesPerformanceOrderVO = userTypeList.get(i).getOrderVOs();
            for (int j = 0; j < SalesPerformanceOrderVO.size(); j++) {
                OrderVOs orderVO = new OrderVOs();
                if (orderPosition == j) { //展开订单
                    orderVO.setOpenFlag(true);
                }
                orderVOsList.add(orderVO);
            }
            userVO.setOrderVOs(orderVOsList);
            userVOsList.add(userVO);
        }
        return userVOsList;
    }


}
