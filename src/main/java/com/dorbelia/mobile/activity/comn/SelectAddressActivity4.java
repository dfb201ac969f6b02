/*
 * Loads the address list once in onCreate, either from cached JSON or from intent extras, shows it
 * in a ListView, and finishes with the tapped address as the result. The adapter and the click
 * handler read the same allAddress list, so a row's position in the adapter is its position in the
 * list.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.AddressAdapter;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.utility.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址：订单从客户的地址里选（extras "allAddress" 全部、"addressList" 已选；返回 "address" 与 "allAddress"），
 * 仓库从本公司的地址里选一个（extra "warehouseSelect"；返回 "warehouseAddress"，地址来自登录时缓存的
 * SP_USER_ADDERSS_LIST）。
 */
public class SelectAddressActivity4 extends BaseActivity {

    /**
     * Replaced wholesale in warehouse mode and appended to otherwise; either way this has to
     * happen before the adapter is built, because the adapter is given this list object.
     */
    private List<AddressVO> allAddress = new ArrayList<>();
    /**
     * Pre-selected order addresses from the caller; it is only used when returning, where it is
     * cut down to the tapped one.
     */
    private List<AddressVO> selected = new ArrayList<>();
    private boolean warehouseSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address4);
        initStatusBar();

        Bundle extras = getIntent().getExtras();
        // Any non-empty value turns on warehouse mode; a missing or empty extra means an order
        // address.
        warehouseSelect = extras != null && !TextUtils.isEmpty(extras.getString("warehouseSelect"));
        if (warehouseSelect) {
            String json = SpUtil.getString(this, "SP_USER_ADDERSS_LIST");
            // With nothing cached the list stays empty and the screen shows no rows.
            if (!TextUtils.isEmpty(json)) {
                allAddress = gson.fromJson(json, new TypeToken<List<AddressVO>>() {
                }.getType());
            }
        } else if (extras != null) {
            if (extras.getSerializable("allAddress") != null) {
                allAddress.addAll((List<AddressVO>) extras.getSerializable("allAddress"));
            }
            if (extras.getSerializable("addressList") != null) {
                selected.addAll((List<AddressVO>) extras.getSerializable("addressList"));
            }
        }

        ((TextView) findViewById(R.id.title_txt)).setText(getString(warehouseSelect ? R.string.warehouse_select_address : R.string.address));
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.lv_address);
        list.setAdapter(new AddressAdapter(this, allAddress));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnAddress(allAddress.get(position));
            }
        });
    }

    private void returnAddress(AddressVO address) {
        Intent intent = new Intent();
        if (warehouseSelect) {
            intent.putExtra("warehouseAddress", address);
        } else {
            // Single choice: earlier selections passed in are dropped, so "address" always holds
            // exactly one entry; for example, three passed in and the second row tapped gives a
            // list of just that row.
            selected.clear();
            selected.add(address);
            intent.putExtra("address", (Serializable) selected);
            intent.putExtra("allAddress", (Serializable) allAddress);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
