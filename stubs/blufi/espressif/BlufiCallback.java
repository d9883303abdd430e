// A small stand-in for the BluFi client library's BlufiCallback (blufi.espressif), written for this app
// from its callers (config/BlufiConfig). The callbacks do nothing here.
package blufi.espressif;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import blufi.espressif.response.BlufiStatusResponse;

/**
 * What a BlufiClient reports, on the main thread; status 0 is success.
 */
public abstract class BlufiCallback {

    /**
     * The device's report after configure: whether it joined the Wi-Fi.
     */
    public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
    }

    /**
     * The connection failed.
     */
    public void onError(BlufiClient client, int errCode) {
    }

    /**
     * Connected: the BluFi service and its write and notify characteristics were found.
     */
    public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
                  BluetoothGattCharacteristic writeCharacteristic,
                  BluetoothGattCharacteristic notifyCharacteristic) {
    }

    /**
     * The Wi-Fi settings were sent.
     */
    public void onPostConfigureParams(BlufiClient client, int status) {
    }

    /**
     * The device sent data of its own (JSON text here).
     */
    public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
    }
}
