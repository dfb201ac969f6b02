/*
 * Wraps a list of items for a RecyclerView used in paging, adding an optional header row at
 * position 0 and an optional footer row at the end that shows a load-more tip. getItemCount adds
 * one row for each of the header and footer flags to the data count. getItemViewType uses that
 * count to give each position the header, footer or normal type. Header rows are built and bound
 * through an ItemViewCallback, which either supplies its own holder or is handed the row's content
 * view. replaceItems and appendItems change the list and the footer flag together, then ask the
 * RecyclerView to redraw every row.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于分页加载数据（底部显示加载更多提示）
 */
public class LoadMoreAdapter<T> extends RecyclerView.Adapter {

    // 上下文
    protected Context context;
    // 数据列表
    protected List<T> items;
    // 需要显示的itemview的ID
    private Integer itemLayoutId;
    // 控制显示返回的回调
    private ItemViewCallback callback;
    // 普通itemview的类型
    protected int normalType = 0;
    // 底部显示加载更多提示的itemview的类型
    protected int footerType = 1;
    // 自定义itemview的类型
    protected int customType = 2;
    // 控制是否显示加载更多的提示view
    private boolean hasMore = false;
    // 控制是否显示自定义的view
    private boolean hasHeader = false;
    // 是否将数据列表计入item数量
    private boolean includeItems = true;

    /**
     * 构造方法
     *
     * @param context     上下文对象
     * @param items       数据列表
     */
    public LoadMoreAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty list owned by the adapter, so later size() and addAll calls
        // need no null check. A non-null list is kept by reference, so changes made through this
        // adapter also show in the caller's list.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    /**
     * 显示itemview与数据之间的回调
     *
     * @param callback 回调对象
     */
    public void setCallback(ItemViewCallback callback) {
        this.callback = callback;
    }

    /**
     * 显示头部的自定义view
     */
    public void showHeader() {
        // Only switches the header on, and nothing in this class switches it off. No notify call
        // is made here, so the extra row appears at the next data change.
        hasHeader = true;
    }

    /**
     * 返回当前是否显示加载更多的提示View
     *
     * @return 当前是否显示加载更多的提示View
     */
    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * 返回当前是否显示自定义View
     *
     * @return 当前是否显示自定义View
     */
    public boolean isHasHeader() {
        return hasHeader;
    }

    /**
     * 返回itemview的类型
     *
     * @param position 当前itemview所在位置
     * @return itemview的类型值
     */
    @Override
    public int getItemViewType(int position) {
        int type = normalType;
        // The header check runs first, so position 0 is the header even when it is also the last
        // row. Example: 3 items with header and footer on gives a count of 5: position 0 is the
        // header, 4 is the footer and 1 to 3 are normal rows.
        if (hasHeader && position == 0) {
            // 自定义view
            type = customType;
        } else if (hasMore && position == getItemCount() - 1) {
            // 加载更多的提示view
            type = footerType;
        }
        return type;
    }

    /**
     * 创建itemview的缓存对象
     *
     * @param parent   父view
     * @param viewType itemview的类型
     * @return itemview的缓存对象
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == footerType) {
            //加载更多提示view
            holder = new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_footer, null));
        } else if (viewType == customType) {
            //自定义view
            if (callback != null && callback.createHolder() != null) {
                // 直接返回外部传入的自定义缓存对象
                holder = callback.createHolder();
            } else {
                // 使用默认的缓存对象
                holder = new RowViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, null));
            }
        }
        return holder;
    }

    /**
     * 绑定itemview的数据
     *
     * @param holder   itemview的缓存对象
     * @param position itemview所在位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by their class, not by position.
        if (holder instanceof LoadMoreViewHolder) {
            //加载更多提示view
            if (hasMore && position >= items.size()) {
                ((LoadMoreViewHolder) holder).tipsView.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).tipsView.setText(R.string.str_load_more);
            } else {
                ((LoadMoreViewHolder) holder).tipsView.setVisibility(View.GONE);
            }
        } else if (holder instanceof RowViewHolder) {
            //自定义view
            if (callback != null) {
                // Mirrors the choice made in onCreateViewHolder: a callback that supplies its own
                // holders is given the whole holder, otherwise it is given the inflated content
                // view.
                if (callback.createHolder() != null) {
                    callback.bindHolder(holder);
                } else {
                    callback.bindView(((RowViewHolder) holder).contentView);
                }
            }
        }
    }

    /**
     * 返回当前列表size（数据总数量）
     *
     * @return 当前列表size（数据总数量）
     */
    @Override
    public int getItemCount() {
        // Count is the items (when includeItems is set) plus 1 for the footer plus 1 for the
        // header. A null list gives 0 even with the header or footer on. Example: 10 items with
        // hasMore on and no header gives 11, and position 10 is the footer.
        int size = 0;
        if (items != null) {
            // When includeItems is false, only the header and footer rows are counted.
            if (includeItems) {
                size = items.size();
            }
            if (hasMore) {
                size++;
            }
            if (hasHeader) {
                size++;
            }
        }
        return size;
    }

    /**
     * Swaps the list without notifying, so the caller must redraw. replaceItems, appendItems and
     * getItemSize call methods on the list, so it must not be null when they run.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Returns the live list, not a copy; changes made to it show at the next redraw.
     */
    public List<T> getItems() {
        return this.items;
    }

    /**
     * 清空列表的所有数据
     */
    public void clearItems() {
        // A new list is used instead of clear(), so a list the caller passed in keeps its
        // contents. The footer is switched off along with it.
        items = new ArrayList<>();
        hasMore = false;
        notifyDataSetChanged();
    }

    /**
     * 替换当前列表中的数据
     *
     * @param newItems 新的数据列表
     * @param hasMore  提示当前页面加载更多数据
     */
    public void replaceItems(List<T> newItems, boolean hasMore) {
        // Clears in place, so a list passed to the constructor or to setItems is emptied too. A
        // null or empty newItems leaves the adapter with no data rows.
        items.clear();
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
        }
        // The flag is set before the notify so that the redraw counts the footer row in or out.
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * 追加一批数据到当前列表中
     *
     * @param newItems 新的数据列表
     * @param hasMore  提示当前页面加载更多数据
     */
    public void appendItems(List<T> newItems, boolean hasMore) {
        // Existing rows are kept. An empty page with hasMore false only removes the footer.
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Counts data rows only, without the header and footer that getItemCount adds.
     */
    public int getItemSize() {
        return items.size();
    }

    /**
     * 与itemview的交互的回调
     */
    public interface ItemViewCallback {

        // 绑定对象
        <M> void bindHolder(M holder);

        // 绑定itemview
        void bindView(View view);

        // 自定义新的缓存对象
        <M> M createHolder();
    }

    /**
     * 加载更多提示view的缓存对象
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        private TextView tipsView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            // The tip view is looked up once when the holder is made and reused on every bind.
            tipsView = (TextView) itemView.findViewById(R.id.tv_tips);
        }
    }

}
