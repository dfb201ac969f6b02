/*
 * Opens a PDF file path in an external viewer through an ACTION_VIEW intent, showing a toast
 * instead when no URI can be built or no app accepts the intent.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.dorbelia.mobile.R;

import java.io.File;

public class PdfOpener {

    public static void openPdf(Activity activity, String targetPdf){
        Intent intent=new Intent(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = null;
            try {
                // Any exception while building the URI is printed and handled like a null result.
                contentUri = CustomFileProvider.getUriForFile(activity, "com.shouzhi.mobile.fileProvider", new File(targetPdf));
            } catch(Exception e){
                e.printStackTrace();
            }
            if(contentUri == null){
                ToastUtil.showToast(activity,activity.getResources().getString(R.string.please_add_sdCard));
                return;
            }else{
                intent.setDataAndType(contentUri, "application/pdf");
            }
        }else{
            intent.setDataAndType(Uri.fromFile(new File(targetPdf)), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // An exception from startActivity, such as no installed PDF viewer, is shown as a
            // toast rather than thrown.
            activity.startActivity(intent);
        }catch (Exception e){
            ToastUtil.showToast(activity,activity.getResources().getString(R.string.check_pdf_app_download_wps_softs));
            return;
        }

    }
}
