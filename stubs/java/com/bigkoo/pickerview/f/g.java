// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve: WheelOptions under the obfuscated name f.g: up to three option columns in the
// given LinearLayout, linked (column 2 and 3 follow the choice in column 1 and 2) or not. Columns
// with no items are hidden. Colours, fonts and offsets are accepted and left to the platform look.
package com.bigkoo.pickerview.f;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;

import java.util.List;

public class g<T> {
    private final WheelView w1;
    private final WheelView w2;
    private final WheelView w3;
    private final boolean restoreItem;
    private boolean linkage = true;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener changeListener;

    public g(LinearLayout view, boolean isRestoreItem) {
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
            int[] current = a();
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

    /** setOptionsSelectChangeListener(listener) */
    public void a(com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
    }

    /** setTextContentSize(size) */
    public void a(int textSize) {
    }

    /** setLabels(label1, label2, label3) */
    public void a(String label1, String label2, String label3) {
        if (label1 != null) w1.setLabel(label1);
        if (label2 != null) w2.setLabel(label2);
        if (label3 != null) w3.setLabel(label3);
    }

    /** setTextXOffset(x1, x2, x3) */
    public void a(int xOffset1, int xOffset2, int xOffset3) {
    }

    /** setCyclic(c1, c2, c3) */
    public void a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        w1.setCyclic(cyclic1);
        w2.setCyclic(cyclic2);
        w3.setCyclic(cyclic3);
    }

    /** setTypeface(font) */
    public void a(Typeface font) {
    }

    /** setDividerColor(color) */
    public void b(int dividerColor) {
    }

    /** setDividerType(type) */
    public void a(WheelView.DividerType dividerType) {
    }

    /** setLineSpacingMultiplier(multiplier) */
    public void a(float lineSpacingMultiplier) {
    }

    /** setTextColorOut(color) */
    public void d(int textColorOut) {
    }

    /** setTextColorCenter(color) */
    public void c(int textColorCenter) {
    }

    /** isCenterLabel(centerLabel) */
    public void a(boolean isCenterLabel) {
    }

    /** setLinkage(linkage) */
    public void b(boolean linkage) {
        this.linkage = linkage;
    }

    /** setPicker(options1Items, options2Items, options3Items): linked columns. */
    public void a(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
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

    /** setNPicker(options1Items, options2Items, options3Items): independent columns. */
    public void b(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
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

    /** setCurrentItems(option1, option2, option3) */
    public void b(int option1, int option2, int option3) {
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

    /** getCurrentItems() */
    public int[] a() {
        return new int[]{w1.getCurrentItem(), w2.getCurrentItem(), w3.getCurrentItem()};
    }
}
