/*
 * Keeps the logged-in user and the MQTT connection info as Parcelables in one MMKV instance,
 * separate from the config and default stores. Because of that separation, logout can wipe both
 * entries with a single clearAll without touching other settings. It also registers a per-customer
 * JPush tag.
 */
package com.torvotix.greenjoy.utils.mmkv;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.torvotix.greenjoy.bean.MqttInfo;
import com.torvotix.greenjoy.bean.response.User;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class UserHelper {

    private static final String MMKV_ID_USER = "UserMMKV";
    private static final String KEY_USER = "user";
    private static final String KEY_MQTT_INFO = "mqtt_info";

    public static MqttInfo getMqttInfo() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID_USER);
        if (mmkv != null) {
            MqttInfo info = mmkv.decodeParcelable(KEY_MQTT_INFO, MqttInfo.class);
            // Unlike getUser, this does not return null: a missing entry or missing store yields
            // an empty MqttInfo.
            return info != null ? info : new MqttInfo();
        }
        return new MqttInfo();
    }

    public static User getUser() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID_USER);
        // Returns null when nothing was saved or after logout, so callers must null-check.
        return mmkv != null ? mmkv.decodeParcelable(KEY_USER, User.class) : null;
    }

    public static void logout() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID_USER);
        if (mmkv != null) mmkv.clearAll();
    }

    public static void saveMqttInfo(MqttInfo info) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID_USER);
        if (mmkv != null) mmkv.encode(KEY_MQTT_INFO, info);
    }

    public static void saveUser(User user) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID_USER);
        if (mmkv != null) mmkv.encode(KEY_USER, user);
    }

    public static void setPushTag(Context context, int customerId) {
        Set<String> tagSet = new HashSet<>();
        // The tag is the id prefixed with "customer", so id 42 gives tag customer42. The same id
        // is passed as the sequence argument of setTags.
        tagSet.add("customer" + customerId);
        LogUtils.i("设置JPushTag:" + Arrays.toString(tagSet.toArray()));
        JPushInterface.setTags(context, customerId, tagSet);
    }
}
