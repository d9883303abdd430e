package com.torvotix.greenjoy.http;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetHelper {

    /**
     * 获取空的请求body
     * @return requestBody
     */
    public static RequestBody getEmptyRequestBody(){
        // Empty JSON body for calls that require a body but send no fields.
        return RequestBody.create("", MediaType.get("application/json"));
    }

    /**
     * 获取普通body
     * @param params 参数
     * @return requestBody
     */
    public static RequestBody getJsonRequestBody(Map<String,Object> params){
        // A null map yields a null body, not "{}". An empty map yields "{}".
        if (params == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // If a put throws, for example on a non-finite number, the loop stops. Only the
            // entries already added are sent.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        return RequestBody.create(jsonStr, MediaType.get("application/json"));
    }

    /**
     * 获取文件的part
     * @param file 文件
     * @param key 字段名
     * @return part
     *
     */
    public static MultipartBody.Part getMultipart(File file,String key){
// create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(file, MediaType.get("multipart/form-data"));
// MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
    }

    /**
     * 获取文本的multipart body
     * @param value 值
     * @return requestBody
     *
     */
    public static RequestBody getMultipartRequestBody(String value){
        // Plain text value wrapped as a multipart part body.
        return  RequestBody.create(value, MediaType.get("multipart/form-data"));
    }

    /**
     * 获取二进制数组的part
     * @return part
     */
    public static MultipartBody.Part getMultipart(byte[] byteArray,String key){

        // Byte-array parts get an empty file name, so no original name reaches the server.
        return MultipartBody.Part.createFormData(key, "", RequestBody.create(byteArray,
                MediaType.get("multipart/form-data")));
    }
}
