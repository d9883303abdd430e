/*
 * Parses a JSON array string into a typed List, using one Gson instance shared by all calls.
 */
package com.briviro.baselib.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 解析工具
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 把 JSON 数组转成 List。每个元素按 cls 单独解析，所以得到的是 T 而不是 LinkedTreeMap。
     */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // parseString throws on malformed JSON and getAsJsonArray throws IllegalStateException
        // when the top level is not an array; an empty array gives an empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
