/*
 * Shows a drop-down list of sort options built on a caller-supplied list of SortModel objects, and
 * changes that list in place. Each constructor inflates the layout and gives the same list to a
 * SortAdapter, so flag changes on the models appear once the adapter is notified. Tapping a row
 * flips that row's sort state, clears all the others, highlights it, reports the list and position
 * to the SortListener, and then dismisses. The reset row clears every state and reports a reset.
 * Every call to dismiss notifies the DismissListener before the window closes.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.client.SortAdapter;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.view.ListView.MatchListView;

import java.util.ArrayList;
import java.util.List;

public class SortPopupWindow extends PopupWindow {

    /**
     * Starts as an empty list, so the loops below still run when a constructor returns early on a
     * null argument.
     */
    private List<SortModel> sortModels = new ArrayList<>();
    /**
     * Stays null when a constructor returns early; selectByName and resetSelection check for that.
     */
    private SortAdapter adapter;
    protected SortListener listener;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                // The old state is read before clearSortStates wipes every flag, so the row
                // toggles from its own value. Tapping the same row twice gives true and then
                // false; tapping a different row turns it true.
                boolean sortState = sortModels.get(position).getSortState();
                clearSortStates();
                sortModels.get(position).setSortState(!sortState);
                // Set after clearSortStates, because that call also clears the adapter's
                // highlight.
                adapter.setSelectedPosition(position);
                listener.onSortChanged(sortModels, position);
            }
            // Runs even with no listener, so a tap always closes the popup.
            dismiss();
        }
    };

    private DismissListener dismissListener;

    /**
     * On a null context or list nothing is inflated and adapter stays null.
     */
    public SortPopupWindow(Context context, List<SortModel> sortModels) {
        if (context == null || sortModels == null) {
            return;
        }

        this.sortModels = sortModels;
        initView(context);
    }

    public SortPopupWindow(Context context, List<SortModel> sortModels, DismissListener dismissListener) {
        if (context == null || sortModels == null) {
            return;
        }

        this.sortModels = sortModels;
        initView(context);
        this.dismissListener = dismissListener;
    }

    /**
     * height and width are applied in that order; they take pixel sizes or
     * WindowManager.LayoutParams constants.
     */
    public SortPopupWindow(Context context, List<SortModel> sortModels, DismissListener dismissListener, int height, int width) {
        if (context == null || sortModels == null) {
            return;
        }

        this.sortModels = sortModels;
        initView(context, height, width);
        this.dismissListener = dismissListener;
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces only the list that row clicks and clearSortStates read; the adapter is not given
     * the new list here.
     */
    public void setSortModels(List<SortModel> sortModels) {
        this.sortModels = sortModels;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Notified after showing, so rows reflect any states changed while the popup was hidden.
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes one model per string, in array order, with only the name set. For example {"Price",
     * "Date"} gives two models. A null array gives an empty list.
     */
    public static List<SortModel> toSortModels(String[] data) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<SortModel> sortModels = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data[i]);
            sortModels.add(sortModel);
        }
        return sortModels;
    }

    /**
     * Uses a case-sensitive exact match, and name must not be null. Every match moves the
     * highlight, so with duplicate names the last one wins. Sort states are left untouched.
     */
    public void selectByName(String name) {
        for (int i = 0; i < sortModels.size(); i++) {
            if (name.equals(sortModels.get(i).getName())) {
                if (adapter != null) {
                    adapter.setSelectedPosition(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Clears only the highlight and keeps every model's sort state.
     */
    public void resetSelection() {
        if (adapter != null) {
            adapter.clearSelection();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets every model's flag and the highlight. It needs a non-null adapter.
     */
    public void clearSortStates() {
        for (int i = 0; i < sortModels.size(); i++) {
            sortModels.get(i).setSortState(false);
        }
        adapter.notifyDataSetChanged();
        adapter.clearSelection();
    }

    private void initView(Context context) {
        View sortView = LayoutInflater.from(context).inflate(R.layout.popwin_sort, null);
        if (context == null || sortModels == null) {
            return;
        }

        // Outside touches close the popup. Being focusable lets it take key events such as back.
        setOutsideTouchable(true);
        setContentView(sortView);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // Taps on the background view close the popup.
        sortView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter = new SortAdapter(context, sortModels, R.layout.listview_sort);
        MatchListView lvSort = (MatchListView) sortView.findViewById(R.id.lv_sort);

        lvSort.setAdapter(adapter);
        lvSort.setOnItemClickListener(itemClickListener);

        // Acts only when a listener is set, and does not dismiss the popup.
        sortView.findViewById(R.id.ll_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    clearSortStates();
                    listener.onReset();
                }
            }
        });
    }

    /**
     * Same setup as the other initView, except the caller's height and width replace wrap-content
     * and match-parent.
     */
    private void initView(Context context, int height, int width) {
        View sortView = LayoutInflater.from(context).inflate(R.layout.popwin_sort, null);
        if (context == null || sortModels == null) {
            return;
        }

        setOutsideTouchable(true);
        setContentView(sortView);
        setHeight(height);
        setWidth(width);
        setFocusable(true);

        sortView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter = new SortAdapter(context, sortModels, R.layout.listview_sort);
        MatchListView lvSort = (MatchListView) sortView.findViewById(R.id.lv_sort);

        lvSort.setAdapter(adapter);
        lvSort.setOnItemClickListener(itemClickListener);

        sortView.findViewById(R.id.ll_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    clearSortStates();
                    listener.onReset();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The listener runs before super.dismiss, while the window is still showing.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    /**
     * Both methods have defaults, so implementing either name works; onDismiss forwards to
     * onPopupDismiss.
     */
    public interface DismissListener {
        // The product list implements it as onPopupDismiss.
        default void onDismiss() {
            onPopupDismiss();
        }

        default void onPopupDismiss() { }
    }

    /**
     * Calls pass down default chains: onSortChanged to onItemSelected to onSortSelected, and
     * onReset to onSortCleared. Overriding an earlier link stops the later ones from running.
     */
    public interface SortListener {
        // The product list implements the two events as onSortCleared and onSortSelected.
        default void onReset() {
            onSortCleared();
        }

        default void onSortCleared() { }

        default void onSortSelected(List<SortModel> sortModels, int position) { }

        // The list screens implement the change as onItemSelected; the popup calls onSortChanged.
        default void onSortChanged(List<SortModel> sortModels, int position) {
            onItemSelected(sortModels, position);
        }

        default void onItemSelected(List<SortModel> sortModels, int position) {
            onSortSelected(sortModels, position);
        }
    }

    public static List<SortModel> buildSortModels(String[] data) {
        // Gives the same result as toSortModels.
        return toSortModels(data);
    }

    public void setSortListener(SortListener listener) {
        // Same as setListener.
        setListener(listener);
    }

    /** Clears the highlighted row: the names the list screens call resetSelection by. */
    public void reset() {
        resetSelection();
    }

    public void clearSelection() {
        // Clears only the highlight and leaves sort flags set, unlike clearSortStates.
        resetSelection();
    }

}
