/*
 * Generic base for client list screens. It sets up a paged query to the client page-list endpoint,
 * limited to available clients created between a fixed start date and today. It drops network
 * replies whose code does not contain that URL, and it skips the reload on the first onResume
 * after creation.
 */
package com.dorbelia.mobile.fragment.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInfoPageVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 客户查询的基类 
 */
public class ClientQueryBaseFragment<T> extends BaseNormalRefreshListFragment<T> {

	protected String startDate;
	protected String endDate;

	/**
	 * Set in initQueryDefaults, so the first onResume only clears it and each later resume calls
	 * prepareReload.
	 */
	private boolean skipNextRefresh;
	protected String clientType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initQueryDefaults();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_client_refresh;
	}

	protected void initQueryDefaults() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		startDate = "2018-01-01";
		endDate = sdf.format(new Date());

		// Subclasses may overwrite url and responseType2 after super.onCreate, since these
		// defaults are applied during it.
		url = "/crm/client/pageList";
		responseType2 = new TypeToken<HttpResult<PageVO<ClientInfoPageVO>>>() {
		}.getType();

		pageParams = new ClientInfoQueryVOSubmit();
		((ClientInfoQueryVOSubmit) pageParams).setAvaliable(true);
		((ClientInfoQueryVOSubmit) pageParams).setBeginCreateDate(startDate);
		((ClientInfoQueryVOSubmit) pageParams).setEndCreateDate(endDate);

		skipNextRefresh = true;
	}

	@Override
	protected View createCustomView(LayoutInflater inflater) {

		return super.createCustomView(inflater);
	}

	@Override
	protected void resetParams() {
		super.resetParams();

		// A non-empty keyword becomes the mobile search term and forces a refresh; otherwise any
		// earlier term is cleared.
		if (!TextUtils.isEmpty(keyword)) {
			((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(keyword);

			forceRefresh = true;
		} else if (pageParams != null) {
			((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(null);
		}
	}

	@Override
	protected boolean acceptsEventCode(String code) {
		// Stores the code in errorMessage as a side effect; onResult reads it to ignore replies
		// whose code does not contain url.
		errorMessage = code;
		return code.contains(url);
	}

	@Override
	protected void onResult(HttpResult response) {
		if (errorMessage.contains(url)) {
			super.onResult(response);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (skipNextRefresh) {
			skipNextRefresh = false;
		} else {
			prepareReload();
		}
	}

}
