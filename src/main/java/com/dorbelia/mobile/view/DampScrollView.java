/*
 * A ScrollView that, when at its top or bottom edge, lets the user drag its first child past the
 * edge with resistance and then springs it back. Each move is scaled by 0.4 and applied to the
 * child's own scroll offset, not the ScrollView's. On release, a Handler steps that offset back
 * toward zero every 20 ms. The child is captured in onFinishInflate. An optional SlidingDrawer is
 * closed during a rebound from an offset of -110 or less while the drawer is open.
 */
package com.dorbelia.mobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;

/**
 * 带阻力的ScrollView
 * 
 */
public class DampScrollView extends ScrollView {



	/**
	 * First child, dragged through its own scrollY. It stays null when there is no child, which
	 * turns the drag handling off.
	 */
	private View content;
	/**
	 * Y of the previous touch, set on ACTION_DOWN in onInterceptTouchEvent and updated on each
	 * move.
	 */
	private float lastTouchY;

	/** 是否正在回弹 */
	private boolean isRebounding = false;
	private boolean isDampEnabled = false;
	// 回弹的偏移量
	private int reboundOffset = 0;

	// 回弹的速度
	private int reboundSpeed = 0;

	// 抽屉
	private SlidingDrawer drawer;

	public DampScrollView(Context context) {
		super(context);
		initScroll();
	}

	public DampScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroll();
	}

	public DampScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroll();
	}

	@SuppressLint("NewApi")
	private void initScroll() {
		// Turns off the platform over-scroll effect, so only this view's drag effect shows.
		setOverScrollMode(View.OVER_SCROLL_NEVER);
	}
	public SlidingDrawer getDrawer() {
		return drawer;
	}

	public void setDrawer(SlidingDrawer drawer) {
		this.drawer = drawer;
	}
	
	@Override
	protected void onFinishInflate() {

		if (getChildCount() > 0) {
			content = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (content != null) {
			handleTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 处理拖动事件
	 * 
	 * @param ev
	 *            触摸事件
	 */
	private void handleTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Speed is a tenth of the offset and at least 1 in size. For example, an offset of 250
			// gives a speed of 25, about ten steps of 20 ms. An offset of 7 gives 0, which is
			// forced to 1.
			reboundOffset = content.getScrollY();
			// 偏移了，就需要反弹
			if (reboundOffset != 0) {

				isRebounding = true;

				reboundSpeed = (int) (reboundOffset / 10f);
				if (reboundSpeed == 0) {
					reboundSpeed = reboundOffset > 0 ? 1 : -1;
				}
				reboundHandler.sendEmptyMessage(1);
			}

			break;

		case MotionEvent.ACTION_MOVE:

			// 滑动距离
			float touchMoveY = ev.getY();
			// Positive when the finger moves up, which matches the scroll direction.
			int offsetY = (int) (lastTouchY - touchMoveY);
			lastTouchY = touchMoveY;
			if (isAtEdge()) {

				// Dragging stops once the child's offset leaves the range -400 to 400. A move of
				// 30 scrolls the child by 12.
				int scrollY = content.getScrollY();
				// 最多只能滑动400的偏移量
				if (scrollY < 400 && scrollY > -400) {
					// 增加阻尼的效果
					int tempOffsetY = (int) (offsetY * 0.4f);
					content.scrollBy(0, tempOffsetY);
					// A new drag cancels a running rebound, and the handler stops at its next
					// message.
					isRebounding = false;
				}
			}
			break;
		}
	}

	/**
	 * True when the ScrollView is at 0 or exactly at its maximum scroll, the child height minus
	 * the view height. Between these, normal scrolling handles the move.
	 */
	private boolean isAtEdge() {
		int contentMeasuredHeight = content.getMeasuredHeight();
		int containerHeight = getHeight();
		int offset = contentMeasuredHeight - containerHeight;
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == offset) {
			return true;
		}

		return false;
	}

	/**
	 * 处理回弹的Handler
	 */
	private Handler reboundHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each tick moves the offset toward zero by reboundSpeed and clamps at zero instead of
			// crossing it. It then reschedules, and the loop ends once the offset is zero or
			// isRebounding is cleared.
			if (1 == msg.what && reboundOffset != 0 && isRebounding) {
				// 向上回弹且速度超过阈值时关闭抽屉
				if(reboundOffset < 0 && reboundSpeed<-10 && drawer!=null&&drawer.isOpened()){
					drawer.close(); 
				}
				reboundOffset = reboundOffset - reboundSpeed;
				if ((reboundSpeed < 0 && reboundOffset > 0)
						|| (reboundSpeed > 0 && reboundOffset < 0)) {
					reboundOffset = 0;
				}
				content.scrollTo(0, reboundOffset);
				sendEmptyMessageDelayed(1, 20);
			}
		}
	};

}
