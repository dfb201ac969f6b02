/*
 * Lets the user enter or edit a contact name, phone, free-text demand and images for a custom
 * print request, shown as a full-width panel docked at the bottom of the screen. On creation it
 * pre-fills name and phone from ownerVO, then requests the saved contact record. acceptsEventCode
 * records which URL a response belongs to, and handleResult either fills the form (get) or hands
 * the saved record back to the caller (save). Image ids travel as one comma-separated string:
 * loadImages splits it into pendingPaths, and submit joins pendingPaths back before posting.
 * linkmanId and linkmanVO carry the saved record between these steps.
 */
package com.dorbelia.mobile.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerActivity2;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.CustomPrintTmplLinkmanVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CursorLocationEdit;

import java.lang.reflect.Type;

public class PrintModelRequestActivity extends BaseImagePickerActivity2
    implements View.OnClickListener{

  @BindView(R.id.et_name) EditText et_name;
  @BindView(R.id.et_phone) EditText et_phone;
  @BindView(R.id.et_request) CursorLocationEdit et_request;

  private int maxImageCount = 5;
  /**
   * Comma-separated image id string from the last loaded contact record, e.g. "a,b".
   */
  private String fileIds;
  private String fileIdsText = "";
  /**
   * Stays null until a loaded record has an id; submit sends it back as the record id.
   */
  private Long linkmanId;
  private CustomPrintTmplLinkmanVO linkmanVO;

  private String requestPath;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // flavor is set before super.onCreate runs and is passed as the last argument of each request
    // below.
    flavor = PrintModelRequestActivity.class.getSimpleName();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_print_model_request);
    ButterKnife.bind(this);
    activity = this;
    setupForm();
  }

  private void setupForm() {
    super.initRecyclerView(maxImageCount);
    // Full width and content height, pinned to the bottom, so the activity window shows as a
    // bottom panel.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setGravity(Gravity.BOTTOM);
    if (ownerVO != null) {
      // Only a first fill: fillForm replaces these values, blanks included, once a saved contact
      // arrives.
      et_name.setText(ownerVO.getEnterpriseInfoVO().getLegalPerson());
      et_phone.setText(ownerVO.getEnterpriseInfoVO().getContactNo());
    }
    et_request.setSizeSum(1000);
    loadLinkman();
  }

  private void loadLinkman() {
    // 获取定制打印联系人
    Type type = new TypeToken<HttpResult<CustomPrintTmplLinkmanVO>>() {
    }.getType();
    httpClient.get("/crm/owner/custom/print/linkman/get", type, flavor);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected boolean acceptsEventCode(String url) {
    // Every URL checked is stored, even one that is not accepted, so handleResult branches on the
    // most recent check.
    requestPath = url;
    return (url.contains("/crm/owner/custom/print/linkman/get")
        || url.contains("/crm/owner/custom/print/linkman/save"));
  }

  @Override
  protected void handleResult(HttpResult result) {
    // requestPath is set by acceptsEventCode, so this branch follows whichever URL was checked
    // most recently; a save and a get in flight together can be told apart only by that last
    // check.
    if (requestPath.contains("/crm/owner/custom/print/linkman/get")) {
      // A response with no data leaves the form as pre-filled from ownerVO.
      linkmanVO = (CustomPrintTmplLinkmanVO)result.getData();
      if (linkmanVO != null) {
        fillForm(linkmanVO);
      }
    } else if(requestPath.contains("/crm/owner/custom/print/linkman/save")) {
      // Only a save response that carries data closes the screen; otherwise the user stays on the
      // form.
      linkmanVO = (CustomPrintTmplLinkmanVO)result.getData();
      if (linkmanVO != null) {
        returnResult();
      }
    }

  }

  private void fillForm(CustomPrintTmplLinkmanVO customPrintTmplLinkmanVO) {
    // Empty server fields are written as "" so they clear the ownerVO pre-fill.
    if (!TextUtils.isEmpty(customPrintTmplLinkmanVO.getName())) {
      et_name.setText(customPrintTmplLinkmanVO.getName());
    } else {
      et_name.setText("");
    }

    if (!TextUtils.isEmpty(customPrintTmplLinkmanVO.getTelephone())) {
      et_phone.setText(customPrintTmplLinkmanVO.getTelephone());
    } else {
      et_phone.setText("");
    }

    if (!TextUtils.isEmpty(customPrintTmplLinkmanVO.getDemand())) {
      et_request.setText(customPrintTmplLinkmanVO.getDemand());
    } else {
      et_request.setText("");
    }

    // A null id keeps any earlier linkmanId instead of erasing it.
    if (customPrintTmplLinkmanVO.getId() != null) {
      linkmanId = customPrintTmplLinkmanVO.getId();
    }

    if (!TextUtils.isEmpty(customPrintTmplLinkmanVO.getFileIds())) {
      fileIds = customPrintTmplLinkmanVO.getFileIds();
      if (fileIds != null) {
        loadImages(fileIds);
      }
    }
  }

  private void returnResult() {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // The caller reads the record under the key "customPrintVO".
    bundle.putSerializable("customPrintVO", linkmanVO);
    intent.putExtras(bundle);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  private void loadImages(String fileIds) {
    // Only pendingPaths is reset here; imageItems is appended to.
    pendingPaths.clear();
    if (!TextUtils.isEmpty(fileIds)) {
      String[] fileIdArray = fileIds.split(",");
      for (int i = 0; i < fileIdArray.length; i++) {
        String fileId = fileIdArray[i];
        // Drops repeated ids: "a,b,a" adds only a and b, giving two items.
        if (!isImageSelected(fileId)) {
          ImageItem item = new ImageItem();
          // Thumbnail URL is the thumbnail base, then the id, then "/get?access_token=" with the
          // stored user token.
          item.path = UrlConfig.getThumbnailUrl() + fileId + "/get?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
          item.name = fileId;
          pendingPaths.add(fileId);
          imageItems.add(item);
        }
      }
      imageAdapter.setImages(imageItems);
    }
  }

  /**
   * True when the id is already in pendingPaths; an empty list always gives false.
   */
  private boolean isImageSelected(String url) {
    if (pendingPaths.isEmpty()) {
      return false;
    }
    if (pendingPaths.contains(url)) {
      return true;
    } else {
      return false;
    }
  }

  @OnClick({R.id.rl_close, R.id.tv_save})
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_close:
        this.onBackPressed();
        break;
      case R.id.tv_save:
        submit();
        break;
    }
  }

  // 已有联系人信息时带回结果
  @Override
  public void onBackPressed() {
    if (linkmanVO != null) {
      returnResult();
    } else {
      super.onBackPressed();
    }
  }

  private void submit() {
    CustomPrintTmplLinkmanVO customPrintTmplLinkmanVO = new CustomPrintTmplLinkmanVO();
    // Name, then phone, must be non-empty; the first empty one shows a toast and nothing is sent.
    if (TextUtils.isEmpty(et_name.getText().toString())) {
      ToastUtil.showToast(activity, getResources().getString(R.string.name_not_null));
      return;
    } else {
      customPrintTmplLinkmanVO.setName(et_name.getText().toString());
    }

    if (TextUtils.isEmpty(et_phone.getText().toString())) {
      ToastUtil.showToast(activity, getResources().getString(R.string.phone_not_null));
      return;
    } else {
      customPrintTmplLinkmanVO.setTelephone(et_phone.getText().toString());
    }

    // 填充图片- pendingPaths
    if (pendingPaths.size() > 0) {
      // Each id gets a trailing comma and the last one is cut off: ["a","b"] gives "a,b," and then
      // "a,b".
      fileIdsText = "";
      for (int i = 0; i < pendingPaths.size(); i++) {
        fileIdsText = fileIdsText + pendingPaths.get(i) + ",";
      }
      fileIdsText = fileIdsText.substring(0, fileIdsText.length() - 1);
    } else {
      fileIdsText = "";
    }

    customPrintTmplLinkmanVO.setFileIds(fileIdsText);
    customPrintTmplLinkmanVO.setDemand(et_request.getText().toString());
    // Without a loaded id the record is sent with a null id.
    if (linkmanId != null) {
      customPrintTmplLinkmanVO.setId(linkmanId);
    } else {
      customPrintTmplLinkmanVO.setId(null);
    }

    Type type = new TypeToken<HttpResult<CustomPrintTmplLinkmanVO>>() {
    }.getType();
    String postData = gson.toJson(customPrintTmplLinkmanVO);
    Log.e("dev_postData == ", postData);
    // The reply goes through acceptsEventCode and the save branch of handleResult.
    httpClient.post("/crm/owner/custom/print/linkman/save", postData, type, flavor);
  }
}
