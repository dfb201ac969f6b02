/*
 * Shows the client preferences as a switch row for a custom begin date and, only while that switch
 * is on, a row with the chosen day. createPreferenceItems reads the shared client preference
 * object held by the host activity. Every click handler writes back to that same object and then
 * calls refreshList, which rebuilds the rows from it, so the preference object, not the row list,
 * holds the state. Dates are stored with date and time but shown and picked by day, and the small
 * parse and format helpers convert between those two text forms.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.view.TimePickerHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.OwnerPreferencesClientVO;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.bus.EventObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @describe :客户偏好设置
 */
public class ClientPreferenceSettingFragment extends PreferenceSettingFragment {
    @Override
    public ArrayList<EventObject> createPreferenceItems() {
        OwnerPreferencesClientVO ownerPreferencesClientVO = activity9.preferences.getOwnerPreferencesClientVO();
        ArrayList<EventObject> items = new ArrayList<>();

        EventObject customDateEvent = new EventObject();
        customDateEvent.setEventCode("customBeginDateFlag");
        // The flag row's tag holds the Boolean flag itself; onBindViewHolder casts it back to pick
        // the checked or unchecked icon.
        customDateEvent.setEventTag(ownerPreferencesClientVO.getCustomBeginDateFlag());
        customDateEvent.setEventParam(activity9.getString(R.string.str_prefer_setting_client_custom_begin));
        items.add(customDateEvent);

        // The date row exists only while the flag is on, so toggling the flag and refreshing adds
        // or removes it.
        if(ownerPreferencesClientVO.getCustomBeginDateFlag()) {
            EventObject customDateBeginEvent = new EventObject();
            customDateBeginEvent.setEventCode("customBeginDate");
            // The stored value is full date-time text; it is parsed and reformatted to its day
            // part for display, and a missing value shows the default begin day instead. An
            // unparsable value falls back to today.
            if(ownerPreferencesClientVO.getCustomBeginDate() !=null) {
                customDateBeginEvent.setEventTag(formatDate(parseDateTime(ownerPreferencesClientVO.getCustomBeginDate())));
            }else{
                customDateBeginEvent.setEventTag(formatDate(defaultBeginDate()));
            }
            customDateBeginEvent.setEventParam(activity9.getString(R.string.str_prefer_setting_client_choose_time));
            items.add(customDateBeginEvent);
        }
        return items;
    }

    @Override
    protected PreferenceAdapter createAdapter() {
        return new ClientPreferenceAdapter();
    }

    protected class ClientPreferenceAdapter extends PreferenceAdapter {

