/*
 * Declares the backend's Retrofit endpoints, each path under greenJoy/ relative to the client's
 * base URL. @Path values go into the URL, @Query values are added as query parameters, and @Body
 * objects are serialized by the client's converter. Most calls return an Observable of
 * BaseResponse around a typed payload. download and post instead return raw bodies, and post takes
 * any URL and body so that Server can use it. The calls cover login and profile, products and
 * firmware upgrades, plant programs and plans, sensor history, alarms, FAQ, sharing with picture
 * uploads, feedback chat and app settings.
 */
package com.torvotix.greenjoy.http;

import com.torvotix.greenjoy.bean.AlarmContent;
import com.torvotix.greenjoy.bean.FaqType;
import com.torvotix.greenjoy.bean.FeedbackAxis;
import com.torvotix.greenjoy.bean.FeedbackBean;
import com.torvotix.greenjoy.bean.MqttInfo;
import com.torvotix.greenjoy.bean.MyPlantDetail;
import com.torvotix.greenjoy.bean.request.FeedbackAddTalkReq;
import com.torvotix.greenjoy.bean.request.FeedbackFinishReq;
import com.torvotix.greenjoy.bean.request.FeedbackReq;
import com.torvotix.greenjoy.bean.request.LoginReq;
import com.torvotix.greenjoy.bean.request.PointInfoReq;
import com.torvotix.greenjoy.bean.request.PublishReq;
import com.torvotix.greenjoy.bean.request.ReadAlarmReq;
import com.torvotix.greenjoy.bean.request.StartOtaReq;
import com.torvotix.greenjoy.bean.request.SwitchLangReq;
import com.torvotix.greenjoy.bean.request.UnbindReq;
import com.torvotix.greenjoy.bean.request.UpdateProdNameReq;
import com.torvotix.greenjoy.bean.request.UsePlantReq;
import com.torvotix.greenjoy.bean.response.AboutUsResp;
import com.torvotix.greenjoy.bean.response.AlarmResp;
import com.torvotix.greenjoy.bean.response.CheckOtaInfoResp;
import com.torvotix.greenjoy.bean.response.CheckUpdateResp;
import com.torvotix.greenjoy.bean.response.FaqResp;
import com.torvotix.greenjoy.bean.response.HistoryBean;
import com.torvotix.greenjoy.bean.response.MqttUserResp;
import com.torvotix.greenjoy.bean.response.MyPlantDetailResp;
import com.torvotix.greenjoy.bean.response.MyProductListResp;
import com.torvotix.greenjoy.bean.response.PeriodResp;
import com.torvotix.greenjoy.bean.response.PlantDetailResp;
import com.torvotix.greenjoy.bean.response.PlantListResp;
import com.torvotix.greenjoy.bean.response.ProductDetailResp;
import com.torvotix.greenjoy.bean.response.ProductListResp;
import com.torvotix.greenjoy.bean.response.ShareListResp;
import com.torvotix.greenjoy.bean.response.UploadPicResp;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.bean.response.UserInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ServiceApi {

    /**
     * Phone and region are sent as query parameters, and the payload is typed Object, not a bean.
     */
    @GET("greenJoy/user/sendLoginSms")
    Observable<BaseResponse<Object>> sendLoginMsg(@Query("phone") String phone, @Query("region") String region);
    /**
     * The LoginReq goes as the request body, and the User payload comes back.
     */
    @POST("greenJoy/user/mobileLogin")
    Observable<BaseResponse<User>> login(@Body LoginReq loginReq);

    /**
     * No argument is passed, so nothing in this call itself names the user.
     */
    @POST("greenJoy/user/logout")
    Observable<BaseResponse<Object>> logout();

    /**
     * DELETE on the user root path with a trailing slash and no id.
     */
    @DELETE("greenJoy/user/")
    Observable<BaseResponse<Object>> logoff();


    /**
     * userId is a String here, while modifyUserInfo takes an int for the same path segment; both
     * end up as text in the URL.
     */
    @GET("greenJoy/user/info/{id}")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Path("id") String userId);

    @PUT("greenJoy/user/info/{id}")
    Observable<BaseResponse<Object>> modifyUserInfo(@Path("id") int userId, @Body UserInfo userInfo);

    /**
     * PUT with a SwitchLangReq body and an untyped payload.
     */
    @PUT("greenJoy/user/switchAppLanguage")
    Observable<BaseResponse<Object>> switchLanguage(@Body SwitchLangReq switchLangReq);

    /**
     * Looks up MQTT login data by customer id, passed as an int query parameter.
     */
    @GET("greenJoy/emq/getEmqAuthByCustomerId")
    Observable<BaseResponse<MqttInfo>> getMqttLoginInfo(@Query("customerId") int customerId);

    @GET("greenJoy/product/typeList")
    Observable<BaseResponse<List<ProductListResp>>> getProductList();

    /**
     * productId is sent as a String query value, which is also how the other product calls take
     * it.
     */
    @GET("greenJoy/product/detail")
    Observable<BaseResponse<ProductDetailResp>> getProductDetail(@Query("productId") String productId);

    /**
     * Starts a firmware upgrade; checkOtaInfo below reports the device version afterwards.
     */
    @POST("greenJoy/product/execOtaUpgrade")
    Observable<BaseResponse<Object>> startOta(@Body StartOtaReq startOtaReq);

    /**
     * 检查固件是否已经升级成功
     * @param productId 设备id
     * @return 设备当前版本
     */
    @GET("greenJoy/product/checkOtaInfo")
    Observable<BaseResponse<CheckOtaInfoResp>> checkOtaInfo(@Query("productId") String productId);

    /**
     * PUT whose body carries the new name; the reply payload is untyped.
     */
    @PUT("greenJoy/product/updateProductName")
    Observable<BaseResponse<Object>> updateProdName(@Body UpdateProdNameReq updateProdNameReq);

    /**
     * Unbinds by body rather than by path or query.
     */
    @PUT("greenJoy/product/unbindUser")
    Observable<BaseResponse<Object>> unbindProduct(@Body UnbindReq unbindReq);


    /**
     * Programs are listed per product, with the product id in the path.
     */
    @GET("greenJoy/plant/program/{productId}")
    Observable<BaseResponse<List<PlantListResp>>> getPlantList(@Path("productId") String productId);

    /**
     * The payload type is MyPlantDetail, not the MyPlantDetailResp returned by getMyPlantDetail.
     */
    @POST("greenJoy/plant/program/apply")
    Observable<BaseResponse<MyPlantDetail>> usePlant(@Body UsePlantReq usePlantReq);

    /**
     * programId is an int path segment, unlike the String product ids.
     */
    @GET("greenJoy/plant/program/detail/{programId}")
    Observable<BaseResponse<PlantDetailResp>> getPlantDetail(@Path("programId") int programId);

    /**
     * All three ids go as query parameters, and the period needs both its program and its product.
     */
    @GET("greenJoy/plant/program/period/info")
    Observable<BaseResponse<PeriodResp>> getPeriodDetail(@Query("programId") int programId, @Query("periodId") int periodId, @Query("productId") String productId);

    /**
     * The path id is a plan id, the same value deletePlant sends as the planId query.
     */
    @GET("greenJoy/plant/plan/{id}")
    Observable<BaseResponse<MyPlantDetailResp>> getMyPlantDetail(@Path("id") int planId);

    /**
     * Takes the plan id as a query parameter on the delete path, not as a path segment.
     */
    @DELETE("greenJoy/plant/plan/delete")
    Observable<BaseResponse<Object>> deletePlant(@Query("planId") int id);

    /**
     * customerId is a String here, though other calls take it as an int.
     */
    @GET("greenJoy/product/linkToken")
    Observable<BaseResponse<MqttUserResp>> getBindToken(@Query("productId") String productId, @Query("customerId") String customerId);

    /**
     * All four values are strings, so the time bounds are sent exactly as the caller formats them.
     */
    @GET("greenJoy/influx/findSensorPointData")
    Observable<BaseResponse<List<HistoryBean>>> getHistory(@Query("pid") String pid, @Query("sign") String sign, @Query("startTime") String startTime, @Query("endTime") String endTime);
    /**
     * PUT of a PointInfoReq body; only the envelope is typed.
     */
    @PUT("greenJoy/product/pointInfo")
    Observable<BaseResponse<Object>> modifyPointInfo(@Body PointInfoReq pointInfo);

    // 报警通知列表
    // 设备报警信息列表
    @GET("greenJoy/alarm/{customerId}/list")
    Observable<BaseResponse<AlarmResp>> getAlarmList(@Path("customerId") int customerId, @Query("page") int page, @Query("size") int size);
    // 设备报警详情
    @GET("greenJoy/alarm/detail/{id}")
    Observable<BaseResponse<AlarmContent>> getAlarmDetail(@Path("id") int id);

    // FAQ问题列表
    @GET("greenJoy/setting/faq")
    Observable<BaseResponse<FaqResp>> getFaqList(@Query("faqType") String faqType, @Query("page") int page, @Query("size") int size);
    // 获取FAQ问题类型
    @GET("greenJoy/setting/faqTypeEnum")
    Observable<BaseResponse<List<FaqType>>> getFaqType();

    // 分享页列表
    @GET("greenJoy/share/page")
    Observable<BaseResponse<ShareListResp>> getShareList(@Query("page") int page, @Query("size") int size);
    // 发表综合分享
    @POST("greenJoy/share/publish")
    Observable<BaseResponse<Object>> publish(@Body PublishReq publishReq);
    // 分享里图片的上传
    @Multipart
    @POST("greenJoy/share/pic/upload")
    Observable<BaseResponse<List<UploadPicResp>>> uploadPic(@Part List<MultipartBody.Part> fileFormList, @Query("cusId") int cusId);

    // 个人中心 我的信息 头像的上传
    @Multipart
    @POST("greenJoy/user/avatar/{id}")
    Observable<BaseResponse<String>> uploadAvatar(@Path("id") int id, @Part MultipartBody.Part fileForm);

    // 用户与设备的关联关系列表
    @GET("greenJoy/product/personal/{customerId}")
    Observable<BaseResponse<List<MyProductListResp>>> getMyProductList(@Path("customerId") int customerId);

    // 报警日志的已读未读相关接口
    @PUT("greenJoy/alarm/updateReadStatus")
    Observable<BaseResponse<Object>> readAlarm(@Body ReadAlarmReq readAlarmReq);

    // 技术支持
    // 创建一个FeedBack
    @POST("greenJoy/feedback")
    Observable<BaseResponse<Object>> postFeedback(@Body FeedbackReq feedbackReq);
    // 获取技术反馈列表
    @GET("greenJoy/feedback")
    Observable<BaseResponse<List<FeedbackBean>>> getFeedbackList(@Query("customerId") int customerId);
    // 获取某个 feedback 的时间轴
    @GET("greenJoy/feedback/chat/timeAxis")
    Observable<BaseResponse<List<FeedbackAxis>>> getFeedbackTimeAxis(@Query("customerId") int customerId, @Query("feedbackId") int feedbackId);
    // 新增FeedBack的会话
    @POST("greenJoy/feedback/chat/customerAddTalk")
    Observable<BaseResponse<Object>> addFeedbackTalk(@Body FeedbackAddTalkReq feedbackTalkReq);
    // 确认反馈是否处理完成
    @POST("greenJoy/feedback/alreadyHandled")
    Observable<BaseResponse<Object>> finishFeedback(@Body FeedbackFinishReq feedbackFinishReq);

    // 版本更新
    @GET("greenJoy/setting/apk/recentVersion")
    Observable<BaseResponse<CheckUpdateResp>> checkUpdate(@Query("apkTypeId") int apkId, @Query("currentVersionCode") String versionName);
	// 关于我们
    @GET("greenJoy/setting/about")
    Observable<BaseResponse<AboutUsResp>> getAboutUs();



    /**
     * 大文件下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    @POST
    Observable<Response<ResponseBody>> post(@Url String url, @Body RequestBody body);

}
