/*
 * Base RecyclerView adapter that keeps its own copy of a data list and can put a header view first
 * and a footer view last. The reserved view types 1023 and 1024 link the paths: getItemViewType
 * assigns them to those two positions, view holder creation wraps the stored views for them,
 * binding skips them and grid layouts give them a full row. Every other position goes to the
 * subclass through getItemType, createItemViewHolder and bindItemViewHolder.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动RecycleAdapter基类
 */
public abstract class BaseSlideAdapter<M, VH extends BaseViewHolder> extends RecyclerView.Adapter {
    private Context context;
    /**
     * Filled with a copy in the constructor, so later changes to the caller's list do not change
     * what the adapter shows.
     */
    private List<M> items;
    protected OnItemClickListener onItemClickListener;
    protected View headerView;
    protected View footerView;

    public BaseSlideAdapter(Context context, List<M> items) {
        this.context = context;
        this.items = new ArrayList<M>();
        this.items.addAll(items);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Context getContext() {
        return context;
    }

    protected abstract int getItemType(int position);

    /**
     * Subclass view types must avoid 1023 and 1024, or their rows would be built from the header
     * or footer view instead of createItemViewHolder.
     */
    public BaseViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        BaseViewHolder pViewHolder = null;
        // 1023: 头部, 1024: 脚部
        if (viewType == 1023) {
            pViewHolder = new BaseViewHolder(headerView);
        } else if (viewType == 1024) {
            pViewHolder = new BaseViewHolder(footerView);
        } else {
            pViewHolder = createItemViewHolder(parent, viewType);
        }
        return pViewHolder;
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderByType(parent, viewType);
    }

    /**
     * Only item rows reach bindItemViewHolder; the click listener reports the position captured
     * here, which counts the header when one is set.
     */
    public void bindViewHolder(BaseViewHolder holder, final int position) {
        if (getItemViewType(position) == 1023 || getItemViewType(position) == 1024) {
        } else {
            holder.getItemViewType();
            bindItemViewHolder((VH) holder, position);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    public abstract void bindItemViewHolder(VH holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read once, at attach time, so a grid layout manager must already
        // be set on the RecyclerView for the span lookup to be installed.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans a header or footer takes all 3 and each item takes 1.
                    if (getItemViewType(position) == 1023 || getItemViewType(position) == 1024) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        applyFullSpan((BaseViewHolder) holder);
    }

    /**
     * Only staggered grid layout params are changed, and full span is set just for the row at
     * layout position 0.
     */
    public void applyFullSpan(BaseViewHolder pViewHolder) {
        super.onViewAttachedToWindow(pViewHolder);
        int position = pViewHolder.getLayoutPosition();
        ViewGroup.LayoutParams lp = pViewHolder.itemView.getLayoutParams();
        if (lp == null
                || !(lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }

        if (position == 0) {
            ((StaggeredGridLayoutManager.LayoutParams) lp)
                    .setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        // Counts items plus one for each present header and footer, e.g. 5 items with both give 7.
        int itemCount = items.size();
        if (headerView != null) {
            itemCount++;
        }
        if (footerView != null) {
            itemCount++;
        }
        return itemCount;
    }

    public M getItem(int position) {
        if ((headerView != null && position == 0) || position >= getTotalCount()) {
            return null;
        }
        // With a header, adapter positions run one ahead of list indices, e.g. position 3 reads
        // items.get(2).
        return headerView == null ? items.get(position) : items.get(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Other positions go to getItemType unshifted, so subclasses receive the adapter position,
        // not the list index.
        if (headerView != null && position == 0) {
            return 1023;
        } else if (footerView != null && position == getTotalCount() - 1) {
            return 1024;
        }
        return getItemType(position);
    }

    public int getTotalCount() {
        int itemCount = items.size();
        if (headerView != null) {
            itemCount++;
        }
        if (footerView != null) {
            itemCount++;
        }
        return itemCount;
    }

    /**
     * 滑动列表项点击监听器
     */
    public interface OnItemClickListener {
        /**
         * @param view     点击的控件
         * @param position 列表位置
         */
        void onItemClick(View view, int position);
    }

}
