/*
 * Connects NoticeInfoActivity's view fields to the views with matching ids in a given root view,
 * and clears them again on unbind.
 */
package com.dorbelia.mobile.activity.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class NoticeInfoActivity_ViewBinding implements Unbinder {
    private NoticeInfoActivity target;

    /**
     * Each lookup goes through Utils.findRequiredViewAsType, which fails when the id is absent or
     * the view has a different type; the quoted field name identifies the field in that failure.
     */
    @UiThread
    public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target, View source) {
        this.target = target;

        target.ll_print = Utils.findRequiredViewAsType(source,  R.id.ll_print, "field 'll_print'",LinearLayout.class);
        target.iv_print = Utils.findRequiredViewAsType(source,  R.id.iv_print, "field 'iv_print'",ImageView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source,  R.id.rl_no_data, "field 'rl_no_data'",RelativeLayout.class);

        target.image_no_data = Utils.findRequiredViewAsType(source,  R.id.iv_no_data, "field 'image_no_data'",ImageView.class);
        target.title_back_img = Utils.findRequiredViewAsType(source,  R.id.title_back_img, "field 'title_back_img'",LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source,  R.id.list_notice_info, "field 'listView'",ListView.class);
        target.title_txt = Utils.findRequiredViewAsType(source,  R.id.title_txt, "field 'title_txt'",TextView.class);

    }

    /**
     * Clearing target first makes a second unbind throw IllegalStateException. Nulling the fields
     * afterwards stops the activity from keeping these views once it is unbound.
     */
    @CallSuper
    @Override
    public void unbind() {
        NoticeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_print = null;
        target.iv_print = null;
        target.rl_no_data = null;
        target.image_no_data = null;
        target.title_back_img = null;
        target.listView = null;
        target.title_txt = null;

    }
}
