/*
 * Stand-in for the Bluetooth printer SDK (com.zj.btsdk), which no registry serves. A device SDK is not
 * rebuilt: this plain replacement carries the app's bytes to the printer over Android's own Bluetooth API
 * (remote device by MAC, RFCOMM serial socket) and reports its state to the app's Handler.
 */
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

public class BluetoothService {
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_CONNECTION_LOST = 5;
    public static final int MESSAGE_UNABLE_CONNECT = 6;
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final UUID SERIAL = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler handler;
    private BluetoothSocket socket;
    private OutputStream out;

    public BluetoothService(Context context, Handler handler) {
        this.handler = handler;
    }

    public boolean isBTopen() {
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothDevice getDevByMac(String mac) {
        return adapter.getRemoteDevice(mac);
    }

    public synchronized void connect(BluetoothDevice device) {
        stop();
        state(STATE_CONNECTING);
        try {
            socket = device.createRfcommSocketToServiceRecord(SERIAL);
            socket.connect();
            out = socket.getOutputStream();
            state(STATE_CONNECTED);
        } catch (IOException | SecurityException e) {
            stop();
            handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
        }
    }

    public synchronized void write(byte[] data) {
        if (out == null) return;
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            stop();
            handler.obtainMessage(MESSAGE_CONNECTION_LOST).sendToTarget();
        }
    }

    public void sendMessage(String message, String charset) {
        write(charset == null || charset.isEmpty() ? message.getBytes() : message.getBytes(Charset.forName(charset)));
    }

    public synchronized void stop() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
        state(STATE_NONE);
    }

    private void state(int state) {
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }
}
