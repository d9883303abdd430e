package com.torvotix.greenjoy.http.converter;

import com.torvotix.greenjoy.http.BaseResponse;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Gson响应体转换器
 * note: 将返回的Json解析至 BaseResponse 并整体返回；code 与可为空的 data 由 BaseObserver 处理
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            // Assumes T is BaseResponse or a subclass; any other adapter type fails here with
            // ClassCastException.
            return (BaseResponse) adapter.fromJson(value.charStream());
        } finally {
            // Closed in finally so the body is released even when parsing throws.
            value.close();
        }
    }

}
