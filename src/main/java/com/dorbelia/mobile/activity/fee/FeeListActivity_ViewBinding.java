/*
 * Copies the sortNameArray string array resource into the activity's field after the base binding
 * runs, giving the sort popup its labels.
 */
package com.dorbelia.mobile.activity.fee;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.dorbelia.mobile.R;

public class FeeListActivity_ViewBinding extends BaseFeeActivity_ViewBinding {
    @UiThread
    public FeeListActivity_ViewBinding(FeeListActivity target, View source) {
        super(target, source);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.sortNameArray = res.getStringArray(R.array.sortNameArray);
    }
}
