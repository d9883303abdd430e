/*
 * Tries a list of IotConfig strategies in order, currently just one BlufiConfig, until one
 * succeeds. Each strategy gets a wrapper listener that forwards progress and results to the
 * caller. On an error, the wrapper starts the next strategy instead of reporting it. Once the list
 * is used up, the caller receives error 506 with the last strategy's message. configure and
 * release apply to every strategy.
 */
package com.torvotix.greenjoy.config;

import android.content.Context;

import com.torvotix.greenjoy.config.bean.ConfigResult;

import java.util.ArrayList;
import java.util.List;

/**
 *  配网操作实体
 */
public class ConfigClient implements IotConfig {

    /**
     * List order is the order in which strategies are tried.
     */
    private final List<IotConfig> configs = new ArrayList<>();
    private ConfigResultListener listener;
    public ConfigClient(Context context,int type) {
        configs.add(new BlufiConfig(context,type));
    }

    /**
     * 启动配网工作
     */
    @Override
    public void start() {
        // The empty message reaches the caller only if the list is empty.
        startConfigAt(0,"");
    }

    /**
     * 设置配网用户信息
     * @param deviceId  配网的设备ID
     * @param ssid Wi-Fi 名
     * @param password  配网的Wi-Fi密码
     */
    @Override
    public void configure(String deviceId,String ssid,String password) {
        for (IotConfig config : configs) {
            config.configure(deviceId,ssid,password);
        }
    }

    /**
     * 监听配网情况
     * @param listener
     */
    @Override
    public void setResultListener(ConfigResultListener listener) {
        this.listener = listener;
    }

    /**
     * Example: with one strategy, an error at index 0 calls startConfigAt(1, msg). Since 1 is not
     * below size 1, the caller gets 506 with msg.
     */
    private void startConfigAt(int index,String error) {
        if(configs.size()>index){
            IotConfig config = configs.get(index);
            config.setResultListener(new ConfigResultListener() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    //当前执行出错，下一个配置类执行配网工作
                    startConfigAt(index+1, errorMessage);
                }

                @Override
                public void onResult(ConfigResult configResult) {
                    if(listener!=null) listener.onResult(configResult);
                }

                @Override
                public void onProgress(int stage, int step, int status) {
                    if(listener!=null) listener.onProgress(stage, step, status);
                }
            });
            // The wrapper is installed before start, so errors raised inside start already reach
            // it.
            config.start();
        }else{
            if(listener!=null){
                listener.onError(506,error);
            }
        }
    }


    @Override
    public void release() {
        for (IotConfig config : configs) {
            // Releases every strategy, including ones never started.
            config.release();
        }
    }
}
