/*
 * Provisions a device's Wi-Fi over Bluetooth LE. start scans for a device whose name begins with
 * "BLUFI", connects to it through a BlufiClient, and sends the SSID and password. After the device
 * returns its product ID, it requests MQTT credentials from the server and passes them on to the
 * device. configure must run before start, because it looks up the adapter and scanner that start
 * checks. Progress goes to the listener on the main thread as (stage, step, code): stage 1 scan, 2
 * connect, 3 Wi-Fi setup, 4 server request, 5 device MQTT link. Step 1 begins a stage with code 0,
 * and steps 2 or 3 end it, with 200 on success.
 */
package com.torvotix.greenjoy.config;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.text.TextUtils;

import blufi.espressif.BlufiCallback;
import blufi.espressif.BlufiClient;
import blufi.espressif.params.BlufiConfigureParams;
import blufi.espressif.response.BlufiStatusResponse;

import com.torvotix.greenjoy.bean.BindDevice;
import com.torvotix.greenjoy.bean.response.MqttUserResp;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.config.bean.ConfigResult;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.http.NetConstants;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.briviro.baselib.util.rx.RxUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 *   蓝牙配网实现类
 */
public class BlufiConfig extends ScanCallback implements IotConfig{
    /**
     * Handed to each BlufiClient created in connectDevice.
     */
    private Context context;

    /**
     * Set only by configure; null when the device has no Bluetooth, and start then reports 502.
     */
    private BluetoothAdapter adapter;
    private BluetoothLeScanner scanner;

    /**
     * Created per matched device in connectDevice and null before that, so sendData and
     * requestMqttUser post nothing until a device is found.
     */
    private BlufiClient client;
    private String password; // wifi pwd
    private String ssid; //wifi ssid

    private ConfigResultListener listener;
    /**
     * Taken from the device's "pid" reply, sent to the server, and returned as the success
     * result's message.
     */
    private String productId;

    /**
     * The 10-second scan timeout; disposed when a device matches or on release, so onScanTimeout
     * cannot fire after a connection starts.
     */
    private Disposable timeoutSubscription;

    public BlufiConfig(Context context,int type) {
        this.context = context;
    }

    @Override
    public void start() {
        // Both failure paths use code 502 with the same message, so the listener cannot tell a
        // missing adapter from a disabled one.
        if(adapter==null||!adapter.isEnabled()){
            reportError(502,"不支持蓝牙或未打开蓝牙");
            return;
        }
        if(scanner == null){
            reportError(502,"不支持蓝牙或未打开蓝牙");
            return;
        }
        // A null filter list delivers every advertiser, so name matching happens in onScanResult
        // and onBatchScanResults.
        scanner.startScan(null,new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build(),this);
        reportStatus(1, 1, 0);
        // If nothing matches within 10,000 ms, onScanTimeout stops the scan and reports 501, which
        // makes ConfigClient move on.
        timeoutSubscription = RxUtils.timer(10_000).subscribe(this::onScanTimeout);
    }

    @Override
    public void configure(String deviceId,String ssid,String password) {
        this.ssid = ssid;
        this.password =  password;
        // getDefaultAdapter returns null without Bluetooth hardware, so the scanner is left null
        // as well.
        adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
    }

    @Override
    public void setResultListener(ConfigResultListener listener) {
        this.listener =listener;
    }


