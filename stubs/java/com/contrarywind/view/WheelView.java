// Stand-in for WheelView (com.contrarywind:wheelview, com.contrarywind.view.WheelView), which Maven
// Central does not serve: one picker column on Android's own NumberPicker. Items show their
// IPickerViewData text (else toString()) followed by the column label.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class WheelView extends NumberPicker {

    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private List<?> items = Collections.emptyList();
    private String label;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setItems(null);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    // NumberPicker calls this for each value it passes while scrolling or
                    // flinging. The library's wheel reports only the item it comes to rest on.
                    listener.onItemSelected(newVal);
                }
            }
        });
    }

    public void setItems(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
        String[] texts = new String[Math.max(1, this.items.size())];
        texts[0] = "";
        for (int i = 0; i < this.items.size(); i++) {
            texts[i] = text(this.items.get(i)) + (label == null ? "" : label);
        }
        int current = Math.min(getValue(), texts.length - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(current);
    }

    public List<?> getItems() {
        return items;
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(Math.max(0, Math.min(index, getMaxValue())));
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setLabel(String label) {
        this.label = label;
        setItems(items);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private static String text(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }
}
