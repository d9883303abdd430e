package com.torvotix.greenjoy.config.bean;

/**
 * Result of a finished Wi-Fi provisioning; message carries the provisioned product id.
 */
public class ConfigResult {
    public String message;
}
