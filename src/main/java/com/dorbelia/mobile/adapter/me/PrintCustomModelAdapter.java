/*
 * Lists OwnerPrintCustomVO print models using the layout id passed to GenericListAdapter, showing
 * each name and an icon whose selected state follows the common-use flag. getView recycles rows
 * through a ViewHolder tag. It applies the expense flavor to every row before filling the row.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.print.OwnerPrintCustomVO;
import com.zalvania.base.util.FlavorHelper;

import java.util.List;

public class PrintCustomModelAdapter extends GenericListAdapter<OwnerPrintCustomVO> {

    public PrintCustomModelAdapter(Context context, List<OwnerPrintCustomVO> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, recycled rows included. The row is cast to ViewGroup, so the
        // layout's root must be a ViewGroup.
        FlavorHelper.applyFlavor(context, (ViewGroup) convertView, "expense");
        OwnerPrintCustomVO vo = getItem(position);
        if (vo != null) {
            // A blank name falls back to the print_custom_model text plus the 1-based row number;
            // for example, position 2 shows that text followed by 3.
            holder.tvModelName.setText(TextUtils.isEmpty(vo.getShowName()) ?
                    context.getString(R.string.print_custom_model) + (position + 1) : vo.getShowName());
            holder.ivModelStatus.setSelected(vo.isCommonUsedFlag());
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_model_name)
        TextView tvModelName;
        @BindView(R.id.iv_model_status)
        ImageView ivModelStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
