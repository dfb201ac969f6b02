// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view.WheelOptions), which Maven
// Central does not serve: up to three option columns in the given LinearLayout, linked (column 2 and 3 follow the choice in column 1 and 2) or not. Columns
// with no items are hidden. Colours, fonts and offsets are accepted and left to the platform look.
package com.bigkoo.pickerview.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class WheelOptions<T> {
    private final WheelView w1;
    private final WheelView w2;
    private final WheelView w3;
    private final boolean restoreItem;
    private boolean linkage = true;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private OnOptionsSelectChangeListener changeListener;

    public WheelOptions(LinearLayout view, boolean isRestoreItem) {
        this.restoreItem = isRestoreItem;
        view.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            if (view.getChildAt(i) instanceof WheelView) {
                view.removeViewAt(i);
            }
        }
        w1 = column(view);
        w2 = column(view);
        w3 = column(view);
        w1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage && items2 != null) {
                    fill2(index, restoreItem ? 0 : w2.getCurrentItem());
                }
                changed();
            }
        });
        w2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage && items3 != null) {
                    fill3(w1.getCurrentItem(), index, restoreItem ? 0 : w3.getCurrentItem());
                }
                changed();
            }
        });
        w3.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                changed();
            }
        });
    }

    private static WheelView column(LinearLayout parent) {
        WheelView wheel = new WheelView(parent.getContext());
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void changed() {
        if (changeListener != null) {
            int[] current = getCurrentItems();
            changeListener.onOptionsSelectChanged(current[0], current[1], current[2]);
        }
    }

    private void fill2(int option1, int option2) {
        List<T> list = items2 != null && option1 < items2.size() ? items2.get(option1) : null;
        w2.setItems(list);
        w2.setCurrentItem(option2);
        if (items3 != null) {
            fill3(option1, w2.getCurrentItem(), restoreItem ? 0 : w3.getCurrentItem());
        }
    }

    private void fill3(int option1, int option2, int option3) {
        List<T> list = null;
        if (items3 != null && option1 < items3.size() && items3.get(option1) != null
                && option2 < items3.get(option1).size()) {
            list = items3.get(option1).get(option2);
        }
        w3.setItems(list);
        w3.setCurrentItem(option3);
    }

    private static void show(WheelView wheel, List<?> items) {
        wheel.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Ignored in this stub, so the columns keep the platform text size; the library's WheelOptions
     * passes the size on to each of its three wheels.
     */
    public void setTextContentSize(int textSize) {
    }

    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) w1.setLabel(label1);
        if (label2 != null) w2.setLabel(label2);
        if (label3 != null) w3.setLabel(label3);
    }

    public void setTextXOffset(int xOffset1, int xOffset2, int xOffset3) {
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        w1.setCyclic(cyclic1);
        w2.setCyclic(cyclic2);
        w3.setCyclic(cyclic3);
    }

    public void setTypeface(Typeface font) {
    }

    public void setDividerColor(int dividerColor) {
    }

    /**
     * Ignored in this stub; the library hands the divider type to each of its wheels.
     */
    public void setDividerType(WheelView.DividerType dividerType) {
    }

    /**
     * Ignored in this stub; the library sets this spacing on each of its wheels.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    public void setTextColorOut(int textColorOut) {
    }

    public void setTextColorCenter(int textColorCenter) {
    }

    /**
     * Ignored in this stub: WheelView here adds the label to the text of every item, whatever this
     * flag says. The library's wheels can instead draw the label once, beside the centre item.
     */
    public void isCenterLabel(boolean isCenterLabel) {
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    /** Linked columns. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        w1.setItems(options1Items);
        show(w1, options1Items);
        w2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        w3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            fill2(w1.getCurrentItem(), 0);
        }
    }

    /** Independent columns. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.items1 = options1Items;
        this.items2 = null;
        this.items3 = null;
        w1.setItems(options1Items);
        w2.setItems(options2Items);
        w3.setItems(options3Items);
        show(w1, options1Items);
        show(w2, options2Items);
        show(w3, options3Items);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        w1.setCurrentItem(option1);
        if (linkage && items2 != null) {
            fill2(w1.getCurrentItem(), option2);
            if (items3 != null) {
                fill3(w1.getCurrentItem(), w2.getCurrentItem(), option3);
            }
        } else {
            w2.setCurrentItem(option2);
            w3.setCurrentItem(option3);
        }
    }

    public int[] getCurrentItems() {
        return new int[]{w1.getCurrentItem(), w2.getCurrentItem(), w3.getCurrentItem()};
    }
}
