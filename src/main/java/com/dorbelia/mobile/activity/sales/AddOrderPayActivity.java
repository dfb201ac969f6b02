/*
 * Declares the view fields and working state for a payment entry screen, with no methods of its
 * own. The view fields are filled by the companion `_ViewBinding` class, which looks each one up
 * by id and clears it again on unbind. The remaining fields hold formatters, selection lists and
 * flags, plus `BigDecimal` totals that all start at zero.
 */
package com.dorbelia.mobile.activity.sales;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.utility.CallThrottle;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AddOrderPayActivity extends BaseActivity {
	
	@BindView(R.id.rl_order_date)
	RelativeLayout rl_order_date;
	
	@BindView(R.id.tv_orderDate)
	TextView tv_orderDate;
	
	@BindView(R.id.tv_amt)
	TextView tv_amt;
	
	@BindView(R.id.rl_pay_way)
	RelativeLayout rl_pay_way;
	
	@BindView(R.id.tv_payway)
	TextView tv_payway;
	
	@BindView(R.id.edit_remark)
	EditText edit_remark;
	
	@BindView(R.id.btn_delete)
	TextView btn_delete;
	
	@BindView(R.id.btn_submit)
	TextView btn_submit;
	
	@BindView(R.id.title_txt)
	TextView title_txt;
	
	@BindView(R.id.title_back_img)
	LinearLayout title_back_img;
	
	@BindView(R.id.order_date_text)
	TextView order_date_text;
	
	@BindView(R.id.orderAmt_text)
	TextView orderAmt_text;
	
	@BindView(R.id.payway_text)
	TextView payway_text;
	
	private String remarkText = "";
	/**
	 * The pattern always gives two decimal places, so 3.5 is formatted as "3.50" and 12 as
	 * "12.00".
	 */
	private DecimalFormat amountFormat = new DecimalFormat("0.00");
	/**
	 * Produces dates such as year, month and day joined by dashes, each field zero-padded to its
	 * pattern width.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private ArrayList<String> payWayNames = new ArrayList<String>();
	private ArrayList<String> payTypeNames = new ArrayList<String>();
	private ArrayList<String> selectedPayTypes = new ArrayList<String>();
	/**
	 * Starts at -1, which is outside every valid list index, so no entry counts as chosen until it
	 * is assigned.
	 */
	private int selectedIndex = -1;
	/**
	 * The anonymous `TypeToken` subclass keeps the full generic type, so Gson can parse a response
	 * into an `HttpResult` whose data is a list of `PaymentProxyListVO`.
	 */
	protected Type paymentListType = new TypeToken<HttpResult<List<PaymentProxyListVO>>>() {
	}.getType();
	private boolean isDatePicked = false;
	private boolean isPayWaySelected = false;

	protected CallThrottle dataHelper = new CallThrottle();
	/**
	 * Amounts are `BigDecimal` rather than `double`, so decimal sums stay exact, and each begins
	 * at zero.
	 */
	BigDecimal orderAmount = BigDecimal.ZERO;
	BigDecimal paidAmount = BigDecimal.ZERO;
	BigDecimal unpaidAmount = BigDecimal.ZERO;
	BigDecimal discountAmount = BigDecimal.ZERO;
	BigDecimal balanceAmount = BigDecimal.ZERO;
}
