/*
 * Adapts the shared product picker to processing orders. processFlag, read from the intent,
 * chooses between in and out: flag 2 opens the out-order product screen, hides the price and
 * amount views, and sorts by out details, while other values use the in side. It also hides submit
 * in strict mode and sets the filter defaults used when filters are cleared.
 */
package com.dorbelia.mobile.process.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dorbelia.mobile.activity.product.BaseSelectProductActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdTypeQueryVO;
import com.dorbelia.mobile.params.ProdQueryVO;

import java.util.List;

public class SelectProcessProductActivity extends BaseSelectProductActivity {

    /**
     * Replaced in onCreate by the "process_flag" extra; if the key is absent, Bundle.getInt
     * returns 0.
     */
    private int processFlag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base setup sees the process order type.
        permissionOrderType = "process";
        fromType = "process";
        processFlag = getIntent().getExtras().getInt("process_flag");
        super.onCreate(savedInstanceState);
        if(orderProductFlags.isStrictModeFlag()){
            ll_submit.setVisibility(View.GONE);
        }
        Log.i("TAG", ">>>>>>>>>>>>>>>>>>>>>>>>  processFlag - " + processFlag);
    }

    @Override
    protected Intent onFavoriteToggle(String productInfoId) {
        // Keeps the base intent's extras but sends it to the out-order screen for flag 2 and the
        // in-order screen otherwise, adding the order type and flag.
        Intent intent = super.onFavoriteToggle(productInfoId);
        if(processFlag == 2){
            intent.setClass(activity, NewProcessOutOrderProductActivity.class);
        } else {
            intent.setClass(activity, NewProcessInOrderProductActivity.class);
        }
        intent.putExtra("orderType", fromType);
        intent.putExtra("process_flag", processFlag);
        return  intent;
    }

    @Override
    protected void onFilterCleared() {
        // Set before super.onFilterCleared runs; afterwards the order type is forced to "process"
        // when products are listed by product type.
        stateFilter = getString(com.dorbelia.mobile.R.string.yes);
        super.onFilterCleared();
        // 如果是按产品类型显示，需要强制为加工单产品
        if(ownerVO.getOwnerItemVO().isProductTypeFlag()){
            ((ProdQueryVO)queryParams).setOrderType("process");
        }
    }

    @Override
    protected ProdTypeQueryVO buildTypeQuery() {
        ProdTypeQueryVO prodTypeQueryVO = new ProdTypeQueryVO();
        // Asks for page 0, with up to 5000 types whose parent id is 0. The can-sale and
        // can-purchase flags are set only when fromType is "sales" or "purchase".
        prodTypeQueryVO.setPageNum(0);
        prodTypeQueryVO.setPageSize(5000);
        prodTypeQueryVO.setParentId(0);
        if ("sales".equals(fromType)) {
            prodTypeQueryVO.setCanSale(true);
        } else if ("purchase".equals(fromType)) {
            prodTypeQueryVO.setCanPurchase(true);
        }
        prodTypeQueryVO.setShowDefaultType(true); // 显示
        return  prodTypeQueryVO;
    }

    @Override
    protected List<OrderDetailVO> applyDefaultSort() {
        // Flag 1 picks the order's in details; any other value picks its out details.
        return  processFlag == 1 ? order.getInDetails() : order.getOutDetails();
    }

    @Override
    protected void initSearchView() {
        super.initSearchView();
        if(processFlag == 2){
            // With flag 2 the total price and amount views are made invisible but still keep their
            // layout space.
            totalPriceTv.setVisibility(View.INVISIBLE);
            select_product_je.setVisibility(View.INVISIBLE);
            amt_log.setVisibility(View.INVISIBLE);
        }
    }
}
