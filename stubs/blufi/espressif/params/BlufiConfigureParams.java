// A small stand-in for the BluFi client library's BlufiConfigureParams (blufi.espressif.params), written
// for this app from its callers (config/BlufiConfig).
package blufi.espressif.params;

/**
 * The Wi-Fi settings sent to a device.
 */
public class BlufiConfigureParams {
    private int opMode;
    private String staPassword;
    private byte[] staSSIDBytes;

    /**
     * 1 makes the device join a network as a station.
     */
    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    /**
     * The Wi-Fi password.
     */
    public void setStaPassword(String staPassword) {
        this.staPassword = staPassword;
    }

    /**
     * The Wi-Fi name.
     */
    public void setStaSSIDBytes(byte[] staSSIDBytes) {
        this.staSSIDBytes = staSSIDBytes;
    }

    public int getOpMode() {
        return opMode;
    }

    public byte[] getStaSSIDBytes() {
        return staSSIDBytes;
    }
}
