/*
 * Provisioning lifecycle: configure, set a listener, start, then release.
 */
package com.torvotix.greenjoy.config;

/**
 *  配网功能的接口
 */
public interface IotConfig {

    void start();

    void configure(String deviceId,String ssid,String password);

    void setResultListener(ConfigResultListener listener);

    void release();
}
