/*
 * Stand-in for the app's MQTT broker: a Moquette broker (served package) on this machine, with no
 * persistence and no telemetry, accepting any user name and password (the app sends placeholders).
 */
package standin;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

public class MqttBroker {
    private final Server server = new Server();
    private final int port;

    private MqttBroker(int port) {
        this.port = port;
    }

    /** Starts a broker on 127.0.0.1 at the given port (0 = a free one). */
    public static MqttBroker start(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(port));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        MqttBroker broker = new MqttBroker(port);
        broker.server.startServer(new MemoryConfig(props));
        return broker;
    }

    public int port() {
        return port;
    }

    /** The address the app's setting greenjoy.mqtt.url takes. */
    public String url() {
        return "tcp://127.0.0.1:" + port;
    }
}
