/*
 * Runs a recharge and checkout screen where the user picks an app subscription, a VIP
 * subscription, print template services and other account products, then pays for them. On
 * creation it sends several requests: the product list, vouchers, the printer mailing address and
 * the custom print contact. Each reply comes back through handleResult, which fills the product
 * fields and views. Every selection change goes through refreshTotals, which recomputes the cart
 * count, the payable amount and the gross total. submitOrder validates the selection and opens the
 * payment popup. The base class then calls fillPayOrder and fillAccountPay, which turn the same
 * state into the order's product details, end date and voucher.
 */
package com.dorbelia.mobile.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jauker.widget.BadgeView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.adapter.pay.PayProductAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList;
import com.dorbelia.mobile.bean.bss.AccountOrderAndProductVO;
import com.dorbelia.mobile.bean.bss.AccountProductDetailVO;
import com.dorbelia.mobile.bean.bss.AccountProductVO;
import com.dorbelia.mobile.bean.bss.VoucherVO;
import com.dorbelia.mobile.bean.crm.owner.CustomPrintTmplLinkmanVO;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.me.AdsStatus;
import com.dorbelia.mobile.bean.me.CouponModel2;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.sys.PrinterAddressVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.DateUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.MyListView;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.popupWindow.PayPopWindow;
import com.dorbelia.mobile.view.popupWindow.PrinterAddressPopWindow;
import com.dorbelia.mobile.view.popupWindow.VoucherPopWindow;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.EmailValidator;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.data.StringUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the voucher and address popup callbacks so that a picked voucher or a submitted
 * address comes straight back to this screen.
 */
public class PayActivity2 extends BasePayActivity2 implements VoucherPopWindow.VoucherSelectListener, PrinterAddressPopWindow.AddressSubmitListener {

    @BindView(R.id.view_printer_sperate)
    View view_printer_sperate;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    @BindView(R.id.iv_open_ads)
    protected ImageView iv_open_ads;
    @BindView(R.id.iv_close_ads)
    protected ImageView iv_close_ads;

