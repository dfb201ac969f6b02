/*
 * Drives the ways a sales or delivery order gets printed under Robolectric and checks what each
 * way leaves behind. The detail popup's print downloads a PDF into YiPrint and opens a viewer;
 * with fast print off, the order's print-settings screen opens and its choices go to the server.
 * Cloud printing posts a job, receipt paper opens a PDF preview, and a paired Bluetooth printer
 * receives bytes on its socket. Several tests log in and then write the company's sales print
 * settings into AppDataCache through salesPrintSettings, and the path then taken follows those
 * held settings. Results are read from started intents, files on external storage and what the
 * server has stored.
 */
package com.dorbelia.mobile.settings;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Environment;
import android.widget.PopupWindow;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.print.BluetoothDeviceActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.activity.print.PrintDetailSettingActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.utility.print.PrintManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J59: printing a sales order from its detail's print popup downloads the order's PDF; with fast print off
 * printing opens the order's print settings (paper sizes, print flags), sends the chosen settings to the server and prints with them.
 */
@RunWith(RobolectricTestRunner.class)
public class J59PrintOrderTest extends SettingsTestBase {

    /** What an order detail screen hands the print manager for a saved sales order. */
    private static BillBluePrintContractParam salesOrder(long id) {
        // Only the order's own print settings carry a paper size here (A4). The owner is read from
        // AppDataCache at call time, and every caller runs this after loginToMain.
        OwnerPrintVO print = new OwnerPrintVO();
        print.setPrintSize("A4");
        OrderVO order = new OrderVO();
        order.setId(id);
        order.setOwnerId(1L);
        order.setOrderNumber("XS00001");
        order.setPrint(print);
        order.setOwnerCfg(AppDataCache.getInstance().getOwner());
        // The order and the parameter both carry the same owner object, and the product flags are
        // a freshly built OrderProductFlags rather than null.
        BillBluePrintContractParam param = new BillBluePrintContractParam();
        param.setOrderType("sales");
        param.setOrderDetailVo(order);
        param.setOwnerVO(AppDataCache.getInstance().getOwner());
        param.setOrderProductFlags(new OrderProductFlags());
        return param;
    }

    /** The company's sales print settings as the main screen keeps them (they rule fast print for every type). */
    private static void salesPrintSettings(MainActivity2 main, String size, boolean cloud, boolean heatPreview) {
        // Fast print is always switched on here. The cloud argument sets the assistant flag and
        // the remote-print flag together, and only the sales entry of OwnerALLPrintVO is filled.
        // For example, ("BT80", false, true) gives receipt paper with heat preview, which sends
        // printing to the device list.
        OwnerPrintVO print = new OwnerPrintVO();
        print.setPrintSize(size);
        OwnerPrintParamVO sales = new OwnerPrintParamVO();
        sales.setFastPrintFlag(true);
        sales.setOwnerPrintVO(print);
        sales.setPrintAsstFlag(cloud);
        sales.setRemotePrintFlag(cloud);
        sales.setHeatPreviewFlag(heatPreview);
        OwnerALLPrintVO all = new OwnerALLPrintVO();
        all.setSales(sales);
        AppDataCache.getInstance().saveAllPrint(main, all);
    }