    /**
     *监听蓝牙扫描结果
     */
    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        // Connects to the first device in the batch whose name starts with "BLUFI"; an empty or
        // unmatched batch reports 501.
        if(results!=null&&results.size()>0){
            for (ScanResult result : results) {
                BluetoothDevice device = result.getDevice();
                if(device!=null&&device.getName()!=null&&device.getName().startsWith("BLUFI")){
                    connectDevice(device);
                    return;
                }
            }
        }
        reportError(501,"未扫描到设备");
    }

    /**
     *监听蓝牙扫描失败
     */
    @Override
    public void onScanFailed(int errorCode) {
        // Every scan error code maps to the same 503 error.
        reportError(503,"蓝牙扫描出错");
    }


    /**
     * 监听蓝牙结果
     */
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BluetoothDevice device = result.getDevice();
        String deviceName = device.getName();
        // isEmpty covers null names as well as empty ones.
        if (!TextUtils.isEmpty(deviceName)
                && deviceName.startsWith("BLUFI")) {
            // Stops scanning and cancels the timeout first, so later hits cannot open a second
            // client and the timeout cannot report an error mid-connection.
            stopScanning();
            reportStatus(1,2,200);
            connectDevice(result.getDevice());
        }
    }

    /**
     * Handles raw GATT events passed on by BlufiClient: it closes the gatt on a disconnect or a
     * failed state change, and disconnects when service discovery or a write fails.
     */
    private class GattCallback extends BluetoothGattCallback{

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if(status == BluetoothGatt.GATT_SUCCESS){
                if(newState == BluetoothGatt.STATE_DISCONNECTED){
                    gatt.close();
                }
            }else{
                gatt.close();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if(status != BluetoothGatt.GATT_SUCCESS) gatt.disconnect();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) gatt.disconnect();
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // If the 512-byte MTU request fails, packets are capped at 20 bytes, which is the
            // default 23-byte ATT MTU minus its 3-byte header.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                client.setPostPackageLengthLimit(20);
            }
        }

    }

    /**
     * 蓝牙连接、配网结果回调
     */
    private class IBlufiCallback extends BlufiCallback{
        @Override
        public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
            // With no listener, device status is ignored.
            if(listener!=null) {
                if (status == 0) {
                    LogUtils.i("蓝牙配网成功");
                        reportStatus(3, 2, 200);
                } else {
                    reportStatus(3, 3, 505);
                    reportError(505, "蓝牙配网失败");
                }
            }
        }

        @Override
        public void onError(BlufiClient client, int errCode) {
            LogUtils.e("蓝牙出错失败：" + errCode);
            // Closes the BluFi connection before reporting 504, so the next strategy in
            // ConfigClient starts without this link open.
            if(BlufiConfig.this.client!=null) BlufiConfig.this.client.requestCloseConnection();
            reportError(504, "蓝牙连接失败");
        }
        @Override
        public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service, BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
            // Without the BluFi service and both characteristics, the link is dropped. Only
            // progress (2,2,504) is reported here, not onError.
            if(service==null||writeChar==null||notifyChar==null){
                gatt.disconnect();
                reportStatus(2,2,504);
                return;
            }
            LogUtils.i("蓝牙设备连接成功");
            // Asks for a larger MTU; a failure falls back to 20-byte packets in onMtuChanged.
            gatt.requestMtu(512);
            reportStatus(2,2,200);
            // The Wi-Fi parameters are posted one second later on a timer, not directly from this
            // callback.
            RxUtils.timer(1000).subscribe(this::configureWifi);
        }

        @Override
        public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
            super.onReceiveCustomData(client, status, data);
            // Replies are JSON text whose keys are checked in order: "pid", then "emq", then
            // "period". The first match ends the handling.
            if(status==0){
                String respStr = new String(data);
                LogUtils.i("收到蓝牙消息："+respStr);
                if(!TextUtils.isEmpty(respStr)){
                    JsonElement element = JsonParser.parseString(respStr);
                    if(element.isJsonObject()){
                        JsonObject obj = element.getAsJsonObject();
                        // A "pid" reply means the device joined Wi-Fi: stage 3 ends, and stage 4
                        // begins with the server request for this product.
                        element = obj.get("pid");  //返回了productId，配网时通知APP产品ID
                        if(element!=null) {
                            reportStatus(3,2,200);
                            productId = element.getAsString();
                            requestMqttUser(productId);
                            reportStatus(4,1,0);
                            return;
                        }
                        element = obj.get("emq"); //mqtt 是否连接到服务器成功
                        // "emq":"success" completes provisioning. Without a listener it falls
                        // through to the "period" check instead.
                        if(element!=null&&"success".equals(element.getAsString())&&listener!=null){
                            reportStatus(5,2,200);
                            ConfigResult result = new ConfigResult();
                            result.message = productId;
                            listener.onResult(result);
                            return;
                        }
                        element = obj.get("period"); //到mqtt服务器超时
                        // "period":"timeout" means the device could not reach the MQTT server,
                        // reported as code 500.
                        if(element!=null&&"timeout".equals(element.getAsString())){
                            reportStatus(5,3,500);
                            reportError(500,"蓝牙配网超时");
                        }
                    }
                }
            }
        }

        @Override
        public void onPostConfigureParams(BlufiClient client, int status) {
            // Any non-zero status is a failed post of the Wi-Fi parameters, reported as 505 and as
            // a stage 3 failure.
            if(status != 0) {
                reportError(505, "蓝牙配网失败");
                reportStatus(3, 3, 505);
            }
        }

        /**
         * 配置Wi-Fi网络
         * @param aLong
         * @throws Throwable
         */
        private void configureWifi(Long aLong) throws Throwable {
            BlufiConfigureParams params = new BlufiConfigureParams();
            // Mode 1 with the Sta fields configures the device as a station that joins the given
            // network.
            params.setOpMode(1);
            params.setStaPassword(password);
            // getBytes uses the platform default charset to encode the SSID.
            params.setStaSSIDBytes(ssid.getBytes());
            client.configure(params);
            // Stage 3 begins once the post is issued. Its outcome arrives through
            // onPostConfigureParams or a "pid" reply.
            reportStatus(3,1,0);
        }
    }

    /**
     *  查询配网产品设备在后台的ID
     */
    public void requestMqttUser(String productId) {
        // On success it sends an EmqInfo JSON to the device and opens stage 5, which waits for the
        // "emq" reply. On failure the device is told binding failed, then error 509 carries the
        // server message.
        BaseObserver<MqttUserResp> callback = new BaseObserver<MqttUserResp>() {
            @Override
            public void onSuccess(MqttUserResp mqttUserResp) {
                reportStatus(4, 2, 200);
                BindDevice.EmqInfo info = new BindDevice.EmqInfo();
                if(client!=null){
                    info.pwd = "EMQ_PASSWORD_PLACEHOLDER";
                    info.user = "emq-user";
                    client.postCustomData(GsonUtils.toJson(info).getBytes());
                    reportStatus(5,1,0);
                }
            }

            @Override
            public void onFail(Throwable e, String errorMessage) {
                sendBindingMessage();
                reportStatus(4, 3, 509);
                reportError(509, errorMessage);
            }
        };
        User user = UserHelper.getUser();
        // Without a stored user, no request is made and neither callback runs.
        if(user!=null){
            Api.getDeviceToken(callback, productId,user.cusId+"");
        }
    }

    /**
     *  连接设备
     * @param device
     */
    private void connectDevice(BluetoothDevice device) {
        // A new client is built for each matched device. Callbacks are attached before connect so
        // early events are not missed.
        client = new BlufiClient(context,device);
        client.setGattCallback(new GattCallback());
        client.setBlufiCallback(new IBlufiCallback());
        client.connect();
        reportStatus(2,1,0);
    }


    @Override
    public void release() {
        // Stops scanning, closes the device link, and cancels the timeout. Each step is skipped
        // when its object was never created.
        if(scanner!=null) scanner.stopScan(this);
        if(client!=null) {
            client.requestCloseConnection();
            client.close();
        }
        if(timeoutSubscription!=null&&!timeoutSubscription.isDisposed()){
            timeoutSubscription.dispose();
        }
    }

    private void reportError(int type,String message){
        if(listener!=null){
            // Errors are posted to the main thread, as are progress updates through
            // notifyProgress.
            RxUtils.doOnMain(()->listener.onError(type,message));
        }
    }

    private void reportStatus(int stage,int step,int code){
        if(listener!=null)
            RxUtils.doOnMain(()->notifyProgress(stage,step, code));
    }
    /**
     * Runs when the 10-second timer fires: it ends stage 1 as failed (1,3,501) and then raises
     * error 501.
     */
    private void onScanTimeout(Long aLong) throws Throwable {
        scanner.stopScan(this);
        reportStatus(1,3,501);
        reportError(501,"未扫描到设备");
    }

    private void notifyProgress(int stage, int step, int code) {
        listener.onProgress(stage,step, code);
    }

    //发送APP的绑定消息。
    private void sendBindingMessage() {
        // Sends the fixed bind-failure message defined in NetConstants to the device.
        sendData(NetConstants.BIND_MSG_BIND_FAIL);
    }
    /**
     * Encodes with the platform default charset; nothing is sent when no client exists yet.
     */
    private void sendData(String dataStr) {
        if (client != null) {
            client.postCustomData(dataStr.getBytes());
        }
    }

    private void stopScanning() {
        // Looks the scanner up again from the default adapter instead of using the field set in
        // configure.
        BluetoothLeScanner bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (bluetoothLeScanner != null)
            bluetoothLeScanner.stopScan(this);
        if(timeoutSubscription!=null&&!timeoutSubscription.isDisposed())
            timeoutSubscription.dispose();
    }
}
