package com.dorbelia.mobile.utility.enumUtil;

/**
 * Layout variants for an order product row; the existing comments name each variant.
 */
public enum OrderProductColumnType {
    NORMAL,        //默认
    PLUS_MINUS,    //加减号
    BELOW_THREE    //三行以下
}
