/*
 * Holds one shared helper that keeps an order's inbound and outbound detail lists, recomputes
 * their carton, volume, weight, amount and inventory totals, and drives the one-key process,
 * assemble and disassemble actions. setOrder (or loadOrder) must run first, since most methods
 * read order and productFlags without null checks. oneKeyDeal validates the chosen side, points
 * currentDetails at that side's live list, sets the dealing guard and branches. Each action builds
 * a trimmed request, asks for confirmation and posts a OneKeyRequestEvent on EventBus. The caller
 * later hands the returned rows to refreshAfterRequest, which appends them to the opposite side,
 * sets the order's done flags, recomputes totals, clears the guard and notifies the listener.
 */
package com.dorbelia.mobile.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdFormulaVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.process.bean.ProdProcessQueryVO;
import com.dorbelia.mobile.process.event.OneKeyRequestEvent;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.ExpressionCalculator;
import com.dorbelia.mobile.utility.FormulaCalculator;
import com.dorbelia.mobile.utility.ProductNameBuilder;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.utility.sort.ChineseNameComparator;
import com.dorbelia.mobile.utility.sort.DecimalFormatter;
import com.dorbelia.mobile.utility.swipedrag.FirstCharChecker;
import com.zalvania.base.util.activity.ActivityHolder;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 入库&出库,一键加工,一键组合拆分 帮助类
 */
public class OneKeyProcessHelper {
	/**
	 * Created lazily by getInstance; the order, flags, selected list and guard it holds persist
	 * across every caller that uses it.
	 */
	private static OneKeyProcessHelper instance;
	/**
	 * appContext is the application object and is used for toasts; context is the activity current
	 * when the instance was first built, or the application if none was current, and it is not
	 * refreshed afterwards.
	 */
	private Context appContext = null;
	private Context context = null;
	/**
	 * Replaced on each accepted oneKeyDeal; it receives the results of doAssemble,
	 * confirmAssemble, doProcess, doDisassemble and refreshAfterRequest.
	 */
	private OnOneKeyListener dealListener;
	private OrderVO order = null;
	private OrderProductFlags productFlags = null;
	/**
	 * Refers to order's own in or out list, not a separate list, so adding, removing or sorting
	 * through it changes the order directly. getDetails repoints it too, so after
	 * recalculateTotals it refers to the outbound list whenever that list is non-empty.
	 */
	private List<OrderDetailVO> currentDetails;
	// 1 入库, 2 出库
	private int processFlag = 1;
	/**
	 * Set by oneKeyDeal. buildPostData filters on it, resetDetailFields reads it, and
	 * refreshAfterRequest uses it to pick which order flag to set.
	 */
	private String dealType = "PROCESS";
	/**
	 * Re-entry guard: set by oneKeyDeal and cleared on every early exit, on a declined dialog, in
	 * refreshAfterRequest or by clearDealing. While it is true, further oneKeyDeal calls return at
	 * once.
	 */
	private boolean dealing = false;
	private HttpRequestClient httpHelper;

	/**
	 * US symbols give a '.' decimal separator and the pattern has no grouping, so the text can be
	 * fed back to new BigDecimal in calcAmount. At most six fraction digits are kept and trailing
	 * zeros dropped, e.g. 1234.56789012 formats as "1234.56789".
	 */
	protected DecimalFormat decimalFormat = new DecimalFormat(
			"############0.######", DecimalFormatSymbols.getInstance(Locale.US));
	/**
	 * Built by collectProductIds and matched by index in applyFormulas, so it must not change
	 * between those two calls.
	 */
	public List<OrderDetailVO> allDetails = null;

	/**
	 * The class lock covers both the null check and setup, so concurrent first calls still produce
	 * one instance with its contexts and HTTP client set.
	 */
	public static OneKeyProcessHelper getInstance() {
		synchronized (OneKeyProcessHelper.class) {
			if (instance == null) {
				instance = new OneKeyProcessHelper();

				instance.appContext = MyApplication.getInstance();

				instance.context = ActivityHolder.getInstance().getActivity();

				if (instance.context == null) {
					instance.context = instance.appContext;
				}

				instance.httpHelper = HttpRequestClient.getInstance(instance.appContext
						.getApplicationContext());
			}

			return instance;
		}
	}

	/**
	 * Stores both references as given, without copying, then recomputes every total into the
	 * order. productFlags must be non-null because recalculateTotals reads it.
	 */
	public OrderVO setOrder(final OrderVO orderDetailVo,
			final OrderProductFlags orderProductFlags) {
		this.order = orderDetailVo;
		this.productFlags = orderProductFlags;

		recalculateTotals();

		return this.order;
	}

	public void clearDealing() {
		dealing = false;
	}

