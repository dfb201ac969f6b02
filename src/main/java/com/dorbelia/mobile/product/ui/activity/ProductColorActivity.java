/*
 * Runs a colour list screen on top of BaseProductColorActivity and sends a sync-colour flag back
 * to the caller. When shutdownExecutor runs, it reads the edit flag, the sync flag and any
 * incoming colours from the intent, and keeps a null entry at the end of items. cancelUpload shows
 * the sync switch and keeps syncColor in step with it. Both the hardware back key and the title
 * back image remove the null entry and set RESULT_OK with the flag before the screen closes.
 */
package com.dorbelia.mobile.product.ui.activity;

import com.dorbelia.mobile.utility.CallThrottle;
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
 * 颜色信息列表.
 */
public class ProductColorActivity extends BaseProductColorActivity {
    /**
     * Each view id has its own throttle, so a second quick tap on the same view is dropped.
     */
    protected CallThrottle clickThrottle = new CallThrottle();
    private boolean syncColor;

    private void setColorResult() {
        // remove(null) takes out only the first null, which is the single placeholder added in
        // shutdownExecutor.
        if (items.contains(null)) {
            items.remove(null);
        }
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putBoolean("syncColorFlag", syncColor);
        intent.putExtras(bundle);
        // The result carries only syncColorFlag; the colour list itself is not put into the
        // intent.
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void cancelUpload() {
        super.cancelUpload();
        ll_color_button_switch.setVisibility(View.VISIBLE);
        colorButtonSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                syncColor = true;
                Toast.makeText(context, R.string.product_color_sync, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                syncColor = false;
            }
        });
        // The switch starts from the syncColor value read from the intent, not from its own
        // default.
        colorButtonSwitch.setState(syncColor);
    }

    @Override
    public void onBackPressed() {
        setColorResult();
        super.onBackPressed();
    }

    @OnClick(R.id.title_back_img)
    protected void backClicked(View view) {
        // Quick repeat taps return here before setColorResult and finish can run a second time.
        if (clickThrottle.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                setColorResult();
                finish();
                break;
        }
    }

    @Override
    protected void shutdownExecutor() {
        super.shutdownExecutor();
        isLoading = getIntent().getBooleanExtra("isEdit", false);
        syncColor = getIntent().getBooleanExtra("syncColorFlag", false);
        // trailing null placeholder, removed again in setColorResult
        items.add(null);
        List<ProdColorVOSubmit> list = (List<ProdColorVOSubmit>) getIntent().getSerializableExtra("prod_color_list");
        if (list != null && !list.isEmpty()) {
            for (ProdColorVOSubmit vo : list) {
                // Inserting at size()-1 keeps the null last and the colours in intent order:
                // [null] becomes [a, null], then [a, b, null].
                items.add(items.size() - 1, vo);
            }
        }
    }
}
