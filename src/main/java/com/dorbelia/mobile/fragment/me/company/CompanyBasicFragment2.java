/*
 * Edits a company's basic information: name, contact fields, logo and a list of addresses.
 * updateOwner fills the fields, logo and address list from the owner's enterprise info.
 * uploadImages writes the edited fields back into that same object and returns it, or returns null
 * after a toast when validation fails. Adding, editing and deleting an address each send an HTTP
 * request under eventTag. acceptsEventCode stores each incoming event code in lastRequestUrl, and
 * onResult branches on it to apply the server result to addressList and the app cache. Logo
 * picking and upload come from ImagePickerFragment, and upload events are matched on logTag.
 */
package com.dorbelia.mobile.fragment.me.company;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.adapter.AddressAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.EnterpriseInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.fragment.ImagePickerFragment;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.picker.AddressPicker;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyBasicFragment2 extends ImagePickerFragment implements View.OnClickListener, AddressPicker.AddressCallback, CompanyInfoActivity.OwnerUpdateListener {

    protected EditText companyNameEdit;
    protected CursorLocationEdit boothNumberEdit;
    protected CursorLocationEdit contactPersonEdit;
    protected CursorLocationEdit phoneEdit;
    protected CursorLocationEdit qqEdit;
    protected CursorLocationEdit faxEdit;
    protected CursorLocationEdit emailEdit;
    protected EditText nameEnglishEdit;

    protected ListView addressListView;
    protected ImageView addAddressButton;
    protected TextView addressCountText;

    protected RelativeLayout userImageLayout;
    protected ImageView userImageView;

    /**
     * Overwritten by acceptsEventCode for every event code it sees; onResult reads it to pick the
     * create, update or delete branch.
     */
    protected String lastRequestUrl;
    private String ownerId;
    private TipDialog inputDialog;

    private AddressPicker addressManager;
    private AddressAdapter addressAdapter;

    protected ScrollView scrollView;

    /**
     * Backing list of addressAdapter. It is changed in place so that notifyDataSetChanged shows
     * the new rows.
     */
    private List<AddressVO> addressList = new ArrayList<AddressVO>();
    /**
     * Copy of the addresses as updateOwner last loaded them.
     */
    private List<AddressVO> originalAddressList = new ArrayList<>();
    /**
     * Address position being edited. A value of -1 means the next picker result is a new address;
     * the add button and refreshAddressList reset it to -1.
     */
    private java.util.concurrent.atomic.AtomicInteger selectedIndex = new AtomicInteger(-1);
    /**
     * File id of the logo. An empty value makes loadLogo show the default image.
     */
    private String logoId = "";
    /** Set once a picked logo is uploaded: it is kept until saved. */
    private boolean logoUploaded = false;
    private EnterpriseInfoVO enterpriseInfo = null;

    /**
     * Gson types used to parse the address-list and boolean responses.
     */
    private Type addressListType = new TypeToken<HttpResult<List<AddressVO>>>() {
    }.getType();
    private Type boolResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    /**
     * Position confirmed for deletion, or -1 when no delete is pending. The delete branch of
     * onResult acts only when it is not -1, then resets it.
     */
    private int deleteIndex = -1;

    /**
     * Position sent with the last update request.
     */
    private int updateIndex = -1;

    /**
     * Despite the name, this wires up the address rows. A tap opens the picker in edit mode with
     * that address and records its position in selectedIndex. A long press asks to confirm
     * deletion and returns true, which consumes the press so no tap follows.
     */
    public void cancelUpload() {
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressVO addressVO = addressList.get(position);
                selectedIndex.set(position);
                addressManager.showAddress(false, addressVO,position);
            }
        });
        addressListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (addressList.get(position) != null) {
                    CompanyBasicFragment2.this.confirmDeleteAddress(position);
                }
                return true;
            }
        });
    }

    /**
     * Editing is allowed when the value from getSortField() contains the administrator role name.
     * Otherwise the add button is hidden and the adapter rows are disabled. The injector also
     * calls this method.
     */
    public boolean shutdownExecutor() {
        boolean canEdit = this.getSortField().contains(RoleNames.administratorRole(getActivity()));
        if (!canEdit) {
            hideAddAddress();
        }

        return canEdit;
    }

    /**
     * Uses addAddressButton and addressAdapter, so initView must have created both before this
     * runs.
     */
    private void hideAddAddress() {
        addAddressButton.setVisibility(View.GONE);
        addressAdapter.setItemsEnabled(false);


    }

    /**
     * The dialog is created once and reused. The row position travels as the raw tip string and is
     * parsed back in the callback. For example, a long press on row 2 sets the tip to "2",
     * deleteIndex becomes 2, and the id of addressList[2] is sent to delete as a one-element JSON
     * list. A long press while the dialog is already showing is ignored.
     */
    private void confirmDeleteAddress(int position) {
        if (inputDialog == null) {
            inputDialog = new TipDialog(getActivity());
            inputDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean result, String rawTip) {
                    if (result) {
                        int index = Integer.valueOf(rawTip);
                        deleteIndex = index;

                        long id = addressList.get(deleteIndex).getId();

                        List<Long> ids = new ArrayList<Long>();
                        ids.add(id);
                        httpManager.deleteRequest("/sys/address/delete", gson2.toJson(ids), boolResultType, eventTag);

                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // The dialog cannot be dismissed by back or an outside touch, so it closes only
            // through a result.
            inputDialog.setCancelable(false);
        }

        if (!inputDialog.isShowing()) {
            inputDialog.show();

            inputDialog.setContentText(getResources().getString(R.string.dialog_delete));
            inputDialog.setRawTip(String.valueOf(position));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        addressManager.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate. The success and failure handlers accept only responses
        // carrying this tag.
        eventTag = CompanyBasicFragment2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.fragment_company_basic, null);
        initView(root);
        return root;
    }

    @Override
    public void initView(View root) {
        // One image at a time; onFilesUploaded uses only the first uploaded file.
        resetPickerLimits(1);

        companyNameEdit = (EditText) findView(root, R.id.companyName);
        boothNumberEdit = (CursorLocationEdit) findView(root, R.id.booth_Number);
        contactPersonEdit = (CursorLocationEdit) findView(root, R.id.contact_person);
        phoneEdit = (CursorLocationEdit) findView(root, R.id.phoneNumber);
        qqEdit = (CursorLocationEdit) findView(root, R.id.companyQQ);
        userImageView = (ImageView) findView(root, R.id.userImg);
        userImageLayout = (RelativeLayout) findView(root, R.id.setting_userimage);
        faxEdit = (CursorLocationEdit) findView(root, R.id.fax);
        emailEdit = (CursorLocationEdit) findView(root, R.id.email);
        addressListView = (ListView) findView(root, R.id.listView);
        addAddressButton = (ImageView) findView(root, R.id.addAddress);
        addressCountText = (TextView) findView(root, R.id.count_address);
        nameEnglishEdit = (EditText) findView(root, R.id.nameEnglish);
        scrollView = (ScrollView) findView(root, R.id.sv_view);

        addressAdapter = new AddressAdapter(getActivity(), addressList);
        addressListView.setAdapter(addressAdapter);

        //修改地址管理
        addressManager = AddressPicker.newInstance();
        if (addressManager != null) {
            addressManager.init(getActivity());
            addressManager.setCallback(this);
        }


        // Must come after addressAdapter and the add button exist, because hideAddAddress touches
        // both.
        shutdownExecutor();
        userImageLayout.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);

        cancelUpload();
    }


    /**
     * Gives the list a fixed height so all rows show inside the surrounding ScrollView. It sums
     * each row's measured height plus the dividers between rows. For example, 3 rows of 60px with
     * a 2px divider give 180 + 2 × 2 = 184.
     */
    private void adjustAddressListHeight() {
        ListAdapter adapter = addressListView.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, addressListView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = addressListView.getLayoutParams();
            params.height = totalHeight + (addressListView.getDividerHeight() * (adapter.getCount() - 1));
            addressListView.setLayoutParams(params);
        }
    }

    //查看大图
    @Override
    protected void onViewPhotos() {
        super.onViewPhotos();
        Intent picture = new Intent(getActivity(), ShowImageActivity.class);
        // The logo id is passed as the "prodPhoto" extra, and the screen opens with no transition
        // animation.
        picture.putExtra("prodPhoto", String.valueOf(logoId));
        startActivity(picture);
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_userimage:
                showPickMenu(1);
                break;
            case R.id.addAddress:
                // Add mode: selectedIndex is set to -1, so onAddressSelected sends a create
                // request.
                addressManager.showAddress(true, null,-1);
                selectedIndex.set(-1);
                break;
        }
    }

    /**
     * Returns false, and shows the default image, when logoId is empty; otherwise it loads the
     * logo cropped and returns true.
     */
    private boolean loadLogo(String logoId) {
        boolean isOK = true;
        if (TextUtils.isEmpty(logoId) && userImageView != null) {
            userImageView.setImageResource(R.mipmap.meuser);
            isOK = false;
        } else {
            ImageLoader.loadImageWithCrop(userImageView, logoId, R.mipmap.meuser, true);
        }
        return isOK;
    }

    /**
     * Copies the edited fields, logoId and addressList into enterpriseInfo before validating, so
     * that object holds the edits even when null is returned. Returns null when no enterprise info
     * was loaded.
     */
    public EnterpriseInfoVO uploadImages() {

        if (enterpriseInfo != null) {
            enterpriseInfo.setLogoId(logoId);
            enterpriseInfo.setLegalPerson(contactPersonEdit.getText().toString());
            enterpriseInfo.setBoothCode(boothNumberEdit.getText().toString());
            enterpriseInfo.setName(companyNameEdit.getText().toString());
            enterpriseInfo.setFax(faxEdit.getText().toString());
            enterpriseInfo.setQqNumber(qqEdit.getText().toString());
            enterpriseInfo.setContactNo(phoneEdit.getText().toString());
            enterpriseInfo.setAddressVOs(addressList);
            enterpriseInfo.setEmail(emailEdit.getText().toString());
            enterpriseInfo.setNameEnglish(nameEnglishEdit.getText().toString());

            //云模式,手机号存在的
            if (owner.getOwnerOtherVO().isCloudShopFlag() && TextUtils.isEmpty(enterpriseInfo.getContactNo())) {
                ToastUtil.showToast(getActivity(), getString(R.string.str_phone_no));
                return null;
            }

            //邮箱格式验证
            String regEx = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern pat = Pattern.compile(regEx);
            Matcher matcher = pat.matcher(emailEdit.getText().toString().trim());
            boolean rs = matcher.matches();
            if (!emailEdit.getText().toString().trim().equals("") && !rs) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.email_format_incorrect));
                return null;
            }

            //公司名称不能为空
            if (companyNameEdit.getText().toString().trim().equals("")) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.company_not_null));
                return null;
            }
        }

        return enterpriseInfo;
    }

    @Override
    public void updateOwner(OwnerVO owner) {
        // When the new owner has no enterprise info, the previously loaded one is kept and shown
        // again.
        if (owner != null && owner.getEnterpriseInfoVO() != null) {
            enterpriseInfo = owner.getEnterpriseInfoVO();
        }

        if (enterpriseInfo != null) {
            // The owner is read again whenever the screen shows, also on the way back from the picker, so
            // an uploaded logo not saved yet is not replaced by the stored one.
            if (!logoUploaded) {
                logoId = enterpriseInfo.getLogoId();
            }
            // When a logo is shown, menuMode is set to 2 before the pick menu is rebuilt;
            // onUploadFailed2 sets it to 0.
            if (loadLogo(logoId)) {
                menuMode = 2;
            }
            buildMenuItems();

            companyNameEdit.setText(enterpriseInfo.getName());
            boothNumberEdit.setText(enterpriseInfo.getBoothCode());
            phoneEdit.setText(enterpriseInfo.getContactNo());
            contactPersonEdit.setText(enterpriseInfo.getLegalPerson());
            qqEdit.setText(enterpriseInfo.getQqNumber());
            faxEdit.setText(enterpriseInfo.getFax());
            emailEdit.setText(enterpriseInfo.getEmail());
            nameEnglishEdit.setText(enterpriseInfo.getNameEnglish());

            ownerId = String.valueOf(enterpriseInfo.getId());

            if (enterpriseInfo != null && enterpriseInfo.getAddressVOs() != null) {

                if (enterpriseInfo.getAddressVOs().size() > 0) {
                    // Three addresses show as "(3)"; none leaves the count blank.
                    addressCountText.setText("(" + enterpriseInfo.getAddressVOs().size() + ")");
                } else {
                    addressCountText.setText("");
                }

                // addressList is refilled in place so the adapter keeps its list, and the snapshot
                // is taken from it.
                List<AddressVO> addresses = enterpriseInfo.getAddressVOs();
                addressList.clear();
                addressList.addAll(addresses);
                originalAddressList.clear();
                originalAddressList.addAll(addressList);
                addressAdapter.notifyDataSetChanged();


            }
            // Runs even when there is no address list, so the height matches whatever rows are
            // present.
            adjustAddressListHeight();
        }
    }

    /**
     * Both branches send a one-element list. A create clears the id first. An update records the
     * position in updateIndex, because onResult needs it after selectedIndex may have changed.
     */
    @Override
    public void onAddressSelected(AddressVO addressVO) {//修改地址管理

        if (selectedIndex.get() == -1) {
            addressVO.setId(null);
            List<AddressVO> list = new ArrayList<>();
            list.add(addressVO);
            httpManager.post("/sys/address/owner/create", gson2.toJson(list),
                    addressListType, eventTag);
        } else {
            List<AddressVO> list = new ArrayList<>();
            list.add(addressVO);
            updateIndex = selectedIndex.get();
            httpManager.post("/sys/address/update", gson2.toJson(list), addressListType, eventTag);
        }
    }

    public void refreshAddressList() {
        if (addressList.size() > 0) {
            addressCountText.setText("(" + addressList.size() + ")");
        } else {
            addressCountText.setText("");
        }

        addressAdapter.notifyDataSetChanged();

        // Only a create changes the row count here, so only that case re-measures the height
        // before selectedIndex is reset.
        if (selectedIndex.get() == -1) {
            adjustAddressListHeight();
        }
        selectedIndex.set(-1);
    }

    @Override
    protected void onImagesChanged() {
        menuMode = 2;
        buildMenuItems();
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // Stores every event code before checking it. The address paths are matched by substring,
        // on top of whatever the base class accepts.
        lastRequestUrl = eventCode;
        return super.acceptsEventCode(eventCode)
                || (eventCode.contains("/sys/address/owner/create"))
                || (eventCode.contains("/sys/address/update"))
                || (eventCode.contains("/sys/address/delete"));
    }

    @Override
    protected void onResult(HttpResult packing) {
        // The create response's first address is appended at the end of the list, then the count,
        // the height and the cached owner addresses are updated.
        if (lastRequestUrl.contains("/sys/address/owner/create")) {
            List<AddressVO> list = (List<AddressVO>) packing.getData();
            if (list != null && list.size() > 0) {
                List<AddressVO> temp = new ArrayList<AddressVO>();
                temp.addAll(addressList);
                temp.add(list.get(0));
                addressList.clear();
                addressList.addAll(temp);
                refreshAddressList();

                //更新Owner 缓存地址列表
                AppDataCache.getInstance().updateAddresses(addressList);
            }
        } else if (lastRequestUrl.contains("/sys/address/update")) {
            List<AddressVO> list = (List<AddressVO>) packing.getData();
            if (list != null && list.size() > 0) {
                // Uses the position stored when the update was sent; refreshAddressList resets
                // selectedIndex afterwards.
                addressList.set(updateIndex, list.get(0));
                refreshAddressList();
                //更新Owner 缓存地址列表
                AppDataCache.getInstance().updateAddresses(addressList);
            }
        } else if(lastRequestUrl.contains("/sys/address/delete")){//地址删除
            // The response data is a boolean; the row at deleteIndex is removed only when the
            // server returns true.
            boolean check= (boolean) packing.getData();
            if (check&&deleteIndex!=-1){
                addressList.remove(deleteIndex);
                addressAdapter.notifyDataSetChanged();
                if (addressList.size()>0){
                    addressCountText.setText("(" + addressList.size() + ")");
                } else {
                    addressCountText.setText("");
                }
                adjustAddressListHeight();
                deleteIndex=-1;
                AppDataCache.getInstance().updateAddresses(addressList);
            }
        }
    }

    /**
     * Runs on the main thread with EventBus priority 100. It ignores packets with no tag, with
     * another screen's tag, or with an empty event code before calling handleResponse.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {

        if ((packing == null) || (packing.getEventTag() == null)) {
            return;
        }
        if (eventTag.equals(packing.getEventTag())) {

            if (TextUtils.isEmpty(packing.getEventCode())) {
                return;
            }
            handleResponse(packing);
        }
    }

    /**
     * Same filtering as the success handler, but for failed requests, which go to onRequestError.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {
        if (event == null || event.getEventTag() == null) {
            return;
        }
        if (!eventTag.equals(event.getEventTag())) {
            return;
        }
        if (TextUtils.isEmpty(event.getEventCode())) {
            return;
        }
        onRequestError(event);
    }

    //上传图片
    @Override
    protected void onFilesUploaded(List<FileInfoVO> fileIds) {

        // Only the first file is used. logoUploaded is set so that later updateOwner calls keep
        // this id instead of the stored one.
        if (fileIds == null || fileIds.isEmpty()) {
            return;
        }

        FileInfoVO fileId = fileIds.get(0);

        logoId = String.valueOf(fileId.getId());
        logoUploaded = true;

        // Shows the local path of the last picked image, then clears the picks.
        ImageLoader.loadDirectImageWithCrop(userImageView, imageItems.get(imageItems.size() - 1).path, R.mipmap.meuser, true);
        imageItems.clear();
    }

    @Override
    protected void onUploadFailed2() {
        menuMode = 0;
        buildMenuItems();
        imageItems.clear();
        userImageView.setImageResource(R.mipmap.meuser);
    }

    /**
     * Upload responses are matched on logTag, not eventTag, so they never reach
     * onNetRequestSuccessed's handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> packing) {

        if ((packing == null) || (packing.getEventTag() == null)) {
            return;
        }
        if (logTag.equals(packing.getEventTag())) {
            if (TextUtils.isEmpty(packing.getEventCode())) {
                return;
            }
            onUploadResponse(packing);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onUploadFailed(HttpErrorEvent event) {
        if (event == null || event.getEventTag() == null) {
            return;
        }
        if (!logTag.equals(event.getEventTag())) {
            return;
        }
        if (TextUtils.isEmpty(event.getEventCode())) {
            return;
        }
        onUploadError(event);
    }

    @Override
    protected void resetMenu() {
        // Clearing logoId makes loadLogo show the default image, and the next uploadImages saves
        // an empty logo id.
        super.resetMenu();

        logoId = "";
        loadLogo(logoId);
    }
}
