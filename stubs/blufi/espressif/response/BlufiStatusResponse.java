// A small stand-in for the BluFi client library's BlufiStatusResponse (blufi.espressif.response),
// written for this app from its callers (config/BlufiConfig).
package blufi.espressif.response;

/**
 * The device's report after it was configured. The app reads only the status passed beside it,
 * so it carries nothing more.
 */
public class BlufiStatusResponse {
}
