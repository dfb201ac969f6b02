/*
 * Product list screen built on BaseProductActivity: it supplies the layout and title, opens a
 * product's detail screen for editing when a row is picked, and closes the drawer on back before
 * leaving. It also logs how long the screen stayed open.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.params.ProdQueryVO;
import com.dorbelia.mobile.utility.AccessLogUtils;

public class ProductListActivity extends BaseProductActivity {
    private long openedAtMillis;

    @Override
    protected void refreshYards() {
        setContentView(R.layout.draweractivity_product2);
    }

    @Override
    protected void initSearchView() {
        title_txt.setText(getString(R.string.product));
        super.initSearchView();
    }

    @Override
    public void onResume() {
        super.onResume();
        openedAtMillis = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // Whole seconds since the last onResume; integer division drops the remainder, so 125400
        // ms gives 125.
        long timeDiffs = (System.currentTimeMillis() - openedAtMillis) / 1000;
        String title = getString(R.string.product);
        AccessLogUtils.sendAccessLog(activity, timeDiffs, title, title, 5);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSelectItem(int position) {
        currentPosition = position;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The row's id is passed as a string with isEdit set, and the detail screen is started
        // with request code 2.
        bundle.putString("id", String.valueOf(dataList.get(position).getId()));
        bundle.putBoolean("isEdit", true);
        intent.putExtras(bundle);
        intent.setClass(activity, AbsProductDetailActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onSearchCode(String code, boolean getAll) {
        openProductDetail(code, getAll);
    }

    @Override
    protected void onFilterCleared() {
        // The base clear runs first, then the buy flag is reset; queryParams must be a ProdQueryVO
        // or the cast throws ClassCastException.
        super.onFilterCleared();
        ((ProdQueryVO) queryParams).setBuyFlag(false);
    }
}
