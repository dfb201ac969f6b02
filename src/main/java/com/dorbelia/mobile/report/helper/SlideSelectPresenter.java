/*
 * Places a SlideSelectView_N filter panel in the drawer that DrawerUtils wraps around the
 * Activity's content, fills it from selectedItems, and reports confirm, cancel and quick-filter
 * picks to a SelectListener. notifyResult is the central path. It makes sure the drawer and panel
 * exist, then hands the live selectedItems list to the listener's onResult. Whatever that list
 * then holds decides whether the panel is enabled. Finally it rebuilds the rows and installs the
 * confirm and cancel handlers. Every public alias at the end leads into that path. A productType
 * item is never added as a row: it loads product types and tells the DrawerStateListener to open
 * or close.
 */
package com.dorbelia.mobile.report.helper;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.widget.FrameLayout;

import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.report.slideview.SelectItemHelper;
import com.dorbelia.mobile.report.slideview.SlideSelectView_N;
import com.dorbelia.mobile.report.slideview.SlideSquareView_N;
import com.dorbelia.mobile.utility.SortConfigs;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑窗筛选控制器
 * 封装 SlideSelectView 的交互逻辑
 */
public class SlideSelectPresenter {

    private boolean enabled = true;
    private SlideTitleView titleView;
    private SlideSelectView_N selectView;
    private Activity activity;

    // 默认空列表
    private List<SelectItemModel> selectedItems = new ArrayList<>();

    private SelectListener listener;
    /**
     * Told onOpen when a productType item is bound with product types available, and onClose
     * otherwise.
     */
    private DrawerStateListener drawerCallback;

    private SlideSelectPresenter(Activity activity, SlideTitleView titleView) {
        this.titleView = titleView;
        this.activity = activity;
    }

    /**
     * 创建控制器
     */
    public static SlideSelectPresenter create(Activity activity, SlideTitleView titleView) {
        return new SlideSelectPresenter(activity, titleView);
    }

    /**
     * 设置是否启用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // applyMode finds no drawer before the first wrap, so setupDrawer wraps the content and
        // sets the lock mode itself.
        applyMode(enabled);
        setupDrawer();
    }

    /**
     * 设置选择监听器
     */
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置抽屉状态回调
     */
    public void setDrawerCallback(DrawerStateListener callback) {
        this.drawerCallback = callback;
    }

    /**
     * 设置滑窗锁定模式
     */
    public void setLockMode(int drawerLockMode){
        // Does nothing until DrawerUtils.wrapContent has run.
        DrawerLayout drawerLayout = DrawerUtils.getDrawerLayout(activity);
        if (null != drawerLayout) {
            drawerLayout.setDrawerLockMode(drawerLockMode);
        }
    }

    /**
     * 获取当前选择项
     */
    public List<SelectItemModel> getItems() {
        // Returns the live list that onResult fills, not a copy.
        return selectedItems;
    }

    /**
     * 应用启用/禁用模式
     */
    public void applyMode(boolean enabled) {
        if (enabled) {
            titleView.setSelectVisible(true);
            setLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            titleView.setSelectVisible(false);
            setLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * 设置抽屉状态
     */
    public void setupDrawer() {
        // Wrapping is skipped when the content is already wrapped, so this is repeatable.
        DrawerUtils.wrapContent(activity);
        DrawerLayout drawerLayout = DrawerUtils.getDrawerLayout(activity);
        if (null == drawerLayout) return;

        FrameLayout slideContainer = DrawerUtils.getSlideContainer(drawerLayout);
        if (null == slideContainer) return;

        // When disabled, the panel is not created and no title select listener is set.
        if (!enabled) {
            DrawerUtils.closeDrawer(activity);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return;
        }

        titleView.setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onSelectClick() {
                DrawerUtils.openDrawer(activity);
            }
        });

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // A new panel is made when none exists or when the old one is no longer in the drawer
        // pane, such as after another view replaced it there.
        if (selectView == null || !ReportUtils.containsChild(slideContainer, selectView)) {
            selectView = new SlideSelectView_N(activity);
            DrawerUtils.setDrawerContent(activity, selectView);
        }
    }

    /**
     * 重新加载筛选项
     */
    public void show(boolean isFromSelect) {
        notifyResult(isFromSelect, null);
    }

    public SlideSquareView_N findSquareView(SelectItemModel model){
        // Requires a panel, which exists only after setupDrawer has run while enabled, and before
        // that selectView is null.
        return selectView.getSquareView(model);
    }

    public List<ProdTypeVO> getSelectedProdTypes(){
        // A null result from the panel becomes an empty list.
        return selectView.getSelectedProdType()==null?new ArrayList<>():selectView.getSelectedProdType();
    }

    /**
     * 选择监听器
     */
    public interface SelectListener {
        /**
         * 选择变化时回调
         */
        void onResult(boolean isFromSelect, List<SelectItemModel> currentItems, List<SelectItemModel> originalItems);

        /**
         * 是否有产品类型选项
         */
        boolean hasProductType();

