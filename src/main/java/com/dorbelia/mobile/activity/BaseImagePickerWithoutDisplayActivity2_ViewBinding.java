/*
 * Fills the activity's label fields from string resources, the values that the @BindString fields
 * expect. The view-based constructor only delegates with the view's context. unbind has nothing to
 * release, since only strings are bound and no listeners are set.
 */
package com.dorbelia.mobile.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dorbelia.mobile.R;

public class BaseImagePickerWithoutDisplayActivity2_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public BaseImagePickerWithoutDisplayActivity2_ViewBinding(BaseImagePickerWithoutDisplayActivity2 target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public BaseImagePickerWithoutDisplayActivity2_ViewBinding(BaseImagePickerWithoutDisplayActivity2 target, Context context) {
        Resources res = context.getResources();
        target.takePhotoText = res.getString(R.string.take_photo);
        target.photosText = res.getString(R.string.photos);
        target.lookText = res.getString(R.string.look);
        target.optNoPhotoText = res.getString(R.string.OPT_NO_PHOTO);
        target.deleteText = res.getString(R.string.delete);
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
