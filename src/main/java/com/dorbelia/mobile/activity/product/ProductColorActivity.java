/*
 * Lets the user review the colors passed in with the launching intent and toggle whether colors
 * are synced, then returns that sync flag to the caller. loadIntentData fills the shared colorList
 * with the passed colors, followed by one null placeholder entry. setupSwitch wires the sync
 * switch to the syncColor field. Both the back key and the title back icon go through saveResult
 * before the screen closes.
 */
package com.dorbelia.mobile.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.view.SlideSwitch;

import java.util.List;

/**
 * 产品模块 颜色
 */
public class ProductColorActivity extends BaseProductColorActivity {
    /**
     * 是否同步颜色
     */
    private boolean syncColor;

    /**
     * Drops the null placeholder before leaving; remove(null) takes out only the first null. Only
     * syncColorFlag goes into the result intent, not the list itself.
     */
    private void saveResult() {
        if (colorList.contains(null))
            colorList.remove(null);
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putBoolean("syncColorFlag", syncColor);
        intent.putExtras(bundle);
        ProductColorActivity.this.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected void setupSwitch() {
        super.setupSwitch();
        ll_color_button_switch.setVisibility(View.VISIBLE);//显示同步颜色的选项
        colorButtonSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {   // 打开同步颜色
                syncColor = true;
                Toast.makeText(context, R.string.product_color_sync, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {   // 关闭同步颜色
                syncColor = false;
            }
        });
        // Puts the switch into whatever state syncColor holds when this runs, for example the
        // value loadIntentData read from the intent.
        colorButtonSwitch.setState(syncColor);
    }

    @Override
    public void onBackPressed() {
        saveResult();
        super.onBackPressed();
    }

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        //是否是编辑
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        //是否同步颜色
        syncColor = getIntent().getBooleanExtra("syncColorFlag", false);
        //添加新建颜色
        colorList.add(null);
        List<ProdColorVOSubmit> list = (List<ProdColorVOSubmit>) getIntent().getSerializableExtra("prod_color_list");
        if (list != null && !list.isEmpty()) {
            for (ProdColorVOSubmit vo : list) {
                // Inserting at size()-1 keeps the null placeholder last. With passed colors [A,
                // B], the list goes [null] → [A, null] → [A, B, null].
                colorList.add(colorList.size() - 1, vo);
            }
        }
    }

    /**
     * 以下为点击事件
     *
     * @param view
     */
    @OnClick(R.id.title_back_img)
    protected void backClicked(View view) {
        // Repeated fast clicks on the same view id are ignored, so saveResult and finish run once.
        if (clickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img: //返回
                saveResult();
                this.finish();
                break;
        }
    }
}
