/*
 * Receives JPush SDK callbacks: it logs connection, custom messages and arrived notifications, and
 * saves the registration id to shared preferences. When a notification is opened, its extras JSON
 * is parsed into JpushMsg, whose content string is parsed again into JpushData. The alarmType then
 * decides whether the alarm detail screen is wanted. showOrLaunchApp opens MsgDetailActivity
 * directly while the app's process is alive, or otherwise starts the app's launch activity with
 * the data bundled under "args".
 */
package com.torvotix.greenjoy.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.torvotix.greenjoy.pager.message.MsgDetailActivity;
import com.torvotix.greenjoy.push.bean.JpushData;
import com.torvotix.greenjoy.push.bean.JpushMsg;
import com.torvotix.greenjoy.utils.SystemUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * 极光推送接收器
 */
public class MyJPushReceiver extends JPushMessageReceiver {

    /**
     * 解析通知
     *
     * @param msg 推送消息
     * @return POJO
     */
    public final synchronized JpushMsg parseMessage(String msg) {
        // Stays null for empty input or a failed parse, so callers must cope with a null result.
        JpushMsg jpushMsg = null;
        LogUtils.e("获取通知内容：" + msg);
        if (!TextUtils.isEmpty(msg)) {
            try {
                jpushMsg = GsonUtils.getGson().fromJson(msg, JpushMsg.class);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        } else {
            LogUtils.e("MXY_JPUSH", "消息格式不正确");
        }
        return jpushMsg;
    }

    /**
     * isAlarm true asks for the alarm detail screen; if the process is running and isAlarm is
     * false, nothing is started.
     */
    public final void showOrLaunchApp(Context context, JpushData data, boolean isAlarm) {
        if (SystemUtils.isAppAlive(context, "com.torvotix.greenjoy")) {
            LogUtils.e("MXY_JPUSH当前进程已经存在");
            if (isAlarm) {
                Intent intent = new Intent(context, MsgDetailActivity.class);
                // NEW_TASK is needed because a receiver context is not an activity; CLEAR_TOP
                // brings an existing MsgDetailActivity to the top, removing activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("alarm_id", data.alarmId);
                context.startActivity(intent);
            }
        } else {
            LogUtils.e("MXY_JPUSH进程没有存在");
            //重新拉起app
            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.torvotix.greenjoy");
            intent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            // With no live process, the push data and alarm flag travel in a Bundle under "args"
            // so the launched app can act on them after startup.
            bundle.putParcelable("jpush_data", data);
            bundle.putBoolean("jpush_alarm", isAlarm);
            intent1.putExtra("args", bundle);
            context.startActivity(intent1);
        }
    }

    public final void handleNotification(String msg, Context context) {
        LogUtils.e("获取通知内容：" + msg);
        if (!TextUtils.isEmpty(msg)) {
            try {
                JpushMsg jpushMsg = parseMessage(msg);
                // content is itself a JSON string, so it is parsed a second time; a null jpushMsg
                // throws here and the catch below drops the notification.
                JpushData data = GsonUtils.fromJson(jpushMsg.content, JpushData.class);
                if (data != null) {
                    // Only alarmType 1 and 0 are acted on; other values are ignored.
                    if (data.alarmType == 1) {
                        showOrLaunchApp(context, data, true);
                    } else if (data.alarmType == 0) {
                        showOrLaunchApp(context, data, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e("MXY_JPUSH", "消息格式不正确");
        }
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        LogUtils.e("MXY_JPUSH", "JPush连接成功");
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.e("MXY_JPUSH", "[MyReceiver] 接收到推送下来的自定义消息: " + customMessage.message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.e("MXY_JPUSH", "[MyReceiver] 接收到推送下来的通知" + notificationMessage.notificationExtras);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.e("MXY_JPUSH", "[MyReceiver] 用户点击打开了通知");
        // Only an opened notification leads to navigation, and its extras must be the JpushMsg
        // JSON.
        handleNotification(notificationMessage.notificationExtras, context);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        // The registration id is kept under key "jpush" in the default SPUtils store.
        SPUtils.getInstance().put("jpush", registrationId);
        LogUtils.e("MXY_JPUSH", "JPUSH 注册成功" + registrationId);
    }
}
