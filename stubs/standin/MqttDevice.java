/*
 * Stand-in for a plant-growing device on MQTT: it publishes, for a product id, the messages that the
 * app subscribes to (bios/{pid}/event/realdata|status|sync_data/post) in the app's MqttMsg shape
 * {clientToken, timestamp, data: [{sign, value}, ...]}, and its device info on bios/{pid}/event/physics/post
 * {..., data: {firmware_version}} as a device reports itself after an upgrade. It commands nothing and
 * answers nothing.
 */
package standin;

import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MqttDevice implements AutoCloseable {
    private final MqttClient client;

    public MqttDevice(String brokerUrl) throws MqttException {
        client = new MqttClient(brokerUrl, "standin-device-" + UUID.randomUUID(), new MemoryPersistence());
        client.connect();
    }

    /** Live readings: event 4 in the app. */
    public void publishReadings(String productId, Map<String, String> points) throws MqttException {
        publish(productId, "realdata", points);
    }

    /** Pump and LED working state: event 5 in the app. */
    public void publishStatus(String productId, Map<String, String> points) throws MqttException {
        publish(productId, "status", points);
    }

    /** Synchronised settings such as the light level: event 9 in the app. */
    public void publishSync(String productId, Map<String, String> points) throws MqttException {
        publish(productId, "sync_data", points);
    }

    /** Its device info with the firmware it runs: event 8 in the app. */
    public void publishDeviceInfo(String productId, String firmwareVersion) throws MqttException {
        send(productId, "physics", Collections.singletonMap("firmware_version", firmwareVersion));
    }

    private void publish(String productId, String kind, Map<String, String> points) throws MqttException {
        List<Map<String, String>> data = new ArrayList<>();
        for (Map.Entry<String, String> point : points.entrySet()) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("sign", point.getKey());
            item.put("value", point.getValue());
            data.add(item);
        }
        send(productId, kind, data);
    }

    private void send(String productId, String kind, Object data) throws MqttException {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("clientToken", UUID.randomUUID().toString());
        msg.put("timestamp", String.valueOf(System.currentTimeMillis()));
        msg.put("data", data);
        client.publish("bios/" + productId + "/event/" + kind + "/post", new Gson().toJson(msg).getBytes(), 0, false);
    }

    @Override
    public void close() throws MqttException {
        client.disconnect();
        client.close();
    }
}
