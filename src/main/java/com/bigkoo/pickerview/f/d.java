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

import java.util.List;

public class d<T> extends a implements View.OnClickListener {
 
	private g g;

	/**
	 * Builds the views in the constructor, so the config must be complete before construction.
	 */
	public d(com.bigkoo.pickerview.c.a config) {
		super(config.R_2);
		this.c_3 = config;
		a(config.R_2);
	}

	private void a(Context context) {

		h();
		a();
		b();
		c();
		// 默认布局
		if (c_3.g == null) {	
			LayoutInflater.from(context).inflate(c_3.O, this.b);
			TextView tvTitle = (TextView) a(R.id.tvTitle);
			RelativeLayout rv_top_bar = (RelativeLayout) a(R.id.rv_topbar);
			Button btnSubmit = (Button) a(R.id.btnSubmit);
			Button btnCancel = (Button) a(R.id.btnCancel);

			btnSubmit.setTag("submit");
			btnCancel.setTag("cancel");
			btnSubmit.setOnClickListener(this);
			btnCancel.setOnClickListener(this);
			btnSubmit.setText(TextUtils.isEmpty(c_3.S) ? context.getResources().getString(R.string.pickerview_submit) : c_3.S);
			btnCancel.setText(TextUtils.isEmpty(c_3.T) ? context.getResources().getString(R.string.pickerview_cancel) : c_3.T);
			tvTitle.setText(TextUtils.isEmpty(c_3.U) ? "" : c_3.U);
			btnSubmit.setTextColor(c_3.V);
			btnCancel.setTextColor(c_3.W);
			tvTitle.setTextColor(c_3.X);
			rv_top_bar.setBackgroundColor(c_3.Z);
			btnSubmit.setTextSize(c_3.aa);
			btnCancel.setTextSize(c_3.aa);
			tvTitle.setTextSize(c_3.ab);

		} else {// 否则自定义

			c_3.g.customLayout(LayoutInflater.from(context).inflate(c_3.O, this.b));

		}
		// ----选项转轮
		LinearLayout optionsPicker = (LinearLayout) a(R.id.optionspicker);
		optionsPicker.setBackgroundColor(c_3.Y);
		g = new g<>(optionsPicker, c_3.t);
		if (c_3.f != null) {
			g.a(c_3.f);
		}
		g.a(c_3.ac);
		g.a(c_3.h, c_3.i, c_3.j);
		g.a(c_3.n, c_3.o, c_3.p);
		g.a(c_3.q, c_3.r, c_3.s);
		g.a(c_3.al);
		c(c_3.aj);
		g.b(c_3.af);
		g.a(c_3.am);
		g.a(c_3.ah);
		g.d(c_3.ad);
		g.c(c_3.ae);
		g.a(c_3.ak);
	}

	/**
	 * 设置选中的item位置
	 *
	 * @param option1
	 */
	public void b(int option1) {
		// Only the first position changes; the other two keep their previous config values.
		c_3.k = option1;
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
		c_3.k = option1;
        c_3.l = option2;
        c_3.m = option3;
        n();
	}

	/**
	 * Reapplies the stored positions; does nothing before the wheel group exists.
	 */
	private void n() {
		if (g != null) {
			g.b(c_3.k, c_3.l, c_3.m);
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
			if (c_3.d != null) {
				c_3.d.onClick(v);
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
		if (c_3.a != null) {
            int[] optionsCurrentItems = g.a();
			c_3.a.onOptionsSelect(
                    optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], e);
		}
	}

	@Override
	public boolean l() {
		return c_3.ai;
	}

}
