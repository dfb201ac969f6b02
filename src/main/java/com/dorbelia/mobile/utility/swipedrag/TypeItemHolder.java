/*
 * Holder for a type-management row that binds its swipe container, update and delete menu texts,
 * type name, check icon and amount text. Taps on the check icon or the amount text go to the
 * assigned ItemOperationListener as onItemClick, with the row's adapter position and the tapped
 * view.
 */
package com.dorbelia.mobile.utility.swipedrag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SwipeItemLayout;

public class TypeItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set by whoever creates the holder after construction; while it is null, taps are ignored.
     */
    public ItemOperationListener listener;
    //整个item布局，用在类型管理
    public SwipeItemLayout swipeLayout;
    //其他类型、自定义类型
    public LinearLayout otherTypeLayout;//其他类型
    public TextView typeName;//类型名称
    public ImageView checkIcon;//选中图标
    //菜单
    public TextView typeAmount;//金额和按钮
    public TextView updateText;//修改
    public TextView deleteText;//删除

    public TypeItemHolder(View itemView, Context context) {
        super(itemView);

        bindViews(itemView, context);
    }

    private void bindViews(View itemView, Context context) {
        swipeLayout = (SwipeItemLayout) itemView.findViewById(R.id.swipe_layout);
        updateText = (TextView) itemView.findViewById(R.id.tv_update_menu);
        deleteText = (TextView) itemView.findViewById(R.id.tv_delete_menu);

        otherTypeLayout = itemView.findViewById(R.id.rl_other_type_item);
        checkIcon = itemView.findViewById(R.id.iv_type_check);
        typeName = (TextView) itemView.findViewById(R.id.tv_type_name);
        typeAmount = itemView.findViewById(R.id.tv_type_amt);
        // Only these two views get this holder as their click listener. The layout must contain
        // both ids, because they are used without null checks.
        checkIcon.setOnClickListener(this);
        typeAmount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            // Passing the view lets the receiver tell the check icon from the amount text.
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the row has no
            // current position, so receivers should check for it.
            listener.onItemClick(getAdapterPosition(), v);
        }
    }
}
