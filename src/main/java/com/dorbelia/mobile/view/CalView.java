/*
 * Draws one month as a seven-column grid, but only once currentDate is set. The grid has weekday
 * labels, a divider, a year-and-month title, a band for a two-date range, filled circles for
 * marked dates and the day numbers. Marked dates arrive as CalendarListData events on RxBus,
 * replace markedDates and trigger a redraw. A tap on a day posts a CalendarData for that day back
 * on RxBus rather than changing the selection here. drawDays records each day's centre in
 * dayPositions, which the range band, the markers and tap hit-testing all read; the subscription
 * lives from construction or attach until detach.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.calender.CalendarData;
import com.dorbelia.mobile.bean.calender.CalendarListData;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.date.DateComparer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

/**
 * Description 自定义日历控件<br/>
 */
public class CalView extends View {
    /**
     * Margin in dp, converted with SpUtil.dpToPx wherever it serves as a left or top offset.
     */
    private final int defaultMargin = 20;
    private Context context;
    private Paint textPaint, linePaint, titlePaint, selectedPaint, dayPaint, selectedTextPaint, todayPaint, rangePaint, circlePaint;
    /**
     * Day of month mapped to the centre of its cell in pixels, refilled by drawDays on every draw
     * and replaced by an empty map whenever the subscription is rebuilt.
     */
    private HashMap<Integer, DayPoint> dayPositions;
    /**
     * Latest list from RxBus; drawRanges reads it as a start and end pair only when it has exactly
     * two entries.
     */
    private List<CalendarData> markedDates;
    private CalendarData currentDate;

    /**
     * firstWeekday is the grid index of day 1, so day d sits at index firstWeekday + d - 1, in
     * column index % 7 and row index / 7; viewWidth comes from onMeasure.
     */
    private int viewWidth, firstWeekday, daysInMonth, selectedDay;

    /**
     * Touch-down position, kept so the matching up event can tell a tap from a drag.
     */
    private int downX = 0, downY = 0;

    private Disposable subscription;

