/*
 * Edits the shared product color template list. onCreate asks for the template list, and the reply
 * is cached in AppDataCache and shown in items with a trailing null entry. Confirm strips that
 * entry, turns each color into a ProdColorTmplVO holding id, photo and name, and posts the array
 * to the save endpoint. The save reply is cached again before a toast and finish(). requestUrl,
 * set in acceptsEventCode, tells handleResult which of the two replies it has.
 */
package com.dorbelia.mobile.activity.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdColorTmplVO;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.product.ui.activity.BaseProductColorActivity;
import com.dorbelia.mobile.utility.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UnifiedProductColorActivity extends BaseProductColorActivity {
    private Context context2;

    @OnClick({
            R.id.title_back_img, R.id.bt_cancel, R.id.bt_confirm
    })
    protected void unifiedProductColorClicked(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_confirm:
                saveColorTemplate();
                break;
            default:
                break;
        }
    }

    /**
     * One result type serves both the list and the save requests.
     */
    private Type resultType = new TypeToken<HttpResult<List<ProdColorVOSubmit>>>() {
    }.getType();


    @Override
    protected boolean acceptsEventCode(String url) {
        // Stores the URL for handleResult and also accepts whatever the base class accepts.
        this.requestUrl = url;
        return super.acceptsEventCode(url) || url.contains("/prod/color/template/list") || url.contains("/prod/color/template/save");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/prod/color/template/list")) {
            List<ProdColorVOSubmit> colorVOList = (List<ProdColorVOSubmit>) result.getData();
            // A null list leaves items and the cache as they were.
            if (colorVOList != null) {

                AppDataCache.getInstance().saveProdColors(activity, colorVOList);
                items.clear();
                items.add(null);
                if (colorVOList != null && !colorVOList.isEmpty()) {
                    for (ProdColorVOSubmit vo : colorVOList) {
                        // Inserting at size()-1 keeps the null last and the server order intact:
                        // [null] → [A,null] → [A,B,null].
                        items.add(items.size() - 1, vo);
                    }
                }
                pictureAdapter.notifyDataSetChanged();
            }
        } else if (requestUrl.contains("/prod/color/template/save")) {
            List<ProdColorVOSubmit> colorVOList = (List<ProdColorVOSubmit>) result.getData();
            // The saved list from the reply replaces the cached colors before the screen closes.
            AppDataCache.getInstance().saveProdColors(activity, colorVOList);
            ToastUtil.showToast(activity, getResources().getString(R.string.save_ok));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context2 = this;
        colorInUse = true;
        // The template list is requested as soon as the screen is created, and its reply fills
        // items.
        httpClient.get("/prod/color/template/list", resultType, flavor);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The argument is ignored; any setContentView call inflates the unified-color layout.
        super.setContentView(R.layout.activity_product_uniform_color);
    }

    @Override
    protected void cancelUpload() {
        // Puts back the trailing null entry that handleResult keeps at the end of items.
        items.add(null);
        super.cancelUpload();
        title_txt.setText(getString(R.string.company_setting_item_colorUnify));
        isLoading = false;
    }

    /**
     * 保存统一颜色模板
     */
    private void saveColorTemplate() {
        // remove(Object) drops only the first null; the loop below calls getters on every entry,
        // so no null may remain.
        if (items.contains(null)) {
            items.remove(null);
        }

        List<ProdColorTmplVO> colorTmplVOList = new ArrayList<>();
        for (ProdColorVOSubmit vo : items) {
            ProdColorTmplVO prodColorTmplVO = new ProdColorTmplVO();
            prodColorTmplVO.setId(vo.getId());
            prodColorTmplVO.setPhoto(vo.getPhoto());
            prodColorTmplVO.setName(vo.getName());
            colorTmplVOList.add(prodColorTmplVO);
        }
        // Converting to an array makes gson serialize the body as a JSON array.
        ProdColorTmplVO[] prodColorTmplVOS = new ProdColorTmplVO[colorTmplVOList.size()];
        colorTmplVOList.toArray(prodColorTmplVOS);
        refreshList();
        httpClient.post("/prod/color/template/save", gson.toJson(prodColorTmplVOS), resultType, flavor);
    }
}
