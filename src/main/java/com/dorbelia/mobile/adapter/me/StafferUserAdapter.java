/*
 * Builds each staff row in code with the name, a fixed edit action and a lock action whose text
 * and color follow the user's locked flag. Clicks go to the protected hooks onEdit, onLock and
 * onUnlock. These forward the row position to the StaffActionListener when one was given. A
 * subclass can override the hooks to send the clicks elsewhere. Rows are recycled through a holder
 * kept on the row's tag.
 */
package com.dorbelia.mobile.adapter.me;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.staffer.StaffActionListener;
import com.dorbelia.mobile.bean.user.PageListUserVO;

import java.util.List;

/**
 * The staff list: each row shows the staff name and two actions, edit and lock (or unlock for a
 * locked account), reported to the StaffActionListener with the row position.
 */
public class StafferUserAdapter extends BaseAdapter {

    protected Activity activity;
    protected List<PageListUserVO> users;
    protected int layoutId;
    private StaffActionListener listener;

    public StafferUserAdapter(Activity activity, List<PageListUserVO> users, StaffActionListener listener, int layoutId) {
        this.activity = activity;
        this.users = users;
        this.listener = listener;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5,
     * which gives 28 pixels.
     */
    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Every text in the row shares this setup, a size in sp and vertical centering; the caller
     * sets color and padding.
     */
    private TextView newText(float sp) {
        TextView text = new TextView(activity);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setGravity(Gravity.CENTER_VERTICAL);
        return text;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dp(50));
            row.setPadding(dp(15), 0, dp(15), 0);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new RowHolder();
            holder.nameText = newText(15);
            holder.nameText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            // Zero width with weight 1 gives the name all the space the two actions leave.
            row.addView(holder.nameText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            holder.editText = newText(14);
            holder.editText.setText(R.string.edit);
            holder.editText.setTextColor(Color.rgb(0x00, 0xa6, 0xf5));
            holder.editText.setPadding(dp(10), dp(10), dp(10), dp(10));
            row.addView(holder.editText);
            holder.lockText = newText(14);
            // No right padding here, because the row's own 15dp right padding already separates
            // this last action from the edge.
            holder.lockText.setPadding(dp(10), dp(10), 0, dp(10));
            row.addView(holder.lockText);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        final PageListUserVO user = users.get(position);
        holder.nameText.setText(user.getName());
        // Text and color are set on every bind because a recycled row may have shown a user with
        // the other locked state. A locked user gets the unlock action in the edit action's color;
        // an unlocked user gets the lock action in a different color.
        holder.lockText.setText(user.isLocked() ? R.string.ui_staff_unlock : R.string.ui_staff_lock);
        holder.lockText.setTextColor(user.isLocked() ? Color.rgb(0x00, 0xa6, 0xf5) : Color.rgb(0xf9, 0x3f, 0x25));
        // Listeners are replaced on every bind so they capture this row's position and user.
        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEdit(position);
            }
        });
        holder.lockText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locked flag is read at click time, so the action taken matches the user
                // object as it is when clicked.
                if (user.isLocked()) {
                    onUnlock(position);
                } else {
                    onLock(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Protected so a subclass can route the click elsewhere; with a null listener the click does
     * nothing.
     */
    protected void onEdit(int position) {
        if (listener != null) {
            listener.onEditItem(position);
        }
    }

    protected void onLock(int position) {
        if (listener != null) {
            listener.onLockItem(position);
        }
    }

    protected void onUnlock(int position) {
        if (listener != null) {
            listener.onUnlockItem(position);
        }
    }

    private static class RowHolder {
        TextView nameText;
        TextView editText;
        TextView lockText;
    }
}
