/*
 * Shows a shop's name, address and logo along with a QR code of the shop's share URL, and shares a
 * screenshot of that card. showShopInfo reads the CloudShopVO from the intent extra "shopVO",
 * fills the text views and starts a Glide load of the logo. When the logo arrives, qrTarget builds
 * the QR bitmap around it. A long press on the QR image calls shareQrCode. That captures
 * ll_final_code into a bitmap, writes it to external storage through saveBitmap and opens the
 * share dialog with the file path. The dialog's extra button saves the same bitmap again and also
 * adds it to the gallery.
 */
package com.dorbelia.mobile.activity.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.zxing.QrCodeEncoder;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.cloudShop.CloudShopVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.onekeyshare.ShareDialogBuilder;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.tencent.mm.opensdk.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ShareTwoCodeActivity extends BaseHttpActivity {
    @BindView(R.id.im_qrcode)
    protected ImageView im_qrcode;

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.ll_final_code)
    LinearLayout ll_final_code;

    @BindView(R.id.im_user)
    ImageView im_user;

    /**
     * Taken from the shop object and used as the QR content when the logo bitmap arrives.
     */
    private String shareUrl;

    protected String logoId;
    private String logoUrl;
    /**
     * Set only in qrTarget's callback, so it stays null until the logo load completes.
     */
    private Bitmap qrBitmap;

    /**
     * Returns false for every url. This activity sends no requests of its own, so handleResult is
     * empty.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult httpResult) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        flavor = ShareTwoCodeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode);
        ButterKnife.bind(this);
        initStatusBar();
        activity = this;
        showShopInfo();
    }

    private void showShopInfo() {
        title_txt.setText(activity.getResources().getString(R.string.str_shop_two_code));
        // The intent must carry a CloudShopVO under "shopVO"; the following calls dereference it
        // without a null check.
        CloudShopVO mCloudShopVO = (CloudShopVO) getIntent().getSerializableExtra("shopVO");
        logoId = mCloudShopVO.getLogoId();
        tv_name.setText(mCloudShopVO.getName());

        // Only the first address is shown, and only if the list is non-empty and its first entry
        // is non-null; otherwise tv_address keeps its layout text.
        if (mCloudShopVO.getAddressVOs() != null && mCloudShopVO.getAddressVOs().size() > 0
                && mCloudShopVO.getAddressVOs().get(0) != null) {
            AddressVO addressVO = mCloudShopVO.getAddressVOs().get(0);
            // The parts are concatenated without separators, each null part becoming empty.
            // Province "A", city null and detail "B" give "AB" with an empty district.
            String addressText = DataUtil.nullToEmpty(addressVO.getProvince()) + DataUtil.nullToEmpty(addressVO.getCity())
                    + DataUtil.nullToEmpty(addressVO.getDistrict()) + DataUtil.nullToEmpty(addressVO.getAddressDetail());
            tv_address.setText(addressText);
        }

        // When logoId is null this string contains "null", but loadLogo does not use logoUrl in
        // that case.
        logoUrl = UrlConfig.getOriginalUrl() + logoId + "/get?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        ImageLoader.loadImageWithCrop(im_user, logoId, R.mipmap.v26_icon_cloud_shop_logo, false);

        shareUrl = mCloudShopVO.getShareUrl();
        // shareUrl must be assigned before loadLogo, because the target's callback reads it when
        // the bitmap arrives.
        loadLogo();

        // Returning true consumes the long press, so no regular click follows it.
        im_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                shareQrCode();
                return true;
            }
        });
    }

    private void loadLogo() {
        if (logoId != null) {
            // Both branches deliver into qrTarget, so a QR code is built either from the shop logo
            // or from the bundled default logo.
            Glide.with(activity).asBitmap().load(logoUrl).into(qrTarget);
        } else {
            Glide.with(activity).asBitmap().load(R.mipmap.v26_icon_cloud_shop_logo).thumbnail(0.1f).into(qrTarget);
        }
    }

    // 加载到店铺logo后，生成带logo的二维码
    private SimpleTarget qrTarget = new SimpleTarget<Bitmap>(250, 250) {
        // Glide requests the bitmap at 250x250 because of the SimpleTarget constructor. This runs
        // once per successful load and replaces the previous QR bitmap.
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // The QR code is requested at size 600 with the loaded logo bitmap passed in.
            qrBitmap = QrCodeEncoder.createQrBitmap(shareUrl, 600, resource);
            im_qrcode.setImageBitmap(qrBitmap);
        }
    };

    private Bitmap captureView(View view) { //传入要截图的View对象(imageview，webview均可)
        // A view with zero width or height makes Bitmap.createBitmap throw
        // IllegalArgumentException. It is caught here and null is returned, for example before
        // layout.
        try {
            //新建和要截图的View同等大小的Bitmap对象
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            //把View画到Bitmap对象上
            view.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @OnClick({R.id.title_back_img})
    public void Onclcik(View view) {
        // screenHelper.isFastClick gives a second guard on top of the binding's debouncing
        // listener; a click it rejects does nothing.
        if (screenHelper.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }

    private void shareQrCode() {
        // The bitmap is final so the save button's listener can reuse this same capture.
        final Bitmap bitmap = captureView(ll_final_code);
        // An empty flag only writes the file. If capture returned null, compress throws inside
        // saveBitmap's try, the path stays null and no dialog opens.
        String imgUrl = saveBitmap("", bitmap);
        if (!TextUtils.isEmpty(imgUrl)) {
            ShareDialogBuilder dialog = new ShareDialogBuilder();
            Log.e("ch_share", "--- ShareTwoCodeActivity logoId == " + logoId);
            dialog.setPlatform("WechatMoments");
            dialog.setImagePath(imgUrl);
            // The save button calls saveBitmap again with "showToast", which writes a second file
            // with a new UUID and also inserts it into the gallery.
            dialog.setCustomerLogo(BitmapFactory.decodeResource(
                    getResources(), R.mipmap.commn_share_save_to_photo), getResources().getString(R.string.save_to_album), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveBitmap("showToast", bitmap);
                }
            });
            dialog.show(this);
        }
    }

    /**
     * Returns the absolute path of the written file, or null if any step in the try block throws.
     */
    private String saveBitmap(String flag, Bitmap bitmap) {

        //创建输出的文件
        String path = Environment.getExternalStorageDirectory() + "/YiImage/";
        File Imagefolder = new File(path);//创建一个新的文件夹
        if (!Imagefolder.exists()) {
            Imagefolder.mkdir();
        }

        // Each call gets a unique name: the str_wechat_share text plus a random 36-character UUID
        // plus ".png".
        String fileName = getString(R.string.str_wechat_share);
        String randomUUID = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(randomUUID)) {
            fileName += randomUUID;
        }
        fileName += ".png";

        // If the folder could not be created, opening the stream below throws and is caught,
        // leaving the path null.
        File imageFile = new File(Imagefolder, fileName);//传入文件夹和文件名的参数
        String filePath = null;

        try {
            FileOutputStream fos = new FileOutputStream(imageFile);//建立一个输出流
            //往输出流输出数据
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            filePath = imageFile.getAbsolutePath();
            // Only the "showToast" flag adds the file to the gallery and shows a toast. The share
            // path in shareQrCode passes "" and skips both.
            if ("showToast".equals(flag)) {
                MediaStore.Images.Media.insertImage(getContentResolver(), filePath, fileName, null);
                ToastUtil.showToast(activity, getString(R.string.save_ok));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // filePath is set only after the stream closes, so a non-null path means the write and
        // close both succeeded.
        return filePath;
    }
}