    public CalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
        subscribeToCalendarData();
    }

    /**
     * Creates a fresh dayPositions map and a new RxBus subscription; called from the constructor
     * and again from onAttachedToWindow after a detach.
     */
    private void subscribeToCalendarData(){
        dayPositions = new HashMap<>();
        subscription = RxBus.getInstance()
                .observe(CalendarListData.class)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // Each event is cast to CalendarListData, and only its mClickCalList goes
                        // downstream.
                        return getCalendarList((CalendarListData)o);
                    }
                    // 收到数据更新通知,转换数据流
                    public List<CalendarData> getCalendarList(CalendarListData mCalendarListData) throws Exception {
                        // 返回列表数据到订阅者
                        return mCalendarListData.mClickCalList;
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object data) throws Exception {
                        // 订阅者收到了被通知的数据
                        updateMarkedDates((List<CalendarData>) data);
                    }

                    // 收到获得新数据的通知,界面进行刷新
                    public void updateMarkedDates(List<CalendarData> markedDates) throws Exception {
                        // Replaces the stored list and schedules a redraw, so the markers follow
                        // each event.
                        CalView.this.markedDates = markedDates;
                        invalidate();
                    }
                });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the width from the spec is kept; every horizontal position is derived from it.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentDate != null) {
            drawWeekdays(canvas);
            drawDivider(canvas);
            drawMonthTitle(canvas);
            // Order matters: band, then marker circles, then text, so numbers stay on top.
            // dayPositions is filled by drawDays, which runs last, so the band and markers use
            // positions from the previous pass and are skipped on the first draw after the map is
            // created.
            drawRanges(canvas);
            drawMarkers(canvas);
            drawDays(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // A tap is a release within 10 pixels of the press on each axis; the press point,
                // not the release, is used for the hit test.
                if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
                    selectDay(findDayAt(downX, downY));
                    invalidate();
                }
                break;
            }
            default:
                break;
        }

        // Consuming every event, ACTION_DOWN included, is what makes the view receive the matching
        // ACTION_UP.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already subscribed, so this only resubscribes after a detach has
        // disposed the subscription.
        if (subscription == null || subscription.isDisposed()) {
            subscribeToCalendarData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscription != null) {
            // Stops RxBus updates while the view is off screen; attaching again restores them.
            subscription.dispose();
        }
    }

    private void initPaints() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(SpUtil.spToPx(context, 15f));
        textPaint.setColor(context.getResources().getColor(R.color.black));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(context.getResources().getColor(R.color.color_FFEBEAF2));

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(context.getResources().getColor(R.color.color_21b2f7));
        titlePaint.setTextSize(SpUtil.spToPx(context, 20f));

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(context.getResources().getColor(R.color.color_00a6f5));

        dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayPaint.setTextSize(SpUtil.spToPx(context, 15f));
        dayPaint.setColor(context.getResources().getColor(R.color.black));

        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setTextSize(SpUtil.spToPx(context, 15f));
        selectedTextPaint.setColor(context.getResources().getColor(R.color.white));

        todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        todayPaint.setTextSize(SpUtil.spToPx(context, 15f));
        todayPaint.setColor(context.getResources().getColor(R.color.color_00a6f5));

        rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rangePaint.setTextSize(SpUtil.spToPx(context, 15f));
        rangePaint.setColor(context.getResources().getColor(R.color.color_d9f2fe));

        // circlePaint fills the selected day when it is not marked, selectedPaint fills marked
        // days and rangePaint fills the band.
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(context.getResources().getColor(R.color.color_bfe9fc));
    }

    private void drawWeekdays(Canvas canvas) {
        /*测量文字宽度 分全天 默认日历每周从左侧的周日开始*/
        float textWidth = textPaint.measureText(context.getString(R.string.str_six));
        // The space left after both margins and one label's width is split into six steps, so the
        // seventh label ends at the right margin: with 400 px of width, margins totalling 40 px
        // and a 20 px label, each step is (400 - 40 - 20) / 6 = 56 px.
        int avgWidth = (int) ((viewWidth - SpUtil.dpToPx(context, defaultMargin * 2) - textWidth) / 6f);
        // Labels sit on a baseline 20 dp from the top, starting at the left margin and one step
        // apart.
        canvas.drawText(context.getString(R.string.str_sunday), SpUtil.dpToPx(context, defaultMargin), SpUtil.dpToPx(context, defaultMargin), textPaint);
        canvas.drawText(context.getString(R.string.str_monday), SpUtil.dpToPx(context, defaultMargin) + avgWidth, SpUtil.dpToPx(context, defaultMargin), textPaint);
        canvas.drawText(context.getString(R.string.str_two), SpUtil.dpToPx(context, defaultMargin) + avgWidth * 2, SpUtil.dpToPx(context, defaultMargin), textPaint);
        canvas.drawText(context.getString(R.string.str_three), SpUtil.dpToPx(context, defaultMargin) + avgWidth * 3, SpUtil.dpToPx(context, defaultMargin), textPaint);
        canvas.drawText(context.getString(R.string.str_four), SpUtil.dpToPx(context, defaultMargin) + avgWidth * 4, SpUtil.dpToPx(context, defaultMargin), textPaint);
        canvas.drawText(context.getString(R.string.str_five), SpUtil.dpToPx(context, defaultMargin) + avgWidth * 5, SpUtil.dpToPx(context, defaultMargin), textPaint);
        canvas.drawText(context.getString(R.string.str_six), SpUtil.dpToPx(context, defaultMargin) + avgWidth * 6, SpUtil.dpToPx(context, defaultMargin), textPaint);
    }

    private void drawDivider(Canvas canvas) {
        // The divider runs the full width at 30 dp, below the weekday labels.
        canvas.drawLine(0, SpUtil.dpToPx(context, 30), viewWidth, SpUtil.dpToPx(context, 30), linePaint);
    }

    private void drawMonthTitle(Canvas canvas) {
        // Title baseline is 70 dp down, above the first day row at 110 dp.
        canvas.drawText(String.valueOf(currentDate.year) + context.getString(R.string.year) + String.valueOf(currentDate.month) + context.getString(R.string.str_month), SpUtil.dpToPx(context, defaultMargin), SpUtil.dpToPx(context, defaultMargin + 50), titlePaint);
    }

    private void drawDays(Canvas canvas) {
        // The width of a two-digit number sets both the column step and the offset to a cell's
        // centre.
        float textWidth = textPaint.measureText("20");
        Rect bounds = new Rect();
        textPaint.getTextBounds("20", 0, "20".length(), bounds);
        int textHeight = bounds.height();

        int avgWidth = (int) ((viewWidth - SpUtil.dpToPx(context, defaultMargin * 2) - textWidth) / 6f);

        for (int i = firstWeekday; i < firstWeekday + daysInMonth; i++) {
            // x is the label start plus half a two-digit width; y is the 110 dp baseline plus 45
            // dp per row, raised by half the text height, so the point centres circles on the
            // number. With firstWeekday 3, day 5 has i = 7, so column 0, row 1 and a baseline of
            // 155 dp.
            DayPoint dp = new DayPoint(SpUtil.dpToPx(context, defaultMargin) + i % 7 * avgWidth + textWidth / 2f, SpUtil.dpToPx(context, 45 * (i / 7) + 110) - textHeight / 2);

            int day = i - firstWeekday + 1;
            dayPositions.put(day, dp);

            // The selected day gets the light circle only if it is not also a marked date, which
            // drawMarkers has already filled.
            if (selectedDay == day) {
                boolean isSelectedInRange = false;
                if (markedDates != null && markedDates.size() != 0) {
                    for (int j = 0; j < markedDates.size(); j++) {
                        CalendarData d = markedDates.get(j);
                        if (d == null) {
                            continue;
                        }
                        if (DateComparer.compare(d, currentDate) == 1 && d.day == selectedDay) {
                            isSelectedInRange = true;
                            break;
                        }
                    }
                }

                if (!isSelectedInRange) {
                    canvas.drawCircle(dp.x, dp.y, SpUtil.dpToPx(context, 20), circlePaint);
                }
            }

            boolean isMarked = false;
            if (markedDates != null && markedDates.size() != 0) {
                for (CalendarData d : markedDates) {
                    if (d == null) {
                        continue;
                    }
                    if (DateComparer.compare(d, currentDate) == 1 && d.day == day) {
                        isMarked = true;
                        break;
                    }
                }
            }
            // Marked days take white text over their filled circle, the selected day blue text,
            // and all others black.
            Paint paint = isMarked ? selectedTextPaint : selectedDay == day ? todayPaint : dayPaint;
            // Single digits get a leading space to line up with two-digit numbers.
            canvas.drawText(day < 10 ? " " + String.valueOf(day) : String.valueOf(day), SpUtil.dpToPx(context, defaultMargin) + i % 7 * avgWidth, SpUtil.dpToPx(context, 45 * (i / 7) + 110), paint);
        }
    }

    private void drawMarkers(Canvas canvas) {
        // Needs positions from an earlier pass; with none, nothing is drawn.
        if (dayPositions.size() != 0 && markedDates != null && markedDates.size() != 0) {
            for (int j = 0; j < markedDates.size(); j++) {
                CalendarData d = markedDates.get(j);
                if (d == null) {
                    // A null entry ends the whole loop, so entries after it are not drawn.
                    return;
                }
                // Only dates for which DateComparer returns 1 against currentDate get a circle,
                // placed at the cell of their day.
                if (DateComparer.compare(d, currentDate) == 1) {
                    int day = d.day;
                    DayPoint dp = dayPositions.get(day);
                    canvas.drawCircle(dp.x, dp.y, SpUtil.dpToPx(context, 20), selectedPaint);
                }
            }

        }
    }

    private void drawRanges(Canvas canvas) {
        // The first entry is taken as the range start and the second as its end.
        if (dayPositions.size() != 0 && markedDates != null && markedDates.size() == 2) {
            CalendarData startDate = markedDates.get(0);
            CalendarData endDate = markedDates.get(1);
            int start = 0, end = 0;
            if (startDate != null && endDate != null) {
                // A start returning 0 begins the band at day 1, a start returning 1 at its own
                // day, and a start returning 2 draws nothing. Likewise an end returning 2 runs to
                // daysInMonth, 1 stops at its own day, and 0 draws nothing.
                if (DateComparer.compare(startDate, currentDate) == 0) {
                    switch (DateComparer.compare(endDate, currentDate)) {
                        case 1:
                            start = 1;
                            end = endDate.day;
                            break;
                        case 2:
                            start = 1;
                            end = daysInMonth;
                            break;
                        case 0:
                            start = 0;
                            end = 0;
                            break;
                    }
                } else if (DateComparer.compare(startDate, currentDate) == 1) {
                    switch (DateComparer.compare(endDate, currentDate)) {
                        case 1:
                            start = startDate.day;
                            end = endDate.day;
                            break;
                        case 2:
                            start = startDate.day;
                            end = daysInMonth;
                            break;
                        case 0:
                            start = 0;
                            end = 0;
                            break;
                    }
                } else if (DateComparer.compare(startDate, currentDate) == 2) {
                    start = 0;
                    end = 0;
                }

                // Zero means no band, since day numbers start at 1.
                if (start != 0 && end != 0) {
                    // Rows count from 1: day d lies in row (firstWeekday + d - 1) / 7 + 1, and row
                    // r ends at day r * 7 - firstWeekday. With firstWeekday 3, start 5 and end 20,
                    // the band splits into 5-11, 12-18 and 19-20, one rounded bar per row.
                    int startRow = ((firstWeekday + start - 1) / 7 + 1) , endRow = ((firstWeekday + end - 1) / 7 + 1);
                    for (int r = startRow; r <= endRow; r++ ){
                        int m_start = start, m_end = end;
                        DayPoint dp1, dp2;
                        Rect rect;
                        if (r == startRow){
                            m_end = r == endRow ? end : r * 7 - firstWeekday;

                            dp1 = dayPositions.get(m_start);
                            dp2 = dayPositions.get(m_end);
                            rect = new Rect((int) dp1.x, (int) dp1.y - SpUtil.dpToPx(context, 20), (int) dp2.x, (int) dp2.y + SpUtil.dpToPx(context, 20));
                        }else{
                            m_start = (r-1) * 7 - firstWeekday + 1;
                            m_end = r == endRow ? end : r * 7 - firstWeekday;

                            dp1 = dayPositions.get(m_start);
                            dp2 = dayPositions.get(m_end);
                            rect = new Rect((int) dp1.x, (int) dp1.y - SpUtil.dpToPx(context, 20), (int) dp2.x, (int) dp2.y + SpUtil.dpToPx(context, 20));
                        }

                        // Circles at both ends round off each row's rectangle, which spans from
                        // the first centre to the last at circle height.
                        canvas.drawCircle(dp1.x, dp1.y, SpUtil.dpToPx(context, 20), rangePaint);
                        canvas.drawCircle(dp2.x, dp2.y, SpUtil.dpToPx(context, 20), rangePaint);
                        canvas.drawRect(rect, rangePaint);
                    }
                }


            }
        }

    }


    /**
     * Null before any draw has filled the map, or when the day has no entry.
     */
    private DayPoint getDayPoint(int day) {
        if (dayPositions.size() == 0) {
            return null;
        }
        return dayPositions.get(day);
    }

    private int findDayAt(int x, int y) {
        int day = 0;
        DayPoint startPoint = getDayPoint(1);
        DayPoint endPoint = getDayPoint(daysInMonth);
        // Needs day positions from a prior draw; before that, no day is hit.
        if (startPoint == null || endPoint == null) {
            return day;
        }
        // Coarse check first: the full-width band from 20 dp above day 1 to 20 dp below the last
        // day.
        Rect contentDate = new Rect(0, (int) startPoint.y - SpUtil.dpToPx(context, 20), viewWidth, (int) endPoint.y + SpUtil.dpToPx(context, 20));
        if (contentDate.contains(x, y)) {
            for (Map.Entry<Integer, DayPoint> entry : dayPositions.entrySet()) {
                DayPoint dp = entry.getValue();
                // Each day is hit within a 40 dp square around its centre; with no hit, day stays
                // 0.
                Rect dpRect = new Rect((int) dp.x - SpUtil.dpToPx(context, 20), (int) dp.y - SpUtil.dpToPx(context, 20), (int) dp.x + SpUtil.dpToPx(context, 20), (int) dp.y + SpUtil.dpToPx(context, 20));
                if (dpRect.contains(x, y)) {
                    day = entry.getKey();
                    break;
                }
            }
        }
        return day;
    }

    private void selectDay(int day) {

        // 0 means no day was hit and is ignored, as is any day beyond the month.
        if (day > 0 && day <= daysInMonth) {
            CalendarData selectedDate = new CalendarData();
            selectedDate.year = currentDate.year;
            selectedDate.month = currentDate.month;
            selectedDate.day = day;
            // Posts the tapped date without changing selectedDay here.
            RxBus.getInstance().post(selectedDate);
        }
    }

    /**
     * Centre of a day cell in pixels, shared by the circles, the range band and the hit tests.
     */
    class DayPoint {
        public float x, y;

        DayPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

}
