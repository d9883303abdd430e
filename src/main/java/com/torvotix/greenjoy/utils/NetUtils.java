/*
 * Reads facts about the current Wi-Fi connection from WifiManager: the SSID, whether the band is
 * 2.4 GHz, and the BSSID.
 */
package com.torvotix.greenjoy.utils;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;

public class NetUtils {
    /**
     * 获取当前WiFi名称
     *
     * @return 字符串
     */
    public static String getWifiName(Application application) {
        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo currentInfo = wifiManager.getConnectionInfo();
            // The SSID is returned as getSSID gives it, which Android wraps in double quotes for a
            // readable name.
            if (currentInfo != null)
                return currentInfo.getSSID();
        }
        // An empty string means the Wi-Fi info could not be read.
        return "";
    }

    /**
     * 判断连接的WIFI是否为2.4GHZ
     *
     * @param application 全局context
     * @return true:2.4G false：其他，有可能是5G也可能未连接
     */
    public static boolean isWifi24G(Application application) {
        boolean is24G = false;
        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            WifiInfo currentInfo = wifiManager.getConnectionInfo();
            if (currentInfo != null) {
                int freq = currentInfo.getFrequency();
                // Frequency is in MHz and both bounds are exclusive, so 2412 gives true and 5180
                // gives false; no connection leaves false.
                if (freq > 2400 && freq < 2500)
                    is24G = true;
            }
        }
        return is24G;
    }

    /**
     * 获取BSSID特征值
     *
     * @return String
     */
    public static String getWifiBSSID() {
        // Gets the application from Utils.getApp, so unlike the other methods it takes no
        // argument.
        WifiManager manager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo info = manager.getConnectionInfo();
            if (info == null)
                return "";
            return info.getBSSID();
        }
        return "";
    }
}
