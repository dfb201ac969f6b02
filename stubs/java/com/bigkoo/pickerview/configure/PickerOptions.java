// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.configure.PickerOptions), which Maven
// Central does not serve, with the fields the app's own picker classes (TimeRangePickerView,
// OptionsPickerView) read and write.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /** the fork's date-range listener */
    public OnTimeRangeSelectListener timeRangeSelectListener;
    public View.OnClickListener cancelListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public CustomListener customListener;

    public String label1, label2, label3;
    /** selected positions */
    public int option1, option2, option3;
    /** x offsets of the three option wheels */
    public int x_offset_one, x_offset_two, x_offset_three;
    public boolean cyclic1, cyclic2, cyclic3;
    public boolean isRestoreItem;

    /** year, month, day, hours, minutes, seconds shown */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** the selected date */
    public Calendar date, startDate, endDate;
    public int startYear, endYear;
    /** cyclic time wheels */
    public boolean cyclic;
    public boolean isLunarCalendar;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public int x_offset_year, x_offset_month, x_offset_day, x_offset_hours, x_offset_minutes, x_offset_seconds;

    public int layoutRes;
    public ViewGroup decorView;
    public int textGravity = Gravity.CENTER;
    public Context context;

    public String textContentConfirm, textContentCancel, textContentTitle;
    public int textColorConfirm = 0xFF057dff, textColorCancel = 0xFF057dff, textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF, bgColorTitle = 0xFFf5f5f5;
    public int textSizeSubmitCancel = 17, textSizeTitle = 18, textSizeContent = 18;
    public int textColorOut = 0xFFa8a8a8, textColorCenter = 0xFF2a2a2a, dividerColor = 0xFFd5d5d5, outSideColor = -1;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isDialog;
    /** closes on an outside touch */
    public boolean cancelable = true;
    public boolean isCenterLabel;
    public Typeface font = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;

    /**
     * The time type keeps layoutRes at 0 here, whereas the library sets its own time layout for
     * it.
     */
    public PickerOptions(int buildType) {
        if (buildType == TYPE_PICKER_OPTIONS) {
            layoutRes = R.layout.libstubs_pickerview_options;
        }
    }
}
