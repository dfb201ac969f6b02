/*
 * Shows a horizontal breadcrumb of product type tabs, starting with an "all types" tab from
 * AllTypeFactory. tabCount is the number of tabs kept, and each tab stores its 1-based position as
 * its tag. Adding a tab raises tabCount and appends a view. Tapping a tab sets tabCount to that
 * tab's position, removes every tab after it, and reports the position and type to the
 * TypeSelectedListener.
 */
package com.dorbelia.mobile.view.productTypeLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.utility.DensityUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.zalvania.base.util.resource.RichTextUtil;

import java.util.List;

public class ProductTypeIndicator extends FrameLayout {

    @BindView(R.id.ll_product_type_container)
    LinearLayout llProductTypeContainer;
    /**
     * After each addTypeTab or tab click, the container holds no more than tabCount views;
     * removeExtraTabs trims the rest.
     */
    private int tabCount = 0;
    TypeSelectedListener listener;
    private int firstPaddingLeft;
    private boolean highlightFirst = false;

    public ProductTypeIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductTypeIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ProdTypeIndicator, defStyleAttr, 0);
        // Attribute index 0 is the first tab's left padding in pixels, falling back to the dip_12
        // dimension.
        firstPaddingLeft = typedArray.getDimensionPixelOffset(0, RichTextUtil.getDimensionPixelSize2(context,R.dimen.dip_12));
        highlightFirst = typedArray.getBoolean(1, false);
        // Inflating with this view as root attaches the layout directly, and ButterKnife then
        // fills llProductTypeContainer.
        View mainView = LayoutInflater.from(context).inflate(R.layout.layout_product_type_indicator, this);
        ButterKnife.bind(this, mainView);
        ProdTypeVO type = AllTypeFactory.createAllType(context);
        addTypeTab(type);
    }

    private void removeExtraTabs() {
        if (tabCount < llProductTypeContainer.getChildCount()) {
            // With 4 views and tabCount 2, this removes 2 views starting at index 2.
            llProductTypeContainer.removeViews(tabCount, llProductTypeContainer.getChildCount() - tabCount);
        }
    }

    public void addTypeTab(final ProdTypeVO vo) {
        tabCount++;
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setTextSize(13);
        String title = vo.getName();
        // Names longer than seven characters are cut to seven plus "...": "Electronics" becomes
        // "Electro...".
        if (title.length() > 7) {
            title = title.substring(0, 7) + "...";
        }
        tv.setText(title);
        tv.setTextColor(getContext().getResources().getColor(R.color.blue_word));
        // Only the first tab gets the configured left padding.
        tv.setPadding(tabCount == 1 ? firstPaddingLeft : 0, DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 5), DensityUtil.dpToPx(getContext(), 12));
        tv.setTag(tabCount);
        // Every tab after the first shows a right-arrow drawable on its left as a separator.
        if (tabCount > 1) {
            tv.setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 5));
            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_arrow_right_black), null, null, null);
        }
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the tab's position. Tapping tab 2 of 4 sets tabCount to 2, and
                // tabs 3 and 4 are removed.
                tabCount = (int) v.getTag();
                removeExtraTabs();
                if (listener != null) {
                    listener.onTypeSelected(tabCount, vo);
                }
            }
        });
        llProductTypeContainer.addView(tv);
        removeExtraTabs();
    }

    public void setItem(List<ProdTypeVO> items) {
        if (!ValueUtil.isEmptyList(items)) {
            // tabCount restarts at 0 without removing views. The first add then trims the
            // container to its first view, so that old tab stays in place of the list's first
            // entry, and the remaining items follow. For example, tabs [All, X] with items [Root,
            // A, B] become [All, A, B].
            tabCount = 0;
            for (ProdTypeVO vo : items) {
                addTypeTab(vo);
            }
        }
    }

    public void reset() {
        // Removes everything and starts over with a fresh "all types" tab as tab 1.
        tabCount = 0;
        llProductTypeContainer.removeAllViews();
        addTypeTab(AllTypeFactory.createAllType(getContext()));
    }

    public void setListener(TypeSelectedListener listener) {
        this.listener = listener;
    }


}
