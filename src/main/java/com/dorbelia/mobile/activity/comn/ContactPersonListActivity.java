/*
 * Lets the user pick phone contacts from the device address book and send the picked ones to the
 * server as clients. Contacts are read through the contacts content provider into the shared
 * contacts list shown by the adapter. Startup, permission grant, search and clear each refill that
 * list, and each row's check box flips an isCheck flag on its entry. The import button gathers the
 * checked entries and turns them into Contact beans, using the "from" intent extra as client type,
 * then sends them as JSON in a PUT request. A non-empty reply list in handleResult closes the
 * screen with RESULT_OK; an empty or missing list shows a failure toast.
 */
package com.dorbelia.mobile.activity.comn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.lists.ContactsAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.ContactsInfo;
import com.dorbelia.mobile.bean.crm.client.Contact;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContactPersonListActivity extends BaseHttpActivity {

    private LinearLayout titleBackLayout;
    private ListView listView;
    private ImageView importImg;
    private TextView selectAllText;
    /**
     * One list instance shared by the adapter, search and import. loadContacts appends into it, so
     * notifyDataSetChanged on the adapter shows whatever was added.
     */
    private List<ContactsInfo> contacts = new ArrayList<>();
    private ContactsAdapter adapter;

    /**
     * True while the select-all text offers selecting all; refreshYards flips it on each tap.
     */
    private boolean allSelected = true;
    /**
     * Scratch list of checked entries. importContacts clears and refills it from the isCheck flags
     * before building the request.
     */
    private List<ContactsInfo> selectedContacts = new ArrayList<>();
    private TitleSimpleSelectView selectView;
    /**
     * Filled from the "from" intent extra in onCreate; when it is null or empty, the import button
     * does nothing.
     */
    private String clientType = "";

    /**
     * URL from the latest acceptsEventCode call; handleResult reads it to tell whether the result
     * belongs to the import request.
     */
    private String requestUrl;

    /**
     * Gson type for the import reply, an HttpResult whose data is a list of Contact; it is passed
     * to putRequest so the reply is parsed into that shape.
     */
    protected Type resultType = new TypeToken<HttpResult<List<Contact>>>() {}.getType();

    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl = url;
        if (url.contains("/crm/client/import"))
            return true;
        else
            return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/crm/client/import")) {
            // The reply data is read as the list of clients created on the server; at least one
            // entry counts as success.
            List<Contact> contacts = (List<Contact>) result.getData();
            if (contacts == null || contacts.isEmpty()) {
                ToastUtil.showToast(activity, getString(R.string.load_correspondence_fail));
            } else {
                ToastUtil.showToast(activity, getString(R.string.load_correspondence_ok));
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is set before super.onCreate, so it already holds the class's simple name during
        // base setup; importContacts passes it to putRequest.
        flavor = ContactPersonListActivity.this.getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactpersonlist);
        activity = this;
        initStatusBar();

        requestContactsPermission();

        selectView = (TitleSimpleSelectView) findViewById(R.id.select_view);
        titleBackLayout = (LinearLayout) findViewById(R.id.title_back_img);
        listView = (ListView) findViewById(R.id.ContactsLv);
        importImg = (ImageView) findViewById(R.id.daoru_img);
        selectAllText = (TextView) findViewById(R.id.chekall);

        selectView.setSearchHint(activity.getResources().getString(R.string.please_edit_name_phone_find)).setBarcodeEnabled(false).setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = selectView.getEditTextContent();
                // Search empties the list first because loadContacts appends; without this,
                // matches would pile up on the previous results.
                if (contacts != null && contacts.size() > 0) {
                    contacts.clear();
                }
                loadContacts(activity, key);
                adapter.notifyDataSetChanged();
            }
        }).setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                // Clear reloads without emptying the list, so every named contact is appended and
                // the name dedup in loadContacts removes entries already present.
                loadContacts(activity, "");
                adapter.notifyDataSetChanged();
            }
        });

        clientType = getIntent().getStringExtra("from");
        // Loads before the adapter exists; the adapter is then built on the same list and shows
        // these entries.
        loadContacts(activity, selectView.getEditTextContent());

        adapter = new ContactsAdapter(contacts, this);
        // Starts every entry unchecked, whatever flag a new ContactsInfo carries.
        for (int i = 0; i < contacts.size(); i++) {
            contacts.get(i).setCheck(false);
        }

        adapter.setOnCheckChangedListener(new ContactsAdapter.OnCheckChangedListener() {

            @Override
            public void onCheckChanged(int position, View v, boolean isCheck) {
                // Flips the entry's own flag and ignores the isCheck argument; importContacts
                // later reads these flags.
                if (!contacts.get(position).isCheck())
                    contacts.get(position).setCheck(true);
                else
                    contacts.get(position).setCheck(false);

                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);

        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshYards();
            }
        });
        importImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(clientType)) {
                    importContacts(clientType);
                }
            }
        });
        titleBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (selectedContacts.size() > 0) {
            selectedContacts.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveChanges();
    }

    /**
     * Select-all toggle. The first tap (allSelected true) checks every shown entry, copies them
     * into selectedContacts and relabels the text to cancel. The next tap unchecks all and
     * restores the select-all label.
     */
    void refreshYards() {
        if (allSelected) {
            allSelected = false;
            selectAllText.setText(getResources().getString(R.string.cancel));
            if (selectedContacts.size() > 0) {
                selectedContacts.clear();
            }
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).setCheck(true);
                selectedContacts.add(contacts.get(i));
            }
        } else {
            allSelected = true;
            selectAllText.setText(getResources().getString(R.string.all_select));
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Example: with three contacts and only the second checked, one Contact is sent; with none
     * checked, a toast is shown and no request is made.
     */
    private void importContacts (String clientType) {
        List<Contact> clientList = new ArrayList<>();
        if(selectedContacts.size() > 0){
            selectedContacts.clear();
        }

        if (contacts.size() >0) {
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).isCheck()) {
                    selectedContacts.add(contacts.get(i));
                }
            }
        }

        if (selectedContacts.size() == 0) {
            ToastUtil.showToast(activity,getResources().getString(R.string.contact_load));
            return;
        } else {
            for (int i = 0; i < selectedContacts.size(); i++) {
                Contact contact = new Contact();
                // A trimmed name equal to this literal string is sent as the unidentified label
                // instead of the name.
                if(("\\xF0\\x9F\\x9A\\x9C".equals(selectedContacts.get(i).getName().trim()))){
                    contact.setClientName(getString(R.string.unidentified));
                }else{
                    contact.setClientName(selectedContacts.get(i).getName().trim());
                }
                // Strips all whitespace from the number, so "12 34 56" is sent as "123456".
                contact.setTelephone(selectedContacts.get(i).getNumber().replaceAll("\\s*",""));
                contact.setClientType(clientType);
                clientList.add(contact);
            }
            // If re-encoding throws, sanitizeJson returns an empty string, and that is what gets
            // sent.
            String json = sanitizeJson(gson.toJson(clientList));

            // The request goes out only while activity is set (assigned in onCreate); its reply
            // returns through acceptsEventCode and handleResult.
            if (activity != null) {
                refreshList();
                httpClient.putRequest("/crm/client/import", json, resultType, flavor);
            }
        }
    }

    /**
     * 将Json中无法识别的字符替换为？
     */
    private String sanitizeJson(String string) {
        // Starts empty so a failed re-encoding yields "" rather than null.
        String result = "";
        try {
            // Re-encodes the text, then replaces each occurrence of this one surrogate pair with a
            // full-width question mark; all other characters pass through.
            result = toUtf8(string).replaceAll("\ud862\udece", "？");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void requestContactsPermission(){
        // Asks for contacts read and write access; RxPermissions emits one Boolean that is true
        // only when both are granted.
        new RxPermissions(this).request(
                    Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS).subscribe(
                new Consumer() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void accept(Object o) throws Exception {
                        // The raw Consumer receives an Object, cast back to the Boolean that
                        // request emits.
                        handlePermissionResult((Boolean) o);
                    }

                    @SuppressLint("MissingPermission")
                    public void handlePermissionResult(Boolean granted) throws Exception {
                        if (granted) {
                            loadContacts(activity, "");
                            // The adapter is refreshed only if onCreate has already built it.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToast(ContactPersonListActivity.this, getString(R.string.str_permission_tip));
                        }
                    }
                });
    }

    /*读取手机通讯录*/
    private List<ContactsInfo> loadContacts(Context context, String key) {
        // Appends rows from the phone-number table to the shared contacts list and returns that
        // same list. Rows with an empty name are skipped. With a non-empty key, only names
        // containing it are kept. A contact with several numbers gives several rows, but the
        // trailing loop keeps only the first one per name.
        Cursor cursor1 = null;
        try {
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // sort_key is used by raw column name, both in the projection and as the ascending
            // sort order.
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "sort_key",
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
            };
            //按照sort_key升序查看
            cursor1 = context.getContentResolver().query(uri, projection, null, null, "sort_key");
            // A null cursor returns null at once and skips the dedup pass; the callers here ignore
            // the return value.
            if (cursor1 == null) return null;
            while (cursor1.moveToNext()) {
                //获取联系人姓名
                String name = cursor1.getString(cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                //获取联系人手机号码
                String phonenum = cursor1.getString(cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                //得到联系人Id
                int id = cursor1.getInt(cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                ContactsInfo con = new ContactsInfo(name, phonenum, id);
                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(key)){
                        // String.contains is case-sensitive, so key "an" matches "Dan" but not
                        // "Ann".
                        if(name.contains(key)){
                            contacts.add(con);
                        }
                    }else{
                        contacts.add(con);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading is printed and ends the loop; rows added before it stay in
            // the list.
            e.printStackTrace();
        } finally {
            if (cursor1 != null) {
                cursor1.close();
            }
        }

        // Removes later entries whose name equals an earlier one. j scans from the end, so a
        // removal never shifts an index still to be checked. Example: [Ann, Bob, Ann, Ann] becomes
        // [Ann, Bob].
        for (int i = 0; i < contacts.size(); i++) {
            for (int j = contacts.size() - 1; j > i; j--) {
                if (contacts.get(i).getName() == null ||
                     !contacts.get(i).getName().equals(contacts.get(j).getName())) {
                    continue;
                }
                contacts.remove(j);
            }
        }
        return contacts;
    }

    public String toUtf8(String str) throws UnsupportedEncodingException {
        // Encodes with the platform default charset and decodes as UTF-8; on Android the default
        // is UTF-8, so the text normally comes back unchanged.
        return reencode(str, "UTF-8");
    }

    private String reencode(String s, String toCharset) throws UnsupportedEncodingException {
        // Null input gives null.
        if (s != null) {
            byte ptext[] = s.getBytes();
            return new String(ptext, toCharset);
        } else
            return null;
    }

    @Override
    public void onBackPressed() {
        // Empties the shared list before the base back handling runs.
        if (contacts.size() > 0) {
            contacts.clear();
        }
        super.onBackPressed();
    }
}
