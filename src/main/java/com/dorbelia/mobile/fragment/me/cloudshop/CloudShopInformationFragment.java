/*
 * Shows and edits a shop profile (logo, name, legal person, contact number, description and a list
 * of addresses) and saves address changes to the server one request at a time. showCloudShop fills
 * the form from a CloudShopVO, and shutdownExecutor reads it back into a new one. The logo goes
 * through the inherited image picker, and onFilesUploaded stores the uploaded file id in logoId.
 * Address create, update and delete requests are sent under eventTag; acceptsEventCode records
 * each code in requestPath, and onResult branches on it to patch addressList, the list the adapter
 * displays. editingIndex and deletingIndex carry the affected row from the user action to the
 * server reply, with -1 meaning none.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.adapter.AddressAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.cloudShop.CloudShopVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.fragment.ImagePickerFragment;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.picker.AddressPicker;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的店铺信息
 */
public class CloudShopInformationFragment extends ImagePickerFragment implements AddressPicker.AddressCallback {
    @BindView(R.id.iv_cloud_shop_logo)
    ImageView iv_cloud_shop_logo;
    @BindView(R.id.cle_cloud_name)
    CursorLocationEdit cle_cloud_name;
    @BindView(R.id.cle_cloud_contract_name)
    CursorLocationEdit cle_cloud_contract_name;
    @BindView(R.id.cle_cloud_shop_phone)
    CursorLocationEdit cle_cloud_shop_phone;
    @BindView(R.id.ll_cloud_shop_add_address)
    LinearLayout ll_cloud_shop_add_address;
    @BindView(R.id.cle_cloud_describe)
    EditText cle_cloud_describe;
    @BindView(R.id.tv_address_count)
    TextView tv_address_count;
    @BindView(R.id.lv_address)
    ListView lv_address;
    @BindView(R.id.sv_view)
    ScrollView sv_view;
    private AddressAdapter addressAdapter;
    protected TipDialog deleteDialog;
    /**
     * Shared with addressAdapter and only ever changed in place (clear, addAll, set, remove), so
     * the adapter keeps showing this same instance.
     */
    private List<AddressVO> addressList = new ArrayList<>();
    private List<AddressVO> savedAddressList = new ArrayList<>();
    /**
     * -1 means the next picker result is a new address; any other value is the addressList row
     * being edited, which onResult's update branch replaces and cancelUpload resets.
     */
    private AtomicInteger editingIndex = new AtomicInteger(-1);
    /**
     * Row waiting for a delete reply; set when the user confirms, and put back to -1 after a
     * successful delete.
     */
    private int deletingIndex = -1;
    protected CallThrottle clickFilter = new CallThrottle();
    private AddressPicker addressManager;
    private CloudShopVO cloudShop = null;
    /**
     * Last event code passed to acceptsEventCode; onResult reads it to tell which address request
     * a result answers.
     */
    private String requestPath;
    /**
     * Logo file id, taken either from the loaded CloudShopVO or from the first uploaded file, and
     * written into the VO by shutdownExecutor.
     */
    private String logoId = "";
    /**
     * Gson result types: a list of addresses for the create and update replies, a Boolean for the
     * delete reply.
     */
    private Type addressListType = new TypeToken<HttpResult<List<AddressVO>>>() {
    }.getType();
    private Type booleanType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the tag is in place when the base creation step runs; the
        // subscribers below accept only packets carrying this tag.
        eventTag = CloudShopInformationFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_cloud_shop_information, null);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        resetPickerLimits(1);
        cle_cloud_name.setOnFocusChangeListener(new FocusListener());
        cle_cloud_contract_name.setOnFocusChangeListener(new FocusListener());
        cle_cloud_shop_phone.setOnFocusChangeListener(new FocusListener());
        // Caps the description at 1000 characters as input enters the field.
        cle_cloud_describe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        setAddressListeners();
        addressAdapter = new AddressAdapter(getActivity(), addressList);
        lv_address.setAdapter(addressAdapter);

        addressManager = AddressPicker.newInstance();
        if (addressManager != null) {
            addressManager.init(getActivity());
            addressManager.setCallback(this);
        }
        // Runs after addressAdapter is built because a failed role check calls setReadOnly, which
        // uses addressAdapter.setItemsEnabled; the returned boolean is ignored here.
        uploadImages();
    }

    @OnClick({R.id.iv_cloud_shop_logo, R.id.ll_cloud_shop_add_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cloud_shop_logo:
                showPickMenu(3);
                break;
            case R.id.ll_cloud_shop_add_address:
                addressManager.showAddress(true, null, -1);
                // Reset to -1 so the address the picker returns takes the create path in
                // onAddressSelected.
                editingIndex.set(-1);
                break;
        }
    }

    @Override
    protected void onViewPhotos() {
        super.onViewPhotos();
        Intent intent = new Intent(getActivity(), ShowImageActivity.class);
        // logoId holds the current logo, whether loaded by showCloudShop or newly uploaded.
        intent.putExtra("cloudShopLogoPhoto", String.valueOf(logoId));
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        addressManager.release();
    }

    @Override
    protected void onImagesChanged() {
        menuMode = 2;
        buildMenuItems();
    }


    /**
     * Collects the form into a new CloudShopVO; if the name is empty after trimming, e.g. three
     * spaces, it shows the name-required toast and returns null, so callers have to check for
     * null.
     */
    public CloudShopVO shutdownExecutor() {
        CloudShopVO cloudShopVO = new CloudShopVO();
        cloudShopVO.setLogoId(logoId);
        cloudShopVO.setName(cle_cloud_name.getText().toString());
        cloudShopVO.setLegalPerson(cle_cloud_contract_name.getText().toString());
        cloudShopVO.setContactNo(cle_cloud_shop_phone.getText().toString());
        cloudShopVO.setDescription(cle_cloud_describe.getText().toString());
        cloudShopVO.setAddressVOs(addressList);
        if (cle_cloud_name.getText().toString().trim().equals("")) {
            ToastUtil.showToast(getActivity(), getResources().getString(R.string.str_me_cloud_shop_name_null));
            cloudShopVO = null;
        }
        return cloudShopVO;
    }

    /**
     * Fills the form from a loaded shop; a null argument leaves everything unchanged. With a logo
     * id, menuMode becomes 2 and the remote image loads over the bundled icon; with a null or
     * empty id only the icon is shown. Addresses replace addressList in place, and the label reads
     * "(3)" for three addresses or stays blank for none.
     */
    public void showCloudShop(CloudShopVO cloudShopVO) {
        if (cloudShopVO == null) {
            return;
        }
        cloudShop = cloudShopVO;
        logoId = cloudShopVO.getLogoId();
        if (TextUtils.isEmpty(logoId)) {
            iv_cloud_shop_logo.setImageResource(R.mipmap.v26_icon_cloud_shop_logo);
        } else {
            menuMode = 2;
            ImageLoader.loadImageWithCrop(iv_cloud_shop_logo, logoId, R.mipmap.v26_icon_cloud_shop_logo, true);
        }
        buildMenuItems();
        cle_cloud_name.setText(cloudShopVO.getName());
        cle_cloud_contract_name.setText(cloudShopVO.getLegalPerson());
        cle_cloud_shop_phone.setText(cloudShopVO.getContactNo());
        cle_cloud_describe.setText(cloudShopVO.getDescription());
        if (cloudShopVO != null && cloudShopVO.getAddressVOs() != null) {
            if (cloudShopVO.getAddressVOs().size() > 0) {
                tv_address_count.setText("(" + cloudShopVO.getAddressVOs().size() + ")");
            } else {
                tv_address_count.setText("");
            }
            List<AddressVO> temp = cloudShopVO.getAddressVOs();
            addressList.clear();
            addressList.addAll(temp);
            savedAddressList.clear();
            savedAddressList.addAll(addressList);
            addressAdapter.notifyDataSetChanged();
        }
        //ListView在ScrollView中调整高度，解决ListView只显示一行的问题
        adjustListHeight();
    }

    /**
     * Attached to the name, legal-person and phone fields, but only the name field has a case
     * here, so focus changes on the other two do nothing.
     */
    public class FocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.cle_cloud_name:
                    // Only on losing focus, and on the untrimmed text, an empty name triggers the
                    // required-name toast.
                    if (!hasFocus &&
                            (cle_cloud_name.getText().toString().isEmpty())
                            ) {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.str_me_cloud_shop_name_null));
                    }

                    // 名称最长字符限制100
                    if (cle_cloud_name.getText().toString().length() > 100) {
                        // The length test runs on every focus change, gaining as well as losing,
                        // so a 101-character name shows this toast each time focus enters or
                        // leaves.
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.the_length_of_the_name_is_100));
                        hideLoading();
                    }
                    break;
            }

        }
    }

    /**
     * A tap opens the picker in edit mode for that row; a long press asks for confirmation before
     * sending a delete request.
     */
    private void setAddressListeners() {

        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When clickFilter.isAllowed returns true for the list's id, the tap is dropped
                // and no edit starts.
                if (clickFilter.isAllowed(parent.getId())) {
                    return;
                }
                AddressVO temp = addressList.get(position);
                // Set first so that onAddressSelected sends an update and onResult knows which row
                // to replace.
                editingIndex.set(position);
                addressManager.showAddress(false, temp, position);
            }
        });

        lv_address.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position) != null) {

                    // The dialog and its listener are built once and reused. The row to delete
                    // travels through the dialog's raw tip as a decimal string because the
                    // listener, created on the first long press, cannot capture later positions.
                    if (deleteDialog == null) {
                        deleteDialog = new TipDialog(getActivity());
                        deleteDialog.setListener(new TipDialog.TipCallback() {
                            @Override
                            public void onTipResult(Dialog dialog, boolean result, String rawTip) {
                                if (result) {
                                    // With cloudShopFlag set, the last address cannot go: two rows
                                    // allow the delete, while one row gets the at-least-one toast
                                    // and the dialog stays open. With the flag clear, any row can
                                    // be deleted.
                                    if ((cloudShopFlag && addressList.size() > 1)
                                            || !cloudShopFlag) {
                                        int index = Integer.valueOf(rawTip);
                                        deletingIndex = index;
                                        long id = addressList.get(deletingIndex).getId();
                                        List<Long> addrIds = new ArrayList<>();
                                        addrIds.add(id);
                                        // The server receives a JSON array holding one id; the row
                                        // leaves addressList only when onResult sees a true reply.
                                        httpManager.deleteRequest("/sys/address/delete", gson2.toJson(addrIds), booleanType, eventTag);
                                        dialog.dismiss();
                                    }else{
                                        ToastUtil.showToast(getActivity(), getString(R.string.str_open_cloudshop_address_less_one));
                                    }
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                        deleteDialog.setCancelable(false);
                    }
                    // Keeps a second long press from re-showing an open dialog or overwriting its
                    // pending position.
                    if (!deleteDialog.isShowing()) {
                        deleteDialog.show();
                        deleteDialog.setContentText(getResources().getString(R.string.dialog_delete));
                        deleteDialog.setRawTip(String.valueOf(position));
                    }
                }

                // Returning true consumes the long press, so it is not also handled as a tap.
                return true;
            }
        });
    }

    /**
     * Sets the ListView's height to fit every row, since the list sits inside a ScrollView. Each
     * row view is built fresh and measured with unspecified size. For example, three 100px rows
     * with a 2px divider give 300 + 2 × 2 = 304px.
     */
    private void adjustListHeight() {
        //ListView在ScrollView中调整高度，解决ListView只显示一行的问题
        ListAdapter listAdapter = lv_address.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, lv_address);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = lv_address.getLayoutParams();
            params.height = totalHeight
                    + (lv_address.getDividerHeight() * (listAdapter.getCount() - 1));
            lv_address.setLayoutParams(params);
        }
    }

    /**
     * Refreshes the count label and the list after addressList changes. Height is recomputed only
     * when no row was being edited, because a create adds a row while an update replaces one in
     * place. editingIndex then returns to -1 for the next picker result.
     */
    public void cancelUpload() {
        if (addressList.size() > 0) {
            tv_address_count.setText("(" + addressList.size() + ")");
        } else {
            tv_address_count.setText("");
        }
        addressAdapter.notifyDataSetChanged();
        //ListView在ScrollView中调整高度，解决ListView只显示一行的问题
        if (editingIndex.get() == -1) {
            adjustListHeight();
        }
        editingIndex.set(-1);
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        requestPath = eventCode;
        // Besides the codes the base class accepts, any code containing one of the three address
        // paths is accepted.
        return super.acceptsEventCode(eventCode) ||
                eventCode.contains("/sys/address/cloudshop/create") || eventCode.contains("/sys/address/update") || eventCode.contains("/sys/address/delete");
    }

    @Override
    protected void onResult(HttpResult result) {
        // Create puts the first returned address at the front, e.g. [A, B] with reply [C] becomes
        // [C, A, B], and the label then shows (3).
        if (requestPath.contains("/sys/address/cloudshop/create")) {
            List<AddressVO> list = (List<AddressVO>) result.getData();
            if (list != null && list.size() > 0) {
                List<AddressVO> addAddressVOList = new ArrayList<>();
                addAddressVOList.add(list.get(0));
                addAddressVOList.addAll(addressList);
                addressList.clear();
                addressList.addAll(addAddressVOList);
                cancelUpload();
            }
        } else if (requestPath.contains("/sys/address/update")) {
            List<AddressVO> list = (List<AddressVO>) result.getData();
            if (list != null && list.size() > 0) {
                // Update replaces the row at editingIndex; an empty reply leaves both the list and
                // editingIndex unchanged.
                addressList.set(editingIndex.get(), list.get(0));
                cancelUpload();
            }
        } else if (requestPath.contains("/sys/address/delete")) {
            // Delete casts the reply data to boolean; the row is removed only on true and while a
            // deletion is pending.
            boolean resultCode = (boolean) result.getData();
            if (resultCode && deletingIndex != -1) {
                addressList.remove(deletingIndex);
                addressAdapter.notifyDataSetChanged();
                if (addressList.size() > 0) {
                    tv_address_count.setText("(" + addressList.size() + ")");
                } else {
                    tv_address_count.setText("");
                }
                //ListView在ScrollView中调整高度，解决ListView只显示一行的问题
                adjustListHeight();
                deletingIndex = -1;
            }
        }
    }

    @Override
    public void onAddressSelected(AddressVO addrVO) {
        // editingIndex picks the request. At -1 the address has its id cleared and is posted to
        // the create path; otherwise it is posted to update. Both wrap the single address in a
        // list.
        if (editingIndex.get() == -1) {
            addrVO.setId(null);
            List<AddressVO> addressVOList = new ArrayList<AddressVO>();
            addressVOList.add(addrVO);
            httpManager.post("/sys/address/cloudshop/create", gson2.toJson(addressVOList), addressListType, eventTag);
        } else {
            List<AddressVO> addressVOList = new ArrayList<AddressVO>();
            addressVOList.add(addrVO);
            httpManager.post("/sys/address/update", gson2.toJson(addressVOList), addressListType, eventTag);
        }
    }

    /**
     * 判断角色权限上传图片
     */
    public boolean uploadImages() {
        boolean result = false;
        // True when getSortField() contains the role name from RoleNames.superPurchaseStaffRole or
        // from administratorRole; any other result locks the form through setReadOnly, on every
        // call.
        if (getSortField().contains(RoleNames.superPurchaseStaffRole(getActivity())) || getSortField().contains(RoleNames.administratorRole(getActivity()))) {
            result = true;
        } else {
            result = false;
        }
        if (!result) {
            setReadOnly();
        }
        return result;
    }

    /**
     * Makes the text fields non-focusable and the logo non-clickable, hides the add-address row
     * and disables the adapter's items.
     */
    private void setReadOnly() {
        iv_cloud_shop_logo.setClickable(false);
        cle_cloud_name.setFocusable(false);
        cle_cloud_shop_phone.setFocusable(false);
        ll_cloud_shop_add_address.setVisibility(View.GONE);
        cle_cloud_describe.setFocusable(false);
        addressAdapter.setItemsEnabled(false);
        cle_cloud_contract_name.setFocusable(false);

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        // Only packets tagged with this fragment's eventTag and carrying a non-empty event code
        // reach handleResponse; all others on the bus are ignored.
        if (packing != null && packing.getEventTag() != null
                && eventTag.equals(packing.getEventTag())) {
            if (!TextUtils.isEmpty(packing.getEventCode())) {
                handleResponse(packing);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {
        if (event != null && event.getEventTag() != null
                && eventTag.equals(event.getEventTag())) {
            if (!TextUtils.isEmpty(event.getEventCode())) {
                onRequestError(event);
            }
        }
    }


    /**
     * Uses the first uploaded file's id as logoId and shows the most recently picked local image,
     * the last entry of imageItems, then empties imageItems for the next pick.
     */
    @Override
    protected void onFilesUploaded(List<FileInfoVO> fileVOList) {
        if (fileVOList != null && !fileVOList.isEmpty()) {
            logoId = String.valueOf(fileVOList.get(0).getId());
            ImageLoader.loadDirectImageWithCrop(iv_cloud_shop_logo, imageItems.get(imageItems.size() - 1).path, R.mipmap.meuser, true);
            imageItems.clear();
        }
    }

    @Override
    protected void onUploadFailed2() {
        // On upload failure the menu goes back to mode 0, picked images are dropped and the logo
        // shows the default user image; logoId keeps its previous value.
        menuMode = 0;
        buildMenuItems();
        imageItems.clear();
        iv_cloud_shop_logo.setImageResource(R.mipmap.meuser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> packing) {
        // Upload replies are matched on logTag instead of eventTag and are handed to
        // onUploadResponse.
        if (packing != null && packing.getEventTag() != null
                && logTag.equals(packing.getEventTag())) {
            if (!TextUtils.isEmpty(packing.getEventCode())) {
                onUploadResponse(packing);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onUploadFailed(HttpErrorEvent event) {
        if (event != null && event.getEventTag() != null
                && logTag.equals(event.getEventTag())) {
            if (!TextUtils.isEmpty(event.getEventCode())) {
                onUploadError(event);
            }
        }
    }

    /**
     * Set only by applyCloudShopFlag; it stays false until then, which lets the delete dialog
     * remove even the last address.
     */
    private boolean cloudShopFlag;

    public void applyCloudShopFlag(CloudShopVO cloudShopVO) {
        cloudShopFlag = cloudShopVO.isCloudShopFlag();
    }
}
