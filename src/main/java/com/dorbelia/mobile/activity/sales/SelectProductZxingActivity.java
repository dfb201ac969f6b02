/*
 * Barcode scan screen that hands its result back in one of two ways, chosen by the "from" extra.
 * For the sales-scan, purchase-scan, product-scan and stock-statistics sources, it returns result
 * and resultsTip to the caller with result code 21. For new-sale and continuous-add, it posts a
 * SaleSaoMa event on the default EventBus, tagged with the source. Any other source, or a missing
 * one, does nothing and the screen stays open.
 */
package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.activity.zxing.ZxingScanActivity;
import com.dorbelia.mobile.bean.sales.SaleSaoMa;
import com.dorbelia.mobile.bean.sales.SaoMa;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码界面
 */

public class SelectProductZxingActivity extends ZxingScanActivity {
    private  String  from;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onScanResult compares it with fixed strings, so a null source matches
        // none of them.
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void onScanResult(boolean resultsTip,String result) {
        // Filled only by the branches that return a result to the caller.
        Intent intent = new Intent();
        /*销售扫码*/
        if("salesSaoma".equals(from)){
            intent.putExtra("result",result);
            intent.putExtra("resultsTip",resultsTip);
            // 21 is the result code the caller receives along with the scanned text.
            setResult(21,intent);
            finish();
        }
        /*新建销售 */
        else if("sales".equals(from)){
            SaoMa saoMa = new SaoMa();
            saoMa.setFrom("sales");
            saoMa.setResult(result);
            saoMa.setResultTip(resultsTip);
            // The event reaches only subscribers registered on the default bus, and the screen
            // finishes right after posting.
            EventBus.getDefault().post(new SaleSaoMa(saoMa));
            finish();
        }
        /*连续新建*/
        else if("salesContinueAdd".equals(from)){
            SaoMa saoMa = new SaoMa();
            saoMa.setFrom("salesContinueAdd");
            saoMa.setResult(result);
            saoMa.setResultTip(resultsTip);
            EventBus.getDefault().post(new SaleSaoMa(saoMa));
            finish();
        }
        /*进货扫码*/
        else if ("purchasesaoma".equals(from)){
            intent.putExtra("result",result);
            intent.putExtra("resultsTip",resultsTip);
            setResult(21,intent);
            finish();
        }
        /*产品（除容量、面积以外）扫码*/
        else if("productsaoma".equals(from)){
            intent.putExtra("result",result);
            intent.putExtra("resultsTip",resultsTip);
            setResult(21,intent);
            finish();
        }
        /*库存统计*/
        else if("stockSaoma".equals(from) ){
            intent.putExtra("result",result);
            intent.putExtra("resultsTip",resultsTip);
            setResult(21,intent);
            finish();
        }

    }
}
