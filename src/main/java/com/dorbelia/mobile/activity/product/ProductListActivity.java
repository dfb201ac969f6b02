/*
 * Product list screen built on BaseProductActivity, whose productList, drawer and queryVO it uses.
 * It sets the layout and title, opens the detail screen for edit when a product is tapped, sends
 * search results to openProductDetail, and records usage time when destroyed.
 */
package com.dorbelia.mobile.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.params.ProdQueryVO;
import com.dorbelia.mobile.utility.StatisticsUtils;

public class ProductListActivity extends BaseProductActivity {
    /**
     * Reset on each onResume, so the recorded time covers only the latest visible stretch.
     */
    private long resumeTimeMillis;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.draweractivity_product2);
    }

    @Override
    protected void initTitle() {
        title_txt.setText(getString(R.string.product));
        super.initTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        long nowTimeMillis = System.currentTimeMillis();
        // Integer division drops the part-second; for example, resumed at 10000 ms and destroyed
        // at 75500 ms gives 65 seconds.
        long secondsUsed = (nowTimeMillis - resumeTimeMillis) / 1000;
        // 使用统计
        StatisticsUtils.recordUsage(context, secondsUsed, getString(R.string.product),
                getString(R.string.product), 5L);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer and leaves the screen only when the drawer is
        // closed.
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPositionChanged(int position) {
        selectedPosition = position;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(productList.get(position).getId()));
        bundle.putBoolean("isEdit", true);
        intent.putExtras(bundle);
        intent.setClass(context, ProductDetailActivity.class);
        // Request code 2 marks results coming back from the detail screen; the id travels as a
        // string with isEdit true.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onSearchConfirmed(String prodIds, boolean isNeedReconfirmGroupFiled) {
        openProductDetail(prodIds, isNeedReconfirmGroupFiled);
    }

    @Override
    protected void clearBuyFlagFilter() {
        // Besides the base reset, the buy flag on the query is set to false, which requires
        // queryVO to be a ProdQueryVO.
        super.clearBuyFlagFilter();
        ((ProdQueryVO) queryVO).setBuyFlag(false);
    }
}
