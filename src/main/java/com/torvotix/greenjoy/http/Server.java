/*
 * Sends a POST to any URL through the shared Retrofit client and delivers the response body as a
 * string on the UI scheduler. A caller fills a ServerBuilder with a URL and either parameters or a
 * file. It then calls build() for a JSON or empty body, or fileBuild() to add the file as a
 * multipart part. The resulting Server keeps the URL, body and optional part until post() sends
 * them. NetFunction turns the raw Retrofit response into its body text and throws for unsuccessful
 * status codes.
 */
package com.torvotix.greenjoy.http;

import com.briviro.baselib.util.rx.RxSchedulersUtils;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class Server {

    private String mUrl;

    private RequestBody mRequestBody;

    private MultipartBody.Part mPart;

    private Server(String url, RequestBody requestBody) {
        this.mRequestBody = requestBody;
        this.mUrl = url;
    }

    private Server(String url, RequestBody requestBody, MultipartBody.Part part) {
        this.mRequestBody = requestBody;
        this.mUrl = url;
        this.mPart = part;
    }

    public static ServerBuilder builder() {
        return new ServerBuilder();
    }

    /**
     * Gives the singleton's typed ServiceApi, for callers that need the declared endpoints rather
     * than the generic post().
     */
    public static ServiceApi getService() {
        return RetrofitClient.getInstance().gService;
    }

    /**
     * Returns the same observer that was passed in, so the caller can keep it and dispose the
     * request. A file part from fileBuild() goes out with the body as multipart form data.
     */
    public DisposableObserver<String> post(DisposableObserver<String> disposableObserver) {
        // MultipartBody.Builder.addPart(RequestBody) adds the body as a part with no headers, so
        // any field name has to come from how NetHelper built that body.
        RequestBody body = mPart == null ? mRequestBody : new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addPart(mRequestBody).addPart(mPart).build();
        // NetFunction runs inside map, so an exception it throws for a bad status reaches the
        // observer's onError, after the UI transformer has been applied.
        return RetrofitClient.getInstance().gService
                .post(mUrl, body)
                .map(new Server.NetFunction())
                .compose(RxSchedulersUtils.rxUITransformer())
                .subscribeWith(disposableObserver);
    }

    public static class NetFunction implements Function<Response<ResponseBody>, String> {

        @Override
        public String apply(Response<ResponseBody> httpResult) throws Throwable {
            String res;
            // For a non-2xx status, the error body text is used, or the status message when there
            // is no error body; it is thrown together with the HTTP code.
            if (!httpResult.isSuccessful()) {
                ResponseBody errorBody = httpResult.errorBody();
                String errorMsg = errorBody != null ? errorBody.string() : httpResult.message();
                throw new CustomException(httpResult.code(), errorMsg);
            }
            ResponseBody body = httpResult.body();
            // A successful reply with no body gives an empty string, never null, so onNext always
            // gets a value.
            if (body != null) {
                res = body.string();
            } else {
                res = "";
            }
            return res;
        }
    }

    public static class ServerBuilder {

        private String mUrl;

        private File mFile;

        private byte[] mFileBytes;

        private Map<String, Object> mParams;

        private RequestBody mRequestBody;

        public ServerBuilder() {
        }

        public ServerBuilder url(String url) {
            this.mUrl = url;
            return this;
        }

        public ServerBuilder file(File file) {
            this.mFile = file;
            return this;
        }

        public ServerBuilder fileByte(byte[] fileBytes) {
            this.mFileBytes = fileBytes;
            return this;
        }

        /**
         * Entries are collected lazily, and a repeated key replaces the earlier value.
         */
        public ServerBuilder param(String key, Object val) {
            if (this.mParams == null) mParams = new HashMap<>();
            this.mParams.put(key, val);
            return this;
        }

        /**
         * The map becomes a body at once, and that body wins over param() entries whichever was
         * called first, because build() and fileBuild() only read mParams when no body exists.
         */
        public ServerBuilder params(Map<String, Object> params) {
            this.mRequestBody = NetHelper.getJsonRequestBody(params);
            return this;
        }

        public Server build() {
            // Order of choice: the body from params(), then param() entries as JSON, then an empty
            // body. file() and fileByte() are ignored on this path.
            if (mRequestBody == null)
                if (mParams != null) mRequestBody = NetHelper.getJsonRequestBody(mParams);
                else mRequestBody = NetHelper.getEmptyRequestBody();
            return new Server(this.mUrl, this.mRequestBody);
        }

        public Server fileBuild() {
            if (mRequestBody == null) {
                if (mParams != null && mParams.size() > 0) {
                    // Only the value of the first map entry, turned into text by String.valueOf,
                    // is sent, and the keys are dropped. With several entries, which one counts as
                    // first depends on HashMap iteration order.
                    mRequestBody = NetHelper.getMultipartRequestBody(String.valueOf(mParams.values().toArray()[0]));
                } else {
                    mRequestBody = NetHelper.getEmptyRequestBody();
                }
            }

            MultipartBody.Part part = null;
            // A File wins when both a File and bytes are set. With neither, part stays null and
            // post() sends the body alone.
            if (mFile != null) {
                part = NetHelper.getMultipart(mFile, "file");
            } else if (mFileBytes != null) {
                part = NetHelper.getMultipart(mFileBytes, "file");
            }
            return new Server(this.mUrl, this.mRequestBody, part);
        }

    }


}
