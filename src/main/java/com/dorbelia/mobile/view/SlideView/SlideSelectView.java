/*
 * Builds a slide-out filter panel with a title bar lifted by the status bar height, a scrolling
 * column of selector groups, confirm and cancel buttons, and a two-tab product type picker. Each
 * add method builds a square, fold or quick selector and appends it to the column. It also records
 * the selector in a list used for resetting and in a map keyed by title used for removal. Adding
 * any selector shows the scrolling content, and clearAndHide empties the column and shows the
 * no-data layout instead. Most later methods are other names that forward to these, and the
 * chainable ones return this view.
 */
package com.dorbelia.mobile.view.SlideView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.view.ViewUtils;
import com.dorbelia.mobile.view.productTypeLayout.ProdTypeListSideBar;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeIndicator;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlideSelectView extends RelativeLayout {

    /**
     * Holds what inflating into this layout with attachToRoot true returns, which is this view
     * itself; the chainable methods return it.
     */
    private SlideSelectView rootView;
    private LinearLayout slideContainer;
    private Button confirmButton, cancelButton;
    private Context context;

    private ScrollView contentScrollView;
    private RelativeLayout noDataLayout;
    private SlideQuickSelectView quickSelectView; //快捷单选布局

    /**
     * Every selector added through the add methods, in insertion order. resetAllViews walks this
     * list, and its size at insertion time becomes each square view's tag_first index.
     */
    private List<BaseSlideSelectView.RefreshListener> slideViews = new ArrayList<BaseSlideSelectView.RefreshListener>();
    /**
     * Selectors keyed by their title. A second selector with the same title replaces the earlier
     * entry, so after that only the newest one can be removed by title.
     */
    private HashMap<String,View> slideViewMap = new HashMap<String,View>();

    private RelativeLayout filterTitleLayout;

    private FrameLayout productTypeListContainer;
    private ViewGroup productTypeLayoutContainer;

    private TextView typeHeaderView;
    private TextView productTypeHeaderView;

    private ProductTypeIndicator productTypeIndicator;
    private ProdTypeListSideBar prodTypeSideBar;
    private TextView prodTypeDialogText;//滑动列表条对话框文字

    /**
     * Null until setProductTypes runs, which is why the picker getter and reset check it first.
     */
    private ProductTypeLayout productTypeView;

    public SlideSelectView(Context context) {
        super(context);
        initViews(context);
    }

    public SlideSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HashMap<String, View> getSlideViewMap() {
        return slideViewMap;
    }

    private void initViews(Context context) {
        // Because the layout is attached to this view, inflate returns this view, so the cast to
        // SlideSelectView succeeds.
        rootView = (SlideSelectView) LayoutInflater.from(context).inflate(R.layout.layout_slide_view, this, true);
        slideContainer = (LinearLayout) rootView.findViewById(R.id.linear);
        confirmButton = (Button) rootView.findViewById(R.id.bt_confirm);
        cancelButton = (Button) rootView.findViewById(R.id.bt_cancel);
        contentScrollView = (ScrollView) rootView.findViewById(R.id.sv_content);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_data);
        filterTitleLayout= (RelativeLayout) rootView.findViewById(R.id.rl_filter_title);
        productTypeListContainer = (FrameLayout) rootView.findViewById(R.id.fl_product_type_list_view);
        prodTypeDialogText = (TextView) rootView.findViewById(R.id.tv_prod_type_slide_dialog);
        productTypeLayoutContainer = (ViewGroup) rootView.findViewById(R.id.ll_product_type);
        productTypeIndicator = (ProductTypeIndicator) rootView.findViewById(R.id.layout_product_type_indicator);
        prodTypeSideBar = (ProdTypeListSideBar) rootView.findViewById(R.id.layout_prod_type_slide_bar);
        typeHeaderView = (TextView) rootView.findViewById(R.id.tv_type_select_header);
        productTypeHeaderView = (TextView) rootView.findViewById(R.id.tv_product_type_select_header);

        typeHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeTab();
            }
        });

        productTypeHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductTypeTab();
            }
        });

        // Must be set before adjustFilterTitleHeight, which reads context to measure the status
        // bar; setProductTypes and the add methods also build their views from it.
        this.context = context;
        adjustFilterTitleHeight();
    }

    /**
     * Highlights the product type header, dims the type header and shows the picker; showTypeTab
     * does the reverse and hides the picker.
     */
    private void showProductTypeTab() {
        productTypeHeaderView.setTextColor(getResources().getColor(R.color.blue_word));
        typeHeaderView.setTextColor(getResources().getColor(R.color.ocr_log_updater));
        productTypeLayoutContainer.setVisibility(VISIBLE);
    }

    public void showTypeTab() {
        typeHeaderView.setTextColor(getResources().getColor(R.color.blue_word));
        productTypeHeaderView.setTextColor(getResources().getColor(R.color.ocr_log_updater));
        productTypeLayoutContainer.setVisibility(GONE);
    }

    /**
     * Replaces any earlier picker: the container is emptied, a new ProductTypeLayout is built from
     * the list and wired to the side bar and indicator, and only then is the product type header
     * made visible so the tab can be reached.
     */
    public void setProductTypes(List<ProdTypeVO> productTypes) {
        productTypeListContainer.removeAllViews();
        productTypeView = new ProductTypeLayout(context, productTypes, R.layout.prod_item_slide_product_type);
        productTypeView.setMode(1);
        // The side bar gets its dialog text before it is bound to the layout.
        prodTypeSideBar.setTextView(prodTypeDialogText);
        productTypeView.bindSideBar(prodTypeSideBar);
        productTypeView.bindIndicator(productTypeIndicator);
        productTypeListContainer.addView(productTypeView.getRootView());

        productTypeHeaderView.setVisibility(VISIBLE);
    }

    /**
     * Does nothing before setProductTypes has been called.
     */
    public void resetProductTypeSelection() {
        if(productTypeView != null) {
            productTypeView.resetToRoot();
        }
    }

    /**
     * Returns null before setProductTypes has been called.
     */
    public List<ProdTypeVO> getSelectedProdType() {
       return productTypeView != null ? productTypeView.getSelectedTypes() : null;
    }

    /**
     * Keeps exactly one of the scrolling selectors and the no-data layout visible.
     */
    private void setContentVisible(boolean visible) {
        contentScrollView.setVisibility(visible ? VISIBLE : GONE);
        noDataLayout.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Grows the title layout by the status bar height so its content sits below the status bar;
     * for example a 150-pixel title with a 72-pixel status bar becomes 222 pixels. It adds to the
     * current height, so each call lifts the layout again, and initViews calls it once.
     */
    private void adjustFilterTitleHeight() {
        int statusBarHeight = ViewUtils.getStatusBarHeight(context);

        View filterTitleLayout = rootView.findViewById(R.id.rl_filter_title);
        filterTitleLayout.getLayoutParams().height = statusBarHeight + filterTitleLayout.getLayoutParams().height;
        filterTitleLayout.setLayoutParams(filterTitleLayout.getLayoutParams());
    }

    /**
     * 设置按钮监听
     */
    public SlideSelectView setButtonListener(final ConfirmCancelListener listener) {
        // Confirm only forwards to the listener and leaves the selections as they are.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onConfirm();
            }
        });
        // Cancel first restores every selector through resetAllViews and then notifies the
        // listener; with a null listener nothing is reset.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    resetAllViews();
                    listener.onCancel();
                }
            }
        });
        // Returns this view so calls can be chained.
        return rootView;
    }

    /**
     * 添加方形布局的选择控件
     * @param title             标题
     * @param data              数据集
     * @param listener          监听器
     * @param isCrossLine       标题下方为划线
     * @param selectType        选择类型
     * @param defaultPositions  默认选择位置
     * @return                  方形选择布局
     */
    public SlideSquareView addSquareView(String title,String[] data, final SelectionListener listener, boolean isCrossLine, int selectType, int[] defaultPositions) {
        // The first selector added after clearAndHide or showEmptyView brings the scrolling
        // content back.
        if (contentScrollView.getVisibility() != VISIBLE)
            setContentVisible(true);

        SlideSquareView squareView = new SlideSquareView(context, isCrossLine);
        // Tags the view with its index in slideViews, counting selectors of every kind added
        // before it. For example, a square view added after one fold and one quick selector is
        // tagged 2.
        squareView.setTag(R.id.tag_first, slideViews.size());
        // Default positions are set before setData because setData builds the items, and the
        // square view marks its defaults while building them.
        squareView.setDefaultPositions(defaultPositions);
        // The wrapper forwards changes only when the caller gave a listener, so a null listener is
        // allowed.
        squareView.setData(title, data, new BaseSlideSelectView.SelectionListener() {
            @Override
            public void onSelectionChanged(int position,HashMap<Integer, Boolean> stateMap) {
                if (listener != null)
                    listener.onSelectionChanged(position,stateMap);
            }
        });
        // selectType sets the selection mode of this selector.
        squareView.setRefreshViewType(selectType);
        squareView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        slideContainer.addView(squareView);
        slideViews.add(squareView);
        slideViewMap.put(title,squareView);
        return squareView;
    }

    /**
     * 添加方形布局的选择控件
     * @param title                 标题
     * @param data                  数据集
     * @param listener              监听器
     * @param isCrossLine           标题下方为划线
     * @param selectType            选择类型
     * @return                      方形选择布局
     */
    public SlideSquareView addSquareView(String title,String[] data, final SelectionListener listener, boolean isCrossLine, int selectType) {
        return addSquareView(title, data, listener, isCrossLine, selectType, null);
    }


    /**
     * 添加折叠布局的选择控件
     * @param title                 标题
     * @param data                  数据集
     * @param listener              监听器
     * @param selectType            选择类型
     * @return                      折叠选择布局
     */
    public SlideFoldSelectView addFoldView(String title,String[] data, final SelectionListener listener, int selectType) {
        if (contentScrollView.getVisibility() != VISIBLE)
            setContentVisible(true);

        SlideFoldSelectView foldLayout = new SlideFoldSelectView(context);
        foldLayout.setData(title, data, new BaseSlideSelectView.SelectionListener() {
            @Override
            public void onSelectionChanged(int position,HashMap<Integer, Boolean> stateMap) {
                if (listener != null)
                    listener.onSelectionChanged(position,stateMap);
            }
        });

        foldLayout.setRefreshViewType(selectType);
        foldLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        slideContainer.addView(foldLayout);
        slideViews.add(foldLayout);
        slideViewMap.put(title,foldLayout);
        return foldLayout;
    }

    /**
     * Same as the four-argument addFoldView, but hands default positions to the fold view before
     * its data is set.
     */
    public SlideFoldSelectView addFoldView(String title, String[] data, final SelectionListener listener, int selectType,
                                           int[] defaultPositions){

        if (contentScrollView.getVisibility() != VISIBLE)
            setContentVisible(true);

        SlideFoldSelectView foldLayout = new SlideFoldSelectView(context);
        foldLayout.setDefaultPositions(defaultPositions);
        foldLayout.setData(title, data, new BaseSlideSelectView.SelectionListener() {
            @Override
            public void onSelectionChanged(int position,HashMap<Integer, Boolean> stateMap) {
                if (listener != null)
                    listener.onSelectionChanged(position,stateMap);
            }
        });

        foldLayout.setRefreshViewType(selectType);
        foldLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        slideContainer.addView(foldLayout);
        slideViews.add(foldLayout);
        slideViewMap.put(title,foldLayout);
        return foldLayout;
    }


    /**
     * The clean-default flag is applied only after the fold view has been built, filled and added.
     */
    public SlideFoldSelectView addFoldViewWithDefaultState(String title, String[] data, final SelectionListener listener,
                                                           int selectType, int[] defaultPositions, boolean cleanDefaultState) {

        SlideFoldSelectView foldLayout = addFoldView(title, data, listener, selectType, defaultPositions);
        foldLayout.setCleanDefaultState(cleanDefaultState);

        return foldLayout;
    }

    /**
     * Chainable square variants: no line under the title, and they return this view instead of the
     * selector.
     */
    public SlideSelectView addSquareView(String title, String[] data, int selectType, final SelectionListener listener, int[] defaultPositions) {
        addSquareView(title, data, listener, false, selectType, defaultPositions);
        return rootView;
    }

    public SlideSelectView addSquareView(String title,String[] data, int selectType, final SelectionListener listener) {
        addSquareView(title, data, listener, false, selectType, null);
        return rootView;
    }

    /**
     * Chainable fold variants that return this view instead of the selector.
     */
    public SlideSelectView addFoldView(String title,String[] data, int selectType, final SelectionListener listener) {
        addFoldView(title, data, listener, selectType);
        return rootView;
    }

    public SlideSelectView addFoldView(String title, String[] data, int selectType, final SelectionListener listener, int[] defaultPositions) {
        addFoldView(title, data, listener, selectType, defaultPositions);
        return rootView;
    }

    public SlideSelectView addFoldView(String title, String[] data, int selectType, final SelectionListener listener,
                                       int[] defaultPositions, boolean cleanDefaultState) {
        addFoldViewWithDefaultState(title, data, listener, selectType, defaultPositions, cleanDefaultState);
        return rootView;
    }


    /**
     * 添加快捷单选型选择布局
     * @param title                     标题
     * @param data                      数据
     * @param listener                  监听器
     * @return                          当前筛选视图
     */
    public SlideSelectView addQuickSelectView(String title,String[] data, final QuickSelectListener listener) {
        if (contentScrollView.getVisibility() != VISIBLE)
            setContentVisible(true);

        // Only the most recently added quick selector is kept here for resetQuickSelectView. It is
        // also added to slideViews, so resetAllViews resets it as well.
        quickSelectView = new SlideQuickSelectView(context);
        quickSelectView.setQuickData(title, data, new SlideQuickSelectView.QuickSelectListener() {
            @Override
            public void onQuickSelected(int position) {
                if (listener != null)
                    listener.onQuickSelect(position);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        quickSelectView.setLayoutParams(layoutParams);
        slideContainer.addView(quickSelectView);
        slideViews.add(quickSelectView);
        slideViewMap.put(title,quickSelectView);
        return rootView;
    }

    /**
     * 恢复默认状态
     */
    public void resetAllViews() {
        // Calls isExactlyOneChecked on each registered selector. For square views that
        // reinitialises the states and rebuilds the items, which brings back their default
        // positions.
        if (slideViews != null) {
            for (int i=0;i<slideViews.size();i++) {
                BaseSlideSelectView.RefreshListener baseSlideSelectView = slideViews.get(i);
                baseSlideSelectView.isExactlyOneChecked();
            }
        }
    }

    /**
     * Removes every selector from the column and empties the title map; the content stays visible
     * unless clearAndHide is used.
     */
    public void clearAllViews() {
        slideContainer.removeAllViews();
        slideViewMap.clear();
    }

    /**
     * Removes the selector registered under the given title; an empty or unknown title is ignored.
     */
    public void removeView(String viewTag) {
        if (!TextUtils.isEmpty(viewTag) && slideViewMap != null) {
            if(slideViewMap.containsKey(viewTag)) {
                slideContainer.removeView(slideViewMap.get(viewTag));
                slideViewMap.remove(viewTag);
            }
        }
    }

    /**
     * 恢复快捷单选型默认状态
     */
    public void resetQuickSelectView() {
        if (quickSelectView != null) {
            quickSelectView.isExactlyOneChecked();
        }
    }

    /**
     * Empties the column and shows the no-data layout in its place.
     */
    public void clearAndHide(){
        clearAllViews();
        setContentVisible(false);
    }

    public interface ConfirmCancelListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * stateMap is handed through unchanged from the selector that changed.
     */
    public interface SelectionListener {
        void onSelectionChanged(int position, HashMap<Integer,Boolean> stateMap);
    }

    public interface QuickSelectListener {
        void onQuickSelect(int position);
    }

    // The names the report and bill list screens use for the methods and listeners above.

    public interface OnSelectListener extends SelectionListener {
        /**
         * Lets a caller implement onSelect instead; the default onSelectionChanged forwards each
         * change to it unchanged.
         */
        void onSelect(int index, HashMap<Integer, Boolean> states);

        @Override
        default void onSelectionChanged(int position, HashMap<Integer, Boolean> stateMap) {
            onSelect(position, stateMap);
        }
    }

    public interface OnQuickSelectListener extends QuickSelectListener {
    }

    public interface OnButtonListener extends ConfirmCancelListener {
        /**
         * Cancel is delivered as onReset. The cancel button still runs resetAllViews first, so
         * onReset sees the restored selectors.
         */
        void onReset();

        @Override
        default void onCancel() {
            onReset();
        }
    }

    public interface OnItemSelectListener extends SelectionListener {
        /**
         * Same forwarding as OnSelectListener, under the name onItemSelect.
         */
        void onItemSelect(int index, HashMap<Integer, Boolean> states);

        @Override
        default void onSelectionChanged(int position, HashMap<Integer, Boolean> stateMap) {
            onItemSelect(position, stateMap);
        }
    }

    public interface OnActionListener extends OnButtonListener {
    }

    /**
     * OnActionListener adds no methods to OnButtonListener, so this behaves as setButtonListener
     * with cancel delivered as onReset.
     */
    public SlideSelectView setOnActionListener(OnActionListener listener) {
        return setButtonListener(listener);
    }

    public SlideSelectView setConfirmCancelListener(ConfirmCancelListener listener) {
        return setButtonListener(listener);
    }

    /**
     * Single or multiple choice is decided by selectType, not by which of these two methods is
     * called; both add a chainable square selector.
     */
    public SlideSelectView addSingleGroup(String title, String[] data, int selectType, SelectionListener listener) {
        return addSquareView(title, data, selectType, listener);
    }

    public SlideSelectView addMultiGroup(String title, String[] data, int selectType, SelectionListener listener) {
        return addSquareView(title, data, selectType, listener);
    }

    /**
     * Adds a chainable fold selector with default positions.
     */
    public SlideSelectView addSection(String title, String[] data, int selectType, SelectionListener listener, int[] defaultPositions) {
        return addFoldView(title, data, selectType, listener, defaultPositions);
    }

    /**
     * Same as clearAllViews, so the content stays visible.
     */
    public void clearSections() {
        clearAllViews();
    }

    /**
     * This and the reset aliases below run only resetAllViews; the product type picker is
     * untouched.
     */
    public void resetSelections() {
        resetAllViews();
    }

    public void resetSelection() {
        resetAllViews();
    }

    public void refresh() {
        resetAllViews();
    }

    /**
     * Empties the selectors and shows the no-data layout.
     */
    public void hideSlideViews() {
        clearAndHide();
    }

    /**
     * Square selector with default positions, returning this view.
     */
    public SlideSelectView addChoiceView(String title, String[] data, int selectType, OnSelectListener listener, int[] defaultPositions) {
        return addSquareView(title, data, selectType, listener, defaultPositions);
    }

    /**
     * Fold selector with default positions, returning this view.
     */
    public SlideSelectView addPrintSelectView(String title, String[] data, int selectType, OnSelectListener listener, int[] defaultPositions) {
        return addFoldView(title, data, selectType, listener, defaultPositions);
    }

    /**
     * Like addPrintSelectView, but returns the fold selector itself.
     */
    public SlideFoldSelectView addSelectView(String title, String[] data, OnSelectListener listener, int selectType, int[] defaultPositions) {
        return addFoldView(title, data, listener, selectType, defaultPositions);
    }

    /**
     * Adds a fold selector with default positions and the clean-default flag, and returns this
     * view; visibility changes only as in any add.
     */
    public SlideSelectView show(String title, String[] data, int selectType, SelectionListener listener,
                                int[] defaultPositions, boolean cleanDefaultState) {
        return addFoldView(title, data, selectType, listener, defaultPositions, cleanDefaultState);
    }

    /**
     * Same as hideSlideViews: the selectors are removed, not just hidden.
     */
    public void hide() {
        clearAndHide();
    }

    public void clearItems() {
        clearAllViews();
    }

    public void removeSlideView(String viewTag) {
        removeView(viewTag);
    }

    /**
     * Hides the selectors and shows the no-data layout without removing them, so a later add makes
     * them visible again.
     */
    public void showEmptyView() {
        setContentVisible(false);
    }

    /** Restores every selector to its default state. */
    public void reset() {
        resetAllViews();
    }

    public void refreshViews() {
        resetAllViews();
    }

    public void clearSelected() {
        resetAllViews();
    }

    /**
     * Resets only the product type picker, and only once setProductTypes has run; the selectors
     * keep their choices.
     */
    public void clearSelections() {
        resetProductTypeSelection();
    }

    /**
     * Resets every selector, then resets the latest quick selector a second time through
     * resetQuickSelectView.
     */
    public void resetViews() {
        resetAllViews();
        resetQuickSelectView();
    }

}
