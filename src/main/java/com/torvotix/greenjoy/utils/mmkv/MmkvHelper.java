/*
 * Stores the selected plant id and product string in the default MMKV instance. Each getter falls
 * back to a fixed default when the key is absent or the instance is null.
 */
package com.torvotix.greenjoy.utils.mmkv;

import com.tencent.mmkv.MMKV;

public class MmkvHelper {

    public static final String SELECTED_PLANT_ID = "selected_plant_id";
    public static final String SELECTED_PRODUCT = "selected_product";

    public static int getPlantId() {
        MMKV mmkv = MMKV.defaultMMKV();
        // -1 comes back both when the key was never written and when mmkv is null, so callers must
        // treat it as unset.
        return mmkv != null ? mmkv.decodeInt(SELECTED_PLANT_ID, -1) : -1;
    }

    public static String getSelectedProduct() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv != null ? mmkv.decodeString(SELECTED_PRODUCT, "") : "";
    }

    public static void savePlantId(int id) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode(SELECTED_PLANT_ID, id);
        }
    }

    public static void saveSelectedProduct(String product) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode(SELECTED_PRODUCT, product);
        }
    }
}
