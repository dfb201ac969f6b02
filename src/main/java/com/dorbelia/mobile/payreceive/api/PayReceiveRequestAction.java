/*
 * Enumerates the pay/receive requests. PayReceiveRequestHelper maps each constant to a server
 * path, some fixed and some built from ids, and maps response URLs back to a constant so results
 * can be routed.
 */
package com.dorbelia.mobile.payreceive.api;

import com.dorbelia.mobile.presenter.http.RequestCallback;

public enum PayReceiveRequestAction implements RequestCallback.RequestAction {
    REQUEST_PAGE_LIST,          // 拉取收付款列表
    CREATE_ORDER,               // 分别收款（保存）
    DELETE_ORDER,               // 收款记录删除

    GET_TOTAL_AMTS,             // 应收应付 客户预付款 单据余额
    GET_ORDER_DETAIL,           // 获取对应单号详情
    CREATE_ORDER_NUM,           // 创建收付款单号
    REQUEST_ORDER_LIST_SALES,   // 获取销售orderDetail
    REQUEST_ORDER_LIST_PURCHASE,// 获取采购orderDetail
    REQUEST_ORDER_LIST_PROCESS, // 获取加工orderDetail
    CREATE_ORDER_ORDER,         // 单独收款
    DELETE_ORDER_ORDER,         // 删除订单
    UPDATE_ORDER_ORDER,         // 修改订单
    SYS_AMT_TYPE_SAVE,
    SYS_AMT_TYPE_LIST,
    SYS_NON_PRO_AMT_CHECK,
}
