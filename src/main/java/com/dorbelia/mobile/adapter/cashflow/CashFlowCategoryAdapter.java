/*
 * Feeds a grid of cash-flow category tiles, with one extra trailing tile that shows an add icon in
 * place of a name. A selected index set from outside gives that tile a highlighted background and
 * text color, and every other category tile a plain one. setCategoryList swaps the data and
 * refreshes. setSelectedPosition only stores the index, so the caller refreshes the grid to show a
 * new selection.
 */
package com.dorbelia.mobile.adapter.cashflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryVO;

import java.util.List;

/**
 * 收支类别小块布局适配器
 */
public class CashFlowCategoryAdapter extends BaseAdapter {
    private List<CashFlowCategoryVO> categoryList;
    private Context context;
    /**
     * The start value -1 matches no tile, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;// 选中的位置
    LayoutInflater inflater;

    public CashFlowCategoryAdapter(Context context, List<CashFlowCategoryVO> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is replaced and the grid is told to rebind at once.
     */
    public void setCategoryList(List<CashFlowCategoryVO> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One cell more than the list holds, e.g. 4 categories give 5 cells: indexes 0 to 3 are
        // categories and 4 is the add tile; an empty list gives only the add tile.
        return categoryList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only category indexes below the list size have an item here; the add tile's index has
        // none.
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashFlowCategoryViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new CashFlowCategoryViewHolder();
            convertView = inflater.inflate(R.layout.grid_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CashFlowCategoryViewHolder) convertView.getTag();
        }
        // 收支详情文字
        if (position < categoryList.size() && position == selectedPosition) {

            // The selected category gets the selected shape and color; both are set again on each
            // bind because the view may be recycled.
            viewHolder.nameView.setText(categoryList.get(position).getName());
            viewHolder.nameView.setBackgroundResource(R.drawable.selectedshape);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.selected));

        } else if (position < categoryList.size() && position != selectedPosition) {
            viewHolder.nameView.setText(categoryList.get(position).getName());
            viewHolder.nameView.setBackgroundResource(R.drawable.whiteshape);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            // The trailing add tile shows no text and uses the add icon as its background.
            viewHolder.nameView.setText(""); // 新建添加收支类别的+号
            viewHolder.nameView.setBackgroundResource(R.mipmap.sale_omc_add);
        }

        return convertView;
    }

    /**
     * Only stores the index; the grid keeps its old look until it is refreshed.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    // ViewHolder
    class CashFlowCategoryViewHolder {
        TextView nameView;
    }
}
