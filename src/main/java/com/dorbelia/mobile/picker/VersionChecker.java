/*
 * Asks the server for the current app version and, when the stored version is missing or lower,
 * shows a blocking update dialog. check takes one of two paths. With an HTTP helper, it fires the
 * request and leaves the response to matchesVersionUrl and handleResult. Otherwise it posts
 * through the presenter and handles the result in its own callback. matchesVersionUrl records the
 * URL in the inherited tag that handleResult reads, so it must be called first. When no update is
 * needed and a dialog was requested, notifyResult tells the host through a screen parameter or an
 * event.
 */
package com.dorbelia.mobile.picker;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.direct.VersionVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.container.YCBaseActivity;
import com.zalvania.base.http.focus.HttpRequestMode;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.util.DensityUtil;

import java.lang.reflect.Type;

public class VersionChecker extends BasePicker {
    public static VersionChecker create() {
        return new VersionChecker();
    }

    private static final String VERSION_URL = "/direct/sys/common/version/app/get";

    public void check(boolean showDialog, boolean refreshList) {
        Type type = new TypeToken<HttpResult<VersionVO>>() {
        }.getType();
        // The request tag is the activity's flavor when available; otherwise the class name plus
        // the current time, giving a tag that differs per call.
        String flag = activity instanceof YCBaseActivity ? ((YCBaseActivity) activity).getFlavor() : getClass().getName() + System.currentTimeMillis();
        if (httpHelper != null) {
            if (refreshList && activity instanceof BaseHttpActivity) {
                ((BaseHttpActivity) activity).refreshList();
            }
            // No result is handled on this path; the response is processed in handleResult.
            httpHelper.postRequest(VERSION_URL, "", type, flag);
        } else {
            RequestBody requestBody = new RequestBody();
            requestBody.setUrl(VERSION_URL);
            requestBody.setTag(flag);
            requestBody.setRequestType(HttpRequestMode.TYPE_POST);
            requestBody.setDataType(type);

            presenter.showDialog();
            presenter.postRequest(requestBody, new HttpActionCallback() {
                @Override
                public void onSuccess(String url, Object data) {
                    presenter.dismissDialog();
                    // needsUpdate also opens the update dialog, so the result notice is sent only
                    // when nothing is to be updated.
                    boolean needUpdate = needsUpdate((VersionVO) data);
                    if (!needUpdate && showDialog) {
                        notifyResult();
                    }
                }

                @Override
                public void onFailure(String url) {
                    // On failure the host is still notified when requested, so it is not left
                    // waiting for a result.
                    if (showDialog) {
                        notifyResult();
                    }
                }
            });
        }
    }

    @Override
    public boolean matchesVersionUrl(String url) {
        // Every URL tested is stored in tag, so handleResult acts on the URL from the most recent
        // match check.
        tag = url;
        return url.contains(VERSION_URL);
    }

    @Override
    public boolean handleResult(HttpResult result) {
        if (tag.contains(VERSION_URL)) {
            if (activity instanceof BaseHttpActivity) {
                ((BaseHttpActivity) activity).saveChanges();
            }
            // True only for a VersionVO payload that needs no update. A null result, another
            // payload type or a needed update all give false.
            return result != null && result.getData() instanceof VersionVO && !needsUpdate((VersionVO) result.getData());
        }
        return false;
    }

    private void notifyResult() {
        if (activity instanceof YCBaseActivity) {
            ((YCBaseActivity) activity).putParam("ACT_CHECK_VERSION_RESULT", "");
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventObject("ACT_CHECK_VERSION_RESULT", ""));
        }
    }

    private boolean needsUpdate(VersionVO versionVO) {
        boolean updateable = false;
        if (versionVO.getAndroid() != null) {
            String newVersionName = versionVO.getAndroid();
            // The stored value and the server value are both parsed as doubles, e.g. stored "1.5"
            // against server "1.6" gives an update. A value that is not a number makes
            // Double.valueOf throw NumberFormatException.
            String oldVersionName = SpUtil.getString(activity, "versionCode");
            String updateText = versionVO.getText();
            // No stored version counts as outdated, so the first check always offers the update.
            if (TextUtils.isEmpty(oldVersionName)) {
                updateable = true;
            } else {
                if (Double.valueOf(oldVersionName) < Double.valueOf(newVersionName)) {
                    updateable = true;
                }
            }
            if (updateable) {
                showUpdateDialog(updateText);
            }
        }
        return updateable;
    }

    private void showUpdateDialog(String versionName) {
        // The parameter holds the server's update text, which is shown in the version view.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert_Update);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_update_content);
        LinearLayout.LayoutParams llContentParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        if (llContentParams == null) {
            // Default params, 598 wide, are made when the layout has none, but they are applied
            // only in the tall-screen case below.
            llContentParams = new LinearLayout.LayoutParams(598, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // On screens whose ratio is above 2.1, the content is widened to 897 and centered.
        if (DensityUtil.getScreenRatio(activity) > 2.1f) {
            llContentParams.width = 897;
            llContentParams.gravity = Gravity.CENTER;
            llContent.setLayoutParams(llContentParams);
        }

        TextView tvUpdate = (TextView) view.findViewById(R.id.tv_update);
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(UrlConfig.getBaseUrl2());
                intent.setData(content_url);
                activity.startActivity(intent);
                dialog.dismiss();
                // After opening the download address in a viewer, the app exits, so it cannot keep
                // running on the old version.
                MyApplication.getInstance().exitApp();
            }
        });

        TextView tvVersion = (TextView) view.findViewById(R.id.tv_version);
        tvVersion.setText(versionName);

        // Not cancelable, so the only way out of the dialog is the update button.
        dialog.setCancelable(false);
        dialog.show();
    }
}
