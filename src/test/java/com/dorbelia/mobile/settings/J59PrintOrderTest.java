package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.print.PrintDetailSettingActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.print.PrintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J59: printing a sales order with fast print off opens the order's print settings (paper sizes, print flags)
 * and sends the chosen settings for that order to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class J59PrintOrderTest extends SettingsTestBase {

    /** What an order detail screen hands the print manager for a saved sales order. */
    private static BillBluePrintContractParam salesOrder(long id) {
        OwnerPrintVO print = new OwnerPrintVO();
        print.setPrintSize("A4");
        OrderVO order = new OrderVO();
        order.setId(id);
        order.setOwnerId(1L);
        order.setOrderNumber("XS00001");
        order.setPrint(print);
        order.setOwnerCfg(AppDataCache.getInstance().getOwner());
        BillBluePrintContractParam param = new BillBluePrintContractParam();
        param.setOrderType("sales");
        param.setOrderDetailVo(order);
        return param;
    }

    @Test
    public void printWithoutFastPrintSendsTheOrdersPrintSettings() {
        MainActivity2 main = loginToMain();
        // the company's print settings as the main screen keeps them: fast print is off
        OwnerPrintParamVO sales = new OwnerPrintParamVO();
        sales.setFastPrintFlag(false);
        OwnerALLPrintVO all = new OwnerALLPrintVO();
        all.setSales(sales);
        AppDataCache.getInstance().saveAllPrint(main, all);

        PrintManager.create(main, salesOrder(5L)).print();
        Intent toSettings = waitForStart(main, PrintDetailSettingActivity.class);
        assertEquals("5", toSettings.getStringExtra("printId"));
        PrintDetailSettingActivity settings = open(PrintDetailSettingActivity.class, toSettings);
        assertEquals(str(R.string.print_setting), text(settings, R.id.title_txt));
        ListView sizes = settings.findViewById(R.id.lv_print_size);
        assertEquals(7, rows(sizes));

        click(settings, R.id.ll_submit);
        waitFor("the order's print settings on the server", () -> serverHolds("order/printCfg", "\"printSize\":\"A4\""));
        assertTrue(serverHolds("order/printCfg", "\"orderType\":\"sales\""));
    }
}
