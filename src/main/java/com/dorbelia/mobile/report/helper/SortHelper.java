/*
 * Controls the sort entry in a SlideTitleView and a SortPopupWindow built on first use, and turns
 * the user's choice into QuerySortVO lists for a SortCallback. Callers create it, set the enabled
 * flag, register listeners and then call bindTitleView, which reports the current models and
 * installs the click handler. setEnabled calls bindTitleView itself, so the binding reruns after
 * each change. The popup is built on the first click around the same sortModels list that
 * getSortModels returns, and later clicks open or close it.
 */
package com.dorbelia.mobile.report.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SortHelper {
    private SlideTitleView titleView;
    private Activity activity;
    private boolean enabled = true;
    /**
     * This field is never reassigned, so callers fill the list through getSortModels and the popup
     * works on the same instance.
     */
    private List<SortModel> sortModels = new ArrayList<>();
    private SortPopupListener sortListener;
    private SortPopupWindow popupWindow;
    private SortCallback callback;

    public interface SortCallback {
        void onSortChanged(List<SortModel> models);
        void onSortApplied(List<QuerySortVO> list);
        void onSortCleared();
    }

    public interface SortPopupListener {
        void onSortPopupShown(List<SortModel> models);
        void onSortPopupDismissed();
    }

    public static SortHelper create(Activity activity, SlideTitleView titleView) {
        return new SortHelper(activity, titleView);
    }

    /**
     * Disabling dismisses and drops the popup, so a later enable builds a new one; in both cases
     * the title view is bound again.
     */
    public void setEnabled(boolean sortFilter) {
        this.enabled = sortFilter;
        if (popupWindow != null && !enabled) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        bindTitleView();
    }

    public void setCallback(SortCallback callback) {
        this.callback = callback;
    }

    public void setSortListener(SortPopupListener listener) {
        this.sortListener = listener;
    }

    /**
     * When disabled, the sort entry is hidden and no click handler is installed; the handler also
     * checks enabled again at click time.
     */
    public void bindTitleView() {
        if (!enabled) {
            titleView.setSortVisiblity(false);
            return;
        }
        if (callback != null) {
            callback.onSortChanged(sortModels);
        }
        titleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onSortClick() {
                if (enabled) {
                    showSortPopup();
                }
            }
        });
    }

    /**
     * The shown listener is notified on every click, including the click that closes an open
     * popup.
     */
    private void showSortPopup() {
        if (sortListener != null) {
            sortListener.onSortPopupShown(sortModels);
        }
        if (popupWindow == null) {
            popupWindow = new SortPopupWindow(activity, sortModels, new SortPopupWindow.DismissListener() {
                @Override
                public void onDismiss() {
                    titleView.setSortImage(false);
                    if (sortListener != null) {
                        sortListener.onSortPopupDismissed();
                    }
                }
            });
            popupWindow.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(List<SortModel> models, int position) {
                    // Reads the model from sortModels by position, not from the models argument.
                    // The title gets the name plus the ascending or descending text, except when
                    // the name is empty or equals the default sort label.
                    SortModel currentModel = sortModels.get(position);
                    String modeName = sortModels.get(position).getName();
                    if (!TextUtils.isEmpty(modeName) && !activity.getResources().getString(R.string.sort).equals(modeName)) {
                        modeName = modeName + (currentModel.isSortState() ? activity.getResources().getString(R.string.asc) : activity.getResources().getString(R.string.desc));
                    }
                    titleView.setSortContent(modeName);
                    List<QuerySortVO> sortList = new ArrayList<>();
                    // A selection produces a one-element list holding the model key and "asc" or
                    // "desc" from its sort state.
                    sortList.add(new QuerySortVO(currentModel.getKey(), currentModel.getSortState() ? "asc" : "desc"));
                    if (callback != null) {
                        callback.onSortApplied(sortList);
                    }

                }

                @Override
                public void onReset() {
                    titleView.setSortContent(activity.getResources().getString(R.string.sort));
                    popupWindow.resetSelection();
                    popupWindow.dismiss();

                    if (callback != null) {
                        // A reset inside the popup sends an empty list to onSortApplied, whereas
                        // resetSort calls onSortCleared.
                        callback.onSortApplied(new ArrayList<QuerySortVO>());
                    }
                }
            });
        }
        // Each click toggles the popup: an open popup is dismissed; otherwise the models are
        // reloaded into it, it drops down below the title view and the sort image switches on, and
        // the dismiss listener switches it back off.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setSortModels(sortModels);
            popupWindow.showAsDropDown(titleView);
            titleView.setSortImage(true);
        }
    }

    public void dispatchSortModels() {
        if (callback != null) {
            callback.onSortChanged(sortModels);
        }
    }

    public void selectSortItem(String sortText) {
        String asc = activity.getResources().getString(R.string.asc);
        String desc = activity.getResources().getString(R.string.desc);
        // Strips every occurrence of the ascending and descending texts so that a title label maps
        // back to a model name; nothing is selected while disabled or before the popup exists.
        sortText = sortText.replace(asc, "").replace(desc, "");
        if (enabled && popupWindow != null) {
            popupWindow.selectByName(sortText);
        }
    }

    public List<SortModel> getSortModels() {
        return sortModels;
    }

    public void refreshPopup() {
        if (popupWindow != null) {
            popupWindow.resetSelection();
        }
    }

    /**
     * Has no effect while disabled; otherwise it clears the states in the popup if one exists,
     * calls onSortCleared and restores the default label.
     */
    public void resetSort() {
        if (enabled) {
            if (popupWindow != null) {
                popupWindow.clearSortStates();
            }
            if (callback != null) {
                callback.onSortCleared();
            }
            titleView.setSortContent(activity.getResources().getString(R.string.sort));
        }
    }

    private SortHelper(Activity activity, SlideTitleView titleView) {
        this.titleView = titleView;
        this.activity = activity;
    }
}
