/*
 * Creates or edits a customer or vendor record, chosen by the "Client" intent extra: "addClient",
 * "editClient", "addSupplier" or "editSupplier". onCreate reads the extras, builds the query
 * parameter, labels the form and, in edit modes, posts a detail request. The base activity routes
 * each response through acceptsEventCode, which records its URL, and then through handleResult,
 * which switches on that URL. In add modes, addresses stay in memory and go out with the create
 * request. In edit modes, each address add, change or delete is its own request, and the list
 * changes only when the reply arrives. A JSON snapshot of the form, taken after load, is compared
 * on back to warn about unsaved edits.
 */
package com.dorbelia.mobile.activity.client;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.AddressAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVOSubmit;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVoSubmit;
import com.dorbelia.mobile.bean.crm.client.UserInfoVO;
import com.dorbelia.mobile.bean.crm.client.UserInfoVoSubmit;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.permission.ClientPermissionManager;
import com.dorbelia.mobile.picker.AddressPicker;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.binding.ViewInjector;
import com.zalvania.base.util.EmailValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AddressPicker hands a filled-in address back through onAddressSelected, for both new and edited
 * entries.
 */
public class EditClientsActivity extends BaseHttpActivity implements AddressPicker.AddressCallback {
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.et_clientName)
    protected EditText et_clientName;
    @BindView(R.id.et_client_phone)
    protected EditText et_client_phone;
    @BindView(R.id.et_client_email)
    protected CursorLocationEdit et_client_email;

    @BindView(R.id.et_client_fax)
    protected CursorLocationEdit et_client_fax;
    @BindView(R.id.et_client_remark)
    protected CursorLocationEdit et_client_remark;

    @BindView(R.id.et_client_back_phone)
    protected CursorLocationEdit et_client_back_phone;
    @BindView(R.id.ll_et_client_address)
    protected LinearLayout ll_et_client_address;
    @BindView(R.id.client_kind)
    protected TextView client_kind;
    @BindView(R.id.client_kind_text)
    protected TextView client_kind_text;
    @BindView(R.id.text_Names)
    protected TextView text_Names;
    @BindView(R.id.address_count)
    protected TextView address_count;
    @BindView(R.id.listviewAddress)
    protected ListView listView;
    /**
     * Created lazily and shared by the delete-address prompt and the unsaved-changes prompt; each
     * caller sets its own listener before showing it.
     */
    protected TipDialog confirmDialog;

    private AddressPicker addressManager;
    /* 多地址适配器 */
    private AddressAdapter addressAdapter;
    /* 多地址集合 */
    private List<AddressVO> addressList;

    /**
     * Holds -1 while a new address is being added, or the list index of the address being edited.
     * updateAddressViews sets it back to -1 after every list refresh.
     */
    private AtomicInteger editingPosition;
    /**
     * Written by acceptsEventCode and read by handleResult, so each response must pass through
     * both calls in that order for the right branch to run.
     */
    private String currentUrl;//请求接口路径
    private ClientInParamVOSubmit requestParam;//查询参数
    private String clientType;//客户类型

    /* 客户id */
    private Long clientId;
    private String clientAction;
    private String sourceFrom;
    private String userInfoId = "";

    private ClientClassifyVO clientClassify;// 客户分类
    private ClientInfoVO clientInfo;
    private String clientKindValue;// 客户分类值
    // 页面初始数据
    private String initialSnapshot;

    /**
     * Gson needs these full generic types to turn HttpResult payloads into typed lists, booleans
     * and client objects.
     */
    private Type addressListType = new TypeToken<HttpResult<List<AddressVO>>>() {
    }.getType();
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    /**
     * Set as a side effect of buildSubmitJson to the update or create path; submit posts to it
     * right after building the body.
     */
    protected String submitUrl = "";
    private Type clientInfoType =
            new TypeToken<HttpResult<ClientInfoVO>>() {
            }.getType();


    /**
     * Index saved when the delete request is sent; handleResult removes that row only after the
     * server confirms, then sets it back to -1.
     */
    private int deletePosition = -1; //删除的地址索引 用于删除成功时移除地址列表中对应的地址
    /**
     * The list is created here and is never replaced later, only cleared and refilled. The adapter
     * built in initView keeps this same instance, so notifyDataSetChanged shows every change.
     */
    public EditClientsActivity() {
        addressList = new ArrayList<>();
        editingPosition = new AtomicInteger(-1);
    }

    /**
     * Checked at the top of click handlers; a click is dropped whenever isAllowed returns true for
     * the view id.
     */
    protected CallThrottle clickGuard = new CallThrottle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and passed as the last argument of every request this class
        // sends.
        flavor = EditClientsActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editclient);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        // readIntentExtras must come before initRequestParam, because it sets clientId and
        // clientType, which the query parameter copies.
        readIntentExtras();
        initRequestParam();
        initView();

        // 请求客户详情数据
        requestClientDetail();
    }

    /**
     * Only the two edit actions load existing data; add modes start from an empty form.
     */
    private void requestClientDetail() {
        // 请求数据
        if (!TextUtils.isEmpty(clientAction) && ("editClient".equals(clientAction) || ("editSupplier".equals(clientAction)))) {
            // refreshList is called before the request is posted, the same order submit uses.
            refreshList();
            httpClient.post("/crm/client/get", gson.toJson(this.requestParam), clientInfoType, flavor);
        }
    }
    /**
     * Re-reads the "Client" and "from" extras and sets clientType again using the same mapping as
     * readIntentExtras. If the action is empty, no labels are set and clientType keeps whatever
     * value it already had.
     */
    private void initView() {
        clientAction = getIntent().getStringExtra("Client");
        sourceFrom = getIntent().getStringExtra("from");

        ll_submit.setVisibility(View.VISIBLE);

        et_clientName.setOnFocusChangeListener(new FieldFocusListener());
        et_client_phone.setOnFocusChangeListener(new FieldFocusListener());

        et_client_back_phone.setOnFocusChangeListener(new FieldFocusListener());

        et_client_remark.setSizeSum(1000);
        et_client_email.setSizeSum(500);

        if (!TextUtils.isEmpty(clientAction)) {
            if ("editClient".equals(clientAction)) {
                title_txt.setText(getResources().getString(R.string.look_client));
                text_Names.setText(getResources().getString(R.string.clientname));
                et_clientName.setHint(getResources().getString(R.string.editclient_name));
                client_kind.setText(getResources().getString(R.string.clientkindsname));
                String mOldKinds = getResources().getString(R.string.clientkindsname);
                this.clientType = "customer";

            } else if ("editSupplier".equals(clientAction)) {

                text_Names.setText(getResources().getString(R.string.suppliername));
                client_kind.setText(getResources().getString(R.string.supplierkindsname));
                et_clientName.setHint(getResources().getString(R.string.editsupplier_name));
                title_txt.setText(getResources().getString(R.string.look_supplier));
                this.clientType = "vendor";
            } else if ("addSupplier".equals(clientAction)) {
                client_kind.setText(getResources().getString(R.string.supplierkindsname));
                title_txt.setText(getResources().getString(R.string.new_supplier));
                text_Names.setText(getResources().getString(R.string.suppliername));
                et_clientName.setHint(getResources().getString(R.string.editsupplier_name));
                this.clientType = "vendor";
            } else {
                client_kind.setText(getResources().getString(R.string.clientkindsname));
                title_txt.setText(getResources().getString(R.string.new_client));
                text_Names.setText(getResources().getString(R.string.clientname));
                et_clientName.setHint(getResources().getString(R.string.editclient_name));
                this.clientType = "customer";
            }
        }

        // List listeners and the adapter are attached after the labels are set; the adapter shares
        // addressList with this activity.
        setListListeners();

        // 多地址列表适配器
        addressAdapter = new AddressAdapter(EditClientsActivity.this, addressList);
        listView.setAdapter(addressAdapter);

        addressManager = AddressPicker.newInstance();
        registerAddressListeners();
    }

    /**
     * With no "Client" extra, neither clientId nor clientType is set. Bundle.getLong returns 0
     * when "id" is absent, so an edit action without an id queries id 0.
     */
    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        clientAction = bundle.getString("Client");
        if (!TextUtils.isEmpty(clientAction)) {
            if ("editClient".equals(clientAction)) {
                this.clientId = bundle.getLong("id");
                this.clientType = "customer";
            } else if ("editSupplier".equals(clientAction)) {
                this.clientId = bundle.getLong("id");
                this.clientType = "vendor";
            } else if ("addSupplier".equals(clientAction)) {
                this.clientType = "vendor";
            } else {
                this.clientType = "customer";
            }
        }
    }

    /**
     * In add modes clientId is still null, so the query parameter carries only the client type.
     */
    private void initRequestParam() {
        this.requestParam = new ClientInParamVOSubmit();
        this.requestParam.setId(this.clientId);
        this.requestParam.setClientType(this.clientType);
    }

    /**
     * 注册地址管理监听器
     */
    private void registerAddressListeners() {
        // The picker is initialised with this activity before the callback is registered, so
        // results always reach onAddressSelected.
        addressManager.init(this);
        addressManager.setCallback(this);
    }

    /**
     * 多地址事件
     */
    private void setListListeners() {
        // 多地址点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (EditClientsActivity.this.clickGuard.isAllowed(parent.getId())) {
                    return;
                }

                AddressVO address = addressList.get(position);
                // Storing the row index before opening the picker tells onAddressSelected that
                // this is an edit of that row and not a new address.
                editingPosition.set(position);
                addressManager.showAddress(false, address, position);
            }
        });

        // 多地址长按删除事件
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning true still consumes the long press, so an empty row shows no dialog
                // and triggers no plain click.
                if (parent.getItemAtPosition(position) == null) {
                    return true;
                }

                if (confirmDialog == null) {
                    confirmDialog = new TipDialog(EditClientsActivity.this.activity);
                    confirmDialog.setCancelable(false);
                }
                // 弹窗与未保存提示共用，每次显示前重设回调
                confirmDialog.setListener(new TipDialog.TipCallback() {
                    @Override
                    public void onTipResult(Dialog dlg, boolean confirmed, String rawTip) {
                        if (confirmed) {


                            // Add modes have no saved addresses yet, so the row is removed from
                            // memory using the position captured by this closure.
                            if (clientAction.contains("add")) {
                                // 新建，直接删除
                                if (addressList != null && addressList.size() > 0) {
                                    addressList.remove(position);
                                    EditClientsActivity.this.addressAdapter.notifyDataSetChanged();
                                    refreshAddresses();
                                    address_count.setText("(" + addressList.size() + ")");
                                }
                            } else {
                                // 修改，请求后台
                                if (addressList != null && addressList.size() > 0) {
                                    // In edit modes the index comes back as the dialog's raw tip,
                                    // set from the position at the bottom of this method; for
                                    // example, a long press on row 2 stores "2" here and gets 2
                                    // back.
                                    int deletePosition = Integer.valueOf(rawTip);
                                    EditClientsActivity.this.deletePosition = deletePosition;

                                    AddressVO delAddress = addressList.get(EditClientsActivity.this.deletePosition);
                                    long deleteAddressId = delAddress.getId();
                                    List<Long> addressIds = new ArrayList<>();
                                    addressIds.add(deleteAddressId);
                                    EditClientsActivity.this.httpClient.delete("/sys/address/delete", gson.toJson(addressIds), booleanResultType, flavor);
                                }
                            }


                            dlg.dismiss();
                        } else {
                            dlg.dismiss();
                        }
                    }
                });

                // The text and raw tip are set only when the dialog was not already open, so a
                // second long press cannot overwrite a pending row index.
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                    confirmDialog.setContentText(getResources().getString(R.string.dialog_delete));
                    confirmDialog.setRawTip(String.valueOf(position));
                }

                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores the form state once as the baseline for onBackPressed; in edit modes handleResult
        // replaces it after the data loads.
        if (initialSnapshot == null) {
            initialSnapshot = buildSubmitJson(false);
        }
    }

    private void refreshAddresses() {
    }


    @Override
    protected boolean acceptsEventCode(String url) {
        // Matching is done with contains, and the URL is kept for handleResult even when none of
        // the paths match.
        currentUrl = url;
        return url.contains("/crm/client/get") || url.contains("/crm/client/create") || url.contains("/crm/client/update")
                || url.contains("/sys/address/client/create") || url.contains("/sys/address/update") || url.contains("/sys/address/delete");
    }


    @Override
    protected void handleResult(HttpResult result) {
        if (currentUrl.contains("/crm/client/get")) {
            this.saveChanges();
            clientInfo = (ClientInfoVO) result.getData();
            // Binding runs after clientInfo is assigned, because the injector calls canEditClient,
            // which reads clientInfo.
            ViewInjector.bind(this, EditClientsActivity.class.getName());
            this.clientClassify = clientInfo.getClientClassifyVO();
            et_clientName.setText(clientInfo.getUserInfoVO().getName());
            et_client_email.setText(clientInfo.getUserInfoVO().getEmail());
            et_client_phone.setText(clientInfo.getUserInfoVO().getTelephone());
            et_client_back_phone.setText(clientInfo.getUserInfoVO().getBackupTelephone());
            et_client_remark.setText(clientInfo.getUserInfoVO().getRemark());
            et_client_fax.setText(clientInfo.getUserInfoVO().getFax());
            // Kept as text because buildSubmitJson and onAddressSelected parse it back into a Long
            // when it is not empty.
            userInfoId = String.valueOf(clientInfo.getUserInfoVO().getId());

            this.clientKindValue = this.clientInfo.getClientClassifyVO().getClientClassify();
            client_kind_text.setText(this.clientKindValue);

            List<AddressVO> addressVOs = clientInfo.getAddressVOs();
            addressList.clear();
            // A null or empty address list from the server leaves the local list empty, and the
            // label shows "(0)".
            if( addressVOs != null && !addressVOs.isEmpty()){
                addressList.addAll(addressVOs);
            }
            address_count.setText("(" + addressList.size() + ")");
            addressAdapter.notifyDataSetChanged();
            refreshAddresses();
            //获取数据完成后判断提交当前界面的Json值
            initialSnapshot = buildSubmitJson(false);
            if (this.canEditClient()) {
                ll_submit.setVisibility(View.VISIBLE);
                ll_et_client_address.setVisibility(View.VISIBLE);
            }

        } else if (currentUrl.contains("/crm/client/create")) {
            ClientInfoVO clientModel = (ClientInfoVO) result.getData();
            ToastUtil.showToast(activity, getResources().getString(R.string.add_ok));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // When the caller passed "from", the new client goes back under "clientModel", and
            // also under "supplier" when it is "purchase"; without "from", add actions return
            // RESULT_OK with no data.
            if (!TextUtils.isEmpty(sourceFrom)) {
                if ("purchase".equals(sourceFrom)) {
                    bundle.putSerializable("supplier", clientModel);
                }
                bundle.putSerializable("clientModel", clientModel);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            } else if ("addSupplier".equals(clientAction) || "addClient".equals(clientAction)) {
                setResult(RESULT_OK);
            }
            finish();// 保存完毕之后关闭界面
        } else if (currentUrl.contains("/crm/client/update")) {
            ToastUtil.showToast(activity, getResources().getString(R.string.update_ok));
            finishWithResult();

        } else if (currentUrl.contains("/sys/address/client/create")) {
            // The server returns the saved address. Its first element is appended at the end,
            // unlike local adds, which insert at index 0. Copying and then refilling keeps the
            // same list instance that the adapter holds.
            List<AddressVO> data = (List<AddressVO>) result.getData();
            if (data != null && data.size() > 0) {
                List<AddressVO> addresses = new ArrayList<>();
                addresses.addAll(addressList);
                addresses.add(data.get(0));
                EditClientsActivity.this.addressList.clear();
                EditClientsActivity.this.addressList.addAll(addresses);
                EditClientsActivity.this.updateAddressViews();
            }
        } else if (currentUrl.contains("/sys/address/update")) {
            List<AddressVO> data = (List<AddressVO>) result.getData();
            if (data != null && data.size() > 0) {
                // The server's copy replaces the row being edited. updateAddressViews then sets
                // editingPosition back to -1.
                EditClientsActivity.this.addressList.set(editingPosition.get(), data.get(0));
                EditClientsActivity.this.updateAddressViews();
            }
        } else if (currentUrl.contains("/sys/address/delete")) {
            // The row is removed only when the server reports true and a delete index is pending.
            Boolean data = (Boolean) result.getData();
            if (data && EditClientsActivity.this.deletePosition != -1) {
                //删除成功 移除地址列表对应的索引地址
                EditClientsActivity.this.addressList.remove(EditClientsActivity.this.deletePosition);
                EditClientsActivity.this.addressAdapter.notifyDataSetChanged();
                if (EditClientsActivity.this.addressList.size() > 0) {
                    address_count.setText("(" + addressList.size() + ")");
                } else {
                    // An empty list clears the label here, while updateAddressViews shows the address
                    // string instead.
                    address_count.setText("");
                }
                EditClientsActivity.this.refreshAddresses();
                EditClientsActivity.this.deletePosition = -1;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Rebuilds the form JSON without validation and compares it with initialSnapshot; any
        // difference opens the unsaved-changes prompt instead of leaving.
        String currentJson = buildSubmitJson(false);
        if (TextUtils.isEmpty(currentJson)) {
            return;
        }

        if (!currentJson.equals(initialSnapshot)) {
            showUnsavedDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void finishWithResult() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("companyName", et_clientName.getText().toString().trim());   //客户姓名
        bundle.putString("clientKindStr", this.clientKindValue);   //客户分类
        intent.putExtras(bundle);
        // Uses result code 119 rather than RESULT_OK, and returns the trimmed name and the
        // category value.
        setResult(119, intent);
        finish();// 保存完毕之后关闭界面
    }

    /**
     * 未保存提示
     */
    private void showUnsavedDialog() {
        // Confirming closes the screen without saving; cancelling only dismisses the dialog.
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(EditClientsActivity.this.activity);
            confirmDialog.setCancelable(false);
        }
        confirmDialog.setListener(new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog dlg, boolean confirmed, String rawTip) {
                if (confirmed) {
                    finish();
                }
                dlg.dismiss();
            }
        });
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentText(getResources().getString(R.string.str_info_is_saved));
        }
    }

    @OnClick({R.id.title_back_img, R.id.rl_client_kinds,
            R.id.ll_et_client_address, R.id.ll_submit})
    public void onClick(View v) {
        if (this.clickGuard.isAllowed(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.title_back_img:
                // The back arrow goes through the same unsaved-changes check as the system back
                // key.
                onBackPressed();
                break;

            case R.id.rl_client_kinds:  // 客户分类
                Intent client_kinds = new Intent(activity, EditClientKindsActivity.class);
                if (!TextUtils.isEmpty(clientAction)) {
                    // Flag 1 marks a customer category and 2 a vendor category; an empty action
                    // sends no flag.
                    if ("addClient".equals(clientAction) || "editClient".equals(clientAction)) {
                        client_kinds.putExtra("flag", 1);
                    } else {
                        client_kinds.putExtra("flag", 2);
                    }
                }

                client_kinds.putExtra("mClientTypeValue", this.clientKindValue);
                client_kinds.putExtra("client", clientAction);
                client_kinds.putExtra("clientKinds", clientClassify);
                client_kinds.putExtra("customerCreateBy", this.clientInfo == null ? "" : this.clientInfo.getCreateBy());
                // Request code 136 is the one onActivityResult dispatches to
                // applyClientKindResult.
                startActivityForResult(client_kinds, 136);
                break;

            case R.id.ll_et_client_address: // 地址
                // Passing true, null and -1 opens a blank picker; editingPosition is already -1
                // because updateAddressViews resets it after every refresh.
                addressManager.showAddress(true, null, -1);
                break;
            case R.id.ll_submit: // 提交
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or extras, or any result other than RESULT_OK, leaves the current
        // category unchanged.
        if (data == null || data.getExtras() == null)
            return;

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 136:  // 客户分类
                applyClientKindResult(data);
                break;

            default:
                break;

        }
    }

    private void applyClientKindResult(Intent data) {
        // Both the display value and the category object are replaced, so the next buildSubmitJson
        // sends the chosen category.
        this.clientKindValue = data.getStringExtra("clientKindsValue");
        this.clientClassify = (ClientClassifyVO) data.getSerializableExtra("clientKinds");
        client_kind_text.setText(clientKindValue);
    }

    /**
     * True only for "editClient" and "editSupplier"; both add actions and any other value mean
     * create.
     */
    private boolean isEditing() {
        boolean isEditing = false;
        if (!TextUtils.isEmpty(this.clientAction)) {
            if ("addClient".equals(this.clientAction)) {
            } else if ("editClient".equals(this.clientAction)) {
                isEditing = true;
            } else if ("addSupplier".equals(this.clientAction)) {
            } else if ("editSupplier".equals(this.clientAction)) {
                isEditing = true;
            }
        }
        return isEditing;
    }

    //region Submit json building
    protected String buildSubmitJson(boolean isSubmit) {
        ClientInfoVoSubmit postData = new ClientInfoVoSubmit();
        if (isEditing()) {
            postData.setId(clientId);
            submitUrl = "/crm/client/update";
        } else {
            submitUrl = "/crm/client/create";
        }

        String email = et_client_email.getText().toString().trim();
        if (isSubmit) {
            if (!TextUtils.isEmpty(email)
                    && !EmailValidator.isValid(email)) {
                ToastUtil.showToast(activity, getResources().getString(R.string.email_is_wrong));
                return null;
            }
            for (AddressVO address : addressList) {
                address.setLocalIsCheckFlag(null);
                address.setAddressStr(null);
                address.setFlag(null);
            }

        }

        if (clientAction.contains("add")) {
            postData.setAddressVOs(addressList);
        }
        UserInfoVoSubmit userInfoVO = new UserInfoVoSubmit();
        // The loaded user info is copied through a Gson round trip into the submit type, so fields
        // this form does not edit keep their server values; an id of zero or less is dropped and
        // the avaliable field is cleared.
        if (clientInfo != null) {
            UserInfoVO userInfoVO1 = clientInfo.getUserInfoVO();
            String json = gson.toJson(userInfoVO1);
            userInfoVO = gson.fromJson(json, new TypeToken<UserInfoVoSubmit>() {
            }.getType());
            if (userInfoVO1.getId() <= 0) {
                userInfoVO.setId(null);
            }
            userInfoVO.setAvaliable(null);
        }

        if (clientClassify != null) {
            String clientType = clientClassify.getClientType();
            // A category with no type gets one from the action: any action containing "Client"
            // gives "customer", and anything else gives "vendor".
            if (TextUtils.isEmpty(clientType)) {
                if (clientAction.contains("Client")) {
                    clientClassify.setClientType("customer");
                } else {
                    clientClassify.setClientType("vendor");
                }
            }
            postData.setClientClassifyVO(clientClassify);
        } else {
            postData.setClientClassifyVO(new ClientClassifyVO());
        }


        userInfoVO.setTelephone(et_client_phone.getText().toString().trim());
        userInfoVO.setName(et_clientName.getText().toString().trim());
        userInfoVO.setFax(et_client_fax.getText().toString().trim());
        userInfoVO.setEmail(email);
        userInfoVO.setBackupTelephone(et_client_back_phone.getText().toString());
        // A non-empty userInfoId from the loaded record overrides the id copied above.
        if (!TextUtils.isEmpty(userInfoId)) {
            userInfoVO.setId(Long.valueOf(userInfoId));
        }
        userInfoVO.setRemark(et_client_remark.getText().toString().trim());

        postData.setUserInfoVO(userInfoVO);
        postData.setClientType(this.clientType);
        return gson.toJson(postData);
    }
    //endregion

    //region Data refreshing
    public void updateAddressViews() {
        if (addressList.size() > 0) {
            address_count.setText("(" + addressList.size() + ")");
        } else {
            address_count.setText(getResources().getString(R.string.address));
        }

        addressAdapter.notifyDataSetChanged();
        if (editingPosition.get() == -1) {
            refreshAddresses();
        }
        editingPosition.set(-1);
    }
    //endregion

    /* 提交 */
    private void submit() {
        // 调取保存接口
        String clientJson = buildSubmitJson(true);
        if (TextUtils.isEmpty(clientJson)) {
            return;
        } else {
            refreshList();
            httpClient.post(submitUrl, clientJson, clientInfoType, flavor);
        }
    }

    //region Interfaces proxy
    @Override
    public void onAddressSelected(AddressVO address) {
        if (editingPosition.get() == -1) {
            address.setId(null);//新建
            if (!TextUtils.isEmpty(userInfoId)) {
                address.setUserInfoId(Long.parseLong(userInfoId));
            }
            if (clientAction.contains("add")) {
                addressList.add(0, address);
                EditClientsActivity.this.updateAddressViews();
            } else {
                List<AddressVO> addressVOS = new ArrayList<>();
                addressVOS.add(address);
                httpClient.post("/sys/address/client/create", gson.toJson(addressVOS), addressListType, flavor);
            }



        } else {
            if (clientAction.contains("add")) {
                if (address != null && addressList != null && addressList.size() > editingPosition.get()) {
                    addressList.set(editingPosition.get(), address);
                    EditClientsActivity.this.updateAddressViews();
                }
            } else {

                List<AddressVO> addressVOS = new ArrayList<>();
                addressVOS.add(address);
                httpClient.post("/sys/address/update", gson.toJson(addressVOS), addressListType, flavor);
            }

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding uses the same key as the bind in handleResult, and the picker is released with
        // the activity.
        ViewInjector.unbind(this, EditClientsActivity.class.getName());
        addressManager.release();
    }

    /**
     * 能否编辑客户
     */
    public boolean canEditClient() {
        // The creator id falls back to "" while no client is loaded; the last argument is always
        // false here.
        return ClientPermissionManager.getInstance().canEdit(activity, clientInfo == null ? "" : clientInfo.getCreateBy(), clientInfo.getClientType(), false);
    }
    //endregion

    /**
     * 客户名称校验
     */
    public class FieldFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.et_clientName:
                    if (!hasFocus && EditClientsActivity.this.et_clientName.getText().toString().isEmpty()) {
                        ToastUtil.showToast(EditClientsActivity.this.activity, EditClientsActivity.this.getResources().getString(R.string.name_nonull));
                    }

                    if (EditClientsActivity.this.et_clientName.getText().toString().length() > 100) {
                        ToastUtil.showToast(EditClientsActivity.this.activity, EditClientsActivity.this.getResources().getString(R.string.the_length_of_the_name_is_100));
                        setLoadingLocked(false);
                        saveChanges();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