	/**
	 * Seeds the cache with this order when the cache is empty, then replaces this order's in and
	 * out lists with the cached order's lists, so both objects share the same list instances. When
	 * the cache was just seeded, the lists are unchanged.
	 */
	public OrderVO loadOrder() {

		if (AppDataCache.getInstance().getOrder() == null) {
			AppDataCache.getInstance().setOrder(order);
		}

		order.setInDetails(AppDataCache.getInstance().getOrder().getInDetails());
		order.setOutDetails(AppDataCache.getInstance().getOrder()
				.getOutDetails());

		recalculateTotals();

		return order;
	}

	/**
	 * Fills product data first so the volume and weight totals below see current per-detail
	 * values. Inbound totals are written before outbound ones, and inventory reductions are
	 * computed only with custom formulas on.
	 */
	private void recalculateTotals() {
		fillProductInfo(order.getInDetails());
		fillProductInfo(order.getOutDetails());

		order.setLocalTotalBox(getCartonTotal(1));

		order.setLocalTotalVolume(getVolumeTotal(1));

		order.setLocalTotalWeight(getWeightTotal(1));

		order.setLocalTotalProductAmt(getProductAmount());

		order.setLocalTotalDeliveryAmt(getDeliveryAmount());

		order.setLocalOutTotalBox(getCartonTotal(2));

		getOutUseQtyTotal(true);

		order.setLocalOutTotalVolume(getVolumeTotal(2));

		order.setLocalOutTotalWeight(getWeightTotal(2));
		if (productFlags.isCustFormulaFlag()) {
			order.setLocalInTotalInventoryReduction(getInventoryReduction(1));
			order.setLocalOutTotalInventoryReduction(getInventoryReduction(2));
		}
	}
	
	

	public OrderVO getOrder() {
		return order;
	}

	public OrderProductFlags getProductFlags() {
		return productFlags;
	}

	public int getProcessFlag() {
		return processFlag;
	}

	/**
	 * Returns the live list rather than a copy, and as a side effect makes it the current
	 * selection.
	 */
	public synchronized List<OrderDetailVO> getDetails(int processFlag) {
		if (order == null) {
			return null;
		} else {
			currentDetails = processFlag == 1 ? order
					.getInDetails() : order.getOutDetails();

			return currentDetails;
		}
	}

	/**
	 * Null or empty lists are skipped. Per row it sets volume when sizes are on, builds a ProdVO
	 * and, on every call, resets originalPrice to the current unit price.
	 */
	protected void fillProductInfo(List<OrderDetailVO> details) {
		if (details != null && !details.isEmpty()) {
			// 计算体积
			if (productFlags.isSize()) // 开启边框,计算体积,
			{
				// Example: extent 120, width 50, height 40 gives 240000, and dividing by 1000000
				// gives 0.24, stored as "0.24". Dividing by a power of ten always terminates, so
				// this unscaled divide cannot throw.
				BigDecimal volume;
				for (OrderDetailVO detail : details) {
					// 计算顺序，先算3个数字的积，再做标准转换
					// 计算出来的体积单位为立方米
					volume = detail.getExtent().multiply(detail.getWidth())
							.multiply(detail.getHeight())
							.divide(BigDecimal.valueOf(1000000));
					detail.setVolume(volume);

					detail.setLocalVolume(decimalFormat.format(volume));
				}
			}

			// 设置商品名称
			ProdVO product; // if 在规格和颜色 有一项开启 或者 都开启
			// With spec or colour enabled, ProductNameBuilder supplies the product and its id
			// overwrites prodId. Otherwise a bare ProdVO is made from the dimension attribute's
			// name and the detail's existing id.
			if (productFlags.isColorFlag() || productFlags.isSpecFlag()) {
				for (OrderDetailVO detail : details) {
					product = ProductNameBuilder.buildProductName(detail,
							productFlags);

					detail.setProduct(product);
					detail.setProdId(product.getId());
				}
			} else {// 规格和颜色 都未开启
				for (OrderDetailVO detail : details) {
					product = new ProdVO();
					product.setChenName(detail.getProdDimUnitVO()
							.getProdDimAttrVO().getProdName());
					product.setId(detail.getProdId());
					detail.setProduct(product);
					detail.setProdId(product.getId());
				}
			}
			for (OrderDetailVO od : details) {
				od.setOriginalPrice(od.getUnitPrice());
			}
		}
	}

