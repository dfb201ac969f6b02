package com.bigkoo.pickerview.f;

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
public class c extends a implements View.OnClickListener{
    //控件
    protected LinearLayout n;
    protected TextView i;
    protected TextView j;

    HorizontalScrollView p;
    protected String[] k = null;
    protected List<View> l = null;

    private View s, t;
    protected View g, h_4;

    protected int m = 0;

    protected SimpleDateFormat o = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private h r;

    private boolean u = true;

    //当前选中
    boolean q = true;

    /**
     * Builds the views first and only then styles the dialog, because o() adjusts the layout
     * params of the content view that a(Context) fills.
     */
    public c(PickerOptions config) {
        super(config.context);
        this.c_3 = config;
        //初始化view
        a(config.context);
        o();
    }

    public int m() {
        return m;
    }

    /**
     * Resets to the first tab and shows both dates as yyyy-MM-dd. An empty start defaults to
     * January 1 of the current year. A start or end that fails to parse, including a null end, is
     * shown as today.
     */
    public void a(String startDate, String endDate) {
        //还原状态
        n();

        //初始化起始日期
        if (TextUtils.isEmpty(startDate)) {
             startDate = Calendar.getInstance().get(Calendar.YEAR) + "-01-01";
        } else {
            try {
                // Parsing and formatting again normalizes the input, so a single-digit month or
                // day gains a leading zero.
                startDate = o.format(o.parse(startDate));
            } catch (Exception e) {
                e.printStackTrace();
                startDate = null;
            }
        }
        try {
            endDate = o.format(o.parse(endDate));
        } catch (Exception e) {
            e.printStackTrace();
            endDate = null;
        }
        if (TextUtils.isEmpty(startDate)) {
            i.setText(o.format(new Date()));
        } else {
            i.setText(startDate);
        }
        if (TextUtils.isEmpty(endDate)) {
            j.setText(o.format(new Date()));
        } else {
            j.setText(endDate);
        }

        //更新显示的日期
        Calendar calendar = Calendar.getInstance();
        try {
            // Loads the wheels from whichever field is active, start or end, so they match the
            // highlighted text.
            if (q) {
                calendar.setTime(o.parse(i.getText().toString()));
                a(calendar);
            } else {
                calendar.setTime(o.parse(j.getText().toString()));
                a(calendar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.a((View) null);

    }

    /**
     * Does nothing while the first tab is already selected. Otherwise it selects tab 0, showing
     * only its divider, and scrolls the strip back to the left.
     */
    public void n() {
        if (m != 0) {
            m = 0;

            //重置nav状态
            Log.i("TAG", ">>>>>>>  resetNavigator");
            int index = 0;
            // Inside this loop `l` is the label count and `i` the index; the divider list is
            // reached through `this.l`.
            for (int i = 0, l = k.length; i < l; i++) {
                if (index == i) {
                    this.l.get(i).setVisibility(View.VISIBLE);
                } else {
                    this.l.get(i).setVisibility(View.INVISIBLE);
                }
            }
            p.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        }
    }

    /**
     * Pins the picker to the bottom of the dialog at full width, with a slide animation and a
     * light 0.1 dim.
     */
    public void o() {
        Dialog dialog = k();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            j().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Applies the preset for tab `m`. Both dates start as today, so tab 0 and any index above 7
     * leave today–today.
     */
    protected void p() {
        //设置切换按钮
        int index = m;
        for (int i = 0, l = k.length; i < l; i++) {
            if (index == i) {
                this.l.get(i).setVisibility(View.VISIBLE);
            } else {
                this.l.get(i).setVisibility(View.INVISIBLE);
            }
        }

        //更新起始日期
        String startDate = o.format(new Date());
        String endDate = o.format(new Date());
        switch (m) {
            case 1: {
                //上7天
                startDate = b(-6);
                break;
            }
            case 2: {
                //上14天
                startDate = b(-13);
                break;
            }
            case 3: {
                //上21天
                startDate = b(-20);
                break;
            }
            case 4: {
                //本月
                startDate = r();
                break;
            }
            case 5: {
                //本季度
                startDate = s() != null && s().size() > 0 ? s().get(0) : endDate;
                break;
            }
            case 6: {
                //当年
                List<String> dates = c(0);
                if (dates != null && dates.size() > 0) {
                    startDate = dates.get(0);
                }
                break;
            }
            case 7: {
                //去年
                List<String> dates = c(1);
                // Only this preset also moves the end date, to the last day of last year.
                startDate = dates != null && dates.size() > 0 ? dates.get(0) : startDate;
                endDate = dates != null && dates.size() > 1 ? dates.get(1) : endDate;
                break;
            }
        }
        //设置时间文本
        i.setText(startDate);
        j.setText(endDate);
        //更新日期
        q();

    }

    /**
     * Pushes the active field's date into the wheels. An empty field leaves them unchanged, and a
     * parse failure is logged.
     */
    protected void q() {
        Calendar calendar = Calendar.getInstance();
        try {
            if (q && !TextUtils.isEmpty(i.getText().toString())) {
                calendar.setTime(o.parse(i.getText().toString()));
                a(calendar);
            } else if (!q && !TextUtils.isEmpty(j.getText().toString())){
                calendar.setTime(o.parse(j.getText().toString()));
                a(calendar);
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
    public String b(int  dayOffset) {
        Date StartDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(StartDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + dayOffset);
        Date startDate1 = null;
        try {
            // The format-then-parse round trip drops the time of day.
            startDate1 = o.parse(o.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "StartDate == " + o.format(startDate1));
        return o.format(startDate1);
    }

    /**
     * First day of the current month. The time fields are cleared, but only the date reaches the
     * result.
     */
    public String r() {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.clear(Calendar.MINUTE);
        date.clear(Calendar.SECOND);
        date.clear(Calendar.MILLISECOND);
        date.set(Calendar.DATE, 1);
        String startDate1 = o.format(date.getTime());
        return startDate1;
    }

    /**
     * Returns the first and last day of the current quarter, in that order.
     */
    public List<String> s() {
        List<String> dates = new ArrayList<>();
        Calendar firstCal = Calendar.getInstance();
        // MONTH is zero-based. Integer division snaps to the quarter's first month, e.g. index 7 →
        // 7/3*3 = 6.
        firstCal.set(Calendar.MONTH,  firstCal.get(Calendar.MONTH) / 3 * 3);
        firstCal.set(Calendar.DATE, 1);
        dates.add(o.format(firstCal.getTime()));
        Calendar lastCal = Calendar.getInstance();
        // The last month is the start month + 2, e.g. 6 + 2 = 8. Line 268 then takes that month's
        // actual length.
        lastCal.set(Calendar.MONTH, firstCal.get(Calendar.MONTH) / 3 * 3 +2);
        lastCal.set(Calendar.DATE, lastCal.getActualMaximum(Calendar.DATE));
        dates.add(o.format(lastCal.getTime()));
        Log.i("TAG", ">>>>>  getThisQuarter = " + Arrays.asList(dates));
        return dates;
    }

     /**
      * Returns the first and last day of the year `beforeNum` years back: 0 is this year, 1 is
      * last year. The strings are built directly, not through `o`.
      */
     public List<String> c(int beforeNum) {
         List<String> dates = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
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

    private void a(Context context) {
        h();
        a();
        b();

        // Tab labels come from resources unless a subclass returns its own from t().
        k = context.getResources().getStringArray(R.array.date_pick_navigators);
        if (t() != null) {
            k = t();
        }
        l = new ArrayList<>();
        // Only the default layout binds the date fields, dividers, tabs and buttons. A custom
        // layout is handed to c_3.customListener instead.
        if (c_3.customListener == null) {
            LayoutInflater.from(context).inflate(R.layout.pickerview_mz_date, this.b);
            g = a(R.id.lv_start_and_end_root);
            h_4 = a(R.id.iv_date_root_bottom_line);
            TextView tvTitle = (TextView) a(R.id.tvTitle);
            Button btnSubmit = (Button) a(R.id.btnSubmit);
            Button btnCancel = (Button) a(R.id.btnCancel);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            tvTitle.setOnClickListener(this);

            p = (HorizontalScrollView) a(R.id.scrollView);
            i = (TextView) a(R.id.tv_startDate);
            s = a(R.id.v_startDate_divider);
            j = (TextView) a(R.id.tv_endDate);
            t = a(R.id.v_endDate_divider);

            a(R.id.lv_startDate).setOnClickListener(this);
            a(R.id.lv_endDate).setOnClickListener(this);
            a(R.id.lv_empty).setOnClickListener(this);

            LinearLayout navigatorsContainer = (LinearLayout) a(R.id.ll_navigator);
            Log.i("TAG", ">>>>>>   screenWidth = " + f_3);
            for (int i = 0; i < k.length; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.pickerview_mz_date_item, null);
                TextView textView =  view.findViewById(R.id.id_lable);
                View dividerView = view.findViewById(R.id.id_divider);
                textView.setText(k[i]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // With 8 tabs, widths are weighted in sixths of f_3 (integer division). For 1080:
                // unit 180, widths 162/126/210. The total of 7.4 sixths is wider than the screen,
                // so the strip scrolls.
                if (u && k.length == 8) {
                    if (i == 0 || i == 5) {
                        params.width = (int)((f_3/6) * 0.9f);
                    } else if (i == 4 || i == 6 || i == 7) {
                        params.width = (int)((f_3/6) * 0.7f);
                    } else {
                        params.width = (int)((f_3/6) * 1.1666666666666667);
                    }
                } else {
                    // Two tabs split the width evenly. Any other count gets a sixth each, so more
                    // than 6 tabs overflow and scroll.
                    if (k.length == 2) {
                        params.width = (f_3/k.length);
                    } else {
                        params.width = (f_3/6) ;
                    }
                }
                view.setLayoutParams(params);
                navigatorsContainer.addView(view);
                l.add(dividerView);
                // Copied to a final local so each click listener keeps its own tab index.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m = index;
                        Log.i("TAG", ">>>>>>>  " + m);
                        p();

                        // Tabs past index 2 sit in the off-screen part of the strip, so it scrolls
                        // right to reveal them.
                        if (index > 2) {
                            //滚动到最右侧
                            p.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        } else {
                            //滚动到最左侧
                            p.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                        }
                    }
                });
            }

            btnSubmit.setText(TextUtils.isEmpty(c_3.textContentConfirm) ? context.getResources().getString(R.string.pickerview_submit) : c_3.textContentConfirm);
            btnCancel.setText(TextUtils.isEmpty(c_3.textContentCancel) ? context.getResources().getString(R.string.pickerview_cancel) : c_3.textContentCancel);
            tvTitle.setText(TextUtils.isEmpty(c_3.textContentTitle) ? "" : c_3.textContentTitle);
        } else {
            c_3.customListener.customLayout(LayoutInflater.from(context).inflate(c_3.layoutRes, this.b));
        }
        // ----时间转轮
        n = (LinearLayout) a(R.id.timepicker);
        n.setBackgroundColor(c_3.bgColorWheel);
        a(n);
        //设置当前按钮
        p();
    }

    protected String[] t() {
        return null;
    }

    /**
     * Creates the wheel group. On every wheel change, the chosen date is written into the active
     * field and c_3.timeSelectChangeListener, if set, receives it parsed with h.a_3.
     */
    protected void a(LinearLayout timePickerView) {
        r = new h(timePickerView, c_3.type, c_3.textGravity,  c_3.textSizeContent);
        r.a();
        r.a(new ISelectTimeCallback() {
            @Override
            public void onTimeSelectChanged() {
                try {
                    String date = r.c();
                    Log.i("TAG", ">>>>> ----  date = " +date);
                    c.this.a(date);
                    if (c_3.timeSelectChangeListener != null) {
                        Date aDate = h.a_3.parse(date);
                        c_3.timeSelectChangeListener.onTimeSelectChanged(aDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        r.a(c_3.isLunarCalendar);
        //如果设置了时间范围
        if (c_3.startYear != 0 && c_3.endYear != 0 && c_3.startYear <= c_3.endYear){
            v();
        }
        //若手动设置了时间范围限制
        if (c_3.startDate != null && c_3.endDate != null) {
            // A start later than the end throws. The 1900 and 2100 checks run only when just one
            // bound is given.
            if (c_3.startDate.getTimeInMillis() > c_3.endDate.getTimeInMillis()){
                throw new IllegalArgumentException("startDate can't be later than endDate");
            } else {
                w();
            }
        } else if (c_3.startDate != null) {
            if (c_3.startDate.get(Calendar.YEAR) < 1900){
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            } else {
                w();
            }
        } else if (c_3.endDate != null) {
            if (c_3.endDate.get(Calendar.YEAR) > 2100){
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            } else {
                w();
            }
        } else {
            //没有设置则默认范围为1900-无限大
            w();
        }
        // Runs after w(), so the wheels show the selection after x() has clamped it.
        y();

        r.a(c_3.label_year, c_3.label_month, c_3.label_day, c_3.label_hours, c_3.label_minutes, c_3.label_seconds);
        r.b(c_3.x_offset_year, c_3.x_offset_month, c_3.x_offset_day, c_3.x_offset_hours, c_3.x_offset_minutes, c_3.x_offset_seconds);
        c(c_3.cancelable);

        r.b(c_3.cyclic);

        r.d(c_3.dividerColor);

        r.a(c_3.dividerType);
        r.a(c_3.lineSpacingMultiplier);
        //时间格式
        r.f(c_3.textColorOut);
        r.e(c_3.textColorCenter);
        r.c(c_3.isCenterLabel);
    }

    /**
     * 设置选中的时间, 滚轮展示
     * */
    public void a(Calendar date) {
        // Stores the selection in the shared config so later range checks and y() see it.
        this.c_3.date = date;
        y();
    }

    private void v() {
        r.b(this.c_3.startYear);
        r.c(this.c_3.endYear);
    }
    //设置可以选择的时间范围
    private void w() {
        r.a(this.c_3.startDate, this.c_3.endDate);//若手动设置了时间范围限制
        x();
    }

    //如果选择的时间，超出范围，则回到初始选择时间
    private void x() {
        if (this.c_3.startDate != null && this.c_3.endDate != null) {
            if (this.c_3.date == null || this.c_3.date.getTimeInMillis() < this.c_3.startDate.getTimeInMillis() || this.c_3.date.getTimeInMillis() > this.c_3.endDate.getTimeInMillis()) {
                this.c_3.date = this.c_3.startDate;
            }
        } else if (this.c_3.startDate != null) {
            this.c_3.date = this.c_3.startDate;
        } else if (this.c_3.endDate != null) {
            this.c_3.date = this.c_3.endDate;
        }
    }

    /**
     * Sends the stored selection to the wheels, or the current time if none is set.
     */
    private void y() {

        Calendar calendar = Calendar.getInstance();
        int year, month,day,h,m,s;
        if (this.c_3.date == null){
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            h= calendar.get(Calendar.HOUR_OF_DAY);
            m = calendar.get(Calendar.MINUTE);
            s = calendar.get(Calendar.SECOND);

        } else {
            year = this.c_3.date.get(Calendar.YEAR);
            month = this.c_3.date.get(Calendar.MONTH);
            day = this.c_3.date.get(Calendar.DAY_OF_MONTH);
            h= this.c_3.date.get(Calendar.HOUR_OF_DAY);
            m = this.c_3.date.get(Calendar.MINUTE);
            s = this.c_3.date.get(Calendar.SECOND);
        }

        r.a(year, month, day,h,m,s);

    }

    /**
     * Switches the active field, shows the divider only under it, and reloads the wheels from its
     * text.
     */
    void d(boolean selectedStartDate) {
        q = selectedStartDate;
        if (q) {
            s.setVisibility(View.VISIBLE);
            t.setVisibility(View.GONE);
        } else {
            s.setVisibility(View.GONE);
            t.setVisibility(View.VISIBLE);
        }
        q();
    }

    void a(String date) {
        if (q) {
            i.setText(date);
        } else {
            j.setText(date);
        }
    }

    /**
     * Submit closes the dialog only when validation passes. Cancel notifies c_3.cancelListener and then closes.
     * Title and empty-area clicks do nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (u()) {
                f();
            }
        } else if (v.getId() == R.id.btnCancel) {
            if (c_3.cancelListener != null) {
                c_3.cancelListener.onClick(v);
            }
            f();
        } else if (v.getId() == R.id.lv_startDate) {
            d(true);
        } else if (v.getId() == R.id.lv_endDate) {
            d(false);
        }
    }

    /**
     * Without c_3.timeRangeSelectListener nothing is checked and the result is always true. If the start is after the
     * end, a toast is shown and the dialog stays open. A parse failure is only logged, and the
     * callback still receives the raw text.
     */
    public boolean u() {
        //验证日期的合法性
        if (c_3.timeRangeSelectListener != null) {
            String startDate = i.getText().toString();
            String endDate = j.getText().toString();
            Date d1 = null;
            Date d2 = null;
            try {
                d1 = o.parse(startDate);
                d2 = o.parse(endDate);
                if (d1.getTime() > d2.getTime()) {
                    Toast.makeText(a_3, a_3.getString(R.string.date_select_error), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            c_3.timeRangeSelectListener.onTimeRangeSelect(startDate,endDate);

        }
        return true;
    }

    @Override
    public boolean l() {
        return c_3.isDialog;
    }
}
