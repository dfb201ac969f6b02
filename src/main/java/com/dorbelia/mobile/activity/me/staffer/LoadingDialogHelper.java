/*
 * Manages one loading dialog for the inherited activity. showDialog builds the dialog on first use
 * and shows it if it is hidden, show2 shows it as cancelable, and dismiss hides it only while it
 * is showing. Exceptions from either path are logged under tag instead of being thrown.
 */
package com.dorbelia.mobile.activity.me.staffer;

import android.util.Log;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.zalvania.base.view.dialog.LoadingDialog;

public class LoadingDialogHelper extends BaseBinding {
    private LoadingDialog dialog;
    public String title;
    public HttpRequestClient pageController;
    public String tag;
    public Gson gson = new Gson();

    public void showDialog(boolean flag) {
        try {
            if (dialog == null) {
                dialog = new LoadingDialog(activity, R.layout.dialog_layout, R.style.DialogTheme);
                // The cancelable flag is applied only when the dialog is first built, so later
                // calls with a different flag keep the first value.
                dialog.setCancelable(flag);
            }
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            Log.e(tag, e.toString());
        }
    }

    public void show2() {
        showDialog(true);
    }

    public void dismiss(){
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(tag, e.toString());
        }
    }
}
