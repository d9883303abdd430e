// A small stand-in for the JPush client's JCommonService (cn.jpush.android.service), written for
// this app from its callers (push/JPushService).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push client runs in. Here the push service's work is done by JPushInterface,
 * so this service offers no binding.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
