/*
 * Shows the details of one customer or supplier above the inherited pay/receive list, and lets the
 * user delete it, enable or disable it, call it, edit it, print it, or start an order for it. Each
 * onResume posts a "/crm/client/get" request. acceptsEventCode records every response URL in
 * lastRequestUrl, and handleResult branches on that URL to fill the header, the state button and
 * the bottom bar, or passes other responses to the parent. The state button deletes or toggles
 * availability, depending on the bizDataFlag from the last load. A clientType of "customer"
 * selects the sales wording and module; any other value takes the supplier and purchase path.
 */
package com.dorbelia.mobile.activity.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.PurchaseActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVOSubmit;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.client.UsableVO;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.permission.ClientPermissionManager;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.util.data.DataUtils;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class ClientDetailsActivity extends PayReceiveListActivity {
    @BindView(R.id.companyName)
    protected TextView companyName;

    /**
     * Starts as the "name" intent extra, so the header has text before the load returns. It is
     * later replaced by the loaded user info or by an edit result, and is used in the header, the
     * order payload and the print request.
     */
    private String clientName;
    @BindView(R.id.client_kind)
    protected TextView client_kind;
    @BindView(R.id.client_kind_mark)
    protected TextView client_kind_mark;
    /**
     * Comes from the loaded classify VO or from the edit screen's result. createOrder sends it as
     * the order's client type, while clientType goes into the separate type field.
     */
    private String clientKind; //客户类型

    /**
     * When calling, backupPhone is tried before this number.
     */
    private String phone;
    private String backupPhone;
    private String createBy;

    //客户详情
    private ClientInfoVO clientInfo = new ClientInfoVO();
    /**
     * 更新客户信息实体类
     */
    private UpdateClientInfo2 updateClientInfo;

    //底部
    @BindView(R.id.ll_bottom_operate)
    protected LinearLayout ll_bottom_operate;
    @BindView(R.id.tv_create_order)
    protected TextView tv_create_order;
    @BindView(R.id.tv_state)
    protected TextView tv_state;
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;

    /**
     * 确认对话框
     **/
    private TipDialog confirmDialog;
    /**
     * 删除参数
     */
    private ClientInParamVOSubmit deleteParam;
    /**
     * Can be null when the load has not returned yet or the server sends none; createOrder then
     * sends 0.
     */
    private BigDecimal advanceAmount;
    /**
     * 启用禁用客户
     */
    private ClientInParamVOSubmit usableParam;

    /**
     * Gson type tokens that tell httpClient how to parse the delete response and the
     * availability-update response.
     */
    private Type boolResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    private Type usableResultType = new TypeToken<HttpResult<UsableVO>>() {
    }.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the parent's onCreate
        // runs. The details load is triggered from onResume instead.
        loadOnCreate = false;
        super.onCreate(savedInstanceState);
        // Used as the log tag and as the tag passed with every httpClient call in this class.
        flavor = ClientDetailsActivity.class.getSimpleName();
    }

    /**
     * Supplies this screen's layout when the parent calls this hook.
     */
    @Override
    protected void refreshYards() {
        setContentView(R.layout.draweractivity_clientdetails);
    }

    @Override
    protected void initSearchView() {
        super.initSearchView();
        ll_print.setVisibility(View.VISIBLE);

    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // lastRequestUrl is stored before the checks, even for URLs that are rejected.
        // handleResult depends on it to tell responses apart. Matching is done by substring.
        lastRequestUrl = url;
        return url.contains("/crm/client/get")
                || url.contains("/crm/client/delete")
                || url.contains("/crm/client/status/usable/update")
                || super.acceptsEventCode(url);
    }

    @Override
    protected void handleResult(HttpResult result) {
        Log.i(flavor, result.toString());
        if (lastRequestUrl.contains("/crm/client/get")) {
            // The data was parsed into ClientInfoVO because loadClientDetail passed that type
            // token.
            ClientInfoVO responseData = (ClientInfoVO) result.getData();
            createBy = responseData.getCreateBy();

            // Only availability and bizDataFlag are copied into the clientInfo field; createOrder
            // and refactorState read these two flags.
            clientInfo.setAvaliable(responseData.isAvaliable());
            clientInfo.setBizDataFlag(responseData.isBizDataFlag());
            advanceAmount = responseData.getAdvanceAmt();

            // Without user info, the name and phones keep their earlier values, for example the
            // name from the intent.
            if (responseData.getUserInfoVO() != null) {
                clientName = responseData.getUserInfoVO().getName();
                phone = responseData.getUserInfoVO().getTelephone();
                backupPhone = responseData.getUserInfoVO().getBackupTelephone();
            }

            //客户类型
            if (responseData.getClientClassifyVO() != null) {
                clientKind = responseData.getClientClassifyVO().getClientClassify();
                showClientKind(clientKind);
            }

            companyName.setText(clientName);

            // The button gets one of three labels. It shows delete when bizDataFlag is false.
            // Otherwise it shows R.string.noes while the client is available and R.string.yes
            // while it is not, the same labels the availability-update branch sets.
            if (!responseData.isBizDataFlag()) {
                //可删除型
                tv_state.setText(getResources().getString(R.string.delete));
            } else {
                //禁用型
                if (responseData.isAvaliable()) {
                    //可用
                    tv_state.setText(getResources().getString(R.string.noes));
                } else {
                    tv_state.setText(getResources().getString(R.string.yes));
                }
            }
            // The bottom bar is shown if the user may create orders in the matching module or may
            // access this client given its creator and type.
            boolean canCreateOrder = canCreateOrder();
            boolean canAccess = ClientPermissionManager.getInstance()
                    .canAccess(context, responseData.getCreateBy(), clientType, false);
            if (canCreateOrder || canAccess) {
                ll_bottom_operate.setVisibility(View.VISIBLE);
            } else {
                ll_bottom_operate.setVisibility(View.GONE);
            }
        } else if (lastRequestUrl.contains("/crm/client/delete")) {
            Boolean responseObject = (Boolean) result.getData();
            // On true, the screen shows a toast and closes; on false, it stays open with a failure
            // toast.
            if (responseObject) {
                ToastUtil.showToast(context, getResources().getString(R.string.delete_ok));
                finish();
            } else {
                ToastUtil.showToast(context, getResources().getString(R.string.delete_no));
            }
        } else if (lastRequestUrl.contains("/crm/client/status/usable/update")) {
            UsableVO responseObj = (UsableVO) result.getData();
            // The label and the clientInfo flag follow the availability the server returned, not
            // the value that was requested.
            if (responseObj.isAvaliable()) {
                ToastUtil.showToast(context, getResources().getString(R.string.yes_ok));
                tv_state.setText(getResources().getString(R.string.noes));
            } else {
                ToastUtil.showToast(context, getResources().getString(R.string.noes_ok));
                tv_state.setText(getResources().getString(R.string.yes));
            }
            clientInfo.setAvaliable(responseObj.isAvaliable());
        } else {
            // URLs not handled here, such as the inherited list requests, go to the parent.
            super.handleResult(result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the edit or order screens appear when the
        // user returns.
        loadClientDetail();
    }

    private void loadClientDetail() {
        // This local variable shadows the clientInfo field; it is only the request body.
        ClientInParamVOSubmit clientInfo = new ClientInParamVOSubmit();
        clientInfo.setId(clientId);
        clientInfo.setClientType(clientType);
        Type type = new TypeToken<HttpResult<ClientInfoVO>>() {
        }.getType();
        showLoading();
        // The reply comes back through acceptsEventCode and then handleResult.
        httpClient.post("/crm/client/get",
                new Gson().toJson(clientInfo), type, flavor);
    }

    @Override
    protected void scrollToPendingPosition() {
        super.scrollToPendingPosition();
        // Builds the delete and availability request bodies from clientId and clientType.
        // deleteClient and updateUsableStatus use these objects, so this hook must have run before
        // refactorState is triggered.
        deleteParam = new ClientInParamVOSubmit();
        deleteParam.setId(clientId);
        deleteParam.setClientType(clientType);
        usableParam = new ClientInParamVOSubmit();
        usableParam.setId(clientId);
        usableParam.setClientType(clientType);
    }

    //显示客户类型
    private void showClientKind(String clientKind) {
        if (!TextUtils.isEmpty(clientKind)) {
            client_kind.setText(clientKind);
            client_kind.setVisibility(View.VISIBLE);
            client_kind_mark.setVisibility(View.VISIBLE);
            // Shows the first character as a badge; for example, "VIP" gives "V". The non-empty
            // check above keeps substring(0, 1) in range.
            String mark = String.valueOf(clientKind).substring(0, 1);
            client_kind_mark.setText(mark);
        }
    }

    @Override
    protected void updateTitleAndRoute() {
        //客户、供应商
        if (!TextUtils.isEmpty(clientType) && "customer".equals(clientType)) {
            title_txt.setText(getResources().getString(R.string.client_details));
            tv_create_order.setText(getResources().getString(R.string.create_saleOrder));
            routeName = "ClientDetailActivity";
        } else {
            title_txt.setText(getResources().getString(R.string.supplier_details));
            tv_create_order.setText(getResources().getString(R.string.create_purchaseOrder));
            routeName = "SupplierDetailActivity";
        }
    }

    @Override
    protected void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            // Read before super.readIntentExtras, which fills the remaining extras.
            clientName = getIntent().getExtras().getString("name");
        }
        super.readIntentExtras();
    }

    //删除客户
    private void deleteClient() {
        String json = gson.toJson(deleteParam);
        // Sent as an HTTP DELETE with a JSON body.
        httpClient.delete("/crm/client/delete", json, boolResultType, flavor);
    }

    //更新客户启用禁用状态接口
    private void updateUsableStatus(boolean isUsable) {
        // The reused usableParam carries the requested availability; the server's reply decides
        // the final state.
        usableParam.setAvaliable(isUsable);
        String json = gson.toJson(usableParam);
        httpClient.post("/crm/client/status/usable/update", json,
                usableResultType, flavor);
    }

    //是否能创建订单
    private boolean canCreateOrder() {
        // "customer" checks the "sales" module; every other type checks "purchase".
        if (!TextUtils.isEmpty(clientType) && "customer".equals(clientType)) {
            return OrderPermission.getInstance().canAccessModule(context,
                    "sales", false);
        } else {
            return OrderPermission.getInstance().canAccessModule(context,
                    "purchase", false);
        }
    }

    @Override
    protected void bindItemClick() {
        // Without order permission, the button is greyed out and made non-clickable. onClick can
        // still route it if a click arrives through the bound listener.
        if (!canCreateOrder()) {
            tv_create_order.setBackgroundColor(context.getResources().getColor(R.color.default_back));
            tv_create_order.setClickable(false);
        }

        super.bindItemClick();
        // These handlers are bound by method name, so renaming refactorPrint or refactorState
        // requires changing these strings.
        bindClickMethod(ll_print, "refactorPrint");
        bindClickMethod(tv_state, "refactorState");
    }

    protected void showConfirmDialog(String message) {
        // The dialog is created once and reused. Its positive button always calls deleteClient, so
        // it serves only delete confirmations. Back and outside taps do not cancel it.
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(context)
                    .setPositiveText(getResources().getString(R.string.ok))
                    .setNegativeText(getResources().getString(R.string.cancel)).setListener(new TipDialog.TipCallback() {
                        @Override
                        public void onTipResult(Dialog dialog, boolean ok, String data) {
                            if (ok) {
                                dialog.dismiss();
                                deleteClient();
                            } else {
                                onDialogCancel();
                            }
                        }
                    });
            confirmDialog.setCancelable(false);
        }
        // A second request while the dialog is visible is ignored. The message is set on each new
        // show.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentText(message);
        }
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a visible dialog so its window does not stay attached to a destroyed activity.
        dismissConfirmDialog();
    }

    @OnClick({R.id.title_back_img, R.id.im_phone, R.id.tv_create_order, R.id.editClientInfoButton, R.id.ll_submit})
    @Override
    public void onClick(View view) {
        // Repeat clicks on the same view id are dropped by clickThrottle.
        if (clickThrottle.isRepeatClick(view.getId())) {
            //过滤部分
        } else {
            switch (view.getId()) {
                case R.id.title_back_img:
                    onBackPressed();
                    break;
                case R.id.editClientInfoButton:
                    openEditClient();
                    break;
                case R.id.im_phone:
                    callClient();
                    break;
                case R.id.tv_create_order:
                    createOrder();
                    break;
                case R.id.ll_submit:
                    // ll_submit opens the inherited search popup.
                    showSearchPopup();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 0x77 is the request code openEditClient uses. The edit screen returns companyName
            // and clientKindStr, and the header is updated at once. The onResume that follows
            // reloads the full details.
            case 0x77:
                if (data != null) {
                    clientName = data.getStringExtra("companyName");
                    clientKind = data.getStringExtra("clientKindStr");
                    companyName.setText(clientName);
                    showClientKind(clientKind);
                }
                break;
        }
    }

    /**
     * 编辑客户
     */
    private void openEditClient() {
        Intent intent = new Intent(this, EditClientsActivity.class);
        Bundle data = new Bundle();
        data.putLong("id", clientId);
        // Sends an empty remark when clientInfo has no user info.
        data.putString("remark", clientInfo.getUserInfoVO() != null ? clientInfo.getUserInfoVO().getRemark() : "");
        // Unlike the other methods, this one treats only "customer" and "vendor" as valid; any
        // other type returns without opening the editor.
        if (!TextUtils.isEmpty(clientType) && "customer".equals(clientType)) {
            data.putString("Client", "editClient");
        } else if (!TextUtils.isEmpty(clientType) && "vendor".equals(clientType)) {
            data.putString("Client", "editSupplier");
        } else {
            return;
        }

        intent.putExtras(data);
        startActivityForResult(intent, 0x77);
    }

    //打电话
    private void callClient() {
        // A toast is shown when neither number exists; otherwise the call waits for the CALL_PHONE
        // permission.
        if (TextUtils.isEmpty(backupPhone) && TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, getResources().getString(R.string.no_telephone_called));
        } else {
            RxPermissions permissions = new RxPermissions(this);
            permissions.request(new String[]{Manifest.permission.CALL_PHONE}).subscribe(new Consumer() {
                @Override
                @SuppressLint("MissingPermission")
                public void accept(Object o) throws Exception {
                    // The permission request emits a Boolean that is true when the permission was
                    // granted.
                    onPermissionResult((Boolean) o);
                }

                @SuppressLint("MissingPermission")
                private void onPermissionResult(Boolean granted) throws Exception {
                    if (granted) {
                        // backupPhone wins whenever it is non-empty. A number that fails
                        // hasIllegalChars stops the call with a toast instead of falling back to
                        // the other number.
                        if (!TextUtils.isEmpty(backupPhone)) {
                            if (DataUtils.hasIllegalChars(backupPhone)) {
                                ToastUtil.showToast(context, getString(R.string.nonlicet_phone));
                                return;
                            }
                            // ACTION_CALL dials at once without the dialer confirmation, which is
                            // why the permission was requested first.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + backupPhone));
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(phone)) {
                            if (DataUtils.hasIllegalChars(phone)) {
                                ToastUtil.showToast(context, getString(R.string.nonlicet_phone));
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.showToast(context, getString(R.string.str_permission_tip));
                    }
                }
            });
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Availability comes from the last load or the last toggle response. An unavailable client
        // gets a sales or purchase toast instead of an order screen.
        if (clientInfo.isAvaliable()) {
            Intent intent = new Intent();
            Bundle data = new Bundle();
            updateClientInfo = new UpdateClientInfo2();
            updateClientInfo.setClientType(clientKind);
            updateClientInfo.setId(clientId);
            updateClientInfo.setClientName(clientName);
            updateClientInfo.setType(clientType);
            // For example, an advance of 12.50 is sent as 12.5, and a null advance is sent as 0.
            updateClientInfo.setAdvanceAmt(advanceAmount == null ? 0 : advanceAmount.doubleValue());
            data.putSerializable("UpdateClientInfo2", updateClientInfo);
            if (!TextUtils.isEmpty(clientType) &&
                    "customer".equals(clientType)) {
                intent.setClass(context, SaleActivity.class);
            } else {
                intent.setClass(context, PurchaseActivity.class);
            }
            intent.putExtras(data);
            startActivity(intent);
        } else {
            //不可用、不可创建订单
            if ("customer".equals(clientType)) {
                ToastUtil.showToast(context, getResources().getString(R.string.cannot_create_saledata));
            } else {
                ToastUtil.showToast(context, getResources().getString(R.string.cannot_create_purchasedata));
            }
        }
    }

    /**
     * 设置是否可用按钮
     */
    public void refactorState() {
        // Nothing happens while clientType is empty.
        if (!TextUtils.isEmpty(clientType)) {
            // Clients with business data are toggled to the opposite of their current flag; for
            // example, an available client sends false. Other clients can only be deleted, after
            // confirmation.
            if (clientInfo.isBizDataFlag()) {
                showLoading();
                updateUsableStatus(!clientInfo.isAvaliable());
            } else {//可删除型客户
                if ("customer".equals(clientType)) {
                    showConfirmDialog(getResources().getString(R.string.is_delete_client));
                } else {
                    showConfirmDialog(getResources().getString(R.string.is_delete_supplier));
                }
            }
        }
    }


    public void refactorPrint() {
        // Requests the "client" report PDF, with clientId sent as a string and clientName as the
        // name.
        PrintPdfHelper.downloadReportPdf(clientName, "client", String.valueOf(clientId), clientType, getApplicationContext());
    }


    @Override
    public void loadSortOptions() {
        String receiveDetailListSortStr[] = getResources().getStringArray(R.array.receive_detail_list_sort);
        String payDetailListSortStr[] = getResources().getStringArray(R.array.pay_detail_list_sort);
        // Customers use the receive-detail sort names; every other type uses the pay-detail names.
        if ("customer".equals(clientType)) {
            sortNames = receiveDetailListSortStr;
        } else {
            sortNames = payDetailListSortStr;
        }
    }

    /**
     * This screen has no client classify filter, so the override does nothing.
     */
    @Override
    public void initClientClassifyFilter() {

    }
}
