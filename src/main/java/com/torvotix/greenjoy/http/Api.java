/*
 * Static entry points for the app's HTTP calls. Each method takes the caller's observer and
 * request data, gets the matching endpoint Observable from Server.getService(), and hands it to
 * ApiSubscribe. ApiSubscribe runs the request and its disposal on the IO scheduler and delivers
 * BaseResponse results to the observer on the Android main thread, so observers may update views
 * directly. The upload methods first turn file paths into multipart parts. Download alone bypasses
 * ApiSubscribe and stays on IO threads, reporting through a DownloadObserver built from the target
 * path and listener.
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
import com.torvotix.greenjoy.http.observer.DownloadListener;
import com.torvotix.greenjoy.http.observer.DownloadObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Api {
    /**
     * 统一处理请求流程
     *
     * @param observable 多数据
     * @param observer   请求结果
     */
    public static <T> void ApiSubscribe(Observable<BaseResponse<T>> observable,
                                        Observer<BaseResponse<T>> observer) {
        // subscribeOn moves the request off the caller's thread and unsubscribeOn keeps disposal
        // on IO as well, while observeOn switches only the callbacks to the main thread.
        // Subscription starts at once, and the Disposable reaches the caller only through
        // observer.onSubscribe.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The first service argument is fixed at 3 for every call, and only the version string comes
     * from the caller.
     */
    public static void checkUpdate(Observer<BaseResponse<CheckUpdateResp>> observer, String version) {
        ApiSubscribe(Server.getService().checkUpdate(3, version), observer);
    }

    public static void getFaqType(Observer<BaseResponse<List<FaqType>>> observer) {
        ApiSubscribe(Server.getService().getFaqType(), observer);
    }

    /**
     * The page size is fixed at 50, so callers choose only the FAQ type and the page number.
     */
    public static void getFaqList(Observer<BaseResponse<FaqResp>> observer, String faqType, int page) {
        ApiSubscribe(Server.getService().getFaqList(faqType, page, 50), observer);

    }


    /**
     * The result data is typed as Object, so the observer gets no structured payload beyond the
     * response code and message.
     */
    public static void sendLoginMsg(Observer<BaseResponse<Object>> observer, String phone, String lang) {
        ApiSubscribe(Server.getService().sendLoginMsg(phone, lang), observer);
    }

    /**
     * Nothing here stores the returned User, so the observer must keep whatever it needs from it.
     */
    public static void login(Observer<BaseResponse<User>> observer, LoginReq req) {
        ApiSubscribe(Server.getService().login(req), observer);
    }

    /**
     * Both logoff and logout send no arguments and differ only in the service method they call.
     */
    public static void logoff(Observer<BaseResponse<Object>> observer) {
        ApiSubscribe(Server.getService().logoff(), observer);
    }

    public static void logout(Observer<BaseResponse<Object>> observer) {
        ApiSubscribe(Server.getService().logout(), observer);
    }


    public static void getPlantDetail(Observer<BaseResponse<PlantDetailResp>> observer, int plantId) {
        ApiSubscribe(Server.getService().getPlantDetail(plantId), observer);
    }

    public static void getPeriodDetail(Observer<BaseResponse<PeriodResp>> observer, int programId, int periodId, String productId) {
        ApiSubscribe(Server.getService().getPeriodDetail(programId, periodId, productId), observer);
    }

    public static void usePlant(Observer<BaseResponse<MyPlantDetail>> observer, UsePlantReq req) {
        ApiSubscribe(Server.getService().usePlant(req), observer);
    }

    public static void getPlantList(Observer<BaseResponse<List<PlantListResp>>> observer, String productId) {
        ApiSubscribe(Server.getService().getPlantList(productId), observer);
    }

    public static void getMyPlantDetail(Observer<BaseResponse<MyPlantDetailResp>> observer, int planId) {
        ApiSubscribe(Server.getService().getMyPlantDetail(planId), observer);
    }

    /**
     * The name says value, but it calls the service's modifyPointInfo. ApiHelper.modifyPoint wraps
     * this call and shows failures as a toast.
     */
    public static void modifyPointValue(Observer<BaseResponse<Object>> observer, PointInfoReq req) {
        ApiSubscribe(Server.getService().modifyPointInfo(req), observer);
    }

    public static void publish(Observer<BaseResponse<Object>> observer, PublishReq req) {
        ApiSubscribe(Server.getService().publish(req), observer);
    }

    /**
     * The start and end times are passed as strings without any parsing or formatting, so callers
     * must supply them in whatever form the service accepts.
     */
    public static void getHistoryData(Observer<BaseResponse<List<HistoryBean>>> observer,
                                      String pid, String sign,
                                      String startTime, String endTime) {
        ApiSubscribe(Server.getService().getHistory(pid, sign, startTime, endTime), observer);
    }

    public static void unbindProduct(Observer<BaseResponse<Object>> observer, UnbindReq req) {
        ApiSubscribe(Server.getService().unbindProduct(req), observer);
    }

    /**
     * The name says product types, but the call goes to the service's getProductList with no
     * filter.
     */
    public static void getProductTypeList(Observer<BaseResponse<List<ProductListResp>>> observer) {
        ApiSubscribe(Server.getService().getProductList(), observer);
    }

    /**
     * The customer id is the only input, so the list returned depends entirely on that id.
     */
    public static void getMyProductList(Observer<BaseResponse<List<MyProductListResp>>> observer, int customerId) {
        ApiSubscribe(Server.getService().getMyProductList(customerId), observer);
    }

    public static void getProductDetail(Observer<BaseResponse<ProductDetailResp>> observer, String productId) {
        ApiSubscribe(Server.getService().getProductDetail(productId), observer);
    }

    public static void updateProdName(Observer<BaseResponse<Object>> observer, UpdateProdNameReq req) {
        ApiSubscribe(Server.getService().updateProdName(req), observer);
    }

    public static void checkOtaInfo(Observer<BaseResponse<CheckOtaInfoResp>> observer, String productId) {
        ApiSubscribe(Server.getService().checkOtaInfo(productId), observer);
    }

    public static void postFeedback(Observer<BaseResponse<Object>> observer, FeedbackReq req) {
        ApiSubscribe(Server.getService().postFeedback(req), observer);
    }

    public static void getAlarmList(Observer<BaseResponse<AlarmResp>> observer, int page, int size, int customerId) {
        // Argument order differs from this signature: the service takes customerId first,
        // then page, then size.
        ApiSubscribe(Server.getService().getAlarmList(customerId, page, size), observer);
    }

    public static void getAlarmDetail(Observer<BaseResponse<AlarmContent>> observer, int alarmId) {
        ApiSubscribe(Server.getService().getAlarmDetail(alarmId), observer);
    }

    /**
     * Fetches MQTT login details for a user over HTTP, separate from the fixed broker settings in
     * NetConstants.
     */
    public static void getMqttLoginInfo(Observer<BaseResponse<MqttInfo>> observer, int userId) {
        ApiSubscribe(Server.getService().getMqttLoginInfo(userId), observer);
    }

    public static void readAlarm(Observer<BaseResponse<Object>> observer, ReadAlarmReq req) {
        ApiSubscribe(Server.getService().readAlarm(req), observer);
    }

    public static void deletePlant(Observer<BaseResponse<Object>> observer, int id) {
        ApiSubscribe(Server.getService().deletePlant(id), observer);
    }

    public static void getFeedbackList(Observer<BaseResponse<List<FeedbackBean>>> observer, int userId) {
        ApiSubscribe(Server.getService().getFeedbackList(userId), observer);
    }

    public static void addFeedbackTalk(Observer<BaseResponse<Object>> observer, FeedbackAddTalkReq req) {
        ApiSubscribe(Server.getService().addFeedbackTalk(req), observer);
    }

    /**
     * The customer id and feedback id go to the service in the same order as in this signature.
     */
    public static void getFeedbackTimeAxis(Observer<BaseResponse<List<FeedbackAxis>>> observer,
                                           int customerId,
                                           int feedbackId) {
        ApiSubscribe(Server.getService().getFeedbackTimeAxis(customerId, feedbackId), observer);
    }

    /**
     * Page and size are passed in signature order, unlike getAlarmList.
     */
    public static void getShareList(Observer<BaseResponse<ShareListResp>> observer, int page, int size) {
        ApiSubscribe(Server.getService().getShareList(page, size), observer);
    }

    public static void startOta(Observer<BaseResponse<Object>> observer, StartOtaReq req) {
        ApiSubscribe(Server.getService().startOta(req), observer);
    }

    /**
     * One part is added per path, all under the same field name file and each carrying its own
     * file name, and then the part list of the built body is passed rather than the body itself.
     * An empty list makes build() throw IllegalStateException before any request is made, and a
     * null list throws NullPointerException in the loop. File contents are read only when the
     * request is written, so a missing file fails at that point and not here.
     */
    public static void uploadFile(Observer<BaseResponse<List<UploadPicResp>>> observer,
                                  List<String> filePaths, int userId) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        for (String path : filePaths) {
            File file = new File(path);
            RequestBody requestFile =
                    RequestBody.create(file, MediaType.get("multipart/form-data"));
            // MultipartBody.Part is used to send also the actual file name
            multipartBodyBuilder.addFormDataPart("file", file.getName(), requestFile);
        }
// finally, execute the request
        ApiSubscribe(Server.getService().uploadPic(multipartBodyBuilder.build().parts(), userId), observer);
    }

    /**
     * Same per-file handling as uploadFile but for a single path, sent as one part named file,
     * with the user id as a separate argument.
     */
    public static void uploadAvatar(Observer<BaseResponse<String>> observer,
                                  int userId,
                                      String filePath) {
            File file = new File(filePath);
            RequestBody requestFile =
                    RequestBody.create(file, MediaType.get("multipart/form-data"));
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
// finally, execute the request
        ApiSubscribe(Server.getService().uploadAvatar(userId, part), observer);
    }

    public static void finishFeedback(Observer<BaseResponse<Object>> observer, FeedbackFinishReq req) {
        ApiSubscribe(Server.getService().finishFeedback(req), observer);
    }

    public static void getAboutUs(Observer<BaseResponse<AboutUsResp>> observer) {
        ApiSubscribe(Server.getService().getAboutUs(), observer);
    }

    public static void switchLanguage(Observer<BaseResponse<Object>> observer,SwitchLangReq req) {
        ApiSubscribe(Server.getService().switchLanguage(req), observer);
    }


    /**
     * The user id and the UserInfo body go to the service as separate arguments.
     */
    public static void modifyUserInfo(Observer<BaseResponse<Object>> observer,int userId,UserInfo info) {
        ApiSubscribe(Server.getService().modifyUserInfo(userId,info), observer);
    }

    public static void getDeviceToken(Observer<BaseResponse<MqttUserResp>> observer, String productId, String customerId) {
        // Maps to the service's getBindToken, passing the product id and customer id unchanged.
        ApiSubscribe(Server.getService().getBindToken(productId, customerId), observer);
    }

    public static void getUserInfo(Observer<BaseResponse<UserInfo>> observer, String currentUserId) {
        ApiSubscribe(Server.getService().getUserInfo(currentUserId),observer);
    }

    /**
     * Unlike every other call here, results are observed on an IO thread, so DownloadObserver and
     * the listener run off the main thread, and any UI work they do must be moved back to it.
     */
    public static void download(String path, String filePath, DownloadListener listener) {
        Server.getService().download(path)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DownloadObserver(filePath,listener));
    }
}
