/*
 * A slide-in filter panel that inflates its own layout and stacks one row view per filter model in
 * a vertical container. Callers add rows with addSelectItem or addSelectItemAuto, which choose a
 * quick, square or fold row. Each row is kept in three places: the container, the slideViews list
 * used for reset, and slideViewMap keyed by model name. An optional product-type tab shows a
 * category list once setProductTypes has loaded it. Confirm and cancel clicks go to an
 * OnActionListener, and cancel resets every row first.
 */
package com.dorbelia.mobile.report.slideview;

import android.content.Context;
import android.support.annotation.Nullable;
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
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.view.SlideView.BaseSlideSelectView;
import com.dorbelia.mobile.view.ViewUtils;
import com.dorbelia.mobile.view.productTypeLayout.ProdTypeListSideBar;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeIndicator;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlideSelectView_N extends RelativeLayout {

    private Context context;
    /**
     * Rows are kept in insertion order. Its size at insertion time becomes a square row's index
     * tag, and resetSelections walks it.
     */
    private List<BaseSlideSelectView.RefreshListener> slideViews = new ArrayList<>();//子控件的列表
    /**
     * Holds the value returned by inflate with attachToRoot true, which is this view itself, so
     * the cast succeeds.
     */
    private SlideSelectView_N rootView;
    private Button confirmButton;
    private Button cancelButton;
    private LinearLayout container;
    private ScrollView contentScroll;
    private RelativeLayout noDataLayout;
    /**
     * Keyed by model name, so a second model with the same name replaces the map entry while both
     * rows stay in the container and in slideViews.
     */
    private HashMap<String, View> slideViewMap = new HashMap<>();

    //分类添加
    private FrameLayout productTypeListFrame;
    private RelativeLayout filterTitleLayout;
    /**
     * Shown by the product-type tab and hidden by the filter tab.
     */
    private ViewGroup productTypeContainer;
    private ProductTypeIndicator productTypeIndicator;
    private ProdTypeListSideBar productTypeSideBar;
    private TextView productTypeDialogText;
    /**
     * Null until setProductTypes runs; refreshProductTypes and getSelectedProdType check for this.
     */
    private ProductTypeLayout productTypeView;

    private TextView typeSelectHeader;
    private TextView productTypeSelectHeader;

    /**
     * Returns the live map, so callers see rows added or cleared later.
     */
    public HashMap<String, View> getSlideViewMap() {
        return slideViewMap;
    }

    public SlideSelectView_N(Context context) {
        super(context);
        initView(context);
    }

    public SlideSelectView_N(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // The layout must be inflated before any findViewById call below; every child reference
        // comes from it.
        rootView = (SlideSelectView_N) inflater.inflate(R.layout.layout_slide_view, this, true);

        container = (LinearLayout) rootView.findViewById(R.id.linear);
        confirmButton = (Button) rootView.findViewById(R.id.bt_confirm);
        cancelButton = (Button) rootView.findViewById(R.id.bt_cancel);
        contentScroll = (ScrollView) rootView.findViewById(R.id.sv_content);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_data);
        filterTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_filter_title);
        productTypeListFrame = (FrameLayout) rootView.findViewById(R.id.fl_product_type_list_view);
        productTypeDialogText = (TextView) rootView.findViewById(R.id.tv_prod_type_slide_dialog);
        productTypeContainer = (ViewGroup) rootView.findViewById(R.id.ll_product_type);
        productTypeIndicator = (ProductTypeIndicator) rootView.findViewById(R.id.layout_product_type_indicator);
        productTypeSideBar = (ProdTypeListSideBar) rootView.findViewById(R.id.layout_prod_type_slide_bar);
        typeSelectHeader = (TextView) rootView.findViewById(R.id.tv_type_select_header);
        productTypeSelectHeader = (TextView) rootView.findViewById(R.id.tv_product_type_select_header);
        typeSelectHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTypeTab();
            }
        });
        productTypeSelectHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectProductTypeTab();
            }
        });


        // context is stored before adjustFilterTitleHeight, which reads it, and the add methods
        // later build rows with it.
        context = ctx;
        adjustFilterTitleHeight();
    }

    /**
     * 切换到商品分类标签，显示分类列表
     */
    private void selectProductTypeTab() {
        productTypeSelectHeader.setTextColor(getResources().getColor(R.color.blue_word));
        typeSelectHeader.setTextColor(getResources().getColor(R.color.ocr_log_updater));
        // The filter rows are not hidden here; the category container is only made visible.
        productTypeContainer.setVisibility(View.VISIBLE);

    }

    /**
     * 切换到筛选条件标签，隐藏分类列表
     */
    public void selectTypeTab() {
        typeSelectHeader.setTextColor(getResources().getColor(R.color.blue_word));
        productTypeSelectHeader.setTextColor(getResources().getColor(R.color.ocr_log_updater));
        productTypeContainer.setVisibility(View.GONE);
    }

    /**
     * 加载商品分类列表
     */
    public void setProductTypes(List<ProdTypeVO> productTypes) {
        // Clearing the frame first lets repeated calls replace the previous category list instead
        // of stacking a second one.
        productTypeListFrame.removeAllViews();
        productTypeView = new ProductTypeLayout(getContext(), productTypes, R.layout.prod_item_slide_product_type);
        productTypeView.setMode(1);
        productTypeSideBar.setTextView(productTypeDialogText);
        productTypeView.bindSideBar(productTypeSideBar);
        productTypeView.bindIndicator(productTypeIndicator);
        productTypeListFrame.addView(productTypeView.getRootView());
        // The category tab header appears only after a list has been loaded.
        productTypeSelectHeader.setVisibility(VISIBLE);
    }

    public void refreshProductTypes() {
        if (productTypeView != null) {
            productTypeView.resetToRoot();
        }
    }


    public List<ProdTypeVO> getSelectedProdType() {
        // Returns null when no category list has been set.
        return productTypeView != null ? productTypeView.getSelectedTypes() : null;
    }

    /**
     * The content scroll and the no-data layout are always toggled opposite to each other.
     */
    private void setContentVisible(boolean show) {
        contentScroll.setVisibility(show ? VISIBLE : View.GONE);
        noDataLayout.setVisibility(!show ? VISIBLE : View.GONE);
    }

    /**
     * Adds the status bar height to the title bar's height. For example, a 48 px title with a 24
     * px status bar becomes 72 px. It runs once per construction; a second call would add the
     * height again.
     */
    private void adjustFilterTitleHeight() {
        int statusBarHeight = ViewUtils.getStatusBarHeight(context);
        View view = rootView.findViewById(R.id.rl_filter_title);
        view.getLayoutParams().height = statusBarHeight + view.getLayoutParams().height;
        // The params are set again so the changed height triggers a new layout.
        view.setLayoutParams(view.getLayoutParams());
    }

    /**
     * Returns this panel so calls can be chained. With a null listener both buttons do nothing,
     * and cancel then does not reset the rows.
     */
    public SlideSelectView_N setOnActionListener(final OnActionListener listener) {
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Rows are reset before onCancel, so the listener already sees the cleared
                    // selections.
                    resetSelections();
                    listener.onCancel();
                }
            }
        });
        return rootView;
    }


    public void addSelectItem(final SelectItemModel model, final OnItemSelectListener listener, int viewType, boolean cleanDefaultState) {
        addSelectItemInternal(model, listener, viewType, true, cleanDefaultState);
    }

    public void addSelectItemAuto(final SelectItemModel model, final OnItemSelectListener listener, int viewType, boolean cleanDefaultState) {
        addSelectItemInternal(model, listener, viewType, false, cleanDefaultState);
    }

    /**
     * A null model or one with no values adds nothing and leaves visibility as it is. When
     * categoryQuick is true a quick row is used whatever the count, and viewType and
     * cleanDefaultState are ignored. Otherwise up to 6 values give a square row and 7 or more give
     * a fold row; for example, 6 values give a square row and 7 give a fold row.
     */
    private void addSelectItemInternal(final SelectItemModel model, final OnItemSelectListener listener,
                                       int viewType, boolean categoryQuick, boolean cleanDefaultState) {
        if (model == null || model.getValues() == null || model.getValues().size() == 0) {
            return;
        }
        if (categoryQuick) {
            addQuickSelectView(model, listener);
        } else {
            if (model.getValues().size() <= 6) {
                addSquareSelectView(model, listener, viewType, cleanDefaultState);
            } else {
                addFoldSelectView(model, listener, viewType, cleanDefaultState);
            }
        }
    }

    public void addQuickSelectView(final SelectItemModel model, final OnItemSelectListener listener) {
        // The first row added reveals the scroll content and hides the no-data layout.
        if (contentScroll.getVisibility() != VISIBLE) {
            setContentVisible(true);
        }
        SlideQuickSelectView_N slideView = new SlideQuickSelectView_N(context);
        slideView.setTag(model);
        slideView.bindQuick(model.getName(), model, new SlideQuickSelectView_N.OnQuickSelectListener() {
            @Override
            public void onSelect(int position) {
                if (listener != null) {
                    // The row reports only a position, so the model is supplied here to match this
                    // panel's listener order.
                    listener.onItemSelected(model, position);
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slideView.setLayoutParams(layoutParams);
        container.addView(slideView);
        slideViews.add(slideView);
        slideViewMap.put(model.getName(), slideView);
    }

    public void addSquareSelectView(final SelectItemModel model, final OnItemSelectListener listener, int viewType, boolean cleanDefaultState) {
        if (contentScroll.getVisibility() != VISIBLE) {
            setContentVisible(true);
        }
        // Passing false leaves needTagPosition off for rows built here.
        SlideSquareView_N slideView = new SlideSquareView_N(context, false);
        slideView.setTag(model);
        // Stores the row's index before it is appended: the third row added gets 2.
        slideView.setTag(R.id.tag_first, slideViews.size());
        slideView.setNeedCleanDefaultState(cleanDefaultState);
        slideView.bind(model.getName(), model, new BaseSlideSelectView_N.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, SelectItemModel model) {
                if (listener != null) {
                    // Forwards the model given by the row, with the parameters reordered to the
                    // panel's listener order.
                    listener.onItemSelected(model, position);
                }
            }
        });
        slideView.setRefreshViewType(viewType);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slideView.setLayoutParams(layoutParams);
        container.addView(slideView);
        slideViews.add(slideView);
        slideViewMap.put(model.getName(), slideView);
    }

    public void addFoldSelectView(final SelectItemModel model, final OnItemSelectListener listener, int viewType, boolean cleanDefaultState) {
        if (contentScroll.getVisibility() != VISIBLE) {
            setContentVisible(true);
        }
        SlideFoldSelectView_N slideView = new SlideFoldSelectView_N(context);
        slideView.setTag(model);
        slideView.setCleanDefaultState(cleanDefaultState);
        slideView.bind(model.getName(), model, new BaseSlideSelectView_N.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, SelectItemModel model) {
                if (listener != null) {
                    listener.onItemSelected(model, position);
                }
            }
        });
        slideView.setRefreshViewType(viewType);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slideView.setLayoutParams(layoutParams);
        container.addView(slideView);
        slideViews.add(slideView);
        slideViewMap.put(model.getName(), slideView);
    }


    /**
     * Returns null when no row has this model's name or when the row under that name is a quick or
     * fold row.
     */
    public SlideSquareView_N getSquareView(SelectItemModel model) {
        View view = slideViewMap.get(model.getName());
        if (view instanceof SlideSquareView_N) {
            return (SlideSquareView_N) view;
        }
        return null;
    }


    //重置筛选条件的控件
    public void resetSelections() {
        if (slideViews == null) {
            return;
        }
        for (int i = 0; i < slideViews.size(); i++) {
            // Each row handles this call itself; a square row clears its selection and rebuilds
            // its items from the model.
            slideViews.get(i).isExactlyOneChecked();
        }
    }

    /**
     * All three collections are cleared together so they stay consistent. Visibility is unchanged,
     * so the empty scroll stays shown; clearAndHide also switches to the no-data layout.
     */
    public void clearItems() {
        container.removeAllViews();
        slideViews.clear();
        slideViewMap.clear();
    }

    public void clearAndHide() {
        this.clearItems();
        this.setContentVisible(false);
    }

    public interface OnItemSelectListener {
        void onItemSelected(SelectItemModel model, int position);
    }

    public interface OnActionListener {
        void onConfirm();//确认按钮点击监听

        void onCancel();//重置按钮点击监听
    }
}
