/*
 * Lets the user pick, add, edit or delete an address in one of two modes chosen by the
 * "isSendAddress" extra: the owner's send addresses, taken from AppDataCache, or receiving
 * addresses for a logistics order, taken from the client record or from an "addressVOList" extra.
 * Picker results come back through onAddressSelected. When the mode is send mode or a person id
 * was given, changes become HTTP requests whose replies reach handleResult, routed by the url that
 * acceptsEventCode saved; otherwise addressList is edited locally. editIndex tells every path
 * whether it is creating (-1) or working on one list position. When an order is present, each
 * selection is copied into the order and line matching is requested; returnResult hands the
 * selection and the whole list back to the caller.
 */
package com.dorbelia.mobile.activity.logistics;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVOSubmit;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.picker.AddressPicker;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.util.data.DataUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BetterSelectAddressActivity extends BaseHttpActivity implements AddressPicker.AddressCallback {
    private List<AddressVO> addressList = new ArrayList<>();
    private AddressPicker addressPicker;
    protected SelectAddressViewBinding viewBinding;
    private TipDialog deleteDialog;
    public String fromPage;

    private boolean sendAddress;
    private LogisticProviderManager logisticHelper;

    /**
     * -1 means the next picker result creates an address; any other value is the addressList
     * position being edited or deleted, read by replaceSelectedAddress, removeSelectedAddress and
     * sendAddressRequest.
     */
    private AtomicInteger editIndex = new AtomicInteger(-1);
    /**
     * Written by acceptsEventCode and read by handleResult, so each reply is routed by the url of
     * the request that acceptsEventCode last saw.
     */
    private String requestUrl;

    /**
     * Filled only from the /crm/client/get reply and attached to created or updated addresses;
     * until then it is null and no user id is sent.
     */
    private String userInfoId;
    private String personId;
    private LogisticOrderVO logisticOrder;

    /**
     * Id from the "currentSelectAddressId" extra; -1 means restoreSavedSelection has nothing to
     * restore.
     */
    private long currentAddressId = -1L;
    private AddressVO selectedAddress = null;

    /**
     * Gson types that tell httpClient how to parse each reply: an address list for create and
     * update, a Boolean for delete, and a ClientInfoVO for the client lookup.
     */
    private Type addressListType = new TypeToken<HttpResult<List<AddressVO>>>() {
    }.getType();

    private Type booleanType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    private Type clientInfoType = new TypeToken<HttpResult<ClientInfoVO>>() {
    }.getType();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is also the tag passed with every request this screen sends and with the provider
        // manager's init.
        flavor = BetterSelectAddressActivity.class.getSimpleName();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_better_select_address);
        fromPage = getIntent().getStringExtra("from");
        viewBinding = SelectAddressViewBinding.newInstance();
        viewBinding.bindToActivity(this).onReady();
        addressPicker = AddressPicker.newInstance();
        addressPicker.setIntelligentEnabled(true);
        addressPicker.show(this, 500);
        // Picker results are delivered to onAddressSelected from here on.
        addressPicker.setCallback(this);

        sendAddress = getIntent().getBooleanExtra("isSendAddress", false);
        viewBinding.updateTitle(sendAddress);

        personId = getIntent().getStringExtra("personParam");

        currentAddressId = getIntent().getLongExtra("currentSelectAddressId", -1);
        // In send mode the list is built from the owner's enterprise addresses; if the copy
        // throws, the list stays empty but is still handed to the view.
        if (sendAddress) {
            addressList.clear();
            OwnerVO owner = AppDataCache.getInstance().getOwner();
            if (null != owner) {
                List<AddressVO> list = owner.getEnterpriseInfoVO().getAddressVOs();
                if (null != list && !list.isEmpty()) {
                    String jsonText = gson.toJson(list);
                    Log.e("ch_http", "--- better address == " + jsonText);
                    try {
                        addressList.addAll(DataUtil.copyList(list));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    restoreSavedSelection();
                }
                viewBinding.setAddresses(addressList);
            }
        } else {
            // logisticOrder and logisticHelper are only set in receiving mode, so the later null
            // checks on them also tell the two modes apart.
            logisticOrder = (LogisticOrderVO) getIntent().getSerializableExtra("logisticOrderVO");
            logisticHelper = LogisticProviderManager.newInstance();
            logisticHelper.init(activity, httpClient, flavor);

            if (!TextUtils.isEmpty(personId)) {
                ClientInParamVOSubmit vo = new ClientInParamVOSubmit();
                // Long.parseLong throws NumberFormatException when personParam is not a number.
                vo.setId(Long.parseLong(personId));
                vo.setClientType("customer");
                refreshList();
                httpClient.post("/crm/client/get", gson.toJson(vo), clientInfoType, flavor);
            } else {
                // preselectAddress runs before the entries are added, and addAll keeps the same
                // objects, so the check flag it sets is what the view shows.
                List<AddressVO> addressVOList = (List<AddressVO>) getIntent().getSerializableExtra("addressVOList");
                if (addressVOList != null) {
                    preselectAddress(addressVOList);

                    addressList.addAll(addressVOList);
                    viewBinding.setAddresses(addressList);
                    //判断列表是否为空，空的话默认显示添加页面
                    if (addressList.isEmpty()) {
                        // With nothing to choose from, the picker opens straight in create mode.
                        refreshYards();
                    } else if (!sendAddress && logisticOrder != null) {
                        //不为空时判断是否默认选中地址，是保存地址，否并请求匹配网点
                        saveLogisticAddress();
                    }
                }
            }
        }
    }

    /**
     * A list entry that is already checked wins; only when none is checked is the
     * "nowSelectedAddress" extra matched against entries by full address text. If the extra has no
     * full address, one is built by concatenation, e.g. province "A", city "B", district "C",
     * detail "D" gives "ABCD"; a null part becomes the text "null".
     */
    private void preselectAddress(List<AddressVO> addressVOList) {
        AddressVO addressVO = (AddressVO) getIntent().getSerializableExtra("nowSelectedAddress");
        //设置预选地址
        if (null != addressVO) {
            //fullAddress
            if (TextUtils.isEmpty(addressVO.getFullAddress())) {
                addressVO.setFullAddress(addressVO.getProvince() + addressVO.getCity() + addressVO.getDistrict() + addressVO.getAddressDetail());
            }
            if (!addressVOList.isEmpty()) {
                boolean flag = false;
                for (AddressVO vo : addressVOList) {
                    if (null != vo.getLocalIsCheckFlag() && vo.getLocalIsCheckFlag()) {
                        flag = true;
                        selectedAddress = vo;
                        break;
                    }
                }
                if (!flag) {
                    for (AddressVO vo : addressVOList) {
                        // Entries whose full address is null never match, because equals(null) is
                        // false.
                        if (addressVO.getFullAddress().equals(vo.getFullAddress())) {
                            vo.setLocalIsCheckFlag(true);
                            selectedAddress = vo;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The provider manager exists only in receiving mode.
        if (null != logisticHelper) {
            logisticHelper.release();
        }
        viewBinding.release();
    }

    /**
     * Saves the url for handleResult even when the url is not accepted, then claims the address
     * urls, the client lookup, and any url the provider manager recognises.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl = url;
        boolean handler = url.contains("/sys/address/owner/create") ||
                url.contains("/sys/address/client/create") ||
                url.contains("/sys/address/update") || url.contains("/sys/address/delete") || url.contains("/crm/client/get");
        if (null != logisticHelper) {
            handler = logisticHelper.isProviderEvent(requestUrl) || handler;
        }

        return handler;
    }

    private void clearCheckedFlags() {
        if (null != addressList && !addressList.isEmpty()) {
            for (AddressVO vo : addressList) {
                vo.setLocalIsCheckFlag(false);
            }
        }
    }

    /**
     * Appends the new entries and makes the first of them the only checked selection; in receiving
     * mode with an order that selection is then stored into the order.
     */
    private void addAddresses(List<AddressVO> addresses) {
        selectedAddress = null;
        clearCheckedFlags();
        if (addresses != null && !addresses.isEmpty()) {
            addresses.get(0).setLocalIsCheckFlag(true);
            selectedAddress = addresses.get(0);
        }
        addressList.addAll(addresses);
        viewBinding.setAddresses(addressList);
        if (!sendAddress && logisticOrder != null) {
            saveLogisticAddress();
        }

    }

    /**
     * Puts the first returned address in place of the entry at editIndex and makes it the only
     * checked one; editIndex must be a valid position. It returns false and changes nothing for a
     * null or empty list.
     */
    private boolean replaceSelectedAddress(List<AddressVO> addresses) {
        boolean flag = false;
        if (addresses != null && addresses.size() > 0) {
            selectedAddress = null;
            clearCheckedFlags();
            addresses.get(0).setLocalIsCheckFlag(true);
            selectedAddress = addresses.get(0);
            addressList.set(editIndex.get(), addresses.get(0));
            if (sendAddress) {
                AppDataCache.getInstance().updateAddresses(addressList);
            }
            viewBinding.setAddresses(addressList);
            flag = true;

            if (!sendAddress && logisticOrder != null) {
                saveLogisticAddress();
            }
        }
        return flag;
    }

    /**
     * Removes the entry at editIndex; returns false when editIndex is -1.
     */
    private boolean removeSelectedAddress() {
        boolean flag = false;
        if (-1 != editIndex.get()) {
            addressList.remove(editIndex.get());
            viewBinding.setAddresses(addressList);
            flag = true;
        }
        return flag;
    }

    /**
     * Provider replies are tried first; the address and client branches are then chosen by
     * substring match on the saved url.
     */
    @Override
    protected void handleResult(HttpResult result) {
        if (null != logisticHelper && logisticHelper.isProviderEvent(requestUrl)
                && logisticHelper.handleProviderResult(result)) {
            //进入了匹配网点逻辑
            if (!logisticHelper.hasMatches()) {
                //网点数据为空
                ToastUtil.showDebugToast(activity, activity.getString(R.string.str_no_special_line_tip));
                // Setting the flag to null unchecks it, since every check here needs a non-null
                // true, so confirmSelection will not pick this address.
                selectedAddress.setLocalIsCheckFlag(null);
                viewBinding.setAddresses(addressList);
            }
        } else if (requestUrl.contains("/sys/address/owner/create")) {
            addAddresses((List<AddressVO>) result.getData());
            // Owner addresses are mirrored into AppDataCache after each create.
            AppDataCache.getInstance().updateAddresses(addressList);
        } else if (requestUrl.contains("/sys/address/update")) {
            if (replaceSelectedAddress((List<AddressVO>) result.getData())) {
                if (sendAddress) {
                    AppDataCache.getInstance().updateAddresses(addressList);
                }
            }
        } else if (requestUrl.contains("/sys/address/delete")) {
            // The delete reply must be true; the row removed is the one whose index the delete
            // dialog stored in editIndex.
            if ((Boolean) result.getData() && removeSelectedAddress()) {
                if (sendAddress) {
                    AppDataCache.getInstance().updateAddresses(addressList);
                }
            }
        } else if (requestUrl.contains("/sys/address/client/create")) {
            addAddresses((List<AddressVO>) result.getData());
        } else if (requestUrl.contains("/crm/client/get")) {
            // The client lookup replaces the list, records the user id for later creates, restores
            // the caller's selection by id, stores it into the order, and opens the picker if the
            // client has no addresses.
            addressList.clear();

            ClientInfoVO clientInfoVO = (ClientInfoVO) result.getData();
            userInfoId = String.valueOf(clientInfoVO.getUserInfoVO().getId());
            List<AddressVO> addressVOs = clientInfoVO.getAddressVOs();


            if (null != addressVOs && !addressVOs.isEmpty()) {
                addressList.addAll(addressVOs);
                restoreSavedSelection();
            }
            viewBinding.setAddresses(addressList);
            if (!sendAddress && logisticOrder != null) {
                saveLogisticAddress();
            }
            //判断列表是否为空，空的话默认显示添加页面
            if (addressList.isEmpty()) {
                refreshYards();
            }
        }
    }

    @Override
    public void onAddressSelected(AddressVO addressVO) {
        // With send mode or a person id the change goes to the server; otherwise it is applied
        // locally, where editIndex -1 adds and any other value replaces.
        if (sendAddress || !TextUtils.isEmpty(personId)) {
            sendAddressRequest(addressVO, false);
        } else {
            List<AddressVO> list = new ArrayList<>();
            list.add(addressVO);
            if (-1 == editIndex.get()) addAddresses(list);
            else replaceSelectedAddress(list);
        }
    }

    /**
     * A delete sends a one-element id list. A save sends a fresh AddressVO holding only the id,
     * the region parts, the detail and, when known, the user id. editIndex -1 chooses the create
     * endpoint for the mode; any other value chooses update.
     */
    private void sendAddressRequest(AddressVO vo, boolean deleteOpt) {
        refreshList();
        if (deleteOpt) {
            List<Long> list = new ArrayList<>();
            list.add(vo.getId());
            httpClient.delete("/sys/address/delete",
                    gson.toJson(list), booleanType, flavor);
        } else {
            List<AddressVO> list = new ArrayList<>();
            AddressVO newVO = new AddressVO();
            newVO.setId(vo.getId());
            newVO.setProvince(vo.getProvince());
            newVO.setCity(vo.getCity());
            newVO.setDistrict(vo.getDistrict());
            newVO.setAddressDetail(vo.getAddressDetail());

            list.add(newVO);

            if (!TextUtils.isEmpty(userInfoId)) {
                newVO.setUserInfoId(Long.parseLong(userInfoId));
            }

            if (-1 == editIndex.get()) {
                if (sendAddress) {
                    httpClient.post("/sys/address/owner/create",
                            gson.toJson(list), addressListType, flavor);
                } else {
                    httpClient.post("/sys/address/client/create",
                            gson.toJson(list), addressListType, flavor);
                }
            } else {
                httpClient.post("/sys/address/update",
                        gson.toJson(list), addressListType, flavor);
            }
        }
    }

    /**
     * Resets to create mode before opening the empty picker.
     */
    public void refreshYards() {
        editIndex.set(-1);
        addressPicker.showAddress(true, null, -1);
    }

    public void editAddress(int index) {
        editIndex.set(index);
        addressPicker.showAddress(false, addressList.get(index), index);
    }

    public void confirmDelete(int index) {
        showDeleteDialog(index);
    }

    /**
     * The dialog and its listener are made once and reused, so the index travels as the raw tip
     * string and is parsed back in onTipResult instead of being captured by the listener.
     */
    private void showDeleteDialog(int index) {
        if (null == deleteDialog) {
            deleteDialog = new TipDialog(activity);
            deleteDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean confirm, String raw) {
                    if (confirm) {
                        int index = Integer.valueOf(raw);
                        editIndex.set(index);
                        if (sendAddress || !TextUtils.isEmpty(personId)) {
                            sendAddressRequest(addressList.get(index), true);
                        } else {
                            removeSelectedAddress();
                        }
                        dialog.dismiss();
                    } else dialog.dismiss();
                }
            });
            deleteDialog.setCancelable(false);
        }
        // Text and index are set only when the dialog is not already open, so a second tap while
        // it shows keeps the first index.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            deleteDialog.setContentText(getString(R.string.dialog_delete));
            deleteDialog.setRawTip(String.valueOf(index));
        }
    }

    /**
     * Marks only the chosen entry "default" locally and returns the same list object; no request
     * is sent.
     */
    public List<AddressVO> setDefaultAddress(int index) {
        for (AddressVO vo : addressList) {
            vo.setFlag(null);
        }
        addressList.get(index).setFlag("default");
        return addressList;
    }

    /**
     * Makes the entry at index the only checked one and, in receiving mode with an order, stores
     * it into the order.
     */
    public List<AddressVO> selectAddressAt(int index) {
        selectedAddress = null;
        for (AddressVO vo : addressList) {
            vo.setLocalIsCheckFlag(false);
        }
        addressList.get(index).setLocalIsCheckFlag(true);
        selectedAddress = addressList.get(index);
        if (!sendAddress && logisticOrder != null) {
            saveLogisticAddress();
        }

        return addressList;
    }

    /**
     * Checks only the entry whose id equals currentAddressId and unchecks the rest; e.g. id 42
     * over ids 7 and 42 checks the second. With -1 the flags are left alone.
     */
    private void restoreSavedSelection() {
        if (!addressList.isEmpty()) {
            if (currentAddressId > -1) {
                for (AddressVO child : addressList) {
                    child.setLocalIsCheckFlag(false);
                    if (child != null) {
                        if (currentAddressId > -1 && currentAddressId == child.getId()) {
                            child.setLocalIsCheckFlag(true);
                            selectedAddress = child;
                        } else {
                            child.setLocalIsCheckFlag(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the checked flags rather than the selectedAddress field. An empty list does nothing,
     * and in receiving mode with an order the order must already have a delivery address.
     */
    public void confirmSelection() {
        if (!addressList.isEmpty()) {
            selectedAddress = null;
            for (AddressVO child : addressList) {
                if (null != child.getLocalIsCheckFlag() && child.getLocalIsCheckFlag()) {
                    selectedAddress = child;
                    break;
                }
            }
            if (null == selectedAddress) {
                ToastUtil.showToast(activity, getString(R.string.warehouse_select_address));
            } else {
                if (sendAddress || logisticOrder == null) {
                    //如果是确认发货地址或者收货地址确认
                    returnResult(false);
                } else {
                    if (logisticOrder.getDetailVO().getDelyAddressVO() != null) {
                        returnResult(false);
                    } else {
                        ToastUtil.showDebugToast(activity, activity.getString(R.string.str_please_fill_send_receive_address_tip));
                    }
                }
            }
        }
    }

    /**
     * Stores a deep copy so that clearing the UI flags does not touch the list entry. A full
     * address is built only for orders without a client id. logisticHelper is non-null here
     * because logisticOrder is only set in receiving mode.
     */
    private void saveLogisticAddress() {
        if (logisticOrder != null && selectedAddress != null) {
            AddressVO copy = DataUtils.deepCopy(selectedAddress);
            if (copy == null) {
                Log.e("TAG", "--- addressVO deep copy fail ---");
            } else {
                copy.setLocalIsCheckFlag(null);

                copy.setFlag(null);
                if (logisticOrder.getClientId() == null && TextUtils.isEmpty(copy.getFullAddress())) {
                    copy.setFullAddress(copy.getProvince() + copy.getCity() + copy.getDistrict() + copy.getAddressDetail());
                }

                logisticOrder.getDetailVO().setRecvAddressVO(copy);
                // Line matching needs both ends, so it is requested only when the order already
                // has a delivery address.
                if (logisticOrder.getDetailVO().getDelyAddressVO() != null) {
                    refreshList();
                    logisticHelper.requestSpeciallineMatch(logisticOrder);
                } else {
                    ToastUtil.showDebugToast(activity, activity.getString(R.string.str_please_fill_send_receive_address_tip));
                }


            }
        }
    }

    /**
     * RESULT_OK is returned even when cancel is true; cancel only leaves out the selection. The
     * list is always sent.
     */
    public void returnResult(boolean cancel) {
        Intent intent = new Intent();
        if (!cancel) {
            intent.putExtra("selectAddressVO", selectedAddress);
        }
        intent.putExtra("isSendAddress", sendAddress);
        intent.putExtra("addressVOList", (Serializable) addressList);

        setResult(RESULT_OK, intent);
        finish();
    }


}
