// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve: BasePickerView under the obfuscated name f.a, with the renamed members the app's
// own picker classes (f/c, f/d) and their callers use.
package com.bigkoo.pickerview.f;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;

public class a {
    /** context */
    protected Context a_3;
    /** contentContainer: the picker layouts are inflated into it */
    protected ViewGroup b;
    /** mPickerOptions */
    protected PickerOptions c_3;
    /** clickView: the view the picker was shown from */
    protected View e;
    /** screen width in pixels */
    protected int f_3;

    private PickerHost host;
    private com.bigkoo.pickerview.listener.OnDismissListener onDismissListener;

    public a(Context context) {
        this.a_3 = context;
        this.f_3 = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** setDialogOutSideCancelable(): applied when the window is made. */
    protected void h() {
    }

    /** initViews(): makes the content container. */
    protected void a() {
        host = new PickerHost(a_3, l());
        host.setOnDismiss(new Runnable() {
            @Override
            public void run() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(a.this);
                }
            }
        });
        b = host.content;
    }

    /** initAnim(): the stand-in does not animate. */
    protected void b() {
    }

    /** initEvents() */
    protected void c() {
    }

    /** findViewById(id) inside the picker. */
    public View a(int id) {
        return b.findViewById(id);
    }

    /** setOutSideCancelable(cancelable) */
    protected a c(boolean cancelable) {
        host.setOutsideCancelable(cancelable);
        return this;
    }

    /** show(clickView) */
    public void a(View v) {
        this.e = v;
        d();
    }

    /** show(isAnim) */
    public void a(boolean isAnim) {
        d();
    }

    /** show() */
    public void d() {
        host.show();
    }

    /** isShowing() */
    public boolean e() {
        return host != null && host.isShowing();
    }

    /** dismiss() */
    public void f() {
        if (host != null) {
            host.dismiss();
        }
    }

    /** setOnDismissListener(listener) */
    public a a(com.bigkoo.pickerview.listener.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /** getDialogContainerLayout() */
    public ViewGroup j() {
        return b;
    }

    /** getDialog() */
    public Dialog k() {
        return host.dialog();
    }

    /** isDialog(): centred dialog instead of a bottom sheet. */
    public boolean l() {
        return false;
    }
}
