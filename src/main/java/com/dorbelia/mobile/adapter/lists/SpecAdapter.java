/*
 * Fills a grid of product spec names followed by an add cell, and marks in red the spec whose name
 * equals selectedName. scrollToSelected walks every cell and, for each spec with that name, posts
 * a setSelection to the list view, so the scroll runs after the current work on its queue. The
 * keyword accessors and updateGrid simply forward to the selected-name accessors and to
 * scrollToSelected. Names longer than 12 characters get a smaller text size.
 */
package com.dorbelia.mobile.adapter.lists;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;

import java.util.List;

public class SpecAdapter extends BaseAdapter {
    private Context context;
    private List<ProdSpecVOSubmit> specs;
    LayoutInflater inflater;
    /**
     * Compared with equals against each spec name; null marks no cell in getView.
     */
    private String selectedName = "";
    private int selectedPosition = -1;

    public SpecAdapter(Context context, List<ProdSpecVOSubmit> specs) {
        this.context = context;
        this.specs = specs;
        inflater = LayoutInflater.from(context);
    }

    public String getSelectedName() {
        return selectedName;
    }
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    // The search screen's names: the searched name is the highlighted one, and the grid scrolls to it.
    public String getKeyword() {
        return getSelectedName();
    }

    public void setKeyword(String keyword) {
        setSelectedName(keyword);
    }

    public void updateGrid(AbsListView listView) {
        scrollToSelected(listView);
    }

    public void scrollToSelected(final AbsListView listView) {
        // getCount includes the add cell, for which getItem throws. The catch turns that into a
        // null item, so the loop skips it.
        for (int i = 0; i < getCount(); i++) {
            Object item = null;
            try {
                item = getItem(i);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if(item != null) {
                if(((ProdSpecVOSubmit)item).getName().equals(selectedName)) {
                    final int position = i;
                    // Posting defers setSelection to the list view's message queue. If several
                    // specs share the name, each is posted in order and the last one wins.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(position);
                        }
                    });
                }
            }
        }
    }

    // the last cell is the "add" button
    public int getCount() {
        return specs.size() + 1;
    }

    public Object getItem(int i) {
        return specs.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        if (null == view) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.spec_grid_item, null);
            viewHolder.textView = (TextView) view.findViewById(R.id.item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String spec = "";

        if(i < specs.size()) {
            spec = specs.get(i).getName();
            // The text color set here is replaced by the name check below, so this test decides
            // only the background.
            if (i == selectedPosition) {
                viewHolder.textView.setBackgroundResource(R.drawable.selectedshape);
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.selected));
            } else {
                viewHolder.textView.setBackgroundResource(R.drawable.whiteshape);
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.black));
            }
            // A name match is shown in red; every other cell, or every cell when selectedName is
            // null, is black.
            if(selectedName != null && selectedName.equals(spec)) {
                viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }else {

            // The add cell shows only the add image; spec stays empty, so the text below is
            // cleared.
            viewHolder.textView.setBackgroundResource(R.mipmap.sale_omc_add);
        }

        viewHolder.textView.setText(spec);

        // Names of 13 or more characters drop to 12, while others, including the add cell's empty
        // text, use 14. setTextSize reads these as scaled pixels.
        if (!TextUtils.isEmpty(spec) && spec.length() > 12) {
            viewHolder.textView.setTextSize(12);
        }else {

            viewHolder.textView.setTextSize(14);
        }

        return view;
    }

    class ViewHolder {
        TextView textView;
    }

}
