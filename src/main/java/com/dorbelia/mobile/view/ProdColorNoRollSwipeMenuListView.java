/*
 * Swipe-menu list for product colors. It wraps whatever adapter is set so that row view types come
 * from the list given through setList. Rows whose color has a nonzero id get TYPE_EXISTING and
 * rows with id 0 get TYPE_NEW, so the two kinds recycle separate views.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuAdapter;

import java.util.List;

public class ProdColorNoRollSwipeMenuListView extends NoRollSwipeMenuListView {

    public static int TYPE_EXISTING = 1;
    public static int TYPE_NEW = 2;
    /**
     * ListView expects types from 0 to count-1; 3 covers types 1 and 2 plus 0.
     */
    private final int viewTypeCount = 3;

    private List<ProdColorVOSubmit> items;

    class ColorAdapter extends SwipeMenuAdapter {
        public ColorAdapter(Context context, ListAdapter adapter) {
            super(context, adapter);
        }

        @Override
        public int getViewTypeCount() {
            return viewTypeCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Only a reference is kept, so setList must hold the same rows the wrapped adapter
            // shows. Positions past its end, or any row while it is null, take the wrapped
            // adapter's type.
            if (items != null && position < items.size()) {
                if (items.get(position).getId() != 0) {
                    return TYPE_EXISTING;
                } else {
                    return TYPE_NEW;
                }
            }
            return super.getItemViewType(position);
        }
    }

    public ProdColorNoRollSwipeMenuListView(Context context) {
        super(context);
    }

    public ProdColorNoRollSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProdColorNoRollSwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setList(List<ProdColorVOSubmit> items) {
        this.items = items;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new ColorAdapter(getContext(), adapter));
    }
}
