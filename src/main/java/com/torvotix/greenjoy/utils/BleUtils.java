/*
 * Checks and switches on Bluetooth through the default adapter; a device without an adapter counts
 * as unavailable.
 */
package com.torvotix.greenjoy.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * 低功耗蓝牙工具类
 */
public class BleUtils {

    /**
     * 检查蓝牙是否可用
     *
     * @return true 可用
     */
    public static boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 打开蓝牙
     */
    public static void openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // enable() only requests the switch, so isBleEnable may still be false right after.
            adapter.enable();
        }
    }
}
