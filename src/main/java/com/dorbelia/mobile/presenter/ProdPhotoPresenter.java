/*
 * Lets a product screen open a photo in ShowImageActivity2 and save the photo that screen returns.
 * showPhoto and showPhotoFor record whether a product or a colour photo is changing and start the
 * viewer with request code 102. The host must forward the result to onPhotoResult. With a product
 * id it posts the update to /prod/photo/update and calls the callback on a true result; without
 * one it calls the callback at once. init or attach must run first, since both paths use the
 * activity and the request manager.
 */
package com.dorbelia.mobile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.picker.HttpActionCallback;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.product.ShowImageActivity2;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdPhotoUpdateVO;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.bean.RequestBody;

public class ProdPhotoPresenter extends BasePresenter {
    /**
     * Set by showPhotoFor and read in onPhotoResult, so the most recent showPhoto call decides
     * whether "product" or "color" is sent.
     */
    private boolean productMode = false;
    private UploadCallback callback;
    private String prodPhoto;


    @Override
    public void attach(Activity activity, PresenterView view) {
        super.attach(activity, view);
        // The attached view must implement UploadCallback, or this cast throws ClassCastException.
        this.callback = (UploadCallback) view;
    }

    /**
     * attach under the name the product screens call it by.
     */
    public void init(Activity activity, UploadCallback callback) {
        attach(activity, callback);
    }

    @Override
    public void detach() {
        super.detach();
        this.callback = null;
    }

    public void showPhoto(String photo, boolean product) {
        showPhotoFor(photo, product, null);
    }

    public void showPhotoFor(String photo, boolean product, Fragment fragment) {
        this.productMode = product;
        this.prodPhoto = photo;
        Intent intent = new Intent(activity, ShowImageActivity2.class);
        intent.putExtra("prodPhoto", photo);
        Log.e("ch_http", "--- prodPhoto == " + photo + ", activity == " + activity);

        // With a fragment, the result arrives in the fragment's onActivityResult; otherwise it
        // arrives in the activity's.
        if(fragment!=null) {
            fragment.startActivityForResult(intent, 102);
        } else {
            activity.startActivityForResult(intent, 102);
        }
    }

    public void onPhotoResult(int requestCode, int resultCode, Intent data, Long productId) {
        // Results for other request codes and non-OK results are ignored. On RESULT_OK, data must
        // be non-null.
        if (102 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                final String uploadPhotoId = data.getStringExtra("uploadPhotoId");
                Log.e("ch_http", "--- uploadPhotoId == " + uploadPhotoId);

                if (!TextUtils.isEmpty(uploadPhotoId)) {
                    if (productId != null) {
                        ProdPhotoUpdateVO post = new ProdPhotoUpdateVO();
                        post.setId(productId);
                        // Long.valueOf throws NumberFormatException if the returned id is not
                        // numeric.
                        post.setPhoto(Long.valueOf(uploadPhotoId));
                        post.setPhotoUpdateType(productMode ? "product" : "color");
                        // The response is parsed as HttpResult<Boolean>, so onSuccess receives the
                        // boolean flag.
                        RequestBody params = new RequestBody("/prod/photo/update", new Gson().toJson(post), new TypeToken<HttpResult<Boolean>>(){}.getType());
                        dataManager.postRequest(params, new HttpActionCallback<Boolean>() {
                            @Override
                            public void onSuccess(String tag, Boolean result) {
                                // A false result, or a callback already cleared by detach, shows
                                // the failure toast. The application context supplies the text
                                // when the activity is gone.
                                if(result && callback!=null) {
                                    callback.onFavoriteToggle(uploadPhotoId);
                                } else {
                                    ToastUtil.showToast(MyApplication.getInstance(), activity==null? MyApplication.getInstance().getString(R.string.tip_failed_update_image):activity.getString(R.string.tip_failed_update_image));
                                }
                            }

                            @Override
                            public void onFailure(String error) {

                            }
                        });

                    } else {
                        // Without a product id nothing is sent to the server; the new photo id is
                        // only passed to the callback.
                        callback.onFavoriteToggle(uploadPhotoId);
                    }
                }
            }
        }
    }

    public interface UploadCallback extends PresenterView{
        public void onFavoriteToggle(String photoId);
    }
}
