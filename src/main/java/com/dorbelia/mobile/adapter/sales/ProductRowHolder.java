/*
 * Holds the child views of one order product row so OrderProductAdapter looks them up only once
 * per inflated row. It also defines the action codes that the adapter's bindClick stores in a view
 * tag and switches on to choose the listener call.
 */
package com.dorbelia.mobile.adapter.sales;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 订单明细行的view的缓存类
 */

public class ProductRowHolder {
    /**
     * The view fields are package-private, so classes in this package, such as
     * OrderProductAdapter, fill and read them directly.
     */
    TextView nameView;
    ImageView addView; //添加
    ImageView deleteView; //删除
    TextView rateLabelView; //辅助单位换算Label
    TextView rateView; //辅助单位换算
    ImageView photoView; //图片
    RelativeLayout totalCartonsLayout; //箱数布局
    TextView totalCartonsLabelView; //箱数Label
    TextView totalCartonsView; //箱数
    RelativeLayout eachCartonLayout; //箱/数布局
    TextView eachCartonLabelView; //箱/数Label
    TextView eachCartonView; //箱/数
    TextView qtyLabelView; //数量Label
    TextView qtyView; //数量
    RelativeLayout warehouseOutNumberLayout; //出库数量布局
    TextView warehouseOutNumberView; //出库数量
    TextView warehouseOutNumberLabelView; //出库数量Label
    RelativeLayout warehouseEnterNumberLayout; //入库数量布局
    TextView warehouseEnterNumberView; //入库数量
    RelativeLayout specLayout; //规格布局
    TextView specView; //规格
    RelativeLayout colorLayout; //颜色布局
    TextView colorView; //颜色
    RelativeLayout unitLayout; //单位布局
    TextView unitView; //单位
    RelativeLayout warehouseLayout; // 仓库布局
    TextView warehouseView; // 仓库
    LinearLayout selectPriceLayout; //多价格布局
    LinearLayout priceLayout; //价格布局
    TextView priceView; //价格
    ImageView priceIconView; //多价格的图标
    RelativeLayout discountLayout; //折扣比例
    TextView discountView; //折扣比例
    RelativeLayout priceAfterDiscountLayout; //折扣价
    TextView priceAfterDiscountView; //折扣价
    TextView remarkView;

    // 行为定义
    public static final int ACTION_SPEC = 11;
    /**
     * The codes run from 11 to 24, one per tappable field. They must stay distinct: the adapter's
     * switch picks the listener call by value, and two equal constants would not compile as case
     * labels.
     */
    public static final int ACTION_COLOR = 12;
    public static final int ACTION_UNIT = 13;
    public static final int ACTION_EACH_CARTON = 14;
    public static final int ACTION_PRICE_SELECT = 15;
    public static final int ACTION_RATE = 16;
    public static final int ACTION_PHOTO = 17;
    public static final int ACTION_ADD = 18;
    public static final int ACTION_DELETE = 19;
    public static final int ACTION_REMARK = 20;
    public static final int ACTION_WAREHOUSE = 21;
    public static final int ACTION_PRICE = 22;
    public static final int ACTION_DISCOUNT = 23;
    public static final int ACTION_PRICE_AFTER_DISCOUNT = 24;

}
