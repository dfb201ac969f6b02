/*
 * Binds EditStuffsActivity's form views by id into its fields and sends clicks on the back button,
 * the submit row and the call-prefix row to target.onClick. The constructor has to run once before
 * unbind, which clears the fields and the three listeners kept in backView, submitView and
 * callPrefixView. There is no constructor that takes only the activity, so callers pass the root
 * view to search.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CursorLocationEdit;

public class EditStuffsActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind throws.
     */
    private EditStuffsActivity target;
    /**
     * The three click views are kept only so unbind can detach their listeners.
     */
    private View backView;
    private View submitView;
    private View callPrefixView;

    @UiThread
    public EditStuffsActivity_ViewBinding(final EditStuffsActivity target, View source) {
        // source is searched for every id; a missing id or a view of another type throws
        // IllegalStateException naming the field, so the whole form has to be present in the
        // layout.
        this.target = target;

        View view;
        // Looked up once and used as both field and click target, hence the combined description
        // in the error text.
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        backView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has posted
        // back after an earlier click on any such listener, so a double tap on submit calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three views share target.onClick, which has to branch on the view id.
                target.onClick(clicked);
            }
        });
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // Field and id names differ here and for email and phone: edit_username is bound to
        // R.id.username and edit_email to R.id.email.
        target.edit_username = Utils.findRequiredViewAsType(source, R.id.username, "field 'edit_username'", EditText.class);
        // The password, confirmation, name, email and phone fields are CursorLocationEdit, so the
        // activity's fields have to be declared with that type or a supertype.
        target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", CursorLocationEdit.class);
        target.edit_checkpassword = Utils.findRequiredViewAsType(source, R.id.edit_checkpassword, "field 'edit_checkpassword'", CursorLocationEdit.class);
        target.edit_stuff_name = Utils.findRequiredViewAsType(source, R.id.edit_stuff_name, "field 'edit_stuff_name'", CursorLocationEdit.class);
        target.edit_email = Utils.findRequiredViewAsType(source, R.id.email, "field 'edit_email'", CursorLocationEdit.class);
        target.edit_phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'edit_phoneNumber'", CursorLocationEdit.class);
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Each role checkbox is bound separately, and the binding sets no state on them.
        target.check_boss = Utils.findRequiredViewAsType(source, R.id.check_boss, "field 'check_boss'", CheckBox.class);
        target.check_stuff = Utils.findRequiredViewAsType(source, R.id.check_stuff, "field 'check_stuff'", CheckBox.class);
        target.check_superStuff = Utils.findRequiredViewAsType(source, R.id.check_superStuff, "field 'check_superStuff'", CheckBox.class);
        target.check_cangguan = Utils.findRequiredViewAsType(source, R.id.check_cangguan, "field 'check_cangguan'", CheckBox.class);
        target.check_purchase = Utils.findRequiredViewAsType(source, R.id.check_purchase, "field 'check_purchase'", CheckBox.class);
        target.check_touzi = Utils.findRequiredViewAsType(source, R.id.check_touzi, "field 'check_touzi'", CheckBox.class);
        target.check_caiwu = Utils.findRequiredViewAsType(source, R.id.check_caiwu, "field 'check_caiwu'", CheckBox.class);
        target.radio_salutation = Utils.findRequiredViewAsType(source, R.id.radio_salutation, "field 'radio_salutation'", RadioGroup.class);
        target.radio_man = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radio_man'", RadioButton.class);
        target.radio_woman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radio_woman'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_stuffs_call_prefix, "field 'll_stuffs_call_prefix' and method 'onClick'");
        target.ll_stuffs_call_prefix = Utils.castView(view, R.id.ll_stuffs_call_prefix, "field 'll_stuffs_call_prefix'", LinearLayout.class);
        callPrefixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_stuffs_call_prefix = Utils.findRequiredViewAsType(source, R.id.tv_stuffs_call_prefix, "field 'tv_stuffs_call_prefix'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditStuffsActivity target = this.target;
        // Throws on a second call instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the views be freed while the activity object remains.
        target.title_back_img = null;
        target.title_txt = null;
        target.edit_username = null;
        target.edit_password = null;
        target.edit_checkpassword = null;
        target.edit_stuff_name = null;
        target.edit_email = null;
        target.edit_phoneNumber = null;
        target.ll_submit = null;
        target.check_boss = null;
        target.check_stuff = null;
        target.check_superStuff = null;
        target.check_cangguan = null;
        target.check_purchase = null;
        target.check_touzi = null;
        target.check_caiwu = null;
        target.radio_salutation = null;
        target.radio_man = null;
        target.radio_woman = null;
        target.ll_stuffs_call_prefix = null;
        target.tv_stuffs_call_prefix = null;

        // Listeners are detached last because each one holds target and would keep the activity
        // reachable from its view.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        callPrefixView.setOnClickListener(null);
        callPrefixView = null;
    }
}
