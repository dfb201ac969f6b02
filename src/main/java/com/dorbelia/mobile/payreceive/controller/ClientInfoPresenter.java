/*
 * Fetches the general information of one client and hands it to a view. setIds stores the client
 * id and type, and loadClientDetail sends them through a ClientInfoRequestHelper. parseResult
 * records the matched action in the inherited result field, and onResult later switches on that
 * field to decide what to show. Network errors and error packings both reach the view as
 * showClientInfo(null), so the view must accept null.
 */
package com.dorbelia.mobile.payreceive.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.payreceive.api.ClientInfoRequestAction;
import com.dorbelia.mobile.payreceive.api.ClientInfoRequestHelper;
import com.dorbelia.mobile.presenter2.BaseHttpPresenter;
import com.dorbelia.mobile.presenter2.ViewContract;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ClientInfoPresenter extends BaseHttpPresenter {

    /**
     * Must be non-empty before loadClientDetail, otherwise no request is sent.
     */
    private String objectId;
    private String clientType;

    @Override
    public Object parseResult(String url, String json) {
        return findAction(url, json);
    }

    public interface ClientInfoView extends ViewContract {
        void showClientInfo(ClientInfoVO vo);
    }

    public ClientInfoPresenter(Activity activity, ClientInfoView view, String key) {
        super(activity, view, key);
    }

    @Override
    protected void setTitle(String key) {
        // Builds the request helper over listenerProxy with the given key; other methods cast
        // request back to ClientInfoRequestHelper, so it must stay that type.
        request = new ClientInfoRequestHelper(this.listenerProxy, key);
    }

    public ClientInfoRequestAction findAction(String url, String json) {
        result = ((ClientInfoRequestHelper)request).actionForUrl(url, json);
        return (ClientInfoRequestAction)result;
    }

    public void setIds(String objectId, String clientType) {
        this.objectId = objectId;
        this.clientType = clientType;
    }

    public void loadClientDetail() {
        // A null or empty id only logs and returns, so in that case the view gets no callback at
        // all.
        if (TextUtils.isEmpty(objectId)) {
            Log.i(title, ">>>>>>>>>>>> getTotalAmtInfos ERROR objectId NULL");

        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("id", objectId);
            params.put("clientType", clientType);

            // The anonymous TypeToken subclass keeps the generic argument, giving
            // HttpResult<ClientInfoVO> rather than a raw HttpResult, so getData yields a
            // ClientInfoVO in onResult.
            Type type = new TypeToken<HttpResult<ClientInfoVO>>() {
            }.getType();
            ((ClientInfoRequestHelper)request).sendRequest(ClientInfoRequestAction.REQUEST_CLIENT_DETAIL, params, type);
        }
    }

    @Override
    public void onResult(HttpResult result) {
        // With no view attached the result is dropped.
        if (view == null) {
            return;
        }

        switch ((ClientInfoRequestAction)this.result) {
            case REQUEST_CLIENT_DETAIL:
                ClientInfoVO vo = (ClientInfoVO)result.getData();
                ((ClientInfoView)view).showClientInfo(vo);
                break;
        }
    }

    @Override
    public void onError(HttpErrorEvent httpErrorEvent) {
        if (view == null) {
            return;
        }

        Log.i(title, ">>>>>>>>>>>> REQUEST_CLIENT_DETAIL handleNetFail");
        ((ClientInfoView)view).showClientInfo(null);
    }

    @Override
    public void onResponsePacking(MZResponsePacking responsePacking) {
        if (view == null) {
            return;
        }

        Log.i(title, ">>>>>>>>>>>> REQUEST_CLIENT_DETAIL handleHttpError");
        ((ClientInfoView)view).showClientInfo(null);
    }
}
