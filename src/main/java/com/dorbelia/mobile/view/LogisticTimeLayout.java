/*
 * Picker that shows a horizontal list of dates above a grid of time slots and reports the chosen
 * pair. A date tap or selectDateAndTime sets selectedDateIndex, then updateSelection highlights
 * that date and refreshTimeState rebuilds availableTimeList from timeList, marks which slots can
 * be picked for that date and resolves the time selection. Grid taps accept only slots marked
 * available. onConfirm passes the chosen date text and slot text to the TimeSelectListener. Both
 * adapters are built over this view's own list objects, and setDateList and setTimeList refill
 * those lists in place before notifying.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.logistics.LogisticDateAdapter;
import com.dorbelia.mobile.adapter.logistics.LogisticDateAdapter.DateClickListener;
import com.dorbelia.mobile.adapter.logistics.LogisticTimeAdapter;
import com.dorbelia.mobile.bean.logistic.LogisticDateBean;
import com.dorbelia.mobile.bean.logistic.LogisticTimeBean;
import com.dorbelia.mobile.utility.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogisticTimeLayout extends LinearLayout {

    @BindView(R.id.rv_logistic_date)
    protected RecyclerView rv_logistic_date;

    @BindView(R.id.gv_logistic_time)
    protected GridView gv_logistic_time;

    private LogisticDateAdapter dateAdapter;
    private List<LogisticDateBean> dateList = new ArrayList<>();
    /**
     * -1 means no date chosen; otherwise an index into dateList.
     */
    private int selectedDateIndex;

    private LogisticTimeAdapter timeAdapter;
    private List<LogisticTimeBean> timeList = new ArrayList<>();
    /**
     * The list the grid shows. It holds the same bean objects as timeList, minus the first slot
     * when a later date is chosen, so selectedTimeIndex indexes this list and not timeList.
     */
    private List<LogisticTimeBean> availableTimeList = new ArrayList<>();
    private int selectedTimeIndex;
    private DateClickListener dateSelectListener;

    private TimeSelectListener timeSelectListener;

    public interface TimeSelectListener {
        void onTimeSelected(String date, String time);
    }

    public LogisticTimeLayout(Context context) {
        this(context, null);
    }

    public LogisticTimeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogisticTimeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both start at -1, so onConfirm rejects until a date and a time are picked, and
        // refreshTimeState treats the date as unset.
        selectedDateIndex = -1;
        selectedTimeIndex = -1;
        initView();
    }

    void initView() {
        inflate(getContext(), R.layout.view_logistic_time_picker, this);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_logistic_date.setLayoutManager(linearLayoutManager);
        rv_logistic_date.addItemDecoration(new RightOffsetItemDecoration(20));
        // A date tap stores the position and refreshes with an empty time, which clears any time
        // chosen for the previous date.
        dateSelectListener = new DateClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (dateAdapter != null) {
                    selectedDateIndex = pos;
                    updateSelection("");
                }
            }
        };

        dateAdapter = new LogisticDateAdapter(getContext(), dateList, dateSelectListener);
        rv_logistic_date.setAdapter(dateAdapter);
        availableTimeList.addAll(timeList);
        timeAdapter = new LogisticTimeAdapter(getContext(), availableTimeList);
        gv_logistic_time.setAdapter(timeAdapter);
        gv_logistic_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on slots that refreshTimeState left unavailable are ignored; choosing the
                // last slot of the shown list also shows a tip toast.
                if (availableTimeList.get(position).isAvailable()) {
                    selectedTimeIndex = position;
                    timeAdapter.setSelectedIndex(selectedTimeIndex);
                    timeAdapter.notifyDataSetChanged();
                    if (selectedTimeIndex == availableTimeList.size() - 1) {
                        ToastUtil.showToast(
                                getContext(),
                                getContext().getString(R.string.
                                        str_selected_last_time_tip));
                    }
                }
            }
        });
    }

    /**
     * Picks the first date whose text equals date; if date is empty or nothing matches, the
     * previous date index stays. The time is then resolved against the refreshed slots.
     */
    public void selectDateAndTime(String date, String time) {
        if (!TextUtils.isEmpty(date)) {
            for (int i = 0; i < dateList.size(); i++) {
                if (date.equals(dateList.get(i).getDate())) {
                    selectedDateIndex = i;
                    break;
                }
            }
        }
        updateSelection(time);
    }

    public void updateSelection(String time) {
        dateAdapter.setSelectedPosition(selectedDateIndex);
        dateAdapter.notifyDataSetChanged();

        refreshTimeState(time);
    }

    public void refreshTimeState(String time) {
        // Refilled from timeList on every call, so a slot dropped for a later date comes back when
        // the first date is chosen again.
        availableTimeList.clear();
        availableTimeList.addAll(timeList);

        // Every slot starts unavailable; because both lists share the bean objects, this also
        // resets the flags seen through availableTimeList.
        for (LogisticTimeBean timeItem : timeList) {
            timeItem.setAvailable(false);
        }

        // The first date (0) and no date (-1) are handled specially; any other date drops the
        // first slot and opens all the rest.
        if (selectedDateIndex == 0 || selectedDateIndex == -1) {
            if (selectedDateIndex == -1) {
                // With no date chosen, every slot is open.
                setTimeAvailable(0);
            } else {
                // Uses the device's local hour. Example: at 10 the 9–11 branch opens slots 2
                // onward; at 8 only setTimeAvailable(1) runs, opening 1 onward; at 15 or later no
                // range branch runs, so only slot 0 ends up open.
                int currentHour = new Date().getHours();
                if (currentHour < 9) {
                    setTimeAvailable(1);
                }

                if (currentHour >= 9 && currentHour < 11) {
                    setTimeAvailable(2);
                } else if (currentHour >= 11 && currentHour < 13) {
                    setTimeAvailable(3);
                } else if (currentHour >= 13 && currentHour < 15) {
                    setTimeAvailable(4);
                }

                // Slot 0 is opened for the first date whatever the hour.
                availableTimeList.get(0).setAvailable(true);
            }
        } else {
            // Needs at least one slot. A later date loses the first slot from the shown list, and
            // setTimeAvailable(0) then opens every remaining slot.
            availableTimeList.remove(0);
            int availableStartIndex = 0;

            setTimeAvailable(availableStartIndex);
        }

        if (!TextUtils.isEmpty(time)) {
            // Turns the incoming time into the display text so it can match a bean's time string.
            if (getContext().getString(R.string.str_time_two_submit).equals(time)) {
                time = getContext().getString(R.string.str_time_two);
            }
            // map the plain "09:00-11:00" form onto the resource text
            if ("09:00-11:00".equals(time)) {
                time = getContext().getString(R.string.str_time_nine);
            }
            // If no slot matches, selectedTimeIndex keeps its earlier value.
            for (int i = 0; i < availableTimeList.size(); i++) {
                if (time.equals(availableTimeList.get(i).getTime())) {
                    selectedTimeIndex = i;
                    break;
                }
            }
        } else {
            selectedTimeIndex = -1;
        }

        timeAdapter.setSelectedIndex(selectedTimeIndex);
        timeAdapter.notifyDataSetChanged();
    }

    /**
     * Marks each slot from availableStartIndex to the end of the shown list as available; a start
     * at or past the size changes nothing.
     */
    public void setTimeAvailable(int availableStartIndex) {
        for (int i = availableStartIndex; i < availableTimeList.size(); i++) {
            availableTimeList.get(i).setAvailable(true);
        }
    }

    /**
     * Returns false only when a listener is set and the date or time index is still -1, after
     * showing a tip; otherwise it returns true, including when no listener is set. An exception
     * from the lookups, such as an index past the current lists, is caught and printed, and the
     * listener is then not called.
     */
    public boolean onConfirm(View view) {
        if (timeSelectListener != null) {
            if (selectedDateIndex == -1 || selectedTimeIndex == -1) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.str_plan_time_selected_tip));
                return false;
            } else {
                try {
                    if (dateList != null && dateList.size() > 0 && availableTimeList != null
                            && availableTimeList.size() > 0) {
                        timeSelectListener.onTimeSelected(dateList.get(selectedDateIndex).getDate(), availableTimeList.get(selectedTimeIndex).getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Refills the list in place, and null leaves it empty; selectedDateIndex is not changed.
     */
    public void setDateList(List<LogisticDateBean> dateList) {
        this.dateList.clear();
        if (dateList != null) {
            this.dateList.addAll(dateList);
        }
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Both lists get the same beans, and null clears both. Neither availability nor the selection
     * is recomputed here.
     */
    public void setTimeList(List<LogisticTimeBean> timeList) {
        this.timeList.clear();
        this.availableTimeList.clear();

        if (timeList != null) {
            this.timeList.addAll(timeList);
            this.availableTimeList.addAll(this.timeList);
        }
        this.timeAdapter.notifyDataSetChanged();
    }

    public void setTimeSelectListener(TimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }
}
