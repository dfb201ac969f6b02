package com.dorbelia.mobile.utility.swipedrag;

public interface OnSwipeMenuListener {
    /**
     * 菜单删除事件
     *
     * @param position 滑动响应菜单处 position
     */
    void onMenuDelete(int position);

    /**
     * 菜单复制事件，产品、客户可用
     *
     * @param position 滑动响应菜单处position
     */
    void onMenuCopy(int position);

    /**
     * Fired from the child-product menu; position is the swiped row, as for the other menu events.
     */
    void onMenuChildProduct(int position);

    /**
     * 菜单替换事件,用于产品、客户排序变更
     *
     * @param position 滑动响应菜单处position
     */
    void onMenuUpdate(int position);
}
