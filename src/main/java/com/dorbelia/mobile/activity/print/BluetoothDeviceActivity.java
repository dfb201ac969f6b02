/*
 * Shows the paired Bluetooth devices as a single-choice list and, for the chosen one, either tests
 * the connection or prints the sales print data from AppDataCache through it. onResume reloads the
 * list each time, so a device paired in the system settings opened from this screen appears on
 * return. The choice lives in selectedIndex, which the row click writes and the adapter reads to
 * tick the matching checkbox. Buttons call printToSelected with a purpose code, the base class's
 * connect is handed that code, and onSocketReady branches on it; when the start extras ask for it,
 * the order's print count is raised on the server before printing.
 */
package com.dorbelia.mobile.activity.print;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.HttpApi;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.BluetoothUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.ReceiptPrinter;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.IoMainTransformer;
import com.zalvania.base.http.retrofit.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BluetoothDeviceActivity extends BaseBTDeviceActivity implements View.OnClickListener {

    ListView deviceList;
    Button settingsButton;
    Button testButton;
    Button printButton;
    DeviceAdapter adapter;

    /**
     * 已选择的项
     */
    int selectedIndex = -1;

    private boolean needCount;
    private String orderId;
    private String orderType;


    /**
     * isNeedCount decides whether printing also reports to the server; orderType and orderId
     * become the body of that report.
     */
    public static void start(Context context, boolean isNeedCount, String orderType, String orderId) {
        Intent intent = new Intent(context, BluetoothDeviceActivity.class);
        intent.putExtra("isNeedCount", isNeedCount);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blueprint_setting);
        activity = this;

        initStatusBar();

        // Binds the views, listeners and adapter; it has to run in onCreate, before onResume,
        // because loadPairedDevices writes into adapter.
        registerStateReceiver();

        needCount = getIntent().getBooleanExtra("isNeedCount", false);
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPairedDevices();
    }

    private void registerStateReceiver() {
        deviceList = (ListView) findViewById(R.id.lv_paired_devices);
        settingsButton = (Button) findViewById(R.id.btn_goto_setting);
        testButton = (Button) findViewById(R.id.btn_test_conntect);
        printButton = (Button) findViewById(R.id.btn_print);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.title_back_img);

        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // Redraws the rows so that only the tapped row's checkbox is ticked.
                adapter.notifyDataSetChanged();
            }
        });

        settingsButton.setOnClickListener(this);
        testButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        adapter = new DeviceAdapter(this);
        deviceList.setAdapter(adapter);
    }

    private void loadPairedDevices() {
        List<BluetoothDevice> devices = BluetoothUtil.getPairedDevices();

        // Clearing first replaces the list instead of appending, since this runs on every resume.
        adapter.clear();
        adapter.addAll(devices);

        updateConnectText(devices);
    }

    private void updateConnectText(List<BluetoothDevice> devices) {
        // With one or more paired devices the button offers to connect more, with none it asks the
        // user to set one up; either way a click opens the system Bluetooth settings.
        if (devices.size() > 0) {
            settingsButton.setText(getResources().getString(R.string.connect_more_devices));
        } else {
            settingsButton.setText(getResources().getString(R.string.setting_connect_devices));
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.btn_goto_setting:
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
                break;
            case R.id.btn_test_conntect:
                // 1: test connection
                printToSelected(1);
                break;
            case R.id.btn_print:
                // 2: print
                printToSelected(2);
                break;
        }
    }


    private void printToSelected(int purpose) {
        // An out-of-range index, including the initial -1, shows a toast instead of connecting;
        // with 3 devices listed, only indices 0 to 2 go on to connect.
        if (selectedIndex >= 0 && selectedIndex < adapter.getCount()) {
            BluetoothDevice device = adapter.getItem(selectedIndex);
            if (device != null) {
                // The purpose code goes to the base class's connect; onSocketReady below branches
                // on a purpose code with the same values.
                super.connect(device, purpose);
            }
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.no_check_print_devices));
        }
    }

    @Override
    public void onSocketReady(BluetoothSocket socket, int purpose) {
        switch (purpose) {
            // Purpose 1 only tests the link, so a ready socket needs nothing more.
            case 1:
                break;
            case 2:
                try {
                    if (socket == null || socket.getOutputStream() == null) {
                        showToast(getResources().getString(R.string.connect_fail));
                        return;
                    }
                    // The count request is sent before printing and is not undone if printing then
                    // throws; any exception from the socket or the printer is only logged.
                    if (needCount) {
                        increasePrintCount();
                    }
                    ReceiptPrinter.create(socket, AppDataCache.getInstance().getSalesPrint()).print();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void increasePrintCount() {
        Map<String, String> params = new HashMap<>();
        params.put("orderType", orderType);
        params.put("orderId", orderId);
        // The body is a JSON object with the keys orderType and orderId, holding the values from
        // the start extras.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));

        RetrofitManager.getInstance().getService(HttpApi.class)
            .postBoolean(UrlUtils.buildAuthUrl("/order/print/count/increase"), body)
            .compose(IoMainTransformer.ioMain())
            .subscribe(new HttpResponseObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {

                }

                @Override
                public void onFailure(Throwable e, int errCode) {

                }
            });
    }

    class DeviceAdapter extends ArrayAdapter<BluetoothDevice> {
        public DeviceAdapter(Context context) {
            // Resource id 0 is never inflated, because getView inflates item_bluetooth_device
            // itself.
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BluetoothDevice device = getItem(position);

            // A recycled row is reused when given; a new one is inflated only otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_bluetooth_device, parent, false);
            }

            TextView nameText = (TextView) convertView.findViewById(R.id.tv_device_name);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_device);

            nameText.setText(device.getName());
            checkBox.setChecked(position == selectedIndex);

            return convertView;
        }
    }

}
