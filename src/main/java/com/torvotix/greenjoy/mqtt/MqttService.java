/*
 * Keeps one MQTT client subscribed to four device topics for the product id passed in the start
 * intent, and reposts each parsed message as an event on the app's event bus. onStartCommand
 * builds or re-targets the client through initClient and then calls doConnect; a successful
 * connect subscribes all topics, while a failed connect or a lost connection schedules another
 * doConnect through reConnect. The client, options and topic array are shared by these callbacks,
 * so initClient has to run before any doConnect. Incoming payloads are routed by comparing their
 * topic with each mTopics slot.
 */
package com.torvotix.greenjoy.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.http.NetConstants;
import com.torvotix.greenjoy.utils.StringUtils;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;
import com.briviro.baselib.util.rx.RxSchedulersUtils;
import com.briviro.baselib.util.rx.RxUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * <p>
 * MQTT服务
 */
public class MqttService extends Service implements MqttCallback, IMqttActionListener {
    /**
     * Created once in initClient and reused for later product ids; it stays null until the first
     * intent carrying a product id arrives, and doConnect relies on it being set.
     */
    private MqttAndroidClient mClient;
    private MqttConnectOptions mConOpt;
    /**
     * Holds the pending reconnect timers so onDestroy can cancel them.
     */
    private CompositeDisposable mDisposable;
    /**
     * MQTT 订阅主题
     * <p>
     * 1. bios/pid/event/realdata/post 实时属性
     * 2. bios/pid/event/status/post 非实时属性
     * 3. bios/pid/event/sync_data/post 历史属性
     * 4. bios/pid/event/physics/post 设备物模型
     */
    private final String[] mTopics = new String[4];
    // 订阅 等级0
    private final int[] mQos = {QOS_NUM, QOS_NUM, QOS_NUM, QOS_NUM};
    /**
     * Intent extra key read by onStartCommand.
     */
    public static final String PARAM_PRODUCT_ID = "product_id";
    /**
     * Product id the current topics were built from; a repeated id skips re-initialisation.
     */
    private String mProductId;

