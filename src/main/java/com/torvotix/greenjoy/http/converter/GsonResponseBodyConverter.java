package com.torvotix.greenjoy.http.converter;

import com.torvotix.greenjoy.http.BaseResponse;
import com.torvotix.greenjoy.http.CustomException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Gson响应体转换器
 * note: 将返回的Json解析至 BaseResponse，code 不为200 或 data 为空时抛出 CustomException，否则返回 data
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
            BaseResponse baseResponse = (BaseResponse) adapter.fromJson(value.charStream());
            if (baseResponse.getCode() != 200) { // 如果不为200，则是异常状态，抛出异常
                throw new CustomException(baseResponse.getCode(), baseResponse.getMsg());
            }
            // A 200 with null data is also treated as an error, so callers never get null back.
            if (baseResponse.getData() == null) { // data为空，抛出异常
                throw new CustomException(baseResponse.getCode(), baseResponse.getMsg());
            }
            return baseResponse.getData();
        } finally {
            // Closed in finally so the body is released even when parsing or one of the checks
            // throws.
            value.close();
        }
    }

}
