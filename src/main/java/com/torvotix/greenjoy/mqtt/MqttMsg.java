/*
 * Envelope for MQTT payloads parsed with Gson: a client token and a timestamp around a typed data
 * field. The nested DeviceInfo and Point classes are the two data shapes that MqttService parses
 * into.
 */
package com.torvotix.greenjoy.mqtt;

public class MqttMsg<T> {
    public String clientToken;
    public String timestamp;
    public T data;

    public static class DeviceInfo {
        public String version;          // 软件版本号
        public String firmware_version; // 控制板固件版本
        public String mac;              // mac地址
        public String hmi_version;      // HMI固件版本
        public String hardware_version; // 硬件版本号
        public String pid;              // 型号ID
    }

    public static class Point {
        public String sign;
        public String value;
    }
}
