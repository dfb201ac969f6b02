/*
 * Makes an input field's right-hand compound drawable act as a clear button. The icon is shown
 * only while the field has focus and holds text, and a tap released over it empties the field. The
 * view registers itself as its own focus and text-change listener to keep the icon in step, and
 * hasFocus stores the latest focus value for the text callback.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CursorLocationEdit;

/**
 * 带有清空按钮的输入框
 */
public class ClearEditText extends CursorLocationEdit implements OnFocusChangeListener,
		TextWatcher {

	/**
	 * 删除按钮的引用
	 */
	private Drawable mClearDrawable;

	/**
	 * 控件是否有焦点
	 */
	private boolean hasFocus;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		canScroll();
	}

	/**
	 * 初始化
	 */
	private void canScroll() {
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,获取图片的顺序是左上右下（0,1,2,3,）
		mClearDrawable = getCompoundDrawables()[2];

		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(
					R.drawable.login_del);
		}
		// Bounds must be set because setCompoundDrawables draws with the given bounds rather than
		// the intrinsic size; here the icon is 40 by 40 pixels.
		mClearDrawable.setBounds(0, 0, 40, 40);
		// 默认设置隐藏图标
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}

	/**
	 * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
	 * 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (getCompoundDrawables()[2] != null) {

				// Example: a width of 500, paddingRight of 10 and a 40-pixel icon with no drawable
				// padding give totalPaddingRight 50, so a release at x between 450 and 490 clears
				// the text.
				boolean isInnerWidth = (event.getX() > (getWidth()
						- getTotalPaddingRight()) && (event.getX() < ((getWidth()
						- getPaddingRight()))));
				if (isInnerWidth) {
					this.setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			// On gaining focus, the icon appears only if text is already present; losing focus
			// always hides it.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		// The left, top and bottom drawables are passed back unchanged, so only the right one is
		// swapped.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// Text changes while the field is unfocused, such as a programmatic setText, leave the
		// icon hidden.
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