        /**
         * 筛选变化时回调
         */
        void onFilterChanged();

        /**
         * 重置时回调
         */
        void onReset();
    }

    /**
     * 抽屉状态监听器
     */
    public interface DrawerStateListener {
        void onOpen();

        void onClose();
    }

    public void refresh() {
        // Does nothing while disabled or before a panel exists.
        if (enabled && null != selectView) {
            selectView.resetSelections();
            selectView.selectTypeTab();
            selectView.refreshProductTypes();
        }
    }

    public void notifyResult(boolean isFromSelect, List<SelectItemModel> itemModelList) {
        // Runs with the previous enabled value, and setEnabled below runs setupDrawer again with
        // the new one.
        setupDrawer();
        if (selectView != null) {
            selectView.clearItems();
            if (null != listener) {
                listener.onResult(isFromSelect, selectedItems, itemModelList);
            }
            // An empty list disables filtering, which hides the title select control and locks the
            // drawer closed.
            setEnabled(!selectedItems.isEmpty());
            bindItems();

            // Replaced on every call, so only the latest handlers are active.
            selectView.setOnActionListener(new SlideSelectView_N.OnActionListener() {
                @Override
                public void onConfirm() {
                    DrawerUtils.closeDrawer(activity);
                    if (listener != null) {
                        listener.onFilterChanged();
                    }
                }

                @Override
                public void onCancel() {
                    resetItems();
                    DrawerUtils.closeDrawer(activity);
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            });

            // Hides the panel when no model has any values.
            if (allEmpty()) {
                selectView.clearAndHide();
            }
        }
    }

    /**
     * 绑定选择项
     */
    private void bindItems() {
        selectView.clearItems();

        for (SelectItemModel item : selectedItems) {
            List<SubSelectItemModel> values = item.getValues();
            // Hidden items and items with no values are skipped entirely.
            if (!item.isVisible() || null == values || values.isEmpty()) {
                continue;
            }

            switch (item.getKey()) {
                case "productType":
                    if (listener != null && listener.hasProductType()) {
                        selectView.setProductTypes(SortConfigs.getProdTypes(activity));
                        if (drawerCallback != null) {
                            drawerCallback.onOpen();
                        }
                    } else {
                        if (drawerCallback != null) {
                            drawerCallback.onClose();
                        }
                    }
                    // 产品类型不作为普通筛选项添加
                    continue;
                case "quickFilter":
                    // An existing callback is kept, and only a missing one gets the
                    // close-and-notify handler.
                    if (item.getCallback() == null) {
                        item.setCallback(new SlideSelectView_N.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(SelectItemModel item, int position) {
                                DrawerUtils.closeDrawer(activity);
                                if (listener != null) {
                                    listener.onFilterChanged();
                                }
                            }
                        });
                    }
                    // Falls through to the normal add below, unlike productType.
                    break;
            }

            // Quick filters go through addSelectItem, and all other items go through
            // addSelectItemAuto.
            boolean isCheck = SelectItemHelper.isQuickFilter(item);
            boolean isHashMap = SelectItemHelper.checkKeyHash(item);
            int viewType = SelectItemHelper.getFilterViewType(item);

            if (isCheck) {
                selectView.addSelectItem(item, item.getCallback(), viewType, isHashMap);
            } else {
                selectView.addSelectItemAuto(item, item.getCallback(), viewType, isHashMap);
            }
        }
    }

    /**
     * 检查是否所有项都为空
     */
    private boolean allEmpty() {
        for (SelectItemModel model : selectedItems) {
            // Null models count as empty.
            if (model != null && !model.getValues().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 重置选择项
     */
    private void resetItems() {
        for (SelectItemModel model : selectedItems) {
            model.reset();
        }
        // After each model resets, refresh clears the panel's selections and reloads product
        // types.
        refresh();
    }

    // The names the report bindings call this presenter by.
    public List<SelectItemModel> getSelectItemModels() {
        return getItems();
    }

    public List<SelectItemModel> getSelectItems() {
        return getItems();
    }

    public List<SelectItemModel> getSelectedItems() {
        return getItems();
    }

    /**
     * setChanged, setDeliveryMode, resetState and clearSelection all reload through show, which
     * passes null as originalItems, and clearSelection always passes false.
     */
    public void setChanged(boolean isFromSelect) {
        show(isFromSelect);
    }

    public void setDeliveryMode(boolean isFromSelect) {
        show(isFromSelect);
    }

    public void resetState(boolean isFromSelect) {
        show(isFromSelect);
    }

    public void clearSelection() {
        show(false);
    }

    /**
     * Both of these pass itemModelList on to onResult as originalItems.
     */
    public void setSelectItems(boolean isFromSelect, List<SelectItemModel> itemModelList) {
        notifyResult(isFromSelect, itemModelList);
    }

    public void updateSelectItemModels(boolean isFromSelect, List<SelectItemModel> itemModelList) {
        notifyResult(isFromSelect, itemModelList);
    }
}
