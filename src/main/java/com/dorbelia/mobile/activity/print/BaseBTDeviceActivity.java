/*
 * Base activity that connects to a Bluetooth device on a background task and hands the resulting
 * socket to a subclass through onSocketReady. connect first checks that Bluetooth is on, then runs
 * ConnectTask, which shows a wait dialog, closes any earlier socket, opens a new one via
 * BluetoothUtil and reports the outcome in a toast. A receiver registered in onCreate and removed
 * in onDestroy shows a toast when Bluetooth is turning on or off and forwards every state intent
 * to onStateIntent. onStop cancels a running connect and closes the current socket;
 * bluetoothSocket and progressDialog are shared by the UI thread and the task.
 */
package com.dorbelia.mobile.activity.print;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.utility.BluetoothUtil;
import com.dorbelia.mobile.utility.ToastUtil;

import java.io.IOException;

public abstract class BaseBTDeviceActivity extends BaseActivity {

    /**
     * The running connect, kept so cancelConnectTask can stop it; null when none is tracked.
     */
    private AsyncTask connectTask;
    /**
     * Written on the task's worker thread and closed from both that thread and onStop.
     */
    private BluetoothSocket bluetoothSocket;
    private ProgressDialog progressDialog;
    private BluetoothStateReceiver stateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerStateReceiver();
    }

    @Override
    protected void onStop() {
        // Cancelling first makes a connect that is still blocking close its new socket when it
        // returns (connectDevice), as refreshYards closes the old one.
        cancelConnectTask();
        refreshYards();
        super.onStop();
    }

    /**
     * Closes the current socket; only a failed close also clears the reference.
     */
    protected void refreshYards() {
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                bluetoothSocket = null;
                e.printStackTrace();
            }
        }
    }

    protected void cancelConnectTask() {
        if (connectTask != null) {
            // cancel(true) also interrupts the worker thread, though a blocking connect may only
            // notice through the isCancelled check after it returns.
            connectTask.cancel(true);
            connectTask = null;
            // A cancelled task skips onPostExecute, so its wait dialog is closed here.
            if (progressDialog != null) progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in onCreate.
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    private void registerStateReceiver() {
        stateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver,filter,getPackageName(),null);
    }

    /**
     * 检查蓝牙
     */
    public boolean checkBluetoothEnabled(){
        // When Bluetooth is off it only asks BluetoothUtil to enable it and returns false; connect
        // then gives up, so the caller must call connect again once Bluetooth is on.
        if (BluetoothUtil.isEnabled()) {
            return true;
        } else {
            //打开蓝牙
            BluetoothUtil.enable(this);
            return false;
        }
    }

    /**
     * 连接设备
     * @param device
     * @param connectType 当前的连接类型
     */
    public void connect(BluetoothDevice device, int connectType) {
        if (!checkBluetoothEnabled()) return;
        if (device != null) {
            // A null device is ignored and starts no task.
            connectTask = new ConnectTask(connectType).execute(new BluetoothDevice[]{device});
        }
    }




    /**
     * 打印机连接 异步操作
     */
    class ConnectTask extends AsyncTask {
        int connectType;

        public ConnectTask(int connectType) {
            this.connectType = connectType;
        }

        @Override
        protected void onPreExecute() {
            onFavoriteToggle(getResources().getString(R.string.waiting));
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the AsyncTask worker thread.
            return connectDevice((BluetoothDevice[]) params);
        }

        protected BluetoothSocket connectDevice(BluetoothDevice... params) {
            if (bluetoothSocket != null){
                try {
                    bluetoothSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Opened only after any previous socket has been closed, so at most one socket is held
            // at a time.
            bluetoothSocket = BluetoothUtil.connect(params[0]);
            // onStop cancelled the task while connect blocked: the socket is closed, not handed on.
            if (isCancelled()) {
                refreshYards();
                return null;
            }
            // Called on the worker thread before onPostExecute, so implementations run off the UI
            // thread and may see the socket before the result toast.
            onSocketReady(bluetoothSocket,this.connectType);
            return bluetoothSocket;
        }

        @Override
        protected void onPostExecute(Object o) {
            showConnectResult((BluetoothSocket) o);
        }

        protected void showConnectResult(BluetoothSocket o) {
            // onPreExecute has shown this dialog, so it is not null here.
            progressDialog.dismiss();
            // A null socket or one that is not connected counts as failure.
            if (o != null && o.isConnected()) {
                showToast(getResources().getString(R.string.connect_success));
            } else {
                showToast(getResources().getString(R.string.connect_fail));
            }
            super.onPostExecute(o);
        }
    }

    /**
     * 当socket就绪的时候触发 抽象出来供子类继承
     * @param socket socket
     * @param connectType 连接类型
     */
    public abstract void onSocketReady(BluetoothSocket socket, int connectType);

    /**
     * 蓝牙状态广播接收器
     */
    class BluetoothStateReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which matches no case, so no toast is shown but the
            // intent is still forwarded.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            switch (state) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    showToast(getResources().getString(R.string.on_blue_tooth));
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    showToast(getResources().getString(R.string.off_blue_tooth));
                    break;
            }
            onStateIntent(intent);
        }


    }

    /**
     * 抽象出来供子类继承 当收到蓝牙状态改变回调的时候触发
     * @param intent intent
     */
    public void onStateIntent(Intent intent) {

    }

    /**
     * Keeps one dialog that the user cannot cancel and reuses it, updating only its message on
     * later calls.
     */
    protected void onFavoriteToggle(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            // While the activity is finishing the dialog is not shown and a connect-failure toast
            // appears instead.
            if (progressDialog != null && !this.isFinishing()) {
                progressDialog.show();
            } else {
                showToast(getResources().getString(R.string.connect_fail));
                return;
            }

        }
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

}
