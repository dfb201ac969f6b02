/*
 * Base holder for swipeable list rows that keeps the swipe container, the delete, copy and
 * child-product menu views and a styled badge. The constructor binds nothing, so a subclass must
 * call bindViews itself before any field is read, as SwipeProductHolder does.
 */
package com.dorbelia.mobile.utility.swipedrag;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.jauker.widget.BadgeView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SwipeItemLayout;

/**
 * 产品列表带菜单的view
 */
public class SwipeBaseHolder extends RecyclerView.ViewHolder {
    public SwipeItemLayout swipeLayout;//整个item布局，用在产品、客户、仓库、排序等地方
    public BadgeView badge;
    public View deleteMenu;//产品和客户统一使用的布局，删除菜单
    public View copyMenu;//产品、客户复制菜单
    public View childProductMenu;//产品子产品菜单

    public SwipeBaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * Menu views come back null wherever the row layout lacks them. The badge is only created and
     * styled here and is not attached to any view.
     */
    protected void bindViews(View itemView, Context context) {
        swipeLayout = (SwipeItemLayout) itemView.findViewById(R.id.swipe_layout);
        deleteMenu = itemView.findViewById(R.id.delete_menu);
        copyMenu = itemView.findViewById(R.id.copy_menu);
        childProductMenu = itemView.findViewById(R.id.child_product_menu);

        badge = new BadgeView(context);
        badge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badge.setBackground(9, Color.parseColor("#E7F6FE"));
        badge.setTextColor(Color.parseColor("#00A6F5"));
        badge.setSingleLine();
        badge.setTextSize(12);
    }
}
