/*
 * Walks BindDeviceActivity through its three steps, both for adding a new device and for changing
 * a bound device's Wi-Fi, using ProductListTest's helpers to open Home and My products. The test
 * sets the phone's Wi-Fi and permissions through Robolectric shadows. After step two it feeds a
 * scan result for a BLUFI_GREENJOY device to every LE scan callback the app registered.
 * BlufiClient's static deviceProductId and deviceAnswers set the product id the device reports and
 * whether it answers at all. These statics are shared by all tests, so deviceBack sets
 * deviceAnswers back to true after each one.
 */
package com.torvotix.greenjoy.pager.device;

import static com.torvotix.greenjoy.pager.device.ProductListTest.bindNewProduct;
import static com.torvotix.greenjoy.pager.device.ProductListTest.find;
import static com.torvotix.greenjoy.pager.device.ProductListTest.idle;
import static com.torvotix.greenjoy.pager.device.ProductListTest.openMyProducts;
import static com.torvotix.greenjoy.pager.device.ProductListTest.row;
import static com.torvotix.greenjoy.pager.device.ProductListTest.startHome;
import static com.torvotix.greenjoy.pager.device.ProductListTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import blufi.espressif.BlufiClient;

/**
 * Adding a device and changing its Wi-Fi over Bluetooth (BindDeviceActivity, ConfigClient,
 * BlufiConfig) with the BluFi stand-in device, which answers with BlufiClient.deviceProductId; the
 * test sets the phone's Wi-Fi and plays the device's advertisement on Robolectric's LE scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceTest {

    @After
    public void deviceBack() {
        BlufiClient.deviceAnswers = true;
    }

    @Test
    public void addDeviceOfTypeIsBoundOnHome() throws Exception {
        HomeFragment home = startHome();
        wifiConnected();
        // Bluetooth starts off here; the assertion after stepOne checks that the bind flow turned
        // it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MyProductFragment mine = openMyProducts(home);
        BindDeviceActivity bind = openType(mine);
        stepOne(bind);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // Step two's title is the flow's name followed by "2/3".
        assertEquals(bind.getString(R.string.bind_device) + "2/3", bind.mBinding.layoutTitle.tvTitle.getText().toString());
        // The Wi-Fi name is filled in from the SSID that wifiConnected set.
        assertEquals("Greenhouse", text(bind, R.id.et_wifi));
        ((TextView) bind.findViewById(R.id.et_pwd)).setText("secret");
        // A random 32-character id makes the device a product the account has not bound before.
        String id = UUID.randomUUID().toString().replace("-", "");
        BlufiClient.deviceProductId = id;
        bind.findViewById(R.id.btn_next2).performClick();
        // The click starts the scan, and advertise then plays the device to it.
        advertise();
        Standins.await(() -> bind.findViewById(R.id.btn_finish).getVisibility() == View.VISIBLE);
        assertEquals(bind.getString(R.string.config_success), text(bind, R.id.tv_1));
        // On success the message in status row ll_status_5 reads dm19.
        assertEquals(bind.getString(R.string.dm19), status(bind, R.id.ll_status_5));

        bind.findViewById(R.id.btn_finish).performClick();
        // Finishing makes Home switch to the new product and My products list it; the shown name
        // starts with "GreenJoy ".
        Standins.await(() -> bind.isFinishing() && home.productDetail != null && id.equals(home.product.id)
                && find(mine, id) != null && home.mBinding.tvName.getText().toString().startsWith("GreenJoy "));
    }

    @Test
    public void changeWifiOfBoundDevice() throws Exception {
        HomeFragment home = startHome();
        wifiConnected();
        // bindNewProduct binds a product first, so that its row in My products offers clChangeNet.
        String id = bindNewProduct();
        MyProductFragment mine = openMyProducts(home);
        row(mine, id).findViewById(R.id.clChangeNet).performClick();
        BindDeviceActivity bind = (BindDeviceActivity) Standins.next(5000);
        stepOne(bind);
        // The change flow has its own title but the same "2/3" step.
        assertEquals(bind.getString(R.string.change_device_wifi) + "2/3", bind.mBinding.layoutTitle.tvTitle.getText().toString());

        TextView pwd = bind.findViewById(R.id.et_pwd);
        // Each tap on cb_pwd switches the password field between the visible and the hidden
        // password input type.
        bind.findViewById(R.id.cb_pwd).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        bind.findViewById(R.id.cb_pwd).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        ((TextView) bind.findViewById(R.id.et_wifi)).setText(" ");
        bind.findViewById(R.id.btn_next2).performClick();
        assertEquals(bind.getString(R.string.pls_input_pwd), toast());
        assertNull(bind.findViewById(R.id.btn_finish));

        // An open network: no password, so only a Wi-Fi name sent as such lets the device join.
        ((TextView) bind.findViewById(R.id.et_wifi)).setText("Guest");
        idle();
        BlufiClient.deviceProductId = id;
        bind.findViewById(R.id.btn_next2).performClick();
        advertise();
        Standins.await(() -> bind.findViewById(R.id.btn_finish).getVisibility() == View.VISIBLE);
        assertEquals(bind.getString(R.string.config_success), text(bind, R.id.tv_1));
        bind.findViewById(R.id.btn_finish).performClick();
        Standins.await(() -> bind.isFinishing() && id.equals(home.product.id) && find(mine, id) != null);
    }

    @Test
    public void noDeviceAnswersShowsFailure() throws Exception {
        HomeFragment home = startHome();
        wifiConnected();
        BindDeviceActivity bind = openType(openMyProducts(home));
        stepOne(bind);
        // Set back by deviceBack after the test.
        BlufiClient.deviceAnswers = false;
        bind.findViewById(R.id.btn_next2).performClick();
        advertise();
        Standins.await(() -> bind.findViewById(R.id.btn_finish).getVisibility() == View.VISIBLE);
        assertTrue(bind.findViewById(R.id.ll_status_2).isShown());
        // On this failure, status row 2 is shown, tv_1 holds the literal failure text, and the
        // finish button reads back_pre_pager.
        assertEquals("蓝牙连接失败", text(bind, R.id.tv_1));
        assertEquals(bind.getString(R.string.back_pre_pager), text(bind, R.id.btn_finish));

        String shown = home.product.id;
        // Failures collects exceptions thrown in any EventBus subscriber while the finish click is
        // handled; the list has to stay empty.
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        bind.findViewById(R.id.btn_finish).performClick();
        idle();
        EventBus.getDefault().unregister(failures);
        assertTrue(bind.isFinishing());
        assertEquals(new ArrayList<>(), failures.seen);
        // A failed bind leaves Home on the product it already showed.
        assertEquals(shown, home.product.id);
    }

    @Test
    public void noAdvertisementFailsTheScan() throws Exception {
        HomeFragment home = startHome();
        wifiConnected();
        BindDeviceActivity bind = openType(openMyProducts(home));
        stepOne(bind);
        bind.findViewById(R.id.btn_next2).performClick();
        Thread.sleep(9000); // the scan gives up after 10 s, on a timer thread
        // advertise is never called, so the scan ends without a device and step three shows the
        // failure.
        Standins.await(() -> bind.findViewById(R.id.btn_finish).getVisibility() == View.VISIBLE);
        assertEquals("未扫描到设备", text(bind, R.id.tv_1));
        assertEquals(bind.getString(R.string.dm6), status(bind, R.id.ll_status_1));
    }

    @Test
    public void withoutWifiShowsNoWifiScene() throws Exception {
        Standins.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE);
        // Without wifiConnected there is no active Wi-Fi network, so step one shows
        // btn_connect_wifi instead of btn_next.
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        Standins.await(() -> bind.findViewById(R.id.btn_connect_wifi) != null);
        assertNull(bind.findViewById(R.id.btn_next));
        bind.findViewById(R.id.btn_connect_wifi).performClick();
        // The button opens the system Wi-Fi picker by its action string.
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(bind).getNextStartedActivity().getAction());
    }

    /** Subscriber exceptions, which EventBus would otherwise only log. */
    public static class Failures {
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            seen.add(event.throwable);
        }
    }

    /** The phone on the Wi-Fi "Greenhouse", with the permissions the bind screen asks for. */
    private static void wifiConnected() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE);
        // A connected active network of TYPE_WIFI, together with connection info whose SSID is
        // Greenhouse, gives the bind screen that name to fill in.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Greenhouse");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Opens the product types tab and taps the first type. */
    private static BindDeviceActivity openType(MyProductFragment mine) {
        FragmentActivity products = mine.mActivity;
        // The add device entry is found by its text anywhere in the activity's view tree.
        click(products.getWindow().getDecorView(), products.getString(R.string.add_device));
        // Tag "f1" is page 1 of the products pager, the product types fragment.
        Standins.await(() -> products.getSupportFragmentManager().findFragmentByTag("f1") != null);
        RecyclerView types = ((ProductTypeFragment) products.getSupportFragmentManager().findFragmentByTag("f1")).mBinding.rvProduct;
        Standins.await(() -> types.getAdapter().getItemCount() > 0);
        // The list is measured and laid out at 1080x1920 by hand so that its first child exists to
        // be clicked.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        types.getChildAt(0).performClick();
        return (BindDeviceActivity) Standins.next(5000);
    }

    /** Step 1: Next waits for the confirm box; then step 2 with the Wi-Fi name filled in. */
    private static void stepOne(BindDeviceActivity bind) {
        Standins.await(() -> bind.findViewById(R.id.btn_next) != null);
        // Next stays disabled until the confirm box is ticked.
        assertFalse(bind.findViewById(R.id.btn_next).isEnabled());
        bind.findViewById(R.id.cbConfirm).performClick();
        assertTrue(bind.findViewById(R.id.btn_next).isEnabled());
        bind.findViewById(R.id.btn_next).performClick();
        Standins.await(() -> bind.findViewById(R.id.et_wifi) != null && text(bind, R.id.et_wifi).length() > 0);
        idle();
    }

    /** The stand-in device advertises itself to the scan the app started. */
    private static void advertise() {
        idle();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("24:0A:C4:00:00:01");
        shadowOf(device).setName("BLUFI_GREENJOY");
        // The callbacks are copied first, since a callback may stop the scan and change the
        // shadow's list while it is being walked.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            // Signal strength -50, no scan record, timestamp 0.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        }
    }

    /**
     * Depth-first search for a TextView whose text equals text. It returns performClick's result,
     * so a match without a click listener returns false and the search goes on to later views.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        // A view that is not a ViewGroup ends the loop at once, so leaves are never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(BindDeviceActivity bind, int id) {
        return ((TextView) bind.findViewById(id)).getText().toString();
    }

    private static String status(BindDeviceActivity bind, int row) {
        // Each status row has its own tv_message, so the row is looked up first and the message is
        // read inside it.
        return ((TextView) bind.findViewById(row).findViewById(R.id.tv_message)).getText().toString();
    }
}
