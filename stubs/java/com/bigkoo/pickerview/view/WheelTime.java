// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view.WheelTime), which Maven Central
// does not serve: year, month, day, hour, minute and second columns in the given LinearLayout (each shown or hidden by the type flags), kept within
// the year range and the optional start/end dates. Colours and offsets are left to the platform.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelTime {
    /** Reads what getTime() returns (the time part, if any, is ignored). */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private final boolean[] type;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final WheelView hour;
    private final WheelView minute;
    private final WheelView second;
    private int startYear = 1900;
    private int endYear = 2100;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private ISelectTimeCallback callback;

    /**
     * gravity and textSize are accepted but not used in this stub; the library applies both to its
     * wheels.
     */
    public WheelTime(LinearLayout view, boolean[] type, int gravity, int textSize) {
        this.type = type != null && type.length == 6 ? type : new boolean[]{true, true, true, true, true, true};
        view.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            if (view.getChildAt(i) instanceof WheelView) {
                view.removeViewAt(i);
            }
        }
        year = column(view, this.type[0]);
        month = column(view, this.type[1]);
        day = column(view, this.type[2]);
        hour = column(view, this.type[3]);
        minute = column(view, this.type[4]);
        second = column(view, this.type[5]);
        fillYears();
        month.setItems(numbers(1, 12));
        hour.setItems(numbers(0, 23));
        minute.setItems(numbers(0, 59));
        second.setItems(numbers(0, 59));
        fillDays();
        WheelView.OnItemSelectedListener dateChanged = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays();
                changed();
            }
        };
        WheelView.OnItemSelectedListener timeChanged = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                changed();
            }
        };
        year.setOnItemSelectedListener(dateChanged);
        month.setOnItemSelectedListener(dateChanged);
        day.setOnItemSelectedListener(timeChanged);
        hour.setOnItemSelectedListener(timeChanged);
        minute.setOnItemSelectedListener(timeChanged);
        second.setOnItemSelectedListener(timeChanged);
    }

    private static WheelView column(LinearLayout parent, boolean shown) {
        WheelView wheel = new WheelView(parent.getContext());
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void fillYears() {
        int current = startYear + year.getCurrentItem();
        year.setItems(numbers(startYear, Math.max(startYear, endYear)));
        year.setCurrentItem(current - startYear);
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + year.getCurrentItem(), month.getCurrentItem(), 1);
        int current = day.getCurrentItem();
        day.setItems(numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        day.setCurrentItem(current);
    }

    private void changed() {
        if (callback != null) {
            callback.onTimeSelectChanged();
        }
    }

    /** The fork's extra set-up call; the columns are already built. */
    public void init() {
    }

    public void setSelectChangeCallback(ISelectTimeCallback callback) {
        this.callback = callback;
    }

    /** The stand-in shows the Gregorian calendar only. */
    public void setLunarMode(boolean lunar) {
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
        fillYears();
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
        fillYears();
    }

    /** Either date may be null. */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        // Only the year column is narrowed to these dates here. Months and days outside them can
        // still be chosen, and getSelectedCalendar moves the result to the nearer bound
        // afterwards. The library also narrows the month and day columns to the start and end
        // dates.
        this.rangeStart = startDate;
        this.rangeEnd = endDate;
        if (startDate != null) {
            startYear = startDate.get(Calendar.YEAR);
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
        }
        fillYears();
    }

    /** year, month (0-based), day, hours, minutes, seconds */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        this.year.setCurrentItem(year - startYear);
        this.month.setCurrentItem(month);
        fillDays();
        this.day.setCurrentItem(day - 1);
        this.hour.setCurrentItem(h);
        this.minute.setCurrentItem(m);
        this.second.setCurrentItem(s);
    }

    public void setLabels(String y, String mo, String d, String h, String mi, String s) {
        WheelView[] wheels = {year, month, day, hour, minute, second};
        String[] labels = {y, mo, d, h, mi, s};
        for (int i = 0; i < wheels.length; i++) {
            if (labels[i] != null) {
                wheels[i].setLabel(labels[i]);
            }
        }
    }

    public void setTextXOffset(int y, int mo, int d, int h, int mi, int s) {
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : new WheelView[]{year, month, day, hour, minute, second}) {
            wheel.setCyclic(cyclic);
        }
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
     * Ignored in this stub, where every item shows its label. The library's wheels can show the
     * label once, beside the centre item.
     */
    public void isCenterLabel(boolean isCenterLabel) {
    }

    /** yyyy-MM-dd, with " HH:mm:ss" when a time column is shown. */
    public String getTime() {
        // Unlike the library, whose string always includes the time part whatever columns are
        // shown, this stub drops it when the type flags hide all three time columns.
        boolean withTime = type[3] || type[4] || type[5];
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.getDefault())
                .format(getSelectedCalendar().getTime());
    }

    /** The chosen moment, kept within the start/end dates. */
    public Calendar getSelectedCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1,
                hour.getCurrentItem(), minute.getCurrentItem(), second.getCurrentItem());
        if (rangeStart != null && c.before(rangeStart)) {
            c.setTimeInMillis(rangeStart.getTimeInMillis());
        } else if (rangeEnd != null && c.after(rangeEnd)) {
            c.setTimeInMillis(rangeEnd.getTimeInMillis());
        }
        return c;
    }
}
