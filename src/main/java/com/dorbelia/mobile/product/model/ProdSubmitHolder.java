/*
 * Groups per-product form state: status and checkbox flags, name, code and remark strings, and a
 * reference to the product object.
 */
package com.dorbelia.mobile.product.model;

import com.dorbelia.mobile.bean.prod.ProdVOSubmit;

/**
 * 产品录入界面使用到的字段
 */

public class ProdSubmitHolder {

    public boolean enabledFlag;// 产品状态

    public boolean selected;   // 多选框选中状态

    public String name;   // 产品名字

    public String code;   // 产品编号

    public String remark;    // 描述

    public ProdVOSubmit product;    // 产品对象
}
