/*
 * Collects a rejection reason for an order and submits it. The "isOCRFlag" extra picks OCR mode,
 * which posts refusedRemark to the OCR reject path, or the default cloud-shop mode, which sends an
 * authenticated PUT with userCodeId4XS and refuseReason; both send the "id" extra. A true result
 * returns RESULT_OK with that id to the caller and closes the screen.
 */
package com.dorbelia.mobile.activity.notify;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.utility.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OcrRejectActivity extends BaseHttpActivity implements View.OnClickListener {
    @BindView(R.id.title_back_img)
    LinearLayout reject_title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.reject_remark)
    TextView reject_remark;
    @BindView(R.id.submitBtn)
    TextView submitBtn;

    /**
     * Id of the order being rejected, from the "id" extra; it is sent in both modes and returned
     * to the caller on success.
     */
    private String rejectId;
    private String requestUrl;
    /**
     * Used only in cloud-shop mode, as userCodeId4XS.
     */
    private String userCodeId;
    //默认是云店的，如果是ocr订单，则为ocr
    private boolean isOcr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        flavor = OcrRejectActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_reject);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        refreshYards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveChanges();
    }

    public void refreshYards() {
        rejectId = getIntent().getStringExtra("id");
        userCodeId = getIntent().getStringExtra("userCodeId");
        isOcr = getIntent().getBooleanExtra("isOCRFlag", false);
        if(isOcr){
            title_txt.setText(getString(R.string.refuse_reason));
            reject_remark.setHint(getString(R.string.input_refuse_reason));
        } else {
            title_txt.setText(getString(R.string.cloud_shop_reject_reason));
            reject_remark.setHint(getString(R.string.input_cloud_shop_reject_reason));
        }
        reject_title_back_img.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.submitBtn:
                submitReject();
                break;
        }
    }

    public void submitReject() {
        // Length is checked before emptiness: 501 characters shows the limit toast, 500 is
        // accepted, and 0 shows the mode-specific empty-reason toast; nothing is sent in either
        // error case.
        if (reject_remark.getText().length() > 500) {
            ToastUtil.showToast(activity, getString(R.string.not_over_500_word));
        } else {
            if (reject_remark.getText().length() == 0) {
                if(isOcr){
                    ToastUtil.showToast(activity, getString(R.string.refuse_reason_not_null));
                } else {
                    ToastUtil.showToast(activity, getString(R.string.cloud_shop_reject_reason_not_null));
                }
            } else {
                Map<String, String> jsonMap = new HashMap<>();
                String url = "";
                if(isOcr){
                    url = "/order/ocr/reject";
                    jsonMap.put("refusedRemark", reject_remark.getText().toString());
                } else {
                    url = "/order/cloudshop/reject";
                    jsonMap.put("userCodeId4XS", userCodeId);
                    jsonMap.put("refuseReason", reject_remark.getText().toString());
                }
                jsonMap.put("id", rejectId);
                String postData = gson.toJson(jsonMap);
                Log.e("dev_ postData ==", postData);
                Type type = new TypeToken<HttpResult<Boolean>>() {
                }.getType();
                refreshList();
                if(isOcr){
                    httpClient.post(url, postData, type, flavor);
                } else {
                    // Cloud-shop mode sends a PUT with auth instead of a POST, with the same
                    // Boolean result type.
                    httpClient.putWithAuth(url, postData, null, type, flavor);
                }
            }
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Records the URL so handleResult can tell the two reject paths apart.
        requestUrl = url;
        return url.contains("/order/ocr/reject") || url.contains("/order/cloudshop/reject");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if(requestUrl.contains("/order/ocr/reject")){
            // Only a true result closes the screen; a false or null result leaves it open with no
            // toast.
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtil.showToast(activity, getString(R.string.send_ok));
                Intent intent = new Intent();
                intent.putExtra("id", rejectId);
                // Gives the caller the rejected order's id.
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestUrl.contains("/order/cloudshop/reject")){
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtil.showToast(activity, getString(R.string.cloud_shop_reject_tip));
                Intent intent = new Intent();
                intent.putExtra("id", rejectId);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
