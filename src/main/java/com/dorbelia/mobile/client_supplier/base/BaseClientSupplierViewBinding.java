/*
 * Builds the client or supplier management screen. It sets the activity's layout, binds its views,
 * and puts five ClientSupplierFragment pages into a ViewPager. Each page is paired with a tab
 * button by a sort code, and the summary amounts shown are those of the current page. onReady must
 * run after construction: it reads queryType into classifyKey, creates the fragments, registers
 * this binding as every page state's listener and selects page 0. Page swipes, tab clicks and
 * ClientListState.ConfigListener callbacks all act on the fragment at the pager's current item,
 * which they find through getFragment or getFragmentState.
 */
package com.dorbelia.mobile.client_supplier.base;

import com.dorbelia.mobile.utility.CallThrottle;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.FragmentTabAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.sys.OwnerPreferencesClientVO;
import com.dorbelia.mobile.bean.sys.OwnerPreferencesVO;
import com.dorbelia.mobile.client_supplier.ClientSupplierFragment;
import com.dorbelia.mobile.client_supplier.fragment.BaseClientSupplierFragment;
import com.dorbelia.mobile.permission.ClientPermissionManager;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.resource.RichTextUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BaseClientSupplierViewBinding extends BaseHelperFuncViewBinding implements ClientListState.ConfigListener {
    /**
     * onClick consults this throttle by view id to drop rapid repeat clicks.
     */
    protected CallThrottle clickThrottle = new CallThrottle();
	@BindView(R.id.slide_title_view)
	protected SlideTitleView slideTitleView;
	@BindView(R.id.iv_print)
	protected ImageView iv_print;
	@BindView(R.id.ll_print)
	protected LinearLayout ll_print;
	@BindView(R.id.iv_submit)
	protected ImageView iv_submit;
	@BindView(R.id.ll_submit)
	protected LinearLayout ll_submit;
	@BindView(R.id.title_txt)
	protected TextView title_txt;
	@BindView(R.id.button1)
	protected TextView button1;
	@BindView(R.id.button2)
	protected TextView button2;
	@BindView(R.id.button3)
	protected TextView button3;
	@BindView(R.id.button4)
	protected TextView button4;
	@BindView(R.id.button5)
	protected TextView button5;
	@BindView(R.id.viewpager_client)
	CustomViewPager viewpager_client;
	@BindView(R.id.tv_contal_money)
	TextView tv_contal_money;
	@BindView(R.id.tv_contal_money1)
	TextView tv_contal_money1;
	@BindView(R.id.tv_unpaidAmtOutOfDate)
	TextView tv_unpaidAmtOutOfDate;
	@BindView(R.id.ll_total_money)
	LinearLayout ll_total_money;
	/**
	 * Filled from tabSwitcher in initReportLoader; onClick uses it to tell tab buttons apart from
	 * the other clickable views.
	 */
	private List<TextView> tabButtons = new ArrayList<>();
	private AppCompatActivity activity;
	private TabButtonGroup tabSwitcher;
	/**
	 * The list order matches the tab order: index 0 to 4 carry sort codes 11, 12, 15, 13 and 14,
	 * the same values tagged on button1 to button5.
	 */
	protected List<Fragment> fragments = new ArrayList<>();
	/**
	 * Always gives two decimals, so 1234.5 becomes "1234.50".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");

	/**
	 * setContentLayout runs before bindToActivity, so the bound views exist when binding happens.
	 */
	BaseClientSupplierViewBinding(AppCompatActivity activity) {
		this.activity = activity;
		setContentLayout();
		bindToActivity(activity);
	}

	private void setContentLayout() {
		this.activity.setContentView(R.layout.draweractivity_client2);
	}

	private OwnerVO owner;

	public void setOwner(OwnerVO owner) {
		this.owner = owner;
	}

	/**
	 * initReportLoader must come first because it sets classifyKey, which initChartHelper passes
	 * to each fragment. initViewPager comes last because it needs both the fragments and
	 * tabSwitcher.
	 */
	@Override
	public void onReady() {
		initReportLoader();
		initChartHelper();
		super.onReady();
		initSlidePicker();
		initViewPager();
	}

	private void initReportLoader() {
		// The intent must carry "queryType"; if it is absent, the contains call below throws.
		classifyKey = activity.getIntent().getStringExtra("queryType");
		// This check uses contains, while the title and button-label checks require exactly
		// "customer". A key such as "customer_x" therefore gets ClientActivity here but the
		// supplier title.
		reportKey = classifyKey.contains("customer") ?
				"ClientActivity" : "SupplierActivity";

		// These tags repeat the sort codes given to the fragments, in the same tab order.
		button1.setTag(11);
		button2.setTag(12);
		button3.setTag(15);
		button4.setTag(13);
		button5.setTag(14);
		tabSwitcher = new TabButtonGroup(button1, button2, button3, button4, button5);
		tabButtons = tabSwitcher.getTabs();
	}

	private void initSlidePicker() {
		String slidePickerTitle = "customer".equals(classifyKey) ?
				activity.getResources().getString(R.string.client_manager) :
				activity.getResources().getString(R.string.supplier_manager);
		title_txt.setText(slidePickerTitle);
	}

	private void initChartHelper() {
		fragments.add(ClientSupplierFragment.newInstance(0, classifyKey, 11));
		fragments.add(ClientSupplierFragment.newInstance(1, classifyKey, 12));
		fragments.add(ClientSupplierFragment.newInstance(2, classifyKey, 15));
		fragments.add(ClientSupplierFragment.newInstance(3, classifyKey, 13));
		fragments.add(ClientSupplierFragment.newInstance(4, classifyKey, 14));
	}

	private void initViewPager() {
		tv_contal_money1.setText(CurrencySymbols.getCurrencySymbol(activity));
		String permissionType = classifyKey.contains("customer") ?
				"customer" : "vendor";
		// The add button is shown only when the user has add permission for the matching customer
		// or vendor type.
		boolean isViewAdd = ClientPermissionManager.getInstance().hasAddPermission(activity, permissionType, false);
		ll_submit.setVisibility(isViewAdd ? View.VISIBLE : View.GONE);

		ll_total_money.setVisibility(hasTotalMoneyPermission() ? View.VISIBLE : View.GONE);
		ll_print.setVisibility(View.VISIBLE);
		iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
		iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);

		// Every page state gets this binding as its listener. Pages whose state is still null are
		// skipped.
		for (int i = 0; i < fragments.size(); i++) {
			ClientListState state = getFragmentState(i);
			if (state == null) continue;
			state.listener = this;
		}

		viewpager_client.setAdapter(new FragmentTabAdapter(activity.getSupportFragmentManager(), fragments));
		// A limit equal to the page count keeps all five fragments alive while swiping.
		viewpager_client.setOffscreenPageLimit(fragments.size());
		viewpager_client.setCurrentItem(0);
		viewpager_client.setOnPageChangeListener(new PageChangeListener());
		// Called directly because the listener is attached after setCurrentItem(0), so the first
		// page would otherwise never get its setup.
		onPageChanged(0);

		// The layout's default labels serve customers. For any other key, buttons 2 to 5 are
		// relabelled.
		if (!"customer".equals(classifyKey)) {
			button2.setText(activity.getResources().getString(R.string.received));
			button3.setText(activity.getResources().getString(R.string.pre_pay));
			button4.setText(activity.getResources().getString(R.string.unpayAmt));
			button5.setText(activity.getResources().getString(R.string.paidAmt));
		}
	}

	@Override
	public void onActivityResult(int resultCode, Intent data) {
		// Any result code, cancel included, reloads the current page's data.
		BaseClientSupplierFragment fragment = getFragment(getCurrentIndex());
		if (fragment instanceof ClientSupplierFragment) {
			((ClientSupplierFragment) fragment).loadData();
		}
	}

	void updateSummary(ClientInfoQueryVO newInfo) {
		ClientListState state = getFragmentState(getCurrentIndex());
		if (state == null) return;
		// An empty VO stands in for null so the getters below have an object to read from.
		if (newInfo == null) newInfo = new ClientInfoQueryVO();
		String money = "";
		tv_unpaidAmtOutOfDate.setText("");
		// The sort code picks the amount shown: 11 contract, 12 delivered, 15 advance, 13 unpaid,
		// and 14 or any other code paid. Only 15 and 13 show the overdue line.
		if (11 == state.sortType) {
			tv_contal_money.setText(String.format(Locale.getDefault(), "%.2f", newInfo.getContractAmt()));
		} else if (12 == state.sortType) {
			tv_contal_money.setText(String.format(Locale.getDefault(), "%.2f", newInfo.getDeldAmt()));
		} else if (15 == state.sortType) {
			tv_contal_money.setText(String.format(Locale.getDefault(), "%.2f", newInfo.getAdvanceAmt()));
			tv_unpaidAmtOutOfDate.setVisibility(View.VISIBLE);
			if (!"customer".equals(classifyKey)) {
				tv_unpaidAmtOutOfDate.setText(activity.getResources().getString(R.string.pre_pay_arrears) + CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format(newInfo.getAdvanceAmtOutOfDate()));
			} else {
				tv_unpaidAmtOutOfDate.setText(activity.getResources().getString(R.string.pre_receive_arrears) + CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format(newInfo.getAdvanceAmtOutOfDate()));
			}
			money = decimalFormat.format(newInfo.getAdvanceAmtOutOfDate());
		} else if (13 == state.sortType) {
			tv_contal_money.setText(String.format(Locale.getDefault(), "%.2f", newInfo.getUnpaidAmt()));
			tv_unpaidAmtOutOfDate.setVisibility(View.VISIBLE);
			// DecimalFormat cannot format null, so a missing overdue amount is shown as zero.
			if (newInfo.getUnpaidAmtOutOfDate() == null) newInfo.setUnpaidAmtOutOfDate(BigDecimal.ZERO);
			tv_unpaidAmtOutOfDate.setText(activity.getResources().getString(R.string.accumulative_arrears_act) + CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format(newInfo.getUnpaidAmtOutOfDate()));
			money = decimalFormat.format(newInfo.getUnpaidAmtOutOfDate());
		} else {
			tv_contal_money.setText(String.format(Locale.getDefault(), "%.2f", newInfo.getPaidAmt()));
		}
		RichTextUtil.setRichText(tv_contal_money, true, tv_contal_money.getText().toString());
		// The overdue figure in the label becomes "%s" and is passed separately. Example: a label
		// of prefix, symbol and "12.50" with money "12.50" becomes prefix, symbol and "%s", with
		// "12.50" as the argument.
		RichTextUtil.setRichText(tv_unpaidAmtOutOfDate, true, tv_unpaidAmtOutOfDate.getText().toString().replace(money, "%s"), money);
	}

	@OnClick({R.id.ll_submit, R.id.ll_print, R.id.title_back_img,
			R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5})
	public void onClick(View view) {
		// A repeat click on the same view within the throttle window is ignored entirely.
		if (clickThrottle.isFastClick(view.getId())) return;

		switch (view.getId()) {
			case R.id.title_back_img:
				activity.onBackPressed();
				break;
			case R.id.ll_print:
				sortHelper.show(activity, reportKey);
				break;
			case R.id.ll_submit:
				clientHelper.show(view);
				break;
			default:
				break;
		}
		// Tab buttons go to the switch's default branch and switch pages here. Every other view
		// returns.
		if (!(view instanceof TextView) || !tabButtons.contains(view)) return;
		onTabClicked((TextView) view);
	}

	/**
	 * Always returns false; the activity forwards acceptsEventCode here.
	 */
	public boolean handleError(String instruct) {
		return false;
	}

	public void handleResult(HttpResult message) {
	}

	/**
	 * Returns the page index, 0 to 4, not the 11 to 15 sort codes stored on the fragments.
	 */
	@Override
	public int getSortType() {
		return viewpager_client.getCurrentItem();
	}

	@Override
	public void onConfigChanged(ClientListState state) {
		// Any keyword set earlier is replaced by the default date range before the state is reset.
		// Then the helpers are refreshed and the chart is hidden.
		state.keyword = getSelectedKey();
		state.reset(activity);
		reportLoader.refresh();
		slidePicker.resetSort();
		sortHelper.dismiss();
		chartHelper.refresh();
		chartHelper.show(false);
	}

	@Override
	public void onSelect(String summary) {
		// Every page receives the keyword, but only the current page searches and re-filters.
		for (Fragment fragment : fragments) {
			if (fragment instanceof ClientSupplierFragment) {
				((ClientSupplierFragment) fragment).setKeyword(summary);
			}
		}
		BaseClientSupplierFragment fragment = getFragment(getCurrentIndex());
		if (fragment == null) return;
		fragment.search(summary);
		fragment.onFilterChanged(summary);
	}

	@Override
	public String getSelectedKey() {
		// Produces "start~end" in yyyy-MM-dd. The end is today, and the start is a fixed default
		// unless the owner's client preferences enable a custom begin date that parses to a
		// non-empty day. setOwner must have been called with a non-null owner first.
		SimpleDateFormat format =
				new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String end = format.format(new Date());
		OwnerPreferencesVO preferencesVO = owner.getPreferencesVO();
		String start = "2018-01-01";
		OwnerPreferencesClientVO cvo = null;
		if (preferencesVO != null && (cvo = preferencesVO.getOwnerPreferencesClientVO()) != null) {
			if (cvo.getCustomBeginDateFlag() && !TextUtils.isEmpty(cvo.getCustomBeginDate())) {
				// The custom date is parsed with the same yyyy-MM-dd format. If the result is
				// empty, the default start is kept.
				String tempStart = ReportUtils.formatDay(ReportUtils.parseDate(format, cvo.getCustomBeginDate()));
				if (!TextUtils.isEmpty(tempStart)) {
					start = tempStart;
				}
			}
		}
		return start + "~" + end;
	}

	@Override
	public void onRangeChanged(String startDay, String endDay) {
	}

	@Override
	public void onDateRangeChanged(String classifyKey, String keyword) {
		BaseClientSupplierFragment fragment = getFragment(getCurrentIndex());
		if (fragment instanceof ClientSupplierFragment) {
			((ClientSupplierFragment) fragment).setDateRange(classifyKey, keyword);
			ClientListState state = ((ClientSupplierFragment) fragment).getClientConfig();
			if (state != null) {
				state.keyword = classifyKey + "~" + keyword;
			}
		}
	}

	@Override
	public void onSortOptions(List<QuerySortVO> results) {
		BaseClientSupplierFragment fragment = getFragment(getCurrentIndex());
		if (fragment instanceof ClientSupplierFragment) {
			((ClientSupplierFragment) fragment).setSortList(results);
		}
	}

	@Override
	public void onSortedModels(List<SortModel> sortModels) {
		slidePicker.refreshPopup();
		onSortModels(sortModels);
	}

	@Override
	public void onSortModels(List<SortModel> models) {
		ClientListState state = getFragmentState(getCurrentIndex());
		if (state == null) return;
		// Fills the caller's list in place with the current page's sort models. When there is no
		// current state, the list is left untouched.
		models.clear();
		models.addAll(state.sortModels);
	}

	@Override
	public void onRefresh() {
		ClientListState state = getFragmentState(getCurrentIndex());
		if (state == null) return;
		slideTitleView.setSortContent(state.title);
	}

	@Override
	public boolean hasProductType() {
		// Requires a non-null owner that has an item VO.
		return owner.getOwnerItemVO().isProductTypeFlag();
	}

	@Override
	public void onResult(boolean isClassify, List<SelectItemModel> results, List<SelectItemModel> productTypes) {
		ClientListState state = getFragmentState(getCurrentIndex());
		if (state == null) return;
		// isClassify and productTypes are ignored; only results is refilled in place, from the
		// current page's select items.
		results.clear();
		results.addAll(state.selectItems);
	}

	@Override
	public void onFilterChanged() {
		// Both filter changes and resets re-apply the filter on the current page only.
		initClientHelper();
	}


	@Override
	public void onReset() {
		initClientHelper();
	}

	public void initClientHelper() {
		BaseClientSupplierFragment clientSupplierFragment = getFragment(getCurrentIndex());
		if (clientSupplierFragment instanceof ClientSupplierFragment) {
			((ClientSupplierFragment) clientSupplierFragment).applyFilter();
		}
	}

	/**
	 * Only page selection is acted on; scroll events are ignored.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			onPageChanged(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
	}

	/**
	 * The steps run in this order: highlight the tab, hide the overdue line (updateSummary shows
	 * it again for codes 15 and 13), load the page defaults, reload only the selected fragment,
	 * hide the chart, then sync the title and dates. The cast assumes every page is a
	 * ClientSupplierFragment, which holds for the pages created in initChartHelper.
	 */
	private void onPageChanged(int index) {
		tabSwitcher.selectTab(index);
		tv_unpaidAmtOutOfDate.setVisibility(View.GONE);

		ClientListState state = getFragmentState(index);
		if (state != null) {
			state.loadDefaults(activity);
		}

		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (i == index) {
				((ClientSupplierFragment) fragment).reload();
			}
		}

		chartHelper.show(false);

		if (state == null) return;
		slideTitleView.setSortContent(state.title);
		// An empty keyword falls back to the default range, so the split below always has text to
		// work on.
		if (TextUtils.isEmpty(state.keyword)) {
			state.keyword = getSelectedKey();
		}
		slideTitleView.setDefaultDate(state.keyword);

		// Only a keyword with exactly one "~" sets the loader dates. For example, "a~b" sets start
		// a and end b; any other shape leaves the loader dates unchanged.
		String[] temps = state.keyword.split("~");
		if (temps.length == 2) {
			reportLoader.setStartDate(temps[0]);
			reportLoader.setEndDate(temps[1]);
		}
	}

	private void onTabClicked(TextView textView) {
		viewpager_client.setCurrentItem(tabSwitcher.indexOfTab(textView));
	}

	private BaseClientSupplierFragment getFragment(int index) {
		// Returns null for any index below 0 or at or past the page count, such as -1 or 5.
		if (index >= 0 && index <= fragments.size() - 1) {
			return (BaseClientSupplierFragment) fragments.get(index);
		}
		return null;
	}

	private ClientListState getFragmentState(int index) {
		if (index >= 0 && index <= fragments.size() - 1) {
			return ((BaseClientSupplierFragment) fragments.get(index)).getClientConfig();
		}
		return null;
	}

	private int getCurrentIndex() {
		return viewpager_client.getCurrentItem();
	}

	private boolean hasTotalMoneyPermission() {
		// The choice of code uses the same contains("customer") rule as the report key.
		String permissionCode = classifyKey.contains("customer") ? "view:customer:info:count" : "view:vendor:info:count";
		return PermissionChecker.checkPermission(activity, SpUtil.getString(activity, "roleName"), new Gson(), permissionCode,
				"", false, false, false, "", "");
	}
}
