/*
 * Builds a customer-service screen: a help-question list from the server, under a header with
 * phone and online-chat rows. onCreateView binds the views and calls initHeader, which attaches
 * the header and adapter, and then requestHelpMenu sends a GET tagged with eventTag. A matching
 * success event goes to handleResponse. acceptsEventCode stores the event code in requestPath, and
 * onResult reads it to refill helpList and refresh the adapter. Tapping a question opens a detail
 * screen with its title and document URL.
 */
package com.dorbelia.mobile.fragment.customer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.service.CustomerServiceDetailActivity;
import com.dorbelia.mobile.adapter.help.HelpAdapter2;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客服
 *
 */

public class BaseCustomerServiceFragment extends BaseNetFragment implements View.OnClickListener{

	@BindView(R.id.list_view)
	protected ListView list_view;
	/**
	 * Looked up from the header view in initHeader rather than bound by ButterKnife, so they are
	 * null until initHeader runs.
	 */
	protected RelativeLayout phoneLayout;
	protected RelativeLayout onlineLayout;
	private HelpAdapter2 adapter;

	private TipDialog callDialog = null;
	/**
	 * Owned by this fragment and shared with the adapter, so onResult changes it in place and then
	 * notifies the adapter instead of replacing the list.
	 */
	private List<HelpHttpResult> helpList = new ArrayList<>();

	private String requestPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		eventTag = BaseCustomerServiceFragment.class.getSimpleName();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//查到fragment视图
		View rootView = View.inflate(getActivity(), R.layout.customerservice_fragment, null);
		// Binding must happen before initHeader, which uses list_view.
		ButterKnife.bind(this, rootView);
		initHeader(rootView);
		requestHelpMenu();
		return rootView;
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
	public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
		// Only responses tagged with this fragment's eventTag and carrying a non-empty event code
		// are handled.
		if (packing != null && packing.getEventTag() != null && eventTag.equals(packing.getEventTag())) {
			if (!TextUtils.isEmpty(packing.getEventCode())) {
				handleResponse(packing);
			}
		}

	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
	public void onNetRequestFailed(HttpErrorEvent httpErrorEvent) {
		if (httpErrorEvent != null && httpErrorEvent.getEventTag() != null && eventTag.equals(httpErrorEvent.getEventTag())) {

			if (!TextUtils.isEmpty(httpErrorEvent.getEventCode())) {
				onRequestError(httpErrorEvent);
			}
		}
	}

	/**
	 * 初始化列表头
	 */
	public void initHeader(View rootView) {
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_customer_service, null, false);
		phoneLayout = (RelativeLayout) headerView.findViewById(R.id.rl_service_phone);
		onlineLayout = (RelativeLayout) headerView.findViewById(R.id.rl_service_online);
		onlineLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		// The header is added as not selectable and before setAdapter, so list positions are
		// offset by one from helpList.
		list_view.addHeaderView(headerView, null, false);
		adapter = new HelpAdapter2(getActivity(), helpList, R.layout.fragment_customer_server);
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(itemClickListener);
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Subtracts one for the header row: tapping position 3 opens helpList index 2.
			int pos = position == 0 ? 0 : position - 1;
			Intent intent = new Intent(getActivity(), CustomerServiceDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("question", helpList.get(pos).getTitle());
			bundle.putString("docUrl", helpList.get(pos).getDocUrl());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	@Override
	public void onClick(View view) {
		// Taps the helper reports as repeated clicks on the same view are ignored.
		if (!helper.isRepeatClick(view.getId())) {
			switch (view.getId()) {
				case R.id.rl_service_phone:

					// Without CALL_PHONE granted, only a toast is shown and no dialog opens.
					if (ContextCompat.checkSelfPermission(getContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
						ToastUtil.showToast(getContext(), getString(R.string.open_telephone_premiss));
					} else {
						// The dialog and its callback are created on first use and reused
						// afterwards.
						if (null == callDialog) {
							callDialog = new TipDialog(getActivity());
							callDialog.setListener(new TipDialog.TipCallback() {
								@Override
								public void onTipResult(android.app.Dialog dialog, boolean cancel, String tag) {
									// The dial intent fires only when the callback reports true.
									// The dialog is dismissed in both branches.
									if (cancel) {
										startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:400-000-0000")));
										dialog.dismiss();
									} else {
										dialog.dismiss();
									}
								}
							});
						}
						// Showing is skipped while the dialog is already visible. Title and
						// content are set right after show.
						if (!callDialog.isShowing()) {
							callDialog.show();
							callDialog.setTitleText("");
							callDialog.setContentText("400-000-0000");
						}
					}
					break;
				case R.id.rl_service_online:
					if (getContext() != null) {
						String[] permissions = {
								Manifest.permission.READ_PHONE_STATE
								, Manifest.permission.RECORD_AUDIO
								, Manifest.permission.WRITE_EXTERNAL_STORAGE
								, Manifest.permission.READ_EXTERNAL_STORAGE
								, Manifest.permission.CAMERA};
						Ntalker.c().b().a(getActivity(), permissions);
						ChatParamsBody params = new ChatParamsBody();
						params.d = "";
						params.e = "";
						Ntalker.getBaseInstance().startChat(getContext(), "YOUR_SETTING_ID", getString(R.string.str_mz_customer_service_0), params);
					}
					break;
			}
		}
	}

	void requestHelpMenu() {
		// TypeToken keeps the full generic type HttpResult<List<HelpHttpResult>>, so the response
		// can be parsed despite type erasure.
		Type type = new TypeToken<HttpResult<List<HelpHttpResult>>>() {
		}.getType();
		httpManager.get("/sys/help/problem/menu/list", type, eventTag);
	}

	@Override
	protected boolean acceptsEventCode(String eventCode) {
		// Stores the code for onResult to inspect. Only codes containing the help-menu path are
		// accepted, for example a full URL ending in that path.
		this.requestPath = eventCode;
		return eventCode.contains("/sys/help/problem/menu/list");
	}

	@Override
	protected void onStringResult(String results) {

	}

	@Override
	protected void onResult(HttpResult result) {
		// Reads requestPath, so acceptsEventCode must have run first for this response.
		if (requestPath.contains("/sys/help/problem/menu/list")) {
			// The data is cast without checking, relying on the TypeToken used in requestHelpMenu.
			List<HelpHttpResult> lists = (List<HelpHttpResult>) result.getData();
			if(helpList !=null ||helpList.size()>0){
				// Clearing first means a repeated response replaces the list instead of appending
				// duplicates.
				helpList.clear();
			}
			// Copies only title and docUrl into new objects, the two fields the item click passes
			// on.
			for (HelpHttpResult httpResult : lists) {
				HelpHttpResult  httpResult0=new HelpHttpResult();
				httpResult0.setTitle(httpResult.getTitle());
				httpResult0.setDocUrl(httpResult.getDocUrl());
				helpList.add(httpResult0);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onListResult(HttpResultList3 results) {

	}

}
