/*
 * An editable variant of the totals list: it swaps in an EditableTotalInfoAdapter through the
 * createAdapter hook, lets callers attach an item listener and force a redraw, and hides the list
 * when it is given no rows.
 */
package com.dorbelia.mobile.view.OrderProduct;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dorbelia.mobile.adapter.totalInfo.EditableTotalInfoAdapter;
import com.dorbelia.mobile.adapter.totalInfo.NormalTotalInfoAdapter;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;

import java.util.List;

/**
 * 合计信息
 */
public class TotalInfoEditView extends TotalInfoView {

    public TotalInfoEditView(Context context) {
        super(context);
    }

    public TotalInfoEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TotalInfoEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Called from the parent's setupRecyclerView during the parent constructor; items is already
     * initialised at that point because the parent's field initialisers run before its constructor
     * body.
     */
    @Override
    public void createAdapter() {
        adapter = new EditableTotalInfoAdapter(getContext(), items);

    }

    public void setClickLister(NormalTotalInfoAdapter.OnTotalInfoListener monItemLister) {
        // Nothing is stored on this view; the listener is held by the adapter created during
        // construction.
        if (adapter != null) {
            adapter.setTotalInfoListener(monItemLister);
        }
    }

    public void refresh() {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setListData(List<TotalInfoBean> list) {
        // An empty list hides the RecyclerView and a non-empty one shows it again, before the
        // parent replaces the items.
        if(list ==null || list.size() == 0){
            rv_total_info.setVisibility(View.GONE);
        }else{
            rv_total_info.setVisibility(View.VISIBLE);
        }
        super.setListData(list);
    }
}
