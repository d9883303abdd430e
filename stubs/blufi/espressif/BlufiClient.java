// A small stand-in for the BluFi client library's BlufiClient (blufi.espressif), written for this
// app from its callers (config/BlufiConfig). No device can be reached here: the client talks to a
// plain stand-in device that answers as a growing box does.
package blufi.espressif;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import blufi.espressif.params.BlufiConfigureParams;
import blufi.espressif.response.BlufiStatusResponse;

/**
 * Connects to a device over Bluetooth and configures its Wi-Fi. The stand-in device:
 * <ul>
 * <li>on connect, offers the BluFi service, or fails when {@link #deviceAnswers} is false;</li>
 * <li>on configure, takes the settings and reports success when they name a network in station
 * mode, then sends its product id as {"pid": id};</li>
 * <li>on custom data holding a broker user, answers {"emq":"success"} when the user is not empty,
 * else {"period":"timeout"}; other data gets no answer.</li>
 * </ul>
 * Every answer comes later on the main thread, as from a real device.
 */
public class BlufiClient {
    /**
     * The product id the device sends; a test or start command sets it.
     */
    public static String deviceProductId = "3a7f0c2e9d8b4f61a5c2e7d90b1f4c38";
    /**
     * False makes every connection fail, as when no device answers.
     */
    public static boolean deviceAnswers = true;

    private static final UUID SERVICE = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    private static final int CODE_CONNECT_FAILED = -1000;
    private static final int OP_MODE_STA = 1;

    private final Context context;
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback gattCallback;
    private BlufiCallback callback = new BlufiCallback() {
    };
    private BluetoothGatt gatt;

    public BlufiClient(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        this.callback = callback;
    }

    public void setGattCallback(BluetoothGattCallback gattCallback) {
        this.gattCallback = gattCallback;
    }

    /**
     * The largest packet to send; the stand-in device takes data whole, so it changes nothing.
     */
    public void setPostPackageLengthLimit(int lengthLimit) {
    }

    public void connect() {
        if (!deviceAnswers) {
            handler.post(() -> callback.onError(this, CODE_CONNECT_FAILED));
            return;
        }
        gatt = device.connectGatt(context, false, gattCallback);
        BluetoothGattService service = new BluetoothGattService(SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        handler.post(() -> callback.onGattPrepared(this, gatt, service, write, notify));
    }

    public void configure(BlufiConfigureParams params) {
        boolean joined = params.getOpMode() == OP_MODE_STA
                && params.getStaSSIDBytes() != null && params.getStaSSIDBytes().length > 0;
        handler.post(() -> callback.onPostConfigureParams(this, 0));
        handler.post(() -> callback.onDeviceStatusResponse(this, joined ? 0 : 1, new BlufiStatusResponse()));
        if (joined) {
            answer("pid", deviceProductId);
        }
    }

    public void postCustomData(byte[] data) {
        try {
            JSONObject message = new JSONObject(new String(data));
            if (message.has("user")) {
                if (message.optString("user").isEmpty()) {
                    answer("period", "timeout");
                } else {
                    answer("emq", "success");
                }
            }
        } catch (JSONException e) {
            // Data that is not JSON gets no answer.
        }
    }

    private void answer(String key, String value) {
        try {
            byte[] data = new JSONObject().put(key, value).toString().getBytes();
            handler.post(() -> callback.onReceiveCustomData(this, 0, data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void requestCloseConnection() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }
}
