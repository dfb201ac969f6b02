/*
 * Lists digit settings in a ListView, one row per CustomDigitsVO, showing a type label, a digit
 * text and a rounding toggle. getView reuses rows through a ViewHolder kept in the row's tag. It
 * reads the rounding state only from the first list entry and picks which digit field to show by
 * row position. Taps on the rounding area go to an optional OnRoundedChangedListener with the
 * current flag; the adapter itself never changes that flag.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CustomDigitsVO;
import com.dorbelia.mobile.utility.CompanySettingText;

import java.util.List;

public class CustomDigitAdapter extends BaseAdapter {
	private Context context;
	private List<CustomDigitsVO> digits;

	private OnRoundedChangedListener listener;
	/**
	 * Text colors for the rounding toggle: the first when rounding is on, the second when it is
	 * off.
	 */
	private int selectedColor = Color.parseColor("#00A6F5");
	private int unselectedColor = Color.parseColor("#000000");

	public void setOnRoundedChangedListener(OnRoundedChangedListener listener) {
		this.listener = listener;
	}

	public CustomDigitAdapter(Context context, List<CustomDigitsVO> digits) {
		this.context = context;
		this.digits = digits;
	}

	@Override
	public int getCount() {
		return digits.size();
	}

	@Override
	public Object getItem(int position) {
		return digits.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_custom_digits, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CustomDigitsVO vo = digits.get(position);
		holder.tv_digitType.setText(vo.getDigitType());
		// Only the row whose type text equals the amt_rounded_digits string makes ll_round visible
		// and wires its click; other rows leave ll_round as inflated or as a recycled row left it.
		if (context.getString(R.string.amt_rounded_digits).equals(vo.getDigitType())) {
			holder.ll_round.setVisibility(View.VISIBLE);
			holder.ll_round.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// Reports the flag as it is now, read from the first entry, not a toggled
						// value.
						listener.onRoundedChanged(digits.get(0).isAutomaticRoundedFlag());
					}
				}
			});
		}
		// Every row styles its toggle from the first entry's flag, not from its own vo.
		if (true == digits.get(0).isAutomaticRoundedFlag()) {      // 选中进行四舍五入
			holder.tv_round.setTextColor(selectedColor);
			holder.tv_round.setBackgroundResource(R.drawable.list_default_yes);
		} else {    // 未选中不进行四舍五入
			holder.tv_round.setTextColor(unselectedColor);
			holder.tv_round.setBackgroundResource(R.drawable.list_default_no);
		}

		// Row position decides the digit text: 0 shows the amount setting label from
		// CompanySettingText, 1 shows the quantity digits, and any later row shows the price
		// digits; rows 1 and up append the wei string.
		if (position == 0) {
			holder.tv_digit.setText(CompanySettingText.getSettingLabel(context, vo.getAmtRoundedDigits(), "customDigits"));
		} else if(position == 1) {
			holder.tv_digit.setText(vo.getQtyMinDigits() + context.getString(R.string.wei));
		} else {
			holder.tv_digit.setText(vo.getPriceMinDigits() + context.getString(R.string.wei));
		}

		return convertView;
	}

	public class ViewHolder{
		@BindView(R.id.tv_digitType)
		TextView tv_digitType;
		@BindView(R.id.tv_round)
		TextView tv_round;
		@BindView(R.id.tv_digit)
		TextView tv_digit;
		@BindView(R.id.ll_round)
		LinearLayout ll_round;

		private ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public interface OnRoundedChangedListener {
		void onRoundedChanged(boolean isRounded);
	}
}
