/*
 * Binds the six views of BaseProductColorActivity to its fields, looking each up by id in the
 * source view and throwing if one is missing or of the wrong type, and clears them again on
 * unbind.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2_ViewBinding;
import com.dorbelia.mobile.view.SlideSwitch;

public class BaseProductColorActivity_ViewBinding extends BaseImagePickerWithoutDisplayActivity2_ViewBinding {
    private BaseProductColorActivity target;

    @UiThread
    public BaseProductColorActivity_ViewBinding(BaseProductColorActivity target, View source) {
        // The base binding receives the source view's context, not the view itself.
        super(target, source.getContext());

        this.target = target;

        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.grid_upload_pictures = Utils.findRequiredViewAsType(source, R.id.grid_upload_pictures, "field 'grid_upload_pictures'", GridView.class);
        target.colorButtonSwitch = Utils.findRequiredViewAsType(source, R.id.color_button_switch, "field 'colorButtonSwitch'", SlideSwitch.class);
        target.ll_color_button_switch = Utils.findRequiredViewAsType(source, R.id.ll_color_button_switch, "field 'll_color_button_switch'", RelativeLayout.class);

        target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
        target.ll_ignore_message = Utils.findRequiredViewAsType(source, R.id.ll_ignore_message, "field 'll_ignore_message'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseProductColorActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.grid_upload_pictures = null;
        target.colorButtonSwitch = null;
        target.ll_color_button_switch = null;
        target.tv_ignore = null;
        target.ll_ignore_message = null;
        // This class's fields are cleared first, then the base binding clears its own.
        super.unbind();
    }
}
