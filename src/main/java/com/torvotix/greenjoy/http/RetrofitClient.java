/*
 * Builds a single OkHttp client with HeaderInterceptor and a Retrofit instance on top of it, then
 * creates ServiceApi from them once; callers reach it through getInstance().gService. The
 * interface's calls are adapted to RxJava 3 types. Their bodies go through the nested converter
 * factory, which writes request objects as JSON and hands responses to GsonResponseBodyConverter.
 */
package com.torvotix.greenjoy.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvotix.greenjoy.http.Interceptor.HeaderInterceptor;
import com.torvotix.greenjoy.http.converter.GsonResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Holds the one Retrofit service. The base URL is read from the system property
 * greenjoy.api.url, falling back to DEFAULT_BASE_URL; it must end with "/".
 */
public class RetrofitClient {

    private static final String DEFAULT_BASE_URL = "https://www.company.example/";

    private static RetrofitClient instance;

    public ServiceApi gService;

    private RetrofitClient() {
        // Every request made through gService passes through HeaderInterceptor before it is sent.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("greenjoy.api.url", DEFAULT_BASE_URL))
                .client(client)
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        gService = retrofit.create(ServiceApi.class);
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops a thread that
     * waited on the lock from building a second client.
     */
    public static RetrofitClient getInstance() {
        if (null == instance) {
            synchronized (RetrofitClient.class) {
                if (null == instance) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * Request beans go out as JSON; responses are read by GsonResponseBodyConverter. Retrofit's
     * own converters answer first for RequestBody and ResponseBody.
     */
    private static final class GsonConverterFactory extends Converter.Factory {
        /**
         * Parsed once, when the class is loaded, and shared by every request body this factory
         * creates.
         */
        private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
        private final Gson gson;

        GsonConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            // TypeToken.get keeps the full generic return type, so for a declared type such as
            // BaseResponse<Device> the adapter reads data as a Device rather than as a raw map.
            return new GsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Each body value is serialized with the same Gson used for responses and sent with
            // the fixed JSON media type.
            return value -> RequestBody.create(gson.toJson(value), JSON);
        }
    }
}
