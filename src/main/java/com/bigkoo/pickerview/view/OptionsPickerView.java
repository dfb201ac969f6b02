/*
 * Shows up to three option wheels, styled entirely from the PickerOptions passed to the
 * constructor. The constructor runs initView, which either inflates layoutRes with a title bar and
 * submit/cancel buttons or hands the inflated layout to customListener, then builds a WheelOptions
 * group on the optionspicker container. Callers then give data through setPicker (linked lists) or
 * setNPicker (independent lists) and positions through setSelectOptions. Each of these reapplies
 * option1–option3 from the shared config. On submit, the three current wheel indices go to
 * optionsSelectListener before the dialog closes.
 */
package com.bigkoo.pickerview.view;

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

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
 
	/**
	 * Created once in initView and shared by every data and selection method. setPicker,
	 * setNPicker and returnData use it directly, while reSetCurrentItems checks it for null.
	 */
	private WheelOptions wheelOptions;

	/**
	 * Builds the views in the constructor, so the config must be complete before construction.
	 */
	public OptionsPickerView(PickerOptions config) {
		super(config.context);
		this.mPickerOptions = config;
		initView(config.context);
	}

	/**
	 * The base setup calls run before anything is inflated into contentContainer. The
	 * optionspicker container is looked up after both branches, so a custom layout must contain it
	 * as well for the wheels to be built.
	 */
	private void initView(Context context) {

		setDialogOutSideCancelable();
		initViews();
		initAnim();
		initEvents();
		// 默认布局
		if (mPickerOptions.customListener == null) {	
			LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, this.contentContainer);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			RelativeLayout rv_top_bar = (RelativeLayout) findViewById(R.id.rv_topbar);
			Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
			Button btnCancel = (Button) findViewById(R.id.btnCancel);

			btnSubmit.setTag("submit");
			btnCancel.setTag("cancel");
			btnSubmit.setOnClickListener(this);
			btnCancel.setOnClickListener(this);
			// TextUtils.isEmpty treats null and "" alike, so an unset confirm or cancel text falls
			// back to the string resource. An unset title becomes blank instead.
			btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.textContentConfirm) ? context.getResources().getString(R.string.pickerview_submit) : mPickerOptions.textContentConfirm);
			btnCancel.setText(TextUtils.isEmpty(mPickerOptions.textContentCancel) ? context.getResources().getString(R.string.pickerview_cancel) : mPickerOptions.textContentCancel);
			tvTitle.setText(TextUtils.isEmpty(mPickerOptions.textContentTitle) ? "" : mPickerOptions.textContentTitle);
			btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
			btnCancel.setTextColor(mPickerOptions.textColorCancel);
			tvTitle.setTextColor(mPickerOptions.textColorTitle);
			// Colors and sizes are applied only in the default branch. A custom layout styles its
			// own bar in customLayout.
			rv_top_bar.setBackgroundColor(mPickerOptions.bgColorTitle);
			btnSubmit.setTextSize(mPickerOptions.textSizeSubmitCancel);
			btnCancel.setTextSize(mPickerOptions.textSizeSubmitCancel);
			tvTitle.setTextSize(mPickerOptions.textSizeTitle);

		} else {// 否则自定义

			// inflate with a parent attaches the layout and returns that parent, so customLayout
			// receives contentContainer. No click listeners are set here, so submit and cancel are
			// left to the custom code.
			mPickerOptions.customListener.customLayout(LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, this.contentContainer));

		}
		// ----选项转轮
		LinearLayout optionsPicker = (LinearLayout) findViewById(R.id.optionspicker);
		optionsPicker.setBackgroundColor(mPickerOptions.bgColorWheel);
		// Every setter that follows styles this group before any data arrives. Later setPicker or
		// setNPicker calls only replace the lists.
		wheelOptions = new WheelOptions<>(optionsPicker, mPickerOptions.isRestoreItem);
		if (mPickerOptions.optionsSelectChangeListener != null) {
			wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
		}
		wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);
		wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
		wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two, mPickerOptions.x_offset_three);
		wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
		wheelOptions.setTypeface(mPickerOptions.font);
		// Applies the config's cancelable flag to the outside-touch behaviour. It sits among the
		// wheel setters but concerns the picker container.
		setOutSideCancelable(mPickerOptions.cancelable);
		wheelOptions.setDividerColor(mPickerOptions.dividerColor);
		wheelOptions.setDividerType(mPickerOptions.dividerType);
		wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
		wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
		wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
		wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel);
	}

	/**
	 * 设置选中的item位置
	 *
	 * @param option1
	 */
	public void setSelectOptions(int option1) {
		// Only the first position changes; the other two keep their previous config values.
		mPickerOptions.option1 = option1;
        reSetCurrentItems();
	}

	/**
	 * 设置选中的item位置
	 *
	 * @param option1
	 * @param option2
	 * @param option3
	 */
	public void setSelectOptions(int option1, int option2, int option3) {
		// Positions are stored in the shared config first. Values set before any data are
		// therefore applied later, when setPicker or setNPicker calls reSetCurrentItems.
		mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        reSetCurrentItems();
	}

	/**
	 * Reapplies the stored positions; does nothing before the wheel group exists.
	 */
	private void reSetCurrentItems() {
		if (wheelOptions != null) {
			// All three indices are passed even when only one list was supplied. The unused ones
			// keep their config values.
			wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
		}
	}

	/**
	 * 不联动情况下
	 * 
	 * @param options1Items
	 */
	public void setPicker(List<T> options1Items) {
		// Null second and third lists mean only the first wheel carries data.
		setPicker(options1Items, null, null);
	}

	/**
	 * * 联动情况下
	 * 
	 * @param options1Items
	 * @param options2Items
	 * @param options3Items
	 */
	public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
		// Linked mode: options2Items is indexed by the first wheel's position and options3Items by
		// the first two positions, matching the nested List types.
		wheelOptions.setPicker(options1Items, options2Items, options3Items);
		// Reapplies the selection because new data replaces what the wheels held.
		reSetCurrentItems();
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by the string tags set in initView. Every click closes the
		// dialog, including submit.
		String tag = (String) v.getTag();
        // Only the two buttons registered in initView reach this listener, and both carry a string
        // tag.
        if (tag.equals("submit")) {
            // Submit reports the current indices before dismiss runs below. cancelListener is not
            // called on this path.
            returnData();
		} else if (tag.equals("cancel")) {
			if (mPickerOptions.cancelListener != null) {
				mPickerOptions.cancelListener.onClick(v);
			}
		}
		dismiss();
	}

	/**
	 * 不联动情况下的选项设置
	 */
	public void setNPicker(List<T> options1Items, List<T> options2Items,
                                 List<T> options3Items) {
		// Passing false switches the wheels to unlinked mode before the lists are given.
		wheelOptions.setLinkage(false);// 不联动
		// Each list feeds its own wheel, with no dependency between them, so all three are flat
		// List<T>.
		wheelOptions.setNPicker(options1Items, options2Items, options3Items);
		reSetCurrentItems();
	}

	/**
	 * Does nothing without optionsSelectListener. Otherwise it reports the three current wheel
	 * indices in order, plus clickView, a field of the base class.
	 */
	public void returnData() {
		if (mPickerOptions.optionsSelectListener != null) {
            int[] optionsCurrentItems = wheelOptions.getCurrentItems();
			mPickerOptions.optionsSelectListener.onOptionsSelect(
                    optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], clickView);
		}
	}

	@Override
	public boolean isDialog() {
		return mPickerOptions.isDialog;
	}

}
