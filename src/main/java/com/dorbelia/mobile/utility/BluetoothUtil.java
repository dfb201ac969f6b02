/*
 * Every method looks up the default adapter afresh and keeps no state, so each call reflects the
 * current Bluetooth state. getPairedDevices supplies the devices that connect can open. The
 * returned socket belongs to the caller, who writes to it and closes it.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The Bluetooth side of the receipt printers: the paired devices, turning Bluetooth on, and an
 * RFCOMM (serial port profile) socket to a printer. On a device without Bluetooth it reports off
 * and no devices, and a connect gives null.
 */
public class BluetoothUtil {

    /** The serial port profile, which Bluetooth receipt printers speak. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to turn Bluetooth on. */
    public static void enable(Activity activity) {
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            // Only starts the system request screen and does not wait for its result, so isEnabled
            // may still be false right after this returns.
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    public static List<BluetoothDevice> getPairedDevices() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.getBondedDevices() != null) {
            // Copies the bonded set into a new list; the list is empty when there is no adapter or
            // the adapter returns no set.
            devices.addAll(adapter.getBondedDevices());
        }
        return devices;
    }

    /** A connected socket to the device, or null when the connection fails. */
    public static BluetoothSocket connect(BluetoothDevice device) {
        BluetoothSocket socket = null;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                // Discovery is stopped first because a running scan slows or breaks the
                // connection.
                adapter.cancelDiscovery();
            }
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks the calling thread until the link is made or fails.
            socket.connect();
        } catch (IOException | SecurityException e) {
            // A half-opened socket is closed so that it does not hold the link; the caller only
            // ever receives a connected socket or null.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already failed
                }
            }
            socket = null;
        }
        return socket;
    }
}