    @BindView(R.id.payview)
    protected RelativeLayout payview;
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.tv_validatecode_pay)
    protected TextView tv_validatecode_pay;
    @BindView(R.id.amt_pay)
    protected TextView amt_pay;
    @BindView(R.id.amt_log)
    TextView amt_log;

    @BindView(R.id.et_accountcoupon)
    protected EditText et_accountcoupon;
    @BindView(R.id.submitBtn)
    protected TextView submitBtn;

    @BindView(R.id.rl_account_select_year)
    protected RelativeLayout rl_account_select_year;

    @BindView(R.id.iv_app_selected)
    protected ImageView iv_app_selected;
    @BindView(R.id.tv_app_name)
    protected TextView tv_app_name;
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;
    @BindView(R.id.tv_app_desc)
    protected TextView tv_app_desc;
    /**
     * The four app-row views below are looked up inside rl_account_select_year in initView,
     * because the VIP row reuses the same view ids and only a lookup scoped to its container can
     * tell the two rows apart.
     */
    protected TextView appMonthAmt;
    protected Button appSubtractBtn;
    protected EditText appCountEdit;
    protected Button appAddBtn;

    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R.id.rl_vip_bar)
    RelativeLayout rl_vip_bar;
    @BindView(R.id.iv_icon_right)
    ImageView iv_icon_right;
    @BindView(R.id.rl_vip_select_year)
    protected RelativeLayout rl_vip_select_year;
    @BindView(R.id.iv_vip_selected)
    protected ImageView iv_vip_selected;

    @BindView(R.id.ll_sale_count_selector)
    LinearLayout ll_sale_count_selector;
    @BindView(R.id.view_location_sperate)
    View view_location_sperate;
    @BindView(R.id.iv_print_select)
    ImageView iv_print_select;
    @BindView(R.id.tv_print_sale)
    TextView tv_print_sale;
    @BindView(R.id.tv_print_purchase)
    TextView tv_print_purchase;
    @BindView(R.id.tv_print_sale_return)
    TextView tv_print_sale_return;
    @BindView(R.id.tv_print_purchase_return)
    TextView tv_print_purchase_return;
    @BindView(R.id.tv_print_receive)
    TextView tv_print_receive;
    @BindView(R.id.tv_print_delivery)
    TextView tv_print_delivery;
    @BindView(R.id.tv_print_process)
    TextView tv_print_process;
    @BindView(R.id.tv_print_account)
    TextView tv_print_account;
    @BindView(R.id.btn_sale_sub)
    Button btn_sale_sub;
    @BindView(R.id.et_sale_edit)
    EditText et_sale_edit;
    @BindView(R.id.btn_sale_add)
    Button btn_sale_add;
    @BindView(R.id.tv_print_model_totAmt)
    TextView tv_print_model_totAmt;
    @BindView(R.id.tv_print_req)
    TextView tv_print_req;

    /**
     * VIP-row counterparts of the app-row views, found inside rl_vip_select_year in initView.
     */
    protected Button vipSubtractBtn;
    protected EditText vipCountEdit;
    protected Button vipAddBtn;
    protected TextView vipMonthAmt;

    @BindView(R.id.rl_location)
    protected RelativeLayout rl_location;
    @BindView(R.id.iv_arrow)
    protected ImageView iv_arrow;
    @BindView(R.id.tv_location)
    protected TextView tv_location;
    @BindView(R.id.tv_lingquan)
    protected TextView tv_lingquan;
    @BindView(R.id.sv_container)
    protected ScrollView sv_container;
    // 底部结算
    @BindView(R.id.ll_count)
    LinearLayout ll_count;
    @BindView(R.id.shopping_cart_num)
    protected TextView shopping_cart_num;
    @BindView(R.id.shopping_cart_num_bg)
    protected LinearLayout shopping_cart_num_bg;

    @BindView(R.id.list_view)
    protected MyListView list_view;
    @BindView(R.id.tv_skip)
    TextView tv_skip;

    private Type couponListType;
    /**
     * Reused by fillPayOrder, which resets it to the current time on every call before adding
     * years.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Amount of the selected voucher, or 0 when none is selected; it is subtracted from the app
     * subscription portion only.
     */
    private double voucherAmount;
    /**
     * App subscription price minus voucherAmount, floored at 0 by refreshTotals.
     */
    private double payableAmt;
    private VoucherVO selectedVoucher;

    /**
     * Voucher list shared with the voucher popup. /bss/voucher/pageList replaces it and a voucher
     * code accepted by /bss/voucher/get is inserted at its front.
     */
    private List<VoucherVO> vouchers = new ArrayList<>();
    /**
     * Products other than the app, VIP, print and hidden codes. This is the same list instance
     * handed to productAdapter in initView, and handleResult refills it in place rather than
     * replacing it.
     */
    private List<AccountProductVO> products = new ArrayList<>();
    /**
     * Rebuilt by fillPayOrder on each call from the app, VIP and selected extra products.
     */
    private List<AccountProductVO> orderProducts = new ArrayList<>();
    /**
     * Rebuilt by fillPayOrder; becomes the order's product detail list, with print template
     * services appended.
     */
    private List<AccountProductDetailVO> productDetails = new ArrayList<>();

    /**
     * Set from the product list reply by product code; these stay null until that reply arrives,
     * which is why several methods check them before use.
     */
    private AccountProductVO appProduct;
    private AccountProductVO vipProduct;
    private AccountProductVO printProduct;
    private List<AccountProductVO> printProductSons;
    private PrinterAddressVO printerAddress = null;
    private CustomPrintTmplLinkmanVO customPrintLinkman;

    /**
     * 0 means VIP is not selected; a positive value is the number of VIP years chosen.
     */
    private int vipCount = 0;
    /**
     * Number of print template units selected, with the sale template counted once per badge
     * count; starts at 1 because the sale template is selected by default.
     */
    private int printModelCount = 1;
    private boolean vipExpanded;
    private TipDialog adsDialog;
    private TipDialog successDialog;
    private TipDialog couponDialog;
    /**
     * App subscription price before the voucher: year count times appProduct's price.
     */
    private double appTotal = 0;
    /**
     * Gross total of all selected items without the voucher deduction; it is sent as the order's
     * total amount.
     */
    private double totalPayAmt = 0;
    /**
     * Count of selected extra products from the list; a nonzero value makes a mailing address
     * mandatory in submitOrder.
     */
    private int selectedProductCount = 0;
    /**
     * Two fixed decimals for print template totals, e.g. 3 units at 9.9 gives "29.70".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Red badge on ll_count whose count doubles as the sale template quantity (1 to 4), set from
     * et_sale_edit.
     */
    private BadgeView badgeView;
    private VoucherPopWindow voucherPopup;

    private PrinterAddressPopWindow addressPopup;
    private PayPopWindow payPopup;

    private PayProductAdapter productAdapter;

    /**
     * Ids of the print sub-products, matched by name in parseServiceProducts and sent as product
     * detail ids in fillPayOrder; each stays null if no sub-product has the matching name.
     */
    private Long saleServiceId;
    private Long purchaseServiceId;
    private Long saleReturnServiceId;
    private Long purchaseReturnServiceId;
    private Long receiveServiceId;
    private Long deliveryServiceId;
    private Long processServiceId;
    private Long accountServiceId;
    /**
     * Price of the selected print templates, read back from tv_print_model_totAmt whenever the
     * count is recomputed.
     */
    private double printModelTotal = 0;

    private int whiteColor = Color.parseColor("#ffffffff");
    /**
     * All eight template toggles, filled in initView and scanned by requestWechatQrcode to count
     * selections.
     */
    private List<TextView> printModelViews = new ArrayList<>();

    /**
     * Shared by payClick and the payment-method listener, keyed by view id.
     */
    protected CallThrottle clickFilter = new CallThrottle();

    // 支付方式选择
    private View.OnClickListener payWayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When isAllowed reports true for this id, the click is dropped before any payment
            // method is chosen.
            if (clickFilter.isAllowed(view.getId())) {
                return;
            }
            switch (view.getId()) {
                case R.id.alipay:
                    // Alipay maps to pay type 1 and WeChat to 0 in the base class's
                    // onPayWaySelected.
                    onPayWaySelected(1);
                    break;
                case R.id.wechat:
                    onPayWaySelected(0);
                    break;
                default:
                    break;
            }
        }
    };

    // 数量加减
    private View.OnClickListener countClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tags are set on the +/- buttons in initView; buttons without one of these tags
            // do nothing.
            String tag = (String) view.getTag();
            if ("account_add".equals(tag)) {
                adjustAppCount(true);
            } else if ("account_sub".equals(tag)) {
                adjustAppCount(false);
            } else if ("vip_add".equals(tag)) {
                adjustVipCount(true);
            } else if ("vip_sub".equals(tag)) {
                adjustVipCount(false);
            } else if ("sale_sub".equals(tag)) {
                adjustPrintCount(false);
            } else if ("sale_add".equals(tag)) {
                adjustPrintCount(true);
            }
        }
    };

    /**
     * Opens this screen with each map entry copied as a string extra. A resultCode of -1 starts it
     * plainly; any other value is used as the request code for startActivityForResult.
     */
    public static void launch(Activity aty, Map<String, String> values, int resultCode) {
        Intent intent = new Intent();
        intent.setClass(aty, PayActivity2.class);
        if (values != null && !values.isEmpty()) {
            for (String key : values.keySet()) {
                String v = values.get(key);
                intent.putExtra(key, v);
            }
        }
        if (-1 == resultCode) {
            //启动
            aty.startActivity(intent);
        } else {
            //回调
            aty.startActivityForResult(intent, resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every request in this class passes flavor as its tag, and this gives each instance its
        // own value built from the class name and the current time.
        flavor = PayActivity2.class.getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        // Pans the window instead of resizing it when the keyboard opens over the count and coupon
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_pay2);
        ButterKnife.bind(this);
        couponListType = new TypeToken<HttpResultList<CouponModel2>>() {
        }.getType();
        // Views must be bound and initialised before loadData, because the replies write into
        // them.
        initView();

        initStatusBar();

        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Popups that are still showing are dismissed so none outlives the activity window.
        dismissVoucherPopup();
        dismissAddressPopup();
        dismissPayPopup();

    }

    @Override
    public void refreshList() {
        super.refreshList();
    }

    /**
     * Starts the independent requests; replies may arrive in any order, and each is handled by its
     * own branch in handleResult.
     */
    private void loadData() {
        refreshList();

        loadProducts();
        loadVouchers();

        loadPrinterAddress();
        loadPrintLinkman();
    }

    private void initView() {
        // Both amount labels show the locale's currency symbol in front of the numbers.
        amt_log.setText(CurrencySymbols.getCurrencySymbol(activity));
        tv_rmb.setText(CurrencySymbols.getCurrencySymbol(activity));

        rl_ad.setVisibility(View.GONE);

        appMonthAmt = rl_account_select_year.findViewById(R.id.tv_month_amt);
        appSubtractBtn = rl_account_select_year.findViewById(R.id.btn_payyue_subtraction);
        appCountEdit = rl_account_select_year.findViewById(R.id.et_payyue_edit);
        appAddBtn = rl_account_select_year.findViewById(R.id.btn_payyue_add);
        appSubtractBtn.setTag("account_sub");
        appAddBtn.setTag("account_add");
        appSubtractBtn.setOnClickListener(countClickListener);
        appAddBtn.setOnClickListener(countClickListener);

        vipMonthAmt = rl_vip_select_year.findViewById(R.id.tv_month_amt);
        vipSubtractBtn = rl_vip_select_year.findViewById(R.id.btn_payyue_subtraction);
        vipCountEdit = rl_vip_select_year.findViewById(R.id.et_payyue_edit);
        vipAddBtn = rl_vip_select_year.findViewById(R.id.btn_payyue_add);
        vipSubtractBtn.setTag("vip_sub");
        vipAddBtn.setTag("vip_add");
        vipSubtractBtn.setOnClickListener(countClickListener);
        vipAddBtn.setOnClickListener(countClickListener);

        title_txt.setText(getString(R.string.recharge_buy));
        iv_app_selected.setImageResource(R.mipmap.batch_selected);
        iv_vip_selected.setImageResource(R.mipmap.batch_noselected);

        // Default app term is 2 years; adjustAppCount keeps it between 1 and 5.
        appCountEdit.setText("2");

        // Print service starts unselected while the sale template inside it starts selected,
        // matching the badge count of 1 and printModelCount of 1.
        iv_print_select.setTag("unselected");
        tv_print_sale.setTag("select");
        tv_print_purchase.setTag("unselected");
        tv_print_sale_return.setTag("unselected");
        tv_print_purchase_return.setTag("unselected");
        tv_print_receive.setTag("unselected");
        tv_print_delivery.setTag("unselected");
        tv_print_process.setTag("unselected");
        tv_print_account.setTag("unselected");

        et_sale_edit.setText("1");
        btn_sale_sub.setTag("sale_sub");
        btn_sale_sub.setOnClickListener(countClickListener);
        btn_sale_add.setTag("sale_add");
        btn_sale_add.setOnClickListener(countClickListener);

        printModelViews.add(tv_print_sale);
        printModelViews.add(tv_print_purchase);
        printModelViews.add(tv_print_sale_return);
        printModelViews.add(tv_print_purchase_return);
        printModelViews.add(tv_print_receive);
        printModelViews.add(tv_print_delivery);
        printModelViews.add(tv_print_process);
        printModelViews.add(tv_print_account);

        badgeView = new BadgeView(activity);
        badgeView.setTargetView(ll_count);
        badgeView.setBackground(12, Color.RED);
        badgeView.setTextColor(whiteColor);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeCount(1);

        // 单行显示
        badgeView.setSingleLine();
        // The cart counter starts at 1 for the preselected app subscription; refreshTotals
        // overwrites it on the first change.
        shopping_cart_num.setText("1");

        shopping_cart_num_bg.setVisibility(View.VISIBLE);

        // Default VIP term is 1 year, used when VIP is selected through toggleVipSelected.
        vipCountEdit.setText("1");

        productAdapter = new PayProductAdapter(activity, products);
        list_view.setAdapter(productAdapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Tapping a list row flips its selected flag and recomputes totals.
                AccountProductVO productVO = products.get(position);
                String desc = productVO.getDescription();
                // A product whose description, without line breaks, equals the wait_look text
                // cannot be selected.
                if (getString(R.string.wait_look).equals(StringUtils.removeLineBreaks(desc))) {
                    return;
                }
                boolean selected = productVO.isSelected();
                productVO.setSelected(!selected);
                productAdapter.notifyDataSetChanged();
                refreshTotals();
            }
        });
    }

    @OnClick({R.id.title_back_img, R.id.submitBtn, R.id.tv_validatecode_pay, R.id.tv_lingquan,
            R.id.iv_app_selected, R.id.rl_location, R.id.rl_vip_bar, R.id.tv_value_service,
            R.id.tv_print_req, R.id.tv_print_sale, R.id.tv_print_purchase, R.id.tv_print_sale_return,
            R.id.tv_print_purchase_return, R.id.tv_print_receive, R.id.tv_print_delivery, R.id.tv_print_process, R.id.tv_print_account,
            R.id.iv_print_select, R.id.ll_open_ads, R.id.ll_close_ads, R.id.iv_vip_selected})
    public void payClick(View v) {
        // Same id-keyed throttle as the payment popup; a click it flags as allowed is ignored.
        if (clickFilter.isAllowed(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back_img://返回

                onBackPressed();
                break;
            case R.id.submitBtn://结算

                submitOrder();
                break;
            case R.id.tv_validatecode_pay://领取优惠码

                submitCoupon();
                break;
            case R.id.tv_lingquan://查看我的优惠券

                showVoucherPopup();
                break;
            case R.id.iv_app_selected://是否选择妙掌
                // Toggles whether the app subscription is part of the purchase.
                queryPayStatus();
                break;
            case R.id.rl_location://填写联系方式

                showAddressPopup();
                break;
            case R.id.rl_vip_bar://展开/收缩VIP

                // Passes the current expanded flag; setVipExpanded inverts it itself.
                setVipExpanded(vipExpanded);
                break;
            case R.id.tv_value_service://打开增值服务协议

                {
                    Intent intent = new Intent();
                    intent.setClass(activity, BluetoothPrintPreviewActivity.class);
                    intent.putExtra("displayLocalAssetPdfName", "mzServiceAgreement.pdf");
                    startActivity(intent);
                }
                break;
            case R.id.tv_print_req://打印模板需求

                {
                    Intent intent = new Intent();
                    intent.setClass(activity, PrintModelRequestActivity.class);
                    // Request code 3 brings back the custom print contact in onActivityResult.
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.tv_print_sale://销售模板

                togglePrintModel(tv_print_sale, "sales");
                break;
            case R.id.tv_print_purchase://采购模板

                togglePrintModel(tv_print_purchase, "purchase");
                break;
            case R.id.tv_print_sale_return://销退模板

                togglePrintModel(tv_print_sale_return, "saleReturn");
                break;
            case R.id.tv_print_purchase_return://采退模板

                togglePrintModel(tv_print_purchase_return, "purchaseReturn");
                break;
            case R.id.tv_print_receive://收款模板

                togglePrintModel(tv_print_receive, "receive");
                break;
            case R.id.tv_print_delivery://发货模板

                togglePrintModel(tv_print_delivery, "delivery");
                break;
            case R.id.tv_print_process://生产模板

                togglePrintModel(tv_print_process, "process");
                break;
            case R.id.tv_print_account://对账模板
                togglePrintModel(tv_print_account, "account");
                break;
            case R.id.iv_print_select://是否选择打印模板服务

                togglePrintSelect();
                break;
            case R.id.ll_open_ads://设置-开屏广告(VIP)

                // Only accounts whose name contains "vip" can switch ads; others get a toast.
                if (isVip()) {
                    refreshYards();
                } else {
                    ToastUtil.showToast(activity, getString(R.string.not_vip_no_function));
                }
                break;
            case R.id.ll_close_ads://设置-关闭广告(VIP)

                // Non-VIP accounts get no feedback here; VIP ones open CloseAdActivity with
                // request code 1, and the reason is read in onActivityResult.
                if (isVip()) {
                    Intent intent = new Intent();
                    intent.setClass(activity, CloseAdActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.iv_vip_selected:
                toggleVipSelected();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the inverse of the argument, but the arrow and visibility use the argument itself:
     * from false it becomes true, shows the up arrow and makes rl_vip visible.
     */
    private void setVipExpanded(boolean vipExpanded) {
        this.vipExpanded = !vipExpanded;
        iv_icon_right.setImageResource(vipExpanded ? R.mipmap.downarrow : R.mipmap.uparrow);
        rl_vip.setVisibility(vipExpanded ? View.GONE : View.VISIBLE);
    }

    /**
     * Flips one template's select tag, colour and background. When the sale template is toggled,
     * the badge and sale count selector follow its new state. For any other template they are
     * synced with the sale template's current state. Then the count and totals are recomputed.
     */
    private void togglePrintModel(TextView view, String tagModel) {
        if ("sales".equals(tagModel)) {
            // Decided on the tag before it is flipped below, so a selected sale template that is
            // being unselected hides its count controls.
            if ("select".equals(tv_print_sale.getTag())) {
                badgeView.setVisibility(View.GONE);
                ll_sale_count_selector.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
                ll_sale_count_selector.setVisibility(View.VISIBLE);
            }
            if ("select".equals(tv_print_sale.getTag())) {
                tv_print_sale.setTag("unselected");
                tv_print_sale.setBackgroundResource(R.drawable.bg_print_model_unselected);
                tv_print_sale.setTextColor(getResources().getColor(R.color.black));

            } else {
                tv_print_sale.setTag("select");
                tv_print_sale.setBackgroundResource(R.drawable.bg_print_model_select);
                tv_print_sale.setTextColor(getResources().getColor(R.color.white));

            }
        } else {
            // 销售模板数量选择随销售模板选中状态显示
            if ("select".equals(tv_print_sale.getTag())) {
                badgeView.setVisibility(View.VISIBLE);
                ll_sale_count_selector.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
                ll_sale_count_selector.setVisibility(View.GONE);
            }
            if ("select".equals(view.getTag())) {
                view.setTag("unselected");
                view.setBackgroundResource(R.drawable.bg_print_model_unselected);
                view.setTextColor(getResources().getColor(R.color.black));
            } else {
                view.setTag("select");
                view.setBackgroundResource(R.drawable.bg_print_model_select);
                view.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // requestWechatQrcode must run before refreshTotals because it recomputes printModelCount
        // and printModelTotal, which refreshTotals reads.
        requestWechatQrcode();
        refreshTotals();
    }

    /**
     * 刷新增值服务个数
     */
    private void requestWechatQrcode() {
        // Counts selected templates from scratch. The sale template adds badge count minus 1 on
        // top of its own 1, e.g. sale with badge 3 plus purchase gives 1 + 1 + 2 = 4.
        printModelCount = 0;
        for (TextView textView : printModelViews) {
            if ("select".equals(textView.getTag())) {
                ++printModelCount;
            }
        }
        if ("select".equals(tv_print_sale.getTag())) {
            printModelCount += badgeView.getBadgeCount() - 1;
        }
        // May restore the sale template default if the print service is on but nothing is
        // selected.
        checkPrintModelReset();
        if (null != printProduct) {
            // String.valueOf goes through the double's shortest text form before BigDecimal, so
            // the two-decimal formatting starts from that text and not from the raw binary value.
            tv_print_model_totAmt.setText(priceFormat.format(new BigDecimal(String.valueOf(printProduct.getPriceAmt() * printModelCount))));
        }
        // printModelTotal mirrors whatever amount is displayed, so it keeps the last shown amount
        // when printProduct has not loaded.
        printModelTotal = Double.valueOf(tv_print_model_totAmt.getText().toString());
    }

    //设置-开屏广告(VIP)
    public void refreshYards() {

        // Created once and reused; the callback only sends the enable request when confirmed.
        if (null == adsDialog) {
            adsDialog = new TipDialog(activity);
            adsDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog adsDialog, boolean sure, String msg) {
                    if (sure) {
                        modifyAdStatus(true, "");
                        adsDialog.dismiss();
                    } else {
                        adsDialog.dismiss();
                    }
                }
            });
            // Cannot be dismissed with back, so the user must pick one of the buttons.
            adsDialog.setCancelable(false);
        }
        if (!adsDialog.isShowing()) {
            adsDialog.show();
            // Texts are set after show on each display.
            adsDialog.setTitleText(getString(R.string.sure_open_ads_functions));
            adsDialog.setContentText(getString(R.string.server_for_you));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Request code 1 comes from CloseAdActivity; a returned reason sends a disable-ads
                // request with that reason as text.
                if (null != data && null != data.getSerializableExtra("reason")) {
                    modifyAdStatus(false, data.getSerializableExtra("reason") + "");
                }
                break;
            case 3:
                // Request code 3 comes from PrintModelRequestActivity; the returned contact is
                // what submitOrder checks before allowing a print service order.
                if (null != data && null != data.getSerializableExtra("customPrintVO")) {
                    customPrintLinkman = (CustomPrintTmplLinkmanVO) data.getSerializableExtra("customPrintVO");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Steps the app year count within 1 to 5 and shows its price. payWayType is used as the
     * selected app year count, with 0 meaning not selected, so it is updated only while the app is
     * selected. Example: 3 years at 100 gives appTotal 300.
     */
    private void adjustAppCount(boolean add) {
        int appCount = Integer.parseInt(appCountEdit.getText().toString());
        if (add && appCount < 5) {
            ++appCount;
            appCountEdit.setText(String.valueOf(appCount));
        } else if (!add && appCount > 1) {
            --appCount;
            appCountEdit.setText(String.valueOf(appCount));
        }
        if (null != appProduct) {
            appTotal = appCount * appProduct.getPriceAmt();
            appMonthAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + String.format("%.2f", appTotal));

            // If the app is unselected, the new count is only shown; queryPayStatus reads it from
            // the field when the app is selected again.
            if (payWayType > 0) {
                payWayType = appCount;
                refreshTotals();
            }
        } else {
            ToastUtil.showToast(activity, getString(R.string.please_wait_load_finish_todo));
        }
    }

    /**
     * Steps the VIP year count within 1 to 5; the local variable shadows the field until it is
     * copied into it.
     */
    private void adjustVipCount(boolean add) {
        int vipCount = Integer.parseInt(vipCountEdit.getText().toString());
        if (add && vipCount < 5) {
            ++vipCount;
            vipCountEdit.setText(String.valueOf(vipCount));
        } else if (!add && vipCount > 1) {
            --vipCount;
            vipCountEdit.setText(String.valueOf(vipCount));
        }
        // vipProduct may not be loaded yet; the price is only shown once it is.
        if (null != vipProduct) {
            double vipTotal = vipCount * vipProduct.getPriceAmt();
            vipMonthAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + String.format("%.2f", vipTotal));
        }

        // A positive field means VIP is selected, so only then does the new count become part of
        // the order and totals.
        if (this.vipCount > 0) {
            this.vipCount = vipCount;
            refreshTotals();
        }
    }

    /**
     * Sale template quantity ranges from 1 to 4 and is mirrored into the badge, which
     * requestWechatQrcode and fillPayOrder read as the sale quantity.
     */
    private void adjustPrintCount(boolean add) {
        int printCount = Integer.parseInt(et_sale_edit.getText().toString());
        if (add && printCount < 4) {
            ++printCount;
            et_sale_edit.setText(String.valueOf(printCount));
        } else if (!add && printCount > 1) {
            --printCount;
            et_sale_edit.setText(String.valueOf(printCount));
        }
        badgeView.setBadgeCount(printCount);
        requestWechatQrcode();
        refreshTotals();
    }

    //妙掌选择状态
    private void queryPayStatus() {
        // Selecting takes the year count from the edit field; unselecting sets payWayType to 0,
        // which removes the app from totals and from the order in fillPayOrder.
        if (payWayType == 0) {
            iv_app_selected.setImageResource(R.mipmap.batch_selected);
            payWayType = Integer.parseInt(appCountEdit.getText().toString());
        } else {
            iv_app_selected.setImageResource(R.mipmap.batch_noselected);
            payWayType = 0;
        }

        refreshTotals();
    }

    private void toggleVipSelected() {
        // Selecting takes the current month selector value; unselecting sets vipCount back to 0.
        // VIP can be selected only once its product has loaded.
        if (null == vipProduct) {
            ToastUtil.showToast(activity, getString(R.string.please_wait_load_finish_todo));
            return;
        }
        if (vipCount == 0) {
            iv_vip_selected.setImageResource(R.mipmap.batch_selected);
            vipCount = Integer.parseInt(vipCountEdit.getText().toString());
        } else {
            iv_vip_selected.setImageResource(R.mipmap.batch_noselected);
            vipCount = 0;
        }

        refreshTotals();
    }

    //是否选择打印模板服务

    private void togglePrintSelect() {
        // On select, an empty template selection is reset to one sale template before its
        // displayed total is read into printModelTotal.
        if (iv_print_select.getTag().equals("unselected")) {
            iv_print_select.setTag("select");

            iv_print_select.setImageResource(R.mipmap.batch_selected);
            checkPrintModelReset();
            printModelTotal = Double.valueOf(tv_print_model_totAmt.getText().toString());
        } else {
            iv_print_select.setTag("unselected");
            iv_print_select.setImageResource(R.mipmap.batch_noselected);
        }
        refreshTotals();
    }

    /**
     * Keeps the rule that a selected print service always has at least one template: with the
     * service on and zero templates counted, the sale template is reselected.
     */
    private void checkPrintModelReset() {
        if (printModelCount == 0 && iv_print_select.getTag().equals("select")) {
            resetPrintModelDefault();
        }
    }

    /**
     * Resets to one sale template, badge 1, and the price for a single unit once printProduct is
     * loaded.
     */
    private void resetPrintModelDefault() {
        et_sale_edit.setText("1");
        badgeView.setBadgeCount(1);
        badgeView.setVisibility(View.VISIBLE);
        ll_sale_count_selector.setVisibility(View.VISIBLE);
        printModelCount = 1;
        tv_print_sale.setTag("select");
        tv_print_sale.setBackgroundResource(R.drawable.bg_print_model_select);
        tv_print_sale.setTextColor(getResources().getColor(R.color.white));
        if (null != printProduct) {
            tv_print_model_totAmt.setText(priceFormat.format(new BigDecimal(String.valueOf(printProduct.getPriceAmt() * printModelCount))));
        }
    }

    /**
     * 刷新结算价格
     */
    private void refreshTotals() {
        // price is what the user pays after the voucher; totalPayAmt is the gross sum;
        // selectedItems counts each included line for the cart badge.
        int selectedItems = 0;
        totalPayAmt = 0;
        double price = 0;
        // The voucher is subtracted from the app portion only and floored at 0. Example: appTotal
        // 600 with a 50 voucher adds 550 to price, while a 700 voucher adds 0; totalPayAmt gets
        // 600 either way.
        if (payWayType > 0 && null != appProduct) {
            payableAmt = appTotal - voucherAmount;
            totalPayAmt = appTotal;
            payableAmt = payableAmt > 0 ? payableAmt : 0;
            price += payableAmt;
            ++selectedItems;
        }

        // vipProduct is non-null here because vipCount only becomes positive through
        // toggleVipSelected, which returns early while vipProduct is null.
        if (vipCount > 0) {
            ++selectedItems;
            double vipTotal = vipCount * vipProduct.getPriceAmt();
            price += vipTotal;
            totalPayAmt += vipTotal;
        }

        // The print total counts only while the service is on and at least one template is
        // counted.
        if (printModelCount > 0 && iv_print_select.getTag().equals("select")) {
            ++selectedItems;
            price += printModelTotal;
            totalPayAmt += printModelTotal;
        }

        // Reset here so submitOrder can rely on a fresh count right after calling this method.
        selectedProductCount = 0;
        if (products != null && !products.isEmpty()) {
            for (AccountProductVO productVO : products) {
                if (productVO.isSelected()) {
                    ++selectedItems;
                    ++selectedProductCount;
                    // Extra products add their deposit to both amounts, not their price.
                    price += productVO.getDeposit();
                    totalPayAmt += productVO.getDeposit();
                }
            }
        }
        if (selectedItems > 0) {
            shopping_cart_num_bg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the layout space, so the bar does not shift when the count drops to
            // 0.
            shopping_cart_num_bg.setVisibility(View.INVISIBLE);
        }
        shopping_cart_num.setText(String.valueOf(selectedItems));
        // submitOrder reads this text back as the payment amount.
        amt_pay.setText(String.format("%.2f", price));
    }

    private void updateVoucherAmount() {
        if (null != selectedVoucher) {
            // Recomputes totals so the voucher change shows in the payable amount at once.
            voucherAmount = selectedVoucher.getAmount();
        } else {
            voucherAmount = 0;
        }
        refreshTotals();
    }

    private void updateAppProductView() {
        if (null != appProduct) {
            tv_app_name.setText(appProduct.getProductName());
            tv_app_desc.setText(StringUtils.removeLineBreaks(appProduct.getDescription()));
            // Uses the current edit field count, 2 by default, so the first displayed amount
            // matches the preselected term.
            appTotal = Integer.parseInt(appCountEdit.getText().toString()) * appProduct.getPriceAmt();
            appMonthAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + String.format("%.2f", appTotal));
            // Shows the app total directly, before any voucher or other item is applied; the next
            // refreshTotals replaces it.
            amt_pay.setText(String.format("%.2f", appTotal));
        }
    }

    private void updateVipProductView() {
        if (null != vipProduct) {
            vipMonthAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + String.format("%.2f", vipProduct.getPriceAmt()));
        }
    }

    /**
     * Shows the print price for the current count and maps each sub-product to a template id by
     * comparing its name with the localised template labels.
     */
    private void parseServiceProducts() {
        if (null != printProduct) {
            tv_print_model_totAmt.setText(priceFormat.format(new BigDecimal(String.valueOf(printProduct.getPriceAmt() * printModelCount))));
            printProductSons = printProduct.getProductSonList();
            for (AccountProductVO product : printProductSons) {
                if (getString(R.string.value_service_print_sale).equals(product.getProductName())) {
                    saleServiceId = product.getId();
                } else if (getString(R.string.value_service_print_purchase).equals(product.getProductName())) {
                    purchaseServiceId = product.getId();
                } else if (getString(R.string.value_service_print_sale_return).equals(product.getProductName())) {
                    saleReturnServiceId = product.getId();
                } else if (getString(R.string.value_service_print_purchase_return).equals(product.getProductName())) {
                    purchaseReturnServiceId = product.getId();
                } else if (getString(R.string.value_service_print_receive).equals(product.getProductName())) {
                    receiveServiceId = product.getId();
                } else if (getString(R.string.value_service_print_delivery).equals(product.getProductName())) {
                    deliveryServiceId = product.getId();
                } else if (getString(R.string.value_service_print_process).equals(product.getProductName())) {
                    processServiceId = product.getId();
                } else if (getString(R.string.value_service_print_account).equals(product.getProductName())) {
                    accountServiceId = product.getId();
                }
            }
        }
    }

    /**
     * 选择优惠券
     */
    private void showVoucherPopup() {

        // The popup is built once and reused; its dismiss listener undoes the dimming that showing
        // applies.
        if (voucherPopup == null) {
            voucherPopup = new VoucherPopWindow(activity, httpClient, gson);
            voucherPopup.setSelectListener(this);
            voucherPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        // Gets the current voucher list each time, so vouchers loaded or added since the last
        // showing appear.
        voucherPopup.refreshVouchers(vouchers);
        voucherPopup.showAtLocation(payview, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.4f);
    }

    /**
     * 填写联系方式对话框
     */
    private void showAddressPopup() {

        // Built once; setAddress below still passes the latest loaded address on every showing.
        if (addressPopup == null) {
            addressPopup = new PrinterAddressPopWindow(activity, printerAddress);

            addressPopup.setSubmitListener(this);

            addressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    setWindowAlpha(1f);
                }
            });
        }

        addressPopup.setAddress(printerAddress);

        addressPopup.showAtLocation(payview, Gravity.BOTTOM, 0, 0);

        setWindowAlpha(0.4f);
    }

    /**
     * 购买了妙掌或VIP时弹出充值成功提示
     */
    @Override
    protected void onPaySuccess() {
        // When the app or VIP was bought, the success dialog (which logs out on confirm) is shown
        // instead of the base behaviour.
        if (payWayType > 0 || vipCount > 0) {
            //充值成功弹框
            showSuccessDialog();
        } else {
            super.onPaySuccess();
        }
    }

    /**
     * 背景变暗
     */
    private void setWindowAlpha(float alpha) {
        // Alpha 0.4 dims the whole activity window behind a popup and 1 restores it; each popup's
        // dismiss listener calls this with 1.
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);
    }

    /**
     * 选择支付方式对话框
     */
    public void requestWalletBalance() {

        // Payment-method popup, built once with the Alipay/WeChat listener, centred over the pay
        // view.
        if (payPopup == null) {

            payPopup = new PayPopWindow(activity, payWayClickListener);
            payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    setWindowAlpha(1f);
                }
            });
        }
        payPopup.showAtLocation(payview, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.4f);
    }

    @Override
    public void setPayEnabled(boolean payEnabled) {
        super.setPayEnabled(payEnabled);

        // The popup exists only after the first payment attempt, so the flag is forwarded only
        // then.
        if (null != payPopup) {
            payPopup.setPaymentEnabled(payEnabled);
        }
    }

    /**
     * 优惠券弹框隐藏
     */
    private void dismissVoucherPopup() {

        if (null != voucherPopup && voucherPopup.isShowing()) {

            voucherPopup.dismiss();
        }
    }

    /**
     * 联系地址弹框隐藏
     */
    private void dismissAddressPopup() {

        if (null != addressPopup && addressPopup.isShowing()) {

            addressPopup.dismiss();
        }
    }

    /**
     * 支付弹框隐藏
     */
    private void dismissPayPopup() {

        if (null != payPopup && payPopup.isShowing()) {

            payPopup.dismiss();
        }
    }

    /**
     * 提交订单结算
     */
    private void submitOrder() {

        // A print service order needs a custom print contact with at least a name or a telephone;
        // it is blocked only when both are empty.
        if (printModelCount > 0 && iv_print_select.getTag().equals("select")) {
            if (null == customPrintLinkman) {
                ToastUtil.showToast(activity, getString(R.string.please_print_all_model));
                return;
            } else if (TextUtils.isEmpty(customPrintLinkman.getName()) && TextUtils.isEmpty(customPrintLinkman.getTelephone())) {
                ToastUtil.showToast(activity, getString(R.string.please_print_all_model));
                return;
            }
        }

        // Recomputes totals so selectedProductCount, the cart count and amt_pay match the current
        // selection before they are checked.
        refreshTotals();

        if (selectedProductCount > 0) {
            // An empty address or the placeholder text both count as missing, and the view scrolls
            // to the address row.
            if (TextUtils.isEmpty(tv_location.getText().toString())
                    || getString(R.string.please_input_address).equals(tv_location.getText().toString())) {
                Toast.makeText(activity, getString(R.string.please_input_address), Toast.LENGTH_SHORT).show();
                sv_container.scrollTo(0, rl_location.getTop());
                return;
            }
        }

        String shoppingCartNum = shopping_cart_num.getText().toString();
        // payAmount, a base field, takes the displayed amount after voucher, not totalPayAmt.
        payAmount = amt_pay.getText().toString();
        if (!TextUtils.isEmpty(shoppingCartNum) && !TextUtils.isEmpty(payAmount)) {
            try {
                if (Integer.parseInt(shoppingCartNum) == 0) {
                    ToastUtil.showToast(activity, getString(R.string.select_one_buy));
                    return;
                }
                // An account whose cached data state is "true" may buy without the app
                // subscription; any other account must have it selected and loaded.
                boolean isVipAccount = "true".equals(AppDataCache.getInstance().getDataState());
                boolean needBuyMz = (!isVipAccount && (payWayType <= 0 || null == appProduct));
                // 未购买过妙掌类产品时强制用户购买妙掌
                if (needBuyMz) {
                    ToastUtil.showToast(activity, getString(R.string.please_buy_mz));
                } else {
                    // A positive amount opens the payment-method popup. A zero amount, such as
                    // when a voucher covers everything, goes straight to pay type 1 and marks the
                    // attempt as a retry.
                    if (Double.parseDouble(payAmount) > 0) {
                        requestWalletBalance();
                    } else {
                        onPayWaySelected(1);
                        isRetry = true;
                    }
                }
            } catch (Exception e) {
                // Parse failures of the displayed numbers are printed and the order is not
                // submitted.
                e.printStackTrace();
            }
        }

    }

    /**
     * Matching is by substring, so any URL that contains one of these paths is handled here.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        // These endpoints are added to the base list checked by acceptsEventCode.
        return super.acceptsEventCode(url) || url.contains("/bss/account/product/pageList")
                || url.contains("ownerAttr/modifyAdStatus")
                || url.contains("ownerAttr/AdStatus")
                || url.contains("/sys/address/owner/printer/get")
                || url.contains("/sys/address/owner/printer/save")
                || url.contains("/bss/voucher/get")
                || url.contains("/bss/voucher/pageList")
                || url.contains("/bss/account/coupon/update")
                || url.contains("/crm/owner/custom/print/linkman/get");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Each reply is routed by a substring of requestUrl; anything not matched goes to the base
        // class.
        if (requestUrl.contains("/bss/account/product/pageList")) {
            /**
             * 获取结算产品信息列表
             * 0001——妙掌
             * 0004——vip
             * 0013——打印模板服务
             * 0018——不显示
             */
            products.clear();
            // products is cleared first so a repeated load does not duplicate rows. The app, VIP
            // and print products are overwritten only when the reply contains their code.
            if (null != result.getData()) {
                List<AccountProductVO> list = ((PageVO) result.getData()).getList();
                if (null != list && !list.isEmpty()) {
                    for (AccountProductVO product : list) {
                        if ("0001".equals(product.getProductCode())) {
                            appProduct = product;
                        } else if ("0004".equals(product.getProductCode())) {
                            vipProduct = product;
                        } else if ("0013".equals(product.getProductCode())) {
                            printProduct = product;
                        } else if ("0018".equals(product.getProductCode())) {
                            // doNothing
                        } else {
                            products.add(product);
                        }
                    }
                    // These view updates and saveChanges run only when the reply has a non-empty
                    // list.
                    updateAppProductView();
                    updateVipProductView();
                    parseServiceProducts();
                    productAdapter.notifyDataSetChanged();

                    // 其他产品为空时不显示跳过和邮寄地址
                    if (null == products || products.isEmpty()) {
                        tv_skip.setVisibility(View.GONE);
                        rl_location.setVisibility(View.GONE);
                        view_location_sperate.setVisibility(View.GONE);
                    }
                    saveChanges();
                }
            }
        } else if (requestUrl.contains("/sys/address/owner/printer/save")) {
            // A successful save shows the saved address detail and switches the icon from add to
            // arrow.
            PrinterAddressVO result1 = (PrinterAddressVO) result.getData();
            String addressDetail1 = result1.getAddressDetail();
            tv_location.setText(addressDetail1);
            iv_arrow.setImageResource(R.mipmap.rightarrow);
        } else if (requestUrl.contains("/sys/address/owner/printer/get")) {
            // A null address shows the placeholder text, which submitOrder treats the same as an
            // empty address.
            if (null != result.getData()) {
                printerAddress = (PrinterAddressVO) result.getData();
                String addressDetail = ((PrinterAddressVO) result.getData()).getAddressDetail();
                tv_location.setText(addressDetail);
                iv_arrow.setImageResource(R.mipmap.rightarrow);
            } else {
                tv_location.setText(getString(R.string.please_input_address));
                iv_arrow.setImageResource(R.mipmap.icon_add);
            }
        } else if (requestUrl.contains("/bss/voucher/get")) {// 校验优惠码
            VoucherVO voucher = (VoucherVO) result.getData();
            if (null != voucher) {
                // An available voucher goes to the front of the list. The popup is refreshed now
                // if it exists; otherwise it picks the list up the next time it is shown.
                if (voucher.isAvailable()) {
                    vouchers.add(0, voucher);
                    if (null != voucherPopup) {
                        voucherPopup.setVouchers(vouchers);
                    }
                    ToastUtil.showToast(activity, getString(R.string.verification_ok_use));
                } else {
                    ToastUtil.showToast(activity, getString(R.string.verification_pass_use));
                }
            }
        } else if (requestUrl.contains("/bss/voucher/pageList")) { //获取列表优惠券
            PageVO<VoucherVO> list = (PageVO<VoucherVO>) result.getData();
            List<VoucherVO> list1 = list.getList();
            // An empty page leaves the existing vouchers untouched.
            if (list1.size() > 0) {
                vouchers.clear();
                for (VoucherVO vouch : list1) {
                    vouchers.add(vouch);
                }
            }
        } else if (requestUrl.contains("/bss/account/coupon/update")) { //输入优惠码，领取优惠券
            AccountOrderAndProductVO accountOrderAndProductVO = (AccountOrderAndProductVO) result.getData();

            // Day count of the redeemed term, taken as an absolute value so date order does not
            // matter, is shown in the dialog text.
            int day = Math.abs(DateUtil.daysBetween(accountOrderAndProductVO.getOrderBeginDate(), accountOrderAndProductVO.getOrderEndDate()));

            if (null == couponDialog) {
                couponDialog = new TipDialog(activity);
                couponDialog.setListener(new TipDialog.TipCallback() {
                    @Override
                    public void onTipResult(Dialog dialog, boolean sure, String msg) {
                        // Confirming logs out; the dialog has no action for the other choice.
                        if (sure) {
                            MyApplication.getInstance().logout(httpClient, activity);
                            dialog.dismiss();
                        }
                    }
                });
                couponDialog.setCanceledOnTouchOutside(false);
            }
            if (!couponDialog.isShowing()) {
                couponDialog.show();
                couponDialog.setTitleText(activity.getResources().getString(R.string.dialog_title));
                couponDialog.setContentText(getString(R.string.user_ticket_tip, day));
            }
        } else if (requestUrl.contains("ownerAttr/modifyAdStatus") || requestUrl.contains("ownerAttr/AdStatus")) {
            // The ad status request is typed as AdsStatus itself rather than wrapped, so the whole
            // result is cast.
            AdsStatus adsStatus = (AdsStatus) result;
            // Only an enabled status updates the radio icons, so a disable reply changes nothing
            // here.
            if (adsStatus.isAdStatus() == true) {
                applyAdsStatus(adsStatus, true);
            }
        } else if (requestUrl.contains("/crm/owner/custom/print/linkman/get")) {
            customPrintLinkman = (CustomPrintTmplLinkmanVO) result.getData();
        } else {
            super.handleResult(result);
        }
    }

    @Override
    public void onNetRequestSuccessed(MZResponsePacking resultVo) {
        super.onNetRequestSuccessed(resultVo);
    }

    @Override
    public void onNetRequestFailed(HttpErrorEvent errorEvent) {
        super.onNetRequestFailed(errorEvent);

        // Both failure paths also call saveChanges, as the product list success path does.
        saveChanges();

    }

    @Override
    protected void handleRequestError(HttpErrorEvent event) {
        super.handleRequestError(event);

        saveChanges();

    }

    @Override
    public void onPayRetry() {
        super.onPayRetry();
        // Same choice as onPaySuccess, except that the non-subscription path closes this screen.
        if (payWayType > 0 || vipCount > 0) {
            //充值成功弹框
            showSuccessDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void fillPayOrder(String payType) {
        super.fillPayOrder(payType);

        // Reset to now before adding years, so repeated calls do not accumulate.
        calendar.setTime(new Date());

        orderProducts.clear();
        // With the app selected, its year count becomes months and the end date moves that many
        // years. Example: 2 years gives timeNum 24 and an end date two years from today as
        // yyyy-MM-dd. Otherwise timeNum is 1 and the end date is one year ahead.
        if (payWayType > 0) {
            payOrder.setTimeNum((long) (payWayType * 12));
            orderProducts.add(AccountProductVO.generate(appProduct, 12 * payWayType));
            calendar.add(Calendar.YEAR, payWayType);

            String formatEndTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            payOrder.setOrderEndDate(formatEndTime);
        } else {
            payOrder.setTimeNum(1L);

            calendar.add(Calendar.YEAR, 1);

            String formatEndTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            payOrder.setOrderEndDate(formatEndTime);
        }

        if (vipCount > 0) {
            // VIP duration is likewise sent as months, 12 per year.
            orderProducts.add(AccountProductVO.generate(vipProduct, 12 * vipCount));
        }

        if (products != null && !products.isEmpty()) {
            for (AccountProductVO product : products) {
                if (product.isSelected()) {
                    // Extra products carry a buy time of 0.
                    orderProducts.add(AccountProductVO.generate(product, 0L));
                }
            }
        }

        productDetails.clear();
        // Each order product becomes a detail holding only its id and buy time.
        for (int i = 0; i < orderProducts.size(); i++) {
            Long productID = orderProducts.get(i).getId();//获取产品id

            AccountProductDetailVO productDetail = new AccountProductDetailVO();

            productDetail.setId(productID);
            productDetail.setBuyTime(orderProducts.get(i).getBuyTime());
            productDetails.add(productDetail);
        }

        // Print templates are added as separate details under their sub-product ids. Sale uses the
        // badge count as its quantity and every other template uses "1".
        if (printModelCount > 0 && iv_print_select.getTag().equals("select")) {
            if ("select".equals(tv_print_sale.getTag())) {
                AccountProductDetailVO detailVO = new AccountProductDetailVO();

                detailVO.setId(saleServiceId);
                detailVO.setBuyTime(badgeView.getBadgeCount() + "");
                productDetails.add(detailVO);
            }
            if ("select".equals(tv_print_purchase.getTag())) {
                AccountProductDetailVO detailVO = new AccountProductDetailVO();

                detailVO.setId(purchaseServiceId);
                detailVO.setBuyTime("1");
                productDetails.add(detailVO);
            }
            if ("select".equals(tv_print_sale_return.getTag())) {
                AccountProductDetailVO detailVO = new AccountProductDetailVO();

                detailVO.setId(saleReturnServiceId);
                detailVO.setBuyTime("1");
                productDetails.add(detailVO);
            }
            if ("select".equals(tv_print_purchase_return.getTag())) {
                AccountProductDetailVO detailVO = new AccountProductDetailVO();

                detailVO.setId(purchaseReturnServiceId);
                detailVO.setBuyTime("1");
                productDetails.add(detailVO);
            }
            if ("select".equals(tv_print_receive.getTag())) {
                AccountProductDetailVO detailVO = new AccountProductDetailVO();

                detailVO.setId(receiveServiceId);
                detailVO.setBuyTime("1");
                productDetails.add(detailVO);
            }
            if ("select".equals(tv_print_delivery.getTag())) {
                AccountProductDetailVO detailVO = new AccountProductDetailVO();

                detailVO.setId(deliveryServiceId);
                detailVO.setBuyTime("1");
                productDetails.add(detailVO);
            }
            if ("select".equals(tv_print_process.getTag())) {
                AccountProductDetailVO detailVO = new AccountProductDetailVO();

                detailVO.setId(processServiceId);
                detailVO.setBuyTime("1");
                productDetails.add(detailVO);
            }
            if ("select".equals(tv_print_account.getTag())) {
                AccountProductDetailVO detailVO = new AccountProductDetailVO();
                detailVO.setId(accountServiceId);
                detailVO.setBuyTime("1");
                productDetails.add(detailVO);
            }
        }

        payOrder.setOrderCode(orderCode);
        payOrder.setProductDetailList(productDetails);
        // The order carries the gross total; the voucher is attached separately in fillAccountPay.
        payOrder.setTotalAmt(totalPayAmt);
        payOrder.setPayStatus("notpaid");
    }

    @Override
    protected void fillAccountPay() {
        super.fillAccountPay();
        // Voucher fields are set only when one is selected; the account pay then also gets the
        // gross total.
        if (null != selectedVoucher) {
            accountPay.setVoucher(selectedVoucher);
            accountPay.setVouchertAmt(selectedVoucher.getAmount());
            accountPay.setTotalAmt(totalPayAmt);
        }
    }

    /**
     * 领取优惠券
     */
    private void submitCoupon() {
        // Sends the trimmed code as "couponcode"; the reply opens the coupon dialog in
        // handleResult.
        String etCouponCode = et_accountcoupon.getText().toString().trim();
        if (TextUtils.isEmpty(etCouponCode)) {
            Toast.makeText(activity, getString(R.string.please_edit_coupon_code), Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> couponData = new HashMap<>();
            couponData.put("couponcode", etCouponCode);
            String postData11 = gson.toJson(couponData);
            Log.e("-- postData == ", postData11);
            Type resultType = new TypeToken<HttpResult<AccountOrderAndProductVO>>() {
            }.getType();
            httpClient.post("/bss/account/coupon/update", postData11, resultType, flavor);
        }
    }

    /**
     * 请求优惠券信息
     *
     * @param coupon
     */
    public void onFavoriteToggle(String coupon) {
        // Checks a voucher code with /bss/voucher/get; handleResult adds the voucher when it comes
        // back available.
        if (TextUtils.isEmpty(coupon)) {
            Toast.makeText(activity, getString(R.string.please_edit_coupon_code), Toast.LENGTH_SHORT).show();
        } else {
            VoucherVO voucherVO = new VoucherVO();
            voucherVO.setVoucherCode(coupon);
            String postData1 = gson.toJson(voucherVO);
            Log.e(" -- postData == ", postData1);
            Type resultType = new TypeToken<HttpResult<VoucherVO>>() {
            }.getType();
            httpClient.post("/bss/voucher/get", postData1, resultType, flavor);
        }
    }

    private void loadProducts() {
        // 加载所有结算产品
        Map<String, Integer> pageParams = new HashMap<>();
        // The same zero page values are sent by loadVouchers.
        pageParams.put("pageNum", 0);
        pageParams.put("pageSize", 0);
        Type resultType = new TypeToken<HttpResult<PageVO<AccountProductVO>>>() {
        }.getType();
        String data = gson.toJson(pageParams);
        httpClient.post("/bss/account/product/pageList", data, resultType, flavor);
    }

    private void loadPrintLinkman() {
        Type resultType = new TypeToken<HttpResult<CustomPrintTmplLinkmanVO>>() {
        }.getType();
        httpClient.get("/crm/owner/custom/print/linkman/get", resultType, flavor);
    }

    /**
     * 修改开屏状态
     */
    private void modifyAdStatus(boolean adStatus, String reason) {
        // Sends the new state and a reason; enabling passes an empty reason and disabling passes
        // the text returned by CloseAdActivity.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("adStatus", adStatus);
        map1.put("reason", reason);
        String postData = gson.toJson(map1);
        Type resultType = new TypeToken<AdsStatus>() {
        }.getType();
        httpClient.post("/ownerAttr/modifyAdStatus", postData, resultType, flavor);
    }

    /**
     * 获取寄样地址
     */
    private void loadPrinterAddress() {
        // The reply sets printerAddress, which showAddressPopup passes to the popup.
        final Type resultType = new TypeToken<HttpResult<PrinterAddressVO>>() {
        }.getType();
        httpClient.get("/sys/address/owner/printer/get", resultType, flavor);
    }

    /**
     * 优惠券列表
     */
    private void loadVouchers() {
        //选项列表
        PageParams params = new PageParams();
        params.setPageNum(0);
        params.setPageSize(0);
        String postData = gson.toJson(params);
        Log.e(" -- postData == ", postData);
        Type resultType = new TypeToken<HttpResult<PageVO<VoucherVO>>>() {
        }.getType();
        httpClient.post("/bss/voucher/pageList", postData, resultType, flavor);
    }

    /**
     * 更新开屏广告状态
     *
     * @param adsStatus
     * @param success
     */
    private void applyAdsStatus(AdsStatus adsStatus, boolean success) {
        // With success false it only shows the error message followed by the error context when
        // that is present. Otherwise it marks the open or close radio; for an enabled status the
        // close radio uses a separate non-VIP icon.
        if (adsStatus != null) {
            if (!success) {
                String errorMsg = adsStatus.getErrorMsg();
                if (!TextUtils.isEmpty(adsStatus.getErrorCtx())) {
                    errorMsg += adsStatus.getErrorCtx();
                }
                ToastUtil.showToast(activity, errorMsg);
                return;
            }

            if (adsStatus.isAdStatus()) {
                iv_open_ads.setImageResource(R.mipmap.radio_selected);
                if (isVip()) {
                    iv_close_ads.setImageResource(R.mipmap.radio_unselected);
                } else {
                    iv_close_ads.setImageResource(R.mipmap.radio_un_vip_unselected);
                }
            } else {
                iv_open_ads.setImageResource(R.mipmap.radio_unselected);
                iv_close_ads.setImageResource(R.mipmap.radio_selected);
            }
        }
    }

    @Override
    public void onVoucherSelected(VoucherVO selectedVoucher1) {
        // A null voucher clears the deduction and restores the default label.
        this.selectedVoucher = selectedVoucher1;
        updateVoucherAmount();
        if (null == selectedVoucher) {
            tv_lingquan.setText(getString(R.string.voucher));
        } else {
            tv_lingquan.setText(getString(R.string.already_voucher));
        }
    }

    @Override
    public void onAddressSubmit(String contact, String telephone, String addressDetail) {
        // Checks run in order and stop at the first failure: contact, telephone present, telephone
        // format, then address detail.
        if (TextUtils.isEmpty(contact)) {
            Toast.makeText(activity, getString(R.string.reviceser_not_null), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(activity, getString(R.string.number_not_null), Toast.LENGTH_SHORT).show();
            return;
        } else if (!EmailValidator.isPhoneNumber(telephone)) {
            Toast.makeText(activity, getString(R.string.please_edit_right_number), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(addressDetail)) {
            Toast.makeText(activity, getString(R.string.address_detail_not_null), Toast.LENGTH_SHORT).show();
            return;
        }

        // The new address is posted, and handleResult shows it once the save succeeds.
        PrinterAddressVO printerAddressVO = new PrinterAddressVO();

        printerAddressVO.setAddressDetail(addressDetail);
        printerAddressVO.setContact(contact);
        printerAddressVO.setTelephone(telephone);

        String postData11 = gson.toJson(printerAddressVO);
        Log.e("--postData =", postData11);
        Type resultType = new TypeToken<HttpResult<PrinterAddressVO>>() {
        }.getType();
        httpClient.post("/sys/address/owner/printer/save", postData11, resultType, flavor);
    }

    /**
     * 充值成功之后需要退出软件
     */
    private void showSuccessDialog() {
        // Built once and cannot be cancelled, so the user can only confirm, which logs out.
        if (null == successDialog) {
            successDialog = new TipDialog(activity);
            successDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean sure, String msg) {
                    if (sure) {
                        MyApplication.getInstance().logout(httpClient, activity);
                        dialog.dismiss();
                    }
                }
            });
            successDialog.setCancelable(false);
        }
        if (!successDialog.isShowing()) {
            successDialog.show();
            successDialog.setTitleText(activity.getString(R.string.title_alert));
            // An empty negative text and disabled negative button leave OK as the only choice.
            successDialog.setButtonTexts(activity.getString(R.string.ok), "");
            successDialog.setNegativeEnabled(false);
            successDialog.setContentText(activity.getString(R.string.buy_success_tip));
        }
    }

    /**
     * Case-sensitive substring test on the cached account name; a null or empty name is not VIP.
     */
    private boolean isVip() {
        String accountName = AppDataCache.getInstance().getAccountName();
        if (!TextUtils.isEmpty(accountName) && accountName.contains("vip")) {
            return true;
        }
        return false;
    }

}
