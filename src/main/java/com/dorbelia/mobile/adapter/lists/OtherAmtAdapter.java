/*
 * Fills a grid with one cell per other-amount type, plus a trailing add cell. Each type cell shows
 * its type value and is styled as selected or plain according to its local select flag. The final
 * cell shows only the add image. Cells are recycled through a holder kept in the view's tag.
 */
package com.dorbelia.mobile.adapter.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.OwnerOtherAmtVO;

import java.util.List;

/**
 * 其他金额自定义类型
 */
public class OtherAmtAdapter extends BaseAdapter {

    private Context context;
    private List<OwnerOtherAmtVO> items;
    LayoutInflater inflater;

    public OtherAmtAdapter(Context context, List<OwnerOtherAmtVO> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns one more than the list size so the add cell follows the last type; an empty list
        // still yields one cell.
        return items.size()+1;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        if (null == view) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.grid_item, null);
            viewHolder.textView = (TextView) view.findViewById(R.id.item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Any index past the data, which in practice is only index items.size(), is the add cell.
        // Its text is cleared because a recycled cell may still hold a type name.
        if(i >= items.size()) {
            viewHolder.textView.setBackgroundResource(R.mipmap.sale_omc_add);
            viewHolder.textView.setText("");
        } else {
            // A null flag counts as unselected, so only Boolean true gets the selected shape and
            // color.
            if (items.get(i).getLocalSelectFlag() != null && items.get(i).getLocalSelectFlag()) {
                viewHolder.textView.setText(items.get(i).getTypeValue());
                viewHolder.textView.setBackgroundResource(R.drawable.selectedshape);
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.selected));
            } else {
                viewHolder.textView.setText(items.get(i).getTypeValue());
                viewHolder.textView.setBackgroundResource(R.drawable.whiteshape);
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        return view;
    }

    class ViewHolder {
        TextView textView;
    }

}
