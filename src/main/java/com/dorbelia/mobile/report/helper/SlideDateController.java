/*
 * Shows a date range in a SlideTitleView and opens a date picker when the title content is tapped.
 * It stores the chosen range in the public startDate and endDate fields and reports it through a
 * DateRangeCallback. attach fills the title from the callback's currentFilterText, or else from
 * the first of this month to today, and each such fill reports onStateChanged. A pick in the
 * picker reports onStateReset instead. The picker is built on the first tap: for mode
 * "PurchaseAndSaleReport" it stores a single month or day, and otherwise it stores a start and end
 * range.
 */
package com.dorbelia.mobile.report.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.TimeRangePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.view.TimeRangePickerView;
import com.dorbelia.mobile.report.view.DateRangePickerView;
import com.dorbelia.mobile.report.view.ReportPickerBuilder;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 滑窗日期选择控制器
 * 封装日期范围选择器的初始化和交互逻辑
 */
public class SlideDateController {

    private boolean enabled = true;
    /**
     * Compared only with "PurchaseAndSaleReport" when the picker is built, and a null value there
     * would throw.
     */
    private String mode;//pagename

    private SlideTitleView titleView;
    private TimeRangePickerView picker;
    private Activity activity;

    /**
     * Holds text in the form yyyy-MM, yyyy-MM-dd or whatever currentFilterText supplied, and
     * showPicker tries the month form first.
     */
    public String startDate = "";
    public String endDate = "";

    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private DateRangeCallback rangeCallback;

    private SlideDateController(Activity activity, String mode, SlideTitleView titleView) {
        this.titleView = titleView;
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 创建控制器
     */
    public static SlideDateController create(Activity activity, String mode, SlideTitleView titleView) {
        return new SlideDateController(activity, mode, titleView);
    }

    /**
     * 设置是否启用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Dropping the picker means the next enabled tap builds a fresh one.
        if (picker != null && !enabled) {
            picker.dismiss();
            picker = null;
        }
    }

    /**
     * 设置范围回调
     */
    public void setRangeCallback(DateRangeCallback callback) {
        this.rangeCallback = callback;
    }

    /**
     * 绑定标题视图
     * 设置日期范围点击事件
     */
    public void attach() {
        if (!enabled) {
            // A disabled controller hides the title content and does not register a click
            // listener.
            titleView.setContentVisiblity(false);
            return;
        }
        String dateRangeText = buildRangeText();
        titleView.setContentWithListener(dateRangeText, new SlideTitleView.ContentClickListener() {
            @Override
            public void onContentClick() {
                // Rechecked at tap time, because setEnabled(false) may be called after attach.
                if (enabled) {
                    showPicker();
                }
            }
        });
    }

    /**
     * 显示日期选择器
     */
    private void showPicker() {
        if (picker == null) {
            if (mode.equals("PurchaseAndSaleReport")) {
                picker = new ReportPickerBuilder(activity, new OnTimeRangeSelectListener() {
                    @Override
                    public void onTimeRangeSelect(String date1, String date2) {
                        // date2 is ignored, and both fields get the same value from date1. If the
                        // parse fails, nothing is stored or reported.
                        Date date = ReportUtils.parseDate(dayFormat, date1);
                        if (date != null) {
                            // A value of 0 from getNavigatorIndex() stores month text, for example
                            // "2024-03"; otherwise day text is stored.
                            if (picker.getNavigatorIndex() == 0) {
                                startDate = ReportUtils.formatYearMonth(date);
                                endDate = ReportUtils.formatYearMonth(date);
                                titleView.setContent(startDate);
                            } else {
                                startDate = ReportUtils.formatDay(date);
                                endDate = ReportUtils.formatDay(date);
                                titleView.setContent(startDate);
                            }
                            if (rangeCallback != null) {
                                rangeCallback.onStateReset(startDate, endDate);
                            }
                        }
                    }
                }).setDateType().build();
            } else {
                picker = new TimeRangePickerBuilder(activity, new OnTimeRangeSelectListener() {
                    @Override
                    public void onTimeRangeSelect(String date1, String date2) {
                        startDate = date1;
                        endDate = date2;
                        // Uses the same "~" separator that buildRangeText splits on.
                        titleView.setContent(date1 + "~" + date2);
                        if (rangeCallback != null) {
                            rangeCallback.onStateReset(startDate, endDate);
                        }
                    }
                }).setDateType().build();
            }
        }

        // 设置日期范围
        Date startDateTmp = ReportUtils.parseDate(monthFormat, startDate);
        Date endDateTmp = ReportUtils.parseDate(monthFormat, endDate);
        // When both parse as months, "-01" is added so the picker receives days, as in yyyy-MM
        // becoming yyyy-MM-01. Otherwise both are tried as days, and if either fails the picker is
        // not shown.
        if (startDateTmp != null && endDateTmp != null) {
            String start = startDate + "-01";
            String end = endDate + "-01";
            picker.show(start, end);
        } else {
            startDateTmp = ReportUtils.parseDate(dayFormat, startDate);
            endDateTmp = ReportUtils.parseDate(dayFormat, endDate);
            if (startDateTmp != null && endDateTmp != null) {
                picker.show(startDate, endDate);
            }
        }
    }

    /**
     * 设置开始日期
     */
    public void setStartDate(String date) {
        this.startDate = date;
    }

    /**
     * 设置结束日期
     */
    public void setEndDate(String date) {
        this.endDate = date;
    }

    /**
     * 刷新日期显示
     */
    public void refresh() {
        if (picker != null) {
            // A DateRangePickerView resets its whole picker, and any other picker resets only its
            // navigator.
            if (picker instanceof DateRangePickerView) {
                ((DateRangePickerView) picker).resetPickerView();
            } else {
                picker.resetNavigator();
            }
        }
        // Re-reading the range also calls onStateChanged again.
        titleView.setContent(buildRangeText());
    }

    /**
     * 构建日期范围显示文本
     */
    private String buildRangeText() {
        if (rangeCallback != null && !TextUtils.isEmpty(rangeCallback.currentFilterText())) {
            String text = rangeCallback.currentFilterText();
            // Text with exactly one "~" splits into start and end. Any other text, including text
            // with two "~", becomes both start and end.
            String[] parts = text.split("~");
            if (parts.length == 2) {
                this.startDate = parts[0];
                this.endDate = parts[1];
            } else {
                this.startDate = text;
                this.endDate = text;
            }
            notifyCallback();
            return text;
        } else {
            // 默认从本月第一天到今天
            String currentStartDate = dayFormat.format(new Date()).substring(0, 7) + "-01";
            this.startDate = currentStartDate;
            this.endDate = dayFormat.format(new Date());
            notifyCallback();
            return startDate + "~" + endDate;
        }
    }

    /**
     * 通知回调
     */
    private void notifyCallback() {
        if (rangeCallback != null) {
            rangeCallback.onStateChanged(startDate, endDate);
        }
    }

    /**
     * 日期范围回调接口
     */
    public interface DateRangeCallback {
        /**
         * 日期范围设置后回调
         */
        void onStateChanged(String startDate, String endDate);

        /**
         * 日期范围变化时回调
         */
        void onStateReset(String startDate, String endDate);

        /**
         * 获取初始日期范围文本
         */
        String currentFilterText();
    }
}
