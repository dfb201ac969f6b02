/*
 * Compile-time write-off switches. REFUND_HIDE_WRITEOFF is true only when CLOSE_WRITEOFF is false
 * and FIX_QUICKSALE is true, so with the values here it is false.
 */
package com.dorbelia.mobile.bean;

import java.io.Serializable;

public class WriteoffConstant implements Serializable{
    /**
     * true 不需要核销
     */
    public final static boolean CLOSE_WRITEOFF = true;

    /**
     * true 快销单据翻单后核销明细可以编辑
     */
    public final static boolean EDIT_ABLE = true;

    /**
     * true 快销单不隐藏核销金额
     */
    public final static boolean FIX_QUICKSALE = true;

    /**
     * true 隐藏退货单上的核销金额
     */
    public final static boolean REFUND_HIDE_WRITEOFF = !CLOSE_WRITEOFF && FIX_QUICKSALE;


}
