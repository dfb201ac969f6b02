/*
 * Offers a date-range filter for bill lists. It has a popup of preset ranges (one, two or three
 * weeks back, month to date, quarter to date, year to date) and a custom range picker, and each
 * reports the chosen start and end strings to one DateRangeListener. Presets are computed from the
 * device clock and formatted as yyyy-MM-dd. The startDate and endDate fields are shared by both
 * paths: presets and picker selections overwrite them, setDateRange seeds them without notifying,
 * and each picker opening is passed their current values.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimeRangePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.view.TimeRangePickerView;
import com.dorbelia.mobile.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BillFilterButton extends LinearLayout {

    /**
     * Used to inflate the popup content; the constructors store the context they receive.
     */
    private Context context;
    /**
     * Window returned by the last showPopup, dismissed by whichever option is tapped; null until
     * the menu is first shown.
     */
    private CustomPopupWindow popup;
    private ImageView filterIcon;
    private DateRangeListener listener;

    /**
     * Built on first use by setPopup and then reused, so its selection callback is registered
     * once.
     */
    private TimeRangePickerView pickerView;
    /**
     * Last chosen range; null until a preset, a picker selection or setDateRange fills them, and
     * handed to the picker each time it opens.
     */
    private String startDate, endDate;

    public BillFilterButton(Context context) {
        super(context);
        initView(context);
    }

    public BillFilterButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the reports.
     */
    public void setClickListener(DateRangeListener listener){
        this.listener = listener;
    }

    protected void initView(Context context) {
        this.context = context;
        // Inflates the layout with this view as its parent, so the filter icon becomes a child of
        // this LinearLayout.
        View view = inflate(getContext(), R.layout.layout_bill_filter, this);
        filterIcon = (ImageView) view.findViewById(R.id.filter);
        filterIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               showPopup();
            }
        });
        // The icon starts hidden, so its click opens the preset menu only once something makes it
        // visible; showPopup can also be called directly.
        filterIcon.setVisibility(View.GONE);
    }

    /**
     * Content is inflated anew and its options rebound on each call, so the click handler
     * dismisses the window stored by the most recent call.
     */
    public void showPopup(){
        // 创建弹出式菜单对象
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_timeselect, null);
        bindOptionClicks(view);
        // Dims the rest of the screen to 0.7 and drops the menu from this view, shifted 190 pixels
        // left and 30 up.
        popup = new CustomPopupWindow.Builder(context)
                .setContentView(view)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build().showAsDropDown(this, -190, -30);
    }

    /**
     * Opens the custom range picker straight away, skipping the preset menu.
     */
    public void setPopupView(View view){
        setPopup(view);
    }

    /** The name the report lists use for setPopupView: the date title opens the range picker. */
    public void show(View view){
        setPopupView(view);
    }

    /**
     * Seeds the range without calling the listener; the next picker opening receives these values,
     * and any preset choice overwrites them.
     */
    public void setDateRange(String startDate, String endDate){
        this.startDate = startDate;
        this.endDate = endDate;
    }

    private void bindOptionClicks(View view){
        OnClickListener optionClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes on any option, including the custom one, before the range is
                // worked out.
                if(popup != null){
                    popup.dismiss();
                }
                // A new formatter per tap uses the default locale and time zone; the month and
                // year presets rely on its yyyy-MM-dd shape when cutting prefixes.
                SimpleDateFormat fmt =new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                switch (v.getId()){
                    case R.id.ll_oneweek:
                        endDate = fmt.format(new Date());
                        // Calendar is lenient by default, so a day below 1 rolls into the previous
                        // month: on the 3rd of a month that follows a 28-day month, 3 - 7 = -4
                        // resolves to the 24th of that earlier month.
                        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)-7);
                        startDate = fmt.format(calendar.getTime());
                        if(listener != null){
                            listener.onDateRangeChanged(startDate, endDate);
                        }
                        break;
                    case R.id.ll_twoweeks:
                        endDate = fmt.format(new Date());
                        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)-14);
                        startDate = fmt.format(calendar.getTime());
                        if(listener != null){
                            listener.onDateRangeChanged(startDate, endDate);
                        }
                        break;
                    case R.id.ll_threeweeks:
                        endDate = fmt.format(new Date());
                        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)-21);
                        startDate = fmt.format(calendar.getTime());
                        if(listener != null){
                            listener.onDateRangeChanged(startDate, endDate);
                        }
                        break;
                    case R.id.ll_month:
                        endDate = fmt.format(new Date());
                        // Keeps the first seven characters, year and month, and appends -01 so the
                        // range starts on the first of the current month.
                        startDate = fmt.format(new Date()).substring(0,7)+"-01";
                        if(listener != null){
                            listener.onDateRangeChanged(startDate, endDate);
                        }
                        break;
                    case R.id.ll_quarter:
                        endDate = fmt.format(new Date());
                        // Calendar months are zero-based, hence the +1; for example month 5 falls
                        // in 4..6 and sets MONTH to 3, the first month of that quarter.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        Date startQuarter = null;
                        try {
                        /*
                         * 1-3月   一季度
                         * 4-6月   二季度
                         * 7-9月   三季度
                         * 10-12月 四季度
                         * */
                            if (month >= 1 && month <= 3){
                                calendar.set(Calendar.MONTH, 0);
                            }else if (month >= 4 && month <= 6){
                                calendar.set(Calendar.MONTH, 3);
                            }else if (month >= 7 && month <= 9){
                                calendar.set(Calendar.MONTH, 6);
                            }else if (month >= 10 && month <= 12){
                                calendar.set(Calendar.MONTH, 9);
                            }
                            calendar.set(Calendar.DATE, 1);
                            // Formatting then parsing drops the time of day, leaving midnight on
                            // the quarter's first day.
                            startQuarter = fmt.parse(fmt.format(calendar.getTime()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        startDate = fmt.format(startQuarter);
                        if(listener != null){
                            listener.onDateRangeChanged(startDate, endDate);
                        }
                        break;
                    case R.id.ll_year:
                        endDate = fmt.format(new Date());
                        // The first four characters are the year, so the range starts on the first
                        // of January.
                        startDate = fmt.format(new Date()).substring(0,4)+"-01-01";
                        if(listener != null){
                            listener.onDateRangeChanged(startDate, endDate);
                        }
                        break;
                    case R.id.ll_custom:
                        // The custom option hands over to the range picker instead of reporting at
                        // once; the listener fires later from the picker callback.
                        setPopup(BillFilterButton.this);
                        break;
                }
            }
        };

        view.findViewById(R.id.ll_oneweek).setOnClickListener(optionClickListener);
        view.findViewById(R.id.ll_twoweeks).setOnClickListener(optionClickListener);
        view.findViewById(R.id.ll_threeweeks).setOnClickListener(optionClickListener);
        view.findViewById(R.id.ll_month).setOnClickListener(optionClickListener);
        view.findViewById(R.id.ll_quarter).setOnClickListener(optionClickListener);
        view.findViewById(R.id.ll_year).setOnClickListener(optionClickListener);
        view.findViewById(R.id.ll_custom).setOnClickListener(optionClickListener);
    }
    private void setPopup(View view){
        // Only the first call builds the picker; its callback writes the chosen strings into the
        // shared fields and then notifies the listener.
        if (pickerView == null) {
            pickerView = new TimeRangePickerBuilder(getContext(), new OnTimeRangeSelectListener() {
                @Override
                public void onTimeRangeSelect(String start, String end) {
                    startDate = start;
                    endDate = end;
                    if(listener != null){
                        listener.onDateRangeChanged(startDate, endDate);
                    }
                }
            }).setDateType().build();
        }
        pickerView.show(startDate, endDate);
    }

    public void reset() {

    }

    public void clear() {
        reset();
    }

    /**
     * Receives start and end as strings: yyyy-MM-dd for presets, and whatever the picker supplies
     * for a custom range.
     */
    public interface DateRangeListener{
        void onDateRangeChanged(String startDate, String endDate);
    }
}
