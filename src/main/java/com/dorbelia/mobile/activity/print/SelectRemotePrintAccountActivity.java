/*
 * Lets the user tick the employees who receive remote prints. The current choice arrives as
 * remoteUsers, and the employee list is requested in onCreate and shown as a multiple-choice list
 * when the answer comes. Back returns the choice as userList with RESULT_OK. users holds the rows
 * in list order and selected holds the chosen entries; a tap toggles an entry by user id.
 */
package com.dorbelia.mobile.activity.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 远程打印账号：从员工（/sys/user/cacheList）里勾选接收远程打印的账号。startForResult 带入已选的
 * "remoteUsers"，点一行切换选中，返回键把所选的放在 "userList" 里交回。
 */
public class SelectRemotePrintAccountActivity extends BaseHttpActivity {

    private final List<EmployUserVO> users = new ArrayList<>();
    /**
     * Starts as the caller's list and is changed in place; entries for people absent from the
     * fetched list stay and go back as they came.
     */
    private final List<RemotePrintUser> selected = new ArrayList<>();
    private ListView list;

    /**
     * Plain launch without preselected users.
     */
    public static void start(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, SelectRemotePrintAccountActivity.class));
    }

    public static void startForResult(Activity activity, List<RemotePrintUser> remoteUsers, int requestCode, String type) {
        Intent intent = new Intent(activity, SelectRemotePrintAccountActivity.class);
        intent.putExtra("remoteUsers", (Serializable) remoteUsers);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = SelectRemotePrintAccountActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        if (getIntent().getSerializableExtra("remoteUsers") != null) {
            selected.addAll((List<RemotePrintUser>) getIntent().getSerializableExtra("remoteUsers"));
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView flips its own check mark on the tap; this keeps selected in step by
                // removing the entry with that id or by adding one with the employee's id and
                // name.
                EmployUserVO user = users.get(position);
                RemotePrintUser found = find(user.getUserId());
                if (found != null) {
                    selected.remove(found);
                } else {
                    RemotePrintUser printUser = new RemotePrintUser();
                    printUser.setId(user.getUserId());
                    printUser.setName(user.getName());
                    selected.add(printUser);
                }
            }
        });
        setContentView(list);
        // The body is an empty JSON object, and the request carries this screen's tag.
        httpClient.post("/sys/user/cacheList", gson.toJson(new HashMap<String, String>()),
                new TypeToken<HttpResult<List<EmployUserVO>>>() {
                }.getType(), flavor);
    }

    /**
     * Linear search by id; entries with a null id never match, and only the first match is
     * returned, so a duplicated id loses one copy per tap.
     */
    private RemotePrintUser find(long userId) {
        for (RemotePrintUser user : selected) {
            if (user.getId() != null && user.getId() == userId) return user;
        }
        return null;
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        return url.contains("/sys/user/cacheList");
    }

    @Override
    protected void handleResult(HttpResult result) {
        List<EmployUserVO> data = (List<EmployUserVO>) result.getData();
        if (data == null) return;
        users.clear();
        users.addAll(data);
        List<String> names = new ArrayList<>();
        for (EmployUserVO user : users) names.add(user.getName());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Marks are set after the adapter is attached, one per row; example: a preselected id 7
        // ticks the row of the employee whose id is 7.
        for (int i = 0; i < users.size(); i++) {
            list.setItemChecked(i, find(users.get(i).getUserId()) != null);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is set before super.onBackPressed finishes the activity, and it is always
        // RESULT_OK, even when nothing changed.
        intent.putExtra("userList", (Serializable) selected);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
