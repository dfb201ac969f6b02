/*
 * Swipe-menu list for product specs. It wraps any adapter it is given so that every row covered by
 * the list from setList reports TYPE_EXISTING. Rows past that list's end, or all rows while it is
 * null, take their type from the wrapped adapter.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuAdapter;

import java.util.List;

public class ProdSpecNoRollSwipeMenuListView extends NoRollSwipeMenuListView {

    public static int TYPE_EXISTING = 1;
    public static int TYPE_NEW = 2;
    /**
     * A count of 3 keeps types 0 to 2 valid for ListView's view recycling.
     */
    private final int viewTypeCount = 3;

    private List<ProdSpecVOSubmit> items;

    class SpecAdapter extends SwipeMenuAdapter{

        public SpecAdapter(Context context, ListAdapter adapter) {
            super(context, adapter);
        }

        @Override
        public int getViewTypeCount() {
            return viewTypeCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Unlike the color list, no id check is made, so any in-range row counts as existing.
            if (items != null && position < items.size()) {
                return TYPE_EXISTING;
            }
            return super.getItemViewType(position);
        }
    }

    public ProdSpecNoRollSwipeMenuListView(Context context) {
        super(context);
    }

    public ProdSpecNoRollSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProdSpecNoRollSwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setList(List<ProdSpecVOSubmit> items) {
        this.items = items;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SpecAdapter(getContext(), adapter));
    }
}
