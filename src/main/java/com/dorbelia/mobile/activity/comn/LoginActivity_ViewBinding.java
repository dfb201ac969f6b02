/*
 * Binds LoginActivity's registerinfoButton to its view on top of the base login bindings, and
 * clears that field again on unbind.
 */
package com.dorbelia.mobile.activity.comn;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class LoginActivity_ViewBinding extends BaseLoginActivity2_ViewBinding {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws when the layout has no TextView with this id, naming the field in the message.
        target.registerinfoButton = Utils.findRequiredViewAsType(source, R.id.registerinfoButton, "field 'registerinfoButton'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This class's field is cleared before super.unbind clears the base fields.
        target.registerinfoButton = null;

        super.unbind();
    }
}
