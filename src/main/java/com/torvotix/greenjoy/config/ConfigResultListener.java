/*
 * Receives provisioning errors, the final result, and staged progress updates.
 */
package com.torvotix.greenjoy.config;

import com.torvotix.greenjoy.config.bean.ConfigResult;

public interface ConfigResultListener {
    void onError(int errorCode,String errorMessage);

    void onResult(ConfigResult configResult);

    void onProgress(int stage, int step, int status);
}
