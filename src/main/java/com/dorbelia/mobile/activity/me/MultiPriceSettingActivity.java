/*
 * Lists the signed-in company's sales prices in a ListView built in code, with
 * MultiPriceSettingAdapter drawing each row.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.adapter.me.MultiPriceSettingAdapter;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.sys.OwnerPriceVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 多价格设置：列出公司的销售价格（OwnerVO.priceVO.salesPriceList）。Opened from
 * CompanyAssistantFragment when the owner has the multi-price flag.
 */
public class MultiPriceSettingActivity extends BaseActivity {

    /**
     * Starts without extras; the prices come from the owner info, not the intent.
     */
    public static void start(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, MultiPriceSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<OwnerPriceVO> prices = new ArrayList<>();
        OwnerVO owner = getOwnerInfo();
        // Any null step among owner, price info and list leaves the list empty instead of failing;
        // the prices are copied into a new list, which is handed to the adapter.
        if (owner != null && owner.getPriceVO() != null && owner.getPriceVO().getSalesPriceList() != null) {
            prices.addAll(owner.getPriceVO().getSalesPriceList());
        }
        ListView list = new ListView(this);
        list.setAdapter(new MultiPriceSettingAdapter(this, prices));
        setContentView(list);
    }
}
