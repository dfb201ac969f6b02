/*
 * A configurable order-product row that, from XML attributes, inflates one of three layouts (a
 * count box, a count box with plus and minus buttons, or three side-by-side text cells) and routes
 * taps on them to one of three listener interfaces. Construction reads the attributes, stores the
 * context and calls setColumnType, which does nothing here so a subclass can pick an inflate
 * method and then call bindCommonViews. The count box, buttons and text cells all share the single
 * clickListener. That listener switches on the view ID and fires a callback only when the view is
 * both clickable and enabled. applyDisabledStyle greys the row and stops the count and button
 * callbacks.
 */
package com.dorbelia.mobile.view.OrderProduct;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;

public class BaseOrderProductColumnView extends RelativeLayout {
  /** 订单表格列类型 */
  protected OrderProductColumnType columnType;

  /** 标题 */
  protected String title;

  /** 数量 */
  protected String countText;

  /** 左侧内容 */
  protected String leftText;

  /** 中间内容 */
  protected String middleText;

  /** 右侧内容 */
  protected String rightText;

  /** 默认提示 */
  protected String hint;

  /** 默认文字颜色 */
  protected int textColor;

  /** 数量提示 */
  protected String countHint;

  protected String modificationText;

  protected boolean modificationVisible;

  protected boolean pullVisible;

  protected int countColor;

  protected Context context;

  protected View contentView;

  // 公共的首行的值
  protected TextView textView;

  protected LinearLayout contentLayout;

  protected TextView countView;

  protected Button addButton;

  protected Button subtractButton;

  protected TextView leftView;

  protected TextView middleView;

  protected TextView rightView;

  protected TextView modificationView;

  protected LinearLayout pullLayout;

  protected RelativeLayout columnLayout;

  protected NormalViewListener normalListener;

  protected PlusMinusViewListener plusMinusListener;

  protected BelowViewListener belowListener;

  protected OnClickListener pullListener;

  /**
   * No attribute set is read on this path, so every field keeps its Java default when init runs.
   */
  public BaseOrderProductColumnView(Context context) {
    super(context);
    init(context);
  }

