package com.quaronia.main.utils;

/**
 * The risk-control device fingerprint ("sm_dt") sent with register and login requests, to be
 * collected once the user has agreed to the user agreement (init / collectDeviceInfo). The
 * fingerprint SDK that collects it is not in the build, so nothing is collected and no token is
 * known: the requests carry an empty value.
 */
public class DeviceInfoUtils {

    /** Starts collecting the device information; called only after the agreement was accepted. */
    public static void init() {
        // no fingerprint SDK in the build
    }

    public static void collectDeviceInfo() {
        init();
    }

    /** The fingerprint token; "" as no fingerprint SDK produces one. */
    public static String getDeviceToken() {
        return "";
    }

    public static String getSmDeviceId() {
        return getDeviceToken();
    }
}