	/**
	 * 一键加工,一键拆分,一键组合
	 * 
	 * @param processFlag
	 *            入库/出库
	 * @param processType
	 *            操作类型, 加工/拆分/组合
	 */
	public synchronized void oneKeyDeal(int processFlag, String processType,
			OnOneKeyListener listener) {
		// A second request while one is awaiting confirmation or a server reply is ignored, and
		// the listener is not called.
		if (dealing) {
			Log.i("TAG", ">>>>> oneKeyDeal oneKeyDealling");
			return;
		}
		// Stops when there is no order or the chosen side's list is null or empty.
		if (!canDeal(processFlag))
			return;

		selectDetails(processFlag);
		dealing = true;
		dealType = processType;
		this.dealListener = listener;

		// A type matching no case runs nothing and leaves dealing set until clearDealing or
		// refreshAfterRequest.
		switch (processType) {
		case "PROCESS":
			doProcess();
			break;
		case "ASSEMBLE":
			doAssemble();
			break;
		case "CONFIIRM_ASSEMBLE":
			confirmAssemble();
			break;
		case "DISASSEMBLE":
			doDisassemble();
			break;
		}
	}

	/**
	 * Returns true only with an order present and a non-empty list for flag 1 or 2. Any other flag
	 * value passes as long as order is non-null.
	 */
	boolean canDeal(int processFlag) {
		boolean can = false;
		if (order == null) {
			Log.i("TAG", ">>>>> oneKeyDeal orderDetailVo == null");
		} else if (processFlag == 1
				&& (order.getInDetails() == null || order.getInDetails()
						.isEmpty())) {
			Log.i("TAG",
					">>>>> oneKeyDeal orderDetailVo.getInDetails() == null");
		} else if (processFlag == 2
				&& (order.getOutDetails() == null || order.getOutDetails()
						.isEmpty())) {
			Log.i("TAG",
					">>>>> oneKeyDeal orderDetailVo.getOutDetails() == null");
		} else {
			can = true;
		}

		return can;
	}

	/**
	 * Keeps the flag for later request and refresh steps and points currentDetails at that side's
	 * live list.
	 */
	void selectDetails(int processFlag) {
		this.processFlag = processFlag;
		currentDetails = processFlag == 1 ? order.getInDetails()
				: order.getOutDetails();
	}

	/**
	 * First stage of assembly: it sends no request, only clears selections so the user can pick
	 * rows, then reports success. dealing is cleared only when a listener is set.
	 */
	void doAssemble() {
		for (OrderDetailVO detail : currentDetails) {
			detail.setLocalProductSelected(false);
		}
		if (dealListener != null) {
			dealListener
					.onDealFinished("ASSEMBLE", true);
			dealing = false;
		}
	}

	/**
	 * Requires currentDetails to be set, by selectDetails or getDetails, beforehand.
	 */
	public void clearSelection() {
		for (OrderDetailVO detail : currentDetails) {
			detail.setLocalProductSelected(false);
		}
	}

	void confirmAssemble() {

		// A null selection flag counts as unselected; assembly needs at least two selected rows.
		int selected = 0;
		for (OrderDetailVO detail : currentDetails) {
			if (detail.isLocalProductSelected() != null
					&& detail.isLocalProductSelected())
				selected++;
		}

		if (selected < 2) {
			ToastUtil.showToast(appContext, context.getString(R.string.atleast2));
			dealing = false;
			return;
		}

		// buildPostData keeps only the selected rows because dealType is "CONFIIRM_ASSEMBLE". It
		// returns null only if constructing the query object fails; a later exception returns a
		// partly filled object.
		final ProdProcessQueryVO query = buildPostData();
		if (query == null) {
			for (OrderDetailVO detail : currentDetails) {
				detail.setLocalProductSelected(false);
			}
			if (dealListener != null) {
				dealListener
						.onDealFinished("CONFIIRM_ASSEMBLE", false);
			}
			dealing = false;

		} else {

			DialogUtils2.showBooleanConfirmDialog(context.getResources()
					.getString(
							R.string.onekey_combination_stock_details_tip_dialog_more),
					new DialogUtils2.BooleanCallback() {

						@Override
						public void onResult(boolean flag) {
							// On confirmation the loading dialog stays up and dealing stays true
							// until refreshAfterRequest runs; declining only clears the guard.
							if (flag) {
								DialogUtils2.getInstance().showLoadingDialog(
										false);
								EventBus.getDefault().post(new OneKeyRequestEvent(
										"CONFIIRM_ASSEMBLE", query));
							} else {
								dealing = false;
							}

						}
					});
		}
	}
	
	/**
	 * Requires both lists to be non-null; counts rows across both sides.
	 */
	public boolean hasMultipleDetails(){
		return (order.getOutDetails().size()+ order.getInDetails().size() >= 2);
	}

