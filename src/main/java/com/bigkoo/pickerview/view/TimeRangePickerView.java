/*
 * A bottom-sheet dialog for choosing a date range. It has two text fields (start and end), a
 * horizontal strip of preset tabs, and a WheelTime group that edits whichever field is active. A
 * tab click sets navigatorIndex, and applyNavigator fills both fields from the date helpers and
 * reloads the wheels. A field click flips startDateSelected. Each wheel scroll writes back into
 * the active field through setSelectedDateText. The wheel's Calendar is kept in
 * mPickerOptions.date, which setDate, the range clamping and setTime all share. Submit checks that
 * start is not after end, then passes both texts to timeRangeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.ISelectTimeCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器
 */
public class TimeRangePickerView extends BasePickerView implements View.OnClickListener{
    //控件
    protected LinearLayout timePickerLayout;
    /**
     * The field texts are the only store of the range. showSelectedDateOnWheels, show and
     * checkAndSubmit all parse them back with dateFormat.
     */
    protected TextView startDateView;
    protected TextView endDateView;

    /**
     * Assigned only by the default layout, and used by the tab click handlers and resetNavigator.
     */
    HorizontalScrollView scrollView;
    /**
     * Set in initView. Its length decides the tab count, the width rules and the bounds of both
     * divider loops.
     */
    protected String[] navigatorLabels = null;
    /**
     * One divider per tab, added in label order, so list index equals tab index. The single
     * visible divider marks the selected tab.
     */
    protected List<View> navigatorDividers = null;

    private View startDateDivider, endDateDivider;
    protected View startAndEndRoot, dateRootBottomLine;

    /**
     * The selected tab. applyNavigator maps 1–7 to presets, and 0 or any other value gives
     * today–today.
     */
    protected int navigatorIndex = 0;

    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private WheelTime wheelTime;

    /**
     * Never changed in this class. The weighted widths it enables apply only when there are
     * exactly 8 labels.
     */
    private boolean fitNavigatorWidths = true;

    //当前选中
    boolean startDateSelected = true;

    /**
     * Builds the views first and only then styles the dialog, because initDialogWindow() adjusts
     * the layout params of the content view that initView(Context) fills.
     */
    public TimeRangePickerView(PickerOptions config) {
        super(config.context);
        this.mPickerOptions = config;
        //初始化view
        initView(config.context);
        initDialogWindow();
    }

    public int getNavigatorIndex() {
        return navigatorIndex;
    }