        @Override
        public int getItemViewType(int position) {

            int type = 0;
            // Maps each row code to its layout: 1 for the date row, 2 for the flag row. Any other
            // code gets the base adapter's type of 0, which onCreateViewHolder rejects with an
            // exception, so a new code needs a case in both methods.
            switch (items.get(position).getEventCode()) {
                case "customBeginDate":
                    type = 1;
                    break;
                case "customBeginDateFlag":
                    type = 2;
                    break;
                default:
                    type = super.getItemViewType(position);
                    break;
            }
            return type;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View view;
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_style1, parent, false);
                holder = new PreferenceSettingViewHolder1(view);
            } else if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_style2, parent, false);
                holder = new PreferenceSettingViewHolder2(view);
            } else {
                throw new RuntimeException("error viewType, currentViewType = " + viewType);
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final EventObject item = items.get(position);
            final Object tag = item.getEventTag();
            String title = item.getEventParam();
            switch (item.getEventCode()) {
                case "customBeginDate":
                    ((PreferenceSettingFragment.PreferenceSettingViewHolder1)holder).name.setText(title);
                    // The tag is the day text built in createPreferenceItems; the picker is opened
                    // on it by parsing it back with the day-only pattern.
                    final String dateText = (String)tag;
                    ((PreferenceSettingFragment.PreferenceSettingViewHolder1)holder).rightText.setText(dateText);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Changes go through only when the permission check for updating
                            // company preference settings passes; otherwise the click does
                            // nothing.
                            if (PermissionChecker.checkPermission(activity9, null, gson2, "base:company:preferenceset:update", "", true, true, false, "", "")) {

                                boolean isCurrentClientFlag = activity9.preferences.getOwnerPreferencesClientVO().getCustomBeginDateFlag();
                                TimePickerHelper pvTime = TimePickerHelper.newInstance();
                                //时间选择器
                                pvTime.init(activity9, false, false);
                                pvTime.show("", parseDate(dateText), activity9.getString(R.string.date));
                                pvTime.setOnDateSelectListener(new TimePickerHelper.OnDateSelectListener() {
                                    @Override
                                    public void onDateSelect(String fmDate, Date date) {
                                        // A picked day later than the present moment is refused
                                        // with a message and the current time is stored instead,
                                        // so a pick never stores a future date.
                                        if (date.getTime() > System.currentTimeMillis()) {
                                            ToastUtil.showToast(activity9, activity9.getString(R.string.start_time_cant_greater_then_end_time));
                                            String dateStr = formatDateTime(Calendar.getInstance().getTime());
                                            activity9.preferences.getOwnerPreferencesClientVO().setCustomBeginDate(dateStr);
                                        }else {
                                            String dateStr = formatDateTime(date);
                                            activity9.preferences.getOwnerPreferencesClientVO().setCustomBeginDate(dateStr);
                                        }

                                        // Rebuilds the rows from the updated preference so the
                                        // date row shows the new day.
                                        refreshList();
                                    }
                                });
                            }
                        }
                    });

                    break;
                case "customBeginDateFlag":
                    ((PreferenceSettingFragment.PreferenceSettingViewHolder2)holder).name.setText(title);
                    if((Boolean)tag) {
                        ((PreferenceSettingFragment.PreferenceSettingViewHolder2)holder).image.setImageResource(R.mipmap.select);
                    }else {
                        ((PreferenceSettingFragment.PreferenceSettingViewHolder2)holder).image.setImageResource(R.mipmap.radio_unselected);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PermissionChecker.checkPermission(activity9, null, gson2, "base:company:preferenceset:update", "", true, true, false, "", "")) {
                                // The tag captured at bind time is the current flag, so its
                                // negation is the new state.
                                boolean toggle = !(Boolean) tag;
                                if (toggle) {
                                    ((PreferenceSettingFragment.PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.select);
                                    item.setEventTag(true);
                                    activity9.preferences.getOwnerPreferencesClientVO().setCustomBeginDateFlag(true);
                                    // Turning the flag on always resets the begin date to the
                                    // default, discarding any earlier pick; turning it off keeps
                                    // the stored date but hides its row.
                                    activity9.preferences.getOwnerPreferencesClientVO().setCustomBeginDate(formatDateTime(defaultBeginDate()));
                                } else {
                                    ((PreferenceSettingFragment.PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.radio_unselected);
                                    item.setEventTag(false);
                                    activity9.preferences.getOwnerPreferencesClientVO().setCustomBeginDateFlag(false);
                                }
                                // refreshList rebuilds the list, which is what makes the date row
                                // appear or disappear.
                                refreshList();
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Parses full date-time text such as the stored begin date; on a parse failure it logs the
     * error and returns the current time rather than null.
     */
    private Date parseDateTime(String value){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;
        try {
            date = sdf.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            date = Calendar.getInstance().getTime();
        }
        return date;
    }

    /**
     * Same fallback as parseDateTime, but for the day-only text shown in the date row.
     */
    private Date parseDate(String value){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date;
        try {
            date = sdf.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            date = Calendar.getInstance().getTime();
        }
        return date;
    }

    /**
     * Produces the stored form: a day followed by the time, so ten past nine in the morning ends
     * in 09:10:00.
     */
    private String formatDateTime(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Produces the displayed day-only form, dropping the time of day.
     */
    private String formatDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Default begin date, used when the flag is switched on or no date is stored. Calendar.set
     * with five fields fixes year, month, day, hour and minute, and leaves seconds and
     * milliseconds at the current time's values.
     */
    private Date defaultBeginDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(2018, Calendar.JANUARY, 1, 0, 0);
        return calendar.getTime();
    }
}
