/*
 * Bottom picker built on LegacyBasePickerView that lets the user pick a delivery date and time
 * slot. LogisticTimePickerBuilder collects the context, result listener, cancel flags and the date
 * and time lists, and build passes the builder to the constructor, which copies those values and
 * inflates the content. The default layout holds a title, OK and Cancel buttons and a
 * LogisticTimeLayout that receives the lists. Selections from that layout are forwarded to the
 * builder's TimeSelectListener. OK asks the layout to confirm and dismisses only when it agrees;
 * Cancel dismisses directly.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.LegacyBasePickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.LogisticDateBean;
import com.dorbelia.mobile.bean.logistic.LogisticTimeBean;

import java.util.ArrayList;
import java.util.List;

public class LogisticTimePickerView extends LegacyBasePickerView implements View.OnClickListener {
    private Context context;
    private TimeSelectListener listener;
    private int layoutId;
    private boolean cancelable;
    private int themeId;
    private CustomListener customView;
    private boolean outsideCancelable;

    private TextView titleView;
    private Button okButton;
    private Button cancelButton;
    private LogisticTimeLayout timeLayout;

    public LogisticTimePickerView(LogisticTimePickerBuilder builder) {
        super(builder.context);
        context = builder.context;
        listener = builder.listener;
        themeId = builder.themeId;
        // The builder's cancelable flag is passed to both setDialogOutSideCancelable and
        // setOutSideCancelable during initView.
        cancelable = builder.cancelable;
        customView = builder.customView;
        layoutId = builder.layoutId;
        outsideCancelable = builder.outsideCancelable;

        // The lists are handed on exactly as the builder holds them, without copying.
        initView(builder.context, builder.dateList, builder.timeList);
    }

    private void initView(Context context, List<LogisticDateBean> list, List<LogisticTimeBean> timeList) {
        setDialogOutSideCancelable(cancelable);
        initViews(themeId);
        initAnim();
        initEvents();
        if (customView == null) {
            LayoutInflater from = LayoutInflater.from(context);
            from.inflate(R.layout.layout_logistic_time_picker, contentContainer);
            //topbar
            titleView = (TextView) findViewById(R.id.tv_title);
            okButton = (Button) findViewById(R.id.button_ok);
            cancelButton = (Button) findViewById(R.id.button_cancel);

            timeLayout = (LogisticTimeLayout) findViewById(R.id.cltl_time);

            // The tags drive onClick: any tag other than "cancel" is treated as submit.
            okButton.setTag("submit");
            cancelButton.setTag("cancel");

            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            okButton.setText(context.getString(R.string.ok));
            cancelButton.setText(context.getString(R.string.cancel));

            titleView.setText(context.getString(R.string.schedule_time_to_delivery));
            // The builder's listener is reached only through this callback; the OK button itself
            // does not call it.
            timeLayout.setTimeSelectListener(new LogisticTimeLayout.TimeSelectListener() {
                @Override
                public void onTimeSelected(String dateStr, String timeStr) {
                    if (listener != null) {
                        listener.onResult(dateStr, timeStr);
                    }
                }
            });
            timeLayout.setDateList(list);
            timeLayout.setTimeList(timeList);
        } else {
            // A custom layout is inflated from layoutId and handed to customView, and titleView,
            // the buttons and timeLayout stay null, so setSelection and onSubmitClick rely on the
            // default layout.
            customView.customLayout(LayoutInflater.from(context).inflate(layoutId, contentContainer));
        }
        setOutSideCancelable(cancelable);
    }

    public void setSelection(String dateStr, String timeStr) {
        timeLayout.selectDateAndTime(dateStr, timeStr);
    }

    @Override
    public void onClick(View v) {
        // Only the two tagged buttons register this listener, so the cast to String holds for
        // them.
        String tag = (String) v.getTag();
        if ("cancel".equals(tag)) {
            dismiss();
        } else {
            onSubmitClick(v);
        }
    }

    public void onSubmitClick(View view) {
        // onConfirm decides; when it returns false the picker stays open.
        boolean confirm = timeLayout.onConfirm(view);
        if (confirm) {
            dismiss();
        }
    }

    @Override
    public boolean isDialog() {
        // Follows the builder's outsideCancelable flag.
        return outsideCancelable == true;
    }

    public static class LogisticTimePickerBuilder {
        /**
         * Defaults: the default layout, cancelable true, outsideCancelable false and empty lists.
         */
        private int layoutId = R.layout.layout_logistic_time_picker;
        private boolean cancelable = true;
        private Context context;
        private TimeSelectListener listener;
        private int themeId;
        private CustomListener customView;
        private boolean outsideCancelable;
        private List<LogisticDateBean> dateList = new ArrayList<>();
        private List<LogisticTimeBean> timeList = new ArrayList<>();

        public LogisticTimePickerBuilder(Context context, TimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public LogisticTimePickerBuilder setOutsideCancelable(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        public LogisticTimePickerBuilder setDateList(List<LogisticDateBean> dateList) {
            // Stores the caller's list itself, not a copy.
            this.dateList = dateList;
            return this;
        }

        public LogisticTimePickerBuilder setTimeList(List<LogisticTimeBean> timeList) {
            this.timeList = timeList;
            return this;
        }

        public LogisticTimePickerBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LogisticTimePickerView build() {
            return new LogisticTimePickerView(this);
        }
    }

    /**
     * Receives the chosen date string and time string.
     */
    public interface TimeSelectListener {
        void onResult(String date, String time);
    }
}
