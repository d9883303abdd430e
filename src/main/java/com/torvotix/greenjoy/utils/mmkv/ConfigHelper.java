/*
 * Persists the user's policy-agreement flag as a boolean in its own MMKV instance. The flag reads
 * as false when it was never stored or when no instance is available.
 */
package com.torvotix.greenjoy.utils.mmkv;

import com.tencent.mmkv.MMKV;

public class ConfigHelper {

    private static final String KEY_AGREE_POLICY = "key_agree_policy";
    private static final String MMKV_ID_CONFIG = "ConfigMMKV";

    public static boolean isAgreePolicy() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID_CONFIG);
        return mmkv != null && mmkv.decodeBool(KEY_AGREE_POLICY, false);
    }

    public static void saveAgreePolicy(boolean agree) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID_CONFIG);
        if (mmkv != null) {
            mmkv.encode(KEY_AGREE_POLICY, agree);
        }
    }
}
