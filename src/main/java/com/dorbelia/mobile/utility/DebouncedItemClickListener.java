/*
 * Wraps an item-click callback so that clicks arriving within one second of the last accepted
 * click are dropped.
 */
package com.dorbelia.mobile.utility;

import android.view.View;
import android.widget.AdapterView;

public class DebouncedItemClickListener implements AdapterView.OnItemClickListener {

    private long lastClickTime = 0;
    private OnItemSelectListener callback = null;

    public DebouncedItemClickListener(OnItemSelectListener callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentClickTime = System.currentTimeMillis();
        // Rejected clicks do not move lastClickTime: of clicks at 5000, 5400 and 6000 ms, the
        // first and third pass, since 6000 minus 5000 is 1000.
        if(lastClickTime == 0|| (currentClickTime - lastClickTime) >= 1000) {
            lastClickTime = currentClickTime;
            if (callback != null) {
                callback.onItemSelected(parent, view, position, id);
            }
        }
    }
}
