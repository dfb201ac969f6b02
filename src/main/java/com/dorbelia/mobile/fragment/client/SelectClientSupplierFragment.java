/*
 * Lets the user pick a customer or supplier from the cached client list and hands the choice back
 * to the caller. The client type comes from the host activity before the first query, and each
 * loadData rebuilds and posts the full query. When a list comes back empty while a name filter is
 * set, a confirm dialog offers to create a client named after the current keyword. A create reply
 * and a list reply are told apart by the code stored in errorMessage. The picked or created client
 * is returned either as an EventBus event for logistics detail callers or as an activity result.
 */
package com.dorbelia.mobile.fragment.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.logistics.LogisticsDetailActivity;
import com.dorbelia.mobile.adapter.client.SelectClientAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVoSubmit;
import com.dorbelia.mobile.bean.crm.client.UserInfoVoSubmit;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectClientSupplierFragment extends ClientQueryBaseFragment<ClientInfoVO> {

    /**
     * Response type for the create request, whose data onResult casts to a single ClientInfoVO.
     */
    private Type clientResultType = new TypeToken<HttpResult<ClientInfoVO>>() {
    }.getType();
    private TipDialog clientDialog;
    /**
     * Caller marker: when it starts with the LogisticsDetailActivity simple name, the choice is
     * posted as an event instead of being returned as a result.
     */
    private String logisticFrom;
    /**
     * Passed to the adapter as its selected id.
     */
    private String searchKeyword;
    /**
     * When non-empty, an empty list opens the create dialog.
     */
    private String clientNameFilter;

    protected CallThrottle clickGuard = new CallThrottle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is fixed before super.onCreate. url and the response type are replaced after it,
        // because the base onCreate runs initQueryDefaults, which sets the page-list url and the
        // paged response type.
        eventTag = SelectClientSupplierFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        url = "/crm/client/cacheList";
        responseType2 = new TypeToken<HttpResult<List<ClientInfoVO>>>() {
        }.getType();
    }

    @Override
    protected void initQueryDefaults() {
        // Keeps the base defaults but nulls both creation dates, removing the date range from this
        // query.
        super.initQueryDefaults();
        ((ClientInfoQueryVOSubmit) pageParams).setBeginCreateDate(null);
        ((ClientInfoQueryVOSubmit) pageParams).setEndCreateDate(null);

    }

    /**
     * clientType is fetched from the host, which must be a SelectClientSupplierActivity2, and
     * written into the query before super.onActivityCreated runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // 重新设置用户选中的type
        clientType = ((SelectClientSupplierActivity2) getActivity()).refreshYards();
        ((ClientInfoQueryVOSubmit) pageParams).setClientType(clientType);
        ((ClientInfoQueryVOSubmit) pageParams).setAvaliable(true);
        Log.e("ch_client", "--- SelectClientSupplierFragment onActivityCreated queryType == " + clientType);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void resetParams() {
        super.resetParams();
        ((ClientInfoQueryVOSubmit) pageParams).setSortList(null);
    }

    @Override
    public void loadData() {
        // Only when nothing is listed yet is loading shown through prepareRequest, with
        // autoDismissLoading off; onResult later calls hideLoading itself. The query is rebuilt
        // and posted on every call.
        if (dataList.isEmpty()) {
            autoDismissLoading = false;
            prepareRequest();
        }
        resetParams();
        httpManager.postRequest(url, gson2.toJson(pageParams), responseType2, eventTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissCreateDialog();
    }

    @Override
    protected void initSwipeRefresh() {
        // The adapter is assigned before super.initSwipeRefresh so it is in place when the base
        // setup runs, and it is marked with any searchKeyword set earlier.
        adapter = new SelectClientAdapter(getActivity(), dataList);
        ((SelectClientAdapter) adapter).setSelectedId(searchKeyword);

        super.initSwipeRefresh();

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickGuard.isAllowed(view.getId())) {
                    return;
                }
                // Tapping a row returns that client directly.
                ClientInfoVO clientModel = dataList.get(position);
                returnClient(clientModel);
            }
        });
    }

    @Override
    protected void onEmptyData() {
        super.onEmptyData();
        // With a name filter set, an empty result opens the create dialog.
        if (!TextUtils.isEmpty(clientNameFilter)) {
            scrollToSavedPosition();
        }
    }

    public void setClientNameFilter(String filter) {
        this.clientNameFilter = filter;
    }

    public void setLogisticFrom(String from) {
        logisticFrom = from;
    }

    /**
     * The adapter may not exist yet; in that case initSwipeRefresh applies the stored value when
     * it builds the adapter.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        if (adapter != null) {
            ((SelectClientAdapter) adapter).setSelectedId(searchKeyword);
        }
    }

    private void dismissCreateDialog() {
        if (clientDialog != null && clientDialog.isShowing()) {
            clientDialog.dismiss();
        }
        // Clearing the reference makes the next scrollToSavedPosition build a new dialog for the
        // current activity; this runs from onDestroyView.
        clientDialog = null;

    }

    protected void scrollToSavedPosition() {
        // The dialog and its callback are built once and reused until dismissCreateDialog clears
        // them.
        if (clientDialog == null) {
            clientDialog = new TipDialog(getActivity()).setListener(new TipDialog.TipCallback() {

                @Override
                public void onTipResult(Dialog dialog, boolean confirmed, String text) {

                    // On confirm, posts a create request with the current clientType, a user info
                    // named after keyword, an empty address list and an empty classification. The
                    // dialog is dismissed whether the user confirmed or not.
                    if (confirmed) {
                        ClientInfoVoSubmit clientSubmit = new ClientInfoVoSubmit();
                        clientSubmit.setClientType(clientType);
                        UserInfoVoSubmit uInfo = new UserInfoVoSubmit();
                        uInfo.setName(keyword);
                        clientSubmit.setUserInfoVO(uInfo);
                        clientSubmit.setAddressVOs(new ArrayList<>());
                        clientSubmit.setClientClassifyVO(new ClientClassifyVO());

                        httpManager.postRequest("/crm/client/create", gson2.toJson(clientSubmit), clientResultType, eventTag);
                    }

                    dialog.dismiss();
                }
            });
        }

        // The dialog is shown only when not already visible. Its text is set after show and uses
        // the customer message only for an exact "customer" type, and the supplier message
        // otherwise.
        if (!clientDialog.isShowing()) {
            clientDialog.show();
            if ("customer".equals(clientType)) {
                clientDialog.setContentText(getResources().getString(R.string.add_clients));
            } else {
                clientDialog.setContentText(getResources().getString(R.string.add_supplier));
            }
        }
    }

    @Override
    protected boolean acceptsEventCode(String code) {
        // super runs first, so errorMessage holds this code even when only the create path
        // matches.
        return super.acceptsEventCode(code) || code.contains("/crm/client/create");
    }

    @Override
    protected void onResult(HttpResult response) {
        // A create reply returns the new client at once; anything else is treated as the cached
        // list.
        if (errorMessage.contains("/crm/client/create")) {
            ClientInfoVO client = (ClientInfoVO) response.getData();
            returnClient(client);
        } else {
            List<ClientInfoVO> clients = (List) response.getData();

            onListLoaded(clients);

            // An empty list hides loading immediately; otherwise loading is hidden when the list's
            // layout animation ends.
            if (ValueUtil.isEmptyList(clients)) {
                hideLoading();
            } else {
                lv_data.setLayoutAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Log.i("TAG", ">>>>>>>   onAnimationEnd");
                        hideLoading();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }

    }

    @Override
    protected void onListLoaded(List<ClientInfoVO> clients) {
        super.onListLoaded(clients);
        // Resets pageIndex to 0 after the base handling of each list.
        pageIndex = 0;
    }

    /**
     * Subscribed on the main thread at priority 100. Replies that are null, lack a tag, carry
     * another fragment's tag or have an empty event code are ignored before handleResponse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> response) {
        if (response == null || response.getEventTag() == null) {
            return;
        }
        if (!eventTag.equals(response.getEventTag())) {
            return;
        }
        if (TextUtils.isEmpty(response.getEventCode())) {
            return;
        }
        handleResponse(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestFailed(HttpErrorEvent error) {
        // Applies the same filters as the success handler before onRequestError.
        if (error == null || error.getEventTag() == null) {
            return;
        }
        if (!eventTag.equals(error.getEventTag())) {
            return;
        }
        if (TextUtils.isEmpty(error.getEventCode())) {
            return;
        }
        onRequestError(error);
    }

    protected void returnClient(ClientInfoVO client) {

        Log.e("TAG", "--- logisticFrom == " + logisticFrom);
        // For logistics detail callers, the client is posted on EventBus with logisticFrom as its
        // parameter. The activity finishes one second later if it is still present and not already
        // finishing. A null or any other logisticFrom takes the result path.
        if (!TextUtils.isEmpty(logisticFrom) && logisticFrom.startsWith(LogisticsDetailActivity.class.getSimpleName())) {
            Log.e("TAG", "---2、send event client: " + getActivity());
            EventObject eventObject = new EventObject("clientModel", client);
            eventObject.setEventParam(logisticFrom);
            EventBus.getDefault().post(eventObject);

            // 这里仅仅添加了个延迟操作
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("TAG", "--- SelectClientSupplierFragment finish ---");
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
            }, 1000);
        } else {

            // Otherwise the client is put in the result under clientModel as a Serializable with
            // RESULT_OK, and the activity finishes at once.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("clientModel", client);
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
