package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.nice.DeviceIdManager;

/**
 * Device facts the legacy socket sends in its handshake and logs: the device id, the network
 * type ("wlan", "2g", "3g", "4g" ..., "null" without a network) and the SIM operator.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return DeviceIdManager.get(context);
    }

    public static String getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    /**
     * The SIM operator's name, "" when unknown.
     */
    public static String getOperatorName(Context context) {
        TelephonyManager manager = telephony(context);
        return manager == null ? "" : manager.getSimOperatorName();
    }

    /**
     * The SIM operator's MCC+MNC, "" when unknown.
     */
    public static String getOperatorId(Context context) {
        TelephonyManager manager = telephony(context);
        return manager == null ? "" : manager.getSimOperator();
    }

    private static TelephonyManager telephony(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
