/*
 * Shows a bottom sheet of string choices: the constructors copy the items into the dialog's own
 * list, onCreate inflates the layout, stretches the window across the screen and builds the list
 * through initViews, and each tap forwards to the item callback and then dismisses. The inner
 * adapter reads the same list object, so setItems edits it in place and only needs a data-changed
 * notice. The cancel button runs an optional button callback before dismissing.
 */
package com.zalvania.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvania.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 底部选择器</p>
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Activity activity;
    private ItemAdapter adapter;

    private ItemClickCallback itemCallback;
    private ButtonCallback buttonCallback;

    private Button cancelButton;
    private TextView titleView;

    /**
     * The adapter holds this exact reference, so the list must be cleared and refilled rather than
     * reassigned.
     */
    private List<String> items = new ArrayList<>();
    private String title;// 标题
    private int topColor; // 第一项颜色
    private int bottomColor; // 其它项颜色
    /**
     * When false, getView overwrites both colors with black on every row it binds.
     */
    private boolean colorsCustomized = false; // 是否自定义颜色


    public SelectDialog(Activity context, int theme, ItemClickCallback callback, List<String> items) {
        super(context, theme);

        activity = context;
        itemCallback = callback;
        // Null or empty input leaves the list empty instead of storing the caller's list.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        this.setCanceledOnTouchOutside(true);
    }

    public SelectDialog(Activity context, ItemClickCallback callback) {
        // Delegates with null items, so the list starts empty; the assignments that follow repeat
        // what the other constructor already did.
        this(context, R.style.transparentFrameWindowStyle, callback, null);

        activity = context;
        itemCallback = callback;
        this.setCanceledOnTouchOutside(true);

    }

    /**
     * The adapter exists only after onCreate; calling this before showing throws
     * NullPointerException. Every call refreshes the list, an empty one too.
     */
    public void setItems(List<String> data) {
        this.items.clear();
        if (data != null && !data.isEmpty()) {
            this.items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();

        View mainView = inflater.inflate(R.layout.view_dialog_select, null);
        setContentView(mainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        // 设置Window的动画
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        // 设置Dialog的宽度占满屏幕
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.x = 0;
        // Offset y is the full display height in pixels, pushing the window toward the bottom edge
        // of the screen.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();

        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        this.onWindowAttributesChanged(wl);
        initViews();
    }

    private void initViews() {

        adapter = new ItemAdapter();
        // Hands over the list reference itself, which is what lets setItems refresh the rows.
        adapter.setItems(items);
        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
        titleView = (TextView) findViewById(R.id.mTv_Title);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonCallback != null) buttonCallback.onClick7(v);
                dismiss();
            }
        });

        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog for any view that uses this dialog as its click listener.
        dismiss();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The callback runs before dismiss, so it still sees the dialog open; a null callback
        // throws NullPointerException on the first tap.
        itemCallback.onItemSelected(parent, view, position, id);
        dismiss();
    }

    /**
     * Adapter over the dialog's item list; it inflates rows with the activity's inflater captured
     * at construction and picks each row's text color and background from its position.
     */
    private class ItemAdapter extends BaseAdapter {

        /**
         * Holder for the row currently being bound, reused as scratch across getView calls.
         */
        private ItemHolder holder;

        private List<String> items;

        private LayoutInflater inflater = activity.getLayoutInflater();

        public ItemAdapter() {
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // No null check: setItems must run before the list asks for a count, which initViews
            // ensures.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so onItemClick receives an id equal to position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows inflate the item layout and keep its TextView in a tag; recycled rows read
            // that holder back instead of calling findViewById again.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = inflater.inflate(R.layout.view_dialog_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.dialog_item_bt);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            holder.textView.setText(items.get(position));

            // 未自定义颜色时使用黑色
            if (!colorsCustomized) {
                topColor = Color.BLACK;
                bottomColor = Color.BLACK;
            }

            // Position decides the background: with three items, row 0 gets the top shape, row 1
            // the center one and row 2 the bottom one, while a single item gets the standalone
            // shape and the top color.
            if (1 == items.size()) {
                holder.textView.setTextColor(topColor);
                holder.textView.setBackgroundResource(R.drawable.dialog_item_bg_only);
            } else if (position == 0) {
                holder.textView.setTextColor(topColor);
                holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_top);
            } else if (position == items.size() - 1) {
                holder.textView.setTextColor(bottomColor);
                holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);
            } else {
                holder.textView.setTextColor(bottomColor);
                holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_center);
            }
            return convertView;
        }
    }

    public interface ItemClickCallback {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Item callback under the name some callers use; onItemSelected forwards to onItemClick.
     */
    public interface OnItemClickCallback extends ItemClickCallback {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        @Override
        default void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onItemClick(parent, view, position, id);
        }
    }

    /**
     * Optional hook the cancel button runs before the dialog closes.
     */
    public interface ButtonCallback {
        void onClick7(View view);
    }


    /**
     * Per-row view cache stored as the row view's tag.
     */
    public static class ItemHolder {
        public TextView textView;
    }


}
