/*
 * Holds an order's product detail list and one single product detail as LiveData, so screens
 * sharing this ViewModel observe the same values; both start with no value until a caller sets
 * one.
 */
package com.dorbelia.mobile.product.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

import java.util.List;

/**
 * 订单产品组信息ViewModel
 */

public class BillProdGroupViewModel extends ViewModel {
    // 列表信息
    private MutableLiveData<List<OrderDetailVO>> orderDetailList = new MutableLiveData<>();
    // 单个产品信息
    private MutableLiveData<OrderDetailVO> orderDetail = new MutableLiveData<>();

    public MutableLiveData<List<OrderDetailVO>> getOrderDetailList() {
        return orderDetailList;
    }

    public MutableLiveData<OrderDetailVO> getOrderDetail() {
        return orderDetail;
    }
}
