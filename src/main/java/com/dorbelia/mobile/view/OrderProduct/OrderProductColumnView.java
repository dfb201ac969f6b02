/*
 * A concrete order-product row. During construction its setColumnType override inflates the layout
 * for the chosen type and binds the shared title views. After that, callers address individual
 * child views through the integer keys below. Each setter resolves its key with findColumnView and
 * does nothing when the view is absent from the current layout or, for text operations, is not a
 * TextView. The listener setters store the callbacks that the base click dispatcher reads.
 */
package com.dorbelia.mobile.view.OrderProduct;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;

/**
 * 订单商品Cell
 */
public class OrderProductColumnView extends BaseOrderProductColumnView {
  /**
   * These keys are matched only inside findColumnView; they are not Android resource IDs.
   */
  public static int ADD_BUTTON_ID = 11;

  public static int SUBTRACT_BUTTON_ID = 12;

  public static int LEFT_VIEW_ID = 13;

  public static int MIDDLE_VIEW_ID = 14;

  public static int RIGHT_VIEW_ID = 15;

  public static int COUNT_VIEW_ID = 16;

  public static int PULL_LAYOUT_ID = 17;

  public static int MODIFICATION_VIEW_ID = 18;

  public static int TEXT_VIEW_ID = 19;

  public OrderProductColumnView(Context context) {
    super(context);
  }

  public OrderProductColumnView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public OrderProductColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * This runs from the base constructor through init, before this class's constructor body.
   * bindCommonViews must come after the switch because it reads contentView and countView, which
   * the inflate methods set.
   */
  @Override
  protected void setColumnType(OrderProductColumnType columnType) {
    super.setColumnType(columnType);

    switch (columnType) {
      case NORMAL: {
        inflateNormal();
        break;
      }
      case PLUS_MINUS: {
        inflatePlusMinus();
        break;
      }
      case BELOW_THREE: {
        inflateBelow();
        break;
      }
    }

    bindCommonViews();
  }

  private View findColumnView(int id) {
    // Returns null for an unknown key or for a view the current layout never assigned, for example
    // LEFT_VIEW_ID in NORMAL mode or ADD_BUTTON_ID outside PLUS_MINUS.
    View view = null;

    if (id == ADD_BUTTON_ID) {
      view = addButton;
    } else if (id == SUBTRACT_BUTTON_ID) {
      if (subtractButton != null) {
        view = subtractButton;
      }
    } else if (id == LEFT_VIEW_ID) {
      if (leftView != null) {
        view = leftView;
      }
    } else if (id == MIDDLE_VIEW_ID) {
      if (middleView != null) {
        view = middleView;
      }
    } else if (id == RIGHT_VIEW_ID) {
      if (rightView != null) {
        view = rightView;
      }
    } else if (id == COUNT_VIEW_ID) {
      view = countView;
    } else if (id == MODIFICATION_VIEW_ID) {
      view = modificationView;
    } else if (id == TEXT_VIEW_ID) {
      view = textView;
    }else if (id == PULL_LAYOUT_ID) {
      view = pullLayout;
    }

    return view;
  }

  /**
   * Colours the inner columnLayout instead of this view; columnLayout is set by bindCommonViews
   * during construction.
   */
  @Override
  public void setBackgroundColor(int color) {
    columnLayout.setBackgroundColor(color);
  }

  /**
   * Disabling the add, minus, count or cell views makes isActionable fail, so their listener
   * callbacks stop firing.
   */
  public void setViewEnabled(boolean enabled, int viewId) {
    View view = findColumnView(viewId);

    if (view != null) {
      view.setEnabled(enabled);
    }
  }

  public void setViewText(String text, int viewId) {
    View view = findColumnView(viewId);

    if (view != null) {
      if (view instanceof TextView) {
        ((TextView) view).setText(text);
      }
    }
  }

  public void setViewTextColor(int color, int viewId) {
    View view = findColumnView(viewId);

    if (view != null) {
      if (view instanceof TextView) {
        ((TextView) view).setTextColor(color);
      }
    }
  }

  public void setViewHint( String hint, int viewId) {
    View view = findColumnView(viewId);

    if (view != null) {
      if (view instanceof TextView) {
        ((TextView) view).setHint(hint);
      }
    }
  }

  public void setViewVisible(boolean visible, int viewId) {
    View view = findColumnView(viewId);

    if (view != null) {
      view.setVisibility(visible ? VISIBLE : GONE);
    }
  }

  public void setViewClickable(boolean clickable, int viewId) {
    View view = findColumnView(viewId);

    if (view != null) {
      view.setClickable(clickable);
    }
  }

  /**
   * Returns the trimmed text, so " 12 " gives "12"; a missing or non-text view gives an empty
   * string rather than null.
   */
  public String getViewText(int viewId) {
    View view = findColumnView(viewId);

    if (view == null) {
      return "";
    }
    return view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
  }

  /**
   * 禁用可编辑状态
   */
  public void disable() {
    applyDisabledStyle();
  }

  /**
   * Consulted only for count taps when the row is in NORMAL mode.
   */
  public void setNormalViewListener(NormalViewListener normalListener) {
    this.normalListener = normalListener;
  }

  public void setPlusMinusViewListener(PlusMinusViewListener plusMinusListener) {
    this.plusMinusListener = plusMinusListener;
  }

  public void setBelowViewListener(BelowViewListener belowListener) {
    this.belowListener = belowListener;
  }

  public void setOnPullListener(OnClickListener pullListener) {
    // The listener is stored and also attached to pullLayout directly, because the inflate methods
    // attached the field while it was still null; pullLayout is assigned only in NORMAL and
    // PLUS_MINUS modes.
    this.pullListener = pullListener;
    pullLayout.setOnClickListener(pullListener);
  }
}
