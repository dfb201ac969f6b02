/*
 * Binds MainActivity2's id_tab_speech_bubble field to its LinearLayout on top of the base
 * main-screen bindings, and clears that field on unbind.
 */
package com.dorbelia.mobile.activity.comn;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class MainActivity2_ViewBinding extends BaseMainActivity_ViewBinding {
    private MainActivity2 target;

    @UiThread
    public MainActivity2_ViewBinding(MainActivity2 target, View source) {
        super(target, source);

        this.target = target;

        // Throws when the layout has no LinearLayout with this id, naming the field in the
        // message.
        target.id_tab_speech_bubble = Utils.findRequiredViewAsType(source, R.id.id_tab_speech_bubble, "field 'id_tab_speech_bubble'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity2 target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This class's field is cleared before super.unbind clears the base fields.
        target.id_tab_speech_bubble = null;

        super.unbind();
    }
}
