package com.bigkoo.pickerview.f;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class d<T> extends a implements View.OnClickListener {
 
	private g g;

	/**
	 * Builds the views in the constructor, so the config must be complete before construction.
	 */
	public d(PickerOptions config) {
		super(config.context);
		this.c_3 = config;
		a(config.context);
	}

	private void a(Context context) {

		h();
		a();
		b();
		c();
		// 默认布局
		if (c_3.customListener == null) {	
			LayoutInflater.from(context).inflate(c_3.layoutRes, this.b);
			TextView tvTitle = (TextView) a(R.id.tvTitle);
			RelativeLayout rv_top_bar = (RelativeLayout) a(R.id.rv_topbar);
			Button btnSubmit = (Button) a(R.id.btnSubmit);
			Button btnCancel = (Button) a(R.id.btnCancel);

			btnSubmit.setTag("submit");
			btnCancel.setTag("cancel");
			btnSubmit.setOnClickListener(this);
			btnCancel.setOnClickListener(this);
			btnSubmit.setText(TextUtils.isEmpty(c_3.textContentConfirm) ? context.getResources().getString(R.string.pickerview_submit) : c_3.textContentConfirm);
			btnCancel.setText(TextUtils.isEmpty(c_3.textContentCancel) ? context.getResources().getString(R.string.pickerview_cancel) : c_3.textContentCancel);
			tvTitle.setText(TextUtils.isEmpty(c_3.textContentTitle) ? "" : c_3.textContentTitle);
			btnSubmit.setTextColor(c_3.textColorConfirm);
			btnCancel.setTextColor(c_3.textColorCancel);
			tvTitle.setTextColor(c_3.textColorTitle);
			rv_top_bar.setBackgroundColor(c_3.bgColorTitle);
			btnSubmit.setTextSize(c_3.textSizeSubmitCancel);
			btnCancel.setTextSize(c_3.textSizeSubmitCancel);
			tvTitle.setTextSize(c_3.textSizeTitle);

		} else {// 否则自定义

			c_3.customListener.customLayout(LayoutInflater.from(context).inflate(c_3.layoutRes, this.b));

		}
		// ----选项转轮
		LinearLayout optionsPicker = (LinearLayout) a(R.id.optionspicker);
		optionsPicker.setBackgroundColor(c_3.bgColorWheel);
		g = new g<>(optionsPicker, c_3.isRestoreItem);
		if (c_3.optionsSelectChangeListener != null) {
			g.a(c_3.optionsSelectChangeListener);
		}
		g.a(c_3.textSizeContent);
		g.a(c_3.label1, c_3.label2, c_3.label3);
		g.a(c_3.x_offset_one, c_3.x_offset_two, c_3.x_offset_three);
		g.a(c_3.cyclic1, c_3.cyclic2, c_3.cyclic3);
		g.a(c_3.font);
		c(c_3.cancelable);
		g.b(c_3.dividerColor);
		g.a(c_3.dividerType);
		g.a(c_3.lineSpacingMultiplier);
		g.d(c_3.textColorOut);
		g.c(c_3.textColorCenter);
		g.a(c_3.isCenterLabel);
	}

	/**
	 * 设置选中的item位置
	 *
	 * @param option1
	 */
	public void b(int option1) {
		// Only the first position changes; the other two keep their previous config values.
		c_3.option1 = option1;
        n();
	}

	/**
	 * 设置选中的item位置
	 *
	 * @param option1
	 * @param option2
	 * @param option3
	 */
	public void a(int option1, int option2, int option3) {
		c_3.option1 = option1;
        c_3.option2 = option2;
        c_3.option3 = option3;
        n();
	}

	/**
	 * Reapplies the stored positions; does nothing before the wheel group exists.
	 */
	private void n() {
		if (g != null) {
			g.b(c_3.option1, c_3.option2, c_3.option3);
		}
	}

	/**
	 * 不联动情况下
	 * 
	 * @param options1Items
	 */
	public void a(List<T> options1Items) {
		a(options1Items, null, null);
	}

	/**
	 * * 联动情况下
	 * 
	 * @param options1Items
	 * @param options2Items
	 * @param options3Items
	 */
	public void a(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
		g.a(options1Items, options2Items, options3Items);
		// Reapplies the selection because new data replaces what the wheels held.
		n();
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by the string tags set at lines 611–612. Every click closes the
		// dialog, including submit.
		String tag = (String) v.getTag();
        if (tag.equals("submit")) {
            m();
		} else if (tag.equals("cancel")) {
			if (c_3.cancelListener != null) {
				c_3.cancelListener.onClick(v);
			}
		}
		f();
	}

	/**
	 * 不联动情况下的选项设置
	 */
	public void b(List<T> options1Items, List<T> options2Items,
                                 List<T> options3Items) {
		boolean isInit = false;

		// Passing false switches the wheels to unlinked mode before the lists are given.
		g.b(isInit);// 不联动
		g.b(options1Items, options2Items, options3Items);
		n();
	}

	public void m() {
		if (c_3.optionsSelectListener != null) {
            int[] optionsCurrentItems = g.a();
			c_3.optionsSelectListener.onOptionsSelect(
                    optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], e);
		}
	}

	@Override
	public boolean l() {
		return c_3.isDialog;
	}

}