	/**
	 * 一键加工, 已加工过则提示
	 */
	void doProcess() {
		// Selections are cleared first so leftover assembly picks do not remain on the rows. An
		// order already processed is refused with a toast.
		clearSelection();

		if (order.getProcessed()) {
			dealing = false;
			ToastUtil.showToast(appContext, context.getString(R.string.just_process_1));

		} else {
			final ProdProcessQueryVO query = buildPostData();
			if (query == null) {
				if (dealListener != null) {
					dealListener
							.onDealFinished("PROCESS", false);
				}
				dealing = false;
			} else {
				final String message = processFlag == 1 ? context
						.getResources()
						.getString(
								R.string.onekey_process_in_stock_details_tip_dialog_more)
						: context
								.getResources()
								.getString(
										R.string.onekey_process_out_stock_details_tip_dialog_more);
				DialogUtils2.showBooleanConfirmDialog(message,
						new DialogUtils2.BooleanCallback() {

							@Override
							public void onResult(boolean confirm) {
								if (confirm) {
									DialogUtils2.getInstance()
											.showLoadingDialog(false);

									EventBus.getDefault().post(new OneKeyRequestEvent(
											"PROCESS", query));
								} else {
									dealing = false;
								}

							}
						});
			}
		}
	}

	/**
	 * 一键拆分, 已拆分过则提示
	 */
	void doDisassemble() {
		clearSelection();

		// The decomposed flag is tracked per side, so inbound and outbound rows can each be split
		// once.
		if (processFlag == 1 && order.getInDecompd()) {
			dealing = false;
			ToastUtil.showToast(appContext, context.getString(R.string.indetail_dis_1));
		} else if (processFlag == 2 && order.getOutDecompd()) {
			dealing = false;
			ToastUtil.showToast(appContext, context.getString(R.string.outdetail_dis_1));
		} else {
			final ProdProcessQueryVO query = buildPostData();
			if (query == null) {
				if (dealListener != null) {
					dealListener.onDealFinished(
							"DISASSEMBLE", false);
				}
				dealing = false;
			} else {

				final String message = processFlag == 1 ? context
						.getResources()
						.getString(
								R.string.onekey_disassembly_in_stock_details_tip_dialog_more)
						: context
								.getResources()
								.getString(
										R.string.onekey_disassembly_out_stock_details_tip_dialog_more);
				DialogUtils2.showBooleanConfirmDialog(message,
						new DialogUtils2.BooleanCallback() {

							@Override
							public void onResult(boolean confirm) {
								if (confirm) {
									DialogUtils2.getInstance()
											.showLoadingDialog(false);

									EventBus.getDefault().post(new OneKeyRequestEvent(
											"DISASSEMBLE", query));
								} else {
									dealing = false;
								}

							}
						});

			}
		}
	}

	/**
	 * Always clears the guard, hides the loading dialog and notifies the listener with the given
	 * result. Order changes happen only on success with a non-empty list. Example: after inbound
	 * processing (flag 1) returns 3 rows, outDetails grows by 3 and processed becomes true.
	 */
	public synchronized OrderVO refreshAfterRequest(List<OrderDetailVO> details,
			boolean success) {
		dealing = false;
		DialogUtils2.getInstance().hideLoadingDialog();

		Log.i("TAG", ">>>>>> refreshDataAfterHttpRequest " + success
				+ "   processFlag = " + processFlag);

		if (success && details != null && !details.isEmpty()) {
			Log.i("TAG",
					">>>>>> refreshDataAfterHttpRequest details.SIZE = "
							+ details.size());

			if (AppDataCache.getInstance().getOrder() == null) {
				AppDataCache.getInstance().setOrder(order);
			}

			// Results go to the side opposite the one that was sent.
			if (processFlag == 1) {
				order.getOutDetails().addAll(details);
			} else if (processFlag == 2) {
				order.getInDetails().addAll(details);
			}

			// "ASSEMBLE" and any other value map to -1, which sets no flag and shows no toast,
			// though totals are still recomputed.
			int type;
			switch (dealType) {
			case "PROCESS":
				type = 0;
				break;
			case "CONFIIRM_ASSEMBLE":
				type = 1;
				break;
			case "DISASSEMBLE":
				type = 2;
				break;
			default:
				type = -1;
				break;
			}

			switch (type) {
			case 0:
				order.setProcessed(true);
				ToastUtil.showToast(appContext, context.getString(R.string.onekey_process_suc));
				break;
			case 1:
				for (OrderDetailVO detail : currentDetails) {
					detail.setLocalProductSelected(false);
				}
				ToastUtil.showToast(appContext, context.getString(R.string.onekey_assemble_suc));
				break;
			case 2:
				if (processFlag == 1) {
					order.setInDecompd(true);
				} else if (processFlag == 2) {
					order.setOutDecompd(true);
				}
				ToastUtil.showToast(appContext, context.getString(R.string.onekey_dis_suc));
				break;
			}
			// 计算合计数量

			recalculateTotals();
		}

		if (dealListener != null) {
			dealListener.onDealFinished(dealType, success);
		}

		return order;
	}

	/**
	 * Same opposite-side append as refreshAfterRequest, but it sets no flags and does not
	 * recompute totals. The list must be non-null.
	 */
	public OrderVO appendDetails(List<OrderDetailVO> details) {
		if (processFlag == 1) {
			order.getOutDetails().addAll(details);
		} else if (processFlag == 2) {
			order.getInDetails().addAll(details);
		}

		return order;
	}

