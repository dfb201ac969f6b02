/*
 * Row holder for product lists with swipe menus. It first runs the base binding for the swipe
 * container, menus and badge, then looks up the product-specific views: image and its container,
 * name and number texts, the select controls, and the two image fill containers beside and below
 * the row.
 */
package com.dorbelia.mobile.utility.swipedrag;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.RoundAngleImageView;
import com.zalvania.base.view.fill.CustomFillLayout;

public class SwipeProductHolder extends SwipeBaseHolder {
    public RelativeLayout productImageLayout;//产品图片layout,商品目录和选择产品页面单独控制图片
    public RoundAngleImageView productImage;//产品图片
    public TextView productNameNumber;//产品图号
    public TextView productName;//产品名称
    public TextView selectText;//修改菜单
    public LinearLayout selectLayout;//整个选择产品Layout,用于产品打包复制使用
    public CustomFillLayout rightImageFill,belowImageFill;//表格右边图片容器


    /**
     * Calling bindViews from the constructor runs the override below, so every field is ready once
     * the holder is built.
     */
    public SwipeProductHolder(View itemView, Context context) {
        super(itemView);

        bindViews(itemView,context);
    }

    @Override
    protected void bindViews(View itemView, Context context) {
        // Base binding runs first, so the inherited swipe, menu and badge fields are set as well.
        super.bindViews(itemView, context);
        itemView.findViewById(R.id.iv_product_img).setVisibility(View.GONE);
        // The row layout must contain iv_product_img, since it is used here without a null check;
        // the image ends up visible.
        productImage = (RoundAngleImageView) itemView.findViewById(R.id.iv_product_img);
        productImage.setVisibility(View.VISIBLE);
        productImageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_product_img);
        productNameNumber = (TextView) itemView.findViewById(R.id.tv_product_name_number);
        productName = (TextView) itemView.findViewById(R.id.tv_product_name);
        selectText = (TextView) itemView.findViewById(R.id.tv_select);
        selectLayout = (LinearLayout) itemView.findViewById(R.id.lv_select);
        rightImageFill = itemView.findViewById(R.id.cfv_image_right);
        belowImageFill = itemView.findViewById(R.id.cfv_image_below);
    }

}
