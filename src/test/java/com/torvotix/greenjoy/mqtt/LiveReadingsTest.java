/*
 * Opens the Home tab by launching SplashActivity with a seeded user, then starts the app's
 * MqttService by hand, since Robolectric only records startService calls. An MqttDevice on the
 * Standins broker publishes readings, status, sync and device info for a product id. The app's
 * client subscribes in its own time, so each publish is repeated inside Standins.await until the
 * view shows its effect. openHome builds the state for every test, and tearDown destroys the
 * service controller and closes the device.
 */
package com.torvotix.greenjoy.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.bean.response.MyProductListResp;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.SplashActivity;
import com.torvotix.greenjoy.pager.device.HomeFragment;
import com.torvotix.greenjoy.pager.device.ProductListTest;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.MqttDevice;

/**
 * Live readings over MQTT: the Home tab follows what the stand-in device publishes on the selected
 * product's topics.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReadingsTest {
    /**
     * Product ids the device publishes under: Home opens on KITCHEN after seeding, and BALCONY is
     * picked later through event 1.
     */
    private static final String KITCHEN = "7080b6b08ca11b8da17345720671291f";
    private static final String BALCONY = "94fd88588c93af4cf8d0cd84b84ff4d7";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the first start in startServices and reused for later ones, so a single service
     * instance receives every start command.
     */
    private ServiceController<MqttService> mqtt;
    private HomeFragment home;
    private MqttDevice device;

    @Test
    public void homeTabShowsWhatTheDevicePublishes() throws Exception {
        openHome();
        // Row 0 shows the temperature with its unit, "26.1 ℃" for "26.1"; row 2's point text is
        // txt_device_on for pump_status "1".
        publishUntil(() -> device.publishReadings(KITCHEN, Map.of("temperature", "26.1", "pump_status", "1")),
                () -> "26.1 ℃".equals(cell(0, R.id.tv_value)) && app.getString(R.string.txt_device_on).equals(cell(2, R.id.tv_point)));
        // The pump icon is checked by the resource its drawable was created from, so it must be
        // ic_status_on.
        publishUntil(() -> device.publishStatus(KITCHEN, Map.of("pump_status", "1", "led_status", "0")),
                () -> home.dataBinding.ivPumpStatus.getDrawable() != null
                        && shadowOf(home.dataBinding.ivPumpStatus.getDrawable()).getCreatedFromResId() == R.mipmap.ic_status_on);
        // The same status message carries led_status "0", which leaves the light control not
        // working.
        assertFalse(ReflectionHelpers.<Boolean>getField(home.dataBinding.lcvLight, "isWorking"));
        // The light level is the LED's control point (seed: led_level 100, level 2), not its switch.
        publishUntil(() -> device.publishSync(KITCHEN, Map.of("led_level", "0", "led_switch", "1")),
                () -> home.dataBinding.lcvLight.getNowLevel() == 0);
    }

    @Test
    public void productSwitchSubscribesTheNewProduct() throws Exception {
        openHome();
        publishUntil(() -> device.publishReadings(KITCHEN, Map.of("soil_ec", "1.7")),
                () -> cell(1, R.id.tv_value).startsWith("1.7"));
        // As MyProductFragment posts a picked product.
        EventBusUtil.sendEvent(new Event(1, new Gson().fromJson("{id:'" + BALCONY + "',name:'Balcony'}", MyProductListResp.class)));
        // Picking a product makes the app start MqttService again; this waits until that start has
        // been handed to the running service.
        Standins.await(this::startServices);
        publishUntil(() -> device.publishReadings(BALCONY, Collections.singletonMap("soil_ec", "0.9")),
                () -> cell(1, R.id.tv_value).startsWith("0.9"));
        // The name in the header follows the product that was picked.
        assertEquals("Balcony", home.mBinding.tvName.getText().toString());
    }

    /** An upgrade confirmed in My products is over when the device reports the offered firmware. */
    @Test
    public void upgradedDeviceReportShowsNotice() throws Exception {
        openHome();
        // The update is confirmed in My products before the device reports, so the reports below
        // are read against that offer.
        ProductListTest.confirmFirmwareUpdate(ProductListTest.openMyProducts(home), KITCHEN);

        // Registered before publishing, so that it hears each event 8 the app posts for a device
        // info message.
        Reports reports = new Reports();
        EventBusUtil.register(reports);
        // A report of "1.1" leaves upgrade_device_bg as the latest toast, and a later report of
        // "1.2" leads to the ota_over_time toast.
        publishUntil(() -> device.publishDeviceInfo(KITCHEN, "1.1"), () -> reports.versions.contains("1.1"));
        assertEquals(app.getString(R.string.upgrade_device_bg), ProductListTest.toast());
        publishUntil(() -> device.publishDeviceInfo(KITCHEN, "1.2"), () -> app.getString(R.string.ota_over_time).equals(ProductListTest.toast()));
    }

    /** The firmware versions that event 8 carried, heard on the main thread after the screens. */
    public static class Reports {
        /**
         * A CopyOnWriteArrayList lets the await condition read the list while onEvent adds to it.
         */
        final List<String> versions = new CopyOnWriteArrayList<>();

        @SuppressWarnings("unchecked")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(Event event) {
            if (event.getCode() == 8) {
                // The data of event 8 is an MqttMsg of DeviceInfo, and only its firmware_version
                // is kept.
                versions.add(((MqttMsg<MqttMsg.DeviceInfo>) event.getData()).data.firmware_version);
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        // Either field is still null if openHome stopped early, hence the checks.
        if (mqtt != null) {
            mqtt.destroy();
        }
        if (device != null) {
            device.close();
        }
    }

    /** Launcher -> Splash -> Main, Home tab loaded, MqttService started as Android would. */
    private void openHome() throws Exception {
        Standins.start();
        Standins.seedUserLoggedIn();
        // Paho's MqttAndroidClient binds to Paho's own service: give the binding a running one.
        org.eclipse.paho.android.service.MqttService paho = Robolectric.setupService(org.eclipse.paho.android.service.MqttService.class);
        // Binding to Paho's service component now returns this running instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, paho.getClass()), paho.onBind(new Intent()));
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // With a seeded user, the activity Splash hands over to is MainActivity.
        MainActivity main = (MainActivity) Standins.next(5000);
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Waits until Home has its product detail and the app has asked for MqttService at least
        // once, which startServices then runs.
        Standins.await(() -> home.productDetail != null && startServices());
        // The device connects to the same broker URL that Standins started.
        device = new MqttDevice(Standins.broker.url());
    }

    /** Hands the app's startService calls for MqttService to one running instance; true if any. */
    private boolean startServices() {
        boolean started = false;
        Intent intent;
        // Takes every queued startService intent; intents for other services are consumed and
        // dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && MqttService.class.getName().equals(intent.getComponent().getClassName())) {
                // A later start reuses the controller with the new intent, so the running service
                // gets another onStartCommand instead of being created again.
                mqtt = mqtt == null ? Robolectric.buildService(MqttService.class, intent).create() : mqtt.withIntent(intent);
                // Start flags 0 and start id 1.
                mqtt.startCommand(0, 1);
                started = true;
            }
        }
        return started;
    }

    private String cell(int position, int id) {
        // Reads a TextView in the live data row at position; the row must already be bound, or
        // findViewHolderForAdapterPosition gives null.
        return ((TextView) home.dataBinding.rvLiveData.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Publishes until the Home tab shows it: the client subscribes in its own time. */
    private static void publishUntil(Publish publish, BooleanSupplier shown) {
        // shown is checked first, so publishing stops once the view has the value; publish always
        // returns false, so a publish never ends the await by itself.
        Standins.await(() -> shown.getAsBoolean() || publish(publish));
    }

    private static boolean publish(Publish publish) {
        try {
            publish.run();
        } catch (Exception e) {
            // Wrapping checked exceptions lets publish run inside a BooleanSupplier while a
            // failing device call still fails the test.
            throw new AssertionError(e);
        }
        return false;
    }

    private interface Publish {
        void run() throws Exception;
    }
}
