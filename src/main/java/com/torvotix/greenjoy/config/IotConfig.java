package com.torvotix.greenjoy.config;

/**
 *  配网功能的接口
 */
public interface IotConfig {

    void start();

    void configure(String deviceId,String passwd,String SSID);

    void setResultListener(ConfigResultListener listener);

    void release();
}
