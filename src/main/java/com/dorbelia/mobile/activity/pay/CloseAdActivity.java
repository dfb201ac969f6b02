/*
 * Shows four close reasons from string resources in a list and lets the user pick one to send back
 * to the calling screen. The mode field starts as "origin"; tapping a row switches it to "select",
 * restyles the submit button, and passes the mode and tapped position to the adapter before
 * redrawing the list. Submit then returns the chosen reason string under the "reason" extra and
 * finishes, but only once a row has been tapped.
 */
package com.dorbelia.mobile.activity.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.adapter.pay.CloseAdAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class CloseAdActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.title_txt)
	TextView title;

	@BindView(R.id.listview)
	ListView listview;

	@BindView(R.id.submit)
	Button submit;

	private CloseAdAdapter adapter;
	private String[] reasons;
	private ArrayList<String> reasonList = new ArrayList<>();
	/**
	 * Holds "origin" until a row is tapped, then "select"; updateSubmitStyle and returnReason both
	 * call equals on it, so it must be set before either runs.
	 */
	private String mode;
	/**
	 * Position of the last tapped row; read only after mode becomes "select".
	 */
	private int selectedIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_close_ad);
		ButterKnife.bind(this);
		this.activity = this;
		initStatusBar();
		// The order of this array fixes the row positions, so position 3 is the "other" reason.
		reasons = new String[]{getString(R.string.ads_logistic_one), getString(R.string.ads_logistic_two), getString(R.string.ads_logistic_three), getString(R.string.ads_logistic_other)};
		// Must run after ButterKnife.bind, because it uses title, submit and listview.
		refreshYards();
	}

	public void refreshYards() {
		mode = "origin";
		updateSubmitStyle();
		title.setText(activity.getString(R.string.reason_close));
		// addAll appends, so a second call would list the four reasons twice.
		reasonList.addAll(Arrays.asList(reasons));
		adapter = new CloseAdAdapter(activity, reasonList);
		adapter.setMode(mode);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Tapping the third row, for example, sets selectedIndex to 2 and turns the submit button
	 * active.
	 */
	AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
		mode="select";
		selectedIndex = position;
		updateSubmitStyle();
		adapter.setMode(mode);
		adapter.setSelectedIndex(selectedIndex);
		adapter.notifyDataSetChanged();
	};

	@OnClick({R.id.title_back_img, R.id.submit})
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.title_back_img:
				onBackPressed();
				break;
			case R.id.submit:
				returnReason();
				break;
			default:
				break;
		}

	}

	public void returnReason(){
		// Submitting before any tap does nothing, matching the greyed button.
		if (mode.equals("origin")) {
			return;
		}
		Intent intent = new Intent();
		// Relies on list positions matching reasonList order, since the adapter was built from
		// reasonList.
		intent.putExtra("reason", (Serializable) reasonList.get(selectedIndex));
		// Result code 1 is not RESULT_OK (-1), so the caller must check for 1.
		setResult(1, intent);
		finish();
	}

	public void updateSubmitStyle() {
		if (mode.equals("origin")) {
			submit.setBackgroundResource(R.drawable.unshape);
			submit.setTextColor(Color.parseColor("#FFC3C3C3"));
		} else {
			submit.setBackgroundResource(R.drawable.shape);
			submit.setTextColor(Color.parseColor("#FFFFFF"));
		}
	}
}
