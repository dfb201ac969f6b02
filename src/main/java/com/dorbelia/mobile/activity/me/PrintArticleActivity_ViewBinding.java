/*
 * Binds PrintArticleActivity's four annotated views from the inflated root. Clicks on the submit
 * row and the back button go through debouncing listeners to pOnClick. unbind clears the fields
 * and listeners, and throws if it is called again after the first call.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PrintArticleActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private PrintArticleActivity target;

    /**
     * Kept separately so unbind can remove the listeners after the activity's fields are set to
     * null.
     */
    private View submitView;

    private View backView;

    @UiThread
    public PrintArticleActivity_ViewBinding(final PrintArticleActivity target, View source) {
        this.target = target;

        // 1.submit
        // Find and assign the view from the source view
        target.ll_submit = Utils.castView(Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'pOnClick'"), R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        // 2.submit add OnClick Event
        submitView = target.ll_submit;
        // Rapid repeated clicks are suppressed before pOnClick, which dispatches on the view id.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.pOnClick(p0);
            }
        });

        // 3.title_back_img
        // Find and assign the view from the source view
        target.title_back_img = Utils.castView(Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'pOnClick'"), R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        // 4.title_back_img add OnClick Event
        backView = target.title_back_img;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.pOnClick(p0);
            }
        });

        // Field-only bindings. The lookup throws if the layout lacks the id or the view has
        // another type.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.edit_inputServer = Utils.findRequiredViewAsType(source, R.id.edit_inputServer, "field 'edit_inputServer'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintArticleActivity t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        t.ll_submit = null;
        t.title_back_img = null;
        t.title_txt = null;
        t.edit_inputServer = null;

        // Detaching the listeners releases the anonymous classes that capture the activity.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
