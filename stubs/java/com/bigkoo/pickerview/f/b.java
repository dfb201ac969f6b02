// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which Maven Central does
// not serve: the fork's older BasePickerView under the obfuscated name f.b, with the renamed
// members view/LogisticTimePickerView and its caller use.
package com.bigkoo.pickerview.f;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class b {
    /** contentContainer: the picker layout is inflated into it */
    protected ViewGroup a_3;
    private final Context context;
    private PickerHost host;
    private boolean dialogCancelable = true;

    public b(Context context) {
        this.context = context;
    }

    /** setDialogOutSideCancelable(cancelable) */
    protected void d(boolean cancelable) {
        dialogCancelable = cancelable;
        if (host != null) {
            host.setCancelable(cancelable);
        }
    }

    /** initViews(backgroundId) */
    protected void a(int backgroundId) {
        host = new PickerHost(context, l());
        host.setCancelable(dialogCancelable);
        a_3 = host.content;
        if (backgroundId != 0) {
            a_3.setBackgroundResource(backgroundId);
        }
    }

    /** initAnim(): the stand-in does not animate. */
    protected void a() {
    }

    /** initEvents() */
    protected void b() {
    }

    /** findViewById(id) inside the picker. */
    public View b(int id) {
        return a_3.findViewById(id);
    }

    /** setOutSideCancelable(cancelable) */
    protected b c(boolean cancelable) {
        host.setOutsideCancelable(cancelable);
        return this;
    }

    /** show(isAnim) */
    public void a(boolean isAnim) {
        host.show();
    }

    /** isShowing() */
    public boolean d() {
        return host != null && host.isShowing();
    }

    /** dismiss() */
    public void e() {
        if (host != null) {
            host.dismiss();
        }
    }

    /** isDialog() */
    public boolean l() {
        return false;
    }
}
