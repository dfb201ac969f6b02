/*
 * Lists a product's extra units. Each row shows a numbered label, the unit name or a numbered
 * hint, the main unit's group name, and the conversion rate or a hint. Taps on the name or rate
 * view go through one shared click listener. It reads a "kind:position" tag from the view and
 * calls onNameClick or onRateClick on the UnitListener with that position. Tags are reset on every
 * bind, so a recycled view reports its current position.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;

import java.text.DecimalFormat;
import java.util.List;

public class UnitAdapter extends BaseAdapter {
    private Context context;
    private List<ProdUnitVO> units;
    private UnitListener listener = null;
    /**
     * Shows up to four decimals and drops trailing zeros, so 2.5 stays 2.5, 12.0 shows as 12, and
     * 0.33333 shows as 0.3333.
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.####");
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no listener set, taps do nothing.
            if (listener != null) {
                String tag = (String)view.getTag();
                // The tag is "0:3" for the name of the fourth row and "1:3" for its rate; any
                // first part other than "0" counts as a rate click.
                String[] items = tag.split(":");
                if ("0".equals(items[0])) { // name
                    listener.onNameClick(Integer.parseInt(items[1]));
                } else { //rate
                    listener.onRateClick(Integer.parseInt(items[1]));
                }
            }
        }
    };

    public UnitAdapter(Context context, List<ProdUnitVO> units) {
        this.context = context;
        this.units = units;
    }

    public void setListener(UnitListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int position) {
        return  getUnit(position);
    }

    public ProdUnitVO getUnit(int position) {
        return units.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnitViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_unit, null);
            holder = new UnitViewHolder();
            holder.labelView = (TextView)convertView.findViewById(R.id.tv_second_unit_label);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_second_unit);
            holder.mainUnitView = (TextView)convertView.findViewById(R.id.tv_main_unit);
            holder.rateView = (TextView)convertView.findViewById(R.id.tv_unit_count);
            convertView.setTag(holder);
        } else {
            holder = (UnitViewHolder)convertView.getTag();
        }

        ProdUnitVO item = getUnit(position);
        // Labels and hints count from one, so position 0 shows the label text followed by 1.
        int index = position + 1;
        holder.labelView.setText(context.getResources().getString(R.string.me_unit_other_unit) + index);

        holder.nameView.setTag("0:" + position);
        // A null or empty name shows the numbered hint in the hint color instead.
        if (TextUtils.isEmpty(item.getName())) {
            holder.nameView.setText(context.getResources().getString(R.string.me_unit_input_other_unit) + index);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.hint_text_color));
        } else {
            holder.nameView.setText(item.getName());
            holder.nameView.setTextColor(context.getResources().getColor(R.color.right_text_color));
        }
        holder.nameView.setOnClickListener(clickListener);

        // 主单位
        holder.mainUnitView.setText(item.getGroupName());

        // 换算率
        holder.rateView.setTag("1:" + position);
        // Only a positive rate is shown as a number; a rate of zero or less shows the hint text in
        // the hint color.
        if (item.getRate() > 0) {
            holder.rateView.setText(rateFormat.format(item.getRate()));
            holder.rateView.setTextColor(context.getResources().getColor(R.color.right_text_color));
        } else {
            holder.rateView.setText(R.string.me_unit_chage_rate);
            holder.rateView.setTextColor(context.getResources().getColor(R.color.hint_text_color));
        }
        holder.rateView.setOnClickListener(clickListener);
        return convertView;
    }

    public class UnitViewHolder {
        TextView labelView;
        TextView nameView;
        TextView mainUnitView;
        TextView rateView;
    }

    public interface UnitListener {
        void onNameClick(int index);
        void onRateClick(int index);
    }
}