  public BaseOrderProductColumnView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Attributes must be loaded before init, because init hands the parsed columnType to
    // setColumnType, which chooses the layout.
    loadAttributes(context, attrs);
    init(context);
  }

  public BaseOrderProductColumnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadAttributes(context, attrs);
    init(context);
  }

  /**
   * 加载自定义的属性
   *  @param context 上下文
   * @param attrs 属性
   */
  protected void loadAttributes(Context context, AttributeSet attrs) {
    // Values are read by position in the OrderProductColumnView styleable, so these indices must
    // match the order of its attributes; reordering the attributes silently shifts every field.
    TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.OrderProductColumnView);

    // The stored integer is used as an ordinal of OrderProductColumnType, and the row defaults to
    // NORMAL when the attribute is absent; an integer outside the enum's range throws
    // ArrayIndexOutOfBoundsException.
    this.columnType = OrderProductColumnType.values()[arr.getInt(0, OrderProductColumnType.NORMAL.ordinal())];
    this.title = arr.getString(1);
    this.countText = arr.getString(4);
    this.leftText = arr.getString(6);
    this.middleText = arr.getString(7);
    this.rightText = arr.getString(8);
    this.hint = arr.getString(2);
    // A colour of 0 is the "not set" marker that bindCommonViews checks before overriding the
    // layout's colour, so an explicitly transparent colour is also ignored; countColor works the
    // same way.
    this.textColor = arr.getColor(3, 0);
    this.countHint = arr.getString(5);
    this.modificationText = arr.getString(9);
    this.modificationVisible = arr.getBoolean(10, false);
    this.pullVisible = arr.getBoolean(11, false);
    this.countColor = arr.getColor(12, 0);

    // The TypedArray must be recycled once every value has been copied out of it.
    arr.recycle();
  }

  /**
   * 初始化
   *  @param context   上下文
   */
  protected void init(Context context) {
    // The context is stored first because each inflate method builds its LayoutInflater from this
    // field.
    this.context = context;

    setColumnType(columnType);
  }

  /**
   * 设置表格列类型
   *  @param columnType 列类型
   */
  protected void setColumnType(OrderProductColumnType columnType) {

  }

  /**
   * 绑定公共视图
   */
  protected void bindCommonViews() {
    // Nothing is bound until an inflate method has set contentView, so this must run after
    // inflation.
    if (contentView != null) {
      textView = (TextView) contentView.findViewById(R.id.tv_text);

      textView.setText(title);

      if (textColor != 0) {
        textView.setTextColor(textColor);
      }

      // countView is assigned only by inflateNormal and inflatePlusMinus.
      if (countColor != 0) {
        countView.setTextColor(countColor);
      }

      textView.setHint(hint);

      // columnLayout is the row background that applyDisabledStyle and the subclass's
      // setBackgroundColor colour.
      columnLayout = (RelativeLayout) contentView.findViewById(R.id.rl_column);
    }
  }

  /**
   * 显示普通表格填写区域
   */
  protected void inflateNormal() {
    // Inflating with this view as the root attaches the layout and returns the root, so
    // contentView is this column view itself rather than the inflated layout's top element.
    contentView = LayoutInflater.from(context).inflate(R.layout.view_order_product_column_normal, this);
    contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
    // The inserted child is inflated without a parent, so the layout parameters on its XML root
    // element are not applied.
    contentLayout.addView(LayoutInflater.from(context).inflate(R.layout.include_click_box, null));

    countView = (TextView) contentView.findViewById(R.id.et_count);
    countView.setText(countText);
    countView.setHint(countHint);
    countView.setOnClickListener(clickListener);
    // Both layouts use the same et_count ID, so the tag tells clickListener whether a tap came
    // from the NORMAL or the PLUS_MINUS layout.
    countView.setTag(OrderProductColumnType.NORMAL);

    pullLayout = (LinearLayout) contentView.findViewById(R.id.ll_pull);
    // During construction pullListener is still null, so no pull handler is attached yet;
    // setOnPullListener attaches the real one later.
    pullLayout.setOnClickListener(pullListener);
    modificationView = (TextView) contentView.findViewById(R.id.tv_modification);
    modificationView.setText(modificationText);
    // Both visibility flags default to false, so the modification text and the pull area stay
    // hidden unless the XML turns them on.
    modificationView.setVisibility(modificationVisible ? VISIBLE : GONE);
    pullLayout.setVisibility(pullVisible ? VISIBLE : GONE);
  }

  /**
   * 显示包含加减号的表格填写区域
   */
  protected void inflatePlusMinus() {
    contentView = LayoutInflater.from(context).inflate(R.layout.view_order_product_column_normal, this);
    contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
    // The outer layout is the same as in the NORMAL case; only the inserted count control differs,
    // and it adds the plus and minus buttons looked up below.
    contentLayout.addView(LayoutInflater.from(context).inflate(R.layout.include_update_count, null));

    countView = (TextView) contentView.findViewById(R.id.et_count);
    countView.setText(countText);
    countView.setHint(countHint);
    countView.setOnClickListener(clickListener);
    countView.setTag(OrderProductColumnType.PLUS_MINUS);

    addButton = (Button) contentView.findViewById(R.id.btn_add_button);
    addButton.setOnClickListener(clickListener);

    subtractButton = (Button) contentView.findViewById(R.id.btn_subtraction_button);
    subtractButton.setOnClickListener(clickListener);

    pullLayout = (LinearLayout) contentView.findViewById(R.id.ll_pull);
    pullLayout.setOnClickListener(pullListener);
    modificationView = (TextView) contentView.findViewById(R.id.tv_modification);
    modificationView.setText(modificationText);
    modificationView.setVisibility(modificationVisible ? VISIBLE : GONE);
    pullLayout.setVisibility(pullVisible ? VISIBLE : GONE);
  }

  /**
   * 显示有下文表格填写区域
   */
  protected void inflateBelow() {
    // Only the three cells are looked up here, so countView, both buttons, pullLayout and
    // modificationView stay null in BELOW_THREE mode.
    contentView = LayoutInflater.from(context).inflate(R.layout.view_order_product_column_has_below, this);
    leftView = (TextView) contentView.findViewById(R.id.tv_left);
    leftView.setText(leftText);
    leftView.setOnClickListener(clickListener);

    middleView = (TextView) contentView.findViewById(R.id.tv_middle);
    middleView.setText(middleText);
    middleView.setOnClickListener(clickListener);

    rightView = (TextView) contentView.findViewById(R.id.tv_right);
    rightView.setText(rightText);
    rightView.setOnClickListener(clickListener);
  }

  /**
   * 点击监听器
   */
  protected OnClickListener clickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      // Each case fires its callback only when the matching listener is set and isActionable
      // passes, so a disabled or non-clickable view swallows the tap.
      switch (v.getId()) {
        case R.id.et_count: { // 数量
          // The tag decides which listener gets the tap; for example, in PLUS_MINUS mode only
          // plusMinusListener.onCountClick runs, even if normalListener is also set.
          if (countView.isClickable()) {
            OrderProductColumnType type = (OrderProductColumnType) v.getTag();

            if (type == OrderProductColumnType.NORMAL) {
              if (normalListener != null) {
                if (isActionable(countView)) {
                  normalListener.onCountClick();
                }
              }
            } else if (type == OrderProductColumnType.PLUS_MINUS) {
              if (plusMinusListener != null) {
                if (isActionable(countView)) {
                  plusMinusListener.onCountClick();
                }
              }
            }
          }
          break;
        }
        case R.id.tv_left: { // 左
          if (belowListener != null) {
            if (isActionable(leftView)) {
              belowListener.onLeftClick();
            }
          }
          break;
        }
        case R.id.tv_middle: { // 中
          if (belowListener != null) {
            if (isActionable(middleView)) {
              belowListener.onMiddleClick();
            }
          }
          break;
        }
        case R.id.tv_right: { // 右
          if (belowListener != null) {
            if (isActionable(rightView)) {
              belowListener.onRightClick();
            }
          }
          break;
        }
        case R.id.btn_subtraction_button: { // 减号
          if (plusMinusListener != null) {
            if (isActionable(subtractButton)) {
              plusMinusListener.onSubtractClick();
            }
          }
          break;
        }
        case R.id.btn_add_button: { // 加号
          if (plusMinusListener != null) {
            if (isActionable(addButton)) {
              plusMinusListener.onAddClick();
            }
          }
          break;
        }
        case R.id.ll_pull: { // 下拉
          if (pullListener != null) {
            pullListener.onClick(v);
          }
          break;
        }
      }
    }
  };

  /**
   * 将列的可编辑状态设置为不可用
   */
  protected void applyDisabledStyle() {
    // setEnabled does not cascade to child views, so the per-type steps below are what actually
    // stop the callbacks.
    columnLayout.setBackgroundColor(Color.parseColor("#FFebeaf2"));
    columnLayout.setEnabled(false);

    // BELOW_THREE has no case here, so for that type only the background and columnLayout change.
    switch (columnType) {
      case NORMAL: {
        // Removing the listener keeps count taps from reaching clickListener at all.
        countView.setOnClickListener(null);
        break;
      }
      case PLUS_MINUS: {
        // Unclickable buttons fail isActionable, so onAddClick and onSubtractClick no longer fire.
        addButton.setClickable(false);
        subtractButton.setClickable(false);
        countView.setOnClickListener(null);
        break;
      }
    }
  }

  /**
   * 视图是否可操作
   *
   * @param view 组件视图
   * @return 是否可操作
   */
  private boolean isActionable(View view) {
    // Both flags must be true, so either setViewEnabled(false, id) or setViewClickable(false, id)
    // in the subclass is enough to suppress a callback.
    return view.isClickable() && view.isEnabled();
  }

  /**
   * NORMAL 监听器
   */
  public interface NormalViewListener {
    /**
     * Receives count taps from the NORMAL layout.
     */
    void onCountClick();
  }

  /**
   * PLUS_MINUS 监听器
   */
  public interface PlusMinusViewListener {
    /**
     * Receives count, minus and plus taps from the PLUS_MINUS layout.
     */
    void onCountClick();

    void onSubtractClick();

    void onAddClick();
  }

  /**
   * BELOW_THREE 监听器
   */
  public interface BelowViewListener {
    /**
     * Receives taps on the left, middle and right cells of the BELOW_THREE layout.
     */
    void onLeftClick();

    void onMiddleClick();

    void onRightClick();
  }
}
