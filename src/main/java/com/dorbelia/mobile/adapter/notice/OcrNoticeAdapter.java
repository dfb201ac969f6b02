/*
 * Renders notice rows in one of three modes chosen by the constructor's type. "normal" shows a
 * title and icon picked from each item's messageType. "cloud" shows cloud-shop messages whose
 * cancel/ok buttons and body forward to an ActionListener through bindAction. Any other type shows
 * OCR order rows whose reject button opens OcrRejectActivity, whose pass button calls the order
 * confirm endpoint, and whose body opens OCRHandleActivity3. Rows are recycled through a
 * ViewHolder in the view tag, and click handlers read items by position when clicked. The pass
 * flow casts context to Activity to post results to the UI thread and to finish it on success.
 */
package com.dorbelia.mobile.adapter.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.activity.notify.OcrRejectActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.bean.sys.MessageVO;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.ResponseCallback;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.dialog.LoadingDialog;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrNoticeAdapter extends BaseAdapter {

	private List<MessageVO> items;
	private HttpRequestClient httpClient;
	private Context context;
	private LoadingDialog progressDialog;
	private int layoutResId;
	/**
	 * Set at construction, so every recycled row was inflated for the same mode, and the holder's
	 * action views exist only when this is not "normal".
	 */
	private  String type ;

	public OcrNoticeAdapter (Context context, List<MessageVO> items, int layoutResId, String type) {
		this.items = items;
		this.context = context;
		this.layoutResId = layoutResId;
		this.type = type;
		// One HTTP client per adapter, used by the pass button's confirm request.
		httpClient=new HttpRequestClient(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Receives cloud-mode clicks from bindAction; while it is null those clicks do nothing.
	 */
	private ActionListener listener;

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Positions passed here are the indices stored on the view when its row was last bound.
	 */
	public interface ActionListener {
		void onRefuse(int position);
		void onConfirm(int position);
		void onDetail(int position);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewHolder;

		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(layoutResId,null);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.notice_currenttime);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.ocr_system);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.ocr_system_cn);
			viewHolder.cloudTipView = (TextView) convertView.findViewById(R.id.tv_cloud_tip);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.ocrinfo);
			viewHolder.ocrInfoLayout = (LinearLayout) convertView.findViewById(R.id.ll_ocrinfo);

			// Only non-normal rows look up the reject, pass, divider and action views, so in
			// normal mode those holder fields stay null and must not be touched.
			if (!"normal".equals(type)){
				viewHolder.rejectView = (TextView) convertView.findViewById(R.id.reject);
				viewHolder.passView = (TextView) convertView.findViewById(R.id.via);
				viewHolder.divider = convertView.findViewById(R.id.view_notice);
				viewHolder.actionLayout = (LinearLayout) convertView.findViewById(R.id.selectButton);
			}

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.timeView.setText(items.get(position).getTime());

		if ("normal".equals(type)){
			viewHolder.contentView.setText(items.get(position).getContent().replace("\n", "\n"));

			// Each branch compares the messageType to a fixed key. A type matching none leaves the
			// title and icon as they were, which on a recycled row are the previous item's.
			if ("systemRemind".equals(String.valueOf(items.get(position).getMessageType()))) {
				viewHolder.titleView.setText(context.getString(R.string.system_notice));
				viewHolder.iconView.setImageResource(R.mipmap.v34_icon_notice_sys_notices);

			} else if ("collectionRemind".equals(String.valueOf(items.get(position).getMessageType()))) {
				viewHolder.titleView.setText(context.getString(R.string.collections_remind));
				viewHolder.iconView.setImageResource(R.mipmap.v34_icon_notice_collection_amt);

			} else if ("paymentRemind".equals(String.valueOf(items.get(position).getMessageType()))) {
				viewHolder.titleView.setText(context.getString(R.string.pay_remind));
				viewHolder.iconView.setImageResource(R.mipmap.v34_icon_notice_pay_amt);
			} else if ("deliveryRemind".equals(String.valueOf(items.get(position).getMessageType()))) {

				viewHolder.titleView.setText(context.getString(R.string.delivery_remind));
				viewHolder.iconView.setImageResource(R.mipmap.v34_icon_notice_delivery_remind);

			} else if ("receivingRemind".equals(items.get(position).getMessageType()) ||
					"processReceivingRemind".equals(items.get(position).getMessageType())) {
				viewHolder.titleView.setText(context.getString(R.string.revice_remind));
				viewHolder.iconView.setImageResource(R.mipmap.v34_icon_notice_receive_remind);
			}else if ("logisticRemind".equals(String.valueOf(items.get(position).getMessageType()))) {
				viewHolder.titleView.setText(context.getString(R.string.logistic_info));
				viewHolder.iconView.setImageResource(R.mipmap.v34_icon_notice_logistic);
			}
		}else {

			// Cloud rows and OCR rows share one layout and differ here only in icon, title and the
			// two button labels.
			if("cloud".equals(type)){
				viewHolder.iconView.setImageResource(R.mipmap.v34_icon_notice_cloud_shop);
				viewHolder.titleView.setText(context.getString(R.string.me_yundian));
				viewHolder.rejectView.setText(context.getString(R.string.cancel));
				viewHolder.passView.setText(context.getString(R.string.ok));
			}else {
				viewHolder.iconView.setImageResource(R.mipmap.v34_notice_icon_ocr_return);
				viewHolder.titleView.setText(context.getString(R.string.order_return));
				viewHolder.rejectView.setText(context.getString(R.string.ocr_refuse));
				viewHolder.passView.setText(context.getString(R.string.ocr_pass));
			}
			viewHolder.contentView.setText(items.get(position).getContent());

			// Rows whose content begins with the very_sorry text, or whose bizType is "ocring",
			// get no buttons; tapping the body opens QuickSalesDetailActivity3 with the bizId as
			// orderId.
			if ((!TextUtils.isEmpty(items.get(position).getContent()) && items.get(position).getContent().startsWith(context.getString(R.string.very_sorry)))
					|| "ocring".equals(items.get(position).getBizType())) {
				viewHolder.divider.setVisibility(View.GONE);
				viewHolder.actionLayout.setVisibility(View.GONE);
				viewHolder.ocrInfoLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,QuickSalesDetailActivity3.class);
						Bundle bundle = new Bundle();
						bundle.putString("orderId",String.valueOf(items.get(position).getBizId()));
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				});
			} else {

				if("cloud".equals(type)) {
					// Buttons, divider and cloud tip appear only when the message's biz data has
					// button type "confirm"; otherwise all are hidden, which also clears what a
					// recycled row showed before.
					if(items.get(position).getMessageBizDataJsonVO()!=null&&!TextUtils.isEmpty(items.get(position).getMessageBizDataJsonVO().getMessageButtonType())&&"confirm".equals(items.get(position).getMessageBizDataJsonVO().getMessageButtonType())){
						bindAction(viewHolder.rejectView, position,1);
						bindAction(viewHolder.passView, position,2);
						viewHolder.cloudTipView.setVisibility(View.VISIBLE);
						viewHolder.actionLayout.setVisibility(View.VISIBLE);
						viewHolder.divider.setVisibility(View.VISIBLE);
					}else{
						viewHolder.cloudTipView.setVisibility(View.GONE);
						viewHolder.actionLayout.setVisibility(View.GONE);
						viewHolder.divider.setVisibility(View.GONE);

					}

					// Action 3 makes a body tap call onDetail whether or not the buttons are
					// shown.
					bindAction(viewHolder.ocrInfoLayout,position,3);
				}else {
					// Shown explicitly because a recycled row may come from an item whose buttons
					// were hidden.
					viewHolder.divider.setVisibility(View.VISIBLE);
					viewHolder.actionLayout.setVisibility(View.VISIBLE);

					viewHolder.rejectView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// bizType is checked again at click time, so an item that is "ocring"
							// when tapped gets a toast instead of the reject screen.
							if ("ocring".equals(items.get(position).getBizType())) {
								ToastUtil.showToast(context, context.getResources().getString(R.string.ocring_not_refuse));
								return;
							}
							Intent intent = new Intent(context, OcrRejectActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("id", String.valueOf(items.get(position).getBizId()));
							bundle.putString("ocrType", items.get(position).getBizType());
							bundle.putBoolean("isOCRFlag", true);
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					});

					viewHolder.passView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Pass is disabled until a response arrives. The
							// insufficient-balance and network-error paths turn it back on.
							viewHolder.passView.setClickable(false);
							// The order's bizId is passed to UrlUtils.formatUrl along with a path
							// holding a {salesOrderId} placeholder.
							String uri = UrlUtils.formatUrl("/order/ocr/{salesOrderId}/confirm", items.get(position).getBizId().toString());
							showProgress();
							// Replies are handled inside runOnUiThread on the hosting Activity, so
							// every view, dialog and toast change happens on the UI thread; this
							// needs context to be an Activity.
							httpClient.get(uri, new ResponseCallback() {
								@Override
								public void onResponse(final MZResponsePacking responsePacking) {
									((Activity) context).runOnUiThread(new Runnable() {
										@Override
										public void run() {
											try {
												// resultData is parsed before the status check, so a
												// reply body that is not JSON throws here, neither
												// branch runs, and the exception is only printed.
												JSONObject jsonObject = new JSONObject(responsePacking.resultData);
												if (responsePacking.code != 200) {

													// For a failed reply the errorMsg field carries a
													// code: "4102" leads to the recharge dialog, and any
													// other value is shown as a toast unchanged.
													String errorCode = jsonObject.getString("errorMsg");
													if ("4102".equals(errorCode)) {// 余额不足
														hideProgress();
														final AlertDialog dialog = new AlertDialog.Builder(context).create();
														FrameLayout fl = (FrameLayout) ((LayoutInflater) context.getSystemService("layout_inflater"))
																.inflate(R.layout.dialog_select_recharge, null);
														dialog.setView(fl);
														// Not cancelable, so the user must pick one of its
														// two buttons to close it.
														dialog.setCancelable(false);
														dialog.show();
														Window window = dialog.getWindow();
														// Content is set on the window after show(), and the
														// title and buttons are then found in that window
														// rather than in fl.
														window.setContentView(R.layout.dialog_select_recharge);
														viewHolder.passView.setClickable(true);
														TextView title = (TextView) window.findViewById(R.id.title);
														Button button_confirm = (Button) window.findViewById(R.id.confirm);
														Button button_cancel = (Button) window.findViewById(R.id.cancel);
														button_confirm.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(View view) {

																dialog.dismiss();
																// Closes the dialog first, then opens the recharge
																// screen through RechargeActivity.launch from the
																// hosting Activity.
																RechargeActivity.launch((Activity) context, null, Activity.RESULT_OK);
															}

														});

														button_cancel.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(View view) {

																dialog.dismiss();
															}

														});

													} else {
														ToastUtil.showToast(context, errorCode);
													}
												} else {
													// On success the hosting Activity is finished after
													// the confirm toast, so its screen closes.
													hideProgress();
													ToastUtil.showToast(context, context.getResources().getString(R.string.ocr_pass_saleOrder));
													((Activity) context).finish();
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
								}

								@Override
								public void onException(IOException e) {
									// The message is taken from the exception on the callback's
									// thread, then shown on the UI thread while pass is
									// re-enabled.
									final String errorMsg = e.toString();
									((Activity) context).runOnUiThread(new Runnable() {
										@Override
										public void run() {
											hideProgress();
											viewHolder.passView.setClickable(true);
											ToastUtil.showToast(context, errorMsg);
										}
									});

								}
							});
						}
					});
					// OCR rows open OCRHandleActivity3 for the body, passing bizId as orderId and
					// bizType as ocrType.
					viewHolder.ocrInfoLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(context, OCRHandleActivity3.class);
							Bundle bundle = new Bundle();
							bundle.putString("orderId", String.valueOf(items.get(position).getBizId()));
							bundle.putString("ocrType", items.get(position).getBizType());
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					});
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Cached child views for one row; the four action-related fields are null for rows inflated in
	 * "normal" mode.
	 */
	public class ViewHolder{
		TextView timeView;
		TextView titleView;
		TextView cloudTipView;
		TextView contentView;
		TextView rejectView;
		TextView passView;
		ImageView iconView;
		LinearLayout actionLayout;
		LinearLayout ocrInfoLayout;
		View divider;
	}

	/**
	 * Both helpers act only when a dialog is set, and they check isShowing so repeated calls
	 * neither show it twice nor dismiss it twice.
	 */
	private void showProgress() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	private void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Stores position and action type as view tags and installs a listener that reads them back at
	 * click time, so rebinding a recycled view only overwrites the tags. Type 1 calls onRefuse, 2
	 * calls onConfirm and 3 calls onDetail; any other value, or a null listener, does nothing. For
	 * example, a view last bound at position 5 with type 2 calls onConfirm(5).
	 */
	public void bindAction(View view, int position,int actionType) {
		view.setTag(R.id.tag_first, position); view.setTag(R.id.tag_second, actionType);
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				int position= (Integer) v.getTag(R.id.tag_first);
				int actionType = (Integer) v.getTag(R.id.tag_second); if (listener != null && actionType==1) {
					listener.onRefuse(position); }
				else if (listener != null && actionType==2) { listener.onConfirm(position); }
				else if (listener != null && actionType==3) { listener.onDetail(position); }
			}}); }
}