	// 删除商品
	public synchronized void deleteProduct(int positon, int flag,
			List<OrderDetailVO> details) {
		if (!canDeal(flag))
			return;

		selectDetails(flag);

		if (!ValueUtil.isEmptyList(currentDetails) && positon < currentDetails.size()) {
			OrderDetailVO detailVO = currentDetails.get(positon);
			currentDetails.remove(detailVO);
			details.remove(detailVO);
			recalculateTotals();
		} else {
			Log.i("TAG", ">>>>>>>>>>> deleteProduct ERROR");
		}
	}

	// 复制商品,实现增加
	public synchronized void copyProduct(int positon, int flag,
			List<OrderDetailVO> details) {
		if (!canDeal(flag))
			return;

		selectDetails(flag);

		if (!ValueUtil.isEmptyList(currentDetails)
				&& positon < currentDetails.size()) {
			OrderDetailVO detailVO = currentDetails.get(positon);
			try {
				OrderDetailVO t = DataUtil.copyOrderDetail(detailVO);
				t.setDisplayDeldQty(BigDecimal.ZERO);
				t.setDisplayDeldCartons(BigDecimal.ZERO);
				t.setDisplayDelyCartonsNow(BigDecimal.ZERO);
				t.setDisplayDelyQtyNow(BigDecimal.ZERO);

				t.setId(null);
				t.setSalesOrderDetailId(null);
				t.setSalesOrderId(null);
				t.setPurOrderId(null);
				t.setSalesRefundOrderDetailId(null);
				t.setPurOrderDetailId(null);

				if(t.getDecompdDetail() != null && t.getDecompdDetail().size() > 0){
					for(int i = 0; i< t.getDecompdDetail().size(); i++){
						t.getDecompdDetail().get(i).setId(null);
					}
				}
	
				currentDetails.add(t);

				details.add(t);

				if (order.getLocalTotalProductAmt() != null) {
					BigDecimal totalAmt = order.getLocalTotalProductAmt()
							.add(calcDetailAmount(t));
					order.setLocalTotalProductAmt(totalAmt);
				}

				recalculateTotals();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("TAG", ">>>>>>>>>>> copyProduct ERROR");
		}
	}

	/**
	 * 按商品名称首字符分组排序
	 */
	public synchronized void sortDetails(int processFlag) {
		if (!canDeal(processFlag))
			return;
		selectDetails(processFlag);

		List<OrderDetailVO> textNamed = new ArrayList<>();
		List<OrderDetailVO> digitNamed = new ArrayList<>();
		List<OrderDetailVO> unnamed = new ArrayList<>();

		// A detail's name comes from its product, or else from the dimension attribute. Details
		// with neither are left unsorted and placed after all others.
		for (OrderDetailVO detail : currentDetails) {
			// Relies on fillProductInfo having set a product on every row; getName is used before
			// the dimension attribute's name.
			String local = detail.getProduct().getName();
			if (TextUtils.isEmpty(local))
				local = detail.getProdDimUnitVO().getProdDimAttrVO()
						.getProdName();

			if (!TextUtils.isEmpty(local)) {
				String firstChar = local.substring(0, 1);

				// Rows for which FirstCharChecker returns true go to the second group. Final
				// order: other named rows by ChineseNameComparator, then that group by
				// DecimalFormatter, then nameless rows in their original order.
				if (FirstCharChecker.check(firstChar)) {
					digitNamed.add(detail);
				} else {
					textNamed.add(detail);
				}
			} else {
				unnamed.add(detail);
			}
		}

		Collections.sort(textNamed, new ChineseNameComparator());
		Collections.sort(digitNamed, new DecimalFormatter());

		// Clearing and refilling the same list object keeps every holder of the list in sync.
		currentDetails.clear();

		currentDetails.addAll(textNamed);

		currentDetails.addAll(digitNamed);
		currentDetails.addAll(unnamed);

	}

	// 实现资金计算
	/**
	 * 商品金额合计
	 */
	protected BigDecimal getProductAmount() {
		return calcAmount(0);
	}

	/**
	 * 送货金额合计
	 */
	protected BigDecimal getDeliveryAmount() {
		return calcAmount(1);
	}

	/**
	 * 计算送货金额,和商品金额
	 * 
	 * @param showFlag
	 *            1引用送货金额,其他引用使用数量金额
	 * @return 入库明细为空时为null
	 */
	protected BigDecimal calcAmount(int showFlag) {
		// Inbound rows only. Quantity is delivered cartons times eachCarton when box delivery is
		// on (3 × 12 = 36), otherwise delivered qty for showFlag 1, or local use qty for any other
		// showFlag.
		BigDecimal totalAmount = null;
		if (canDeal(1)) { 
			
			List<OrderDetailVO> details = getDetails(1);
			totalAmount = BigDecimal.ZERO;
			BigDecimal quantity = BigDecimal.ZERO;
			BigDecimal amount = BigDecimal.ZERO;
			BigDecimal standardQuantity;
			for (OrderDetailVO odv : details) {
				if (1 == showFlag) {
					if (productFlags.isBoxFlag()
							&& productFlags.isBoxDeliveryReceiveFlag()) {
						quantity = odv.getDisplayDeldCartons().multiply(
								odv.getEachCarton());
					} else {
						quantity = odv.getDisplayDeldQty();
					}
				} else {
					quantity = odv.getLocalUseQty();
				}

				// Converted to the base unit by unitRate; used only in the formula path when
				// showFlag is not 1.
				standardQuantity = quantity.multiply(odv.getUnitRate());

				if (productFlags.isCustFormulaFlag()) {
					if (1 == showFlag) {
						// The amount formula is expanded into an expression string and evaluated
						// by parseDecimal with minus handling off.
						String acturalAmtFormula = FormulaCalculator.buildAmountExpression(
								false, odv.getAmountFormula(), odv, quantity, productFlags,
								true, true);

						amount = parseDecimal(acturalAmtFormula, false);
					} else {
						FormulaCalculator.calculateFormula(odv, standardQuantity,
								productFlags, false, true);
						amount = odv.getLocalFormulaAmount();
					}
					totalAmount = totalAmount.add(amount);
				} else {
					// Both factors are rounded to six decimals via decimalFormat before
					// multiplying, e.g. price 2.5 and quantity 4 give 10.0. This also overwrites
					// the row's localFormulaAmount.
					amount = new BigDecimal(decimalFormat.format(odv.getUnitPrice()))
							.multiply(new BigDecimal(
									decimalFormat.format(quantity)));

					odv.setLocalFormulaAmount(amount);

					totalAmount = totalAmount.add(amount);
				}
			}

		}
		return totalAmount;
	}

	/**
	 * Inbound rows only; zero when the list is empty. A zero unitRate is not replaced here, so
	 * those rows add nothing when considUnitRate is true.
	 */
	public BigDecimal getUseQtyTotal(boolean considUnitRate) {
		BigDecimal totalQty = BigDecimal.ZERO;
		if (canDeal(1)) {
			List<OrderDetailVO> details = getDetails(1);
			totalQty = BigDecimal.ZERO;
			for (OrderDetailVO odv : details) {
				if (considUnitRate) {
					totalQty = totalQty.add(odv.getLocalUseQty().multiply(
							odv.getUnitRate()));
				} else {
					totalQty = totalQty.add(odv.getLocalUseQty());
				}
			}
		}
		return totalQty;
	}

	/**
	 * Inbound delivered quantity in base units, using the same carton-or-quantity choice as
	 * calcAmount with showFlag 1.
	 */
	public BigDecimal getDeliveredQtyTotal() {
		BigDecimal totalQty = BigDecimal.ZERO;
		if (canDeal(1)) {
			List<OrderDetailVO> details = getDetails(1);
			for (OrderDetailVO odv : details) {
				if (productFlags.isBoxFlag()
						&& productFlags.isBoxDeliveryReceiveFlag()) {
					totalQty = totalQty.add(odv.getDisplayDeldCartons()
							.multiply(odv.getEachCarton())
							.multiply(odv.getUnitRate()));
				} else {
					totalQty = totalQty.add(odv.getDisplayDeldQty().multiply(
							odv.getUnitRate()));
				}
			}
		}
		return totalQty;
	}

	/**
	 * Outbound counterpart of getUseQtyTotal; zero when there are no outbound rows.
	 */
	public BigDecimal getOutUseQtyTotal(boolean considUnitRate) {
		BigDecimal totalQty = BigDecimal.ZERO;
		if (canDeal(2)) {
			List<OrderDetailVO> details = getDetails(2);
			for (OrderDetailVO odv : details) {
				if (considUnitRate) {
					totalQty = totalQty.add(odv.getLocalUseQty().multiply(
							odv.getUnitRate()));
				} else {
					totalQty = totalQty.add(odv.getLocalUseQty());
				}
			}
		}
		return totalQty;
	}

	/**
	 * Reads the order's list directly, so currentDetails is not moved. A zero unitRate counts as
	 * 1, and each row adds what calculateFormula returns.
	 */
	public BigDecimal getInventoryReduction(int processFlag) {
		BigDecimal inventoryReduction = BigDecimal.ZERO;
		if (canDeal(processFlag)) {
			List<OrderDetailVO> details = processFlag == 1 ? order
					.getInDetails() : order.getOutDetails();
			for (OrderDetailVO odv : details) {
				BigDecimal unitRate = odv.getUnitRate();
				if (unitRate.compareTo(BigDecimal.ZERO) == 0) {
					unitRate = BigDecimal.ONE;
				}
				inventoryReduction = inventoryReduction
						.add(FormulaCalculator.calculateFormula(odv,
								odv.getLocalUseQty().multiply(unitRate),
								productFlags, false, false));
			}
		}
		return inventoryReduction;
	}

	public BigDecimal getCartonTotal(int processFlag) {
		BigDecimal totalBox = BigDecimal.ZERO;

		if (canDeal(processFlag)) {
			List<OrderDetailVO> details = getDetails(processFlag);
			for (OrderDetailVO detailVo : details) {
				BigDecimal cartons = detailVo.getCartons();
				totalBox = totalBox.add(cartons);
			}
		}

		return totalBox;
	}

	/**
	 * With boxes on, each row adds cartons times its per-row volume (3 × 0.24 = 0.72); otherwise
	 * it adds the row's volume alone.
	 */
	public BigDecimal getVolumeTotal(int processFlag) {
		BigDecimal totalVolume = BigDecimal.ZERO;
		if (canDeal(processFlag)) {
			List<OrderDetailVO> details = getDetails(processFlag);
			BigDecimal cartons;
			for (OrderDetailVO detailVo : details) {
				cartons = detailVo.getCartons();
				if (productFlags.isBoxFlag()) {

					totalVolume = totalVolume.add(cartons.multiply(detailVo
							.getVolume()));
				} else {
					totalVolume = totalVolume.add(detailVo.getVolume());
				}
			}
		}

		return totalVolume;
	}

	public BigDecimal getWeightTotal(int processFlag) {
		BigDecimal totalWeight = BigDecimal.ZERO;
		if (canDeal(processFlag)) {
			List<OrderDetailVO> details = getDetails(processFlag);
			for (OrderDetailVO detailVo : details) {

				// "container" weighs per row, times cartons when boxes are on; any other mode
				// weighs use qty × unitRate (zero counted as 1) × weight.
				if (!TextUtils.isEmpty(productFlags.getWeightWay())
						&& "container".equals(productFlags.getWeightWay())) {
					if (productFlags.isBoxFlag()) {
						totalWeight = totalWeight.add(detailVo.getWeight()
								.multiply(detailVo.getCartons()));
					} else {
						totalWeight = totalWeight.add(detailVo.getWeight());
					}
				} else {
					BigDecimal unitRate = detailVo.getUnitRate();
					if (unitRate.compareTo(BigDecimal.ZERO) == 0) {
						unitRate = BigDecimal.ONE;
					}

					totalWeight = totalWeight
							.add(detailVo.getLocalUseQty().multiply(unitRate)
									.multiply(detailVo.getWeight()));
				}
			}

			// Grams are converted once on the total, e.g. 2 × 1 × 500 = 1000 g gives 1. Dividing
			// by 1000 always terminates.
			if ("g".equals(productFlags.getWeightUnit())) {
				totalWeight = totalWeight.divide(BigDecimal.valueOf(1000));
			}
		}

		return totalWeight;
	}

	/**
	 * With formulas on, quantity is scaled by unitRate only when unitRate is greater than zero;
	 * otherwise it is plain use qty times unit price. A null row yields zero.
	 */
	private BigDecimal calcDetailAmount(OrderDetailVO detail) {
		BigDecimal detailAmount = null;

		if (detail == null) {
			detailAmount = BigDecimal.ZERO;
		} else {
			if (productFlags.isCustFormulaFlag()) {
				BigDecimal quantity = BigDecimal.ZERO;
				BigDecimal standardQuantity;
				quantity = detail.getUnitRate().compareTo(BigDecimal.ZERO) == 1 ? detail
						.getLocalUseQty().multiply(detail.getUnitRate())
						: detail.getLocalUseQty();

				standardQuantity = quantity;
				FormulaCalculator.calculateFormula(detail, standardQuantity,
						productFlags, false, true);
				detailAmount = detail.getLocalFormulaAmount();
			} else {
				detailAmount = detail.getLocalUseQty().multiply(
						detail.getUnitPrice());
			}
		}

		return detailAmount;
	}

	private ProdProcessQueryVO buildPostData() {
		ProdProcessQueryVO queryVO = null;
		try {
			queryVO = new ProdProcessQueryVO();
			queryVO.clientId = order.getClientId();
			// measType stays "volume" unless measuring is on, in which case it follows the size
			// flag.
			queryVO.ioType = processFlag == 1 ? "in" : "out";

			queryVO.measType = "volume";// 默认为volume，开启量尺时按是否开启尺寸决定
			if (productFlags.isMeasFlag()) {
				queryVO.measType = productFlags.isSize() ? "size" : "volume";
			}

			queryVO.orderNumber = order.getOrderNumber();
			queryVO.prodWHId = order.getProdWHId();

			// Rows are removed and reset on the list returned by DataUtil.copyList, not on
			// currentDetails itself.
			queryVO.orderDetails = (ArrayList<OrderDetailVO>) DataUtil
					.copyList(currentDetails);

			for (Iterator<OrderDetailVO> iterator = queryVO.orderDetails
					.iterator(); iterator.hasNext();) {
				OrderDetailVO detail = iterator.next();

				// Rows are dropped only for confirmed assembly, so process and disassembly send
				// every row.
				if (!detail.isLocalProductSelected()
						&& "CONFIIRM_ASSEMBLE"
								.equals(dealType)) {
					iterator.remove();
					continue;
				}

				// Decomposed child rows get the same reset as their parent.
				resetDetailFields(detail);
				if (!ValueUtil.isEmptyList(detail.getDecompdDetail())) {
					for (OrderDetailVO d : detail.getDecompdDetail()) {
						resetDetailFields(d);
					}
				} 
					
				
			}
		} catch (Exception e) {
			Log.i("TAG", ">>>>>  creatPostData ERROR");
		}

		return queryVO;
	}

	void resetDetailFields(OrderDetailVO detail) {
		// Must come before the use qty is nulled below, since it moves the edited quantity into
		// displayQty, which is the quantity sent.
		detail.setDisplayQty(detail.getLocalUseQty());
		detail.setLocalProductSelected(null);
		detail.setLocalUseQty(null);
		detail.setLocalVolume(null);
		detail.setLocalOrderProductFlags(null);
		detail.setLocalLostYardsQty(null);
		detail.setLocalFormulaInventoryQty(null);
		detail.setLocalFormulaAmountDivideQty(null);
		detail.setLocalFormulaAmount(null);
		detail.setLocalCost(null);
		// A zero rate is sent as null.
		if(detail.getUnitRate().compareTo(BigDecimal.ZERO)==0)
			detail.setUnitRate(null);
		
		// For processing, the full quantity is also sent as already delivered.
		if ("PROCESS".equals(dealType)) {
			detail.setDisplayDeldQty(detail.getDisplayQty());
		}
		detail.setProduct(null);
		detail.setProdDimWarehouseQtyVOList(null);
		detail.setSpecList(null);
		detail.setColorList(null);
		detail.setPurchasePriceJson(null);
	}

	/**
	 * "null" text and empty input give zero. With b true and any '-' present, all minus signs are
	 * stripped and the result negated, e.g. "-3*2" evaluates to 6 and returns -6. Results pass
	 * through double.
	 */
	protected BigDecimal parseDecimal(String value, boolean b) {
		BigDecimal bigDecimal = BigDecimal.ZERO;
		ExpressionCalculator expressionCalculator = new ExpressionCalculator();

		if ("null".equals(value)) {
			value = "";
		}
		if (!TextUtils.isEmpty(value)) {
			if (value.contains("-") && b) {
				String replace = value.replace("-", "");
				double evaluate = expressionCalculator.evaluate(replace);
				BigDecimal subtract = BigDecimal.ZERO.subtract(BigDecimal
						.valueOf(evaluate));
				bigDecimal = subtract;
			} else {
				double calNum = expressionCalculator.evaluate(value);
				bigDecimal = BigDecimal.valueOf(calNum);
			}
		} else {
			bigDecimal = BigDecimal.ZERO;
		}
		return bigDecimal;
	}

	// ----for get formulas
	public List<Long> collectProductIds() {
		if (allDetails == null)
			allDetails = new ArrayList<>();
		allDetails.clear();
		if (!ValueUtil.isEmptyList(getDetails(1)))
			allDetails.addAll(getDetails(1));
		if (!ValueUtil.isEmptyList(getDetails(2)))
			allDetails.addAll(getDetails(2));
		List<Long> ids = new ArrayList<>();
		for (OrderDetailVO vo : allDetails)
		ids.add(vo.getProdId());
		return ids;
	}

	/**
	 * Must follow collectProductIds with formulas in the same order as the ids. On a size mismatch
	 * nothing is applied and totals are not recomputed.
	 */
	public void applyFormulas(List<ProdFormulaVO> formulas) {
		if (formulas.size() != allDetails.size())
			return;
		for (int i = 0; i < formulas.size(); i++) {
			allDetails.get(i).setAmountFormula(formulas.get(i).getAmountFormula());
			allDetails.get(i).setInventoryFormula(formulas.get(i).getInventoryFormula());
		}
		recalculateTotals();
	}

	/**
	 * Called with the action string and a success flag, once per accepted action that reaches a
	 * result.
	 */
	public interface OnOneKeyListener {
		void onDealFinished(String dealType, boolean successfully);
	}
}
