/*
 * A horizontal list of total-info rows. Construction inflates the layout, binds views with
 * ButterKnife, and sets up the RecyclerView with a divider and an adapter from the overridable
 * createAdapter. The adapter is built on the items list owned by this view, and setListData
 * refills that same list in place before notifying the adapter. setColumns sizes each item so that
 * the requested number of columns fits the list width, deferring the work until the list has been
 * laid out.
 */
package com.dorbelia.mobile.view.OrderProduct;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.totalInfo.NormalTotalInfoAdapter;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.InsetDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 合计信息
 */
public class TotalInfoView extends LinearLayout {

    @BindView(R.id.rv_total_info)
    protected RecyclerView rv_total_info;

    NormalTotalInfoAdapter adapter;

    /**
     * The same instance is handed to the adapter, so it must be mutated in place and never
     * reassigned.
     */
    List<TotalInfoBean> items = new ArrayList<>();

    @BindColor(R.color.color_EFEFF4)
    protected int   color_grey;

    public TotalInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other two constructors delegate here, so initView runs once per instance.
        initView();
    }

    public TotalInfoView(Context context) {
        this(context, null, 0);
    }

    public TotalInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    void initView() {
        inflate(getContext(), R.layout.view_total_info, this);
        // Binding must follow inflation, because the bound views come from the inflated layout,
        // and must precede setupRecyclerView, which uses rv_total_info.
        ButterKnife.bind(this);
        setupRecyclerView();
    }


    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());
        rv_total_info.setLayoutManager(linearLayoutManager);


        rv_total_info.addItemDecoration(new InsetDividerItemDecoration(
                 getContext(), 0,2, 20,20,getResources().getColor(R.color.color_FFEBEAF2)));

        // createAdapter is a hook, so a subclass override runs here, inside the constructor.
        createAdapter();
        rv_total_info.setAdapter(adapter);
        // The orientation is set on the layout manager already installed, so the list still lays
        // out horizontally even though this comes after setAdapter.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    public void createAdapter() {
        adapter = new NormalTotalInfoAdapter(getContext(), items);

    }


    public void setListData(List<TotalInfoBean> list) {
        // The contents are replaced rather than the reference, so the adapter keeps seeing the
        // current rows; a null list makes addAll throw NullPointerException.
        items.clear();
        items.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the RecyclerView rather than this layout.
        rv_total_info.setBackgroundColor(color);
    }

    public void setColumns(int columnCount){
        // Zero is ignored; negative counts fall through to the 3.5 default below.
        if(columnCount == 0) return;
        // Before the first layout the width is 0, so the columns are sized once the list has been
        // laid out, and the rows already bound are bound again at that width.
        if (rv_total_info.getWidth() == 0) {
            // The listener removes itself only once it sees a non-zero width, then reruns this
            // method, which now computes the width, and rebinds the rows.
            rv_total_info.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (rv_total_info.getWidth() == 0) return;
                    rv_total_info.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setColumns(columnCount);
                    adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        double columns = 0.0;
        // Four or more columns map to 3.5, so three full items and half of a fourth fit across the
        // width.
        switch (columnCount){
            case 1:
                columns = 1.0;
                break;
            case 2:
                columns = 2.0;
                break;
            case 3:
                columns = 3.0;
                break;
            default:
                columns = 3.5;
                break;
        }

        // Example: a 1000px width at 2 columns and density 1 gives (1000 - 20 - 24) / 2 = 478px.
        // It uses the current width, which the list has once it is laid out.
        int width = (int) ((rv_total_info.getWidth() -
                SpUtil.dpToPx(getContext(),(int)(10 * columns)) -
                SpUtil.dpToPx(getContext(), 24.0F)) / columns);

        // The deferred path above calls notifyDataSetChanged after this, but a direct call on a
        // list that is already laid out does not.
        adapter.setItemWidth(width);

    }



}
