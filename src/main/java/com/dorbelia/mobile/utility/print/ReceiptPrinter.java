/*
 * Builds a receipt for one order from a SalesPrintModel and streams it to a Bluetooth printer. The
 * printer is chosen by the model's print size, and print() does all the work on a pooled thread.
 * printReceipt then calls the section methods in a fixed order, and each reads the shared
 * salesPrintModel and writes through the shared printer field. Inside printProductDetails,
 * fillPrintNames must run before the product tables, because it writes the printName that every
 * product row prints. Spacing between sections comes from newLine, feedLines and printTicket
 * calls, and the job ends with a paper cut.
 */
package com.dorbelia.mobile.utility.print;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.product.BluePrintModel;
import com.dorbelia.mobile.bean.sales.PrintOrderDetailModel;
import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.dorbelia.mobile.utility.LogisticStatusUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.utility.photo.ShareImageUtils;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.util.activity.ThreadPoolManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One instance holds one order model and one printer. Each print() call schedules a new task that
 * reuses both, and the product names are rebuilt on every run.
 */
public class ReceiptPrinter {

    /**
     * printProductDetails reassigns this with the return of fillPrintNames, which hands back the
     * object it was given, so the reference does not change.
     */
    private SalesPrintModel salesPrintModel;
    /**
     * Stays null when opening the socket's output stream fails. print() checks for that, but the
     * section methods below assume it is set. Methods that return a ThermalPrinter return this
     * same field, so assigning their result back leaves it unchanged.
     */
    private ThermalPrinter printer;

    public static ReceiptPrinter create(BluetoothSocket btClientSocket, SalesPrintModel salesPrintModel) {
        return new ReceiptPrinter(btClientSocket, salesPrintModel);
    }

    /**
     * The output stream is taken from the socket once, here, so the socket must already be
     * connected when the factory is called.
     */
    private ReceiptPrinter(BluetoothSocket btClientSocket, SalesPrintModel salesPrintModel) {
        // Any exception while opening the stream is swallowed, which leaves printer null. The
        // model is still stored, and print() then does nothing visible.
        try {
            // The wide table printer is used when PrintHelper.isBt110 accepts the print size, and
            // the narrow one otherwise. Both encode text as GB18030.
            if (PrintHelper.isBt110(salesPrintModel.getPrintSize())) {
                printer = new WideTablePrinter(btClientSocket.getOutputStream(), "GB18030");
            } else {
                printer = new NarrowTablePrinter(btClientSocket.getOutputStream(), "GB18030");
            }
        } catch (Exception e) {
        }
        this.salesPrintModel = salesPrintModel;
    }

