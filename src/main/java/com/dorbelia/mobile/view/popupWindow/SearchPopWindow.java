/*
 * Builds a drop-down search bar around a TitleNormalSelectView. The pageType string picks the
 * input hint and, for some pages, an initial "all" title; later it picks which option list and
 * value table the title picker uses. Tapping the search control trims the text, rejects empty
 * input and passes the text to the SearchListener before dismissing; client and supplier pages
 * first go through validateSearchText. Tapping the option container opens a dimmed
 * CustomPopupWindow holding a PopWinView list. A pick updates the title text, sends a mapped value
 * to the OptionSelectListener and closes both windows.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.dorbelia.mobile.view.PopWinView;
import com.dorbelia.mobile.view.TitleNormalSelectView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchPopWindow extends PopupWindow implements View.OnClickListener {
    public TitleNormalSelectView titleSelectView;
    private LinearLayout inputContainer;
    private EditText searchInput;
    private TextView titleTextView;
    private Context context;
    private String filterValue = null;
    private String defaultValue = "";
    private String pageType;
    private String searchText;

    private SearchListener searchListener;

    /**
     * Names and values are read from the application's resources when the object is created. Each
     * value table is indexed by the same list position as the names shown in the picker, so paired
     * arrays must keep matching order, and a value table must be at least as long as its names
     * list.
     */
    private String[] normalNames = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_normalNameArray);
    private String[] deliveryDetailNames = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_DeliveryDetailsReportArray);
    private String[] deliveryDetailValues = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_DeliveryDetailsReportSelectArray);
    /**
     * Status keys matched by position to deliveryDetailNames; a pick must stay within these four
     * entries. receivingStatusValues plays the same role for receivingDetailNames.
     */
    private String[] deliveryStatusValues = {"unDelivered", "allDelivered", "partialDelivered", ""};
    private String[] receivingDetailNames = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_ReceivingDetailsReportNameArray);
    private String[] receivingDetailValues = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_ReceivingDetailsReportNameSelectArray);
    private String[] receivingStatusValues = {"unReceived", "allReceived", "partialReceived", ""};
    private String[] clientAccountNames = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_ClientAccountArray);
    private String[] clientAccountValues = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_ClientAccountSelectArray);
    /**
     * Paid-state keys for the client reconciliation picker, matched by position to
     * clientAccountNames; purchasePaidValues plays the same role for supplier pages.
     */
    private String[] clientPaidValues = {"", "noSalesPaid", "someSalesPaid", "allSalesPaid", "overchargeSalesPaid"};
    private String[] supplierAccountNames = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_SupplierAccountArray);
    private String[] supplierAccountValues = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_SupplierAccountSelectArray);
    private String[] purchasePaidValues = {"", "noPurchasePaid", "somePurchasePaid", "allPurchasePaid", "overchargePurchasePaid"};
    private String[] expenseNames = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_ExpenseAccountArray);
    private String[] incomeNames = MyApplication.getInstance().getResources().getStringArray(R.array.SearchPopWin_IncomeAccountArray);
    /**
     * Shared by the Income and Expense pages, so incomeNames and expenseNames must both list their
     * entries in this order.
     */
    private String[] cashFlowValues = {"", "cashFlow", "businessModule",  "bankpay", "wechatpay", "bankpayonline", "cash", "alipay", "cheque"};

    public SearchPopWindow(Context context, String pageType) {
        this.context = context;
        titleSelectView = new TitleNormalSelectView(context);
        titleTextView = titleSelectView.selectTitleView;
        searchInput = titleSelectView.searchEdit;
        inputContainer = titleSelectView.selectLayout;
        // Starts hidden; this container is the only view whose click opens the option picker.
        inputContainer.setVisibility(View.GONE);
        titleSelectView.setSelectEnabled(false);
        // A pageType that matches no branch, including null, keeps the view's default hint.
        // Calling equals on the literal keeps a null pageType from throwing.
        if ("saleList".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_saleList);
            // Only saleList, purchaseList and requisitionList shrink the input text, to size 12 in
            // sp, the default unit of setTextSize.
            searchInput.setTextSize(12);
        } else if ("purchaseList".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_purchaseList);
            searchInput.setTextSize(12);
        } else if ("ClientActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_ClientActivity);
        } else if ("SupplierActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_SupplierActivity);
        } else if ("SaleResultReportActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_SaleResultReportActivity);
        } else if ("SaleFlow".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_SaleFlow);
        } else if ("PurchaseFlow".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_PurchaseFlow);
        } else if ("SalesPerformance".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_SalesPerformance);
        } else if ("SaleDebt".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_SaleDebt);
        } else if ("PurchasePay".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_PurchasePay);
        } else if ("Income".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_Income);
            // Pages that start the title at the "all" label are exactly the six pageTypes that
            // showOptionPicker maps to their own option lists.
            titleTextView.setText(R.string.all);
        } else if ("Expense".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_Expense);
            titleTextView.setText(R.string.all);
        } else if ("DeliveryDetailsReportActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_DeliveryDetailsReportActivity);
            titleTextView.setText(R.string.all);
        } else if ("ReceivingDetailsReportActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_ReceivingDetailsReportActivity);
            titleTextView.setText(R.string.all);
        } else if ("feeList".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_feeList);
        } else if ("ProductSalesSum".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_ProductSalesPreviewReportActivity);
        } else if ("deliveryDetail".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_deliveryDetail);
        } else if ("ReceivingDetail".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_ReceivingDetail);
        } else if ("deliveryList".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_deliveryList);
        } else if ("receiveList".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_receiveList);
        } else if ("clientAccount".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_clientAccount);
            titleTextView.setText(R.string.all);
        } else if ("supplierAccount".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_supplierAccount);
            titleTextView.setText(R.string.all);
        } else if ("sales".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_sales);
        } else if ("purchase".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_purchase);
        } else if ("salesRefund".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_saleReturn);
        } else if ("purchaseRefund".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_purchaseRefund);
        } else if ("StuffActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_StuffActivity);
        } else if ("ClientDetailActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_ClientDetailActivity);
        } else if ("SupplierDetailActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_SupplierDetailActivity);
        } else if ("ClientPayreceiveList".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_ClientPayreceiveList);
        } else if ("SupplierPayreceiveList".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_SupplierPayreceiveList);
        } else if ("requisitionList".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_requisitionList);
            searchInput.setTextSize(12);
        } else if ("PayWayListActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_PayWayListActivity);
        } else if ("LogisticsListOrderActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_LogisticsListOrderActivity);
        } else if ("processFlow".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_processFlow);
        } else if ("ProcessListActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_ProcessListActivity);
        } else if ("ClientSales".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_ClientSales);
        } else if ("VendorPurchase".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_VendorPurchase);
        } else if ("FundFlowReportActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_FundFlowReportActivity);
        } else if ("EmailHistoryActivity".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_EmailHistoryActivity);
        } else if ("PurchaseAndSaleReport".equals(pageType)) {
            searchInput.setHint(R.string.searchpop_PurchaseAndSaleReport);
        }
        // The search tap arrives in onClick below, which acts only on the tv_search id.
        titleSelectView.setSearchClickListener(this);
        inputContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionPicker();
            }
        });
        // Kept for the picker and search handlers, which branch on pageType again at click time.
        this.pageType = pageType;
        this.setOutsideTouchable(true);
        this.setContentView(titleSelectView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.search_pop_anim);
    }

    /**
     * Only fills the input box. onClick reads the box and not this field, so any edits the user
     * makes before tapping search are what get reported.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        searchInput.setText(searchText);
        searchInput.setFocusable(true);
    }

    public void setFilterValue(String value) {
        filterValue = value;
    }

    private PopWinView optionPopWin;
    private CustomPopupWindow optionDialog;

    /**
     * Receives the mapped value from a picker item, not its display text.
     */
    private OptionSelectListener selectListener;
    /**
     * The names list handed to the latest picker; the item callback uses it for the title text
     * when the page has no separate display table.
     */
    private String[] currentOptions;
    /**
     * 展现选项筛选框
     */
    private void showOptionPicker() {
        // Chooses the names shown in the picker from pageType; any page not listed falls back to
        // normalNames.
        if ("Income".equals(pageType)) {  // 收款流水
            currentOptions = incomeNames;
        } else if ("Expense".equals(pageType)) {  // 付款流水
            currentOptions = expenseNames;
        } else if ("clientAccount".equals(pageType)) { // 客户对账
            currentOptions = clientAccountNames;
        } else if ("supplierAccount".equals(pageType)) { // 供应商对账
            currentOptions = supplierAccountNames;
        } else if ("DeliveryDetailsReportActivity".equals(pageType)) { // 送货明细
            currentOptions = deliveryDetailNames;
        } else if ("ReceivingDetailsReportActivity".equals(pageType)) { // 收货明细

            currentOptions = receivingDetailNames;
        } else {
            currentOptions = normalNames;
        }
        // A new list view is built on every open, so its items always come from the arrays chosen
        // just above.
        optionPopWin = new PopWinView(context);
        optionPopWin.setItems(currentOptions, new PopWinView.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Two lookups use the same position: value goes to the listener, and
                // values[position] becomes the title text. Example on a clientAccount page:
                // picking position 2 reports clientPaidValues[2], someSalesPaid, and shows
                // clientAccountValues[2]. On an Income page, position 2 reports cashFlowValues[2],
                // businessModule, and shows incomeNames[2].
                String value = "";
                String []values = currentOptions;
                if ("Income".equals(pageType) || "Expense".equals(pageType)) {
                    value = cashFlowValues[position];
                } else if ("clientAccount".equals(pageType)) {
                    value = clientPaidValues[position];
                    values = clientAccountValues;
                } else if ("supplierAccount".equals(pageType)) {
                    value = purchasePaidValues[position];
                    values = supplierAccountValues;
                } else if ("DeliveryDetailsReportActivity".equals(pageType)) {
                    value = deliveryStatusValues[position];
                    values = deliveryDetailValues;
                } else if ("ReceivingDetailsReportActivity".equals(pageType)) {
                    value = receivingStatusValues[position];
                    values = receivingDetailValues;
                } else {
                    // For other pages the display name is both reported and shown.
                    value = normalNames[position];
                }
                titleTextView.setText(values[position]);
                if (selectListener != null) {
                    selectListener.onOptionSelected(value);
                }
                // Closes the dimmed picker first; dismissOptionPopWin then closes this search
                // window too.
                dismissOptionDialog();
                dismissOptionPopWin();
            }
        });
        // Any picker left from an earlier tap is closed before the new one replaces it, so only
        // one is tracked at a time.
        dismissOptionDialog();
        // Shows the list beneath inputContainer with a dimmed background; the returned window is
        // kept so that dismissOptionDialog can close it later.
        optionDialog = new CustomPopupWindow.Builder(context)
                .setContentView(optionPopWin)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build()
                .showAsDropDown(inputContainer, 66, 200);
    }

    public boolean isTitleSelected(){
        return titleSelectView.isTitleSelected();
    }

    // The names the older report screens use for isTitleSelected / setFilterValue.
    public boolean isProdTypeSearch() {
        return isTitleSelected();
    }

    public void setDefaultPositions(String value) {
        setFilterValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Trimmed, so input of only spaces counts as empty; the prompt toast appears and
                // the window stays open.
                String searchText = searchInput.getText().toString().trim();
                if (searchText.equals("")) {
                    ToastUtil.showToast(v.getContext(), v.getContext().getString(R.string.edit_if_contents));
                } else {
                    if (searchListener != null) {
                        // validateSearchText returns true on error, so on client and supplier
                        // pages the listener is called only when it returns false.
                        if ("ClientActivity".equals(pageType) || "SupplierActivity".equals(pageType)) {
                            if (!validateSearchText(searchText)) {
                                searchListener.onSearch(searchText);
                            }
                        } else {
                            searchListener.onSearch(searchText);
                        }
                    }
                    // Dismisses whenever the trimmed text is non-empty, even when validation
                    // blocked the search or no listener is set.
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the text must be rejected, after showing a toast with the reason. With a
     * null context it returns false and accepts the text unchecked.
     */
    private boolean validateSearchText(String searchText) {
        boolean isError = false;
        if (context != null) {
            // onClick, the only caller, has already trimmed the text and rejected empty input, so
            // this branch is not reached from there.
            if (TextUtils.isEmpty(searchText)) {
                ToastUtil.showToast(context, context.getString(R.string.str_please_input_search_content));
                isError = true;
            } else {
                // Java regex reads each surrogate pair as one code point, so the first two ranges
                // together cover U+1F000 to U+1F7FF, plus the U+2600 to U+27FF block; a single
                // matching character rejects the whole query.
                String emojiPattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
                Pattern pattern = Pattern.compile(emojiPattern, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(searchText);
                if (matcher.find()) {
                    ToastUtil.showToast(context, context.getString(R.string.edit_fine_words));
                    isError = true;
                }
            }
        }
        return isError;
    }

    /**
     * The null check makes repeated calls harmless, and clearing the reference lets the next open
     * start fresh.
     */
    private void dismissOptionDialog() {
        if (optionDialog != null) {
            optionDialog.dismiss();
            optionDialog = null;
        }
    }

    /**
     * Checks the list reference but dismisses this search window itself, then drops the list so a
     * second call does nothing.
     */
    private void dismissOptionPopWin() {
        if (optionPopWin != null) {
            this.dismiss();
            optionPopWin = null;
        }
    }

    /**
     * 重置标题View
     */
    public void resetTitleView() {
        titleSelectView.resetTitleView();
    }

    /**
     * 设置搜索监听
     */
    public SearchPopWindow setSearchListener(SearchListener listener) {
        searchListener = listener;
        // Returns this so that setSearchListener and setSelectListener can be chained after
        // construction.
        return this;
    }

    /**
     * 设置选项监听
     */
    public SearchPopWindow setSelectListener(OptionSelectListener listener) {
        selectListener = listener;
        return this;
    }

    public void showInputView() {
        titleSelectView.showInputView();
    }

    public void hideInputView() {
        titleSelectView.hideInputView();
    }

    /**
     * Receives the trimmed query text.
     */
    public interface SearchListener {
        void onSearch(String value);
    }

    /**
     * Receives the mapped key from the picker rather than the display label; for pages using
     * normalNames the two are the same string.
     */
    public interface OptionSelectListener {
        void onOptionSelected(String value);
    }
}
