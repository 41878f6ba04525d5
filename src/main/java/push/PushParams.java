package push;

import org.json.JSONObject;

/**
 * The push channel's registration (provider and ids) that is added to the device info sent to
 * the server.
 */
public interface PushParams {

    String getProvider();

    /**
     * Puts the push fields into params (a new object when null) and returns it.
     */
    JSONObject attach(JSONObject params);

    /**
     * Used by NiceApiManager.reportDeviceInfo on the device info before it is sent.
     */
    default JSONObject process(JSONObject params) {
        return attach(params);
    }
}