    /**
     * Resets to the first tab and shows both dates as yyyy-MM-dd. An empty start defaults to
     * January 1 of the current year. A start or end that fails to parse, including a null end, is
     * shown as today.
     */
    public void show(String startDate, String endDate) {
        //还原状态
        resetNavigator();

        //初始化起始日期
        if (TextUtils.isEmpty(startDate)) {
             // Built by concatenation in the same yyyy-MM-dd pattern, so it needs no parsing here.
             startDate = Calendar.getInstance().get(Calendar.YEAR) + "-01-01";
        } else {
            try {
                // Parsing and formatting again normalizes the input, so a single-digit month or
                // day gains a leading zero.
                startDate = dateFormat.format(dateFormat.parse(startDate));
            } catch (Exception e) {
                e.printStackTrace();
                startDate = null;
            }
        }
        // An empty or null end has no default of its own. The parse fails, and the end is shown as
        // today below.
        try {
            endDate = dateFormat.format(dateFormat.parse(endDate));
        } catch (Exception e) {
            e.printStackTrace();
            endDate = null;
        }
        if (TextUtils.isEmpty(startDate)) {
            startDateView.setText(dateFormat.format(new Date()));
        } else {
            startDateView.setText(startDate);
        }
        if (TextUtils.isEmpty(endDate)) {
            endDateView.setText(dateFormat.format(new Date()));
        } else {
            endDateView.setText(endDate);
        }

        //更新显示的日期
        Calendar calendar = Calendar.getInstance();
        try {
            // Loads the wheels from whichever field is active, start or end, so they match the
            // highlighted text.
            if (startDateSelected) {
                calendar.setTime(dateFormat.parse(startDateView.getText().toString()));
                setDate(calendar);
            } else {
                calendar.setTime(dateFormat.parse(endDateView.getText().toString()));
                setDate(calendar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cast selects the base show(View) overload, with no clicked view.
        super.show((View) null);

    }

    /**
     * Does nothing while the first tab is already selected. Otherwise it selects tab 0, showing
     * only its divider, and scrolls the strip back to the left.
     */
    public void resetNavigator() {
        // Only the tab highlight and scroll position change. The date texts are left for show to
        // overwrite right after.
        if (navigatorIndex != 0) {
            navigatorIndex = 0;

            //重置nav状态
            Log.i("TAG", ">>>>>>>  resetNavigator");
            int index = 0;
            // Inside this loop `l` is the label count and `i` the index.
            for (int i = 0, l = navigatorLabels.length; i < l; i++) {
                if (index == i) {
                    this.navigatorDividers.get(i).setVisibility(View.VISIBLE);
                } else {
                    this.navigatorDividers.get(i).setVisibility(View.INVISIBLE);
                }
            }
            // Tab 0 sits at the left end of the strip, so scrolling fully left brings it into
            // view.
            scrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        }
    }

    /**
     * Pins the picker to the bottom of the dialog at full width, with a slide animation and a
     * light 0.1 dim.
     */
    public void initDialogWindow() {
        // When getDialog() returns null, nothing here is applied.
        Dialog dialog = getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            // Zero side margins with MATCH_PARENT width make the content span the whole window
            // width at the bottom.
            params.leftMargin = 0;
            params.rightMargin = 0;
            getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Applies the preset for tab `navigatorIndex`. Both dates start as today, so tab 0 and any
     * index above 7 leave today–today.
     */
    protected void applyNavigator() {
        //设置切换按钮
        int index = navigatorIndex;
        // At most one divider is visible. An index outside the labels hides all of them, e.g.
        // index 8 with 8 labels.
        for (int i = 0, l = navigatorLabels.length; i < l; i++) {
            if (index == i) {
                this.navigatorDividers.get(i).setVisibility(View.VISIBLE);
            } else {
                this.navigatorDividers.get(i).setVisibility(View.INVISIBLE);
            }
        }

        //更新起始日期
        String startDate = dateFormat.format(new Date());
        String endDate = dateFormat.format(new Date());
        switch (navigatorIndex) {
            // Each offset is one less than the span because today counts as a day: offsets -6
            // through 0 cover 7 dates. Likewise -13 covers 14 and -20 covers 21.
            case 1: {
                //上7天
                startDate = getDateByOffset(-6);
                break;
            }
            case 2: {
                //上14天
                startDate = getDateByOffset(-13);
                break;
            }
            case 3: {
                //上21天
                startDate = getDateByOffset(-20);
                break;
            }
            // Start is the first of this month, and end stays today.
            case 4: {
                //本月
                startDate = getFirstDayOfMonth();
                break;
            }
            // Only the quarter's first day is used, so the end stays today rather than the
            // quarter's last day. An empty list falls back to today.
            case 5: {
                //本季度
                startDate = getThisQuarter() != null && getThisQuarter().size() > 0 ? getThisQuarter().get(0) : endDate;
                break;
            }
            // Start is January 1 of this year, and end stays today.
            case 6: {
                //当年
                List<String> dates = getYearStartAndEnd(0);
                if (dates != null && dates.size() > 0) {
                    startDate = dates.get(0);
                }
                break;
            }
            case 7: {
                //去年
                List<String> dates = getYearStartAndEnd(1);
                // Only this preset also moves the end date, to the last day of last year.
                startDate = dates != null && dates.size() > 0 ? dates.get(0) : startDate;
                endDate = dates != null && dates.size() > 1 ? dates.get(1) : endDate;
                break;
            }
        }
        //设置时间文本
        startDateView.setText(startDate);
        // Both texts are set before showSelectedDateOnWheels, which parses the active one back to
        // position the wheels.
        endDateView.setText(endDate);
        //更新日期
        showSelectedDateOnWheels();

    }

    /**
     * Pushes the active field's date into the wheels. An empty field leaves them unchanged, and a
     * parse failure is logged.
     */
    protected void showSelectedDateOnWheels() {
        Calendar calendar = Calendar.getInstance();
        try {
            // The active field must be non-empty before it is parsed. Otherwise the wheels keep
            // their current position.
            if (startDateSelected && !TextUtils.isEmpty(startDateView.getText().toString())) {
                calendar.setTime(dateFormat.parse(startDateView.getText().toString()));
                setDate(calendar);
            } else if (!startDateSelected && !TextUtils.isEmpty(endDateView.getText().toString())){
                calendar.setTime(dateFormat.parse(endDateView.getText().toString()));
                setDate(calendar);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns today shifted by `dayOffset` days. The lenient Calendar rolls out-of-range days into
     * the next or previous month. On the 3rd, 3 + (-6) = -3 resolves to a day in the previous
     * month.
     */
    public String getDateByOffset(int  dayOffset) {
        Date StartDate = new Date();
        Calendar date = Calendar.getInstance();
        // Starts from the current moment, so the time of day is carried along until the round trip
        // below.
        date.setTime(StartDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + dayOffset);
        Date startDate1 = null;
        try {
            // The format-then-parse round trip drops the time of day.
            startDate1 = dateFormat.parse(dateFormat.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "StartDate == " + dateFormat.format(startDate1));
        return dateFormat.format(startDate1);
    }

    /**
     * First day of the current month. The time fields are cleared, but only the date reaches the
     * result.
     */
    public String getFirstDayOfMonth() {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.clear(Calendar.MINUTE);
        date.clear(Calendar.SECOND);
        date.clear(Calendar.MILLISECOND);
        // Setting DATE to 1 keeps the current month and year.
        date.set(Calendar.DATE, 1);
        String startDate1 = dateFormat.format(date.getTime());
        return startDate1;
    }

    /**
     * Returns the first and last day of the current quarter, in that order.
     */
    public List<String> getThisQuarter() {
        List<String> dates = new ArrayList<>();
        Calendar firstCal = Calendar.getInstance();
        // MONTH is zero-based. Integer division snaps to the quarter's first month, e.g. index 7 →
        // 7/3*3 = 6.
        firstCal.set(Calendar.MONTH,  firstCal.get(Calendar.MONTH) / 3 * 3);
        firstCal.set(Calendar.DATE, 1);
        dates.add(dateFormat.format(firstCal.getTime()));
        // A separate Calendar leaves firstCal intact. firstCal's month is already a quarter start,
        // so /3*3 leaves it unchanged and +2 names the quarter's last month.
        Calendar lastCal = Calendar.getInstance();
        // The last month is the start month + 2, e.g. 6 + 2 = 8. The DATE line below then takes
        // that month's actual length.
        lastCal.set(Calendar.MONTH, firstCal.get(Calendar.MONTH) / 3 * 3 +2);
        lastCal.set(Calendar.DATE, lastCal.getActualMaximum(Calendar.DATE));
        dates.add(dateFormat.format(lastCal.getTime()));
        Log.i("TAG", ">>>>>  getThisQuarter = " + Arrays.asList(dates));
        return dates;
    }

     /**
      * Returns the first and last day of the year `beforeNum` years back: 0 is this year, 1 is
      * last year. The strings are built directly, not through `dateFormat`.
      */
     public List<String> getYearStartAndEnd(int beforeNum) {
         List<String> dates = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        // Only the year is taken from the current date.
        int year = calendar.get(Calendar.YEAR);
        //该年的第一天
        String startDate = year-beforeNum +"-01-01";
         dates.add(startDate);
        //该年的最后一天
        String  endDate = year-beforeNum + "-12-31";
        dates.add(endDate);
        Log.i("TAG", ">>>>>  startDate = " + startDate + " endDate = " + endDate);
        return dates;
    }

    /**
     * Base setup runs before inflation. applyNavigator runs last because it needs the date views,
     * the dividers and wheelTime.
     */
    private void initView(Context context) {
        setDialogOutSideCancelable();
        initViews();
        initAnim();

        // Tab labels come from resources unless a subclass returns its own from
        // getNavigatorLabels().
        navigatorLabels = context.getResources().getStringArray(R.array.date_pick_navigators);
        if (getNavigatorLabels() != null) {
            navigatorLabels = getNavigatorLabels();
        }
        navigatorDividers = new ArrayList<>();
        // Only the default layout binds the date fields, dividers, tabs and buttons. A custom
        // layout is handed to mPickerOptions.customListener instead.
        if (mPickerOptions.customListener == null) {
            // The default branch always inflates this fixed layout. mPickerOptions.layoutRes is
            // used only in the custom branch.
            LayoutInflater.from(context).inflate(R.layout.pickerview_mz_date, this.contentContainer);
            startAndEndRoot = findViewById(R.id.lv_start_and_end_root);
            dateRootBottomLine = findViewById(R.id.iv_date_root_bottom_line);
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            tvTitle.setOnClickListener(this);

            scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
            startDateView = (TextView) findViewById(R.id.tv_startDate);
            startDateDivider = findViewById(R.id.v_startDate_divider);
            endDateView = (TextView) findViewById(R.id.tv_endDate);
            endDateDivider = findViewById(R.id.v_endDate_divider);

            findViewById(R.id.lv_startDate).setOnClickListener(this);
            findViewById(R.id.lv_endDate).setOnClickListener(this);
            findViewById(R.id.lv_empty).setOnClickListener(this);

            LinearLayout navigatorsContainer = (LinearLayout) findViewById(R.id.ll_navigator);
            Log.i("TAG", ">>>>>>   screenWidth = " + screenWidth);
            for (int i = 0; i < navigatorLabels.length; i++) {
                // Inflated without a parent, so the item's root layout params are dropped and
                // replaced by the params set below.
                View view = LayoutInflater.from(context).inflate(R.layout.pickerview_mz_date_item, null);
                TextView textView =  view.findViewById(R.id.id_lable);
                View dividerView = view.findViewById(R.id.id_divider);
                textView.setText(navigatorLabels[i]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // With 8 tabs, widths are weighted in sixths of screenWidth (integer division). For
                // 1080: unit 180, widths 162/126/210. The total of 7.4 sixths is wider than the
                // screen, so the strip scrolls.
                if (fitNavigatorWidths && navigatorLabels.length == 8) {
                    if (i == 0 || i == 5) {
                        params.width = (int)((screenWidth/6) * 0.9f);
                    } else if (i == 4 || i == 6 || i == 7) {
                        params.width = (int)((screenWidth/6) * 0.7f);
                    } else {
                        params.width = (int)((screenWidth/6) * 1.1666666666666667);
                    }
                } else {
                    // Two tabs split the width evenly. Any other count gets a sixth each, so more
                    // than 6 tabs overflow and scroll.
                    if (navigatorLabels.length == 2) {
                        params.width = (screenWidth/navigatorLabels.length);
                    } else {
                        params.width = (screenWidth/6) ;
                    }
                }
                // The width chosen above becomes the tab's width inside the horizontal container.
                view.setLayoutParams(params);
                navigatorsContainer.addView(view);
                navigatorDividers.add(dividerView);
                // Copied to a final local so each click listener keeps its own tab index.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // navigatorIndex is updated before applyNavigator, which reads it to pick
                        // the preset.
                        navigatorIndex = index;
                        Log.i("TAG", ">>>>>>>  " + navigatorIndex);
                        applyNavigator();

                        // Tabs past index 2 sit in the off-screen part of the strip, so it scrolls
                        // right to reveal them.
                        if (index > 2) {
                            //滚动到最右侧
                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        } else {
                            //滚动到最左侧
                            scrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                        }
                    }
                });
            }

            // Null or empty config text falls back to string resources for the buttons. The title
            // falls back to blank.
            btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.textContentConfirm) ? context.getResources().getString(R.string.pickerview_submit) : mPickerOptions.textContentConfirm);
            btnCancel.setText(TextUtils.isEmpty(mPickerOptions.textContentCancel) ? context.getResources().getString(R.string.pickerview_cancel) : mPickerOptions.textContentCancel);
            tvTitle.setText(TextUtils.isEmpty(mPickerOptions.textContentTitle) ? "" : mPickerOptions.textContentTitle);
        } else {
            mPickerOptions.customListener.customLayout(LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, this.contentContainer));
        }
        // ----时间转轮
        timePickerLayout = (LinearLayout) findViewById(R.id.timepicker);
        // The timepicker container is used in both branches, so a custom layout must provide it
        // too.
        timePickerLayout.setBackgroundColor(mPickerOptions.bgColorWheel);
        // Must run before the applyNavigator call that follows. With navigatorIndex 0, that call
        // fills both fields with today and positions the wheels.
        initWheelTime(timePickerLayout);
        //设置当前按钮
        applyNavigator();
    }

    /**
     * Hook for subclasses. null keeps the resource array, and a non-null array replaces it. The
     * preset meaning of indices 1–7 in applyNavigator stays the same either way.
     */
    protected String[] getNavigatorLabels() {
        return null;
    }

    /**
     * Creates the wheel group. On every wheel change, the chosen date is written into the active
     * field and mPickerOptions.timeSelectChangeListener, if set, receives it parsed with
     * WheelTime.dateFormat.
     */
    protected void initWheelTime(LinearLayout timePickerView) {
        // Built from the config's type, gravity and text size. init() runs before the callback and
        // ranges are attached.
        wheelTime = new WheelTime(timePickerView, mPickerOptions.type, mPickerOptions.textGravity,  mPickerOptions.textSizeContent);
        wheelTime.init();
        wheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
            @Override
            public void onTimeSelectChanged() {
                try {
                    // The string is written to the field as-is. It is parsed only for the
                    // listener, with WheelTime.dateFormat rather than this class's dateFormat.
                    String date = wheelTime.getTime();
                    Log.i("TAG", ">>>>> ----  date = " +date);
                    TimeRangePickerView.this.setSelectedDateText(date);
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        Date aDate = WheelTime.dateFormat.parse(date);
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(aDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        wheelTime.setLunarMode(mPickerOptions.isLunarCalendar);
        //如果设置了时间范围
        if (mPickerOptions.startYear != 0 && mPickerOptions.endYear != 0 && mPickerOptions.startYear <= mPickerOptions.endYear){
            setRange();
        }
        //若手动设置了时间范围限制
        if (mPickerOptions.startDate != null && mPickerOptions.endDate != null) {
            // A start later than the end throws. The 1900 and 2100 checks run only when just one
            // bound is given.
            if (mPickerOptions.startDate.getTimeInMillis() > mPickerOptions.endDate.getTimeInMillis()){
                throw new IllegalArgumentException("startDate can't be later than endDate");
            } else {
                // Every branch that does not throw ends in setRangDate, so the wheels always
                // receive a range. With no bounds configured, both are passed as null.
                setRangDate();
            }
        } else if (mPickerOptions.startDate != null) {
            if (mPickerOptions.startDate.get(Calendar.YEAR) < 1900){
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            } else {
                setRangDate();
            }
        } else if (mPickerOptions.endDate != null) {
            if (mPickerOptions.endDate.get(Calendar.YEAR) > 2100){
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            } else {
                setRangDate();
            }
        } else {
            //没有设置则默认范围为1900-无限大
            setRangDate();
        }
        // Runs after setRangDate(), so the wheels show the selection after initDefaultSelectedDate()
        // has clamped it.
        setTime();

        // Labels, offsets and styling come after setTime. They change presentation only, not the
        // selected values.
        wheelTime.setLabels(mPickerOptions.label_year, mPickerOptions.label_month, mPickerOptions.label_day, mPickerOptions.label_hours, mPickerOptions.label_minutes, mPickerOptions.label_seconds);
        wheelTime.setTextXOffset(mPickerOptions.x_offset_year, mPickerOptions.x_offset_month, mPickerOptions.x_offset_day, mPickerOptions.x_offset_hours, mPickerOptions.x_offset_minutes, mPickerOptions.x_offset_seconds);
        setOutSideCancelable(mPickerOptions.cancelable);

        wheelTime.setCyclic(mPickerOptions.cyclic);

        wheelTime.setDividerColor(mPickerOptions.dividerColor);

        wheelTime.setDividerType(mPickerOptions.dividerType);
        wheelTime.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        //时间格式
        wheelTime.setTextColorOut(mPickerOptions.textColorOut);
        wheelTime.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelTime.isCenterLabel(mPickerOptions.isCenterLabel);
    }

    /**
     * 设置选中的时间, 滚轮展示
     * */
    public void setDate(Calendar date) {
        // Stores the selection in the shared config so later range checks and setTime() see it.
        this.mPickerOptions.date = date;
        // No clamping to startDate or endDate happens here, unlike during initialization. The
        // wheels receive the date as given.
        setTime();
    }

    private void setRange() {
        wheelTime.setStartYear(this.mPickerOptions.startYear);
        wheelTime.setEndYear(this.mPickerOptions.endYear);
    }
    //设置可以选择的时间范围
    private void setRangDate() {
        // The bounds are set on the wheels first. initDefaultSelectedDate then moves the selection
        // into them.
        wheelTime.setRangDate(this.mPickerOptions.startDate, this.mPickerOptions.endDate);//若手动设置了时间范围限制
        initDefaultSelectedDate();
    }

    //如果选择的时间，超出范围，则回到初始选择时间
    private void initDefaultSelectedDate() {
        // With both bounds, a null or out-of-range date becomes startDate, and a date inside the
        // range is kept. With only one bound, the date is replaced by that bound unconditionally.
        // The bound's Calendar object itself is assigned.
        if (this.mPickerOptions.startDate != null && this.mPickerOptions.endDate != null) {
            if (this.mPickerOptions.date == null || this.mPickerOptions.date.getTimeInMillis() < this.mPickerOptions.startDate.getTimeInMillis() || this.mPickerOptions.date.getTimeInMillis() > this.mPickerOptions.endDate.getTimeInMillis()) {
                this.mPickerOptions.date = this.mPickerOptions.startDate;
            }
        } else if (this.mPickerOptions.startDate != null) {
            this.mPickerOptions.date = this.mPickerOptions.startDate;
        } else if (this.mPickerOptions.endDate != null) {
            this.mPickerOptions.date = this.mPickerOptions.endDate;
        }
    }

    /**
     * Sends the stored selection to the wheels, or the current time if none is set.
     */
    private void setTime() {

        Calendar calendar = Calendar.getInstance();
        int year, month,day,h,m,s;
        // With no stored date, the wheels open on the current moment, including hour, minute and
        // second.
        if (this.mPickerOptions.date == null){
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            h= calendar.get(Calendar.HOUR_OF_DAY);
            m = calendar.get(Calendar.MINUTE);
            s = calendar.get(Calendar.SECOND);

        } else {
            year = this.mPickerOptions.date.get(Calendar.YEAR);
            month = this.mPickerOptions.date.get(Calendar.MONTH);
            day = this.mPickerOptions.date.get(Calendar.DAY_OF_MONTH);
            h= this.mPickerOptions.date.get(Calendar.HOUR_OF_DAY);
            m = this.mPickerOptions.date.get(Calendar.MINUTE);
            s = this.mPickerOptions.date.get(Calendar.SECOND);
        }

        // MONTH is zero-based and is passed unchanged, so WheelTime receives the Calendar month
        // index.
        wheelTime.setPicker(year, month, day,h,m,s);

    }

    /**
     * Switches the active field, shows the divider only under it, and reloads the wheels from its
     * text.
     */
    void setStartDateSelected(boolean selectedStartDate) {
        // The flag is updated first because showSelectedDateOnWheels reads it to choose which
        // field to parse.
        startDateSelected = selectedStartDate;
        if (startDateSelected) {
            startDateDivider.setVisibility(View.VISIBLE);
            endDateDivider.setVisibility(View.GONE);
        } else {
            startDateDivider.setVisibility(View.GONE);
            endDateDivider.setVisibility(View.VISIBLE);
        }
        showSelectedDateOnWheels();
    }

    /**
     * Called from the wheel callback. It writes into whichever field is active, keeping the wheels
     * and the text in step.
     */
    void setSelectedDateText(String date) {
        if (startDateSelected) {
            startDateView.setText(date);
        } else {
            endDateView.setText(date);
        }
    }

    /**
     * Submit closes the dialog only when validation passes. Cancel notifies
     * mPickerOptions.cancelListener and then closes. Title and empty-area clicks do nothing here.
     */
    @Override
    public void onClick(View v) {
        // Buttons and fields are told apart by view id. lv_empty and tvTitle are registered on
        // this listener but match none of the branches.
        if (v.getId() == R.id.btnSubmit) {
            if (checkAndSubmit()) {
                dismiss();
            }
        } else if (v.getId() == R.id.btnCancel) {
            if (mPickerOptions.cancelListener != null) {
                mPickerOptions.cancelListener.onClick(v);
            }
            dismiss();
        } else if (v.getId() == R.id.lv_startDate) {
            setStartDateSelected(true);
        } else if (v.getId() == R.id.lv_endDate) {
            setStartDateSelected(false);
        }
    }

    /**
     * Without mPickerOptions.timeRangeSelectListener nothing is checked and the result is always
     * true. If the start is after the end, a toast is shown and the dialog stays open. A parse
     * failure is only logged, and the callback still receives the raw text.
     */
    public boolean checkAndSubmit() {
        //验证日期的合法性
        if (mPickerOptions.timeRangeSelectListener != null) {
            String startDate = startDateView.getText().toString();
            String endDate = endDateView.getText().toString();
            Date d1 = null;
            Date d2 = null;
            try {
                // If the start fails to parse, the end is not parsed either, and control jumps to
                // the catch.
                d1 = dateFormat.parse(startDate);
                d2 = dateFormat.parse(endDate);
                // The comparison is strict, so equal dates pass and a one-day range is accepted.
                if (d1.getTime() > d2.getTime()) {
                    Toast.makeText(context, context.getString(R.string.date_select_error), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The listener receives the two field texts as strings, not Date objects.
            mPickerOptions.timeRangeSelectListener.onTimeRangeSelect(startDate,endDate);

        }
        return true;
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }
}