    @Override
    public void connectionLost(Throwable cause) {
        LogUtils.e("MQTT断开连接");
        if (cause != null) {
            cause.printStackTrace();
        }
        reConnect();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // The payload is decoded with the platform default charset. An empty payload is dropped,
        // and a topic matching no slot is ignored.
        String msg = new String(message.getPayload());
        LogUtils.i("MQTT收到消息：" + message.toString());
        LogUtils.i("MQTT收到消息(Topic)：" + topic);
        if (!TextUtils.isEmpty(msg)) {
            //解析
            if (topic.equals(mTopics[0])) {
                // 数据变更
                Type type = GsonUtils.getType(MqttMsg.class, GsonUtils.getListType(MqttMsg.Point.class));
                // The first three topics share one type, a message whose data is a list of Point,
                // and differ only in the event code they post (4, 5, 9); a null parse result posts
                // nothing.
                MqttMsg<?> entity = GsonUtils.fromJson(msg, type);
                if (entity != null) {
                    // 发送消息
                    EventBusUtil.sendEvent(new Event(4, entity));
                }
            } else if (topic.equals(mTopics[1])) {
                // 状态变更
                Type type = GsonUtils.getType(MqttMsg.class, GsonUtils.getListType(MqttMsg.Point.class));
                MqttMsg<?> entity = GsonUtils.fromJson(msg, type);
                if (entity != null) {
                    // 发送消息
                    EventBusUtil.sendEvent(new Event(5, entity));
                }
            } else if (topic.equals(mTopics[2])) {
                // 同步数据
                Type type = GsonUtils.getType(MqttMsg.class, GsonUtils.getListType(MqttMsg.Point.class));
                MqttMsg<?> entity = GsonUtils.fromJson(msg, type);
                if (entity != null) {
                    // 发送消息
                    EventBusUtil.sendEvent(new Event(9, entity));
                }
            } else if (topic.equals(mTopics[3])) {
                // 设备物模型
                Type type = GsonUtils.getType(MqttMsg.class, MqttMsg.DeviceInfo.class);
                // The device model topic parses data as a single DeviceInfo instead, and posts
                // code 8.
                MqttMsg<?> entity = GsonUtils.fromJson(msg, type);
                if (entity != null) {
                    // 发送消息
                    EventBusUtil.sendEvent(new Event(8, entity));
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending reconnect timer so it cannot call doConnect after the service is
        // gone.
        mDisposable.dispose();
        if (mClient != null) {
            try {
                mClient.disconnect();
            } catch (MqttException e) {
                e.printStackTrace();
            } finally {
                try {
                    // close runs in finally so the client is released even when disconnect throws.
                    mClient.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }


    /**
     * mqtt连接完成
     */
    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        LogUtils.i("MQTT连接成功");
        try {
            if (mClient != null) {
                // Subscribes every slot of mTopics with the matching entry of mQos, so both arrays
                // must keep the same length of four. doConnect also calls this with a null token
                // when the client is already connected, which is how new topics get subscribed
                // after a product change.
                mClient.subscribe(mTopics, mQos);
                LogUtils.i("MQTT订阅成功" + Arrays.toString(mTopics));
            }
        } catch (MqttException e) {
            e.printStackTrace();
            LogUtils.i("MQTT订阅失败");
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        LogUtils.e("MQTT连接失败 ");
        if (exception != null) {
            exception.printStackTrace();
        }
        reConnect();
    }

    /**
     * Timer callback for reConnect; the tick value is unused.
     */
    private void onReconnectTimer(Long aLong) throws Throwable {
        doConnect();
    }

    private void doConnect() {
        // Connects only when the client is down and the device has network; with no network
        // nothing is attempted and no new retry is scheduled here. The connect result comes back
        // through onSuccess or onFailure on this object.
        if (!mClient.isConnected()) {
            if (NetworkUtils.isConnected()) {
                try {
                    mClient.connect(mConOpt, null, this);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        } else {
            onSuccess(null);
        }
    }

    private static final int RECONNECT_TIME = 3000;

    private static final int QOS_NUM = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart and leaves the client as it is.
        if (intent == null)
            return super.onStartCommand(intent, Service.START_STICKY, startId);
        String productId = intent.getStringExtra(PARAM_PRODUCT_ID);
        // An empty or unchanged product id changes nothing, so repeated starts neither reconnect
        // nor resubscribe.
        if (TextUtils.isEmpty(productId) || productId.equals(mProductId)) {
            return super.onStartCommand(intent, Service.START_STICKY, startId);
        }
        mProductId = productId;
        initClient();
        // MQTT 连接
        RxUtils.doOnThread(this::doConnect);
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    private void initClient() {
        if (mClient == null) {
            // The broker URL can be overridden through the greenjoy.mqtt.url system property.
            String url = System.getProperty("greenjoy.mqtt.url", NetConstants.MQTT_SERVICE);

            //从本地数据文件中读取到UserName,UserId
            User user = UserHelper.getUser();
            // Throws NullPointerException when UserHelper has no stored user, so the service must
            // be started only after a user has been saved.
            Objects.requireNonNull(user);
            // Example: customer id 42 gives a client id of GreenJoy_42_ followed by five random
            // characters, so two clients of the same user get different ids.
            String clientId = "GreenJoy_" + user.cusId + "_" + StringUtils.getRandomString(5);
            //clientId即连接MQTT的客户端ID，一般以客户端唯一标识符表示
            mClient = new MqttAndroidClient(this, url, clientId);
            //设置MQTT监听并且接受消息
            mClient.setCallback(this);

            mConOpt = new MqttConnectOptions();
            // A clean session keeps no subscriptions across connects, which is why onSuccess
            // subscribes again after every connect. Paho reads the connection timeout and
            // keep-alive as seconds.
            mConOpt.setCleanSession(true);
            mConOpt.setConnectionTimeout(10);
            mConOpt.setKeepAliveInterval(10);
            UserHelper.getMqttInfo();
            //设置连接的用户名
            String name = "MQTT_USERNAME";
            mConOpt.setUserName(name);
            //设置连接的密码
            String pw = "MQTT_PASSWORD";
            mConOpt.setPassword(pw.toCharArray());
        } else {
            try {
                // Drops the old product's topics before the slots below are overwritten; after
                // that the old topic names are gone.
                mClient.unsubscribe(mTopics);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        // Each template has its {pid} placeholder replaced by the product id, so id P1 puts P1
        // where {pid} stood.
        mTopics[0] = NetConstants.TOPIC_REAL_DATA.replace("{pid}", mProductId);
        mTopics[1] = NetConstants.TOPIC_DEVICE_STATUS.replace("{pid}", mProductId);
        mTopics[2] = NetConstants.TOPIC_SYNC_DATA.replace("{pid}", mProductId);
        mTopics[3] = NetConstants.TOPIC_DEVICE_PHYSICS.replace("{pid}", mProductId);
    }

    private void reConnect() {
        // Waits RECONNECT_TIME (3000, as given to RxUtils.timer) and then calls doConnect on the
        // IO scheduler; each call adds another timer to mDisposable.
        Disposable subscribe = RxUtils.timer(RECONNECT_TIME)
                .compose(RxSchedulersUtils.rxIOTransformer())
                .subscribe(this::onReconnectTimer);
        mDisposable.add(subscribe);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }
}
