/*
 * Callbacks a download reports to: start, percent progress, saved file path, or a failure message.
 */
package com.torvotix.greenjoy.http.observer;

public interface DownloadListener {

    void onStart();

    void onProgress(int value);

    void onFinish(String savedFilePath);

    void onFail(String msg);

}
