/*
 * Keeps a screen's activity, HTTP client and log tag, and shows or hides one lazily created
 * loading dialog for it. One of the attach methods must run first, because the dialog and
 * getString2 use the stored activity.
 */
package com.dorbelia.mobile.product.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.zalvania.base.view.dialog.LoadingDialog;

/** 产品相关的加载对话框辅助类
 * */
public class ProdDialogHelper {
    protected String title;
    protected Activity activity;
    protected Fragment fragment;
    protected HttpRequestClient httpHelper = null;
    protected String logTag;
    protected Gson gson = new Gson();
    private LoadingDialog dialog;

    public void attachActivity(Activity activity, HttpRequestClient httpHelper, String tagName){
        this.activity = activity;
        this.httpHelper = httpHelper;
        this.logTag = tagName;
    }

    public void attachFragment(Fragment fragment, HttpRequestClient httpHelper, String tagName){
        this.fragment = fragment;
        // getActivity returns null while the fragment is not attached, which leaves no activity to
        // build the dialog with.
        this.activity = fragment.getActivity();
        this.httpHelper = httpHelper;
        this.logTag = tagName;
    }

    public String getString2(int resId){
        return activity.getResources().getString(resId);
    }

    public void showLoading(){
        showLoadingDialog(true);
    }

    /**
     * The dialog is built once and reused, so cancelable takes effect only on the first call.
     * Errors are logged under logTag, not thrown.
     */
    public void showLoadingDialog(boolean cancelable){
        try{
            if(dialog == null){
                dialog = new LoadingDialog(activity,R.layout.dialog_layout,R.style.DialogTheme);
                dialog.setCancelable(cancelable);
            }
            if(!dialog.isShowing())
                dialog.show();
        }catch (Exception err){
            Log.e(logTag,err.toString());
        }

    }

    public void hideLoading(){
        try{
            // Does nothing when no dialog was built or it is already hidden.
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }catch(Exception err){
            Log.e(logTag,err.toString());
        }

    }



}
