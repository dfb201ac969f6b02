/*
 * Lists BusinessModel entries as rows with a name and an icon, using a layout chosen by the
 * caller. Each row is inflated once and its views are cached in a holder kept as the view tag, so
 * a recycled row is only rebound with the model at its position; item ids are positions.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.comm.BusinessModel;

import java.util.List;

public class BusinessModelAdapter extends BaseAdapter {
	private List<BusinessModel> models;
	private Context context;
	private int layoutId;

	public class BusinessModelViewHolder {
		TextView nameView;
		ImageView iconView;
		LinearLayout lineLayout;
	}

	public BusinessModelAdapter(Context context, List<BusinessModel> models, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
		this.models = models;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BusinessModelViewHolder holder;
		if (view == null) {
			holder = new BusinessModelViewHolder();
			// The layout passed as layoutId must contain reportImage, reportName and ll_line
			// views, since the holder looks them up by these ids.
			view = LayoutInflater.from(context).inflate(layoutId, null);
			holder.iconView = (ImageView) view.findViewById(R.id.reportImage);
			holder.nameView = (TextView) view.findViewById(R.id.reportName);
			holder.lineLayout = (LinearLayout) view.findViewById(R.id.ll_line);
			view.setTag(holder);
		} else {
			holder = (BusinessModelViewHolder) view.getTag();
		}
		holder.nameView.setText(models.get(position).getModelName());
		// getModelIcon is used as a drawable resource id.
		holder.iconView.setImageResource(models.get(position).getModelIcon());
		return view;
	}
}