    public void print() {
        // Printing blocks on Bluetooth writes and on image downloads, so it runs on the pool
        // rather than the caller's thread. Any exception is only logged with a localized prefix,
        // and the caller is never told about a failure.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {

                    // A missing owner config is replaced with a fresh OwnerPrintVO, so every flag
                    // check below works on a real object.
                    OwnerPrintVO ownerPrintVO = salesPrintModel.getOwnerPrintVO();
                    if (ownerPrintVO == null) {
                        ownerPrintVO = new OwnerPrintVO();
                    }
                    if (printer != null)
                        printReceipt(ownerPrintVO);
                } catch (Exception e) {
                    Log.e("tag", getString3(R.string.me_print_error_one) + e.toString());
                }
            }
        };
        // The nanoTime suffix gives each submitted job its own thread name.
        String threadName = ReceiptPrinter.class.getSimpleName() + "-" + System.nanoTime();
        ThreadPoolManager.getInstance().execute(threadName, runnable);
    }

    /**
     * The order of these calls is the order on paper. Sections from printDeliveryInfo through
     * printRemark set no alignment of their own, so they rely on the setAlignment(0) that
     * printHeader leaves behind. printCodePhoto switches to 1 and printPrintTime to 2 before the
     * cut.
     */
    private void printReceipt(OwnerPrintVO ownerPrintVO) throws IOException {
        printLogo();
        printHeader();
        printDeliveryInfo();
        printProductDetails(ownerPrintVO);
        printAmounts(ownerPrintVO);
        printLogistics(ownerPrintVO);
        printRemark();
        printFooter();
        printCodePhoto();
        printPrintTime(ownerPrintVO);
        finishPrint();
    }

    /**
     * The logo is loaded synchronously on the worker thread. A null or recycled bitmap is skipped
     * and no error is raised. Alignment is set to 1 only when a logo URL exists.
     */
    private void printLogo() throws IOException {
        if (!TextUtils.isEmpty(salesPrintModel.getLogoPhotoUrl())) {
            printer.setAlignment(1);
            Bitmap logo = ShareImageUtils.loadBitmap(MyApplication.getInstance(), salesPrintModel.getLogoPhotoUrl());
            if (logo != null && !logo.isRecycled()) {
                printer.printBitmap(printer.scaleBitmap(logo));
            }
        }
    }

    /**
     * Custom head content replaces the company name, and the head type is printed under it only
     * when head content is set. The returned printer is ignored by printReceipt.
     */
    private ThermalPrinter printHeader() throws IOException {
        printer.setAlignment(1);
        if (TextUtils.isEmpty(salesPrintModel.getHeadContent())) {
            printer.printDoubleText(salesPrintModel.getCompanyName());
        } else {
            printer.printDoubleText(salesPrintModel.getHeadContent());
            if (!TextUtils.isEmpty(salesPrintModel.getHeadType())) {
                printer.newLine();
                printer.printDoubleText(salesPrintModel.getHeadType());
            }
            Log.e("ch_print", "--- head content3 == " + salesPrintModel.getHeadContent());
        }
        // Alignment goes back to 0 between the two newLine calls, so every following section
        // starts at alignment 0.
        printer.newLine();
        printer.setAlignment(0);
        printer.newLine();
        return printer;
    }

    /**
     * A delivery address, when present, gets its own line followed by a printTicket. The order
     * number and date row is always printed.
     */
    private ThermalPrinter printDeliveryInfo() throws IOException {
        if (!TextUtils.isEmpty(salesPrintModel.getDeliveryAddress())) {
            printLine(salesPrintModel.getDeliveryAddress());
            printer.printTicket();
        }
        printRow(salesPrintModel.getOrderNumber(), salesPrintModel.getOrderDate());
        // For process orders the process step and staff share a row. Client name and telephone are
        // then joined with no separator and no trailing newline, and the newLine that opens
        // printProductDetails ends that line. Other orders put client and staff in two columns,
        // with the phone on its own line only when non-empty.
        if ("process".equals(salesPrintModel.getPrintOrderType())) {
            printRow(salesPrintModel.getProcessStep(), salesPrintModel.getStuffName());
            printer.printGbk(salesPrintModel.getClientName() + salesPrintModel.getTelephone());
        } else {
            printer.printTwoColumns(salesPrintModel.getClientName(), salesPrintModel.getStuffName());
            if (!TextUtils.isEmpty(salesPrintModel.getTelephone())) {
                printer.newLine();
                printer.printGbk(salesPrintModel.getTelephone());
            }
        }
        return printer;
    }

    /**
     * Process orders print an out section and an in section, each only when it has rows. Other
     * orders print the normal products and, optionally, the child products. In both branches the
     * type code given to fillPrintNames matches the one given to printProductInfos for BT110.
     */
    private ThermalPrinter printProductDetails(OwnerPrintVO ownerPrintVO) throws IOException {
        printer.newLine();
        printer.printTicket();

        if ("process".equals(salesPrintModel.getPrintOrderType())) {
            // Names for both out (1) and in (2) lists are filled before either table is printed,
            // because both table printers read getPrintName.
            salesPrintModel = fillPrintNames(salesPrintModel, 1);
            salesPrintModel = fillPrintNames(salesPrintModel, 2);

            if (!ValueUtil.isEmptyValue((Object) salesPrintModel.getOutProductDetails().getProductDetails())) {
                printer.printGbk(getString3(R.string.print_out_detail));
                printer.newLine();
                printer.printTicket();
                // An exact "BT110" print size uses the generic table layout. Any other size uses
                // the fixed column layouts in printOwnProducts.
                if ("BT110".equals(salesPrintModel.getPrintSize())) {
                    printer = printProductInfos(1);
                } else {
                    printer = printOwnProducts(ownerPrintVO, false);
                }
                printer.newLine();
                printer.printTicket();
                printer.newLine();
            }

            // The in section has no closing newLine or printTicket of its own, because the shared
            // ones after the if/else close it.
            if (!ValueUtil.isEmptyValue((Object) salesPrintModel.getInProductDetails().getProductDetails())) {
                printer.printGbk(getString3(R.string.print_in_detail));
                printer.newLine();
                printer.printTicket();
                if ("BT110".equals(salesPrintModel.getPrintSize())) {
                    printer = printProductInfos(2);
                } else {
                    printer = printOwnProducts(ownerPrintVO, true);
                }
            }

        } else {
            // Normal (0) and child (3) names are filled even when the child section ends up not
            // printed.
            salesPrintModel = fillPrintNames(salesPrintModel, 0);

            salesPrintModel = fillPrintNames(salesPrintModel, 3);

            if ("BT110".equals(salesPrintModel.getPrintSize())) {
                printer = printProductInfos(0);
            } else {
                printer = printNormalProducts(ownerPrintVO);
            }
            // Children are printed only when the owner asked for subproducts and the child list is
            // non-empty. A separator and a localized heading come before them.
            if (ownerPrintVO.isPrintSubproductFlag() && !ValueUtil.isEmptyValue((Object) salesPrintModel.getChildProductDetails().getProductDetails())) {
                printer.newLine();
                printer.printTicket();
                printer.printGbk(getString3(R.string.print_child_product));
                printer.newLine();
                printer.printTicket();
                if ("BT110".equals(salesPrintModel.getPrintSize())) {
                    printer = printProductInfos(3);
                } else {
                    printer = printChildProducts(ownerPrintVO);
                }
            }
        }
        // This closing newLine and printTicket run for every order type and end the product area.
        printer.newLine();
        printer.printTicket();
        return printer;
    }

    /**
     * The print time uses the device clock and the pattern yyyy-MM-dd HH:mm:ss, always 19
     * characters. It is printed right-aligned and only when its flag is set.
     */
    private void printPrintTime(OwnerPrintVO ownerPrintVO) throws IOException {
        printer.setAlignment(2);
        if (ownerPrintVO.isPrintTimeFlag()) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String printTime = simpleDateFormat.format(date);
            printer.printGbk(getString3(R.string.me_print_print_time) + printTime);
        }
        // The four-line feed runs even without a print time, leaving blank paper before
        // finishPrint cuts.
        printer.feedLines(4);
    }

    /**
     * Alignment is reset to 0 even when there is no footer. A separator and a two-line feed come
     * before the footer only when it exists.
     */
    private void printFooter() throws IOException {
        printer.setAlignment(0);
        if (!TextUtils.isEmpty(salesPrintModel.getFootContent())) {
            printer.printTicket();
            printer.feedLines(2);
            printLine(salesPrintModel.getFootContent());
        }
    }

    /**
     * Alignment 1 is set unconditionally, and printPrintTime later changes it to 2. The code image
     * is fetched over HTTP on the worker thread, and a failed download just skips it.
     */
    private void printCodePhoto() throws IOException {
        printer.setAlignment(1);
        if (!TextUtils.isEmpty(salesPrintModel.getCodePhotoUrl())) {
            Bitmap codeBitMap = downloadBitmap(salesPrintModel.getCodePhotoUrl());
            if (codeBitMap != null && !codeBitMap.isRecycled()) {
                printer.printBitmap(printer.scaleBitmap(codeBitMap));
                printer.newLine();
                printer.printTicket();
            }
        }
    }

    /**
     * There are three independent blocks here: the price and payment block, the debt balance
     * block, and the non-product cost block, each with its own flags.
     */
    private void printAmounts(OwnerPrintVO ownerPrintVO) throws IOException {

        // Amounts are printed only when the model allows refund and tax and the owner enables
        // prices.
        if (salesPrintModel.isShowRefundAndTax() && ownerPrintVO.isPrintPriceFlag()) {

            //优惠金额
            if (ownerPrintVO.isPrintOrderDiscountFlag() && !PrintHelper.isDeliveryOrReceive(salesPrintModel.getPrintOrderType())) {
                // The discount rate, cheap amount and tax amount strings are concatenated into a
                // single line. A separator follows only when printLine actually printed, and it
                // skips an empty result.
                if (printLine(salesPrintModel.getDiscountRate()
                        + salesPrintModel.getCheapAmt()
                        + salesPrintModel.getTaxAmt())) {
                    printer.printTicket();
                }
            } else {
                if (printLine(salesPrintModel.getCheapAmt() + salesPrintModel.getTaxAmt()))
                    printer.printTicket();
            }

            // Payment records are limited to the types that PrintHelper.isSalesPurchaseProcess
            // accepts.
            if (ownerPrintVO.isPrintPaymentRecordFlag() && PrintHelper.isSalesPurchaseProcess(salesPrintModel.getPrintOrderType())) {
                printLine(salesPrintModel.getPaymentSaveListStr()); // 付款记录
            }
            // Only the exact "sales" type shows write-off money gated by the payment-record flag.
            // Purchase and process show it whenever it is non-empty.
            if ("sales".equals(salesPrintModel.getPrintOrderType())) {
                printRow(getString3(R.string.unreceivables_tip) + salesPrintModel.getNotReceiveAmt(), getString3(R.string.receivablesed_tip) + salesPrintModel.getReceivedAmt());
                if (ownerPrintVO.isPrintPaymentRecordFlag()) {
                    printLine(salesPrintModel.getWriteOffMoney());
                }
            } else if (salesPrintModel.getPrintOrderType().contains("Refund")) {
                // This branch matches any type containing "Refund", for example "salesRefund". Its
                // right column appends the refund path text computed from the received amount.
                printRow(getString3(R.string.me_print_no_receive_amt) + salesPrintModel.getNotReceiveAmt(), getString3(R.string.return_amt_tip) + salesPrintModel.getReceivedAmt() + salesPrintModel.getRefundPathType(salesPrintModel.getReceivedAmt()));
            } else if ("purchase".equals(salesPrintModel.getPrintOrderType()) || "process".equals(salesPrintModel.getPrintOrderType())) {
                printRow(getString3(R.string.unpayAmt_tip) + salesPrintModel.getNotReceiveAmt(), getString3(R.string.paidAmt_tip) + salesPrintModel.getReceivedAmt());
                printLine(salesPrintModel.getWriteOffMoney());
            }
        }
        // The balance is printed only when the flag is set and the model has a total debt.
        if (ownerPrintVO.isPrintTotalBalanceFlag() && !TextUtils.isEmpty(salesPrintModel.getSumDebt())) {
            //退货显示总欠款
            if (salesPrintModel.getPrintOrderType().equals("salesRefund")) {
                // For "salesRefund" only the total debt line is printed. Every other type gets a
                // two-column row with the previous debt beside the total.
                printLine(salesPrintModel.getSumDebt());
            } else {
                printRow(salesPrintModel.getPreDebt(), salesPrintModel.getSumDebt());
            }
        }

        // With a payer, the line reads payer, a colon, the amount, then the pay way, all unspaced.
        // Without a payer, only the amount is printed.
        if (ownerPrintVO.isPrintNonProductCostFlag()) {
            if (!TextUtils.isEmpty(salesPrintModel.getOtherAmt())) {
                if (!TextUtils.isEmpty(salesPrintModel.getPayBy())) {
                    printer.printGbk(salesPrintModel.getPayBy() + ":" + salesPrintModel.getOtherAmt() + salesPrintModel.getOtherPayWay());
                } else {
                    printer.printGbk(salesPrintModel.getOtherAmt());
                }
                printer.newLine();
            }
        }
    }

    private void printLogistics(OwnerPrintVO ownerPrintVO) throws IOException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (ownerPrintVO.isPrintFlowFlag()) {
            // The logistics block is printed only when the flow flag is set and the list is
            // non-empty, with a printTicket before and after it.
            if (salesPrintModel.getLogisticList() != null && !salesPrintModel.getLogisticList().isEmpty()) {
                printer.printTicket();
                // Each logistics entry prints up to five lines: order no, carrier, unload address,
                // phone, and the date line. printLine drops any line whose text is empty.
                for (LogisticOrderListVO logisticViewVO : salesPrintModel.getLogisticList()) {
                    printLine(getString3(R.string.logistics_order_no) + logisticViewVO.getOrderNo());
                    printLine(getString3(R.string.logistics_mz) + ":" + logisticViewVO.getEnterpriseName());
                    printLine(getString3(R.string.logistics_address) + logisticViewVO.getEnterpriseSpeciallineUnloadDescr());
                    printLine(getString3(R.string.link_telephone) + ":" + logisticViewVO.getUnloadContactNo());
                    printLogisticDate(sdf, logisticViewVO);
                }
                printer.printTicket();
            }
        }
    }

    /**
     * Errors are caught per entry, including IOException from printLine, so a bad date loses this
     * entry's date line without stopping the receipt.
     */
    private void printLogisticDate(SimpleDateFormat sdf, LogisticOrderListVO logisticViewVO) {
        try {
            // The date is parsed and reformatted with the shared yyyy-MM-dd HH:mm format. It stays
            // empty when no planned date exists, and the label is then printed alone.
            String date = "";
            if (!TextUtils.isEmpty(logisticViewVO.getPlanArriveDate())) {
                date = sdf.format(sdf.parse(logisticViewVO.getPlanArriveDate()));
            }
            // Rejected or cancelled orders print the planned-date label with "--". Signed orders
            // use the receive-date label, and all others use the planned-date label.
            if (LogisticStatusUtil.isRejectOrCancel(logisticViewVO.getOrderStatus())) {
                printLine(getString3(R.string.me_print_plan_receive_date) + "--");
            } else if (LogisticStatusUtil.isSigned(logisticViewVO.getOrderStatus())) {
                printLine(getString3(R.string.me_print_receive_date) + date);
            } else {
                printLine(getString3(R.string.me_print_plan_receive_date) + date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printRemark() throws IOException {
        // The remark line is always printed in large text, even when the remark itself is empty.
        // The phone, QQ and address lines after it are each skipped when empty.
        printer.printLargeText(getString3(R.string.remark_tip) + salesPrintModel.getRemark());
        printer.newLine();
        printer.printTicket();
        printLine(salesPrintModel.getOrderPhone());
        printLine(salesPrintModel.getOrderQQ());
        printLine(salesPrintModel.getOrderAddress());
    }

    private void finishPrint() throws IOException {
        printer.cutPaper();
    }

    /**
     * With printInFlag true, this prints the process in-products, with prices only when the price
     * flag is set. With it false, it prints the out-products as name, blank, quantity and loss
     * rate.
     */
    private ThermalPrinter printOwnProducts(OwnerPrintVO ownerPrintVO, boolean printInFlag) throws IOException {
        if (printInFlag) {
            if (!ownerPrintVO.isPrintPriceFlag()) {
                printer.printTwoColumns(getString3(R.string.print_in_own_product), getString3(R.string.print_plan_in_own_product_number));
            } else {
                printer.printFourColumns(getString3(R.string.print_in_own_product), getString3(R.string.print_plan_in_own_product_number), getString3(R.string.print_process_one_price), getString3(R.string.print_money_little_sum), 5);

            }
            printer.newLine();
            printer.printTicket();

            List<BluePrintModel> bluePrintModels = salesPrintModel.getInProductDetails().getProductDetails();
            for (int i = 0; i < bluePrintModels.size(); i++) {
                String qty = bluePrintModels.get(i).getQty();
                // When the forecast flag is set, the forecast yards quantity replaces the plain
                // quantity. The unit rate text is then appended directly after it.
                if (ownerPrintVO.isPrintForecastOutQtyFlag()) {  //  打印预测
                    qty = bluePrintModels.get(i).getYardsQty();
                }
                if (ownerPrintVO.isPrintUnitRadioFlag()) {
                    qty += bluePrintModels.get(i).getUnitRateStr();
                }
                if (!ownerPrintVO.isPrintPriceFlag()) {
                    printer.printTwoColumns(bluePrintModels.get(i).getPrintName(), qty);

                } else {
                    printer.printFourColumns(bluePrintModels.get(i).getPrintName(), qty, bluePrintModels.get(i).getSalePrice(), bluePrintModels.get(i).getTotalPrice(), 5);
                }
                printer.newLine();
            }
            // A separator is drawn under the rows only when at least one row was printed.
            if (bluePrintModels != null && bluePrintModels.size() > 0) {
                printer.printTicket();
            }

            // The in total row shows the in-products' total quantity. In price mode its amount
            // column is taken from getNormalProductDetails().getTotalAmt().
            if (!ownerPrintVO.isPrintPriceFlag()) {
                printer.printTwoColumns(getString3(R.string.print_total_title), salesPrintModel.getInProductDetails().getTotalQty());

            } else {
                printer.printFourColumns(getString3(R.string.print_total_title), salesPrintModel.getInProductDetails().getTotalQty(),
                        "", salesPrintModel.getNormalProductDetails().getTotalAmt(), 0);

            }
        } else {
            printer.printFourColumns(getString3(R.string.print_out_own_product), "", getString3(R.string.print_out_own_product_number), getString3(R.string.print_product_lose_rate), 0);
            printer.newLine();
            printer.printTicket();

            // This loop uses the same quantity rules as the in branch, with the forecast quantity
            // first and the unit rate appended after.
            List<BluePrintModel> bluePrintModels = salesPrintModel.getOutProductDetails().getProductDetails();
            for (int i = 0; i < bluePrintModels.size(); i++) {
                String qty = bluePrintModels.get(i).getQty();
                if (ownerPrintVO.isPrintForecastOutQtyFlag()) {  //  打印预测
                    qty = bluePrintModels.get(i).getYardsQty();
                }
                if (ownerPrintVO.isPrintUnitRadioFlag()) {
                    qty += bluePrintModels.get(i).getUnitRateStr();
                }
                printer.printFourColumns(bluePrintModels.get(i).getPrintName(), "", qty, bluePrintModels.get(i).getLossRateStr(), 5);
                printer.newLine();
            }
            if (bluePrintModels != null && bluePrintModels.size() > 0) {
                printer.printTicket();
            }
            printer.printFourColumns(getString3(R.string.print_total_title), "", salesPrintModel.getOutProductDetails().getTotalQty(), "", 0);
        }
        return printer;
    }


    /**
     * The rows for the given type come from the model as string lists, with the model's total rows
     * appended after them. The column count of the first row picks the layout for every row.
     */
    private ThermalPrinter printProductInfos(int type) throws IOException {
        List<List<String>> rows = salesPrintModel.getPrintProductInfos(type);
        // productQty is the row count before the totals are added, and it marks where the
        // separators go.
        int productQty = rows.size();
        rows.addAll(salesPrintModel.getProductsBottomTotalInfos(rows, type));
        if (rows != null) {
            int colSize = rows.get(0).size();
            for (int i = 0; i < rows.size(); i++) {

                // The two numbers passed to printTable change with the column count, for example 4
                // columns use (21, 11) and 5 use (19, 9). Two-column rows go to printTwoColumns.
                // Three-column rows go to printFourColumns with the second column blank.
                switch (colSize) {
                    case 4:
                        printer.printTable(rows.get(i), 21, 11);
                        break;
                    case 5:
                        printer.printTable(rows.get(i), 19, 9);
                        break;
                    case 6:
                        printer.printTable(rows.get(i), 16, 8);
                        break;
                    case 7:
                        printer.printTable(rows.get(i), 14, 7);
                        break;
                    case 8:
                        printer.printTable(rows.get(i), 13, 6);
                        break;
                    case 2:
                        printer.printTwoColumns(rows.get(i).get(0), rows.get(i).get(1));
                        break;
                    case 3:
                        printer.printFourColumns(rows.get(i).get(0), "", rows.get(i).get(1), rows.get(i).get(2), 80);
                        break;
                    default:
                        // Any column count not listed, such as 1 or more than 8, uses (11, 5).
                        printer.printTable(rows.get(i), 11, 5);
                        break;
                }
                // A newLine goes between rows but not after the last one, because the caller adds
                // its own.
                if (i < rows.size() - 1) {
                    printer.newLine();
                    // With 4 product rows and 2 total rows, separators come after indexes 0, 3 and
                    // 4. That puts them under the first row, under the last product row and under
                    // the first total row.
                    if ((i == 0) || (i >= productQty - 1)) {   // 第一行或者小计行
                        printer.printTicket();
                    }
                }
            }
        }
        return printer;
    }

    /**
     * Child rows show name, quantity, an optional price, and part rate. The total row shows the
     * children's total quantity.
     */
    private ThermalPrinter printChildProducts(OwnerPrintVO ownerPrintVO) throws IOException {
        String productTitle = getString3(R.string.product);
        String qtyTitle = getString3(R.string.qty);
        String finalQty = salesPrintModel.getChildProductDetails().getTotalQty();
        // Prices are hidden for types that PrintHelper.isSalesRefundOrDelivery accepts, even when
        // the price flag is on. The same test is repeated for every row.
        if (ownerPrintVO.isPrintPriceFlag() && !PrintHelper.isSalesRefundOrDelivery(salesPrintModel.getPrintOrderType())) {
            printer.printFourColumns(productTitle, qtyTitle, getString3(R.string.prod_price), getString3(R.string.prod_group_rate_title), 5);
        } else {
            printer.printFourColumns(productTitle, qtyTitle, "", getString3(R.string.prod_group_rate_title), 5);
        }
        printer.newLine();
        printer.printTicket();
        List<BluePrintModel> bluePrintModels = salesPrintModel.getChildProductDetails().getProductDetails();
        for (int i = 0; i < bluePrintModels.size(); i++) {
            String qty = bluePrintModels.get(i).getQty();
            if (ownerPrintVO.isPrintUnitRadioFlag()) {
                qty += bluePrintModels.get(i).getUnitRateStr();
            }
            if (ownerPrintVO.isPrintPriceFlag() && !PrintHelper.isSalesRefundOrDelivery(salesPrintModel.getPrintOrderType())) {
                printer.printFourColumns(bluePrintModels.get(i).getPrintName(), qty, bluePrintModels.get(i).getSalePrice(), bluePrintModels.get(i).getPartRate(), 5);
            } else {
                printer.printFourColumns(bluePrintModels.get(i).getPrintName(), qty, "", bluePrintModels.get(i).getPartRate(), 5);
            }
            printer.newLine();
        }

        // The separator before the total is printed even when there are no child rows.
        printer.printTicket();
        printer.printFourColumns(getString3(R.string.print_total_title), finalQty, "", "", 5);

        return printer;
    }

    /**
     * The label on the local-count row depends on the order type: the default label for most
     * types, and special ones for "delivery" and "receive".
     */
    private ThermalPrinter printNormalProducts(OwnerPrintVO ownerPrintVO) throws IOException {
        String qtyTitle = getString3(R.string.qty);
        String amtTitle = getString3(R.string.print_sale_total_count);
        if ("delivery".equals(salesPrintModel.getPrintOrderType())) {
            amtTitle = getString3(R.string.print_send_product_total);
        } else if ("receive".equals(salesPrintModel.getPrintOrderType())) {
            amtTitle = getString3(R.string.print_receive_product_total);
        }
        PrintOrderDetailModel detail = salesPrintModel.getNormalProductDetails();
        String finalQty = detail.getTotalQty();
        String localCount = detail.getLocalCount();
        String localRefundCount = detail.getLocalRefundCount();

        // With the forecast flag set, the total quantity and the local and refund counts all
        // switch to their yards versions, matching the per-row quantities below.
        if (ownerPrintVO.isPrintForecastOutQtyFlag()) {  //  打印预测出库数量
            finalQty = detail.getTotalYardsQty();
            localCount = detail.getLocalYardsCount();
            localRefundCount = detail.getLocalYardsRefundCount();
        }


        if (!ownerPrintVO.isPrintPriceFlag()) {
            printer.printTwoColumns(getString3(R.string.product), qtyTitle);
        } else {
            printer.printFourColumns(getString3(R.string.product), qtyTitle, getString3(R.string.prod_price), getString3(R.string.print_money_little_sum), 5);

        }
        printer.newLine();
        printer.printTicket();
        List<BluePrintModel> bluePrintModels = detail.getProductDetails();
        for (int i = 0; i < bluePrintModels.size(); i++) {
            String qty = bluePrintModels.get(i).getQty();

            if (ownerPrintVO.isPrintForecastOutQtyFlag()) {  //  打印预测出库数量
                qty = bluePrintModels.get(i).getYardsQty();
            }
            if (ownerPrintVO.isPrintUnitRadioFlag()) {
                qty += bluePrintModels.get(i).getUnitRateStr();
            }
            if (!ownerPrintVO.isPrintPriceFlag()) {
                printer.printTwoColumns(bluePrintModels.get(i).getPrintName(), qty);
            } else {
                printer.printFourColumns(bluePrintModels.get(i).getPrintName(), qty, bluePrintModels.get(i).getSalePrice(), bluePrintModels.get(i).getTotalPrice(), 5);
            }
            printer.newLine();
        }

        // The local count and refund count rows appear only when both counts are non-empty.
        // Without prices, the total follows directly with no separator.
        if (!ownerPrintVO.isPrintPriceFlag()) {
            if (!TextUtils.isEmpty(localCount) && !TextUtils.isEmpty(localRefundCount)) {
                printer.printTwoColumns(amtTitle, localCount);
                printer.newLine();
                printer.printTwoColumns(getString3(R.string.print_total_refund_count), localRefundCount);
                printer.newLine();
            }
            printer.printTwoColumns(getString3(R.string.print_total_title), finalQty);
        } else {
            // In price mode the amounts are joined with "" so that whatever those getters return
            // becomes a String.
            if (!TextUtils.isEmpty(localCount) && !TextUtils.isEmpty(localRefundCount)) {
                printer.printFourColumns(amtTitle, localCount, "", detail.getLocalCountAmt() + "", 5);
                printer.newLine();
                printer.printFourColumns(getString3(R.string.print_total_refund_count), localRefundCount, "", detail.getLocalRefundCountAmt() + "", 5);
                printer.newLine();
            }
            printer.printTicket();
            printer.printFourColumns(getString3(R.string.print_total_title), finalQty, "", detail.getTotalAmt() + "", 5);
        }

        return printer;
    }

    // 填充品名、sku、规格、颜色 to print
    private SalesPrintModel fillPrintNames(SalesPrintModel salesPrintModel, int type) {
        // The owner config is read again from the model here, with the same default as print().
        // Type 1 selects out, 2 in, 3 child, and any other value the normal list.
        OwnerPrintVO ownerPrintVO = salesPrintModel.getOwnerPrintVO();
        if (ownerPrintVO == null) {
            ownerPrintVO = new OwnerPrintVO();
        }
        List<BluePrintModel> infoList;
        if (1 == type) {
            infoList = salesPrintModel.getOutProductDetails().getProductDetails();
        } else if (2 == type) {
            infoList = salesPrintModel.getInProductDetails().getProductDetails();
        } else if (3 == type) {
            infoList = salesPrintModel.getChildProductDetails().getProductDetails();
        } else {
            infoList = salesPrintModel.getNormalProductDetails().getProductDetails();
        }
        // A null or empty list leaves the model untouched.
        if (infoList == null || infoList.isEmpty()) {
            return salesPrintModel;
        }
        StringBuffer nameBuffer;

        // Each row's printName is rebuilt from scratch, so running this again overwrites earlier
        // names rather than appending to them.
        for (BluePrintModel info : infoList) {
            nameBuffer = new StringBuffer("");
            // 商品sku
            if (ownerPrintVO.isPrintSkuFlag()) {
                // Each part is followed by a space. Example: with the SKU flag on, the client-SKU
                // flag off, SKU "A1", no client SKU, name "Bolt", a size other than BT80 and
                // weight off, the result is "A1 Bolt " with a trailing space.
                if (!TextUtils.isEmpty(info.getProSku())) {
                    nameBuffer.append(info.getProSku());
                    nameBuffer.append(" ");
                }
            }
            // 商品品名
            if (ownerPrintVO.isPrintClientSkuFlag()) {
                // With the client-SKU flag on, the client SKU and the product name are both added.
                // Otherwise only the client SKU is added, or the name when the client SKU is
                // empty.
                if (!TextUtils.isEmpty(info.getClientSku())) {
                    nameBuffer.append(info.getClientSku());
                    nameBuffer.append(" ");
                }
                if (!TextUtils.isEmpty(info.getProName())) {
                    nameBuffer.append(info.getProName());
                    nameBuffer.append(" ");
                }
            } else {
                // 伙伴sku
                if (!TextUtils.isEmpty(info.getClientSku())) {
                    nameBuffer.append(info.getClientSku());
                    nameBuffer.append(" ");
                } else if (!TextUtils.isEmpty(info.getProName())) {
                    nameBuffer.append(info.getProName());
                    nameBuffer.append(" ");
                }
            }
            // 规格、颜色
            if (PrintHelper.isBt80(salesPrintModel.getPrintSize())) {
                // Spec and color are added only for print sizes that PrintHelper.isBt80 accepts,
                // each under its own flag.
                if (ownerPrintVO.isPrintSpecFlag()) {
                    if (!TextUtils.isEmpty(info.getSpec())) {
                        nameBuffer.append(info.getSpec());
                        nameBuffer.append(" ");
                    }
                }
                if (ownerPrintVO.isPrintColorFlag()) {
                    if (!TextUtils.isEmpty(info.getColor())) {
                        nameBuffer.append(info.getColor());
                        nameBuffer.append(" ");
                    }
                }
            }
            // 重量
            if (ownerPrintVO.isPrintWeightFlag()) {
                // Weight is the only part added without a trailing space.
                if (!TextUtils.isEmpty(info.getWeight())) {
                    nameBuffer.append(info.getWeight());
                }
            }
            info.setPrintName(nameBuffer.toString());
        }
        return salesPrintModel;
    }

    /**
     * Returns null when the URL cannot be parsed. When the connection or read fails, it returns
     * the bitmap as left at that point, normally null. BitmapFactory.decodeStream also gives null
     * for data it cannot decode.
     */
    public Bitmap downloadBitmap(String url) {
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (myFileUrl == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // The connection and read run on the caller's thread, which here is the print worker.
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Strings come from the activity that ActivityHolder currently holds, so printing needs a live
     * activity there while it runs.
     */
    private String getString3(int resourceId) {
        return ActivityHolder.getInstance().getActivity().getResources().getString(resourceId);
    }

    /**
     * Returns true only when a non-null, non-empty line was printed. printAmounts uses this to
     * decide whether a separator follows.
     */
    private boolean printLine(String content) throws IOException {
        boolean result = false;
        if (!TextUtils.isEmpty(content) && printer != null) {
            printer.printGbk(content);
            printer.newLine();
            result = true;
        }
        return result;
    }

    /**
     * Unlike printLine, this always prints the row and its newline, even when both sides are
     * empty.
     */
    private void printRow(String left, String right) throws IOException {
        printer.printTwoColumns(left, right);
        printer.newLine();
    }
}