    @Test
    public void printFromTheSalesDetailsPopupDownloadsTheOrdersPdf() throws Exception {
        MainActivity2 main = loginToMain();
        salesPrintSettings(main, "A4", false, false);
        // Without this grant the download could not write the PDF to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SalesDetailActivity detail = openSalesOrder(main);

        // the detail's "more" button opens its print popup; print saves the order, then downloads its PDF
        click(detail, R.id.ll_submit);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The share row being visible confirms that the popup is the detail's print popup.
        assertTrue(popup.getContentView().findViewById(R.id.ll_share_order).isShown());
        popup.getContentView().findViewById(R.id.ll_print).performClick();
        // Tapping print closes the popup straight away, before any download has finished.
        assertFalse(popup.isShowing());

        File folder = new File(Environment.getExternalStorageDirectory(), "YiPrint");
        // The wait asks for exactly one entry, so any other file already in YiPrint would keep it
        // from succeeding.
        waitFor("the order's PDF saved", () -> folder.list() != null && folder.list().length == 1);
        File pdf = folder.listFiles()[0];
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(pdf)) {
            // Asserting that all 4 bytes were read rules out a short read before the header is
            // compared.
            assertEquals(4, in.read(head));
        }
        // ISO_8859_1 maps each byte to one char, so this compares the raw bytes with the PDF
        // magic.
        assertEquals("%PDF", new String(head, StandardCharsets.ISO_8859_1));
        // then the PDF is handed to a viewer through the app's file provider
        waitFor("the PDF viewer started", () -> {
            // Peeking leaves the intent queued, so getNextStartedActivity below pops this same
            // viewer intent.
            Intent next = shadowOf(detail).peekNextStartedActivity();
            return next != null && "application/pdf".equals(next.getType());
        });
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());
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
        // The order id 5 arrives as the string "5".
        assertEquals("5", toSettings.getStringExtra("printId"));
        PrintDetailSettingActivity settings = open(PrintDetailSettingActivity.class, toSettings);
        assertEquals(str(R.string.print_setting), text(settings, R.id.title_txt));
        ListView sizes = settings.findViewById(R.id.lv_print_size);
        assertEquals(7, rows(sizes));

        click(settings, R.id.ll_submit);
        // The body posted to order/printCfg should carry the A4 size from salesOrder. Once it is
        // there, the orderType check needs no further wait.
        waitFor("the order's print settings on the server", () -> serverHolds("order/printCfg", "\"printSize\":\"A4\""));
        assertTrue(serverHolds("order/printCfg", "\"orderType\":\"sales\""));
    }

    @Test
    public void printFromTheSalesDetailWithTheSeedsSettingsGoesThroughTheOrdersPrintSettings() throws Exception {
        // fast print is off in the company's held print settings: the order read back carries its print settings
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SalesDetailActivity detail = openSalesOrder(loginToMain());
        click(detail, R.id.ll_submit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_print).performClick();
        Intent toSettings = waitForStart(detail, PrintDetailSettingActivity.class);
        PrintDetailSettingActivity settings = open(PrintDetailSettingActivity.class, toSettings);
        assertEquals(str(R.string.print_setting), text(settings, R.id.title_txt));

        // saving the settings hands them back to the order, which prints with them
        click(settings, R.id.ll_submit);
        waitFor("the settings saved", settings::isFinishing);
        // Robolectric does not route the settings screen's result back by itself. It is delivered
        // here with RESULT_OK, using the same intent that started the screen, and only then is the
        // PDF saved.
        shadowOf(detail).receiveResult(toSettings, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        File folder = new File(Environment.getExternalStorageDirectory(), "YiPrint");
        waitFor("the order's PDF saved", () -> folder.list() != null && folder.list().length == 1);
    }

    @Test
    public void printFromADeliveryNoteGoesThroughItsPrintSettings() throws Exception {
        // with logistics on, the sales order's delivery row opens its delivery note; fast print is off in the held settings
        post("/direct/sys/user/token/get", "{\"username\":\"" + StubServer.SEED_LOGIN + "\",\"password\":\"" + StubServer.SEED_PASSWORD + "\"}");
        post("/crm/owner/settings/biz/update", "{\"logisticsFlag\":true}");
        String note = new JsonParser().parse(post("/order/delivery/create", "{\"orderNumber\":\"CK00001\",\"orderType\":\"delivery\",\"ownerId\":1,\"createBy\":\"demo\","
                + "\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{},\"addressVOs\":[]},\"details\":[]}"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        // The extra argument is a JSON fragment, trailing comma included, that ties the sales
        // order to the note through logisticsOrderId.
        SalesDetailActivity sales = openSalesOrder(loginToMain(), "\"logisticsOrderId\":\"" + note + "\",");
        click(sales, R.id.rl_associate_receive);
        DeliveryDetailActivity detail = open(DeliveryDetailActivity.class, waitForStart(sales, DeliveryDetailActivity.class));
        // The note's order number appearing on screen shows that the detail has loaded before
        // print is tapped.
        waitFor("the note on screen", () -> "CK00001".equals(text(detail, R.id.et_order_number)));

        // print saves the note, then opens its print settings
        click(detail, R.id.ll_print);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_print).performClick();
        // The print-settings screen must receive the created note's id, not the sales order's.
        assertEquals(note, waitForStart(detail, PrintDetailSettingActivity.class).getStringExtra("printId"));
    }

    @Test
    public void cloudPrintPostsTheJobToTheServer() {
        MainActivity2 main = loginToMain();
        // Passing true for cloud sets both the assistant flag and the remote-print flag, which
        // sends printing to the cloud print endpoint instead of a download.
        salesPrintSettings(main, "A4", true, false);

        PrintManager.create(main, salesOrder(5L)).print();
        // The wait ends once a stored cloud/print body lists order 5, after which the report name
        // and order type can be checked without waiting.
        waitFor("the cloud print job on the server", () -> serverHolds("cloud/print", "\"orderIds\":[5]"));
        assertTrue(serverHolds("cloud/print", "\"reportName\":\"OrderPrint\""));
        assertTrue(serverHolds("cloud/print", "\"orderType\":\"sales\""));
    }

    @Test
    public void bluetoothPaperPreviewsTheOrdersPdf() throws Exception {
        MainActivity2 main = loginToMain();
        // Receipt paper with cloud and heat preview both off leads to the preview screen. The
        // order comes from heldSalesOrder, and its id must come back as printId.
        salesPrintSettings(main, "BT80", false, false);
        long id = heldSalesOrder();

        PrintManager.create(main, salesOrder(id)).print();
        Intent toPreview = waitForStart(main, BluetoothPrintPreviewActivity.class);
        assertEquals(String.valueOf(id), toPreview.getStringExtra("printId"));
        BluetoothPrintPreviewActivity preview = open(BluetoothPrintPreviewActivity.class, toPreview);
        PDFView pdf = preview.findViewById(R.id.view_pdf);
        // A page count of 1 shows that the PDF for that order reached the viewer.
        waitFor("the order's PDF in the preview", () -> pdf.getPageCount() == 1);
        assertTrue(preview.findViewById(R.id.ll_submit).isShown());
    }

    /** A delivery note carries no payment list; on receipt paper its print data is built all the same and its PDF previews. */
    @Test
    public void bluetoothPaperPreviewsADeliveryNote() throws Exception {
        MainActivity2 main = loginToMain();
        salesPrintSettings(main, "BT80", false, false);
        post("/direct/sys/user/token/get", "{\"username\":\"" + StubServer.SEED_LOGIN + "\",\"password\":\"" + StubServer.SEED_PASSWORD + "\"}");
        long id = new JsonParser().parse(post("/order/delivery/create", "{\"orderNumber\":\"CK00001\",\"orderType\":\"delivery\",\"ownerId\":1,\"createBy\":\"demo\","
                + "\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{},\"addressVOs\":[]},\"details\":[]}"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();

        // what the note's detail screen hands the print manager: the note, its paper size and its delivery time
        BillBluePrintContractParam note = salesOrder(id);
        note.setOrderType("delivery");
        note.setDeliveryDate(new Date());
        note.getOrderDetailVo().setOrderNumber("CK00001");
        note.getOrderDetailVo().getPrint().setPrintSize("BT80");
        PrintManager.create(main, note).print();
        Intent toPreview = waitForStart(main, BluetoothPrintPreviewActivity.class);
        assertEquals(String.valueOf(id), toPreview.getStringExtra("printId"));
    }

    @Test
    public void bluetoothPrinterGetsTheReceipt() throws Exception {
        MainActivity2 main = loginToMain();
        // a paired receipt printer; the device stand-in's socket takes the bytes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Receipt printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // The sink yields the bytes written to this socket's output stream.
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        Thread reader = new Thread(() -> {
            try {
                // Reading one byte at a time until -1 or an exception drains everything the app
                // writes until the socket closes.
                for (int b; (b = sink.read()) != -1; ) {
                    // The lock is needed because this thread writes into received while the test
                    // thread reads it from waitFor.
                    synchronized (received) {
                        received.write(b);
                    }
                }
            } catch (Exception ignored) {
                // the socket closed
            }
        });
        // A daemon thread cannot keep the JVM alive if read is still blocked when the test ends.
        reader.setDaemon(true);
        reader.start();

        // with heat preview on, printing goes to the device list first
        salesPrintSettings(main, "BT80", false, true);
        long id = heldSalesOrder();
        PrintManager.create(main, salesOrder(id)).print();
        BluetoothDeviceActivity devices = open(BluetoothDeviceActivity.class, waitForStart(main, BluetoothDeviceActivity.class));
        ListView list = devices.findViewById(R.id.lv_paired_devices);
        assertEquals(1, rows(list));
        // Index 0 is the only bonded printer, and it is selected before print is tapped.
        list.performItemClick(null, 0, 0);
        click(devices, R.id.btn_print);

        // the receipt ends with the paper cut (GS V A)
        waitFor("the receipt on the printer", () -> {
            synchronized (received) {
                return new String(received.toByteArray(), StandardCharsets.ISO_8859_1).contains("\u001DVA");
            }
        });
        byte[] bytes;
        // The final copy is taken under the same lock, because the reader thread may still be
        // appending.
        synchronized (received) {
            bytes = received.toByteArray();
        }
        // The client's name in the bytes shows that the order's data was rendered into the
        // receipt.
        assertTrue(new String(bytes, StandardCharsets.ISO_8859_1).contains("Test Client"));
        assertEquals(0x1B, bytes[0]);   // ESC @: the printer is reset first
        assertEquals(0x40, bytes[1]);
    }

    @Test
    public void leavingTheDeviceListWhileItConnectsLeavesNoWaitDialogOnReturn() {
        // No login happens here, and the device list is built directly rather than through open,
        // so this test destroys the activity itself at the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice("00:11:22:33:44:55")));
        // A no-op executor keeps the connect task from ever running, so the wait dialog stays up
        // as if the printer were still silent.
        ShadowPausedAsyncTask.overrideExecutor(connect -> { });   // the printer has not answered yet
        ActivityController<BluetoothDeviceActivity> controller = Robolectric.buildActivity(BluetoothDeviceActivity.class).setup();
        BluetoothDeviceActivity devices = controller.get();
        ((ListView) devices.findViewById(R.id.lv_paired_devices)).performItemClick(null, 0, 0);
        click(devices, R.id.btn_test_conntect);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Pausing, stopping, restarting and resuming imitates leaving the screen and coming back.
        // The dialog must then be gone even though connecting never finished.
        controller.pause().stop().restart().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }
}
